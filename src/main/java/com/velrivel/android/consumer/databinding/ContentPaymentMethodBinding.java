/*
 * Wraps the payment-method form layout so callers reach each of its views through a typed,
 * non-null field instead of looking views up by ID themselves. Control enters through one of the
 * inflate methods, which builds the view tree from R.layout.content_payment_method and hands its
 * root to bind, or through bind directly for a tree that already exists. bind looks up every
 * expected child by ID in a fixed order and builds the binding only when all of them are found. If
 * any lookup fails, it throws a NullPointerException naming the resource ID that was missing, and
 * no partial binding is ever returned.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

/**
 * Each instance holds one final reference per looked-up view plus the root, so callers never pay
 * for repeated lookups after bind. The constructor is private, so the static inflate and bind
 * methods are the only ways to obtain an instance. A binding keeps its whole view tree reachable
 * for as long as the caller holds it.
 */
public final class ContentPaymentMethodBinding implements ViewBinding {
  /**
   * Unlike every other field, this one is the view given to bind (cast to ScrollView) rather than
   * the result of a child lookup; getRoot returns it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each field name is the camel-case form of the layout ID that bind searches for, e.g.
   * R.id.billing_address_1 becomes billingAddress1 and R.id.billing_address_1_label becomes
   * billingAddress1Label, so renaming an ID in the layout renames the field.
   */
  @NonNull
  public final EditText billingAddress1;

  @NonNull
  public final TextView billingAddress1Label;

  @NonNull
  public final TextView billingAddress1Required;

  @NonNull
  public final EditText billingAddress2;

  @NonNull
  public final TextView billingAddress2Label;

  @NonNull
  public final TextView billingAddress2Required;

  /**
   * This TextView has no matching EditText, Label or Required companion among the lookups, unlike
   * the billing inputs around it.
   */
  @NonNull
  public final TextView billingAddressIntro;

  /**
   * Three cardholder-name inputs are bound side by side (first name, last name and a single full
   * name), each with its own Label and Required TextView, and all of them are required to exist in
   * the layout.
   */
  @NonNull
  public final EditText billingCardholderFirstName;

  @NonNull
  public final TextView billingCardholderFirstNameLabel;

  @NonNull
  public final TextView billingCardholderFirstNameRequired;

  @NonNull
  public final EditText billingCardholderLastName;

  @NonNull
  public final TextView billingCardholderLastNameLabel;

  @NonNull
  public final TextView billingCardholderLastNameRequired;

  @NonNull
  public final EditText billingCardholderName;

  @NonNull
  public final TextView billingCardholderNameLabel;

  @NonNull
  public final TextView billingCardholderNameRequired;

  @NonNull
  public final EditText billingCity;

  @NonNull
  public final TextView billingCityLabel;

  @NonNull
  public final TextView billingCityRequired;

  /**
   * The billing country has Label and Required views but no EditText among these fields; the value
   * view bound near it by ID is countryType, a TextView.
   */
  @NonNull
  public final TextView billingCountryLabel;

  @NonNull
  public final TextView billingCountryRequired;

  /**
   * billingFirstName and billingLastName are bound without any Label or Required companions,
   * unlike the cardholder name fields above.
   */
  @NonNull
  public final EditText billingFirstName;

  @NonNull
  public final EditText billingLastName;

  @NonNull
  public final EditText billingPhone;

  @NonNull
  public final TextView billingPhoneLabel;

  @NonNull
  public final TextView billingPhoneRequired;

  @NonNull
  public final EditText billingPostalCode;

  @NonNull
  public final TextView billingPostalCodeLabel;

  @NonNull
  public final TextView billingPostalCodeRequired;

  @NonNull
  public final EditText billingState;

  @NonNull
  public final TextView billingStateLabel;

  @NonNull
  public final TextView billingStateRequired;

  /**
   * This is bound from R.id.card_holder_name, a different ID from R.id.billing_cardholder_name
   * behind billingCardholderName; the two names differ only by the billing prefix and an
   * underscore, so choose carefully when reading input.
   */
  @NonNull
  public final EditText cardHolderName;

