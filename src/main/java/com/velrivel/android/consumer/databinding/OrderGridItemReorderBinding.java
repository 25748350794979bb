/*
 * Wraps a swipeable reorder grid cell: a SwipeHorizontalMenuLayout root holding a content row and
 * a right-side menu, each exposed through its own nested binding. inflate builds the tree from the
 * layout resource and passes it to bind, which finds both children, binds them and then stores the
 * result.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.utils.SwipeHorizontalMenuLayout;

public final class OrderGridItemReorderBinding implements ViewBinding {
  @NonNull
  private final SwipeHorizontalMenuLayout rootView;

  @NonNull
  public final OrderGridItemReorderItem1Binding smContentView;

  @NonNull
  public final OrderGridItemReorderSwipeBinding smMenuViewRight;

  private OrderGridItemReorderBinding(@NonNull SwipeHorizontalMenuLayout rootView,
      @NonNull OrderGridItemReorderItem1Binding smContentView,
      @NonNull OrderGridItemReorderSwipeBinding smMenuViewRight) {
    this.rootView = rootView;
    this.smContentView = smContentView;
    this.smMenuViewRight = smMenuViewRight;
  }

  @Override
  @NonNull
  public SwipeHorizontalMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderGridItemReorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderGridItemReorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true LayoutInflater returns the parent
    // instead of the inflated root; the parent still supplies layout params. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.order_grid_item_reorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderGridItemReorderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.smContentView;
      View smContentView = ViewBindings.findChildViewById(rootView, id);
      if (smContentView == null) {
        break missingId;
      }
      // A view missing inside the content row is reported by the nested bind with its own id.
      OrderGridItemReorderItem1Binding binding_smContentView = OrderGridItemReorderItem1Binding.bind(smContentView);

      id = R.id.smMenuViewRight;
      View smMenuViewRight = ViewBindings.findChildViewById(rootView, id);
      if (smMenuViewRight == null) {
        break missingId;
      }
      OrderGridItemReorderSwipeBinding binding_smMenuViewRight = OrderGridItemReorderSwipeBinding.bind(smMenuViewRight);

      // The layout's root must be a SwipeHorizontalMenuLayout for this cast to hold.
      return new OrderGridItemReorderBinding((SwipeHorizontalMenuLayout) rootView,
          binding_smContentView, binding_smMenuViewRight);
    }
    // id still holds the lookup that failed, so the message names it as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
