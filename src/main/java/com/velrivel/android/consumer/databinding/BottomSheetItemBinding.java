/*
 * Exposes the two text views of a bottom_sheet_item layout, a plain TextView name and a Material
 * subtitle, under a LinearLayout root. Both inflate overloads end in bind. bind looks the children
 * up by id in a fixed order and builds the binding only when both exist, otherwise it throws
 * naming the absent id.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.textview.MaterialTextView;

public final class BottomSheetItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final MaterialTextView subTitle;

  private BottomSheetItemBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull MaterialTextView subTitle) {
    this.rootView = rootView;
    this.name = name;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflater was told not to attach, so root here is the item's LinearLayout even when a
    // parent was given.
    return bind(root);
  }

  @NonNull
  public static BottomSheetItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sub_title;
      // The found view is assigned to MaterialTextView without a check, so a plain TextView
      // carrying sub_title would throw ClassCastException here rather than the missing-view error.
      MaterialTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a non-LinearLayout root throws
      // ClassCastException at this point.
      return new BottomSheetItemBinding((LinearLayout) rootView, name, subTitle);
    }
    // id still names the first view not found; if name is missing, sub_title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
