/*
 * Holds the single total text view of the variety list footer, under a linear layout root.
 * Inflation builds the tree detached, optionally adds it to a parent, and then runs bind, which
 * finds the total view or throws.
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

public final class VarietyListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView varietyTotal;

  private VarietyListFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView varietyTotal) {
    this.rootView = rootView;
    this.varietyTotal = varietyTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VarietyListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form gives no parent layout params and does no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VarietyListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so when asked, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.variety_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VarietyListFooterBinding bind(@NonNull View rootView) {
    // With one required view there is no labeled block, so the ID is repeated in the error branch
    // to build the message.
    TextView varietyTotal = ViewBindings.findChildViewById(rootView, R.id.variety_total);
    if (varietyTotal == null) {
      int id = R.id.variety_total;
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new VarietyListFooterBinding((LinearLayout) rootView, varietyTotal);
  }
}
