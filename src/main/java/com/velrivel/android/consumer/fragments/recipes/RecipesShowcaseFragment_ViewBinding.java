/*
 * Looks up the fragment's views in the inflated layout, stores them in the fragment's fields and
 * attaches the click handlers, all inside the constructor. unbind() reverses that work. The views
 * that received listeners are also kept in this object's own fields. choose_store has no fragment
 * field, so this object is the only place it can be reached from. The constructor must run before
 * unbind(), and unbind() may run only once: the second call finds target null and throws.
 */
package com.velrivel.android.consumer.fragments.recipes;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;

/**
 * Binds the views of a RecipesShowcaseFragment (R.layout.fragment_product_showcase) to its fields
 * and wires the filter, clear-all and choose-store click handlers. unbind() may be called only
 * once.
 */
public class RecipesShowcaseFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null value here is what marks the bindings as
   * cleared.
   */
  private RecipesShowcaseFragment target;

  /** The views that got a click listener, so unbind() can detach exactly those listeners. */
  private View viewAddFilter;

  private View viewFilters;

  private View viewClearAll;

  private View viewChooseStore;

  /**
   * source is the root the views are searched in. Each required lookup throws when the id is
   * missing or has another type, and the quoted description names the field or method in the
   * message.
   */
  public RecipesShowcaseFragment_ViewBinding(final RecipesShowcaseFragment target, View source) {
    this.target = target;

    View view;
    target.gridScrollView = Utils.findRequiredViewAsType(source, R.id.grid_scrollview, "field 'gridScrollView'", NestedScrollView.class);
    target.noProducts = Utils.findRequiredViewAsType(source, R.id.no_products, "field 'noProducts'", LinearLayout.class);
    target.searchField = Utils.findRequiredViewAsType(source, R.id.searchField, "field 'searchField'", AutoCompleteTextView.class);
    // Two-step lookup: the view is found once and then cast for the field, so the same View both
    // fills add_filter and receives the listener.
    view = Utils.findRequiredView(source, R.id.add_filter, "field 'add_filter' and method 'filters'");
    target.add_filter = Utils.castView(view, R.id.add_filter, "field 'add_filter'", TextView.class);
    viewAddFilter = view;
    // DebouncingOnClickListener swallows a click that closely follows another, so a quick double
    // tap runs filters() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filters();
      }
    });
    target.sort = Utils.findRequiredViewAsType(source, R.id.sort, "field 'sort'", TextView.class);
    // The filters view leads to the same filters() handler as add_filter, giving two entry points
    // to one action.
    view = Utils.findRequiredView(source, R.id.filters, "field 'filters' and method 'filters'");
    target.filters = Utils.castView(view, R.id.filters, "field 'filters'", TextView.class);
    viewFilters = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filters();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_all, "field 'clearAll' and method 'clearAll'");
    target.clearAll = Utils.castView(view, R.id.clear_all, "field 'clearAll'", TextView.class);
    viewClearAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearAll();
      }
    });
    target.r_filters = Utils.findRequiredViewAsType(source, R.id.r_filters, "field 'r_filters'", LinearLayout.class);
    target.l_filters = Utils.findRequiredViewAsType(source, R.id.l_filters, "field 'l_filters'", LinearLayout.class);
    target.l_sort = Utils.findRequiredViewAsType(source, R.id.l_sort, "field 'l_sort'", LinearLayout.class);
    target.no_results_for_search_try_all = Utils.findRequiredViewAsType(source, R.id.no_results_for_search_try_all, "field 'no_results_for_search_try_all'", TextView.class);
    target.norecipe = Utils.findRequiredViewAsType(source, R.id.no_results_txt, "field 'norecipe'", TextView.class);
    target.unableToLoad = Utils.findRequiredViewAsType(source, R.id.unable_to_load, "field 'unableToLoad'", LinearLayout.class);
    target.l_no_results_for_search = Utils.findRequiredViewAsType(source, R.id.l_no_results_for_search, "field 'l_no_results_for_search'", LinearLayout.class);
    target.l_search_suggestions = Utils.findRequiredViewAsType(source, R.id.l_search_suggestions, "field 'l_search_suggestions'", NestedScrollView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", Button.class);
    target.pb_loading_indicator = Utils.findRequiredViewAsType(source, R.id.pb_loading_indicator, "field 'pb_loading_indicator'", ProgressBar.class);
    target.sorry = Utils.findRequiredViewAsType(source, R.id.sorry, "field 'sorry'", TextView.class);
    target.imgClearText = Utils.findRequiredViewAsType(source, R.id.img_clear_text, "field 'imgClearText'", ImageView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    // choose_store is bound only for its click. No fragment field holds it, so viewChooseStore is
    // the one reference unbind() can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.choose_store, "method 'noProducts'");
    viewChooseStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noProducts();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are released, so a
    // second unbind() fails the null check instead of clearing again.
    RecipesShowcaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's references means the views are no longer held through this fragment.
    target.gridScrollView = null;
    target.noProducts = null;
    target.searchField = null;
    target.add_filter = null;
    target.sort = null;
    target.filters = null;
    target.clearAll = null;
    target.r_filters = null;
    target.l_filters = null;
    target.l_sort = null;
    target.no_results_for_search_try_all = null;
    target.norecipe = null;
    target.unableToLoad = null;
    target.l_no_results_for_search = null;
    target.l_search_suggestions = null;
    target.retry = null;
    target.pb_loading_indicator = null;
    target.sorry = null;
    target.imgClearText = null;
    target.progressbar = null;

    // Detaching each listener removes the views' reference to the anonymous listener, which itself
    // holds target.
    viewAddFilter.setOnClickListener(null);
    viewAddFilter = null;
    viewFilters.setOnClickListener(null);
    viewFilters = null;
    viewClearAll.setOnClickListener(null);
    viewClearAll = null;
    viewChooseStore.setOnClickListener(null);
    viewChooseStore = null;
  }
}
