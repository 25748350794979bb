/*
 * Looks up the offers fragment's SwipeRefreshLayout and RecyclerView in a given view and assigns
 * them, undoing that on unbind.
 */
package com.velrivel.android.consumer.fragments.rewards;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;

public class RewardsReachOffersFragment_ViewBinding implements Unbinder {
  private RewardsReachOffersFragment target;

  /**
   * findRequiredViewAsType fails with an exception rather than returning null if a view is absent
   * or of the wrong type.
   */
  public RewardsReachOffersFragment_ViewBinding(RewardsReachOffersFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RewardsReachOffersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
