/*
 * Gives typed access to the views of one inflated product item layout. The inflate methods build
 * the hierarchy from the layout resource and pass its root to bind. bind looks up every required
 * child by ID in a fixed order and stops at the first one it cannot find, throwing an exception
 * that names that ID. When every lookup succeeds, the private constructor stores the root and all
 * found views in final fields, and getRoot hands the root back. Each instance holds references
 * into a single hierarchy and shares no state with other instances.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * So every instance has passed the full set of ID checks, and none of its view fields is null.
 */
public final class ProductItemDefaultBinding implements ViewBinding {
  /**
   * This is the same object that bind received, cast to RelativeLayout. getRoot returns it, and
   * the product field refers to it as well.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is final and is assigned once in the constructor. Callers can keep and
   * reuse these references for the life of the binding instead of calling findViewById again.
   */
  @NonNull
  public final TextView ad;

  @NonNull
  public final TextView add;

  @NonNull
  public final ImageView addMore;

  @NonNull
  public final RelativeLayout bottomMenu;

  @NonNull
  public final LinearLayout bottomMenuHover;

  /**
   * This is a Material Components progress indicator, not a framework ProgressBar. Calls on it
   * therefore follow that library's API.
   */
  @NonNull
  public final CircularProgressIndicator clippableCircularProgressIndicator;

  @NonNull
  public final ImageView coupon;

  @NonNull
  public final ImageView directtohome;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgClippableCheck;

  @NonNull
  public final ImageView imgClippableOfferTag;

  @NonNull
  public final ImageView imgOfferCheck;

  @NonNull
  public final ImageView imgOfferTag;

  @NonNull
  public final LinearLayout lAddMore;

  @NonNull
  public final LinearLayout lDisclaimer;

  @NonNull
  public final LinearLayout lFavorite;

  @NonNull
  public final LinearLayout lQuantity;

  @NonNull
  public final LinearLayout lRemove;

  @NonNull
  public final LinearLayout lSubtract;

  @NonNull
  public final LinearLayout llClippableOfferProximity;

  @NonNull
  public final LinearLayout llOfferProximity;

  @NonNull
  public final LinearLayout llShelfTagsIcons;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView notify;

  @NonNull
  public final CircularProgressIndicator offerCircularProgressIndicator;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final RelativeLayout originalPriceSize;

  @NonNull
  public final TextView originalSize;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceDisclaimer;

  /**
   * Unlike the other view fields, product is not a child found by ID. bind sets it to rootView
   * itself, so product and getRoot() always return the same object.
   */
  @NonNull
  public final RelativeLayout product;

  /**
   * This is a plain framework ProgressBar. It is separate from the two Material circular
   * indicators declared above.
   */
  @NonNull
  public final ProgressBar progressBar6;

  @NonNull
  public final TextView qtySize;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final RelativeLayout rlClippableCircularIndicator;

  @NonNull
  public final RelativeLayout rlOfferCircularIndicator;

  @NonNull
  public final ImageView saleBadge;

  @NonNull
  public final TextView selectStore;

  @NonNull
  public final ImageView shelfTagIcon1;

  @NonNull
  public final ImageView shelfTagIcon2;

  @NonNull
  public final ImageView shelfTagIcon3;

  @NonNull
  public final TextView sizeRatioDesc;

  @NonNull
  public final TextView splitter;

  @NonNull
  public final ImageView subtract;

  @NonNull
  public final LinearLayout subtractMenu;

  @NonNull
  public final TextView taxLabel;

  @NonNull
  public final TextView tvCouponClaimed;

  @NonNull
  public final TextView tvOfferClaimed;

