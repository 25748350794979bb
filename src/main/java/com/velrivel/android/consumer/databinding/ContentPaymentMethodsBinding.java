/*
 * Gives typed access to the payment-methods layout, whose root is a SwipeRefreshLayout holding a
 * list, an empty-state group, a scroll view and an add button. inflate builds the view tree and
 * hands it to bind, and bind can also be called on a tree inflated elsewhere. bind looks up each
 * child by ID and throws on the first one it cannot find, so every final field of a constructed
 * instance refers to a real view.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.utils.SwipeMenuRecyclerView;

public final class ContentPaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Button addPaymentMethod;

  @NonNull
  public final ScrollView gridScrollview;

  @NonNull
  public final LinearLayout lEmpty;

  @NonNull
  public final SwipeMenuRecyclerView paymentMethodsList;

  @NonNull
  public final TextView paymentMethodsNoneText;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of searching
   * for a child with this ID, so it is never reported as missing.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private ContentPaymentMethodsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Button addPaymentMethod, @NonNull ScrollView gridScrollview,
      @NonNull LinearLayout lEmpty, @NonNull SwipeMenuRecyclerView paymentMethodsList,
      @NonNull TextView paymentMethodsNoneText, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.addPaymentMethod = addPaymentMethod;
    this.gridScrollview = gridScrollview;
    this.lEmpty = lEmpty;
    this.paymentMethodsList = paymentMethodsList;
    this.paymentMethodsNoneText = paymentMethodsNoneText;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent's layout params
    // while still returning the layout root, not the parent; attaching is then done by hand.
    View root = inflater.inflate(R.layout.content_payment_methods, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPaymentMethodsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is reported below.
    int id;
    // id always holds the ID of the lookup in progress, so a break leaves it naming the first view
    // not found, and the later views are not checked.
    missingId: {
      id = R.id.add_payment_method;
      Button addPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentMethod == null) {
        break missingId;
      }

      id = R.id.grid_scrollview;
      ScrollView gridScrollview = ViewBindings.findChildViewById(rootView, id);
      if (gridScrollview == null) {
        break missingId;
      }

      id = R.id.l_empty;
      LinearLayout lEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lEmpty == null) {
        break missingId;
      }

      id = R.id.payment_methods_list;
      SwipeMenuRecyclerView paymentMethodsList = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsList == null) {
        break missingId;
      }

      id = R.id.payment_methods_none_text;
      TextView paymentMethodsNoneText = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsNoneText == null) {
        break missingId;
      }

      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      return new ContentPaymentMethodsBinding((SwipeRefreshLayout) rootView, addPaymentMethod,
          gridScrollview, lEmpty, paymentMethodsList, paymentMethodsNoneText, swipeContainer);
    }
    // getResourceName returns the full package:type/entry form, so a missing add button is
    // reported with a name ending in id/add_payment_method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
