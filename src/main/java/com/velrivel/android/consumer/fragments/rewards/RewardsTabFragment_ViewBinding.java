/*
 * Links the fragment's view fields to views in its inflated layout and clears them again. The
 * constructor looks up each id in the source view and casts the result to the field's type,
 * failing when a view is absent or has another class. unbind nulls every field and may run only
 * once, since a second call throws.
 */
package com.velrivel.android.consumer.fragments.rewards;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;
import com.google.android.material.tabs.TabLayout;

public class RewardsTabFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are set; null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private RewardsTabFragment target;

  public RewardsTabFragment_ViewBinding(RewardsTabFragment target, View source) {
    this.target = target;

    // Each description string names the field in the error raised when its view is absent or of
    // the wrong class.
    target.rewardsNotFound = Utils.findRequiredViewAsType(source, R.id.rewards_not_found, "field 'rewardsNotFound'", TextView.class);
    target.sorryNoRewards = Utils.findRequiredViewAsType(source, R.id.sorry_no_rewards, "field 'sorryNoRewards'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.l_balances = Utils.findRequiredViewAsType(source, R.id.l_balances, "field 'l_balances'", LinearLayout.class);
    target.l_point_balance = Utils.findRequiredViewAsType(source, R.id.l_point_balance, "field 'l_point_balance'", RelativeLayout.class);
    target.l_level = Utils.findRequiredViewAsType(source, R.id.l_level, "field 'l_level'", LinearLayout.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    target.totalBalance = Utils.findRequiredViewAsType(source, R.id.total_balance, "field 'totalBalance'", TextView.class);
    target.no_rewards_found = Utils.findRequiredViewAsType(source, R.id.l_no_rewards_found, "field 'no_rewards_found'", LinearLayout.class);
    target.btnTryAgain = Utils.findRequiredViewAsType(source, R.id.btn_try_again, "field 'btnTryAgain'", Button.class);
  }

  @Override
  public void unbind() {
    RewardsTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this object drops its reference to the fragment.
    this.target = null;

    // Nulling the fields releases the destroyed view tree; fragment code must not touch these
    // fields after onDestroyView.
    target.rewardsNotFound = null;
    target.sorryNoRewards = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.l_balances = null;
    target.l_point_balance = null;
    target.l_level = null;
    target.level = null;
    target.totalBalance = null;
    target.no_rewards_found = null;
    target.btnTryAgain = null;
  }
}