  /**
   * Only bind calls this constructor, after checking every argument for null. The constructor does
   * no checks of its own, so any new caller must meet the same non-null rule. The parameters
   * follow the field order, and rootView and product receive the same object.
   */
  private ProductItemDefaultBinding(@NonNull RelativeLayout rootView, @NonNull TextView ad,
      @NonNull TextView add, @NonNull ImageView addMore, @NonNull RelativeLayout bottomMenu,
      @NonNull LinearLayout bottomMenuHover, @NonNull CircularProgressIndicator clippableCircularProgressIndicator,
      @NonNull ImageView coupon, @NonNull ImageView directtohome, @NonNull TextView disclaimer,
      @NonNull ImageView favorite, @NonNull ImageView image, @NonNull ImageView imgClippableCheck,
      @NonNull ImageView imgClippableOfferTag, @NonNull ImageView imgOfferCheck,
      @NonNull ImageView imgOfferTag, @NonNull LinearLayout lAddMore, @NonNull LinearLayout lDisclaimer,
      @NonNull LinearLayout lFavorite, @NonNull LinearLayout lQuantity, @NonNull LinearLayout lRemove,
      @NonNull LinearLayout lSubtract, @NonNull LinearLayout llClippableOfferProximity,
      @NonNull LinearLayout llOfferProximity, @NonNull LinearLayout llShelfTagsIcons,
      @NonNull TextView name, @NonNull ImageView notify,
      @NonNull CircularProgressIndicator offerCircularProgressIndicator,
      @NonNull TextView originalPrice, @NonNull RelativeLayout originalPriceSize,
      @NonNull TextView originalSize, @NonNull TextView price, @NonNull TextView priceDisclaimer,
      @NonNull RelativeLayout product, @NonNull ProgressBar progressBar6, @NonNull TextView qtySize,
      @NonNull TextView quantity, @NonNull ImageView remove,
      @NonNull RelativeLayout rlClippableCircularIndicator,
      @NonNull RelativeLayout rlOfferCircularIndicator, @NonNull ImageView saleBadge,
      @NonNull TextView selectStore, @NonNull ImageView shelfTagIcon1,
      @NonNull ImageView shelfTagIcon2, @NonNull ImageView shelfTagIcon3,
      @NonNull TextView sizeRatioDesc, @NonNull TextView splitter, @NonNull ImageView subtract,
      @NonNull LinearLayout subtractMenu, @NonNull TextView taxLabel,
      @NonNull TextView tvCouponClaimed, @NonNull TextView tvOfferClaimed) {
    // Each argument is stored as a reference to the live view, so changes made through these
    // fields act on the displayed hierarchy.
    this.rootView = rootView;
    this.ad = ad;
    this.add = add;
    this.addMore = addMore;
    this.bottomMenu = bottomMenu;
    this.bottomMenuHover = bottomMenuHover;
    this.clippableCircularProgressIndicator = clippableCircularProgressIndicator;
    this.coupon = coupon;
    this.directtohome = directtohome;
    this.disclaimer = disclaimer;
    this.favorite = favorite;
    this.image = image;
    this.imgClippableCheck = imgClippableCheck;
    this.imgClippableOfferTag = imgClippableOfferTag;
    this.imgOfferCheck = imgOfferCheck;
    this.imgOfferTag = imgOfferTag;
    this.lAddMore = lAddMore;
    this.lDisclaimer = lDisclaimer;
    this.lFavorite = lFavorite;
    this.lQuantity = lQuantity;
    this.lRemove = lRemove;
    this.lSubtract = lSubtract;
    this.llClippableOfferProximity = llClippableOfferProximity;
    this.llOfferProximity = llOfferProximity;
    this.llShelfTagsIcons = llShelfTagsIcons;
    this.name = name;
    this.notify = notify;
    this.offerCircularProgressIndicator = offerCircularProgressIndicator;
    this.originalPrice = originalPrice;
    this.originalPriceSize = originalPriceSize;
    this.originalSize = originalSize;
    this.price = price;
    this.priceDisclaimer = priceDisclaimer;
    this.product = product;
    this.progressBar6 = progressBar6;
    this.qtySize = qtySize;
    this.quantity = quantity;
    this.remove = remove;
    this.rlClippableCircularIndicator = rlClippableCircularIndicator;
    this.rlOfferCircularIndicator = rlOfferCircularIndicator;
    this.saleBadge = saleBadge;
    this.selectStore = selectStore;
    this.shelfTagIcon1 = shelfTagIcon1;
    this.shelfTagIcon2 = shelfTagIcon2;
    this.shelfTagIcon3 = shelfTagIcon3;
    this.sizeRatioDesc = sizeRatioDesc;
    this.splitter = splitter;
    this.subtract = subtract;
    this.subtractMenu = subtractMenu;
    this.taxLabel = taxLabel;
    this.tvCouponClaimed = tvCouponClaimed;
    this.tvOfferClaimed = tvOfferClaimed;
  }

