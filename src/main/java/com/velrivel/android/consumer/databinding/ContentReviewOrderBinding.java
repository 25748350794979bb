/*
 * Gives typed, non-null references to the views of the order-review layout, from address lines and
 * totals to the item list and edit icons. inflate builds the layout and forwards its root to bind,
 * and bind can also be called on a view inflated elsewhere. bind looks up each required child by
 * id in a fixed order and takes the scroll container from the root itself. It then returns a fully
 * populated binding or throws naming the first id it could not find. Because the constructor is
 * private and every field final, a binding is never partly filled.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class ContentReviewOrderBinding implements ViewBinding {
  /**
   * Held as NestedScrollView because bind casts the root to that type; getRoot hands it to callers
   * to attach or display.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView address1;

  @NonNull
  public final TextView address2;

  @NonNull
  public final TextView address3;

  @NonNull
  public final TextView authMethod;

  @NonNull
  public final TextView baggingType;

  @NonNull
  public final TextView baggingTypeLabel;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView detailsLabel;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final ImageView editOrderNotes;

  @NonNull
  public final ImageView editRewardRedemption;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView estimatedTotal;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final TextView instructions;

  @NonNull
  public final TextView instructionsLabel;

  @NonNull
  public final TextView itemTotal;

  @NonNull
  public final LinearLayout lBaggingType;

  @NonNull
  public final LinearLayout lDelivery;

  @NonNull
  public final LinearLayout lDiscount;

  @NonNull
  public final LinearLayout lFee;

  @NonNull
  public final LinearLayout lLocation;

  @NonNull
  public final LinearLayout lOrderOtherAttributes;

  @NonNull
  public final LinearLayout lRewardRedemption;

  @NonNull
  public final LinearLayout lTotal;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView orderDetails;

  @NonNull
  public final TextView orderNotes;

  @NonNull
  public final TextView paymentIntro;

  @NonNull
  public final TextView paymentSummary;

  @NonNull
  public final TextView phone;

  /**
   * This class only finds the list; giving it an adapter and layout manager is left to the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView safePlace;

  /**
   * Refers to the same object as rootView, since bind assigns it from the root instead of looking
   * it up among descendants.
   */
  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView store;

  @NonNull
  public final TextView storeLabel;

  @NonNull
  public final LinearLayout taxItemization;

  @NonNull
  public final TextView taxesNotIncluded;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final ImageView update;

  /**
   * Private and called only from bind after every lookup has succeeded, so each argument is
   * already non-null. The argument order must match the call in bind exactly, since many
   * neighbouring parameters share the TextView type and a swap would compile unnoticed.
   */
  private ContentReviewOrderBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView address1, @NonNull TextView address2, @NonNull TextView address3,
      @NonNull TextView authMethod, @NonNull TextView baggingType,
      @NonNull TextView baggingTypeLabel, @NonNull TextView date, @NonNull TextView dateLabel,
      @NonNull TextView detailsLabel, @NonNull TextView disclaimer,
      @NonNull ImageView editOrderNotes, @NonNull ImageView editRewardRedemption,
      @NonNull TextView email, @NonNull TextView estimatedTotal, @NonNull TextView infoLabel,
      @NonNull TextView instructions, @NonNull TextView instructionsLabel,
      @NonNull TextView itemTotal, @NonNull LinearLayout lBaggingType,
      @NonNull LinearLayout lDelivery, @NonNull LinearLayout lDiscount,
      @NonNull LinearLayout lFee, @NonNull LinearLayout lLocation,
      @NonNull LinearLayout lOrderOtherAttributes, @NonNull LinearLayout lRewardRedemption,
      @NonNull LinearLayout lTotal, @NonNull TextView location, @NonNull TextView locationLabel,
      @NonNull TextView name, @NonNull TextView orderDetails, @NonNull TextView orderNotes,
      @NonNull TextView paymentIntro, @NonNull TextView paymentSummary, @NonNull TextView phone,
      @NonNull RecyclerView recyclerView, @NonNull TextView safePlace,
      @NonNull NestedScrollView scrollview, @NonNull TextView store,
      @NonNull TextView storeLabel, @NonNull LinearLayout taxItemization,
      @NonNull TextView taxesNotIncluded, @NonNull TextView textView27,
      @NonNull TextView textView28, @NonNull ImageView update) {
    this.rootView = rootView;
    this.address1 = address1;
    this.address2 = address2;
    this.address3 = address3;
    this.authMethod = authMethod;
    this.baggingType = baggingType;
    this.baggingTypeLabel = baggingTypeLabel;
    this.date = date;
    this.dateLabel = dateLabel;
    this.detailsLabel = detailsLabel;
    this.disclaimer = disclaimer;
    this.editOrderNotes = editOrderNotes;
    this.editRewardRedemption = editRewardRedemption;
    this.email = email;
    this.estimatedTotal = estimatedTotal;
    this.infoLabel = infoLabel;
    this.instructions = instructions;
    this.instructionsLabel = instructionsLabel;
    this.itemTotal = itemTotal;
    this.lBaggingType = lBaggingType;
    this.lDelivery = lDelivery;
    this.lDiscount = lDiscount;
    this.lFee = lFee;
    this.lLocation = lLocation;
    this.lOrderOtherAttributes = lOrderOtherAttributes;
    this.lRewardRedemption = lRewardRedemption;
    this.lTotal = lTotal;
    this.location = location;
    this.locationLabel = locationLabel;
    this.name = name;
    this.orderDetails = orderDetails;
    this.orderNotes = orderNotes;
    this.paymentIntro = paymentIntro;
    this.paymentSummary = paymentSummary;
    this.phone = phone;
    this.recyclerView = recyclerView;
    this.safePlace = safePlace;
    this.scrollview = scrollview;
    this.store = store;
    this.storeLabel = storeLabel;
    this.taxItemization = taxItemization;
    this.taxesNotIncluded = taxesNotIncluded;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.update = update;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentReviewOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: the root gets no container layout parameters and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentReviewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because with true the inflater would
    // return the parent and bind would search and cast the wrong view. The parent is still passed
    // so the root's layout parameters are generated from it.
    View root = inflater.inflate(R.layout.content_review_order, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true. Attaching happens before bind, so a
      // missing view throws after the root is already added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentReviewOrderBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that, after a break, the error path reports the view that
    // was actually missing rather than an earlier one that was found.
    int id;
    // Every null lookup breaks out of this labeled block to the shared throw below; the code after
    // the block runs only on failure, because success returns from inside it.
    missingId: {
      id = R.id.address_1;
      // findChildViewById is generic, so the target type comes from this declaration; a view with
      // this id but of another class fails here with ClassCastException rather than returning
      // null.
      TextView address1 = ViewBindings.findChildViewById(rootView, id);
      if (address1 == null) {
        break missingId;
      }

      id = R.id.address_2;
      TextView address2 = ViewBindings.findChildViewById(rootView, id);
      if (address2 == null) {
        break missingId;
      }

      id = R.id.address_3;
      TextView address3 = ViewBindings.findChildViewById(rootView, id);
      if (address3 == null) {
        break missingId;
      }

      id = R.id.auth_method;
      TextView authMethod = ViewBindings.findChildViewById(rootView, id);
      if (authMethod == null) {
        break missingId;
      }

      id = R.id.bagging_type;
      TextView baggingType = ViewBindings.findChildViewById(rootView, id);
      if (baggingType == null) {
        break missingId;
      }

      id = R.id.bagging_type_label;
      TextView baggingTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (baggingTypeLabel == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_label;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.details_label;
      TextView detailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailsLabel == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.edit_order_notes;
      ImageView editOrderNotes = ViewBindings.findChildViewById(rootView, id);
      if (editOrderNotes == null) {
        break missingId;
      }

      id = R.id.edit_reward_redemption;
      ImageView editRewardRedemption = ViewBindings.findChildViewById(rootView, id);
      if (editRewardRedemption == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.estimated_total;
      TextView estimatedTotal = ViewBindings.findChildViewById(rootView, id);
      if (estimatedTotal == null) {
        break missingId;
      }

      id = R.id.info_label;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.instructions;
      TextView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.instructions_label;
      TextView instructionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (instructionsLabel == null) {
        break missingId;
      }

      id = R.id.item_total;
      TextView itemTotal = ViewBindings.findChildViewById(rootView, id);
      if (itemTotal == null) {
        break missingId;
      }

      // The lookup order only decides which id is reported when several are missing, so a new view
      // can be added anywhere in the sequence as long as id is set before its lookup.
      id = R.id.l_bagging_type;
      LinearLayout lBaggingType = ViewBindings.findChildViewById(rootView, id);
      if (lBaggingType == null) {
        break missingId;
      }

      id = R.id.l_delivery;
      LinearLayout lDelivery = ViewBindings.findChildViewById(rootView, id);
      if (lDelivery == null) {
        break missingId;
      }

      id = R.id.l_discount;
      LinearLayout lDiscount = ViewBindings.findChildViewById(rootView, id);
      if (lDiscount == null) {
        break missingId;
      }

      id = R.id.l_fee;
      LinearLayout lFee = ViewBindings.findChildViewById(rootView, id);
      if (lFee == null) {
        break missingId;
      }

      id = R.id.l_location;
      LinearLayout lLocation = ViewBindings.findChildViewById(rootView, id);
      if (lLocation == null) {
        break missingId;
      }

      id = R.id.l_order_other_attributes;
      LinearLayout lOrderOtherAttributes = ViewBindings.findChildViewById(rootView, id);
      if (lOrderOtherAttributes == null) {
        break missingId;
      }

      id = R.id.l_reward_redemption;
      LinearLayout lRewardRedemption = ViewBindings.findChildViewById(rootView, id);
      if (lRewardRedemption == null) {
        break missingId;
      }

      id = R.id.l_total;
      LinearLayout lTotal = ViewBindings.findChildViewById(rootView, id);
      if (lTotal == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.location_label;
      TextView locationLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationLabel == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.order_details;
      TextView orderDetails = ViewBindings.findChildViewById(rootView, id);
      if (orderDetails == null) {
        break missingId;
      }

      id = R.id.order_notes;
      TextView orderNotes = ViewBindings.findChildViewById(rootView, id);
      if (orderNotes == null) {
        break missingId;
      }

      id = R.id.payment_intro;
      TextView paymentIntro = ViewBindings.findChildViewById(rootView, id);
      if (paymentIntro == null) {
        break missingId;
      }

      id = R.id.payment_summary;
      TextView paymentSummary = ViewBindings.findChildViewById(rootView, id);
      if (paymentSummary == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.safe_place;
      TextView safePlace = ViewBindings.findChildViewById(rootView, id);
      if (safePlace == null) {
        break missingId;
      }

      // No lookup and no null check: the scroll view is the root itself, cast directly. The cast
      // runs before the remaining lookups, so a root of another type throws ClassCastException
      // even if later views are also missing.
      NestedScrollView scrollview = (NestedScrollView) rootView;

      // Lookups resume after the root cast, each overwriting id first so a failure below is
      // reported under its own name.
      id = R.id.store;
      TextView store = ViewBindings.findChildViewById(rootView, id);
      if (store == null) {
        break missingId;
      }

      id = R.id.store_label;
      TextView storeLabel = ViewBindings.findChildViewById(rootView, id);
      if (storeLabel == null) {
        break missingId;
      }

      id = R.id.tax_itemization;
      LinearLayout taxItemization = ViewBindings.findChildViewById(rootView, id);
      if (taxItemization == null) {
        break missingId;
      }

      id = R.id.taxes_not_included;
      TextView taxesNotIncluded = ViewBindings.findChildViewById(rootView, id);
      if (taxesNotIncluded == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.update;
      ImageView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. Casting rootView again here cannot
      // fail because the same cast already succeeded when scrollview was assigned.
      return new ContentReviewOrderBinding((NestedScrollView) rootView, address1, address2,
          address3, authMethod, baggingType, baggingTypeLabel, date, dateLabel, detailsLabel,
          disclaimer, editOrderNotes, editRewardRedemption, email, estimatedTotal, infoLabel,
          instructions, instructionsLabel, itemTotal, lBaggingType, lDelivery, lDiscount, lFee,
          lLocation, lOrderOtherAttributes, lRewardRedemption, lTotal, location, locationLabel,
          name, orderDetails, orderNotes, paymentIntro, paymentSummary, phone, recyclerView,
          safePlace, scrollview, store, storeLabel, taxItemization, taxesNotIncluded, textView27,
          textView28, update);
    }
    // getResourceName converts the numeric id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a required view absent from the inflated layout, for example a layout variant under
    // another resource qualifier that leaves out one of the ids looked up above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
