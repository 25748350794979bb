/*
 * Wraps the content_festival_fuel_rewards layout, whose root is a SwipeRefreshLayout, with typed
 * fields for its views. The inflate methods build the tree and pass its root to bind. bind looks
 * up fourteen descendants by id in order, stops at the first absent one, and throws with its
 * resource name. Otherwise it passes them, together with the root, to the private constructor. The
 * root therefore appears twice in the result, as rootView and as swipeContainer.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.utils.AutofitGridRecyclerView;

public final class ContentFestivalFuelRewardsBinding implements ViewBinding {
  /**
   * The SwipeRefreshLayout at the top of the tree; getRoot returns it, and it is the same object
   * as swipeContainer.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView PointsBalance;

  @NonNull
  public final TextView RewardPerGallon;

  @NonNull
  public final TextView availableRewardsLabel;

  @NonNull
  public final TextView fuelRewardsNumber;

  /**
   * Typed as a plain ScrollView, while idNestedScrollView is a NestedScrollView; each is a
   * separate descendant looked up by its own id.
   */
  @NonNull
  public final ScrollView gridScrollview;

  @NonNull
  public final NestedScrollView idNestedScrollView;

  @NonNull
  public final ProgressBar idProgressBar;

  @NonNull
  public final LinearLayout lNoRewards;

  @NonNull
  public final LinearLayout lPointsBalance;

  @NonNull
  public final LinearLayout lRewardPerGallon;

  @NonNull
  public final LinearLayout lRewardsGrid;

  @NonNull
  public final TextView restrictions;

  @NonNull
  public final AutofitGridRecyclerView rewardsGrid;

  @NonNull
  public final TextView storeCardLabel;

  /**
   * Not looked up: bind sets it to the root itself, so it and rootView always refer to one view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Private; only bind calls it, after every looked-up view is known to be non-null.
   */
  private ContentFestivalFuelRewardsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView PointsBalance, @NonNull TextView RewardPerGallon,
      @NonNull TextView availableRewardsLabel, @NonNull TextView fuelRewardsNumber,
      @NonNull ScrollView gridScrollview, @NonNull NestedScrollView idNestedScrollView,
      @NonNull ProgressBar idProgressBar, @NonNull LinearLayout lNoRewards,
      @NonNull LinearLayout lPointsBalance, @NonNull LinearLayout lRewardPerGallon,
      @NonNull LinearLayout lRewardsGrid, @NonNull TextView restrictions,
      @NonNull AutofitGridRecyclerView rewardsGrid, @NonNull TextView storeCardLabel,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.PointsBalance = PointsBalance;
    this.RewardPerGallon = RewardPerGallon;
    this.availableRewardsLabel = availableRewardsLabel;
    this.fuelRewardsNumber = fuelRewardsNumber;
    this.gridScrollview = gridScrollview;
    this.idNestedScrollView = idNestedScrollView;
    this.idProgressBar = idProgressBar;
    this.lNoRewards = lNoRewards;
    this.lPointsBalance = lPointsBalance;
    this.lRewardPerGallon = lRewardPerGallon;
    this.lRewardsGrid = lRewardsGrid;
    this.restrictions = restrictions;
    this.rewardsGrid = rewardsGrid;
    this.storeCardLabel = storeCardLabel;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFestivalFuelRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFestivalFuelRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root comes back rather than parent;
    // attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.content_festival_fuel_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFestivalFuelRewardsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Control leaves this block only through a break, with id naming the first view not found;
    // otherwise it returns from inside.
    missingId: {
      id = R.id.PointsBalance;
      // A view under this id that is not a TextView throws ClassCastException here rather than
      // being reported as missing.
      TextView PointsBalance = ViewBindings.findChildViewById(rootView, id);
      if (PointsBalance == null) {
        break missingId;
      }

      id = R.id.RewardPerGallon;
      TextView RewardPerGallon = ViewBindings.findChildViewById(rootView, id);
      if (RewardPerGallon == null) {
        break missingId;
      }

      id = R.id.available_rewards_label;
      TextView availableRewardsLabel = ViewBindings.findChildViewById(rootView, id);
      if (availableRewardsLabel == null) {
        break missingId;
      }

      id = R.id.fuel_rewards_number;
      TextView fuelRewardsNumber = ViewBindings.findChildViewById(rootView, id);
      if (fuelRewardsNumber == null) {
        break missingId;
      }

      id = R.id.grid_scrollview;
      ScrollView gridScrollview = ViewBindings.findChildViewById(rootView, id);
      if (gridScrollview == null) {
        break missingId;
      }

      id = R.id.idNestedScrollView;
      NestedScrollView idNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (idNestedScrollView == null) {
        break missingId;
      }

      id = R.id.idProgressBar;
      ProgressBar idProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (idProgressBar == null) {
        break missingId;
      }

      id = R.id.l_no_rewards;
      LinearLayout lNoRewards = ViewBindings.findChildViewById(rootView, id);
      if (lNoRewards == null) {
        break missingId;
      }

      id = R.id.l_pointsBalance;
      LinearLayout lPointsBalance = ViewBindings.findChildViewById(rootView, id);
      if (lPointsBalance == null) {
        break missingId;
      }

      id = R.id.l_RewardPerGallon;
      LinearLayout lRewardPerGallon = ViewBindings.findChildViewById(rootView, id);
      if (lRewardPerGallon == null) {
        break missingId;
      }

      id = R.id.l_rewards_grid;
      LinearLayout lRewardsGrid = ViewBindings.findChildViewById(rootView, id);
      if (lRewardsGrid == null) {
        break missingId;
      }

      id = R.id.restrictions;
      TextView restrictions = ViewBindings.findChildViewById(rootView, id);
      if (restrictions == null) {
        break missingId;
      }

      id = R.id.rewards_grid;
      // The layout must declare the AutofitGridRecyclerView class under rewards_grid; a different
      // view class fails this assignment.
      AutofitGridRecyclerView rewardsGrid = ViewBindings.findChildViewById(rootView, id);
      if (rewardsGrid == null) {
        break missingId;
      }

      id = R.id.storeCardLabel;
      TextView storeCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (storeCardLabel == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so a lookup by id would never find the
      // root; the root is cast instead, and a root of another class throws ClassCastException.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      return new ContentFestivalFuelRewardsBinding((SwipeRefreshLayout) rootView, PointsBalance,
          RewardPerGallon, availableRewardsLabel, fuelRewardsNumber, gridScrollview,
          idNestedScrollView, idProgressBar, lNoRewards, lPointsBalance, lRewardPerGallon,
          lRewardsGrid, restrictions, rewardsGrid, storeCardLabel, swipeContainer);
    }
    // Example: if l_no_rewards is absent, the first seven lookups pass, id is left at
    // R.id.l_no_rewards, and the message ends with id/l_no_rewards.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
