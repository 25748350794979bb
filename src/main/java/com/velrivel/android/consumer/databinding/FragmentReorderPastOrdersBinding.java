/*
 * Wraps the view tree of the fragment_reorder_past_orders layout, whose root ScrollView holds an
 * AutofitListRecyclerView and a SwipeRefreshLayout. The inflate overloads inflate the layout and
 * pass the root to bind, which takes gridScrollview from the root itself, looks up the other two
 * by id, and throws for the first one missing.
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

public final class FragmentReorderPastOrdersBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Same object as rootView; bind takes it from the root instead of searching the tree.
   */
  @NonNull
  public final ScrollView gridScrollview;

  @NonNull
  public final AutofitListRecyclerView pastOrdersGrid;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Only bind calls this, after both child lookups have succeeded.
   */
  private FragmentReorderPastOrdersBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView gridScrollview, @NonNull AutofitListRecyclerView pastOrdersGrid,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.gridScrollview = gridScrollview;
    this.pastOrdersGrid = pastOrdersGrid;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReorderPastOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReorderPastOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind sees the whole tree; a non-null parent still gives the
    // root layout params.
    View root = inflater.inflate(R.layout.fragment_reorder_past_orders, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReorderPastOrdersBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Cast happens first, so a root that is not a ScrollView throws ClassCastException before
      // any child is looked up.
      ScrollView gridScrollview = (ScrollView) rootView;

      id = R.id.past_orders_grid;
      // The class comes from the variable type, so a view under this id of another class throws
      // ClassCastException here.
      AutofitListRecyclerView pastOrdersGrid = ViewBindings.findChildViewById(rootView, id);
      if (pastOrdersGrid == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new FragmentReorderPastOrdersBinding((ScrollView) rootView, gridScrollview,
          pastOrdersGrid, swipeContainer);
    }
    // Reports the first missing child by name, for example a message ending in id/swipe_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
