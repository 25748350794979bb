/*
 * Connects the redeemed-item holder's name, quantity and value fields to the row views with the
 * same ids, and sets all three to null on unbind. Each lookup throws if its id is missing from the
 * inflated reward_redeemed_item row.
 */
package com.velrivel.android.consumer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;

public class RewardsRedeemedAdapter$RewardRedeemedViewHolder_ViewBinding implements Unbinder {
  private RewardsRedeemedAdapter.RewardRedeemedViewHolder target;

  public RewardsRedeemedAdapter$RewardRedeemedViewHolder_ViewBinding(
      RewardsRedeemedAdapter.RewardRedeemedViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardsRedeemedAdapter.RewardRedeemedViewHolder target = this.target;
    // Target is cleared before the fields, so a repeated unbind fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.quantity = null;
    target.value = null;
  }
}
