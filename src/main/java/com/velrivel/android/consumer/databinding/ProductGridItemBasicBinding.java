/*
 * Binds the children of the product_grid_item_basic layout to typed final fields, following the
 * same flow as the basic grid binding. The inflate methods inflate the layout and hand its root to
 * bind, or callers pass an existing view to bind directly. Compared with that binding, this one
 * has lName and lPrice containers and lacks the disclaimer, original price, original size and
 * splitter views. The private constructor runs only after every ID lookup has succeeded.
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

public final class ProductGridItemBasicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addMore;

  @NonNull
  public final LinearLayout bottomMenu;

  @NonNull
  public final LinearLayout highlight;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout lAddMore;

  @NonNull
  public final LinearLayout lImage;

  @NonNull
  public final LinearLayout lName;

  @NonNull
  public final LinearLayout lPrice;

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
   * bind fills this by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final RelativeLayout product;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final ImageView subtract;

  /**
   * The constructor is reachable only through bind, which has already rejected any null view
   * before calling it.
   */
  private ProductGridItemBasicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addMore,
      @NonNull LinearLayout bottomMenu, @NonNull LinearLayout highlight, @NonNull ImageView image,
      @NonNull LinearLayout lAddMore, @NonNull LinearLayout lImage, @NonNull LinearLayout lName,
      @NonNull LinearLayout lPrice, @NonNull LinearLayout lQuantity, @NonNull LinearLayout lRemove,
      @NonNull LinearLayout lSubtract, @NonNull TextView name, @NonNull TextView price,
      @NonNull RelativeLayout product, @NonNull TextView quantity, @NonNull ImageView remove,
      @NonNull ImageView subtract) {
    this.rootView = rootView;
    this.addMore = addMore;
    this.bottomMenu = bottomMenu;
    this.highlight = highlight;
    this.image = image;
    this.lAddMore = lAddMore;
    this.lImage = lImage;
    this.lName = lName;
    this.lPrice = lPrice;
    this.lQuantity = lQuantity;
    this.lRemove = lRemove;
    this.lSubtract = lSubtract;
    this.name = name;
    this.price = price;
    this.product = product;
    this.quantity = quantity;
    this.remove = remove;
    this.subtract = subtract;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root is inflated without layout params from a
   * container.
   */
  @NonNull
  public static ProductGridItemBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGridItemBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never requested from LayoutInflater, because it would then return parent
    // instead of the inflated view. Passing parent still lets it build matching layout params.
    View root = inflater.inflate(R.layout.product_grid_item_basic, parent, false);
    // Attaching requires a non-null parent; with a null parent this call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout whose descendants carry every ID below; otherwise this
   * throws.
   */
  @NonNull
  public static ProductGridItemBasicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID before the lookup, so a break leaves id naming the first missing
    // view. For example, if l_name and price were both absent, l_name would be reported because it
    // is checked earlier.
    missingId: {
      id = R.id.add_more;
      // Searches only below the root and returns null on no match. The assignment casts without a
      // check, so a view of the wrong class under this ID throws ClassCastException.
      ImageView addMore = ViewBindings.findChildViewById(rootView, id);
      if (addMore == null) {
        break missingId;
      }

      id = R.id.bottom_menu;
      LinearLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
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

      id = R.id.l_name;
      LinearLayout lName = ViewBindings.findChildViewById(rootView, id);
      if (lName == null) {
        break missingId;
      }

      id = R.id.l_price;
      LinearLayout lPrice = ViewBindings.findChildViewById(rootView, id);
      if (lPrice == null) {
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

      // This cast runs only after the thirteen lookups above succeed, so a missing child is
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

      id = R.id.subtract;
      ImageView subtract = ViewBindings.findChildViewById(rootView, id);
      if (subtract == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root appears twice, as rootView and as
      // product.
      return new ProductGridItemBasicBinding((RelativeLayout) rootView, addMore, bottomMenu,
          highlight, image, lAddMore, lImage, lName, lPrice, lQuantity, lRemove, lSubtract, name,
          price, product, quantity, remove, subtract);
    }
    // Converts the failing numeric ID into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout missing any of these IDs never yields a usable binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
