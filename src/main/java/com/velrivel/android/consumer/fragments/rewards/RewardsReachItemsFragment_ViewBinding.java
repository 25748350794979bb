/*
 * Resolves the reach-items fragment's two @BindView fields against an inflated layout and releases
 * them on unbind.
 */
package com.velrivel.android.consumer.fragments.rewards;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;

public class RewardsReachItemsFragment_ViewBinding implements Unbinder {
  private RewardsReachItemsFragment target;

  /**
   * Lookups by R.id.refresh_layout and R.id.recycler_view must succeed with matching types,
   * otherwise construction throws.
   */
  public RewardsReachItemsFragment_ViewBinding(RewardsReachItemsFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RewardsReachItemsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
