/*
 * Holds typed references for the content_activity_rewards_history layout, whose root is a
 * SwipeRefreshLayout that is also exposed as swipeContainer. bind finds four children by id in the
 * order grid_scrollview, l_balance, l_no_rewards, rewards_grid. The first missing one stops the
 * lookups and is named in a NullPointerException. Both inflate methods route through bind, so
 * every instance has all fields set.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.utils.AutofitGridRecyclerView;

public final class ContentActivityRewardsHistoryBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ScrollView gridScrollview;

  @NonNull
  public final LinearLayout lBalance;

  @NonNull
  public final LinearLayout lNoRewards;

  @NonNull
  public final AutofitGridRecyclerView rewardsGrid;

  /**
   * Same object as rootView and as getRoot's return value, obtained by casting rather than by
   * lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Only bind calls this, and it passes the root twice: once as rootView and once as
   * swipeContainer.
   */
  private ContentActivityRewardsHistoryBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ScrollView gridScrollview, @NonNull LinearLayout lBalance,
      @NonNull LinearLayout lNoRewards, @NonNull AutofitGridRecyclerView rewardsGrid,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.gridScrollview = gridScrollview;
    this.lBalance = lBalance;
    this.lNoRewards = lNoRewards;
    this.rewardsGrid = rewardsGrid;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentActivityRewardsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentActivityRewardsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. addView below attaches only when asked
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.content_activity_rewards_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentActivityRewardsHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.grid_scrollview;
      ScrollView gridScrollview = ViewBindings.findChildViewById(rootView, id);
      if (gridScrollview == null) {
        break missingId;
      }

      id = R.id.l_balance;
      LinearLayout lBalance = ViewBindings.findChildViewById(rootView, id);
      if (lBalance == null) {
        break missingId;
      }

      id = R.id.l_no_rewards;
      LinearLayout lNoRewards = ViewBindings.findChildViewById(rootView, id);
      if (lNoRewards == null) {
        break missingId;
      }

      id = R.id.rewards_grid;
      AutofitGridRecyclerView rewardsGrid = ViewBindings.findChildViewById(rootView, id);
      if (rewardsGrid == null) {
        break missingId;
      }

      // This cast cannot hit a missing view. A root of another type throws ClassCastException
      // here, after all four lookups have passed.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      return new ContentActivityRewardsHistoryBinding((SwipeRefreshLayout) rootView, gridScrollview,
          lBalance, lNoRewards, rewardsGrid, swipeContainer);
    }
    // For example, if l_balance and rewards_grid are both missing, id still holds R.id.l_balance,
    // since the break at its check skips the later lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
