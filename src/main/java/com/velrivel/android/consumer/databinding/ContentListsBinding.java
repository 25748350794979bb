/*
 * Binds the content_lists layout, giving typed access to a RecyclerView, a SwipeRefreshLayout, a
 * LinearLayout named empty, and a create_list container with its icon, all under a RelativeLayout
 * root. inflate builds the tree and hands its root to bind. bind resolves the five IDs in order
 * and throws an exception naming the first one it cannot find.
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

public final class ContentListsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout createList;

  @NonNull
  public final ImageView createListIcon;

  @NonNull
  public final LinearLayout empty;

  /**
   * The RecyclerView is bound as it is; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Called only from bind, after all five views have been found.
   */
  private ContentListsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout createList,
      @NonNull ImageView createListIcon, @NonNull LinearLayout empty, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.createList = createList;
    this.createListIcon = createListIcon;
    this.empty = empty;
    this.list = list;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Short form with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static ContentListsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself, which bind later casts
    // to RelativeLayout.
    View root = inflater.inflate(R.layout.content_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentListsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If create_list is absent, the block breaks before any other lookup, and the message names
      // create_list even when later IDs are missing too.
      id = R.id.create_list;
      LinearLayout createList = ViewBindings.findChildViewById(rootView, id);
      if (createList == null) {
        break missingId;
      }

      id = R.id.create_list_icon;
      ImageView createListIcon = ViewBindings.findChildViewById(rootView, id);
      if (createListIcon == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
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

      return new ContentListsBinding((RelativeLayout) rootView, createList, createListIcon, empty,
          list, swipeContainer);
    }
    // Reports the ID left in id by the failed lookup, in its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
