/*
 * Connects MyCardEditFragment to its inflated layout with ButterKnife. The constructor looks up
 * each required view, casts it into the fragment's matching field and wires the save and delete
 * buttons to onSave and onDelete through debouncing click listeners. unbind reverses this by
 * clearing the fields and listeners.
 */
package com.velrivel.android.consumer.fragments.mycard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;
import com.google.android.material.textfield.TextInputLayout;

public class MyCardEditFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private MyCardEditFragment target;

  /**
   * Both buttons are kept so that unbind can remove their click listeners.
   */
  private View view7f090651;

  private View view7f0901f6;

  /**
   * Each required lookup fails with the quoted field description when the view is missing or has
   * another type.
   */
  public MyCardEditFragment_ViewBinding(final MyCardEditFragment target, View source) {
    this.target = target;

    View view;
    target.store_card = Utils.findRequiredViewAsType(source, R.id.store_card, "field 'store_card'", EditText.class);
    target.store_card_pin = Utils.findRequiredViewAsType(source, R.id.store_card_pin, "field 'store_card_pin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onSave'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    view7f090651 = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps starts one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    target.l_store_card_pin = Utils.findRequiredViewAsType(source, R.id.input_layout_store_card_pin, "field 'l_store_card_pin'", TextInputLayout.class);
    target.il_store_card = Utils.findRequiredViewAsType(source, R.id.input_layout_store_card, "field 'il_store_card'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onDelete'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", Button.class);
    view7f0901f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    target.store_card_front = Utils.findRequiredViewAsType(source, R.id.store_card_front, "field 'store_card_front'", ImageView.class);
    target.store_card_back = Utils.findRequiredViewAsType(source, R.id.store_card_back, "field 'store_card_back'", ImageView.class);
    target.txtStoreCardMessage1 = Utils.findRequiredViewAsType(source, R.id.txt_storecard_message1, "field 'txtStoreCardMessage1'", TextView.class);
    target.txtStoreCardMessage2 = Utils.findRequiredViewAsType(source, R.id.txt_storecard_message2, "field 'txtStoreCardMessage2'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCardEditFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.store_card = null;
    target.store_card_pin = null;
    target.save = null;
    target.l_store_card_pin = null;
    target.il_store_card = null;
    target.delete = null;
    target.store_card_front = null;
    target.store_card_back = null;
    target.txtStoreCardMessage1 = null;
    target.txtStoreCardMessage2 = null;

    // Removing the listeners stops the buttons from keeping the fragment reachable after unbind.
    view7f090651.setOnClickListener(null);
    view7f090651 = null;
    view7f0901f6.setOnClickListener(null);
    view7f0901f6 = null;
  }
}
