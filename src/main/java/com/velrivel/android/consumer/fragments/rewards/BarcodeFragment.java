/*
 * Shows the signed-in user's store card as a scannable code with its balances, and lets the user
 * add, edit or request a card. onCreateView finds a store id, and loadData fetches the user's
 * addresses and the "store_card" provider configuration together. From that configuration it sets
 * the permission flags and calls init, which fetches the user's store cards. init then shows
 * either an empty-state panel or prepareViewTheme, which sets the title, logo and message, draws
 * the barcode or QR code and then calls prepareBalance. One subscription field holds the latest
 * request, and any activity result with REQUEST_CODE and RESULT_OK repeats the whole load.
 */
package com.velrivel.android.consumer.fragments.rewards;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velrivel.android.consumer.AddAddressActivity;
import com.velrivel.android.consumer.BarcodeActivity;
import com.velrivel.android.consumer.MyCardEditActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceAddress;
import com.velrivel.android.consumer.api.services.VelrivelServiceProviderConfigurations;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.store.configuration.StoreCard;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.model.useraddress.UserAddresses;
import com.velrivel.android.consumer.model.userstorecards.Balance;
import com.velrivel.android.consumer.model.userstorecards.UserStoreCard;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.color.AssetColorDrawable;
import com.velrivel.android.consumer.utils.kprogresshud.KProgressHUD;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.List;

import rx.Subscription;

