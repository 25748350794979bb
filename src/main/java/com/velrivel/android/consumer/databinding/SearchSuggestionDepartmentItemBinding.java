/*
 * Exposes the search_suggestion_department_item layout, a RelativeLayout root with a
 * department_icon ImageView and a department_text TextView. inflate produces the tree and
 * delegates to bind. bind finds the icon and then the text. It returns a holder with both, or
 * throws a NullPointerException naming the first missing id.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

/**
 * The holder is immutable. Its views are fixed at bind time and getRoot always returns the same
 * RelativeLayout.
 */
public final class SearchSuggestionDepartmentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView departmentIcon;

  @NonNull
  public final TextView departmentText;

  private SearchSuggestionDepartmentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView departmentIcon, @NonNull TextView departmentText) {
    this.rootView = rootView;
    this.departmentIcon = departmentIcon;
    this.departmentText = departmentText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSuggestionDepartmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSuggestionDepartmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching, so bind receives this item's RelativeLayout
    // root. With attachToParent true and parent null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.search_suggestion_department_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSuggestionDepartmentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks here, leaving id set to the view that was not found; a successful
    // pass returns from inside the block.
    missingId: {
      id = R.id.department_icon;
      // The assignment casts the found view to ImageView, so a non-image view under
      // department_icon throws ClassCastException.
      ImageView departmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (departmentIcon == null) {
        break missingId;
      }

      id = R.id.department_text;
      TextView departmentText = ViewBindings.findChildViewById(rootView, id);
      // This lookup runs only after department_icon was found. With both missing, the message
      // names department_icon alone.
      if (departmentText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new SearchSuggestionDepartmentItemBinding((RelativeLayout) rootView, departmentIcon,
          departmentText);
    }
    // getResourceName maps the int id to its resource name, for example one ending in
    // ":id/department_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
