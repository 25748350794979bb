/*
 * Inflates or wraps the cart_list_item_1_bk layout and exposes its widgets as typed, non-null
 * public fields. This variant has a LinearLayout root, and product is an ordinary child found by
 * ID rather than the root. It also carries views the other cart item binding lacks, such as
 * checkOverlay, remove, textView25 and varieties. Both inflate overloads lead into bind, which
 * looks up each required view in a fixed order. A binding is built only when every lookup
 * succeeds; otherwise an exception names the first missing ID.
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
 * Immutable once built: every field is final, is set once by the private constructor, and that
 * constructor is reachable only through bind.
 */
public final class CartListItem1BkBinding implements ViewBinding {
  /**
   * The layout's outer LinearLayout, returned by getRoot. Unlike the sibling binding, it is
   * distinct from product.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final TextView itemQuantity;

  @NonNull
  public final LinearLayout lCheck;

  @NonNull
  public final LinearLayout lItemQuantity;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView price;

  /**
   * Found by its own ID below the root, so a layout that lacks a product child fails in bind
   * instead of falling back to the root.
   */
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
  public final ImageView qtySubtract;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final TextView selectStore;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView substitution;

  @NonNull
  public final TextView taxLabel;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView varieties;

  /**
   * Private so that every instance comes from bind with all views already verified to be non-null.
   */
  private CartListItem1BkBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
      @NonNull LinearLayout checkOverlay, @NonNull LinearLayout clippableOfferClipped,
      @NonNull TextView clippableOfferName, @NonNull ProgressBar crossProgress,
      @NonNull ImageView image, @NonNull TextView itemQuantity, @NonNull LinearLayout lCheck,
      @NonNull LinearLayout lItemQuantity, @NonNull TextView name, @NonNull TextView note,
      @NonNull TextView price, @NonNull RelativeLayout product, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout qty, @NonNull ImageView qtyAdd, @NonNull TextView qtyLabel,
      @NonNull RelativeLayout qtyMenu, @NonNull ImageView qtyRemove, @NonNull ImageView qtySubtract,
      @NonNull ImageView remove, @NonNull TextView selectStore, @NonNull TextView size,
      @NonNull TextView substitution, @NonNull TextView taxLabel, @NonNull TextView textView25,
      @NonNull TextView varieties) {
    this.rootView = rootView;
    this.check = check;
    this.checkOverlay = checkOverlay;
    this.clippableOfferClipped = clippableOfferClipped;
    this.clippableOfferName = clippableOfferName;
    this.crossProgress = crossProgress;
    this.image = image;
    this.itemQuantity = itemQuantity;
    this.lCheck = lCheck;
    this.lItemQuantity = lItemQuantity;
    this.name = name;
    this.note = note;
    this.price = price;
    this.product = product;
    this.progressBar = progressBar;
    this.qty = qty;
    this.qtyAdd = qtyAdd;
    this.qtyLabel = qtyLabel;
    this.qtyMenu = qtyMenu;
    this.qtyRemove = qtyRemove;
    this.qtySubtract = qtySubtract;
    this.remove = remove;
    this.selectStore = selectStore;
    this.size = size;
    this.substitution = substitution;
    this.taxLabel = taxLabel;
    this.textView25 = textView25;
    this.varieties = varieties;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartListItem1BkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes from the XML are not turned into
    // layout parameters, and the returned view is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartListItem1BkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the item's own root and not the
    // parent. If attachment is requested, it happens through addView afterwards, which throws a
    // NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.cart_list_item_1_bk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartListItem1BkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup either succeeds or breaks out of this block. The id variable is updated first
    // each time, so the error path below knows which ID failed.
    missingId: {
      id = R.id.check;
      // findChildViewById walks the children of rootView and their subtrees, but never matches
      // rootView itself, and returns null when nothing carries the ID.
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

      id = R.id.item_quantity;
      TextView itemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (itemQuantity == null) {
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

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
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

      // The same missing-view check applies here as to every other field. The product ID must
      // appear somewhere beneath the root LinearLayout.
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

      id = R.id.qty_subtract;
      ImageView qtySubtract = ViewBindings.findChildViewById(rootView, id);
      if (qtySubtract == null) {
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

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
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

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.varieties;
      TextView varieties = ViewBindings.findChildViewById(rootView, id);
      if (varieties == null) {
        break missingId;
      }

      // Each lookup succeeded, so every argument is non-null. The cast throws ClassCastException
      // if the view handed to bind is not a LinearLayout.
      return new CartListItem1BkBinding((LinearLayout) rootView, check, checkOverlay,
          clippableOfferClipped, clippableOfferName, crossProgress, image, itemQuantity, lCheck,
          lItemQuantity, name, note, price, product, progressBar, qty, qtyAdd, qtyLabel, qtyMenu,
          qtyRemove, qtySubtract, remove, selectStore, size, substitution, taxLabel, textView25,
          varieties);
    }
    // Example: if check through textView25 are all found but varieties is absent, the break leaves
    // id equal to R.id.varieties. The thrown message then ends with that resource's full name in
    // package:id/varieties form. The exception type is NullPointerException even though no null
    // was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
