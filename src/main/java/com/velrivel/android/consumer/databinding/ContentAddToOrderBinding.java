/*
 * Wraps an inflated content_add_to_order layout, whose root is a RelativeLayout, in one object
 * holding its search field, clear-text icon, department label, progress bar, no-results container,
 * swipe-refresh container and product grid. inflate builds the tree and passes it to bind. bind
 * looks each child up by id in a fixed order and throws a NullPointerException naming the first
 * missing id. A fully successful pass returns a binding whose fields are all non-null.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.utils.SwipeMenuRecyclerView;

public final class ContentAddToOrderBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot and cast from the view given to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClearText;

  @NonNull
  public final LinearLayout lNoResults;

  @NonNull
  public final RelativeLayout lSearchField;

  @NonNull
  public final ProgressBar pbLoadingIndicator;

  /**
   * Typed as the app's SwipeMenuRecyclerView, so the products_grid element must be of that class
   * or the lookup in bind throws a ClassCastException.
   */
  @NonNull
  public final SwipeMenuRecyclerView productsGrid;

  @NonNull
  public final TextView searchDepartment;

  @NonNull
  public final AutoCompleteTextView searchField;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private ContentAddToOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgClearText, @NonNull LinearLayout lNoResults,
      @NonNull RelativeLayout lSearchField, @NonNull ProgressBar pbLoadingIndicator,
      @NonNull SwipeMenuRecyclerView productsGrid, @NonNull TextView searchDepartment,
      @NonNull AutoCompleteTextView searchField, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.imgClearText = imgClearText;
    this.lNoResults = lNoResults;
    this.lSearchField = lSearchField;
    this.pbLoadingIndicator = pbLoadingIndicator;
    this.productsGrid = productsGrid;
    this.searchDepartment = searchDepartment;
    this.searchField = searchField;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAddToOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since the attach step calls
   * parent.addView.
   */
  @NonNull
  public static ContentAddToOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the layout root, not the parent, is what gets bound,
    // while a non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.content_add_to_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAddToOrderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out to the throw after this block, with id still set to the view that
    // was not found.
    missingId: {
      id = R.id.img_clear_text;
      ImageView imgClearText = ViewBindings.findChildViewById(rootView, id);
      if (imgClearText == null) {
        break missingId;
      }

      id = R.id.l_no_results;
      LinearLayout lNoResults = ViewBindings.findChildViewById(rootView, id);
      if (lNoResults == null) {
        break missingId;
      }

      id = R.id.l_search_field;
      RelativeLayout lSearchField = ViewBindings.findChildViewById(rootView, id);
      if (lSearchField == null) {
        break missingId;
      }

      id = R.id.pb_loading_indicator;
      ProgressBar pbLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.products_grid;
      SwipeMenuRecyclerView productsGrid = ViewBindings.findChildViewById(rootView, id);
      if (productsGrid == null) {
        break missingId;
      }

      // These two ids are camel case while the others use underscores, so each R.id name must
      // match the layout's spelling exactly for the lookup to succeed.
      id = R.id.searchDepartment;
      TextView searchDepartment = ViewBindings.findChildViewById(rootView, id);
      if (searchDepartment == null) {
        break missingId;
      }

      id = R.id.searchField;
      AutoCompleteTextView searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The root itself is never looked up by id, only cast, so a root that is not a
      // RelativeLayout throws a ClassCastException here after all eight children have been found.
      return new ContentAddToOrderBinding((RelativeLayout) rootView, imgClearText, lNoResults,
          lSearchField, pbLoadingIndicator, productsGrid, searchDepartment, searchField,
          swipeContainer);
    }
    // For example, a missing swipe_container gives "Missing required view with ID: " followed by
    // the package-qualified name ending in ":id/swipe_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
