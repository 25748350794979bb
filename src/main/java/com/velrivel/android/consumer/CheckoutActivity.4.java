package com.velrivel.android.consumer;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;
import com.velrivel.android.consumer.adapter.RewardsRedeemedAdapter;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceReference;
import com.velrivel.android.consumer.fragments.checkout.SlotSelectorDialogFragment;
import com.velrivel.android.consumer.helper.AcculynkManager;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.fragments.BaggingTypesBottomFragment;
import com.velrivel.android.consumer.helper.fragments.CountriesBottomFragment;
import com.velrivel.android.consumer.helper.fragments.FulfillmentPhoneCountryCodeBottomFragment;
import com.velrivel.android.consumer.model.baggingtypes.BaggingType;
import com.velrivel.android.consumer.model.baggingtypes.BaggingTypes;
import com.velrivel.android.consumer.model.countrieslist.CountriesList;
import com.velrivel.android.consumer.model.countrieslist.Country;
import com.velrivel.android.consumer.model.regions.Region;
import com.velrivel.android.consumer.model.regions.Regions;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.store.slot.StoreSlot;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.model.useraddress.UserAddress;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.ViewTheme;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonObject;
import com.alronex.fis.sdk.util.FisListener;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import org.greenrobot.eventbus.EventBus;
import rx.Subscription;

public class CheckoutActivity extends BaseActivity implements ViewTheme, FisListener {

    @BindView(R.id.address1)
    EditText address1;
    @BindView(R.id.address2)
    EditText address2;
    @BindView(R.id.zipcode)
    EditText zipcode;
    @BindView(R.id.country_type)
    TextView country_type;
    @BindView(R.id.bagging_type)
    TextView baggingTypesSelect;
    @BindView(R.id.phone_country_code)
    TextView phoneCountryCode;
    @BindView(R.id.state)
    EditText state;
    @BindView(R.id.city)
    EditText city;
    @BindView(R.id.warnings)
    LinearLayout warnings;

    @BindView(R.id.selected_lbl_address_1)
    TextView selected_lbl_address_1;

    @BindView(R.id.selected_lbl_address_2)
    TextView selected_lbl_address_2;

    @BindView(R.id.selected_lbl_city)
    TextView selected_lbl_city;

    @BindView(R.id.selected_lbl_state)
    TextView selected_lbl_state;

    @BindView(R.id.selected_lbl_zipcode)
    TextView selected_lbl_zipcode;

    @BindView(R.id.selected_lbl_phone)
    TextView selected_lbl_phone;


    @BindView(R.id.selectSlotLayout)
    LinearLayout selectSlotLayout;

