/*
 * Binds the views of the product_grid_item_bk layout to typed fields so callers can reach each
 * child without calling findViewById themselves. Control always ends in bind: both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each of the 33 required
 * children by id in a fixed order and hands them to the private constructor. If any child is
 * absent, no binding is built and bind throws an exception naming the first missing id. All fields
 * are final, so one binding instance stays tied to the one inflated view tree it was built from.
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

/**
 * Instances can only come from bind, so every field below refers to a view that was actually
 * found. The binding does no matching or state keeping beyond holding these references.
 */
public final class ProductGridItemBkBinding implements ViewBinding {
  /**
   * The root of the inflated layout, exposed through getRoot. It is a different view from the
   * product field, which is a child RelativeLayout found by id.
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
  public final LinearLayout lAdd;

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
  public final TextView name;

  @NonNull
  public final ImageView notify;

  @NonNull
  public final TextView originalPrice;

  /**
   * A RelativeLayout container, not a TextView, even though its name sits next to the
   * originalPrice and originalSize text fields.
   */
  @NonNull
  public final RelativeLayout originalPriceSize;

  @NonNull
  public final TextView originalSize;

  @NonNull
  public final TextView price;

  @NonNull
  public final RelativeLayout product;

  /**
   * The ProgressBar widget found under id progress_bar.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * A LinearLayout found under id progressBar, not a ProgressBar. Keep it apart from the
   * progressBar field above, which holds a different view with a different id.
   */
  @NonNull
  public final LinearLayout progressBar1;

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

  @NonNull
  public final TextView taxLabel;

  /**
   * Private, so bind is the only caller. It passes arguments in the same order as the field list,
   * and every argument has already been checked for null.
   */
  private ProductGridItemBkBinding(@NonNull RelativeLayout rootView, @NonNull TextView ad,
      @NonNull ImageView add, @NonNull ImageView addMore, @NonNull LinearLayout bottomMenu,
      @NonNull LinearLayout bottomMenuHover, @NonNull ImageView coupon,
      @NonNull TextView disclaimer, @NonNull ImageView favorite, @NonNull LinearLayout highlight,
      @NonNull ImageView image, @NonNull LinearLayout lAdd, @NonNull LinearLayout lAddMore,
      @NonNull LinearLayout lCoupon, @NonNull LinearLayout lFavorite, @NonNull LinearLayout lImage,
      @NonNull LinearLayout lQuantity, @NonNull LinearLayout lRemove,
      @NonNull LinearLayout lSubtract, @NonNull TextView name, @NonNull ImageView notify,
      @NonNull TextView originalPrice, @NonNull RelativeLayout originalPriceSize,
      @NonNull TextView originalSize, @NonNull TextView price, @NonNull RelativeLayout product,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout progressBar1,
      @NonNull TextView quantity, @NonNull ImageView remove, @NonNull TextView selectStore,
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
    this.lAdd = lAdd;
    this.lAddMore = lAddMore;
    this.lCoupon = lCoupon;
    this.lFavorite = lFavorite;
    this.lImage = lImage;
    this.lQuantity = lQuantity;
    this.lRemove = lRemove;
    this.lSubtract = lSubtract;
    this.name = name;
    this.notify = notify;
    this.originalPrice = originalPrice;
    this.originalPriceSize = originalPriceSize;
    this.originalSize = originalSize;
    this.price = price;
    this.product = product;
    this.progressBar = progressBar;
    this.progressBar1 = progressBar1;
    this.quantity = quantity;
    this.remove = remove;
    this.selectStore = selectStore;
    this.splitter = splitter;
    this.subtract = subtract;
    this.taxLabel = taxLabel;
  }

  /**
   * The return type is narrowed to RelativeLayout, so callers get the root's concrete type without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * until someone adds it to one.
   */
  @NonNull
  public static ProductGridItemBkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGridItemBkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params can be resolved against it, but
    // attachToRoot is always false. Attaching happens in the next step instead, which lets inflate
    // return the root itself and pass it to bind.
    View root = inflater.inflate(R.layout.product_grid_item_bk, parent, false);
    // If attachToParent is true, parent must be non-null, or this call throws a
    // NullPointerException. With the default false, a null parent is fine.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that has these ids under rootView, not only on one produced by inflate.
   * The root itself must be a RelativeLayout, because it is cast to that type only after all
   * lookups succeed.
   */
  @NonNull
  public static ProductGridItemBkBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one leaves the block and is reported.
    int id;
    // The labeled block acts as an early exit. Each failed lookup breaks out, and control falls
    // through to the error code below with id still holding the id that failed. If all lookups
    // succeed, the return inside the block is reached and the code after the block never runs.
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

      id = R.id.l_add;
      LinearLayout lAdd = ViewBindings.findChildViewById(rootView, id);
      if (lAdd == null) {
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

      id = R.id.product;
      RelativeLayout product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The id progressBar differs from progress_bar used just above, and it resolves to a
      // LinearLayout.
      id = R.id.progressBar;
      LinearLayout progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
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

      id = R.id.tax_label;
      TextView taxLabel = ViewBindings.findChildViewById(rootView, id);
      if (taxLabel == null) {
        break missingId;
      }

      // Each local variable reaching this point is non-null. The cast to RelativeLayout is the
      // only step left that can fail, and it throws a ClassCastException rather than the
      // missing-view error.
      return new ProductGridItemBkBinding((RelativeLayout) rootView, ad, add, addMore, bottomMenu,
          bottomMenuHover, coupon, disclaimer, favorite, highlight, image, lAdd, lAddMore, lCoupon,
          lFavorite, lImage, lQuantity, lRemove, lSubtract, name, notify, originalPrice,
          originalPriceSize, originalSize, price, product, progressBar, progressBar1, quantity,
          remove, selectStore, splitter, subtract, taxLabel);
    }
    // id is the first id whose lookup returned null. For example, if every view through lSubtract
    // is found but R.id.name is not, the lookups stop at name. The message then ends with the
    // package-qualified resource name of that id, and the lookups after it are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
