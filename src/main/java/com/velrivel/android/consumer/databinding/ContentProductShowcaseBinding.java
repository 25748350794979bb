/*
 * Gives direct access to the views of the content_product_showcase layout, whose RelativeLayout
 * root holds eleven required children: two NestedScrollViews, two SwipeRefreshLayouts, two
 * RecyclerViews plus an AutofitGridRecyclerView, a ProgressBar, a TextView, a nested
 * RelativeLayout and an AutoCompleteTextView. inflate creates the tree and hands it to bind. bind
 * resolves every id in declaration order and builds the binding only when all eleven are found;
 * otherwise it throws. The fields are final, so a binding keeps the same view references for its
 * whole life.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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
import com.velrivel.android.consumer.utils.AutofitGridRecyclerView;

public final class ContentProductShowcaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NestedScrollView collectionScrollview;

  @NonNull
  public final RecyclerView departments;

  @NonNull
  public final NestedScrollView gridScrollview;

  @NonNull
  public final SwipeRefreshLayout gridSwipeContainer;

  @NonNull
  public final ProgressBar pbLoadingIndicator;

  @NonNull
  public final RecyclerView productsCollection;

  @NonNull
  public final AutofitGridRecyclerView productsGrid;

  @NonNull
  public final TextView searchDepartment;

  /**
   * Bound to R.id.search_field, a RelativeLayout, which is a different id from the one behind
   * searchField1.
   */
  @NonNull
  public final RelativeLayout searchField;

  /**
   * Bound to R.id.searchField, not search_field; the suffix 1 keeps this field's name from
   * clashing with searchField above.
   */
  @NonNull
  public final AutoCompleteTextView searchField1;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Private, so an instance exists only after bind has found every child; every argument is
   * therefore non-null.
   */
  private ContentProductShowcaseBinding(@NonNull RelativeLayout rootView,
      @NonNull NestedScrollView collectionScrollview, @NonNull RecyclerView departments,
      @NonNull NestedScrollView gridScrollview, @NonNull SwipeRefreshLayout gridSwipeContainer,
      @NonNull ProgressBar pbLoadingIndicator, @NonNull RecyclerView productsCollection,
      @NonNull AutofitGridRecyclerView productsGrid, @NonNull TextView searchDepartment,
      @NonNull RelativeLayout searchField, @NonNull AutoCompleteTextView searchField1,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.collectionScrollview = collectionScrollview;
    this.departments = departments;
    this.gridScrollview = gridScrollview;
    this.gridSwipeContainer = gridSwipeContainer;
    this.pbLoadingIndicator = pbLoadingIndicator;
    this.productsCollection = productsCollection;
    this.productsGrid = productsGrid;
    this.searchDepartment = searchDepartment;
    this.searchField = searchField;
    this.searchField1 = searchField1;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentProductShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout_ attributes from the XML are not resolved
    // against any container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentProductShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while leaving attachment to the next step. attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.content_product_showcase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentProductShowcaseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // Each step sets id before searching, so a break leaves id at the failing view. If both
    // departments and products_grid are absent, the message names departments because it is
    // checked earlier.
    missingId: {
      id = R.id.collection_scrollview;
      NestedScrollView collectionScrollview = ViewBindings.findChildViewById(rootView, id);
      if (collectionScrollview == null) {
        break missingId;
      }

      id = R.id.departments;
      RecyclerView departments = ViewBindings.findChildViewById(rootView, id);
      if (departments == null) {
        break missingId;
      }

      id = R.id.grid_scrollview;
      NestedScrollView gridScrollview = ViewBindings.findChildViewById(rootView, id);
      if (gridScrollview == null) {
        break missingId;
      }

      id = R.id.grid_swipe_container;
      SwipeRefreshLayout gridSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridSwipeContainer == null) {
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
      // The generic lookup casts on assignment, so a view under products_grid that is not an
      // AutofitGridRecyclerView throws ClassCastException instead of reaching the missing-id path.
      AutofitGridRecyclerView productsGrid = ViewBindings.findChildViewById(rootView, id);
      if (productsGrid == null) {
        break missingId;
      }

      id = R.id.searchDepartment;
      TextView searchDepartment = ViewBindings.findChildViewById(rootView, id);
      if (searchDepartment == null) {
        break missingId;
      }

      id = R.id.search_field;
      RelativeLayout searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.searchField;
      AutoCompleteTextView searchField1 = ViewBindings.findChildViewById(rootView, id);
      if (searchField1 == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The cast throws ClassCastException
      // if rootView is not a RelativeLayout.
      return new ContentProductShowcaseBinding((RelativeLayout) rootView, collectionScrollview,
          departments, gridScrollview, gridSwipeContainer, pbLoadingIndicator, productsCollection,
          productsGrid, searchDepartment, searchField, searchField1, swipeContainer);
    }
    // getResourceName turns the integer id into its package:type/entry form, so the exception
    // message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
