/*
 * Generated ButterKnife binder that fills InStoreOffersActivity's toolbar and title fields from a
 * root view and clears them again on unbind; the one-argument constructor searches the window's
 * decor view.
 */
package com.velrivel.android.consumer;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InStoreOffersActivity_ViewBinding implements Unbinder {
  private InStoreOffersActivity target;

  public InStoreOffersActivity_ViewBinding(InStoreOffersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InStoreOffersActivity_ViewBinding(InStoreOffersActivity target, View source) {
    this.target = target;

    // Throws, naming the field in the message, when the view is missing or has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
  }

  @Override
  public void unbind() {
    InStoreOffersActivity target = this.target;
    // A second unbind on the same binder is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
  }
}
