/*
 * Gives typed access to the views of a payment method list row: description, disclaimer and expiry
 * date TextViews plus a card ImageView, under a LinearLayout root. inflate expands
 * R.layout.payment_method_list_item and hands the root to bind. bind resolves the four children by
 * id in a fixed order and constructs the binding only when all are present. Otherwise it throws,
 * naming the first missing id.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class PaymentMethodListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final TextView expiryDate;

  @NonNull
  public final ImageView iconCard;

  private PaymentMethodListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull TextView disclaimer, @NonNull TextView expiryDate,
      @NonNull ImageView iconCard) {
    this.rootView = rootView;
    this.description = description;
    this.disclaimer = disclaimer;
    this.expiryDate = expiryDate;
    this.iconCard = iconCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root rather than
    // parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.payment_method_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodListItemBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its id.
    int id;
    // Order matters for error reporting: description, disclaimer, expiry_date, then icon_card, and
    // the first null stops the search.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.expiry_date;
      TextView expiryDate = ViewBindings.findChildViewById(rootView, id);
      if (expiryDate == null) {
        break missingId;
      }

      id = R.id.icon_card;
      // findChildViewById is generic, so the ImageView type comes from this assignment. A view
      // with this id but of another class fails the cast here with ClassCastException.
      ImageView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      return new PaymentMethodListItemBinding((LinearLayout) rootView, description, disclaimer,
          expiryDate, iconCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
