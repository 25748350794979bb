/*
 * Binds the content_circular_showcase layout, whose root is a RelativeLayout, to twenty-six typed
 * view fields. inflate builds the tree and hands it to bind. bind looks up each required ID among
 * the root's descendants and calls the private constructor only once every view is found. The
 * first ID that fails aborts binding with a NullPointerException naming it. As a result, any
 * instance a caller holds exposes every field non-null, from the filter and sort controls to the
 * product lists and the swipe containers.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.helper.EndlessNestedScrollView;
import com.velrivel.android.consumer.utils.AutofitGridRecyclerView;

public final class ContentCircularShowcaseBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view given to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addFilter;

  @NonNull
  public final TextView clearAll;

  /**
   * A plain NestedScrollView, while gridScrollview below is an EndlessNestedScrollView. Each is
   * bound by its own ID.
   */
  @NonNull
  public final NestedScrollView collectionScrollview;

  @NonNull
  public final RecyclerView departments;

  @NonNull
  public final TextView filters;

  @NonNull
  public final TextView gridCustomMessage;

  /**
   * The only EndlessNestedScrollView in this layout. Its type comes from the helper package and
   * must match the view declared under grid_scrollview, or the assignment in bind fails.
   */
  @NonNull
  public final EndlessNestedScrollView gridScrollview;

  /**
   * One of two SwipeRefreshLayouts in the layout, looked up separately from swipeContainer by the
   * grid_swipe_container ID.
   */
  @NonNull
  public final SwipeRefreshLayout gridSwipeContainer;

  @NonNull
  public final ImageView iconFilters;

  @NonNull
  public final ImageView iconSort;

  @NonNull
  public final ImageView imgClearText;

  @NonNull
  public final LinearLayout lFilters;

  @NonNull
  public final LinearLayout lGridCustomMessage;

  @NonNull
  public final LinearLayout lLocationMain;

  /**
   * A TextView, unlike lFilters, lGridCustomMessage, lLocationMain and lSort, which are
   * LinearLayouts.
   */
  @NonNull
  public final TextView lNotFound;

  @NonNull
  public final LinearLayout lSort;

  @NonNull
  public final TextView mainLocation;

  @NonNull
  public final ProgressBar pbLoadingIndicator;

  /**
   * A plain RecyclerView, while productsGrid below is an AutofitGridRecyclerView.
   */
  @NonNull
  public final RecyclerView productsCollection;

  @NonNull
  public final AutofitGridRecyclerView productsGrid;

  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final RelativeLayout rFilters;

  @NonNull
  public final AutoCompleteTextView searchField;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final TextView sort;

  /**
   * Bound by swipe_container, the same ID name that ContentCircularBinding uses. Each binding
   * searches only under its own root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Private, so bind is the only caller, and it passes the arguments only after all twenty-six
   * lookups succeed.
   */
  private ContentCircularShowcaseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addFilter, @NonNull TextView clearAll,
      @NonNull NestedScrollView collectionScrollview, @NonNull RecyclerView departments,
      @NonNull TextView filters, @NonNull TextView gridCustomMessage,
      @NonNull EndlessNestedScrollView gridScrollview,
      @NonNull SwipeRefreshLayout gridSwipeContainer, @NonNull ImageView iconFilters,
      @NonNull ImageView iconSort, @NonNull ImageView imgClearText,
      @NonNull LinearLayout lFilters, @NonNull LinearLayout lGridCustomMessage,
      @NonNull LinearLayout lLocationMain, @NonNull TextView lNotFound,
      @NonNull LinearLayout lSort, @NonNull TextView mainLocation,
      @NonNull ProgressBar pbLoadingIndicator, @NonNull RecyclerView productsCollection,
      @NonNull AutofitGridRecyclerView productsGrid, @NonNull LinearLayout progress,
      @NonNull RelativeLayout rFilters, @NonNull AutoCompleteTextView searchField,
      @NonNull RelativeLayout searchLayout, @NonNull TextView sort,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.addFilter = addFilter;
    this.clearAll = clearAll;
    this.collectionScrollview = collectionScrollview;
    this.departments = departments;
    this.filters = filters;
    this.gridCustomMessage = gridCustomMessage;
    this.gridScrollview = gridScrollview;
    this.gridSwipeContainer = gridSwipeContainer;
    this.iconFilters = iconFilters;
    this.iconSort = iconSort;
    this.imgClearText = imgClearText;
    this.lFilters = lFilters;
    this.lGridCustomMessage = lGridCustomMessage;
    this.lLocationMain = lLocationMain;
    this.lNotFound = lNotFound;
    this.lSort = lSort;
    this.mainLocation = mainLocation;
    this.pbLoadingIndicator = pbLoadingIndicator;
    this.productsCollection = productsCollection;
    this.productsGrid = productsGrid;
    this.progress = progress;
    this.rFilters = rFilters;
    this.searchField = searchField;
    this.searchLayout = searchLayout;
    this.sort = sort;
    this.swipeContainer = swipeContainer;
  }

  /**
   * Gives the layout's root for adding to a container or setting as content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and attachToParent false. The root
   * stays detached and has no container layout params.
   */
  @NonNull
  public static ContentCircularShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCircularShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. parent only supplies layout params, and the view is
    // added below when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.content_circular_showcase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCircularShowcaseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each null result breaks out of this labelled block, skipping the return. id keeps the last
    // ID tried, which is the one missing. Lookups run in the order below, so when several views
    // are absent only the earliest is named.
    missingId: {
      id = R.id.add_filter;
      TextView addFilter = ViewBindings.findChildViewById(rootView, id);
      if (addFilter == null) {
        break missingId;
      }

      id = R.id.clear_all;
      TextView clearAll = ViewBindings.findChildViewById(rootView, id);
      if (clearAll == null) {
        break missingId;
      }

      id = R.id.collection_scrollview;
      NestedScrollView collectionScrollview = ViewBindings.findChildViewById(rootView, id);
      if (collectionScrollview == null) {
        break missingId;
      }

      // R.id.departments is the same resource ID that ContentCircularBinding binds. Here it is
      // searched only within this layout's tree.
      id = R.id.departments;
      RecyclerView departments = ViewBindings.findChildViewById(rootView, id);
      if (departments == null) {
        break missingId;
      }

      id = R.id.filters;
      TextView filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      id = R.id.grid_custom_message;
      TextView gridCustomMessage = ViewBindings.findChildViewById(rootView, id);
      if (gridCustomMessage == null) {
        break missingId;
      }

      id = R.id.grid_scrollview;
      EndlessNestedScrollView gridScrollview = ViewBindings.findChildViewById(rootView, id);
      if (gridScrollview == null) {
        break missingId;
      }

      id = R.id.grid_swipe_container;
      // Must resolve to a SwipeRefreshLayout distinct from the one under swipe_container. Both are
      // required, and either one missing stops binding.
      SwipeRefreshLayout gridSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridSwipeContainer == null) {
        break missingId;
      }

      id = R.id.icon_filters;
      ImageView iconFilters = ViewBindings.findChildViewById(rootView, id);
      if (iconFilters == null) {
        break missingId;
      }

      id = R.id.icon_sort;
      ImageView iconSort = ViewBindings.findChildViewById(rootView, id);
      if (iconSort == null) {
        break missingId;
      }

      id = R.id.img_clear_text;
      ImageView imgClearText = ViewBindings.findChildViewById(rootView, id);
      if (imgClearText == null) {
        break missingId;
      }

      id = R.id.l_filters;
      LinearLayout lFilters = ViewBindings.findChildViewById(rootView, id);
      if (lFilters == null) {
        break missingId;
      }

      id = R.id.l_grid_custom_message;
      LinearLayout lGridCustomMessage = ViewBindings.findChildViewById(rootView, id);
      if (lGridCustomMessage == null) {
        break missingId;
      }

      id = R.id.l_location_main;
      LinearLayout lLocationMain = ViewBindings.findChildViewById(rootView, id);
      if (lLocationMain == null) {
        break missingId;
      }

      id = R.id.l_not_found;
      TextView lNotFound = ViewBindings.findChildViewById(rootView, id);
      if (lNotFound == null) {
        break missingId;
      }

      id = R.id.l_sort;
      LinearLayout lSort = ViewBindings.findChildViewById(rootView, id);
      if (lSort == null) {
        break missingId;
      }

      id = R.id.main_location;
      TextView mainLocation = ViewBindings.findChildViewById(rootView, id);
      if (mainLocation == null) {
        break missingId;
      }

      id = R.id.pb_loading_indicator;
      ProgressBar pbLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.products_collection;
      RecyclerView productsCollection = ViewBindings.findChildViewById(rootView, id);
      if (productsCollection == null) {
        break missingId;
      }

      id = R.id.products_grid;
      AutofitGridRecyclerView productsGrid = ViewBindings.findChildViewById(rootView, id);
      if (productsGrid == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.r_filters;
      RelativeLayout rFilters = ViewBindings.findChildViewById(rootView, id);
      if (rFilters == null) {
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

      id = R.id.sort;
      TextView sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root must be a RelativeLayout, or this
      // cast throws ClassCastException.
      return new ContentCircularShowcaseBinding((RelativeLayout) rootView, addFilter, clearAll,
          collectionScrollview, departments, filters, gridCustomMessage, gridScrollview,
          gridSwipeContainer, iconFilters, iconSort, imgClearText, lFilters, lGridCustomMessage,
          lLocationMain, lNotFound, lSort, mainLocation, pbLoadingIndicator, productsCollection,
          productsGrid, progress, rFilters, searchField, searchLayout, sort, swipeContainer);
    }
    // getResourceName yields package:type/entry. For example, if products_grid is absent, id still
    // holds R.id.products_grid and the message ends in :id/products_grid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
