/*
 * Holds typed references to the four named views of the digital receipts layout, whose root must
 * be a FrameLayout. inflate builds R.layout.fragment_digital_receipts and hands the root to bind,
 * and bind searches the root's descendants for each id in turn. It throws a NullPointerException
 * naming the first id it cannot find, so a returned binding has all four fields set.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.velrivel.android.consumer.R;

public final class FragmentDigitalReceiptsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout noResult;

  @NonNull
  public final RecyclerView ordersGrid;

  /**
   * Typed as the Shimmer library's ShimmerFrameLayout, so the view with id shimmer_view_container
   * must be of that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentDigitalReceiptsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout noResult, @NonNull RecyclerView ordersGrid,
      @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.noResult = noResult;
    this.ordersGrid = ordersGrid;
    this.shimmerViewContainer = shimmerViewContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDigitalReceiptsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDigitalReceiptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout root rather than the parent, while the
    // parent still shapes its LayoutParams; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_digital_receipts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDigitalReceiptsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Lookups go in this order, so when several views are absent only the first one, starting
      // with no_result, is reported.
      id = R.id.no_result;
      LinearLayout noResult = ViewBindings.findChildViewById(rootView, id);
      if (noResult == null) {
        break missingId;
      }

      id = R.id.orders_grid;
      RecyclerView ordersGrid = ViewBindings.findChildViewById(rootView, id);
      if (ordersGrid == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast, never looked up, so a root that is not a FrameLayout throws
      // ClassCastException even when all four children exist.
      return new FragmentDigitalReceiptsBinding((FrameLayout) rootView, noResult, ordersGrid,
          shimmerViewContainer, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
