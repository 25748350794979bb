/*
 * Gives typed access to the twenty child views of the stores_list_item_1 row, so callers read
 * fields instead of looking views up again. inflate builds the view tree from that layout and
 * hands its root to bind. bind finds each required child by resource id in a fixed order and
 * builds the instance only when every one is present. The first absent child ends the search and
 * is named in a NullPointerException. The root must be a LinearLayout, and getRoot returns it so
 * the row can be placed in a container.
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
import com.google.android.material.button.MaterialButton;

/**
 * Every public field points into the same view tree that getRoot returns, so changes made through
 * the fields show up in that row.
 */
public final class StoresListItem1Binding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final MaterialButton catering;

  @NonNull
  public final ImageView delivery;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialButton directions;

  @NonNull
  public final ImageView dropShip;

  @NonNull
  public final ImageView dropoff;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final TextView hours;

  @NonNull
  public final TextView lblDescription;

  @NonNull
  public final TextView lblHours;

  @NonNull
  public final TextView lblPhone;

  @NonNull
  public final TextView lblServices;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RelativeLayout mainInfo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final ImageView pickup;

  @NonNull
  public final LinearLayout services;

  @NonNull
  public final MaterialButton setStore;

  /**
   * Private, so bind is the only way to create an instance. bind calls it only after every lookup
   * has returned a view, which is why each field can be marked NonNull.
   */
  private StoresListItem1Binding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull MaterialButton catering, @NonNull ImageView delivery, @NonNull TextView description,
      @NonNull MaterialButton directions, @NonNull ImageView dropShip,
      @NonNull ImageView dropoff, @NonNull ImageView favorite, @NonNull TextView hours,
      @NonNull TextView lblDescription, @NonNull TextView lblHours, @NonNull TextView lblPhone,
      @NonNull TextView lblServices, @NonNull RelativeLayout main,
      @NonNull RelativeLayout mainInfo, @NonNull TextView name, @NonNull TextView phone,
      @NonNull ImageView pickup, @NonNull LinearLayout services,
      @NonNull MaterialButton setStore) {
    this.rootView = rootView;
    this.address = address;
    this.catering = catering;
    this.delivery = delivery;
    this.description = description;
    this.directions = directions;
    this.dropShip = dropShip;
    this.dropoff = dropoff;
    this.favorite = favorite;
    this.hours = hours;
    this.lblDescription = lblDescription;
    this.lblHours = lblHours;
    this.lblPhone = lblPhone;
    this.lblServices = lblServices;
    this.main = main;
    this.mainInfo = mainInfo;
    this.name = name;
    this.phone = phone;
    this.pickup = pickup;
    this.services = services;
    this.setStore = setStore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoresListItem1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout width, height and margins are not applied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoresListItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attaching is
    // always left to the next line. When attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.stores_list_item_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoresListItem1Binding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that was not found.
    int id;
    // A break from this labeled block skips the constructor call and lands on the error path
    // below. Lookups run in this fixed order and stop at the first missing view.
    missingId: {
      id = R.id.address;
      // Searches under the root for this id and yields null when nothing matches; a null result is
      // the only failure each step tests for.
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.catering;
      MaterialButton catering = ViewBindings.findChildViewById(rootView, id);
      if (catering == null) {
        break missingId;
      }

      id = R.id.delivery;
      ImageView delivery = ViewBindings.findChildViewById(rootView, id);
      if (delivery == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.directions;
      MaterialButton directions = ViewBindings.findChildViewById(rootView, id);
      if (directions == null) {
        break missingId;
      }

      id = R.id.drop_ship;
      ImageView dropShip = ViewBindings.findChildViewById(rootView, id);
      if (dropShip == null) {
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

      id = R.id.lbl_description;
      TextView lblDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblDescription == null) {
        break missingId;
      }

      id = R.id.lbl_hours;
      TextView lblHours = ViewBindings.findChildViewById(rootView, id);
      if (lblHours == null) {
        break missingId;
      }

      id = R.id.lbl_phone;
      TextView lblPhone = ViewBindings.findChildViewById(rootView, id);
      if (lblPhone == null) {
        break missingId;
      }

      id = R.id.lbl_services;
      TextView lblServices = ViewBindings.findChildViewById(rootView, id);
      if (lblServices == null) {
        break missingId;
      }

      id = R.id.main;
      RelativeLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.main_info;
      RelativeLayout mainInfo = ViewBindings.findChildViewById(rootView, id);
      if (mainInfo == null) {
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

      id = R.id.services;
      LinearLayout services = ViewBindings.findChildViewById(rootView, id);
      if (services == null) {
        break missingId;
      }

      id = R.id.set_store;
      MaterialButton setStore = ViewBindings.findChildViewById(rootView, id);
      if (setStore == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout here, so binding a view of another type throws
      // ClassCastException even when all twenty children exist.
      return new StoresListItem1Binding((LinearLayout) rootView, address, catering, delivery,
          description, directions, dropShip, dropoff, favorite, hours, lblDescription, lblHours,
          lblPhone, lblServices, main, mainInfo, name, phone, pickup, services, setStore);
    }
    // Turns the numeric id into its resource name. For example, if address and catering are found
    // but delivery is not, id still holds R.id.delivery and the message ends with a name of the
    // form package:id/delivery.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
