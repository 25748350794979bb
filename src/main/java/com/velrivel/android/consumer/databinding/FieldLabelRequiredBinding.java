/*
 * Binds the field_label_required layout, a RelativeLayout root with two required TextViews, label
 * and required. Both inflate methods end in bind, which checks label first, then required, and
 * reports only the first one missing.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class FieldLabelRequiredBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView required;

  private FieldLabelRequiredBinding(@NonNull RelativeLayout rootView, @NonNull TextView label,
      @NonNull TextView required) {
    this.rootView = rootView;
    this.label = label;
    this.required = required;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldLabelRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldLabelRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes its layout params from parent but is not attached by the inflater, so bind
    // gets the root itself; a manual attach follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.field_label_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldLabelRequiredBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being searched, so breaking out leaves the missing one for the error below.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.required;
      TextView required = ViewBindings.findChildViewById(rootView, id);
      if (required == null) {
        break missingId;
      }

      // Reached only when both views were found; the cast requires a RelativeLayout root.
      return new FieldLabelRequiredBinding((RelativeLayout) rootView, label, required);
    }
    // Only one missing view is reported even if both are absent, because the block stops at the
    // first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
