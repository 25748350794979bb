/*
 * Gives typed access to the payment fee row. inflate expands R.layout.payment_fee_item, optionally
 * adds it to a parent, and hands the root to bind. bind resolves the fee and fee label TextViews
 * under the root before building the binding. Both inflate overloads end in bind, so the same
 * missing-view check applies on every path.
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

public final class PaymentFeeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fee;

  @NonNull
  public final TextView feeLabel;

  private PaymentFeeItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView fee,
      @NonNull TextView feeLabel) {
    this.rootView = rootView;
    this.fee = fee;
    this.feeLabel = feeLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentFeeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentFeeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_fee_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentFeeItemBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its id.
    int id;
    // Lookups run in field order, fee before fee_label, so if both are absent only fee is named in
    // the exception.
    missingId: {
      id = R.id.fee;
      TextView fee = ViewBindings.findChildViewById(rootView, id);
      if (fee == null) {
        break missingId;
      }

      id = R.id.fee_label;
      TextView feeLabel = ViewBindings.findChildViewById(rootView, id);
      if (feeLabel == null) {
        break missingId;
      }

      // The cast to RelativeLayout is reached only after both lookups succeed, and it throws
      // ClassCastException if the root is another type.
      return new PaymentFeeItemBinding((RelativeLayout) rootView, fee, feeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