  /**
   * Card number and cvv are EditText inputs, while month and year further down are bound as plain
   * TextViews.
   */
  @NonNull
  public final EditText cardNumber;

  /**
   * Bound as an ImageView, so any click handling for it has to be attached through the general
   * View listener API.
   */
  @NonNull
  public final ImageView cardscannerbtn;

  /**
   * A TextView rather than an EditText, so its text is not editable by the user the way the other
   * input fields are.
   */
  @NonNull
  public final TextView countryType;

  @NonNull
  public final EditText cvv;

  /**
   * These LinearLayout fields come from IDs prefixed with l_, e.g. R.id.l_billing_city gives
   * lBillingCity. A change applied to one of these layouts, such as visibility, affects every
   * child view it holds.
   */
  @NonNull
  public final LinearLayout lBillingAddress;

  @NonNull
  public final LinearLayout lBillingAddress1;

  @NonNull
  public final LinearLayout lBillingAddress2;

  @NonNull
  public final LinearLayout lBillingCardholderFirstName;

  @NonNull
  public final LinearLayout lBillingCardholderLastName;

  @NonNull
  public final LinearLayout lBillingCardholderName;

  @NonNull
  public final LinearLayout lBillingCity;

  @NonNull
  public final LinearLayout lBillingCountry;

  @NonNull
  public final LinearLayout lBillingFirstName;

  @NonNull
  public final LinearLayout lBillingLastName;

  @NonNull
  public final LinearLayout lBillingPhone;

  @NonNull
  public final LinearLayout lBillingPostalCode;

  @NonNull
  public final LinearLayout lBillingState;

  @NonNull
  public final LinearLayout lCard;

  @NonNull
  public final LinearLayout lCardholderName;

  @NonNull
  public final LinearLayout lZipcode;

  /**
   * month and year are TextViews, so their values are read with getText just like the EditText
   * fields, but they do not take typed input the way those fields do.
   */
  @NonNull
  public final TextView month;

  /**
   * The only Button in the binding.
   */
  @NonNull
  public final Button savePaymentMethod;

  /**
   * The textView fields keep their layout IDs unchanged, e.g. R.id.textView101 gives textView101,
   * so the field names say nothing about the text they hold.
   */
  @NonNull
  public final TextView textView101;

  @NonNull
  public final TextView textView102;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView year;

  /**
   * zipcode has its own LinearLayout (lZipcode) and is separate from billingPostalCode; each is
   * bound from a different ID.
   */
  @NonNull
  public final EditText zipcode;

