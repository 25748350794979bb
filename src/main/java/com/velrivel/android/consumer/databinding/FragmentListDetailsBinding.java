/*
 * Holds typed references to the views of the list-details layout, so callers reach them without
 * repeated id lookups. Either inflate method builds the tree from R.layout.fragment_list_details
 * and passes its root to bind. bind looks up all thirteen children by id and only then calls the
 * private constructor. bind can also be called directly on a tree inflated elsewhere. Every field
 * is final and set once, so a binding stays tied to the tree it was built from. If a required
 * child is absent, bind throws rather than returning a partial binding.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.velrivel.android.consumer.R;

public final class FragmentListDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ageRestrictedItems;

  @NonNull
  public final ImageView cart;

  @NonNull
  public final NestedScrollView collectionScrollview;

  @NonNull
  public final ImageView info;

  @NonNull
  public final LinearLayout layoutTotal;

  @NonNull
  public final TextView lblTotal;

  @NonNull
  public final RecyclerView listItems;

  @NonNull
  public final LinearLayout noResult;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final TextView total;

  private FragmentListDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ageRestrictedItems, @NonNull ImageView cart,
      @NonNull NestedScrollView collectionScrollview, @NonNull ImageView info,
      @NonNull LinearLayout layoutTotal, @NonNull TextView lblTotal,
      @NonNull RecyclerView listItems, @NonNull LinearLayout noResult, @NonNull TextView quantity,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull ConstraintLayout top, @NonNull TextView total) {
    this.rootView = rootView;
    this.ageRestrictedItems = ageRestrictedItems;
    this.cart = cart;
    this.collectionScrollview = collectionScrollview;
    this.info = info;
    this.layoutTotal = layoutTotal;
    this.lblTotal = lblTotal;
    this.listItems = listItems;
    this.noResult = noResult;
    this.quantity = quantity;
    this.shimmerViewContainer = shimmerViewContainer;
    this.swipeContainer = swipeContainer;
    this.top = top;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is left detached and gets no layout params from
    // a parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent, when given,
    // still supplies layout params. The call returns the layout's own root rather than the parent,
    // and that root is what bind expects.
    View root = inflater.inflate(R.layout.fragment_list_details, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, so callers that ask
    // to attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListDetailsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in field order and stop at the first failure, so only one missing id is ever
    // reported. For example, if cart and info are both absent, id holds R.id.cart when the break
    // happens, and info is never searched for.
    missingId: {
      id = R.id.age_restricted_items;
      // findChildViewById searches below rootView. The result is cast to the declared type on
      // assignment, so a view with this id but another class fails with ClassCastException instead
      // of reaching the null check.
      LinearLayout ageRestrictedItems = ViewBindings.findChildViewById(rootView, id);
      if (ageRestrictedItems == null) {
        break missingId;
      }

      id = R.id.cart;
      ImageView cart = ViewBindings.findChildViewById(rootView, id);
      if (cart == null) {
        break missingId;
      }

      id = R.id.collection_scrollview;
      NestedScrollView collectionScrollview = ViewBindings.findChildViewById(rootView, id);
      if (collectionScrollview == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.layout_total;
      LinearLayout layoutTotal = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotal == null) {
        break missingId;
      }

      id = R.id.lbl_total;
      TextView lblTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblTotal == null) {
        break missingId;
      }

      id = R.id.list_items;
      RecyclerView listItems = ViewBindings.findChildViewById(rootView, id);
      if (listItems == null) {
        break missingId;
      }

      id = R.id.no_result;
      LinearLayout noResult = ViewBindings.findChildViewById(rootView, id);
      if (noResult == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // The root itself is cast here, so a tree whose root is not a LinearLayout fails with
      // ClassCastException only after all child lookups have passed.
      return new FragmentListDetailsBinding((LinearLayout) rootView, ageRestrictedItems, cart,
          collectionScrollview, info, layoutTotal, lblTotal, listItems, noResult, quantity,
          shimmerViewContainer, swipeContainer, top, total);
    }
    // Reached only through a break, so id holds the last id tried. getResourceName turns it into
    // the "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
