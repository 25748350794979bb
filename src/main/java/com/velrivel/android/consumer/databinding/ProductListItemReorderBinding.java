/*
 * Turns the product_list_item_reorder layout into an object holding typed, non-null references to
 * its views. inflate builds the tree from the layout resource and forwards the root to bind. bind
 * resolves every required child by id, in a fixed sequence, then calls the private constructor. If
 * any id is absent, bind throws, naming the first one it failed to find. Code holding a view
 * already built from this layout can call bind without inflating.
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
 * Only bind creates instances, so any instance a caller receives has every field filled.
 */
public final class ProductListItemReorderBinding implements ViewBinding {
  /**
   * The row's root. getRoot returns it, and the product field holds the same reference.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionMenu;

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
  public final LinearLayout lLastPurchased;

  @NonNull
  public final LinearLayout lName;

  @NonNull
  public final RelativeLayout lPriceSize;

  @NonNull
  public final LinearLayout lQuantity;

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
   * Filled from the root cast, not from a child lookup, so it equals getRoot().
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
  public final TextView salePrice;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView splitter;

  @NonNull
  public final ImageView subtract;

  /**
   * Plain assignment with no validation. It relies on bind having rejected any null before calling
   * it.
   */
  private ProductListItemReorderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionMenu, @NonNull ImageView add, @NonNull ImageView addMore,
      @NonNull ImageView image, @NonNull LinearLayout lAdd, @NonNull LinearLayout lAddMore,
      @NonNull LinearLayout lImage, @NonNull LinearLayout lLastPurchased,
      @NonNull LinearLayout lName, @NonNull RelativeLayout lPriceSize,
      @NonNull LinearLayout lQuantity, @NonNull LinearLayout lRemove,
      @NonNull LinearLayout lSalePrice, @NonNull LinearLayout lSubtract,
      @NonNull TextView lastPurchased, @NonNull LinearLayout loadingOverlay, @NonNull TextView name,
      @NonNull TextView price, @NonNull RelativeLayout product, @NonNull ProgressBar progressBar,
      @NonNull TextView quantity, @NonNull ImageView remove, @NonNull TextView salePrice,
      @NonNull TextView size, @NonNull TextView splitter, @NonNull ImageView subtract) {
    this.rootView = rootView;
    this.actionMenu = actionMenu;
    this.add = add;
    this.addMore = addMore;
    this.image = image;
    this.lAdd = lAdd;
    this.lAddMore = lAddMore;
    this.lImage = lImage;
    this.lLastPurchased = lLastPurchased;
    this.lName = lName;
    this.lPriceSize = lPriceSize;
    this.lQuantity = lQuantity;
    this.lRemove = lRemove;
    this.lSalePrice = lSalePrice;
    this.lSubtract = lSubtract;
    this.lastPurchased = lastPurchased;
    this.loadingOverlay = loadingOverlay;
    this.name = name;
    this.price = price;
    this.product = product;
    this.progressBar = progressBar;
    this.quantity = quantity;
    this.remove = remove;
    this.salePrice = salePrice;
    this.size = size;
    this.splitter = splitter;
    this.subtract = subtract;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListItemReorderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root has no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductListItemReorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only supplies layout params,
    // and the method attaches the view itself below.
    View root = inflater.inflate(R.layout.product_list_item_reorder, parent, false);
    // When this is true, parent must not be null, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a failed bind leaves the view already added to parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout built from this layout, and it must contain every id looked
   * up below.
   */
  @NonNull
  public static ProductListItemReorderBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    // The first lookup is action_menu. If it is absent, the block exits at once with id holding
    // R.id.action_menu, and no later id is checked.
    missingId: {
      id = R.id.action_menu;
      // Returns null when no descendant of rootView carries the id, which sends control to the
      // error path.
      LinearLayout actionMenu = ViewBindings.findChildViewById(rootView, id);
      if (actionMenu == null) {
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

      id = R.id.l_last_purchased;
      LinearLayout lLastPurchased = ViewBindings.findChildViewById(rootView, id);
      if (lLastPurchased == null) {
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

      // The root is cast directly instead of searched for, so id keeps its previous value here. A
      // root of another view type throws ClassCastException at this line.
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

      // Runs only if no lookup broke out. Arguments must line up with the constructor's parameter
      // order; same-typed parameters swapped here would still compile.
      return new ProductListItemReorderBinding((RelativeLayout) rootView, actionMenu, add, addMore,
          image, lAdd, lAddMore, lImage, lLastPurchased, lName, lPriceSize, lQuantity, lRemove,
          lSalePrice, lSubtract, lastPurchased, loadingOverlay, name, price, product, progressBar,
          quantity, remove, salePrice, size, splitter, subtract);
    }
    // Converts the failing id into its resource name so the error identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
