/*
 * Looks up the no_store_found LinearLayout in a given view tree, by default the activity window's
 * decor view, and stores it in the activity's field. unbind clears that field and this binding's
 * target.
 */
package com.velrivel.android.consumer;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IntentAddressActivity_ViewBinding implements Unbinder {
  private IntentAddressActivity target;

  public IntentAddressActivity_ViewBinding(IntentAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntentAddressActivity_ViewBinding(IntentAddressActivity target, View source) {
    this.target = target;

    target.no_store_found = Utils.findRequiredViewAsType(source, R.id.no_store_found, "field 'no_store_found'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IntentAddressActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no_store_found = null;
  }
}
