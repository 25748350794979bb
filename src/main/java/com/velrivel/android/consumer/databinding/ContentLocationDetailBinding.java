/*
 * Gives typed access to the views of the content_location_detail layout, so callers can reach each
 * child without their own ID lookups. The inflate overloads build the layout from a
 * LayoutInflater, optionally add it to a parent, and then pass the new root to bind. bind looks up
 * each required child by ID in a fixed order, and it creates the holder only if every lookup
 * succeeds; otherwise it throws, naming the first ID it could not find. All fields are final and
 * set once by the private constructor, so an instance always refers to a single view tree whose
 * root must be a RelativeLayout.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

/**
 * Instances come only from bind, directly or through inflate, so holding one means every listed
 * child was present when it was bound.
 */
public final class ContentLocationDetailBinding implements ViewBinding {
  /**
   * The layout root that bind cast to RelativeLayout; getRoot hands back this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView catering;

  @NonNull
  public final ImageView deliveryIcon;

  @NonNull
  public final TextView directions;

  @NonNull
  public final ImageView dropShip;

  @NonNull
  public final ImageView dropoffIcon;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final TextView hours;

  @NonNull
  public final ImageView hoursIcon;

  @NonNull
  public final ImageView icon;

  /**
   * Bound from R.id.imageView6; the binding gives it no other role.
   */
  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final RelativeLayout lDelivery;

  @NonNull
  public final RelativeLayout lDropShip;

  @NonNull
  public final RelativeLayout lDropoff;

  @NonNull
  public final RelativeLayout lHours;

  @NonNull
  public final RelativeLayout lName;

  @NonNull
  public final RelativeLayout lPhone;

  @NonNull
  public final RelativeLayout lPickup;

  @NonNull
  public final RelativeLayout lServices;

  @NonNull
  public final LinearLayout lSetStore;

  @NonNull
  public final LinearLayout lStoreDescription;

  @NonNull
  public final TextView lblDropOff;

  @NonNull
  public final TextView lblDropShip;

  /**
   * A child found by ID under the root, separate from rootView itself.
   */
  @NonNull
  public final LinearLayout mainView;

  /**
   * Only the container view is referenced; any fragment placed in it has to be reached through a
   * FragmentManager, not through this binding.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final LinearLayout mapLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final ImageView pickupIcon;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView servicesTitle;

  /**
   * The sole Button in the binding, typed as Button so click listeners can be set without a cast.
   */
  @NonNull
  public final Button setStore;

  @NonNull
  public final TextView storeDescription;

  @NonNull
  public final TextView textView6;