  /**
   * Parameters arrive in the same order as the arguments in bind's return statement. Many
   * neighbouring parameters share a type (TextView or LinearLayout), so swapping two of them would
   * still compile and silently bind the wrong views. Any change must keep both lists aligned.
   */
  private ContentPaymentMethodBinding(@NonNull ScrollView rootView,
      @NonNull EditText billingAddress1, @NonNull TextView billingAddress1Label,
      @NonNull TextView billingAddress1Required, @NonNull EditText billingAddress2,
      @NonNull TextView billingAddress2Label, @NonNull TextView billingAddress2Required,
      @NonNull TextView billingAddressIntro, @NonNull EditText billingCardholderFirstName,
      @NonNull TextView billingCardholderFirstNameLabel,
      @NonNull TextView billingCardholderFirstNameRequired,
      @NonNull EditText billingCardholderLastName,
      @NonNull TextView billingCardholderLastNameLabel,
      @NonNull TextView billingCardholderLastNameRequired,
      @NonNull EditText billingCardholderName, @NonNull TextView billingCardholderNameLabel,
      @NonNull TextView billingCardholderNameRequired, @NonNull EditText billingCity,
      @NonNull TextView billingCityLabel, @NonNull TextView billingCityRequired,
      @NonNull TextView billingCountryLabel, @NonNull TextView billingCountryRequired,
      @NonNull EditText billingFirstName, @NonNull EditText billingLastName,
      @NonNull EditText billingPhone, @NonNull TextView billingPhoneLabel,
      @NonNull TextView billingPhoneRequired, @NonNull EditText billingPostalCode,
      @NonNull TextView billingPostalCodeLabel, @NonNull TextView billingPostalCodeRequired,
      @NonNull EditText billingState, @NonNull TextView billingStateLabel,
      @NonNull TextView billingStateRequired, @NonNull EditText cardHolderName,
      @NonNull EditText cardNumber, @NonNull ImageView cardscannerbtn,
      @NonNull TextView countryType, @NonNull EditText cvv,
      @NonNull LinearLayout lBillingAddress, @NonNull LinearLayout lBillingAddress1,
      @NonNull LinearLayout lBillingAddress2, @NonNull LinearLayout lBillingCardholderFirstName,
      @NonNull LinearLayout lBillingCardholderLastName,
      @NonNull LinearLayout lBillingCardholderName, @NonNull LinearLayout lBillingCity,
      @NonNull LinearLayout lBillingCountry, @NonNull LinearLayout lBillingFirstName,
      @NonNull LinearLayout lBillingLastName, @NonNull LinearLayout lBillingPhone,
      @NonNull LinearLayout lBillingPostalCode, @NonNull LinearLayout lBillingState,
      @NonNull LinearLayout lCard, @NonNull LinearLayout lCardholderName,
      @NonNull LinearLayout lZipcode, @NonNull TextView month,
      @NonNull Button savePaymentMethod, @NonNull TextView textView101,
      @NonNull TextView textView102, @NonNull TextView textView31, @NonNull TextView textView32,
      @NonNull TextView textView33, @NonNull TextView textView34, @NonNull TextView textView35,
      @NonNull TextView textView36, @NonNull TextView textView37, @NonNull TextView textView38,
      @NonNull TextView textView39, @NonNull TextView textView40, @NonNull TextView textView41,
      @NonNull TextView textView47, @NonNull TextView textView49, @NonNull TextView year,
      @NonNull EditText zipcode) {
    // No null checks are needed here because bind only reaches this constructor after every lookup
    // returned non-null.
    this.rootView = rootView;
    this.billingAddress1 = billingAddress1;
    this.billingAddress1Label = billingAddress1Label;
    this.billingAddress1Required = billingAddress1Required;
    this.billingAddress2 = billingAddress2;
    this.billingAddress2Label = billingAddress2Label;
    this.billingAddress2Required = billingAddress2Required;
    this.billingAddressIntro = billingAddressIntro;
    this.billingCardholderFirstName = billingCardholderFirstName;
    this.billingCardholderFirstNameLabel = billingCardholderFirstNameLabel;
    this.billingCardholderFirstNameRequired = billingCardholderFirstNameRequired;
    this.billingCardholderLastName = billingCardholderLastName;
    this.billingCardholderLastNameLabel = billingCardholderLastNameLabel;
    this.billingCardholderLastNameRequired = billingCardholderLastNameRequired;
    this.billingCardholderName = billingCardholderName;
    this.billingCardholderNameLabel = billingCardholderNameLabel;
    this.billingCardholderNameRequired = billingCardholderNameRequired;
    this.billingCity = billingCity;
    this.billingCityLabel = billingCityLabel;
    this.billingCityRequired = billingCityRequired;
    this.billingCountryLabel = billingCountryLabel;
    this.billingCountryRequired = billingCountryRequired;
    this.billingFirstName = billingFirstName;
    this.billingLastName = billingLastName;
    this.billingPhone = billingPhone;
    this.billingPhoneLabel = billingPhoneLabel;
    this.billingPhoneRequired = billingPhoneRequired;
    this.billingPostalCode = billingPostalCode;
    this.billingPostalCodeLabel = billingPostalCodeLabel;
    this.billingPostalCodeRequired = billingPostalCodeRequired;
    this.billingState = billingState;
    this.billingStateLabel = billingStateLabel;
    this.billingStateRequired = billingStateRequired;
    this.cardHolderName = cardHolderName;
    this.cardNumber = cardNumber;
    this.cardscannerbtn = cardscannerbtn;
    this.countryType = countryType;
    this.cvv = cvv;
    this.lBillingAddress = lBillingAddress;
    this.lBillingAddress1 = lBillingAddress1;
    this.lBillingAddress2 = lBillingAddress2;
    this.lBillingCardholderFirstName = lBillingCardholderFirstName;
    this.lBillingCardholderLastName = lBillingCardholderLastName;
    this.lBillingCardholderName = lBillingCardholderName;
    this.lBillingCity = lBillingCity;
    this.lBillingCountry = lBillingCountry;
    this.lBillingFirstName = lBillingFirstName;
    this.lBillingLastName = lBillingLastName;
    this.lBillingPhone = lBillingPhone;
    this.lBillingPostalCode = lBillingPostalCode;
    this.lBillingState = lBillingState;
    this.lCard = lCard;
    this.lCardholderName = lCardholderName;
    this.lZipcode = lZipcode;
    this.month = month;
    this.savePaymentMethod = savePaymentMethod;
    this.textView101 = textView101;
    this.textView102 = textView102;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.textView36 = textView36;
    this.textView37 = textView37;
    this.textView38 = textView38;
    this.textView39 = textView39;
    this.textView40 = textView40;
    this.textView41 = textView41;
    this.textView47 = textView47;
    this.textView49 = textView49;
    this.year = year;
    this.zipcode = zipcode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Always the same ScrollView instance for the binding's lifetime, suitable for passing to
    // setContentView or returning from a fragment's view creation.
    return rootView;
  }

