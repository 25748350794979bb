/*
 * Butter Knife view binding for the coupon product row holder. The constructor looks up each child
 * view of the inflated row by id and stores it in the holder's package-visible fields, and unbind
 * clears them again. Two fields take a different id from their name: l_menu comes from
 * R.id.action_menu and productImage from R.id.image. Call the constructor once per holder and
 * unbind at most once.
 */
package com.velrivel.android.consumer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;

public class CouponProductListAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null after unbind, which marks the binding as cleared.
   */
  private CouponProductListAdapter.CustomViewHolder target;

  public CouponProductListAdapter$CustomViewHolder_ViewBinding(CouponProductListAdapter.CustomViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view is of another
    // type, and the quoted field name goes into that error message.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.productImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'productImage'", ImageView.class);
    target.l_add = Utils.findRequiredViewAsType(source, R.id.l_add, "field 'l_add'", LinearLayout.class);
    target.l_menu = Utils.findRequiredViewAsType(source, R.id.action_menu, "field 'l_menu'", LinearLayout.class);
    target.l_subtract = Utils.findRequiredViewAsType(source, R.id.l_subtract, "field 'l_subtract'", LinearLayout.class);
    target.l_remove = Utils.findRequiredViewAsType(source, R.id.l_remove, "field 'l_remove'", LinearLayout.class);
    target.l_add_more = Utils.findRequiredViewAsType(source, R.id.l_add_more, "field 'l_add_more'", LinearLayout.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponProductListAdapter.CustomViewHolder target = this.target;
    // Makes unbind one-shot: a second call finds target already null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.price = null;
    target.productImage = null;
    target.l_add = null;
    target.l_menu = null;
    target.l_subtract = null;
    target.l_remove = null;
    target.l_add_more = null;
    target.quantity = null;
  }
}
