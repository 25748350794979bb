/*
 * Gives typed access to the content row of a reorder grid cell: a RelativeLayout holding a
 * fulfillment_type image view and text views for order id, slot start, status, store name and
 * total. bind looks up those six children in a fixed order and stops at the first that is absent;
 * inflate builds the row from its layout and then calls bind.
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

public final class OrderGridItemReorderItem1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fulfillmentType;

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

  private OrderGridItemReorderItem1Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fulfillmentType, @NonNull TextView orderId, @NonNull TextView slotStart,
      @NonNull TextView status, @NonNull TextView storeName, @NonNull TextView total) {
    this.rootView = rootView;
    this.fulfillmentType = fulfillmentType;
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
  public static OrderGridItemReorderItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderGridItemReorderItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the row itself rather than the
    // parent; attaching is done by addView afterwards, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.order_grid_item_reorder_item_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderGridItemReorderItem1Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step sets id before its lookup, so a break exits the block with id naming the missing
    // view; for example, if status is absent then id is R.id.status and the three views already
    // found are discarded.
    missingId: {
      id = R.id.fulfillment_type;
      // The generic result takes the variable's type, so a view with this id but another class
      // fails with ClassCastException here instead of returning null.
      ImageView fulfillmentType = ViewBindings.findChildViewById(rootView, id);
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

      // rootView must be a RelativeLayout, the layout's root type.
      return new OrderGridItemReorderItem1Binding((RelativeLayout) rootView, fulfillmentType,
          orderId, slotStart, status, storeName, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
