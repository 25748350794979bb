/*
 * Binds the product_item_empty layout, whose root doubles as product and which holds a single
 * required child, progressBar5. bind fetches that child by id and throws with the id's resource
 * name if it is missing; inflate builds the view and routes it through bind.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class ProductItemEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout product;

  @NonNull
  public final ProgressBar progressBar5;

  /**
   * Only stores the views; bind is its sole caller and passes the root twice, as rootView and as
   * product.
   */
  private ProductItemEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout product, @NonNull ProgressBar progressBar5) {
    this.rootView = rootView;
    this.product = product;
    this.progressBar5 = progressBar5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from the parent;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.product_item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemEmptyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast comes before any lookup and does not set id, so a root of another class fails
      // with ClassCastException.
      RelativeLayout product = (RelativeLayout) rootView;

      id = R.id.progressBar5;
      ProgressBar progressBar5 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar5 == null) {
        break missingId;
      }

      return new ProductItemEmptyBinding((RelativeLayout) rootView, product, progressBar5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
