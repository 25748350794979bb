/*
 * Edits, adds or deletes the user's store card from one screen. newInstance sets the card number,
 * card id, PIN flag, a JSON settings string and a verify flag, and onCreateView then loads the
 * session user and store configuration, applies store card rules from cached preferences and fills
 * the views. Save validates the number and PIN, builds an update call when an id is present or a
 * create call otherwise, and can first run a server check of the number. Delete removes the card
 * by id. All requests share one subscription field, so a new request cancels the previous one; on
 * success the session's card number is cleared and the activity finishes.
 */
package com.velrivel.android.consumer.fragments.mycard;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.model.userstorecards.UserStoreCards;
import com.velrivel.android.consumer.utils.AppConstants;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.Validation;
import com.velrivel.android.consumer.utils.color.AssetColorDrawable;
import com.velrivel.android.consumer.utils.kprogresshud.KProgressHUD;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Views are bound by ButterKnife in onCreateView, and the two buttons reach onSave and onDelete
 * through the binding class.
 */
public class MyCardEditFragment extends Fragment {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, after which every
     * bound view field is null.
     */
    Unbinder unbinder;
    @BindView(R.id.store_card)
    EditText store_card;
    @BindView(R.id.store_card_pin)
    EditText store_card_pin;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.input_layout_store_card)
    TextInputLayout il_store_card;
    @BindView(R.id.input_layout_store_card_pin)
    TextInputLayout l_store_card_pin;
    @BindView(R.id.delete)
    Button delete;
    @BindView(R.id.store_card_front)
    ImageView store_card_front;
    @BindView(R.id.store_card_back)
    ImageView store_card_back;
    @BindView(R.id.txt_storecard_message1)
    TextView txtStoreCardMessage1;
    @BindView(R.id.txt_storecard_message2)
    TextView txtStoreCardMessage2;

    /**
     * codetxt pre-fills the number field; a non-empty id marks an existing card, which shows the
     * delete button and makes save call update instead of create.
     */
    private String codetxt, id;
    /**
     * Holds the hosting activity weakly; every service call, dialog and preference access goes
     * through it.
     */
    private WeakReference<Context> mContext;
    /**
     * The single in-flight request; save, delete, verification and the lifecycle callbacks all
     * cancel it before starting or on teardown.
     */
    private Subscription subscription;
    /**
     * Progress dialog that the user cannot cancel; it is dismissed in each success and error
     * callback and in onDestroyView.
     */
    private KProgressHUD hud;
    /**
     * Stays null until a save finds text in the PIN field, and keeps that last non-empty value on
     * later saves.
     */
    private String pin = null;
    private Me me;
    private boolean hasPin = false;
    private boolean verifyStoreCard = false;
    /**
     * JSON text read for the number hint in prepareViewTheme and the message text in
     * setStoreCardImageAndDesc.
     */
    private String storeCardSettings;
    private Configuration storeConfiguration;
    /**
     * Replaced in onSave before any subscription uses it.
     */
    private Observable<UserStoreCards> storeCardObservable = Observable.just(null);
    /**
     * Exact lengths allowed for the number; when present it takes precedence over the min and max
     * limits.
     */
    private JsonArray storeCardNumberLengthArray;

    /**
     * Both limits stay null when the config lacks them, which skips that check.
     */
    private Integer storeCardNumberMinLength;
    private Integer storeCardNumberMaxLength;
    private JsonArray blockedCharactersForStoreCardNumber;
    /**
     * Defaults to true, so the special character check runs only when the config sets it to false.
     */
    private Boolean isAllowSpecialCharactersForStoreCardNumber = true;
    /**
     * An empty value means error texts are built from string resources instead.
     */
    private String storeCardNumberLengthError = "";


    /**
     * hasPin is unboxed into a primitive field, so it must not be null.
     */
    public static MyCardEditFragment newInstance(String codetxt, String id, Boolean hasPin,String storeCardNumberHint,boolean verifyStoreCard) {
        MyCardEditFragment mycard = new MyCardEditFragment();
        mycard.codetxt = codetxt;
        mycard.id = id;
        mycard.hasPin = hasPin;
        mycard.storeCardSettings = storeCardNumberHint;
        mycard.verifyStoreCard = verifyStoreCard;
        return mycard;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Order matters: views must be bound before storeCardField sets the input type and watcher
        // on store_card, and storeConfiguration must be loaded before prepareViewTheme reads it.
        mContext = new WeakReference<>(getActivity());
        View view = inflater.inflate(R.layout.fragment_my_card_edit, container, false);
        unbinder = ButterKnife.bind(this, view);
        me = Preferences.getUserMeSessions(getContext());
        hud = KProgressHUD.create(mContext.get());
        hud.setCancellable(false);
        storeConfiguration = Preferences.getStoreConfiguration(getActivity());
        storeCardField();
        prepareViewTheme();
        return view;
    }

    /**
     * Reads the config object of the first cached store card spec item. card_number_length_error
     * is read whenever config exists, but the length limits, keyboard type, character rules and
     * live validation are applied only when config also has a store_card object. Otherwise the
     * field keeps its layout input type and is checked only on save.
     */
    private void storeCardField() {
        if (Preferences.getStoreCardSpc(mContext.get()) != null && Preferences.getStoreCardSpc(mContext.get()).getItems() != null && Preferences.getStoreCardSpc(mContext.get()).getItems().size() > 0 && Preferences.getStoreCardSpc(mContext.get()).getItems().get(0) != null) {
            JsonObject jsonElements = Preferences.getStoreCardSpc(mContext.get()).getItems().get(0).getJson();
            if (jsonElements != null && jsonElements.has("config") && jsonElements.get("config") != null) {
                JsonObject jsonObject = jsonElements.getAsJsonObject("config");
                if (jsonObject != null) {
                    if (jsonObject.has("card_number_length_error")) {
                        storeCardNumberLengthError = jsonObject.get("card_number_length_error").getAsString();
                    }
                    if (jsonObject.has("store_card") && jsonObject.getAsJsonObject("store_card") != null) {
                        JsonObject storeCard = jsonElements.getAsJsonObject("config").getAsJsonObject("store_card");
                        if (storeCard.has("card_number_length")) {
                            storeCardNumberLengthArray = storeCard.getAsJsonArray("card_number_length");
                        }
                        if (storeCard.has("card_number_max_length")) {
                            storeCardNumberMaxLength = storeCard.get("card_number_max_length").getAsInt();
                        }
                        if (storeCard.has("card_number_min_length")) {
                            storeCardNumberMinLength = storeCard.get("card_number_min_length").getAsInt();
                        }
                        // allow_letters true gives a text keyboard; false or a missing key gives a
                        // number keyboard.
                        if (storeCard.has("allow_letters")) {
                            if (storeCard.get("allow_letters").getAsBoolean()) {
                                store_card.setInputType(InputType.TYPE_CLASS_TEXT);
                            } else {
                                store_card.setInputType(InputType.TYPE_CLASS_NUMBER);
                            }
                        } else {
                            store_card.setInputType(InputType.TYPE_CLASS_NUMBER);
                        }
                        if (storeCard.has("allow_special_characters")) {
                            isAllowSpecialCharactersForStoreCardNumber = storeCard.get("allow_special_characters").getAsBoolean();
                        }
                        if (storeCard.has("blocked_characters")) {
                            blockedCharactersForStoreCardNumber = storeCard.getAsJsonArray("blocked_characters");
                        }
                        // Validates on every edit so the error shows while typing. Because this
                        // runs before prepareViewTheme calls setText, a pre-filled number is
                        // validated at once.
                        store_card.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                isValidStoreCard(editable.toString());
                            }
                        });
                    }
                }
            }
        }
    }

    public void prepareViewTheme() {
        il_store_card.setVisibility(View.VISIBLE);
        store_card.setVisibility(View.VISIBLE);

        // Triggers the watcher added in storeCardField, when one was added.
        store_card.setText(codetxt);

        if (!DataHelper.isNullOrEmpty(storeCardSettings)) {
            JsonParser jsonParser = new JsonParser();
            // The settings string must hold a JSON object, since getAsJsonObject accepts nothing
            // else.
            JsonObject jsonObject = jsonParser.parse(storeCardSettings).getAsJsonObject();
            if (jsonObject != null && jsonObject.isJsonObject()) {
                if (jsonObject.has("store_card_number_hint")) {
                    il_store_card.setHint(jsonObject.get("store_card_number_hint").getAsString());
                }
            }
        }

        // The PIN layout is only ever made visible here; without a PIN it keeps its layout
        // visibility.
        if (hasPin) {
            l_store_card_pin.setVisibility(View.VISIBLE);
        }

        AssetColorDrawable.setButtonBackgroundDrawable(save, Theme.primaryColor, Theme.primaryDarkColor);

        // Delete is offered only for an existing card, matching the id check in onDelete.
        if (!DataHelper.isNullOrEmpty(id)) {
            delete.setVisibility(View.VISIBLE);
        }
        setStoreCardImageAndDesc();
    }

    /**
     * Shows front and back card images and an HTML link text from the store configuration's
     * storeCard object, then the HTML message from the settings string. Each view is made visible
     * only when its key is present.
     */
    private void setStoreCardImageAndDesc() {
        JsonObject jsonObject = null, storeConfData = null;
        if (storeConfiguration != null) {
            storeConfData = storeConfiguration.getJson();
        }
        // Derives a site base by removing the API path from the WordPress API URI, so a URI ending
        // in /wp-json/velrivel/v1/ leaves just its prefix, and the relative image paths are
        // appended to it. requireNonNull throws if no URI is returned.
        String baseURL = Objects.requireNonNull(AppProperties.apiUri(getContext(), AppProperties.VelrivelURIType.WORDPRESS)).replace("/wp-json/velrivel/v1/", "");
        if (storeConfData != null && storeConfData.has("storeCard")) {
            jsonObject = storeConfData.get("storeCard").getAsJsonObject();
        }
        if (jsonObject != null) {
            String imageUrl;
            if (jsonObject.has("imageUrl")) {
                imageUrl = baseURL + jsonObject.get("imageUrl").getAsString();
                store_card_front.setVisibility(View.VISIBLE);
                Glide.with(this).load(imageUrl).into(store_card_front);
            }

            if (jsonObject.has("imageBackUrl")) {
                imageUrl = baseURL + jsonObject.get("imageBackUrl").getAsString();
                store_card_back.setVisibility(View.VISIBLE);
                Glide.with(this).load(imageUrl).into(store_card_back);
            }

            if (jsonObject.has("linkCopy")) {
                String linkCopy = jsonObject.get("linkCopy").getAsString();
                txtStoreCardMessage2.setVisibility(View.VISIBLE);
                // The value is rendered as HTML, so markup in the configuration reaches the
                // screen.
                txtStoreCardMessage2.setText(Html.fromHtml(linkCopy));
            }
        }

        // Like prepareViewTheme this skips a null or empty settings string before parsing.
        if (!DataHelper.isNullOrEmpty(storeCardSettings)) {
            JsonParser jsonParser = new JsonParser();
            JsonObject jsonObjectMessage = jsonParser.parse(storeCardSettings).getAsJsonObject();
            if (jsonObjectMessage != null && jsonObjectMessage.has("store_card_number_text")) {
                String s = jsonObjectMessage.get("store_card_number_text").getAsString();
                txtStoreCardMessage1.setVisibility(View.VISIBLE);
                txtStoreCardMessage1.setText(Html.fromHtml(s));
            }
        }
    }

    /**
     * Does nothing without an id. On error the dialog appears only when an error object is given,
     * but the progress dialog is dismissed in both cases.
     */
    @OnClick(R.id.delete)
    public void onDelete() {
        if (!DataHelper.isNullOrEmpty(id)) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }

            hud.setLabel(getResources().getString(R.string.hud_deleting_card));
            hud.show();
            // On success the activity is finished only if the fragment is still attached.
            subscription = VelrivelService.service(VelrivelServiceUsers.deleteUserStoreCard(mContext.get(), id), response -> {
                Theme.hudDismiss(hud);
                // The session copy is saved here, as after a save, so later screens read the card
                // again.
                me.setStoreCardNumber(null);
                Preferences.setUserMeSessions(mContext.get(), me);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }, new Action1<ResponseError>() {
                @Override
                public void call(ResponseError e) {
                    Theme.hudDismiss(hud);
                    if (e != null) {
                        AlertDialog.Builder b = new AlertDialog.Builder(mContext.get());
                        b.setMessage(e.getErrorMessage())
                                .setPositiveButton(getResources().getString(R.string.ok), null);
                        b.create();
                        b.show();
                    }
                }
            });
        }
    }

    /**
     * Clears the old error, cancels any request, then checks that the number is present and valid
     * and that a PIN is given when required. It builds the update or create observable and either
     * subscribes to it directly or after a server check of the number. Each failed check sets its
     * own error and returns before any request.
     */
    @OnClick(R.id.save)
    public void onSave() {
        il_store_card.setError(null);

        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        String storeCard = store_card.getText().toString();
        if (!DataHelper.isNullOrEmpty(store_card_pin.getText().toString())) {
            pin = store_card_pin.getText().toString();
        }

        // An empty number is rejected here with a required message before isValidStoreCard runs,
        // because isValidStoreCard lets an empty string through its length checks.
        if (Validation.isEmpty(mContext.get(), store_card)) {
            il_store_card.setError(getResources().getString(R.string.store_card) + " " + getResources().getString(R.string.cap_required));
            return;
        } else {
            // isValidStoreCard sets the field error itself, so only the return is needed here.
            if (!isValidStoreCard(storeCard)) return;
        }

        if (hasPin) {
            if (Validation.isEmpty(mContext.get(), store_card_pin)) {
                l_store_card_pin.setError(getResources().getString(R.string.store_card_pin_required));
                return;
            }
        }

        // Update sends the PIN as is, which may be null, while create adds card_number and pin
        // only when they are non-empty.
        if (!DataHelper.isNullOrEmpty(id)) {
            hud.setLabel(getResources().getString(R.string.hud_updating_card));
            storeCardObservable = VelrivelServiceUsers.updateUserStoreCards(mContext.get(), id, storeCard, pin);
        } else {
            hud.setLabel(getResources().getString(R.string.hud_adding_card));
            Params<String, String> params = new Params<>(mContext.get());
            if (!DataHelper.isNullOrEmpty(storeCard)) {
                params.put("card_number", storeCard);
            }

            if (!DataHelper.isNullOrEmpty(pin)) {
                params.put("pin", pin);
            }
            storeCardObservable = VelrivelServiceUsers.createUserStoreCards(mContext.get(), params);
        }
        // The observable is only built here; with verification it is subscribed only after the
        // number check succeeds. In that case the progress dialog first appears when the save call
        // starts.
        if (verifyStoreCard) {
            verifyStoreCardCall(storeCard);
        } else {
            updateAddCardCall(storeCardObservable);
        }

    }

    /**
     * Sends the current store id and the number for server validation; success chains into
     * updateAddCardCall with the observable field built by onSave, and failure shows the error
     * dialog. The user store from preferences must not be null.
     */
    private void verifyStoreCardCall(String storeCard) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        Params<String, String> params = new Params<>(mContext.get());
        params.put("store_id", Preferences.getUserStore(mContext.get()).getId());
        params.put("card_number", storeCard);
        subscription = VelrivelService.service(VelrivelServiceUsers.validateUserStoreCardNumber(mContext.get(), params),
                response -> updateAddCardCall(storeCardObservable), this::showErrorDialog);
    }

    /**
     * Shows progress, replaces any running request and, on success, clears the session's card
     * number and finishes the activity, as delete does.
     */
    private void updateAddCardCall(Observable<UserStoreCards> storeCardObservable) {
        hud.show();
        if (subscription != null) {
            subscription.unsubscribe();
        }

        subscription = VelrivelService.service(storeCardObservable, new Action1<UserStoreCards>() {
            @Override
            public void call(UserStoreCards response) {
                Theme.hudDismiss(hud);
                me.setStoreCardNumber(null);
                Preferences.setUserMeSessions(mContext.get(), me);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }, e -> showErrorDialog(e));
    }

    /**
     * Shared error handler for validation and save: it always dismisses progress, and shows a
     * one-button dialog only for a non-null error.
     */
    private void showErrorDialog(ResponseError e) {
        Theme.hudDismiss(hud);
        if (e != null) {
            AlertDialog.Builder b = new AlertDialog.Builder(mContext.get());
            b.setMessage(e.getErrorMessage())
                    .setPositiveButton(getResources().getString(R.string.ok), null);
            b.create();
            b.show();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Cancelling here stops callbacks from touching views that unbind is about to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        Theme.hudDismiss(hud);
        unbinder.unbind();
    }

    /**
     * Returns whether the number passes the configured rules, setting or clearing the field error
     * as it goes. The checks form a chain: the exact length list when present, else min length,
     * else max length, else the special character rule, else the blocked list. At most one of them
     * runs, so blocked characters are checked only when special characters are allowed. An empty
     * string skips all length checks.
     */
    private boolean isValidStoreCard(String storeCard) {
        if (storeCardNumberLengthArray != null && !storeCard.equals("")) {
            // With lengths [16, 19] and a 19 character number, the first pass sets an error and
            // the second matches, clears it and returns true. With 17 characters both passes fail
            // and the two value warning with 16 and 19 stays shown. An empty array never loops, so
            // the number fails with no error set.
            for (int counter = 0; counter < storeCardNumberLengthArray.size(); counter++) {
                if (storeCard.length() == storeCardNumberLengthArray.get(counter).getAsInt()) {
                    il_store_card.setError(null);
                    return true;
                } else {
                    if (!storeCardNumberLengthError.equals("")) {
                        il_store_card.setError(storeCardNumberLengthError);
                    } else if (storeCardNumberLengthArray.size() == 2) {
                        il_store_card.setError(String.format(Locale.getDefault(), getString(R.string.lbl_length_with_2Digit_warning), storeCardNumberLengthArray.get(0).getAsInt(), storeCardNumberLengthArray.get(1).getAsInt()));
                    } else {
                        il_store_card.setError(String.format(Locale.getDefault(), getString(R.string.lbl_length_with_1Digit_warning), storeCardNumberLengthArray.get(0).getAsInt()));
                    }
                    il_store_card.requestFocus();
                }
            }
            return false;
        } else if (storeCardNumberMinLength != null && !storeCard.equals("") && storeCard.length() < storeCardNumberMinLength) {
            if (!storeCardNumberLengthError.equals("")) {
                il_store_card.setError(storeCardNumberLengthError);
            } else {
                il_store_card.setError(String.format(Locale.getDefault(), getString(R.string.lbl_minimum_characters_warning), store_card.getHint(), storeCardNumberMinLength));
            }
            il_store_card.requestFocus();
            return false;
        } else if (storeCardNumberMaxLength != null && !storeCard.equals("") && storeCard.length() > storeCardNumberMaxLength) {
            if (!storeCardNumberLengthError.equals("")) {
                il_store_card.setError(storeCardNumberLengthError);
            } else {
                il_store_card.setError(String.format(Locale.getDefault(), getString(R.string.lbl_maximum_characters_warning), store_card.getHint(), storeCardNumberMaxLength));
            }
            il_store_card.requestFocus();
            return false;
        } else if (!isAllowSpecialCharactersForStoreCardNumber) {
            // Any single match anywhere in the number fails it.
            if (AppConstants.regexSpecialChar.matcher(storeCard).find()) {
                il_store_card.setError(String.format(Locale.getDefault(), getString(R.string.lbl_special_characters_warning), store_card.getHint()));
                il_store_card.requestFocus();
                return false;
            } else {
                il_store_card.setError(null);
            }
        } else if (blockedCharactersForStoreCardNumber != null) {
            // Each entry is compared as a whole string against one character at a time, so only
            // single character entries can ever match. The message lists them in List form, such
            // as [#, $].
            List<String> blockedList = new ArrayList<>();
            for (int counter = 0; counter < blockedCharactersForStoreCardNumber.size(); counter++) {
                blockedList.add(blockedCharactersForStoreCardNumber.get(counter).getAsString());
            }
            for (int counter = 0; counter < storeCard.length(); counter++) {
                if (blockedList.contains(String.valueOf(storeCard.charAt(counter)))) {
                    il_store_card.setError(String.format(Locale.getDefault(), getString(R.string.lbl_blocked_characters_warning), store_card.getHint(), blockedList));
                    il_store_card.requestFocus();
                    return false;
                } else {
                    il_store_card.setError(null);
                }
            }
        } else {
            il_store_card.setError(null);
        }
        return true;
    }
}
