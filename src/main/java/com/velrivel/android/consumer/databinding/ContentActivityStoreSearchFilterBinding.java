/*
 * Holds typed references for the content_activity_store_search_filter layout, a LinearLayout root
 * with sixteen required children. Nine of them form three sets of a RelativeLayout, a TextView
 * title and a Switch, for delivery, drop-off and pick-up. The rest are three icons, a services
 * container, a distance label, a save button and one more text view. bind looks up all sixteen in
 * alphabetical order of id and throws a NullPointerException naming the first one missing. Both
 * inflate methods go through bind, so a returned instance never has a null field.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class ContentActivityStoreSearchFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout delivery;

  @NonNull
  public final TextView deliveryTitle;

  /**
   * This is the platform android.widget.Switch, so code reading its state uses the isChecked it
   * inherits from CompoundButton.
   */
  @NonNull
  public final Switch deliveryToggle;

  @NonNull
  public final RelativeLayout dropOff;

  @NonNull
  public final TextView dropOffTitle;

  @NonNull
  public final Switch dropOffToggle;

  /**
   * The three icons are found independently; the binding does not tie any icon to a set.
   */
  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final RelativeLayout pickUp;

  @NonNull
  public final TextView pickUpTitle;

  @NonNull
  public final Switch pickUpToggle;

  /**
   * The binding only finds this button; no click handling is set here.
   */
  @NonNull
  public final Button save;

  @NonNull
  public final TextView selectDistance;

  @NonNull
  public final LinearLayout services;

  @NonNull
  public final TextView textView51;

  /**
   * Arguments follow the same order as the lookups in bind. The constructor stores them without
   * checks and relies on bind to pass only views that were found.
   */
  private ContentActivityStoreSearchFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout delivery, @NonNull TextView deliveryTitle,
      @NonNull Switch deliveryToggle, @NonNull RelativeLayout dropOff,
      @NonNull TextView dropOffTitle, @NonNull Switch dropOffToggle, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull RelativeLayout pickUp,
      @NonNull TextView pickUpTitle, @NonNull Switch pickUpToggle, @NonNull Button save,
      @NonNull TextView selectDistance, @NonNull LinearLayout services,
      @NonNull TextView textView51) {
    this.rootView = rootView;
    this.delivery = delivery;
    this.deliveryTitle = deliveryTitle;
    this.deliveryToggle = deliveryToggle;
    this.dropOff = dropOff;
    this.dropOffTitle = dropOffTitle;
    this.dropOffToggle = dropOffToggle;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.pickUp = pickUp;
    this.pickUpTitle = pickUpTitle;
    this.pickUpToggle = pickUpToggle;
    this.save = save;
    this.selectDistance = selectDistance;
    this.services = services;
    this.textView51 = textView51;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentActivityStoreSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentActivityStoreSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater. attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.content_activity_store_search_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentActivityStoreSearchFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      // Every lookup below follows one pattern: record the id, search below rootView, and break
      // out on null, which skips all later lookups.
      id = R.id.delivery;
      RelativeLayout delivery = ViewBindings.findChildViewById(rootView, id);
      if (delivery == null) {
        break missingId;
      }

      id = R.id.delivery_title;
      TextView deliveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTitle == null) {
        break missingId;
      }

      id = R.id.delivery_toggle;
      Switch deliveryToggle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryToggle == null) {
        break missingId;
      }

      id = R.id.drop_off;
      RelativeLayout dropOff = ViewBindings.findChildViewById(rootView, id);
      if (dropOff == null) {
        break missingId;
      }

      id = R.id.drop_off_title;
      TextView dropOffTitle = ViewBindings.findChildViewById(rootView, id);
      if (dropOffTitle == null) {
        break missingId;
      }

      id = R.id.drop_off_toggle;
      Switch dropOffToggle = ViewBindings.findChildViewById(rootView, id);
      if (dropOffToggle == null) {
        break missingId;
      }

      // If icon2 and icon3 are both missing, the error reports icon2, because the checks run in
      // this order.
      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.pick_up;
      RelativeLayout pickUp = ViewBindings.findChildViewById(rootView, id);
      if (pickUp == null) {
        break missingId;
      }

      id = R.id.pick_up_title;
      TextView pickUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickUpTitle == null) {
        break missingId;
      }

      id = R.id.pick_up_toggle;
      Switch pickUpToggle = ViewBindings.findChildViewById(rootView, id);
      if (pickUpToggle == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.select_distance;
      TextView selectDistance = ViewBindings.findChildViewById(rootView, id);
      if (selectDistance == null) {
        break missingId;
      }

      id = R.id.services;
      LinearLayout services = ViewBindings.findChildViewById(rootView, id);
      if (services == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor means all sixteen views were found.
      id = R.id.textView51;
      TextView textView51 = ViewBindings.findChildViewById(rootView, id);
      if (textView51 == null) {
        break missingId;
      }

      // The root cast runs only after every lookup, so a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new ContentActivityStoreSearchFilterBinding((LinearLayout) rootView, delivery,
          deliveryTitle, deliveryToggle, dropOff, dropOffTitle, dropOffToggle, icon1, icon2, icon3,
          pickUp, pickUpTitle, pickUpToggle, save, selectDistance, services, textView51);
    }
    // The failed id becomes a readable name; for example, a missing save button gives a message
    // ending in :id/save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
