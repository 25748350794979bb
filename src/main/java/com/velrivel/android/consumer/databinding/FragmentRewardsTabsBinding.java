/*
 * Binds the rewards tabs screen, whose RelativeLayout root has among its descendants a TabLayout,
 * a ViewPager, a Button, several layout containers and text views. Either inflate overload ends in
 * bind, which looks up all eleven views by id in a fixed order and returns a binding only if every
 * one is found. The first missing id stops the search and is reported by resource name in a
 * NullPointerException. All fields are final and set once in the private constructor, so no
 * instance carries a null view.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velrivel.android.consumer.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentRewardsTabsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final LinearLayout lBalances;

  @NonNull
  public final LinearLayout lLevel;

  @NonNull
  public final LinearLayout lNoRewardsFound;

  /**
   * Typed RelativeLayout, unlike the LinearLayout containers. The lookup result is cast to this
   * type, so a different widget under this id raises a ClassCastException.
   */
  @NonNull
  public final RelativeLayout lPointBalance;

  @NonNull
  public final TextView level;

  @NonNull
  public final TextView rewardsNotFound;

  @NonNull
  public final TextView sorryNoRewards;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView totalBalance;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so bind is the only way to build one. It receives views already checked as non-null.
   */
  private FragmentRewardsTabsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnTryAgain, @NonNull LinearLayout lBalances, @NonNull LinearLayout lLevel,
      @NonNull LinearLayout lNoRewardsFound, @NonNull RelativeLayout lPointBalance,
      @NonNull TextView level, @NonNull TextView rewardsNotFound, @NonNull TextView sorryNoRewards,
      @NonNull TabLayout tabLayout, @NonNull TextView totalBalance, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.lBalances = lBalances;
    this.lLevel = lLevel;
    this.lNoRewardsFound = lNoRewardsFound;
    this.lPointBalance = lPointBalance;
    this.level = level;
    this.rewardsNotFound = rewardsNotFound;
    this.sorryNoRewards = sorryNoRewards;
    this.tabLayout = tabLayout;
    this.totalBalance = totalBalance;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, leaving the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns this layout's RelativeLayout root,
    // which bind casts. The parent is still given so the root's layout parameters fit it.
    View root = inflater.inflate(R.layout.fragment_rewards_tabs, parent, false);
    // Attaching is done here by hand. A true flag with a null parent throws a NullPointerException
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsTabsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The eleven lookups run in the order below, and id tracks each one. The reported name is
    // therefore the first missing view in that order. For instance, if tab_layout and level were
    // both absent, level is reported because it is checked earlier.
    missingId: {
      id = R.id.btn_try_again;
      Button btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.l_balances;
      LinearLayout lBalances = ViewBindings.findChildViewById(rootView, id);
      if (lBalances == null) {
        break missingId;
      }

      id = R.id.l_level;
      LinearLayout lLevel = ViewBindings.findChildViewById(rootView, id);
      if (lLevel == null) {
        break missingId;
      }

      id = R.id.l_no_rewards_found;
      LinearLayout lNoRewardsFound = ViewBindings.findChildViewById(rootView, id);
      if (lNoRewardsFound == null) {
        break missingId;
      }

      id = R.id.l_point_balance;
      RelativeLayout lPointBalance = ViewBindings.findChildViewById(rootView, id);
      if (lPointBalance == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.rewards_not_found;
      TextView rewardsNotFound = ViewBindings.findChildViewById(rootView, id);
      if (rewardsNotFound == null) {
        break missingId;
      }

      id = R.id.sorry_no_rewards;
      TextView sorryNoRewards = ViewBindings.findChildViewById(rootView, id);
      if (sorryNoRewards == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.total_balance;
      TextView totalBalance = ViewBindings.findChildViewById(rootView, id);
      if (totalBalance == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Another root type throws a
      // ClassCastException after all lookups have succeeded.
      return new FragmentRewardsTabsBinding((RelativeLayout) rootView, btnTryAgain, lBalances,
          lLevel, lNoRewardsFound, lPointBalance, level, rewardsNotFound, sorryNoRewards, tabLayout,
          totalBalance, viewPager);
    }
    // Only reached through a break, so id is the failed lookup. getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
