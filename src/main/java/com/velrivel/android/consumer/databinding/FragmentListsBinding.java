package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.utils.SwipeMenuRecyclerView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class FragmentListsBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout; bind casts the inflated root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout createList;

  @NonNull
  public final ImageView createListIcon;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final LinearLayout emptyReorder;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final SwipeMenuRecyclerView list;

  @NonNull
  public final LinearLayout loadingOverlay;

  @NonNull
  public final FrameLayout main;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Private, so bind is the only way to build an instance. It runs only after each child lookup
   * succeeded.
   */
  private FragmentListsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout createList,
      @NonNull ImageView createListIcon, @NonNull TextView description, @NonNull LinearLayout empty,
      @NonNull LinearLayout emptyReorder, @NonNull ExtendedFloatingActionButton fab,
      @NonNull SwipeMenuRecyclerView list, @NonNull LinearLayout loadingOverlay,
      @NonNull FrameLayout main, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.createList = createList;
    this.createListIcon = createListIcon;
    this.description = description;
    this.empty = empty;
    this.emptyReorder = emptyReorder;
    this.fab = fab;
    this.list = list;
    this.loadingOverlay = loadingOverlay;
    this.main = main;
    this.progressBar = progressBar;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params; attaching is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root; inflating with
    // attach true would return the parent instead. A non-null parent still lends its layout
    // params.
    View root = inflater.inflate(R.layout.fragment_lists, parent, false);
    // Attaching is done by hand here. A null parent with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // Each assignment to id comes before its lookup, so when a break leaves the block, id names
    // exactly the view that was not found. Checks after that one are skipped.
    missingId: {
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

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_reorder;
      LinearLayout emptyReorder = ViewBindings.findChildViewById(rootView, id);
      if (emptyReorder == null) {
        break missingId;
      }

      id = R.id.fab;
      // The found view is cast to ExtendedFloatingActionButton on assignment, so a view of another
      // class under this id throws ClassCastException rather than being reported as missing.
      ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.list;
      // SwipeMenuRecyclerView is an app type; whatever view carries R.id.list must be that class
      // for this assignment to succeed.
      SwipeMenuRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      LinearLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.main;
      FrameLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The root cast happens last, so a root of the wrong type is detected only when every child
      // is present.
      return new FragmentListsBinding((RelativeLayout) rootView, createList, createListIcon,
          description, empty, emptyReorder, fab, list, loadingOverlay, main, progressBar,
          swipeContainer);
    }
    // Only a break reaches this line. id then holds the first missing id, which is resolved to its
    // "package:id/name" resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
