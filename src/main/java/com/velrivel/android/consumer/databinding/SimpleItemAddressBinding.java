/*
 * Binds an address item whose layout is a single TextView. The root view and placeAddress are the
 * same object. inflate loads the layout and calls bind, which only checks and casts the view it is
 * given and does no child lookups.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrivel.android.consumer.R;

public final class SimpleItemAddressBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView placeAddress;

  private SimpleItemAddressBinding(@NonNull TextView rootView, @NonNull TextView placeAddress) {
    this.rootView = rootView;
    this.placeAddress = placeAddress;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleItemAddressBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with the parameter name when a null view
    // reaches bind despite its annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search happens here: the root itself is the address view, so a root that is not a
    // TextView throws ClassCastException.
    TextView placeAddress = (TextView) rootView;

    return new SimpleItemAddressBinding((TextView) rootView, placeAddress);
  }
}
