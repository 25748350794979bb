/*
 * Gives typed access to a payment type field: a LinearLayout root holding label, option and
 * required TextViews and an EditText. inflate expands R.layout.payment_type_field and passes the
 * root to bind, which checks the four children in order and builds the binding once all are found.
 * Unlike the other fields, lPaymentTypeField is not looked up; it refers to the root view itself.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class PaymentTypeFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns it from the root rather than searching for it.
   */
  @NonNull
  public final LinearLayout lPaymentTypeField;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView option;

  @NonNull
  public final TextView required;

  @NonNull
  public final EditText text;

  private PaymentTypeFieldBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lPaymentTypeField, @NonNull TextView label, @NonNull TextView option,
      @NonNull TextView required, @NonNull EditText text) {
    this.rootView = rootView;
    this.lPaymentTypeField = lPaymentTypeField;
    this.label = label;
    this.option = option;
    this.required = required;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentTypeFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentTypeFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_type_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentTypeFieldBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its id.
    int id;
    missingId: {
      // This cast runs before any lookup. A root of another type therefore throws
      // ClassCastException even when children are missing, instead of the missing-view exception.
      LinearLayout lPaymentTypeField = (LinearLayout) rootView;

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.option;
      TextView option = ViewBindings.findChildViewById(rootView, id);
      if (option == null) {
        break missingId;
      }

      id = R.id.required;
      TextView required = ViewBindings.findChildViewById(rootView, id);
      if (required == null) {
        break missingId;
      }

      // The EditText is checked last, so its absence is reported only after label, option and
      // required have all been found.
      id = R.id.text;
      EditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView and lPaymentTypeField receive the same view here.
      return new PaymentTypeFieldBinding((LinearLayout) rootView, lPaymentTypeField, label, option,
          required, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
