/*
 * Gives typed access to the views of the payment discount row. inflate builds the tree from
 * R.layout.payment_discount_item and passes its root to bind, which finds the two TextViews by id
 * and wraps them together with the root. bind can also be called on a root that was inflated
 * elsewhere. A binding is only constructed after every required child has been found.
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

public final class PaymentDiscountItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView discountLabel;

  private PaymentDiscountItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView discount,
      @NonNull TextView discountLabel) {
    this.rootView = rootView;
    this.discount = discount;
    this.discountLabel = discountLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDiscountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDiscountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment off lets the inflater give the root layout params for that
    // parent. The call still returns the root itself, which is the view bind needs.
    View root = inflater.inflate(R.layout.payment_discount_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDiscountItemBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its id.
    int id;
    missingId: {
      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.discount_label;
      TextView discountLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountLabel == null) {
        break missingId;
      }

      return new PaymentDiscountItemBinding((RelativeLayout) rootView, discount, discountLabel);
    }
    // id holds whichever lookup failed. For a missing discount_label, the message ends in its
    // package:type/entry name, id/discount_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
