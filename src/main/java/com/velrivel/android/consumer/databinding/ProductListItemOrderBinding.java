/*
 * Turns the product_list_item_order layout into an object holding typed references to its views.
 * inflate builds the view tree from the layout resource and hands the root to bind. bind looks up
 * each required child by id and passes them all to the private constructor. Callers that already
 * hold a view built from this layout call bind directly. Every reference is final and non-null, so
 * code using the object skips its own lookups and null checks. A tree that lacks any required id
 * fails inside bind, not later at first use.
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
 * Instances come only from bind, since the constructor is private. Each one holds the root plus
 * one field per required child, fixed for its lifetime.
 */
public final class ProductListItemOrderBinding implements ViewBinding {
  /**
   * Root of the inflated row, returned by getRoot. The public product field refers to this same
   * object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView addMore;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout lAdd;

  @NonNull
  public final LinearLayout lAddMore;

  @NonNull
  public final LinearLayout lImage;

  @NonNull
  public final LinearLayout lItemQuantity;

  @NonNull
  public final LinearLayout lLastPurchased;

  @NonNull
  public final LinearLayout lMenu;

  @NonNull
  public final LinearLayout lName;

  @NonNull
  public final RelativeLayout lPriceSize;

  @NonNull
  public final RelativeLayout lQty;

  @NonNull
  public final LinearLayout lQuantity;

  @NonNull
  public final LinearLayout lQuantityLabel;

  @NonNull
  public final LinearLayout lRemove;

  @NonNull
  public final LinearLayout lSalePrice;

  @NonNull
  public final LinearLayout lSubtract;

  @NonNull
  public final TextView lastPurchased;

  @NonNull
  public final LinearLayout loadingOverlay;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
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
  public final TextView quantityLabel;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final TextView salePrice;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView splitter;

  @NonNull
  public final ImageView subtract;

  /**
   * Only stores the references, with no checks of its own. bind is its only caller and has already
   * confirmed every argument is non-null.
   */
  private ProductListItemOrderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView add,
      @NonNull ImageView addMore, @NonNull ImageView image, @NonNull LinearLayout lAdd,
      @NonNull LinearLayout lAddMore, @NonNull LinearLayout lImage,
      @NonNull LinearLayout lItemQuantity, @NonNull LinearLayout lLastPurchased,
      @NonNull LinearLayout lMenu, @NonNull LinearLayout lName, @NonNull RelativeLayout lPriceSize,
      @NonNull RelativeLayout lQty, @NonNull LinearLayout lQuantity,
      @NonNull LinearLayout lQuantityLabel, @NonNull LinearLayout lRemove,
      @NonNull LinearLayout lSalePrice, @NonNull LinearLayout lSubtract,
      @NonNull TextView lastPurchased, @NonNull LinearLayout loadingOverlay, @NonNull TextView name,
      @NonNull TextView price, @NonNull RelativeLayout product, @NonNull ProgressBar progressBar,
      @NonNull TextView qtySize, @NonNull TextView quantity, @NonNull TextView quantityLabel,
      @NonNull ImageView remove, @NonNull TextView salePrice, @NonNull TextView size,
      @NonNull TextView splitter, @NonNull ImageView subtract) {
    this.rootView = rootView;
    this.add = add;
    this.addMore = addMore;
    this.image = image;
    this.lAdd = lAdd;
    this.lAddMore = lAddMore;
    this.lImage = lImage;
    this.lItemQuantity = lItemQuantity;
    this.lLastPurchased = lLastPurchased;
    this.lMenu = lMenu;
    this.lName = lName;
    this.lPriceSize = lPriceSize;
    this.lQty = lQty;
    this.lQuantity = lQuantity;
    this.lQuantityLabel = lQuantityLabel;
    this.lRemove = lRemove;
    this.lSalePrice = lSalePrice;
    this.lSubtract = lSubtract;
    this.lastPurchased = lastPurchased;
    this.loadingOverlay = loadingOverlay;
    this.name = name;
    this.price = price;
    this.product = product;
    this.progressBar = progressBar;
    this.qtySize = qtySize;
    this.quantity = quantity;
    this.quantityLabel = quantityLabel;
    this.remove = remove;
    this.salePrice = salePrice;
    this.size = size;
    this.splitter = splitter;
    this.subtract = subtract;
  }

  /**
   * Returns the stored root typed as RelativeLayout, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductListItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachToRoot is forced to false. LayoutInflater then uses the
    // parent only to build layout params for the root, and returns the root itself rather than the
    // parent. Attaching stays under this method's control.
    View root = inflater.inflate(R.layout.product_list_item_order, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is attached before bind runs, so if bind throws, the root is already inside parent.
    return bind(root);
  }

  /**
   * Accepts a view whose tree was built from this layout. rootView must itself be a
   * RelativeLayout, since it is cast below. Every listed id must also exist among its descendants.
   */
  @NonNull
  public static ProductListItemOrderBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so only the first missing id is
    // reported. For example, if add is found but add_more is not, id still holds R.id.add_more
    // when the block is left. The error below then names that view.
    missingId: {
      id = R.id.add;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none matches; that null triggers the break.
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.add_more;
      ImageView addMore = ViewBindings.findChildViewById(rootView, id);
      if (addMore == null) {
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

      id = R.id.l_image;
      LinearLayout lImage = ViewBindings.findChildViewById(rootView, id);
      if (lImage == null) {
        break missingId;
      }

      id = R.id.l_item_quantity;
      LinearLayout lItemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (lItemQuantity == null) {
        break missingId;
      }

      id = R.id.l_last_purchased;
      LinearLayout lLastPurchased = ViewBindings.findChildViewById(rootView, id);
      if (lLastPurchased == null) {
        break missingId;
      }

      id = R.id.l_menu;
      LinearLayout lMenu = ViewBindings.findChildViewById(rootView, id);
      if (lMenu == null) {
        break missingId;
      }

      id = R.id.l_name;
      LinearLayout lName = ViewBindings.findChildViewById(rootView, id);
      if (lName == null) {
        break missingId;
      }

      id = R.id.l_price_size;
      RelativeLayout lPriceSize = ViewBindings.findChildViewById(rootView, id);
      if (lPriceSize == null) {
        break missingId;
      }

      id = R.id.l_qty;
      RelativeLayout lQty = ViewBindings.findChildViewById(rootView, id);
      if (lQty == null) {
        break missingId;
      }

      id = R.id.l_quantity;
      LinearLayout lQuantity = ViewBindings.findChildViewById(rootView, id);
      if (lQuantity == null) {
        break missingId;
      }

      id = R.id.l_quantity_label;
      LinearLayout lQuantityLabel = ViewBindings.findChildViewById(rootView, id);
      if (lQuantityLabel == null) {
        break missingId;
      }

      id = R.id.l_remove;
      LinearLayout lRemove = ViewBindings.findChildViewById(rootView, id);
      if (lRemove == null) {
        break missingId;
      }

      id = R.id.l_sale_price;
      LinearLayout lSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (lSalePrice == null) {
        break missingId;
      }

      id = R.id.l_subtract;
      LinearLayout lSubtract = ViewBindings.findChildViewById(rootView, id);
      if (lSubtract == null) {
        break missingId;
      }

      id = R.id.last_purchased;
      TextView lastPurchased = ViewBindings.findChildViewById(rootView, id);
      if (lastPurchased == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      LinearLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The root itself fills this field, so there is no lookup and id is not updated. A root that
      // is not a RelativeLayout fails here with ClassCastException rather than with the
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

      id = R.id.quantity_label;
      TextView quantityLabel = ViewBindings.findChildViewById(rootView, id);
      if (quantityLabel == null) {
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

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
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

      // Reached only when all lookups succeed. The argument order must match the constructor's
      // parameter order. Many parameters share a type, so a swap would still compile and silently
      // bind the wrong views.
      return new ProductListItemOrderBinding((RelativeLayout) rootView, add, addMore, image, lAdd,
          lAddMore, lImage, lItemQuantity, lLastPurchased, lMenu, lName, lPriceSize, lQty, lQuantity,
          lQuantityLabel, lRemove, lSalePrice, lSubtract, lastPurchased, loadingOverlay, name, price,
          product, progressBar, qtySize, quantity, quantityLabel, remove, salePrice, size, splitter,
          subtract);
    }
    // getResourceName turns the numeric id into its package-qualified name, ending in id/ and the
    // entry name. The message therefore names the view instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException, so callers that catch by type must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
