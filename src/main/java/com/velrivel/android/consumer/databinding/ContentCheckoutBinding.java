/*
 * Wraps an inflated R.layout.content_checkout hierarchy, whose root must be a ScrollView, in one
 * object of final, non-null view references, so callers need no repeated findViewById calls.
 * inflate builds the hierarchy with a LayoutInflater, optionally attaches it to a parent, and
 * hands the root to bind. bind resolves each id in a fixed order, wraps the view found for
 * google_pay_payment_button in a nested BuyWithGooglepayButtonBinding, and calls the private
 * constructor, which only stores references. If any id is absent, bind stops at the first one and
 * throws a NullPointerException naming it, so an instance exists only when every lookup succeeded.
 * getRoot returns the ScrollView, which the caller must show or attach.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Implements ViewBinding so that generic code can call getRoot. Instances come only from bind,
 * called directly or through inflate, because the constructor is private. An instance holds
 * references and never observes or changes the views it holds.
 */
public final class ContentCheckoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind passes the same cast rootView argument here and to the public
   * rootView field, so the two always refer to one ScrollView object.
   */
  @NonNull
  private final ScrollView rootView_;

  /**
   * Bound from R.id.acculynk_card_number, the first id bind checks. If the layout lacks it, the
   * exception names this id even when later ids are also absent.
   */
  @NonNull
  public final EditText acculynkCardNumber;

  /**
   * An ImageView, like editOrderNotes, editRewardRedemption, editTaxExempt and cardscannerbtnpay.
   * If the XML gives any of these ids to another view class, the typed assignment in bind throws
   * ClassCastException at bind time instead of storing a view of the wrong type.
   */
  @NonNull
  public final ImageView addInstructions;

  /**
   * Bound from R.id.address1, which has no underscore before the digit, unlike billingAddress1,
   * which comes from R.id.billing_address_1. Each field name mirrors its id in camel case, so
   * renaming an id renames the field and breaks the code that reads it.
   */
  @NonNull
  public final EditText address1;

  /**
   * Text view paired with address1, both inside container lAddress1. The three are looked up
   * separately, so removing only the label from the layout still makes bind throw.
   */
  @NonNull
  public final TextView address1Label;

  @NonNull
  public final EditText address2;

  @NonNull
  public final TextView address2Label;

  /**
   * Typed as MaterialButton, while the btn-prefixed fields are plain Buttons. Whatever class is
   * inflated under R.id.address_book must be MaterialButton or a subclass for the cast in bind to
   * succeed.
   */
  @NonNull
  public final MaterialButton addressBook;

  /**
   * TextView from R.id.address_warning_message_textview. Its id ends in textview, so the field
   * name keeps that suffix as Textview in camel case.
   */
  @NonNull
  public final TextView addressWarningMessageTextview;

  /**
   * EditText bound from R.id.amount, with container lAmount. It is a different view from
   * amountRemainingBalance, authorizedAmount and estimatedTotal, which are TextViews, so only this
   * one returns an Editable from getText.
   */
  @NonNull
  public final EditText amount;

  /**
   * One of several similarly named balance views: amountRemainingBalance, remainingBalanceTxt and
   * txtRemainingBalance come from distinct ids (amount_remaining_balance, remaining_balance_txt,
   * txt_remaining_balance) and never alias one another.
   */
  @NonNull
  public final TextView amountRemainingBalance;

  /**
   * TextView from R.id.authorized_amount. It is held separately from its RelativeLayout container
   * lAuthorizedAmount and from the LinearLayouts lAuthorized and lAuthorizedPayments.
   */
  @NonNull
  public final TextView authorizedAmount;

  @NonNull
  public final TextView baggingType;

  /**
   * LinearLayout found by R.id.banner. The binding stores the container only, so children added at
   * run time are reached through it, not through fields here.
   */
  @NonNull
  public final LinearLayout banner;

  /**
   * Billing fields mostly come in threes: an EditText, a Label TextView and a Required TextView,
   * each with its own container, such as lBillingAddress1. bind requires every member of a trio on
   * its own.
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

  @NonNull
  public final TextView billingAddressIntro;

  /**
   * Three cardholder name inputs exist side by side: billingCardholderFirstName,
   * billingCardholderLastName and the single billingCardholderName. Each has its own label,
   * required marker and container, and bind needs all of them present in the layout.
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

  /**
   * The combined cardholder name EditText, bound from R.id.billing_cardholder_name. It sorts after
   * the first-name and last-name trios because "Cardholder" followed by "N" comes after "F" and
   * "L".
   */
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

  @NonNull
  public final TextView billingCountryLabel;

  @NonNull
  public final TextView billingCountryRequired;

  /**
   * billingFirstName and billingLastName have the containers lBillingFirstName and
   * lBillingLastName but no Label or Required companions among these fields, unlike the cardholder
   * name inputs.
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
   * Plain android.widget.Button fields run from here through btnViewBalanceGiftCard. The binding
   * attaches no listeners, so whoever holds the binding sets up click handling after bind returns.
   */
  @NonNull
  public final Button btnApplyPayment;

  @NonNull
  public final Button btnApplyPromotion;

  @NonNull
  public final Button btnApplyReferral;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnPlaceOrder;

  @NonNull
  public final Button btnViewBalance;

  @NonNull
  public final Button btnViewBalanceGiftCard;

  /**
   * EditText from R.id.card_holder_name, distinct from billingCardholderName. Its container is
   * lCardholderName, whose id spells cardholder as one word while this field's id splits it in
   * two.
   */
  @NonNull
  public final EditText cardHolderName;

  /**
   * Held separately from acculynkCardNumber. Both must exist in the layout, because bind treats
   * every id as required and has no optional lookups.
   */
  @NonNull
  public final EditText cardNumber;

  @NonNull
  public final ImageView cardscannerbtnpay;

  /**
   * Bound from R.id.cc_zipcode, with container lCcZipcode. It is a different view from zipcode, so
   * reading one never yields the other's text.
   */
  @NonNull
  public final EditText ccZipcode;

  @NonNull
  public final EditText city;

  @NonNull
  public final TextView cityLabel;

  /**
   * EditText for R.id.country. countryType is a TextView and countryLabel labels this input, and
   * all three must exist along with the container lCountry.
   */
  @NonNull
  public final EditText country;

  @NonNull
  public final TextView countryLabel;

  @NonNull
  public final TextView countryType;

  /**
   * EditText, while month and year further down are TextViews. Code reading month or year through
   * these fields gets a CharSequence from getText, not the Editable an EditText returns.
   */
  @NonNull
  public final EditText cvv;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final TextView dropOffLocation;

  @NonNull
  public final ImageView editOrderNotes;

  @NonNull
  public final ImageView editRewardRedemption;

  @NonNull
  public final ImageView editTaxExempt;

  /**
   * EditText paired with emailRequired and container lEmail. Unlike most address inputs it has no
   * Label companion among these fields.
   */
  @NonNull
  public final EditText email;

  @NonNull
  public final TextView emailRequired;

  /**
   * TextView from R.id.estimated_total, with its own estimatedTotalLabel. Both are read-only
   * views, so any value shown here is set by code holding the binding.
   */
  @NonNull
  public final TextView estimatedTotal;

  @NonNull
  public final TextView estimatedTotalLabel;

  /**
   * TextView from R.id.fulfillment_directions. It is bound apart from lFulfillmentType and
   * radioFulfillmentTypes, and each of the three must be present for bind to succeed.
   */
  @NonNull
  public final TextView fulfillmentDirections;

  @NonNull
  public final EditText fullName;

  /**
   * Holds a nested binding, not a View. bind finds the view with R.id.google_pay_payment_button
   * and passes it to BuyWithGooglepayButtonBinding.bind, so that view's own parts are reached
   * through this object.
   */
  @NonNull
  public final BuyWithGooglepayButtonBinding googlePayPaymentButton;

  /**
   * TextView from R.id.instructions. It is held separately from container lInstructions and from
   * the ImageView addInstructions, which come from ids of their own.
   */
  @NonNull
  public final TextView instructions;

  /**
   * TextView from R.id.item_total. Like the other total views it holds no number itself, so
   * callers must format and set its text.
   */
  @NonNull
  public final TextView itemTotal;

  /**
   * Containers with an l prefix are LinearLayouts, except lAuthorizedAmount and lOrderConditions,
   * which are RelativeLayouts. Changing any container's class in the XML means changing its field
   * type and its local in bind as well.
   */
  @NonNull
  public final LinearLayout lAcculynk;

  @NonNull
  public final LinearLayout lAddress;

  @NonNull
  public final LinearLayout lAddress1;

  @NonNull
  public final LinearLayout lAddress2;

  @NonNull
  public final LinearLayout lAmount;

  @NonNull
  public final LinearLayout lAppliedPromotions;

  @NonNull
  public final LinearLayout lAuthorized;

  /**
   * RelativeLayout, checked in bind right after lAuthorized. If R.id.l_authorized_amount were a
   * LinearLayout in the layout, bind would fail here with ClassCastException.
   */
  @NonNull
  public final RelativeLayout lAuthorizedAmount;

  @NonNull
  public final LinearLayout lAuthorizedPayments;

  /**
   * LinearLayout from R.id.l_bagging_types. It is separate from the baggingType TextView, and both
   * are needed for a binding to be created.
   */
  @NonNull
  public final LinearLayout lBaggingTypes;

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

  /**
   * LinearLayout from R.id.l_card. The card inputs such as cardNumber and cvv are stored as their
   * own fields, so code can reach them without walking this container's children.
   */
  @NonNull
  public final LinearLayout lCard;

  @NonNull
  public final LinearLayout lCardholderName;

  @NonNull
  public final LinearLayout lCcZipcode;

  @NonNull
  public final LinearLayout lCity;

  @NonNull
  public final LinearLayout lCountry;

  @NonNull
  public final LinearLayout lDiscount;

  @NonNull
  public final LinearLayout lEmail;

  @NonNull
  public final LinearLayout lFee;

  @NonNull
  public final LinearLayout lFulfillmentType;

  @NonNull
  public final LinearLayout lFullName;

  @NonNull
  public final LinearLayout lGiftCardBalance;

  @NonNull
  public final LinearLayout lGratuity;

  @NonNull
  public final LinearLayout lInformation;

  @NonNull
  public final LinearLayout lInstructions;

  @NonNull
  public final LinearLayout lLocation;

  /**
   * Second RelativeLayout container. Like lAuthorizedAmount, a class change in the XML has to be
   * matched in this field, the constructor parameter and the local in bind.
   */
  @NonNull
  public final RelativeLayout lOrderConditions;

  @NonNull
  public final LinearLayout lOrderNotes;

  @NonNull
  public final LinearLayout lOtherAttributes;

  @NonNull
  public final LinearLayout lPayment;

  /**
   * lPaymentFields and lPaymentTypeFields are two different LinearLayouts with ids
   * l_payment_fields and l_payment_type_fields, so changing one never affects the other.
   */
  @NonNull
  public final LinearLayout lPaymentFields;

  @NonNull
  public final LinearLayout lPaymentMethod;

  @NonNull
  public final LinearLayout lPaymentTypeFields;

  @NonNull
  public final LinearLayout lPaymentTypes;

  @NonNull
  public final LinearLayout lPhone;

  @NonNull
  public final LinearLayout lPromo;

  @NonNull
  public final LinearLayout lReferralCode;

  @NonNull
  public final LinearLayout lReview;

  @NonNull
  public final LinearLayout lRewardRedemption;

  @NonNull
  public final LinearLayout lSavePaymentMethod;

  @NonNull
  public final LinearLayout lShippingRates;

  @NonNull
  public final LinearLayout lSlots;

  @NonNull
  public final LinearLayout lState;

  @NonNull
  public final LinearLayout lTaxExempt;

  @NonNull
  public final LinearLayout lTotal;

  @NonNull
  public final LinearLayout lZipcode;

  @NonNull
  public final TextView labelDeliveryAreas;

  @NonNull
  public final TextView labelTaxExempt;

  /**
   * Bound from R.id.month. month and year are looked up far apart in bind, because lookups follow
   * the alphabetical order of the field names, not the order on screen.
   */
  @NonNull
  public final TextView month;

  @NonNull
  public final TextView orderConditions;

  @NonNull
  public final TextView orderDetails;

  /**
   * TextView, not an EditText. editOrderNotes is the ImageView bound beside it and lOrderNotes its
   * container, each from its own id.
   */
  @NonNull
  public final TextView orderNotes;

  /**
   * LinearLayout from R.id.order_warnings, a different container from warnings (R.id.warnings).
   * bind requires both, so neither can be dropped from the layout alone.
   */
  @NonNull
  public final LinearLayout orderWarnings;

  @NonNull
  public final TextView paymentCheckout;

  @NonNull
  public final TextView paymentIntro;

  /**
   * paymentMessage, paymentMethod, paymentIntro, paymentSummary and paymentCheckout are all plain
   * TextViews, each from its own payment_* id. The LinearLayout lPaymentMethod is a separate
   * container field.
   */
  @NonNull
  public final TextView paymentMessage;

  @NonNull
  public final TextView paymentMethod;

  @NonNull
  public final TextView paymentSummary;

  /**
   * phLabel and phText are plain TextViews from R.id.ph_label and R.id.ph_text. They are separate
   * from phone and phoneCountryCode.
   */
  @NonNull
  public final TextView phLabel;

  @NonNull
  public final TextView phText;

  @NonNull
  public final EditText phone;

  @NonNull
  public final TextView phoneCountryCode;

  /**
   * EditText from R.id.promo_code. btnApplyPromotion, lPromo and the promotion views are separate
   * fields, so reading the code and reacting to the button are wired up by the binding's user.
   */
  @NonNull
  public final EditText promoCode;

  @NonNull
  public final LinearLayout promotion;

  /**
   * ProgressBar from R.id.promotionProgress, an id already written in camel case in the layout, so
   * the field name equals the id exactly.
   */
  @NonNull
  public final ProgressBar promotionProgress;

  @NonNull
  public final MaterialTextView promotionText;

  /**
   * None of the four RadioGroups here (fulfillment types, payment types, shipments rates, slot
   * selection) gets buttons or a listener from bind. Their options are those the layout declares
   * plus any that callers add later.
   */
  @NonNull
  public final RadioGroup radioFulfillmentTypes;

  @NonNull
  public final RadioGroup radioPaymentTypes;

  @NonNull
  public final RadioGroup radioShipmentsRates;

  @NonNull
  public final RadioGroup radioSlotSelection;

  /**
   * EditText from R.id.referral_code, inside lReferralCode and used alongside btnApplyReferral.
   * All three are bound independently.
   */
  @NonNull
  public final EditText referralCode;

  /**
   * MaterialCardView, not a number. Its text sits in remainingBalanceTxt, a MaterialTextView bound
   * right after it.
   */
  @NonNull
  public final MaterialCardView remainingBalance;

  @NonNull
  public final MaterialTextView remainingBalanceTxt;

  /**
   * bind only finds the RecyclerView and sets no adapter or layout manager. The holder of the
   * binding must set both before it can show any items.
   */
  @NonNull
  public final RecyclerView rewardsRecyclerView;

  /**
   * Public alias of the root. bind casts the same rootView argument for this field and for
   * rootView_, so rootView == getRoot() holds for every instance.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * android.widget.Switch, as is switchSavePayment. Both keep the checked state the layout gives
   * them until code changes it, since bind reads and sets nothing on them.
   */
  @NonNull
  public final Switch safePlace;

  @NonNull
  public final LinearLayout selectSlotLayout;

  /**
   * MaterialCardView from R.id.selected_address_book. The selectedLbl TextViews that follow are
   * bound as separate fields and are not reached through this card.
   */
  @NonNull
  public final MaterialCardView selectedAddressBook;

  @NonNull
  public final TextView selectedLblAddress1;

  @NonNull
  public final TextView selectedLblAddress2;

  @NonNull
  public final TextView selectedLblCity;

  @NonNull
  public final TextView selectedLblPhone;

  @NonNull
  public final TextView selectedLblState;

  @NonNull
  public final TextView selectedLblZipcode;

  /**
   * TextView from R.id.shipping_rates_error. It is held apart from radioShipmentsRates and
   * lShippingRates, so code can set its text without looking it up inside the container.
   */
  @NonNull
  public final TextView shippingRatesError;

  @NonNull
  public final TextView slotSelectionInstructions;

  /**
   * slots and slotsLbl are AppCompatTextViews and slotsBtn is an AppCompatButton. The views
   * inflated under these ids must be those classes or subclasses, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView slots;

  @NonNull
  public final AppCompatButton slotsBtn;

  @NonNull
  public final AppCompatTextView slotsLbl;

  @NonNull
  public final EditText state;

  @NonNull
  public final TextView stateLabel;

  /**
   * The step-prefixed TextViews (stepInformation, stepOne, stepPayment, stepReviewOrder,
   * stepShipmentsRatesNumber, stepSummary) are bound independently, so the layout must keep all
   * six ids.
   */
  @NonNull
  public final TextView stepInformation;

  @NonNull
  public final TextView stepOne;

  @NonNull
  public final TextView stepPayment;

  @NonNull
  public final TextView stepReviewOrder;

  @NonNull
  public final TextView stepShipmentsRatesNumber;

  @NonNull
  public final TextView stepSummary;

  /**
   * store is the LinearLayout with R.id.store. storeName is a plain TextView, while
   * storeNameMobileShopper, storeAddress, storeAddress1, storeCity, storeState and storeZip are
   * MaterialTextViews, so a class change in the XML affects only the field it touches.
   */
  @NonNull
  public final LinearLayout store;

  @NonNull
  public final MaterialTextView storeAddress;

  @NonNull
  public final MaterialTextView storeAddress1;

  @NonNull
  public final MaterialTextView storeCity;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final MaterialTextView storeNameMobileShopper;

  @NonNull
  public final MaterialTextView storeState;

  @NonNull
  public final MaterialTextView storeZip;

  /**
   * Switch from R.id.switch_save_payment, with container lSavePaymentMethod. As with safePlace, it
   * must be an android.widget.Switch or a subclass for the cast in bind to pass.
   */
  @NonNull
  public final Switch switchSavePayment;

  @NonNull
  public final TextView taxExemptId;

  /**
   * taxItemization is a LinearLayout, while taxExemptId and taxesNotIncluded are TextViews. All
   * three come from distinct ids, even though their names share a stem.
   */
  @NonNull
  public final LinearLayout taxItemization;

  @NonNull
  public final TextView taxesNotIncluded;

  @NonNull
  public final TextView textDeliveryAreas;

  /**
   * The textView fields carry ids named by number. bind checks them in character order, so
   * textView101 and textView102 come before textView11, and textView9 comes last of the group.
   */
  @NonNull
  public final TextView textView101;

  @NonNull
  public final TextView textView102;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView147;

  @NonNull
  public final TextView textView149;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView247;

  @NonNull
  public final TextView textView249;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView29;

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
  public final TextView textView4;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView textView48;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final TextView textView9;

  /**
   * TextView from the camel-case id R.id.titleDropOffLocation. It is a different view from
   * dropOffLocation, which comes from R.id.drop_off_location.
   */
  @NonNull
  public final TextView titleDropOffLocation;

  @NonNull
  public final TextView txtRemainingBalance;

  @NonNull
  public final LinearLayout warnings;

  /**
   * Bound from R.id.year, the second-to-last name in lookup order. A layout without it fails only
   * after nearly every other lookup has run.
   */
  @NonNull
  public final TextView year;

  /**
   * EditText from R.id.zipcode, with zipcodeLabel, zipcodeRequired and container lZipcode. These
   * are separate from ccZipcode and billingPostalCode.
   */
  @NonNull
  public final EditText zipcode;

  @NonNull
  public final TextView zipcodeLabel;

  /**
   * Last field, and the last id bind checks. A layout that has every other view but lacks
   * R.id.zipcode_required still gets no binding, only the exception.
   */
  @NonNull
  public final TextView zipcodeRequired;

  /**
   * Stores each argument in the field of the same name and does nothing else. Many neighbouring
   * parameters share the type TextView, EditText or LinearLayout, so swapping two arguments in the
   * call inside bind would still compile and silently attach fields to the wrong views. The
   * argument list there must keep this parameter order.
   */
  private ContentCheckoutBinding(@NonNull ScrollView rootView_,
      @NonNull EditText acculynkCardNumber, @NonNull ImageView addInstructions,
      @NonNull EditText address1, @NonNull TextView address1Label, @NonNull EditText address2,
      @NonNull TextView address2Label, @NonNull MaterialButton addressBook,
      @NonNull TextView addressWarningMessageTextview, @NonNull EditText amount,
      @NonNull TextView amountRemainingBalance, @NonNull TextView authorizedAmount,
      @NonNull TextView baggingType, @NonNull LinearLayout banner,
      @NonNull EditText billingAddress1, @NonNull TextView billingAddress1Label,
      @NonNull TextView billingAddress1Required, @NonNull EditText billingAddress2,
      @NonNull TextView billingAddress2Label, @NonNull TextView billingAddress2Required,
      @NonNull TextView billingAddressIntro, @NonNull EditText billingCardholderFirstName,
      @NonNull TextView billingCardholderFirstNameLabel,
      @NonNull TextView billingCardholderFirstNameRequired,
      @NonNull EditText billingCardholderLastName,
      @NonNull TextView billingCardholderLastNameLabel,
      @NonNull TextView billingCardholderLastNameRequired, @NonNull EditText billingCardholderName,
      @NonNull TextView billingCardholderNameLabel,
      @NonNull TextView billingCardholderNameRequired, @NonNull EditText billingCity,
      @NonNull TextView billingCityLabel, @NonNull TextView billingCityRequired,
      @NonNull TextView billingCountryLabel, @NonNull TextView billingCountryRequired,
      @NonNull EditText billingFirstName, @NonNull EditText billingLastName,
      @NonNull EditText billingPhone, @NonNull TextView billingPhoneLabel,
      @NonNull TextView billingPhoneRequired, @NonNull EditText billingPostalCode,
      @NonNull TextView billingPostalCodeLabel, @NonNull TextView billingPostalCodeRequired,
      @NonNull EditText billingState, @NonNull TextView billingStateLabel,
      @NonNull TextView billingStateRequired, @NonNull Button btnApplyPayment,
      @NonNull Button btnApplyPromotion, @NonNull Button btnApplyReferral,
      @NonNull Button btnContinue, @NonNull Button btnPlaceOrder, @NonNull Button btnViewBalance,
      @NonNull Button btnViewBalanceGiftCard, @NonNull EditText cardHolderName,
      @NonNull EditText cardNumber, @NonNull ImageView cardscannerbtnpay, @NonNull EditText ccZipcode,
      @NonNull EditText city, @NonNull TextView cityLabel, @NonNull EditText country,
      @NonNull TextView countryLabel, @NonNull TextView countryType, @NonNull EditText cvv,
      @NonNull TextView disclaimer, @NonNull TextView dropOffLocation,
      @NonNull ImageView editOrderNotes, @NonNull ImageView editRewardRedemption,
      @NonNull ImageView editTaxExempt, @NonNull EditText email, @NonNull TextView emailRequired,
      @NonNull TextView estimatedTotal, @NonNull TextView estimatedTotalLabel,
      @NonNull TextView fulfillmentDirections, @NonNull EditText fullName,
      @NonNull BuyWithGooglepayButtonBinding googlePayPaymentButton,
      @NonNull TextView instructions, @NonNull TextView itemTotal, @NonNull LinearLayout lAcculynk,
      @NonNull LinearLayout lAddress, @NonNull LinearLayout lAddress1,
      @NonNull LinearLayout lAddress2, @NonNull LinearLayout lAmount,
      @NonNull LinearLayout lAppliedPromotions, @NonNull LinearLayout lAuthorized,
      @NonNull RelativeLayout lAuthorizedAmount, @NonNull LinearLayout lAuthorizedPayments,
      @NonNull LinearLayout lBaggingTypes, @NonNull LinearLayout lBillingAddress,
      @NonNull LinearLayout lBillingAddress1, @NonNull LinearLayout lBillingAddress2,
      @NonNull LinearLayout lBillingCardholderFirstName,
      @NonNull LinearLayout lBillingCardholderLastName,
      @NonNull LinearLayout lBillingCardholderName, @NonNull LinearLayout lBillingCity,
      @NonNull LinearLayout lBillingCountry, @NonNull LinearLayout lBillingFirstName,
      @NonNull LinearLayout lBillingLastName, @NonNull LinearLayout lBillingPhone,
      @NonNull LinearLayout lBillingPostalCode, @NonNull LinearLayout lBillingState,
      @NonNull LinearLayout lCard, @NonNull LinearLayout lCardholderName,
      @NonNull LinearLayout lCcZipcode, @NonNull LinearLayout lCity, @NonNull LinearLayout lCountry,
      @NonNull LinearLayout lDiscount, @NonNull LinearLayout lEmail, @NonNull LinearLayout lFee,
      @NonNull LinearLayout lFulfillmentType, @NonNull LinearLayout lFullName,
      @NonNull LinearLayout lGiftCardBalance, @NonNull LinearLayout lGratuity,
      @NonNull LinearLayout lInformation, @NonNull LinearLayout lInstructions,
      @NonNull LinearLayout lLocation, @NonNull RelativeLayout lOrderConditions,
      @NonNull LinearLayout lOrderNotes, @NonNull LinearLayout lOtherAttributes,
      @NonNull LinearLayout lPayment, @NonNull LinearLayout lPaymentFields,
      @NonNull LinearLayout lPaymentMethod, @NonNull LinearLayout lPaymentTypeFields,
      @NonNull LinearLayout lPaymentTypes, @NonNull LinearLayout lPhone, @NonNull LinearLayout lPromo,
      @NonNull LinearLayout lReferralCode, @NonNull LinearLayout lReview,
      @NonNull LinearLayout lRewardRedemption, @NonNull LinearLayout lSavePaymentMethod,
      @NonNull LinearLayout lShippingRates, @NonNull LinearLayout lSlots,
      @NonNull LinearLayout lState, @NonNull LinearLayout lTaxExempt,
      @NonNull LinearLayout lTotal, @NonNull LinearLayout lZipcode,
      @NonNull TextView labelDeliveryAreas, @NonNull TextView labelTaxExempt,
      @NonNull TextView month, @NonNull TextView orderConditions, @NonNull TextView orderDetails,
      @NonNull TextView orderNotes, @NonNull LinearLayout orderWarnings,
      @NonNull TextView paymentCheckout, @NonNull TextView paymentIntro,
      @NonNull TextView paymentMessage, @NonNull TextView paymentMethod,
      @NonNull TextView paymentSummary, @NonNull TextView phLabel, @NonNull TextView phText,
      @NonNull EditText phone, @NonNull TextView phoneCountryCode, @NonNull EditText promoCode,
      @NonNull LinearLayout promotion, @NonNull ProgressBar promotionProgress,
      @NonNull MaterialTextView promotionText, @NonNull RadioGroup radioFulfillmentTypes,
      @NonNull RadioGroup radioPaymentTypes, @NonNull RadioGroup radioShipmentsRates,
      @NonNull RadioGroup radioSlotSelection, @NonNull EditText referralCode,
      @NonNull MaterialCardView remainingBalance, @NonNull MaterialTextView remainingBalanceTxt,
      @NonNull RecyclerView rewardsRecyclerView, @NonNull ScrollView rootView,
      @NonNull Switch safePlace, @NonNull LinearLayout selectSlotLayout,
      @NonNull MaterialCardView selectedAddressBook, @NonNull TextView selectedLblAddress1,
      @NonNull TextView selectedLblAddress2, @NonNull TextView selectedLblCity,
      @NonNull TextView selectedLblPhone, @NonNull TextView selectedLblState,
      @NonNull TextView selectedLblZipcode, @NonNull TextView shippingRatesError,
      @NonNull TextView slotSelectionInstructions, @NonNull AppCompatTextView slots,
      @NonNull AppCompatButton slotsBtn, @NonNull AppCompatTextView slotsLbl,
      @NonNull EditText state, @NonNull TextView stateLabel, @NonNull TextView stepInformation,
      @NonNull TextView stepOne, @NonNull TextView stepPayment, @NonNull TextView stepReviewOrder,
      @NonNull TextView stepShipmentsRatesNumber, @NonNull TextView stepSummary,
      @NonNull LinearLayout store, @NonNull MaterialTextView storeAddress,
      @NonNull MaterialTextView storeAddress1, @NonNull MaterialTextView storeCity,
      @NonNull TextView storeName, @NonNull MaterialTextView storeNameMobileShopper,
      @NonNull MaterialTextView storeState, @NonNull MaterialTextView storeZip,
      @NonNull Switch switchSavePayment, @NonNull TextView taxExemptId,
      @NonNull LinearLayout taxItemization, @NonNull TextView taxesNotIncluded,
      @NonNull TextView textDeliveryAreas, @NonNull TextView textView101,
      @NonNull TextView textView102, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView147,
      @NonNull TextView textView149, @NonNull TextView textView15, @NonNull TextView textView17,
      @NonNull TextView textView20, @NonNull TextView textView22, @NonNull TextView textView247,
      @NonNull TextView textView249, @NonNull TextView textView27, @NonNull TextView textView29,
      @NonNull TextView textView31, @NonNull TextView textView32, @NonNull TextView textView33,
      @NonNull TextView textView34, @NonNull TextView textView35, @NonNull TextView textView36,
      @NonNull TextView textView37, @NonNull TextView textView38, @NonNull TextView textView39,
      @NonNull TextView textView4, @NonNull TextView textView40, @NonNull TextView textView41,
      @NonNull TextView textView47, @NonNull TextView textView48, @NonNull TextView textView49,
      @NonNull TextView textView50, @NonNull TextView textView51, @NonNull TextView textView9,
      @NonNull TextView titleDropOffLocation, @NonNull TextView txtRemainingBalance,
      @NonNull LinearLayout warnings, @NonNull TextView year, @NonNull EditText zipcode,
      @NonNull TextView zipcodeLabel, @NonNull TextView zipcodeRequired) {
    // rootView_ and rootView, assigned further down, receive the same object from bind. getRoot
    // returns rootView_, while callers can also read the public rootView field.
    this.rootView_ = rootView_;
    this.acculynkCardNumber = acculynkCardNumber;
    this.addInstructions = addInstructions;
    this.address1 = address1;
    this.address1Label = address1Label;
    this.address2 = address2;
    this.address2Label = address2Label;
    this.addressBook = addressBook;
    this.addressWarningMessageTextview = addressWarningMessageTextview;
    this.amount = amount;
    this.amountRemainingBalance = amountRemainingBalance;
    this.authorizedAmount = authorizedAmount;
    this.baggingType = baggingType;
    this.banner = banner;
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
    this.btnApplyPayment = btnApplyPayment;
    this.btnApplyPromotion = btnApplyPromotion;
    this.btnApplyReferral = btnApplyReferral;
    this.btnContinue = btnContinue;
    this.btnPlaceOrder = btnPlaceOrder;
    this.btnViewBalance = btnViewBalance;
    this.btnViewBalanceGiftCard = btnViewBalanceGiftCard;
    this.cardHolderName = cardHolderName;
    this.cardNumber = cardNumber;
    this.cardscannerbtnpay = cardscannerbtnpay;
    this.ccZipcode = ccZipcode;
    this.city = city;
    this.cityLabel = cityLabel;
    this.country = country;
    this.countryLabel = countryLabel;
    this.countryType = countryType;
    this.cvv = cvv;
    this.disclaimer = disclaimer;
    this.dropOffLocation = dropOffLocation;
    this.editOrderNotes = editOrderNotes;
    this.editRewardRedemption = editRewardRedemption;
    this.editTaxExempt = editTaxExempt;
    this.email = email;
    this.emailRequired = emailRequired;
    this.estimatedTotal = estimatedTotal;
    this.estimatedTotalLabel = estimatedTotalLabel;
    this.fulfillmentDirections = fulfillmentDirections;
    this.fullName = fullName;
    // Stores the nested binding built in bind, so the button's view is reached through that
    // binding's members rather than through a View field here.
    this.googlePayPaymentButton = googlePayPaymentButton;
    this.instructions = instructions;
    this.itemTotal = itemTotal;
    this.lAcculynk = lAcculynk;
    this.lAddress = lAddress;
    this.lAddress1 = lAddress1;
    this.lAddress2 = lAddress2;
    this.lAmount = lAmount;
    this.lAppliedPromotions = lAppliedPromotions;
    this.lAuthorized = lAuthorized;
    this.lAuthorizedAmount = lAuthorizedAmount;
    this.lAuthorizedPayments = lAuthorizedPayments;
    this.lBaggingTypes = lBaggingTypes;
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
    this.lCcZipcode = lCcZipcode;
    this.lCity = lCity;
    this.lCountry = lCountry;
    this.lDiscount = lDiscount;
    this.lEmail = lEmail;
    this.lFee = lFee;
    this.lFulfillmentType = lFulfillmentType;
    this.lFullName = lFullName;
    this.lGiftCardBalance = lGiftCardBalance;
    this.lGratuity = lGratuity;
    this.lInformation = lInformation;
    this.lInstructions = lInstructions;
    this.lLocation = lLocation;
    this.lOrderConditions = lOrderConditions;
    this.lOrderNotes = lOrderNotes;
    this.lOtherAttributes = lOtherAttributes;
    this.lPayment = lPayment;
    this.lPaymentFields = lPaymentFields;
    this.lPaymentMethod = lPaymentMethod;
    this.lPaymentTypeFields = lPaymentTypeFields;
    this.lPaymentTypes = lPaymentTypes;
    this.lPhone = lPhone;
    this.lPromo = lPromo;
    this.lReferralCode = lReferralCode;
    this.lReview = lReview;
    this.lRewardRedemption = lRewardRedemption;
    this.lSavePaymentMethod = lSavePaymentMethod;
    this.lShippingRates = lShippingRates;
    this.lSlots = lSlots;
    this.lState = lState;
    this.lTaxExempt = lTaxExempt;
    this.lTotal = lTotal;
    this.lZipcode = lZipcode;
    this.labelDeliveryAreas = labelDeliveryAreas;
    this.labelTaxExempt = labelTaxExempt;
    this.month = month;
    this.orderConditions = orderConditions;
    this.orderDetails = orderDetails;
    this.orderNotes = orderNotes;
    this.orderWarnings = orderWarnings;
    this.paymentCheckout = paymentCheckout;
    this.paymentIntro = paymentIntro;
    this.paymentMessage = paymentMessage;
    this.paymentMethod = paymentMethod;
    this.paymentSummary = paymentSummary;
    this.phLabel = phLabel;
    this.phText = phText;
    this.phone = phone;
    this.phoneCountryCode = phoneCountryCode;
    this.promoCode = promoCode;
    this.promotion = promotion;
    this.promotionProgress = promotionProgress;
    this.promotionText = promotionText;
    this.radioFulfillmentTypes = radioFulfillmentTypes;
    this.radioPaymentTypes = radioPaymentTypes;
    this.radioShipmentsRates = radioShipmentsRates;
    this.radioSlotSelection = radioSlotSelection;
    this.referralCode = referralCode;
    this.remainingBalance = remainingBalance;
    this.remainingBalanceTxt = remainingBalanceTxt;
    this.rewardsRecyclerView = rewardsRecyclerView;
    // Same ScrollView as rootView_ at the top of this constructor, passed from bind as rootView1.
    this.rootView = rootView;
    this.safePlace = safePlace;
    this.selectSlotLayout = selectSlotLayout;
    this.selectedAddressBook = selectedAddressBook;
    this.selectedLblAddress1 = selectedLblAddress1;
    this.selectedLblAddress2 = selectedLblAddress2;
    this.selectedLblCity = selectedLblCity;
    this.selectedLblPhone = selectedLblPhone;
    this.selectedLblState = selectedLblState;
    this.selectedLblZipcode = selectedLblZipcode;
    this.shippingRatesError = shippingRatesError;
    this.slotSelectionInstructions = slotSelectionInstructions;
    this.slots = slots;
    this.slotsBtn = slotsBtn;
    this.slotsLbl = slotsLbl;
    this.state = state;
    this.stateLabel = stateLabel;
    this.stepInformation = stepInformation;
    this.stepOne = stepOne;
    this.stepPayment = stepPayment;
    this.stepReviewOrder = stepReviewOrder;
    this.stepShipmentsRatesNumber = stepShipmentsRatesNumber;
    this.stepSummary = stepSummary;
    this.store = store;
    this.storeAddress = storeAddress;
    this.storeAddress1 = storeAddress1;
    this.storeCity = storeCity;
    this.storeName = storeName;
    this.storeNameMobileShopper = storeNameMobileShopper;
    this.storeState = storeState;
    this.storeZip = storeZip;
    this.switchSavePayment = switchSavePayment;
    this.taxExemptId = taxExemptId;
    this.taxItemization = taxItemization;
    this.taxesNotIncluded = taxesNotIncluded;
    this.textDeliveryAreas = textDeliveryAreas;
    this.textView101 = textView101;
    this.textView102 = textView102;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView147 = textView147;
    this.textView149 = textView149;
    this.textView15 = textView15;
    this.textView17 = textView17;
    this.textView20 = textView20;
    this.textView22 = textView22;
    this.textView247 = textView247;
    this.textView249 = textView249;
    this.textView27 = textView27;
    this.textView29 = textView29;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.textView36 = textView36;
    this.textView37 = textView37;
    this.textView38 = textView38;
    this.textView39 = textView39;
    this.textView4 = textView4;
    this.textView40 = textView40;
    this.textView41 = textView41;
    this.textView47 = textView47;
    this.textView48 = textView48;
    this.textView49 = textView49;
    this.textView50 = textView50;
    this.textView51 = textView51;
    this.textView9 = textView9;
    this.titleDropOffLocation = titleDropOffLocation;
    this.txtRemainingBalance = txtRemainingBalance;
    this.warnings = warnings;
    this.year = year;
    this.zipcode = zipcode;
    this.zipcodeLabel = zipcodeLabel;
    this.zipcodeRequired = zipcodeRequired;
  }

  /**
   * Returns the root stored at construction, the ScrollView given to bind. inflate leaves it
   * detached unless attachToParent was true, and in that case the caller must add it to a parent
   * or window itself.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView_;
  }

  /**
   * Delegates with no parent and attachToParent false, so the root gets no LayoutParams from a
   * parent and is never attached. For example, inflate(i) runs
   * i.inflate(R.layout.content_checkout, null, false) and then bind on the result.
   */
  @NonNull
  public static ContentCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.content_checkout and binds it. attachToParent true needs a non-null parent,
   * because parent.addView is then called on it. With attachToParent false, a parent may still be
   * passed just to supply layout parameters.
   */
  @NonNull
  public static ContentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, so the view is added only by the explicit addView below,
    // before bind runs. A non-null parent still lets the inflater build LayoutParams for the root
    // from its XML layout attributes.
    View root = inflater.inflate(R.layout.content_checkout, parent, false);
    if (attachToParent) {
      // The add happens before bind, so if bind then throws for a missing id, the root is already
      // a child of parent.
      parent.addView(root);
    }
    // bind works the same on an attached or a detached root, since it only searches the root's
    // descendants by id.
    return bind(root);
  }

  /**
   * rootView must be the ScrollView root of R.layout.content_checkout or of an equal hierarchy.
   * Any other root class fails a cast partway through with ClassCastException, and any absent id
   * ends in NullPointerException. Lookups run in ASCII order of the field names, uppercase before
   * lowercase, and stop at the first failure, so one call reports only one missing id.
   */
  @NonNull
  public static ContentCheckoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    // break missingId leaves this block and continues at the getResourceName call after it, with
    // id still set to the failing lookup. The only other way out of the block is the return at its
    // end.
    missingId: {
      // Worked example: for a layout without acculynk_card_number, id keeps
      // R.id.acculynk_card_number, the null check breaks out, and the message becomes "Missing
      // required view with ID: " followed by the package-qualified name ending in
      // :id/acculynk_card_number.
      id = R.id.acculynk_card_number;
      // findChildViewById searches rootView's descendants. Its generic result is cast to EditText
      // on assignment, so a view of another class with this id throws ClassCastException here
      // instead of yielding null.
      EditText acculynkCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (acculynkCardNumber == null) {
        break missingId;
      }

      id = R.id.add_instructions;
      ImageView addInstructions = ViewBindings.findChildViewById(rootView, id);
      if (addInstructions == null) {
        break missingId;
      }

      id = R.id.address1;
      EditText address1 = ViewBindings.findChildViewById(rootView, id);
      if (address1 == null) {
        break missingId;
      }

      id = R.id.address1_label;
      TextView address1Label = ViewBindings.findChildViewById(rootView, id);
      if (address1Label == null) {
        break missingId;
      }

      id = R.id.address2;
      EditText address2 = ViewBindings.findChildViewById(rootView, id);
      if (address2 == null) {
        break missingId;
      }

      id = R.id.address2_label;
      TextView address2Label = ViewBindings.findChildViewById(rootView, id);
      if (address2Label == null) {
        break missingId;
      }

      // The view inflated for R.id.address_book must be a MaterialButton or a subclass, or this
      // assignment throws ClassCastException before the null check runs.
      id = R.id.address_book;
      MaterialButton addressBook = ViewBindings.findChildViewById(rootView, id);
      if (addressBook == null) {
        break missingId;
      }

      id = R.id.address_warning_message_textview;
      TextView addressWarningMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (addressWarningMessageTextview == null) {
        break missingId;
      }

      id = R.id.amount;
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_remaining_balance;
      TextView amountRemainingBalance = ViewBindings.findChildViewById(rootView, id);
      if (amountRemainingBalance == null) {
        break missingId;
      }

      id = R.id.authorized_amount;
      TextView authorizedAmount = ViewBindings.findChildViewById(rootView, id);
      if (authorizedAmount == null) {
        break missingId;
      }

      id = R.id.bagging_type;
      TextView baggingType = ViewBindings.findChildViewById(rootView, id);
      if (baggingType == null) {
        break missingId;
      }

      id = R.id.banner;
      LinearLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The id is spelled billing_address_1, with an underscore before the digit, while the field
      // is billingAddress1. A search of the layout for billingAddress1 will not find it.
      id = R.id.billing_address_1;
      EditText billingAddress1 = ViewBindings.findChildViewById(rootView, id);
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

      // First of the Button lookups. Each Button-typed local accepts any Button subclass the
      // layout inflates, including MaterialButton and AppCompatButton.
      id = R.id.btn_apply_payment;
      Button btnApplyPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyPayment == null) {
        break missingId;
      }

      id = R.id.btn_apply_promotion;
      Button btnApplyPromotion = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyPromotion == null) {
        break missingId;
      }

      id = R.id.btn_apply_referral;
      Button btnApplyReferral = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyReferral == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_place_order;
      Button btnPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaceOrder == null) {
        break missingId;
      }

      id = R.id.btn_view_balance;
      Button btnViewBalance = ViewBindings.findChildViewById(rootView, id);
      if (btnViewBalance == null) {
        break missingId;
      }

      id = R.id.btn_view_balance_gift_card;
      Button btnViewBalanceGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (btnViewBalanceGiftCard == null) {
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

      // The id and the field share the same all-lowercase spelling, so no camel-case change
      // applies here.
      id = R.id.cardscannerbtnpay;
      ImageView cardscannerbtnpay = ViewBindings.findChildViewById(rootView, id);
      if (cardscannerbtnpay == null) {
        break missingId;
      }

      id = R.id.cc_zipcode;
      EditText ccZipcode = ViewBindings.findChildViewById(rootView, id);
      if (ccZipcode == null) {
        break missingId;
      }

      id = R.id.city;
      EditText city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.city_label;
      TextView cityLabel = ViewBindings.findChildViewById(rootView, id);
      if (cityLabel == null) {
        break missingId;
      }

      id = R.id.country;
      EditText country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.country_label;
      TextView countryLabel = ViewBindings.findChildViewById(rootView, id);
      if (countryLabel == null) {
        break missingId;
      }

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

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.drop_off_location;
      TextView dropOffLocation = ViewBindings.findChildViewById(rootView, id);
      if (dropOffLocation == null) {
        break missingId;
      }

      id = R.id.edit_order_notes;
      ImageView editOrderNotes = ViewBindings.findChildViewById(rootView, id);
      if (editOrderNotes == null) {
        break missingId;
      }

      id = R.id.edit_reward_redemption;
      ImageView editRewardRedemption = ViewBindings.findChildViewById(rootView, id);
      if (editRewardRedemption == null) {
        break missingId;
      }

      id = R.id.edit_tax_exempt;
      ImageView editTaxExempt = ViewBindings.findChildViewById(rootView, id);
      if (editTaxExempt == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_required;
      TextView emailRequired = ViewBindings.findChildViewById(rootView, id);
      if (emailRequired == null) {
        break missingId;
      }

      id = R.id.estimated_total;
      TextView estimatedTotal = ViewBindings.findChildViewById(rootView, id);
      if (estimatedTotal == null) {
        break missingId;
      }

      id = R.id.estimated_total_label;
      TextView estimatedTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (estimatedTotalLabel == null) {
        break missingId;
      }

      id = R.id.fulfillment_directions;
      TextView fulfillmentDirections = ViewBindings.findChildViewById(rootView, id);
      if (fulfillmentDirections == null) {
        break missingId;
      }

      id = R.id.full_name;
      EditText fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      // Found as a plain View, because the field holds a nested binding rather than a typed view.
      // The null check still applies, so an absent view fails like any other id.
      id = R.id.google_pay_payment_button;
      View googlePayPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (googlePayPaymentButton == null) {
        break missingId;
      }
      // Runs only after the null check, so BuyWithGooglepayButtonBinding.bind never receives null
      // here. If it throws, the exception passes straight out of this method and skips the
      // missing-id message below.
      BuyWithGooglepayButtonBinding binding_googlePayPaymentButton = BuyWithGooglepayButtonBinding.bind(googlePayPaymentButton);

      id = R.id.instructions;
      TextView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.item_total;
      TextView itemTotal = ViewBindings.findChildViewById(rootView, id);
      if (itemTotal == null) {
        break missingId;
      }

      id = R.id.l_acculynk;
      LinearLayout lAcculynk = ViewBindings.findChildViewById(rootView, id);
      if (lAcculynk == null) {
        break missingId;
      }

      id = R.id.l_address;
      LinearLayout lAddress = ViewBindings.findChildViewById(rootView, id);
      if (lAddress == null) {
        break missingId;
      }

      id = R.id.l_address1;
      LinearLayout lAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (lAddress1 == null) {
        break missingId;
      }

      id = R.id.l_address2;
      LinearLayout lAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (lAddress2 == null) {
        break missingId;
      }

      id = R.id.l_amount;
      LinearLayout lAmount = ViewBindings.findChildViewById(rootView, id);
      if (lAmount == null) {
        break missingId;
      }

      id = R.id.l_applied_promotions;
      LinearLayout lAppliedPromotions = ViewBindings.findChildViewById(rootView, id);
      if (lAppliedPromotions == null) {
        break missingId;
      }

      id = R.id.l_authorized;
      LinearLayout lAuthorized = ViewBindings.findChildViewById(rootView, id);
      if (lAuthorized == null) {
        break missingId;
      }

      // Cast to RelativeLayout, unlike the LinearLayout containers around it. A LinearLayout under
      // R.id.l_authorized_amount throws ClassCastException at this line.
      id = R.id.l_authorized_amount;
      RelativeLayout lAuthorizedAmount = ViewBindings.findChildViewById(rootView, id);
      if (lAuthorizedAmount == null) {
        break missingId;
      }

      id = R.id.l_authorized_payments;
      LinearLayout lAuthorizedPayments = ViewBindings.findChildViewById(rootView, id);
      if (lAuthorizedPayments == null) {
        break missingId;
      }

      id = R.id.l_bagging_types;
      LinearLayout lBaggingTypes = ViewBindings.findChildViewById(rootView, id);
      if (lBaggingTypes == null) {
        break missingId;
      }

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

      id = R.id.l_cc_zipcode;
      LinearLayout lCcZipcode = ViewBindings.findChildViewById(rootView, id);
      if (lCcZipcode == null) {
        break missingId;
      }

      id = R.id.l_city;
      LinearLayout lCity = ViewBindings.findChildViewById(rootView, id);
      if (lCity == null) {
        break missingId;
      }

      id = R.id.l_country;
      LinearLayout lCountry = ViewBindings.findChildViewById(rootView, id);
      if (lCountry == null) {
        break missingId;
      }

      id = R.id.l_discount;
      LinearLayout lDiscount = ViewBindings.findChildViewById(rootView, id);
      if (lDiscount == null) {
        break missingId;
      }

      id = R.id.l_email;
      LinearLayout lEmail = ViewBindings.findChildViewById(rootView, id);
      if (lEmail == null) {
        break missingId;
      }

      id = R.id.l_fee;
      LinearLayout lFee = ViewBindings.findChildViewById(rootView, id);
      if (lFee == null) {
        break missingId;
      }

      id = R.id.l_fulfillment_type;
      LinearLayout lFulfillmentType = ViewBindings.findChildViewById(rootView, id);
      if (lFulfillmentType == null) {
        break missingId;
      }

      id = R.id.l_full_name;
      LinearLayout lFullName = ViewBindings.findChildViewById(rootView, id);
      if (lFullName == null) {
        break missingId;
      }

      id = R.id.l_gift_card_balance;
      LinearLayout lGiftCardBalance = ViewBindings.findChildViewById(rootView, id);
      if (lGiftCardBalance == null) {
        break missingId;
      }

      id = R.id.l_gratuity;
      LinearLayout lGratuity = ViewBindings.findChildViewById(rootView, id);
      if (lGratuity == null) {
        break missingId;
      }

      id = R.id.l_information;
      LinearLayout lInformation = ViewBindings.findChildViewById(rootView, id);
      if (lInformation == null) {
        break missingId;
      }

      id = R.id.l_instructions;
      LinearLayout lInstructions = ViewBindings.findChildViewById(rootView, id);
      if (lInstructions == null) {
        break missingId;
      }

      id = R.id.l_location;
      LinearLayout lLocation = ViewBindings.findChildViewById(rootView, id);
      if (lLocation == null) {
        break missingId;
      }

      // Second RelativeLayout lookup. As with l_authorized_amount, changing the container class in
      // the XML also requires changing this local and the matching field type.
      id = R.id.l_order_conditions;
      RelativeLayout lOrderConditions = ViewBindings.findChildViewById(rootView, id);
      if (lOrderConditions == null) {
        break missingId;
      }

      id = R.id.l_order_notes;
      LinearLayout lOrderNotes = ViewBindings.findChildViewById(rootView, id);
      if (lOrderNotes == null) {
        break missingId;
      }

      id = R.id.l_other_attributes;
      LinearLayout lOtherAttributes = ViewBindings.findChildViewById(rootView, id);
      if (lOtherAttributes == null) {
        break missingId;
      }

      id = R.id.l_payment;
      LinearLayout lPayment = ViewBindings.findChildViewById(rootView, id);
      if (lPayment == null) {
        break missingId;
      }

      id = R.id.l_payment_fields;
      LinearLayout lPaymentFields = ViewBindings.findChildViewById(rootView, id);
      if (lPaymentFields == null) {
        break missingId;
      }

      id = R.id.l_payment_method;
      LinearLayout lPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (lPaymentMethod == null) {
        break missingId;
      }

      id = R.id.l_payment_type_fields;
      LinearLayout lPaymentTypeFields = ViewBindings.findChildViewById(rootView, id);
      if (lPaymentTypeFields == null) {
        break missingId;
      }

      id = R.id.l_payment_types;
      LinearLayout lPaymentTypes = ViewBindings.findChildViewById(rootView, id);
      if (lPaymentTypes == null) {
        break missingId;
      }

      id = R.id.l_phone;
      LinearLayout lPhone = ViewBindings.findChildViewById(rootView, id);
      if (lPhone == null) {
        break missingId;
      }

      id = R.id.l_promo;
      LinearLayout lPromo = ViewBindings.findChildViewById(rootView, id);
      if (lPromo == null) {
        break missingId;
      }

      id = R.id.l_referral_code;
      LinearLayout lReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (lReferralCode == null) {
        break missingId;
      }

      id = R.id.l_review;
      LinearLayout lReview = ViewBindings.findChildViewById(rootView, id);
      if (lReview == null) {
        break missingId;
      }

      id = R.id.l_reward_redemption;
      LinearLayout lRewardRedemption = ViewBindings.findChildViewById(rootView, id);
      if (lRewardRedemption == null) {
        break missingId;
      }

      id = R.id.l_save_payment_method;
      LinearLayout lSavePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (lSavePaymentMethod == null) {
        break missingId;
      }

      id = R.id.l_shipping_rates;
      LinearLayout lShippingRates = ViewBindings.findChildViewById(rootView, id);
      if (lShippingRates == null) {
        break missingId;
      }

      id = R.id.l_slots;
      LinearLayout lSlots = ViewBindings.findChildViewById(rootView, id);
      if (lSlots == null) {
        break missingId;
      }

      id = R.id.l_state;
      LinearLayout lState = ViewBindings.findChildViewById(rootView, id);
      if (lState == null) {
        break missingId;
      }

      id = R.id.l_tax_exempt;
      LinearLayout lTaxExempt = ViewBindings.findChildViewById(rootView, id);
      if (lTaxExempt == null) {
        break missingId;
      }

      id = R.id.l_total;
      LinearLayout lTotal = ViewBindings.findChildViewById(rootView, id);
      if (lTotal == null) {
        break missingId;
      }

      id = R.id.l_zipcode;
      LinearLayout lZipcode = ViewBindings.findChildViewById(rootView, id);
      if (lZipcode == null) {
        break missingId;
      }

      // label_delivery_areas comes after every l_ id because lookups follow field names, and
      // lZipcode sorts before labelDeliveryAreas since uppercase Z precedes lowercase a.
      id = R.id.label_delivery_areas;
      TextView labelDeliveryAreas = ViewBindings.findChildViewById(rootView, id);
      if (labelDeliveryAreas == null) {
        break missingId;
      }

      id = R.id.label_tax_exempt;
      TextView labelTaxExempt = ViewBindings.findChildViewById(rootView, id);
      if (labelTaxExempt == null) {
        break missingId;
      }

      // month and year are cast to TextView, so an EditText or any other TextView subclass under
      // these ids would also pass, since the cast only needs TextView.
      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.order_conditions;
      TextView orderConditions = ViewBindings.findChildViewById(rootView, id);
      if (orderConditions == null) {
        break missingId;
      }

      id = R.id.order_details;
      TextView orderDetails = ViewBindings.findChildViewById(rootView, id);
      if (orderDetails == null) {
        break missingId;
      }

      id = R.id.order_notes;
      TextView orderNotes = ViewBindings.findChildViewById(rootView, id);
      if (orderNotes == null) {
        break missingId;
      }

      id = R.id.order_warnings;
      LinearLayout orderWarnings = ViewBindings.findChildViewById(rootView, id);
      if (orderWarnings == null) {
        break missingId;
      }

      id = R.id.payment_checkout;
      TextView paymentCheckout = ViewBindings.findChildViewById(rootView, id);
      if (paymentCheckout == null) {
        break missingId;
      }

      id = R.id.payment_intro;
      TextView paymentIntro = ViewBindings.findChildViewById(rootView, id);
      if (paymentIntro == null) {
        break missingId;
      }

      id = R.id.payment_message;
      TextView paymentMessage = ViewBindings.findChildViewById(rootView, id);
      if (paymentMessage == null) {
        break missingId;
      }

      id = R.id.payment_method;
      TextView paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.payment_summary;
      TextView paymentSummary = ViewBindings.findChildViewById(rootView, id);
      if (paymentSummary == null) {
        break missingId;
      }

      id = R.id.ph_label;
      TextView phLabel = ViewBindings.findChildViewById(rootView, id);
      if (phLabel == null) {
        break missingId;
      }

      id = R.id.ph_text;
      TextView phText = ViewBindings.findChildViewById(rootView, id);
      if (phText == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_country_code;
      TextView phoneCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (phoneCountryCode == null) {
        break missingId;
      }

      id = R.id.promo_code;
      EditText promoCode = ViewBindings.findChildViewById(rootView, id);
      if (promoCode == null) {
        break missingId;
      }

      // promotion, promotionProgress and promotionText are looked up in this order because a name
      // sorts before any longer name that starts with it.
      id = R.id.promotion;
      LinearLayout promotion = ViewBindings.findChildViewById(rootView, id);
      if (promotion == null) {
        break missingId;
      }

      // This id is written in camel case in the layout, so R.id.promotionProgress matches the
      // field name exactly.
      id = R.id.promotionProgress;
      ProgressBar promotionProgress = ViewBindings.findChildViewById(rootView, id);
      if (promotionProgress == null) {
        break missingId;
      }

      id = R.id.promotionText;
      MaterialTextView promotionText = ViewBindings.findChildViewById(rootView, id);
      if (promotionText == null) {
        break missingId;
      }

      // RadioGroup casts. Only the group views are checked here, so the layout may hold any number
      // of buttons inside each group, including none.
      id = R.id.radio_fulfillment_types;
      RadioGroup radioFulfillmentTypes = ViewBindings.findChildViewById(rootView, id);
      if (radioFulfillmentTypes == null) {
        break missingId;
      }

      id = R.id.radio_payment_types;
      RadioGroup radioPaymentTypes = ViewBindings.findChildViewById(rootView, id);
      if (radioPaymentTypes == null) {
        break missingId;
      }

      id = R.id.radio_shipments_rates;
      RadioGroup radioShipmentsRates = ViewBindings.findChildViewById(rootView, id);
      if (radioShipmentsRates == null) {
        break missingId;
      }

      id = R.id.radio_slot_selection;
      RadioGroup radioSlotSelection = ViewBindings.findChildViewById(rootView, id);
      if (radioSlotSelection == null) {
        break missingId;
      }

      id = R.id.referral_code;
      EditText referralCode = ViewBindings.findChildViewById(rootView, id);
      if (referralCode == null) {
        break missingId;
      }

      id = R.id.remaining_balance;
      MaterialCardView remainingBalance = ViewBindings.findChildViewById(rootView, id);
      if (remainingBalance == null) {
        break missingId;
      }

      id = R.id.remaining_balance_txt;
      MaterialTextView remainingBalanceTxt = ViewBindings.findChildViewById(rootView, id);
      if (remainingBalanceTxt == null) {
        break missingId;
      }

      // Cast to androidx RecyclerView. A view of another class under R.id.rewards_recycler_view
      // fails the cast before the null check.
      id = R.id.rewards_recycler_view;
      RecyclerView rewardsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rewardsRecyclerView == null) {
        break missingId;
      }

      // The root cast sits here because rootView1 feeds the rootView field, which sorts between
      // rewardsRecyclerView and safePlace. A root that is not a ScrollView throws
      // ClassCastException at this point, after every lookup above has succeeded, and no
      // missing-id message is produced.
      ScrollView rootView1 = (ScrollView) rootView;

      // The class here is android.widget.Switch, so a SwitchCompat or SwitchMaterial under this id
      // would not pass the cast, since neither extends Switch.
      id = R.id.safe_place;
      Switch safePlace = ViewBindings.findChildViewById(rootView, id);
      if (safePlace == null) {
        break missingId;
      }

      // A camel-case id like promotionProgress. It sorts before selectedAddressBook because
      // uppercase S precedes lowercase e.
      id = R.id.selectSlotLayout;
      LinearLayout selectSlotLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectSlotLayout == null) {
        break missingId;
      }

      id = R.id.selected_address_book;
      MaterialCardView selectedAddressBook = ViewBindings.findChildViewById(rootView, id);
      if (selectedAddressBook == null) {
        break missingId;
      }

      id = R.id.selected_lbl_address_1;
      TextView selectedLblAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (selectedLblAddress1 == null) {
        break missingId;
      }

      id = R.id.selected_lbl_address_2;
      TextView selectedLblAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (selectedLblAddress2 == null) {
        break missingId;
      }

      id = R.id.selected_lbl_city;
      TextView selectedLblCity = ViewBindings.findChildViewById(rootView, id);
      if (selectedLblCity == null) {
        break missingId;
      }

      id = R.id.selected_lbl_phone;
      TextView selectedLblPhone = ViewBindings.findChildViewById(rootView, id);
      if (selectedLblPhone == null) {
        break missingId;
      }

      id = R.id.selected_lbl_state;
      TextView selectedLblState = ViewBindings.findChildViewById(rootView, id);
      if (selectedLblState == null) {
        break missingId;
      }

      id = R.id.selected_lbl_zipcode;
      TextView selectedLblZipcode = ViewBindings.findChildViewById(rootView, id);
      if (selectedLblZipcode == null) {
        break missingId;
      }

      id = R.id.shipping_rates_error;
      TextView shippingRatesError = ViewBindings.findChildViewById(rootView, id);
      if (shippingRatesError == null) {
        break missingId;
      }

      id = R.id.slot_selection_instructions;
      TextView slotSelectionInstructions = ViewBindings.findChildViewById(rootView, id);
      if (slotSelectionInstructions == null) {
        break missingId;
      }

      // AppCompatTextView cast. A MaterialTextView under R.id.slots would pass, as it extends
      // AppCompatTextView, but a view outside that hierarchy would not.
      id = R.id.slots;
      AppCompatTextView slots = ViewBindings.findChildViewById(rootView, id);
      if (slots == null) {
        break missingId;
      }

      // AppCompatButton cast for R.id.slotsBtn. slots sorts before slotsBtn because a name comes
      // before any longer name that starts with it.
      id = R.id.slotsBtn;
      AppCompatButton slotsBtn = ViewBindings.findChildViewById(rootView, id);
      if (slotsBtn == null) {
        break missingId;
      }

      id = R.id.slotsLbl;
      AppCompatTextView slotsLbl = ViewBindings.findChildViewById(rootView, id);
      if (slotsLbl == null) {
        break missingId;
      }

      id = R.id.state;
      EditText state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.state_label;
      TextView stateLabel = ViewBindings.findChildViewById(rootView, id);
      if (stateLabel == null) {
        break missingId;
      }

      id = R.id.step_information;
      TextView stepInformation = ViewBindings.findChildViewById(rootView, id);
      if (stepInformation == null) {
        break missingId;
      }

      id = R.id.step_one;
      TextView stepOne = ViewBindings.findChildViewById(rootView, id);
      if (stepOne == null) {
        break missingId;
      }

      id = R.id.step_payment;
      TextView stepPayment = ViewBindings.findChildViewById(rootView, id);
      if (stepPayment == null) {
        break missingId;
      }

      id = R.id.step_review_order;
      TextView stepReviewOrder = ViewBindings.findChildViewById(rootView, id);
      if (stepReviewOrder == null) {
        break missingId;
      }

      id = R.id.step_shipments_rates_number;
      TextView stepShipmentsRatesNumber = ViewBindings.findChildViewById(rootView, id);
      if (stepShipmentsRatesNumber == null) {
        break missingId;
      }

      id = R.id.step_summary;
      TextView stepSummary = ViewBindings.findChildViewById(rootView, id);
      if (stepSummary == null) {
        break missingId;
      }

      id = R.id.store;
      LinearLayout store = ViewBindings.findChildViewById(rootView, id);
      if (store == null) {
        break missingId;
      }

      id = R.id.store_address;
      MaterialTextView storeAddress = ViewBindings.findChildViewById(rootView, id);
      if (storeAddress == null) {
        break missingId;
      }

      id = R.id.store_address_1;
      MaterialTextView storeAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (storeAddress1 == null) {
        break missingId;
      }

      id = R.id.store_city;
      MaterialTextView storeCity = ViewBindings.findChildViewById(rootView, id);
      if (storeCity == null) {
        break missingId;
      }

      // Cast to plain TextView, while the neighbouring store views are cast to MaterialTextView. A
      // MaterialTextView under this id would pass too, but a plain TextView under a
      // MaterialTextView-typed id would not.
      id = R.id.store_name;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      // The id mixes snake and camel case, store_name_mobileShopper, and the field name converts
      // only the underscores.
      id = R.id.store_name_mobileShopper;
      MaterialTextView storeNameMobileShopper = ViewBindings.findChildViewById(rootView, id);
      if (storeNameMobileShopper == null) {
        break missingId;
      }

      id = R.id.store_state;
      MaterialTextView storeState = ViewBindings.findChildViewById(rootView, id);
      if (storeState == null) {
        break missingId;
      }

      id = R.id.store_zip;
      MaterialTextView storeZip = ViewBindings.findChildViewById(rootView, id);
      if (storeZip == null) {
        break missingId;
      }

      id = R.id.switch_save_payment;
      Switch switchSavePayment = ViewBindings.findChildViewById(rootView, id);
      if (switchSavePayment == null) {
        break missingId;
      }

      id = R.id.tax_exempt_id;
      TextView taxExemptId = ViewBindings.findChildViewById(rootView, id);
      if (taxExemptId == null) {
        break missingId;
      }

      id = R.id.tax_itemization;
      LinearLayout taxItemization = ViewBindings.findChildViewById(rootView, id);
      if (taxItemization == null) {
        break missingId;
      }

      id = R.id.taxes_not_included;
      TextView taxesNotIncluded = ViewBindings.findChildViewById(rootView, id);
      if (taxesNotIncluded == null) {
        break missingId;
      }

      id = R.id.text_delivery_areas;
      TextView textDeliveryAreas = ViewBindings.findChildViewById(rootView, id);
      if (textDeliveryAreas == null) {
        break missingId;
      }

      // Start of the textView lookups. Names compare character by character, so textView101
      // precedes textView11, because the third digit compared is '0' against nothing shorter only
      // after '1' matched.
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

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView147;
      TextView textView147 = ViewBindings.findChildViewById(rootView, id);
      if (textView147 == null) {
        break missingId;
      }

      id = R.id.textView149;
      TextView textView149 = ViewBindings.findChildViewById(rootView, id);
      if (textView149 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView247;
      TextView textView247 = ViewBindings.findChildViewById(rootView, id);
      if (textView247 == null) {
        break missingId;
      }

      id = R.id.textView249;
      TextView textView249 = ViewBindings.findChildViewById(rootView, id);
      if (textView249 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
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

      // textView4 is checked between textView39 and textView40, because lookups compare names
      // character by character, not by numeric value.
      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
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

      id = R.id.textView48;
      TextView textView48 = ViewBindings.findChildViewById(rootView, id);
      if (textView48 == null) {
        break missingId;
      }

      id = R.id.textView49;
      TextView textView49 = ViewBindings.findChildViewById(rootView, id);
      if (textView49 == null) {
        break missingId;
      }

      id = R.id.textView50;
      TextView textView50 = ViewBindings.findChildViewById(rootView, id);
      if (textView50 == null) {
        break missingId;
      }

      id = R.id.textView51;
      TextView textView51 = ViewBindings.findChildViewById(rootView, id);
      if (textView51 == null) {
        break missingId;
      }

      // Last of the textView lookups for the same reason: 9 is the largest first digit among them.
      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // A camel-case id, distinct from drop_off_location. It sorts after textView9 because "ti"
      // follows "te".
      id = R.id.titleDropOffLocation;
      TextView titleDropOffLocation = ViewBindings.findChildViewById(rootView, id);
      if (titleDropOffLocation == null) {
        break missingId;
      }

      id = R.id.txt_remaining_balance;
      TextView txtRemainingBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainingBalance == null) {
        break missingId;
      }

      id = R.id.warnings;
      LinearLayout warnings = ViewBindings.findChildViewById(rootView, id);
      if (warnings == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      id = R.id.zipcode;
      EditText zipcode = ViewBindings.findChildViewById(rootView, id);
      if (zipcode == null) {
        break missingId;
      }

      id = R.id.zipcode_label;
      TextView zipcodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (zipcodeLabel == null) {
        break missingId;
      }

      // Last lookup. Passing it means every lookup and cast has succeeded, and the return below
      // only assigns fields, so it cannot fail for a missing view.
      id = R.id.zipcode_required;
      TextView zipcodeRequired = ViewBindings.findChildViewById(rootView, id);
      if (zipcodeRequired == null) {
        break missingId;
      }

      // Passes (ScrollView) rootView for rootView_ and rootView1 for rootView, which are the same
      // object, and binding_googlePayPaymentButton in the slot of the googlePayPaymentButton
      // field. The arguments must stay in the constructor's parameter order.
      return new ContentCheckoutBinding((ScrollView) rootView, acculynkCardNumber, addInstructions,
          address1, address1Label, address2, address2Label, addressBook, addressWarningMessageTextview,
          amount, amountRemainingBalance, authorizedAmount, baggingType, banner, billingAddress1,
          billingAddress1Label, billingAddress1Required, billingAddress2, billingAddress2Label,
          billingAddress2Required, billingAddressIntro, billingCardholderFirstName,
          billingCardholderFirstNameLabel, billingCardholderFirstNameRequired,
          billingCardholderLastName, billingCardholderLastNameLabel,
          billingCardholderLastNameRequired, billingCardholderName, billingCardholderNameLabel,
          billingCardholderNameRequired, billingCity, billingCityLabel, billingCityRequired,
          billingCountryLabel, billingCountryRequired, billingFirstName, billingLastName, billingPhone,
          billingPhoneLabel, billingPhoneRequired, billingPostalCode, billingPostalCodeLabel,
          billingPostalCodeRequired, billingState, billingStateLabel, billingStateRequired,
          btnApplyPayment, btnApplyPromotion, btnApplyReferral, btnContinue, btnPlaceOrder,
          btnViewBalance, btnViewBalanceGiftCard, cardHolderName, cardNumber, cardscannerbtnpay,
          ccZipcode, city, cityLabel, country, countryLabel, countryType, cvv, disclaimer,
          dropOffLocation, editOrderNotes, editRewardRedemption, editTaxExempt, email, emailRequired,
          estimatedTotal, estimatedTotalLabel, fulfillmentDirections, fullName, binding_googlePayPaymentButton,
          instructions, itemTotal, lAcculynk, lAddress, lAddress1, lAddress2, lAmount,
          lAppliedPromotions, lAuthorized, lAuthorizedAmount, lAuthorizedPayments, lBaggingTypes,
          lBillingAddress, lBillingAddress1, lBillingAddress2, lBillingCardholderFirstName,
          lBillingCardholderLastName, lBillingCardholderName, lBillingCity, lBillingCountry,
          lBillingFirstName, lBillingLastName, lBillingPhone, lBillingPostalCode, lBillingState,
          lCard, lCardholderName, lCcZipcode, lCity, lCountry, lDiscount, lEmail, lFee,
          lFulfillmentType, lFullName, lGiftCardBalance, lGratuity, lInformation, lInstructions,
          lLocation, lOrderConditions, lOrderNotes, lOtherAttributes, lPayment, lPaymentFields,
          lPaymentMethod, lPaymentTypeFields, lPaymentTypes, lPhone, lPromo, lReferralCode, lReview,
          lRewardRedemption, lSavePaymentMethod, lShippingRates, lSlots, lState, lTaxExempt, lTotal,
          lZipcode, labelDeliveryAreas, labelTaxExempt, month, orderConditions, orderDetails,
          orderNotes, orderWarnings, paymentCheckout, paymentIntro, paymentMessage, paymentMethod,
          paymentSummary, phLabel, phText, phone, phoneCountryCode, promoCode, promotion,
          promotionProgress, promotionText, radioFulfillmentTypes, radioPaymentTypes,
          radioShipmentsRates, radioSlotSelection, referralCode, remainingBalance, remainingBalanceTxt,
          rewardsRecyclerView, rootView1, safePlace, selectSlotLayout, selectedAddressBook,
          selectedLblAddress1, selectedLblAddress2, selectedLblCity, selectedLblPhone, selectedLblState,
          selectedLblZipcode, shippingRatesError, slotSelectionInstructions, slots, slotsBtn, slotsLbl,
          state, stateLabel, stepInformation, stepOne, stepPayment, stepReviewOrder,
          stepShipmentsRatesNumber, stepSummary, store, storeAddress, storeAddress1, storeCity,
          storeName, storeNameMobileShopper, storeState, storeZip, switchSavePayment, taxExemptId,
          taxItemization, taxesNotIncluded, textDeliveryAreas, textView101, textView102, textView11,
          textView12, textView13, textView14, textView147, textView149, textView15, textView17,
          textView20, textView22, textView247, textView249, textView27, textView29, textView31,
          textView32, textView33, textView34, textView35, textView36, textView37, textView38,
          textView39, textView4, textView40, textView41, textView47, textView48, textView49,
          textView50, textView51, textView9, titleDropOffLocation, txtRemainingBalance, warnings, year,
          zipcode, zipcodeLabel, zipcodeRequired);
    }
    // Reached only through break missingId, with id holding the last id assigned, which belongs to
    // the lookup that returned null. getResourceName gives the package-qualified form, such as a
    // name ending in :id/zipcode_required when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so bind and both inflate overloads never hand back a
    // partly filled binding. With inflate(inflater, parent, true), the root has already been added
    // to parent when this fires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
