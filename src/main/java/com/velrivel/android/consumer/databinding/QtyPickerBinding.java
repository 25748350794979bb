/*
 * Binds the qty_picker layout, a LinearLayout root holding a NumberPicker and a TextView, to typed
 * fields. Either inflate overload builds the tree and passes it to bind, which looks up both
 * children by ID and throws NullPointerException naming the first one missing.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class QtyPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final TextView size;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private QtyPickerBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker numberPicker,
      @NonNull TextView size) {
    this.rootView = rootView;
    this.numberPicker = numberPicker;
    this.size = size;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QtyPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root unparented.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QtyPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params suited to parent but still
    // returns the root itself for bind.
    View root = inflater.inflate(R.layout.qty_picker, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QtyPickerBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.numberPicker;
      NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after both children are found.
      return new QtyPickerBinding((LinearLayout) rootView, numberPicker, size);
    }
    // If numberPicker resolves and size does not, id is R.id.size when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
