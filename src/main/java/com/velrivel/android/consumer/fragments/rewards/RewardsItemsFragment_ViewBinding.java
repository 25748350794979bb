/*
 * Connects the fragment's two bound view fields to views in an inflated layout and clears them
 * again on unbind.
 */
package com.velrivel.android.consumer.fragments.rewards;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;

public class RewardsItemsFragment_ViewBinding implements Unbinder {
  private RewardsItemsFragment target;

  /**
   * Both lookups are required: a missing id or a view of another type makes the lookup throw
   * instead of leaving the field null.
   */
  public RewardsItemsFragment_ViewBinding(RewardsItemsFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RewardsItemsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
