/*
 * Binds the name, description and points text views of a reward level holder, looking each one up
 * by id and type, and nulls them in unbind. A second unbind throws because the target was already
 * cleared.
 */
package com.velrivel.android.consumer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;

public class RewardsLevelsAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  private RewardsLevelsAdapter.CustomViewHolder target;

  public RewardsLevelsAdapter$CustomViewHolder_ViewBinding(
      RewardsLevelsAdapter.CustomViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardsLevelsAdapter.CustomViewHolder target = this.target;
    // The target is null after the first unbind, so a repeated call fails here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.description = null;
    target.points = null;
  }
}