    @BindView(R.id.card_number)
    EditText cardNumber;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.year)
    TextView year;
    @BindView(R.id.cvv)
    EditText cvv;
    @BindView(R.id.slots)
    AppCompatTextView slots;

    private String billing_country_code;
    private Map<String, String> countrymap = new TreeMap<>();
    private ArrayList<String> countrynameslist = new ArrayList<>();

    private boolean guestCheckoutEnabled = false;
    private CheckoutService checkoutService;
    private String identifierForter = "";
    private String forterMobileUID = "";
    private AcculynkManager acculynkManager;

    private Subscription subscriptionCall;

    Unbinder unbinder;


    @OnClick({R.id.l_slots, R.id.select_slot_txtvw})
    public void slots() {

        checkoutService.getStoreSlots(result -> {
            // An empty or missing slot list shows an error instead of the picker; a reason from
            // the server response replaces the default "no time slots" text when one is present.
            if (result == null || result.getItems() == null || result.getItems().size() == 0) {
                String errorText = getResources().getString(R.string.lbl_no_time_slots);
                if (result != null) {
                    String jsonErr = DataHelper.getErrorReasonsMessages(result.getJson());
                    if (!DataHelper.isNullOrEmpty(jsonErr)) {
                        errorText = jsonErr;
                    }
                }

                // The callback can arrive after the activity has begun finishing, when showing a
                // dialog is no longer allowed.
                if (!isFinishing()) {

                    AlertDialogs.simpleErrorDialog(CheckoutActivity.this, errorText).show();
                }
                return;
            }
            String idfulfilllmentTypes = checkoutService.getOrder().getFulfillmentTypeIdentifier();
            if (checkoutService.fulfillmentTypes != null && checkoutService.fulfillmentTypes.getItems() != null && checkoutService.fulfillmentTypes.getItems().size() > 0) {
                for (int i = 0; i < checkoutService.fulfillmentTypes.getItems().size(); i++) {

                    String id = checkoutService.fulfillmentTypes.getItems().get(0) != null ? ((Tag) checkoutService.fulfillmentTypes.getItems().get(0)).getIdentifier() : null;
                    if (idfulfilllmentTypes != null && id != null && idfulfilllmentTypes.equals(id)) {
                        id = checkoutService.fulfillmentTypes.getItems().get(0) != null ? ((Tag) checkoutService.fulfillmentTypes.getItems().get(0)).getId() : null;
                    }
                }
            }

            // A previously chosen slot is matched by date, start and end rather than by object,
            // because the slots are freshly loaded; the first match is marked selected so the
            // picker shows it.
            if (selectedSlot != null && result.getItems().size() > 0) {
                for (StoreSlot sl : result.getItems()) {
                    if (sl.getDate().equals(selectedSlot.getDate()) && sl.getSlotStart().equals(selectedSlot.getSlotStart()) && sl.getSlotEnd().equals(selectedSlot.getSlotEnd())) {
                        sl.setSelectedSlot(true);
                        break;
                    }
                }
            }
            Bundle bundle = new Bundle();
            bundle.putString("store_id", storeId);
            String shoppingListId = currentList != null ? currentList.getId() : "";
            bundle.putString("for_shopping_list_id", shoppingListId);
            bundle.putString("fulfillment_type_id", checkoutService.getOrder().getFulfillmentTypeId());
            bundle.putString("is_available", "true");
            // Preferences.getEditOrder is dereferenced here, so an edit order must be stored
            // before the slot picker is opened.
            bundle.putString("for_order_id", Preferences.getEditOrder(CheckoutActivity.this).getId());
            SlotSelectorDialogFragment.invoke(CheckoutActivity.this, result.getItems(), idfulfilllmentTypes, "", bundle)
                    .show(getSupportFragmentManager(), "SlotSelectorDialogFragment");
        });
    }

    public void setSlotSelection(StoreSlot slot) {
        selectedSlot = slot;

        String[] datePart = null;
        if (slot.getTimeLabel() != null) {
            datePart = slot.getTimeLabel().split("-");
        }
        String idfulfilllmentTypes = checkoutService.getOrder().getFulfillmentTypeIdentifier();
        slots.setVisibility(View.VISIBLE);
        selectSlotLayout.setVisibility(View.GONE);

        if(showRewardsModal)
            l_reward_redemption.setVisibility(View.VISIBLE);

        // This compares the current fulfillment identifier with the pickup identifier resource;
        // the identifier must not be null here, or equals throws.
        if (idfulfilllmentTypes.equals(getResources().getString(R.string.actual_pickup_identifier))) {
            // Show the time range as "start to end" when the label has both parts
            if (datePart != null && datePart.length > 1) {
                // For a label "9:00-10:00" the split gives ["9:00", "10:00"], and the shown label
                // becomes "9:00 to 10:00". Only the first two parts are used if the label has more
                // dashes.
                slots.setText(DataHelper.getStoreSlotLabel(CheckoutActivity.this, slot).replace(slot.getTimeLabel(), datePart[0] + " to " + datePart[1]));
            } else {
                slots.setText(DataHelper.getStoreSlotLabel(CheckoutActivity.this, slot));
            }
        } else {

            slots.setText(DataHelper.getStoreSlotLabel(CheckoutActivity.this, slot));
        }
        slots.setTextColor(Theme.grayDarkerColor);
        this.slot = slot;

        // The chosen slot id is written onto the order before the list update below, which sends
        // it with the order.
        checkoutService.getOrder().setFulfillmentSlotId(slot.getId());

        // selectedSlot was assigned from slot above, so this returns early only when a null slot
        // was passed in.
        if (selectedSlot == null) return;

        // The list is updated before the order is created or refreshed, so the summary views and
        // warnings reflect the newly chosen fulfillment slot.
        checkoutService.updateList(result2 -> {
            checkoutService.updateSummaryViews();
            checkoutService.createOrderIfNeeded(result3 -> {
                if(currentList != null) {
                    String[] warningArr = currentList.getWarnings();
                    // Both warning containers are cleared and hidden first, so warnings from an
                    // earlier slot choice never stay on screen; only the warnings layout is filled
                    // again below.
                    warnings.setVisibility(View.GONE);
                    warnings.removeAllViews();
                    order_warnings.setVisibility(View.GONE);
                    order_warnings.removeAllViews();
                    if(warningArr != null && warningArr.length > 0) {
                        for(String warningStr: warningArr){

                            TextView txtvw =  (TextView)getLayoutInflater().inflate(R.layout.warnings_text,  null);
                            // A warning that carries a deeplink is underlined across its whole
                            // text, while the deeplink itself is stripped from what is shown.
                            if(!DataHelper.getWarningDeeplink(warningStr).isEmpty()) {
                                // The inflated layout's own text is kept as a prefix and the
                                // warning is appended after it, each ending in a newline.
                                String text = String.format("%s%s\n", txtvw.getText(), DataHelper.getWarningTextWithoutDeeplink(warningStr));
                                SpannableString spannableString = new SpannableString(text);
                                spannableString.setSpan(new UnderlineSpan(), 0,spannableString.length(), 0);
                                txtvw.setText(spannableString);
                            }
                            else {
                                txtvw.setText(String.format("%s%s\n", txtvw.getText(), DataHelper.getWarningTextWithoutDeeplink(warningStr)));
                            }
                            txtvw.setTextColor(getResources().getColor(R.color.colorWarning));
                            warnings.addView(txtvw);
                        }
                        warnings.setVisibility(View.VISIBLE);
                    }
                }
            });

        });

    }

    private StoreSlot slot;

    private void setSlotsSelectionFromCheckoutBanner(StoreSlot slot){
        slots.setVisibility(View.VISIBLE);
        selectSlotLayout.setVisibility(View.GONE);

        if(showRewardsModal)
            l_reward_redemption.setVisibility(View.VISIBLE);

        if (checkoutService.fulfillmentTypes != null && checkoutService.fulfillmentTypes.getItems() != null && checkoutService.fulfillmentTypes.getItems().size() > 0) {
            for (int i = 0; i < checkoutService.fulfillmentTypes.getItems().size(); i++) {

                String id = ((Tag) checkoutService.fulfillmentTypes.getItems().get(i)).getId();
                // The checkout banner label is applied only when a fulfillment type's id equals
                // preferenceFulfillmentTypeId and the time label has a start and end part;
                // otherwise the slot text keeps its previous value.
                if(id.equals(preferenceFulfillmentTypeId))
                {
                    String[] preslotDatePart = null;
                    if (slot.getTimeLabel() != null) {
                        preslotDatePart = slot.getTimeLabel().split("-");
                    }

                    if (preslotDatePart != null && preslotDatePart.length > 1) {
                        slots.setText(DataHelper.getStoreSlotLabel(CheckoutActivity.this, slot).replace(slot.getTimeLabel(), preslotDatePart[0] + " to " + preslotDatePart[1]));
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 1 rewards, 2 card scan, 3 payment web view, 4 list refresh, 5 fulfillment
        // reset, 6 Acculynk web view, 8 address settings, 11 Google Pay; any other code is treated
        // as an address result.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // data is read without a null check, so a RESULT_OK for this code must carry
                    // the "reward_items" extra.
                    ArrayList dataResults = data.getParcelableArrayListExtra("reward_items");
                    rewardsRedeemedAdapter.get().updateDataSet(dataResults);
                }
                break;
            case 2:
                String cardNum = "";
                // A card scan result without a card number is reported as a failed scan whatever
                // the result code; expiry month, year and CVV are filled only when present.
                if (data == null || !data.hasExtra("velrivel.payment.card_number")) {
                    Dialog dialog = AlertDialogs.simpleErrorDialog(CheckoutActivity.this, getResources().getString(R.string.scan_failed));
                    dialog.show();
                    return;
                }
                cardNum = data.getStringExtra("velrivel.payment.card_number");
                cardNumber.setText(cardNum);
                if (data.hasExtra("velrivel.payment.card_exp_month")) {
                    month.setText(data.getStringExtra("velrivel.payment.card_exp_month"));
                }
                if (data.hasExtra("velrivel.payment.card_exp_year")) {
                    year.setText(data.getStringExtra("velrivel.payment.card_exp_year"));
                }

                if (data.hasExtra("velrivel.payment.card_cvv")) {
                    cvv.setText(data.getStringExtra("velrivel.payment.card_cvv"));
                }

                break;
            case 8:
                if (resultCode == Activity.RESULT_CANCELED) {
                    // A cancelled address picker only dismisses the progress HUD; the address
                    // fields are left unchanged.
                    Theme.hudDismiss(hud);
                } else if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("settings_address")) {
                    this.userAddress = data.getParcelableExtra("settings_address");
                    setUserAddressfields(this.userAddress);
                }
                break;

            case 3:

                if (resultCode == Activity.RESULT_OK) {
                    // A non-empty error from the web view is shown and payment is not confirmed;
                    // otherwise the payment is confirmed.
                    if (data != null && data.hasExtra("webviewerrorerror") &&
                            !DataHelper.isNullOrEmpty(data.getStringExtra("webviewerrorerror"))) {

                        Dialog dialog =    AlertDialogs.simpleErrorDialog(CheckoutActivity.this, data.getStringExtra("webviewerrorerror"));
                        dialog.show();

                    } else {
                        checkoutService.confirmPayment();
                    }
                }
                break;

            case 4:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.hasExtra("list")) {
                        this.currentList = data.getParcelableExtra("list");
                    }
                    // The payment is refreshed even when no updated list came back.
                    checkoutService.refreshPayment(null);
                }
                break;
            case 5:
                checkoutService.updateList(result -> {
                    checkoutService.updateSummaryViews();
                    // After the list is refreshed the initial fulfillment option is checked again;
                    // nothing is checked when there is none.
                    RadioButton defaultSelectedFulfillment = initialFulfillmentType();
                    if (defaultSelectedFulfillment == null) return;

                    defaultSelectedFulfillment.setChecked(true);
                });
                break;
            case 6:

                if (data != null && data.hasExtra("webviewacculynkintent")) {

                    // An error from the Acculynk web view stops handling before the returned
                    // intent is acted on.
                    if (data.hasExtra("webviewerrorerror")) {
                        Dialog dialog = AlertDialogs.simpleErrorDialog(CheckoutActivity.this, data.getStringExtra("webviewerrorerror"));
                        dialog.show();
                        return;
                    }
                    String acculynkinternalIntent = data.getStringExtra("webviewacculynkintent");
                    if (!DataHelper.isNullOrEmpty(acculynkinternalIntent)) {
                        switch (acculynkinternalIntent) {
                            case "checkout":
                                // "checkout" refreshes the payment and places the order only when
                                // no amount remains due after the refresh.
                                checkoutService.refreshPayment(() -> {
                                    if (!checkoutService.hasAmountDue()) {
                                        checkoutService.placeOrder();
                                    }
                                });
                                break;
                            case "balance_check":
                                HashMap<String, String> data1 = new HashMap<>();

                                JsonObject acculynkState = acculynkManager != null ? acculynkManager.getState() : null;
                                // The balance check sends the request id from the Acculynk state
                                // when available, and the Forter mobile id only when the
                                // identifier is "forter".
                                if (acculynkState != null && acculynkState.has("fp_request_id")) {
                                    data1.put("request_id", acculynkState.get("fp_request_id").getAsString());
                                }
                                if (identifierForter != null && identifierForter.equals("forter"))
                                    data1.put("forter_mobile_uid", forterMobileUID);
                                checkoutService.balanceCheck(data1);
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;


            case 11:
                switch (resultCode) {
                    case RESULT_OK:
                        if (data != null) {
                            PaymentData paymentData = PaymentData.getFromIntent(data);
                            if (paymentData != null)
                                handlePaymentSuccess(paymentData);
                        }
                        break;
                    case RESULT_CANCELED:
                        break;
                    case AutoResolveHelper.RESULT_ERROR:
                        Status status = AutoResolveHelper.getStatusFromIntent(data);
                        // This fallback text is shown when Google Pay returns an error without a
                        // status.
                        String message = "Google Pay Error";
                        if (status != null)
                            message = status.getStatusMessage();
                        Dialog alertDialog = AlertDialogs.simpleErrorDialog(CheckoutActivity.this, message);
                        alertDialog.show();
                        break;
                }
                // Re-enables the Google Pay payment button.
                payButton.setClickable(true);
                break;

            default:
                if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("settings_address")) {
                    UserAddress address = data.getParcelableExtra("settings_address");
                    this.userAddress = address;
                    setUserAddressfields(this.userAddress);
                }
                break;
        }
    }

    public void setUserAddressfields(UserAddress address){

        // Each address part fills its input and shows its summary label only when non-empty; an
        // empty part hides the label but leaves the input text as it was.
        if (!DataHelper.isNullOrEmpty(address.getAddress1())) {
            address1.setText(address.getAddress1());
            selected_lbl_address_1.setVisibility(View.VISIBLE);
            selected_lbl_address_1.setText(address.getAddress1());
        } else {
            selected_lbl_address_1.setVisibility(View.GONE);
        }

        if (!DataHelper.isNullOrEmpty(address.getAddress2())) {
            address2.setText(address.getAddress2());
            selected_lbl_address_2.setVisibility(View.VISIBLE);
            selected_lbl_address_2.setText(address.getAddress2());
        } else {
            selected_lbl_address_2.setVisibility(View.GONE);
        }

        if (!DataHelper.isNullOrEmpty(address.getCity())) {
            city.setText(address.getCity());
            selected_lbl_city.setVisibility(View.VISIBLE);
            selected_lbl_city.setText(String.format("%s, ", address.getCity()));
        } else {
            selected_lbl_city.setVisibility(View.GONE);
        }

        if (!DataHelper.isNullOrEmpty(address.getState())) {
            state.setText(address.getState());
            selected_lbl_state.setVisibility(View.VISIBLE);
            String selectedStateValue = String.format("%s, ", address.getState());
            selected_lbl_state.setText(selectedStateValue.toUpperCase());
            if(regions != null) {
                for (Region region : regions.getRegions()) {
                    // The state abbreviation is matched case-insensitively against the loaded
                    // regions, and the input shows the full region name; the summary label keeps
                    // the uppercased abbreviation.
                    if (region.getAbbreviation() != null && address.getState() != null && region.getAbbreviation().toLowerCase().equals(address.getState().toLowerCase())) {

                        state.setText(region.getName());
                        break;

                    }
                }
            }
        } else {
            selected_lbl_state.setVisibility(View.GONE);
        }

        if (!DataHelper.isNullOrEmpty(address.getPostalCode())) {

            zipcode.setText(address.getPostalCode());
            selected_lbl_zipcode.setVisibility(View.VISIBLE);
            selected_lbl_zipcode.setText(address.getPostalCode());
        } else {
            selected_lbl_zipcode.setVisibility(View.GONE);
        }

        if (!DataHelper.isNullOrEmpty(address.getPhone())) {
            selected_lbl_phone.setVisibility(View.VISIBLE);
            selected_lbl_phone.setText(address.getPhone());
        } else {
            selected_lbl_phone.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {

        if (guestCheckoutEnabled) {

            // A guest checkout for a "mobile_shopper" edit order finishes at once; any other guest
            // checkout first signs out the created guest user and recreates the token, and the
            // activity only finishes when both steps report true, so a failure in either leaves
            // the screen open.
            if (checkoutService.getEditOrderType().equals("mobile_shopper")) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                super.finish();
            } else {
                // super.finish() runs inside the callbacks, so the result is set and the activity
                // closes only after the sign-out and token calls return.
                checkoutService.signOutCreatedGuestUser(result -> {
                    if (result) {
                        checkoutService.recreateToken(result1 -> {
                            if (result1) {
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                super.finish();
                            }
                        });
                    }
                });
            }
        } else {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            super.finish();
        }
    }

    public void setPaymentTypeOption(TextView firstTextView, JsonObject option) {
        String text = "";
        if (option.has("label")) {
            text = option.get("label").getAsString();
        }
        String value = "";
        if (option.has("value")) {
            value = option.get("value").getAsString();
        }
        firstTextView.setText(text);
        firstTextView.setTag(R.id.tag_payment_field_value, value);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending request is unsubscribed so its callback cannot touch views after they are
        // unbound.
        if (subscriptionCall != null) {
            subscriptionCall.unsubscribe();
        }
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.bagging_type)
    public void baggingTypes() {
        // The bagging sheet opens only when bagging types are loaded and non-empty.
        if (this.baggingTypes == null || this.baggingTypes.getItems() == null || this.baggingTypes.getItems().size() <= 0) {
            Dialog dialog = AlertDialogs.simpleErrorDialog(CheckoutActivity.this, getResources().getString(R.string.err_unable_to_load_bag_types));
            dialog.show();
            return;
        }

        BaggingTypesBottomFragment baggingTypesBottomFragment = new BaggingTypesBottomFragment();
        BottomSheetDialogFragment bottomSheetDialogFragment = BaggingTypesBottomFragment.newInstance(this, this.baggingTypes);
        bottomSheetDialogFragment.show(getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    public void setBaggingType(BaggingType baggingType) {
        baggingTypesSelect.setText(baggingType.getName());
        baggingTypesSelect.setTextColor(Theme.grayDarkerColor);
        this.baggingType = baggingType;
        // The choice is persisted so it can be read back outside this screen.
        Preferences.setBaggingType(this, this.baggingType);
    }

    public void setPhoneCountryCodeSelection(Country country, String countryFlag) {
        // A country without a phone code falls back to the default country, and nothing changes
        // when the default code is empty.
        if (country.getPhone_country_code() != null) {
            strCountryCode = country.getCountry_code();
            phoneCountryCode.setText(String.format("%s %s", countryFlag, country.getPhone_country_code()));
        }else{
            defaultPhoneCountryCode();
        }
    }
    private void defaultPhoneCountryCode() {
        if (DataHelper.isNullOrEmpty(defaultCountryCode))
            return;
        strCountryCode = defaultCountryCode;
        String countryEmojiCode = DataHelper.countryToEmojiCode(strCountryCode);
        // With defaultCountryCode "US" the emoji flag is built from "US" and followed by
        // defaultPhoneCountryCode.
        phoneCountryCode.setText(String.format("%s %s", countryEmojiCode, defaultPhoneCountryCode));
    }
    private String defaultCountryCode = "US";
    private String defaultPhoneCountryCode = "";
    private String strCountryCode = "";
    private CountriesList countriesCodeList;

    @OnClick(R.id.phone_country_code)
    public void phoneCountryCode() {
        hideSoftKeyboard();

        // The subscription is kept so onDestroy can unsubscribe it; starting another request
        // replaces the reference to the previous one.
        subscriptionCall = VelrivelService.service(VelrivelServiceReference.getPhoneCountriesCode(this), result -> {
            Theme.hudDismiss(hud);
            countriesCodeList = result;

            if (!isFinishing()) {
                FulfillmentPhoneCountryCodeBottomFragment phoneCountryCodeBottomFragment = new FulfillmentPhoneCountryCodeBottomFragment();
                FulfillmentPhoneCountryCodeBottomFragment bottomSheetDialogFragment = FulfillmentPhoneCountryCodeBottomFragment.newInstance(this, countriesCodeList, defaultPhoneCountryCode);
                bottomSheetDialogFragment.show(getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
            }
        }, error -> {
            Theme.hudDismiss(hud);
            handleAlertDialog(error);
        });
    }

    private Regions regions;

    @OnClick(R.id.country_type)
    public void onClickCountryTypes() {
        CountriesBottomFragment countriesBottomFragment = new CountriesBottomFragment();
        BottomSheetDialogFragment bottomSheetDialogFragment = CountriesBottomFragment.newInstance(this, countrynameslist);
        bottomSheetDialogFragment.show(getSupportFragmentManager(), bottomSheetDialogFragment.getTag());

    }

    public void setCountry(String countryName) {
        country_type.setText(countryName);
        // The country code comes from the name-to-code map, so a name not in the map gives a null
        // code.
        billing_country_code = countrymap.get(countryName);
    }

    @BindView(R.id.order_warnings)
    LinearLayout order_warnings;

    @BindView(R.id.google_pay_payment_button)
    View payButton;
    @BindView(R.id.l_reward_redemption)
    LinearLayout l_reward_redemption;
    private ShoppingList currentList;
    boolean showRewardsModal = false;
    private StoreSlot selectedSlot;
    private String storeId;
    private UserAddress userAddress;

    private WeakReference<RewardsRedeemedAdapter> rewardsRedeemedAdapter;
    private BaggingTypes baggingTypes;
    private BaggingType baggingType;
    private String preferenceFulfillmentTypeId = "";
}
