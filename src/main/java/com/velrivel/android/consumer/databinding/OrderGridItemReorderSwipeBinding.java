/*
 * Binds the right-side menu of a swipeable reorder cell: a LinearLayout holding two text views,
 * btn_checkout and btn_view. OrderGridItemReorderBinding calls bind on the menu child it finds,
 * and inflate offers the same for standalone use.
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

public final class OrderGridItemReorderSwipeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCheckout;

  @NonNull
  public final TextView btnView;

  private OrderGridItemReorderSwipeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCheckout, @NonNull TextView btnView) {
    this.rootView = rootView;
    this.btnCheckout = btnCheckout;
    this.btnView = btnView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderGridItemReorderSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderGridItemReorderSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated LinearLayout, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.order_grid_item_reorder_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderGridItemReorderSwipeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // btn_checkout is checked before btn_view; if both are missing the message names
      // btn_checkout.
      id = R.id.btn_checkout;
      TextView btnCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckout == null) {
        break missingId;
      }

      id = R.id.btn_view;
      TextView btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      // Casting requires the passed view to be this layout's LinearLayout root.
      return new OrderGridItemReorderSwipeBinding((LinearLayout) rootView, btnCheckout, btnView);
    }
    // Reached only by a break, with id holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
