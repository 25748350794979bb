/*
 * Gives typed access to the views of the fragment_circulars layout, whose root is a
 * CoordinatorLayout. inflate builds the tree from that layout and hands it to bind. bind looks up
 * the children by id in turn and throws on the first one that is absent, naming it; only when all
 * are found does it construct the binding. The fields are final and fixed once constructed.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.utils.AutofitGridRecyclerView;

public final class FragmentCircularsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AutofitGridRecyclerView circularsGrid;

  @NonNull
  public final NestedScrollView gridScrollview;

  @NonNull
  public final Button retry;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final LinearLayout unableToLoad;

  private FragmentCircularsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AutofitGridRecyclerView circularsGrid, @NonNull NestedScrollView gridScrollview,
      @NonNull Button retry, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull LinearLayout unableToLoad) {
    this.rootView = rootView;
    this.circularsGrid = circularsGrid;
    this.gridScrollview = gridScrollview;
    this.retry = retry;
    this.swipeContainer = swipeContainer;
    this.unableToLoad = unableToLoad;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCircularsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCircularsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params here, because attachToRoot is false;
    // attaching is done by the explicit addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_circulars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCircularsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks to the code after this block while id still names the missing view,
    // so the five lookups share one error path.
    missingId: {
      id = R.id.circulars_grid;
      AutofitGridRecyclerView circularsGrid = ViewBindings.findChildViewById(rootView, id);
      if (circularsGrid == null) {
        break missingId;
      }

      id = R.id.grid_scrollview;
      NestedScrollView gridScrollview = ViewBindings.findChildViewById(rootView, id);
      if (gridScrollview == null) {
        break missingId;
      }

      id = R.id.retry;
      Button retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.unable_to_load;
      LinearLayout unableToLoad = ViewBindings.findChildViewById(rootView, id);
      if (unableToLoad == null) {
        break missingId;
      }

      // The cast requires rootView itself to be the layout's CoordinatorLayout root; passing a
      // child view fails here with ClassCastException.
      return new FragmentCircularsBinding((CoordinatorLayout) rootView, circularsGrid,
          gridScrollview, retry, swipeContainer, unableToLoad);
    }
    // The message carries the full resource name, for example one ending in id/retry when the
    // retry button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
