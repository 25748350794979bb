/*
 * Wraps the view tree of the fragment_reorder_shopping_lists layout, whose root ScrollView holds
 * an AutofitListRecyclerView and a SwipeRefreshLayout. The inflate overloads inflate the layout
 * and pass the root to bind, which takes gridScrollview from the root itself, looks up the other
 * two by id in order, and throws for the first one missing.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.utils.AutofitListRecyclerView;

public final class FragmentReorderShoppingListsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Same object as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final ScrollView gridScrollview;

  @NonNull
  public final AutofitListRecyclerView shoppingListsGrid;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Only bind calls this, after both child lookups have returned views.
   */
  private FragmentReorderShoppingListsBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView gridScrollview, @NonNull AutofitListRecyclerView shoppingListsGrid,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.gridScrollview = gridScrollview;
    this.shoppingListsGrid = shoppingListsGrid;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReorderShoppingListsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReorderShoppingListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind sees the finished tree; a non-null parent still gives the
    // root layout params.
    View root = inflater.inflate(R.layout.fragment_reorder_shopping_lists, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReorderShoppingListsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Cast happens before any lookup, so a root that is not a ScrollView throws
      // ClassCastException rather than a missing-view error.
      ScrollView gridScrollview = (ScrollView) rootView;

      id = R.id.shopping_lists_grid;
      // A view under this id that is not an AutofitListRecyclerView throws ClassCastException
      // here, since the class comes from the variable type.
      AutofitListRecyclerView shoppingListsGrid = ViewBindings.findChildViewById(rootView, id);
      if (shoppingListsGrid == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new FragmentReorderShoppingListsBinding((ScrollView) rootView, gridScrollview,
          shoppingListsGrid, swipeContainer);
    }
    // Names the first missing child, for example a message ending in id/shopping_lists_grid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
