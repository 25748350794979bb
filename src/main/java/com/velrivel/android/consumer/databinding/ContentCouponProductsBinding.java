/*
 * Wraps the content_coupon_products layout, whose root is a RelativeLayout, and exposes three of
 * its child views as typed final fields. Both inflate overloads end in bind. bind looks up each
 * required child by ID in field order and either builds the holder or throws, naming the first ID
 * it could not find. The constructor is private, so callers get instances only through inflate or
 * bind.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.utils.AutofitListRecyclerView;

public final class ContentCouponProductsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lNoProducts;

  @NonNull
  public final TextView noProductsAvailable;

  @NonNull
  public final AutofitListRecyclerView products;

  private ContentCouponProductsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lNoProducts, @NonNull TextView noProductsAvailable,
      @NonNull AutofitListRecyclerView products) {
    this.rootView = rootView;
    this.lNoProducts = lNoProducts;
    this.noProductsAvailable = noProductsAvailable;
    this.products = products;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCouponProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCouponProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false so that inflate returns the layout's own root rather than
    // the parent, which bind needs. When attachToParent is true the view is added by hand, and a
    // null parent then throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.content_coupon_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCouponProductsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break out of this block leaves id holding the
    // first ID that was not found. For example, if l_no_products is found but
    // no_products_available is not, the exception names no_products_available.
    missingId: {
      id = R.id.l_no_products;
      LinearLayout lNoProducts = ViewBindings.findChildViewById(rootView, id);
      if (lNoProducts == null) {
        break missingId;
      }

      id = R.id.no_products_available;
      TextView noProductsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (noProductsAvailable == null) {
        break missingId;
      }

      id = R.id.products;
      AutofitListRecyclerView products = ViewBindings.findChildViewById(rootView, id);
      if (products == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ContentCouponProductsBinding((RelativeLayout) rootView, lNoProducts,
          noProductsAvailable, products);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
