/*
 * Wraps the views of the product_row_rv layout so callers get typed references instead of repeated
 * lookups. Callers get an instance from either inflate overload, which builds the view tree and
 * hands it to bind, or they call bind directly on an existing tree. bind resolves six required
 * children by ID and fails fast if any is absent. Every field is final and set once in the private
 * constructor, so a binding keeps pointing at the tree it was built from.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class ProductRowRvBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as prRow, because bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView department;

  @NonNull
  public final FrameLayout item;

  @NonNull
  public final TextView moreProducts;

  /**
   * Not a child lookup: bind assigns the root view itself, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout prRow;

  @NonNull
  public final RecyclerView productsCollectionRow;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rowHeader;

  /**
   * Private, so instances come only from bind, which has already checked every child argument for
   * null.
   */
  private ProductRowRvBinding(@NonNull LinearLayout rootView, @NonNull TextView department,
      @NonNull FrameLayout item, @NonNull TextView moreProducts, @NonNull LinearLayout prRow,
      @NonNull RecyclerView productsCollectionRow, @NonNull ProgressBar progress,
      @NonNull RelativeLayout rowHeader) {
    this.rootView = rootView;
    this.department = department;
    this.item = item;
    this.moreProducts = moreProducts;
    this.prRow = prRow;
    this.productsCollectionRow = productsCollectionRow;
    this.progress = progress;
    this.rowHeader = rowHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductRowRvBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent with no attach, so the root gets no parent-derived layout params
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductRowRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the inflater build layout params from
    // parent while still returning the layout's own root; attaching inside inflate would return
    // parent instead, which bind could not use.
    View root = inflater.inflate(R.layout.product_row_rv, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductRowRvBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.department;
      TextView department = ViewBindings.findChildViewById(rootView, id);
      if (department == null) {
        break missingId;
      }

      id = R.id.item;
      FrameLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.moreProducts;
      TextView moreProducts = ViewBindings.findChildViewById(rootView, id);
      if (moreProducts == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException even after the first three children resolve.
      LinearLayout prRow = (LinearLayout) rootView;

      id = R.id.products_collection_row;
      RecyclerView productsCollectionRow = ViewBindings.findChildViewById(rootView, id);
      if (productsCollectionRow == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.row_header;
      RelativeLayout rowHeader = ViewBindings.findChildViewById(rootView, id);
      if (rowHeader == null) {
        break missingId;
      }

      return new ProductRowRvBinding((LinearLayout) rootView, department, item, moreProducts, prRow,
          productsCollectionRow, progress, rowHeader);
    }
    // id still holds the last ID tried, so the message names the first missing view in lookup
    // order; if department resolves but item does not, it reports the item ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
