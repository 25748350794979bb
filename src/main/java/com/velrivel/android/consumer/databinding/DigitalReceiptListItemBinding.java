/*
 * Holds the views of the digital_receipt_list_item layout in typed final fields: a
 * ConstraintLayout root with a card, text views for the store, its address, the date and the order
 * ID, and three image views. Callers either inflate the layout with one of the two inflate methods
 * or pass an existing root view to bind, and both paths end in bind. bind looks up each child by
 * resource ID and only then calls the private constructor. The fields never change after
 * construction, so a caller can keep the binding and reach every view without searching again.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class DigitalReceiptListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView addressCity;

  @NonNull
  public final MaterialTextView addressState;

  @NonNull
  public final MaterialTextView addressZipCode;

  @NonNull
  public final AppCompatImageView calendar;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final MaterialTextView dateLabel;

  /**
   * This is the same object as rootView, because bind uses the root itself here instead of
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout digitalReceipt;

  /**
   * A MaterialCardView found under the root by R.id.item_view; it is not the root.
   */
  @NonNull
  public final MaterialCardView itemView;

  @NonNull
  public final MaterialTextView orderId;

  @NonNull
  public final AppCompatImageView place;

  @NonNull
  public final MaterialTextView store;

  @NonNull
  public final MaterialTextView storeAddress1;

  @NonNull
  public final MaterialTextView storeAddress2;

  /**
   * Private, so bind is the only way to build an instance; it stores references without checking
   * them and relies on bind to pass only views it has found.
   */
  private DigitalReceiptListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView addressCity, @NonNull MaterialTextView addressState,
      @NonNull MaterialTextView addressZipCode, @NonNull AppCompatImageView calendar,
      @NonNull AppCompatImageView chevron, @NonNull MaterialTextView dateLabel,
      @NonNull ConstraintLayout digitalReceipt, @NonNull MaterialCardView itemView,
      @NonNull MaterialTextView orderId, @NonNull AppCompatImageView place,
      @NonNull MaterialTextView store, @NonNull MaterialTextView storeAddress1,
      @NonNull MaterialTextView storeAddress2) {
    this.rootView = rootView;
    this.addressCity = addressCity;
    this.addressState = addressState;
    this.addressZipCode = addressZipCode;
    this.calendar = calendar;
    this.chevron = chevron;
    this.dateLabel = dateLabel;
    this.digitalReceipt = digitalReceipt;
    this.itemView = itemView;
    this.orderId = orderId;
    this.place = place;
    this.store = store;
    this.storeAddress1 = storeAddress1;
    this.storeAddress2 = storeAddress2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigitalReceiptListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DigitalReceiptListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attachToRoot
    // stays false so inflate returns the inflated root rather than the parent, and bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.digital_receipt_list_item, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DigitalReceiptListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so breaking out of this block leaves id naming the first view
    // that was not found; checks run in field order and stop at the first miss.
    missingId: {
      id = R.id.address_city;
      MaterialTextView addressCity = ViewBindings.findChildViewById(rootView, id);
      if (addressCity == null) {
        break missingId;
      }

      id = R.id.address_state;
      MaterialTextView addressState = ViewBindings.findChildViewById(rootView, id);
      if (addressState == null) {
        break missingId;
      }

      id = R.id.address_zip_code;
      MaterialTextView addressZipCode = ViewBindings.findChildViewById(rootView, id);
      if (addressZipCode == null) {
        break missingId;
      }

      id = R.id.calendar;
      AppCompatImageView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.date_label;
      MaterialTextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      // The root is used as is, with no lookup; the cast throws ClassCastException if the inflated
      // root is not a ConstraintLayout.
      ConstraintLayout digitalReceipt = (ConstraintLayout) rootView;

      id = R.id.item_view;
      MaterialCardView itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.order_id;
      MaterialTextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.place;
      AppCompatImageView place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }

      id = R.id.store;
      MaterialTextView store = ViewBindings.findChildViewById(rootView, id);
      if (store == null) {
        break missingId;
      }

      id = R.id.store_address_1;
      MaterialTextView storeAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (storeAddress1 == null) {
        break missingId;
      }

      id = R.id.store_address_2;
      MaterialTextView storeAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (storeAddress2 == null) {
        break missingId;
      }

      // Reached only when all twelve child lookups returned a view.
      return new DigitalReceiptListItemBinding((ConstraintLayout) rootView, addressCity,
          addressState, addressZipCode, calendar, chevron, dateLabel, digitalReceipt, itemView,
          orderId, place, store, storeAddress1, storeAddress2);
    }
    // Turns the numeric ID into its full resource name, such as package:id/order_id when the order
    // ID view is missing, so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
