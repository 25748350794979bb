/*
 * Generated ButterKnife binding that finds the required toolbar view of a ScannerHolder once at
 * construction, and on unbind clears the field so the holder no longer keeps the view.
 */
package com.velrivel.android.consumer;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ScannerHolder_ViewBinding implements Unbinder {
  private ScannerHolder target;

  public ScannerHolder_ViewBinding(ScannerHolder target) {
    // The activity form binds against the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public ScannerHolder_ViewBinding(ScannerHolder target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ScannerHolder target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
