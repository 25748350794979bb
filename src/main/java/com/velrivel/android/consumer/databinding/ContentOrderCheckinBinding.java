/*
 * Binds the content_order_checkin layout's three required children to typed fields. inflate loads
 * the layout and calls bind. bind looks up cancel, main and submit in that order, then either
 * builds the binding or throws naming the first id it cannot find.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class ContentOrderCheckinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final Button submit;

  /**
   * Private, so only bind creates instances, and only after all three lookups succeed.
   */
  private ContentOrderCheckinBinding(@NonNull RelativeLayout rootView, @NonNull Button cancel,
      @NonNull LinearLayout main, @NonNull Button submit) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.main = main;
    this.submit = submit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentOrderCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentOrderCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes parent supply layout params only; the root is attached by the addView
    // below if requested.
    View root = inflater.inflate(R.layout.content_order_checkin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentOrderCheckinBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the throw below with id still naming the missing view. If cancel
    // is found but main is not, the message names R.id.main and submit is never looked up.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ContentOrderCheckinBinding((RelativeLayout) rootView, cancel, main, submit);
    }
    // Reached only through a break. The full resource name of the missing id goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
