/*
 * Gives typed access to the nine child views of the stores_list_item_2 row. inflate builds the
 * tree from that layout and passes its root to bind. bind looks up each child by id in turn and
 * builds the instance only if all are present; otherwise it throws a NullPointerException naming
 * the first id it could not find. The root must be a LinearLayout.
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

public final class StoresListItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final ImageView delivery;

  @NonNull
  public final ImageView dropShip;

  @NonNull
  public final ImageView dropoff;

  @NonNull
  public final RelativeLayout mainInfo;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView pickup;

  @NonNull
  public final LinearLayout services;

  /**
   * Reached only from bind, after all nine lookups have succeeded, so no field is ever null.
   */
  private StoresListItem2Binding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull ImageView chevron, @NonNull ImageView delivery, @NonNull ImageView dropShip,
      @NonNull ImageView dropoff, @NonNull RelativeLayout mainInfo, @NonNull TextView name,
      @NonNull ImageView pickup, @NonNull LinearLayout services) {
    this.rootView = rootView;
    this.address = address;
    this.chevron = chevron;
    this.delivery = delivery;
    this.dropShip = dropShip;
    this.dropoff = dropoff;
    this.mainInfo = mainInfo;
    this.name = name;
    this.pickup = pickup;
    this.services = services;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoresListItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the row is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoresListItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching happens separately and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.stores_list_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoresListItem2Binding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the error path can report it.
    int id;
    // Any break jumps straight to the throw below, skipping construction; checks stop at the first
    // missing view.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.delivery;
      ImageView delivery = ViewBindings.findChildViewById(rootView, id);
      if (delivery == null) {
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

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new StoresListItem2Binding((LinearLayout) rootView, address, chevron, delivery,
          dropShip, dropoff, mainInfo, name, pickup, services);
    }
    // If, for example, chevron is missing, id is still R.id.chevron and its resource name becomes
    // the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
