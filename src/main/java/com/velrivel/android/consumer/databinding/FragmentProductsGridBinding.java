/*
 * Wraps the view tree of the fragment_products_grid layout, exposing its RelativeLayout root and
 * six required children, including a SwipeMenuRecyclerView from the app's own utils package and a
 * SwipeRefreshLayout. The inflate overloads inflate the layout and hand the root to bind, which
 * looks each child up by id in order and either builds the binding or throws for the first missing
 * id.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.utils.SwipeMenuRecyclerView;

public final class FragmentProductsGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyReorder;

  @NonNull
  public final LinearLayout loadingOverlay;

  @NonNull
  public final LinearLayout noResults;

  @NonNull
  public final SwipeMenuRecyclerView productsGrid;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Reached only from bind once all six lookups have succeeded, so every field is non-null.
   */
  private FragmentProductsGridBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyReorder, @NonNull LinearLayout loadingOverlay,
      @NonNull LinearLayout noResults, @NonNull SwipeMenuRecyclerView productsGrid,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.emptyReorder = emptyReorder;
    this.loadingOverlay = loadingOverlay;
    this.noResults = noResults;
    this.productsGrid = productsGrid;
    this.progressBar = progressBar;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductsGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind sees the finished tree; a non-null parent still supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.fragment_products_grid, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductsGridBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A break leaves this block before the return, sending control to the throw with id still
    // holding the failed lookup.
    missingId: {
      id = R.id.empty_reorder;
      LinearLayout emptyReorder = ViewBindings.findChildViewById(rootView, id);
      if (emptyReorder == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      LinearLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.no_results;
      LinearLayout noResults = ViewBindings.findChildViewById(rootView, id);
      if (noResults == null) {
        break missingId;
      }

      id = R.id.products_grid;
      // If a view with this id exists but is not a SwipeMenuRecyclerView, the assignment throws
      // ClassCastException rather than the missing-view error.
      SwipeMenuRecyclerView productsGrid = ViewBindings.findChildViewById(rootView, id);
      if (productsGrid == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new FragmentProductsGridBinding((RelativeLayout) rootView, emptyReorder, loadingOverlay,
          noResults, productsGrid, progressBar, swipeContainer);
    }
    // Builds the message from the resource name, for example a missing swipe_container gives a
    // name ending in id/swipe_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
