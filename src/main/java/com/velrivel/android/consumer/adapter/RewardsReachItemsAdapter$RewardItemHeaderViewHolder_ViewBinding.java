/*
 * Connects the header holder's image and points fields to the row views with the ids image and
 * points, and clears them again on unbind. ButterKnife.bind in the holder's constructor finds this
 * class through the holder's class name.
 */
package com.velrivel.android.consumer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;

public class RewardsReachItemsAdapter$RewardItemHeaderViewHolder_ViewBinding implements Unbinder {
  private RewardsReachItemsAdapter.RewardItemHeaderViewHolder target;

  public RewardsReachItemsAdapter$RewardItemHeaderViewHolder_ViewBinding(
      RewardsReachItemsAdapter.RewardItemHeaderViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardsReachItemsAdapter.RewardItemHeaderViewHolder target = this.target;
    // A second unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.points = null;
  }
}
