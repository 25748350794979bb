/*
 * Binds the coupon_grid_special_bk layout, whose LinearLayout root is also exposed as coupon, to
 * nine children looked up by id. The static inflate methods create the tree, and bind validates it
 * before the private constructor stores the references. Once an instance exists, its fields never
 * change and none is null. A missing child stops construction with a NullPointerException that
 * names the id.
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

public final class CouponGridSpecialBkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView brand;

  /**
   * An ImageView here, unlike the TextView clip in the non-_bk special layout. A layout that
   * changes this view's type breaks bind with ClassCastException.
   */
  @NonNull
  public final ImageView clip;

  @NonNull
  public final TextView clipCount;

  @NonNull
  public final TextView clippedtext;

  @NonNull
  public final TextView cost;

  /**
   * Aliases the root. bind casts rootView to fill this field instead of searching for an id.
   */
  @NonNull
  public final LinearLayout coupon;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView inCart;

  @NonNull
  public final TextView name;

  private CouponGridSpecialBkBinding(@NonNull LinearLayout rootView, @NonNull TextView brand,
      @NonNull ImageView clip, @NonNull TextView clipCount, @NonNull TextView clippedtext,
      @NonNull TextView cost, @NonNull LinearLayout coupon, @NonNull ImageView coverImage,
      @NonNull TextView description, @NonNull ImageView inCart, @NonNull TextView name) {
    this.rootView = rootView;
    this.brand = brand;
    this.clip = clip;
    this.clipCount = clipCount;
    this.clippedtext = clippedtext;
    this.cost = cost;
    this.coupon = coupon;
    this.coverImage = coverImage;
    this.description = description;
    this.inCart = inCart;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponGridSpecialBkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false. The returned root is detached, and its layout params
    // are decided later by whatever adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponGridSpecialBkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. With a non-null parent, the returned root
    // still carries layout params built for that parent.
    View root = inflater.inflate(R.layout.coupon_grid_special_bk, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponGridSpecialBkBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. When several views are missing, the error reports only the
    // earliest in this sequence, here checked from brand through name.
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

      id = R.id.clip_count;
      TextView clipCount = ViewBindings.findChildViewById(rootView, id);
      if (clipCount == null) {
        break missingId;
      }

      id = R.id.clippedtext;
      TextView clippedtext = ViewBindings.findChildViewById(rootView, id);
      if (clippedtext == null) {
        break missingId;
      }

      id = R.id.cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      // Taken from the root by a cast. A root of another type throws ClassCastException only after
      // brand through cost have been found.
      LinearLayout coupon = (LinearLayout) rootView;

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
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

      // The constructor parameters are positional and several share a type. Swapping two TextView
      // arguments such as cost and description would compile but bind the wrong views.
      return new CouponGridSpecialBkBinding((LinearLayout) rootView, brand, clip, clipCount,
          clippedtext, cost, coupon, coverImage, description, inCart, name);
    }
    // Turns the id saved by the failing step into a package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
