/*
 * Binds the balance container and the no-rewards panel of RewardsHistoryFragment by id, and nulls
 * both in unbind. A second unbind throws, because the first call clears target.
 */
package com.velrivel.android.consumer.fragments.rewards;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;

public class RewardsHistoryFragment_ViewBinding implements Unbinder {
  private RewardsHistoryFragment target;

  /**
   * Both ids must exist in source as LinearLayout views, or the lookup throws and names the
   * failing field.
   */
  public RewardsHistoryFragment_ViewBinding(RewardsHistoryFragment target, View source) {
    this.target = target;

    target.l_balance = Utils.findRequiredViewAsType(source, R.id.l_balance, "field 'l_balance'", LinearLayout.class);
    target.l_no_rewards = Utils.findRequiredViewAsType(source, R.id.l_no_rewards, "field 'l_no_rewards'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RewardsHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.l_balance = null;
    target.l_no_rewards = null;
  }
}
