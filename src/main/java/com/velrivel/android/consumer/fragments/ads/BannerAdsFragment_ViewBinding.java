/*
 * Binds BannerAdsFragment.l_banner_ad to the view with that id when ButterKnife.bind runs, and
 * clears it again on unbind.
 */
package com.velrivel.android.consumer.fragments.ads;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;

public class BannerAdsFragment_ViewBinding implements Unbinder {
  private BannerAdsFragment target;

  @UiThread
  public BannerAdsFragment_ViewBinding(BannerAdsFragment target, View source) {
    this.target = target;

    // Throws if the source has no such view or it is not a LinearLayout.
    target.l_banner_ad = Utils.findRequiredViewAsType(source, R.id.l_banner_ad, "field 'l_banner_ad'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerAdsFragment target = this.target;
    // A second unbind throws, since the target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.l_banner_ad = null;
  }
}
