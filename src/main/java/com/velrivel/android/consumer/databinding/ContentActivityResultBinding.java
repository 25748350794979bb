/*
 * Holds typed references for the content_activity_result layout: a RelativeLayout root containing
 * an EndlessNestedScrollView and an AutofitGridRecyclerView, both required. Callers inflate
 * through either inflate method or bind an existing root. bind fills both fields or throws a
 * NullPointerException naming the first missing id.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.helper.EndlessNestedScrollView;
import com.velrivel.android.consumer.utils.AutofitGridRecyclerView;

public final class ContentActivityResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EndlessNestedScrollView gridScrollview;

  @NonNull
  public final AutofitGridRecyclerView productsGrid;

  /**
   * Private; instances exist only through bind, so both fields are always set.
   */
  private ContentActivityResultBinding(@NonNull RelativeLayout rootView,
      @NonNull EndlessNestedScrollView gridScrollview,
      @NonNull AutofitGridRecyclerView productsGrid) {
    this.rootView = rootView;
    this.gridScrollview = gridScrollview;
    this.productsGrid = productsGrid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attachToParent to true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.content_activity_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentActivityResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.grid_scrollview;
      // The scroll view is checked before the grid, so when both are absent the error names
      // grid_scrollview.
      EndlessNestedScrollView gridScrollview = ViewBindings.findChildViewById(rootView, id);
      if (gridScrollview == null) {
        break missingId;
      }

      id = R.id.products_grid;
      AutofitGridRecyclerView productsGrid = ViewBindings.findChildViewById(rootView, id);
      if (productsGrid == null) {
        break missingId;
      }

      // The root cast comes last; a root that is not a RelativeLayout throws ClassCastException
      // here.
      return new ContentActivityResultBinding((RelativeLayout) rootView, gridScrollview,
          productsGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