  @NonNull
  public static ContentPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes cannot be resolved against a container, so
    // this form suits a view that becomes an activity's content or is attached later.
    return inflate(inflater, null, false);
  }

  /**
   * Creates a new view tree and binds it. When attachToParent is true the parent must be non-null,
   * because it is dereferenced to add the root.
   */
  @NonNull
  public static ContentPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params generated by that container, while false
    // keeps LayoutInflater from attaching it. That way the returned View is the inflated root
    // itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.content_payment_method, parent, false);
    // Attaching is done here by hand after inflation, so the root is added to the parent only when
    // the caller asks for it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same lookups and missing-view check as any tree
    // passed to bind directly.
    return bind(root);
  }

  /**
   * Binds an already built tree, such as a view inflated elsewhere or reached through an include.
   * The root must be a ScrollView, because it is cast when the binding is built.
   */
  @NonNull
  public static ContentPaymentMethodBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed, for the error message below.
    int id;
    // Any break from this block skips the return and falls through to the throw, so the first
    // missing view ends the search and later IDs are never checked.
    missingId: {
      // id is assigned before each lookup, not after, so it always names the view currently being
      // searched for when a break happens.
      id = R.id.billing_address_1;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root view itself, and returns null when no view has the ID. The result is assigned without
      // an explicit cast, so a view of the wrong class under a matching ID would fail with a
      // ClassCastException rather than with the missing-view message.
      EditText billingAddress1 = ViewBindings.findChildViewById(rootView, id);
      // A null result means the layout has no view with this ID, so control leaves the block with
      // id still set to R.id.billing_address_1.
      if (billingAddress1 == null) {
        break missingId;
      }

      id = R.id.billing_address_1_label;
      TextView billingAddress1Label = ViewBindings.findChildViewById(rootView, id);
      if (billingAddress1Label == null) {
        break missingId;
      }

      id = R.id.billing_address_1_required;
      TextView billingAddress1Required = ViewBindings.findChildViewById(rootView, id);
      if (billingAddress1Required == null) {
        break missingId;
      }

      id = R.id.billing_address_2;
      EditText billingAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (billingAddress2 == null) {
        break missingId;
      }

      id = R.id.billing_address_2_label;
      TextView billingAddress2Label = ViewBindings.findChildViewById(rootView, id);
      if (billingAddress2Label == null) {
        break missingId;
      }

      id = R.id.billing_address_2_required;
      TextView billingAddress2Required = ViewBindings.findChildViewById(rootView, id);
      if (billingAddress2Required == null) {
        break missingId;
      }

      // Lookups run in the same alphabetical order as the fields and constructor parameters, so
      // when several views are missing, the one reported is the first in this order.
      id = R.id.billing_address_intro;
      TextView billingAddressIntro = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressIntro == null) {
        break missingId;
      }

      id = R.id.billing_cardholder_first_name;
      EditText billingCardholderFirstName = ViewBindings.findChildViewById(rootView, id);
      if (billingCardholderFirstName == null) {
        break missingId;
      }

      id = R.id.billing_cardholder_first_name_label;
      TextView billingCardholderFirstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (billingCardholderFirstNameLabel == null) {
        break missingId;
      }

      id = R.id.billing_cardholder_first_name_required;
      TextView billingCardholderFirstNameRequired = ViewBindings.findChildViewById(rootView, id);
      if (billingCardholderFirstNameRequired == null) {
        break missingId;
      }

      id = R.id.billing_cardholder_last_name;
      EditText billingCardholderLastName = ViewBindings.findChildViewById(rootView, id);
      if (billingCardholderLastName == null) {
        break missingId;
      }

      id = R.id.billing_cardholder_last_name_label;
      TextView billingCardholderLastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (billingCardholderLastNameLabel == null) {
        break missingId;
      }

      id = R.id.billing_cardholder_last_name_required;
      TextView billingCardholderLastNameRequired = ViewBindings.findChildViewById(rootView, id);
      if (billingCardholderLastNameRequired == null) {
        break missingId;
      }

      id = R.id.billing_cardholder_name;
      EditText billingCardholderName = ViewBindings.findChildViewById(rootView, id);
      if (billingCardholderName == null) {
        break missingId;
      }

      id = R.id.billing_cardholder_name_label;
      TextView billingCardholderNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (billingCardholderNameLabel == null) {
        break missingId;
      }

      id = R.id.billing_cardholder_name_required;
      TextView billingCardholderNameRequired = ViewBindings.findChildViewById(rootView, id);
      if (billingCardholderNameRequired == null) {
        break missingId;
      }

      id = R.id.billing_city;
      EditText billingCity = ViewBindings.findChildViewById(rootView, id);
      if (billingCity == null) {
        break missingId;
      }

      id = R.id.billing_city_label;
      TextView billingCityLabel = ViewBindings.findChildViewById(rootView, id);
      if (billingCityLabel == null) {
        break missingId;
      }

      id = R.id.billing_city_required;
      TextView billingCityRequired = ViewBindings.findChildViewById(rootView, id);
      if (billingCityRequired == null) {
        break missingId;
      }

      id = R.id.billing_country_label;
      TextView billingCountryLabel = ViewBindings.findChildViewById(rootView, id);
      if (billingCountryLabel == null) {
        break missingId;
      }

      id = R.id.billing_country_required;
      TextView billingCountryRequired = ViewBindings.findChildViewById(rootView, id);
      if (billingCountryRequired == null) {
        break missingId;
      }

      id = R.id.billing_first_name;
      EditText billingFirstName = ViewBindings.findChildViewById(rootView, id);
      if (billingFirstName == null) {
        break missingId;
      }

      id = R.id.billing_last_name;
      EditText billingLastName = ViewBindings.findChildViewById(rootView, id);
      if (billingLastName == null) {
        break missingId;
      }

      id = R.id.billing_phone;
      EditText billingPhone = ViewBindings.findChildViewById(rootView, id);
      if (billingPhone == null) {
        break missingId;
      }

      id = R.id.billing_phone_label;
      TextView billingPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (billingPhoneLabel == null) {
        break missingId;
      }

      id = R.id.billing_phone_required;
      TextView billingPhoneRequired = ViewBindings.findChildViewById(rootView, id);
      if (billingPhoneRequired == null) {
        break missingId;
      }

      id = R.id.billing_postal_code;
      EditText billingPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (billingPostalCode == null) {
        break missingId;
      }

      id = R.id.billing_postal_code_label;
      TextView billingPostalCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (billingPostalCodeLabel == null) {
        break missingId;
      }

      id = R.id.billing_postal_code_required;
      TextView billingPostalCodeRequired = ViewBindings.findChildViewById(rootView, id);
      if (billingPostalCodeRequired == null) {
        break missingId;
      }

      id = R.id.billing_state;
      EditText billingState = ViewBindings.findChildViewById(rootView, id);
      if (billingState == null) {
        break missingId;
      }

      id = R.id.billing_state_label;
      TextView billingStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (billingStateLabel == null) {
        break missingId;
      }

      id = R.id.billing_state_required;
      TextView billingStateRequired = ViewBindings.findChildViewById(rootView, id);
      if (billingStateRequired == null) {
        break missingId;
      }

      id = R.id.card_holder_name;
      EditText cardHolderName = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderName == null) {
        break missingId;
      }

      id = R.id.card_number;
      EditText cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      // Each lookup's result type must match the view class used in the layout, here an ImageView.
      id = R.id.cardscannerbtn;
      ImageView cardscannerbtn = ViewBindings.findChildViewById(rootView, id);
      if (cardscannerbtn == null) {
        break missingId;
      }

      // country_type is looked up as a TextView and sits between the card and cvv lookups because
      // of the alphabetical ordering.
      id = R.id.country_type;
      TextView countryType = ViewBindings.findChildViewById(rootView, id);
      if (countryType == null) {
        break missingId;
      }

      id = R.id.cvv;
      EditText cvv = ViewBindings.findChildViewById(rootView, id);
      if (cvv == null) {
        break missingId;
      }

      // The l_ container lookups follow the same pattern, so removing a container from the layout
      // breaks binding just as removing an input would.
      id = R.id.l_billing_address;
      LinearLayout lBillingAddress = ViewBindings.findChildViewById(rootView, id);
      if (lBillingAddress == null) {
        break missingId;
      }

      id = R.id.l_billing_address_1;
      LinearLayout lBillingAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (lBillingAddress1 == null) {
        break missingId;
      }

      id = R.id.l_billing_address_2;
      LinearLayout lBillingAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (lBillingAddress2 == null) {
        break missingId;
      }

      id = R.id.l_billing_cardholder_first_name;
      LinearLayout lBillingCardholderFirstName = ViewBindings.findChildViewById(rootView, id);
      if (lBillingCardholderFirstName == null) {
        break missingId;
      }

      id = R.id.l_billing_cardholder_last_name;
      LinearLayout lBillingCardholderLastName = ViewBindings.findChildViewById(rootView, id);
      if (lBillingCardholderLastName == null) {
        break missingId;
      }

      id = R.id.l_billing_cardholder_name;
      LinearLayout lBillingCardholderName = ViewBindings.findChildViewById(rootView, id);
      if (lBillingCardholderName == null) {
        break missingId;
      }

      id = R.id.l_billing_city;
      LinearLayout lBillingCity = ViewBindings.findChildViewById(rootView, id);
      if (lBillingCity == null) {
        break missingId;
      }

      id = R.id.l_billing_country;
      LinearLayout lBillingCountry = ViewBindings.findChildViewById(rootView, id);
      if (lBillingCountry == null) {
        break missingId;
      }

      id = R.id.l_billing_first_name;
      LinearLayout lBillingFirstName = ViewBindings.findChildViewById(rootView, id);
      if (lBillingFirstName == null) {
        break missingId;
      }

      id = R.id.l_billing_last_name;
      LinearLayout lBillingLastName = ViewBindings.findChildViewById(rootView, id);
      if (lBillingLastName == null) {
        break missingId;
      }

      id = R.id.l_billing_phone;
      LinearLayout lBillingPhone = ViewBindings.findChildViewById(rootView, id);
      if (lBillingPhone == null) {
        break missingId;
      }

      id = R.id.l_billing_postal_code;
      LinearLayout lBillingPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (lBillingPostalCode == null) {
        break missingId;
      }

      id = R.id.l_billing_state;
      LinearLayout lBillingState = ViewBindings.findChildViewById(rootView, id);
      if (lBillingState == null) {
        break missingId;
      }

      id = R.id.l_card;
      LinearLayout lCard = ViewBindings.findChildViewById(rootView, id);
      if (lCard == null) {
        break missingId;
      }

      id = R.id.l_cardholder_name;
      LinearLayout lCardholderName = ViewBindings.findChildViewById(rootView, id);
      if (lCardholderName == null) {
        break missingId;
      }

      id = R.id.l_zipcode;
      LinearLayout lZipcode = ViewBindings.findChildViewById(rootView, id);
      if (lZipcode == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      // The save Button must exist for binding to succeed even on screens that never use it, since
      // every field here is required.
      id = R.id.save_payment_method;
      Button savePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (savePaymentMethod == null) {
        break missingId;
      }

      // Numbered IDs sort as text, so textView101 and textView102 come before textView31.
      id = R.id.textView101;
      TextView textView101 = ViewBindings.findChildViewById(rootView, id);
      if (textView101 == null) {
        break missingId;
      }

      id = R.id.textView102;
      TextView textView102 = ViewBindings.findChildViewById(rootView, id);
      if (textView102 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = ViewBindings.findChildViewById(rootView, id);
      if (textView38 == null) {
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = ViewBindings.findChildViewById(rootView, id);
      if (textView39 == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.textView41;
      TextView textView41 = ViewBindings.findChildViewById(rootView, id);
      if (textView41 == null) {
        break missingId;
      }

      id = R.id.textView47;
      TextView textView47 = ViewBindings.findChildViewById(rootView, id);
      if (textView47 == null) {
        break missingId;
      }

      id = R.id.textView49;
      TextView textView49 = ViewBindings.findChildViewById(rootView, id);
      if (textView49 == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // Last lookup; only if it also succeeds does control reach the constructor call below.
      id = R.id.zipcode;
      EditText zipcode = ViewBindings.findChildViewById(rootView, id);
      if (zipcode == null) {
        break missingId;
      }

      // Reaching this point means every lookup above returned a non-null view. The cast of
      // rootView throws ClassCastException if the root passed in is not a ScrollView, which can
      // only happen when bind is called directly on some other tree.
      return new ContentPaymentMethodBinding((ScrollView) rootView, billingAddress1,
          billingAddress1Label, billingAddress1Required, billingAddress2, billingAddress2Label,
          billingAddress2Required, billingAddressIntro, billingCardholderFirstName,
          billingCardholderFirstNameLabel, billingCardholderFirstNameRequired,
          billingCardholderLastName, billingCardholderLastNameLabel,
          billingCardholderLastNameRequired, billingCardholderName, billingCardholderNameLabel,
          billingCardholderNameRequired, billingCity, billingCityLabel, billingCityRequired,
          billingCountryLabel, billingCountryRequired, billingFirstName, billingLastName,
          billingPhone, billingPhoneLabel, billingPhoneRequired, billingPostalCode,
          billingPostalCodeLabel, billingPostalCodeRequired, billingState, billingStateLabel,
          billingStateRequired, cardHolderName, cardNumber, cardscannerbtn, countryType, cvv,
          lBillingAddress, lBillingAddress1, lBillingAddress2, lBillingCardholderFirstName,
          lBillingCardholderLastName, lBillingCardholderName, lBillingCity, lBillingCountry,
          lBillingFirstName, lBillingLastName, lBillingPhone, lBillingPostalCode, lBillingState,
          lCard, lCardholderName, lZipcode, month, savePaymentMethod, textView101, textView102,
          textView31, textView32, textView33, textView34, textView35, textView36, textView37,
          textView38, textView39, textView40, textView41, textView47, textView49, year, zipcode);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, e.g. a missing cvv
    // field gives a name ending in ":id/cvv", so the message points at the layout ID rather than
    // an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here stops a partly bound form from reaching callers, who would otherwise meet a
    // null field later in code that treats every field as non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
