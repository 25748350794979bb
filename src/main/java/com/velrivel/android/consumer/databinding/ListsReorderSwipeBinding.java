/*
 * Binds lists_reorder_swipe, a LinearLayout root with one TextView, btnCheckout, found by the
 * btn_checkout ID. ListsReorderItemBinding also calls this bind on its included right-hand menu
 * view, so a missing btn_checkout there surfaces from this class.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class ListsReorderSwipeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCheckout;

  private ListsReorderSwipeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCheckout) {
    this.rootView = rootView;
    this.btnCheckout = btnCheckout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListsReorderSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListsReorderSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only below, after inflating with attachToParent false; a null parent with
    // a true flag fails at addView.
    View root = inflater.inflate(R.layout.lists_reorder_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListsReorderSwipeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.btn_checkout;
      // The lookup result is cast to TextView by assignment, so a view of another type under
      // btn_checkout throws ClassCastException rather than breaking out.
      TextView btnCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckout == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout; otherwise
      // ClassCastException is thrown.
      return new ListsReorderSwipeBinding((LinearLayout) rootView, btnCheckout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
