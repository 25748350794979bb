/*
 * Holds typed references to four child views of the favorites layout, with a LinearLayout as root.
 * inflate builds R.layout.fragment_favorites and passes the root to bind, which finds each child
 * by id in order and throws a NullPointerException naming the first missing id. Any binding that
 * is returned therefore has all four fields set.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.utils.AutofitGridRecyclerView;

public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain ScrollView here, so the view with id grid_scrollview in this layout must be a
   * ScrollView or a subclass for the cast in bind to pass.
   */
  @NonNull
  public final ScrollView gridScrollview;

  @NonNull
  public final LinearLayout noFavorites;

  /**
   * Declared with the project's AutofitGridRecyclerView type, which the view under products_grid
   * must match.
   */
  @NonNull
  public final AutofitGridRecyclerView productsGrid;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView gridScrollview, @NonNull LinearLayout noFavorites,
      @NonNull AutofitGridRecyclerView productsGrid, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.gridScrollview = gridScrollview;
    this.noFavorites = noFavorites;
    this.productsGrid = productsGrid;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; attaching afterwards requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.grid_scrollview;
      ScrollView gridScrollview = ViewBindings.findChildViewById(rootView, id);
      if (gridScrollview == null) {
        break missingId;
      }

      id = R.id.no_favorites;
      LinearLayout noFavorites = ViewBindings.findChildViewById(rootView, id);
      if (noFavorites == null) {
        break missingId;
      }

      id = R.id.products_grid;
      AutofitGridRecyclerView productsGrid = ViewBindings.findChildViewById(rootView, id);
      if (productsGrid == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new FragmentFavoritesBinding((LinearLayout) rootView, gridScrollview, noFavorites,
          productsGrid, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
