/*
 * Binds the content_review_order_bk layout to typed fields. inflate builds the view tree from that
 * layout resource and passes its root to bind. bind looks up each required child by id and packs
 * the root and all 41 children into one holder. Callers may also call bind directly on a tree they
 * inflated themselves, as long as its root is a LinearLayout that contains every listed id. The
 * constructor is private and is reached only after every lookup succeeds, so each public field of
 * a returned instance is non-null. A missing id ends binding with an exception that names that id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

/**
 * Holds direct references to the root LinearLayout and its children, so callers reach them without
 * repeated findViewById calls. All references are final, so a binding stays tied to the one tree
 * it was built from.
 */
public final class ContentReviewOrderBkBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public fields follow the alphabetical order of their names, and bind looks them up in this
   * same order. Of the 41 children, 30 are TextViews.
   */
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

  /**
   * editOrderNotes, editRewardRedemption and update are the only ImageView children. Their ids
   * must point at ImageViews or subclasses; otherwise the typed assignment in bind fails with
   * ClassCastException instead of the missing-view error.
   */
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

  /**
   * The seven LinearLayout fields from lBaggingType to lTotal are bound like any leaf view. Lookup
   * is by id anywhere below the root, so whether other fields sit inside these containers does not
   * affect binding.
   */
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
   * The only RecyclerView here. The binding attaches no adapter to it; it only supplies the
   * reference.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView safePlace;

  @NonNull
  public final TextView store;

  @NonNull
  public final TextView storeLabel;

  @NonNull
  public final TextView taxesNotIncluded;

  /**
   * Field names come from ids with underscores dropped and the next letter capitalized:
   * R.id.address_1 maps to address1, and R.id.textView27, which has no underscore, keeps its name
   * unchanged.
   */
  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final ImageView update;

  /**
   * Private, so only bind can create an instance, and bind calls it only after every lookup
   * returned non-null. The argument order must match bind's call exactly, because many
   * neighbouring parameters share the TextView type and a swap would still compile.
   */
  private ContentReviewOrderBkBinding(@NonNull LinearLayout rootView, @NonNull TextView address1,
      @NonNull TextView address2, @NonNull TextView address3, @NonNull TextView authMethod,
      @NonNull TextView baggingType, @NonNull TextView baggingTypeLabel, @NonNull TextView date,
      @NonNull TextView dateLabel, @NonNull TextView detailsLabel, @NonNull TextView disclaimer,
      @NonNull ImageView editOrderNotes, @NonNull ImageView editRewardRedemption,
      @NonNull TextView email, @NonNull TextView estimatedTotal, @NonNull TextView infoLabel,
      @NonNull TextView instructions, @NonNull TextView instructionsLabel,
      @NonNull TextView itemTotal, @NonNull LinearLayout lBaggingType,
      @NonNull LinearLayout lDelivery, @NonNull LinearLayout lDiscount, @NonNull LinearLayout lFee,
      @NonNull LinearLayout lLocation, @NonNull LinearLayout lRewardRedemption,
      @NonNull LinearLayout lTotal, @NonNull TextView location, @NonNull TextView locationLabel,
      @NonNull TextView name, @NonNull TextView orderDetails, @NonNull TextView orderNotes,
      @NonNull TextView paymentIntro, @NonNull TextView paymentSummary, @NonNull TextView phone,
      @NonNull RecyclerView recyclerView, @NonNull TextView safePlace, @NonNull TextView store,
      @NonNull TextView storeLabel, @NonNull TextView taxesNotIncluded,
      @NonNull TextView textView27, @NonNull TextView textView28, @NonNull ImageView update) {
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
    this.store = store;
    this.storeLabel = storeLabel;
    this.taxesNotIncluded = taxesNotIncluded;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.update = update;
  }

  /**
   * Returns the same LinearLayout that bind received. This is the view the caller must attach
   * itself when inflating with attachToParent false.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams.
   * The caller supplies params when adding the root later.
   */
  @NonNull
  public static ContentReviewOrderBkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets LayoutInflater build LayoutParams from the root's layout_ attributes. The
   * false flag makes it return the layout's own root rather than parent, which is what bind needs,
   * so attachment is done by hand. attachToParent true requires a non-null parent, because addView
   * is called on it directly.
   */
  @NonNull
  public static ContentReviewOrderBkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_review_order_bk, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, using the LayoutParams built during inflation.
      parent.addView(root);
    }
    // Binding runs after attachment, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Checks ids one at a time in field order and stops at the first absent one; if both address_1
   * and date were absent, only address_1 would be reported. rootView must be a LinearLayout, since
   * the final step casts it, and any other root type throws ClassCastException only after all 41
   * lookups succeed.
   */
  @NonNull
  public static ContentReviewOrderBkBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is reassigned before each lookup, so when a break leaves the block it still holds the
      // id that failed.
      id = R.id.address_1;
      // findChildViewById searches below rootView and returns null when no view carries the id.
      // The result is cast to the declared type, here TextView.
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

      // Container lookups follow the same pattern; a view with this id that is not a LinearLayout
      // fails the cast rather than breaking out.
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

      // Typed as the androidx RecyclerView, so the view under recycler_view must be that class or
      // a subclass.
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

      // update is the last lookup, so reaching the return below means all 41 children were found.
      id = R.id.update;
      ImageView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      // Reachable only when no lookup broke out. This is where rootView is first cast to
      // LinearLayout.
      return new ContentReviewOrderBkBinding((LinearLayout) rootView, address1, address2, address3,
          authMethod, baggingType, baggingTypeLabel, date, dateLabel, detailsLabel, disclaimer,
          editOrderNotes, editRewardRedemption, email, estimatedTotal, infoLabel, instructions,
          instructionsLabel, itemTotal, lBaggingType, lDelivery, lDiscount, lFee, lLocation,
          lRewardRedemption, lTotal, location, locationLabel, name, orderDetails, orderNotes,
          paymentIntro, paymentSummary, phone, recyclerView, safePlace, store, storeLabel,
          taxesNotIncluded, textView27, textView28, update);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name of the
    // form package:id/entry, for example one ending in id/address_1, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying that name, so a caller that catches it can see
    // which id the layout lacked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
