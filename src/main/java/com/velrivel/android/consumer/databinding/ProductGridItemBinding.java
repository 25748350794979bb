/*
 * Inflates the R.layout.product_grid_item layout and holds typed, final references to its root
 * ConstraintLayout and to 52 of its descendant views, each found by resource ID. Callers either
 * pass a LayoutInflater to one of the inflate overloads, which inflate the layout and hand its
 * root to bind, or call bind directly on a view tree inflated elsewhere. bind resolves every ID in
 * a fixed order, stops at the first one that finds no view, and throws with that ID's resource
 * name. An instance therefore exists only when every reference is present. The private constructor
 * only stores what bind found, and getRoot hands back the root view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * A view binding class for the layout file
 * layout/product_grid_item.xml
 * */
public final class ProductGridItemBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout. It is returned by getRoot and also stored a
   * second time as productItem, so both fields refer to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is assigned once in the constructor. Since bind refuses to construct
   * an instance when any lookup returns null, each one is non-null for the life of the binding.
   * The fields are final, so the references cannot be replaced, though the views themselves stay
   * mutable.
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

  @NonNull
  public final TextView callOut;

  /**
   * A Material CircularProgressIndicator, so indicator-specific calls are available without a
   * cast; offerCircularProgressIndicator has the same type.
   */
  @NonNull
  public final CircularProgressIndicator clippableCircularProgressIndicator;

  @NonNull
  public final ImageView coupon;

  @NonNull
  public final ImageView directohome;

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
  public final LinearLayout lCoupon;

  @NonNull
  public final LinearLayout lFavorite;

  @NonNull
  public final LinearLayout lImage;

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
  public final TextView location;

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

  /**
   * Not looked up by ID: bind casts the root itself into this field, so it is the same object as
   * rootView and as getRoot().
   */
  @NonNull
  public final ConstraintLayout productItem;

  /**
   * Typed as LinearLayout, so ProgressBar methods are not available on it; the ProgressBar-typed
   * view is progressBar6.
   */
  @NonNull
  public final LinearLayout progressBar;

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
   * Private, so bind is the only way to create an instance. The parameters are positional and many
   * neighbours share a type, with runs of TextView, ImageView and LinearLayout. Reordering them
   * here without reordering the call in bind still compiles but stores views in the wrong fields.
   */
  private ProductGridItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ad,
      @NonNull TextView add, @NonNull ImageView addMore, @NonNull RelativeLayout bottomMenu,
      @NonNull LinearLayout bottomMenuHover, @NonNull TextView callOut,
      @NonNull CircularProgressIndicator clippableCircularProgressIndicator,
      @NonNull ImageView coupon, @NonNull ImageView directohome, @NonNull TextView disclaimer,
      @NonNull ImageView favorite, @NonNull ImageView image, @NonNull ImageView imgClippableCheck,
      @NonNull ImageView imgClippableOfferTag, @NonNull ImageView imgOfferCheck,
      @NonNull ImageView imgOfferTag, @NonNull LinearLayout lAddMore, @NonNull LinearLayout lCoupon,
      @NonNull LinearLayout lFavorite, @NonNull LinearLayout lImage,
      @NonNull LinearLayout lQuantity, @NonNull LinearLayout lRemove,
      @NonNull LinearLayout lSubtract, @NonNull LinearLayout llClippableOfferProximity,
      @NonNull LinearLayout llOfferProximity, @NonNull LinearLayout llShelfTagsIcons,
      @NonNull TextView location, @NonNull TextView name, @NonNull ImageView notify,
      @NonNull CircularProgressIndicator offerCircularProgressIndicator,
      @NonNull TextView originalPrice, @NonNull RelativeLayout originalPriceSize,
      @NonNull TextView originalSize, @NonNull TextView price,
      @NonNull ConstraintLayout productItem, @NonNull LinearLayout progressBar,
      @NonNull ProgressBar progressBar6, @NonNull TextView qtySize, @NonNull TextView quantity,
      @NonNull ImageView remove, @NonNull RelativeLayout rlClippableCircularIndicator,
      @NonNull RelativeLayout rlOfferCircularIndicator, @NonNull ImageView saleBadge,
      @NonNull TextView selectStore, @NonNull ImageView shelfTagIcon1,
      @NonNull ImageView shelfTagIcon2, @NonNull ImageView shelfTagIcon3,
      @NonNull TextView splitter, @NonNull ImageView subtract, @NonNull LinearLayout subtractMenu,
      @NonNull TextView taxLabel, @NonNull TextView tvCouponClaimed,
      @NonNull TextView tvOfferClaimed) {
    // Plain assignments with no checks; the non-null guarantee comes entirely from the lookups
    // bind performs before this runs.
    this.rootView = rootView;
    this.ad = ad;
    this.add = add;
    this.addMore = addMore;
    this.bottomMenu = bottomMenu;
    this.bottomMenuHover = bottomMenuHover;
    this.callOut = callOut;
    this.clippableCircularProgressIndicator = clippableCircularProgressIndicator;
    this.coupon = coupon;
    this.directohome = directohome;
    this.disclaimer = disclaimer;
    this.favorite = favorite;
    this.image = image;
    this.imgClippableCheck = imgClippableCheck;
    this.imgClippableOfferTag = imgClippableOfferTag;
    this.imgOfferCheck = imgOfferCheck;
    this.imgOfferTag = imgOfferTag;
    this.lAddMore = lAddMore;
    this.lCoupon = lCoupon;
    this.lFavorite = lFavorite;
    this.lImage = lImage;
    this.lQuantity = lQuantity;
    this.lRemove = lRemove;
    this.lSubtract = lSubtract;
    this.llClippableOfferProximity = llClippableOfferProximity;
    this.llOfferProximity = llOfferProximity;
    this.llShelfTagsIcons = llShelfTagsIcons;
    this.location = location;
    this.name = name;
    this.notify = notify;
    this.offerCircularProgressIndicator = offerCircularProgressIndicator;
    this.originalPrice = originalPrice;
    this.originalPriceSize = originalPriceSize;
    this.originalSize = originalSize;
    this.price = price;
    this.productItem = productItem;
    this.progressBar = progressBar;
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
    this.splitter = splitter;
    this.subtract = subtract;
    this.subtractMenu = subtractMenu;
    this.taxLabel = taxLabel;
    this.tvCouponClaimed = tvCouponClaimed;
    this.tvOfferClaimed = tvOfferClaimed;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers get the
   * layout type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, LayoutInflater has no container
   * to build layout parameters from. The root's own layout_width and layout_height attributes are
   * therefore dropped, and the view gets default parameters when it is later added to a container.
   */
  @NonNull
  public static ProductGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and a null
   * parent, the addView call below throws NullPointerException after the layout has already been
   * inflated.
   */
  @NonNull
  public static ProductGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot. With true, LayoutInflater.inflate would return the
    // parent rather than the inflated item, and bind would then search the wrong tree. Passing
    // parent anyway still lets the inflater build layout parameters suited to the parent's type.
    View root = inflater.inflate(R.layout.product_grid_item, parent, false);
    // Attaching by hand after inflation keeps root pointing at the item view while still honouring
    // the caller's request to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so if a lookup fails, the view has already been added to
    // parent when the exception propagates.
    return bind(root);
  }

  /**
   * Looks up every child view in the subtree of rootView. rootView must be a ConstraintLayout
   * whose descendants carry all the expected IDs with matching view types. Each lookup is a
   * separate tree search, 52 in all, so the returned binding is worth keeping rather than calling
   * bind again on the same view.
   */
  @NonNull
  public static ProductGridItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still names the view that was not
    // found, which is what the error message reports.
    int id;
    // Labeled block used as a single exit for every failure. Any null lookup breaks out to the
    // throw after the block, and the only normal way out is the return at its end.
    missingId: {
      id = R.id.ad;
      // ViewBindings.findChildViewById searches the children of rootView and their subtrees,
      // returning null when nothing has this ID. The result is assigned to the declared type
      // without a check, so a view with this ID but a different class fails with
      // ClassCastException here rather than with the missing-view error.
      TextView ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        // The lookups run in a fixed order and stop at the first miss. If both add and price were
        // absent, only add would be reported, because it is checked first.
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

      id = R.id.call_out;
      TextView callOut = ViewBindings.findChildViewById(rootView, id);
      if (callOut == null) {
        break missingId;
      }

      id = R.id.clippable_circular_progress_indicator;
      CircularProgressIndicator clippableCircularProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (clippableCircularProgressIndicator == null) {
        break missingId;
      }

      id = R.id.coupon;
      ImageView coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.directohome;
      ImageView directohome = ViewBindings.findChildViewById(rootView, id);
      if (directohome == null) {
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

      id = R.id.l_coupon;
      LinearLayout lCoupon = ViewBindings.findChildViewById(rootView, id);
      if (lCoupon == null) {
        break missingId;
      }

      id = R.id.l_favorite;
      LinearLayout lFavorite = ViewBindings.findChildViewById(rootView, id);
      if (lFavorite == null) {
        break missingId;
      }

      id = R.id.l_image;
      LinearLayout lImage = ViewBindings.findChildViewById(rootView, id);
      if (lImage == null) {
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

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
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

      // The root is cast rather than searched for. If rootView is not a ConstraintLayout, this
      // throws ClassCastException here, after the 34 earlier lookups have already succeeded.
      ConstraintLayout productItem = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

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

      id = R.id.tv_offer_claimed;
      TextView tvOfferClaimed = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferClaimed == null) {
        // Getting past this check means all 52 lookups found a view.
        break missingId;
      }

      // rootView is cast to ConstraintLayout again for the root field; the earlier cast into
      // productItem has already succeeded, so this one cannot fail. The argument order must match
      // the constructor's parameter list exactly.
      return new ProductGridItemBinding((ConstraintLayout) rootView, ad, add, addMore, bottomMenu,
          bottomMenuHover, callOut, clippableCircularProgressIndicator, coupon, directohome,
          disclaimer, favorite, image, imgClippableCheck, imgClippableOfferTag, imgOfferCheck,
          imgOfferTag, lAddMore, lCoupon, lFavorite, lImage, lQuantity, lRemove, lSubtract,
          llClippableOfferProximity, llOfferProximity, llShelfTagsIcons, location, name, notify,
          offerCircularProgressIndicator, originalPrice, originalPriceSize, originalSize, price,
          productItem, progressBar, progressBar6, qtySize, quantity, remove,
          rlClippableCircularIndicator, rlOfferCircularIndicator, saleBadge, selectStore,
          shelfTagIcon1, shelfTagIcon2, shelfTagIcon3, splitter, subtract, subtractMenu, taxLabel,
          tvCouponClaimed, tvOfferClaimed);
    }
    // Reached only through a break. getResourceName turns the numeric ID back into its full name,
    // in the form package:id/entry, so a failed lookup of R.id.price would produce a message
    // ending in id/price.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException instead of returning null, so callers of bind and inflate never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
