/*
 * Binds the fragment_other_attributes layout, whose LinearLayout root must contain a LinearLayout
 * with the id l_other_attribute_fields. Both inflate overloads route through bind, which returns
 * the binding only when that child is found and otherwise throws, naming the missing id.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class FragmentOtherAttributesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lOtherAttributeFields;

  private FragmentOtherAttributesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lOtherAttributeFields) {
    this.rootView = rootView;
    this.lOtherAttributeFields = lOtherAttributeFields;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherAttributesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherAttributesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_other_attributes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherAttributesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With a single required child, the break can only carry R.id.l_other_attribute_fields, so the
    // message always names that id when bind fails.
    missingId: {
      id = R.id.l_other_attribute_fields;
      LinearLayout lOtherAttributeFields = ViewBindings.findChildViewById(rootView, id);
      if (lOtherAttributeFields == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the child lookup succeeds; a root of another
      // class fails here with ClassCastException instead of the missing-view exception.
      return new FragmentOtherAttributesBinding((LinearLayout) rootView, lOtherAttributeFields);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
