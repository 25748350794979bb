/*
 * Gives typed access to the views of the stores_list_item row: thirteen children found by id, plus
 * the root exposed a second time as itemView. inflate builds the tree and hands its root to bind.
 * bind checks the children in a fixed order and builds the instance only when all are found; the
 * first missing one is named in a NullPointerException. The root must be a LinearLayout, because
 * it is cast to that type for both rootView and itemView.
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

public final class StoresListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView delivery;

  @NonNull
  public final ImageView dropoff;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final TextView hours;

  /**
   * Refers to the same object as rootView. It is a public field, while rootView is reachable only
   * through getRoot.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final LinearLayout lAddress;

  @NonNull
  public final LinearLayout lFavorite;

  @NonNull
  public final LinearLayout lHours;

  @NonNull
  public final LinearLayout lPhone;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final ImageView pickup;

  @NonNull
  public final LinearLayout rServices;

  /**
   * Only bind calls this, and only after every child lookup has returned non-null.
   */
  private StoresListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull ImageView delivery, @NonNull ImageView dropoff, @NonNull ImageView favorite,
      @NonNull TextView hours, @NonNull LinearLayout itemView, @NonNull LinearLayout lAddress,
      @NonNull LinearLayout lFavorite, @NonNull LinearLayout lHours, @NonNull LinearLayout lPhone,
      @NonNull TextView name, @NonNull TextView phone, @NonNull ImageView pickup,
      @NonNull LinearLayout rServices) {
    this.rootView = rootView;
    this.address = address;
    this.delivery = delivery;
    this.dropoff = dropoff;
    this.favorite = favorite;
    this.hours = hours;
    this.itemView = itemView;
    this.lAddress = lAddress;
    this.lFavorite = lFavorite;
    this.lHours = lHours;
    this.lPhone = lPhone;
    this.name = name;
    this.phone = phone;
    this.pickup = pickup;
    this.rServices = rServices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoresListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoresListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately; when attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.stores_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoresListItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break leaves the failing id here for the message.
    int id;
    // Breaking out of this labeled block skips the return and goes to the throw below.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.delivery;
      ImageView delivery = ViewBindings.findChildViewById(rootView, id);
      if (delivery == null) {
        break missingId;
      }

      id = R.id.dropoff;
      ImageView dropoff = ViewBindings.findChildViewById(rootView, id);
      if (dropoff == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.hours;
      TextView hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      // No lookup or null check is needed here because this is the root itself. A root of another
      // type throws ClassCastException at this line, before the remaining lookups run.
      LinearLayout itemView = (LinearLayout) rootView;

      id = R.id.l_address;
      LinearLayout lAddress = ViewBindings.findChildViewById(rootView, id);
      if (lAddress == null) {
        break missingId;
      }

      id = R.id.l_favorite;
      LinearLayout lFavorite = ViewBindings.findChildViewById(rootView, id);
      if (lFavorite == null) {
        break missingId;
      }

      id = R.id.l_hours;
      LinearLayout lHours = ViewBindings.findChildViewById(rootView, id);
      if (lHours == null) {
        break missingId;
      }

      id = R.id.l_phone;
      LinearLayout lPhone = ViewBindings.findChildViewById(rootView, id);
      if (lPhone == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.pickup;
      ImageView pickup = ViewBindings.findChildViewById(rootView, id);
      if (pickup == null) {
        break missingId;
      }

      id = R.id.r_services;
      LinearLayout rServices = ViewBindings.findChildViewById(rootView, id);
      if (rServices == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as itemView.
      return new StoresListItemBinding((LinearLayout) rootView, address, delivery, dropoff,
          favorite, hours, itemView, lAddress, lFavorite, lHours, lPhone, name, phone, pickup,
          rServices);
    }
    // For example, if lPhone is absent, id still holds R.id.l_phone and the message ends with a
    // resource name of the form package:id/l_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
