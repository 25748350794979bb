/*
 * Binds the content_product_detail layout to typed, non-null references to its views. inflate
 * builds the view tree from that layout resource, attaches it to a parent if asked, and hands the
 * root to bind. bind looks up each required descendant by resource id in a fixed order and stops
 * at the first one it cannot find, throwing an exception that names that id. When every lookup
 * succeeds, bind passes the root, cast to NestedScrollView, and all the found views to the private
 * constructor, which stores them in final fields. Nothing changes after construction, so an
 * instance is a fixed set of references into one inflated tree.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.utils.indicator.CirclePageIndicator;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class ContentProductDetailBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot. bind fills it with the same object it
   * stores in nestedScrollView, so the two fields always refer to one instance.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public view field is final and is set only by the constructor. bind calls the constructor
   * only after every lookup has returned non-null, so in any built instance none of these fields
   * is null and none can later point at another view.
   */
  @NonNull
  public final Button addNote;

  @NonNull
  public final MaterialButton addSubstitution;

  @NonNull
  public final Button addToList;

  @NonNull
  public final ProgressBar addToListProgress;

  @NonNull
  public final TextView callOut;

  @NonNull
  public final MaterialButton changeSubstitution;

  @NonNull
  public final MaterialButton clearSubstitution;

  @NonNull
  public final CircularProgressIndicator clippableCircularProgressIndicator;

  @NonNull
  public final Button couponClip;

  @NonNull
  public final Button couponClipped;

  @NonNull
  public final TextView couponDate;

  @NonNull
  public final TextView couponDescription;

  @NonNull
  public final TextView couponName;

  @NonNull
  public final ImageView deleteNote;

  @NonNull
  public final TextView descLess;

  @NonNull
  public final TextView descMore;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView directions;

  @NonNull
  public final AppCompatImageView favorite;

  @NonNull
  public final LinearLayout fulfillmentNotificationContainer;

  @NonNull
  public final ImageView fulfillmentNotificationImage;

  @NonNull
  public final TextView fulfillmentNotificationText;

  @NonNull
  public final AppCompatImageView imageView13;

  @NonNull
  public final ImageView imgClippableCheck;

  @NonNull
  public final ImageView imgClippableOfferTag;

  @NonNull
  public final ImageView imgOfferCheck;

  @NonNull
  public final ImageView imgOfferTag;

  /**
   * Typed as the app's own CirclePageIndicator rather than a framework view. bind therefore needs
   * the view with this id to be that class or a subclass, or the assignment in bind fails with a
   * cast error.
   */
  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final TextView ingredients;

  @NonNull
  public final LinearLayout lClippedCoupon;

  @NonNull
  public final LinearLayout lDescription;

  @NonNull
  public final LinearLayout lDirections;

  @NonNull
  public final LinearLayout lIngredients;

  @NonNull
  public final LinearLayout lLocation;

  @NonNull
  public final LinearLayout lNutrition;

  @NonNull
  public final LinearLayout lQty;

  @NonNull
  public final LinearLayout lQuantityOnHand;

  @NonNull
  public final LinearLayout lSalePriceDate;

  @NonNull
  public final LinearLayout lSubstitution;

  @NonNull
  public final LinearLayout lUpsell;

  @NonNull
  public final LinearLayout lVarieties;

  @NonNull
  public final LinearLayout llClippableOfferProximity;

  @NonNull
  public final LinearLayout llOfferProximity;

  @NonNull
  public final LinearLayout llShelfTagsIcons;

  @NonNull
  public final TextView location;

  @NonNull
  public final MaterialTextView materialTextView2;

  @NonNull
  public final TextView name;

  /**
   * Not found by id like the other fields. bind casts the root passed to it and stores that here,
   * so this is the same object as rootView and getRoot().
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MaterialButton noteSaveButton;

  @NonNull
  public final EditText notes;

  @NonNull
  public final ConstraintLayout notesField;

  @NonNull
  public final ImageView notify;

  @NonNull
  public final LinearLayout notifycontainer;

  @NonNull
  public final TextView notifytext;

  @NonNull
  public final CircularProgressIndicator offerCircularProgressIndicator;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceNote;

  @NonNull
  public final LinearLayout priceSize;

  /**
   * The binding only holds this reference and configures no view. Any adapter or layout manager
   * for this list, or for varietyList, has to be set by the caller after binding.
   */
  @NonNull
  public final RecyclerView productsCollection;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView qty;

  @NonNull
  public final RelativeLayout qtyLayout;

  @NonNull
  public final AppCompatImageView qtyLayoutAdd;

  @NonNull
  public final ProgressBar qtyLayoutProgress;

  @NonNull
  public final TextView qtyLayoutQty;

  @NonNull
  public final TextView qtyLayoutQtyLbl;

  @NonNull
  public final LinearLayout qtyLayoutQtyText;

  @NonNull
  public final LinearLayout qtyLayoutRemove;

  @NonNull
  public final AppCompatImageView qtyLayoutSubtract;

  @NonNull
  public final TextView qtyLbl;

  @NonNull
  public final TextView qtySizeRatioDesc;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout rlClippableCircularIndicator;

  @NonNull
  public final RelativeLayout rlOfferCircularIndicator;

  @NonNull
  public final RelativeLayout rlVarietyList;

  @NonNull
  public final ImageView saleBadge;

  @NonNull
  public final TextView saleDate;

  @NonNull
  public final TextView salePrice;

  @NonNull
  public final TextView selectStore;

  @NonNull
  public final ImageView shelfTagIcon1;

  @NonNull
  public final ImageView shelfTagIcon2;

  @NonNull
  public final ImageView shelfTagIcon3;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView skuUpc;

  @NonNull
  public final LinearLayout smartLabel;

  @NonNull
  public final ConstraintLayout specificSubstitution;

  @NonNull
  public final ConstraintLayout specificSubstitutionDetails;

  @NonNull
  public final TextView splitter;

  @NonNull
  public final TextView substitution;

  @NonNull
  public final MaterialTextView substitutionProduct;

  @NonNull
  public final TextView taxLabel;

  @NonNull
  public final TextView textView55;

  @NonNull
  public final TextView tvCouponClaimed;

  @NonNull
  public final TextView tvOfferClaimed;

  @NonNull
  public final TextView txtQuantityOnHand;

  @NonNull
  public final RecyclerView varietyList;

  /**
   * The last view bind looks up. If bind gets this far without a break, every required view was
   * found.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so bind is the only way to build an instance, and both inflate overloads route
   * through bind. The constructor checks nothing itself; it relies on bind having found every
   * argument. Several parameters share a type, such as the many TextView and LinearLayout ones, so
   * the compiler cannot catch two arguments passed in swapped order.
   */
  private ContentProductDetailBinding(@NonNull NestedScrollView rootView, @NonNull Button addNote,
      @NonNull MaterialButton addSubstitution, @NonNull Button addToList,
      @NonNull ProgressBar addToListProgress, @NonNull TextView callOut,
      @NonNull MaterialButton changeSubstitution, @NonNull MaterialButton clearSubstitution,
      @NonNull CircularProgressIndicator clippableCircularProgressIndicator,
      @NonNull Button couponClip, @NonNull Button couponClipped, @NonNull TextView couponDate,
      @NonNull TextView couponDescription, @NonNull TextView couponName,
      @NonNull ImageView deleteNote, @NonNull TextView descLess, @NonNull TextView descMore,
      @NonNull TextView description, @NonNull TextView directions,
      @NonNull AppCompatImageView favorite,
      @NonNull LinearLayout fulfillmentNotificationContainer,
      @NonNull ImageView fulfillmentNotificationImage,
      @NonNull TextView fulfillmentNotificationText, @NonNull AppCompatImageView imageView13,
      @NonNull ImageView imgClippableCheck, @NonNull ImageView imgClippableOfferTag,
      @NonNull ImageView imgOfferCheck, @NonNull ImageView imgOfferTag,
      @NonNull CirclePageIndicator indicator, @NonNull TextView ingredients,
      @NonNull LinearLayout lClippedCoupon, @NonNull LinearLayout lDescription,
      @NonNull LinearLayout lDirections, @NonNull LinearLayout lIngredients,
      @NonNull LinearLayout lLocation, @NonNull LinearLayout lNutrition, @NonNull LinearLayout lQty,
      @NonNull LinearLayout lQuantityOnHand, @NonNull LinearLayout lSalePriceDate,
      @NonNull LinearLayout lSubstitution, @NonNull LinearLayout lUpsell,
      @NonNull LinearLayout lVarieties, @NonNull LinearLayout llClippableOfferProximity,
      @NonNull LinearLayout llOfferProximity, @NonNull LinearLayout llShelfTagsIcons,
      @NonNull TextView location, @NonNull MaterialTextView materialTextView2,
      @NonNull TextView name, @NonNull NestedScrollView nestedScrollView,
      @NonNull MaterialButton noteSaveButton, @NonNull EditText notes,
      @NonNull ConstraintLayout notesField, @NonNull ImageView notify,
      @NonNull LinearLayout notifycontainer, @NonNull TextView notifytext,
      @NonNull CircularProgressIndicator offerCircularProgressIndicator, @NonNull TextView price,
      @NonNull TextView priceNote, @NonNull LinearLayout priceSize,
      @NonNull RecyclerView productsCollection, @NonNull ProgressBar progressBar,
      @NonNull TextView qty, @NonNull RelativeLayout qtyLayout, @NonNull AppCompatImageView qtyLayoutAdd,
      @NonNull ProgressBar qtyLayoutProgress, @NonNull TextView qtyLayoutQty,
      @NonNull TextView qtyLayoutQtyLbl, @NonNull LinearLayout qtyLayoutQtyText,
      @NonNull LinearLayout qtyLayoutRemove, @NonNull AppCompatImageView qtyLayoutSubtract,
      @NonNull TextView qtyLbl, @NonNull TextView qtySizeRatioDesc,
      @NonNull RelativeLayout relativeLayout,
      @NonNull RelativeLayout rlClippableCircularIndicator,
      @NonNull RelativeLayout rlOfferCircularIndicator, @NonNull RelativeLayout rlVarietyList,
      @NonNull ImageView saleBadge, @NonNull TextView saleDate, @NonNull TextView salePrice,
      @NonNull TextView selectStore, @NonNull ImageView shelfTagIcon1,
      @NonNull ImageView shelfTagIcon2, @NonNull ImageView shelfTagIcon3,
      @NonNull TextView size, @NonNull TextView skuUpc, @NonNull LinearLayout smartLabel,
      @NonNull ConstraintLayout specificSubstitution,
      @NonNull ConstraintLayout specificSubstitutionDetails, @NonNull TextView splitter,
      @NonNull TextView substitution, @NonNull MaterialTextView substitutionProduct,
      @NonNull TextView taxLabel, @NonNull TextView textView55, @NonNull TextView tvCouponClaimed,
      @NonNull TextView tvOfferClaimed, @NonNull TextView txtQuantityOnHand,
      @NonNull RecyclerView varietyList, @NonNull ViewPager viewPager) {
    // Plain field stores with no side effects, so their order here does not matter. Each final
    // field must be assigned exactly once, which the language enforces.
    this.rootView = rootView;
    this.addNote = addNote;
    this.addSubstitution = addSubstitution;
    this.addToList = addToList;
    this.addToListProgress = addToListProgress;
    this.callOut = callOut;
    this.changeSubstitution = changeSubstitution;
    this.clearSubstitution = clearSubstitution;
    this.clippableCircularProgressIndicator = clippableCircularProgressIndicator;
    this.couponClip = couponClip;
    this.couponClipped = couponClipped;
    this.couponDate = couponDate;
    this.couponDescription = couponDescription;
    this.couponName = couponName;
    this.deleteNote = deleteNote;
    this.descLess = descLess;
    this.descMore = descMore;
    this.description = description;
    this.directions = directions;
    this.favorite = favorite;
    this.fulfillmentNotificationContainer = fulfillmentNotificationContainer;
    this.fulfillmentNotificationImage = fulfillmentNotificationImage;
    this.fulfillmentNotificationText = fulfillmentNotificationText;
    this.imageView13 = imageView13;
    this.imgClippableCheck = imgClippableCheck;
    this.imgClippableOfferTag = imgClippableOfferTag;
    this.imgOfferCheck = imgOfferCheck;
    this.imgOfferTag = imgOfferTag;
    this.indicator = indicator;
    this.ingredients = ingredients;
    this.lClippedCoupon = lClippedCoupon;
    this.lDescription = lDescription;
    this.lDirections = lDirections;
    this.lIngredients = lIngredients;
    this.lLocation = lLocation;
    this.lNutrition = lNutrition;
    this.lQty = lQty;
    this.lQuantityOnHand = lQuantityOnHand;
    this.lSalePriceDate = lSalePriceDate;
    this.lSubstitution = lSubstitution;
    this.lUpsell = lUpsell;
    this.lVarieties = lVarieties;
    this.llClippableOfferProximity = llClippableOfferProximity;
    this.llOfferProximity = llOfferProximity;
    this.llShelfTagsIcons = llShelfTagsIcons;
    this.location = location;
    this.materialTextView2 = materialTextView2;
    this.name = name;
    this.nestedScrollView = nestedScrollView;
    this.noteSaveButton = noteSaveButton;
    this.notes = notes;
    this.notesField = notesField;
    this.notify = notify;
    this.notifycontainer = notifycontainer;
    this.notifytext = notifytext;
    this.offerCircularProgressIndicator = offerCircularProgressIndicator;
    this.price = price;
    this.priceNote = priceNote;
    this.priceSize = priceSize;
    this.productsCollection = productsCollection;
    this.progressBar = progressBar;
    this.qty = qty;
    this.qtyLayout = qtyLayout;
    this.qtyLayoutAdd = qtyLayoutAdd;
    this.qtyLayoutProgress = qtyLayoutProgress;
    this.qtyLayoutQty = qtyLayoutQty;
    this.qtyLayoutQtyLbl = qtyLayoutQtyLbl;
    this.qtyLayoutQtyText = qtyLayoutQtyText;
    this.qtyLayoutRemove = qtyLayoutRemove;
    this.qtyLayoutSubtract = qtyLayoutSubtract;
    this.qtyLbl = qtyLbl;
    this.qtySizeRatioDesc = qtySizeRatioDesc;
    this.relativeLayout = relativeLayout;
    this.rlClippableCircularIndicator = rlClippableCircularIndicator;
    this.rlOfferCircularIndicator = rlOfferCircularIndicator;
    this.rlVarietyList = rlVarietyList;
    this.saleBadge = saleBadge;
    this.saleDate = saleDate;
    this.salePrice = salePrice;
    this.selectStore = selectStore;
    this.shelfTagIcon1 = shelfTagIcon1;
    this.shelfTagIcon2 = shelfTagIcon2;
    this.shelfTagIcon3 = shelfTagIcon3;
    this.size = size;
    this.skuUpc = skuUpc;
    this.smartLabel = smartLabel;
    this.specificSubstitution = specificSubstitution;
    this.specificSubstitutionDetails = specificSubstitutionDetails;
    this.splitter = splitter;
    this.substitution = substitution;
    this.substitutionProduct = substitutionProduct;
    this.taxLabel = taxLabel;
    this.textView55 = textView55;
    this.tvCouponClaimed = tvCouponClaimed;
    this.tvOfferClaimed = tvOfferClaimed;
    this.txtQuantityOnHand = txtQuantityOnHand;
    this.varietyList = varietyList;
    this.viewPager = viewPager;
  }

  /**
   * Implements the ViewBinding contract. The return type narrows View to NestedScrollView, so
   * callers get the root's real type without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. Passing null means the inflater cannot use a parent to build
   * the root's layout params, and nothing is attached. The caller must add getRoot() to a
   * hierarchy, for example as an activity's content view.
   */
  @NonNull
  public static ContentProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Main factory. parent may be null only when attachToParent is false; the attach branch below
   * calls addView on it directly.
   */
  @NonNull
  public static ContentProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller wants attaching. Handing parent to
    // the inflater still lets it create layout params for the root from the parent's type. The
    // attach is then done by hand below, so that root is the inflated layout's own top view and
    // not the parent. bind needs that, because it casts root to NestedScrollView.
    View root = inflater.inflate(R.layout.content_product_detail, parent, false);
    // Manual attach after inflation. With attachToParent true and a null parent, the addView call
    // throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen after any attach, but they search from root, so attaching does not change
    // which views are found.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, not only one produced by inflate. rootView must
   * be the layout's NestedScrollView top view, and every required id must exist somewhere beneath
   * it. Otherwise bind throws instead of returning a partial binding. It returns a new binding on
   * each call and keeps no cache.
   */
  @NonNull
  public static ContentProductDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it stays in scope after a break, where it tells the
    // error path which lookup failed.
    int id;
    // Labeled block used as a forward jump. The block's only normal exit is the return at its end,
    // so leaving it any other way means a break, and control falls through to the error code after
    // it.
    missingId: {
      // Each step sets id before the lookup, not after. When a lookup fails and breaks, id then
      // holds that view's resource id.
      id = R.id.add_note;
      // findChildViewById returns a value typed by the assignment target, so this line also checks
      // the found view's class. A view with this id of an unrelated class causes a
      // ClassCastException here rather than a null and a break.
      Button addNote = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id was found under rootView. The break skips every
      // later lookup, so only the first missing view is reported.
      if (addNote == null) {
        break missingId;
      }

      // Lookups run in the same order as the constructor parameters. If several views are missing,
      // the one reported is whichever comes first in this sequence. For example, if both
      // add_substitution and view_pager are absent, the error names add_substitution.
      id = R.id.add_substitution;
      MaterialButton addSubstitution = ViewBindings.findChildViewById(rootView, id);
      if (addSubstitution == null) {
        break missingId;
      }

      id = R.id.add_to_list;
      Button addToList = ViewBindings.findChildViewById(rootView, id);
      if (addToList == null) {
        break missingId;
      }

      id = R.id.add_to_list_progress;
      ProgressBar addToListProgress = ViewBindings.findChildViewById(rootView, id);
      if (addToListProgress == null) {
        break missingId;
      }

      id = R.id.call_out;
      TextView callOut = ViewBindings.findChildViewById(rootView, id);
      if (callOut == null) {
        break missingId;
      }

      id = R.id.change_substitution;
      MaterialButton changeSubstitution = ViewBindings.findChildViewById(rootView, id);
      if (changeSubstitution == null) {
        break missingId;
      }

      id = R.id.clear_substitution;
      MaterialButton clearSubstitution = ViewBindings.findChildViewById(rootView, id);
      if (clearSubstitution == null) {
        break missingId;
      }

      // Same pattern with a Material component type. The view with this id must be a
      // CircularProgressIndicator or a subclass; a plain ProgressBar with this id would fail the
      // cast.
      id = R.id.clippable_circular_progress_indicator;
      CircularProgressIndicator clippableCircularProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (clippableCircularProgressIndicator == null) {
        break missingId;
      }

      id = R.id.coupon_clip;
      Button couponClip = ViewBindings.findChildViewById(rootView, id);
      if (couponClip == null) {
        break missingId;
      }

      id = R.id.coupon_clipped;
      Button couponClipped = ViewBindings.findChildViewById(rootView, id);
      if (couponClipped == null) {
        break missingId;
      }

      id = R.id.coupon_date;
      TextView couponDate = ViewBindings.findChildViewById(rootView, id);
      if (couponDate == null) {
        break missingId;
      }

      id = R.id.coupon_description;
      TextView couponDescription = ViewBindings.findChildViewById(rootView, id);
      if (couponDescription == null) {
        break missingId;
      }

      id = R.id.coupon_name;
      TextView couponName = ViewBindings.findChildViewById(rootView, id);
      if (couponName == null) {
        break missingId;
      }

      id = R.id.delete_note;
      ImageView deleteNote = ViewBindings.findChildViewById(rootView, id);
      if (deleteNote == null) {
        break missingId;
      }

      id = R.id.desc_less;
      TextView descLess = ViewBindings.findChildViewById(rootView, id);
      if (descLess == null) {
        break missingId;
      }

      id = R.id.desc_more;
      TextView descMore = ViewBindings.findChildViewById(rootView, id);
      if (descMore == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.directions;
      TextView directions = ViewBindings.findChildViewById(rootView, id);
      if (directions == null) {
        break missingId;
      }

      // Typed as AppCompatImageView, a subclass of ImageView, so a plain ImageView with this id
      // would fail the cast even though ImageView fields elsewhere accept it.
      id = R.id.favorite;
      AppCompatImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.fulfillment_notification_container;
      LinearLayout fulfillmentNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (fulfillmentNotificationContainer == null) {
        break missingId;
      }

      id = R.id.fulfillment_notification_image;
      ImageView fulfillmentNotificationImage = ViewBindings.findChildViewById(rootView, id);
      if (fulfillmentNotificationImage == null) {
        break missingId;
      }

      id = R.id.fulfillment_notification_text;
      TextView fulfillmentNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (fulfillmentNotificationText == null) {
        break missingId;
      }

      id = R.id.imageView13;
      AppCompatImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.img_clippable_check;
      ImageView imgClippableCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgClippableCheck == null) {
        break missingId;
      }

      id = R.id.img_clippable_offer_tag;
      ImageView imgClippableOfferTag = ViewBindings.findChildViewById(rootView, id);
      if (imgClippableOfferTag == null) {
        break missingId;
      }

      id = R.id.img_offer_check;
      ImageView imgOfferCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgOfferCheck == null) {
        break missingId;
      }

      id = R.id.img_offer_tag;
      ImageView imgOfferTag = ViewBindings.findChildViewById(rootView, id);
      if (imgOfferTag == null) {
        break missingId;
      }

      // The view with id indicator must be an instance of CirclePageIndicator for this assignment
      // to succeed.
      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ingredients;
      TextView ingredients = ViewBindings.findChildViewById(rootView, id);
      if (ingredients == null) {
        break missingId;
      }

      id = R.id.l_clipped_coupon;
      LinearLayout lClippedCoupon = ViewBindings.findChildViewById(rootView, id);
      if (lClippedCoupon == null) {
        break missingId;
      }

      id = R.id.l_description;
      LinearLayout lDescription = ViewBindings.findChildViewById(rootView, id);
      if (lDescription == null) {
        break missingId;
      }

      id = R.id.l_directions;
      LinearLayout lDirections = ViewBindings.findChildViewById(rootView, id);
      if (lDirections == null) {
        break missingId;
      }

      id = R.id.l_ingredients;
      LinearLayout lIngredients = ViewBindings.findChildViewById(rootView, id);
      if (lIngredients == null) {
        break missingId;
      }

      id = R.id.l_location;
      LinearLayout lLocation = ViewBindings.findChildViewById(rootView, id);
      if (lLocation == null) {
        break missingId;
      }

      id = R.id.l_nutrition;
      LinearLayout lNutrition = ViewBindings.findChildViewById(rootView, id);
      if (lNutrition == null) {
        break missingId;
      }

      id = R.id.l_qty;
      LinearLayout lQty = ViewBindings.findChildViewById(rootView, id);
      if (lQty == null) {
        break missingId;
      }

      id = R.id.l_quantity_on_hand;
      LinearLayout lQuantityOnHand = ViewBindings.findChildViewById(rootView, id);
      if (lQuantityOnHand == null) {
        break missingId;
      }

      id = R.id.l_sale_price_date;
      LinearLayout lSalePriceDate = ViewBindings.findChildViewById(rootView, id);
      if (lSalePriceDate == null) {
        break missingId;
      }

      id = R.id.l_substitution;
      LinearLayout lSubstitution = ViewBindings.findChildViewById(rootView, id);
      if (lSubstitution == null) {
        break missingId;
      }

      id = R.id.l_upsell;
      LinearLayout lUpsell = ViewBindings.findChildViewById(rootView, id);
      if (lUpsell == null) {
        break missingId;
      }

      id = R.id.l_varieties;
      LinearLayout lVarieties = ViewBindings.findChildViewById(rootView, id);
      if (lVarieties == null) {
        break missingId;
      }

      id = R.id.ll_clippable_offer_proximity;
      LinearLayout llClippableOfferProximity = ViewBindings.findChildViewById(rootView, id);
      if (llClippableOfferProximity == null) {
        break missingId;
      }

      id = R.id.ll_offer_proximity;
      LinearLayout llOfferProximity = ViewBindings.findChildViewById(rootView, id);
      if (llOfferProximity == null) {
        break missingId;
      }

      id = R.id.ll_shelf_tags_icons;
      LinearLayout llShelfTagsIcons = ViewBindings.findChildViewById(rootView, id);
      if (llShelfTagsIcons == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.materialTextView2;
      MaterialTextView materialTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView2 == null) {
        break missingId;
      }

      // Last lookup before the root cast. A missing view up to this point still gives the
      // missing-id error, not a cast error.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // No lookup or null check is needed, because this field is the root itself and rootView is
      // non-null. If the root is not a NestedScrollView, this cast throws ClassCastException. That
      // happens only when every lookup above succeeded, since a failed lookup breaks out first.
      // The cast sits here because nestedScrollView's parameter slot falls between name and
      // noteSaveButton.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      // Lookups resume after the root cast, in the same pattern as before.
      id = R.id.note_save_button;
      MaterialButton noteSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (noteSaveButton == null) {
        break missingId;
      }

      id = R.id.notes;
      EditText notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.notes_field;
      // Typed as ConstraintLayout, so the layout element with id notes_field must be that class or
      // a subclass.
      ConstraintLayout notesField = ViewBindings.findChildViewById(rootView, id);
      if (notesField == null) {
        break missingId;
      }

      id = R.id.notify;
      ImageView notify = ViewBindings.findChildViewById(rootView, id);
      if (notify == null) {
        break missingId;
      }

      id = R.id.notifycontainer;
      LinearLayout notifycontainer = ViewBindings.findChildViewById(rootView, id);
      if (notifycontainer == null) {
        break missingId;
      }

      id = R.id.notifytext;
      TextView notifytext = ViewBindings.findChildViewById(rootView, id);
      if (notifytext == null) {
        break missingId;
      }

      id = R.id.offer_circular_progress_indicator;
      CircularProgressIndicator offerCircularProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (offerCircularProgressIndicator == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_note;
      TextView priceNote = ViewBindings.findChildViewById(rootView, id);
      if (priceNote == null) {
        break missingId;
      }

      id = R.id.price_size;
      LinearLayout priceSize = ViewBindings.findChildViewById(rootView, id);
      if (priceSize == null) {
        break missingId;
      }

      // RecyclerView lookups behave like the others. The list is found but left empty and without
      // an adapter here.
      id = R.id.products_collection;
      RecyclerView productsCollection = ViewBindings.findChildViewById(rootView, id);
      if (productsCollection == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.qty;
      TextView qty = ViewBindings.findChildViewById(rootView, id);
      if (qty == null) {
        break missingId;
      }

      id = R.id.qty_layout;
      // qtyLayout and the qty_layout_* views that follow are each looked up from rootView, not
      // from qtyLayout. Their position in the tree therefore does not affect this step, only
      // whether each id exists under rootView.
      RelativeLayout qtyLayout = ViewBindings.findChildViewById(rootView, id);
      if (qtyLayout == null) {
        break missingId;
      }

      id = R.id.qty_layout_add;
      AppCompatImageView qtyLayoutAdd = ViewBindings.findChildViewById(rootView, id);
      if (qtyLayoutAdd == null) {
        break missingId;
      }

      id = R.id.qty_layout_progress;
      ProgressBar qtyLayoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (qtyLayoutProgress == null) {
        break missingId;
      }

      id = R.id.qty_layout_qty;
      TextView qtyLayoutQty = ViewBindings.findChildViewById(rootView, id);
      if (qtyLayoutQty == null) {
        break missingId;
      }

      id = R.id.qty_layout_qty_lbl;
      TextView qtyLayoutQtyLbl = ViewBindings.findChildViewById(rootView, id);
      if (qtyLayoutQtyLbl == null) {
        break missingId;
      }

      id = R.id.qty_layout_qty_text;
      LinearLayout qtyLayoutQtyText = ViewBindings.findChildViewById(rootView, id);
      if (qtyLayoutQtyText == null) {
        break missingId;
      }

      id = R.id.qty_layout_remove;
      LinearLayout qtyLayoutRemove = ViewBindings.findChildViewById(rootView, id);
      if (qtyLayoutRemove == null) {
        break missingId;
      }

      id = R.id.qty_layout_subtract;
      AppCompatImageView qtyLayoutSubtract = ViewBindings.findChildViewById(rootView, id);
      if (qtyLayoutSubtract == null) {
        break missingId;
      }

      id = R.id.qty_lbl;
      TextView qtyLbl = ViewBindings.findChildViewById(rootView, id);
      if (qtyLbl == null) {
        break missingId;
      }

      id = R.id.qty_size_ratio_desc;
      TextView qtySizeRatioDesc = ViewBindings.findChildViewById(rootView, id);
      if (qtySizeRatioDesc == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rl_clippable_circular_indicator;
      RelativeLayout rlClippableCircularIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rlClippableCircularIndicator == null) {
        break missingId;
      }

      id = R.id.rl_offer_circular_indicator;
      RelativeLayout rlOfferCircularIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rlOfferCircularIndicator == null) {
        break missingId;
      }

      id = R.id.rl_variety_list;
      RelativeLayout rlVarietyList = ViewBindings.findChildViewById(rootView, id);
      if (rlVarietyList == null) {
        break missingId;
      }

      id = R.id.sale_badge;
      ImageView saleBadge = ViewBindings.findChildViewById(rootView, id);
      if (saleBadge == null) {
        break missingId;
      }

      id = R.id.sale_date;
      TextView saleDate = ViewBindings.findChildViewById(rootView, id);
      if (saleDate == null) {
        break missingId;
      }

      id = R.id.sale_price;
      TextView salePrice = ViewBindings.findChildViewById(rootView, id);
      if (salePrice == null) {
        break missingId;
      }

      id = R.id.select_store;
      TextView selectStore = ViewBindings.findChildViewById(rootView, id);
      if (selectStore == null) {
        break missingId;
      }

      // The three shelf tag icons are separate ids with separate checks. Each must be present, so
      // a layout with fewer than three of them fails here.
      id = R.id.shelf_tag_icon1;
      ImageView shelfTagIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (shelfTagIcon1 == null) {
        break missingId;
      }

      id = R.id.shelf_tag_icon2;
      ImageView shelfTagIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (shelfTagIcon2 == null) {
        break missingId;
      }

      id = R.id.shelf_tag_icon3;
      ImageView shelfTagIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (shelfTagIcon3 == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.sku_upc;
      TextView skuUpc = ViewBindings.findChildViewById(rootView, id);
      if (skuUpc == null) {
        break missingId;
      }

      id = R.id.smart_label;
      LinearLayout smartLabel = ViewBindings.findChildViewById(rootView, id);
      if (smartLabel == null) {
        break missingId;
      }

      // Both substitution containers are ConstraintLayout. Each needs its own id, and either one
      // missing ends the lookup chain.
      id = R.id.specific_substitution;
      ConstraintLayout specificSubstitution = ViewBindings.findChildViewById(rootView, id);
      if (specificSubstitution == null) {
        break missingId;
      }

      id = R.id.specific_substitution_details;
      ConstraintLayout specificSubstitutionDetails = ViewBindings.findChildViewById(rootView, id);
      if (specificSubstitutionDetails == null) {
        break missingId;
      }

      id = R.id.splitter;
      TextView splitter = ViewBindings.findChildViewById(rootView, id);
      if (splitter == null) {
        break missingId;
      }

      id = R.id.substitution;
      TextView substitution = ViewBindings.findChildViewById(rootView, id);
      if (substitution == null) {
        break missingId;
      }

      id = R.id.substitution_product;
      MaterialTextView substitutionProduct = ViewBindings.findChildViewById(rootView, id);
      if (substitutionProduct == null) {
        break missingId;
      }

      id = R.id.tax_label;
      TextView taxLabel = ViewBindings.findChildViewById(rootView, id);
      if (taxLabel == null) {
        break missingId;
      }

      id = R.id.textView55;
      TextView textView55 = ViewBindings.findChildViewById(rootView, id);
      if (textView55 == null) {
        break missingId;
      }

      id = R.id.tv_coupon_claimed;
      TextView tvCouponClaimed = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponClaimed == null) {
        break missingId;
      }

      id = R.id.tv_offer_claimed;
      TextView tvOfferClaimed = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferClaimed == null) {
        break missingId;
      }

      id = R.id.txt_quantity_on_hand;
      TextView txtQuantityOnHand = ViewBindings.findChildViewById(rootView, id);
      if (txtQuantityOnHand == null) {
        break missingId;
      }

      id = R.id.variety_list;
      RecyclerView varietyList = ViewBindings.findChildViewById(rootView, id);
      if (varietyList == null) {
        break missingId;
      }

      // Final lookup. Passing this check means every required view was found and the cast of
      // rootView succeeded, so the constructor below gets only non-null arguments.
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many neighbours share a
      // type, so a swap would still compile and would silently bind, say, price to salePrice.
      // rootView is cast again here; it is the same object already stored in nestedScrollView.
      return new ContentProductDetailBinding((NestedScrollView) rootView, addNote, addSubstitution,
          addToList, addToListProgress, callOut, changeSubstitution, clearSubstitution,
          clippableCircularProgressIndicator, couponClip, couponClipped, couponDate,
          couponDescription, couponName, deleteNote, descLess, descMore, description, directions,
          favorite, fulfillmentNotificationContainer, fulfillmentNotificationImage,
          fulfillmentNotificationText, imageView13, imgClippableCheck, imgClippableOfferTag,
          imgOfferCheck, imgOfferTag, indicator, ingredients, lClippedCoupon, lDescription,
          lDirections, lIngredients, lLocation, lNutrition, lQty, lQuantityOnHand, lSalePriceDate,
          lSubstitution, lUpsell, lVarieties, llClippableOfferProximity, llOfferProximity,
          llShelfTagsIcons, location, materialTextView2, name, nestedScrollView, noteSaveButton,
          notes, notesField, notify, notifycontainer, notifytext, offerCircularProgressIndicator,
          price, priceNote, priceSize, productsCollection, progressBar, qty, qtyLayout, qtyLayoutAdd,
          qtyLayoutProgress, qtyLayoutQty, qtyLayoutQtyLbl, qtyLayoutQtyText, qtyLayoutRemove,
          qtyLayoutSubtract, qtyLbl, qtySizeRatioDesc, relativeLayout,
          rlClippableCircularIndicator, rlOfferCircularIndicator, rlVarietyList, saleBadge, saleDate,
          salePrice, selectStore, shelfTagIcon1, shelfTagIcon2, shelfTagIcon3, size, skuUpc,
          smartLabel, specificSubstitution, specificSubstitutionDetails, splitter, substitution,
          substitutionProduct, taxLabel, textView55, tvCouponClaimed, tvOfferClaimed,
          txtQuantityOnHand, varietyList, viewPager);
    }
    // Reached only through a break, so id holds the resource id of the first view that was not
    // found. getResourceName turns it into the package:type/entry form. For example, if only
    // view_pager is absent, every earlier step succeeds, id is R.id.view_pager at the break, and
    // the name ends in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is an unchecked NullPointerException, not a null return, so callers that might get
    // an incomplete layout must catch it. Only the first missing view is named, even if others are
    // also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
