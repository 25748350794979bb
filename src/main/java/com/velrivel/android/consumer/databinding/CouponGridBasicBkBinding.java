/*
 * Wraps one inflated coupon_grid_basic_bk tree and gives typed handles to its views, so callers do
 * not repeat findViewById. Either inflate overload builds the tree and passes it to bind. A caller
 * that already holds an inflated root can call bind directly. bind finds each required child and
 * only then calls the private constructor, so every public field of an instance is non-null.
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

public final class CouponGridBasicBkBinding implements ViewBinding {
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

  /**
   * Same object as rootView: bind takes it with a cast instead of an id lookup, so this field and
   * getRoot() return one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout product;

  private CouponGridBasicBkBinding(@NonNull RelativeLayout rootView, @NonNull TextView brand,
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
  public static CouponGridBasicBkBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater cannot derive layout params for the root, and the root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponGridBasicBkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it, and
    // attaching is left to the next step. Calling with attachToParent true and a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.coupon_grid_basic_bk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponGridBasicBkBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break leaves id holding the first missing
    // view in this order. The code after the block reports that id.
    missingId: {
      id = R.id.brand;
      // The view type is inferred from the variable. If a view has this id but a different type,
      // this line throws ClassCastException instead of the missing-view error.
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

      // A root that is not a RelativeLayout throws ClassCastException here, after all seven
      // children have been found.
      RelativeLayout product = (RelativeLayout) rootView;

      return new CouponGridBasicBkBinding((RelativeLayout) rootView, brand, clip, clippedtext,
          coupon, coverImage, inCart, name, product);
    }
    // getResourceName returns the package:type/entry form, so the message names the exact id that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
