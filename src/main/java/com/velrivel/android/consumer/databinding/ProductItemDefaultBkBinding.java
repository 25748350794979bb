/*
 * Binds the views of the product_item_default_bk layout to typed fields, so callers can reach each
 * child without their own findViewById calls. Either inflate overload inflates the layout and
 * hands its root to bind. bind looks up every required child by id in a fixed order, stops at the
 * first one that is missing, and turns that id into a resource name for the exception. A
 * successful bind passes the root and all found views to the private constructor, which only
 * stores them; nothing here changes the fields afterwards. The root must be a RelativeLayout,
 * because bind casts it both for the root field and for product.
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

public final class ProductItemDefaultBkBinding implements ViewBinding {
  /**
   * The same object is also stored in product, since bind passes the cast root for both; getRoot
   * returns it for the ViewBinding contract.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ad;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView addMore;

  @NonNull
  public final LinearLayout bottomMenu;

  @NonNull
  public final LinearLayout bottomMenuHover;

  @NonNull
  public final ImageView coupon;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final LinearLayout highlight;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout lAddMore;

  @NonNull
  public final LinearLayout lQuantity;

  @NonNull
  public final LinearLayout lRemove;

  @NonNull
  public final LinearLayout lSubtract;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView notify;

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
   * Not found by id: it is the root view itself, so changes to product's visibility or layout act
   * on the whole item, just as changes through getRoot would.
   */
  @NonNull
  public final RelativeLayout product;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView qtySize;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final TextView selectStore;

  @NonNull
  public final TextView sizeRatioDesc;

  @NonNull
  public final TextView splitter;

  @NonNull
  public final ImageView subtract;

  @NonNull
  public final TextView taxLabel;

  /**
   * Only assigns; all lookups and null checks happen in bind, its sole caller, so every argument
   * arrives non-null. Parameter order must match the argument list in bind, since many parameters
   * share a type and a swap would compile but wire the wrong view.
   */
  private ProductItemDefaultBkBinding(@NonNull RelativeLayout rootView, @NonNull TextView ad,
      @NonNull ImageView add, @NonNull ImageView addMore, @NonNull LinearLayout bottomMenu,
      @NonNull LinearLayout bottomMenuHover, @NonNull ImageView coupon,
      @NonNull TextView disclaimer, @NonNull ImageView favorite, @NonNull LinearLayout highlight,
      @NonNull ImageView image, @NonNull LinearLayout lAddMore, @NonNull LinearLayout lQuantity,
      @NonNull LinearLayout lRemove, @NonNull LinearLayout lSubtract, @NonNull TextView name,
      @NonNull ImageView notify, @NonNull TextView originalPrice,
      @NonNull RelativeLayout originalPriceSize, @NonNull TextView originalSize,
      @NonNull TextView price, @NonNull TextView priceDisclaimer, @NonNull RelativeLayout product,
      @NonNull ProgressBar progressBar, @NonNull TextView qtySize, @NonNull TextView quantity,
      @NonNull ImageView remove, @NonNull TextView selectStore, @NonNull TextView sizeRatioDesc,
      @NonNull TextView splitter, @NonNull ImageView subtract, @NonNull TextView taxLabel) {
    this.rootView = rootView;
    this.ad = ad;
    this.add = add;
    this.addMore = addMore;
    this.bottomMenu = bottomMenu;
    this.bottomMenuHover = bottomMenuHover;
    this.coupon = coupon;
    this.disclaimer = disclaimer;
    this.favorite = favorite;
    this.highlight = highlight;
    this.image = image;
    this.lAddMore = lAddMore;
    this.lQuantity = lQuantity;
    this.lRemove = lRemove;
    this.lSubtract = lSubtract;
    this.name = name;
    this.notify = notify;
    this.originalPrice = originalPrice;
    this.originalPriceSize = originalPriceSize;
    this.originalSize = originalSize;
    this.price = price;
    this.priceDisclaimer = priceDisclaimer;
    this.product = product;
    this.progressBar = progressBar;
    this.qtySize = qtySize;
    this.quantity = quantity;
    this.remove = remove;
    this.selectStore = selectStore;
    this.sizeRatioDesc = sizeRatioDesc;
    this.splitter = splitter;
    this.subtract = subtract;
    this.taxLabel = taxLabel;
  }

  /**
   * Returns the bound root typed as RelativeLayout rather than View, so callers can use its layout
   * features without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ProductItemDefaultBkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is then called on
   * it directly.
   */
  @NonNull
  public static ProductItemDefaultBkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from the parent type while leaving attachment to the step below, so the view returned is the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.product_item_default_bk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated view whose hierarchy holds the required ids, such as an item view
   * being rebound; it does not inflate anything. A child found under the right id but of another
   * class fails with a ClassCastException at the assignment, since the lookup's generic return
   * type is cast there.
   */
  @NonNull
  public static ProductItemDefaultBkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Every lookup sets id just before searching, so on break the variable still holds the id that
    // was not found. For example, if coupon is absent, the earlier lookups succeed, id is
    // R.id.coupon when the block is left, and the message ends in a name of the form
    // package:id/coupon; later ids are never checked.
    missingId: {
      id = R.id.ad;
      TextView ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.add_more;
      ImageView addMore = ViewBindings.findChildViewById(rootView, id);
      if (addMore == null) {
        break missingId;
      }

      id = R.id.bottom_menu;
      LinearLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.bottom_menu_hover;
      LinearLayout bottomMenuHover = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuHover == null) {
        break missingId;
      }

      id = R.id.coupon;
      ImageView coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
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

      id = R.id.highlight;
      LinearLayout highlight = ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.l_add_more;
      LinearLayout lAddMore = ViewBindings.findChildViewById(rootView, id);
      if (lAddMore == null) {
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

      id = R.id.priceDisclaimer;
      TextView priceDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (priceDisclaimer == null) {
        break missingId;
      }

      // product reuses the root instead of searching for a child, so id is not updated here, and a
      // root that is not a RelativeLayout surfaces as a ClassCastException rather than a
      // missing-view message.
      RelativeLayout product = (RelativeLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.select_store;
      TextView selectStore = ViewBindings.findChildViewById(rootView, id);
      if (selectStore == null) {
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

      id = R.id.tax_label;
      TextView taxLabel = ViewBindings.findChildViewById(rootView, id);
      if (taxLabel == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, which is what lets all the
      // constructor's parameters be non-null.
      return new ProductItemDefaultBkBinding((RelativeLayout) rootView, ad, add, addMore,
          bottomMenu, bottomMenuHover, coupon, disclaimer, favorite, highlight, image, lAddMore,
          lQuantity, lRemove, lSubtract, name, notify, originalPrice, originalPriceSize,
          originalSize, price, priceDisclaimer, product, progressBar, qtySize, quantity, remove,
          selectStore, sizeRatioDesc, splitter, subtract, taxLabel);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; it throws Resources.NotFoundException if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException, so callers that want to handle a missing
    // view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
