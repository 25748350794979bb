/*
 * Binds the search_product_department_row layout, a LinearLayout root with a department TextView
 * and an inner LinearLayout with id l_department. The inflate overloads build the view tree and
 * call bind. bind resolves both children in that order and returns a holder, or throws a
 * NullPointerException naming the first id that was not found.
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

/**
 * It has the same view shape as the coupon department row binding, but it reads the
 * search_product_department_row layout, so the two holders are not interchangeable.
 */
public final class SearchProductDepartmentRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView department;

  @NonNull
  public final LinearLayout lDepartment;

  private SearchProductDepartmentRowBinding(@NonNull LinearLayout rootView,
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
  public static SearchProductDepartmentRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchProductDepartmentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the row is attached afterwards by addView when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.search_product_department_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchProductDepartmentRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so when a break happens it names exactly the view that
    // could not be found.
    missingId: {
      id = R.id.department;
      TextView department = ViewBindings.findChildViewById(rootView, id);
      if (department == null) {
        break missingId;
      }

      id = R.id.l_department;
      // A view under l_department that is not a LinearLayout makes the assignment throw
      // ClassCastException, not break.
      LinearLayout lDepartment = ViewBindings.findChildViewById(rootView, id);
      if (lDepartment == null) {
        break missingId;
      }

      // Reached only with both children found. The cast fails with ClassCastException if the root
      // is not a LinearLayout.
      return new SearchProductDepartmentRowBinding((LinearLayout) rootView, department,
          lDepartment);
    }
    // getResourceName turns the id into a readable resource name. If department is missing, the
    // message names department, since l_department is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
