/*
 * Binds the content_coupon_detail layout, rooted in a RelativeLayout, to nine typed fields: two
 * Buttons, an ImageView, five TextViews and a LinearLayout. inflate creates the tree and passes it
 * to bind. bind looks up each view by ID and builds the binding only if all nine are present;
 * otherwise it throws a NullPointerException with the missing ID's resource name.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class ContentCouponDetailBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot and cast from the view given to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddCouponToCard;

  @NonNull
  public final Button btnShowProducts;

  @NonNull
  public final TextView clipped;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView offerDisclaimer;

  /**
   * Bound as a LinearLayout, not a ProgressBar. The view under the progressbar ID must be a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout progressbar;

  @NonNull
  public final TextView startFinishDates;

  /**
   * Private, reached only from bind after every lookup succeeds, so each field is non-null.
   */
  private ContentCouponDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAddCouponToCard, @NonNull Button btnShowProducts,
      @NonNull TextView clipped, @NonNull ImageView coverImage, @NonNull TextView description,
      @NonNull TextView name, @NonNull TextView offerDisclaimer,
      @NonNull LinearLayout progressbar, @NonNull TextView startFinishDates) {
    this.rootView = rootView;
    this.btnAddCouponToCard = btnAddCouponToCard;
    this.btnShowProducts = btnShowProducts;
    this.clipped = clipped;
    this.coverImage = coverImage;
    this.description = description;
    this.name = name;
    this.offerDisclaimer = offerDisclaimer;
    this.progressbar = progressbar;
    this.startFinishDates = startFinishDates;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is neither attached nor given container layout params. The caller
   * adds it later.
   */
  @NonNull
  public static ContentCouponDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCouponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from attaching the root. parent still shapes the root's layout
    // params, and addView below attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_coupon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCouponDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null lookup breaks out of this block to the throw with id still set to the absent view.
    // Searching in the order below means the earliest missing ID is the one named.
    missingId: {
      id = R.id.btn_add_coupon_to_card;
      Button btnAddCouponToCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCouponToCard == null) {
        break missingId;
      }

      id = R.id.btn_show_products;
      Button btnShowProducts = ViewBindings.findChildViewById(rootView, id);
      if (btnShowProducts == null) {
        break missingId;
      }

      id = R.id.clipped;
      TextView clipped = ViewBindings.findChildViewById(rootView, id);
      if (clipped == null) {
        break missingId;
      }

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

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.offer_disclaimer;
      TextView offerDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (offerDisclaimer == null) {
        break missingId;
      }

      id = R.id.progressbar;
      LinearLayout progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.start_finish_dates;
      TextView startFinishDates = ViewBindings.findChildViewById(rootView, id);
      if (startFinishDates == null) {
        break missingId;
      }

      // Reached only when all nine views exist. The root must be a RelativeLayout, or the cast
      // throws ClassCastException.
      return new ContentCouponDetailBinding((RelativeLayout) rootView, btnAddCouponToCard,
          btnShowProducts, clipped, coverImage, description, name, offerDisclaimer, progressbar,
          startFinishDates);
    }
    // For example, if clipped is missing, id still holds R.id.clipped, getResourceName gives
    // package:id/clipped, and the message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
