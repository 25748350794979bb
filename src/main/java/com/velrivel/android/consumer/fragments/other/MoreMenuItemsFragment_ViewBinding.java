/*
 * Binds a MoreMenuItemsFragment to its layout by finding six required views (containers, sign-in
 * and sign-out labels, logo and name) and storing them on the fragment; unbind nulls them again
 * and may run only once.
 */
package com.velrivel.android.consumer.fragments.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;

public class MoreMenuItemsFragment_ViewBinding implements Unbinder {
  private MoreMenuItemsFragment target;

  public MoreMenuItemsFragment_ViewBinding(MoreMenuItemsFragment target, View source) {
    this.target = target;

    target.l_logo = Utils.findRequiredViewAsType(source, R.id.l_logo, "field 'l_logo'", LinearLayout.class);
    target.l_menu_items = Utils.findRequiredViewAsType(source, R.id.l_menu_items, "field 'l_menu_items'", LinearLayout.class);
    target.signin = Utils.findRequiredViewAsType(source, R.id.signin, "field 'signin'", TextView.class);
    target.signout = Utils.findRequiredViewAsType(source, R.id.signout, "field 'signout'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreMenuItemsFragment target = this.target;
    // Calling unbind twice throws, since the first call set target to null and there is nothing
    // left to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.l_logo = null;
    target.l_menu_items = null;
    target.signin = null;
    target.signout = null;
    target.logo = null;
    target.name = null;
  }
}
