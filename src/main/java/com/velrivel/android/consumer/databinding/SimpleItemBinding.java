/*
 * Binds a layout made of a single TextView. getRoot and tv return the same view. inflate loads the
 * layout and delegates to bind, which casts the root and searches for no children.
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

public final class SimpleItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tv;

  private SimpleItemBinding(@NonNull TextView rootView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleItemBinding bind(@NonNull View rootView) {
    // Fails with a NullPointerException naming rootView when bind is handed a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tv is the root view itself, so the layout's top element must be a TextView or the cast
    // throws.
    TextView tv = (TextView) rootView;

    return new SimpleItemBinding((TextView) rootView, tv);
  }
}
