/*
 * Binds the swipe_layout_payment_method row, whose root is a SwipeHorizontalMenuLayout holding two
 * included layouts. bind finds the content and right-menu children by id and wraps them in
 * PaymentMethodListItemBinding and PaymentMethodSwipeBinding. The ids match the ones in the
 * order-list swipe row, and only the content binding type differs. inflate builds the tree and
 * passes its root to bind.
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

public final class SwipeLayoutPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final SwipeHorizontalMenuLayout rootView;

  /**
   * Exposed as a nested binding, so the payment method row's views are reached through its fields.
   */
  @NonNull
  public final PaymentMethodListItemBinding smContentView;

  /**
   * The right-hand swipe menu, of the same binding type as the one in the order-list swipe row.
   */
  @NonNull
  public final PaymentMethodSwipeBinding smMenuViewRight;

  private SwipeLayoutPaymentMethodBinding(@NonNull SwipeHorizontalMenuLayout rootView,
      @NonNull PaymentMethodListItemBinding smContentView,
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
  public static SwipeLayoutPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeLayoutPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or the addView call below fails.
    View root = inflater.inflate(R.layout.swipe_layout_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeLayoutPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.smContentView;
      // A plain View is enough here, since it only serves as the root passed to the nested bind.
      View smContentView = ViewBindings.findChildViewById(rootView, id);
      if (smContentView == null) {
        break missingId;
      }
      // Bound before the menu is looked up, so the content side is handled first.
      PaymentMethodListItemBinding binding_smContentView = PaymentMethodListItemBinding.bind(smContentView);

      id = R.id.smMenuViewRight;
      View smMenuViewRight = ViewBindings.findChildViewById(rootView, id);
      if (smMenuViewRight == null) {
        break missingId;
      }
      // Wraps the menu child in its own binding.
      PaymentMethodSwipeBinding binding_smMenuViewRight = PaymentMethodSwipeBinding.bind(smMenuViewRight);

      // The cast requires the root to be a SwipeHorizontalMenuLayout; any other root type throws
      // ClassCastException.
      return new SwipeLayoutPaymentMethodBinding((SwipeHorizontalMenuLayout) rootView,
          binding_smContentView, binding_smMenuViewRight);
    }
    // Reports whichever of the two ids failed first, as its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
