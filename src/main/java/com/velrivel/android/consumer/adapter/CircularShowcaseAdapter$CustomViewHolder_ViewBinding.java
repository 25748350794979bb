/*
 * Connects the ten view fields of a CircularShowcaseAdapter.CustomViewHolder to views inside an
 * item layout, and releases them. Every lookup happens in the constructor against the source view.
 * unbind nulls each field and is allowed once.
 */
package com.velrivel.android.consumer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;

public class CircularShowcaseAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks a binding that was already released.
   */
  private CircularShowcaseAdapter.CustomViewHolder target;

  public CircularShowcaseAdapter$CustomViewHolder_ViewBinding(
      CircularShowcaseAdapter.CustomViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when source has no view with that id, so the
    // layout must contain all ten ids.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'originalPrice'", TextView.class);
    target.originalSize = Utils.findRequiredViewAsType(source, R.id.original_size, "field 'originalSize'", TextView.class);
    target.splitter = Utils.findRequiredViewAsType(source, R.id.splitter, "field 'splitter'", TextView.class);
    target.disclaimer = Utils.findRequiredViewAsType(source, R.id.disclaimer, "field 'disclaimer'", TextView.class);
    target.l_image = Utils.findRequiredViewAsType(source, R.id.l_image, "field 'l_image'", LinearLayout.class);
    // productImage is bound to the id image, not to an id matching its field name.
    target.productImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'productImage'", ImageView.class);
    target.l_quantity = Utils.findRequiredViewAsType(source, R.id.l_quantity, "field 'l_quantity'", LinearLayout.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
  }

  @Override
  public void unbind() {
    CircularShowcaseAdapter.CustomViewHolder target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.price = null;
    target.originalPrice = null;
    target.originalSize = null;
    target.splitter = null;
    target.disclaimer = null;
    target.l_image = null;
    target.productImage = null;
    target.l_quantity = null;
    target.quantity = null;
  }
}
