/*
 * Connects a BarcodeFragment to the views of its inflated layout. The constructor looks up each
 * required view by id and stores it on the fragment's fields. For the refresh, edit, add-new-card
 * and request-new-card views it also installs click listeners that call the matching fragment
 * method. Those four clickable views are also kept in private fields so that unbind can later
 * detach their listeners. unbind is meant to run once: it nulls the fragment's view fields, and a
 * second call throws.
 */
package com.velrivel.android.consumer.fragments.rewards;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;

public class BarcodeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private BarcodeFragment target;

  /**
   * The clickable views are held here as well as on the fragment, because unbind nulls the
   * fragment fields first and still needs these references to remove the listeners.
   */
  private View view7f090623;

  private View view7f09024f;

  private View view7f09007a;

  private View view7f09062b;

  /**
   * source must be the inflated root that contains every id looked up here; a missing id or a view
   * of the wrong class makes the lookup throw, with the quoted text naming which field failed.
   */
  public BarcodeFragment_ViewBinding(final BarcodeFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.barcode = Utils.findRequiredViewAsType(source, R.id.barcode, "field 'barcode'", ImageView.class);
    target.barcode_number = Utils.findRequiredViewAsType(source, R.id.barcode_number, "field 'barcode_number'", TextView.class);
    target.l_balance = Utils.findRequiredViewAsType(source, R.id.l_balance, "field 'l_balance'", LinearLayout.class);
    // The view is first fetched untyped so the same View can be both cast into the typed field and
    // given a listener; castView performs the type check.
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onRefreshClick'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", TextView.class);
    view7f090623 = view;
    // The debouncing listener drops extra taps that arrive before the first one is handled, so a
    // double tap does not call onRefreshClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRefreshClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onEdit'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
    view7f09024f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEdit();
      }
    });
    // Here the id add_new_card fills the field add, and below request_new_card fills request, so
    // field names and ids differ for these two buttons.
    view = Utils.findRequiredView(source, R.id.add_new_card, "field 'add' and method 'onAdd'");
    target.add = Utils.castView(view, R.id.add_new_card, "field 'add'", Button.class);
    view7f09007a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.request_new_card, "field 'request' and method 'onRequest'");
    target.request = Utils.castView(view, R.id.request_new_card, "field 'request'", Button.class);
    view7f09062b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRequest();
      }
    });
    target.no_results = Utils.findRequiredViewAsType(source, R.id.no_results, "field 'no_results'", LinearLayout.class);
    target.no_result_message = Utils.findRequiredViewAsType(source, R.id.no_result_message, "field 'no_result_message'", TextView.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", LinearLayout.class);
    target.imgStoreLogo = Utils.findRequiredViewAsType(source, R.id.img_store_logo, "field 'imgStoreLogo'", ImageView.class);
    target.ll_logo_background = Utils.findRequiredViewAsType(source, R.id.ll_logo_background, "field 'll_logo_background'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BarcodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else marks the binding as spent even if a later step fails.
    this.target = null;

    target.title = null;
    target.message = null;
    target.barcode = null;
    target.barcode_number = null;
    target.l_balance = null;
    target.refresh = null;
    target.edit = null;
    target.add = null;
    target.request = null;
    target.no_results = null;
    target.no_result_message = null;
    target.cardview = null;
    target.progressBar = null;
    target.imgStoreLogo = null;
    target.ll_logo_background = null;

    // Removing the listeners stops the views from keeping the anonymous listeners alive, since
    // each listener captures the fragment.
    view7f090623.setOnClickListener(null);
    view7f090623 = null;
    view7f09024f.setOnClickListener(null);
    view7f09024f = null;
    view7f09007a.setOnClickListener(null);
    view7f09007a = null;
    view7f09062b.setOnClickListener(null);
    view7f09062b = null;
  }
}
