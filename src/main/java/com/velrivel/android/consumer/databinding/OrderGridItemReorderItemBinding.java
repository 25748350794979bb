/*
 * Gives typed access to a simpler reorder row: a RelativeLayout with four text views for
 * fulfillment type, order id, slot start and total. It follows the same inflate-then-bind path as
 * the other row bindings, but here fulfillment_type is expected as a TextView, so the layout's
 * view under that id must be a text view.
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

public final class OrderGridItemReorderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fulfillmentType;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView slotStart;

  @NonNull
  public final TextView total;

  private OrderGridItemReorderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fulfillmentType, @NonNull TextView orderId, @NonNull TextView slotStart,
      @NonNull TextView total) {
    this.rootView = rootView;
    this.fulfillmentType = fulfillmentType;
    this.orderId = orderId;
    this.slotStart = slotStart;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderGridItemReorderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderGridItemReorderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; with attachToParent true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.order_grid_item_reorder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderGridItemReorderItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Labelled block: any failed lookup breaks out to the throw below, skipping the constructor.
    missingId: {
      id = R.id.fulfillment_type;
      TextView fulfillmentType = ViewBindings.findChildViewById(rootView, id);
      if (fulfillmentType == null) {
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

      id = R.id.total;
      // total is checked last, so when several views are absent the message names the earliest in
      // this order.
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      return new OrderGridItemReorderItemBinding((RelativeLayout) rootView, fulfillmentType,
          orderId, slotStart, total);
    }
    // getResourceName turns the numeric id into package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
