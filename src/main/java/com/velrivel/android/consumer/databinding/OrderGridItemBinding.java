/*
 * Binds order_grid_item, a RelativeLayout whose children include a LinearLayout order_row and six
 * TextViews for fulfillment type, order ID, slot start, status, store name and total. inflate
 * creates the views and passes the root to bind. bind finds all seven children by ID in a fixed
 * order and builds the binding only when every one is present, so callers can use the public
 * fields without searching the tree.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class OrderGridItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fulfillmentType;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final LinearLayout orderRow;

  @NonNull
  public final TextView slotStart;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView total;

  private OrderGridItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fulfillmentType, @NonNull TextView orderId,
      @NonNull LinearLayout orderRow, @NonNull TextView slotStart, @NonNull TextView status,
      @NonNull TextView storeName, @NonNull TextView total) {
    this.rootView = rootView;
    this.fulfillmentType = fulfillmentType;
    this.orderId = orderId;
    this.orderRow = orderRow;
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
  public static OrderGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent for layout params but never attaches. Attaching is done
    // below when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.order_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderGridItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    missingId: {
      // fulfillment_type is read as a TextView here; the view with that ID must be a TextView in
      // this layout or the assignment throws ClassCastException.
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

      // order_row is the only non-text child and is checked third, so a missing order_row is
      // reported only when fulfillment_type and order_id exist.
      id = R.id.order_row;
      LinearLayout orderRow = ViewBindings.findChildViewById(rootView, id);
      if (orderRow == null) {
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

      // Reached only after all seven lookups return views; the root must also be a RelativeLayout
      // or the cast throws ClassCastException.
      return new OrderGridItemBinding((RelativeLayout) rootView, fulfillmentType, orderId, orderRow,
          slotStart, status, storeName, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
