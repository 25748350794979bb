/*
 * Binds a DividedScannerFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it to the field's type and stores it on the fragment. Three buttons also get
 * debounced click listeners, which call checkout, oneClickCheckout and addNote. unbind undoes all
 * of this and may run only once per binding.
 */
package com.velrivel.android.consumer.fragments.other;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;
import com.google.android.material.button.MaterialButton;

public class DividedScannerFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are filled. unbind sets it to null, and that null marks the
   * binding as already cleared.
   */
  private DividedScannerFragment target;

  /**
   * Keeps the checkout button view so unbind can detach its listener. The two fields below do the
   * same for the one-click and add-note buttons.
   */
  private View view7f09010d;

  private View view7f090118;

  private View view7f090103;

  public DividedScannerFragment_ViewBinding(final DividedScannerFragment target, View source) {
    this.target = target;

    View view;
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
    target.l_checkout = Utils.findRequiredViewAsType(source, R.id.l_checkout, "field 'l_checkout'", LinearLayout.class);
    // The lookup and the cast are separate steps because the same view both fills a field and
    // receives a listener. The description string names both field and method so a failed lookup
    // reports each of them.
    view = Utils.findRequiredView(source, R.id.btn_checkout, "field 'checkout' and method 'checkout'");
    target.checkout = Utils.castView(view, R.id.btn_checkout, "field 'checkout'", Button.class);
    view7f09010d = view;
    // The debouncing listener keeps a rapid second tap from calling checkout again before the
    // first click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkout();
      }
    });
    target.empty_list = Utils.findRequiredViewAsType(source, R.id.empty_list, "field 'empty_list'", TextView.class);
    target.scanner = Utils.findRequiredViewAsType(source, R.id.scanner, "field 'scanner'", LinearLayout.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
    target.l_one_click_checkout = Utils.findRequiredViewAsType(source, R.id.l_one_click_checkout, "field 'l_one_click_checkout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_one_click_checkout, "field 'btn_one_click_checkout' and method 'oneClickCheckout'");
    target.btn_one_click_checkout = Utils.castView(view, R.id.btn_one_click_checkout, "field 'btn_one_click_checkout'", Button.class);
    view7f090118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oneClickCheckout();
      }
    });
    target.one_click_slot = Utils.findRequiredViewAsType(source, R.id.one_click_slot, "field 'one_click_slot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_note, "field 'btnAddNote' and method 'addNote'");
    target.btnAddNote = Utils.castView(view, R.id.btn_add_note, "field 'btnAddNote'", MaterialButton.class);
    view7f090103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addNote();
      }
    });
  }

  @Override
  public void unbind() {
    DividedScannerFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first one already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field lets the fragment drop its view references after its view goes
    // away.
    target.top = null;
    target.total = null;
    target.quantity = null;
    target.l_checkout = null;
    target.checkout = null;
    target.empty_list = null;
    target.scanner = null;
    target.main = null;
    target.l_one_click_checkout = null;
    target.btn_one_click_checkout = null;
    target.one_click_slot = null;
    target.btnAddNote = null;

    // Each listener is removed before its view reference is dropped, so the buttons no longer
    // reach the fragment through their click handlers.
    view7f09010d.setOnClickListener(null);
    view7f09010d = null;
    view7f090118.setOnClickListener(null);
    view7f090118 = null;
    view7f090103.setOnClickListener(null);
    view7f090103 = null;
  }
}
