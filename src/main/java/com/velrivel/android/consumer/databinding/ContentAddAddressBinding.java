/*
 * Wraps an inflated content_add_address layout (a ScrollView of text inputs, their input layouts,
 * row containers and a save button) in one object of typed, non-null view references. Both inflate
 * overloads build the view tree and hand it to bind. bind finds each required view by id in a
 * fixed order and builds the instance only when every one is present. Otherwise it throws a
 * NullPointerException that names the first id it could not find. The root must be a ScrollView,
 * and it is exposed through both getRoot and the scrollview field.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ContentAddAddressBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object that bind stores in scrollview, since both come from
   * casting the bound root.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText address1;

  @NonNull
  public final TextInputEditText address2;

  @NonNull
  public final TextInputEditText addressCity;

  @NonNull
  public final TextInputEditText addressRegion;

  @NonNull
  public final TextInputEditText addressState;

  @NonNull
  public final TextInputEditText addressZipCode;

  @NonNull
  public final TextInputEditText alternateId;

  @NonNull
  public final TextInputLayout inputLayoutAddress1;

  @NonNull
  public final TextInputLayout inputLayoutAddress2;

  @NonNull
  public final TextInputLayout inputLayoutAlternateId;

  @NonNull
  public final TextInputLayout inputLayoutCity;

  @NonNull
  public final TextInputLayout inputLayoutPhone;

  @NonNull
  public final TextInputLayout inputLayoutPhoneAltCountryCode;

  @NonNull
  public final TextInputLayout inputLayoutPhoneCountryCode;

  @NonNull
  public final TextInputLayout inputLayoutZipCode;

  @NonNull
  public final LinearLayout lAddress;

  @NonNull
  public final TextInputLayout lAddressRegion;

  @NonNull
  public final TextInputLayout lAddressState;

  @NonNull
  public final LinearLayout lPhoneAltNumber;

  @NonNull
  public final LinearLayout lPhoneNumber;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final TextInputEditText phoneAltCountryCode;

  @NonNull
  public final TextInputEditText phoneCountryCode;

  @NonNull
  public final Button save;

  /**
   * This is the layout root itself, not a child, because bind casts rootView instead of searching
   * for it, so scrollview and getRoot() always return the same ScrollView.
   */
  @NonNull
  public final ScrollView scrollview;

  private ContentAddAddressBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText address1, @NonNull TextInputEditText address2,
      @NonNull TextInputEditText addressCity, @NonNull TextInputEditText addressRegion,
      @NonNull TextInputEditText addressState, @NonNull TextInputEditText addressZipCode,
      @NonNull TextInputEditText alternateId, @NonNull TextInputLayout inputLayoutAddress1,
      @NonNull TextInputLayout inputLayoutAddress2,
      @NonNull TextInputLayout inputLayoutAlternateId, @NonNull TextInputLayout inputLayoutCity,
      @NonNull TextInputLayout inputLayoutPhone,
      @NonNull TextInputLayout inputLayoutPhoneAltCountryCode,
      @NonNull TextInputLayout inputLayoutPhoneCountryCode,
      @NonNull TextInputLayout inputLayoutZipCode, @NonNull LinearLayout lAddress,
      @NonNull TextInputLayout lAddressRegion, @NonNull TextInputLayout lAddressState,
      @NonNull LinearLayout lPhoneAltNumber, @NonNull LinearLayout lPhoneNumber,
      @NonNull TextInputEditText phone, @NonNull TextInputEditText phoneAltCountryCode,
      @NonNull TextInputEditText phoneCountryCode, @NonNull Button save,
      @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.address1 = address1;
    this.address2 = address2;
    this.addressCity = addressCity;
    this.addressRegion = addressRegion;
    this.addressState = addressState;
    this.addressZipCode = addressZipCode;
    this.alternateId = alternateId;
    this.inputLayoutAddress1 = inputLayoutAddress1;
    this.inputLayoutAddress2 = inputLayoutAddress2;
    this.inputLayoutAlternateId = inputLayoutAlternateId;
    this.inputLayoutCity = inputLayoutCity;
    this.inputLayoutPhone = inputLayoutPhone;
    this.inputLayoutPhoneAltCountryCode = inputLayoutPhoneAltCountryCode;
    this.inputLayoutPhoneCountryCode = inputLayoutPhoneCountryCode;
    this.inputLayoutZipCode = inputLayoutZipCode;
    this.lAddress = lAddress;
    this.lAddressRegion = lAddressRegion;
    this.lAddressState = lAddressState;
    this.lPhoneAltNumber = lPhoneAltNumber;
    this.lPhoneNumber = lPhoneNumber;
    this.phone = phone;
    this.phoneAltCountryCode = phoneAltCountryCode;
    this.phoneCountryCode = phoneCountryCode;
    this.save = save;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent container and the
   * result is not attached anywhere.
   */
  @NonNull
  public static ContentAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false and attaches by hand afterwards, so inflate returns the
    // layout root rather than the parent while the parent, if given, still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.content_add_address, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so both inflate paths bind the same tree the same way.
    return bind(root);
  }

  @NonNull
  public static ContentAddAddressBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed, for the error message below.
    int id;
    // Every failed lookup breaks out of this block to the throw at its end, and only a fully
    // successful pass returns from inside it.
    missingId: {
      // Lookups run in this order and stop at the first null, so if both address_city and phone
      // are absent, only address_city is reported.
      id = R.id.address_1;
      // Searches among rootView's descendants for this id and returns it as the declared type, so
      // a view of another class under this id fails with a ClassCastException rather than a null.
      TextInputEditText address1 = ViewBindings.findChildViewById(rootView, id);
      if (address1 == null) {
        break missingId;
      }

      id = R.id.address_2;
      TextInputEditText address2 = ViewBindings.findChildViewById(rootView, id);
      if (address2 == null) {
        break missingId;
      }

      id = R.id.address_city;
      TextInputEditText addressCity = ViewBindings.findChildViewById(rootView, id);
      if (addressCity == null) {
        break missingId;
      }

      id = R.id.address_region;
      TextInputEditText addressRegion = ViewBindings.findChildViewById(rootView, id);
      if (addressRegion == null) {
        break missingId;
      }

      id = R.id.address_state;
      TextInputEditText addressState = ViewBindings.findChildViewById(rootView, id);
      if (addressState == null) {
        break missingId;
      }

      id = R.id.address_zip_code;
      TextInputEditText addressZipCode = ViewBindings.findChildViewById(rootView, id);
      if (addressZipCode == null) {
        break missingId;
      }

      id = R.id.alternate_id;
      TextInputEditText alternateId = ViewBindings.findChildViewById(rootView, id);
      if (alternateId == null) {
        break missingId;
      }

      id = R.id.input_layout_address_1;
      TextInputLayout inputLayoutAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutAddress1 == null) {
        break missingId;
      }

      id = R.id.input_layout_address_2;
      TextInputLayout inputLayoutAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutAddress2 == null) {
        break missingId;
      }

      id = R.id.input_layout_alternate_id;
      TextInputLayout inputLayoutAlternateId = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutAlternateId == null) {
        break missingId;
      }

      id = R.id.input_layout_city;
      TextInputLayout inputLayoutCity = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutCity == null) {
        break missingId;
      }

      id = R.id.input_layout_phone;
      TextInputLayout inputLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPhone == null) {
        break missingId;
      }

      id = R.id.input_layout_phone_alt_country_code;
      TextInputLayout inputLayoutPhoneAltCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPhoneAltCountryCode == null) {
        break missingId;
      }

      id = R.id.input_layout_phone_country_code;
      TextInputLayout inputLayoutPhoneCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPhoneCountryCode == null) {
        break missingId;
      }

      id = R.id.input_layout_zip_code;
      TextInputLayout inputLayoutZipCode = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutZipCode == null) {
        break missingId;
      }

      id = R.id.l_address;
      LinearLayout lAddress = ViewBindings.findChildViewById(rootView, id);
      if (lAddress == null) {
        break missingId;
      }

      id = R.id.l_address_region;
      TextInputLayout lAddressRegion = ViewBindings.findChildViewById(rootView, id);
      if (lAddressRegion == null) {
        break missingId;
      }

      id = R.id.l_address_state;
      TextInputLayout lAddressState = ViewBindings.findChildViewById(rootView, id);
      if (lAddressState == null) {
        break missingId;
      }

      id = R.id.l_phone_alt_number;
      LinearLayout lPhoneAltNumber = ViewBindings.findChildViewById(rootView, id);
      if (lPhoneAltNumber == null) {
        break missingId;
      }

      id = R.id.l_phone_number;
      LinearLayout lPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (lPhoneNumber == null) {
        break missingId;
      }

      id = R.id.phone;
      TextInputEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_alt_country_code;
      TextInputEditText phoneAltCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (phoneAltCountryCode == null) {
        break missingId;
      }

      id = R.id.phone_country_code;
      TextInputEditText phoneCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (phoneCountryCode == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // Runs only after every lookup has succeeded, so a root that is not a ScrollView fails with
      // a ClassCastException, and only once all required children have been found.
      ScrollView scrollview = (ScrollView) rootView;

      // Argument order must match the constructor's parameter list exactly, because many
      // neighbouring parameters share a type and a swap would still compile.
      return new ContentAddAddressBinding((ScrollView) rootView, address1, address2, addressCity,
          addressRegion, addressState, addressZipCode, alternateId, inputLayoutAddress1,
          inputLayoutAddress2, inputLayoutAlternateId, inputLayoutCity, inputLayoutPhone,
          inputLayoutPhoneAltCountryCode, inputLayoutPhoneCountryCode, inputLayoutZipCode, lAddress,
          lAddressRegion, lAddressState, lPhoneAltNumber, lPhoneNumber, phone, phoneAltCountryCode,
          phoneCountryCode, save, scrollview);
    }
    // getResourceName gives the full package:type/entry name, so a missing address_zip_code yields
    // a message ending in ":id/address_zip_code".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
