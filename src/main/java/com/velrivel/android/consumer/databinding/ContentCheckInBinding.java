/*
 * Binds the content_check_in layout, which exposes no child views, only its ConstraintLayout root;
 * inflate and bind work as in the other bindings but with nothing to look up.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrivel.android.consumer.R;

public final class ContentCheckInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentCheckInBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the ConstraintLayout itself; attaching follows separately.
    View root = inflater.inflate(R.layout.content_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCheckInBinding bind(@NonNull View rootView) {
    // With no child lookups, a null rootView would otherwise pass the cast and be stored, so it is
    // rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ContentCheckInBinding((ConstraintLayout) rootView);
  }
}
