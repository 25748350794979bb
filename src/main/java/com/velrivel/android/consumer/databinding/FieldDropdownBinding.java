/*
 * Binds the field_dropdown layout, a LinearLayout root with one required TextView found by
 * R.id.dropdown; inflate creates the views and bind finds the child and builds the holder.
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

public final class FieldDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dropdown;

  private FieldDropdownBinding(@NonNull LinearLayout rootView, @NonNull TextView dropdown) {
    this.rootView = rootView;
    this.dropdown = dropdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params; the root is attached below when asked,
    // which requires a non-null parent, and bind always receives the inflated root.
    View root = inflater.inflate(R.layout.field_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldDropdownBinding bind(@NonNull View rootView) {
    // With only one required view there is no labelled block: a missing view fails at once with
    // its resource name in the message.
    TextView dropdown = ViewBindings.findChildViewById(rootView, R.id.dropdown);
    if (dropdown == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.dropdown)));
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new FieldDropdownBinding((LinearLayout) rootView, dropdown);
  }
}
