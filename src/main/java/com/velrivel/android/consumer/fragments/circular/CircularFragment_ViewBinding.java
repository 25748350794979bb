/*
 * Connects a CircularFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each required view by id, casts it and stores it in the matching fragment
 * field. Three views, the sort row, the filters row and the clear-all text, also get click
 * listeners that call back into the fragment. Those three views are kept in fields here so that
 * unbind can detach their listeners. unbind can run only once: it drops the fragment reference,
 * then nulls every field it set and removes every listener it added.
 */
package com.velrivel.android.consumer.fragments.circular;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;

public class CircularFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and held until unbind; null means the bindings are already cleared.
   */
  private CircularFragment target;

  /**
   * Kept only so unbind can remove the click listener placed on the sort row.
   */
  private View view7f090428;

  private View view7f0903b8;

  private View view7f090181;

  /**
   * Each required lookup fails with an exception if the layout lacks the id or the view has
   * another type, so the layout must contain every view listed here.
   */
  public CircularFragment_ViewBinding(final CircularFragment target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", LinearLayout.class);
    target.unableToLoad = Utils.findRequiredViewAsType(source, R.id.unable_to_load, "field 'unableToLoad'", LinearLayout.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", Button.class);
    target.btn_try_again = Utils.findRequiredViewAsType(source, R.id.btn_try_again, "field 'btn_try_again'", Button.class);
    target.searchField = Utils.findRequiredViewAsType(source, R.id.searchField, "field 'searchField'", AutoCompleteTextView.class);
    target.imgClearText = Utils.findRequiredViewAsType(source, R.id.img_clear_text, "field 'imgClearText'", ImageView.class);
    target.departmentsHorizontalList = Utils.findRequiredViewAsType(source, R.id.departments, "field 'departmentsHorizontalList'", RecyclerView.class);
    target.pb_loading_indicator = Utils.findRequiredViewAsType(source, R.id.pb_loading_indicator, "field 'pb_loading_indicator'", ProgressBar.class);
    target.l_not_found = Utils.findRequiredViewAsType(source, R.id.l_not_found, "field 'l_not_found'", LinearLayout.class);
    target.noproductresult = Utils.findRequiredViewAsType(source, R.id.no_results_txt, "field 'noproductresult'", TextView.class);
    target.r_filters = Utils.findRequiredViewAsType(source, R.id.r_filters, "field 'r_filters'", LinearLayout.class);
    // The sort row and the filters row both call target.filters(), so both open the same handler.
    view = Utils.findRequiredView(source, R.id.l_sort, "field 'l_sort' and method 'filters'");
    target.l_sort = Utils.castView(view, R.id.l_sort, "field 'l_sort'", LinearLayout.class);
    view7f090428 = view;
    // The debouncing listener drops a repeat click that arrives before the next main-thread frame,
    // so a double tap calls filters() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filters();
      }
    });
    view = Utils.findRequiredView(source, R.id.l_filters, "field 'l_filters' and method 'filters'");
    target.l_filters = Utils.castView(view, R.id.l_filters, "field 'l_filters'", LinearLayout.class);
    view7f0903b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filters();
      }
    });
    target.sort = Utils.findRequiredViewAsType(source, R.id.sort, "field 'sort'", TextView.class);
    target.filters = Utils.findRequiredViewAsType(source, R.id.filters, "field 'filters'", TextView.class);
    target.add_filter = Utils.findRequiredViewAsType(source, R.id.add_filter, "field 'add_filter'", TextView.class);
    // The clear-all text is both stored in a field and wired to clearAll(), so its view is also
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.clear_all, "field 'clearAll' and method 'clearAll'");
    target.clearAll = Utils.castView(view, R.id.clear_all, "field 'clearAll'", TextView.class);
    view7f090181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearAll();
      }
    });
  }

  @Override
  public void unbind() {
    CircularFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind call fails at the guard above.
    this.target = null;

    target.progressBar = null;
    target.unableToLoad = null;
    target.retry = null;
    target.btn_try_again = null;
    target.searchField = null;
    target.imgClearText = null;
    target.departmentsHorizontalList = null;
    target.pb_loading_indicator = null;
    target.l_not_found = null;
    target.noproductresult = null;
    target.r_filters = null;
    target.l_sort = null;
    target.l_filters = null;
    target.sort = null;
    target.filters = null;
    target.add_filter = null;
    target.clearAll = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from holding
    // it after unbind.
    view7f090428.setOnClickListener(null);
    view7f090428 = null;
    view7f0903b8.setOnClickListener(null);
    view7f0903b8 = null;
    view7f090181.setOnClickListener(null);
    view7f090181 = null;
  }
}
