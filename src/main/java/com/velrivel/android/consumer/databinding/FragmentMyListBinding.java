/*
 * Binds the my-list screen's layout to typed references. inflate creates the tree from the layout,
 * and bind looks up five children by id; only if all five are present does it build the object
 * holding them. The root must be a RelativeLayout, which getRoot returns, and none of the five
 * public fields is the root itself.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class FragmentMyListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout createList;

  @NonNull
  public final LinearLayout emptyMyList;

  @NonNull
  public final ImageView iconEmptyList;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentMyListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout createList,
      @NonNull LinearLayout emptyMyList, @NonNull ImageView iconEmptyList,
      @NonNull RecyclerView list, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.createList = createList;
    this.emptyMyList = emptyMyList;
    this.iconEmptyList = iconEmptyList;
    this.list = list;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used for addView after
   * inflating. The inflate call itself never attaches, so the view is added exactly once.
   */
  @NonNull
  public static FragmentMyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    // Lookups run in field-name order, so when several children are missing, only the first in
    // this order is reported, starting with create_list.
    missingId: {
      id = R.id.create_list;
      LinearLayout createList = ViewBindings.findChildViewById(rootView, id);
      if (createList == null) {
        break missingId;
      }

      id = R.id.empty_my_list;
      LinearLayout emptyMyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyMyList == null) {
        break missingId;
      }

      id = R.id.icon_empty_list;
      ImageView iconEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (iconEmptyList == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The cast is checked only here, after all five lookups, so a missing child is reported
      // before a wrong root type could throw ClassCastException.
      return new FragmentMyListBinding((RelativeLayout) rootView, createList, emptyMyList,
          iconEmptyList, list, swipeContainer);
    }
    // For instance, if only swipe_container is absent, the first four lookups pass and the message
    // names swipe_container's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
