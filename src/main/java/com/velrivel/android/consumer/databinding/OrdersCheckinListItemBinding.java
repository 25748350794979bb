/*
 * Gives typed access to a check-in order card: a ConstraintLayout root with calendar, cart and
 * more_details image views, check_in and onmyway material buttons, an l_buttons LinearLayout, and
 * material text views for date, fulfillment type, items label, order number and store. inflate
 * builds the card from orders_checkin_list_item and passes it to bind, which resolves eleven
 * children and reuses the root itself as the orderCheckin field before constructing the binding.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class OrdersCheckinListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView calendar;

  @NonNull
  public final ImageView cart;

  @NonNull
  public final MaterialButton checkIn;

  @NonNull
  public final MaterialTextView date;

  @NonNull
  public final MaterialTextView fulfillmentType;

  @NonNull
  public final MaterialTextView itemsLbl;

  @NonNull
  public final LinearLayout lButtons;

  @NonNull
  public final ImageView moreDetails;

  @NonNull
  public final MaterialButton onmyway;

  /**
   * Same object as rootView: bind assigns the root here instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout orderCheckin;

  @NonNull
  public final MaterialTextView orderno;

  @NonNull
  public final MaterialTextView store;

  /**
   * orderCheckin and rootView receive the same view, so the constructor takes it twice.
   */
  private OrdersCheckinListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView calendar, @NonNull ImageView cart, @NonNull MaterialButton checkIn,
      @NonNull MaterialTextView date, @NonNull MaterialTextView fulfillmentType,
      @NonNull MaterialTextView itemsLbl, @NonNull LinearLayout lButtons,
      @NonNull ImageView moreDetails, @NonNull MaterialButton onmyway,
      @NonNull ConstraintLayout orderCheckin, @NonNull MaterialTextView orderno,
      @NonNull MaterialTextView store) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.cart = cart;
    this.checkIn = checkIn;
    this.date = date;
    this.fulfillmentType = fulfillmentType;
    this.itemsLbl = itemsLbl;
    this.lButtons = lButtons;
    this.moreDetails = moreDetails;
    this.onmyway = onmyway;
    this.orderCheckin = orderCheckin;
    this.orderno = orderno;
    this.store = store;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrdersCheckinListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrdersCheckinListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the card itself, not the parent, is returned; when
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.orders_checkin_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrdersCheckinListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup sets id first, so a break leaves id naming the first absent view; with cart
    // missing, calendar is already resolved and the message names cart.
    missingId: {
      id = R.id.calendar;
      ImageView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.cart;
      ImageView cart = ViewBindings.findChildViewById(rootView, id);
      if (cart == null) {
        break missingId;
      }

      id = R.id.check_in;
      // The generic lookup is cast to the declared type on assignment, so a check_in view that is
      // not a MaterialButton fails here with ClassCastException rather than null.
      MaterialButton checkIn = ViewBindings.findChildViewById(rootView, id);
      if (checkIn == null) {
        break missingId;
      }

      id = R.id.date;
      MaterialTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // Uses the same fulfillment_type id as the reorder row bindings but expects a
      // MaterialTextView; each binding checks only the layout it is bound to.
      id = R.id.fulfillment_type;
      MaterialTextView fulfillmentType = ViewBindings.findChildViewById(rootView, id);
      if (fulfillmentType == null) {
        break missingId;
      }

      id = R.id.itemsLbl;
      MaterialTextView itemsLbl = ViewBindings.findChildViewById(rootView, id);
      if (itemsLbl == null) {
        break missingId;
      }

      id = R.id.l_buttons;
      LinearLayout lButtons = ViewBindings.findChildViewById(rootView, id);
      if (lButtons == null) {
        break missingId;
      }

      id = R.id.more_details;
      ImageView moreDetails = ViewBindings.findChildViewById(rootView, id);
      if (moreDetails == null) {
        break missingId;
      }

      id = R.id.onmyway;
      MaterialButton onmyway = ViewBindings.findChildViewById(rootView, id);
      if (onmyway == null) {
        break missingId;
      }

      // orderCheckin is the root itself; findChildViewById only searches below rootView, so the
      // root is cast directly, and since this step cannot fail id is not updated.
      ConstraintLayout orderCheckin = (ConstraintLayout) rootView;

      id = R.id.orderno;
      MaterialTextView orderno = ViewBindings.findChildViewById(rootView, id);
      if (orderno == null) {
        break missingId;
      }

      id = R.id.store;
      MaterialTextView store = ViewBindings.findChildViewById(rootView, id);
      if (store == null) {
        break missingId;
      }

      // Requires the passed view to be a ConstraintLayout; the same cast already ran when
      // orderCheckin was set.
      return new OrdersCheckinListItemBinding((ConstraintLayout) rootView, calendar, cart, checkIn,
          date, fulfillmentType, itemsLbl, lButtons, moreDetails, onmyway, orderCheckin, orderno,
          store);
    }
    // Reached only by a break; getResourceName renders id as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
