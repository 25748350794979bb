/*
 * Binds the coupon_grid_special layout, whose LinearLayout root also serves as the coupon field,
 * to eleven children looked up by id. inflate builds the tree and hands it to bind. bind resolves
 * the children in a fixed order and throws at the first missing one, so it never builds a partly
 * filled instance. All fields are public and final and are set once in the private constructor;
 * nothing re-checks them later.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class CouponGridSpecialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView again;

  @NonNull
  public final TextView brand;

  /**
   * Typed as TextView here, while the two _bk bindings type clip as ImageView. If the layout's
   * clip view is not a TextView, bind throws ClassCastException.
   */
  @NonNull
  public final TextView clip;

  @NonNull
  public final TextView clipCount;

  @NonNull
  public final TextView clippedText;

  @NonNull
  public final TextView cost;

  /**
   * The root itself, taken by a cast in bind. A missing-id error can therefore never come from
   * this field.
   */
  @NonNull
  public final LinearLayout coupon;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView inCart;

  @NonNull
  public final LinearLayout lCount;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout rClipped;

  private CouponGridSpecialBinding(@NonNull LinearLayout rootView, @NonNull TextView again,
      @NonNull TextView brand, @NonNull TextView clip, @NonNull TextView clipCount,
      @NonNull TextView clippedText, @NonNull TextView cost, @NonNull LinearLayout coupon,
      @NonNull ImageView coverImage, @NonNull ImageView inCart, @NonNull LinearLayout lCount,
      @NonNull TextView name, @NonNull LinearLayout rClipped) {
    this.rootView = rootView;
    this.again = again;
    this.brand = brand;
    this.clip = clip;
    this.clipCount = clipCount;
    this.clippedText = clippedText;
    this.cost = cost;
    this.coupon = coupon;
    this.coverImage = coverImage;
    this.inCart = inCart;
    this.lCount = lCount;
    this.name = name;
    this.rClipped = rClipped;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponGridSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching. The root gets
    // no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponGridSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens separately below, so that the
    // root is added at most once.
    View root = inflater.inflate(R.layout.coupon_grid_special, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent. Reaching this line with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponGridSpecialBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block works like an early exit: any break skips the constructor and jumps to
    // the error path. id still holds the failing lookup at that point.
    missingId: {
      id = R.id.again;
      TextView again = ViewBindings.findChildViewById(rootView, id);
      if (again == null) {
        break missingId;
      }

      id = R.id.brand;
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.clip;
      TextView clip = ViewBindings.findChildViewById(rootView, id);
      if (clip == null) {
        break missingId;
      }

      id = R.id.clip_count;
      TextView clipCount = ViewBindings.findChildViewById(rootView, id);
      if (clipCount == null) {
        break missingId;
      }

      id = R.id.clipped_text;
      TextView clippedText = ViewBindings.findChildViewById(rootView, id);
      if (clippedText == null) {
        break missingId;
      }

      id = R.id.cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a LinearLayout fails only after again
      // through cost have been found, and the constructor call repeats the same cast.
      LinearLayout coupon = (LinearLayout) rootView;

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

      id = R.id.l_count;
      LinearLayout lCount = ViewBindings.findChildViewById(rootView, id);
      if (lCount == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.r_clipped;
      LinearLayout rClipped = ViewBindings.findChildViewById(rootView, id);
      if (rClipped == null) {
        break missingId;
      }

      // Arguments are positional and several share the TextView type. Reordering them would still
      // compile but would wire fields to the wrong views.
      return new CouponGridSpecialBinding((LinearLayout) rootView, again, brand, clip, clipCount,
          clippedText, cost, coupon, coverImage, inCart, lCount, name, rClipped);
    }
    // Resolves the id left by the failed step into its full resource name, for example one ending
    // in id/r_clipped when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
