/*
 * Binds the user-attribute input, whose root is itself a Material text input layout wrapping one
 * edit text. Either inflate overload builds the view and then calls bind. bind finds the edit text
 * by ID and reuses the root for the layout field, so the binding holds two references to the outer
 * widget.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextUserAttributesLayoutBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText headerUserAttributeId;

  /**
   * This is the same object as rootView; bind assigns the root here rather than searching for it.
   */
  @NonNull
  public final TextInputLayout inputUserAttributeId;

  private TextUserAttributesLayoutBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText headerUserAttributeId,
      @NonNull TextInputLayout inputUserAttributeId) {
    this.rootView = rootView;
    this.headerUserAttributeId = headerUserAttributeId;
    this.inputUserAttributeId = inputUserAttributeId;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextUserAttributesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextUserAttributesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.text_user_attributes_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextUserAttributesLayoutBinding bind(@NonNull View rootView) {
    // With only one child to find, the check is done inline with no labeled block. A missing view
    // throws NullPointerException carrying its resource name.
    TextInputEditText headerUserAttributeId = ViewBindings.findChildViewById(rootView, R.id.header_user_attribute_id);
    if (headerUserAttributeId == null) {
      int id = R.id.header_user_attribute_id;
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // No lookup happens here because the root is taken as the input layout. A root of any other
    // type throws ClassCastException.
    TextInputLayout inputUserAttributeId = ((TextInputLayout) rootView);

    return new TextUserAttributesLayoutBinding((TextInputLayout) rootView, headerUserAttributeId,
        inputUserAttributeId);
  }
}
