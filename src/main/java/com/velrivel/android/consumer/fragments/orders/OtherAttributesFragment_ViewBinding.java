/*
 * Looks up the field container by id in the inflated layout and stores it on the fragment, failing
 * if the id is absent. Unbinding sets it to null.
 */
package com.velrivel.android.consumer.fragments.orders;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;

public class OtherAttributesFragment_ViewBinding implements Unbinder {
  private OtherAttributesFragment target;

  public OtherAttributesFragment_ViewBinding(OtherAttributesFragment target, View source) {
    this.target = target;

    target.otherAttributeFields = Utils.findRequiredViewAsType(source, R.id.l_other_attribute_fields, "field 'otherAttributeFields'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OtherAttributesFragment target = this.target;
    // A second unbind on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otherAttributeFields = null;
  }
}
