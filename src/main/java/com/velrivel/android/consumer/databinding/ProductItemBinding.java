/*
 * Binds the views of the product_item layout to 23 typed child fields plus the RelativeLayout
 * root. The path is inflate, then bind, then the private constructor. bind looks up each required
 * child by id in a fixed order and builds the binding only when all are present. Otherwise it
 * throws an exception naming the first absent id. Its fields match the grid variant's except that
 * this one also has lName, and it lacks the text, coupon, notify and second progress views found
 * there.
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
 * Instances exist only through bind, so each public field refers to a view found under the root.
 * Every field is final, so it cannot be pointed at another view later.
 */
public final class ProductItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView addMore;

  @NonNull
  public final LinearLayout bottomMenu;

  @NonNull
  public final LinearLayout bottomMenuHover;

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
  public final LinearLayout lFavorite;

  @NonNull
  public final LinearLayout lImage;

  /**
   * A LinearLayout container found under id l_name. It is separate from the name TextView field.
   */
  @NonNull
  public final LinearLayout lName;

  @NonNull
  public final LinearLayout lQuantity;

  @NonNull
  public final LinearLayout lRemove;

  @NonNull
  public final LinearLayout lSubtract;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  /**
   * A child RelativeLayout found by id, not the root. getRoot returns a different view.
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
  public final ImageView subtract;

  /**
   * Private, so bind is the only caller. Arguments are matched by position, so the argument order
   * here must stay in step with the call at the end of bind.
   */
  private ProductItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView add,
      @NonNull ImageView addMore, @NonNull LinearLayout bottomMenu,
      @NonNull LinearLayout bottomMenuHover, @NonNull ImageView favorite,
      @NonNull LinearLayout highlight, @NonNull ImageView image, @NonNull LinearLayout lAdd,
      @NonNull LinearLayout lAddMore, @NonNull LinearLayout lFavorite, @NonNull LinearLayout lImage,
      @NonNull LinearLayout lName, @NonNull LinearLayout lQuantity, @NonNull LinearLayout lRemove,
      @NonNull LinearLayout lSubtract, @NonNull TextView name, @NonNull TextView price,
      @NonNull RelativeLayout product, @NonNull ProgressBar progressBar,
      @NonNull TextView quantity, @NonNull ImageView remove, @NonNull TextView selectStore,
      @NonNull ImageView subtract) {
    this.rootView = rootView;
    this.add = add;
    this.addMore = addMore;
    this.bottomMenu = bottomMenu;
    this.bottomMenuHover = bottomMenuHover;
    this.favorite = favorite;
    this.highlight = highlight;
    this.image = image;
    this.lAdd = lAdd;
    this.lAddMore = lAddMore;
    this.lFavorite = lFavorite;
    this.lImage = lImage;
    this.lName = lName;
    this.lQuantity = lQuantity;
    this.lRemove = lRemove;
    this.lSubtract = lSubtract;
    this.name = name;
    this.price = price;
    this.product = product;
    this.progressBar = progressBar;
    this.quantity = quantity;
    this.remove = remove;
    this.selectStore = selectStore;
    this.subtract = subtract;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params, because attachToRoot is false. attachToParent
    // decides whether addView is called afterwards, and it needs a non-null parent when true.
    View root = inflater.inflate(R.layout.product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one leaves the block and is reported.
    int id;
    // id is assigned before each lookup so that, on a break, it names the view that was missing.
    // Lookups after the first failure are skipped.
    missingId: {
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

      id = R.id.l_name;
      LinearLayout lName = ViewBindings.findChildViewById(rootView, id);
      if (lName == null) {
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

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // Found among the descendants of rootView, so the layout needs a separate child with id
      // product besides the root.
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

      id = R.id.subtract;
      ImageView subtract = ViewBindings.findChildViewById(rootView, id);
      if (subtract == null) {
        break missingId;
      }

      // Reached only when all 23 lookups return non-null. The root cast to RelativeLayout can
      // still fail here with a ClassCastException if the root has another type.
      return new ProductItemBinding((RelativeLayout) rootView, add, addMore, bottomMenu,
          bottomMenuHover, favorite, highlight, image, lAdd, lAddMore, lFavorite, lImage, lName,
          lQuantity, lRemove, lSubtract, name, price, product, progressBar, quantity, remove,
          selectStore, subtract);
    }
    // Runs only after a break, with id holding the first missing id. For example, if add is found
    // but add_more is not, the message ends with the resource name for R.id.add_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
