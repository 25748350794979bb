/*
 * Connects each view field of a CircularProductsAdapter.CustomViewHolder to its view inside an
 * inflated item layout, and releases those links again. The constructor does every lookup at once
 * against the given source view, so the holder's fields can be used as soon as it returns. unbind
 * nulls the same thirteen fields and may run only once per binding.
 */
package com.velrivel.android.consumer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;

public class CircularProductsAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are written. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private CircularProductsAdapter.CustomViewHolder target;

  public CircularProductsAdapter$CustomViewHolder_ViewBinding(
      CircularProductsAdapter.CustomViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the id inside source and casts the view to the given class. A missing id
    // throws, with the quoted field text in the message, so a layout lacking any of these views
    // fails here rather than later on a null field.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sale_price = Utils.findRequiredViewAsType(source, R.id.sale_price, "field 'sale_price'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
    target.l_qty = Utils.findRequiredViewAsType(source, R.id.l_qty, "field 'l_qty'", LinearLayout.class);
    target.qty = Utils.findRequiredViewAsType(source, R.id.qty, "field 'qty'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
    // Some field names differ from their ids: menu comes from l_menu, subtract from qty_subtract,
    // and progressBar from l_progessbar, so renaming an id in the layout must be matched here.
    target.menu = Utils.findRequiredViewAsType(source, R.id.l_menu, "field 'menu'", LinearLayout.class);
    target.qtyAdd = Utils.findRequiredViewAsType(source, R.id.qty_add, "field 'qtyAdd'", ImageView.class);
    target.subtract = Utils.findRequiredViewAsType(source, R.id.qty_subtract, "field 'subtract'", ImageView.class);
    target.qtyLabel = Utils.findRequiredViewAsType(source, R.id.qtyLabel, "field 'qtyLabel'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.l_progessbar, "field 'progressBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read and nulled before any field is cleared, so a second call finds null and
    // throws instead of clearing again.
    CircularProductsAdapter.CustomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.sale_price = null;
    target.price = null;
    target.size = null;
    target.l_qty = null;
    target.qty = null;
    target.add = null;
    target.menu = null;
    target.qtyAdd = null;
    target.subtract = null;
    target.qtyLabel = null;
    target.progressBar = null;
  }
}
