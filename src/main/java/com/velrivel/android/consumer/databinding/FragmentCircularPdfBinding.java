/*
 * Wraps the inflated fragment_circular_pdf layout, whose root is a LinearLayout, and hands out
 * typed references to its named child views so callers need no findViewById calls or casts.
 * Callers either go through inflate, which builds the view tree and passes it to bind, or call
 * bind on a tree they already inflated. bind resolves the children one after another, and the
 * first id it cannot find stops construction with an exception naming that id. A binding is
 * therefore only created once every child has been found. All references are final and are set
 * once in the private constructor.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class FragmentCircularPdfBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as a LinearLayout so callers
   * need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final ImageView fpDown;

  @NonNull
  public final ImageView fpLeft;

  @NonNull
  public final ImageView fpRight;

  @NonNull
  public final ImageView imgClearText;

  @NonNull
  public final RelativeLayout lSearch;

  @NonNull
  public final Spinner pages;

  @NonNull
  public final RelativeLayout pagination;

  @NonNull
  public final ProgressBar pbLoadingIndicator;

  @NonNull
  public final PhotoView pdfImage;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final AutoCompleteTextView searchField;

  @NonNull
  public final TextView sorrycircular;

  private FragmentCircularPdfBinding(@NonNull LinearLayout rootView,
      @NonNull TextView disclaimer, @NonNull ImageView fpDown, @NonNull ImageView fpLeft,
      @NonNull ImageView fpRight, @NonNull ImageView imgClearText, @NonNull RelativeLayout lSearch,
      @NonNull Spinner pages, @NonNull RelativeLayout pagination,
      @NonNull ProgressBar pbLoadingIndicator, @NonNull PhotoView pdfImage,
      @NonNull NestedScrollView scrollview, @NonNull AutoCompleteTextView searchField,
      @NonNull TextView sorrycircular) {
    this.rootView = rootView;
    this.disclaimer = disclaimer;
    this.fpDown = fpDown;
    this.fpLeft = fpLeft;
    this.fpRight = fpRight;
    this.imgClearText = imgClearText;
    this.lSearch = lSearch;
    this.pages = pages;
    this.pagination = pagination;
    this.pbLoadingIndicator = pbLoadingIndicator;
    this.pdfImage = pdfImage;
    this.scrollview = scrollview;
    this.searchField = searchField;
    this.sorrycircular = sorrycircular;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCircularPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params are not resolved against any container and
    // the returned tree is detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCircularPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the parent only
    // supplies layout params and inflate returns the layout's own root rather than the parent. The
    // addView below then attaches it. When attachToParent is true, parent must be non-null because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_circular_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCircularPdfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labelled block straight to the error path below, with
    // id still holding the id that was not found.
    missingId: {
      // id is reassigned before each lookup so that after a break it names exactly the failing
      // view. Lookups run in this fixed order, so if both fp_left and pages were absent, the error
      // would name fp_left.
      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.fp_down;
      ImageView fpDown = ViewBindings.findChildViewById(rootView, id);
      if (fpDown == null) {
        break missingId;
      }

      id = R.id.fp_left;
      ImageView fpLeft = ViewBindings.findChildViewById(rootView, id);
      if (fpLeft == null) {
        break missingId;
      }

      id = R.id.fp_right;
      ImageView fpRight = ViewBindings.findChildViewById(rootView, id);
      if (fpRight == null) {
        break missingId;
      }

      id = R.id.img_clear_text;
      ImageView imgClearText = ViewBindings.findChildViewById(rootView, id);
      if (imgClearText == null) {
        break missingId;
      }

      id = R.id.l_search;
      RelativeLayout lSearch = ViewBindings.findChildViewById(rootView, id);
      if (lSearch == null) {
        break missingId;
      }

      id = R.id.pages;
      Spinner pages = ViewBindings.findChildViewById(rootView, id);
      if (pages == null) {
        break missingId;
      }

      id = R.id.pagination;
      RelativeLayout pagination = ViewBindings.findChildViewById(rootView, id);
      if (pagination == null) {
        break missingId;
      }

      id = R.id.pb_loading_indicator;
      ProgressBar pbLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.pdfImage;
      PhotoView pdfImage = ViewBindings.findChildViewById(rootView, id);
      if (pdfImage == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.searchField;
      AutoCompleteTextView searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.sorrycircular;
      TextView sorrycircular = ViewBindings.findChildViewById(rootView, id);
      if (sorrycircular == null) {
        break missingId;
      }

      // Assumes the given view is the layout's LinearLayout root; any other view type throws
      // ClassCastException here even when every child was found.
      return new FragmentCircularPdfBinding((LinearLayout) rootView, disclaimer, fpDown, fpLeft,
          fpRight, imgClearText, lSearch, pages, pagination, pbLoadingIndicator, pdfImage,
          scrollview, searchField, sorrycircular);
    }
    // Turns the integer id into its full resource name of the form package:id/entry, so a missing
    // pages view yields a message ending in id/pages.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
