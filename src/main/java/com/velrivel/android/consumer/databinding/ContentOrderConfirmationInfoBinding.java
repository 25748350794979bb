/*
 * Finds and holds the four required children of the content_order_confirmation_info layout, whose
 * root must be a LinearLayout. inflate inflates the layout, adds it to a parent only when asked,
 * and passes the root to bind. bind checks each child in order and builds the instance only when
 * all are present. Otherwise it throws a NullPointerException that names the first missing id.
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

public final class ContentOrderConfirmationInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancellation;

  /**
   * R.id.cancellations is bound as a LinearLayout here but as a TextView in
   * ContentOrderConfirmationBinding. A shared id constant does not mean a shared view type, so
   * each binding's field types fit only its own layout.
   */
  @NonNull
  public final LinearLayout cancellations;

  @NonNull
  public final TextView phText;

  /**
   * provisional_hold differs in the same way: it is a LinearLayout here and a TextView in
   * ContentOrderConfirmationBinding.
   */
  @NonNull
  public final LinearLayout provisionalHold;

  private ContentOrderConfirmationInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancellation, @NonNull LinearLayout cancellations,
      @NonNull TextView phText, @NonNull LinearLayout provisionalHold) {
    this.rootView = rootView;
    this.cancellation = cancellation;
    this.cancellations = cancellations;
    this.phText = phText;
    this.provisionalHold = provisionalHold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentOrderConfirmationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentOrderConfirmationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. The view is added below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.content_order_confirmation_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentOrderConfirmationInfoBinding bind(@NonNull View rootView) {
    // The id of the first missing child is kept for the error message.
    int id;
    missingId: {
      id = R.id.cancellation;
      TextView cancellation = ViewBindings.findChildViewById(rootView, id);
      if (cancellation == null) {
        break missingId;
      }

      id = R.id.cancellations;
      LinearLayout cancellations = ViewBindings.findChildViewById(rootView, id);
      if (cancellations == null) {
        break missingId;
      }

      id = R.id.ph_text;
      TextView phText = ViewBindings.findChildViewById(rootView, id);
      if (phText == null) {
        break missingId;
      }

      id = R.id.provisional_hold;
      LinearLayout provisionalHold = ViewBindings.findChildViewById(rootView, id);
      if (provisionalHold == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ContentOrderConfirmationInfoBinding((LinearLayout) rootView, cancellation,
          cancellations, phText, provisionalHold);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
