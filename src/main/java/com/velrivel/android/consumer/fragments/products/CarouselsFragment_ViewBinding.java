/*
 * Binds and later clears the swipe-refresh layout and the progress container of a
 * CarouselsFragment, looking both up by id in the given root view.
 */
package com.velrivel.android.consumer.fragments.products;

import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;

/**
 * Binds the pull-to-refresh container and the progress bar of a CarouselsFragment; unbind may be
 * called only once.
 */
public class CarouselsFragment_ViewBinding implements Unbinder {
  private CarouselsFragment target;

  public CarouselsFragment_ViewBinding(CarouselsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view with this id is missing or has another type, so a
    // mismatched layout fails at binding time.
    target.l_swipe_refresh = Utils.findRequiredViewAsType(source, R.id.l_swipe_refresh, "field 'l_swipe_refresh'", SwipeRefreshLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CarouselsFragment target = this.target;
    // target is cleared before the fields, so a second unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.l_swipe_refresh = null;
    target.progressbar = null;
  }
}
