/*
 * Binds the children of the product_grid_basic layout to typed final fields, so callers reach each
 * view without their own lookups. The inflate methods inflate the layout and pass the root to
 * bind. Callers can also call bind directly on a view that is already inflated. bind resolves each
 * child by ID in a fixed order and calls the private constructor only when every lookup succeeds,
 * so an instance never has a null field.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class ProductGridBasicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addMore;

  @NonNull
  public final LinearLayout bottomMenu;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final LinearLayout highlight;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout lAddMore;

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
  public final TextView originalPrice;

  @NonNull
  public final LinearLayout originalPriceSize;

  @NonNull
  public final TextView originalSize;

  @NonNull
  public final TextView price;

  /**
   * bind does not look this up by ID; it casts the root itself, so product and rootView refer to
   * one view.
   */
  @NonNull
  public final RelativeLayout product;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final TextView splitter;

  @NonNull
  public final ImageView subtract;

  /**
   * The constructor is private, so bind is the only way to build an instance, and bind has already
   * checked every argument for null.
   */
  private ProductGridBasicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addMore,
      @NonNull LinearLayout bottomMenu, @NonNull TextView disclaimer,
      @NonNull LinearLayout highlight, @NonNull ImageView image, @NonNull LinearLayout lAddMore,
      @NonNull LinearLayout lImage, @NonNull LinearLayout lQuantity, @NonNull LinearLayout lRemove,
      @NonNull LinearLayout lSubtract, @NonNull TextView name, @NonNull TextView originalPrice,
      @NonNull LinearLayout originalPriceSize, @NonNull TextView originalSize,
      @NonNull TextView price, @NonNull RelativeLayout product, @NonNull TextView quantity,
      @NonNull ImageView remove, @NonNull TextView splitter, @NonNull ImageView subtract) {
    this.rootView = rootView;
    this.addMore = addMore;
    this.bottomMenu = bottomMenu;
    this.disclaimer = disclaimer;
    this.highlight = highlight;
    this.image = image;
    this.lAddMore = lAddMore;
    this.lImage = lImage;
    this.lQuantity = lQuantity;
    this.lRemove = lRemove;
    this.lSubtract = lSubtract;
    this.name = name;
    this.originalPrice = originalPrice;
    this.originalPriceSize = originalPriceSize;
    this.originalSize = originalSize;
    this.price = price;
    this.product = product;
    this.quantity = quantity;
    this.remove = remove;
    this.splitter = splitter;
    this.subtract = subtract;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attaching off, so the inflated root gets no layout params
   * from any container.
   */
  @NonNull
  public static ProductGridBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGridBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are created for it, but attaching is always
    // false here. LayoutInflater returns the parent instead of the new view when it attaches, and
    // bind needs the new root.
    View root = inflater.inflate(R.layout.product_grid_basic, parent, false);
    // If the flag is true and parent is null, the call below throws a NullPointerException, so
    // attaching needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these IDs. The root must itself be a RelativeLayout, or
   * the cast further down throws ClassCastException.
   */
  @NonNull
  public static ProductGridBasicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup just tried, so breaking out of the labeled block leaves
    // the failing ID ready for the message below. Lookups stop at the first miss: if disclaimer
    // and name were both absent, only disclaimer would be reported, because it is checked first.
    missingId: {
      id = R.id.add_more;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches. Its result is cast to the declared type without a check, so a view
      // of another class under this ID fails with ClassCastException.
      ImageView addMore = ViewBindings.findChildViewById(rootView, id);
      if (addMore == null) {
        break missingId;
      }

      id = R.id.bottom_menu;
      LinearLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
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

      // The root is cast only after the fifteen lookups above succeed, so a missing child is
      // reported before a root of the wrong type is.
      RelativeLayout product = (RelativeLayout) rootView;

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

      // Reached only when every lookup found its view; the root is passed twice, as rootView and
      // as product.
      return new ProductGridBasicBinding((RelativeLayout) rootView, addMore, bottomMenu, disclaimer,
          highlight, image, lAddMore, lImage, lQuantity, lRemove, lSubtract, name, originalPrice,
          originalPriceSize, originalSize, price, product, quantity, remove, splitter, subtract);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
