/*
 * Binds the views of the product_grid_item_coupon layout, a RelativeLayout root with seven
 * looked-up children, to typed fields. Both inflate overloads inflate the layout and call bind.
 * bind looks up each child in order and throws an exception naming the first missing id. Unlike
 * the other product layouts, the product field is the root view itself.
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

/**
 * Built only through bind, so brand, clip, clippedtext, coupon, coverImage, inCart and name each
 * refer to a found child view.
 */
public final class ProductGridItemCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView brand;

  @NonNull
  public final ImageView clip;

  @NonNull
  public final TextView clippedtext;

  @NonNull
  public final LinearLayout coupon;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView inCart;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout product;

  private ProductGridItemCouponBinding(@NonNull RelativeLayout rootView, @NonNull TextView brand,
      @NonNull ImageView clip, @NonNull TextView clippedtext, @NonNull LinearLayout coupon,
      @NonNull ImageView coverImage, @NonNull ImageView inCart, @NonNull TextView name,
      @NonNull RelativeLayout product) {
    this.rootView = rootView;
    this.brand = brand;
    this.clip = clip;
    this.clippedtext = clippedtext;
    this.coupon = coupon;
    this.coverImage = coverImage;
    this.inCart = inCart;
    this.name = name;
    this.product = product;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGridItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGridItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, then attaches by hand when asked. A true attachToParent
    // with a null parent throws a NullPointerException in addView.
    View root = inflater.inflate(R.layout.product_grid_item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGridItemCouponBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one leaves the block and is reported.
    int id;
    // Each failed lookup breaks to the code after the block with id holding the failing id. The
    // return inside the block is reached only when all seven lookups succeed.
    missingId: {
      id = R.id.brand;
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.clip;
      ImageView clip = ViewBindings.findChildViewById(rootView, id);
      if (clip == null) {
        break missingId;
      }

      id = R.id.clippedtext;
      TextView clippedtext = ViewBindings.findChildViewById(rootView, id);
      if (clippedtext == null) {
        break missingId;
      }

      id = R.id.coupon;
      LinearLayout coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.in_cart;
      ImageView inCart = ViewBindings.findChildViewById(rootView, id);
      if (inCart == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // There is no lookup for R.id.product here. The root is cast and stored, so product and
      // rootView are the same object. A root that is not a RelativeLayout throws a
      // ClassCastException.
      RelativeLayout product = (RelativeLayout) rootView;

      return new ProductGridItemCouponBinding((RelativeLayout) rootView, brand, clip, clippedtext,
          coupon, coverImage, inCart, name, product);
    }
    // Runs only after a break. For example, if brand and clip are found but clippedtext is not, id
    // is R.id.clippedtext and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
