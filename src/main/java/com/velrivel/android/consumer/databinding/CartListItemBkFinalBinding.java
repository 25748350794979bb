/*
 * Wraps one inflated cart list item layout in an object that holds typed references to its root
 * and thirty-one child views, so callers read fields instead of searching the tree each time. Both
 * inflate methods end in bind, and callers can also pass an already inflated view straight to
 * bind. bind looks up every child id in a fixed order and builds the object only when all of them
 * are found. If an id is absent, it throws a NullPointerException naming the first missing id.
 * Every field is final and set once, so a binding stays tied to the one view tree it was built
 * from.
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
 * Implementing ViewBinding lets generic code accept this object and reach its tree through getRoot
 * alone.
 */
public final class CartListItemBkFinalBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as LinearLayout because bind casts
   * the root to that type before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the child that bind found for the id paired with it, and none can be
   * null, because bind creates no instance unless every lookup succeeded.
   */
  @NonNull
  public final ImageView check;

  @NonNull
  public final LinearLayout checkOverlay;

  @NonNull
  public final LinearLayout clippableOfferClipped;

  @NonNull
  public final TextView clippableOfferName;

  @NonNull
  public final ProgressBar crossProgress;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout lCheck;

  @NonNull
  public final LinearLayout lItemQuantity;

  @NonNull
  public final LinearLayout lQuantity;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView notAvailable;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView price;

  @NonNull
  public final RelativeLayout product;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout qty;

  @NonNull
  public final ImageView qtyAdd;

  @NonNull
  public final TextView qtyLabel;

  @NonNull
  public final RelativeLayout qtyMenu;

  @NonNull
  public final ImageView qtyRemove;

  @NonNull
  public final TextView qtySize;

  @NonNull
  public final ImageView qtySubtract;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final TextView salePrice;

  @NonNull
  public final TextView selectStore;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView sizeRatioDesc;

  @NonNull
  public final TextView substitution;

  @NonNull
  public final TextView taxLabel;

  @NonNull
  public final TextView varieties;

  /**
   * Private so that bind is the only way to get an instance, which keeps the non-null guarantee;
   * parameters follow the same order as the fields they are assigned to.
   */
  private CartListItemBkFinalBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
      @NonNull LinearLayout checkOverlay, @NonNull LinearLayout clippableOfferClipped,
      @NonNull TextView clippableOfferName, @NonNull ProgressBar crossProgress,
      @NonNull ImageView image, @NonNull LinearLayout lCheck, @NonNull LinearLayout lItemQuantity,
      @NonNull LinearLayout lQuantity, @NonNull TextView name, @NonNull TextView notAvailable,
      @NonNull TextView note, @NonNull TextView price, @NonNull RelativeLayout product,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout qty, @NonNull ImageView qtyAdd,
      @NonNull TextView qtyLabel, @NonNull RelativeLayout qtyMenu, @NonNull ImageView qtyRemove,
      @NonNull TextView qtySize, @NonNull ImageView qtySubtract, @NonNull TextView quantity,
      @NonNull ImageView remove, @NonNull TextView salePrice, @NonNull TextView selectStore,
      @NonNull TextView size, @NonNull TextView sizeRatioDesc, @NonNull TextView substitution,
      @NonNull TextView taxLabel, @NonNull TextView varieties) {
    this.rootView = rootView;
    this.check = check;
    this.checkOverlay = checkOverlay;
    this.clippableOfferClipped = clippableOfferClipped;
    this.clippableOfferName = clippableOfferName;
    this.crossProgress = crossProgress;
    this.image = image;
    this.lCheck = lCheck;
    this.lItemQuantity = lItemQuantity;
    this.lQuantity = lQuantity;
    this.name = name;
    this.notAvailable = notAvailable;
    this.note = note;
    this.price = price;
    this.product = product;
    this.progressBar = progressBar;
    this.qty = qty;
    this.qtyAdd = qtyAdd;
    this.qtyLabel = qtyLabel;
    this.qtyMenu = qtyMenu;
    this.qtyRemove = qtyRemove;
    this.qtySize = qtySize;
    this.qtySubtract = qtySubtract;
    this.quantity = quantity;
    this.remove = remove;
    this.salePrice = salePrice;
    this.selectStore = selectStore;
    this.size = size;
    this.sizeRatioDesc = sizeRatioDesc;
    this.substitution = substitution;
    this.taxLabel = taxLabel;
    this.varieties = varieties;
  }

  /**
   * Returns the same object that was passed to bind, the top of the tree that callers place in a
   * parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and false, so no parent is used to build the root's layout params and the
   * caller must add the returned root somewhere itself.
   */
  @NonNull
  public static CartListItemBkFinalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartListItemBkFinalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when attaching, so the parent is still used to build the root's
    // layout params while the call returns the inflated root; with true the call would return the
    // parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.cart_list_item_bk_final, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so a layout lacking one of the ids fails at inflation instead
    // of later, when a field is used.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all thirty-one ids, otherwise this throws: a
   * NullPointerException for the first absent id, or a ClassCastException at the constructor call
   * if the root has another type.
   */
  @NonNull
  public static CartListItemBkFinalBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives a break and identifies
    // which lookup failed.
    int id;
    // Any break leaves the block, skips the return and falls through to the throw below; the block
    // ends normally only by returning a complete binding.
    missingId: {
      id = R.id.check;
      // findChildViewById searches the views under rootView and returns null when no view carries
      // the id, which triggers the break.
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.check_overlay;
      LinearLayout checkOverlay = ViewBindings.findChildViewById(rootView, id);
      if (checkOverlay == null) {
        break missingId;
      }

      id = R.id.clippableOfferClipped;
      LinearLayout clippableOfferClipped = ViewBindings.findChildViewById(rootView, id);
      if (clippableOfferClipped == null) {
        break missingId;
      }

      id = R.id.clippableOfferName;
      TextView clippableOfferName = ViewBindings.findChildViewById(rootView, id);
      if (clippableOfferName == null) {
        break missingId;
      }

      // Lookups stop at the first failure, so later ids are never checked: if both cross_progress
      // and image were absent, only cross_progress would be named in the exception.
      id = R.id.cross_progress;
      ProgressBar crossProgress = ViewBindings.findChildViewById(rootView, id);
      if (crossProgress == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.l_check;
      LinearLayout lCheck = ViewBindings.findChildViewById(rootView, id);
      if (lCheck == null) {
        break missingId;
      }

      id = R.id.l_item_quantity;
      LinearLayout lItemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (lItemQuantity == null) {
        break missingId;
      }

      id = R.id.l_quantity;
      LinearLayout lQuantity = ViewBindings.findChildViewById(rootView, id);
      if (lQuantity == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.not_available;
      TextView notAvailable = ViewBindings.findChildViewById(rootView, id);
      if (notAvailable == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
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

      id = R.id.qty;
      RelativeLayout qty = ViewBindings.findChildViewById(rootView, id);
      if (qty == null) {
        break missingId;
      }

      id = R.id.qty_add;
      ImageView qtyAdd = ViewBindings.findChildViewById(rootView, id);
      if (qtyAdd == null) {
        break missingId;
      }

      id = R.id.qty_label;
      TextView qtyLabel = ViewBindings.findChildViewById(rootView, id);
      if (qtyLabel == null) {
        break missingId;
      }

      id = R.id.qty_menu;
      RelativeLayout qtyMenu = ViewBindings.findChildViewById(rootView, id);
      if (qtyMenu == null) {
        break missingId;
      }

      id = R.id.qty_remove;
      ImageView qtyRemove = ViewBindings.findChildViewById(rootView, id);
      if (qtyRemove == null) {
        break missingId;
      }

      id = R.id.qty_size;
      TextView qtySize = ViewBindings.findChildViewById(rootView, id);
      if (qtySize == null) {
        break missingId;
      }

      id = R.id.qty_subtract;
      ImageView qtySubtract = ViewBindings.findChildViewById(rootView, id);
      if (qtySubtract == null) {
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

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.size_ratio_desc;
      TextView sizeRatioDesc = ViewBindings.findChildViewById(rootView, id);
      if (sizeRatioDesc == null) {
        break missingId;
      }

      id = R.id.substitution;
      TextView substitution = ViewBindings.findChildViewById(rootView, id);
      if (substitution == null) {
        break missingId;
      }

      id = R.id.tax_label;
      TextView taxLabel = ViewBindings.findChildViewById(rootView, id);
      if (taxLabel == null) {
        break missingId;
      }

      id = R.id.varieties;
      TextView varieties = ViewBindings.findChildViewById(rootView, id);
      if (varieties == null) {
        break missingId;
      }

      // Many arguments share a type (sixteen are TextView), so two swapped arguments here would
      // still compile but would bind the wrong views to fields; the order must match the
      // constructor's parameters exactly.
      return new CartListItemBkFinalBinding((LinearLayout) rootView, check, checkOverlay,
          clippableOfferClipped, clippableOfferName, crossProgress, image, lCheck, lItemQuantity,
          lQuantity, name, notAvailable, note, price, product, progressBar, qty, qtyAdd, qtyLabel,
          qtyMenu, qtyRemove, qtySize, qtySubtract, quantity, remove, salePrice, selectStore, size,
          sizeRatioDesc, substitution, taxLabel, varieties);
    }
    // id still holds the failed lookup; getResourceName turns it into a name of the form
    // package:id/entry, so a missing note view yields a message ending in id/note.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
