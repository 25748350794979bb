/*
 * Gives typed access to the search_coupon_department_row layout: a LinearLayout root with a
 * department TextView and a nested LinearLayout with id l_department. inflate creates the tree and
 * passes it to bind. bind finds department first and then l_department, and either returns the
 * holder or throws a NullPointerException naming the first absent id.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class SearchCouponDepartmentRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView department;

  /**
   * Found by searching under rootView for l_department, so this is a separate view from the root
   * even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout lDepartment;

  private SearchCouponDepartmentRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView department, @NonNull LinearLayout lDepartment) {
    this.rootView = rootView;
    this.department = department;
    this.lDepartment = lDepartment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCouponDepartmentRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCouponDepartmentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the row its layout params while keeping the
    // row root as the return value. If attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.search_coupon_department_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCouponDepartmentRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any lookup lands after the block with id naming the failed view. Only full
    // success reaches the return.
    missingId: {
      id = R.id.department;
      TextView department = ViewBindings.findChildViewById(rootView, id);
      if (department == null) {
        break missingId;
      }

      id = R.id.l_department;
      // If the view found under l_department is not a LinearLayout, the assignment cast throws
      // ClassCastException instead of breaking.
      LinearLayout lDepartment = ViewBindings.findChildViewById(rootView, id);
      if (lDepartment == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout or this cast throws ClassCastException.
      return new SearchCouponDepartmentRowBinding((LinearLayout) rootView, department, lDepartment);
    }
    // For a missing department view the message ends with a name like "...:id/department".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
