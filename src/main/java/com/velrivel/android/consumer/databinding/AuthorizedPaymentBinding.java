/*
 * Wraps an inflated authorized_payment layout so callers reach its amount and title texts, cancel
 * button and right-hand LinearLayout through typed final fields instead of repeated lookups. Both
 * inflate overloads funnel into bind, which resolves each child once and hands them to the private
 * constructor. A binding therefore exists only when all required views were found. The
 * RelativeLayout root also serves as lAuthorizedPayment, so those two fields hold the same object.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class AuthorizedPaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final RelativeLayout lAuthorizedPayment;

  @NonNull
  public final LinearLayout lRight;

  @NonNull
  public final TextView title;

  private AuthorizedPaymentBinding(@NonNull RelativeLayout rootView, @NonNull TextView amount,
      @NonNull ImageButton btnCancel, @NonNull RelativeLayout lAuthorizedPayment,
      @NonNull LinearLayout lRight, @NonNull TextView title) {
    this.rootView = rootView;
    this.amount = amount;
    this.btnCancel = btnCancel;
    this.lAuthorizedPayment = lAuthorizedPayment;
    this.lRight = lRight;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizedPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizedPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply matching LayoutParams,
    // while bind always receives the layout's own root rather than the parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.authorized_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizedPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ImageButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The layout's root is itself the authorized-payment container, so it is cast rather than
      // looked up; a root of another type throws ClassCastException here.
      RelativeLayout lAuthorizedPayment = (RelativeLayout) rootView;

      id = R.id.l_right;
      LinearLayout lRight = ViewBindings.findChildViewById(rootView, id);
      if (lRight == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AuthorizedPaymentBinding((RelativeLayout) rootView, amount, btnCancel,
          lAuthorizedPayment, lRight, title);
    }
    // Reached only through a break, with id still holding the lookup that failed; e.g. if amount
    // is found but btn_cancel is not, the message ends with a name such as package:id/btn_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
