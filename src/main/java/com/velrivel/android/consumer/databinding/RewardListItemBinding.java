/*
 * Wraps the reward_list_item layout, a LinearLayout root with seven TextViews, in a holder with
 * one final field per child. The inflate overloads create the view tree and delegate to bind,
 * which looks the children up by ID in a fixed order and stops at the first absent one. That ID's
 * resource name becomes the message of the NullPointerException it throws. On success the root is
 * cast and stored for getRoot.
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

public final class RewardListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView earned;

  @NonNull
  public final TextView expirationDate;

  @NonNull
  public final TextView orderTotal;

  @NonNull
  public final TextView redeemed;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView store;

  /**
   * Private; bind passes only views it has already found.
   */
  private RewardListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView earned, @NonNull TextView expirationDate, @NonNull TextView orderTotal,
      @NonNull TextView redeemed, @NonNull TextView status, @NonNull TextView store) {
    this.rootView = rootView;
    this.date = date;
    this.earned = earned;
    this.expirationDate = expirationDate;
    this.orderTotal = orderTotal;
    this.redeemed = redeemed;
    this.status = status;
    this.store = store;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attach is false so the returned view is the layout root
    // that bind expects.
    View root = inflater.inflate(R.layout.reward_list_item, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardListItemBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to the exception below.
    int id;
    missingId: {
      // Lookups run in this order; id is set before each so a missing view is reported by its own
      // ID.
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.earned;
      TextView earned = ViewBindings.findChildViewById(rootView, id);
      if (earned == null) {
        break missingId;
      }

      id = R.id.expiration_date;
      TextView expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      id = R.id.order_total;
      TextView orderTotal = ViewBindings.findChildViewById(rootView, id);
      if (orderTotal == null) {
        break missingId;
      }

      id = R.id.redeemed;
      TextView redeemed = ViewBindings.findChildViewById(rootView, id);
      if (redeemed == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.store;
      TextView store = ViewBindings.findChildViewById(rootView, id);
      if (store == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, which can only
      // happen once all seven children are found.
      return new RewardListItemBinding((LinearLayout) rootView, date, earned, expirationDate,
          orderTotal, redeemed, status, store);
    }
    // If date through redeemed resolve but status does not, id is R.id.status and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
