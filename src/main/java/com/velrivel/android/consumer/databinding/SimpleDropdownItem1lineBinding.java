/*
 * Binds the views of a one-line dropdown item. The item holds two RelativeLayout rows, one for the
 * current department and one with a plain icon and text. The constructor takes seven required
 * child views found by id under a LinearLayout root. inflate loads the layout and hands the root
 * to bind. bind assigns each id to id before its lookup, so if a view is missing, the exception
 * after the labeled block reports the id that failed. All fields are final and set once in the
 * constructor.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class SimpleDropdownItem1lineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentDepartment;

  @NonNull
  public final ImageView departmentIcon;

  @NonNull
  public final TextView departmentText;

  @NonNull
  public final ImageView plain;

  @NonNull
  public final TextView plainText;

  @NonNull
  public final RelativeLayout rDepartment;

  @NonNull
  public final RelativeLayout rPlain;

  private SimpleDropdownItem1lineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentDepartment, @NonNull ImageView departmentIcon,
      @NonNull TextView departmentText, @NonNull ImageView plain, @NonNull TextView plainText,
      @NonNull RelativeLayout rDepartment, @NonNull RelativeLayout rPlain) {
    this.rootView = rootView;
    this.currentDepartment = currentDepartment;
    this.departmentIcon = departmentIcon;
    this.departmentText = departmentText;
    this.plain = plain;
    this.plainText = plainText;
    this.rDepartment = rDepartment;
    this.rPlain = rPlain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleDropdownItem1lineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleDropdownItem1lineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attachment keeps the returned view as this item's root, whatever the
    // parent. The parent, when given, still provides layout params, and it must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.simple_dropdown_item_1line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleDropdownItem1lineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The seven lookups run in declaration order and stop at the first null. For example, if
      // plain is missing, the views checked before it have already been found, and the error names
      // plain.
      id = R.id.current_department;
      TextView currentDepartment = ViewBindings.findChildViewById(rootView, id);
      if (currentDepartment == null) {
        break missingId;
      }

      id = R.id.department_icon;
      ImageView departmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (departmentIcon == null) {
        break missingId;
      }

      id = R.id.department_text;
      TextView departmentText = ViewBindings.findChildViewById(rootView, id);
      if (departmentText == null) {
        break missingId;
      }

      id = R.id.plain;
      ImageView plain = ViewBindings.findChildViewById(rootView, id);
      if (plain == null) {
        break missingId;
      }

      id = R.id.plain_text;
      TextView plainText = ViewBindings.findChildViewById(rootView, id);
      if (plainText == null) {
        break missingId;
      }

      id = R.id.r_department;
      RelativeLayout rDepartment = ViewBindings.findChildViewById(rootView, id);
      if (rDepartment == null) {
        break missingId;
      }

      id = R.id.r_plain;
      RelativeLayout rPlain = ViewBindings.findChildViewById(rootView, id);
      if (rPlain == null) {
        break missingId;
      }

      // Reached only when all seven views are non-null. This is what lets the fields keep their
      // NonNull annotation.
      return new SimpleDropdownItem1lineBinding((LinearLayout) rootView, currentDepartment,
          departmentIcon, departmentText, plain, plainText, rDepartment, rPlain);
    }
    // Turns the numeric id into its full resource name so the message reads as a name rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
