/*
 * Ties the checkout layout's views to typed, final fields, so callers can reach them without
 * repeated lookups. A caller gets an instance from one of the inflate methods, which build the
 * view tree and hand it to bind, or by calling bind directly on a tree that already exists. bind
 * looks up each of the 22 child views by id in a fixed order and builds the object only when every
 * one is present. Otherwise it throws, naming the first id it could not find. getRoot then returns
 * the RelativeLayout that the tree was bound from.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentScanGoCheckoutBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind casts the view it is given to RelativeLayout, so a layout whose
   * root is another type fails there with a ClassCastException before the constructor runs.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and set once by the constructor. Because bind calls the
   * constructor only after every lookup has succeeded, none of these fields is ever null for the
   * life of the binding.
   */
  @NonNull
  public final MaterialTextView checkoutDisplayMessage;

  @NonNull
  public final MaterialTextView dockMessage;

  @NonNull
  public final LinearLayout dockingMessage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout lCheckout;

  @NonNull
  public final MaterialTextView lblProgress;

  @NonNull
  public final MaterialTextView lblThankyou;

  @NonNull
  public final LinearLayout mainCheckout;

  @NonNull
  public final LinearLayout orderConfirm;

  @NonNull
  public final MaterialTextView orderNumber;

  @NonNull
  public final MaterialTextView orderno;

  @NonNull
  public final MaterialButton proceedtopay;

  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final LinearLayout qrCode;

  @NonNull
  public final MaterialTextView restrictedItemsMessage;

  @NonNull
  public final LinearLayout store;

  @NonNull
  public final MaterialTextView storeAddress;

  @NonNull
  public final MaterialTextView storeAddress1;

  @NonNull
  public final MaterialTextView storeCity;

  @NonNull
  public final MaterialTextView storeName;

  @NonNull
  public final MaterialTextView storeState;

  @NonNull
  public final MaterialTextView storeZip;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument for null. The constructor only stores the references as given and does no lookups of
   * its own.
   */
  private FragmentScanGoCheckoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView checkoutDisplayMessage, @NonNull MaterialTextView dockMessage,
      @NonNull LinearLayout dockingMessage, @NonNull ImageView image,
      @NonNull LinearLayout lCheckout, @NonNull MaterialTextView lblProgress,
      @NonNull MaterialTextView lblThankyou, @NonNull LinearLayout mainCheckout,
      @NonNull LinearLayout orderConfirm, @NonNull MaterialTextView orderNumber,
      @NonNull MaterialTextView orderno, @NonNull MaterialButton proceedtopay,
      @NonNull LinearLayout progress, @NonNull LinearLayout qrCode,
      @NonNull MaterialTextView restrictedItemsMessage, @NonNull LinearLayout store,
      @NonNull MaterialTextView storeAddress, @NonNull MaterialTextView storeAddress1,
      @NonNull MaterialTextView storeCity, @NonNull MaterialTextView storeName,
      @NonNull MaterialTextView storeState, @NonNull MaterialTextView storeZip) {
    this.rootView = rootView;
    this.checkoutDisplayMessage = checkoutDisplayMessage;
    this.dockMessage = dockMessage;
    this.dockingMessage = dockingMessage;
    this.image = image;
    this.lCheckout = lCheckout;
    this.lblProgress = lblProgress;
    this.lblThankyou = lblThankyou;
    this.mainCheckout = mainCheckout;
    this.orderConfirm = orderConfirm;
    this.orderNumber = orderNumber;
    this.orderno = orderno;
    this.proceedtopay = proceedtopay;
    this.progress = progress;
    this.qrCode = qrCode;
    this.restrictedItemsMessage = restrictedItemsMessage;
    this.store = store;
    this.storeAddress = storeAddress;
    this.storeAddress1 = storeAddress1;
    this.storeCity = storeCity;
    this.storeName = storeName;
    this.storeState = storeState;
    this.storeZip = storeZip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanGoCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The inflater then has no parent to build layout params from, so the
    // root's layout_ attributes from the XML are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanGoCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets it build the root's layout params. The view is then added by hand below, so bind
    // receives the layout's own root rather than the parent, which is what inflate returns when it
    // attaches the view itself.
    View root = inflater.inflate(R.layout.fragment_scan_go_checkout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. The view is added before bind
      // runs, so if bind then throws, the view stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanGoCheckoutBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing view; id then holds the one that was not found.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the constructor call and
    // landing on the throw below. The block can never finish normally, because its last statement
    // returns.
    missingId: {
      id = R.id.checkout_display_message;
      // findChildViewById searches the views beneath rootView for this id. Its generic result is
      // checked against the declared type on assignment, so a view with this id but a different
      // class causes a ClassCastException rather than a break.
      MaterialTextView checkoutDisplayMessage = ViewBindings.findChildViewById(rootView, id);
      if (checkoutDisplayMessage == null) {
        break missingId;
      }

      // The lookups run in this fixed order. If both R.id.dockMessage and R.id.store_zip were
      // absent, the exception would name only dockMessage, and the store_zip problem would show
      // only after that one was resolved.
      id = R.id.dockMessage;
      MaterialTextView dockMessage = ViewBindings.findChildViewById(rootView, id);
      if (dockMessage == null) {
        break missingId;
      }

      id = R.id.dockingMessage;
      LinearLayout dockingMessage = ViewBindings.findChildViewById(rootView, id);
      if (dockingMessage == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.l_checkout;
      LinearLayout lCheckout = ViewBindings.findChildViewById(rootView, id);
      if (lCheckout == null) {
        break missingId;
      }

      id = R.id.lbl_progress;
      MaterialTextView lblProgress = ViewBindings.findChildViewById(rootView, id);
      if (lblProgress == null) {
        break missingId;
      }

      id = R.id.lbl_thankyou;
      MaterialTextView lblThankyou = ViewBindings.findChildViewById(rootView, id);
      if (lblThankyou == null) {
        break missingId;
      }

      id = R.id.main_checkout;
      LinearLayout mainCheckout = ViewBindings.findChildViewById(rootView, id);
      if (mainCheckout == null) {
        break missingId;
      }

      id = R.id.order_confirm;
      LinearLayout orderConfirm = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirm == null) {
        break missingId;
      }

      id = R.id.order_number;
      MaterialTextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.orderno;
      MaterialTextView orderno = ViewBindings.findChildViewById(rootView, id);
      if (orderno == null) {
        break missingId;
      }

      id = R.id.proceedtopay;
      MaterialButton proceedtopay = ViewBindings.findChildViewById(rootView, id);
      if (proceedtopay == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.qr_code;
      LinearLayout qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.restricted_items_message;
      MaterialTextView restrictedItemsMessage = ViewBindings.findChildViewById(rootView, id);
      if (restrictedItemsMessage == null) {
        break missingId;
      }

      id = R.id.store;
      LinearLayout store = ViewBindings.findChildViewById(rootView, id);
      if (store == null) {
        break missingId;
      }

      id = R.id.store_address;
      MaterialTextView storeAddress = ViewBindings.findChildViewById(rootView, id);
      if (storeAddress == null) {
        break missingId;
      }

      id = R.id.store_address_1;
      MaterialTextView storeAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (storeAddress1 == null) {
        break missingId;
      }

      id = R.id.store_city;
      MaterialTextView storeCity = ViewBindings.findChildViewById(rootView, id);
      if (storeCity == null) {
        break missingId;
      }

      id = R.id.store_name;
      MaterialTextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.store_state;
      MaterialTextView storeState = ViewBindings.findChildViewById(rootView, id);
      if (storeState == null) {
        break missingId;
      }

      id = R.id.store_zip;
      MaterialTextView storeZip = ViewBindings.findChildViewById(rootView, id);
      if (storeZip == null) {
        break missingId;
      }

      // Reached only once all 22 lookups have returned a view. The cast relies on the layout's top
      // element being a RelativeLayout.
      return new FragmentScanGoCheckoutBinding((RelativeLayout) rootView, checkoutDisplayMessage,
          dockMessage, dockingMessage, image, lCheckout, lblProgress, lblThankyou, mainCheckout,
          orderConfirm, orderNumber, orderno, proceedtopay, progress, qrCode,
          restrictedItemsMessage, store, storeAddress, storeAddress1, storeCity, storeName,
          storeState, storeZip);
    }
    // id still holds the id of the lookup that failed, and getResourceName turns it into a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
