/*
 * Lets a signed-in user check the balance of a benefits card through one of two payment paths,
 * chosen from the payment-type tags stored in preferences. prepareViewTheme turns the matching
 * tags into radio buttons, and picking one sets selectedPaymentType and the identifier field that
 * every later step reads. The AcculynkManager path checks the typed card number's length, then
 * chains session, tokenize and initiate calls, opens a PIN web page, and finishes the balance
 * check in onActivityResult. The FisSdk path loads SDK credentials, opens the SDK popover, and
 * finishes the balance check in onAddClicked. Both paths end in balanceCheck, which writes the
 * remaining balance into txt_card_balance.
 */
package com.velrivel.android.consumer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.forter.mobile.fortersdk.integrationkit.ForterIntegrationUtils;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServicePayments;
import com.velrivel.android.consumer.api.services.VelrivelServiceProviderConfigurations;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.databinding.ActivityEbtBalanceCheckBinding;
import com.velrivel.android.consumer.databinding.ContentEbtBalanceCheckBinding;
import com.velrivel.android.consumer.helper.AcculynkManager;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.FISHelper;
import com.velrivel.android.consumer.helper.GoogleCaptcha;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfiguration;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.model.tags.Tags;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.ViewTheme;
import com.velrivel.android.consumer.utils.kprogresshud.KProgressHUD;
import com.google.gson.JsonObject;
import com.alronex.fis.sdk.FisSdk;
import com.alronex.fis.sdk.model.FisCard;
import com.alronex.fis.sdk.util.FisListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class EBTBalanceCheckActivity extends BaseActivity implements ViewTheme, FisListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Passed to startActivityForResult for the PIN web view; onActivityResult acts only on results
     * that carry this code.
     */
    private static final int REQUEST_CODE_ACCULYNK = 6;
    /**
     * storeId is filled once in onCreate and sent with every service call; identifier stays empty
     * until a payment type is picked, so the type-specific branches that compare against it do
     * nothing before then.
     */
    private String storeId = "", identifierForter = "", forterMobileUID = "", identifier = "";
    /**
     * Cached user session; null means no signed-in user, and both acculynkGetSession and
     * balanceCheck stop with a dialog in that case.
     */
    private Me me;
    private Tags paymentTypes;
    private KProgressHUD hud;
    ActivityEbtBalanceCheckBinding binding;
    ContentEbtBalanceCheckBinding contentEbtBalanceCheckBinding;
    /**
     * Set only by updatePaymentType; acculynkValidateCardNumberLength refuses to proceed while it
     * is null.
     */
    private Tag selectedPaymentType;
    RadioGroup radio_payment_types;

    /**
     * Created again each time an AcculynkManager-type tag is picked, so the length limits, session
     * id, type and initiate state all belong to the current selection.
     */
    private AcculynkManager acculynkManager;
    /**
     * Holds the token and last four digits captured by the FisSdk popover; it is cleared whenever
     * a FisSdk-type tag is picked.
     */
    private final VantivCardInfo cardInfo = new VantivCardInfo();
    private FisSdk fisSdk;

    LinearLayout ll_empty, ll_card_number, ll_payment_method;
    EditText edt_card_number;
    Button btn_view_balance_ebt_snap, btn_view_balance_vantiv_snap;
    TextView txt_card_balance;

    private SwipeRefreshLayout swipeRefreshLayout;
    Toolbar toolbar;
    TextView toolbar_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content binding is bound to the swipe container inside the root binding, so the root
        // must be inflated first.
        binding = ActivityEbtBalanceCheckBinding.inflate(getLayoutInflater());
        final View root = binding.getRoot();
        contentEbtBalanceCheckBinding = ContentEbtBalanceCheckBinding.bind(binding.contentEbtBalanceCheck.swipeContainer);
        setContentView(root);
        // bindViews must run before initToolbar because it assigns the toolbar field that
        // initToolbar installs.
        bindViews();
        initToolbar();
        hud = KProgressHUD.create(this);

        me = Preferences.getUserMeSessions(this);
        // Prefers the signed-in user's store and falls back to the guest's selected store; the
        // chain below covers the case where both are null.
        final Store store = (Preferences.getUserStore(this) != null) ? Preferences.getUserStore(this) : Preferences.getGuestSelectedStore(this);

        if (store != null) {
            storeId = store.getId();
        } else if (me != null) {
            storeId = me.getSelectedStoreId();
        } else if (Preferences.getGuestSelectedStore(this) != null) {
            storeId = Preferences.getGuestSelectedStore(this).getId();
        } else if (Preferences.getGuestSession(this) != null) {
            storeId = Preferences.getGuestSession(this).getStoreId();
        } else {
            storeId = "";
        }

        // identifierForter keeps its empty default when no preference is stored; later code sends
        // the device UID only when this value equals "forter".
        if (Preferences.getFraudPreventionIdentifier(this) != null) {
            identifierForter = Preferences.getFraudPreventionIdentifier(this);
        }

        forterMobileUID = ForterIntegrationUtils.getDeviceUID(this);
        // The activity registers itself as the FisListener, so the SDK's onAddClicked and
        // onDismiss callbacks come back here.
        fisSdk = FisSdk.Companion.getInstance(this, this);

        paymentTypes = Preferences.getTagsPaymentType(this);
        // Runs last because it needs both the bound views and paymentTypes loaded.
        prepareViewTheme();
    }

    private void bindViews() {
        toolbar = binding.toolbar;
        ll_empty = contentEbtBalanceCheckBinding.llEmpty;
        radio_payment_types = contentEbtBalanceCheckBinding.radioPaymentTypes;
        ll_card_number = contentEbtBalanceCheckBinding.llCardNumber;
        ll_payment_method = contentEbtBalanceCheckBinding.llPaymentMethod;
        edt_card_number = contentEbtBalanceCheckBinding.edtCardNumber;
        btn_view_balance_ebt_snap = contentEbtBalanceCheckBinding.btnViewBalanceEbtSnap;
        btn_view_balance_vantiv_snap = contentEbtBalanceCheckBinding.btnViewBalanceVantivSnap;
        txt_card_balance = contentEbtBalanceCheckBinding.txtCardBalance;
        toolbar_title = binding.toolbarTitle;
        swipeRefreshLayout = contentEbtBalanceCheckBinding.swipeContainer;

        // Besides binding, wires the refresh listener, the radio-group change listener and the two
        // buttons, one for each payment path.
        toolbar_title.setText(getResources().getString(R.string.lbl_snap_ebt_balance_check));
        swipeRefreshLayout.setOnRefreshListener(this);
        radio_payment_types.setOnCheckedChangeListener(this::onPaymentTypeChanged);

        btn_view_balance_ebt_snap.setBackgroundColor(Theme.primaryColor);
        btn_view_balance_ebt_snap.setOnClickListener(view -> acculynkValidateCardNumberLength());

        btn_view_balance_vantiv_snap.setBackgroundColor(Theme.primaryColor);
        btn_view_balance_vantiv_snap.setOnClickListener(view -> viewBalanceBottomSheet());
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Theme.navBarColor));
            // Tints the back arrow white; a null drawable is still passed to setHomeAsUpIndicator.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.fp_icon_arrow_left, null);
            if (bitmapDrawable != null) {
                bitmapDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
            actionBar.setHomeAsUpIndicator(bitmapDrawable);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        setTaskDescription(new ActivityManager.TaskDescription(null, null, Color.WHITE));
        if (findViewById(android.R.id.content) != null) {
            Window window = getWindow();
            // The status bar colour only applies once the translucent flag is cleared and the
            // window is allowed to draw system bar backgrounds.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Theme.navBarColor);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Calls super.finish directly so the overridden finish below does not replace
        // RESULT_CANCELED with RESULT_OK.
        if (item.getItemId() == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED);
            super.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        // Every other way of closing reports RESULT_OK with an empty Intent.
        setResult(Activity.RESULT_OK, new Intent());
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the PIN web view started by acculynkInitiate, which tags its intent with
        // the "webviewacculynkintent" extra.
        if (requestCode == REQUEST_CODE_ACCULYNK && data != null && data.hasExtra("webviewacculynkintent")) {
            // An error extra from the web view takes priority: it is shown and no balance check is
            // made.
            if (data.hasExtra("webviewerrorerror")) {
                String console = data.getStringExtra("webviewerrorerror");
                AlertDialogs.simpleErrorDialog(EBTBalanceCheckActivity.this, console).show();
                return;
            }
            String intent = data.getStringExtra("webviewacculynkintent");
            if (!DataHelper.isNullOrEmpty(intent) && "balance_check".equals(intent)) {
                HashMap<String, String> params = new HashMap<>();
                JsonObject state = null;
                // The state comes from the postPaymentMethodsInitiate response that
                // acculynkInitiate stored; its fp_request_id becomes request_id here.
                if (acculynkManager != null) {
                    state = acculynkManager.getState();
                }

                if (!DataHelper.isNullOrEmpty(identifier)) {
                    params.put("identifier", identifier);
                }
                if (state != null && state.has("fp_request_id")) {
                    params.put("request_id", state.get("fp_request_id").getAsString());
                }
                if (identifierForter != null && identifierForter.equals("forter")) {
                    params.put("forter_mobile_uid", forterMobileUID);
                }
                balanceCheck(params);
            }
        }
    }

    @Override
    public void prepareViewTheme() {
        // With no payment-type tags the empty view is shown; otherwise the list is rebuilt from
        // scratch so a refresh does not add duplicate buttons.
        if (paymentTypes != null && paymentTypes.getItems() != null && paymentTypes.getItems().size() > 0) {
            radio_payment_types.removeAllViews();
            List<Tag> tags = paymentTypes.getItems();
            // Sorts the tag list by sequence so the radio buttons appear in that order.
            Collections.sort(tags, (tag, t1) -> tag.getSequence().compareTo(t1.getSequence()));

            int margin = getResources().getDimensionPixelSize(R.dimen.fp_margin_12);

            for (final Tag tag : tags) {
                JsonObject json = tag.getJson();
                // Skips tags whose JSON lacks a non-empty identifier.
                if (json == null || !json.has("identifier") || DataHelper.isNullOrEmpty(json.get("identifier").getAsString())) {
                    continue;
                }
                String identifier = json.get("identifier").getAsString();
                // Only the four identifiers the two balance paths support produce a button, and
                // only when a config object is present.
                if ((identifier.equals(getResources().getString(R.string.acculynk_snap_identifier)) || identifier.equals(getResources().getString(R.string.acculynk_cash_identifier)) ||
                        identifier.equals(getResources().getString(R.string.vantiv_acculynk_snap)) || identifier.equals(getResources().getString(R.string.vantiv_acculynk_cash))) && json.has("config")) {
                    JsonObject config = json.get("config").getAsJsonObject();
                    if (config != null) {
                        RadioButton radioButton = new RadioButton(this);
                        radioButton.setTag(R.id.tag_payment_type, tag);
                        radioButton.setPadding(0, margin, 0, margin);
                        // The empty view is hidden as soon as one matching tag with a config is
                        // found, even if that tag ends up with no label below.
                        ll_empty.setVisibility(View.GONE);
                        ll_payment_method.setVisibility(View.VISIBLE);
                        // balance_page_label wins over label; a tag with neither is given a button
                        // that is never added to the group.
                        if (config.has("balance_page_label")) {
                            String label = config.get("balance_page_label").getAsString();
                            radioButton.setText(label);
                            radio_payment_types.addView(radioButton);
                        } else if (config.has("label")) {
                            String label = config.get("label").getAsString();
                            radioButton.setText(label);
                            radio_payment_types.addView(radioButton);
                        }
                    }
                }
            }
        } else {
            ll_empty.setVisibility(View.VISIBLE);
            ll_payment_method.setVisibility(View.GONE);
        }
    }

    /**
     * Fires when a radio button is checked; the Tag stored on the button under
     * R.id.tag_payment_type decides which input is shown.
     */
    public void onPaymentTypeChanged(RadioGroup group, int id) {
        RadioButton radioButton = group.findViewById(id);
        Tag tag = (Tag) radioButton.getTag(R.id.tag_payment_type);
        // The AcculynkManager path needs a typed card number, so the card field is shown and the
        // FisSdk button hidden.
        if (tag.getIdentifier().equals(getResources().getString(R.string.acculynk_snap_identifier)) || tag.getIdentifier().equals(getResources().getString(R.string.acculynk_cash_identifier))) {
            ll_card_number.setVisibility(View.VISIBLE);
            btn_view_balance_vantiv_snap.setVisibility(View.GONE);
            txt_card_balance.setText("");
        } else if (tag.getIdentifier().equals(getResources().getString(R.string.vantiv_acculynk_snap)) || tag.getIdentifier().equals(getResources().getString(R.string.vantiv_acculynk_cash))) {
            // The FisSdk path collects the card inside the SDK popover, so the card field is
            // hidden and the stored card data is cleared, which lets the next tap open the
            // popover.
            btn_view_balance_vantiv_snap.setVisibility(View.VISIBLE);
            ll_card_number.setVisibility(View.GONE);
            txt_card_balance.setText("");
            cardInfo.clear();
        }
        updatePaymentType(tag, this::updatePaymentTypeViews);
    }

    /**
     * Stores the selection, then notifies the listener synchronously; a null listener just records
     * the tag.
     */
    public void updatePaymentType(Tag tag, PaymentTypeUpdatedListener listener) {
        selectedPaymentType = tag;
        if (listener != null) {
            listener.onPaymentTypeUpdated();
        }
    }

    public void updatePaymentTypeViews() {
        // Copies the identifier into the field that balanceCheck, viewBalanceBottomSheet and the
        // service calls read.
        identifier = selectedPaymentType.getIdentifier();
        if (identifier.equals(getResources().getString(R.string.acculynk_snap_identifier)) || identifier.equals(getResources().getString(R.string.acculynk_cash_identifier))) {
            // A fresh manager is needed before the limit fetch, because the callback writes the
            // limits into it and the filter reads them back.
            acculynkManager = new AcculynkManager(this);
            getAcculynkCardLengthLimit(() -> {
                InputFilter filters[] = new InputFilter[1];
                // Caps the number of characters the card field accepts at the configured maximum.
                filters[0] = new InputFilter.LengthFilter(acculynkManager.getAcculynkCardNumberLengthMax());
                edt_card_number.setFilters(filters);
            });
        }
    }

    /**
     * Reads the first service-provider configuration for the current identifier and stores its
     * card length range in acculynkManager before calling the listener.
     */
    public void getAcculynkCardLengthLimit(AcculynkCardLengthLimitListener listener) {
        VelrivelService.service(VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(EBTBalanceCheckActivity.this, "payment_type", identifier, "1", storeId),
                serviceProviderConfigurations -> {
                    // An empty result shows the not-found dialog instead of reading the first item.
                    if (serviceProviderConfigurations == null || serviceProviderConfigurations.getItems() == null || serviceProviderConfigurations.getItems().size() == 0) {
                        AlertDialogs.simpleErrorDialog(EBTBalanceCheckActivity.this, getResources().getString(R.string.service_provider_not_found)).show();
                        return;
                    }
                    ServiceProviderConfiguration serviceProviderConfiguration = serviceProviderConfigurations.getItems().get(0);
                    JsonObject json = serviceProviderConfiguration.getJson();
                    if (json != null && json.has("config")) {
                        JsonObject config = json.getAsJsonObject("config");

                        // Defaults used when the config omits a bound; for example, a config with
                        // only max_card_length 18 gives a range of 16 to 18.
                        int min = 16;
                        int max = 19;
                        if (config.has("min_card_length")) {
                            min = config.get("min_card_length").getAsInt();
                        }
                        if (config.has("max_card_length")) {
                            max = config.get("max_card_length").getAsInt();
                        }
                        acculynkManager.setAcculynkCardNumberLengthLimit(min, max);
                        // The listener runs after a successful read and also after a network
                        // failure, but not when the configuration is missing or invalid.
                        listener.onComplete();
                    } else {
                        AlertDialogs.simpleErrorDialog(EBTBalanceCheckActivity.this, getResources().getString(R.string.invalid_service_provider_configuration)).show();
                    }
                }, throwable -> {
                    ResponseError responseError = AlertDialogs.throwableToResponseError(throwable);
                    handleAlertDialog(responseError);
                    listener.onComplete();
                });
    }


    /**
     * First step of the AcculynkManager path; the typed length must fall inside the fetched range.
     */
    public void acculynkValidateCardNumberLength() {
        if (selectedPaymentType == null) {
            AlertDialogs.simpleErrorDialog(EBTBalanceCheckActivity.this, getResources().getString(R.string.lbl_please_select_payment)).show();
            return;
        }
        hud.setLabel("Validating Card Number Length");
        hud.show();
        int length = edt_card_number.getText().toString().length();
        // Both bounds are inclusive: with the default range of 16 to 19, a 16-digit or 19-digit
        // number passes and a 15-digit number shows the range message.
        if (length >= acculynkManager.getAcculynkCardNumberLengthMin() && length <= acculynkManager.getAcculynkCardNumberLengthMax()) {
            hud.dismiss();
            acculynkGetSession();
        } else {
            String error = String.format(Locale.getDefault(), getResources().getString(R.string.please_enter_a_card_number_between), acculynkManager.getAcculynkCardNumberLengthMin(), acculynkManager.getAcculynkCardNumberLengthMax());
            AlertDialogs.simpleErrorDialog(EBTBalanceCheckActivity.this, error).show();
            hud.dismiss();
        }
    }

    /**
     * Asks the backend for a session for this user, payment type and store; on success it stores
     * the type and session id and moves on to tokenizing.
     */
    public void acculynkGetSession() {
        if (selectedPaymentType == null) {
            return;
        }
        // This flow needs a logged-in user session.
        if (me == null) {
            AlertDialogs.simpleErrorDialog(EBTBalanceCheckActivity.this, "Failed creating acculynk session").show();
            return;
        }
        hud.setLabel("Getting Session");
        hud.show();
        VelrivelService.service(VelrivelServiceUsers.postPaymentMethodsGetSession(this, me.getId(), identifier, storeId, new HashMap<>()), object -> {
            Theme.hudDismiss(hud);
            if (object.has("session_id") && !DataHelper.isNullOrEmpty(object.get("session_id").getAsString())) {
                acculynkManager.setType(selectedPaymentType);
                acculynkManager.setSessionId(object.get("session_id").getAsString());
                acculynkGetToken();
            } else {
                AlertDialogs.simpleErrorDialog(EBTBalanceCheckActivity.this, "Failed creating acculynk session").show();
            }
        }, error -> {
            Theme.hudDismiss(hud);
            if (!DataHelper.isNullOrEmpty(error.getErrorCode()) && error.getErrorCode().equals("captcha_required")) {
                // When the server demands a captcha, a successful GoogleCaptcha run repeats the
                // whole session request; a failed run shows its message as a dialog.
                GoogleCaptcha.shared.execute(new GoogleCaptcha.OnTaskCompleted() {
                    @Override
                    public void onSuccess() {
                        acculynkGetSession();
                    }

                    @Override
                    public void onFail(String message) {
                        error.setErrorMessage(message);
                        handleAlertDialog(AlertDialogs.throwableToResponseError(error), ErrorDisplayType.DIALOG);
                    }
                }, storeId);
            } else {
                handleAlertDialog(AlertDialogs.throwableToResponseError(error));
            }
        });
    }

    public void acculynkGetToken() {
        // Expiration is December of next year
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.YEAR, 1);
        SimpleDateFormat sdf = new SimpleDateFormat("YY");
        @SuppressLint("DefaultLocale") String expiration = String.format("12%s", sdf.format(calendar.getTime()));
        HashMap<String, String> form = new HashMap<>();
        // The raw typed card number is sent together with the session id to
        // acculynkManager.getBaseUrl().
        form.put("CardNumber", edt_card_number.getText().toString());
        form.put("Expiration", expiration);
        form.put("SessionId", acculynkManager.getSessionId());
        form.put("Version", "2");
        hud.setLabel("Tokenizing");
        hud.show();
        VelrivelService.service(VelrivelServicePayments.getAcculynkToken(this, acculynkManager.getBaseUrl(), form), body -> {
            Theme.hudDismiss(hud);
            try {
                // The body is read once as a string and parsed with org.json; read and parse
                // errors both end in the same dialog.
                JSONObject json = new JSONObject(body.string());

                String errorCode = json.optString("ErrorCode");
                String errorMessage = json.optString("ErrorMessage");
                // A missing code or message is treated as an invalid response; only the pair "00"
                // and "Success" counts as success, and any other pair is shown as "code: message".
                if (DataHelper.isNullOrEmpty(errorCode) || DataHelper.isNullOrEmpty(errorMessage)) {
                    AlertDialogs.simpleErrorDialog(EBTBalanceCheckActivity.this, "Invalid tokenizing response").show();
                    return;
                } else if (!errorCode.equals("00") || !errorMessage.equals("Success")) {
                    AlertDialogs.simpleErrorDialog(EBTBalanceCheckActivity.this, String.format("%s: %s", errorCode, errorMessage)).show();
                    return;
                }
                acculynkInitiate();
            } catch (IOException | JSONException e) {
                AlertDialogs.simpleErrorDialog(EBTBalanceCheckActivity.this, "Failed parsing tokenizing response").show();
            }
        }, throwable -> {
            Theme.hudDismiss(hud);
            // A null throwable only dismisses the progress indicator, with no dialog.
            if (throwable == null) {
                return;
            }
            AlertDialogs.simpleErrorDialog(EBTBalanceCheckActivity.this, acculynkManager.parseError(throwable)).show();
        });
    }

    /**
     * Registers a zero-amount balance intent with the backend for the current session, then opens
     * the PIN page in WebViewActivity.
     */
    public void acculynkInitiate() {
        HashMap<String, String> map = new HashMap<>();
        map.put("store_id", storeId);
        map.put("amount", "0");
        map.put("intent", "balance");
        // The same return URL is given to the web view, which uses it to recognise when the PIN
        // step is done.
        map.put("return_url", "velrivel://acculynk");
        map.put("session_id", acculynkManager.getSessionId());
        if (identifierForter.equals("forter")) {
            map.put("forter_mobile_uid", forterMobileUID);
        }
        hud.setLabel("Initiating");
        hud.show();
        // The type path segment is the one acculynkGetSession stored in the manager, so this call
        // must follow a successful session request.
        VelrivelService.service(VelrivelServiceUsers.postPaymentMethodsInitiate(this, me.getId(), acculynkManager.getType(), map), object -> {
            Theme.hudDismiss(hud);
            // Keeps the response so onActivityResult can send its fp_request_id with the balance
            // check.
            acculynkManager.setState(object);
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("webviewurl", acculynkManager.buildPinUrl());
            intent.putExtra("webviewreturnurl", "velrivel://acculynk");
            intent.putExtra("webviewacculynkintent", "balance_check");
            startActivityForResult(intent, REQUEST_CODE_ACCULYNK);
        }, responseError -> {
            Theme.hudDismiss(hud);
            if (!DataHelper.isNullOrEmpty(responseError.getErrorCode()) && responseError.getErrorCode().equals("captcha_required")) {
                // Same captcha handling as the session step, except that a retry here repeats only
                // the initiate call.
                GoogleCaptcha.shared.execute(new GoogleCaptcha.OnTaskCompleted() {
                    @Override
                    public void onSuccess() {
                        acculynkInitiate();
                    }

                    @Override
                    public void onFail(String message) {
                        responseError.setErrorMessage(message);
                        handleAlertDialog(AlertDialogs.throwableToResponseError(responseError), ErrorDisplayType.DIALOG);
                    }
                }, storeId);
            } else {
                handleAlertDialog(AlertDialogs.throwableToResponseError(responseError), ErrorDisplayType.DIALOG);
            }
        });
    }

    /**
     * The FisSdk button does nothing unless the current identifier is one of the two FisSdk types
     * and the SDK instance exists.
     */
    private void viewBalanceBottomSheet() {
        if (identifier.equals(getResources().getString(R.string.vantiv_acculynk_snap)) || identifier.equals(getResources().getString(R.string.vantiv_acculynk_cash))) {
            if (fisSdk != null) {
                vantivSetupCredentials(identifier, () -> {
                    // The popover opens only while no card has been captured; once onAddClicked
                    // stores the last four digits, later taps do nothing until another FisSdk type
                    // is picked and the card data is cleared.
                    if (cardInfo != null && DataHelper.isNullOrEmpty(cardInfo.lastFour)) {
                        fisSdk.addPaymentPopover(FISHelper.INSTANCE.getConfiguration(FISHelper.VantivAcculynk.BALANCE));
                    }
                });
            }
        }
    }

    /**
     * Loads the first service-provider configuration for the identifier, passes its sdk_config
     * credentials to FISHelper, then calls the listener, which runs only after that setup
     * succeeds.
     */
    private void vantivSetupCredentials(String identifier, VantivSetupListener listener) {
        VelrivelService.service(VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(EBTBalanceCheckActivity.this, "payment_type", identifier, "", storeId),
                serviceProviderConfigurations -> {
                    Theme.hudDismiss(hud);
                    if (serviceProviderConfigurations == null || serviceProviderConfigurations.getItems() == null || serviceProviderConfigurations.getItems().size() == 0) {
                        AlertDialogs.simpleErrorDialog(EBTBalanceCheckActivity.this, getResources().getString(R.string.service_provider_not_found)).show();
                        return;
                    }
                    ServiceProviderConfiguration serviceProviderConfiguration = serviceProviderConfigurations.getItems().get(0);
                    JsonObject json = serviceProviderConfiguration.getJson();
                    if (json != null && json.has("config")) {
                        JsonObject config = json.getAsJsonObject("config");
                        // Without an sdk_config object the credentials cannot be set, so the flow
                        // stops with the invalid-configuration dialog.
                        if (config == null || !config.has("sdk_config")) {
                            AlertDialogs.simpleErrorDialog(EBTBalanceCheckActivity.this, getResources().getString(R.string.invalid_service_provider_configuration)).show();
                            return;
                        }
                        JsonObject sdkConfig = config.getAsJsonObject("sdk_config");
                        // All four keys are read with get(...).getAsString(), so each must be
                        // present in sdk_config.
                        String merchantIdentifier = sdkConfig.get("merchantIdentifier").getAsString();
                        String sharedKey = sdkConfig.get("sharedKey").getAsString();
                        String tokenizeProviderProfileId = sdkConfig.get("outputTokenProviderProfileId").getAsString();
                        String tmsBaseUrl = sdkConfig.get("tmsBaseUrl").getAsString();
                        FISHelper.INSTANCE.ClientConfig(merchantIdentifier, sharedKey, tokenizeProviderProfileId, tmsBaseUrl);
                        listener.onVantivSetup();
                    } else {
                        AlertDialogs.simpleErrorDialog(EBTBalanceCheckActivity.this, getResources().getString(R.string.invalid_service_provider_configuration)).show();
                    }

                }, throwable -> {
                    Theme.hudDismiss(hud);
                    ResponseError responseError = AlertDialogs.throwableToResponseError(throwable);
                    handleAlertDialog(responseError);
                });
    }

    @Override
    public void onAddClicked(FisCard card) {
        if (DataHelper.isNullOrEmpty(card.getError()) && !DataHelper.isNullOrEmpty(card.getPinLvt())) {

            // The token and last four digits are replaced only when both are present; otherwise
            // whatever cardInfo already holds is sent as paypageRegistrationId.
            if (!DataHelper.isNullOrEmpty(card.getLvt()) && !DataHelper.isNullOrEmpty(card.getLastFour())) {
                cardInfo.lowValueToken = card.getLvt();
                cardInfo.lastFour = card.getLastFour();
            }
            HashMap<String, String> params = new Params<>(this);
            params.put("pinCheckoutId", card.getPinLvt());
            params.put("paypageRegistrationId", cardInfo.lowValueToken);
            params.put("store_id", storeId);
            balanceCheck(params);

        } else {
            // Shows the SDK's error text, or a generic message when the card has none.
            AlertDialogs.simpleErrorDialog(EBTBalanceCheckActivity.this, !DataHelper.isNullOrEmpty(card.getError()) ? card.getError() : "Unexpected Error", (dialog, i) -> dialog.dismiss()).show();
        }
    }

    @Override
    public void onDismiss() {
        if (cardInfo != null) {
            cardInfo.setAmount("");
        }
    }

    /**
     * Shared last step of both paths; params hold the path-specific tokens, and the type path
     * segment is resolved from the current identifier.
     */
    public void balanceCheck(HashMap<String, String> params) {
        // This flow needs a logged-in user session.
        if (me == null) {
            AlertDialogs.simpleErrorDialog(EBTBalanceCheckActivity.this, getResources().getString(R.string.msg_sign_in_to_continue)).show();
            return;
        }
        hud.setLabel("Checking Balance");
        hud.show();

        String path = "";
        if (selectedPaymentType != null && !DataHelper.isNullOrEmpty(selectedPaymentType.getIdentifier())) {
            // The AcculynkManager path uses the type stored on the manager, while the FisSdk path
            // uses the identifier itself as the path segment.
            if (acculynkManager != null && (identifier.equals(getResources().getString(R.string.acculynk_snap_identifier)) || identifier.equals(getResources().getString(R.string.acculynk_cash_identifier)))) {
                path = acculynkManager.getType();
            } else if (identifier.equals(getResources().getString(R.string.vantiv_acculynk_snap)) || identifier.equals(getResources().getString(R.string.vantiv_acculynk_cash))) {
                path = identifier;
            }
        }
        // No request is made when no path could be resolved, for example when no payment type is
        // selected.
        if (DataHelper.isNullOrEmpty(path)) {
            return;
        }
        VelrivelService.service(VelrivelServiceUsers.postPaymentMethodsBalanceCheck(this, me.getId(), path, params), object -> {
            Theme.hudDismiss(hud);
            if (object != null) {
                // Reads remaining_balance from the response and prefixes it with the localized
                // label.
                String balance = object.get("remaining_balance").getAsString();
                txt_card_balance.setText(String.format("%s %s", getResources().getString(R.string.your_card_balance_is), balance));
            }
        }, responseError -> {
            Theme.hudDismiss(hud);
            if (!DataHelper.isNullOrEmpty(responseError.getErrorCode()) && responseError.getErrorCode().equals("captcha_required")) {
                // A captcha success repeats the balance check with the same params, so the tokens
                // gathered earlier are sent again.
                GoogleCaptcha.shared.execute(new GoogleCaptcha.OnTaskCompleted() {
                    @Override
                    public void onSuccess() {
                        balanceCheck(params);
                    }

                    @Override
                    public void onFail(String message) {
                        responseError.setErrorMessage(message);
                        handleAlertDialog(AlertDialogs.throwableToResponseError(responseError), ErrorDisplayType.DIALOG);
                    }
                }, storeId);
            } else {
                handleAlertDialog(AlertDialogs.throwableToResponseError(responseError), ErrorDisplayType.DIALOG);
            }
        });
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(false);
        ll_card_number.setVisibility(View.GONE);
        edt_card_number.setText("");
        prepareViewTheme();
    }

    /**
     * Called by updatePaymentType once the selection has been stored.
     */
    public interface PaymentTypeUpdatedListener {
        void onPaymentTypeUpdated();
    }

    /**
     * Called by getAcculynkCardLengthLimit after the limits are set or after a network error.
     */
    public interface AcculynkCardLengthLimitListener {
        void onComplete();
    }

    /**
     * Called by vantivSetupCredentials only after FISHelper has been configured.
     */
    private interface VantivSetupListener {
        void onVantivSetup();
    }

    /**
     * Mutable card data for the FisSdk path; the fields stay null until clear or onAddClicked sets
     * them.
     */
    private static class VantivCardInfo {
        public String amount;
        public String lowValueToken;
        public String lastFour;

        /**
         * Resets all three fields, which makes viewBalanceBottomSheet open the popover again on
         * the next tap.
         */
        private void clear() {
            amount = "";
            lowValueToken = "";
            lastFour = "";
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
