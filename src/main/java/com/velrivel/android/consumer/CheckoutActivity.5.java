package com.velrivel.android.consumer;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.OnClick;
import com.velrivel.android.consumer.adapter.RewardsRedeemedAdapter;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.api.services.VelrivelServiceReference;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.ForterEventManager;
import com.velrivel.android.consumer.helper.GoogleCaptcha;
import com.velrivel.android.consumer.helper.fragments.LocationsBottomFragment;
import com.velrivel.android.consumer.helper.fragments.PaymentMethodsBottomFragment;
import com.velrivel.android.consumer.model.locations.Location;
import com.velrivel.android.consumer.model.locations.Locations;
import com.velrivel.android.consumer.model.paymentmethods.Config;
import com.velrivel.android.consumer.model.paymentmethods.PaymentMethod;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.slot.StoreSlot;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.CustomDatePicker;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.ViewTheme;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonObject;
import com.alronex.fis.sdk.util.FisListener;
import java.lang.ref.WeakReference;
import java.util.Locale;
import rx.Subscription;

/**
 * Checkout screen. Most order, list and summary work is delegated to checkoutService; this class
 * owns the dialogs, bottom sheets and field bindings, and receives selections back through
 * setLocationSelection and setPaymentMethod.
 */
public class CheckoutActivity extends BaseActivity implements ViewTheme, FisListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R.id.rootView)
    ScrollView rootView;

    @BindView(R.id.selectSlotLayout)
    LinearLayout selectSlotLayout;

    @BindView(R.id.promo_code)
    EditText promoCode;

    @BindView(R.id.referral_code)
    EditText referralCode;

    @BindView(R.id.instructions)
    TextView instructions;

    @BindView(R.id.drop_off_location)
    TextView drop_off_location;

    @BindView(R.id.tax_exempt_id)
    TextView taxExemptId;

    @BindView(R.id.order_notes)
    TextView order_notes;

    @BindView(R.id.payment_method)
    TextView paymentMethod;

    @BindView(R.id.month)
    TextView month;

    @BindView(R.id.year)
    TextView year;

    @BindView(R.id.slots)
    AppCompatTextView slots;

    @BindView(R.id.cc_zipcode)
    EditText cc_zipcode;

    private ServiceProviderConfigurations spcTaxExemptSettings;

    private Subscription subscriptionCall;

    private Locations locations;

    private ServiceProviderConfigurations checkoutOrderSettings;

    private Location location;

    /**
     * slot is the chosen delivery slot; slotCheckoutBanner holds a slot preselected when checkout
     * is opened from the product showcase banner, so it can be restored after a location change.
     */
    private StoreSlot slot, slotCheckoutBanner;

    private PaymentMethod selectedPaymentMethod;

    private String storeId;

    private Me me;

    private Store store;

    private ShoppingList currentList;

    /**
     * Held weakly, so editRewardRedemption calls get() without a check; if the adapter has been
     * collected, get() returns null and that call throws.
     */
    private WeakReference<RewardsRedeemedAdapter> rewardsRedeemedAdapter;

    private CheckoutService checkoutService;

    private String lastFulfillmentNote;

    private Intent intent;

    private String identifierForter = "";

    /**
     * Compared against "ProductShowcaseFragment" in setLocationSelection; the empty default means
     * the normal slot picker is shown.
     */
    private String isProductShowcaseFragment ="";

    /**
     * Only "details" or "payment" send the cart tap to OrderItemsActivity; any other value,
     * including the empty default, takes the list details path.
     */
    String editDetails = "";

    /**
     * Opens a note dialog for fulfillment instructions. Saved text is written to the view and to
     * Preferences; cancel leaves both unchanged.
     */
    @OnClick(R.id.instructions_layout)
    public void addInstructions(){
        LayoutInflater inflater = LayoutInflater.from(this);
        View subView = inflater.inflate(R.layout.dialog_note, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(subView);
        TextView title = subView.findViewById(R.id.title);
        title.setBackgroundColor(Theme.grayDarkerColor);
        title.setText(getResources().getString(R.string.lbl_instructions));
        EditText note = subView.findViewById(R.id.note);
        note.setText(instructions.getText().toString());

        // A non-empty lastFulfillmentNote overrides whatever the instructions view currently
        // shows.
        if (!DataHelper.isNullOrEmpty(lastFulfillmentNote)) {
            note.setText(lastFulfillmentNote);
        }
        // The placeholder comes only from the first settings item's config; any missing level
        // leaves the layout's default hint.
        if(checkoutOrderSettings != null && checkoutOrderSettings.getItems() != null && !checkoutOrderSettings.getItems().isEmpty()
                && checkoutOrderSettings.getItems().get(0) != null && checkoutOrderSettings.getItems().get(0).getJson() != null ) {
            JsonObject json = checkoutOrderSettings.getItems().get(0).getJson();
            if(json != null) {
                if (json.has("config") && json.get("config") != null
                        && json.getAsJsonObject("config").has("instructions_placeholder_text")) {
                    note.setHint(json.getAsJsonObject("config").get("instructions_placeholder_text").getAsString());
                }
            }
        }

        // Puts the cursor at the end of the prefilled text, so typing appends to it.
        note.setSelection(note.getText().length());
        //Number of digits Allowed for Instruction
        // Get the maximum length from fulfillment type

        String selectedIdentifier = checkoutService.order.getFulfillmentTypeIdentifier();

        // findByIdentifier's result is dereferenced directly, so the selected identifier must
        // exist in fulfillmentTypes or this throws.
        if (!DataHelper.isNullOrEmpty(selectedIdentifier) && checkoutService.fulfillmentTypes != null) {
            JsonObject fulfillmentTypeConfig = checkoutService.fulfillmentTypes.findByIdentifier(selectedIdentifier).getConfig();
            if(fulfillmentTypeConfig != null && fulfillmentTypeConfig.has("fulfillment_note_max_length")) {
                // Set maxLength to the EditText's InputFilter
                int maxLength = fulfillmentTypeConfig.get("fulfillment_note_max_length").getAsInt();
                // This replaces every filter on the field. Prefilled text longer than maxLength is
                // not cut; the limit applies to new input. For example, with a limit of 200, a 250
                // character note stays until edited.
                note.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }
        }

        // Not cancellable, so the dialog closes only through Save or Cancel.
        builder.setCancelable(false).setPositiveButton(getResources().getString(R.string.txt_btn_save), (dialog, id) -> {
            if(instructions != null) {
                instructions.setText(note.getText().toString());
                Preferences.setCheckoutInstructions(this, instructions.getText().toString());
                hideSoftKeyboard();
                instructions.requestFocus();
            }
        }).setNegativeButton(getResources().getString(R.string.cancel), (dialog, id) -> {
            rootView.requestFocus();
            dialog.cancel();
            hideSoftKeyboard();
        });
        final AlertDialog dialog = builder.create();
        // Button colours are set on show because getButton returns null before the dialog is
        // shown.
        dialog.setOnShowListener(dialog1 -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Theme.primaryColor);
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Theme.primaryColor);
        });
        // Asks for the keyboard when the note gets focus, since a dialog window does not open it
        // by itself.
        note.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        });
        dialog.show();
    }

    @Override
    public void hideSoftKeyboard() {
        // Hides the keyboard by changing this window's soft input mode; the keyboard is not
        // dismissed directly.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void initToolbar(){
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Theme.navBarColor));
            Drawable arrow = ResourcesCompat.getDrawable(getResources(), R.mipmap.fp_icon_arrow_left, null);
            if(arrow != null){
                // -1 is the int value of opaque white, so the back arrow is tinted white.
                arrow.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
            }
            actionBar.setHomeAsUpIndicator(arrow);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            toolbar_title.setText(getResources().getString(R.string.lbl_checkout));
            // When editing an existing order, the title shows its id, for example "Order #123",
            // instead of the checkout label.
            if (intent != null && intent.hasExtra("editordertype")) {
                if (checkoutService.getOrder() != null && !DataHelper.isNullOrEmpty(checkoutService.getOrder().getId())) {
                    toolbar_title.setText(String.format("Order #%s", checkoutService.getOrder().getId()));
                }
            }
        }

        // A null label and icon keep the app's defaults in the recents list; only the header
        // colour is set to white.
        ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(null, null, Color.WHITE);
        setTaskDescription(taskDesc);
        if (findViewById(android.R.id.content) != null) {
            Window window = this.getWindow();
            // Clearing translucent status and drawing the bar background are both needed for
            // setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Theme.navBarColor);
        }
    }

    /**
     * Loads pickup or drop-off locations for storeId and shows them in a bottom sheet. The HUD is
     * dismissed on both success and error.
     */
    @OnClick(2131296832)
    public void dropOffLocation(){
        hud.setLabel(getResources().getString(R.string.hud_getting_av_locations));
        hud.show();
        subscriptionCall = VelrivelService.service(VelrivelServiceReference.getLocations(this, storeId), locations -> {
            Theme.hudDismiss(hud);
            // The sheet title stays empty unless the order's fulfillment type config has a
            // "label". For example, "Curbside" becomes "Curbside " followed by the location
            // string.
            StringBuilder locationTypeName = new StringBuilder();
            if(checkoutService.getOrder() != null && checkoutService.getOrder().getFulfillmentType()!=null
                    && checkoutService.getOrder().getFulfillmentType().getConfig() != null
                    && checkoutService.getOrder().getFulfillmentType().getConfig().has("label")) {
                String locationType = checkoutService.getOrder().getFulfillmentType().getConfig().get("label").getAsString();
                locationTypeName.append(locationType).append(" ");
                locationTypeName.append(getResources().getString(R.string.lbl_location));
            }
            LocationsBottomFragment locationsBottomFragment = new LocationsBottomFragment();
            BottomSheetDialogFragment bottomSheet = locationsBottomFragment.newInstance(this, locations, locationTypeName.toString());
            bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
        }, e -> {
            Theme.hudDismiss(hud);
            handleAlertDialog(e);
        });
    }

    /**
     * Called back from the locations sheet. Any earlier slot is cleared because slots depend on
     * the location.
     */
    public void setLocationSelection(Location location){
        this.location = location;
        drop_off_location.setText(DataHelper.formatLocation(location));
        drop_off_location.setTextColor(Theme.grayDarkerColor);
        slot = null;
        // When checkout starts from the showcase banner, its slot is carried over instead of
        // asking the user to pick again.
        if(isProductShowcaseFragment.equals("ProductShowcaseFragment")){
            slot = slotCheckoutBanner;
            setSlotsSelectionFromCheckoutBanner(slot);
        } else{
            slots.setVisibility(View.GONE);
            selectSlotLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.cc_date, R.id.cc_date_label})
    public void setCardExpDate() {
        hideSoftKeyboard();
        CustomDatePicker customDatePicker = new CustomDatePicker();
        customDatePicker.setListener((view, year, monthOfYear, dayOfMonth) -> {
            // The listener's month value is shown zero-padded to two digits, for example 3 becomes
            // "03". No offset is applied here.
            month.setText(String.format("%02d", monthOfYear));
            CheckoutActivity.this.year.setText(String.valueOf(year));
            // Moves focus to the zip field and shows the keyboard so entry continues with the card
            // form.
            cc_zipcode.requestFocus();
            ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        });
        customDatePicker.show(getSupportFragmentManager(), "CustomDatePicker");
    }

    @OnClick(R.id.order_notes_layout)
    public void editOrderNotes(){
        LayoutInflater inflater = LayoutInflater.from(this);
        View subView = inflater.inflate(R.layout.dialog_note, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(subView);
        TextView title = subView.findViewById(R.id.title);
        title.setBackgroundColor(Theme.grayDarkerColor);
        title.setText(getResources().getString(R.string.txt_order_notes));
        EditText note = subView.findViewById(R.id.note);
        // The dialog is prefilled from the list's server-side note, not from the order_notes view.
        if (currentList != null && !DataHelper.isNullOrEmpty(currentList.getNote())) {
            note.setText(currentList.getNote());
        } else {
            note.setText("");
        }
        note.setSelection(note.getText().length());
        builder.setCancelable(false).setPositiveButton(getResources().getString(R.string.txt_btn_save), (dialog, id) -> {
            order_notes.setText(note.getText().toString());
            // The view is updated right away. addNoteCall then sets it again from the server
            // response, or restores the list's note if the call fails.
            addNoteCall(order_notes.getText().toString());
            hideSoftKeyboard();
            order_notes.requestFocus();
        }).setNegativeButton(getResources().getString(R.string.cancel), (dialog, id) -> {
            dialog.cancel();
            hideSoftKeyboard();
        });
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(dialog1 -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Theme.primaryColor);
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Theme.primaryColor);
        });
        note.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        });
        dialog.show();
    }

    private void addNoteCall(String notes) {
        if (currentList != null) {
            Params<Object> params = new Params<>(this);
            // Null or empty notes are sent as "" so the server clears the note.
            params.put("note", DataHelper.isNullOrEmpty(notes) ? "" : notes);
            params.put("store_id", storeId);
            // The lambda parameter shadows the field, so the null check tests the response, not
            // this.currentList.
            subscriptionCall = VelrivelService.service(VelrivelServiceLists.putShoppingLists(this, params, currentList.getId()), currentList -> {
                if (currentList != null) {
                    this.currentList = currentList;
                    setOrderNote();
                }
            }, e -> {
                setOrderNote();
                handleAlertDialog(e);
            });
        } else if (!isFinishing()) {
            AlertDialogs.simpleErrorDialog(this, getResources().getString(R.string.err_list_items_empty)).show();
        }
    }

    private void setOrderNote() {
        if (currentList != null && !DataHelper.isNullOrEmpty(currentList.getNote())) {
            order_notes.setText(currentList.getNote());
        } else {
            order_notes.setText("");
        }
    }

    @OnClick(R.id.scan_card_layout)
    public void getCardScanInfo(){
        Intent cardScannerActivity = new Intent(this, CardScannerActivity.class);
        // The request code 2 must match the result handling for the card scanner.
        startActivityForResult(cardScannerActivity, 2);
    }

    @OnClick(R.id.apply)
    public void applyPromotion() {
        // The list is refreshed only after the promotion is applied, and the promo field is
        // cleared only after that refresh succeeds.
        checkoutService.applyPromotion(promoCode.getText().toString(), () -> checkoutService.updateList(list -> {
            checkoutService.updatePromotionViews();
            checkoutService.updateSummaryViews();
            promoCode.setText("");
        }));
    }

    @OnClick(R.id.viewBalance)
    public void viewPayeezyGiftCardBalance() {
        checkoutService.viewPayeezyGiftCardBalance();
    }

    @OnClick(R.id.apply_ref)
    public void applyReferral() {
        Params<String> params = new Params<>(this);
        params.put("by_referral_code", referralCode.getText().toString());
        // The referral code is sent as an order update; the field is cleared only after the order
        // and the list are both updated.
        checkoutService.updateOrder(params, o -> checkoutService.updateList(list -> {
            checkoutService.updateSummaryViews();
            referralCode.setText("");
        }));
    }

    @OnClick(R.id.tax_exempt_layout)
    public void editTaxExempt(){
        LayoutInflater inflater = LayoutInflater.from(this);
        View subView = inflater.inflate(R.layout.dialog_tax_exempt, null);
        // This uses the framework AlertDialog, not the appcompat one used by the other dialogs, so
        // its button constants come from android.app.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setView(subView);
        TextView title = subView.findViewById(R.id.title);
        title.setBackgroundColor(Theme.grayDarkerColor);
        // Only the first settings item is read. A non-empty config "label" replaces the dialog
        // title; otherwise the layout's title stays.
        if(spcTaxExemptSettings != null && spcTaxExemptSettings.getItems() != null && spcTaxExemptSettings.getItems().size() > 0) {
            JsonObject json = spcTaxExemptSettings.getItems().get(0).getJson();
            if(json.has("config")) {
                JsonObject config = json.getAsJsonObject("config");
                if(config.has("label") && !DataHelper.isNullOrEmpty(config.get("label").getAsString())) {
                    title.setText(config.get("label").getAsString());
                }
            }
        }
        EditText note = subView.findViewById(R.id.tax_exempt_id);
        note.setText(taxExemptId.getText().toString());
        note.setSelection(note.getText().length());
        builder.setCancelable(false).setPositiveButton(getResources().getString(R.string.txt_btn_save), (dialog, id) -> {
            Params<String> params = new Params<>(this);
            // Both branches send the trimmed-free text; an empty value sends "" so the server
            // clears the exemption id.
            if(!DataHelper.isNullOrEmpty(note.getText().toString())){
                params.put("tax_exempt_id", note.getText().toString());
            } else {
                params.put("tax_exempt_id", "");
            }
            // The view is updated only after the order update succeeds, so a failed save leaves
            // the old id showing.
            checkoutService.updateOrder(params, order -> {
                taxExemptId.setText(note.getText().toString());
                hideSoftKeyboard();
                taxExemptId.requestFocus();
                checkoutService.updateList(list -> {
                    checkoutService.updateSummaryViews();
                });
            });
        }).setNegativeButton(getResources().getString(R.string.cancel), (dialog, id) -> {
            dialog.cancel();
            hideSoftKeyboard();
        });
        final android.app.AlertDialog dialog = builder.create();
        dialog.setOnShowListener(dialog1 -> {
            dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setTextColor(Theme.primaryColor);
            dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).setTextColor(Theme.primaryColor);
        });
        note.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.payment_method_layout)
    public void onPaymentMethodClick() {
        // The store comes from the first source that is present: the loaded store, the user's
        // selected store, the guest's selected store, then the guest session. It falls back to "".
        String storeId = store != null ? store.getId()
                : me != null ? me.getSelectedStoreId()
                : Preferences.getGuestSelectedStore(this) != null ? Preferences.getGuestSelectedStore(this).getId()
                : Preferences.getGuestSession(this) != null ? Preferences.getGuestSession(this).getStoreId()
                : "";
        hud.setLabel(getResources().getString(R.string.hud_loading_payment_methods));
        hud.show();
        subscriptionCall = VelrivelService.service(VelrivelServiceUsers.getPaymentMethods(this, storeId), paymentMethods -> {
            Theme.hudDismiss(hud);
            PaymentMethodsBottomFragment paymentMethodsBottomFragment = new PaymentMethodsBottomFragment();
            BottomSheetDialogFragment bottomSheet = paymentMethodsBottomFragment.newInstance(this, paymentMethods);
            bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
        }, error -> {
            Theme.hudDismiss(hud);
            // A "captcha_required" error runs the captcha and, on success, calls this method
            // again. Each new captcha demand repeats the cycle.
            if(error != null && !DataHelper.isNullOrEmpty(error.getErrorCode()) && error.getErrorCode().equals("captcha_required")) {
                GoogleCaptcha.shared.execute(new GoogleCaptcha.OnTaskCompleted() {
                    @Override
                    public void onSuccess() {
                        onPaymentMethodClick();
                    }

                    @Override
                    public void onFail(String message) {
                        error.setErrorMessage(message);
                        handleAlertDialog(AlertDialogs.throwableToResponseError(error), ErrorDisplayType.DIALOG);
                    }
                }, me != null ? me.getStoreId() : storeId);
            } else {
                handleAlertDialog(AlertDialogs.throwableToResponseError(error));
            }
        });
    }

    public void setPaymentMethod(PaymentMethod selectedPaymentMethod){
        // Assumes a non-null method and config. The text reads like "Visa ending in 1234 expires
        // 03/2027".
        Config config = selectedPaymentMethod.getConfig();
        String cardInfo = String.format("%s ending in %s",config.getType(),config.getLastFour());
        String expirationDate = String.format(Locale.getDefault(), "expires %02d/%d",config.getExpiryMonth(),config.getExpiryYear());
        paymentMethod.setText(String.format("%s %s", cardInfo, expirationDate));
        paymentMethod.setTextColor(Theme.grayColor);
        this.selectedPaymentMethod = selectedPaymentMethod;
        // The list is refreshed because the payment method can change the summary totals.
        checkoutService.updateList(list -> checkoutService.updateSummaryViews());
    }

    @OnClick(R.id.rewardRedemptionLayout)
    public void editRewardRedemption(){
        Intent intent = new Intent(this, RewardRedemptionTabActivity.class);
        // Request code 1 must match the reward redemption result handling.
        intent.putExtra("order", checkoutService.getOrder());
        intent.putExtra("list", currentList);
        intent.putExtra("reward_items", rewardsRedeemedAdapter.get().getItems());
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.cart_layout)
    public void orderDetails() {
        // For MOBILE_SCAN_N_GO orders, the list comes from the launching intent and review goes to
        // the paystation screen. This path needs intent to be non-null.
        if( checkoutService.getEditOrderType().equals("MOBILE_SCAN_N_GO")){
            ShoppingList parcelableShoppingList = intent.getParcelableExtra("list");
            Intent goReview = new Intent(this, PaystationReviewOrder.class);
            goReview.putExtra("list_id", parcelableShoppingList);
            goReview.putExtra("order", checkoutService.getOrder());
            startActivityForResult(goReview,10);
        } else {
            // Records a cart navigation event only when the Forter identifier is set.
            if (identifierForter.equals("forter")) {
                ForterEventManager.shared.ftrSDKNavigationTypeCart(CheckoutActivity.this, "");
            }
            if (editDetails.equals("details") || editDetails.equals("payment")) {
                Intent intent = new Intent(this, OrderItemsActivity.class);
                intent.putExtra("order", checkoutService.order);
                intent.putExtra("from_order_review", false);
                startActivityForResult(intent, 4);
            } else if (checkoutService.order != null && !DataHelper.isNullOrEmpty(checkoutService.order.getId())) {
                Intent intent = new Intent(this, ListDetailsActivity.class);
                intent.putExtra("from_order_review", true);
                // The order's own list id is preferred, with the order id attached. Otherwise the
                // current list is used. If neither exists, the activity starts without a list_id.
                if (checkoutService.getOrder() != null && !DataHelper.isNullOrEmpty(checkoutService.getOrder().getShoppingListId())) {
                    intent.putExtra("list_id", checkoutService.getOrder().getShoppingListId());
                    intent.putExtra("order_id", checkoutService.getOrder().getId());
                } else if (currentList != null && !DataHelper.isNullOrEmpty(currentList.getId())) {
                    intent.putExtra("list_id", currentList.getId());
                }
                startActivityForResult(intent, 4);
            }
        }
    }

    @OnClick(R.id.place_order)
    public void onCheckoutClick() {

            checkoutService.checkoutOrder();

    }

    @OnClick(R.id.apply_payment)
    public void onApplyPaymentClick() {
            checkoutService.applyPayment();
    }


    @OnClick(R.id.viewBalanceAcculynk)
    public void onViewBalanceClick() {
       checkoutService.acculynkValidateCardNumberLength();
    }
    @OnClick(R.id.continueTxt)
    public void onContinueClick() {
        checkoutService.continueOrder();
    }
}
