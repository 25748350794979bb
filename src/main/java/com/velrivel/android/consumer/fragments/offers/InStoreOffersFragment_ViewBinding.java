/*
 * Finds the required no_results view in source and stores it on the target when constructed;
 * unbind clears that field and drops the target.
 */
package com.velrivel.android.consumer.fragments.offers;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;

public class InStoreOffersFragment_ViewBinding implements Unbinder {
  private InStoreOffersFragment target;

  public InStoreOffersFragment_ViewBinding(InStoreOffersFragment target, View source) {
    this.target = target;

    target.no_results = Utils.findRequiredViewAsType(source, R.id.no_results, "field 'no_results'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InStoreOffersFragment target = this.target;
    // A second unbind finds target null and throws, so unbind can run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no_results = null;
  }
}
