/*
 * Binds the fragment_store layout: a LinearLayout root and ten TextViews with store_ ids. inflate
 * builds the tree and passes the root to bind. bind looks up each TextView in order and returns a
 * binding only when all are found. lStores is not looked up; it is the root itself, so lStores and
 * getRoot refer to the same view.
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

public final class FragmentStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills it with the root cast to LinearLayout rather than with a
   * child lookup.
   */
  @NonNull
  public final LinearLayout lStores;

  @NonNull
  public final TextView storeAddress;

  @NonNull
  public final TextView storeAddress1;

  @NonNull
  public final TextView storeAddress2;

  @NonNull
  public final TextView storeChangeBtn;

  @NonNull
  public final TextView storeCity;

  @NonNull
  public final TextView storeDetailsBtn;

  @NonNull
  public final TextView storeLabel;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView storeState;

  @NonNull
  public final TextView storeZip;

  /**
   * Private; only bind calls it, after every TextView lookup has returned non-null.
   */
  private FragmentStoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lStores,
      @NonNull TextView storeAddress, @NonNull TextView storeAddress1,
      @NonNull TextView storeAddress2, @NonNull TextView storeChangeBtn,
      @NonNull TextView storeCity, @NonNull TextView storeDetailsBtn, @NonNull TextView storeLabel,
      @NonNull TextView storeName, @NonNull TextView storeState, @NonNull TextView storeZip) {
    this.rootView = rootView;
    this.lStores = lStores;
    this.storeAddress = storeAddress;
    this.storeAddress1 = storeAddress1;
    this.storeAddress2 = storeAddress2;
    this.storeChangeBtn = storeChangeBtn;
    this.storeCity = storeCity;
    this.storeDetailsBtn = storeDetailsBtn;
    this.storeLabel = storeLabel;
    this.storeName = storeName;
    this.storeState = storeState;
    this.storeZip = storeZip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent supplied, the inflater can build layout params for it. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing id is checked.
      LinearLayout lStores = (LinearLayout) rootView;

      // Each lookup sets id before searching, so a later break reports the right view.
      id = R.id.store_address;
      TextView storeAddress = ViewBindings.findChildViewById(rootView, id);
      if (storeAddress == null) {
        break missingId;
      }

      id = R.id.store_address1;
      TextView storeAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (storeAddress1 == null) {
        break missingId;
      }

      id = R.id.store_address2;
      TextView storeAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (storeAddress2 == null) {
        break missingId;
      }

      id = R.id.store_change_btn;
      TextView storeChangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (storeChangeBtn == null) {
        break missingId;
      }

      id = R.id.store_city;
      TextView storeCity = ViewBindings.findChildViewById(rootView, id);
      if (storeCity == null) {
        break missingId;
      }

      id = R.id.store_details_btn;
      TextView storeDetailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailsBtn == null) {
        break missingId;
      }

      id = R.id.store_label;
      TextView storeLabel = ViewBindings.findChildViewById(rootView, id);
      if (storeLabel == null) {
        break missingId;
      }

      id = R.id.store_name;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.store_state;
      TextView storeState = ViewBindings.findChildViewById(rootView, id);
      if (storeState == null) {
        break missingId;
      }

      id = R.id.store_zip;
      TextView storeZip = ViewBindings.findChildViewById(rootView, id);
      if (storeZip == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as lStores.
      return new FragmentStoreBinding((LinearLayout) rootView, lStores, storeAddress, storeAddress1,
          storeAddress2, storeChangeBtn, storeCity, storeDetailsBtn, storeLabel, storeName,
          storeState, storeZip);
    }
    // Example: if store_city is missing, the four earlier lookups pass, id stays at
    // R.id.store_city, and its full resource name is placed in the message; the views after it are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
