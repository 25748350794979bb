/*
 * Binds the swipe_layout_order_list row, whose root is a SwipeHorizontalMenuLayout holding two
 * included layouts. bind finds the content child and the right-menu child by id and wraps each in
 * its own binding, OrderListItemBinding and PaymentMethodSwipeBinding. Callers then reach the
 * inner views through those nested bindings. inflate builds the tree and hands its root to bind.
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

public final class SwipeLayoutOrderListBinding implements ViewBinding {
  @NonNull
  private final SwipeHorizontalMenuLayout rootView;

  /**
   * A nested binding, not a view, so callers go through it to reach the content row's own fields.
   */
  @NonNull
  public final OrderListItemBinding smContentView;

  /**
   * The menu shown on the right side of the swipe layout.
   */
  @NonNull
  public final PaymentMethodSwipeBinding smMenuViewRight;

  private SwipeLayoutOrderListBinding(@NonNull SwipeHorizontalMenuLayout rootView,
      @NonNull OrderListItemBinding smContentView,
      @NonNull PaymentMethodSwipeBinding smMenuViewRight) {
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
  public static SwipeLayoutOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeLayoutOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching happens next and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.swipe_layout_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeLayoutOrderListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.smContentView;
      // Typed as a plain View because it is only handed to the nested binding's bind, which works
      // from it as a root.
      View smContentView = ViewBindings.findChildViewById(rootView, id);
      if (smContentView == null) {
        break missingId;
      }
      // The content binding is built before the menu lookup, so the content part is bound first.
      OrderListItemBinding binding_smContentView = OrderListItemBinding.bind(smContentView);

      id = R.id.smMenuViewRight;
      View smMenuViewRight = ViewBindings.findChildViewById(rootView, id);
      if (smMenuViewRight == null) {
        break missingId;
      }
      // The same binding type is used for the menu in the payment-method swipe layout.
      PaymentMethodSwipeBinding binding_smMenuViewRight = PaymentMethodSwipeBinding.bind(smMenuViewRight);

      // The root must be a SwipeHorizontalMenuLayout, or this cast throws ClassCastException.
      return new SwipeLayoutOrderListBinding((SwipeHorizontalMenuLayout) rootView,
          binding_smContentView, binding_smMenuViewRight);
    }
    // id here is either R.id.smContentView or R.id.smMenuViewRight, whichever was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
