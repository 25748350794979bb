/*
 * Copies the view references that a product row holder needs from its inflated layout into the
 * holder's fields, and clears them again on unbind. The constructor does every lookup at once, so
 * a layout missing any of the fourteen ids fails when the holder is built rather than when the
 * field is first used. Each binding may be unbound only once.
 */
package com.velrivel.android.consumer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;

public class ProductListAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets this to null so that a second unbind can be detected.
   */
  private ProductListAdapter.CustomViewHolder target;

  /**
   * Each lookup passes the field name in its message, so a missing or wrongly typed view reports
   * which field failed.
   */
  public ProductListAdapter$CustomViewHolder_ViewBinding(ProductListAdapter.CustomViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.l_sale_price = Utils.findRequiredViewAsType(source, R.id.l_sale_price, "field 'l_sale_price'", LinearLayout.class);
    target.sale_price = Utils.findRequiredViewAsType(source, R.id.sale_price, "field 'sale_price'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.splitter = Utils.findRequiredViewAsType(source, R.id.splitter, "field 'splitter'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
    // The field productImage is read from the id image, and l_menu below is read from action_menu,
    // so the field and id names differ here.
    target.productImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'productImage'", ImageView.class);
    target.l_add = Utils.findRequiredViewAsType(source, R.id.l_add, "field 'l_add'", LinearLayout.class);
    target.l_menu = Utils.findRequiredViewAsType(source, R.id.action_menu, "field 'l_menu'", LinearLayout.class);
    target.l_subtract = Utils.findRequiredViewAsType(source, R.id.l_subtract, "field 'l_subtract'", LinearLayout.class);
    target.l_remove = Utils.findRequiredViewAsType(source, R.id.l_remove, "field 'l_remove'", LinearLayout.class);
    target.l_add_more = Utils.findRequiredViewAsType(source, R.id.l_add_more, "field 'l_add_more'", LinearLayout.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductListAdapter.CustomViewHolder target = this.target;
    // Calling unbind a second time throws here instead of nulling fields on a holder that may
    // already be bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding no longer refers to the holder.
    this.target = null;

    target.name = null;
    target.l_sale_price = null;
    target.sale_price = null;
    target.price = null;
    target.splitter = null;
    target.size = null;
    target.productImage = null;
    target.l_add = null;
    target.l_menu = null;
    target.l_subtract = null;
    target.l_remove = null;
    target.l_add_more = null;
    target.quantity = null;
    target.add = null;
  }
}
