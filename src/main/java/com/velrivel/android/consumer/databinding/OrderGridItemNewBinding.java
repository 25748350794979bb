/*
 * Binds order_grid_item_new, a RelativeLayout row with an ImageView for fulfillment type and
 * TextViews for payment notice, order ID, slot start, status, store name and total. bind searches
 * the seven children in that order and builds the binding only when all are found; otherwise it
 * names the first absent ID in a NullPointerException. inflate creates the views and then relies
 * on bind for every lookup.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class OrderGridItemNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Shares the fulfillment_type ID with OrderGridItemBinding but is typed as an ImageView here.
   * Code that treats that field as text in the other binding cannot be reused on this one.
   */
  @NonNull
  public final ImageView fulfillmentType;

  @NonNull
  public final TextView newPaymentNeeded;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView slotStart;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView total;

  private OrderGridItemNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fulfillmentType, @NonNull TextView newPaymentNeeded,
      @NonNull TextView orderId, @NonNull TextView slotStart, @NonNull TextView status,
      @NonNull TextView storeName, @NonNull TextView total) {
    this.rootView = rootView;
    this.fulfillmentType = fulfillmentType;
    this.newPaymentNeeded = newPaymentNeeded;
    this.orderId = orderId;
    this.slotStart = slotStart;
    this.status = status;
    this.storeName = storeName;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderGridItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderGridItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses the parent for layout params; addView below attaches when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.order_grid_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderGridItemNewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.fulfillment_type;
      ImageView fulfillmentType = ViewBindings.findChildViewById(rootView, id);
      if (fulfillmentType == null) {
        break missingId;
      }

      // new_payment_needed is checked second. Example: if it alone is absent, id holds
      // R.id.new_payment_needed at the break, and order_id and the later IDs are never searched.
      id = R.id.new_payment_needed;
      TextView newPaymentNeeded = ViewBindings.findChildViewById(rootView, id);
      if (newPaymentNeeded == null) {
        break missingId;
      }

      id = R.id.order_id;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.slot_start;
      TextView slotStart = ViewBindings.findChildViewById(rootView, id);
      if (slotStart == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.store_name;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // Every field was found by this point. The RelativeLayout cast is the last check and throws
      // ClassCastException for any other root type.
      return new OrderGridItemNewBinding((RelativeLayout) rootView, fulfillmentType,
          newPaymentNeeded, orderId, slotStart, status, storeName, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
