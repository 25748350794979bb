/*
 * Holds direct references to the views of the product_item_default_2 layout, following the same
 * inflate-then-bind path as the default_1 binding but without the lImage and qtySize views. Either
 * inflate overload inflates the layout and hands the root to bind, or a caller passes an existing
 * view to bind directly. bind finds each required child by id, stops at the first missing one with
 * an exception, and otherwise passes all of them to the private constructor. The final fields keep
 * the binding tied to the one view tree it was built from.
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

public final class ProductItemDefault2Binding implements ViewBinding {
  /**
   * The top-level view of the layout, returned by getRoot; bind passes the same cast root for this
   * and for product, so the two fields hold one object.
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
  public final TextView originalPrice;

  @NonNull
  public final LinearLayout originalPriceSize;

  @NonNull
  public final TextView originalSize;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceDisclaimer;

  /**
   * Filled from the root view itself rather than by an id lookup, so it is always the same object
   * as getRoot().
   */
  @NonNull
  public final RelativeLayout product;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final TextView selectStore;

  @NonNull
  public final TextView splitter;

  @NonNull
  public final ImageView subtract;

  /**
   * Called only from bind once every lookup has produced a non-null view, so it just stores the
   * references without checking them again.
   */
  private ProductItemDefault2Binding(@NonNull RelativeLayout rootView, @NonNull TextView ad,
      @NonNull ImageView add, @NonNull ImageView addMore, @NonNull LinearLayout bottomMenu,
      @NonNull LinearLayout bottomMenuHover, @NonNull ImageView coupon,
      @NonNull TextView disclaimer, @NonNull ImageView favorite, @NonNull LinearLayout highlight,
      @NonNull ImageView image, @NonNull LinearLayout lAddMore, @NonNull LinearLayout lQuantity,
      @NonNull LinearLayout lRemove, @NonNull LinearLayout lSubtract, @NonNull TextView name,
      @NonNull TextView originalPrice, @NonNull LinearLayout originalPriceSize,
      @NonNull TextView originalSize, @NonNull TextView price, @NonNull TextView priceDisclaimer,
      @NonNull RelativeLayout product, @NonNull ProgressBar progressBar,
      @NonNull TextView quantity, @NonNull ImageView remove, @NonNull TextView selectStore,
      @NonNull TextView splitter, @NonNull ImageView subtract) {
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
    this.originalPrice = originalPrice;
    this.originalPriceSize = originalPriceSize;
    this.originalSize = originalSize;
    this.price = price;
    this.priceDisclaimer = priceDisclaimer;
    this.product = product;
    this.progressBar = progressBar;
    this.quantity = quantity;
    this.remove = remove;
    this.selectStore = selectStore;
    this.splitter = splitter;
    this.subtract = subtract;
  }

  /**
   * Returns the view that was given to bind, typed as RelativeLayout because bind cast it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no layout params are built from the root's layout_ attributes, and
   * the returned root must be attached by the caller.
   */
  @NonNull
  public static ProductItemDefault2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only supplies layout params during inflation; the root is added to it only when
   * attachToParent is true, and that case needs a non-null parent since addView is called on it.
   */
  @NonNull
  public static ProductItemDefault2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout's own root instead of the
    // parent, and bind then searches under that root.
    View root = inflater.inflate(R.layout.product_item_default_2, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child after inflation; for example inflate(inflater,
      // list, true) appends the item to list and returns the item's binding, not one for list.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs 26 id-based lookups under rootView in a fixed order and stops at the first that returns
   * null; rootView must be a RelativeLayout because it is cast for the root and for product.
   */
  @NonNull
  public static ProductItemDefault2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves this block before the return, so execution reaches the throw below only on a
    // failed lookup, with id holding the id of that lookup.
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

      id = R.id.original_price;
      TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.original_price_size;
      LinearLayout originalPriceSize = ViewBindings.findChildViewById(rootView, id);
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

      // The cast runs after the 20 lookups above, so an earlier missing child is reported first,
      // while a root of another type fails here with a ClassCastException rather than the
      // missing-view message.
      RelativeLayout product = (RelativeLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      // Reached only when all lookups succeeded; rootView is passed both as the root and as
      // product.
      return new ProductItemDefault2Binding((RelativeLayout) rootView, ad, add, addMore, bottomMenu,
          bottomMenuHover, coupon, disclaimer, favorite, highlight, image, lAddMore, lQuantity,
          lRemove, lSubtract, name, originalPrice, originalPriceSize, originalSize, price,
          priceDisclaimer, product, progressBar, quantity, remove, selectStore, splitter, subtract);
    }
    // Converts the id of the failed lookup into its full resource name; since lookups run in the
    // order above, when both quantity and subtract are missing the quantity id is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing child surfaces as a NullPointerException whose message ends with that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
