/*
 * Binds the checkout screen's views to fields of a CheckoutActivity, routes taps on 27 of those
 * views to activity methods, and later undoes that work. The two-argument constructor looks up
 * each view by resource id under a source view, casts it to the field's declared type and writes
 * it straight into the activity. Views that need a click handler are looked up once, stored in the
 * activity when it has a matching field, and also kept in this class's private ...Clickable fields
 * together with a debouncing listener that calls one activity method. unbind() clears the stored
 * activity, nulls the activity fields it assigned, detaches each listener and drops each kept
 * view. Construction must therefore come first, and unbind() may run at most once.
 */
package com.velrivel.android.consumer;

import android.view.View;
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

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Implements ButterKnife's Unbinder. A non-null target is the sign that the binding is still live:
 * unbind() checks it, then clears it before doing any other work.
 */
public class CheckoutActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind(). unbind() throws
   * IllegalStateException when this is already null, so calling unbind() a second time fails
   * loudly instead of detaching listeners twice.
   */
  private CheckoutActivity target;

  /**
   * Each ...Clickable field keeps a view that got a click listener. unbind() nulls the activity
   * fields before it detaches the listeners, and four of these views have no activity field at
   * all, so the binder needs its own references to call setOnClickListener(null) on them.
   */
  private View storeNameClickable;
  private View phoneCountryCodeClickable;
  private View baggingTypeClickable;
  private View dropOffLocationClickable;
  private View slotsClickable;
  /**
   * slotsBtnClickable and slotsClickable are two different views that both call the activity's
   * slots() method. Each one carries its own listener instance, so each needs its own entry to be
   * detached.
   */
  private View slotsBtnClickable;
  private View continueButtonClickable;
  private View countryTypeClickable;
  private View cardScannerButtonClickable;
  /**
   * monthClickable and yearClickable are likewise two views with separate listeners that both call
   * the same setCardExpDate() method.
   */
  private View monthClickable;
  private View yearClickable;
  private View applyPromotionButtonClickable;
  private View applyReferralButtonClickable;
  private View paymentMethodClickable;
  private View viewGiftCardBalanceButtonClickable;
  private View applyPaymentButtonClickable;
  private View viewBalanceButtonClickable;
  private View orderDetailsClickable;
  private View placeOrderButtonClickable;
  private View addressBookClickable;
  private View addressWarningMessageClickable;
  private View selectedAddressBookClickable;
  /**
   * googlePayClickable is the same View object that the constructor stores as target.payButton. It
   * is kept here as well because the activity field is nulled before the listener is removed.
   */
  private View googlePayClickable;
  /**
   * The last four entries hold views that are bound only for clicks. No activity field refers to
   * them, so these fields are the binder's only way to reach them in unbind().
   */
  private View addInstructionsClickable;
  private View editOrderNotesClickable;
  private View editTaxExemptClickable;
  private View editRewardRedemptionClickable;

  /**
   * Binds against the activity's whole window: the decor view is the root searched for every id.
   * The activity must already have its content view in place. Otherwise the first required lookup,
   * rootView, finds nothing and the constructor throws.
   */
  public CheckoutActivity_ViewBinding(CheckoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does every lookup and listener registration eagerly, in the order written. If an id is absent
   * under source, or its view is not an instance of the expected class, ButterKnife's Utils throws
   * IllegalStateException with the quoted description in its message. Construction then stops,
   * with the earlier activity fields already assigned and the earlier listeners already attached.
   */
  public CheckoutActivity_ViewBinding(final CheckoutActivity target, View source) {
    // Stored first, so the binder is in its live state. The parameter is final because every
    // anonymous listener below captures it.
    this.target = target;

    // Scratch variable for views that need both a field and a listener. Each such view is looked
    // up once as a plain View, cast for the activity field, and the same reference is then kept
    // and given a listener.
    View view;
    // findRequiredViewAsType does the lookup and the checked cast in one call. The description
    // string is used only in the exception message, so editing it changes diagnostics, not
    // binding.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // The description names both the field and the method because one lookup serves both bindings.
    // castView is given the same id, so a type mismatch reports that id.
    view = Utils.findRequiredView(source, R.id.store_name, "field 'store_name' and method 'storeDetails'");
    target.store_name = Utils.castView(view, R.id.store_name, "field 'store_name'", TextView.class);
    // Kept so unbind() can still detach this listener after target.store_name has been set to
    // null.
    storeNameClickable = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on views that use it until a
    // runnable it posts re-enables them, so a fast double tap calls storeDetails() once. The
    // clicked view p0 goes unused because the activity method takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The call goes through the captured constructor parameter, not this.target. It would
        // still reach the activity after unbind() clears this.target, which is why unbind()
        // removes the listener itself.
        target.storeDetails();
      }
    });
    // Here the field name and the resource id differ: l_banner comes from R.id.banner and l_store
    // from R.id.store. The exception message reports the field name, not the id.
    target.l_banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'l_banner'", LinearLayout.class);
    target.l_store = Utils.findRequiredViewAsType(source, R.id.store, "field 'l_store'", LinearLayout.class);
    target.store_name_mobileShopper = Utils.findRequiredViewAsType(source, R.id.store_name_mobileShopper, "field 'store_name_mobileShopper'", TextView.class);
    target.store_address = Utils.findRequiredViewAsType(source, R.id.store_address, "field 'store_address'", TextView.class);
    target.store_address_1 = Utils.findRequiredViewAsType(source, R.id.store_address_1, "field 'store_address_1'", TextView.class);
    target.store_city = Utils.findRequiredViewAsType(source, R.id.store_city, "field 'store_city'", TextView.class);
    target.store_state = Utils.findRequiredViewAsType(source, R.id.store_state, "field 'store_state'", TextView.class);
    target.store_zip = Utils.findRequiredViewAsType(source, R.id.store_zip, "field 'store_zip'", TextView.class);
    // Fulfillment section: a container, a step label, a RadioGroup, and a directions text. This
    // class puts no listener on the RadioGroup; it only hands the widget to the activity.
    target.l_fulfillment_type = Utils.findRequiredViewAsType(source, R.id.l_fulfillment_type, "field 'l_fulfillment_type'", LinearLayout.class);
    target.step_one = Utils.findRequiredViewAsType(source, R.id.step_one, "field 'step_one'", TextView.class);
    target.radio_fulfillment_types = Utils.findRequiredViewAsType(source, R.id.radio_fulfillment_types, "field 'radio_fulfillment_types'", RadioGroup.class);
    target.fulfillment_directions = Utils.findRequiredViewAsType(source, R.id.fulfillment_directions, "field 'fulfillment_directions'", TextView.class);
    // The slot-selection RadioGroup is bound the same way, as a field only, with no change
    // listener attached here.
    target.radio_slot_selection = Utils.findRequiredViewAsType(source, R.id.radio_slot_selection, "field 'radio_slot_selection'", RadioGroup.class);
    target.slot_selection_instructions = Utils.findRequiredViewAsType(source, R.id.slot_selection_instructions, "field 'slot_selection_instructions'", TextView.class);
    target.l_information = Utils.findRequiredViewAsType(source, R.id.l_information, "field 'l_information'", LinearLayout.class);
    target.step_information = Utils.findRequiredViewAsType(source, R.id.step_information, "field 'step_information'", TextView.class);
    target.l_full_name = Utils.findRequiredViewAsType(source, R.id.l_full_name, "field 'l_full_name'", LinearLayout.class);
    target.full_name = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'full_name'", EditText.class);
    target.l_phone = Utils.findRequiredViewAsType(source, R.id.l_phone, "field 'l_phone'", LinearLayout.class);
    // The id is phone_country_code, while both the field and the click method are named
    // phoneCountryCode. Tapping the view calls the method that shares the field's name.
    view = Utils.findRequiredView(source, R.id.phone_country_code, "field 'phoneCountryCode' and method 'phoneCountryCode'");
    target.phoneCountryCode = Utils.castView(view, R.id.phone_country_code, "field 'phoneCountryCode'", TextView.class);
    phoneCountryCodeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneCountryCode();
      }
    });
    // phone, email and the address EditTexts that follow are bound as fields only. This class
    // observes no text input on them.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.l_email = Utils.findRequiredViewAsType(source, R.id.l_email, "field 'l_email'", LinearLayout.class);
    // Like zipcode_required further down, email_required is bound as its own TextView, separate
    // from the input it labels.
    target.email_required = Utils.findRequiredViewAsType(source, R.id.email_required, "field 'email_required'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.l_address = Utils.findRequiredViewAsType(source, R.id.l_address, "field 'l_address'", LinearLayout.class);
    target.l_address1 = Utils.findRequiredViewAsType(source, R.id.l_address1, "field 'l_address1'", LinearLayout.class);
    target.address1_label = Utils.findRequiredViewAsType(source, R.id.address1_label, "field 'address1_label'", TextView.class);
    target.address1 = Utils.findRequiredViewAsType(source, R.id.address1, "field 'address1'", EditText.class);
    target.l_address2 = Utils.findRequiredViewAsType(source, R.id.l_address2, "field 'l_address2'", LinearLayout.class);
    target.address2_label = Utils.findRequiredViewAsType(source, R.id.address2_label, "field 'address2_label'", TextView.class);
    target.address2 = Utils.findRequiredViewAsType(source, R.id.address2, "field 'address2'", EditText.class);
    target.l_state = Utils.findRequiredViewAsType(source, R.id.l_state, "field 'l_state'", LinearLayout.class);
    target.state_label = Utils.findRequiredViewAsType(source, R.id.state_label, "field 'state_label'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", EditText.class);
    target.l_city = Utils.findRequiredViewAsType(source, R.id.l_city, "field 'l_city'", LinearLayout.class);
    target.city_label = Utils.findRequiredViewAsType(source, R.id.city_label, "field 'city_label'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", EditText.class);
    target.l_zipcode = Utils.findRequiredViewAsType(source, R.id.l_zipcode, "field 'l_zipcode'", LinearLayout.class);
    target.zipcode_label = Utils.findRequiredViewAsType(source, R.id.zipcode_label, "field 'zipcode_label'", TextView.class);
    target.zipcode_required = Utils.findRequiredViewAsType(source, R.id.zipcode_required, "field 'zipcode_required'", TextView.class);
    target.zipcode = Utils.findRequiredViewAsType(source, R.id.zipcode, "field 'zipcode'", EditText.class);
    target.l_country = Utils.findRequiredViewAsType(source, R.id.l_country, "field 'l_country'", LinearLayout.class);
    target.country_label = Utils.findRequiredViewAsType(source, R.id.country_label, "field 'country_label'", TextView.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", EditText.class);
    // safe_place is cast to the framework android.widget.Switch. The layout element must be that
    // class or a subclass of it, or the cast check throws during construction.
    target.safe_place = Utils.findRequiredViewAsType(source, R.id.safe_place, "field 'safe_place'", Switch.class);
    target.l_instructions = Utils.findRequiredViewAsType(source, R.id.l_instructions, "field 'l_instructions'", LinearLayout.class);
    target.l_order_notes = Utils.findRequiredViewAsType(source, R.id.l_order_notes, "field 'l_order_notes'", LinearLayout.class);
    target.l_bagging_types = Utils.findRequiredViewAsType(source, R.id.l_bagging_types, "field 'l_bagging_types'", LinearLayout.class);
    // The bagging_type view fills the field baggingTypesSelect and calls baggingTypes() when
    // tapped. The field name and the method name differ even though they come from the same view.
    view = Utils.findRequiredView(source, R.id.bagging_type, "field 'baggingTypesSelect' and method 'baggingTypes'");
    target.baggingTypesSelect = Utils.castView(view, R.id.bagging_type, "field 'baggingTypesSelect'", TextView.class);
    baggingTypeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baggingTypes();
      }
    });
    target.instructions = Utils.findRequiredViewAsType(source, R.id.instructions, "field 'instructions'", TextView.class);
    target.l_location = Utils.findRequiredViewAsType(source, R.id.l_location, "field 'l_location'", LinearLayout.class);
    target.titleDropOffLocation = Utils.findRequiredViewAsType(source, R.id.titleDropOffLocation, "field 'titleDropOffLocation'", TextView.class);
    // drop_off_location is a TextView that also triggers dropOffLocation(). The
    // titleDropOffLocation label just above it gets no listener.
    view = Utils.findRequiredView(source, R.id.drop_off_location, "field 'drop_off_location' and method 'dropOffLocation'");
    target.drop_off_location = Utils.castView(view, R.id.drop_off_location, "field 'drop_off_location'", TextView.class);
    dropOffLocationClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dropOffLocation();
      }
    });
    target.l_slots = Utils.findRequiredViewAsType(source, R.id.l_slots, "field 'l_slots'", LinearLayout.class);
    // warnings and order_warnings are two separate containers bound from their own ids. Nothing
    // here fills them.
    target.warnings = Utils.findRequiredViewAsType(source, R.id.warnings, "field 'warnings'", LinearLayout.class);
    target.order_warnings = Utils.findRequiredViewAsType(source, R.id.order_warnings, "field 'order_warnings'", LinearLayout.class);
    // Both the slots text view and the slotsBtn button below invoke target.slots(), so either
    // control triggers the same handler. They do not share a listener instance, though.
    view = Utils.findRequiredView(source, R.id.slots, "field 'slots' and method 'slots'");
    // The cast is to AppCompatTextView, so the layout must provide that class or a subclass. A
    // plain TextView there would fail the check.
    target.slots = Utils.castView(view, R.id.slots, "field 'slots'", AppCompatTextView.class);
    slotsClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.slots();
      }
    });
    // The same slots() method is bound again under a second id. The description still names the
    // method, so a missing slotsBtn id is reported together with 'slots'.
    view = Utils.findRequiredView(source, R.id.slotsBtn, "field 'slotsBtn' and method 'slots'");
    // slotsBtn must be an AppCompatButton or a subclass of it.
    target.slotsBtn = Utils.castView(view, R.id.slotsBtn, "field 'slotsBtn'", AppCompatButton.class);
    slotsBtnClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.slots();
      }
    });
    target.selectSlotLayout = Utils.findRequiredViewAsType(source, R.id.selectSlotLayout, "field 'selectSlotLayout'", LinearLayout.class);
    // The delivery-area label and text are separate fields, labelDeliveryAreas and
    // textDeliveryAreas, bound from snake_case ids.
    target.labelDeliveryAreas = Utils.findRequiredViewAsType(source, R.id.label_delivery_areas, "field 'labelDeliveryAreas'", TextView.class);
    target.textDeliveryAreas = Utils.findRequiredViewAsType(source, R.id.text_delivery_areas, "field 'textDeliveryAreas'", TextView.class);
    target.l_shipping_rates = Utils.findRequiredViewAsType(source, R.id.l_shipping_rates, "field 'l_shipping_rates'", LinearLayout.class);
    // The field step_shipments is bound from R.id.step_shipments_rates_number. Renaming either
    // side requires updating this lookup too.
    target.step_shipments = Utils.findRequiredViewAsType(source, R.id.step_shipments_rates_number, "field 'step_shipments'", TextView.class);
    target.radio_shipments_rates = Utils.findRequiredViewAsType(source, R.id.radio_shipments_rates, "field 'radio_shipments_rates'", RadioGroup.class);
    target.shipping_rates_error = Utils.findRequiredViewAsType(source, R.id.shipping_rates_error, "field 'shipping_rates_error'", TextView.class);
    target.l_payment = Utils.findRequiredViewAsType(source, R.id.l_payment, "field 'l_payment'", LinearLayout.class);
    target.step_payment = Utils.findRequiredViewAsType(source, R.id.step_payment, "field 'step_payment'", TextView.class);
    // btn_continue calls onContinueClick(). The debouncing applies here as well, so two quick taps
    // produce a single call.
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btn_continue' and method 'onContinueClick'");
    target.btn_continue = Utils.castView(view, R.id.btn_continue, "field 'btn_continue'", Button.class);
    continueButtonClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
    target.l_payment_types = Utils.findRequiredViewAsType(source, R.id.l_payment_types, "field 'l_payment_types'", LinearLayout.class);
    // remaining_balance must be a MaterialCardView and remaining_balance_txt a MaterialTextView. A
    // plain CardView or TextView in the layout would fail the cast.
    target.remaining_balance = Utils.findRequiredViewAsType(source, R.id.remaining_balance, "field 'remaining_balance'", MaterialCardView.class);
    target.remaining_balance_txt = Utils.findRequiredViewAsType(source, R.id.remaining_balance_txt, "field 'remaining_balance_txt'", MaterialTextView.class);
    target.l_authorized = Utils.findRequiredViewAsType(source, R.id.l_authorized, "field 'l_authorized'", LinearLayout.class);
    target.l_authorized_payments = Utils.findRequiredViewAsType(source, R.id.l_authorized_payments, "field 'l_authorized_payments'", LinearLayout.class);
    target.radio_payment_types = Utils.findRequiredViewAsType(source, R.id.radio_payment_types, "field 'radio_payment_types'", RadioGroup.class);
    target.paymentCheckout = Utils.findRequiredViewAsType(source, R.id.payment_checkout, "field 'paymentCheckout'", TextView.class);
    target.paymentIntro = Utils.findRequiredViewAsType(source, R.id.payment_intro, "field 'paymentIntro'", TextView.class);
    target.billingAddressIntro = Utils.findRequiredViewAsType(source, R.id.billing_address_intro, "field 'billingAddressIntro'", TextView.class);
    target.paymentSummary = Utils.findRequiredViewAsType(source, R.id.payment_summary, "field 'paymentSummary'", TextView.class);
    target.disclaimer = Utils.findRequiredViewAsType(source, R.id.disclaimer, "field 'disclaimer'", TextView.class);
    // The provisionalHold fields come from the shorter ids ph_label and ph_text, which is the pair
    // the exception message would report as missing.
    target.provisionalHoldLabel = Utils.findRequiredViewAsType(source, R.id.ph_label, "field 'provisionalHoldLabel'", TextView.class);
    target.provisionalHoldText = Utils.findRequiredViewAsType(source, R.id.ph_text, "field 'provisionalHoldText'", TextView.class);
    target.l_payment_method = Utils.findRequiredViewAsType(source, R.id.l_payment_method, "field 'l_payment_method'", LinearLayout.class);
    target.payment_message = Utils.findRequiredViewAsType(source, R.id.payment_message, "field 'payment_message'", TextView.class);
    // The field layoutPaymentFields maps to R.id.l_payment_fields. The very similar
    // l_payment_type_fields on the next line is a different container.
    target.layoutPaymentFields = Utils.findRequiredViewAsType(source, R.id.l_payment_fields, "field 'layoutPaymentFields'", LinearLayout.class);
    target.l_payment_type_fields = Utils.findRequiredViewAsType(source, R.id.l_payment_type_fields, "field 'l_payment_type_fields'", LinearLayout.class);
    target.l_billing_address = Utils.findRequiredViewAsType(source, R.id.l_billing_address, "field 'l_billing_address'", LinearLayout.class);
    // The billing first and last names bind only a container and an EditText. From the cardholder
    // name on, each billing entry binds four things in the same order: a container, a label, a
    // 'required' view and an EditText.
    target.l_billing_first_name = Utils.findRequiredViewAsType(source, R.id.l_billing_first_name, "field 'l_billing_first_name'", LinearLayout.class);
    target.billing_first_name = Utils.findRequiredViewAsType(source, R.id.billing_first_name, "field 'billing_first_name'", EditText.class);
    target.l_billing_last_name = Utils.findRequiredViewAsType(source, R.id.l_billing_last_name, "field 'l_billing_last_name'", LinearLayout.class);
    target.billing_last_name = Utils.findRequiredViewAsType(source, R.id.billing_last_name, "field 'billing_last_name'", EditText.class);
    target.l_billing_cardholder_name = Utils.findRequiredViewAsType(source, R.id.l_billing_cardholder_name, "field 'l_billing_cardholder_name'", LinearLayout.class);
    target.billing_cardholder_name_label = Utils.findRequiredViewAsType(source, R.id.billing_cardholder_name_label, "field 'billing_cardholder_name_label'", TextView.class);
    target.billing_cardholder_name_required = Utils.findRequiredViewAsType(source, R.id.billing_cardholder_name_required, "field 'billing_cardholder_name_required'", TextView.class);
    target.billing_cardholder_name = Utils.findRequiredViewAsType(source, R.id.billing_cardholder_name, "field 'billing_cardholder_name'", EditText.class);
    target.l_billing_cardholder_first_name = Utils.findRequiredViewAsType(source, R.id.l_billing_cardholder_first_name, "field 'l_billing_cardholder_first_name'", LinearLayout.class);
    target.billing_cardholder_first_name_label = Utils.findRequiredViewAsType(source, R.id.billing_cardholder_first_name_label, "field 'billing_cardholder_first_name_label'", TextView.class);
    target.billing_cardholder_first_name_required = Utils.findRequiredViewAsType(source, R.id.billing_cardholder_first_name_required, "field 'billing_cardholder_first_name_required'", TextView.class);
    target.billing_cardholder_first_name = Utils.findRequiredViewAsType(source, R.id.billing_cardholder_first_name, "field 'billing_cardholder_first_name'", EditText.class);
    target.l_billing_cardholder_last_name = Utils.findRequiredViewAsType(source, R.id.l_billing_cardholder_last_name, "field 'l_billing_cardholder_last_name'", LinearLayout.class);
    target.billing_cardholder_last_name_label = Utils.findRequiredViewAsType(source, R.id.billing_cardholder_last_name_label, "field 'billing_cardholder_last_name_label'", TextView.class);
    target.billing_cardholder_last_name_required = Utils.findRequiredViewAsType(source, R.id.billing_cardholder_last_name_required, "field 'billing_cardholder_last_name_required'", TextView.class);
    target.billing_cardholder_last_name = Utils.findRequiredViewAsType(source, R.id.billing_cardholder_last_name, "field 'billing_cardholder_last_name'", EditText.class);
    target.l_billing_address_1 = Utils.findRequiredViewAsType(source, R.id.l_billing_address_1, "field 'l_billing_address_1'", LinearLayout.class);
    target.billing_address_1_label = Utils.findRequiredViewAsType(source, R.id.billing_address_1_label, "field 'billing_address_1_label'", TextView.class);
    target.billing_address_1_required = Utils.findRequiredViewAsType(source, R.id.billing_address_1_required, "field 'billing_address_1_required'", TextView.class);
    target.billing_address_1 = Utils.findRequiredViewAsType(source, R.id.billing_address_1, "field 'billing_address_1'", EditText.class);
    target.l_billing_address_2 = Utils.findRequiredViewAsType(source, R.id.l_billing_address_2, "field 'l_billing_address_2'", LinearLayout.class);
    target.billing_address_2_label = Utils.findRequiredViewAsType(source, R.id.billing_address_2_label, "field 'billing_address_2_label'", TextView.class);
    target.billing_address_2_required = Utils.findRequiredViewAsType(source, R.id.billing_address_2_required, "field 'billing_address_2_required'", TextView.class);
    target.billing_address_2 = Utils.findRequiredViewAsType(source, R.id.billing_address_2, "field 'billing_address_2'", EditText.class);
    target.l_billing_city = Utils.findRequiredViewAsType(source, R.id.l_billing_city, "field 'l_billing_city'", LinearLayout.class);
    target.billing_city_label = Utils.findRequiredViewAsType(source, R.id.billing_city_label, "field 'billing_city_label'", TextView.class);
    target.billing_city_required = Utils.findRequiredViewAsType(source, R.id.billing_city_required, "field 'billing_city_required'", TextView.class);
    target.billing_city = Utils.findRequiredViewAsType(source, R.id.billing_city, "field 'billing_city'", EditText.class);
    target.l_billing_state = Utils.findRequiredViewAsType(source, R.id.l_billing_state, "field 'l_billing_state'", LinearLayout.class);
    target.billing_state_label = Utils.findRequiredViewAsType(source, R.id.billing_state_label, "field 'billing_state_label'", TextView.class);
    target.billing_state_required = Utils.findRequiredViewAsType(source, R.id.billing_state_required, "field 'billing_state_required'", TextView.class);
    target.billing_state = Utils.findRequiredViewAsType(source, R.id.billing_state, "field 'billing_state'", EditText.class);
    target.l_billing_postal_code = Utils.findRequiredViewAsType(source, R.id.l_billing_postal_code, "field 'l_billing_postal_code'", LinearLayout.class);
    target.billing_postal_code_label = Utils.findRequiredViewAsType(source, R.id.billing_postal_code_label, "field 'billing_postal_code_label'", TextView.class);
    target.billing_postal_code_required = Utils.findRequiredViewAsType(source, R.id.billing_postal_code_required, "field 'billing_postal_code_required'", TextView.class);
    target.billing_postal_code = Utils.findRequiredViewAsType(source, R.id.billing_postal_code, "field 'billing_postal_code'", EditText.class);
    // Billing country follows the same pattern without an EditText. Its value view is
    // country_type, bound just below as a clickable TextView.
    target.l_billing_country = Utils.findRequiredViewAsType(source, R.id.l_billing_country, "field 'l_billing_country'", LinearLayout.class);
    target.billing_country_label = Utils.findRequiredViewAsType(source, R.id.billing_country_label, "field 'billing_country_label'", TextView.class);
    target.billing_country_required = Utils.findRequiredViewAsType(source, R.id.billing_country_required, "field 'billing_country_required'", TextView.class);
    // country_type is bound among the billing fields, but it gets a click handler:
    // onClickCountryTypes() runs when it is tapped. It is the only billing entry whose value view
    // is clickable.
    view = Utils.findRequiredView(source, R.id.country_type, "field 'country_type' and method 'onClickCountryTypes'");
    target.country_type = Utils.castView(view, R.id.country_type, "field 'country_type'", TextView.class);
    countryTypeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountryTypes();
      }
    });
    target.l_billing_phone = Utils.findRequiredViewAsType(source, R.id.l_billing_phone, "field 'l_billing_phone'", LinearLayout.class);
    target.billing_phone_label = Utils.findRequiredViewAsType(source, R.id.billing_phone_label, "field 'billing_phone_label'", TextView.class);
    target.billing_phone_required = Utils.findRequiredViewAsType(source, R.id.billing_phone_required, "field 'billing_phone_required'", TextView.class);
    target.billing_phone = Utils.findRequiredViewAsType(source, R.id.billing_phone, "field 'billing_phone'", EditText.class);
    // The gift card section binds the card number, scv, ean and holder-name inputs. scv and ean
    // each also bind their own container layouts.
    target.l_gift_card = Utils.findRequiredViewAsType(source, R.id.l_gift_card, "field 'l_gift_card'", LinearLayout.class);
    target.gift_card_card_number = Utils.findRequiredViewAsType(source, R.id.gift_card_card_number, "field 'gift_card_card_number'", EditText.class);
    target.l_gift_card_scv = Utils.findRequiredViewAsType(source, R.id.l_gift_card_scv, "field 'l_gift_card_scv'", LinearLayout.class);
    target.gift_card_scv = Utils.findRequiredViewAsType(source, R.id.gift_card_scv, "field 'gift_card_scv'", EditText.class);
    target.l_gift_card_ean = Utils.findRequiredViewAsType(source, R.id.l_gift_card_ean, "field 'l_gift_card_ean'", LinearLayout.class);
    target.gift_card_ean = Utils.findRequiredViewAsType(source, R.id.gift_card_ean, "field 'gift_card_ean'", EditText.class);
    target.gift_card_card_holder_name = Utils.findRequiredViewAsType(source, R.id.gift_card_card_holder_name, "field 'gift_card_card_holder_name'", EditText.class);
    target.l_card = Utils.findRequiredViewAsType(source, R.id.l_card, "field 'l_card'", LinearLayout.class);
    // l_gift_card_card_holder_name is cast to RelativeLayout, unlike the LinearLayout containers
    // around it, so the layout must keep that type.
    target.l_gift_card_card_holder_name = Utils.findRequiredViewAsType(source, R.id.l_gift_card_card_holder_name, "field 'l_gift_card_card_holder_name'", RelativeLayout.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", EditText.class);
    // The id is cardscannerbtnpay and the field is cardScannerBtnPay, an ImageView. Tapping it
    // calls getCardScanInfo().
    view = Utils.findRequiredView(source, R.id.cardscannerbtnpay, "field 'cardScannerBtnPay' and method 'getCardScanInfo'");
    target.cardScannerBtnPay = Utils.castView(view, R.id.cardscannerbtnpay, "field 'cardScannerBtnPay'", ImageView.class);
    cardScannerButtonClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCardScanInfo();
      }
    });
    target.cvv = Utils.findRequiredViewAsType(source, R.id.cvv, "field 'cvv'", EditText.class);
    // month and year are TextViews rather than inputs. Tapping either one calls the same
    // setCardExpDate(), so both controls lead into one method.
    view = Utils.findRequiredView(source, R.id.month, "field 'month' and method 'setCardExpDate'");
    target.month = Utils.castView(view, R.id.month, "field 'month'", TextView.class);
    monthClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCardExpDate();
      }
    });
    // A second lookup and a second listener for the same handler. year needs its own entry so
    // unbind() can detach it separately.
    view = Utils.findRequiredView(source, R.id.year, "field 'year' and method 'setCardExpDate'");
    target.year = Utils.castView(view, R.id.year, "field 'year'", TextView.class);
    yearClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCardExpDate();
      }
    });
    target.l_cardholder_name = Utils.findRequiredViewAsType(source, R.id.l_cardholder_name, "field 'l_cardholder_name'", LinearLayout.class);
    target.cardHolderName = Utils.findRequiredViewAsType(source, R.id.card_holder_name, "field 'cardHolderName'", EditText.class);
    target.l_cc_zipcode = Utils.findRequiredViewAsType(source, R.id.l_cc_zipcode, "field 'l_cc_zipcode'", LinearLayout.class);
    target.cc_zipcode = Utils.findRequiredViewAsType(source, R.id.cc_zipcode, "field 'cc_zipcode'", EditText.class);
    target.l_save_payment_method = Utils.findRequiredViewAsType(source, R.id.l_save_payment_method, "field 'l_save_payment_method'", LinearLayout.class);
    // The field savePayment comes from R.id.switch_save_payment and, like safe_place, must be a
    // framework Switch.
    target.savePayment = Utils.findRequiredViewAsType(source, R.id.switch_save_payment, "field 'savePayment'", Switch.class);
    target.l_reward_redemption = Utils.findRequiredViewAsType(source, R.id.l_reward_redemption, "field 'l_reward_redemption'", LinearLayout.class);
    // rewardsRecyclerView is only bound here. No adapter or layout manager is set in this class.
    target.rewardsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rewards_recycler_view, "field 'rewardsRecyclerView'", RecyclerView.class);
    target.order_notes = Utils.findRequiredViewAsType(source, R.id.order_notes, "field 'order_notes'", TextView.class);
    // btn_apply_promotion calls applyPromotion(). The promoCode EditText it presumably reads is
    // bound a few lines later, but every binding is complete before any click can arrive.
    view = Utils.findRequiredView(source, R.id.btn_apply_promotion, "field 'btn_apply_promotion' and method 'applyPromotion'");
    target.btn_apply_promotion = Utils.castView(view, R.id.btn_apply_promotion, "field 'btn_apply_promotion'", Button.class);
    applyPromotionButtonClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyPromotion();
      }
    });
    target.l_applied_promotions = Utils.findRequiredViewAsType(source, R.id.l_applied_promotions, "field 'l_applied_promotions'", LinearLayout.class);
    target.promoCode = Utils.findRequiredViewAsType(source, R.id.promo_code, "field 'promoCode'", EditText.class);
    target.l_promo = Utils.findRequiredViewAsType(source, R.id.l_promo, "field 'l_promo'", LinearLayout.class);
    target.l_gratuity = Utils.findRequiredViewAsType(source, R.id.l_gratuity, "field 'l_gratuity'", LinearLayout.class);
    target.l_tax_exempt = Utils.findRequiredViewAsType(source, R.id.l_tax_exempt, "field 'l_tax_exempt'", LinearLayout.class);
    target.labelTaxExempt = Utils.findRequiredViewAsType(source, R.id.label_tax_exempt, "field 'labelTaxExempt'", TextView.class);
    target.taxExemptId = Utils.findRequiredViewAsType(source, R.id.tax_exempt_id, "field 'taxExemptId'", TextView.class);
    target.taxes_not_included = Utils.findRequiredViewAsType(source, R.id.taxes_not_included, "field 'taxes_not_included'", TextView.class);
    // The field l_tax_itemization maps to R.id.tax_itemization, which has no l_ prefix.
    target.l_tax_itemization = Utils.findRequiredViewAsType(source, R.id.tax_itemization, "field 'l_tax_itemization'", LinearLayout.class);
    // btn_apply_referral calls applyReferral(). The matching referral_code input is bound right
    // after it.
    view = Utils.findRequiredView(source, R.id.btn_apply_referral, "field 'btn_apply_referral' and method 'applyReferral'");
    target.btn_apply_referral = Utils.castView(view, R.id.btn_apply_referral, "field 'btn_apply_referral'", Button.class);
    applyReferralButtonClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyReferral();
      }
    });
    target.l_referral_code = Utils.findRequiredViewAsType(source, R.id.l_referral_code, "field 'l_referral_code'", LinearLayout.class);
    target.referralCode = Utils.findRequiredViewAsType(source, R.id.referral_code, "field 'referralCode'", EditText.class);
    // The payment_method TextView is bound to paymentMethod and calls onPaymentMethodClick() when
    // tapped.
    view = Utils.findRequiredView(source, R.id.payment_method, "field 'paymentMethod' and method 'onPaymentMethodClick'");
    target.paymentMethod = Utils.castView(view, R.id.payment_method, "field 'paymentMethod'", TextView.class);
    paymentMethodClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaymentMethodClick();
      }
    });
    target.l_gift_card_balance = Utils.findRequiredViewAsType(source, R.id.l_gift_card_balance, "field 'l_gift_card_balance'", LinearLayout.class);
    // This is one of two balance buttons. btn_view_balance_gift_card calls
    // viewPayeezyGiftCardBalance(), while btn_view_balance below calls onViewBalanceClick(), so
    // they are separate handlers.
    view = Utils.findRequiredView(source, R.id.btn_view_balance_gift_card, "field 'btn_view_balance_gift_card' and method 'viewPayeezyGiftCardBalance'");
    target.btn_view_balance_gift_card = Utils.castView(view, R.id.btn_view_balance_gift_card, "field 'btn_view_balance_gift_card'", Button.class);
    viewGiftCardBalanceButtonClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewPayeezyGiftCardBalance();
      }
    });
    target.txt_remaining_balance = Utils.findRequiredViewAsType(source, R.id.txt_remaining_balance, "field 'txt_remaining_balance'", TextView.class);
    target.l_amount = Utils.findRequiredViewAsType(source, R.id.l_amount, "field 'l_amount'", LinearLayout.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    target.amount_remaining_balance = Utils.findRequiredViewAsType(source, R.id.amount_remaining_balance, "field 'amount_remaining_balance'", TextView.class);
    // btn_apply_payment calls onApplyPaymentClick(). The amount input and the remaining-balance
    // text near it are plain fields.
    view = Utils.findRequiredView(source, R.id.btn_apply_payment, "field 'btn_apply_payment' and method 'onApplyPaymentClick'");
    target.btn_apply_payment = Utils.castView(view, R.id.btn_apply_payment, "field 'btn_apply_payment'", Button.class);
    applyPaymentButtonClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyPaymentClick();
      }
    });
    target.l_acculynk = Utils.findRequiredViewAsType(source, R.id.l_acculynk, "field 'l_acculynk'", LinearLayout.class);
    target.acculynk_card_number = Utils.findRequiredViewAsType(source, R.id.acculynk_card_number, "field 'acculynk_card_number'", EditText.class);
    // btn_view_balance is bound inside the l_acculynk group's run of lookups and calls
    // onViewBalanceClick().
    view = Utils.findRequiredView(source, R.id.btn_view_balance, "field 'btn_view_balance' and method 'onViewBalanceClick'");
    target.btn_view_balance = Utils.castView(view, R.id.btn_view_balance, "field 'btn_view_balance'", Button.class);
    viewBalanceButtonClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewBalanceClick();
      }
    });
    target.l_review = Utils.findRequiredViewAsType(source, R.id.l_review, "field 'l_review'", LinearLayout.class);
    target.step_review_order = Utils.findRequiredViewAsType(source, R.id.step_review_order, "field 'step_review_order'", TextView.class);
    // order_details is a TextView that calls orderDetails() when tapped.
    view = Utils.findRequiredView(source, R.id.order_details, "field 'order_details' and method 'orderDetails'");
    target.order_details = Utils.castView(view, R.id.order_details, "field 'order_details'", TextView.class);
    orderDetailsClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderDetails();
      }
    });
    target.step_summary = Utils.findRequiredViewAsType(source, R.id.step_summary, "field 'step_summary'", TextView.class);
    target.estimatedTotalLabel = Utils.findRequiredViewAsType(source, R.id.estimated_total_label, "field 'estimatedTotalLabel'", TextView.class);
    target.estimatedTotal = Utils.findRequiredViewAsType(source, R.id.estimated_total, "field 'estimatedTotal'", TextView.class);
    target.itemTotal = Utils.findRequiredViewAsType(source, R.id.item_total, "field 'itemTotal'", TextView.class);
    target.l_fee = Utils.findRequiredViewAsType(source, R.id.l_fee, "field 'l_fee'", LinearLayout.class);
    target.l_discount = Utils.findRequiredViewAsType(source, R.id.l_discount, "field 'l_discount'", LinearLayout.class);
    // l_authorized_amount and l_order_conditions are cast to RelativeLayout, not LinearLayout.
    target.l_authorized_amount = Utils.findRequiredViewAsType(source, R.id.l_authorized_amount, "field 'l_authorized_amount'", RelativeLayout.class);
    target.authorized_amount = Utils.findRequiredViewAsType(source, R.id.authorized_amount, "field 'authorized_amount'", TextView.class);
    target.l_order_conditions = Utils.findRequiredViewAsType(source, R.id.l_order_conditions, "field 'l_order_conditions'", RelativeLayout.class);
    target.order_conditions = Utils.findRequiredViewAsType(source, R.id.order_conditions, "field 'order_conditions'", TextView.class);
    // onCheckoutClick() is reached through the debouncing listener. A second tap before clicks are
    // re-enabled is dropped; taps further apart are not filtered here.
    view = Utils.findRequiredView(source, R.id.btn_place_order, "field 'btn_place_order' and method 'onCheckoutClick'");
    target.btn_place_order = Utils.castView(view, R.id.btn_place_order, "field 'btn_place_order'", Button.class);
    placeOrderButtonClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckoutClick();
      }
    });
    // address_book must be a MaterialButton. It calls viewAddressBook().
    view = Utils.findRequiredView(source, R.id.address_book, "field 'address_book' and method 'viewAddressBook'");
    target.address_book = Utils.castView(view, R.id.address_book, "field 'address_book'", MaterialButton.class);
    addressBookClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewAddressBook();
      }
    });
    // The id address_warning_message_textview fills the field addressWarningTextview. Tapping it
    // calls onAddressWarningMessageClick().
    view = Utils.findRequiredView(source, R.id.address_warning_message_textview, "field 'addressWarningTextview' and method 'onAddressWarningMessageClick'");
    target.addressWarningTextview = Utils.castView(view, R.id.address_warning_message_textview, "field 'addressWarningTextview'", TextView.class);
    addressWarningMessageClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressWarningMessageClick();
      }
    });
    // The selected_lbl_* TextViews are bound as plain fields with no listeners of their own.
    target.selected_lbl_address_1 = Utils.findRequiredViewAsType(source, R.id.selected_lbl_address_1, "field 'selected_lbl_address_1'", TextView.class);
    target.selected_lbl_address_2 = Utils.findRequiredViewAsType(source, R.id.selected_lbl_address_2, "field 'selected_lbl_address_2'", TextView.class);
    target.selected_lbl_state = Utils.findRequiredViewAsType(source, R.id.selected_lbl_state, "field 'selected_lbl_state'", TextView.class);
    target.selected_lbl_city = Utils.findRequiredViewAsType(source, R.id.selected_lbl_city, "field 'selected_lbl_city'", TextView.class);
    target.selected_lbl_zipcode = Utils.findRequiredViewAsType(source, R.id.selected_lbl_zipcode, "field 'selected_lbl_zipcode'", TextView.class);
    target.selected_lbl_phone = Utils.findRequiredViewAsType(source, R.id.selected_lbl_phone, "field 'selected_lbl_phone'", TextView.class);
    // selected_address_book is cast to androidx CardView, so a MaterialCardView, which extends it,
    // would also pass. Tapping the card calls viewAddressSelectedBook().
    view = Utils.findRequiredView(source, R.id.selected_address_book, "field 'selected_address_book' and method 'viewAddressSelectedBook'");
    target.selected_address_book = Utils.castView(view, R.id.selected_address_book, "field 'selected_address_book'", CardView.class);
    selectedAddressBookClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewAddressSelectedBook();
      }
    });
    target.promotion = Utils.findRequiredViewAsType(source, R.id.promotion, "field 'promotion'", LinearLayout.class);
    target.promotionText = Utils.findRequiredViewAsType(source, R.id.promotionText, "field 'promotionText'", MaterialTextView.class);
    // promotionProgress is a framework ProgressBar bound next to promotionText, a
    // MaterialTextView.
    target.promotionProgress = Utils.findRequiredViewAsType(source, R.id.promotionProgress, "field 'promotionProgress'", ProgressBar.class);
    // payButton gets the looked-up View with no castView call, so any widget type at
    // google_pay_payment_button is accepted, and the activity field must be typed View or a
    // supertype.
    view = Utils.findRequiredView(source, R.id.google_pay_payment_button, "field 'payButton' and method 'googlePay'");
    target.payButton = view;
    googlePayClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.googlePay();
      }
    });
    // From here on, views are bound for clicks only. The description says just "method ...", no
    // activity field receives the view, and the ...Clickable field is the only reference this
    // class holds.
    view = Utils.findRequiredView(source, R.id.add_instructions, "method 'addInstructions'");
    addInstructionsClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addInstructions();
      }
    });
    // edit_order_notes is click-only and calls editOrderNotes().
    view = Utils.findRequiredView(source, R.id.edit_order_notes, "method 'editOrderNotes'");
    editOrderNotesClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editOrderNotes();
      }
    });
    // edit_tax_exempt is click-only and calls editTaxExempt().
    view = Utils.findRequiredView(source, R.id.edit_tax_exempt, "method 'editTaxExempt'");
    editTaxExemptClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editTaxExempt();
      }
    });
    // This is the last binding. If edit_reward_redemption is missing, all the other bindings above
    // have already been made when the exception is thrown.
    view = Utils.findRequiredView(source, R.id.edit_reward_redemption, "method 'editRewardRedemption'");
    editRewardRedemptionClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editRewardRedemption();
      }
    });
  }

  /**
   * Reverses the constructor in three phases: it clears this.target, nulls the activity's view
   * fields, then detaches each listener and drops each kept view. It must not be called twice.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first while the activity can still be reached
    // to null its fields.
    CheckoutActivity target = this.target;
    // A null target means unbind() has already run. Throwing turns a double unbind into an
    // immediate error instead of a null-pointer failure further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so from this point the binder itself no longer refers to the
    // activity.
    this.target = null;

    // Nulling these fields drops the activity's references to views from this layout. Activity
    // code that reads any of them after unbind() sees null.
    target.rootView = null;
    target.toolbar = null;
    target.toolbar_title = null;
    target.store_name = null;
    target.l_banner = null;
    target.l_store = null;
    target.store_name_mobileShopper = null;
    target.store_address = null;
    target.store_address_1 = null;
    target.store_city = null;
    target.store_state = null;
    target.store_zip = null;
    target.l_fulfillment_type = null;
    target.step_one = null;
    target.radio_fulfillment_types = null;
    target.fulfillment_directions = null;
    target.radio_slot_selection = null;
    target.slot_selection_instructions = null;
    target.l_information = null;
    target.step_information = null;
    target.l_full_name = null;
    target.full_name = null;
    target.l_phone = null;
    target.phoneCountryCode = null;
    target.phone = null;
    target.l_email = null;
    target.email_required = null;
    target.email = null;
    target.l_address = null;
    target.l_address1 = null;
    target.address1_label = null;
    target.address1 = null;
    target.l_address2 = null;
    target.address2_label = null;
    target.address2 = null;
    target.l_state = null;
    target.state_label = null;
    target.state = null;
    target.l_city = null;
    target.city_label = null;
    target.city = null;
    target.l_zipcode = null;
    target.zipcode_label = null;
    target.zipcode_required = null;
    target.zipcode = null;
    target.l_country = null;
    target.country_label = null;
    target.country = null;
    target.safe_place = null;
    target.l_instructions = null;
    target.l_order_notes = null;
    target.l_bagging_types = null;
    target.baggingTypesSelect = null;
    target.instructions = null;
    target.l_location = null;
    target.titleDropOffLocation = null;
    target.drop_off_location = null;
    target.l_slots = null;
    target.warnings = null;
    target.order_warnings = null;
    target.slots = null;
    target.slotsBtn = null;
    target.selectSlotLayout = null;
    target.labelDeliveryAreas = null;
    target.textDeliveryAreas = null;
    target.l_shipping_rates = null;
    target.step_shipments = null;
    target.radio_shipments_rates = null;
    target.shipping_rates_error = null;
    target.l_payment = null;
    target.step_payment = null;
    target.btn_continue = null;
    target.l_payment_types = null;
    target.remaining_balance = null;
    target.remaining_balance_txt = null;
    target.l_authorized = null;
    target.l_authorized_payments = null;
    target.radio_payment_types = null;
    target.paymentCheckout = null;
    target.paymentIntro = null;
    target.billingAddressIntro = null;
    target.paymentSummary = null;
    target.disclaimer = null;
    target.provisionalHoldLabel = null;
    target.provisionalHoldText = null;
    target.l_payment_method = null;
    target.payment_message = null;
    target.layoutPaymentFields = null;
    target.l_payment_type_fields = null;
    target.l_billing_address = null;
    target.l_billing_first_name = null;
    target.billing_first_name = null;
    target.l_billing_last_name = null;
    target.billing_last_name = null;
    target.l_billing_cardholder_name = null;
    target.billing_cardholder_name_label = null;
    target.billing_cardholder_name_required = null;
    target.billing_cardholder_name = null;
    target.l_billing_cardholder_first_name = null;
    target.billing_cardholder_first_name_label = null;
    target.billing_cardholder_first_name_required = null;
    target.billing_cardholder_first_name = null;
    target.l_billing_cardholder_last_name = null;
    target.billing_cardholder_last_name_label = null;
    target.billing_cardholder_last_name_required = null;
    target.billing_cardholder_last_name = null;
    target.l_billing_address_1 = null;
    target.billing_address_1_label = null;
    target.billing_address_1_required = null;
    target.billing_address_1 = null;
    target.l_billing_address_2 = null;
    target.billing_address_2_label = null;
    target.billing_address_2_required = null;
    target.billing_address_2 = null;
    target.l_billing_city = null;
    target.billing_city_label = null;
    target.billing_city_required = null;
    target.billing_city = null;
    target.l_billing_state = null;
    target.billing_state_label = null;
    target.billing_state_required = null;
    target.billing_state = null;
    target.l_billing_postal_code = null;
    target.billing_postal_code_label = null;
    target.billing_postal_code_required = null;
    target.billing_postal_code = null;
    target.l_billing_country = null;
    target.billing_country_label = null;
    target.billing_country_required = null;
    // country_type is nulled in the same billing position where it was bound. Its listener is
    // removed separately, through countryTypeClickable.
    target.country_type = null;
    target.l_billing_phone = null;
    target.billing_phone_label = null;
    target.billing_phone_required = null;
    target.billing_phone = null;
    target.l_gift_card = null;
    target.gift_card_card_number = null;
    target.l_gift_card_scv = null;
    target.gift_card_scv = null;
    target.l_gift_card_ean = null;
    target.gift_card_ean = null;
    target.gift_card_card_holder_name = null;
    target.l_card = null;
    target.l_gift_card_card_holder_name = null;
    target.cardNumber = null;
    target.cardScannerBtnPay = null;
    target.cvv = null;
    target.month = null;
    target.year = null;
    target.l_cardholder_name = null;
    target.cardHolderName = null;
    target.l_cc_zipcode = null;
    target.cc_zipcode = null;
    target.l_save_payment_method = null;
    target.savePayment = null;
    target.l_reward_redemption = null;
    target.rewardsRecyclerView = null;
    target.order_notes = null;
    target.btn_apply_promotion = null;
    target.l_applied_promotions = null;
    target.promoCode = null;
    target.l_promo = null;
    target.l_gratuity = null;
    target.l_tax_exempt = null;
    target.labelTaxExempt = null;
    target.taxExemptId = null;
    target.taxes_not_included = null;
    target.l_tax_itemization = null;
    target.btn_apply_referral = null;
    target.l_referral_code = null;
    target.referralCode = null;
    target.paymentMethod = null;
    target.l_gift_card_balance = null;
    target.btn_view_balance_gift_card = null;
    target.txt_remaining_balance = null;
    target.l_amount = null;
    target.amount = null;
    target.amount_remaining_balance = null;
    target.btn_apply_payment = null;
    target.l_acculynk = null;
    target.acculynk_card_number = null;
    target.btn_view_balance = null;
    target.l_review = null;
    target.step_review_order = null;
    target.order_details = null;
    target.step_summary = null;
    target.estimatedTotalLabel = null;
    target.estimatedTotal = null;
    target.itemTotal = null;
    target.l_fee = null;
    target.l_discount = null;
    target.l_authorized_amount = null;
    target.authorized_amount = null;
    target.l_order_conditions = null;
    target.order_conditions = null;
    target.btn_place_order = null;
    target.address_book = null;
    target.addressWarningTextview = null;
    target.selected_lbl_address_1 = null;
    target.selected_lbl_address_2 = null;
    target.selected_lbl_state = null;
    target.selected_lbl_city = null;
    target.selected_lbl_zipcode = null;
    target.selected_lbl_phone = null;
    target.selected_address_book = null;
    target.promotion = null;
    target.promotionText = null;
    target.promotionProgress = null;
    // payButton is the last activity field cleared. The four click-only views have no field to
    // null, so they are handled only in the listener phase.
    target.payButton = null;

    // Listeners are removed through this class's own references, because the activity fields are
    // already null. Each anonymous listener captured the activity, so leaving one on a view would
    // keep the activity reachable from that view.
    storeNameClickable.setOnClickListener(null);
    // Each reference is dropped right after its listener is detached, so once unbind() finishes
    // the binder holds no views.
    storeNameClickable = null;
    phoneCountryCodeClickable.setOnClickListener(null);
    phoneCountryCodeClickable = null;
    baggingTypeClickable.setOnClickListener(null);
    baggingTypeClickable = null;
    dropOffLocationClickable.setOnClickListener(null);
    dropOffLocationClickable = null;
    slotsClickable.setOnClickListener(null);
    slotsClickable = null;
    // slotsBtn has its own listener instance, distinct from the one on slots, so it is detached
    // separately even though both call slots().
    slotsBtnClickable.setOnClickListener(null);
    slotsBtnClickable = null;
    continueButtonClickable.setOnClickListener(null);
    continueButtonClickable = null;
    countryTypeClickable.setOnClickListener(null);
    countryTypeClickable = null;
    cardScannerButtonClickable.setOnClickListener(null);
    cardScannerButtonClickable = null;
    monthClickable.setOnClickListener(null);
    monthClickable = null;
    // The year listener, which shares setCardExpDate() with month, is removed in the same way.
    yearClickable.setOnClickListener(null);
    yearClickable = null;
    applyPromotionButtonClickable.setOnClickListener(null);
    applyPromotionButtonClickable = null;
    applyReferralButtonClickable.setOnClickListener(null);
    applyReferralButtonClickable = null;
    paymentMethodClickable.setOnClickListener(null);
    paymentMethodClickable = null;
    viewGiftCardBalanceButtonClickable.setOnClickListener(null);
    viewGiftCardBalanceButtonClickable = null;
    applyPaymentButtonClickable.setOnClickListener(null);
    applyPaymentButtonClickable = null;
    viewBalanceButtonClickable.setOnClickListener(null);
    viewBalanceButtonClickable = null;
    orderDetailsClickable.setOnClickListener(null);
    orderDetailsClickable = null;
    placeOrderButtonClickable.setOnClickListener(null);
    placeOrderButtonClickable = null;
    addressBookClickable.setOnClickListener(null);
    addressBookClickable = null;
    addressWarningMessageClickable.setOnClickListener(null);
    addressWarningMessageClickable = null;
    selectedAddressBookClickable.setOnClickListener(null);
    selectedAddressBookClickable = null;
    // The Google Pay view is detached through googlePayClickable, because target.payButton was
    // nulled above.
    googlePayClickable.setOnClickListener(null);
    googlePayClickable = null;
    // The click-only views are detached like the others. Without these fields they could not be
    // reached here at all.
    addInstructionsClickable.setOnClickListener(null);
    addInstructionsClickable = null;
    editOrderNotesClickable.setOnClickListener(null);
    editOrderNotesClickable = null;
    editTaxExemptClickable.setOnClickListener(null);
    editTaxExemptClickable = null;
    // The final detach. After this the binder holds neither the activity nor any view, and a
    // further unbind() fails at the null check on target.
    editRewardRedemptionClickable.setOnClickListener(null);
    editRewardRedemptionClickable = null;
  }
}
