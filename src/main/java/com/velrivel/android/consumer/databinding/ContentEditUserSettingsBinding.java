/*
 * Wraps the views of the content_edit_user_settings layout in one object, so that callers reach
 * each form field through a typed, non-null field and never look views up by id themselves. Both
 * inflate overloads inflate the layout and hand its root to bind. bind finds every required child
 * under that root, stopping at the first one that is absent, and then passes all of them to the
 * private constructor. The result is an immutable holder: every field is final and is assigned
 * exactly once. Callers read the fields and use getRoot to place or show the layout.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds one reference per required child view plus the layout root. Instances come only from bind,
 * because the constructor is private, so a binding never exists with any view unset.
 */
public final class ContentEditUserSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept as a ScrollView so that getRoot can return that narrower
   * type. It is private, unlike the child views, so callers reach it only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * From here on, each public field holds a child found by bind. None is ever null in a
   * constructed binding, so callers need no null checks.
   */
  @NonNull
  public final TextInputEditText address1;

  @NonNull
  public final TextInputEditText address2;

  @NonNull
  public final TextInputEditText alternateId;

  @NonNull
  public final TextInputEditText city;

  /**
   * Typed as a plain TextView rather than an edit field. Code that reads or writes it gets only
   * TextView behaviour.
   */
  @NonNull
  public final TextView customAttr;

  @NonNull
  public final TextInputEditText dateOfBirth;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputEditText firstName;

  /**
   * The TextInputLayout fields are held separately from the TextInputEditText fields. bind
   * requires each of them as its own lookup, so the layout must give each one its own id.
   */
  @NonNull
  public final TextInputLayout inputLayoutAddress1;

  @NonNull
  public final TextInputLayout inputLayoutAddress2;

  @NonNull
  public final TextInputLayout inputLayoutAlternateId;

  @NonNull
  public final TextInputLayout inputLayoutCity;

  @NonNull
  public final TextInputLayout inputLayoutDateOfBirth;

  @NonNull
  public final TextInputLayout inputLayoutEmail;

  @NonNull
  public final TextInputLayout inputLayoutFirstName;

  @NonNull
  public final TextInputLayout inputLayoutLastName;

  @NonNull
  public final TextInputLayout inputLayoutMilitaryId;

  @NonNull
  public final TextInputLayout inputLayoutNewPassword;

  @NonNull
  public final TextInputLayout inputLayoutOldPassword;

  @NonNull
  public final TextInputLayout inputLayoutPhone;

  @NonNull
  public final TextInputLayout inputLayoutPhoneAltCountryCode;

  @NonNull
  public final TextInputLayout inputLayoutPhoneCountryCode;

  @NonNull
  public final TextInputLayout inputLayoutPhoneNumber;

  @NonNull
  public final TextInputLayout inputLayoutReEnterEmail;

  @NonNull
  public final TextInputLayout inputLayoutReEnterPassword;

  @NonNull
  public final TextInputLayout inputLayoutStoreCard;

  @NonNull
  public final TextInputLayout inputLayoutStoreCardPin;

  @NonNull
  public final TextInputLayout inputLayoutZip;

  /**
   * Held as LinearLayout containers rather than as input fields. Callers can act on the whole
   * group, for example by changing its visibility, without touching each child.
   */
  @NonNull
  public final LinearLayout lAddress;

  @NonNull
  public final LinearLayout lPhoneAltNumber;

  @NonNull
  public final LinearLayout lPhoneNumber;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final LinearLayout layoutMailingListEdit;

  @NonNull
  public final TextView mailingListEditCopy;

  @NonNull
  public final TextInputEditText militaryId;

  @NonNull
  public final TextInputEditText newPassword;

  @NonNull
  public final TextInputEditText oldPassword;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final TextInputEditText phoneAltCountryCode;

  @NonNull
  public final TextInputEditText phoneCountryCode;

  @NonNull
  public final TextInputEditText phoneNumber;

  @NonNull
  public final TextInputEditText reEnterEmail;

  @NonNull
  public final TextInputEditText reEnterPassword;

  /**
   * The only Button in the binding. bind accepts any view with this id that is a Button or a
   * subclass of Button.
   */
  @NonNull
  public final Button save;

  /**
   * state and stateCode are TextViews, not TextInputEditTexts, even though nearby fields are edit
   * fields.
   */
  @NonNull
  public final TextView state;

  @NonNull
  public final TextView stateCode;

  @NonNull
  public final TextInputEditText storeCard;

  @NonNull
  public final TextInputEditText storeCardPin;

  @NonNull
  public final TextInputEditText zip;

  /**
   * Receives views that bind has already null-checked. It does no checking of its own, so any
   * other caller would have to guarantee the non-null contract.
   */
  private ContentEditUserSettingsBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText address1, @NonNull TextInputEditText address2,
      @NonNull TextInputEditText alternateId, @NonNull TextInputEditText city,
      @NonNull TextView customAttr, @NonNull TextInputEditText dateOfBirth,
      @NonNull TextInputEditText email, @NonNull TextInputEditText firstName,
      @NonNull TextInputLayout inputLayoutAddress1, @NonNull TextInputLayout inputLayoutAddress2,
      @NonNull TextInputLayout inputLayoutAlternateId, @NonNull TextInputLayout inputLayoutCity,
      @NonNull TextInputLayout inputLayoutDateOfBirth, @NonNull TextInputLayout inputLayoutEmail,
      @NonNull TextInputLayout inputLayoutFirstName, @NonNull TextInputLayout inputLayoutLastName,
      @NonNull TextInputLayout inputLayoutMilitaryId,
      @NonNull TextInputLayout inputLayoutNewPassword,
      @NonNull TextInputLayout inputLayoutOldPassword, @NonNull TextInputLayout inputLayoutPhone,
      @NonNull TextInputLayout inputLayoutPhoneAltCountryCode,
      @NonNull TextInputLayout inputLayoutPhoneCountryCode,
      @NonNull TextInputLayout inputLayoutPhoneNumber,
      @NonNull TextInputLayout inputLayoutReEnterEmail,
      @NonNull TextInputLayout inputLayoutReEnterPassword,
      @NonNull TextInputLayout inputLayoutStoreCard,
      @NonNull TextInputLayout inputLayoutStoreCardPin, @NonNull TextInputLayout inputLayoutZip,
      @NonNull LinearLayout lAddress, @NonNull LinearLayout lPhoneAltNumber,
      @NonNull LinearLayout lPhoneNumber, @NonNull TextInputEditText lastName,
      @NonNull LinearLayout layoutMailingListEdit, @NonNull TextView mailingListEditCopy,
      @NonNull TextInputEditText militaryId, @NonNull TextInputEditText newPassword,
      @NonNull TextInputEditText oldPassword, @NonNull TextInputEditText phone,
      @NonNull TextInputEditText phoneAltCountryCode,
      @NonNull TextInputEditText phoneCountryCode, @NonNull TextInputEditText phoneNumber,
      @NonNull TextInputEditText reEnterEmail, @NonNull TextInputEditText reEnterPassword,
      @NonNull Button save, @NonNull TextView state, @NonNull TextView stateCode,
      @NonNull TextInputEditText storeCard, @NonNull TextInputEditText storeCardPin,
      @NonNull TextInputEditText zip) {
    // Plain assignments only; the views are neither copied nor wrapped, so each field is the very
    // view object that sits in the hierarchy.
    this.rootView = rootView;
    this.address1 = address1;
    this.address2 = address2;
    this.alternateId = alternateId;
    this.city = city;
    this.customAttr = customAttr;
    this.dateOfBirth = dateOfBirth;
    this.email = email;
    this.firstName = firstName;
    this.inputLayoutAddress1 = inputLayoutAddress1;
    this.inputLayoutAddress2 = inputLayoutAddress2;
    this.inputLayoutAlternateId = inputLayoutAlternateId;
    this.inputLayoutCity = inputLayoutCity;
    this.inputLayoutDateOfBirth = inputLayoutDateOfBirth;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutFirstName = inputLayoutFirstName;
    this.inputLayoutLastName = inputLayoutLastName;
    this.inputLayoutMilitaryId = inputLayoutMilitaryId;
    this.inputLayoutNewPassword = inputLayoutNewPassword;
    this.inputLayoutOldPassword = inputLayoutOldPassword;
    this.inputLayoutPhone = inputLayoutPhone;
    this.inputLayoutPhoneAltCountryCode = inputLayoutPhoneAltCountryCode;
    this.inputLayoutPhoneCountryCode = inputLayoutPhoneCountryCode;
    this.inputLayoutPhoneNumber = inputLayoutPhoneNumber;
    this.inputLayoutReEnterEmail = inputLayoutReEnterEmail;
    this.inputLayoutReEnterPassword = inputLayoutReEnterPassword;
    this.inputLayoutStoreCard = inputLayoutStoreCard;
    this.inputLayoutStoreCardPin = inputLayoutStoreCardPin;
    this.inputLayoutZip = inputLayoutZip;
    this.lAddress = lAddress;
    this.lPhoneAltNumber = lPhoneAltNumber;
    this.lPhoneNumber = lPhoneNumber;
    this.lastName = lastName;
    this.layoutMailingListEdit = layoutMailingListEdit;
    this.mailingListEditCopy = mailingListEditCopy;
    this.militaryId = militaryId;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
    this.phone = phone;
    this.phoneAltCountryCode = phoneAltCountryCode;
    this.phoneCountryCode = phoneCountryCode;
    this.phoneNumber = phoneNumber;
    this.reEnterEmail = reEnterEmail;
    this.reEnterPassword = reEnterPassword;
    this.save = save;
    this.state = state;
    this.stateCode = stateCode;
    this.storeCard = storeCard;
    this.storeCardPin = storeCardPin;
    this.zip = zip;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to ScrollView, so callers get the
   * scroll container without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    // Always the view that bind received and cast, whether or not it was attached to a parent.
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root therefore gets no layout parameters
   * from a parent, and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ContentEditUserSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the null parent is never dereferenced on this
    // path.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   * When false, parent may be null and serves only for layout parameters.
   */
  @NonNull
  public static ContentEditUserSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when attaching is wanted. LayoutInflater returns the parent,
    // not the inflated view, when asked to attach, whereas bind needs the inflated root itself.
    // Supplying the parent still lets its layout parameters apply to the root.
    View root = inflater.inflate(R.layout.content_edit_user_settings, parent, false);
    // The attach is done by hand afterwards, so the root ends up as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup failures in bind surface here as exceptions, after the root may already have been
    // added to the parent.
    return bind(root);
  }

  /**
   * Finds each required child under rootView and builds the binding. If a lookup returns null it
   * throws instead of returning null. rootView must be a ScrollView, or the final cast throws
   * ClassCastException even after every lookup has succeeded.
   */
  @NonNull
  public static ContentEditUserSettingsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view, which is then reported.
    int id;
    // The labelled block gives every lookup one shared exit to the error path. Only the fully
    // successful case leaves the block by returning.
    missingId: {
      // Lookups run in alphabetical order of id name, and only the first missing one is reported.
      // If both address_1 and zip were absent, the error would name address_1 and zip would never
      // be checked.
      id = R.id.address_1;
      // Assigning to a typed local casts the found view. A view with this id but of another type
      // throws ClassCastException here instead of breaking out.
      TextInputEditText address1 = ViewBindings.findChildViewById(rootView, id);
      if (address1 == null) {
        break missingId;
      }

      id = R.id.address_2;
      TextInputEditText address2 = ViewBindings.findChildViewById(rootView, id);
      if (address2 == null) {
        break missingId;
      }

      id = R.id.alternate_id;
      TextInputEditText alternateId = ViewBindings.findChildViewById(rootView, id);
      if (alternateId == null) {
        break missingId;
      }

      id = R.id.city;
      TextInputEditText city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.custom_attr;
      TextView customAttr = ViewBindings.findChildViewById(rootView, id);
      if (customAttr == null) {
        break missingId;
      }

      id = R.id.date_of_birth;
      TextInputEditText dateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirth == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.first_name;
      TextInputEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      // From here the lookups move to the TextInputLayout ids. These are checked in the same way,
      // and a missing layout aborts just as a missing edit field does.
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

      id = R.id.input_layout_date_of_birth;
      TextInputLayout inputLayoutDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutDateOfBirth == null) {
        break missingId;
      }

      id = R.id.input_layout_email;
      TextInputLayout inputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.input_layout_first_name;
      TextInputLayout inputLayoutFirstName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutFirstName == null) {
        break missingId;
      }

      id = R.id.input_layout_last_name;
      TextInputLayout inputLayoutLastName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLastName == null) {
        break missingId;
      }

      id = R.id.input_layout_military_id;
      TextInputLayout inputLayoutMilitaryId = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutMilitaryId == null) {
        break missingId;
      }

      id = R.id.input_layout_new_password;
      TextInputLayout inputLayoutNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutNewPassword == null) {
        break missingId;
      }

      id = R.id.input_layout_old_password;
      TextInputLayout inputLayoutOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutOldPassword == null) {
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

      id = R.id.input_layout_phone_number;
      TextInputLayout inputLayoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPhoneNumber == null) {
        break missingId;
      }

      id = R.id.input_layout_re_enter_email;
      TextInputLayout inputLayoutReEnterEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutReEnterEmail == null) {
        break missingId;
      }

      id = R.id.input_layout_re_enter_password;
      TextInputLayout inputLayoutReEnterPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutReEnterPassword == null) {
        break missingId;
      }

      id = R.id.input_layout_store_card;
      TextInputLayout inputLayoutStoreCard = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutStoreCard == null) {
        break missingId;
      }

      id = R.id.input_layout_store_card_pin;
      TextInputLayout inputLayoutStoreCardPin = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutStoreCardPin == null) {
        break missingId;
      }

      id = R.id.input_layout_zip;
      TextInputLayout inputLayoutZip = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutZip == null) {
        break missingId;
      }

      // l_address sorts before last_name because an underscore comes before a lowercase letter.
      // This ordering decides which id is reported when several are missing.
      id = R.id.l_address;
      LinearLayout lAddress = ViewBindings.findChildViewById(rootView, id);
      if (lAddress == null) {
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

      id = R.id.last_name;
      TextInputEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.layout_mailing_list_edit;
      LinearLayout layoutMailingListEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutMailingListEdit == null) {
        break missingId;
      }

      id = R.id.mailing_list_edit_copy;
      TextView mailingListEditCopy = ViewBindings.findChildViewById(rootView, id);
      if (mailingListEditCopy == null) {
        break missingId;
      }

      id = R.id.military_id;
      TextInputEditText militaryId = ViewBindings.findChildViewById(rootView, id);
      if (militaryId == null) {
        break missingId;
      }

      id = R.id.new_password;
      TextInputEditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.old_password;
      TextInputEditText oldPassword = ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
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

      id = R.id.phone_number;
      TextInputEditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.re_enter_email;
      TextInputEditText reEnterEmail = ViewBindings.findChildViewById(rootView, id);
      if (reEnterEmail == null) {
        break missingId;
      }

      id = R.id.re_enter_password;
      TextInputEditText reEnterPassword = ViewBindings.findChildViewById(rootView, id);
      if (reEnterPassword == null) {
        break missingId;
      }

      // A Button lookup fails only on a missing id. A view of some other widget class with this id
      // fails with a ClassCastException instead.
      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // Any TextView subclass, an EditText included, is accepted here, because the check is only
      // the assignment cast to TextView.
      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.state_code;
      TextView stateCode = ViewBindings.findChildViewById(rootView, id);
      if (stateCode == null) {
        break missingId;
      }

      id = R.id.store_card;
      TextInputEditText storeCard = ViewBindings.findChildViewById(rootView, id);
      if (storeCard == null) {
        break missingId;
      }

      id = R.id.store_card_pin;
      TextInputEditText storeCardPin = ViewBindings.findChildViewById(rootView, id);
      if (storeCardPin == null) {
        break missingId;
      }

      id = R.id.zip;
      TextInputEditText zip = ViewBindings.findChildViewById(rootView, id);
      if (zip == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null. The ScrollView cast is the only check
      // made on the type of the root itself.
      return new ContentEditUserSettingsBinding((ScrollView) rootView, address1, address2,
          alternateId, city, customAttr, dateOfBirth, email, firstName, inputLayoutAddress1,
          inputLayoutAddress2, inputLayoutAlternateId, inputLayoutCity, inputLayoutDateOfBirth,
          inputLayoutEmail, inputLayoutFirstName, inputLayoutLastName, inputLayoutMilitaryId,
          inputLayoutNewPassword, inputLayoutOldPassword, inputLayoutPhone,
          inputLayoutPhoneAltCountryCode, inputLayoutPhoneCountryCode, inputLayoutPhoneNumber,
          inputLayoutReEnterEmail, inputLayoutReEnterPassword, inputLayoutStoreCard,
          inputLayoutStoreCardPin, inputLayoutZip, lAddress, lPhoneAltNumber, lPhoneNumber,
          lastName, layoutMailingListEdit, mailingListEditCopy, militaryId, newPassword,
          oldPassword, phone, phoneAltCountryCode, phoneCountryCode, phoneNumber, reEnterEmail,
          reEnterPassword, save, state, stateCode, storeCard, storeCardPin, zip);
    }
    // Reached only through a break, so id still holds the id whose lookup failed. getResourceName
    // turns it into the package:type/entry form, for example <package>:id/zip.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException with the resource name appended, so a layout that lacks a
    // required view fails as soon as it is bound, not later when the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
