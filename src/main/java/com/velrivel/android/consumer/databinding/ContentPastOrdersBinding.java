/*
 * Finds and holds the views of the content_past_orders layout, whose root must be a ScrollView.
 * inflate passes the root to bind, which looks up a RecyclerView and a SwipeRefreshLayout in it.
 * If either is missing, bind throws a NullPointerException naming the first missing id. The root
 * view itself fills two fields.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class ContentPastOrdersBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The same ScrollView object as rootView, so getRoot() and gridScrollview refer to one view.
   */
  @NonNull
  public final ScrollView gridScrollview;

  @NonNull
  public final RecyclerView ordersGrid;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private ContentPastOrdersBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView gridScrollview, @NonNull RecyclerView ordersGrid,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.gridScrollview = gridScrollview;
    this.ordersGrid = ordersGrid;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPastOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPastOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_past_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPastOrdersBinding bind(@NonNull View rootView) {
    // The id of the first missing child is kept for the error message.
    int id;
    missingId: {
      // No lookup or null check happens here: the root is taken directly as gridScrollview, and
      // the cast throws ClassCastException if it is not a ScrollView. id is not set yet, which
      // works because no break can occur before the first assignment below.
      ScrollView gridScrollview = (ScrollView) rootView;

      id = R.id.orders_grid;
      RecyclerView ordersGrid = ViewBindings.findChildViewById(rootView, id);
      if (ordersGrid == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new ContentPastOrdersBinding((ScrollView) rootView, gridScrollview, ordersGrid,
          swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
