/*
 * Gives typed references to the views of the sign-up layout, so callers can reach its inputs,
 * labels, buttons and containers without repeated lookups. Callers get an instance through inflate
 * or bind. inflate builds the view tree from R.layout.content_signup, adds it to a parent if
 * asked, and passes the root to bind. bind finds every required child id in a fixed order and
 * throws as soon as one is absent, so any instance it returns has all of its final view fields
 * set. getRoot then returns the layout root, which bind requires to be a ScrollView.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the view references found by bind and implements ViewBinding, so code that only knows the
 * interface can still reach the root through getRoot. The constructor is private, so instances
 * come only from bind, directly or through inflate.
 */
public final class ContentSignupBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. bind passes the same cast root as the scrollview
   * argument, so this field and scrollview always refer to one object.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The field for R.id.address_1. Like every public view field here, it is non-null once
   * construction finishes, because bind returns only after each lookup has succeeded.
   */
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
  public final TextView cardCopy;

  @NonNull
  public final TextView cardInstructions;

  @NonNull
  public final TextInputEditText dateOfBirth;

  @NonNull
  public final TextInputEditText firstname;

  /**
   * Typed as an edit text even though the name starts with header. It is found under
   * R.id.header_alternate_id.
   */
  @NonNull
  public final TextInputEditText headerAlternateId;

  /**
   * Also typed as an edit text despite the header prefix, bound to R.id.header_email; the text
   * input layout for the email entry is inputLayoutEmail.
   */
  @NonNull
  public final TextInputEditText headerEmail;

  /**
   * Typed as a TextInputLayout, not an edit text, even though its name lacks the Layout part. It
   * is bound to R.id.input_alternate_id.
   */
  @NonNull
  public final TextInputLayout inputAlternateId;

  @NonNull
  public final TextInputLayout inputLayoutAddress1;

  @NonNull
  public final TextInputLayout inputLayoutAddress2;

  @NonNull
  public final TextInputLayout inputLayoutCity;

  @NonNull
  public final TextInputLayout inputLayoutDateOfBirth;

  @NonNull
  public final TextInputLayout inputLayoutEmail;

  @NonNull
  public final TextInputLayout inputLayoutFirstname;

  @NonNull
  public final TextInputLayout inputLayoutLastname;

  @NonNull
  public final TextInputLayout inputLayoutPassword;

  @NonNull
  public final TextInputLayout inputLayoutPhone;

  @NonNull
  public final TextInputLayout inputLayoutPhoneCountryAltCode;

  @NonNull
  public final TextInputLayout inputLayoutPhoneCountryCode;

  @NonNull
  public final TextInputLayout inputLayoutReferralCode;

  @NonNull
  public final TextInputLayout inputLayoutStoreCard;

  @NonNull
  public final TextInputLayout inputLayoutStoreCardPin;

  @NonNull
  public final TextInputLayout inputLayoutStoreSelection;

  @NonNull
  public final TextInputLayout inputLayoutZipCode;

  /**
   * A LinearLayout container bound to R.id.l_address. Here the l prefix marks containers and
   * labels of several view types, not one fixed type.
   */
  @NonNull
  public final LinearLayout lAddress;

  /**
   * A TextInputLayout, unlike addressRegion, which is the edit text bound to R.id.address_region.
   * Mixing the two up compiles only where the expected type allows it.
   */
  @NonNull
  public final TextInputLayout lAddressRegion;

  @NonNull
  public final TextInputLayout lAddressState;

  /**
   * Declared as MaterialTextView rather than plain TextView, so the view under R.id.l_disclaimer
   * must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final MaterialTextView lDisclaimer;

  @NonNull
  public final LinearLayout lPhoneAltNumber;

  @NonNull
  public final LinearLayout lPhoneNumber;

  @NonNull
  public final LinearLayout lRequestNewCard;

  @NonNull
  public final LinearLayout lSignIn;

  @NonNull
  public final LinearLayout lSubscriptionLists;

  @NonNull
  public final LinearLayout lSubscriptions;

  @NonNull
  public final LinearLayout lUserCustomAttributes;

  @NonNull
  public final TextInputEditText lastname;

  @NonNull
  public final LinearLayout layoutStoreCard;

  /**
   * The ImageView bound to R.id.logo.
   */
  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout oauthLayout;

  @NonNull
  public final TextView or;

  @NonNull
  public final TextView passInstructions;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final TextInputEditText phoneAltCountryCode;

  @NonNull
  public final TextInputEditText phoneCountryCode;

  @NonNull
  public final TextView prePrivacy;

  @NonNull
  public final TextView preTerms;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextInputEditText referralCode;

  /**
   * A CheckBox, while the container bound to R.id.l_request_new_card is the separate
   * lRequestNewCard field.
   */
  @NonNull
  public final CheckBox requestNewCard;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so it is always the same object
   * as rootView.
   */
  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView signIn;

  @NonNull
  public final Button signUp;

  @NonNull
  public final Button signupFacebook;

  @NonNull
  public final Button signupGoogle;

  @NonNull
  public final Button signupLevelUp;

  @NonNull
  public final Button signupSmRetail;

  @NonNull
  public final TextInputEditText storeCard;

  @NonNull
  public final TextInputEditText storeCardPin;

  /**
   * Bound to R.id.storeId, which uses camel case unlike most ids here. The R field name must match
   * it exactly.
   */
  @NonNull
  public final TextView storeId;

  @NonNull
  public final TextInputEditText storeSelection;

  @NonNull
  public final TextView subscriptionListsCopy;

  @NonNull
  public final TextView subscriptionListsTitle;

  @NonNull
  public final TextView terms;

  /**
   * A TextView bound to R.id.textView2.
   */
  @NonNull
  public final TextView textView2;

  /**
   * A RadioGroup bound to R.id.userTitles. It is the last view bind looks up.
   */
  @NonNull
  public final RadioGroup userTitles;

  /**
   * Stores already-checked views and does no checks of its own; bind is the only caller and has
   * proven each argument non-null. Several parameters share a type, so a swap in argument order
   * would still compile and quietly put views into the wrong fields.
   */
  private ContentSignupBinding(@NonNull ScrollView rootView, @NonNull TextInputEditText address1,
      @NonNull TextInputEditText address2, @NonNull TextInputEditText addressCity,
      @NonNull TextInputEditText addressRegion, @NonNull TextInputEditText addressState,
      @NonNull TextInputEditText addressZipCode, @NonNull TextView cardCopy,
      @NonNull TextView cardInstructions, @NonNull TextInputEditText dateOfBirth,
      @NonNull TextInputEditText firstname, @NonNull TextInputEditText headerAlternateId,
      @NonNull TextInputEditText headerEmail, @NonNull TextInputLayout inputAlternateId,
      @NonNull TextInputLayout inputLayoutAddress1, @NonNull TextInputLayout inputLayoutAddress2,
      @NonNull TextInputLayout inputLayoutCity, @NonNull TextInputLayout inputLayoutDateOfBirth,
      @NonNull TextInputLayout inputLayoutEmail, @NonNull TextInputLayout inputLayoutFirstname,
      @NonNull TextInputLayout inputLayoutLastname, @NonNull TextInputLayout inputLayoutPassword,
      @NonNull TextInputLayout inputLayoutPhone,
      @NonNull TextInputLayout inputLayoutPhoneCountryAltCode,
      @NonNull TextInputLayout inputLayoutPhoneCountryCode,
      @NonNull TextInputLayout inputLayoutReferralCode,
      @NonNull TextInputLayout inputLayoutStoreCard,
      @NonNull TextInputLayout inputLayoutStoreCardPin,
      @NonNull TextInputLayout inputLayoutStoreSelection,
      @NonNull TextInputLayout inputLayoutZipCode, @NonNull LinearLayout lAddress,
      @NonNull TextInputLayout lAddressRegion, @NonNull TextInputLayout lAddressState,
      @NonNull MaterialTextView lDisclaimer, @NonNull LinearLayout lPhoneAltNumber,
      @NonNull LinearLayout lPhoneNumber, @NonNull LinearLayout lRequestNewCard,
      @NonNull LinearLayout lSignIn, @NonNull LinearLayout lSubscriptionLists,
      @NonNull LinearLayout lSubscriptions, @NonNull LinearLayout lUserCustomAttributes,
      @NonNull TextInputEditText lastname, @NonNull LinearLayout layoutStoreCard,
      @NonNull ImageView logo, @NonNull TextView name, @NonNull LinearLayout oauthLayout,
      @NonNull TextView or, @NonNull TextView passInstructions,
      @NonNull TextInputEditText password, @NonNull TextInputEditText phone,
      @NonNull TextInputEditText phoneAltCountryCode,
      @NonNull TextInputEditText phoneCountryCode, @NonNull TextView prePrivacy,
      @NonNull TextView preTerms, @NonNull TextView privacy,
      @NonNull TextInputEditText referralCode, @NonNull CheckBox requestNewCard,
      @NonNull ScrollView scrollview, @NonNull TextView signIn, @NonNull Button signUp,
      @NonNull Button signupFacebook, @NonNull Button signupGoogle, @NonNull Button signupLevelUp,
      @NonNull Button signupSmRetail, @NonNull TextInputEditText storeCard,
      @NonNull TextInputEditText storeCardPin, @NonNull TextView storeId,
      @NonNull TextInputEditText storeSelection, @NonNull TextView subscriptionListsCopy,
      @NonNull TextView subscriptionListsTitle, @NonNull TextView terms,
      @NonNull TextView textView2, @NonNull RadioGroup userTitles) {
    this.rootView = rootView;
    this.address1 = address1;
    this.address2 = address2;
    this.addressCity = addressCity;
    this.addressRegion = addressRegion;
    this.addressState = addressState;
    this.addressZipCode = addressZipCode;
    this.cardCopy = cardCopy;
    this.cardInstructions = cardInstructions;
    this.dateOfBirth = dateOfBirth;
    this.firstname = firstname;
    this.headerAlternateId = headerAlternateId;
    this.headerEmail = headerEmail;
    this.inputAlternateId = inputAlternateId;
    this.inputLayoutAddress1 = inputLayoutAddress1;
    this.inputLayoutAddress2 = inputLayoutAddress2;
    this.inputLayoutCity = inputLayoutCity;
    this.inputLayoutDateOfBirth = inputLayoutDateOfBirth;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutFirstname = inputLayoutFirstname;
    this.inputLayoutLastname = inputLayoutLastname;
    this.inputLayoutPassword = inputLayoutPassword;
    this.inputLayoutPhone = inputLayoutPhone;
    this.inputLayoutPhoneCountryAltCode = inputLayoutPhoneCountryAltCode;
    this.inputLayoutPhoneCountryCode = inputLayoutPhoneCountryCode;
    this.inputLayoutReferralCode = inputLayoutReferralCode;
    this.inputLayoutStoreCard = inputLayoutStoreCard;
    this.inputLayoutStoreCardPin = inputLayoutStoreCardPin;
    this.inputLayoutStoreSelection = inputLayoutStoreSelection;
    this.inputLayoutZipCode = inputLayoutZipCode;
    this.lAddress = lAddress;
    this.lAddressRegion = lAddressRegion;
    this.lAddressState = lAddressState;
    this.lDisclaimer = lDisclaimer;
    this.lPhoneAltNumber = lPhoneAltNumber;
    this.lPhoneNumber = lPhoneNumber;
    this.lRequestNewCard = lRequestNewCard;
    this.lSignIn = lSignIn;
    this.lSubscriptionLists = lSubscriptionLists;
    this.lSubscriptions = lSubscriptions;
    this.lUserCustomAttributes = lUserCustomAttributes;
    this.lastname = lastname;
    this.layoutStoreCard = layoutStoreCard;
    this.logo = logo;
    this.name = name;
    this.oauthLayout = oauthLayout;
    this.or = or;
    this.passInstructions = passInstructions;
    this.password = password;
    this.phone = phone;
    this.phoneAltCountryCode = phoneAltCountryCode;
    this.phoneCountryCode = phoneCountryCode;
    this.prePrivacy = prePrivacy;
    this.preTerms = preTerms;
    this.privacy = privacy;
    this.referralCode = referralCode;
    this.requestNewCard = requestNewCard;
    this.scrollview = scrollview;
    this.signIn = signIn;
    this.signUp = signUp;
    this.signupFacebook = signupFacebook;
    this.signupGoogle = signupGoogle;
    this.signupLevelUp = signupLevelUp;
    this.signupSmRetail = signupSmRetail;
    this.storeCard = storeCard;
    this.storeCardPin = storeCardPin;
    this.storeId = storeId;
    this.storeSelection = storeSelection;
    this.subscriptionListsCopy = subscriptionListsCopy;
    this.subscriptionListsTitle = subscriptionListsTitle;
    this.terms = terms;
    this.textView2 = textView2;
    this.userTitles = userTitles;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView, so callers can use scroll methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the root captured at bind time; repeated calls return the same object.
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the inflater has no container to build
   * layout parameters for the root from.
   */
  @NonNull
  public static ContentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the null parent is never used for addView.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the sign-up layout, optionally attaches it, then binds it. When attachToParent is
   * true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ContentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout root itself rather
    // than the parent. The parent, if given, still supplies the layout parameters for the root.
    View root = inflater.inflate(R.layout.content_signup, parent, false);
    // Attaching happens here rather than inside inflate, so the root passed to bind below is the
    // layout root either way.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does not depend on attachment: it searches only from root downward, so the result is
    // the same with or without a parent.
    return bind(root);
  }

  /**
   * Finds every required view under rootView and builds the binding, or throws
   * NullPointerException naming the first id not found. rootView must be a ScrollView: if all
   * lookups up to R.id.request_new_card succeed, the cast further down throws ClassCastException
   * for any other root.
   */
  @NonNull
  public static ContentSignupBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id set, and that id is reported below.
    int id;
    // The labeled block gives one exit for every failed lookup. The return inside it is the only
    // path that leaves it on success, so reaching the code after the block always means some id
    // was not found.
    missingId: {
      // The order of these lookups decides which id is reported when several views are missing:
      // only the first one in this sequence is named.
      id = R.id.address_1;
      // The generic return is cast to the declared type at this assignment, so a view that exists
      // under the id but has another class fails with a ClassCastException rather than taking the
      // break path.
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

      id = R.id.card_copy;
      TextView cardCopy = ViewBindings.findChildViewById(rootView, id);
      if (cardCopy == null) {
        break missingId;
      }

      id = R.id.card_instructions;
      TextView cardInstructions = ViewBindings.findChildViewById(rootView, id);
      if (cardInstructions == null) {
        break missingId;
      }

      id = R.id.date_of_birth;
      TextInputEditText dateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirth == null) {
        break missingId;
      }

      id = R.id.firstname;
      TextInputEditText firstname = ViewBindings.findChildViewById(rootView, id);
      if (firstname == null) {
        break missingId;
      }

      id = R.id.header_alternate_id;
      TextInputEditText headerAlternateId = ViewBindings.findChildViewById(rootView, id);
      if (headerAlternateId == null) {
        break missingId;
      }

      id = R.id.header_email;
      TextInputEditText headerEmail = ViewBindings.findChildViewById(rootView, id);
      if (headerEmail == null) {
        break missingId;
      }

      // Expects a TextInputLayout under R.id.input_alternate_id, matching the field's type rather
      // than the edit-text pattern of headerAlternateId above.
      id = R.id.input_alternate_id;
      TextInputLayout inputAlternateId = ViewBindings.findChildViewById(rootView, id);
      if (inputAlternateId == null) {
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

      id = R.id.input_layout_firstname;
      TextInputLayout inputLayoutFirstname = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutFirstname == null) {
        break missingId;
      }

      id = R.id.input_layout_lastname;
      TextInputLayout inputLayoutLastname = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLastname == null) {
        break missingId;
      }

      id = R.id.input_layout_password;
      TextInputLayout inputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.input_layout_phone;
      TextInputLayout inputLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPhone == null) {
        break missingId;
      }

      // Both country-code layouts are required. A layout that drops either one makes bind throw at
      // this point or at the next lookup.
      id = R.id.input_layout_phone_country_alt_code;
      TextInputLayout inputLayoutPhoneCountryAltCode = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPhoneCountryAltCode == null) {
        break missingId;
      }

      id = R.id.input_layout_phone_country_code;
      TextInputLayout inputLayoutPhoneCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPhoneCountryCode == null) {
        break missingId;
      }

      id = R.id.input_layout_referral_code;
      TextInputLayout inputLayoutReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutReferralCode == null) {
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

      id = R.id.input_layout_store_selection;
      TextInputLayout inputLayoutStoreSelection = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutStoreSelection == null) {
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

      // Looked up as a TextInputLayout. The edit text with the similar name was found earlier
      // under R.id.address_region.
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

      // The variable's type drives the cast, so here the view must be a MaterialTextView, not
      // merely a TextView.
      id = R.id.l_disclaimer;
      MaterialTextView lDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (lDisclaimer == null) {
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

      id = R.id.l_request_new_card;
      LinearLayout lRequestNewCard = ViewBindings.findChildViewById(rootView, id);
      if (lRequestNewCard == null) {
        break missingId;
      }

      id = R.id.l_sign_in;
      LinearLayout lSignIn = ViewBindings.findChildViewById(rootView, id);
      if (lSignIn == null) {
        break missingId;
      }

      id = R.id.l_subscription_lists;
      LinearLayout lSubscriptionLists = ViewBindings.findChildViewById(rootView, id);
      if (lSubscriptionLists == null) {
        break missingId;
      }

      id = R.id.l_subscriptions;
      LinearLayout lSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (lSubscriptions == null) {
        break missingId;
      }

      id = R.id.l_user_custom_attributes;
      LinearLayout lUserCustomAttributes = ViewBindings.findChildViewById(rootView, id);
      if (lUserCustomAttributes == null) {
        break missingId;
      }

      id = R.id.lastname;
      TextInputEditText lastname = ViewBindings.findChildViewById(rootView, id);
      if (lastname == null) {
        break missingId;
      }

      id = R.id.layout_store_card;
      LinearLayout layoutStoreCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutStoreCard == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // Found as a TextView, so any TextView subclass under R.id.name passes.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.oauth_layout;
      LinearLayout oauthLayout = ViewBindings.findChildViewById(rootView, id);
      if (oauthLayout == null) {
        break missingId;
      }

      id = R.id.or;
      TextView or = ViewBindings.findChildViewById(rootView, id);
      if (or == null) {
        break missingId;
      }

      id = R.id.pass_instructions;
      TextView passInstructions = ViewBindings.findChildViewById(rootView, id);
      if (passInstructions == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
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

      id = R.id.pre_privacy;
      TextView prePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (prePrivacy == null) {
        break missingId;
      }

      id = R.id.pre_terms;
      TextView preTerms = ViewBindings.findChildViewById(rootView, id);
      if (preTerms == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.referral_code;
      TextInputEditText referralCode = ViewBindings.findChildViewById(rootView, id);
      if (referralCode == null) {
        break missingId;
      }

      // Must be a CheckBox. A container with the similar name, R.id.l_request_new_card, was found
      // separately above.
      id = R.id.request_new_card;
      CheckBox requestNewCard = ViewBindings.findChildViewById(rootView, id);
      if (requestNewCard == null) {
        break missingId;
      }

      // The scroll view is the layout's root itself.
      ScrollView scrollview = (ScrollView) rootView;

      // Found as a TextView, while R.id.l_sign_in above is a LinearLayout. The two ids are
      // distinct and both are required.
      id = R.id.sign_in;
      TextView signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.sign_up;
      Button signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.signup_facebook;
      Button signupFacebook = ViewBindings.findChildViewById(rootView, id);
      if (signupFacebook == null) {
        break missingId;
      }

      id = R.id.signup_google;
      Button signupGoogle = ViewBindings.findChildViewById(rootView, id);
      if (signupGoogle == null) {
        break missingId;
      }

      id = R.id.signup_level_up;
      Button signupLevelUp = ViewBindings.findChildViewById(rootView, id);
      if (signupLevelUp == null) {
        break missingId;
      }

      id = R.id.signup_sm_retail;
      Button signupSmRetail = ViewBindings.findChildViewById(rootView, id);
      if (signupSmRetail == null) {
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

      // The camel-case id is looked up exactly as declared in R. Renaming it in the layout without
      // updating this line breaks compilation, not just binding.
      id = R.id.storeId;
      TextView storeId = ViewBindings.findChildViewById(rootView, id);
      if (storeId == null) {
        break missingId;
      }

      id = R.id.store_selection;
      TextInputEditText storeSelection = ViewBindings.findChildViewById(rootView, id);
      if (storeSelection == null) {
        break missingId;
      }

      id = R.id.subscription_lists_copy;
      TextView subscriptionListsCopy = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionListsCopy == null) {
        break missingId;
      }

      id = R.id.subscription_lists_title;
      TextView subscriptionListsTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionListsTitle == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      // Must be a TextView or a subclass.
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The final lookup. Passing it means every required view is present, and control falls
      // through to the return below.
      id = R.id.userTitles;
      RadioGroup userTitles = ViewBindings.findChildViewById(rootView, id);
      if (userTitles == null) {
        break missingId;
      }

      // The root is cast again here, and passed both as rootView and as the scrollview argument,
      // so both fields hold the same object. The argument order must match the constructor's
      // parameter order exactly.
      return new ContentSignupBinding((ScrollView) rootView, address1, address2, addressCity,
          addressRegion, addressState, addressZipCode, cardCopy, cardInstructions, dateOfBirth,
          firstname, headerAlternateId, headerEmail, inputAlternateId, inputLayoutAddress1,
          inputLayoutAddress2, inputLayoutCity, inputLayoutDateOfBirth, inputLayoutEmail,
          inputLayoutFirstname, inputLayoutLastname, inputLayoutPassword, inputLayoutPhone,
          inputLayoutPhoneCountryAltCode, inputLayoutPhoneCountryCode, inputLayoutReferralCode,
          inputLayoutStoreCard, inputLayoutStoreCardPin, inputLayoutStoreSelection,
          inputLayoutZipCode, lAddress, lAddressRegion, lAddressState, lDisclaimer,
          lPhoneAltNumber, lPhoneNumber, lRequestNewCard, lSignIn, lSubscriptionLists,
          lSubscriptions, lUserCustomAttributes, lastname, layoutStoreCard, logo, name,
          oauthLayout, or, passInstructions, password, phone, phoneAltCountryCode,
          phoneCountryCode, prePrivacy, preTerms, privacy, referralCode, requestNewCard,
          scrollview, signIn, signUp, signupFacebook, signupGoogle, signupLevelUp, signupSmRetail,
          storeCard, storeCardPin, storeId, storeSelection, subscriptionListsCopy,
          subscriptionListsTitle, terms, textView2, userTitles);
    }
    // Reached only by a break, with id still holding the first id whose lookup returned null. For
    // example, if address_1 and address_2 are found but address_city is not, id is
    // R.id.address_city. getResourceName turns it into the full name in package:id/entry form,
    // ending in id/address_city.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message names the missing view, for example
    // "Missing required view with ID: " followed by that package:id/address_city name. No partial
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
