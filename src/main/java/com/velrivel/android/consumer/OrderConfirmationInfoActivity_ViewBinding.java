/*
 * Connects the activity's annotated view fields to their views. The constructor finds each view by
 * id under a root view, by default the window's decor view, and stores it in the matching field. A
 * missing view or a wrong view type makes the constructor throw. unbind sets every field back to
 * null and may run only once.
 */
package com.velrivel.android.consumer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderConfirmationInfoActivity_ViewBinding implements Unbinder {
  private OrderConfirmationInfoActivity target;

  public OrderConfirmationInfoActivity_ViewBinding(OrderConfirmationInfoActivity target) {
    // Uses the decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderConfirmationInfoActivity_ViewBinding(OrderConfirmationInfoActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not the given class; the quoted name goes into the
    // error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.provisionalHold = Utils.findRequiredViewAsType(source, R.id.provisional_hold, "field 'provisionalHold'", LinearLayout.class);
    target.provisionalHoldText = Utils.findRequiredViewAsType(source, R.id.ph_text, "field 'provisionalHoldText'", TextView.class);
    target.cancellations = Utils.findRequiredViewAsType(source, R.id.cancellations, "field 'cancellations'", LinearLayout.class);
    target.cancellation = Utils.findRequiredViewAsType(source, R.id.cancellation, "field 'cancellation'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderConfirmationInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is how a second unbind call is detected.
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.provisionalHold = null;
    target.provisionalHoldText = null;
    target.cancellations = null;
    target.cancellation = null;
  }
}
