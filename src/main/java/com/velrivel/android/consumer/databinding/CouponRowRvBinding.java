/*
 * Binds the coupon_row_rv layout: a LinearLayout root, also exposed as couponRow, plus six
 * children looked up by id, among them a RecyclerView. inflate creates the tree and passes it to
 * bind. bind validates every child before the private constructor runs, so an instance always has
 * all seven fields set to non-null views. A missing child makes bind throw a NullPointerException
 * with its resource name.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class CouponRowRvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself, obtained by cast. getRoot() returns the same object.
   */
  @NonNull
  public final LinearLayout couponRow;

  /**
   * An androidx RecyclerView. A layout that uses another list class with this id breaks bind with
   * ClassCastException.
   */
  @NonNull
  public final RecyclerView couponsCollectionRow;

  @NonNull
  public final TextView department;

  @NonNull
  public final FrameLayout item;

  @NonNull
  public final TextView moreProducts;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout rowHeader;

  private CouponRowRvBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout couponRow,
      @NonNull RecyclerView couponsCollectionRow, @NonNull TextView department,
      @NonNull FrameLayout item, @NonNull TextView moreProducts, @NonNull ProgressBar progress,
      @NonNull LinearLayout rowHeader) {
    this.rootView = rootView;
    this.couponRow = couponRow;
    this.couponsCollectionRow = couponsCollectionRow;
    this.department = department;
    this.item = item;
    this.moreProducts = moreProducts;
    this.progress = progress;
    this.rowHeader = rowHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponRowRvBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching. The caller adds the returned root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponRowRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater build matching layout params for the root. Attaching is
    // done by the branch below, not by the inflater.
    View root = inflater.inflate(R.layout.coupon_row_rv, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true. Otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponRowRvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first step in the block, so a root that is not a LinearLayout throws
      // ClassCastException before any child lookup runs.
      LinearLayout couponRow = (LinearLayout) rootView;

      id = R.id.coupons_collection_row;
      RecyclerView couponsCollectionRow = ViewBindings.findChildViewById(rootView, id);
      if (couponsCollectionRow == null) {
        break missingId;
      }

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

      // This id is camelCase, unlike the snake_case ids around it. The field keeps the id's own
      // spelling.
      id = R.id.moreProducts;
      TextView moreProducts = ViewBindings.findChildViewById(rootView, id);
      if (moreProducts == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.row_header;
      LinearLayout rowHeader = ViewBindings.findChildViewById(rootView, id);
      if (rowHeader == null) {
        break missingId;
      }

      // Arguments are positional. The root is passed twice, once as rootView and once as
      // couponRow.
      return new CouponRowRvBinding((LinearLayout) rootView, couponRow, couponsCollectionRow,
          department, item, moreProducts, progress, rowHeader);
    }
    // id still holds the failing lookup, and this converts it to a full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
