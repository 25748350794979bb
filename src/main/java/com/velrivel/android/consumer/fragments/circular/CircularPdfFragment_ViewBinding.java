/*
 * Connects a CircularPdfFragment to its layout's views and later disconnects it. The constructor
 * stores each required view in a fragment field. Only the left and right arrow images get click
 * listeners, which call previous() and next(). The page-list image, search views, spinner and
 * disclaimer are bound as plain fields with no handler. unbind runs once, then nulls the fields
 * and detaches both listeners.
 */
package com.velrivel.android.consumer.fragments.circular;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;
import com.github.chrisbanes.photoview.PhotoView;

public class CircularPdfFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws because of this.
   */
  private CircularPdfFragment target;

  /**
   * Holds the left-arrow view only so its listener can be detached in unbind.
   */
  private View view7f0902a8;

  private View view7f0902a9;

  public CircularPdfFragment_ViewBinding(final CircularPdfFragment target, View source) {
    this.target = target;

    View view;
    target.pdfImage = Utils.findRequiredViewAsType(source, R.id.pdfImage, "field 'pdfImage'", PhotoView.class);
    target.pagesSpinner = Utils.findRequiredViewAsType(source, R.id.pages, "field 'pagesSpinner'", Spinner.class);
    // The lookup fails with an exception if the layout has no such id or the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.fp_left, "field 'previous' and method 'previous'");
    target.previous = Utils.castView(view, R.id.fp_left, "field 'previous'", ImageView.class);
    view7f0902a8 = view;
    // Repeat taps within one frame are ignored, so a fast double tap moves back one page, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previous();
      }
    });
    view = Utils.findRequiredView(source, R.id.fp_right, "field 'next' and method 'next'");
    target.next = Utils.castView(view, R.id.fp_right, "field 'next'", ImageView.class);
    view7f0902a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    // Bound without a click handler, unlike the two arrows above.
    target.pages = Utils.findRequiredViewAsType(source, R.id.fp_down, "field 'pages'", ImageView.class);
    target.l_search = Utils.findRequiredViewAsType(source, R.id.l_search, "field 'l_search'", RelativeLayout.class);
    target.searchField = Utils.findRequiredViewAsType(source, R.id.searchField, "field 'searchField'", AutoCompleteTextView.class);
    target.imgClearText = Utils.findRequiredViewAsType(source, R.id.img_clear_text, "field 'imgClearText'", ImageView.class);
    target.pb_loading_indicator = Utils.findRequiredViewAsType(source, R.id.pb_loading_indicator, "field 'pb_loading_indicator'", ProgressBar.class);
    target.sorry_circular = Utils.findRequiredViewAsType(source, R.id.sorrycircular, "field 'sorry_circular'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.disclaimer = Utils.findRequiredViewAsType(source, R.id.disclaimer, "field 'disclaimer'", TextView.class);
  }

  @Override
  public void unbind() {
    CircularPdfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call hits the guard above.
    this.target = null;

    target.pdfImage = null;
    target.pagesSpinner = null;
    target.previous = null;
    target.next = null;
    target.pages = null;
    target.l_search = null;
    target.searchField = null;
    target.imgClearText = null;
    target.pb_loading_indicator = null;
    target.sorry_circular = null;
    target.scrollview = null;
    target.disclaimer = null;

    // Detaching the listeners drops the anonymous classes that captured the fragment.
    view7f0902a8.setOnClickListener(null);
    view7f0902a8 = null;
    view7f0902a9.setOnClickListener(null);
    view7f0902a9 = null;
  }
}
