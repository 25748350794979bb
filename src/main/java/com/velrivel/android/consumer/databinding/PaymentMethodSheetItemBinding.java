/*
 * Gives typed access to a payment method sheet row, a RelativeLayout holding a description
 * TextView and an expiry date TextView. inflate expands R.layout.payment_method_sheet_item,
 * optionally attaches it, and passes the root to bind. bind looks up both children under the root.
 * It either returns a binding or throws a NullPointerException naming the id it could not find.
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

public final class PaymentMethodSheetItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView expiryDate;

  private PaymentMethodSheetItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView description, @NonNull TextView expiryDate) {
    this.rootView = rootView;
    this.description = description;
    this.expiryDate = expiryDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the row is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_method_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodSheetItemBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its id.
    int id;
    // Breaking out of this block skips the return and leaves id set to the failed lookup, which
    // the message below uses.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.expiry_date;
      TextView expiryDate = ViewBindings.findChildViewById(rootView, id);
      if (expiryDate == null) {
        break missingId;
      }

      return new PaymentMethodSheetItemBinding((RelativeLayout) rootView, description, expiryDate);
    }
    // Example: a layout lacking expiry_date passes the description check, then reports
    // id/expiry_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
