/*
 * Connects the offer holder's name, image, progress and description fields to the row views with
 * the same ids, and nulls all four on unbind. A missing id makes Utils.findRequiredViewAsType
 * throw, and the quoted field name appears in its message.
 */
package com.velrivel.android.consumer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;

public class RewardsReachOffersAdapter$RewardItemViewHolder_ViewBinding implements Unbinder {
  private RewardsReachOffersAdapter.RewardItemViewHolder target;

  public RewardsReachOffersAdapter$RewardItemViewHolder_ViewBinding(
      RewardsReachOffersAdapter.RewardItemViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardsReachOffersAdapter.RewardItemViewHolder target = this.target;
    // The first unbind sets target to null, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.image = null;
    target.progress = null;
    target.description = null;
  }
}