  /**
   * The return type is narrowed from the interface's View to RelativeLayout. Callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build LayoutParams from. The layout_ attributes
   * on the XML root are then dropped, and the root view is attached nowhere.
   */
  @NonNull
  public static ProductItemDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies LayoutParams for the inflated root even when attachToParent is false.
   * Passing true with a null parent fails at the addView call.
   */
  @NonNull
  public static ProductItemDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always done with attach set to false. When LayoutInflater attaches, it returns
    // the parent rather than the inflated root, and bind needs the layout's own RelativeLayout
    // root.
    View root = inflater.inflate(R.layout.product_item_default, parent, false);
    // The view is attached by hand so the caller still gets the attach behavior they asked for.
    // addView uses the LayoutParams that inflate just created from the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a required view is missing, the exception is thrown after the
    // root has already been added to the parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. Each lookup below searches under rootView, and the
   * later cast to RelativeLayout throws ClassCastException for any other root type.
   */
  @NonNull
  public static ProductItemDefaultBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up. After a break out of the block, it
    // therefore identifies exactly the view that was missing.
    int id;
    // Every failed lookup leaves this labeled block through break missingId. The success path
    // returns from inside the block, so the code after it runs only when a view was not found.
    missingId: {
      // Lookups run in a fixed order and stop at the first null. If several views are missing,
      // only the first in this order is reported. For example, if both ad and price are absent,
      // the message names ad.
      id = R.id.ad;
      // findChildViewById is generic, so the assignment inserts a cast to TextView. A view with
      // this ID but a different type throws ClassCastException here instead of returning null.
      TextView ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.add;
      TextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.add_more;
      ImageView addMore = ViewBindings.findChildViewById(rootView, id);
      if (addMore == null) {
        break missingId;
      }

      id = R.id.bottom_menu;
      RelativeLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.bottom_menu_hover;
      LinearLayout bottomMenuHover = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuHover == null) {
        break missingId;
      }

      id = R.id.clippable_circular_progress_indicator;
      // The cast to CircularProgressIndicator is checked at this assignment. The view with this ID
      // must be that Material class or a subclass.
      CircularProgressIndicator clippableCircularProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (clippableCircularProgressIndicator == null) {
        break missingId;
      }

