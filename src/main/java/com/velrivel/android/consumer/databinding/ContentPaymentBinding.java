/*
 * Turns the content_payment layout into one object that holds a typed reference to each view this
 * class names, so callers use fields instead of repeated id lookups. Callers start at either
 * inflate overload, which builds the view tree and hands its root to bind. bind can also be called
 * directly on a tree that was inflated elsewhere. bind searches the root for each id in a fixed
 * order. It then either passes every view it found to the private constructor or, at the first id
 * it cannot find, throws a NullPointerException naming that id. An instance never changes once
 * built: every field is final and set once, so a new view tree needs a new bind call.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class ContentPaymentBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout there, and the object getRoot returns. When the
   * layout was inflated without attaching, this is the view a caller must add to a parent or
   * window itself. Every other field points to a view found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and is never null once bind has returned, because bind throws
   * before construction if any lookup fails. The declared type is the API a caller gets without
   * casting; here, getText() on an EditText. Holding this object keeps every referenced view
   * reachable, so it should not be kept longer than the view tree it came from.
   */
  @NonNull
  public final EditText acculynkCardNumber;

  @NonNull
  public final EditText amount;

  /**
   * A TextView field accepts any subclass in the layout, including EditText and Button, since both
   * extend TextView. The reverse does not hold: an EditText field whose id sits on a plain
   * TextView makes bind fail with ClassCastException.
   */
  @NonNull
  public final TextView amountRemainingBalance;

  @NonNull
  public final TextView authorizedAmount;

  /**
   * Most billing entries come in threes: an EditText, a TextView whose name ends in Label and a
   * TextView whose name ends in Required, each under its own id. bind needs all three ids.
   * Removing billing_address_1_required from the layout, for example, makes bind throw for the
   * whole screen unless its field, parameter and lookup are removed with it.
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

  @NonNull
  public final EditText billingCountry;

  @NonNull
  public final TextView billingCountryLabel;

  @NonNull
  public final TextView billingCountryRequired;

  /**
   * billingFirstName and billingLastName break the three-part pattern: neither has Label or
   * Required fields, unlike the billingCardholderFirstName and billingCardholderLastName entries
   * above. Each still has a matching l-prefixed LinearLayout field further down.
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
   * These five fields need a Button, or a subclass of it, at their ids. Click listeners are not
   * set here; this class only looks views up and stores them.
   */
  @NonNull
  public final Button btnAddPayment;

  @NonNull
  public final Button btnApplyPayment;

  @NonNull
  public final Button btnApplyPromotion;

  @NonNull
  public final Button btnApplyReferral;

  @NonNull
  public final Button btnViewBalance;

  @NonNull
  public final EditText cardHolderName;

  @NonNull
  public final EditText cardNumber;

  /**
   * The field name matches R.id.cardscannerbtnpay exactly, as every field here matches its id, so
   * renaming the id means renaming the field, its parameter, its lookup and every caller together.
   * As an ImageView field it also accepts an ImageButton in the layout, because ImageButton
   * extends ImageView.
   */
  @NonNull
  public final ImageView cardscannerbtnpay;

  @NonNull
  public final EditText ccZipcode;

  @NonNull
  public final EditText cvv;

  @NonNull
  public final TextView disclaimer;

  /**
   * editGratuity and editTaxExempt are typed ImageView, not Button. Any tap handling therefore
   * goes through View.setOnClickListener, which every view has.
   */
  @NonNull
  public final ImageView editGratuity;

  @NonNull
  public final ImageView editTaxExempt;

  @NonNull
  public final TextView estimatedTotal;

  @NonNull
  public final TextView estimatedTotalLabel;

  /**
   * These four gift card EditTexts are separate from cardNumber and cardHolderName above. Code
   * that reads card input has to use the set that matches the payment type in use.
   */
  @NonNull
  public final EditText giftCardCardHolderName;

  @NonNull
  public final EditText giftCardCardNumber;

  @NonNull
  public final EditText giftCardEan;

  @NonNull
  public final EditText giftCardScv;

  @NonNull
  public final TextView gratuity;

  @NonNull
  public final TextView gratuityLabel;

  @NonNull
  public final TextView itemTotal;

  /**
   * The fields from here to lTotal share the l prefix. Each holds a LinearLayout, except
   * lAuthorizedAmount and lSavePaymentMethod, which hold RelativeLayout. Changing either of those
   * two to a LinearLayout in the layout makes bind throw ClassCastException until the field type
   * here changes to match. Setting visibility on any of these layouts applies to all of its
   * children.
   */
  @NonNull
  public final LinearLayout lAcculynk;

  @NonNull
  public final LinearLayout lAmount;

  @NonNull
  public final LinearLayout lAppliedPromotions;

  @NonNull
  public final LinearLayout lAuthorized;

  @NonNull
  public final RelativeLayout lAuthorizedAmount;

  @NonNull
  public final LinearLayout lAuthorizedPayments;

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
  public final LinearLayout lCcZipcode;

  @NonNull
  public final LinearLayout lDiscount;

  @NonNull
  public final LinearLayout lFee;

  @NonNull
  public final LinearLayout lGiftCard;

  @NonNull
  public final LinearLayout lGiftCardEan;

  @NonNull
  public final LinearLayout lGiftCardScv;

  @NonNull
  public final LinearLayout lGratuity;

  @NonNull
  public final LinearLayout lPaymentFields;

  @NonNull
  public final LinearLayout lPaymentMethod;

  @NonNull
  public final LinearLayout lPaymentTypeFields;

  @NonNull
  public final LinearLayout lPaymentTypes;

  @NonNull
  public final LinearLayout lPromo;

  @NonNull
  public final LinearLayout lReferralCode;

  @NonNull
  public final RelativeLayout lSavePaymentMethod;

  @NonNull
  public final LinearLayout lTaxExempt;

  @NonNull
  public final LinearLayout lTotal;

  @NonNull
  public final TextView labelTaxExempt;

  /**
   * month and year are plain TextView fields, so callers change them with setText and read them
   * with getText, like any other label here.
   */
  @NonNull
  public final TextView month;

  @NonNull
  public final TextView paymentCheckout;

  @NonNull
  public final TextView paymentIntro;

  @NonNull
  public final TextView paymentMessage;

  @NonNull
  public final TextView paymentMethod;

  @NonNull
  public final TextView paymentSummary;

  @NonNull
  public final TextView phLabel;

  @NonNull
  public final TextView phText;

  @NonNull
  public final EditText promoCode;

  /**
   * The RadioButtons inside this group have no fields of their own here. The checked one is read
   * through getCheckedRadioButtonId, which returns -1 when none is checked.
   */
  @NonNull
  public final RadioGroup radioPaymentTypes;

  @NonNull
  public final EditText referralCode;

  @NonNull
  public final TextView remainingBalance;

  @NonNull
  public final TextView stepPayment;

  @NonNull
  public final TextView stepSummary;

  /**
   * This is android.widget.Switch. SwitchCompat and SwitchMaterial do not extend it, so using
   * either of them in the layout makes bind fail with ClassCastException unless this type changes
   * too.
   */
  @NonNull
  public final Switch switchSavePayment;

  @NonNull
  public final TextView taxExemptId;

  /**
   * taxItemization holds a LinearLayout but has no l prefix. Names follow the ids, not the types,
   * so the prefix does not reliably mark which fields are layouts.
   */
  @NonNull
  public final LinearLayout taxItemization;

  @NonNull
  public final TextView taxesNotIncluded;

  /**
   * The numbered TextView fields mirror ids of the same names. Nothing in this class ties a number
   * to any particular text, so check the layout to see which view each one is before changing it.
   */
  @NonNull
  public final TextView textView101;

  @NonNull
  public final TextView textView102;

  @NonNull
  public final TextView textView147;

  @NonNull
  public final TextView textView149;

  @NonNull
  public final TextView textView201;

  @NonNull
  public final TextView textView202;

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
  public final TextView textView40;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final TextView textView51;

  /**
   * Fields, constructor parameters and lookups all follow the same order, sorted by id text. That
   * is why textView101 comes before textView27: the character 1 sorts before 2. It also puts
   * label_tax_exempt after l_total, because the underscore sorts before a.
   */
  @NonNull
  public final TextView year;

  /**
   * The constructor is private, so the only way to get an instance is bind, which inflate also
   * calls. Arguments are matched by position, and there are long runs of parameters with the same
   * type. Two swapped TextView arguments in bind's call would still compile and would attach a
   * field to the wrong view, so keep the call, this parameter list and the field list in the same
   * order.
   */
  private ContentPaymentBinding(@NonNull LinearLayout rootView, @NonNull EditText acculynkCardNumber,
      @NonNull EditText amount, @NonNull TextView amountRemainingBalance,
      @NonNull TextView authorizedAmount, @NonNull EditText billingAddress1,
      @NonNull TextView billingAddress1Label, @NonNull TextView billingAddress1Required,
      @NonNull EditText billingAddress2, @NonNull TextView billingAddress2Label,
      @NonNull TextView billingAddress2Required, @NonNull TextView billingAddressIntro,
      @NonNull EditText billingCardholderFirstName,
      @NonNull TextView billingCardholderFirstNameLabel,
      @NonNull TextView billingCardholderFirstNameRequired,
      @NonNull EditText billingCardholderLastName,
      @NonNull TextView billingCardholderLastNameLabel,
      @NonNull TextView billingCardholderLastNameRequired,
      @NonNull EditText billingCardholderName, @NonNull TextView billingCardholderNameLabel,
      @NonNull TextView billingCardholderNameRequired, @NonNull EditText billingCity,
      @NonNull TextView billingCityLabel, @NonNull TextView billingCityRequired,
      @NonNull EditText billingCountry, @NonNull TextView billingCountryLabel,
      @NonNull TextView billingCountryRequired, @NonNull EditText billingFirstName,
      @NonNull EditText billingLastName, @NonNull EditText billingPhone,
      @NonNull TextView billingPhoneLabel, @NonNull TextView billingPhoneRequired,
      @NonNull EditText billingPostalCode, @NonNull TextView billingPostalCodeLabel,
      @NonNull TextView billingPostalCodeRequired, @NonNull EditText billingState,
      @NonNull TextView billingStateLabel, @NonNull TextView billingStateRequired,
      @NonNull Button btnAddPayment, @NonNull Button btnApplyPayment,
      @NonNull Button btnApplyPromotion, @NonNull Button btnApplyReferral,
      @NonNull Button btnViewBalance, @NonNull EditText cardHolderName, @NonNull EditText cardNumber,
      @NonNull ImageView cardscannerbtnpay, @NonNull EditText ccZipcode, @NonNull EditText cvv,
      @NonNull TextView disclaimer, @NonNull ImageView editGratuity,
      @NonNull ImageView editTaxExempt, @NonNull TextView estimatedTotal,
      @NonNull TextView estimatedTotalLabel, @NonNull EditText giftCardCardHolderName,
      @NonNull EditText giftCardCardNumber, @NonNull EditText giftCardEan,
      @NonNull EditText giftCardScv, @NonNull TextView gratuity, @NonNull TextView gratuityLabel,
      @NonNull TextView itemTotal, @NonNull LinearLayout lAcculynk, @NonNull LinearLayout lAmount,
      @NonNull LinearLayout lAppliedPromotions, @NonNull LinearLayout lAuthorized,
      @NonNull RelativeLayout lAuthorizedAmount, @NonNull LinearLayout lAuthorizedPayments,
      @NonNull LinearLayout lBillingAddress, @NonNull LinearLayout lBillingAddress1,
      @NonNull LinearLayout lBillingAddress2, @NonNull LinearLayout lBillingCardholderFirstName,
      @NonNull LinearLayout lBillingCardholderLastName,
      @NonNull LinearLayout lBillingCardholderName, @NonNull LinearLayout lBillingCity,
      @NonNull LinearLayout lBillingCountry, @NonNull LinearLayout lBillingFirstName,
      @NonNull LinearLayout lBillingLastName, @NonNull LinearLayout lBillingPhone,
      @NonNull LinearLayout lBillingPostalCode, @NonNull LinearLayout lBillingState,
      @NonNull LinearLayout lCard, @NonNull LinearLayout lCardholderName,
      @NonNull LinearLayout lCcZipcode, @NonNull LinearLayout lDiscount, @NonNull LinearLayout lFee,
      @NonNull LinearLayout lGiftCard, @NonNull LinearLayout lGiftCardEan,
      @NonNull LinearLayout lGiftCardScv, @NonNull LinearLayout lGratuity,
      @NonNull LinearLayout lPaymentFields, @NonNull LinearLayout lPaymentMethod,
      @NonNull LinearLayout lPaymentTypeFields, @NonNull LinearLayout lPaymentTypes,
      @NonNull LinearLayout lPromo, @NonNull LinearLayout lReferralCode,
      @NonNull RelativeLayout lSavePaymentMethod, @NonNull LinearLayout lTaxExempt,
      @NonNull LinearLayout lTotal, @NonNull TextView labelTaxExempt, @NonNull TextView month,
      @NonNull TextView paymentCheckout, @NonNull TextView paymentIntro,
      @NonNull TextView paymentMessage, @NonNull TextView paymentMethod,
      @NonNull TextView paymentSummary, @NonNull TextView phLabel, @NonNull TextView phText,
      @NonNull EditText promoCode, @NonNull RadioGroup radioPaymentTypes,
      @NonNull EditText referralCode, @NonNull TextView remainingBalance,
      @NonNull TextView stepPayment, @NonNull TextView stepSummary,
      @NonNull Switch switchSavePayment, @NonNull TextView taxExemptId,
      @NonNull LinearLayout taxItemization, @NonNull TextView taxesNotIncluded,
      @NonNull TextView textView101, @NonNull TextView textView102, @NonNull TextView textView147,
      @NonNull TextView textView149, @NonNull TextView textView201, @NonNull TextView textView202,
      @NonNull TextView textView247, @NonNull TextView textView249, @NonNull TextView textView27,
      @NonNull TextView textView29, @NonNull TextView textView31, @NonNull TextView textView32,
      @NonNull TextView textView33, @NonNull TextView textView34, @NonNull TextView textView35,
      @NonNull TextView textView36, @NonNull TextView textView37, @NonNull TextView textView38,
      @NonNull TextView textView39, @NonNull TextView textView40, @NonNull TextView textView41,
      @NonNull TextView textView47, @NonNull TextView textView49, @NonNull TextView textView50,
      @NonNull TextView textView51, @NonNull TextView year) {
    // Each line stores a reference; no view is created or changed here. There are no null checks
    // because bind has already rejected every missing view before calling.
    this.rootView = rootView;
    this.acculynkCardNumber = acculynkCardNumber;
    this.amount = amount;
    this.amountRemainingBalance = amountRemainingBalance;
    this.authorizedAmount = authorizedAmount;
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
    this.billingCountry = billingCountry;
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
    this.btnAddPayment = btnAddPayment;
    this.btnApplyPayment = btnApplyPayment;
    this.btnApplyPromotion = btnApplyPromotion;
    this.btnApplyReferral = btnApplyReferral;
    this.btnViewBalance = btnViewBalance;
    this.cardHolderName = cardHolderName;
    this.cardNumber = cardNumber;
    this.cardscannerbtnpay = cardscannerbtnpay;
    this.ccZipcode = ccZipcode;
    this.cvv = cvv;
    this.disclaimer = disclaimer;
    this.editGratuity = editGratuity;
    this.editTaxExempt = editTaxExempt;
    this.estimatedTotal = estimatedTotal;
    this.estimatedTotalLabel = estimatedTotalLabel;
    this.giftCardCardHolderName = giftCardCardHolderName;
    this.giftCardCardNumber = giftCardCardNumber;
    this.giftCardEan = giftCardEan;
    this.giftCardScv = giftCardScv;
    this.gratuity = gratuity;
    this.gratuityLabel = gratuityLabel;
    this.itemTotal = itemTotal;
    this.lAcculynk = lAcculynk;
    this.lAmount = lAmount;
    this.lAppliedPromotions = lAppliedPromotions;
    this.lAuthorized = lAuthorized;
    this.lAuthorizedAmount = lAuthorizedAmount;
    this.lAuthorizedPayments = lAuthorizedPayments;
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
    this.lDiscount = lDiscount;
    this.lFee = lFee;
    this.lGiftCard = lGiftCard;
    this.lGiftCardEan = lGiftCardEan;
    this.lGiftCardScv = lGiftCardScv;
    this.lGratuity = lGratuity;
    this.lPaymentFields = lPaymentFields;
    this.lPaymentMethod = lPaymentMethod;
    this.lPaymentTypeFields = lPaymentTypeFields;
    this.lPaymentTypes = lPaymentTypes;
    this.lPromo = lPromo;
    this.lReferralCode = lReferralCode;
    this.lSavePaymentMethod = lSavePaymentMethod;
    this.lTaxExempt = lTaxExempt;
    this.lTotal = lTotal;
    this.labelTaxExempt = labelTaxExempt;
    this.month = month;
    this.paymentCheckout = paymentCheckout;
    this.paymentIntro = paymentIntro;
    this.paymentMessage = paymentMessage;
    this.paymentMethod = paymentMethod;
    this.paymentSummary = paymentSummary;
    this.phLabel = phLabel;
    this.phText = phText;
    this.promoCode = promoCode;
    this.radioPaymentTypes = radioPaymentTypes;
    this.referralCode = referralCode;
    this.remainingBalance = remainingBalance;
    this.stepPayment = stepPayment;
    this.stepSummary = stepSummary;
    this.switchSavePayment = switchSavePayment;
    this.taxExemptId = taxExemptId;
    this.taxItemization = taxItemization;
    this.taxesNotIncluded = taxesNotIncluded;
    this.textView101 = textView101;
    this.textView102 = textView102;
    this.textView147 = textView147;
    this.textView149 = textView149;
    this.textView201 = textView201;
    this.textView202 = textView202;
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
    this.textView40 = textView40;
    this.textView41 = textView41;
    this.textView47 = textView47;
    this.textView49 = textView49;
    this.textView50 = textView50;
    this.textView51 = textView51;
    this.year = year;
  }

  /**
   * Returns the same root object on every call. ViewBinding declares getRoot as returning View;
   * this override narrows the return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching. When LayoutInflater has no parent, it ignores the layout_
   * attributes on the layout's root element. The root then gets parameters only when a caller adds
   * it somewhere.
   */
  @NonNull
  public static ContentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. If attachToParent is true and parent is
   * null, the addView call below throws NullPointerException.
   */
  @NonNull
  public static ContentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because LayoutInflater.inflate returns the parent
    // rather than the new view when asked to attach, and bind needs the layout's own root. Passing
    // parent still lets the inflater build layout parameters of the parent's type for the root.
    View root = inflater.inflate(R.layout.content_payment, parent, false);
    // Attaching comes before bind. If a lookup then fails, the exception propagates with the root
    // already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns bind's result unchanged, with no listeners or text set.
    return bind(root);
  }

  /**
   * Works on any tree whose root is the top view of content_payment, such as one inflated by other
   * code. rootView must be a LinearLayout, and every id below must exist beneath it. Otherwise
   * this throws and no binding is created.
   */
  @NonNull
  public static ContentPaymentBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the lookup that failed.
    int id;
    // A labeled block, not a loop. Each break skips all remaining lookups and the return and lands
    // on the error lines after the block. The only normal exit from the block is the return, so
    // those lines run only when a view is missing.
    missingId: {
      // Lookups run one at a time in the sorted id order. Each is independent, so the order only
      // decides which id an error names when several are missing. For example, with both cvv and
      // year absent, cvv is checked first and is the one reported.
      id = R.id.acculynk_card_number;
      // findChildViewById searches beneath rootView and returns its result as the type of this
      // local variable. If the view found is of another class, the cast on this assignment throws
      // ClassCastException, which skips the missing-id path entirely.
      EditText acculynkCardNumber = ViewBindings.findChildViewById(rootView, id);
      // null means no view beneath rootView has this id. break then leaves the block with id still
      // set to this lookup's id.
      if (acculynkCardNumber == null) {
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

      // The billing address lookups need three ids per field: the input, its Label and its
      // Required TextView. A missing marker fails bind just as a missing input does.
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

      // The cardholder first, last and full name entries each need all three parts. A layout that
      // keeps only one way of entering the name still has to carry the ids for the others, or bind
      // throws.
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

      id = R.id.billing_country;
      EditText billingCountry = ViewBindings.findChildViewById(rootView, id);
      if (billingCountry == null) {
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

      // These two lookups have no Label or Required partners, so a layout may omit those marker
      // views for these fields without failing bind.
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

      // The Button lookups need Button or a subclass at each id. A MaterialButton qualifies,
      // because it extends Button through AppCompatButton.
      id = R.id.btn_add_payment;
      Button btnAddPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPayment == null) {
        break missingId;
      }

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

      id = R.id.btn_view_balance;
      Button btnViewBalance = ViewBindings.findChildViewById(rootView, id);
      if (btnViewBalance == null) {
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

      // This ImageView lookup is satisfied by an ImageView or any subclass, such as ImageButton.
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

      id = R.id.edit_gratuity;
      ImageView editGratuity = ViewBindings.findChildViewById(rootView, id);
      if (editGratuity == null) {
        break missingId;
      }

      id = R.id.edit_tax_exempt;
      ImageView editTaxExempt = ViewBindings.findChildViewById(rootView, id);
      if (editTaxExempt == null) {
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

      // The gift card inputs are required like every other id, even when a payment type leaves
      // them hidden. findViewById finds views regardless of visibility, so hiding a view never
      // breaks bind, but deleting it does.
      id = R.id.gift_card_card_holder_name;
      EditText giftCardCardHolderName = ViewBindings.findChildViewById(rootView, id);
      if (giftCardCardHolderName == null) {
        break missingId;
      }

      id = R.id.gift_card_card_number;
      EditText giftCardCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (giftCardCardNumber == null) {
        break missingId;
      }

      id = R.id.gift_card_ean;
      EditText giftCardEan = ViewBindings.findChildViewById(rootView, id);
      if (giftCardEan == null) {
        break missingId;
      }

      id = R.id.gift_card_scv;
      EditText giftCardScv = ViewBindings.findChildViewById(rootView, id);
      if (giftCardScv == null) {
        break missingId;
      }

      id = R.id.gratuity;
      TextView gratuity = ViewBindings.findChildViewById(rootView, id);
      if (gratuity == null) {
        break missingId;
      }

      id = R.id.gratuity_label;
      TextView gratuityLabel = ViewBindings.findChildViewById(rootView, id);
      if (gratuityLabel == null) {
        break missingId;
      }

      id = R.id.item_total;
      TextView itemTotal = ViewBindings.findChildViewById(rootView, id);
      if (itemTotal == null) {
        break missingId;
      }

      // The l_ layout lookups begin here. Flattening the layout by removing one of these wrappers
      // fails bind at that id, even if everything inside it stays.
      id = R.id.l_acculynk;
      LinearLayout lAcculynk = ViewBindings.findChildViewById(rootView, id);
      if (lAcculynk == null) {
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

      // One of only two RelativeLayout lookups; any other ViewGroup class at this id fails the
      // cast on this assignment.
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

      id = R.id.l_discount;
      LinearLayout lDiscount = ViewBindings.findChildViewById(rootView, id);
      if (lDiscount == null) {
        break missingId;
      }

      id = R.id.l_fee;
      LinearLayout lFee = ViewBindings.findChildViewById(rootView, id);
      if (lFee == null) {
        break missingId;
      }

      id = R.id.l_gift_card;
      LinearLayout lGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (lGiftCard == null) {
        break missingId;
      }

      id = R.id.l_gift_card_ean;
      LinearLayout lGiftCardEan = ViewBindings.findChildViewById(rootView, id);
      if (lGiftCardEan == null) {
        break missingId;
      }

      id = R.id.l_gift_card_scv;
      LinearLayout lGiftCardScv = ViewBindings.findChildViewById(rootView, id);
      if (lGiftCardScv == null) {
        break missingId;
      }

      id = R.id.l_gratuity;
      LinearLayout lGratuity = ViewBindings.findChildViewById(rootView, id);
      if (lGratuity == null) {
        break missingId;
      }

      // The four l_payment_ layouts are looked up like every other id; each must exist even if a
      // given payment flow never shows it.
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

      // The second RelativeLayout lookup. Like lAuthorizedAmount, its type has to stay in step
      // with the layout's element.
      id = R.id.l_save_payment_method;
      RelativeLayout lSavePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (lSavePaymentMethod == null) {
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

      // label_tax_exempt is looked up after every l_ id because of the id-text order. An error
      // that names it therefore means all the l_ layouts were found.
      id = R.id.label_tax_exempt;
      TextView labelTaxExempt = ViewBindings.findChildViewById(rootView, id);
      if (labelTaxExempt == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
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

      id = R.id.promo_code;
      EditText promoCode = ViewBindings.findChildViewById(rootView, id);
      if (promoCode == null) {
        break missingId;
      }

      // The group is required, but the RadioButtons inside it are not looked up individually.
      // Adding or removing buttons inside it never affects bind.
      id = R.id.radio_payment_types;
      RadioGroup radioPaymentTypes = ViewBindings.findChildViewById(rootView, id);
      if (radioPaymentTypes == null) {
        break missingId;
      }

      id = R.id.referral_code;
      EditText referralCode = ViewBindings.findChildViewById(rootView, id);
      if (referralCode == null) {
        break missingId;
      }

      id = R.id.remaining_balance;
      TextView remainingBalance = ViewBindings.findChildViewById(rootView, id);
      if (remainingBalance == null) {
        break missingId;
      }

      id = R.id.step_payment;
      TextView stepPayment = ViewBindings.findChildViewById(rootView, id);
      if (stepPayment == null) {
        break missingId;
      }

      id = R.id.step_summary;
      TextView stepSummary = ViewBindings.findChildViewById(rootView, id);
      if (stepSummary == null) {
        break missingId;
      }

      // The Switch lookup fails with ClassCastException, not the missing-id error, if the layout
      // uses SwitchCompat or SwitchMaterial here.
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

      // tax_itemization is looked up before taxes_not_included because the underscore sorts before
      // e, so the first of these two ids that is missing is the one reported.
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

      // The numbered ids follow text order, so textView101 through textView249 are checked before
      // textView27. When several are missing, an error naming textView101 says nothing about
      // whether textView27 exists.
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

      id = R.id.textView201;
      TextView textView201 = ViewBindings.findChildViewById(rootView, id);
      if (textView201 == null) {
        break missingId;
      }

      id = R.id.textView202;
      TextView textView202 = ViewBindings.findChildViewById(rootView, id);
      if (textView202 == null) {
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

      // Last lookup. Getting past it means all lookups returned views, so every argument passed to
      // the constructor is non-null.
      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only here, after every lookup. A root of another class that
      // contains all the ids passes every check above and then fails with ClassCastException
      // instead of the missing-id error.
      return new ContentPaymentBinding((LinearLayout) rootView, acculynkCardNumber, amount,
          amountRemainingBalance, authorizedAmount, billingAddress1, billingAddress1Label,
          billingAddress1Required, billingAddress2, billingAddress2Label, billingAddress2Required,
          billingAddressIntro, billingCardholderFirstName, billingCardholderFirstNameLabel,
          billingCardholderFirstNameRequired, billingCardholderLastName,
          billingCardholderLastNameLabel, billingCardholderLastNameRequired, billingCardholderName,
          billingCardholderNameLabel, billingCardholderNameRequired, billingCity, billingCityLabel,
          billingCityRequired, billingCountry, billingCountryLabel, billingCountryRequired,
          billingFirstName, billingLastName, billingPhone, billingPhoneLabel, billingPhoneRequired,
          billingPostalCode, billingPostalCodeLabel, billingPostalCodeRequired, billingState,
          billingStateLabel, billingStateRequired, btnAddPayment, btnApplyPayment,
          btnApplyPromotion, btnApplyReferral, btnViewBalance, cardHolderName, cardNumber,
          cardscannerbtnpay, ccZipcode, cvv, disclaimer, editGratuity, editTaxExempt,
          estimatedTotal, estimatedTotalLabel, giftCardCardHolderName, giftCardCardNumber,
          giftCardEan, giftCardScv, gratuity, gratuityLabel, itemTotal, lAcculynk, lAmount,
          lAppliedPromotions, lAuthorized, lAuthorizedAmount, lAuthorizedPayments, lBillingAddress,
          lBillingAddress1, lBillingAddress2, lBillingCardholderFirstName,
          lBillingCardholderLastName, lBillingCardholderName, lBillingCity, lBillingCountry,
          lBillingFirstName, lBillingLastName, lBillingPhone, lBillingPostalCode, lBillingState,
          lCard, lCardholderName, lCcZipcode, lDiscount, lFee, lGiftCard, lGiftCardEan, lGiftCardScv,
          lGratuity, lPaymentFields, lPaymentMethod, lPaymentTypeFields, lPaymentTypes, lPromo,
          lReferralCode, lSavePaymentMethod, lTaxExempt, lTotal, labelTaxExempt, month,
          paymentCheckout, paymentIntro, paymentMessage, paymentMethod, paymentSummary, phLabel,
          phText, promoCode, radioPaymentTypes, referralCode, remainingBalance, stepPayment,
          stepSummary, switchSavePayment, taxExemptId, taxItemization, taxesNotIncluded, textView101,
          textView102, textView147, textView149, textView201, textView202, textView247, textView249,
          textView27, textView29, textView31, textView32, textView33, textView34, textView35,
          textView36, textView37, textView38, textView39, textView40, textView41, textView47,
          textView49, textView50, textView51, year);
    }
    // Reached only through a break, with id holding the failing lookup's id. getResourceName gives
    // the full name in package:type/entry form, such as one ending in :id/cvv when cvv is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers of bind and inflate need no try block. An
    // uncaught failure stops with a message such as "Missing required view with ID: " followed by
    // the name built above, for example one ending in :id/cvv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
