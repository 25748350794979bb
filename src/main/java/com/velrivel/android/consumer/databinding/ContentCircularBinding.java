/*
 * Binds the content_circular layout to typed fields so callers reach its views without repeated
 * findViewById calls. inflate builds the view tree and passes it to bind. bind looks up eleven
 * required child views by ID and stores them, with the root, in public final fields. The
 * constructor is private, so every instance comes from bind and holds no null view. If a view is
 * absent, bind throws a NullPointerException that names it.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.helper.EndlessScrollView;
import com.velrivel.android.consumer.utils.AutofitGridRecyclerView;

public final class ContentCircularBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is the same object handed to bind, narrowed to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutofitGridRecyclerView circularGrid;

  @NonNull
  public final RecyclerView departments;

  @NonNull
  public final EndlessScrollView gridScrollview;

  @NonNull
  public final ImageView imgClearText;

  @NonNull
  public final TextView noResult;

  @NonNull
  public final ProgressBar pbLoadingIndicator;

  @NonNull
  public final LinearLayout progress;

  /**
   * A second ProgressBar bound by its own ID, separate from pbLoadingIndicator. Both must exist in
   * the layout.
   */
  @NonNull
  public final ProgressBar progressBar4;

  @NonNull
  public final AutoCompleteTextView searchField;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the arguments can be null.
   */
  private ContentCircularBinding(@NonNull RelativeLayout rootView,
      @NonNull AutofitGridRecyclerView circularGrid, @NonNull RecyclerView departments,
      @NonNull EndlessScrollView gridScrollview, @NonNull ImageView imgClearText,
      @NonNull TextView noResult, @NonNull ProgressBar pbLoadingIndicator,
      @NonNull LinearLayout progress, @NonNull ProgressBar progressBar4,
      @NonNull AutoCompleteTextView searchField, @NonNull RelativeLayout searchLayout,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.circularGrid = circularGrid;
    this.departments = departments;
    this.gridScrollview = gridScrollview;
    this.imgClearText = imgClearText;
    this.noResult = noResult;
    this.pbLoadingIndicator = pbLoadingIndicator;
    this.progress = progress;
    this.progressBar4 = progressBar4;
    this.searchField = searchField;
    this.searchLayout = searchLayout;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and nothing is
   * attached. The caller must add getRoot() wherever it is needed.
   */
  @NonNull
  public static ContentCircularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCircularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater. parent is still given so the inflater can build the
    // root's layout params from it, and attaching is done by hand on the next lines. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.content_circular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCircularBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labelled block and skips the return. Control then
    // reaches the throw with id still holding the view that was missing. The views are searched
    // among rootView's descendants in the order below, so when several are absent only the first
    // is reported.
    missingId: {
      id = R.id.circular_grid;
      AutofitGridRecyclerView circularGrid = ViewBindings.findChildViewById(rootView, id);
      if (circularGrid == null) {
        break missingId;
      }

      id = R.id.departments;
      RecyclerView departments = ViewBindings.findChildViewById(rootView, id);
      if (departments == null) {
        break missingId;
      }

      id = R.id.grid_scrollview;
      EndlessScrollView gridScrollview = ViewBindings.findChildViewById(rootView, id);
      if (gridScrollview == null) {
        break missingId;
      }

      id = R.id.img_clear_text;
      ImageView imgClearText = ViewBindings.findChildViewById(rootView, id);
      if (imgClearText == null) {
        break missingId;
      }

      id = R.id.no_result;
      TextView noResult = ViewBindings.findChildViewById(rootView, id);
      if (noResult == null) {
        break missingId;
      }

      id = R.id.pb_loading_indicator;
      ProgressBar pbLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressBar4;
      ProgressBar progressBar4 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar4 == null) {
        break missingId;
      }

      id = R.id.searchField;
      AutoCompleteTextView searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Reached only when all eleven views were found. The cast assumes the layout's root is a
      // RelativeLayout; any other root type throws ClassCastException here.
      return new ContentCircularBinding((RelativeLayout) rootView, circularGrid, departments,
          gridScrollview, imgClearText, noResult, pbLoadingIndicator, progress, progressBar4,
          searchField, searchLayout, swipeContainer);
    }
    // getResourceName returns package:type/entry. For example, if circular_grid is found but
    // departments is not, id still holds R.id.departments and the message ends in :id/departments.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
