/*
 * Wraps the row_environments layout, a LinearLayout root holding one TextView with id
 * environment_text_view. inflate builds the tree and calls bind. bind returns a holder when that
 * TextView is found and throws a NullPointerException naming the id when it is not.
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

public final class RowEnvironmentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled by bind from the view with id environment_text_view, searched for under rootView.
   */
  @NonNull
  public final TextView environmentTextView;

  private RowEnvironmentsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView environmentTextView) {
    this.rootView = rootView;
    this.environmentTextView = environmentTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEnvironmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEnvironmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching, so the returned view is the row's own root.
    // A true attachToParent then needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.row_environments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEnvironmentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, a break can only mean environment_text_view is missing, so the message
    // always names that id.
    missingId: {
      id = R.id.environment_text_view;
      // findChildViewById gives null when nothing under rootView carries this id.
      TextView environmentTextView = ViewBindings.findChildViewById(rootView, id);
      if (environmentTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new RowEnvironmentsBinding((LinearLayout) rootView, environmentTextView);
    }
    // getResourceName converts the int id into its package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
