/*
 * Connects the view fields of a ProductCouponAdapter.CustomViewHolder to the child views of its
 * row layout, and later releases them. The constructor looks up each view by id inside the source
 * view. unbind clears every field, and it can run only once, because a second call throws.
 */
package com.velrivel.android.consumer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;

public class ProductCouponAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  private ProductCouponAdapter.CustomViewHolder target;

  public ProductCouponAdapter$CustomViewHolder_ViewBinding(ProductCouponAdapter.CustomViewHolder target,
      View source) {
    this.target = target;

    // Required lookups throw, naming the field, when the id is missing or the view has another
    // type. Optional lookups leave the field null, which is why the adapter null-checks views such
    // as clip_again and clipped before using them.
    target.cover_image = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'cover_image'", ImageView.class);
    target.clipped = Utils.findOptionalViewAsType(source, R.id.clipped, "field 'clipped'", TextView.class);
    target.clip = Utils.findRequiredViewAsType(source, R.id.clip, "field 'clip'", TextView.class);
    target.brand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brand'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.in_cart = Utils.findOptionalViewAsType(source, R.id.in_cart, "field 'in_cart'", ImageView.class);
    target.r_clipped = Utils.findOptionalViewAsType(source, R.id.r_clipped, "field 'r_clipped'", LinearLayout.class);
    // The clip_again field is filled from the view with id again, matching its @BindView
    // annotation.
    target.clip_again = Utils.findOptionalViewAsType(source, R.id.again, "field 'clip_again'", TextView.class);
    target.cost = Utils.findOptionalViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
    target.clip_count = Utils.findOptionalViewAsType(source, R.id.clip_count, "field 'clip_count'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductCouponAdapter.CustomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind call fail with the
    // exception above instead of running twice.
    this.target = null;

    target.cover_image = null;
    target.clipped = null;
    target.clip = null;
    target.brand = null;
    target.name = null;
    target.in_cart = null;
    target.r_clipped = null;
    target.clip_again = null;
    target.cost = null;
    target.clip_count = null;
  }
}
