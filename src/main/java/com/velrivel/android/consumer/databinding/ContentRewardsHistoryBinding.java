/*
 * Binds the content_rewards_history layout: a LinearLayout root with two LinearLayout children and
 * an AutofitGridRecyclerView from the app's utils package. inflate builds the tree and hands it to
 * bind, which finds each child by id. An instance is returned only when all three children are
 * present, so its fields are non-null; otherwise bind throws, naming the missing id.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.utils.AutofitGridRecyclerView;

public final class ContentRewardsHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lBalance;

  @NonNull
  public final LinearLayout lNoRewards;

  /**
   * Typed as AutofitGridRecyclerView, so the rewards_grid view in the layout must be that class or
   * a subclass for the lookup's cast to pass.
   */
  @NonNull
  public final AutofitGridRecyclerView rewardsGrid;

  /**
   * Private; only bind calls it, after every lookup has returned a view.
   */
  private ContentRewardsHistoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lBalance,
      @NonNull LinearLayout lNoRewards, @NonNull AutofitGridRecyclerView rewardsGrid) {
    this.rootView = rootView;
    this.lBalance = lBalance;
    this.lNoRewards = lNoRewards;
    this.rewardsGrid = rewardsGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRewardsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only so LayoutParams get built, and attaches manually afterwards. attachToParent
   * true therefore needs a non-null parent.
   */
  @NonNull
  public static ContentRewardsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_rewards_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentRewardsHistoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    // The order is l_balance, l_no_rewards, rewards_grid, and the first null ends the block with
    // id left on that entry.
    missingId: {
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

      // The cast requires the bound root to be a LinearLayout.
      return new ContentRewardsHistoryBinding((LinearLayout) rootView, lBalance, lNoRewards,
          rewardsGrid);
    }
    // Maps the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