public class BarcodeFragment extends Fragment {

    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.barcode)
    ImageView barcode;
    @BindView(R.id.barcode_number)
    TextView barcode_number;
    @BindView(R.id.l_balance)
    LinearLayout l_balance;
    @BindView(R.id.refresh)
    TextView refresh;
    @BindView(R.id.progressBar)
    LinearLayout progressBar;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.no_result_message)
    TextView no_result_message;
    @BindView(R.id.no_results)
    LinearLayout no_results;
    @BindView(R.id.add_new_card)
    Button add;
    @BindView(R.id.request_new_card)
    Button request;
    @BindView(R.id.cardview)
    LinearLayout cardview;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_store_logo)
    ImageView imgStoreLogo;
    @BindView(R.id.ll_logo_background)
    LinearLayout ll_logo_background;
    /**
     * Set in onCreateView and released in onDestroyView; bound views must not be touched after
     * that.
     */
    Unbinder unbinder;
    /**
     * Holds only the most recently started request, since loadData, init and requestCard each
     * assign it; onDestroy and onDestroyView cancel whatever it holds.
     */
    private Subscription subscription;
    /**
     * Taken from the host activity in onCreateView, before any other code reads it.
     */
    private WeakReference<Context> mContext;
    /**
     * Created in onCreateView without being shown, and replaced in onActivityResult; refresh, card
     * request and activity result show it, and the request callbacks dismiss it.
     */
    private KProgressHUD hud;
    /**
     * Session user whose store card number is the key init looks cards up by; init overwrites that
     * number from the first card it finds.
     */
    private Me me;
    /**
     * Read from Preferences at the start of each init; prepareViewTheme and the empty-state texts
     * use its StoreCard.
     */
    private Configuration storeConfiguration;
    /**
     * The "store_card" object nested in the configuration's "config"; the four permission
     * predicates read it, so it must be assigned before they run.
     */
    private JsonObject storeCardSettings;
    /**
     * First card from the latest init response; prepareViewTheme, prepareBalance and onEdit read
     * it.
     */
    private UserStoreCard userStoreCard;
    /**
     * Address list from loadData; only its total is used, to set hasAddress.
     */
    private UserAddresses addresses;
    /**
     * True when "store_card_number_pin" is "required" or "optional"; passed to the edit screen.
     */
    private boolean isPin = false;
    /**
     * True when "store_request_new_card" exists and is not "hide"; it shows the request button in
     * the empty state.
     */
    private boolean isRequest = false;
    /**
     * True for "required", "optional" and "display_only", so it covers every value that makes
     * canEdit true.
     */
    private boolean canDisplayOnly = false;
    /**
     * True only for "required" or "optional"; it shows the edit link above the barcode.
     */
    private boolean canEdit = false;
    /**
     * loadData only ever sets this to true, when the address total is above zero; onRequest uses
     * it to choose between requesting a card and asking for an address first.
     */
    private boolean hasAddress = false;
    /**
     * Copied from config.pre_validate_card_number and forwarded to the edit screen.
     */
    private boolean verifyStoreCard = false;
    /**
     * Shared by the edit, add and add-address launches, so onActivityResult reloads the same way
     * after any of them.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * The whole "config" object; besides holding storeCardSettings, it can supply a custom label
     * for the request button.
     */
    private JsonObject storeCardConfig;
    /**
     * Response of the provider configuration request; only its first item is read.
     */
    private ServiceProviderConfigurations serviceProviderConfigurations;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment for options-menu callbacks from the host activity.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must come first, because every later step in this method reads mContext.
        mContext = new WeakReference<Context>(getActivity());
        View view = inflater.inflate(R.layout.fragment_barcode, container, false);
        // Binding has to happen before setupView and before any response callback touches the
        // views.
        unbinder = ButterKnife.bind(this, view);
        // Read again in onActivityResult, so the card number used by init always comes from the
        // stored session.
        me = Preferences.getUserMeSessions(getContext());
        Store store = Preferences.getUserStore(mContext.get());
        // The selected store wins over the session's store id; if neither exists the id stays
        // empty, and loadData then starts no request.
        String storeId = "";
        if (store != null) {
            storeId = store.getId();
        }else if (Preferences.getSession(mContext.get()) != null) {
            storeId = Preferences.getSession(mContext.get()).getStoreId();
        }

        // Only configured here; no request started from onCreateView shows it, but the error
        // callbacks still dismiss it.
        hud = KProgressHUD.create(mContext.get())
                .setLabel(mContext.get().getResources().getString(R.string.hud_loading_code));

        // setupView runs whether or not a store id was found, so colours and screen brightness are
        // applied even when nothing loads.
        loadData(storeId);
        setupView();

        return view;
    }

    /**
     * Zips the address request and the configuration request, so the success callback runs once
     * with both results (object1 addresses, object2 configurations), and a failure of either goes
     * to the single error callback.
     */
    private void loadData(String storeId) {
        if(!DataHelper.isNullOrEmpty(storeId)) {
            Params<String, String> params = new Params<>(mContext.get());
            subscription = NetworkRequest.asyncZipTaskForTwo(
                    VelrivelServiceAddress.getAddress(mContext.get(), params),
                    VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(mContext.get(), "store_card", null, storeId),
                    response -> {
                        addresses = response.object1;
                        serviceProviderConfigurations = response.object2;
                        // A total of zero leaves hasAddress as it was, not reset to false.
                        if (addresses.getTotal() > 0) {
                            hasAddress = true;
                        }
                        // Each guard stops at the first missing level, so an empty configuration
                        // list leaves every flag unchanged and never calls init.
                        if (serviceProviderConfigurations != null && serviceProviderConfigurations.getItems() != null && serviceProviderConfigurations.getItems().size() > 0 && serviceProviderConfigurations.getItems().get(0) != null) {
                            JsonObject store_card = serviceProviderConfigurations.getItems().get(0).getJson();
                            // When the key is absent, verifyStoreCard keeps its earlier value
                            // (false on first load).
                            if (store_card != null && store_card.has("config") && store_card.get("config") != null && store_card.getAsJsonObject("config").has("pre_validate_card_number")) {
                                verifyStoreCard = store_card.getAsJsonObject("config").get("pre_validate_card_number").getAsBoolean();
                            }
                            if (store_card != null && store_card.has("config") && store_card.get("config") != null) {
                                storeCardConfig = store_card.getAsJsonObject("config");
                                // Without a "store_card" object inside "config", init is never
                                // called, so the card is not fetched and the layout stays as
                                // inflated.
                                if (storeCardConfig != null && storeCardConfig.has("store_card") && storeCardConfig.get("store_card") != null) {
                                    storeCardSettings = storeCardConfig.getAsJsonObject("store_card");
                                    // These four calls must come after storeCardSettings is
                                    // assigned, since each predicate reads it.
                                    canEdit = canEditCard();
                                    canDisplayOnly = isDisplayOnly();
                                    isPin = doesRequireStoreCardPin();
                                    isRequest = doesRequireStore();
                                    // The card lookup is chained here so the flags it depends on
                                    // are already computed.
                                    init();
                                }
                            }
                        }

                    },
                    e -> {
                        // This error path shows the throwable's own message; the card requests
                        // below show getErrorMessage instead.
                        Theme.hudDismiss(hud);
                        if (e != null) {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext.get());
                            alertDialogBuilder
                                    .setMessage(e.getMessage())
                                    .setPositiveButton(getResources().getString(R.string.ok), null);
                            AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();
                        }
                    });
        }
    }

    /**
     * Add uses the primary colour pair and request uses the secondary pair, so the two buttons
     * look different when both are visible.
     */
    private void setupView() {
        edit.setTextColor(Theme.primaryColor);
        refresh.setTextColor(Theme.primaryColor);
        AssetColorDrawable.setButtonBackgroundDrawable(add, Theme.primaryColor, Theme.primaryDarkColor);
        AssetColorDrawable.setButtonBackgroundDrawable(request, Theme.secondaryColor, Theme.secondaryDarkColor);
        barcode.setContentDescription(mContext.get().getResources().getString(R.string.img_desc_barcode_image));
        // Done at setup so the code is readable by a scanner as soon as it appears.
        brightenScreen();
    }

    private void brightenScreen() {
        WindowManager.LayoutParams attributes = requireActivity().getWindow().getAttributes();
        // WindowManager brightness runs from 0 to 1, so 1 means full brightness; the change
        // applies to the host activity's whole window.
        attributes.screenBrightness = 1;
        requireActivity().getWindow().setAttributes(attributes);
    }

    /**
     * Looks cards up by the session's card number and uses the first item; the result decides
     * between the empty state and prepareViewTheme.
     */
    private void init() {
        storeConfiguration = Preferences.getStoreConfiguration(getActivity());
        subscription = VelrivelService.service(
                VelrivelServiceUsers.getUserStoreCards(mContext.get(), me.getStoreCardNumber()),
                cards -> {
                    if (cards.getItems() != null && cards.getItems().size() > 0) {
                        userStoreCard = cards.getItems().get(0);
                        // Saving the card's number back to the session means the next lookup and
                        // the edit screen use the server's value.
                        me.setStoreCardNumber(userStoreCard.getCardNumber());
                        Preferences.setUserMeSessions(mContext.get(), me);
                        // me's number was just copied from the card, so this falls to the empty
                        // state only when the card has neither a barcode value nor a card number.
                        if (DataHelper.isNullOrEmpty(userStoreCard.getCardNumberBarcode()) && DataHelper.isNullOrEmpty(me.getStoreCardNumber())) {
                            noResultFoundStoreCard();
                        } else {
                            no_results.setVisibility(View.GONE);
                            cardview.setVisibility(View.VISIBLE);
                            // When "app_hide_if_has_card" is true, the screen closes only if it is
                            // hosted by BarcodeActivity. In that case the return skips
                            // prepareViewTheme and the HUD dismiss below.
                            if (storeCardSettings.has("app_hide_if_has_card") && storeCardSettings.get("app_hide_if_has_card").getAsBoolean()) {
                                if(getActivity() instanceof BarcodeActivity) {
                                    getActivity().finish();
                                    return;
                                }
                            }
                            prepareViewTheme();
                        }
                    } else {
                        noResultFoundStoreCard();
                    }
                    // Reached on both the found and not-found paths; only the finish branch above
                    // returns before it.
                    Theme.hudDismiss(hud);
                },
                e -> {
                    // Hides the spinner as well, so a failed lookup does not leave the loading
                    // indicator visible.
                    progressBar.setVisibility(View.GONE);
                    Theme.hudDismiss(hud);
                    if (e != null) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext.get());
                        alertDialogBuilder
                                .setMessage(e.getErrorMessage())
                                .setPositiveButton(getResources().getString(R.string.ok), null);
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                }
        );
    }

    /**
     * Builds the empty state from the store's profile card title, falling back to the "my card"
     * string; for example, the title "Rewards Card" gives "<no_> Rewards Card <found>" and "<add>
     * Rewards Card".
     */
    private void noResultFoundStoreCard() {
        progressBar.setVisibility(View.GONE);
        no_results.setVisibility(View.VISIBLE);
        cardview.setVisibility(View.GONE);
        if (storeConfiguration != null) {
            StoreCard storeCard = storeConfiguration.getStoreCard();
            String title;
            if (storeCard == null || DataHelper.isNullOrEmpty(storeCard.getProfileCardTitle())) {
                title = getString(R.string.menu_my_card);
            } else {
                title = storeCard.getProfileCardTitle();
            }
            no_result_message.setText(String.format("%s %s %s",getString(R.string.no_), title, getString(R.string.found)));
            add.setText(String.format("%s %s",getString(R.string.txt_title_add_store_card), title));
            // A "store_request_new_card_label" in the config replaces the built "<request>
            // <title>" text.
            request.setText(storeCardConfig.has("store_request_new_card_label") ? storeCardConfig.get("store_request_new_card_label").getAsString() : String.format("%s %s", getString(R.string.request), title));
        }
        // Both buttons are only ever made visible here, never hidden, so they stay visible after a
        // later call.
        if (isRequest) {
            request.setVisibility(View.VISIBLE);
        }
        // Because canDisplayOnly covers canEdit's values, this shows the add button for
        // "required", "optional" or "display_only".
        if(canEdit || canDisplayOnly){
            add.setVisibility(View.VISIBLE);
        }
    }

    /**
     * custom_title wins; otherwise the four branches reduce to: a non-empty link label, else a
     * non-empty profile card title, else the default string.
     */
    public void prepareViewTheme() {
        StoreCard storeCard = storeConfiguration.getStoreCard();
        if (storeCardSettings != null
                && storeCardSettings.has("custom_title")
                && storeCardSettings.get("custom_title").getAsString() != null) {
            title.setText(storeCardSettings.get("custom_title").getAsString());
        } else if (storeCard != null) {
            if (DataHelper.isNullOrEmpty(storeCard.getLinkLabel()) && !DataHelper.isNullOrEmpty(storeCard.getProfileCardTitle())) {
                title.setText(storeCard.getProfileCardTitle());
            } else if (!DataHelper.isNullOrEmpty(storeCard.getLinkLabel()) && DataHelper.isNullOrEmpty(storeCard.getProfileCardTitle())) {
                title.setText(storeCard.getLinkLabel());
            } else if (!DataHelper.isNullOrEmpty(storeCard.getLinkLabel())) {
                title.setText(storeCard.getLinkLabel());
            } else if (DataHelper.isNullOrEmpty(storeCard.getLinkLabel()) && DataHelper.isNullOrEmpty(storeCard.getProfileCardTitle())) {
                title.setText(getResources().getString(R.string.txt_your_card_or_key_tag));
            }
        } else {
            title.setText(getResources().getString(R.string.txt_your_card_or_key_tag));
        }
        if (canEdit) {
            edit.setVisibility(View.VISIBLE);
        }

        // Logo and message are set before the code image is generated, and balances after it.
        setsStoreLogoAboveBarcodeIfShowLogoIsTrueInApi();

        isCustomMessageBelowStoreLogoAvailable();

        // These defaults stay in place when there is neither a barcode value, a stored number nor
        // a QR value; cardNumber is then null and no image is encoded.
        BarcodeFormat barcodeFormat = BarcodeFormat.CODE_128;
        String cardNumber = null;
        int barcodeWidth = 0;
        int barcodeHeight = 0;
        if (!DataHelper.isNullOrEmpty(userStoreCard.getCardNumberBarcode()) || !DataHelper.isNullOrEmpty(me.getStoreCardNumber())) {
            // The card's barcode value takes priority over the session's card number.
            cardNumber = !DataHelper.isNullOrEmpty(userStoreCard.getCardNumberBarcode()) ? userStoreCard.getCardNumberBarcode() : me.getStoreCardNumber();
            // The DataHelper format is the fallback; card_code_format overrides it after
            // upper-casing, so "ean_13" becomes EAN_13. An unknown name makes valueOf throw, which
            // is logged and leaves the fallback.
            barcodeFormat = DataHelper.getCardCodeFormat(getActivity());
            if (storeCardSettings != null && storeCardSettings.has("card_code_format")) {
                String format = storeCardSettings.get("card_code_format").getAsString().toUpperCase();
                try {
                    barcodeFormat = BarcodeFormat.valueOf(format);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // UPC_A is drawn at 600x400 with side padding; every other linear format is drawn at
            // 800x200, a 4:1 strip.
            if (barcodeFormat == BarcodeFormat.UPC_A) {
                int padding = getResources().getDimensionPixelSize(R.dimen.fp_margin_32);
                barcode.setPadding(padding, 0, padding, 0);
                barcodeWidth = 600;
                barcodeHeight = 400;
            } else {
                barcodeWidth = 800;
                barcodeHeight = 200;
            }
            // The label shows the linear value even when a QR code replaces the image below.
            if (cardNumber != null && !cardNumber.isEmpty()) {
                barcode_number.setVisibility(View.VISIBLE);
                barcode_number.setText(cardNumber);
            } else {
                barcode_number.setVisibility(View.GONE);
            }
        }

        // A QR code, when present, takes precedence over the linear barcode
        if (!DataHelper.isNullOrEmpty(userStoreCard.getCardNumberQrCode())) {
            cardNumber = userStoreCard.getCardNumberQrCode();
            barcodeFormat = BarcodeFormat.QR_CODE;
            // Square 800x800, since a QR code is two-dimensional.
            barcodeWidth = 800;
            barcodeHeight = 800;
        }
        progressBar.setVisibility(View.GONE);
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            // Nothing is encoded without content and a format. Content the format rejects, such as
            // letters for UPC_A, throws and is only logged, which leaves the image unchanged.
            if (cardNumber != null && !cardNumber.isEmpty() && barcodeFormat != null) {
                BitMatrix bitMatrix = multiFormatWriter.encode(cardNumber, barcodeFormat, barcodeWidth, barcodeHeight);
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                if (bitMatrix != null && barcode != null) {
                    Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
                    if (bitmap != null) {
                        // The bitmap is turned into JPEG bytes at quality 100 and loaded through
                        // Glide; the load is skipped when the fragment is detached or the activity
                        // is finishing.
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        byte[] imageBytes = baos.toByteArray();
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            Glide.with(this).asBitmap().load(imageBytes).into(barcode);
                        }
                    }
                }
            }
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        // Runs even if encoding failed, so balances and the refresh link still appear.
        prepareBalance();
    }

    /**
     * With no store card settings, the message view is hidden; otherwise the next method decides
     * its text.
     */
    private void isCustomMessageBelowStoreLogoAvailable() {
        if (isStoreCardSettingsAvailableInApi()) {
            setsCustomMessageBelowBarcodeIfNotNullInApi();
        } else {
            message.setVisibility(View.GONE);
        }
    }

    /**
     * custom_message_md wins over barcode_message_md; if neither key exists, the view is still
     * made visible with whatever text it already had.
     */
    private void setsCustomMessageBelowBarcodeIfNotNullInApi() {
        message.setVisibility(View.VISIBLE);
        if (storeCardSettings.has("custom_message_md") && storeCardSettings.get("custom_message_md").getAsString() != null) {
            message.setText(storeCardSettings.get("custom_message_md").getAsString());
        } else if (storeCardSettings.has("barcode_message_md") && storeCardSettings.get("barcode_message_md").getAsString() != null) {
            message.setText(storeCardSettings.get("barcode_message_md").getAsString());
        }
    }

    private boolean isStoreCardSettingsAvailableInApi() {
        return storeCardSettings != null;
    }

    /**
     * Acts only when the logo view already has a drawable or a store selector is required.
     * show_logo false hides the logo; add_background fills its container with the primary colour
     * and hides the title. The image comes from the "3x" entry, centred inside, without animation
     * and at encode quality 50.
     */
    private void setsStoreLogoAboveBarcodeIfShowLogoIsTrueInApi() {
        if (imgStoreLogo.getDrawable() != null || AppProperties.storeSelectorRequired(getContext())) {
            if (storeCardSettings.has("show_logo") && storeCardSettings.get("show_logo").getAsBoolean()) {
                if (storeCardSettings.has("add_background") && storeCardSettings.get("add_background").getAsBoolean()) {
                    ll_logo_background.setBackgroundColor(Theme.primaryColor);
                    title.setVisibility(View.GONE);
                }

                JsonObject logos = DataHelper.getLogos(storeConfiguration);
                if (logos != null && logos.has("3x") && !DataHelper.isNullOrEmpty(logos.get("3x").getAsString())) {
                    RequestOptions requestOptions = new RequestOptions().dontAnimate().centerInside().encodeQuality(50);
                    Glide.with(this).load(logos.get("3x").getAsString()).apply(requestOptions).into(imgStoreLogo);
                }
            } else {
                imgStoreLogo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears the container first so refresh does not duplicate rows, then adds one row per balance
     * whose name and value are both non-empty; for example, [Points "120", "" "5"] gives one row.
     * The refresh link shows once any row is added.
     */
    public void prepareBalance() {
        l_balance.removeAllViews();
        List<Balance> allBalances = userStoreCard.getBalance();
        for (int i = 0; i < allBalances.size(); i++) {
            if(getActivity() != null) {
                // Rows are skipped while the fragment has no activity.
                RelativeLayout balance_item = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.balance_item, null);
                if (!DataHelper.isNullOrEmpty(allBalances.get(i).getName()) && !DataHelper.isNullOrEmpty(allBalances.get(i).getBalance())) {
                    TextView balance_name = (TextView) balance_item.findViewById(R.id.balance_name);
                    TextView balance = (TextView) balance_item.findViewById(R.id.balance);
                    balance_name.setText(allBalances.get(i).getName());
                    balance.setText(allBalances.get(i).getBalance());
                    l_balance.addView(balance_item);
                    refresh.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Reuses the existing HUD with a refresh label and repeats only the card lookup, not the
     * address or configuration requests.
     */
    @OnClick(R.id.refresh)
    public void onRefreshClick() {
        hud.setLabel(getResources().getString(R.string.hud_refreshing));
        hud.show();
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also cancels here, since onDestroy can run without onDestroyView in between.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled before unbinding, so no callback runs against views that have already been
        // released.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        Theme.hudDismiss(hud);
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful edit, add or address entry, everything is reloaded from the
        // configuration, with a new HUD; the session is read again, as the edit screen cleared
        // its card number.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            me = Preferences.getUserMeSessions(mContext.get());
            Store store = Preferences.getUserStore(mContext.get());
            String storeId = "";
            if (store != null) {
                storeId = store.getId();
            }else if (Preferences.getSession(mContext.get()) != null) {
                storeId = Preferences.getSession(mContext.get()).getStoreId();
            }
            // Unlike onCreateView, the new HUD is shown at once, because this reload is a direct
            // result of the user's action.
            hud = KProgressHUD.create(mContext.get())
                    .setLabel(mContext.get().getResources().getString(R.string.hud_loading_code));
            hud.show();
            loadData(storeId);
        }
    }

    /**
     * Passes the settings JSON (or an empty string when absent), the current card number and id,
     * and both flags, so the edit screen opens on the existing card.
     */
    @OnClick(R.id.edit)
    public void onEdit() {
        Intent intent = new Intent(mContext.get(), MyCardEditActivity.class);
        intent.putExtra("store_card_spc", storeCardSettings != null ? storeCardSettings.toString() : "");
        intent.putExtra("mycard", userStoreCard.getCardNumber());
        intent.putExtra("id", userStoreCard.getId());
        intent.putExtra("pin", isPin);
        intent.putExtra("verifyStoreCard", verifyStoreCard);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Unlike onEdit, no card number or id is sent, and "pin" is only added when it is true.
     */
    @OnClick(R.id.add_new_card)
    public void onAdd() {
        Intent intent = new Intent(mContext.get(), MyCardEditActivity.class);
        intent.putExtra("store_card_spc", storeCardSettings != null ? storeCardSettings.toString() : "");
        intent.putExtra("verifyStoreCard", verifyStoreCard);
        if (isPin) {
            intent.putExtra("pin", isPin);
        }
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * After the confirmation, a known address leads straight to requestCard; otherwise a second
     * dialog opens address entry, and its OK result reloads everything through onActivityResult.
     */
    @OnClick(R.id.request_new_card)
    public void onRequest() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext.get());
        alertDialogBuilder
                .setMessage(getResources().getString(R.string.lbl_request_new_card))
                .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                    if (hasAddress) {
                        requestCard();
                    } else {
                        AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(mContext.get());
                        alertDialogBuilder1
                                .setMessage(getResources().getString(R.string.lbl_request_card_address))
                                .setPositiveButton(getResources().getString(R.string.ok), (dialog1, which1) -> {
                                    // Cleared before address entry, so it only becomes true again
                                    // when the reload finds an address.
                                    hasAddress = false;
                                    Intent intent = new Intent(mContext.get(), AddAddressActivity.class);
                                    startActivityForResult(intent, REQUEST_CODE);
                                });
                        alertDialogBuilder1.setNegativeButton(getResources().getString(R.string.cancel), null);
                        AlertDialog alertDialog = alertDialogBuilder1.create();
                        alertDialog.show();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), null);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * The HUD cannot be cancelled while the request runs, and the previous request is cancelled
     * before this one replaces it in subscription.
     */
    private void requestCard() {
        hud.setLabel(getResources().getString(R.string.hud_request_card));
        hud.setCancellable(false);
        hud.show();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = VelrivelService.service(
                VelrivelServiceUsers.requestStoreCards(mContext.get()),
                cards -> {
                    Theme.hudDismiss(hud);
                    // The card number is cleared in memory only; init then looks cards up with a
                    // null number and saves whatever card it finds.
                    me.setStoreCardNumber(null);
                    init();
                },
                e -> {
                    Theme.hudDismiss(hud);
                    if (e != null) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext.get());
                        alertDialogBuilder
                                .setMessage(e.getErrorMessage())
                                .setPositiveButton(getResources().getString(R.string.ok), null);
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                }
        );
    }

    /**
     * Both "required" and "optional" count, so a PIN field applies unless the key is absent or has
     * another value.
     */
    private boolean doesRequireStoreCardPin() {
        if (storeCardSettings != null) {
            if (storeCardSettings.has("store_card_number_pin")
                    && (storeCardSettings.get("store_card_number_pin").getAsString().equals("required")
                    || storeCardSettings.get("store_card_number_pin").getAsString().equals("optional"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any value other than "hide", for example "show", enables the request button; a missing key
     * disables it.
     */
    private boolean doesRequireStore() {
        if (storeCardSettings != null) {
            return storeCardSettings.has("store_request_new_card")
                    && !storeCardSettings.get("store_request_new_card").getAsString().equals("hide");
        }
        return false;
    }

    /**
     * A "display_only" value does not allow editing; only isDisplayOnly accepts it.
     */
    private boolean canEditCard() {
        if (storeCardSettings != null) {
            if (storeCardSettings.has("store_card_number")
                    && (storeCardSettings.get("store_card_number").getAsString().equals("required")
                    || storeCardSettings.get("store_card_number").getAsString().equals("optional"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds "display_only" to canEditCard's values, so it shows the add button without allowing
     * edits to an existing card.
     */
    private boolean isDisplayOnly() {
        if (storeCardSettings != null) {
            if (storeCardSettings.has("store_card_number")
                    && (storeCardSettings.get("store_card_number").getAsString().equals("required")
                    || storeCardSettings.get("store_card_number").getAsString().equals("optional")
                    || storeCardSettings.get("store_card_number").getAsString().equals("display_only"))) {
                return true;
            }
        }
        return false;
    }

}
