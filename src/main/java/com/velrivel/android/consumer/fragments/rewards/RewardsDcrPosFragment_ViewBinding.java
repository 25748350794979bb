/*
 * Binds the nine view fields of RewardsDcrPosFragment to views in its layout by id, and clears
 * them again in unbind. None of these views get listeners, so unbind only nulls fields. A second
 * unbind throws, because the first one clears target.
 */
package com.velrivel.android.consumer.fragments.rewards;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;

public class RewardsDcrPosFragment_ViewBinding implements Unbinder {
  private RewardsDcrPosFragment target;

  /**
   * Each lookup throws if the id is absent from source or the view is not of the given class,
   * naming the failing field in the message.
   */
  public RewardsDcrPosFragment_ViewBinding(RewardsDcrPosFragment target, View source) {
    this.target = target;

    target.img_title = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'img_title'", ImageView.class);
    target.txt_sub_title = Utils.findRequiredViewAsType(source, R.id.txt_sub_title, "field 'txt_sub_title'", TextView.class);
    target.txt_current_points = Utils.findRequiredViewAsType(source, R.id.txt_current_points, "field 'txt_current_points'", TextView.class);
    target.txt_fuel_balance = Utils.findRequiredViewAsType(source, R.id.txt_fuel_balance, "field 'txt_fuel_balance'", TextView.class);
    target.txt_footnote = Utils.findRequiredViewAsType(source, R.id.txt_footnote, "field 'txt_footnote'", TextView.class);
    target.l_points_balance = Utils.findRequiredViewAsType(source, R.id.l_points_balance, "field 'l_points_balance'", LinearLayout.class);
    target.l_activity = Utils.findRequiredViewAsType(source, R.id.l_activity, "field 'l_activity'", LinearLayout.class);
    target.l_rewards_history = Utils.findRequiredViewAsType(source, R.id.l_rewards_history, "field 'l_rewards_history'", LinearLayout.class);
    target.text_activity = Utils.findRequiredViewAsType(source, R.id.text_activity, "field 'text_activity'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardsDcrPosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this point the fragment's bound fields are null, so fragment code that runs after
    // onDestroyView must not use them.
    this.target = null;

    target.img_title = null;
    target.txt_sub_title = null;
    target.txt_current_points = null;
    target.txt_fuel_balance = null;
    target.txt_footnote = null;
    target.l_points_balance = null;
    target.l_activity = null;
    target.l_rewards_history = null;
    target.text_activity = null;
  }
}
