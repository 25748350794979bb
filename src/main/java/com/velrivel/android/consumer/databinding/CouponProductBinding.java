/*
 * Holds typed references to the twenty views of the coupon_product layout, whose RelativeLayout
 * root is also exposed as product. The static inflate methods build the tree and pass it to bind.
 * bind searches for nineteen children by id, in declaration order, and calls the private
 * constructor only after all are found. A missing child ends the call with a NullPointerException
 * naming its id. A wrongly typed child ends it with ClassCastException.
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

public final class CouponProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionMenu;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView addMore;

  /**
   * The only ImageView here without a matching l_ container among the bound ids. The other four
   * ImageViews, add, addMore, remove and subtract, each have one.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout lAdd;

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

  /**
   * A plain LinearLayout, bound separately from progressBar. Both are required, so removing either
   * from the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout loadingOverlay;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  /**
   * Same object as rootView. It is filled by a cast in bind, not by an id lookup.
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
  public final ImageView subtract;

  /**
   * Private, so bind is the only way to get an instance. The nineteen child parameters plus
   * product must arrive in exactly this order.
   */
  private CouponProductBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionMenu, @NonNull ImageView add, @NonNull ImageView addMore,
      @NonNull ImageView image, @NonNull LinearLayout lAdd, @NonNull LinearLayout lAddMore,
      @NonNull LinearLayout lImage, @NonNull LinearLayout lName, @NonNull LinearLayout lPrice,
      @NonNull LinearLayout lQuantity, @NonNull LinearLayout lRemove,
      @NonNull LinearLayout lSubtract, @NonNull LinearLayout loadingOverlay, @NonNull TextView name,
      @NonNull TextView price, @NonNull RelativeLayout product, @NonNull ProgressBar progressBar,
      @NonNull TextView quantity, @NonNull ImageView remove, @NonNull ImageView subtract) {
    this.rootView = rootView;
    this.actionMenu = actionMenu;
    this.add = add;
    this.addMore = addMore;
    this.image = image;
    this.lAdd = lAdd;
    this.lAddMore = lAddMore;
    this.lImage = lImage;
    this.lName = lName;
    this.lPrice = lPrice;
    this.lQuantity = lQuantity;
    this.lRemove = lRemove;
    this.lSubtract = lSubtract;
    this.loadingOverlay = loadingOverlay;
    this.name = name;
    this.price = price;
    this.product = product;
    this.progressBar = progressBar;
    this.quantity = quantity;
    this.remove = remove;
    this.subtract = subtract;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent. The root is neither attached nor given
    // parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params. The false keeps attaching under
    // this method's control.
    View root = inflater.inflate(R.layout.coupon_product, parent, false);
    if (attachToParent) {
      // Attaches after inflating and before binding, so bind sees the same tree either way.
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponProductBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id first. A break therefore carries the id of the first missing view,
    // from action_menu through subtract, to the code after the block.
    missingId: {
      id = R.id.action_menu;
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
      // Typed by inference from the variable. A view with this id that is not an ImageView raises
      // ClassCastException here rather than the missing-view exception.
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

      // The cast is placed in declaration order among the lookups. A root that is not a
      // RelativeLayout fails only after action_menu through price have been found.
      RelativeLayout product = (RelativeLayout) rootView;

      id = R.id.progress_bar;
      // Must be a ProgressBar or a subclass of it. Any other view type with this id fails the
      // inferred cast.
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

      id = R.id.subtract;
      ImageView subtract = ViewBindings.findChildViewById(rootView, id);
      if (subtract == null) {
        break missingId;
      }

      // Arguments are positional and many are LinearLayouts in a row. Swapping, say, lAdd and
      // lAddMore would compile but leave each field pointing at the other view.
      return new CouponProductBinding((RelativeLayout) rootView, actionMenu, add, addMore, image,
          lAdd, lAddMore, lImage, lName, lPrice, lQuantity, lRemove, lSubtract, loadingOverlay,
          name, price, product, progressBar, quantity, remove, subtract);
    }
    // getResourceName yields package:type/entry, which makes the message name the precise missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