  /**
   * Private so that the fully checked lookups in bind are the only way in; by the time this runs,
   * none of the arguments is null.
   */
  private ContentLocationDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
      @NonNull TextView catering, @NonNull ImageView deliveryIcon, @NonNull TextView directions,
      @NonNull ImageView dropShip, @NonNull ImageView dropoffIcon, @NonNull ImageView favorite,
      @NonNull TextView hours, @NonNull ImageView hoursIcon, @NonNull ImageView icon,
      @NonNull ImageView imageView6, @NonNull ImageView imageView7,
      @NonNull RelativeLayout lDelivery, @NonNull RelativeLayout lDropShip,
      @NonNull RelativeLayout lDropoff, @NonNull RelativeLayout lHours,
      @NonNull RelativeLayout lName, @NonNull RelativeLayout lPhone,
      @NonNull RelativeLayout lPickup, @NonNull RelativeLayout lServices,
      @NonNull LinearLayout lSetStore, @NonNull LinearLayout lStoreDescription,
      @NonNull TextView lblDropOff, @NonNull TextView lblDropShip, @NonNull LinearLayout mainView,
      @NonNull FragmentContainerView map, @NonNull LinearLayout mapLayout, @NonNull TextView name,
      @NonNull TextView phone, @NonNull TextView phoneTitle, @NonNull ImageView pickupIcon,
      @NonNull ScrollView scrollView, @NonNull TextView servicesTitle, @NonNull Button setStore,
      @NonNull TextView storeDescription, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.address = address;
    this.catering = catering;
    this.deliveryIcon = deliveryIcon;
    this.directions = directions;
    this.dropShip = dropShip;
    this.dropoffIcon = dropoffIcon;
    this.favorite = favorite;
    this.hours = hours;
    this.hoursIcon = hoursIcon;
    this.icon = icon;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.lDelivery = lDelivery;
    this.lDropShip = lDropShip;
    this.lDropoff = lDropoff;
    this.lHours = lHours;
    this.lName = lName;
    this.lPhone = lPhone;
    this.lPickup = lPickup;
    this.lServices = lServices;
    this.lSetStore = lSetStore;
    this.lStoreDescription = lStoreDescription;
    this.lblDropOff = lblDropOff;
    this.lblDropShip = lblDropShip;
    this.mainView = mainView;
    this.map = map;
    this.mapLayout = mapLayout;
    this.name = name;
    this.phone = phone;
    this.phoneTitle = phoneTitle;
    this.pickupIcon = pickupIcon;
    this.scrollView = scrollView;
    this.servicesTitle = servicesTitle;
    this.setStore = setStore;
    this.storeDescription = storeDescription;
    this.textView6 = textView6;
  }

  /**
   * Returns the RelativeLayout type rather than plain View, so callers need no cast when adding or
   * measuring the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the inflater has no parent from which to build LayoutParams, so
   * the root's layout_* attributes are not applied until something adds it to a container.
   */
  @NonNull
  public static ContentLocationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers must pass a non-null parent when attachToParent is true, since the parent is then used
   * for addView; a null parent there ends in a NullPointerException.
   */
  @NonNull
  public static ContentLocationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false, even when the caller wants attaching. With
    // attach true it would return the parent, not the layout root, and bind would then search the
    // wrong tree. Passing the parent still lets the inflater build matching LayoutParams.
    View root = inflater.inflate(R.layout.content_location_detail, parent, false);
    if (attachToParent) {
      // The layout is added by hand, only after inflation, so the caller's attach choice is kept
      // while root still points at the layout itself.
      parent.addView(root);
    }
    // Binding runs after any addView, so on success the returned holder's root already sits in the
    // parent.
    return bind(root);
  }

  /**
   * The order of the lookups below decides only which ID the exception names when several are
   * missing; it does not change the result on success.
   */
  @NonNull
  public static ContentLocationDetailBinding bind(@NonNull View rootView) {
    // The ID being searched is always kept here, so when the labelled block is left early, the
    // code after it knows which view was not found.
    int id;
    // Any break leaves this block and skips the constructor call, landing on the exception code
    // below. A normal path through every check reaches the return instead.
    missingId: {
      id = R.id.address;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the ID. A view with the ID but of another class fails with ClassCastException at this
      // assignment rather than taking the missing-ID path.
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.catering;
      TextView catering = ViewBindings.findChildViewById(rootView, id);
      if (catering == null) {
        break missingId;
      }

      id = R.id.delivery_icon;
      ImageView deliveryIcon = ViewBindings.findChildViewById(rootView, id);
      if (deliveryIcon == null) {
        break missingId;
      }

      id = R.id.directions;
      TextView directions = ViewBindings.findChildViewById(rootView, id);
      if (directions == null) {
        break missingId;
      }

      id = R.id.drop_ship;
      ImageView dropShip = ViewBindings.findChildViewById(rootView, id);
      if (dropShip == null) {
        break missingId;
      }

      id = R.id.dropoff_icon;
      ImageView dropoffIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropoffIcon == null) {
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

      id = R.id.hours_icon;
      ImageView hoursIcon = ViewBindings.findChildViewById(rootView, id);
      if (hoursIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Each later lookup repeats the same pattern: set id first, then search, then break on null.
      // That way id always matches the view that failed.
      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.l_delivery;
      RelativeLayout lDelivery = ViewBindings.findChildViewById(rootView, id);
      if (lDelivery == null) {
        break missingId;
      }

      id = R.id.l_drop_ship;
      RelativeLayout lDropShip = ViewBindings.findChildViewById(rootView, id);
      if (lDropShip == null) {
        break missingId;
      }

      id = R.id.l_dropoff;
      RelativeLayout lDropoff = ViewBindings.findChildViewById(rootView, id);
      if (lDropoff == null) {
        break missingId;
      }

      id = R.id.l_hours;
      RelativeLayout lHours = ViewBindings.findChildViewById(rootView, id);
      if (lHours == null) {
        break missingId;
      }

      id = R.id.l_name;
      RelativeLayout lName = ViewBindings.findChildViewById(rootView, id);
      if (lName == null) {
        break missingId;
      }

      id = R.id.l_phone;
      RelativeLayout lPhone = ViewBindings.findChildViewById(rootView, id);
      if (lPhone == null) {
        break missingId;
      }

      id = R.id.l_pickup;
      RelativeLayout lPickup = ViewBindings.findChildViewById(rootView, id);
      if (lPickup == null) {
        break missingId;
      }

      id = R.id.l_services;
      RelativeLayout lServices = ViewBindings.findChildViewById(rootView, id);
      if (lServices == null) {
        break missingId;
      }

      id = R.id.l_set_store;
      LinearLayout lSetStore = ViewBindings.findChildViewById(rootView, id);
      if (lSetStore == null) {
        break missingId;
      }

      id = R.id.l_store_description;
      LinearLayout lStoreDescription = ViewBindings.findChildViewById(rootView, id);
      if (lStoreDescription == null) {
        break missingId;
      }

      id = R.id.lbl_drop_off;
      TextView lblDropOff = ViewBindings.findChildViewById(rootView, id);
      if (lblDropOff == null) {
        break missingId;
      }

      id = R.id.lbl_drop_ship;
      TextView lblDropShip = ViewBindings.findChildViewById(rootView, id);
      if (lblDropShip == null) {
        break missingId;
      }

      id = R.id.main_view;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      // Only the presence of the container view is checked, not whether a fragment has been placed
      // in it yet.
      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.map_layout;
      LinearLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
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

      id = R.id.phone_title;
      TextView phoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitle == null) {
        break missingId;
      }

      id = R.id.pickup_icon;
      ImageView pickupIcon = ViewBindings.findChildViewById(rootView, id);
      if (pickupIcon == null) {
        break missingId;
      }

      // This ScrollView is a descendant found by ID, not the root, which is a RelativeLayout.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.services_title;
      TextView servicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (servicesTitle == null) {
        break missingId;
      }

      id = R.id.set_store;
      Button setStore = ViewBindings.findChildViewById(rootView, id);
      if (setStore == null) {
        break missingId;
      }

      id = R.id.store_description;
      TextView storeDescription = ViewBindings.findChildViewById(rootView, id);
      if (storeDescription == null) {
        break missingId;
      }

      // The last required lookup; passing it means all the children are non-null.
      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // The root is not looked up by ID but cast. If the layout's top element is not a
      // RelativeLayout, this throws ClassCastException even though every child was found.
      return new ContentLocationDetailBinding((RelativeLayout) rootView, address, catering,
          deliveryIcon, directions, dropShip, dropoffIcon, favorite, hours, hoursIcon, icon,
          imageView6, imageView7, lDelivery, lDropShip, lDropoff, lHours, lName, lPhone, lPickup,
          lServices, lSetStore, lStoreDescription, lblDropOff, lblDropShip, mainView, map, mapLayout,
          name, phone, phoneTitle, pickupIcon, scrollView, servicesTitle, setStore, storeDescription,
          textView6);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. For example, if the
    // phone view were absent, id would still hold R.id.phone, and the message would end with that
    // view's full resource name ending in id/phone.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, not as a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