      id = R.id.coupon;
      ImageView coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.directtohome;
      ImageView directtohome = ViewBindings.findChildViewById(rootView, id);
      if (directtohome == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      id = R.id.l_add_more;
      LinearLayout lAddMore = ViewBindings.findChildViewById(rootView, id);
      if (lAddMore == null) {
        break missingId;
      }

      id = R.id.l_disclaimer;
      LinearLayout lDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (lDisclaimer == null) {
        break missingId;
      }

      id = R.id.l_favorite;
      LinearLayout lFavorite = ViewBindings.findChildViewById(rootView, id);
      if (lFavorite == null) {
        break missingId;
      }

      id = R.id.l_quantity;
      LinearLayout lQuantity = ViewBindings.findChildViewById(rootView, id);
      if (lQuantity == null) {
        break missingId;
      }

      id = R.id.l_remove;
      LinearLayout lRemove = ViewBindings.findChildViewById(rootView, id);
      if (lRemove == null) {
        break missingId;
      }

      id = R.id.l_subtract;
      LinearLayout lSubtract = ViewBindings.findChildViewById(rootView, id);
      if (lSubtract == null) {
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

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.notify;
      ImageView notify = ViewBindings.findChildViewById(rootView, id);
      if (notify == null) {
        break missingId;
      }

      id = R.id.offer_circular_progress_indicator;
      CircularProgressIndicator offerCircularProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (offerCircularProgressIndicator == null) {
        break missingId;
      }

      id = R.id.original_price;
      TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.original_price_size;
      RelativeLayout originalPriceSize = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceSize == null) {
        break missingId;
      }

      id = R.id.original_size;
      TextView originalSize = ViewBindings.findChildViewById(rootView, id);
      if (originalSize == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // This ID is written in camelCase, unlike most others here. The field name matches it as
      // written.
      id = R.id.priceDisclaimer;
      TextView priceDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (priceDisclaimer == null) {
        break missingId;
      }

      // No lookup happens here and id is not changed. A root that is not a RelativeLayout fails
      // with ClassCastException at this line, not through the missing-ID path.
      RelativeLayout product = (RelativeLayout) rootView;

      // Lookups resume after the product assignment. They still use rootView as the search root,
      // not product, although both refer to the same object.
      id = R.id.progressBar6;
      ProgressBar progressBar6 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar6 == null) {
        break missingId;
      }

      id = R.id.qty_size;
      TextView qtySize = ViewBindings.findChildViewById(rootView, id);
      if (qtySize == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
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

      id = R.id.sale_badge;
      ImageView saleBadge = ViewBindings.findChildViewById(rootView, id);
      if (saleBadge == null) {
        break missingId;
      }

      id = R.id.select_store;
      TextView selectStore = ViewBindings.findChildViewById(rootView, id);
      if (selectStore == null) {
        break missingId;
      }

      // The three shelf tag icons are separate required views. Each must be present under its own
      // ID, even if callers hide some of them at runtime.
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

      id = R.id.size_ratio_desc;
      TextView sizeRatioDesc = ViewBindings.findChildViewById(rootView, id);
      if (sizeRatioDesc == null) {
        break missingId;
      }

      id = R.id.splitter;
      TextView splitter = ViewBindings.findChildViewById(rootView, id);
      if (splitter == null) {
        break missingId;
      }

      id = R.id.subtract;
      ImageView subtract = ViewBindings.findChildViewById(rootView, id);
      if (subtract == null) {
        break missingId;
      }

      id = R.id.subtract_menu;
      LinearLayout subtractMenu = ViewBindings.findChildViewById(rootView, id);
      if (subtractMenu == null) {
        break missingId;
      }

      id = R.id.tax_label;
      TextView taxLabel = ViewBindings.findChildViewById(rootView, id);
      if (taxLabel == null) {
        break missingId;
      }

      id = R.id.tv_coupon_claimed;
      TextView tvCouponClaimed = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponClaimed == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return below means every ID checked above
      // resolved to a non-null view of the expected type.
      id = R.id.tv_offer_claimed;
      TextView tvOfferClaimed = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferClaimed == null) {
        break missingId;
      }

      // rootView is passed twice after being cast, once as the root and once as product. Both
      // fields therefore hold the same reference.
      return new ProductItemDefaultBinding((RelativeLayout) rootView, ad, add, addMore,
          bottomMenu, bottomMenuHover, clippableCircularProgressIndicator, coupon, directtohome,
          disclaimer, favorite, image, imgClippableCheck, imgClippableOfferTag, imgOfferCheck,
          imgOfferTag, lAddMore, lDisclaimer, lFavorite, lQuantity, lRemove, lSubtract,
          llClippableOfferProximity, llOfferProximity, llShelfTagsIcons, name, notify,
          offerCircularProgressIndicator, originalPrice, originalPriceSize, originalSize, price,
          priceDisclaimer, product, progressBar6, qtySize, quantity, remove, rlClippableCircularIndicator,
          rlOfferCircularIndicator, saleBadge, selectStore, shelfTagIcon1, shelfTagIcon2,
          shelfTagIcon3, sizeRatioDesc, splitter, subtract, subtractMenu, taxLabel,
          tvCouponClaimed, tvOfferClaimed);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, for example
    // package:id/price. This makes the error readable without looking up the number by hand.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, which keeps the @NonNull return contract.
    // Callers that want to tolerate a missing view must catch NullPointerException, since no null
    // result is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
