/*
 * Connects the item holder's points and name fields to the row views with the same ids, and nulls
 * both fields on unbind. Utils.findRequiredViewAsType throws when an id is missing from the
 * inflated row.
 */
package com.velrivel.android.consumer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;

public class RewardsReachItemsAdapter$RewardItemViewHolder_ViewBinding implements Unbinder {
  private RewardsReachItemsAdapter.RewardItemViewHolder target;

  public RewardsReachItemsAdapter$RewardItemViewHolder_ViewBinding(
      RewardsReachItemsAdapter.RewardItemViewHolder target, View source) {
    this.target = target;

    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardsReachItemsAdapter.RewardItemViewHolder target = this.target;
    // Clearing target first makes any later unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.points = null;
    target.name = null;
  }
}
