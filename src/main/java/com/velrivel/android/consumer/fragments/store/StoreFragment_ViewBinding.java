/*
 * Connects a StoreFragment's annotated view fields and click methods to the views of an inflated
 * layout, and later undoes that link. The constructor looks up each id in source, assigns the
 * result into the fragment's package-private fields and attaches listeners to the two buttons that
 * call viewStore and editStore. unbind nulls those fields and removes the listeners. The fragment
 * keeps this object as its Unbinder and calls unbind from onDestroyView.
 */
package com.velrivel.android.consumer.fragments.store;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;

public class StoreFragment_ViewBinding implements Unbinder {
  private StoreFragment target;

  /**
   * The two button views are kept here so unbind can still remove their listeners after the
   * fragment's fields are nulled.
   */
  private View viewDetailsBtn;
  private View viewChangeBtn;

  public StoreFragment_ViewBinding(final StoreFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing or the
    // view has a different type.
    target.l_stores = Utils.findRequiredViewAsType(source, R.id.l_stores, "field 'l_stores'", LinearLayout.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.storeAddress = Utils.findRequiredViewAsType(source, R.id.store_address, "field 'storeAddress'", TextView.class);
    target.storeAddress1 = Utils.findRequiredViewAsType(source, R.id.store_address1, "field 'storeAddress1'", TextView.class);
    target.storeAddress2 = Utils.findRequiredViewAsType(source, R.id.store_address2, "field 'storeAddress2'", TextView.class);
    target.storeCity = Utils.findRequiredViewAsType(source, R.id.store_city, "field 'storeCity'", TextView.class);
    target.storeState = Utils.findRequiredViewAsType(source, R.id.store_state, "field 'storeState'", TextView.class);
    target.storeZip = Utils.findRequiredViewAsType(source, R.id.store_zip, "field 'storeZip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.store_details_btn, "field 'store_details_btn' and method 'viewStore'");
    target.store_details_btn = Utils.castView(view, R.id.store_details_btn, "field 'store_details_btn'", TextView.class);
    viewDetailsBtn = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one is
    // done, which keeps a double tap from starting the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewStore();
      }
    });
    view = Utils.findRequiredView(source, R.id.store_change_btn, "field 'store_change_btn' and method 'editStore'");
    target.store_change_btn = Utils.castView(view, R.id.store_change_btn, "field 'store_change_btn'", TextView.class);
    viewChangeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editStore();
      }
    });
  }

  @Override
  public void unbind() {
    StoreFragment target = this.target;
    // A null target marks a binding that has already been cleared, so a second unbind fails here
    // instead of working on stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.l_stores = null;
    target.storeName = null;
    target.storeAddress = null;
    target.storeAddress1 = null;
    target.storeAddress2 = null;
    target.storeCity = null;
    target.storeState = null;
    target.storeZip = null;
    target.store_details_btn = null;
    target.store_change_btn = null;

    // Removing the listeners drops the views' references to the fragment that the anonymous
    // listeners hold.
    viewDetailsBtn.setOnClickListener(null);
    viewDetailsBtn = null;
    viewChangeBtn.setOnClickListener(null);
    viewChangeBtn = null;
  }
}
