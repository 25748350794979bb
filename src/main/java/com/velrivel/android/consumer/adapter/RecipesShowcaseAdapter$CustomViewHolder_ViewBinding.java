/*
 * Binds the six view fields of a recipe carousel holder by looking up each required view by id and
 * type in the source view, and clears them again in unbind. The constructor fills the fields and
 * unbind empties them, which can happen only once per binding object.
 */
package com.velrivel.android.consumer.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;

public class RecipesShowcaseAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  private RecipesShowcaseAdapter.CustomViewHolder target;

  public RecipesShowcaseAdapter$CustomViewHolder_ViewBinding(
      RecipesShowcaseAdapter.CustomViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name is used in that error message.
    target.product = Utils.findRequiredViewAsType(source, R.id.product, "field 'product'", FrameLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.favorite = Utils.findRequiredViewAsType(source, R.id.favorite, "field 'favorite'", ImageView.class);
    // The layout id is image, but it fills the field productImage.
    target.productImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'productImage'", ImageView.class);
    target.timetomake = Utils.findRequiredViewAsType(source, R.id.timetomake, "field 'timetomake'", TextView.class);
    target.cooktimelayout = Utils.findRequiredViewAsType(source, R.id.cooktimelayout, "field 'cooktimelayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecipesShowcaseAdapter.CustomViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call hits the
    // check above.
    this.target = null;

    target.product = null;
    target.name = null;
    target.favorite = null;
    target.productImage = null;
    target.timetomake = null;
    target.cooktimelayout = null;
  }
}
