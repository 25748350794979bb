/*
 * Binds the recipe_item_empty layout: a FrameLayout root exposed both by getRoot and as product,
 * plus one ProgressBar child. inflate builds the tree and calls bind, which needs only that single
 * child and throws NullPointerException with its resource name if it is absent.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class RecipeItemEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind passes the root twice.
   */
  @NonNull
  public final FrameLayout product;

  @NonNull
  public final ProgressBar progressBar7;

  private RecipeItemEmptyBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout product,
      @NonNull ProgressBar progressBar7) {
    this.rootView = rootView;
    this.product = product;
    this.progressBar7 = progressBar7;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipeItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by hand below so bind receives
    // the layout root.
    View root = inflater.inflate(R.layout.recipe_item_empty, parent, false);
    // A non-null parent is required when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeItemEmptyBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that is not a FrameLayout fails with ClassCastException
    // before progressBar7 is checked.
    FrameLayout product = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.progressBar7;
      ProgressBar progressBar7 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar7 == null) {
        break missingId;
      }

      // The root fills both the rootView and product slots.
      return new RecipeItemEmptyBinding(product, product, progressBar7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
