/*
 * Binds lists_reorder_item, whose root is a SwipeHorizontalMenuLayout holding two included
 * layouts. bind finds each include by ID and wraps it in its own binding class. The content side
 * then exposes ListsViewItemBinding fields and the right menu exposes ListsReorderSwipeBinding
 * fields.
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

public final class ListsReorderItemBinding implements ViewBinding {
  @NonNull
  private final SwipeHorizontalMenuLayout rootView;

  @NonNull
  public final ListsViewItemBinding smContentView;

  @NonNull
  public final ListsReorderSwipeBinding smMenuViewRight;

  private ListsReorderItemBinding(@NonNull SwipeHorizontalMenuLayout rootView,
      @NonNull ListsViewItemBinding smContentView,
      @NonNull ListsReorderSwipeBinding smMenuViewRight) {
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
  public static ListsReorderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListsReorderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lists_reorder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListsReorderItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.smContentView;
      View smContentView = ViewBindings.findChildViewById(rootView, id);
      if (smContentView == null) {
        break missingId;
      }
      // The nested bind runs before the menu lookup. If the content layout lacks one of its own
      // children, the exception comes from ListsViewItemBinding and names that inner ID, not
      // smMenuViewRight.
      ListsViewItemBinding binding_smContentView = ListsViewItemBinding.bind(smContentView);

      // id is reassigned only after the content binding succeeds, so a break from here names
      // smMenuViewRight.
      id = R.id.smMenuViewRight;
      View smMenuViewRight = ViewBindings.findChildViewById(rootView, id);
      if (smMenuViewRight == null) {
        break missingId;
      }
      ListsReorderSwipeBinding binding_smMenuViewRight = ListsReorderSwipeBinding.bind(smMenuViewRight);

      // The root must be a SwipeHorizontalMenuLayout, or this cast throws ClassCastException after
      // both nested bindings are built.
      return new ListsReorderItemBinding((SwipeHorizontalMenuLayout) rootView, binding_smContentView,
          binding_smMenuViewRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
