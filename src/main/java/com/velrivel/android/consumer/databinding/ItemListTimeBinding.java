/*
 * Inflates or wraps the item_list_time layout and exposes its ConstraintLayout root and its
 * timeSlot RadioButton as typed fields. Both inflate overloads end in bind, which looks up the
 * child once, so callers read the field instead of searching the view tree again.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class ItemListTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton timeSlot;

  private ItemListTimeBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton timeSlot) {
    this.rootView = rootView;
    this.timeSlot = timeSlot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attaching is left
    // false so the add happens only on request below. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_list_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListTimeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.timeSlot;
      RadioButton timeSlot = ViewBindings.findChildViewById(rootView, id);
      if (timeSlot == null) {
        break missingId;
      }

      // The cast requires the root of the bound view to be a ConstraintLayout; any other type
      // throws ClassCastException.
      return new ItemListTimeBinding((ConstraintLayout) rootView, timeSlot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
