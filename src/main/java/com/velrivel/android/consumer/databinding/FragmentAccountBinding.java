/*
 * Holds typed references to the views of the fragment_account layout, so callers read fields
 * instead of calling findViewById. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up each required child by id in a fixed order, stops at the first one that
 * is absent, and throws with that id's resource name. Only a complete set of views reaches the
 * private constructor, so every field on a built instance is non-null and, being final, never
 * changes. The root must be a SwipeRefreshLayout; getRoot returns it and it is also exposed as
 * swipeContainer.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.button.MaterialButton;

/**
 * Instances come only from bind or the inflate overloads, since the constructor is private. Each
 * instance is tied to one inflated view tree and keeps no other state.
 */
public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Same object as swipeContainer; it is kept private and returned through getRoot so the binding
   * satisfies ViewBinding.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView address1;

  @NonNull
  public final TextView addressCity;

  @NonNull
  public final TextView addressState;

  @NonNull
  public final TextView addressZip;

  @NonNull
  public final TextView customAttrEdit;

  @NonNull
  public final TextView customAttrTitle;

  @NonNull
  public final TextView customAttrValue;

  @NonNull
  public final TextView dateOfBirth;

  @NonNull
  public final MaterialButton deleteAccount;

  @NonNull
  public final TextView editAddress;

  @NonNull
  public final TextView editDetails;

  @NonNull
  public final TextView editEmail;

  @NonNull
  public final TextView editPassword;

  @NonNull
  public final TextView email;

  @NonNull
  public final LinearLayout lAddress;

  @NonNull
  public final LinearLayout lContact;

  @NonNull
  public final LinearLayout lCustom;

  @NonNull
  public final LinearLayout lEmail;

  @NonNull
  public final LinearLayout lPassword;

  @NonNull
  public final LinearLayout lReferral;

  @NonNull
  public final LinearLayout lSettings;

  @NonNull
  public final LinearLayout lStores;

  @NonNull
  public final LinearLayout lTouchId;

  @NonNull
  public final LinearLayout layoutMailingList;

  @NonNull
  public final TextView mailingListEdit;

  @NonNull
  public final TextView mailingListTitle;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final ImageView settings;

  /**
   * Not found by id lookup: bind fills it by casting the root, so it is always the object getRoot
   * returns.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final SwitchCompat touchId;

  @NonNull
  public final TextView touchIdTitle;

  @NonNull
  public final TextView validatePhone;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView viewAddress;

  /**
   * Stores each argument as-is; bind has already null-checked every child and passes rootView and
   * swipeContainer as the same object. The parameter order must match the argument order at the
   * single call in bind, because most parameters share the TextView or LinearLayout type and a
   * swap would still compile.
   */
  private FragmentAccountBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView address,
      @NonNull TextView address1, @NonNull TextView addressCity, @NonNull TextView addressState,
      @NonNull TextView addressZip, @NonNull TextView customAttrEdit,
      @NonNull TextView customAttrTitle, @NonNull TextView customAttrValue,
      @NonNull TextView dateOfBirth, @NonNull MaterialButton deleteAccount,
      @NonNull TextView editAddress, @NonNull TextView editDetails, @NonNull TextView editEmail,
      @NonNull TextView editPassword, @NonNull TextView email, @NonNull LinearLayout lAddress,
      @NonNull LinearLayout lContact, @NonNull LinearLayout lCustom, @NonNull LinearLayout lEmail,
      @NonNull LinearLayout lPassword, @NonNull LinearLayout lReferral,
      @NonNull LinearLayout lSettings, @NonNull LinearLayout lStores, @NonNull LinearLayout lTouchId,
      @NonNull LinearLayout layoutMailingList, @NonNull TextView mailingListEdit,
      @NonNull TextView mailingListTitle, @NonNull TextView name, @NonNull TextView phone,
      @NonNull NestedScrollView scrollview, @NonNull ImageView settings,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull SwitchCompat touchId,
      @NonNull TextView touchIdTitle, @NonNull TextView validatePhone, @NonNull TextView version,
      @NonNull TextView viewAddress) {
    this.rootView = rootView;
    this.address = address;
    this.address1 = address1;
    this.addressCity = addressCity;
    this.addressState = addressState;
    this.addressZip = addressZip;
    this.customAttrEdit = customAttrEdit;
    this.customAttrTitle = customAttrTitle;
    this.customAttrValue = customAttrValue;
    this.dateOfBirth = dateOfBirth;
    this.deleteAccount = deleteAccount;
    this.editAddress = editAddress;
    this.editDetails = editDetails;
    this.editEmail = editEmail;
    this.editPassword = editPassword;
    this.email = email;
    this.lAddress = lAddress;
    this.lContact = lContact;
    this.lCustom = lCustom;
    this.lEmail = lEmail;
    this.lPassword = lPassword;
    this.lReferral = lReferral;
    this.lSettings = lSettings;
    this.lStores = lStores;
    this.lTouchId = lTouchId;
    this.layoutMailingList = layoutMailingList;
    this.mailingListEdit = mailingListEdit;
    this.mailingListTitle = mailingListTitle;
    this.name = name;
    this.phone = phone;
    this.scrollview = scrollview;
    this.settings = settings;
    this.swipeContainer = swipeContainer;
    this.touchId = touchId;
    this.touchIdTitle = touchIdTitle;
    this.validatePhone = validatePhone;
    this.version = version;
    this.viewAddress = viewAddress;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent, so the layout's root is inflated without a parent to resolve its
   * layout_ attributes against, and nothing is attached.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching: with true, LayoutInflater returns
    // the parent rather than the inflated root, and bind would then search and cast the wrong
    // view. The parent is still passed so the root gets layout params generated by that ViewGroup.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // A true attachToParent requires a non-null parent, since the view is added to it here by
    // hand.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind propagates; when attachToParent is true, the root has already been
    // added to parent by then.
    return bind(root);
  }

  /**
   * Works on any view tree with the fragment_account ids, not only one produced by inflate. A null
   * lookup result breaks out of the labeled block, so the constructor runs only when every listed
   * child was found.
   */
  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Written before each lookup, so after a break it still holds the id that failed and the error
    // below can name it.
    int id;
    missingId: {
      // Lookups run in this order and the first absent id wins: for a tree with address present
      // but address1 missing, id is R.id.address1 at the break and later views are never searched.
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address1;
      TextView address1 = ViewBindings.findChildViewById(rootView, id);
      if (address1 == null) {
        break missingId;
      }

      id = R.id.address_city;
      TextView addressCity = ViewBindings.findChildViewById(rootView, id);
      if (addressCity == null) {
        break missingId;
      }

      id = R.id.address_state;
      TextView addressState = ViewBindings.findChildViewById(rootView, id);
      if (addressState == null) {
        break missingId;
      }

      id = R.id.address_zip;
      TextView addressZip = ViewBindings.findChildViewById(rootView, id);
      if (addressZip == null) {
        break missingId;
      }

      id = R.id.custom_attr_edit;
      TextView customAttrEdit = ViewBindings.findChildViewById(rootView, id);
      if (customAttrEdit == null) {
        break missingId;
      }

      id = R.id.custom_attr_title;
      TextView customAttrTitle = ViewBindings.findChildViewById(rootView, id);
      if (customAttrTitle == null) {
        break missingId;
      }

      id = R.id.custom_attr_value;
      TextView customAttrValue = ViewBindings.findChildViewById(rootView, id);
      if (customAttrValue == null) {
        break missingId;
      }

      id = R.id.date_of_birth;
      TextView dateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirth == null) {
        break missingId;
      }

      // The result type comes from the assignment's target, so a view with this id that is not a
      // MaterialButton fails with ClassCastException here instead of taking the missing-id path.
      // The same holds for each typed lookup.
      id = R.id.deleteAccount;
      MaterialButton deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.edit_address;
      TextView editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.edit_details;
      TextView editDetails = ViewBindings.findChildViewById(rootView, id);
      if (editDetails == null) {
        break missingId;
      }

      id = R.id.edit_email;
      TextView editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_password;
      TextView editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.l_address;
      LinearLayout lAddress = ViewBindings.findChildViewById(rootView, id);
      if (lAddress == null) {
        break missingId;
      }

      id = R.id.l_contact;
      LinearLayout lContact = ViewBindings.findChildViewById(rootView, id);
      if (lContact == null) {
        break missingId;
      }

      id = R.id.l_custom;
      LinearLayout lCustom = ViewBindings.findChildViewById(rootView, id);
      if (lCustom == null) {
        break missingId;
      }

      id = R.id.l_email;
      LinearLayout lEmail = ViewBindings.findChildViewById(rootView, id);
      if (lEmail == null) {
        break missingId;
      }

      id = R.id.l_password;
      LinearLayout lPassword = ViewBindings.findChildViewById(rootView, id);
      if (lPassword == null) {
        break missingId;
      }

      id = R.id.l_referral;
      LinearLayout lReferral = ViewBindings.findChildViewById(rootView, id);
      if (lReferral == null) {
        break missingId;
      }

      id = R.id.l_settings;
      LinearLayout lSettings = ViewBindings.findChildViewById(rootView, id);
      if (lSettings == null) {
        break missingId;
      }

      id = R.id.l_stores;
      LinearLayout lStores = ViewBindings.findChildViewById(rootView, id);
      if (lStores == null) {
        break missingId;
      }

      id = R.id.l_touch_id;
      LinearLayout lTouchId = ViewBindings.findChildViewById(rootView, id);
      if (lTouchId == null) {
        break missingId;
      }

      id = R.id.layout_mailing_list;
      LinearLayout layoutMailingList = ViewBindings.findChildViewById(rootView, id);
      if (layoutMailingList == null) {
        break missingId;
      }

      id = R.id.mailing_list_edit;
      TextView mailingListEdit = ViewBindings.findChildViewById(rootView, id);
      if (mailingListEdit == null) {
        break missingId;
      }

      id = R.id.mailing_list_title;
      TextView mailingListTitle = ViewBindings.findChildViewById(rootView, id);
      if (mailingListTitle == null) {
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

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      // The root is taken by cast, not looked up, because findChildViewById searches only the
      // root's descendants. A root of another type throws ClassCastException here, but only after
      // every earlier lookup has succeeded.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      id = R.id.touch_id;
      SwitchCompat touchId = ViewBindings.findChildViewById(rootView, id);
      if (touchId == null) {
        break missingId;
      }

      id = R.id.touch_id_title;
      TextView touchIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (touchIdTitle == null) {
        break missingId;
      }

      id = R.id.validate_phone;
      TextView validatePhone = ViewBindings.findChildViewById(rootView, id);
      if (validatePhone == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.view_address;
      TextView viewAddress = ViewBindings.findChildViewById(rootView, id);
      if (viewAddress == null) {
        break missingId;
      }

      // rootView is cast again for the root parameter, so this argument and swipeContainer are the
      // same instance.
      return new FragmentAccountBinding((SwipeRefreshLayout) rootView, address, address1,
          addressCity, addressState, addressZip, customAttrEdit, customAttrTitle, customAttrValue,
          dateOfBirth, deleteAccount, editAddress, editDetails, editEmail, editPassword, email,
          lAddress, lContact, lCustom, lEmail, lPassword, lReferral, lSettings, lStores, lTouchId,
          layoutMailingList, mailingListEdit, mailingListTitle, name, phone, scrollview, settings,
          swipeContainer, touchId, touchIdTitle, validatePhone, version, viewAddress);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/entry
    // name and throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers of bind or inflate see a missing layout view as
    // that unchecked type rather than a checked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
