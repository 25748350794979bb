/*
 * Binds the fragment_order_details layout, whose root must be a LinearLayout, to one final field
 * per required child view. inflate creates the view tree and always delegates to bind, and bind
 * resolves every child id in a fixed sequence before constructing the binding. If any id is
 * absent, bind throws, and no binding object exists for that view tree. After construction the
 * binding only holds references, and it never looks views up again.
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

/**
 * Every public field is non-null for any instance, because the private constructor is reached only
 * after bind checked all of them.
 */
public final class FragmentOrderDetailsBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout instructionsLayout;

  @NonNull
  public final LinearLayout lDeliveryAddress;

  @NonNull
  public final LinearLayout lFulfillmentDate;

  @NonNull
  public final TextView lblAddress;

  @NonNull
  public final TextView orderInfoDate;

  @NonNull
  public final TextView orderInfoDateLabel;

  @NonNull
  public final TextView orderInfoFulfillment;

  @NonNull
  public final TextView orderInfoFulfillmentLabel;

  @NonNull
  public final TextView orderInfoInstructions;

  @NonNull
  public final TextView orderInfoInstructionsLabel;

  @NonNull
  public final TextView orderInfoUser;

  @NonNull
  public final TextView orderInfoUserLabel;

  @NonNull
  public final LinearLayout orderInstructionsLayout;

  @NonNull
  public final LinearLayout seperatorLayout1;

  @NonNull
  public final LinearLayout seperatorLayout2;

  @NonNull
  public final LinearLayout seperatorLayout3;

  @NonNull
  public final TextView storeAddress0;

  @NonNull
  public final TextView storeAddress1;

  @NonNull
  public final TextView storeAddress2;

  @NonNull
  public final TextView storeCityStatePin;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView storePhone;

  /**
   * Called only from bind, with arguments in exactly this parameter order; reordering parameters
   * without reordering the call there would silently swap fields of the same type, such as the
   * three seperatorLayout views.
   */
  private FragmentOrderDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout infoLayout, @NonNull LinearLayout instructionsLayout,
      @NonNull LinearLayout lDeliveryAddress, @NonNull LinearLayout lFulfillmentDate,
      @NonNull TextView lblAddress, @NonNull TextView orderInfoDate,
      @NonNull TextView orderInfoDateLabel, @NonNull TextView orderInfoFulfillment,
      @NonNull TextView orderInfoFulfillmentLabel, @NonNull TextView orderInfoInstructions,
      @NonNull TextView orderInfoInstructionsLabel, @NonNull TextView orderInfoUser,
      @NonNull TextView orderInfoUserLabel, @NonNull LinearLayout orderInstructionsLayout,
      @NonNull LinearLayout seperatorLayout1, @NonNull LinearLayout seperatorLayout2,
      @NonNull LinearLayout seperatorLayout3, @NonNull TextView storeAddress0,
      @NonNull TextView storeAddress1, @NonNull TextView storeAddress2,
      @NonNull TextView storeCityStatePin, @NonNull TextView storeName,
      @NonNull TextView storePhone) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.instructionsLayout = instructionsLayout;
    this.lDeliveryAddress = lDeliveryAddress;
    this.lFulfillmentDate = lFulfillmentDate;
    this.lblAddress = lblAddress;
    this.orderInfoDate = orderInfoDate;
    this.orderInfoDateLabel = orderInfoDateLabel;
    this.orderInfoFulfillment = orderInfoFulfillment;
    this.orderInfoFulfillmentLabel = orderInfoFulfillmentLabel;
    this.orderInfoInstructions = orderInfoInstructions;
    this.orderInfoInstructionsLabel = orderInfoInstructionsLabel;
    this.orderInfoUser = orderInfoUser;
    this.orderInfoUserLabel = orderInfoUserLabel;
    this.orderInstructionsLayout = orderInstructionsLayout;
    this.seperatorLayout1 = seperatorLayout1;
    this.seperatorLayout2 = seperatorLayout2;
    this.seperatorLayout3 = seperatorLayout3;
    this.storeAddress0 = storeAddress0;
    this.storeAddress1 = storeAddress1;
    this.storeAddress2 = storeAddress2;
    this.storeCityStatePin = storeCityStatePin;
    this.storeName = storeName;
    this.storePhone = storePhone;
  }

  /**
   * Returns the root stored by bind, which is the view inflate produced.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false, so the root has
   * no parent layout params until the caller attaches it.
   */
  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching the view itself and makes it return the
    // layout root, while a non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.fragment_order_details, parent, false);
    // Attaching here rather than inside LayoutInflater keeps root pointing at the inflated layout,
    // which is the view bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so a lookup failure leaves the view in the parent
    // even though no binding is returned.
    return bind(root);
  }

  /**
   * Resolves each required child of rootView and either returns a complete binding or throws;
   * there is no partial or null result.
   */
  @NonNull
  public static FragmentOrderDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A failed lookup breaks out of this block with id set to the first id that was not found;
    // lookups after it are skipped, so only one missing view is ever reported. For example, if
    // info_layout and instructions_layout exist but l_delivery_address does not, id is
    // R.id.l_delivery_address when the throw below runs.
    missingId: {
      id = R.id.info_layout;
      // The assignment casts the found view to LinearLayout, so a view of another class under this
      // id raises ClassCastException rather than the missing-view error.
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.instructions_layout;
      LinearLayout instructionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (instructionsLayout == null) {
        break missingId;
      }

      id = R.id.l_delivery_address;
      LinearLayout lDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (lDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.l_fulfillment_date;
      LinearLayout lFulfillmentDate = ViewBindings.findChildViewById(rootView, id);
      if (lFulfillmentDate == null) {
        break missingId;
      }

      id = R.id.lbl_address;
      TextView lblAddress = ViewBindings.findChildViewById(rootView, id);
      if (lblAddress == null) {
        break missingId;
      }

      id = R.id.order_info_date;
      TextView orderInfoDate = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoDate == null) {
        break missingId;
      }

      id = R.id.order_info_date_label;
      TextView orderInfoDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoDateLabel == null) {
        break missingId;
      }

      id = R.id.order_info_fulfillment;
      TextView orderInfoFulfillment = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoFulfillment == null) {
        break missingId;
      }

      id = R.id.order_info_fulfillment_label;
      TextView orderInfoFulfillmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoFulfillmentLabel == null) {
        break missingId;
      }

      id = R.id.order_info_instructions;
      TextView orderInfoInstructions = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoInstructions == null) {
        break missingId;
      }

      id = R.id.order_info_instructions_label;
      TextView orderInfoInstructionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoInstructionsLabel == null) {
        break missingId;
      }

      id = R.id.order_info_user;
      TextView orderInfoUser = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoUser == null) {
        break missingId;
      }

      id = R.id.order_info_user_label;
      TextView orderInfoUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoUserLabel == null) {
        break missingId;
      }

      id = R.id.order_instructions_layout;
      LinearLayout orderInstructionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderInstructionsLayout == null) {
        break missingId;
      }

      // The three seperatorLayout lookups share a type, so each one depends on its own id constant
      // to reach the right field; the spelling must match the ids as they stand.
      id = R.id.seperator_layout1;
      LinearLayout seperatorLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (seperatorLayout1 == null) {
        break missingId;
      }

      id = R.id.seperator_layout2;
      LinearLayout seperatorLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (seperatorLayout2 == null) {
        break missingId;
      }

      id = R.id.seperator_layout3;
      LinearLayout seperatorLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (seperatorLayout3 == null) {
        break missingId;
      }

      id = R.id.store_address_0;
      TextView storeAddress0 = ViewBindings.findChildViewById(rootView, id);
      if (storeAddress0 == null) {
        break missingId;
      }

      id = R.id.store_address_1;
      TextView storeAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (storeAddress1 == null) {
        break missingId;
      }

      id = R.id.store_address_2;
      TextView storeAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (storeAddress2 == null) {
        break missingId;
      }

      id = R.id.store_city_state_pin;
      TextView storeCityStatePin = ViewBindings.findChildViewById(rootView, id);
      if (storeCityStatePin == null) {
        break missingId;
      }

      id = R.id.store_name;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.store_phone;
      TextView storePhone = ViewBindings.findChildViewById(rootView, id);
      if (storePhone == null) {
        break missingId;
      }

      // The root is cast only after all children are found; a root that is not a LinearLayout
      // passes every lookup and then fails here with ClassCastException.
      return new FragmentOrderDetailsBinding((LinearLayout) rootView, infoLayout, instructionsLayout,
          lDeliveryAddress, lFulfillmentDate, lblAddress, orderInfoDate, orderInfoDateLabel,
          orderInfoFulfillment, orderInfoFulfillmentLabel, orderInfoInstructions,
          orderInfoInstructionsLabel, orderInfoUser, orderInfoUserLabel, orderInstructionsLayout,
          seperatorLayout1, seperatorLayout2, seperatorLayout3, storeAddress0, storeAddress1,
          storeAddress2, storeCityStatePin, storeName, storePhone);
    }
    // Only reached through a break; the numeric id is turned into its full resource name so that
    // the message names the missing view, for example ending in id/l_delivery_address.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with NullPointerException, not a checked or custom exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
