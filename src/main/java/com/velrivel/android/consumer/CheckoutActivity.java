package com.velrivel.android.consumer;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import com.forter.mobile.fortersdk.integrationkit.ForterIntegrationUtils;
import com.velrivel.android.consumer.adapter.RewardsRedeemedAdapter;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.api.services.VelrivelServicePayments;
import com.velrivel.android.consumer.api.services.VelrivelServiceProviderConfigurations;
import com.velrivel.android.consumer.api.services.VelrivelServiceReference;
import com.velrivel.android.consumer.api.services.VelrivelServiceRegions;
import com.velrivel.android.consumer.api.services.VelrivelServiceSessions;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.fragments.ads.BannerAdsFragment;
import com.velrivel.android.consumer.fragments.checkout.SlotSelectorDialogFragment;
import com.velrivel.android.consumer.fragments.orders.OtherAttributesFragment;
import com.velrivel.android.consumer.fragments.scango.ScanGoCheckOutFragment;
import com.velrivel.android.consumer.helper.AcculynkManager;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.AnalyticsManager;
import com.velrivel.android.consumer.helper.BreinifyEventManager;
import com.velrivel.android.consumer.helper.CybersourceManager;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.FISHelper;
import com.velrivel.android.consumer.helper.ForterEventManager;
import com.velrivel.android.consumer.helper.GoogleCaptcha;
import com.velrivel.android.consumer.helper.GooglePayUtil;
import com.velrivel.android.consumer.helper.GratuityManager;
import com.velrivel.android.consumer.helper.events.IntentEvent;
import com.velrivel.android.consumer.helper.events.MonerisPaymentUpdateEvent;
import com.velrivel.android.consumer.helper.events.ScanGoEvent;
import com.velrivel.android.consumer.helper.fragments.BaggingTypesBottomFragment;
import com.velrivel.android.consumer.helper.fragments.CountriesBottomFragment;
import com.velrivel.android.consumer.helper.fragments.FulfillmentPhoneCountryCodeBottomFragment;
import com.velrivel.android.consumer.helper.fragments.LocationsBottomFragment;
import com.velrivel.android.consumer.helper.fragments.PaymentMethodsBottomFragment;
import com.velrivel.android.consumer.helper.fragments.PaymentTypeOptionsBottomFragment;
import com.velrivel.android.consumer.model.baggingtypes.BaggingType;
import com.velrivel.android.consumer.model.baggingtypes.BaggingTypes;
import com.velrivel.android.consumer.model.clover.CloverParams;
import com.velrivel.android.consumer.model.commercehub.CommerceHubParams;
import com.velrivel.android.consumer.model.countrieslist.CountriesList;
import com.velrivel.android.consumer.model.countrieslist.Country;
import com.velrivel.android.consumer.model.cybersource.CybersourceBillTo;
import com.velrivel.android.consumer.model.cybersource.CybersourceCard;
import com.velrivel.android.consumer.model.cybersource.CybersourceClientReferenceInformation;
import com.velrivel.android.consumer.model.cybersource.CybersourceInstrumentCard;
import com.velrivel.android.consumer.model.cybersource.CybersourceInstrumentIdentifier;
import com.velrivel.android.consumer.model.cybersource.CybersourceOrderInformation;
import com.velrivel.android.consumer.model.cybersource.CybersourceOrderInformationAmountDetails;
import com.velrivel.android.consumer.model.cybersource.CybersourcePaymentInformation;
import com.velrivel.android.consumer.model.cybersource.CybersourcePaymentInformationCard;
import com.velrivel.android.consumer.model.cybersource.CybersourcePaymentInstrumentsParams;
import com.velrivel.android.consumer.model.cybersource.CybersourcePaymentsParams;
import com.velrivel.android.consumer.model.deliveryareas.DeliveryArea;
import com.velrivel.android.consumer.model.deliveryareas.DeliveryAreaType;
import com.velrivel.android.consumer.model.deliveryareas.DeliveryAreaTypes;
import com.velrivel.android.consumer.model.deliveryareas.DeliveryAreas;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.locations.Location;
import com.velrivel.android.consumer.model.locations.Locations;
import com.velrivel.android.consumer.model.orders.Discount;
import com.velrivel.android.consumer.model.orders.Fee;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.orders.OrderItem;
import com.velrivel.android.consumer.model.orders.PromotionProximity;
import com.velrivel.android.consumer.model.payeezy.PayeezyParams;
import com.velrivel.android.consumer.model.paymentmethods.BillingAddress;
import com.velrivel.android.consumer.model.paymentmethods.Config;
import com.velrivel.android.consumer.model.paymentmethods.PaymentMethod;
import com.velrivel.android.consumer.model.paymentmethods.PaymentMethods;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.regions.Region;
import com.velrivel.android.consumer.model.regions.Regions;
import com.velrivel.android.consumer.model.securenet.Address;
import com.velrivel.android.consumer.model.securenet.Card;
import com.velrivel.android.consumer.model.securenet.DeveloperApplication;
import com.velrivel.android.consumer.model.securenet.SecurenetParams;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfiguration;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.shopping.ShoppingLists;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.store.slot.StoreSlot;
import com.velrivel.android.consumer.model.store.slot.StoreSlots;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.model.tags.Tags;
import com.velrivel.android.consumer.model.user.Referral;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.model.useraddress.UserAddress;
import com.velrivel.android.consumer.model.useraddress.UserAddresses;
import com.velrivel.android.consumer.model.userproducts.UserProducts;
import com.velrivel.android.consumer.utils.AppConstants;
import com.velrivel.android.consumer.utils.CloudFirestoreManager;
import com.velrivel.android.consumer.utils.CustomDatePicker;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.Validation;
import com.velrivel.android.consumer.utils.ViewTheme;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.alronex.fis.sdk.FisSdk;
import com.alronex.fis.sdk.model.FisCard;
import com.alronex.fis.sdk.util.FisListener;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.HmacAlgorithms;
import org.apache.commons.codec.digest.HmacUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.HttpException;
import retrofit2.Response;
import rx.Observable;
import rx.Subscription;

/**
 * Checkout screen state holder. It implements FisListener so the FisSdk instance held in fisSdk
 * can report back to this activity. It implements ViewTheme so the screen takes part in the app's
 * theming.
 */
public class CheckoutActivity extends BaseActivity implements ViewTheme, FisListener {

    // Card data returned by the Vantiv payment page for the current payment.
    static class VantivCardInfo {
        public String amount;
        public String lastFour;
        public String lowValueToken;


        /**
         * Resets the three card fields to empty strings rather than null, so readers can append or
         * compare them without a null check.
         */
        private void clear() {

            this.amount = "";
            this.lowValueToken = "";
            this.lastFour = "";
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }

    /**
     * Request codes passed to startActivityForResult. Each value must stay distinct across this
     * class, including VIEW_ORDER (10) and LOAD_PAYMENT_DATA_REQUEST_CODE (11) declared further
     * down. Two flows sharing a code would make their results indistinguishable when they return.
     */
    private static final int REQUEST_CODE_REWARD_REDEMPTION = 1;
    private static final int REQUEST_CODE_HOSTED_PAYMENT = 3;
    private static final int REQUEST_CODE_LIST = 4;
    private static final int REQUEST_CODE_UPSELL = 5;
    private static final int REQUEST_CODE_ACCULYNK = 6;
    private static final int REQUEST_CODE_IFRAME = 8;
    private static final int WEB_VIEW_CODE = 7;
    private static final int MY_SCAN_REQUEST_CODE = 2;
    private static final int PAST_ORDERS_CODE = 9;

    /**
     * Created eagerly, so code reading cardInfo never sees null. Its fields stay null until
     * clear() or a setter runs.
     */
    private VantivCardInfo cardInfo = new VantivCardInfo();
    private ServiceProviderConfigurations currency;
    /*************************** DATA *************************/
    private ShoppingList currentList;

    private PaymentsClient paymentsClient;

    /**
     * Request code for the Google Pay load-payment-data result. It continues the same numbering,
     * so it must not collide with the codes above.
     */
    private static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 11;

    @BindView(R.id.google_pay_payment_button)
    View payButton;

    @BindView(R.id.rewards_recycler_view)
    RecyclerView rewardsRecyclerView;

    @BindView(R.id.drop_off_location)
    TextView drop_off_location;

    @BindView(R.id.l_order_notes)
    LinearLayout l_order_notes;

    @BindView(R.id.titleDropOffLocation)
    TextView titleDropOffLocation;

    @BindView(R.id.fulfillment_directions)
    TextView fulfillment_directions;

    @BindView(R.id.promotionText)
    MaterialTextView promotionText;

    @BindView(R.id.promotionProgress)
    ProgressBar promotionProgress;

    @BindView(R.id.l_promo)
    LinearLayout l_promo;

    @BindView(R.id.promotion)
    LinearLayout promotion;

    @BindView(R.id.promo_code)
    EditText promoCode;

    @BindView(R.id.referral_code)
    EditText referralCode;

    //Checkout service
    /*************************** DATA *************************/
    private CheckoutService checkoutService;


    /**
     * Compared as a string flag, with "" as the default meaning not set.
     *
     * Compared against "ProductShowcaseFragment" in setLocationSelection; the empty default means
     * the normal slot picker is shown.
     */
    private String isProductShowcaseFragment = "";
    private PaymentMethod selectedPaymentMethod;
    private Tag selectedPaymentType;

    //Mobile Scanner and Go
    @BindView(R.id.store)
    LinearLayout l_store;

    @BindView(R.id.l_fulfillment_type)
    LinearLayout l_fulfillment_type;

    @BindView(R.id.radio_fulfillment_types)
    RadioGroup radio_fulfillment_types;


    @BindView(R.id.payment_summary)
    TextView paymentSummary;


    @BindView(R.id.l_payment_method)
    LinearLayout l_payment_method;

    @BindView(R.id.payment_method)
    TextView paymentMethod;

    @BindView(R.id.payment_checkout)
    TextView paymentCheckout;

    @BindView(R.id.l_payment)
    LinearLayout l_payment;

    @BindView(R.id.l_information)
    LinearLayout l_information;

    @BindView(R.id.l_shipping_rates)
    LinearLayout l_shipping_rates;

    @BindView(R.id.l_review)
    LinearLayout l_review;

    @BindView(R.id.step_one)
    TextView step_one;

    @BindView(R.id.step_information)
    TextView step_information;

    @BindView(R.id.step_shipments_rates_number)
    TextView step_shipments;

    @BindView(R.id.step_payment)
    TextView step_payment;

    @BindView(R.id.step_review_order)
    TextView step_review_order;

    @BindView(R.id.step_summary)
    TextView step_summary;

    @BindView(R.id.slots)
    AppCompatTextView slots;

    @BindView(R.id.slotsBtn)
    AppCompatButton slotsBtn;
    @BindView(R.id.radio_slot_selection)
    RadioGroup radio_slot_selection;
    @BindView(R.id.slot_selection_instructions)
    TextView slot_selection_instructions;
    @BindView(R.id.order_warnings)
    LinearLayout order_warnings;
    @BindView(R.id.phone_country_code)
    TextView phoneCountryCode;
    @BindView(R.id.l_order_conditions)
    RelativeLayout l_order_conditions;

    @BindView(R.id.selectSlotLayout)
    LinearLayout selectSlotLayout;

    @BindView(R.id.l_slots)
    LinearLayout l_slots;

    @BindView(R.id.order_conditions)
    TextView order_conditions;
    @BindView(R.id.l_cc_zipcode)
    LinearLayout l_cc_zipcode;

    @BindView(R.id.l_amount)
    LinearLayout l_amount;

    @BindView(R.id.l_save_payment_method)
    LinearLayout l_save_payment_method;
    @BindView(R.id.switch_save_payment)
    Switch savePayment;
    @BindView(R.id.l_referral_code)
    LinearLayout l_referral_code;

    @BindView(R.id.order_details)
    TextView order_details;

    @BindView(R.id.banner)
    LinearLayout l_banner;

    /*************************** VIEWS *************************/
    @BindView(R.id.rootView)
    ScrollView rootView;

    @BindView(R.id.l_location)
    LinearLayout l_location;

    @BindView(R.id.l_address)
    LinearLayout l_address;

    @BindView(R.id.l_address1)
    LinearLayout l_address1;

    @BindView(R.id.l_address2)
    LinearLayout l_address2;

    @BindView(R.id.l_card)
    LinearLayout l_card;

    @BindView(R.id.l_reward_redemption)
    LinearLayout l_reward_redemption;

    @BindView(R.id.l_payment_fields)
    LinearLayout layoutPaymentFields;

    @BindView(R.id.l_acculynk)
    LinearLayout l_acculynk;

    @BindView(R.id.l_authorized_amount)
    RelativeLayout l_authorized_amount;
    @BindView(R.id.l_authorized_payments)
    LinearLayout l_authorized_payments;
    @BindView(R.id.l_authorized)
    LinearLayout l_authorized;

    @BindView(R.id.full_name)
    EditText full_name;

    @BindView(R.id.l_full_name)
    LinearLayout l_full_name;

    @BindView(R.id.l_country)
    LinearLayout l_country;

    @BindView(R.id.zipcode)
    EditText zipcode;

    @BindView(R.id.zipcode_required)
    TextView zipcode_required;

    @BindView(R.id.l_zipcode)
    LinearLayout l_zipcode;

    @BindView(R.id.store_name)
    TextView store_name;

    @BindView(R.id.store_name_mobileShopper)
    TextView store_name_mobileShopper;

    @BindView(R.id.store_address)
    TextView store_address;

    @BindView(R.id.store_address_1)
    TextView store_address_1;

    @BindView(R.id.store_city)
    TextView store_city;

    @BindView(R.id.store_state)
    TextView store_state;

    @BindView(R.id.store_zip)
    TextView store_zip;

    @BindView(R.id.l_discount)
    LinearLayout l_discount;
    @BindView(R.id.item_total)
    TextView itemTotal;

    @BindView(R.id.l_fee)
    LinearLayout l_fee;

    @BindView(R.id.l_gratuity)
    LinearLayout l_gratuity;

    @BindView(R.id.l_tax_exempt)
    LinearLayout l_tax_exempt;

    @BindView(R.id.tax_itemization)
    LinearLayout l_tax_itemization;

    @BindView(R.id.taxes_not_included)
    TextView taxes_not_included;

    @BindView(R.id.l_payment_type_fields)
    LinearLayout l_payment_type_fields;

    @BindView(R.id.l_payment_types)
    LinearLayout l_payment_types;


    @BindView(R.id.estimated_total_label)
    TextView estimatedTotalLabel;

    @BindView(R.id.estimated_total)
    TextView estimatedTotal;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    //Acculynk
    @BindView(R.id.amount)
    EditText amount;

    @BindView(R.id.amount_remaining_balance)
    TextView amount_remaining_balance;

    @BindView(R.id.remaining_balance)
    MaterialCardView remaining_balance;

    @BindView(R.id.remaining_balance_txt)
    MaterialTextView remaining_balance_txt;

    @BindView(R.id.txt_remaining_balance)
    TextView txt_remaining_balance;

    @BindView(R.id.email)
    EditText email;

    @BindView(R.id.email_required)
    TextView email_required;


    @BindView(R.id.l_email)
    LinearLayout l_email;

    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.l_phone)
    LinearLayout l_phone;

    @BindView(R.id.city)
    EditText city;
    @BindView(R.id.city_label)
    TextView city_label;

    @BindView(R.id.l_city)
    LinearLayout l_city;

    @BindView(R.id.country)
    EditText country;
    @BindView(R.id.country_type)
    TextView country_type;
    @BindView(R.id.country_label)
    TextView country_label;
    @BindView(R.id.l_state)
    LinearLayout l_state;
    @BindView(R.id.state)
    EditText state;
    @BindView(R.id.state_label)
    TextView state_label;
    @BindView(R.id.month)
    TextView month;

    @BindView(R.id.btn_apply_referral)
    Button btn_apply_referral;
    @BindView(R.id.btn_place_order)
    Button btn_place_order;
    @BindView(R.id.btn_apply_promotion)
    Button btn_apply_promotion;
    @BindView(R.id.btn_apply_payment)
    Button btn_apply_payment;

    @BindView(R.id.address1)
    EditText address1;
    @BindView(R.id.address1_label)
    TextView address1_label;
    @BindView(R.id.address2)
    EditText address2;
    @BindView(R.id.address2_label)
    TextView address2_label;
    @BindView(R.id.instructions)
    TextView instructions;
    @BindView(R.id.l_instructions)
    LinearLayout l_instructions;
    @BindView(R.id.year)
    TextView year;
    @BindView(R.id.cvv)
    EditText cvv;
    @BindView(R.id.card_number)
    EditText cardNumber;

    @BindView(R.id.l_billing_country)
    LinearLayout l_billing_country;
    @BindView(R.id.billing_country_label)
    TextView billing_country_label;
    @BindView(R.id.billing_country_required)
    TextView billing_country_required;
    @BindView(R.id.cardscannerbtnpay)
    ImageView cardScannerBtnPay;
    @BindView(R.id.l_billing_address_1)
    LinearLayout l_billing_address_1;
    @BindView(R.id.billing_address_1)
    EditText billing_address_1;
    @BindView(R.id.billing_address_1_required)
    TextView billing_address_1_required;
    @BindView(R.id.billing_address_1_label)
    TextView billing_address_1_label;
    @BindView(R.id.l_billing_address_2)
    LinearLayout l_billing_address_2;
    @BindView(R.id.billing_address_2)
    EditText billing_address_2;
    @BindView(R.id.billing_address_2_required)
    TextView billing_address_2_required;
    @BindView(R.id.billing_address_2_label)
    TextView billing_address_2_label;
    @BindView(R.id.l_billing_postal_code)
    LinearLayout l_billing_postal_code;
    @BindView(R.id.billing_postal_code)
    EditText billing_postal_code;
    @BindView(R.id.billing_postal_code_label)
    TextView billing_postal_code_label;
    @BindView(R.id.billing_postal_code_required)
    TextView billing_postal_code_required;
    @BindView(R.id.l_billing_city)
    LinearLayout l_billing_city;
    @BindView(R.id.billing_city)
    EditText billing_city;
    @BindView(R.id.billing_city_required)
    TextView billing_city_required;
    @BindView(R.id.billing_city_label)
    TextView billing_city_label;
    @BindView(R.id.l_billing_state)
    LinearLayout l_billing_state;
    @BindView(R.id.billing_state)
    EditText billing_state;
    @BindView(R.id.billing_state_required)
    TextView billing_state_required;
    @BindView(R.id.billing_state_label)
    TextView billing_state_label;
    @BindView(R.id.l_billing_cardholder_first_name)
    LinearLayout l_billing_cardholder_first_name;
    @BindView(R.id.billing_cardholder_first_name)
    EditText billing_cardholder_first_name;
    @BindView(R.id.billing_cardholder_first_name_required)
    TextView billing_cardholder_first_name_required;
    @BindView(R.id.billing_cardholder_first_name_label)
    TextView billing_cardholder_first_name_label;
    @BindView(R.id.l_billing_cardholder_last_name)
    LinearLayout l_billing_cardholder_last_name;
    @BindView(R.id.billing_cardholder_last_name)
    EditText billing_cardholder_last_name;
    @BindView(R.id.billing_cardholder_last_name_required)
    TextView billing_cardholder_last_name_required;
    @BindView(R.id.billing_cardholder_last_name_label)
    TextView billing_cardholder_last_name_label;
    @BindView(R.id.l_billing_cardholder_name)
    LinearLayout l_billing_cardholder_name;
    /**
     * ALL THE BILLING INFORMATION
     */
    @BindView(R.id.billing_cardholder_name)
    EditText billing_cardholder_name;
    @BindView(R.id.billing_cardholder_name_required)
    TextView billing_cardholder_name_required;
    @BindView(R.id.billing_cardholder_name_label)
    TextView billing_cardholder_name_label;
    @BindView(R.id.cc_zipcode)
    EditText cc_zipcode;
    @BindView(R.id.l_billing_first_name)
    LinearLayout l_billing_first_name;
    @BindView(R.id.billing_first_name)
    EditText billing_first_name;
    @BindView(R.id.l_billing_last_name)
    LinearLayout l_billing_last_name;
    @BindView(R.id.billing_last_name)
    EditText billing_last_name;
    @BindView(R.id.l_billing_phone)
    LinearLayout l_billing_phone;
    @BindView(R.id.billing_phone)
    EditText billing_phone;
    @BindView(R.id.billing_phone_required)
    TextView billing_phone_required;
    @BindView(R.id.billing_phone_label)
    TextView billing_phone_label;
    @BindView(R.id.l_cardholder_name)
    LinearLayout l_cardholder_name;

    @BindView(R.id.l_gift_card_card_holder_name)
    RelativeLayout l_gift_card_card_holder_name;

    @BindView(R.id.gift_card_card_number)
    EditText gift_card_card_number;
    @BindView(R.id.l_gift_card)
    LinearLayout l_gift_card;

    @BindView(R.id.gift_card_card_holder_name)
    EditText gift_card_card_holder_name;

    @BindView(R.id.l_billing_address)
    LinearLayout l_billing_address;

    @BindView(R.id.btn_continue)
    Button btn_continue;
    @BindView(R.id.btn_view_balance)
    Button btn_view_balance;

    @BindView(R.id.btn_view_balance_gift_card)
    Button btn_view_balance_gift_card;

    // Payment Settings
    @BindView(R.id.radio_payment_types)
    RadioGroup radio_payment_types;
    @BindView(R.id.acculynk_card_number)
    EditText acculynk_card_number;
    @BindView(R.id.l_gift_card_ean)
    LinearLayout l_gift_card_ean;
    @BindView(R.id.gift_card_ean)
    EditText gift_card_ean;
    @BindView(R.id.l_gift_card_scv)
    LinearLayout l_gift_card_scv;
    @BindView(R.id.gift_card_scv)
    EditText gift_card_scv;
    @BindView(R.id.label_tax_exempt)
    TextView labelTaxExempt;
    @BindView(R.id.tax_exempt_id)
    TextView taxExemptId;
    @BindView(R.id.safe_place)
    Switch safe_place;

    @BindView(R.id.billing_address_intro)
    TextView billingAddressIntro;

    @BindView(R.id.warnings)
    LinearLayout warnings;

    @BindView(R.id.order_notes)
    TextView order_notes;

    @BindView(R.id.address_book)
    MaterialButton address_book;
    @BindView(R.id.selected_address_book)
    CardView selected_address_book;

    @BindView(R.id.selected_lbl_address_1)
    TextView selected_lbl_address_1;
    @BindView(R.id.selected_lbl_address_2)
    TextView selected_lbl_address_2;

    @BindView(R.id.selected_lbl_phone)
    TextView selected_lbl_phone;
    @BindView(R.id.selected_lbl_city)
    TextView selected_lbl_city;
    @BindView(R.id.selected_lbl_zipcode)
    TextView selected_lbl_zipcode;


    @BindView(R.id.selected_lbl_state)
    TextView selected_lbl_state;

    @BindView(R.id.address_warning_message_textview)
    TextView addressWarningTextview;

    @BindView(R.id.ph_text)
    TextView provisionalHoldText;
    @BindView(R.id.ph_label)
    TextView provisionalHoldLabel;

    @BindView(R.id.label_delivery_areas)
    TextView labelDeliveryAreas;

    @BindView(R.id.text_delivery_areas)
    TextView textDeliveryAreas;

    @BindView(R.id.disclaimer)
    TextView disclaimer;

    @BindView(R.id.payment_message)
    TextView payment_message;

    @BindView(R.id.payment_intro)
    TextView paymentIntro;

    @BindView(R.id.card_holder_name)
    EditText cardHolderName;


    @BindView(R.id.bagging_type)
    TextView baggingTypesSelect;

    /**
     * Request code for opening an order. It is kept apart from the other codes, so any new request
     * code must avoid 10 as well.
     */
    private static final int VIEW_ORDER = 10;

    @BindView(R.id.zipcode_label)
    TextView zipcode_label;

    @BindView(R.id.authorized_amount)
    TextView authorized_amount;

    @BindView(R.id.l_applied_promotions)
    LinearLayout l_applied_promotions;

    @BindView(R.id.l_gift_card_balance)
    LinearLayout l_gift_card_balance;

    @BindView(R.id.l_bagging_types)
    LinearLayout l_bagging_types;

    @BindView(R.id.shipping_rates_error)
    TextView shipping_rates_error;
    @BindView(R.id.radio_shipments_rates)
    RadioGroup radio_shipments_rates;

    Unbinder unbinder;

    private Store store;
    private Configuration storeConfiguration;
    private Me me;
    private Intent intent;
    private Locations locations;
    private Location location;
    private Regions regions;
    /**
     * AllowedPaymentTypes
     * */
    private Tags allowedPaymentTypes;
    private UserAddresses userAddresses;
    private UserAddress userAddress;
    private JsonArray userAddressFields;
    private Referral referral;
    /**
     * Held weakly so this activity does not keep the adapter alive on its own. Callers must handle
     * get() returning null once the adapter has been collected.
     *
     * Held weakly, so editRewardRedemption calls get() without a check; if the adapter has been
     * collected, get() returns null and that call throws.
     */
    private WeakReference<RewardsRedeemedAdapter> rewardsRedeemedAdapter;


    private PaymentMethods paymentMethods;
    private BaggingType baggingType;
    private BaggingTypes baggingTypes;
    private DeliveryAreas deliveryAreas;
    private DeliveryAreaTypes deliveryAreaTypes;

    /**
     * Payment type identifier compared against the selected payment type to detect paying at
     * pickup or delivery. It is a plain instance field, not a constant, so it can be reassigned.
     *
     * Payment type identifier that removePayInPersonPaymentTypeIfScanNGoMode compares against each
     * tag's getIdentifier().
     */
    private String PAY_IN_PERSON = "in_person";
    /**
     * Views shown for the currently selected payment type.
     */
    private ArrayList<View> paymentFields = new ArrayList<>();
    /**
     * The subset of paymentFields that must be filled before payment can continue. A view belongs
     * here only if it is also in paymentFields.
     */
    private ArrayList<View> requiredPaymentFields = new ArrayList<>();
    /**
     * Billing-address labels tied to address verification. They are kept together so they can be
     * toggled as a group.
     */
    private ArrayList<TextView> avsFields = new ArrayList<>();


    /**
     * Start as empty strings so concatenation and equality checks work before a country is chosen.
     */
    private String strCountryCode = "";
    private String strPhoneCountryCode = "";
    private String billing_country_code;
    private String storeId;
    private String productIds;
    private String productQuantitys;

    private OtherAttributesFragment otherAttributesFragment;
    private ServiceProviderConfigurations checkoutOrderSettings;

    /**
     * A TreeMap keeps the keys sorted, so iterating it yields countries in key order. A duplicate
     * key replaces the earlier entry instead of adding a second one.
     */
    private Map<String, String> countrymap = new TreeMap<>();
    /**
     * Country names, presumably in the same order as countrymap, for lists that need positional
     * access.
     */
    private ArrayList<String> countrynameslist = new ArrayList<>();
    private JsonArray countriesList;
    private CountriesList countriesCodeList;

    /**
     * Guest checkout stays off until configuration turns it on.
     */
    private boolean guestCheckoutEnabled = false;
    /**
     * selectedSlot, slot and slotCheckoutBanner are separate StoreSlot references, so each can
     * point to a different slot.
     */
    private StoreSlot selectedSlot;
    /**
     * slot is the chosen delivery slot; slotCheckoutBanner holds a slot preselected when checkout
     * is opened from the product showcase banner, so it can be restored after a location change.
     */
    private StoreSlot slot;
    private StoreSlot slotCheckoutBanner;

    /**
     * Holds the in-flight rx call. It should be unsubscribed when the activity goes away, so a
     * late response does not touch views that have been unbound.
     */
    private Subscription subscriptionCall;

    private CloudFirestoreManager cloudFirestoreManager;

    /**
     * Acculynk Manager
     * */
    private AcculynkManager acculynkManager;

    private FisSdk fisSdk;

    /**
     * Holds the Google Pay token as an org.json object, unlike the Gson JsonObject and JsonArray
     * used for other payloads. The two JSON libraries' types cannot be mixed without converting.
     */
    private JSONObject googleToken;

    private ServiceProviderConfigurations spcOrderOtherAttributes;

    private ServiceProviderConfigurations spcTaxExemptSettings;

    private Product initialProduct;
    private String lastFulfillmentNote;
    /**
     * Boxed Integer fields, so null means no limit is configured. Unboxing them without a null
     * check throws NullPointerException.
     *
     * Both stay null until phoneField reads them from config, and a null bound is simply not
     * checked.
     */
    private Integer phoneNumberMinLength;
    private Integer phoneNumberMaxLength;
    /**
     * Null until a balance has been fetched.
     */
    private JsonObject ebtBalance;
    /**
     * Country code used when neither the user nor the store supplies one.
     */
    private String defaultCountryCode = "US";
    /**
     * Empty until a phone country code is known. Code that builds a phone prefix from it will
     * prepend nothing in the meantime.
     */
    private String defaultPhoneCountryCode = "";

    /**
     * identifierBreinify, identifierForter and forterMobileUID default to empty strings, so they
     * can be sent or compared before they are assigned.
     */
    private String identifierBreinify = "";

    private String identifierForter = "";
    private String forterMobileUID = "";


    /**
     * False by default, so the address book selection is not offered until it is enabled.
     */
    private boolean isSelectableAddress = false;
    /**
     * Empty string means no preferred fulfillment type has been chosen.
     */
    private String preferenceFulfillmentTypeId = "";

    /**
     * Package-private, unlike most state here, so other classes in the same package can read or
     * set it.
     */
    boolean isFirebaseEnabled = false;

    /**
     * Null until gratuity handling is set up. Callers must check for null before use.
     */
    private GratuityManager gratuityManager = null;

    boolean showRewardsModal = false;

    /**
     * Only "details" or "payment" send the cart tap to OrderItemsActivity; any other value,
     * including the empty default, takes the list details path.
     */
    String editDetails = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        unbinder = ButterKnife.bind(this);
        intent = getIntent();

        if (getIntent() != null) {
            // These three extras are read only when all three are present. If any one is missing,
            // all three keep their defaults. For example, isProductShowcaseFragment stays empty.
            if(intent.getStringExtra("identifierbreinify") != null && intent.getParcelableExtra("bannerStoreSlot") != null && intent.getStringExtra("isProductShowcaseFragment") != null){
                identifierBreinify = intent.getStringExtra("identifierbreinify");
                slotCheckoutBanner = intent.getParcelableExtra("bannerStoreSlot");
                isProductShowcaseFragment = intent.getStringExtra("isProductShowcaseFragment");
            }
            if (getIntent().hasExtra("firestore.enabled")) {
                isFirebaseEnabled = getIntent().getBooleanExtra("firestore.enabled", false);
            }
            if (getIntent().hasExtra("product.ids")) {
                productIds = getIntent().getStringExtra("product.ids");
            }
            if (getIntent().hasExtra("store.list.qty")) {
                productQuantitys = getIntent().getStringExtra("store.list.qty");
            }
            if (getIntent().hasExtra("product")) {
                initialProduct = (Product) getIntent().getParcelableExtra("product");
            }
            if(intent.hasExtra("editordertype")){
                editDetails = intent.getStringExtra("editordertype");
            }
        }

        if(Preferences.getFraudPreventionIdentifier(this) != null)
            identifierForter = Preferences.getFraudPreventionIdentifier(this);
        forterMobileUID = ForterIntegrationUtils.getDeviceUID(this);

        me = Preferences.getUserMeSessions(this);
        if (me != null && me.getPreference() != null && me.getPreference().getFulfillmentTypeId() != null) {
            preferenceFulfillmentTypeId = me.getPreference().getFulfillmentTypeId();
        }

        // A store chosen by the signed-in user takes precedence over the guest selection.
        store = Preferences.getUserStore(this) != null ? Preferences.getUserStore(this) : Preferences.getGuestSelectedStore(this);

        // Store id falls back in this order: the resolved store, the user's selected store, the
        // guest-selected store, then the guest session's store. It ends as "" when none exists.
        storeId = store != null ? store.getId() : ((me != null) ? me.getSelectedStoreId() : Preferences.getGuestSelectedStore(this) != null ? Preferences.getGuestSelectedStore(this).getId() : Preferences.getGuestSession(this) != null ? Preferences.getGuestSession(this).getStoreId() : "");
        currency = Preferences.getCurrencyConfig(this);

        checkoutService = new CheckoutService(this);
        storeConfiguration = Preferences.getStoreConfiguration(this);
        fisSdk = FisSdk.Companion.getInstance(this, this);
        paymentsClient = GooglePayUtil.INSTANCE.createPaymentsClient(this);

        // Guest checkout is enabled only by an explicit true extra. It defaults to false.
        guestCheckoutEnabled = intent != null && intent.hasExtra("velrivel.guest.checkout.enabled") && intent.getBooleanExtra("velrivel.guest.checkout.enabled", false);

        // Both configuration requests run together and the success callback gets both results at
        // once as object1 and object2. If either request fails, the error branch dismisses the
        // progress indicator and shows a dialog. In that case checkoutOrderSettings stays null.
        subscriptionCall = NetworkRequest.asyncZipTaskForTwo(
                VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(this, "user_configuration", "user_fulfillment_address", null, storeId),
                VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(this, "checkout_setting", "order_setting", null, storeId), providerConfigurationResponse -> {
                    Theme.hudDismiss(hud);
                    ServiceProviderConfigurations user_configuration = providerConfigurationResponse.object1;
                    if (user_configuration != null && user_configuration.getItems() != null && user_configuration.getItems().size() > 0) {
                        List<ServiceProviderConfiguration> serviceProviderConfigurationsList = user_configuration.getItems();
                        // Only the first configuration item is consulted; any later items are
                        // ignored.
                        JsonObject config = serviceProviderConfigurationsList.get(0).getJson();
                        if (config != null && config.has("config")) {
                            JsonObject configList = config.getAsJsonObject("config");
                            if (configList != null) {

                                if (configList.has("default_country_code")) {
                                    // Uppercased and persisted under "place.country" so other
                                    // screens read the same country. For example, "us" becomes
                                    // "US".
                                    defaultCountryCode = configList.get("default_country_code").getAsString().toUpperCase();
                                    Preferences.saveValue(this, "place.country", defaultCountryCode);
                                }
                                if (configList.has("default_phone_country_code")) {
                                    defaultPhoneCountryCode = configList.get("default_phone_country_code").getAsString();
                                }
                                if (configList.has("address_fields")) {
                                    userAddressFields = configList.get("address_fields").getAsJsonArray();

                                    // Only the address field whose identifier is "phone" is passed
                                    // on to the checkout service.
                                    for (int i = 0; i < userAddressFields.size(); i++) {
                                        JsonObject objects = userAddressFields.get(i).getAsJsonObject();
                                        if(objects.has("identifier") && objects.get("identifier").getAsString().equals("phone")){
                                            checkoutService.phoneField(objects);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Stored even when the user configuration response was empty.
                    checkoutOrderSettings = providerConfigurationResponse.object2;

                }, throwable -> {
                    Theme.hudDismiss(hud);
                    handleAlertDialog(AlertDialogs.throwableToResponseError(throwable));
                });

        // These run right after the network requests are started, without waiting for their
        // results.
        initToolbar();
        setPreferred();
        prepareViewTheme();
        prepareMode();
        getCountries();
        init();

    }

    private void init() {
         checkoutService.init(() -> {
           checkoutService.updateFulfillmentTypesViews();
           setOrderNote();
           // With zero fulfillment types the screen only shows an error dialog. Neither upsell nor
           // payment views are set up.
           if (radio_fulfillment_types.getChildCount() == 0) {
                AlertDialogs.simpleErrorDialog(this, getResources().getString(R.string.no_fulfillment_types_available)).show();

           } else {
             checkoutService.getUpsell(upsell -> {
               RadioButton childAtInitial = initialFulfillmentType();
               // With no matching button nothing is checked and no upsell is launched.
               if (childAtInitial == null) {
                   return;
               }
               Tag fulfillmentType = (Tag)childAtInitial.getTag(R.id.tag_fulfillment_type);
                // When an upsell applies, the upsell screen opens instead of checking the button,
                // so no fulfillment type is selected yet on return.
                if (upsell) {
                    upsell(fulfillmentType);
                } else {
                    childAtInitial.setChecked(true);
                }

            });
                // This runs as soon as getUpsell is requested. It does not wait for the upsell
                // callback, so payment views can update before a fulfillment type is checked.
                checkoutService.updateAuthorizedPaymentViews();

            }
        });
    }

    private void possiblyShowGooglePayButton() {
        final JSONObject isReadyToPayJson = GooglePayUtil.INSTANCE.isReadyToPayRequest();

        // With no readiness request the Google Pay button stays hidden.
        if (isReadyToPayJson == null) {
            return;
        }
        final IsReadyToPayRequest request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString());

        Task<Boolean> task = paymentsClient.isReadyToPay(request);

        task.addOnCompleteListener(task1 -> {
            if (task1.isSuccessful()) {
                setGooglePayAvailable(task1.getResult());
            } else {
                AlertDialogs.simpleErrorDialog(this, "Google Pay Failed").show();
            }
        });
    }

    private void setGooglePayAvailable(boolean available) {
        // When Google Pay is ready, its button replaces the place-order button.
        if (available) {
            btn_place_order.setVisibility(View.GONE);
            payButton.setVisibility(View.VISIBLE);
        } else {
            // A false result is reported to the user rather than silently keeping the place-order
            // button.
            AlertDialogs.simpleErrorDialog(this, "Google Pay : Please add a saved card in your wallet and retry").show();

        }
    }

    private void getCountries() {
        subscriptionCall = VelrivelService.service(VelrivelServiceReference.getCountries(this), o -> {
            Theme.hudDismiss(hud);
            // Each country name maps to its country code. countrymap is a TreeMap, so it is sorted
            // by name, and a repeated name keeps the last code seen.
            countriesList = o.getAsJsonArray("items");
            for (int i = 0; i < countriesList.size(); i++) {
                String name = countriesList.get(i).getAsJsonObject().get("name").getAsString();
                String country_code = countriesList.get(i).getAsJsonObject().get("country_code").getAsString();
                countrymap.put(name, country_code);
            }
        }, e -> {
            Theme.hudDismiss(hud);
            handleAlertDialog(e);

        });
    }

    /**
     * Chooses the fulfillment radio button to preselect. An edited order's fulfillment type
     * overrides the one from Preferences.getIntentType. When the screen was opened from the
     * product showcase, the user's preferred fulfillment type id replaces any match. When no id is
     * known, the previously saved tag is used, and failing that the first button. Returns null
     * when nothing matches.
     */
    private RadioButton initialFulfillmentType() {
        String fulfillmentTypeId = Preferences.getIntentType(this);

        final Order activeOrder = Preferences.getEditOrder(this);
        if (activeOrder != null) {
          fulfillmentTypeId = activeOrder.getFulfillmentTypeIdentifier();

        }

        int childCount = 0;
        RadioButton childAt = null;
        if (!DataHelper.isNullOrEmpty(fulfillmentTypeId)) {
            for (int  i = 0; i < radio_fulfillment_types.getChildCount(); i++) {
               RadioButton radioButton = (RadioButton) radio_fulfillment_types.getChildAt(i);
               Tag fulfillmentType = (Tag)radioButton.getTag(R.id.tag_fulfillment_type);
               // Every fulfillment radio button must carry a Tag under R.id.tag_fulfillment_type.
               // A missing tag fails here.
               if (fulfillmentType.getIdentifier().equals(fulfillmentTypeId)) {
                   childAt = radioButton;
                   break;
               }
            }
        }
        if (isProductShowcaseFragment.equals("ProductShowcaseFragment")) {
            if (checkoutService.fulfillmentTypes != null && checkoutService.fulfillmentTypes.getItems() != null && checkoutService.fulfillmentTypes.getItems().size() > 0) {
                // the last fulfillment type matching the user's preference wins
                for (childCount = 0; childCount < checkoutService.fulfillmentTypes.getItems().size(); childCount++) {
                    if (checkoutService.fulfillmentTypes.getItems().get(childCount).getId().equals(preferenceFulfillmentTypeId)) {
                        childAt = (RadioButton) radio_fulfillment_types.getChildAt(childCount);
                    }
                }
            }
        } else if (DataHelper.isNullOrEmpty(fulfillmentTypeId)) {
            // Uses the fulfillment type saved from an earlier checkout when no explicit id is
            // known.
            if (Preferences.getTagsfulFillmentType(this) != null ) {

                Tag previousSelectedFulfillmentType = Preferences.getTagsfulFillmentType(this);

                for ( int i = 0; i < radio_fulfillment_types.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) radio_fulfillment_types.getChildAt(i);
                    Tag type = (Tag) radioButton.getTag(R.id.tag_fulfillment_type);
                    if (type.getIdentifier().equals(previousSelectedFulfillmentType.getIdentifier())) {

                        return radioButton;
                    }
                }
            } else {
                // Falls back to the first fulfillment button. init only calls this once at least
                // one child exists.
                childAt = (RadioButton) radio_fulfillment_types.getChildAt(0);
            }
        }
        return childAt;
    }

    private void upsell(Tag fulfillmentType) {
        // Flags the upsell list in preferences before launching. The result returns with request
        // code 5.
        Preferences.saveValue(this, "velrivel.FP_PREF_UPSELL_LIST", "true");
        Intent upsell = new Intent(this, UserProductsActivity.class);
        // Type 2 is passed through unchanged to UserProductsActivity.
        upsell.putExtra("user_products.type", 2);
        // A missing fulfillment type or list is sent as an empty string rather than omitted.
        upsell.putExtra("order.fulfillment_type_id", fulfillmentType != null ? fulfillmentType.getId() : "");
        upsell.putExtra("list.shopping_list_id", currentList != null ? currentList.getId() : "");
        startActivityForResult(upsell, REQUEST_CODE_UPSELL);

    }

    private void setPreferred() {
        if (store_name != null)
            store_name.setText(store != null ? store.getName() : "");

        // A previously chosen bagging type is restored both into the field and into the label.
        if (Preferences.getBaggingType(this) != null) {
            baggingType = Preferences.getBaggingType(this);
            baggingTypesSelect.setText(Preferences.getBaggingType(this).getName());
        }

        // Saved checkout instructions are restored only when non-empty.
        if (!DataHelper.isNullOrEmpty(Preferences.getCheckoutInstructions(this))) {
            instructions.setText(Preferences.getCheckoutInstructions(this));
        }

        ServiceProviderConfigurations rewardsSpc = Preferences.getRewardsSpc(this);
        if (rewardsSpc != null && rewardsSpc.getItems() != null && rewardsSpc.getItems().size() > 0) {
            // Only the first rewards configuration item is read.
            ServiceProviderConfiguration spc = rewardsSpc.getItems().get(0);
            JsonObject json = spc.getJson();
            if (json != null && json.has("config")) {
                JsonObject rewardConfig = json.getAsJsonObject("config");

                // The rewards list is set up only when show_rewards_modal is present and true.
                // Otherwise showRewardsModal stays false.
                if (rewardConfig.has("show_rewards_modal") && rewardConfig.get("show_rewards_modal").getAsBoolean()) {
                    showRewardsModal = rewardConfig.get("show_rewards_modal").getAsBoolean();
                    // The activity holds the adapter only weakly. The RecyclerView keeps it alive
                    // once setAdapter is called below.
                    rewardsRedeemedAdapter = new WeakReference<>(new RewardsRedeemedAdapter(CheckoutActivity.this, new ArrayList<>()));
                    LinearLayoutManager layoutManager = new LinearLayoutManager(CheckoutActivity.this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rewardsRecyclerView.setLayoutManager(layoutManager);
                    // Nested scrolling is turned off for the rewards list, and change animations
                    // are disabled.
                    rewardsRecyclerView.setNestedScrollingEnabled(false);
                    ((SimpleItemAnimator) rewardsRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                    rewardsRecyclerView.setAdapter(rewardsRedeemedAdapter.get());
                }
            }
        }

    }

    /**
     * Delivered on the main thread, so views and dialogs can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMonerisPaymentWebViewEventCall(MonerisPaymentUpdateEvent event) {
        final Order activeOrder = checkoutService.getOrder();
        // Selects the API base URI before the order payment request is built.
        AppProperties.apiUri(this, AppProperties.VelrivelURIType.API);

        HashMap<String, String> map = new HashMap<>();
        map.put("amount", event.amount);
        map.put("data_key", event.dataKey);
        if (!DataHelper.isNullOrEmpty(event.street_name)) {
            map.put("street_name", event.street_name);
        }
        if (!DataHelper.isNullOrEmpty(event.street_number)) {
            map.put("street_number", event.street_number);
        }
        if (!DataHelper.isNullOrEmpty(event.street_zipcode)) {
            map.put("street_zipcode", event.street_zipcode);
        }

        // The device UID is added only when the stored fraud prevention identifier is exactly
        // "forter".
        if (identifierForter.equals("forter")) {
            map.put("forter_mobile_uid", forterMobileUID);
        }

        // Browser details are sent only for the Moneris 3D payment type. selectedPaymentType must
        // already be set before this event arrives.
        if (selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.moneris_3d_identifier))) {
            map.put("browser_java_enabled","false");
            map.put("browser_language", event.language);
            map.put("browser_screen_height", event.height);
            map.put("browser_screen_width", event.width);
            map.put("browser_color_depth", event.colorDepth);
            map.put("return_url", "https://demo.storefront.example/checkout");

        }
        // save_payment is sent only when the switch is on; it is never sent as "false".
        if (savePayment.isChecked()) {
            map.put("save_payment", "true");
        }

        subscriptionCall = VelrivelService.service(VelrivelServiceOrders.postOrderPayment(this,activeOrder.getId(), event.identifier,map), response -> {

            Theme.hudDismiss(hud);
            if (response != null && response.getOrder() != null) {
                // A Moneris challenge opens a web view with request code 3. Order state is only
                // updated when there is no challenge.
                if (response.getJson().has("ChallengeURL")) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("webviewurl", response.getJson().get("ChallengeURL").getAsString());
                    intent.putExtra("ChallengeData", response.getJson().get("ChallengeData").getAsString());
                    intent.putExtra("challengeMoneris", true);
                    intent.putExtra("webviewreturnurl", "https://demo.storefront.example/checkout");
                    startActivityForResult(intent, REQUEST_CODE_HOSTED_PAYMENT);

                } else {
                    checkoutService.setOrder(response.getOrder());

                       // This tests the amount due on the order read before the payment request,
                       // not on the order just returned. A zero amount places the order directly;
                       // otherwise payment is refreshed.
                       if (activeOrder.getAmountDueNumeric() != null && activeOrder.getAmountDueNumeric() ==
                                0) {
                            checkoutService.placeOrder();

                        } else {
                            checkoutService.refreshPayment(null);
                       }
                }

            } else {
                AlertDialogs.simpleErrorDialog(this,getResources().getString(R.string.set_up_payment_error)).show();
            }
        }, response -> {
            Theme.hudDismiss(hud);
            // When a captcha is required, a successful captcha re-runs this whole handler with the
            // same event. The request map is rebuilt and the payment is posted again.
            if (response != null && !DataHelper.isNullOrEmpty(response.getErrorCode()) && response.getErrorCode().equals("captcha_required")) {
                GoogleCaptcha.shared.execute(new GoogleCaptcha.OnTaskCompleted() {
                    @Override
                    public void onSuccess() {
                        onMonerisPaymentWebViewEventCall(event);
                    }

                    @Override
                    public void onFail(String message) {
                        response.setErrorMessage(message);
                        handleAlertDialog(AlertDialogs.throwableToResponseError(response), ErrorDisplayType.DIALOG);
                    }
                }, storeId);
            } else {
                handleAlertDialog(response);
            }

        });
    }

    @Override
    public void prepareViewTheme() {

        // Without a store nothing is themed and no listeners are attached, so the radio groups,
        // focus changes and promo actions stay inert.
        if(this.store == null){
            return;
        }
        //Buttons
        btn_continue.setBackgroundColor(Theme.primaryColor);
        btn_place_order.setBackgroundColor(Theme.primaryColor);
        btn_apply_payment.setBackgroundColor(Theme.primaryColor);
        btn_view_balance.setBackgroundColor(Theme.primaryColor);
        btn_view_balance_gift_card.setBackgroundColor(Theme.primaryColor);
        btn_apply_referral.setBackgroundColor(Theme.primaryColor);
        btn_apply_promotion.setBackgroundColor(Theme.primaryColor);

        //TextViews
        slots.setTextColor(Theme.primaryColor);
        baggingTypesSelect.setTextColor(Theme.primaryColor);
        address_book.setTextColor(Theme.primaryColor);

        //Step numbers
        step_one.setBackgroundTintList(ColorStateList.valueOf(Theme.primaryColor));
        step_information.setBackgroundTintList(ColorStateList.valueOf(Theme.primaryColor));
        step_review_order.setBackgroundTintList(ColorStateList.valueOf(Theme.primaryColor));
        step_summary.setBackgroundTintList(ColorStateList.valueOf(Theme.primaryColor));
        step_shipments.setBackgroundTintList(ColorStateList.valueOf(Theme.primaryColor));

        //Labels
        slots.setTextColor(Theme.grayDarkerColor);
        slotsBtn.setBackgroundColor(Theme.primaryColor);
        baggingTypesSelect.setTextColor(Theme.grayDarkerColor);

        // Set the radio group change listener for fulfillment type
        this.radio_fulfillment_types.setOnCheckedChangeListener(this.checkoutService::onFulfillmentTypeChanged);

        // Set the radio group change listener for payment types
        this.radio_payment_types.setOnCheckedChangeListener(this.checkoutService::onPaymentTypeChanged);

        // Set the radio group change listener for slot selection
        this.radio_slot_selection.setOnCheckedChangeListener(this.checkoutService::onSlotSelectionChanged);

        // Set the radio group change listener for shipment types
        this.radio_shipments_rates.setOnCheckedChangeListener(this.checkoutService::onShipmentsRatesChanged);

        //Set the Safe Delivery color
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{-android.R.attr.state_enabled},
                new int[]{}
        };
        // Colors pair with the states above by position: checked uses the primary color, disabled
        // and every other state use gray. The empty state set matches anything, so it must stay
        // last.
        int[] colors = new int[]{
                Theme.primaryColor,
                Theme.grayColor,
                Theme.grayColor
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        this.safe_place.setThumbTintList(colorStateList);
        this.safe_place.setTrackTintList(colorStateList);

        // Order - UI Set the on focus change listener to detect changes in the order information
        View.OnFocusChangeListener onOrderFocusChange = (v, hasFocus) -> {
            // The order is updated only when a field loses focus, not on every keystroke; the
            // result of the update is ignored.
            if (!hasFocus) {
                // Update order with current information
                this.checkoutService.createOrderIfNeeded(order -> {});
            }
        };

        // Order - UI Set the on focus change listener to detect changes in the address information
        View.OnFocusChangeListener onAddressFocusChange = (v, hasFocus) -> {
            // If fulfillment types are shown, only a drop ship refreshes the shipping rates
            if (!hasFocus && this.radio_fulfillment_types != null && this.radio_fulfillment_types.getChildCount() > 0) {

                // The checked id is resolved to a child index so that a missing selection (id -1)
                // or an id not among the children yields index -1 and no type is read.
                int selectedId = this.radio_fulfillment_types.getCheckedRadioButtonId();
                View radioButton = this.radio_fulfillment_types.findViewById(selectedId);
                int selectedIndex = this.radio_fulfillment_types.indexOfChild(radioButton);
                RadioButton selectedType = null;
                if(selectedIndex >= 0){
                    selectedType = (RadioButton) this.radio_fulfillment_types.getChildAt(selectedIndex);
                }

                if (selectedType != null) {
                    Tag tag = (Tag)selectedType.getTag(R.id.tag_fulfillment_type);

                    // Rates depend on the delivery address only for drop ship, so other
                    // fulfillment types leave the order untouched when an address field loses
                    // focus.
                    if (tag != null && tag.getIdentifier().equals(getResources().getString(R.string.actual_drop_ship_identifier))) {
                        // Collect user address and update order
                        this.checkoutService.updateShippingRates(tag, () -> {
                            // Fulfillment views are refreshed before the summary, which is updated
                            // only once those views are done.
                            this.checkoutService.updateFulfillmentTypeViews(() -> this.checkoutService.updateSummaryViews());
                        });
                    }
                }
                // Returning here skips the generic order update, so with fulfillment types shown
                // an address change never calls createOrderIfNeeded; only a drop ship refreshes
                // rates.
                return;
            }
            // Reached only when no fulfillment types are shown, so the address change is saved
            // through the plain order update.
            if (!hasFocus) {
                this.checkoutService.createOrderIfNeeded(order -> {});
            }
        };

        // Set the listener changes for information information and reloading the order based on information
        this.full_name.setOnFocusChangeListener(onOrderFocusChange);
        this.email.setOnFocusChangeListener(onOrderFocusChange);
        this.phoneCountryCode.setOnFocusChangeListener(onOrderFocusChange);
        this.phone.setOnFocusChangeListener(onOrderFocusChange);

        // Set the listener changes for address information and reloading the order based on address
        this.address1.setOnFocusChangeListener(onAddressFocusChange);
        this.address2.setOnFocusChangeListener(onAddressFocusChange);
        this.city.setOnFocusChangeListener(onAddressFocusChange);
        this.state.setOnFocusChangeListener(onAddressFocusChange);
        this.zipcode.setOnFocusChangeListener(onAddressFocusChange);

        // Promo code
        this.promoCode.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Apply the promotion
                this.applyPromotion();
                return true;
            }
            return false;
        });

        //Referral code
        this.referralCode.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Apply the referral
                this.applyReferral();
                return true;
            }
            return false;
        });

        // Safe place toggle has no action
        this.safe_place.setOnCheckedChangeListener((v,hasFocus) -> {
        });

        this.billingAddressIntro.setTextColor(getResources().getColor(R.color.colorWarning));
        // Scan and go theming hides the fulfillment and information sections after the common
        // theming has been applied.
        this.prepareScanNGoTheme();
        this.showClearTextButton();
    }

    private void showClearTextButton() {

        DataHelper.clearTextOfCheckOutInformation(this, this.full_name, null);
        DataHelper.clearTextOfCheckOutInformation(this, this.phone, null);
        DataHelper.clearTextOfCheckOutInformation(this, this.email, null);

        DataHelper.clearTextOfCheckOutInformation(this, this.address1, null);
        DataHelper.clearTextOfCheckOutInformation(this, this.address2, null);

        DataHelper.clearTextOfCheckOutInformation(this, this.city, null);
        DataHelper.clearTextOfCheckOutInformation(this, this.state, null);

        DataHelper.clearTextOfCheckOutInformation(this, this.zipcode, null);
        DataHelper.clearTextOfCheckOutInformation(this, this.promoCode, null);
        DataHelper.clearTextOfCheckOutInformation(this, this.referralCode, null);

        //Payment Method
        DataHelper.clearTextOfCheckOutInformation(this, cardNumber, cardScannerBtnPay);
        DataHelper.clearTextOfCheckOutInformation(this, cvv, null);
        DataHelper.clearTextOfCheckOutInformation(this, cardHolderName, null);
        DataHelper.clearTextOfCheckOutInformation(this, cc_zipcode, null);

        //Billing address
        DataHelper.clearTextOfCheckOutInformation(this, billing_first_name, null);
        DataHelper.clearTextOfCheckOutInformation(this, billing_last_name, null);
        DataHelper.clearTextOfCheckOutInformation(this, billing_cardholder_name, null);
        DataHelper.clearTextOfCheckOutInformation(this, billing_cardholder_first_name, null);
        DataHelper.clearTextOfCheckOutInformation(this, billing_cardholder_last_name, null);
        DataHelper.clearTextOfCheckOutInformation(this, billing_address_1, null);
        DataHelper.clearTextOfCheckOutInformation(this, billing_address_2, null);
        DataHelper.clearTextOfCheckOutInformation(this, billing_city, null);
        DataHelper.clearTextOfCheckOutInformation(this, billing_state, null);
        DataHelper.clearTextOfCheckOutInformation(this, billing_postal_code, null);
        DataHelper.clearTextOfCheckOutInformation(this, billing_phone, null);

        //Acculynk
        DataHelper.clearTextOfCheckOutInformation(this, amount, null);
        DataHelper.clearTextOfCheckOutInformation(this, acculynk_card_number, null);
    }

    private void prepareScanNGoTheme(){
        // Only the scan and go order type changes the layout; every other type keeps the default
        // sections.
        if (!this.checkoutService.getEditOrderType().equals("MOBILE_SCAN_N_GO")) {
            return;
        }
        this.l_fulfillment_type.setVisibility(View.GONE);
        this.l_information.setVisibility(View.GONE);
        this.btn_continue.setVisibility(View.GONE);
        this.store_name.setVisibility(View.GONE);
        this.l_store.setVisibility(View.VISIBLE);
        this.storeView();
    }

    /**
     * Each store line is shown only when its value is non-empty, so a missing part leaves its view
     * hidden rather than blank. City and state carry their own trailing separators, giving for
     * example "Springfield, " then "IL " then the postal code.
     */
    private void storeView(){
        // Store name label text
        if (!DataHelper.isNullOrEmpty(store.getName())) {
            this.store_name_mobileShopper.setVisibility(View.VISIBLE);
            this.store_name_mobileShopper.setText(store.getName());
        }

        // Street address lines
        if(!DataHelper.isNullOrEmpty(store.getAddress0())){
            this.store_address.setVisibility(View.VISIBLE);
            this.store_address.setText(store.getAddress0());
        }
        if(!DataHelper.isNullOrEmpty(store.getAddress1())){
            this.store_address_1.setVisibility(View.VISIBLE);
            this.store_address_1.setText(store.getAddress1());
        }

        // City.
        if(!DataHelper.isNullOrEmpty(store.getCity())){
            this.store_city.setVisibility(View.VISIBLE);
            this.store_city.setText(String.format("%s, ",store.getCity()));
        }

        // State.
        if (!DataHelper.isNullOrEmpty(store.getState())) {
            this.store_state.setVisibility(View.VISIBLE);
            this.store_state.setText(String.format("%s ",store.getState()));
        }

        // Postal code.
        if(!DataHelper.isNullOrEmpty(store.getPostalCode())){
            this.store_zip.setVisibility(View.VISIBLE);
            this.store_zip.setText(store.getPostalCode());
        }
    }

    /**
     * The mobile_shopper mode hides every step but information, payment and summary, and renumbers
     * them 1 to 3; any other type leaves the layout unchanged.
     */
    private void prepareMode(){
        String type = this.checkoutService.getEditOrderType();
        switch (type){
            case "mobile_shopper":
                this.store_name.setVisibility(View.GONE);
                this.l_fulfillment_type.setVisibility(View.GONE);
                this.l_information.setVisibility(View.VISIBLE);
                this.l_full_name.setVisibility(View.GONE);
                this.l_phone.setVisibility(View.GONE);
                this.email_required.setVisibility(View.GONE);
                this.l_slots.setVisibility(View.GONE);
                this.l_instructions.setVisibility(View.GONE);
                this.l_order_notes.setVisibility(View.GONE);
                this.l_shipping_rates.setVisibility(View.GONE);
                this.l_review.setVisibility(View.GONE);

                this.step_information.setText("1");
                this.step_payment.setText("2");
                this.step_summary.setText("3");
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is checked first because the bus rejects a second registration of the same
        // subscriber, and both onStart and onResume try to register.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void setDefaultPaymentForScanAndGo() {
        // A default is chosen only for scan and go when the user has not picked a payment type
        // yet; the first listed type is checked.
        if(this.checkoutService.getEditOrderType().equals("MOBILE_SCAN_N_GO") && selectedPaymentType == null ){
            if(this.radio_payment_types != null && this.radio_payment_types.getChildCount() > 0) {
                ((RadioButton) this.radio_payment_types.getChildAt(0)).setChecked(true);
            }
        }
    }

    @OnClick(R.id.store_details_link)
    public void storeDetails(){
        Intent i = new Intent(this, StoreDetailActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.address_book)
    public void viewAddressBook(){
        this.intent = new Intent(this, AddressActivity.class);
        // This button passes the negated flag, while the selected address link passes it as is, so
        // the two open the address list in opposite modes. Both share request code 9.
        this.intent.putExtra("velrivel.com.user.addresses", !this.isSelectableAddress);
        startActivityForResult(this.intent, 9);
    }

    @OnClick(R.id.address_selected)
    public void viewAddressSelectedBook(){
        this.intent = new Intent(this, AddressActivity.class);
        this.intent.putExtra("velrivel.com.user.addresses", this.isSelectableAddress);
        startActivityForResult(this.intent, 9);
    }

    @OnClick(R.id.address_warning_message)
    public void onAddressWarningMessageClick(){
        deepLinkHandler(this.checkoutService.addressWarningURL);
    }

    private void deepLinkHandler(String addressWarningURL) {
        // Empty or null links are ignored so no navigation event is posted.
        if(!DataHelper.isNullOrEmpty(addressWarningURL)) {
            EventBus.getDefault().post(new IntentEvent(addressWarningURL));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ph, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation cancels the checkout
                this.performCancelAction(null);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.google_pay_button)
    public void googlePay() {
        this.requestPayment();
    }

    @Override
    public void onBackPressed() {
        // Cancel the checkout, then continue with the default back handling
        this.performCancelAction(order -> {
            // The default back handling runs only after a scan and go cancel has succeeded on the
            // server; for other order types the activity finishes with RESULT_CANCELED and this
            // listener is never called.
            super.onBackPressed();
        });
    }

    private void performCancelAction(OrderUpdatedListener listener){
        if(this.checkoutService.getEditOrderType().equals("MOBILE_SCAN_N_GO")) {
            this.scanNGoOnCancel(listener);
        } else{
            this.finishActivityWithResultCode(RESULT_CANCELED);
        }
    }

    private void finishActivityWithResultCode(int resultCode){
        setResult(resultCode, new Intent());
        super.finish();
    }

    private void updateFireStoreValues(Object... args){
        // Only when Firebase is enabled and EMDK is not available
        if(!isFirebaseEnabled || DataHelper.isEMDKAvailable()) return;
        this.cloudFirestoreManager = CloudFirestoreManager.newInstance(this);
        if(this.cloudFirestoreManager == null){
            Log.d("CheckoutActivity","updateFireStoreValues - Unable to update firestore ticket!!");
            return;
        }

        // Update the ticket document with the given values
        this.cloudFirestoreManager.updateDoc(args);
    }

    public void requestPayment() {
        // Disables the button to prevent multiple clicks.
        payButton.setClickable(false);

        // Both the gateway name and its configuration object must be present in the payment type
        // config before a request is built.
        if(!selectedPaymentType.getConfig().has("gateway")
                || !selectedPaymentType.getConfig().has("gateway_obj")){
            return;
        }

        String gateway = selectedPaymentType.getConfig().get("gateway").getAsString();

        JsonObject config = selectedPaymentType.getConfig().get("gateway_obj").getAsJsonObject();

        // An empty gateway name stops the request before any Google Pay call.
        if(DataHelper.isNullOrEmpty(gateway))
            return;

        // The amount is taken as the raw text of the amount field, with the default country and
        // the currency's code.
        JSONObject paymentDataRequestJson = GooglePayUtil.INSTANCE.getPaymentDataRequest(
                this.amount.getText().toString(),gateway,config,this.defaultCountryCode, DataHelper.getCurrencyCode(currency));

        if(paymentDataRequestJson == null){
            return;
        }

        PaymentDataRequest request =
                PaymentDataRequest.fromJson(paymentDataRequestJson.toString());

        if (request != null) {
            // The result comes back to the activity with request code 11.
            AutoResolveHelper.resolveTask(
                    paymentsClient.loadPaymentData(request), this, LOAD_PAYMENT_DATA_REQUEST_CODE);
        }
    }

    private void scanNGoOnCancel(OrderUpdatedListener listener){
        // The Firestore ticket is reset before the server call, so it shows Reset even if the
        // hosted payment request then fails.
        this.updateFireStoreValues("Status", ScanGoCheckOutFragment.FirebaseOrderStatus.Reset.name());

        HashMap query = new HashMap<>();
        query.put("store_id",this.checkoutService.getOrder().getStoreId());

        // The order is switched to pay in person for its store; only on success does the activity
        // finish with RESULT_CANCELED and the listener get the order.
        VelrivelService.service(VelrivelServiceOrders.postOrderHostedPayment(this, this.checkoutService.getOrder().getId(), this.PAY_IN_PERSON, query), body -> {
            Theme.hudDismiss(this.hud);
            this.finishActivityWithResultCode(RESULT_CANCELED);
            if (listener != null) {
                listener.onOrderUpdated(this.checkoutService.getOrder());
            }
        }, e -> {
            // On failure the activity stays open and the error is shown in a dialog; the listener
            // is not called.
            Theme.hudDismiss(this.hud);
            handleAlertDialog(AlertDialogs.throwableToResponseError(e));
        });
    }

    @Subscribe
    public void onEvent(ScanGoEvent event) {
        scanNGoOnCancel(null);
    }

    private void handlePaymentSuccess(PaymentData paymentData) {
        String paymentInfo = paymentData.toJson();

        if (paymentInfo == null) {
            return;
        }
        try {
            // The Google Pay token is nested as a JSON string at
            // paymentMethodData.tokenizationData.token, so it is parsed a second time below.
            JSONObject paymentMethodData = new JSONObject(paymentInfo).getJSONObject("paymentMethodData");
            String token =
                    paymentMethodData.getJSONObject("tokenizationData").getString("token");
            // A token that is not valid JSON is only logged, and no payment is applied.
            try {
                googleToken = new JSONObject(token);
                checkoutService.applyPayment();

            } catch (JSONException e) {
                Log.d("Error", e.toString());
            }
        } catch (JSONException e) {
            // A payment response without the expected structure ends in an unchecked exception
            // rather than a silent return.
            throw new RuntimeException("The selected garment cannot be parsed from the list of elements");
        }

    }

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

                    String id = checkoutService.fulfillmentTypes.getItems().get(0) != null ? checkoutService.fulfillmentTypes.getItems().get(0).getIdentifier() : null;
                    if (idfulfilllmentTypes != null && id != null && idfulfilllmentTypes.equals(id)) {
                        id = checkoutService.fulfillmentTypes.getItems().get(0) != null ? checkoutService.fulfillmentTypes.getItems().get(0).getId() : null;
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

    private void setSlotsSelectionFromCheckoutBanner(StoreSlot slot){
        slots.setVisibility(View.VISIBLE);
        selectSlotLayout.setVisibility(View.GONE);

        if(showRewardsModal)
            l_reward_redemption.setVisibility(View.VISIBLE);

        if (checkoutService.fulfillmentTypes != null && checkoutService.fulfillmentTypes.getItems() != null && checkoutService.fulfillmentTypes.getItems().size() > 0) {
            for (int i = 0; i < checkoutService.fulfillmentTypes.getItems().size(); i++) {

                String id = checkoutService.fulfillmentTypes.getItems().get(i).getId();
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
            case REQUEST_CODE_REWARD_REDEMPTION:
                if (resultCode == Activity.RESULT_OK) {
                    // data is read without a null check, so a RESULT_OK for this code must carry
                    // the "reward_items" extra.
                    ArrayList dataResults = data.getParcelableArrayListExtra("reward_items");
                    rewardsRedeemedAdapter.get().updateDataSet(dataResults);
                }
                break;
            case MY_SCAN_REQUEST_CODE:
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

            case REQUEST_CODE_HOSTED_PAYMENT:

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

            case REQUEST_CODE_LIST:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.hasExtra("list")) {
                        this.currentList = data.getParcelableExtra("list");
                    }
                    // The payment is refreshed even when no updated list came back.
                    checkoutService.refreshPayment(null);
                }
                break;
            case REQUEST_CODE_UPSELL:
                checkoutService.updateList(result -> {
                    checkoutService.updateSummaryViews();
                    // After the list is refreshed the initial fulfillment option is checked again;
                    // nothing is checked when there is none.
                    RadioButton defaultSelectedFulfillment = initialFulfillmentType();
                    if (defaultSelectedFulfillment == null) return;

                    defaultSelectedFulfillment.setChecked(true);
                });
                break;
            case REQUEST_CODE_ACCULYNK:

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


            case LOAD_PAYMENT_DATA_REQUEST_CODE:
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
            month.setText(String.format(Locale.US, "%02d", monthOfYear));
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
            Params<String, Object> params = new Params<>(this);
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
        startActivityForResult(cardScannerActivity, MY_SCAN_REQUEST_CODE);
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
        Params<String, Object> params = new Params<>(this);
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
            Params<String, Object> params = new Params<>(this);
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
        startActivityForResult(intent, REQUEST_CODE_REWARD_REDEMPTION);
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
                startActivityForResult(intent, REQUEST_CODE_LIST);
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
                startActivityForResult(intent, REQUEST_CODE_LIST);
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

    @Override
    public void onAddClicked(FisCard fisCard){

        // A card is accepted only without an error and with a pin token; its low value token and last
        // four are replaced only when both are present, otherwise the values from an earlier card are
        // sent.
        if(DataHelper.isNullOrEmpty(fisCard.getError()) && !DataHelper.isNullOrEmpty(fisCard.getPinLvt())){

            if(!DataHelper.isNullOrEmpty(fisCard.getLvt()) && !DataHelper.isNullOrEmpty(fisCard.getLastFour())){
                cardInfo.lowValueToken = fisCard.getLvt();
                cardInfo.lastFour = fisCard.getLastFour();
            }

            Params<String, String> params = new Params<>(this);
            params.put("pinCheckoutId", fisCard.getPinLvt());
            params.put("paypageRegistrationId", cardInfo.lowValueToken);
            params.put("store_id", storeId);
            params.put("user_id", me != null ? me.getId() : "");


            // An empty amount means a balance check; a set amount means a checkout with that amount.
            if(DataHelper.isNullOrEmpty(cardInfo.amount)){
                checkoutService.balanceCheck(params);
            } else {
                params.put("amount",cardInfo.amount);
                params.put("last_four",cardInfo.lastFour);
                checkoutService.orderCheckoutType(params);
            }
        } else {
            AlertDialogs.simpleErrorDialog(this,
                            !DataHelper.isNullOrEmpty(fisCard.getError()) ? fisCard.getError() : "Unexpected Error",
                            (dialog, which) -> dialog.dismiss()).show();
        }
    }

    @Override
    public void onDismiss(){
        if(cardInfo != null){
            cardInfo.setAmount("");
        }
    }

    // helper classes

    private interface InitListener {

        void onInit();
    }

    /**
     * Interfaces
     */
    private interface ListUpdatedListener {

        void onListUpdated(ShoppingList list);
    }

    /**
     * Callback for after a promo code has been added or removed successfully.
     */
    private interface CodeUpdatedListener {

        void onCodeUpdated();
    }

    private interface GetListWithIdListener {

        void onGetListWithId(final ShoppingList list);
    }

    private interface UpsellListener {

        void onFinished(boolean hasUpsell);
    }

    /**
     * Receives an empty string when validation passed, or a newline-joined list of messages when
     * it failed.
     *
     * null or "" means validation passed; otherwise the string holds one message per line.
     */
    private interface ValidateListener {

        void onValidated(String error);
    }

    private interface StoreSlotsListener {

        void onLoaded(final StoreSlots slots);
    }

    private interface FulfillmentTypeUpdatedListener {

        void onFulfillmentTypeUpdated();
    }

    private interface FulfillmentTypeViewUpdatedListener {

        void onFulfillmentTypeViewUpdated();
    }

    private interface OnCreateOrderIfNeededListener {

        void onCreated(Order order);
    }

    private interface OnGuestCheckoutUserCreatedListener {

        void onGuestCheckoutUserCreated(JsonObject user);
    }

    private interface OnGuestUserSignOutListener {

        void onGuestUserSignOut(boolean isSuccess);
    }

    private interface OnInitialOrderCreationListener {

        void onInitialOrderCreationFinish(Order order);
    }

    private interface OnTokenCreatedListener {

        void onTokenCreated(boolean isCreated);
    }

    private interface OrderCreatedListener {

        void onOrderCreated(Order order);
    }

    private interface OrderUpdatedListener {

        void onOrderUpdated(Order order);
    }

    /**
     * Called with the identifier produced by a payment setup step, which a caller then uses to
     * continue checkout.
     */
    private interface PaymentSetupListener {
        void onPaymentSetup(String paymentId);
    }

    private interface PaymentTypeUpdatedListener {

        void onPaymentTypeUpdated();
    }

    private interface PaymentTypesUpdatedListener {

        void onPaymenTypesUpdated();
    }

    private interface RefreshPaymentListener {
        void onRefresh();
    }

    private interface ShipmentsRatesUpdatedListener {

        void onShipmentsRatesUpdated();
    }

    /**
     * Called after the rate list is rebuilt, with the last `is_selected` value that was read.
     */
    private interface ShipmentsRatesViewUpdatedListener {
        void onShipmentsRatesViewUpdated(boolean autoSelected);
    }

    private interface VantivSetupListener {
        void onVantivSetup();
    }

    private interface ShippingRatesListener {
        void onUpdated();
    }

    /**
     * Callback run after a payment has been cancelled and the order state updated.
     */
    private interface CancelPaymentListener {
        void onPaymentCancelled();
    }

    /********************** LISTENERS ************************/

    private interface AcculynkCardLengthLimitListener {
        void onComplete();
    }

    /**
     *
     * The main purpose of this class is to serve as a helper for the main Checkout Screen.
     *
     * Holds the checkout context weakly so async callbacks do not keep the activity alive.
     * Callbacks still use context.get() without a null check, apart from applyCodes.
     *
     * Holds the order and the fulfillment type tags used to rebuild the checkout views. The
     * context is held weakly so this helper does not keep a finished activity alive.
     */
    private final class CheckoutService {

        /**
         * Order
         * */
        private Order order;

        /**
         * Fulfillment types
         * */
        private Tags fulfillmentTypes;
        private UserProducts userProductsUpsell;
        private ShoppingLists shoppingLists;
        private String addressWarningURL = "";

        /**
         * Context Reference
         *
         * The context is held weakly so this helper does not keep a finished activity alive, and
         * each entry point returns early once it has been cleared.
         *
         * Held weakly so the service does not keep a finished activity alive; every use checks it
         * first.
         * */
        private WeakReference<Context> context;

        // region Constructor
        public CheckoutService(Context context) {
            this.context = new WeakReference<>(context);

            // Only a stored edit order whose type is neither "mobile_shopper" nor "MOBILE_SCAN_N_GO" can
            // be dropped here; an order of either of those two types is kept as stored, and is kept null
            // when nothing was stored.
            order = Preferences.getEditOrder(context);
            if (order == null || !(getEditOrderType().equals("mobile_shopper") || getEditOrderType()
                    .equals("MOBILE_SCAN_N_GO"))) {

                // A stored order of type "payment" is also kept as stored, so the list checks below apply
                // only to ordinary checkouts.
                if (order == null || !getEditOrderType().equals("payment")) {

                    // A stored order that belongs to a different shopping list than the user's last used
                    // list is discarded, so checkout starts fresh instead of editing another list's order.
                    if (order != null && order.getShoppingListId() != null && me != null
                            && me.getLastUsedShoppingListId() != null) {

                        if (!order.getShoppingListId().equals(me.getLastUsedShoppingListId())) {
                            order = null;
                        }
                    }

                    // A list passed in the intent under "list" overrides the comparison above: the stored
                    // order is also dropped when its list id differs from that list's id.
                    if (order != null && order.getShoppingListId() != null && intent != null
                            && intent.hasExtra("list")) {

                        ShoppingList shoppingList = intent.getParcelableExtra("list");

                        if (shoppingList != null && shoppingList.getId() != null) {

                            if (!order.getShoppingListId().equals(shoppingList.getId())) {
                                order = null;
                            }
                        }
                    }

                    // For ordinary checkouts the order is never null after construction, which later code
                    // such as createOrderIfNeeded relies on when it reads the order id.
                    if (order == null) {
                        order = new Order();
                    }
                }
            }
        }
        // endregion

        /**
         * The watcher is shared by view; afterTextChanged acts only when the watched view has the
         * phone id.
         */
        private class GenericTextWatcher implements TextWatcher {
            private View view;

            private GenericTextWatcher(View view) {
                this.view = view;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                int id = view.getId();
                if (id == R.id.phone) {
                    isValidAddressPhone(text);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        }

        public Order getOrder() {
            return order;
        }

        /**
         * Returns early when the activity has been collected, so the order is neither replaced nor
         * persisted in that case.
         */
        private void setOrder(Order order) {

            if (context.get() == null) {
                return;
            }

            Tag fulfillmentTypeTag = null;
            // The fulfillment type fields are filled in only when the types are already loaded and
            // contain the order's type id; otherwise the order keeps whatever values it arrived with.
            if (fulfillmentTypes != null) {
                fulfillmentTypeTag = fulfillmentTypes.findById(order.getFulfillmentTypeId());
            }

            if (fulfillmentTypeTag != null) {
                order.setFulfillmentTypeIdentifier(fulfillmentTypeTag.getIdentifier());
                order.setFulfillmentTypeName(fulfillmentTypeTag.getName());
                order.setFulfillmentType(fulfillmentTypeTag);
            }

            this.order = order;

            // save this for later
            Preferences.setEditOrder(context.get(), this.order);
            Preferences.deleteValue(context.get(), "velrivel.INSTRUCTIONS");
        }

        /**
         * Refreshes the list first, then loads fulfillment types, the order and the store in parallel;
         * the listener fires only when all three succeed.
         */
        public void init(final InitListener listener) {
            if (context.get() == null) {
                return;
            }
            checkoutService.updateList(list -> {
                HashMap<String, String> params = new HashMap<>();

                // An edit launched with "editordertype" asks for fulfillment types of the existing order
                // and store; otherwise they are scoped to the current shopping list, and with neither the
                // params stay empty.
                if (intent != null && intent.hasExtra("editordertype")) {
                    params.put("order_id", order.getId());
                    params.put("store_id", order.getStoreId());
                } else if (currentList != null) {
                    params.put("shopping_list_id", currentList.getId());
                }

                Observable<Tags> tags = VelrivelServiceStores.getTags(context.get(), storeId,
                        "fulfillment_type", params);
                // An order without an id has not been created on the server yet, so the local instance is
                // used as is instead of being fetched.
                Observable<Order> order = Observable.just(this.order);
                if (this.order != null && !DataHelper.isNullOrEmpty(this.order.getId())) {
                    order = VelrivelServiceOrders.getOrderById(context.get(), this.order.getId());
                }
                hud.setLabel(getResources().getString(R.string.hud_loading_checkout));
                // The hud is shown only while the activity is still alive, to avoid showing a dialog on a
                // finishing window.
                if (context != null && context.get() != null && !((Activity) context.get()).isFinishing()) {
                    hud.show();
                }

                subscriptionCall = NetworkRequest
                        .asyncZipTaskForThree(tags, order, VelrivelServiceStores.getStore(context.get(), storeId),
                                response -> {
                            // Unsupported types are removed before setOrder, so the order's fulfillment tag is
                            // looked up in the filtered list.
                            fulfillmentTypes = response.object1;
                            removeUnsupportedFullfillmentTypesForEcom();
                            setOrder(response.object2);
                            store = response.object3;

                            Theme.hudDismiss(hud);
                            if (listener != null) {
                                listener.onInit();
                            }
                        }, e -> {
                            Theme.hudDismiss(hud);

                            handleAlertDialog(AlertDialogs.throwableToResponseError(e));
                        });
            });
        }

        /**
         * Removes at most one "self_in_lane_pickup" entry; returning right after the removal keeps the
         * loop from skipping the element that shifts into the removed index.
         */
        private void removeUnsupportedFullfillmentTypesForEcom() {
            if (!getEditOrderType().equals("MOBILE_SCAN_N_GO")) {
                if (fulfillmentTypes != null && fulfillmentTypes.getItems() != null) {
                    for (int i = 0; i < fulfillmentTypes.getItems().size(); i++) {
                        Tag tag = fulfillmentTypes.getItems().get(i);
                        if (tag != null && tag.getIdentifier() != null && tag.getIdentifier()
                                .equals("self_in_lane_pickup")) {
                            fulfillmentTypes.getItems().remove(i);

                            return;
                        }
                    }
                }
            }
        }

        private void displayBannerAds() {
            BannerAdsFragment bannerAdsFragment = BannerAdsFragment
                    .newInstance(shoppingLists, storeId, "checkout_takeover", context);
            // The "checkout_takeover" ad is tried first as a dialog; only when it has nothing to show is
            // the top upsell banner placed into the layout, and the banner stays hidden if that also has
            // nothing.
            bannerAdsFragment.initServiceRequests(context, (result) -> {
                if (result) {
                    bannerAdsFragment.initUi();
                    bannerAdsFragment.show(getSupportFragmentManager(), "BannerAdsFragment");
                } else {
                    if (l_banner != null) {
                        BannerAdsFragment fragment = BannerAdsFragment
                                .newInstance(shoppingLists, storeId, "checkout_product_upsell_banner_top",
                                        context);
                        fragment.initServiceRequests(context, (result1) -> {
                            if (result1) {
                                fragment.initUi();
                                getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.banner, fragment).commit();
                                l_banner.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            });
        }

        public void getUpsell(final UpsellListener listener) {
            if (context.get() == null) {
                return;
            }

            // An upsell is requested only for a stored edit order, and only when the store configuration
            // does not set "disableOrderUpsell" to true; a missing or null flag counts as enabled.
            if (Preferences.getEditOrder(context.get()) != null && (!storeConfiguration.getJson()
                    .has("disableOrderUpsell") || storeConfiguration.getJson()
                    .get("disableOrderUpsell") == null || !storeConfiguration.getJson()
                    .get("disableOrderUpsell").getAsBoolean())) {
                // The first fulfillment type is used for the upsell query, so this expects fulfillment
                // types to be loaded and non-empty.
                Tag tag = fulfillmentTypes.getItems().get(0);
                if (tag != null && currentList != null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("for_fulfillment_type_id", tag.getId());
                    if (currentList != null) {
                        params.put("for_shopping_list_id", currentList.getId());
                    }

                    Observable<UserProducts> userProductUpsell = VelrivelServiceUsers
                            .getUserProductUpsell(context.get(), storeId, params);
                    hud.setLabel(getResources().getString(R.string.hud_loading_checkout));
                    hud.show();
                    subscriptionCall = VelrivelService.service(userProductUpsell, object -> {
                        Theme.hudDismiss(hud);

                        userProductsUpsell = object;
                        String upsell = Preferences.getValue(context.get(), "velrivel.FP_PREF_UPSELL_LIST");
                        // An upsell is reported only when products came back and no upsell list has been saved
                        // in preferences yet.
                        boolean hasUpsell = userProductsUpsell != null && userProductsUpsell.getItems() != null
                                && userProductsUpsell.getItems().size() > 0 && DataHelper.isNullOrEmpty(upsell);
                        if (listener != null) {
                            listener.onFinished(hasUpsell);
                        }
                    }, error -> {
                        Theme.hudDismiss(hud);

                        handleAlertDialog(AlertDialogs.throwableToResponseError(error));
                        if (listener != null) {
                            listener.onFinished(false);
                        }
                    });
                } else {
                    // Every path calls the listener exactly once, so callers can always continue the
                    // checkout flow.
                    if (listener != null) {
                        listener.onFinished(false);
                    }
                }
            } else {
                if (listener != null) {
                    listener.onFinished(false);
                }
            }
        }

        public Tags getFulfillmentTypes() {
            return fulfillmentTypes;
        }

        public UserProducts getUserProductsUpsell() {
            return userProductsUpsell;
        }

        /**
         * Creates a guest checkout user from the entered email and phone.
         *
         * @param isGuestCheckout True if the current checkout is a guest one
         * @param listener Receives the created user, or null if none was created
         */
        public void createGuestCheckoutUser(boolean isGuestCheckout,
                final OnGuestCheckoutUserCreatedListener listener) {
            if (!isGuestCheckout) {
                if (listener != null) {
                    listener.onGuestCheckoutUserCreated(null);
                }
                return;
            }

            // A "mobile_shopper" order never gets a guest user, even when guest checkout is enabled.
            if (getEditOrderType().equals("mobile_shopper")) {
                if (listener != null) {
                    listener.onGuestCheckoutUserCreated(null);
                }
                return;
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("email", email.getText().toString());
            params.put("phone", phone.getText().toString());
            params.put("selected_store_id", storeId);
            params.put("is_guest_user", String.valueOf(true));

            subscriptionCall = VelrivelService.service(VelrivelServiceUsers.createUser(
                    context.get(), params), (user) -> {
                if (listener != null) {
                    listener.onGuestCheckoutUserCreated(user);
                }
            }, (e) -> {
                if (listener != null) {
                    listener.onGuestCheckoutUserCreated(null);
                }
            });
        }

        /**
         * Signs out the guest user previously created and clears the stored token.
         */
        public void signOutCreatedGuestUser(final OnGuestUserSignOutListener listener) {

            subscriptionCall = VelrivelService
                    .service(VelrivelServiceSessions.destroySession(context.get(),
                            Preferences.getToken(context.get())),
                            (session) -> {

                                Preferences.clearToken(context.get());
                                Theme.hudDismiss(hud);
                                if (listener != null) {
                                    listener.onGuestUserSignOut(true);
                                }

                            }, (e) -> {
                                Theme.hudDismiss(hud);
                                if (listener != null) {
                                    listener.onGuestUserSignOut(true);
                                }
                                handleAlertDialog(e);
                            });
        }

        /**
         * Restores the previous session for the current token and stores its token and guest
         * session.
         */
        public void recreateToken(final OnTokenCreatedListener listener) {

            subscriptionCall = VelrivelService.service(VelrivelServiceSessions
                            .getPreviousSession(context.get(), Preferences.getToken(context.get())),
                    (session) -> {
                        Theme.hudDismiss(hud);

                        // The session's token replaces the stored one before the listener runs, so requests
                        // made from the callback use the new session.
                        Preferences.setToken(context.get(), session.getToken());
                        Preferences.setGuestSession(context.get(), session);

                        if (listener != null) {
                            listener.onTokenCreated(true);
                        }
                    }, (e) -> {
                        Theme.hudDismiss(hud);

                        if (listener != null) {
                            listener.onTokenCreated(false);
                        }

                        handleAlertDialog(AlertDialogs.throwableToResponseError(e));

                    });

        }

        /**
         * Creates the order unless it already has an id, after validating the fulfillment.
         */
        public void createOrderIfNeeded(final OnCreateOrderIfNeededListener listener) {
            // An order that already has an id is returned as is, without validating fulfillment again.
            if (!DataHelper.isNullOrEmpty(order.getId())) {
                if (listener != null) {
                    listener.onCreated(order);
                }
                return;
            }

            validateFulfillment(errorMsg -> {
                // A validation error ends the flow with a null order.
                if (!DataHelper.isNullOrEmpty(errorMsg)) {
                    if (listener != null) {
                        listener.onCreated(null);
                    }
                    return;
                }
                checkoutService.createGuestCheckoutUser(guestCheckoutEnabled, (userCreated) -> {
                    // a created guest user needs its token recreated before the order is created
                    if (userCreated != null) {

                        // The order is created whether or not the token was restored, because isCreated is not
                        // checked.
                        checkoutService.recreateToken(isCreated -> createInitialOrder(order -> {
                            if (listener != null) {
                                listener.onCreated(order);
                            }
                        }));
                    } else {
                        createInitialOrder(order -> {
                            if (listener != null) {
                                listener.onCreated(order);
                            }
                        });
                    }
                });
            });
        }

        private void createInitialOrder(final OnInitialOrderCreationListener listener) {
            // The list is refreshed after the order is created and before payment types are loaded, so
            // the later updates see the created order.
            createOrder(order -> updateList(list -> {
                // Drop ship orders also need shipment rates before creation counts as finished.
                if (order != null && order.getFulfillmentTypeIdentifier()
                        .equals(getResources().getString(R.string.actual_drop_ship_identifier))) {
                    checkoutService.updatePaymentTypes(() -> {
                        checkoutService.updatePaymentTypesViews();
                        checkoutService.updateSummaryViews();
                        checkoutService.getOrderShipmentsRates(() -> {
                            if (listener != null) {
                                listener.onInitialOrderCreationFinish(order);
                            }
                        });
                    });
                } else {
                    checkoutService.updatePaymentTypes(() -> {
                        checkoutService.updatePaymentTypesViews();
                        checkoutService.updateSummaryViews();
                        if (listener != null) {
                            listener.onInitialOrderCreationFinish(order);
                        }
                    });
                }
            }));
        }

        /**
         * Builds the body for creating an order from the current view state. Called from
         * createOrder only, and it dereferences order, so order must be set before creating.
         */
        private HashMap<String, Object> getOrderParams() {
            HashMap<String, Object> params = new HashMap<>();

            if (!DataHelper.isNullOrEmpty(order.getFulfillmentTypeId())) {
                params.put("fulfillment_type_id", order.getFulfillmentTypeId());
            }
            params.put("store_id", storeId);
            if (currentList != null) {
                params.put("shopping_list_id", currentList.getId());
            }

            params.put("fulfillment_name", full_name.getText().toString());
            params.put("fulfillment_phone_country", strCountryCode);
            params.put("fulfillment_phone", phone.getText().toString());
            params.put("fulfillment_email", email.getText().toString());

            // The bagging type is sent only when one is stored and the label no longer shows the
            // "select" placeholder, so a stale selection left behind a reset label is not
            // submitted.
            if (baggingType != null && !baggingTypesSelect.getText().toString().equalsIgnoreCase(getResources().getString(R.string.lbl_select))) {
                params.put("bagging_type_id", baggingType.getId());
            }

            // The slot id is sent only while both the slot text and its container are visible; a
            // slot hidden after a "fulfillment_slot_required" error is left out even if the field
            // still holds one.
            if (slot != null && slots.getVisibility() == View.VISIBLE && l_slots.getVisibility() == View.VISIBLE) {
                params.put("fulfillment_slot_id", slot.getId());
            }

            params.put("fulfillment_note", instructions.getText().toString());

            // Delivery fields are added only for the delivery and drop-ship identifiers. This
            // calls equals on the identifier, so it expects a non-null value whenever params are
            // built.
            if (order.getFulfillmentTypeIdentifier().equals(getResources().getString(R.string.actual_delivery_identifier)) ||
                    order.getFulfillmentTypeIdentifier().equals(getResources().getString(R.string.actual_drop_ship_identifier))) {
                params.put("delivery_when_not_present", safe_place.isChecked());
                // A chosen saved address replaces the typed fields entirely. In that branch the
                // country is never sent and empty parts of the saved address are still put.
                if (isSelectableAddress) {
                    params.put("delivery_address_1", userAddress.getAddress1());
                    params.put("delivery_address_2", userAddress.getAddress2());
                    params.put("delivery_state", userAddress.getState());
                    params.put("delivery_city", userAddress.getCity());
                    params.put("delivery_postal_code", userAddress.getPostalCode());
                } else {
                    if (l_address1.getVisibility() == View.VISIBLE && !DataHelper.isNullOrEmpty(address1.getText().toString())) {
                        params.put("delivery_address_1", address1.getText().toString());
                    }
                    if (l_address2.getVisibility() == View.VISIBLE && !DataHelper.isNullOrEmpty(address2.getText().toString())) {
                        params.put("delivery_address_2", address2.getText().toString());
                    }
                    if (l_state.getVisibility() == View.VISIBLE && !DataHelper.isNullOrEmpty(state.getText().toString())) {
                        params.put("delivery_state", state.getText().toString());
                    }
                    if (l_city.getVisibility() == View.VISIBLE && !DataHelper.isNullOrEmpty(city.getText().toString())) {
                        params.put("delivery_city", city.getText().toString());
                    }
                    if (l_zipcode.getVisibility() == View.VISIBLE && !DataHelper.isNullOrEmpty(zipcode.getText().toString())) {
                        params.put("delivery_postal_code", zipcode.getText().toString());
                    }
                    if (l_country.getVisibility() == View.VISIBLE && !DataHelper.isNullOrEmpty(country.getText().toString())) {
                        params.put("delivery_country", country.getText().toString());
                    }
                }
            }

            // Runs last, so the fragment can add keys or overwrite any key set above.
            if (otherAttributesFragment != null) otherAttributesFragment.addParams(params);

            return params;
        }

        /**
         * Reloads the order by id. When the intent carries "editordertype", it adds hints for the
         * chosen payment identifier, fulfillment type and slot so the server returns the order in
         * that context.
         */
        private void refreshOrder(final OrderUpdatedListener listener) {
            final HashMap<String, String> params = new HashMap<>();

            if (intent != null && intent.hasExtra("editordertype")) {
                if (selectedPaymentType != null) {
                    String identifier = selectedPaymentType.getIdentifier();
                    if (!DataHelper.isNullOrEmpty(identifier)) {
                        params.put("for_checkout", identifier);
                    }
                }
                if (order != null) {
                    if (!DataHelper.isNullOrEmpty(order.getFulfillmentTypeId())) {
                        params.put("for_fulfillment_type_id", order.getFulfillmentTypeId());
                    }
                    if (!DataHelper.isNullOrEmpty(order.getFulfillmentSlotId())) {
                        params.put("for_fulfillment_slot_id", order.getFulfillmentSlotId());
                    }
                }
            }

            // The intent's order id takes precedence over the loaded order. With neither present,
            // the request goes out with an empty id.
            String orderId = "";
            if (intent != null && intent.hasExtra("order_id")) {
                orderId = intent.getStringExtra("order_id");
            } else if (order != null) {
                orderId = order.getId();
            }

            hud.setLabel(getResources().getString(R.string.hud_updating_order));
            hud.show();
            subscriptionCall = VelrivelService.service(VelrivelServiceOrders.getOrderById(context.get(), orderId, params), order -> {
                        Theme.hudDismiss(hud);
                        setOrder(order);
                        // Passes this.order rather than the response, so the listener sees
                        // whatever setOrder stored.
                        if (listener != null) listener.onOrderUpdated(CheckoutService.this.order);
                    },
                    throwable -> {
                        Theme.hudDismiss(hud);
                        handleAlertDialog(AlertDialogs.throwableToResponseError(throwable));
                    });
        }

        /**
         * Posts a new order and updates the summary views before notifying the listener. Returns
         * silently, with no callback, if the context reference has been cleared.
         */
        private void createOrder(final OrderCreatedListener listener) {
            if (context.get() == null) {
                return;
            }
            hud.setLabel(getResources().getString(R.string.hud_creating_order));
            hud.show();
            subscriptionCall = VelrivelService.service(VelrivelServiceOrders.postOrder(context.get(), getOrderParams()), order -> {
                        Theme.hudDismiss(hud);
                        setOrder(order);
                        updateSummaryViews();
                        if (listener != null) listener.onOrderCreated(order);
                    },
                    throwable -> {
                        Theme.hudDismiss(hud);
                        // Both handlers get the same failure: one shows the alert and the other
                        // reacts to known error codes, such as revealing the slot picker.
                        handleAlertDialog(throwable);
                        handleOrderError(throwable);
                    });
        }

        /**
         * Updates the order's fulfillment type only when needed. The listener is called straight
         * away, with no request, if the order has no id yet or the edit order in preferences
         * already uses this type.
         */
        public void updateOrderIfNeeded(Tag tag, final OrderUpdatedListener listener) {
            if (context.get() == null) {
                return;
            }
            if (DataHelper.isNullOrEmpty(order.getId())) {
                if (listener != null) listener.onOrderUpdated(order);
                return;
            }

            Order editOrder = Preferences.getEditOrder(context.get());
            // tag must be non-null here, since its id is read directly.
            if (editOrder != null && tag.getId().equals(editOrder.getFulfillmentTypeId())) {
                if (listener != null) listener.onOrderUpdated(order);
                return;
            }

            HashMap<String, Object> params = new HashMap<>();
            params.put("fulfillment_type_id", tag.getId());
            if (currentList != null) {
                params.put("shopping_list_id", currentList.getId());
            }
            updateOrder(params, listener);
        }

        /**
         * Sends params to the update endpoint. When the edit type is "payment", fulfillment
         * changes are skipped and the listener gets the unchanged order.
         */
        public void updatePostOrder(HashMap<String, Object> params, final OrderUpdatedListener listener) {
            if (context.get() == null) {
                return;
            }
            if (getEditOrderType().equals("payment")) {
                if (listener != null) listener.onOrderUpdated(order);
                return;
            }
            hud.setLabel(getResources().getString(R.string.hud_updating_order));
            hud.show();
            // With no params, a fresh Params object bound to the context is sent in their place.
            if (params == null) params = new Params<>(context.get());
            subscriptionCall = VelrivelService.service(VelrivelServiceOrders.updatePostOrder(context.get(), order.getId(), params), order -> {
                        Theme.hudDismiss(hud);
                        setOrder(order);
                        if (listener != null) listener.onOrderUpdated(CheckoutService.this.order);
                    },
                    throwable -> {
                        Theme.hudDismiss(hud);
                        handleAlertDialog(AlertDialogs.throwableToResponseError(throwable));
                        handleOrderError(throwable);
                        // Runs after handleOrderError, so a "fulfillment_slot_required" code
                        // passes through the slot-reset branch twice. The second pass also
                        // notifies the listener with null.
                        handleUpdateOrderError(throwable, listener);
                    });
        }

        /**
         * Same request and handling as updatePostOrder, including the "payment" short-circuit and
         * the default empty params.
         */
        public void updateOrder(HashMap<String, Object> params, final OrderUpdatedListener listener) {
            if (context.get() == null) {
                return;
            }
            if (getEditOrderType().equals("payment")) {
                if (listener != null) listener.onOrderUpdated(order);
                return;
            }
            hud.setLabel(getResources().getString(R.string.hud_updating_order));
            hud.show();
            if (params == null) params = new Params<>(context.get());
            subscriptionCall = VelrivelService.service(VelrivelServiceOrders.updatePostOrder(context.get(), order.getId(), params), order -> {
                        Theme.hudDismiss(hud);
                        setOrder(order);
                        if (listener != null) listener.onOrderUpdated(CheckoutService.this.order);
                    },
                    throwable -> {
                        Theme.hudDismiss(hud);
                        handleAlertDialog(AlertDialogs.throwableToResponseError(throwable));
                        handleOrderError(throwable);
                        handleUpdateOrderError(throwable, listener);
                    });
        }

        /**
         * Handles errors from updates that a listener waits on. Only "fulfillment_slot_required"
         * reaches the listener, with null so the caller can tell no updated order exists. Other
         * codes are passed to handleOrderError.
         */
        private void handleUpdateOrderError(ResponseError responseError, final OrderUpdatedListener listener) {
            if (responseError == null) return;
            if (DataHelper.isNullOrEmpty(responseError.getErrorCode())) return;

            switch (responseError.getErrorCode()) {
                case "fulfillment_slot_required":
                    // From the product showcase, the slot is taken from the checkout banner
                    // instead of asking the user. Elsewhere, the slot text is hidden and the
                    // picker layout is shown.
                    if (isProductShowcaseFragment.equals("ProductShowcaseFragment")) {
                        slot = slotCheckoutBanner;
                        setSlotsSelectionFromCheckoutBanner(slot);
                    } else {
                        slots.setVisibility(View.GONE);
                        selectSlotLayout.setVisibility(View.VISIBLE);
                    }
                    // Payment steps stay disabled until a slot is chosen.
                    togglePaymentSteps(false);
                    if (listener != null) listener.onOrderUpdated(null);
                    break;
                default:
                    handleOrderError(responseError);
                    break;
            }
        }

        /**
         * Reacts to known server error codes. Null responses, empty codes and unknown codes are
         * ignored.
         */
        private void handleOrderError(ResponseError responseError) {
            if (responseError == null) return;
            if (DataHelper.isNullOrEmpty(responseError.getErrorCode())) return;

            switch (responseError.getErrorCode()) {
                case "fulfillment_slot_required":
                    if (isProductShowcaseFragment.equals("ProductShowcaseFragment")) {
                        slot = slotCheckoutBanner;
                        setSlotsSelectionFromCheckoutBanner(slot);
                    } else {
                        slots.setVisibility(View.GONE);
                        selectSlotLayout.setVisibility(View.VISIBLE);
                    }
                    togglePaymentSteps(false);
                    break;
                case "invalid_input":
                    if (!DataHelper.isNullOrEmpty(responseError.getErrorMessage())) {
                        // The address error banner appears only on an exact match of this full
                        // message text. Any wording change on the server stops the banner from
                        // showing.
                        if (responseError.getErrorMessage().equals("address: Please make sure the address is valid or start a chat with Customer Care to help resolve.")) {
                            shipping_rates_error.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Fetches one list by id with the order's fulfillment type. A null list skips the request
         * and returns the current list unchanged.
         */
        public void getShoppingListWithId(ShoppingList list, HashMap<String, String> params, final GetListWithIdListener listener) {
            if (list == null) {
                Theme.hudDismiss(hud);
                if (listener != null) listener.onGetListWithId(currentList);
                return;
            }
            // Only a non-null params map gets the id. The fulfillment type below is put without
            // that check.
            if (params != null) {
                params.put("id", list.getId());
            }

            if (!DataHelper.isNullOrEmpty(order.getFulfillmentTypeId())) {
                params.put("fulfillment_type_id", order.getFulfillmentTypeId());
            }

            subscriptionCall = VelrivelService.service(VelrivelServiceLists.getShoppingListWithId(context.get(), params), shoppingLists -> {
                        Theme.hudDismiss(hud);

                        CheckoutService.this.shoppingLists = shoppingLists;
                        // Takes the first returned list, or null when the response is empty.
                        // currentList is replaced either way.
                        currentList = shoppingLists != null && shoppingLists.getItems() != null && shoppingLists.getItems().size() > 0 ? shoppingLists.getItems().get(0) : null;

                        // A found list becomes both the user's last-used list and the active list
                        // in preferences.
                        if (currentList != null) {
                            Me me = Preferences.getUserMeSessions(context.get());
                            if (me != null) {
                                me.setLastUsedShoppingListId(currentList.getId());
                                Preferences.setUserMeSessions(context.get(), me);
                            }
                            Preferences.setActiveListId(context.get(), currentList.getId());
                        }

                        if (listener != null) listener.onGetListWithId(currentList);
                    },
                    throwable -> {
                        Theme.hudDismiss(hud);
                        handleAlertDialog(AlertDialogs.throwableToResponseError(throwable));
                    });
        }

        /**
         * Does nothing when the activity context has been collected; the weak reference keeps this
         * helper from holding the activity alive.
         */
        public void updateList(ListUpdatedListener listener) {
            if (context.get() == null) {
                return;
            }

            // When editing an existing order the list refresh is skipped and the listener gets
            // null, so callers must accept a null list.
            if (intent!=null) {
                // This returns before the loading indicator is shown, so there is nothing to
                // dismiss on this path.
                if (intent.hasExtra("editordertype")) {
                    if (listener != null) {
                        listener.onListUpdated(null);
                    }
                    return;
                }
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("store_id", storeId);

            if (!DataHelper.isNullOrEmpty(order.getFulfillmentTypeId())) {
                params.put("fulfillment_type_id", order.getFulfillmentTypeId());
            }
            params.put("check_order_minimum", "true");

            if (!DataHelper.isNullOrEmpty(order.getId())) {
                params.put("order_id", order.getId());
            }
            if (!DataHelper.isNullOrEmpty(order.getFulfillmentSlotId())) {
                params.put("fulfillment_slot_id", order.getFulfillmentSlotId());
            }

            if(selectedPaymentType!=null){
                String paymentTypeIdentifier = selectedPaymentType.getIdentifier();
                // The chosen payment method's provider identifier takes precedence over the
                // payment type's identifier; the key is sent only when a payment type is selected.
                params.put("checkout", selectedPaymentMethod != null ? selectedPaymentMethod.getProviderIdentifier() : paymentTypeIdentifier);
            }

            // Delivery address fields are sent only for the delivery fulfillment type; other types
            // omit them entirely.
            if (order.getFulfillmentTypeIdentifier().equals(getResources().getString(R.string.actual_delivery_identifier))) {
                // A selected saved address is sent as-is, including empty parts, and never
                // includes a country; typed fields are sent one at a time, only when visible and
                // non-empty.
                if (isSelectableAddress) {
                    params.put("delivery_address_1", userAddress.getAddress1());
                    params.put("delivery_address_2", userAddress.getAddress2());
                    params.put("delivery_state", userAddress.getState());
                    params.put("delivery_city", userAddress.getCity());
                    params.put("delivery_postal_code", userAddress.getPostalCode());
                } else {
                    if (l_address1.getVisibility() == View.VISIBLE && !DataHelper.isNullOrEmpty(address1.getText().toString())) {
                        params.put("delivery_address_1", address1.getText().toString());
                    }
                    if (l_address2.getVisibility() == View.VISIBLE && !DataHelper.isNullOrEmpty(address2.getText().toString())) {
                        params.put("delivery_address_2", address2.getText().toString());
                    }
                    if (l_state.getVisibility() == View.VISIBLE && !DataHelper.isNullOrEmpty(state.getText().toString())) {
                        params.put("delivery_state", state.getText().toString());
                    }
                    if (l_city.getVisibility() == View.VISIBLE && !DataHelper.isNullOrEmpty(city.getText().toString())) {
                        params.put("delivery_city", city.getText().toString());
                    }
                    if (l_zipcode.getVisibility() == View.VISIBLE && !DataHelper.isNullOrEmpty(zipcode.getText().toString())) {
                        params.put("delivery_postal_code", zipcode.getText().toString());
                    }
                    if (l_country.getVisibility() == View.VISIBLE && !DataHelper.isNullOrEmpty(country.getText().toString())) {
                        params.put("delivery_country", country.getText().toString());
                    }
                }
            }
            // The indicator is dismissed in every callback below, on success and on error, so each
            // exit path must keep that call.
            hud.setLabel(getResources().getString(R.string.hud_loading_list));
            hud.show();
            // The intent's list replaces currentList only when one is already loaded; otherwise
            // the active list is fetched from the server below.
            if (intent.hasExtra("list") && currentList != null) {
                currentList = intent.getParcelableExtra("list");
                if (currentList != null) {
                    lastFulfillmentNote = currentList.getLastFulfillmentNote();
                }
                getShoppingListWithId(currentList, params, list -> {
                    Theme.hudDismiss(hud);
                    if (listener != null) {
                        listener.onListUpdated(currentList);
                    }
                });
            } else {
                subscriptionCall = VelrivelService.service(VelrivelServiceLists.getShoppingLists(context.get(), storeId), lists -> {
                    Theme.hudDismiss(hud);
                    // An empty or missing set of lists still notifies the listener, passing
                    // whatever currentList already holds, which may be null.
                    if (lists != null && lists.getItems() != null && lists.getItems().size() > 0) {
                        // On this path the indicator is already dismissed before the per-list
                        // fetch, unlike the intent path, which dismisses after it.
                        getShoppingListWithId(DataHelper.getActiveShoppingList(context.get(), lists), params, list -> {
                            if (listener != null) {
                                listener.onListUpdated(currentList);
                            }
                        });
                    } else if (listener != null) {
                        listener.onListUpdated(currentList);
                    }
                }, e -> {
                    Theme.hudDismiss(hud);
                    handleAlertDialog(AlertDialogs.throwableToResponseError(e));
                });
            }
        }

        /**
         * Adds a promo code to the current order and notifies the listener on success; errors go
         * to the shared alert dialog and the listener is not called.
         */
        public void applyPromotion(String code, CodeUpdatedListener listener) {
            if (context.get() == null) {
                return;
            }

            hud.setLabel(getResources().getString(R.string.hud_applying_codes));
            hud.show();
            subscriptionCall = VelrivelService.service(VelrivelServiceUsers.addPromoCode(context.get(), code, order.getId()), promotion -> {
                Theme.hudDismiss(hud);
                if (listener != null) {
                    listener.onCodeUpdated();
                }
            }, e -> {
                Theme.hudDismiss(hud);
                handleAlertDialog(AlertDialogs.throwableToResponseError(e));
            });
        }

        /**
         * Removes a promo code from the current order; it has the same indicator and callback
         * contract as applyPromotion.
         */
        public void deletePromotion(String code, CodeUpdatedListener listener) {
            if (context.get() == null) {
                return;
            }

            hud.setLabel(getResources().getString(R.string.hud_applying_codes));
            hud.show();
            subscriptionCall = VelrivelService.service(VelrivelServiceUsers.deletePromoCode(context.get(), code, order.getId()), promotion -> {
                Theme.hudDismiss(hud);
                if (listener != null) {
                    listener.onCodeUpdated();
                }
            }, e -> {
                Theme.hudDismiss(hud);
                handleAlertDialog(AlertDialogs.throwableToResponseError(e));
            });
        }

        /**
         * Queries the gift card balance; every visible gift card field must be filled in, or an
         * empty-field error is shown and no request is sent.
         */
        public void viewPayeezyGiftCardBalance() {
            if (context.get() == null) {
                return;
            }

            Params<String, String> params = new Params<>(context.get());
            if (l_gift_card.getVisibility() == View.VISIBLE && !DataHelper.isNullOrEmpty(gift_card_card_number.getText().toString())) {
                // The cardholder name is always sent as an empty string; the card number is sent
                // as the card token.
                params.put("cardholder_name", "");
                params.put("card_token", gift_card_card_number.getText().toString());
                if (l_gift_card_scv.getVisibility() == View.VISIBLE) {
                    if (!DataHelper.isNullOrEmpty(gift_card_scv.getText().toString())) {
                        params.put("scv", gift_card_scv.getText().toString());
                    } else {
                        AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.msg_field_empty)).show();
                        return;
                    }
                }
                if (l_gift_card_ean.getVisibility() == View.VISIBLE) {
                    if (!DataHelper.isNullOrEmpty(gift_card_ean.getText().toString())) {
                        params.put("ean", gift_card_ean.getText().toString());
                    } else {
                        AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.msg_field_empty)).show();
                        return;
                    }
                }
            } else {
                AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.msg_field_empty)).show();
                return;
            }

            hud.setLabel(getResources().getString(R.string.btn_view_balance));
            hud.show();

            subscriptionCall = VelrivelService.service(VelrivelServiceOrders.postViewPayeezyBalance(context.get(), order.getId(), params), object -> {
                Theme.hudDismiss(hud);
                // The balance line updates whenever a non-empty remaining_balance comes back, but
                // the amount row opens only when there is no error_message.
                if (object.has("remaining_balance") && !DataHelper.isNullOrEmpty(object.get("remaining_balance").getAsString())) {
                    if (!object.has("error_message")) {
                        if (l_amount != null) {
                            l_amount.setVisibility(View.VISIBLE);
                        }
                    }
                    txt_remaining_balance.setText(getResources().getString(R.string.lbl_gift_card_balance).replace("|remaining_balance|", object.get("remaining_balance").getAsString()));
                }
            }, e -> {
                Theme.hudDismiss(hud);
                handleAlertDialog(AlertDialogs.throwableToResponseError(e));
            });
        }

        /**
         * Rebuilds the whole summary from scratch each time; the fee, discount and tax containers
         * are cleared first so repeated calls do not stack rows.
         */
        public void updateSummaryViews() {
            // The totals label starts asterisked; an itemized tax breakdown or a tax_estimate fee
            // turns this off.
            boolean useTaxNotIncluded = true;

            if (order.getTaxItemization() != null && order.getTaxItemization().length != 0) {
                useTaxNotIncluded = false;
            }

            if (l_fee != null) {
                l_fee.removeAllViews();
            }

            ArrayList<Fee> fees = new ArrayList<>();

            // The list's fees take precedence over the order's; the order's fees are used only
            // when no list is loaded.
            Fee[] listFees = null;
            if (currentList != null) {
                listFees = currentList.getFees();
            } else {
                listFees = order.getFees();
            }

            if (listFees != null) {
                fees.addAll(Arrays.asList(listFees));
            }

            // Sub-fees are always taken from the order, even when the top-level fees came from the
            // list, so both sources can end up in one list.
            Fee[] orderFees = order.getFees();
            if (orderFees != null) {
                for (Fee item : orderFees) {
                    if (item.getOtherAttributesFees() != null) {
                        fees.addAll(Arrays.asList(item.getOtherAttributesFees()));
                    }
                }
            }

            String description = null;
            if (fees.size() > 0) {
                if (l_fee != null) {
                    l_fee.setVisibility(View.VISIBLE);
                    l_fee.setVerticalGravity(Gravity.NO_GRAVITY);
                }
                for (Fee fee : fees) {
                    // fees that carry sub-fees are shown through their sub-fees only
                    if ((fee.getOtherAttributesFees() == null || fee.getOtherAttributesFees().length == 0)) {
                        RelativeLayout rl = (RelativeLayout) getLayoutInflater().inflate(R.layout.payment_fee_item, null);
                        TextView tvFee = rl.findViewById(R.id.fee);
                        TextView tvFeeLabel = rl.findViewById(R.id.fee_label);
                        tvFeeLabel.setText(fee.getLabel());
                        tvFee.setText(fee.getFee());
                        l_fee.addView(rl);
                        // A "tax_estimate" fee counts as tax coverage, so the asterisk and the
                        // taxes-not-included note are dropped just as they are for an itemized tax
                        // breakdown.
                        if (fee.getType() != null && fee.getType().equals("tax_estimate")) {
                            useTaxNotIncluded = false;
                        }
                        // Any of the three provisional-hold type names marks the fee whose
                        // description is shown; if several match, the last one in the list wins.
                        if (Arrays.asList("provisional_hold_message", "hold_provisional", "provisional_hold").contains(fee.getType())) {
                            description = fee.getDescription();
                        }
                    }
                }
            } else {
                if (l_fee != null) {
                    l_fee.setVisibility(View.GONE);
                }
            }

            if (!DataHelper.isNullOrEmpty(description)) {
                provisionalHoldLabel.setVisibility(View.VISIBLE);
                provisionalHoldText.setText(description);
                provisionalHoldText.setVisibility(View.VISIBLE);
            } else {
                provisionalHoldLabel.setVisibility(View.GONE);
                provisionalHoldText.setText("");
                provisionalHoldText.setVisibility(View.GONE);
            }

            // For example, "*" followed by the estimated-total label when tax is not included, or
            // the label alone otherwise.
            String lblEstimatedTotal = String.format("%s%s", useTaxNotIncluded ? "*" : "", getResources().getString(R.string.lbl_estimated_total));
            estimatedTotalLabel.setText(lblEstimatedTotal);
            taxes_not_included.setVisibility(useTaxNotIncluded ? View.VISIBLE : View.GONE);
            // The list's own taxes-not-included text takes precedence over both the store's custom
            // tax text and the default string.
            if (currentList != null && !DataHelper.isNullOrEmpty(currentList.getTaxesNotIncludedMd())) {
                taxes_not_included.setText(currentList.getTaxesNotIncludedMd());
            } else {
                taxes_not_included.setText(useTaxNotIncluded ? storeConfiguration.getCustomTaxText() : getString(R.string.lbl_taxes_not_included));
            }

            if (l_discount != null) {
                l_discount.removeAllViews();
            }

            Discount[] listDiscounts = null;
            if (currentList != null) {
                listDiscounts = currentList.getDiscounts();
            } else {
                listDiscounts = order.getDiscounts();
            }
            if (listDiscounts != null && listDiscounts.length > 0) {
                l_discount.setVisibility(View.VISIBLE);
                l_discount.setVerticalGravity(Gravity.NO_GRAVITY);
                for (Discount item : listDiscounts) {
                    RelativeLayout rl = (RelativeLayout) getLayoutInflater().inflate(R.layout.payment_discount_item, null);
                    TextView tvFee = rl.findViewById(R.id.discount);
                    TextView tvFeeLabel = rl.findViewById(R.id.discount_label);
                    tvFeeLabel.setText(item.getLabel());
                    tvFee.setText(item.getDiscount());
                    l_discount.addView(rl);
                }

            } else {
                l_discount.setVisibility(View.GONE);
            }

            // The list's totals take precedence; the order values are the fallback when no list is
            // loaded or the list field is empty.
            if (currentList != null && !DataHelper.isNullOrEmpty(currentList.getItemTotal())) {
                itemTotal.setText(currentList.getItemTotal());
            } else {
                itemTotal.setText(order.getItemTotal());
            }

            if (currentList != null && !DataHelper.isNullOrEmpty(currentList.getOrderTotal())) {
                estimatedTotal.setText(currentList.getOrderTotal());
            } else {
                estimatedTotal.setText(order.getEstimatedTotal());
            }

            if (l_tax_itemization != null) {
                l_tax_itemization.removeAllViews();
            }
            if (order.getTaxItemization() != null && order.getTaxItemization().length > 0) {
                l_tax_itemization.setVisibility(View.VISIBLE);
                l_tax_itemization.setVerticalGravity(Gravity.NO_GRAVITY);

                for (int i = 0; i < order.getTaxItemization().length; i++) {
                    TableLayout tableLayout = (TableLayout) getLayoutInflater().inflate(R.layout.tax_itemization_item, null);
                    TextView tax_title = tableLayout.findViewById(R.id.tax_title);
                    TextView item_total = tableLayout.findViewById(R.id.item_total);
                    TextView estimated_tax = tableLayout.findViewById(R.id.estimated_tax);

                    tax_title.setText(order.getTaxItemization()[i].getTax_title());
                    item_total.setText(order.getTaxItemization()[i].getItem_total());
                    estimated_tax.setText(order.getTaxItemization()[i].getEstimated_tax());

                    l_tax_itemization.addView(tableLayout);
                }
            }

            if (DataHelper.isNullOrEmpty(order.getAuthorizedAmount())) {
                l_authorized_amount.setVisibility(View.GONE);
            } else {
                authorized_amount.setText(order.getAuthorizedAmount());
                l_authorized_amount.setVisibility(View.VISIBLE);
            }
            // The amount field keeps only digits and dots; for example "$12.34" becomes "12.34".
            // The list total is used only once the amount row is visible.
            if (l_amount != null && l_amount.getVisibility() == View.VISIBLE && currentList != null) {
                amount_remaining_balance.setText(String.format(" / %s", currentList.getOrderTotal()));
                amount.setText(currentList.getOrderTotal().replaceAll("[^\\d.]", ""));
            } else {
                amount_remaining_balance.setText(String.format(" / %s", order.getItemTotal()));
                amount.setText(order.getItemTotal().replaceAll("[^\\d.]", ""));
            }


            // Conditions are hidden by default and shown only when the fulfillment type config
            // holds a non-empty order_conditions string.
            l_order_conditions.setVisibility(View.GONE);
            if (l_order_conditions != null && order.getFulfillmentType() != null && order.getFulfillmentType().getConfig() != null && order_conditions!= null) {
                JsonObject object = order.getFulfillmentType().getConfig();
                if (object.has("order_conditions")) {
                    if (!DataHelper.isNullOrEmpty(object.get("order_conditions").getAsString())) {
                        String conditionsText = object.get("order_conditions").getAsString();
                        l_order_conditions.setVisibility(View.VISIBLE);
                        order_conditions.setText(conditionsText);
                    }
                }
            }
            showPromotion(currentList);
        }

        public void continueOrder() {
            // An empty list has nothing to check out, so the order details are shown instead of
            // validating and creating an order.
            if (currentList != null && currentList.getItemQuantityTotal() <= 0) {
                orderDetails();
                return;
            }
            validateFulfillment(validationError -> {
                if (!DataHelper.isNullOrEmpty(validationError)) {
                    AlertDialogs.simpleErrorDialog(context.get(), validationError).show();
                    return;
                }
                // A non-null response means a guest user was created, so a token is built for it
                // before the order is created or updated. Both branches then do the same order
                // step.
                checkoutService.createGuestCheckoutUser(guestCheckoutEnabled, (response) -> {
                    if (response != null) {
                        checkoutService.recreateToken((tokenCreated) -> {
                            // With no order id yet, the order is created. Otherwise its params are
                            // posted, then the list, summary and payment types are refreshed in
                            // that order.
                            if (DataHelper.isNullOrEmpty(order.getId())) {
                                createInitialOrder(order -> {});
                            } else {
                                updatePostOrder(getOrderParams(), order -> {
                                    updateList(currentList -> {
                                        checkoutService.updateSummaryViews();
                                        checkoutService.updatePaymentTypes(() -> {
                                            checkoutService.updatePaymentTypesViews();
                                        });
                                    });
                                });
                            }
                        });
                    } else {
                        if (DataHelper.isNullOrEmpty(order.getId())) {
                            createInitialOrder(order -> {});
                        } else {
                            updatePostOrder(getOrderParams(), order -> {
                                updateList(currentList -> {
                                    checkoutService.updateSummaryViews();
                                    checkoutService.updatePaymentTypes(() -> {
                                        checkoutService.updatePaymentTypesViews();
                                    });
                                });
                            });
                        }
                    }
                });
            });
        }

        /**
         * Returns the empty string when the screen was not opened for an order edit.
         */
        private String getEditOrderType() {
            return intent != null && intent.hasExtra("editordertype")
                    ? intent.getStringExtra("editordertype") : "";
        }

        public void checkoutOrder() {
            // Steps run in a fixed order: fulfillment check, payment check, applying codes,
            // updating the order, then either placing the order directly or setting up payment.
            // Any validation error stops the flow with a dialog.
            validateFulfillment(validationError -> {
                if (!DataHelper.isNullOrEmpty(validationError)) {
                    AlertDialogs.simpleErrorDialog(context.get(), validationError).show();
                    return;
                }

                validatePayment(paymentValidationError -> {
                    if (!DataHelper.isNullOrEmpty(paymentValidationError)) {
                        AlertDialogs.simpleErrorDialog(context.get(), paymentValidationError).show();
                        return;
                    }
                    applyCodes(
                            () -> {
                                updateOrder(
                                        getOrderParams(),
                                        order -> {
                                            // Nothing is due, for example when codes or credits
                                            // cover the total, so no payment setup is needed.
                                            if (!hasAmountDue()) {
                                                placeOrder();
                                            } else {
                                                setupPayment(this::makePayment);
                                            }
                                        }
                                );
                            }
                    );
                });
            });
        }

        private boolean isHosted(){

            // With no payment type chosen, the payment is treated as not hosted.
            if (selectedPaymentType == null)
                return false;

            String paymentTypeId = selectedPaymentType.getIdentifier();

            return  paymentTypeId.equals(getResources().getString(R.string.moneris_identifier))
                    || paymentTypeId.equals(getResources().getString(R.string.moneris_3d_identifier))
                    || paymentTypeId.equals(getResources().getString(R.string.hosted_payeezy_identifier))
                    || paymentTypeId.equals(getResources().getString(R.string.hosted_paypal_identifier))
                    || paymentTypeId.equals(getResources().getString(R.string.hosted_vantiv_identifier))
                    || paymentTypeId.equals(getResources().getString(R.string.cx_pay_identifier))
                    || paymentTypeId.equals(getResources().getString(R.string.sbm_identifier))
                    || paymentTypeId.equals(getResources().getString(R.string.ipay88_identifier))
                    || paymentTypeId.equals(getResources().getString(R.string.hosted_fac_identifier))
                    || paymentTypeId.equals(getResources().getString(R.string.ncr_connected_identifier))
                    || paymentTypeId.equals(getResources().getString(R.string.pay_gov_identifier))
                    || paymentTypeId.equals(getResources().getString(R.string.hosted_windcave_identifier));
        }

        private void placeOrder() {
            // Every request method stops here once the context is gone, so no HUD or network call
            // starts after the screen is released.
            if (context.get() == null)
                return;

            String status = getResources().getString(R.string.user_placed);

            String editOrderType = getEditOrderType();

            // A mobile-shopper edit is placed directly as fulfilled. Any other non-empty edit type
            // skips the status update and only redirects, so the order keeps the status it already
            // has.
            if (editOrderType.equals("mobile_shopper")) {
                status = getResources().getString(R.string.fulfilled);
            }
            else if ( !DataHelper.isNullOrEmpty(editOrderType)){
                redirect();
                return;
            }

            HashMap<String, Object> additional_options = new HashMap<>();
            additional_options.put("store_id", order.getStoreId());
            additional_options.put("shopping_list_id", order.getShoppingListId());
            additional_options.put("status_id", status);


            if (!DataHelper.isNullOrEmpty(order_notes.getText().toString())) {
                additional_options.put("note", order_notes.getText());
            }

            if (!DataHelper.isNullOrEmpty(instructions.getText().toString())) {
                additional_options.put("fulfillment_note", instructions.getText());
            }

            hud.setLabel(getResources().getString(R.string.hud_placing_order));
            hud.show();


            subscriptionCall = VelrivelService.service(VelrivelServiceOrders.putOrder(context.get(), order.getId(), additional_options),
                    newOrder -> {
                        Theme.hudDismiss(hud);

                        setOrder(newOrder);
                        redirect();

                    }, error -> {
                        Theme.hudDismiss(hud);


                        handleAlertDialog(error);
                    });
        }

        private void makePayment(String token) {
            if (context.get() == null)
                return;

            // Hosted providers take the payment on their own page, so no payment request is built
            // here and the order is placed directly.
            if (isHosted()){
                placeOrder();
                return;
            }

            String paymentTypeId = selectedPaymentType.getIdentifier();

            HashMap<String, String> params = new Params<>(context.get());
            params.put("store_id", Preferences.getUserStore(context.get()) != null ? Preferences.getUserStore(context.get()).getId() : "");
            params.put("shopping_list_id", order != null ? order.getShoppingListId() : "");

            if (savePayment.isChecked())
                params.put("save_payment", "true");

            if (!DataHelper.isNullOrEmpty(token))
                params.put("card_token", token);

            if (l_amount.getVisibility() == View.VISIBLE) {
                params.put("amount", amount.getText().toString());
            }

            // A saved payment method is submitted through the saved-checkout call and returns
            // before gift card, Forter, field, AVS and Zift parameters are added. It always sends
            // save_payment=true, whatever the switch shows.
            if (paymentTypeId.equals("saved_payment") && selectedPaymentMethod != null) {
                params.put("payment_method_id", selectedPaymentMethod.getId());
                params.put("save_payment", "true");

                // IPAY88 ONLY
                if (selectedPaymentMethod.getProviderIdentifier().equals(getResources().getString(R.string.ipay88_identifier))){
                    // The iPay88 provider needs a return path on the hosted page, even when paying
                    // with a saved method.
                    params.put("return_url", "/1/hosted.html");
                }
                savedPayment(params);
                return;
            }

            if (l_gift_card.getVisibility() == View.VISIBLE) {

                params.put("cardholder_name", "");
                // For gift cards the card number is sent as card_token, replacing any token passed
                // in; the cardholder name is sent empty.
                params.put("card_token", gift_card_card_number.getText().toString());

                if (l_gift_card_scv.getVisibility() == View.VISIBLE)
                    params.put("scv", gift_card_scv.getText().toString());

                if (l_gift_card_ean.getVisibility() == View.VISIBLE)
                    params.put("ean", gift_card_ean.getText().toString());
            }

            if (identifierForter.equals("forter")) {
                params.put("forter_mobile_uid", forterMobileUID);
            }

            // Each dynamic payment field sends its value under the identifier stored in its tag;
            // fields without an identifier are skipped. EditTexts send their text, other TextViews
            // send the value kept in a separate tag.
            for (View v : paymentFields) {
                String field_identifier = (String) v.getTag(R.id.tag_payment_field_identifier);

                if (DataHelper.isNullOrEmpty(field_identifier))
                    continue;

                if (v instanceof EditText) {
                    params.put(field_identifier, ((EditText) v).getText().toString());
                } else if (v instanceof TextView && ((TextView) v).getTag(R.id.tag_payment_field_value) != null) {
                    params.put(field_identifier, ((TextView) v).getTag(R.id.tag_payment_field_value).toString());
                }
            }

            if (avsFields.size() > 0) {
                for (TextView view : avsFields) {
                    JsonObject field = (JsonObject) view.getTag(R.id.tag_avs_field);
                    // AVS fields with no provider identifier are put under the empty key, so
                    // several such fields overwrite each other and only the last value is kept.
                    params.put(field.has("payment_provider_identifier") ? field.get("payment_provider_identifier").getAsString() : "", view.getText().toString());
                }
            }

            if (l_billing_country.getVisibility() == View.VISIBLE) {
                if (!DataHelper.isNullOrEmpty(billing_country_code)) {
                    params.put("country", billing_country_code);
                }
            }

            if (paymentTypeId.equals(getResources().getString(R.string.zift_identifier))) {
                params.put("csc", cvv.getText().toString());
                // Expiry is month followed by the last two digits of the year, e.g. month "07" and
                // year "2027" give "0727". The year text must have at least 4 characters, or
                // substring throws.
                params.put("exp_mmyy", String.format("%s%s", month.getText().toString(), year.getText().toString().substring(2, 4)));
                params.put("card_holder", billing_cardholder_name.getText().toString());
            }

            if (paymentTypeId.equals("google_pay")) {
                // Google Pay always sends the amount, even when the amount row is hidden.
                params.put("amount", amount.getText().toString());
            }

            hud.setLabel(getResources().getString(R.string.hud_setting_up_payment));
            hud.show();

            subscriptionCall = VelrivelService.service(VelrivelServiceOrders.postOrderPayment(context.get(), order.getId(), paymentTypeId, params),
                    order -> {
                        Theme.hudDismiss(hud);
                        if (order == null || order.getOrder() == null) {
                            AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.set_up_payment_error)).show();
                            return;
                        }

                        setOrder(order.getOrder());

                        // Read after setOrder, so this is the order returned by the payment call.
                        // A null amount due falls through to refreshPayment, never to placeOrder;
                        // only an exact 0 places the order.
                        Double amountDue = CheckoutService.this.order.getAmountDueNumeric();
                        if (amountDue != null && amountDue == 0)
                            placeOrder();
                        else
                            refreshPayment(null);
                    }, error -> {
                        Theme.hudDismiss(hud);

                        // On captcha_required the call is retried with the same token after the
                        // captcha succeeds; if the captcha fails, its message is shown in a
                        // dialog.
                        if (error != null && !DataHelper.isNullOrEmpty(error.getErrorCode()) && error.getErrorCode().equals("captcha_required")) {

                            GoogleCaptcha.shared.execute(new GoogleCaptcha.OnTaskCompleted() {
                                                             @Override
                                                             public void onSuccess() {
                                                                 makePayment(token);
                                                             }

                                                             @Override
                                                             public void onFail(String errorMsg) {
                                                                 error.setErrorMessage(errorMsg);

                                                                 handleAlertDialog(AlertDialogs.throwableToResponseError(error), ErrorDisplayType.DIALOG);
                                                             }
                                                         }
                                    , storeId
                            );

                        } else {
                            handleAlertDialog(error);
                        }
                    });
        }

        private void savedPayment(HashMap<String, String> params) {
            if (context.get() == null)
                return;

            hud.setLabel(getResources().getString(R.string.hud_setting_up_payment));
            hud.show();


            subscriptionCall = VelrivelService.service(VelrivelServiceOrders.postOrderSavedCheckout(context.get(), order.getId(), params),
                    order -> {
                        Theme.hudDismiss(hud);

                        // Stores this service's current order again rather than the response body,
                        // so the saved-checkout response does not replace local order state before
                        // redirect.
                        setOrder(CheckoutService.this.order);
                        redirect();
                    }, error -> {
                        Theme.hudDismiss(hud);
                        if (error != null && !DataHelper.isNullOrEmpty(error.getErrorCode()) && error.getErrorCode().equals("captcha_required")) {

                            GoogleCaptcha.shared.execute(new GoogleCaptcha.OnTaskCompleted() {
                                                             @Override
                                                             public void onSuccess() {
                                                                 // The retry reuses the same parameter map, so any
                                                                 // value added before the captcha is sent again
                                                                 // unchanged.
                                                                 savedPayment(params);
                                                             }

                                                             @Override
                                                             public void onFail(String errorMsg) {
                                                                 error.setErrorMessage(errorMsg);
                                                                 handleAlertDialog(AlertDialogs.throwableToResponseError(error), ErrorDisplayType.DIALOG);
                                                             }
                                                         }
                                    , storeId
                            );

                        } else {
                            handleAlertDialog(error);
                        }
                    });
        }

        private void cancelPayment(String paymentId, CancelPaymentListener listener) {
            if (context.get() == null)
                return;

            hud.setLabel("Cancelling Payment");
            hud.show();

            subscriptionCall = VelrivelService.service(VelrivelServiceOrders.cancelOrderPayment(context.get(), order.getId(), paymentId),
                    order -> {
                        Theme.hudDismiss(hud);

                        setOrder(order.getOrder());
                        if (listener != null) {
                            listener.onPaymentCancelled();
                        }
                    }, error -> {
                        Theme.hudDismiss(hud);
                        if (error != null && !DataHelper.isNullOrEmpty(error.getErrorCode()) && error.getErrorCode().equals("captcha_required")) {

                            GoogleCaptcha.shared.execute(new GoogleCaptcha.OnTaskCompleted() {
                                                             @Override
                                                             public void onSuccess() {
                                                                 cancelPayment(paymentId, listener);
                                                             }

                                                             @Override
                                                             public void onFail(String errorMsg) {
                                                                 error.setErrorMessage(errorMsg);
                                                                 handleAlertDialog(AlertDialogs.throwableToResponseError(error), ErrorDisplayType.DIALOG);
                                                             }
                                                         }
                                    , storeId
                            );

                        } else {
                            handleAlertDialog(error);
                        }
                    });
        }

        private void redirect() {
            if (context.get() == null)
                return;

            hud.setLabel(getResources().getString(R.string.hud_loading_order_items));
            hud.show();

            subscriptionCall = VelrivelService.service(VelrivelServiceOrders.getOrderItems(context.get(), order.getId()),
                    orderItems -> {
                        Theme.hudDismiss(hud);

                        // With no items nothing is tracked, but the completion step below still
                        // runs if the stream completes.
                        if (orderItems == null || orderItems.getItems() == null || orderItems.getItems().size() <= 0) {
                            return;
                        }

                        for (OrderItem orderItem : orderItems.getItems()) {
                            if (orderItem != null) {
                                AnalyticsManager.shared.trackItemPurchase(context.get(), orderItem, currency);

                            }
                        }
                    }, error -> {
                        Theme.hudDismiss(hud);
                        handleAlertDialog(error);
                    }, () -> {

                        // Runs on stream completion, after the item analytics above. Clearing
                        // these preferences ends the upsell list and edit-order state for the
                        // finished checkout.
                        Preferences.deleteValue(context.get(), "velrivel.FP_PREF_UPSELL_LIST");
                        Preferences.deleteValue(context.get(), "velrivel.EDIT_ORDER");
                        AnalyticsManager.shared.trackFinishCheckout(
                                context.get(),
                                order,
                                currentList,
                                currency);

                        // An edit flow other than scan-and-go closes this screen here. Only
                        // "mobile_shopper" goes on to update Firestore and open the confirmation
                        // screen; every other edit type stops after finish().
                        if (intent != null && intent.hasExtra("editordertype") && !getEditOrderType().equals("MOBILE_SCAN_N_GO")) {
                            finish();

                            if (!getEditOrderType().equals("mobile_shopper"))
                                return;
                        }

                        updateFireStoreValues("Status", ScanGoCheckOutFragment.FirebaseOrderStatus.Closed.name(), "PaymentSource", ScanGoCheckOutFragment.PAYMENT_SOURCE.Mobile);

                        // Assumes intent is non-null here; the earlier null check only guards the
                        // edit-order branch.
                        ShoppingList list_id = intent.getParcelableExtra("list");
                        Intent orderConfirmationIntent = new Intent(context.get(), OrderConfirmationActivity.class);
                        orderConfirmationIntent.putExtra("velrivel.guest.checkout.enabled", guestCheckoutEnabled);
                        orderConfirmationIntent.putExtra("order", order);
                        orderConfirmationIntent.putExtra("list", currentList);
                        orderConfirmationIntent.putExtra("list_id", list_id);

                        String orderType = getEditOrderType();
                        // Only scan-and-go is passed on to the confirmation screen; every other
                        // edit type, including "mobile_shopper", is sent as an empty string.
                        orderConfirmationIntent.putExtra("editordertype", orderType.equals("MOBILE_SCAN_N_GO") ? "MOBILE_SCAN_N_GO" : "");

                        startActivity(orderConfirmationIntent);
                        finishActivityWithResultCode(RESULT_OK);
                    });
        }

        public void confirmPayment() {
            if (context.get() == null)
                return;

            // Any request still running is cancelled first, so its callback cannot change the
            // order while the payment is being confirmed.
            if (subscriptionCall != null)
                subscriptionCall.unsubscribe();

            hud.setLabel(getResources().getString(R.string.hud_confirming_payment_authorization));
            hud.show();
            if (selectedPaymentType != null) {
                // For the NCR connected provider with saving switched on, the flow continues in
                // savePaymentMethod and the order is not fetched here; the progress HUD shown
                // above is left to that path.
                if (!DataHelper.isNullOrEmpty(selectedPaymentType.getIdentifier()) && selectedPaymentType.getIdentifier().equals(getString(R.string.ncr_connected_identifier)) && savePayment != null) {
                    if (savePayment.isChecked()) {
                        savePaymentMethod();
                        return;
                    }
                }
            }


            subscriptionCall = VelrivelService.service(VelrivelServiceOrders.getOrderById(context.get(), checkoutService.order.getId()),
                    order -> {
                        Theme.hudDismiss(hud);
                        if (order == null) {
                            AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.set_up_payment_error)).show();
                            return;
                        }

                        setOrder(order);
                        // Places the order once no payment is needed; otherwise the payment state
                        // is refreshed for another attempt.
                        if (!order.isPaymentNeeded())
                            placeOrder();
                        else
                            refreshPayment(null);
                    }, error -> {
                        Theme.hudDismiss(hud);
                        handleAlertDialog(AlertDialogs.throwableToResponseError(error));
                    });
        }

        /**
         * Posts the selected payment type against the order with save_payment set. If the server
         * reply still says payment is needed, the order is not placed.
         */
        private void savePaymentMethod() {
            HashMap<String, String> params = new Params<>(context.get());
            params.put("store_id", Preferences.getUserStore(context.get()) != null ? Preferences.getUserStore(context.get()).getId() : "");
            params.put("save_payment", "true");

            // The amount is sent only when its input row is shown.
            if (l_amount.getVisibility() == View.VISIBLE) {
                params.put("amount", amount.getText().toString());
            }

            subscriptionCall = VelrivelService.service(VelrivelServiceOrders.postOrderPayment(context.get(), order.getId(), selectedPaymentType.getIdentifier(), params),
                    order -> {
                        Theme.hudDismiss(hud);
                        if (null != order && order.getOrder() != null) {
                            setOrder(order.getOrder());
                            if (this.order.isPaymentNeeded()) {
                                AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.err_invalid_payment_status)).show();
                                return;
                            }
                            placeOrder();
                        } else {
                            AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.set_up_payment_error)).show();
                        }
                    },
                    error -> {
                        Theme.hudDismiss(hud);
                        // A captcha_required error starts a captcha. On success the payment is
                        // confirmed again through confirmPayment; on failure the captcha message
                        // replaces the error message before it is shown.
                        if (error != null && !DataHelper.isNullOrEmpty(error.getErrorCode()) && error.getErrorCode().equals("captcha_required")) {
                            GoogleCaptcha.shared.execute(new GoogleCaptcha.OnTaskCompleted() {
                                @Override
                                public void onSuccess() {
                                    confirmPayment();
                                }

                                @Override
                                public void onFail(String e) {
                                    error.setErrorMessage(e);
                                    handleAlertDialog(AlertDialogs.throwableToResponseError(error), ErrorDisplayType.DIALOG);
                                }
                            }, storeId);
                        } else {
                            handleAlertDialog(error);
                        }
                    });
        }

        /**
         * Applies the promo and referral codes in parallel, then calls back once both finish. An
         * empty field becomes Observable.just(null), so the zip still fires with two results. Any
         * error goes to the dialog and skips the listener.
         */
        private void applyCodes(CodeUpdatedListener listener) {
            // The context is weakly held; once it is gone nothing is shown or sent.
            if (null == context.get()) return;

            Observable observableApplyPromo = Observable.just(null);
            if (!DataHelper.isNullOrEmpty(promoCode.getText().toString())) {
                observableApplyPromo = VelrivelServiceUsers.addPromoCode(context.get(), promoCode.getText().toString());
            }

            Observable observableApplyReferralCode = Observable.just(null);
            if (!DataHelper.isNullOrEmpty(referralCode.getText().toString())) {
                HashMap<String, Object> params = new Params<>(context.get());
                params.put("by_referral_code", referralCode.getText().toString());
                observableApplyReferralCode = VelrivelServiceOrders.putOrder(context.get(), order.getId(), params);
            }

            hud.setLabel(getResources().getString(R.string.hud_applying_codes));
            hud.show();

            NetworkRequest.asyncZipTaskForTwo(observableApplyPromo, observableApplyReferralCode, responses -> {
                Theme.hudDismiss(hud);
                if (listener != null) {
                    listener.onCodeUpdated();
                }
            }, e -> {
                Theme.hudDismiss(hud);
                handleAlertDialog(AlertDialogs.throwableToResponseError(e));
            });
        }

        /**
         * Builds the FDToken request fields. The expiry is the month text followed by the last two
         * characters of the year, so "07" and "2027" give "0727".
         */
        private HashMap<String, Object> payeezyParams(Tag tag) {
            HashMap<String, Object> data = new HashMap<>();

            data.put("auth", "false");
            data.put("callback", "Payeezy.callback");
            data.put("type", "FDToken");
            data.put("credit_card.cardholder_name", cardHolderName.getText().toString());
            data.put("credit_card.card_number", DataHelper.removeSpaces(cardNumber.getText().toString()));
            data.put("credit_card.exp_date", month.getText().toString() + DataHelper.getLastTwoChars(year.getText().toString()));
            data.put("credit_card.cvv", cvv.getText().toString());
            data.put("credit_card.type", DataHelper.getCCType(DataHelper.removeSpaces(cardNumber.getText().toString())));

            JsonObject json = tag.getJson();
            // Keys are added only when the tag JSON has a config. In that case api_key,
            // js_security_key and ta_token must all be present, or get(...) returns null and
            // getAsString throws.
            if (json != null && json.has("config")) {
                JsonObject config = json.getAsJsonObject("config");
                data.put("apikey", config.get("api_key").getAsString());
                data.put("js_security_key", config.get("js_security_key").getAsString());
                data.put("ta_token", config.get("ta_token").getAsString());
            }

            return data;
        }

        /**
         * The listener receives apiKey, not a value from the response. The response body itself is
         * not read here.
         */
        private void payeezyTokenize(PaymentSetupListener listener, String base_url, String apiKey) {
            String token = String.format("Bearer %s", apiKey);
            PayeezyParams body = new PayeezyParams(base_url);
            hud.setLabel("Tokenizing");
            hud.show();
            subscriptionCall = VelrivelService.serviceOutsidePayeezy(VelrivelServicePayments.getPayeezyv2Token(context.get(), "https://prod.api.firstdata.com/", body, token),
                    response -> {
                        Theme.hudDismiss(hud);
                        listener.onPaymentSetup(apiKey);
                    },
                    error -> {
                        Theme.hudDismiss(hud);
                        String errorMessage = error != null && !DataHelper.isNullOrEmpty(error.getError()) ? error.getError() : "Failed tokenizing";
                        AlertDialogs.simpleErrorDialog(context.get(), errorMessage).show();
                    });
        }

        /**
         * Builds an RSA-encrypted, manually entered card source, then fetches the provider
         * configuration for the selected payment type. Tokenizing continues only if that
         * configuration has a "config" object. On success, commerceHubTokenize takes over the hud.
         */
        private void commerceHubPaymentTypeSPC(String block, String blockFields, String Id) {
            CommerceHubParams params = new CommerceHubParams();
            CommerceHubParams.EncryptionData encryptionData = new CommerceHubParams.EncryptionData();
            encryptionData.setEncryptionType(CommerceHubParams.EncryptionData.EncryptionType.RSA);
            encryptionData.setEncryptionTarget(CommerceHubParams.EncryptionData.EncryptionTarget.MANUAL);
            encryptionData.setEncryptionBlock(block);
            encryptionData.setEncryptionBlockFields(blockFields);
            encryptionData.setKeyId(Id);

            CommerceHubParams.Source source = new CommerceHubParams.Source();
            source.setSourceType(CommerceHubParams.Source.SourceType.PaymentCard);
            source.setEncryptionData(encryptionData);

            params.setSource(source);

            CommerceHubParams.MerchantDetails merchantDetails = new CommerceHubParams.MerchantDetails();
            // Merchant and terminal ids are set only when present in the selected type's config;
            // otherwise the merchant details are sent empty.
            if (selectedPaymentType != null && selectedPaymentType.getConfig() != null) {
                if (selectedPaymentType.getConfig().has("merchant_id")) {
                    merchantDetails.setMerchantId(selectedPaymentType.getConfig().get("merchant_id").getAsString());
                }
                if (selectedPaymentType.getConfig().has("terminal_id")) {
                    merchantDetails.setTerminalId(selectedPaymentType.getConfig().get("terminal_id").getAsString());
                }
            }

            params.setMerchantDetails(merchantDetails);

            hud.setLabel("Loading...");
            hud.show();
            // Cancels the previous request before replacing it. This throws if no call has been
            // made yet, because subscriptionCall starts null.
            subscriptionCall.unsubscribe();

            subscriptionCall = VelrivelService.service(VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(context.get(), "payment_type", selectedPaymentType.getIdentifier(), "", storeId),
                    response -> {
                        // Only the first configuration returned is used.
                        if (response != null && response.getItems() != null && !response.getItems().isEmpty()) {
                            ServiceProviderConfiguration spc = response.getItems().get(0);
                            JsonObject json = spc.getJson();
                            if (json != null && json.has("config")) {
                                commerceHubTokenize(json, params);
                            } else {
                                Theme.hudDismiss(hud);
                                AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.invalid_service_provider_configuration)).show();
                            }
                        } else {
                            Theme.hudDismiss(hud);
                            AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.service_provider_not_found)).show();
                        }
                    },
                    error -> {
                        Theme.hudDismiss(hud);
                        if (error != null) {
                            handleAlertDialog(AlertDialogs.throwableToResponseError(error));
                        }
                    });

        }

        /**
         * Signs the request with an HMAC over the serialized params, the millisecond timestamp and
         * a fresh client request id. All three values must be the same ones passed in the call
         * below, or the signature will not match.
         */
        private void commerceHubTokenize(JsonObject serviceProviderConfiguration, CommerceHubParams params) {
            hud.setLabel("Tokenizing");
            hud.show();

            JsonObject config = serviceProviderConfiguration.getAsJsonObject("config");
            String apiKey = config.get("api_key").getAsString();
            String apiSecret = config.get("api_secret").getAsString();
            String timestamp = String.valueOf(System.currentTimeMillis());
            String baseUrl = String.format("%s/payments-vas/", config.get("base_url").getAsString());
            String clientRequestId = generateGuid();
            // The Gson serialization here has to match the body the service call sends for the
            // same params object.
            String authorizationHeaderValue = generateHMAC(apiKey, apiSecret, new Gson().toJson(params), timestamp, clientRequestId);

            subscriptionCall = VelrivelService.serviceOutsidePayeezy(VelrivelServicePayments.getCommerceHubToken(context.get(), baseUrl, clientRequestId, apiKey, timestamp, authorizationHeaderValue, params),
                    response -> {
                        Theme.hudDismiss(hud);
                        try {
                            String responseBody = response.string();
                            if (DataHelper.isNullOrEmpty(responseBody)) {
                                AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.err_unable_to_set_up_payment)).show();
                                return;
                            }
                            orderCheckoutParams(new JSONObject(responseBody));
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.err_unable_to_set_up_payment)).show();
                        }
                    },
                    error -> {
                        Theme.hudDismiss(hud);
                        String errorMessage = error != null && !DataHelper.isNullOrEmpty(error.getMessage()) ? error.getMessage() : "Failed tokenizing";
                        AlertDialogs.simpleErrorDialog(context.get(), errorMessage).show();
                    });
        }

        /**
         * Pulls the trace id, expiry and first payment token out of the gateway reply. Any missing
         * level yields null rather than throwing, so the checkout params may carry null values.
         */
        private void orderCheckoutParams(JSONObject response) throws JSONException {
            String trace_id = Optional.ofNullable(response)
                    .map(commerceHubGatewayResponse -> commerceHubGatewayResponse.optJSONObject("gatewayResponse"))
                    .map(commerceHubGatewayResponse -> commerceHubGatewayResponse.optJSONObject("transactionProcessingDetails"))
                    .map(commerceHubGatewayResponse -> commerceHubGatewayResponse.optString("apiTraceId"))
                    .orElse(null);

            String exp_month = Optional.ofNullable(response)
                    .map(commerceHubGatewayResponse -> commerceHubGatewayResponse.optJSONObject("source"))
                    .map(commerceHubGatewayResponse -> commerceHubGatewayResponse.optJSONObject("card"))
                    .map(commerceHubGatewayResponse -> commerceHubGatewayResponse.optString("expirationMonth"))
                    .orElse(null);

            String exp_year = Optional.ofNullable(response)
                    .map(commerceHubGatewayResponse -> commerceHubGatewayResponse.optJSONObject("source"))
                    .map(commerceHubGatewayResponse -> commerceHubGatewayResponse.optJSONObject("card"))
                    .map(commerceHubGatewayResponse -> commerceHubGatewayResponse.optString("expirationYear"))
                    .orElse(null);

            String card_token = Optional.ofNullable(response)
                    .map(commerceHubGatewayResponse -> commerceHubGatewayResponse.optJSONArray("paymentTokens"))
                    .filter(jsonArray -> jsonArray.length() > 0)
                    .map(jsonArray -> jsonArray.optJSONObject(0))
                    .map(jsonObject -> jsonObject.optString("tokenData", null))
                    .orElse(null);

            HashMap<String, String> params = new Params<>(context.get());
            params.put("_method", "POST");
            params.put("store_id", order.getStoreId());
            params.put("referrer", "https://shop.example/checkout%23!/review");
            params.put("card_token", card_token);
            params.put("trace_id", trace_id);
            params.put("exp_month", exp_month);
            params.put("exp_year", exp_year);

            orderCheckoutType(params);
        }

        /**
         * Clover tokenizing succeeds only when the reply JSON has an "id"; that id is passed to
         * the listener. An empty body, a parse failure or a missing id all show the same setup
         * error.
         */
        private void cloverTokenize(PaymentSetupListener listener, JsonObject serviceProviderConfiguration, String publicKey) {
            CloverParams params = new CloverParams(serviceProviderConfiguration);
            hud.setLabel("Tokenizing");
            hud.show();

            subscriptionCall = VelrivelService.serviceOutsidePayeezy(VelrivelServicePayments.getCloverToken(context.get(), "https://token-sandbox.dev.clover.com/", params, publicKey),
                    response -> {
                        Theme.hudDismiss(hud);
                        try {
                            String responseBody = response.string();
                            if (DataHelper.isNullOrEmpty(responseBody)) {
                                AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.err_unable_to_set_up_payment)).show();
                                return;
                            }
                            JSONObject jobject = new JSONObject(responseBody);
                            if (jobject.has("id")) {
                                if (null != listener) {
                                    listener.onPaymentSetup(jobject.getString("id"));
                                }
                            } else {
                                AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.err_unable_to_set_up_payment)).show();
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.err_unable_to_set_up_payment)).show();
                        }
                    },
                    error -> {
                        Theme.hudDismiss(hud);
                        String errorMessage = error != null && !DataHelper.isNullOrEmpty(error.getError()) ? error.getError() : "Failed tokenizing";
                        AlertDialogs.simpleErrorDialog(context.get(), errorMessage).show();
                    });
        }

        /**
         * Builds the flat card and billing map used by cybersourcePayments. Card spaces are
         * stripped first, so "4111 1111 1111 1111" becomes "4111111111111111" both for the number
         * and for type detection. The type is added only when it can be determined.
         */
        private HashMap<String, String> cybersourceFields() {
            HashMap<String, String> params = new HashMap<>();
            String creditCardNumber = DataHelper.removeSpaces(cardNumber.getText().toString());

            params.put("number", creditCardNumber);
            // Cardholder name is not taken from the form here; these fixed first and last names
            // are sent as the bill-to name.
            params.put("firstName", "NOREAL");
            params.put("lastName", "NAME");
            params.put("address1", billing_address_1.getText().toString());
            params.put("address2", billing_address_2.getText().toString());
            params.put("locality", billing_city.getText().toString());
            params.put("administrativeArea", billing_state.getText().toString());
            params.put("postalCode", zipcode.getText().toString());
            // billing_country_code is a plain field, not bound to a view, so it must be set before
            // this runs or toLowerCase throws.
            params.put("country", billing_country_code.toLowerCase());
            params.put("email", me != null ? me.getEmail() : "");
            String creditCardType = DataHelper.getCCType(creditCardNumber);
            if (!DataHelper.isNullOrEmpty(creditCardType)) {
                params.put("type", creditCardType.toLowerCase());
            }

            // Each AVS field carries its JSON config in the tag_avs_field view tag. Its
            // payment_provider_identifier becomes the key, so a field sharing a key with the fixed
            // entries above overwrites them. Fields without that identifier are skipped.
            if (avsFields != null) {
                for (int i = 0; i < avsFields.size(); i++) {
                    TextView view = avsFields.get(i);
                    JsonObject json = (JsonObject) view.getTag(R.id.tag_avs_field);

                    if (json != null && json.has("payment_provider_identifier")) {
                        String key = json.get("payment_provider_identifier").getAsString();
                        params.put(key, view.getText().toString());
                    }
                }
            }

            return params;
        }

        /**
         * Runs a zero-amount ("0.00" USD) authorization with the card and billing fields, and only
         * on success goes on to create payment instruments. The order id is the client reference,
         * so gateway records can be traced back to the order.
         */
        private void cybersourcePayments(CybersourceManager cybersourceManager, PaymentSetupListener listener) {
            HashMap<String, String> cybersourceFields = cybersourceFields();
            CybersourceClientReferenceInformation clientReferenceInformation = new CybersourceClientReferenceInformation(order.getId());
            CybersourcePaymentInformationCard paymentInformationCard = new CybersourcePaymentInformationCard(
                    cybersourceFields.get("number"),
                    month.getText().toString(),
                    year.getText().toString(),
                    cvv.getText().toString());
            CybersourcePaymentInformation paymentInformation = new CybersourcePaymentInformation(paymentInformationCard);
            CybersourceOrderInformationAmountDetails amountDetails = new CybersourceOrderInformationAmountDetails("0.00", "USD");
            CybersourceBillTo billTo = new CybersourceBillTo(
                    cybersourceFields.get("firstName"),
                    cybersourceFields.get("lastName"),
                    cybersourceFields.get("address1"),
                    cybersourceFields.get("address2"),
                    cybersourceFields.get("locality"),
                    cybersourceFields.get("administrativeArea"),
                    cybersourceFields.get("postalCode"),
                    cybersourceFields.get("country"),
                    cybersourceFields.get("email"));
            CybersourceOrderInformation orderInformation = new CybersourceOrderInformation(amountDetails, billTo);
            CybersourcePaymentsParams params = new CybersourcePaymentsParams(clientReferenceInformation, paymentInformation, orderInformation);
            // The date, digest and signature headers are computed over this exact JSON and path.
            // The body sent below must serialize identically, so params must not change after this
            // line.
            HashMap<String, String> cybersourceHeaders = cybersourceManager.headers(new Gson().toJson(params), "/pts/v2/payments");
            hud.setLabel("Authorizing");
            hud.show();
            subscriptionCall = VelrivelService.service(VelrivelServicePayments.getCybersourcePayments(context.get(),
                            cybersourceManager,
                            String.format("https://%s/", cybersourceManager.getHost()),
                            cybersourceHeaders.get("date"),
                            cybersourceHeaders.get("digest"),
                            cybersourceHeaders.get("signature"),
                            params),
                    response -> {
                        Theme.hudDismiss(hud);
                        try {
                            JSONObject jobject = new JSONObject(response.string());
                            JSONObject errorInformation = jobject.optJSONObject("errorInformation");
                            if (errorInformation != null) {
                                String errorMessage = errorInformation.optString("message");
                                AlertDialogs.simpleErrorDialog(context.get(), errorMessage).show();
                                return;
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                        // Reached both when the response has no errorInformation and when the body
                        // could not be read or parsed, since the catch above only logs. Only an
                        // explicit errorInformation object stops the flow.
                        cybersourcePaymentInstruments(cybersourceManager, listener);
                    },
                    error -> {
                        Theme.hudDismiss(hud);
                        if (null == error) return;
                        String errorMessage = cybersourceManager.parseError(error, "/pts/v2/payments");
                        AlertDialogs.simpleErrorDialog(context.get(), errorMessage).show();
                    });
        }

        private void acculynkValidateCardNumberLength() {
            if (context.get() == null) return;
            if (selectedPaymentType == null) return;

            // Hud
            hud.setLabel("Validating Card Number Length");
            hud.show();

            int length = acculynk_card_number.getText().toString().length();

            // Both bounds are inclusive and come from the manager, so the allowed range follows
            // the payment configuration rather than a fixed card length.
            if (length >= acculynkManager.getAcculynkCardNumberLengthMin()
                && length <= acculynkManager.getAcculynkCardNumberLengthMax()) {
                hud.dismiss();
                // The hud is dismissed before the next step because acculynkGetSession sets its
                // own label and shows it again.
                acculynkGetSession();
            } else {
                String message = "Please enter a card number between " +
                        acculynkManager.getAcculynkCardNumberLengthMin() + " and " +
                        acculynkManager.getAcculynkCardNumberLengthMax() + " digits long.";
                AlertDialogs.simpleErrorDialog(context.get(), message).show();
                hud.dismiss();
            }

        }

        private void acculynkGetSession() {
            if (context.get() == null) return;
            if (selectedPaymentType == null) return;

            // Hud
            hud.setLabel("Getting Session");
            hud.show();

            // Subscribe call
            subscriptionCall = VelrivelService.service(
                    VelrivelServiceOrders.postOrderCheckoutGetSession(
                            context.get(),
                            order.getId(),
                            selectedPaymentType.getIdentifier(),
                            new HashMap<>()
                    ),
                    jsonObject -> {
                        // Dismiss hud
                        Theme.hudDismiss(hud);

                        // A response without session_id, or with an empty one, stops the flow
                        // here; the type and session are stored on the manager only on success,
                        // since acculynkGetToken and acculynkInitiate read them back from it.
                        if (jsonObject.has("session_id") && !DataHelper.isNullOrEmpty(jsonObject.get("session_id").getAsString())) {
                            acculynkManager.setType(selectedPaymentType);
                            acculynkManager.setSessionId(jsonObject.get("session_id").getAsString());
                            acculynkGetToken();
                        } else {
                            AlertDialogs.simpleErrorDialog(context.get(), "Failed creating acculynk session").show();
                        }
                    },
                    error -> {
                        // Dismiss hud
                        Theme.hudDismiss(hud);

                        // Captcha
                        if (error != null && !DataHelper.isNullOrEmpty(error.getErrorCode()) && error.getErrorCode().equals("captcha_required")) {
                            // On captcha_required the same request is retried after the captcha
                            // succeeds; a captcha failure reuses the original error with the
                            // captcha's message so it is shown through the normal error dialog.
                            GoogleCaptcha.shared.execute(new GoogleCaptcha.OnTaskCompleted() {
                                @Override
                                public void onSuccess() {
                                    acculynkGetSession();
                                }

                                @Override
                                public void onFail(String message) {
                                    error.setErrorMessage(message);
                                    handleAlertDialog(
                                            AlertDialogs.throwableToResponseError(error),
                                            BaseActivity.ErrorDisplayType.DIALOG
                                    );
                                }
                            }, CheckoutActivity.this.storeId);
                        }

                        // Regular error
                        else handleAlertDialog(AlertDialogs.throwableToResponseError(error));
                    }
            );
        }

        private void acculynkGetToken() {
            // Month and year
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            cal.add(Calendar.YEAR, 1);
            // The expiration sent for tokenizing is always December of next year, e.g. run in any
            // month of 2024 gives "1225"; it is built from the clock, not from any field on
            // screen, so it only needs to be a future date in MMYY form.
            String monthAndYear = String.format("12%s", new SimpleDateFormat("yy").format(cal.getTime()));

            // Build params
            HashMap<String, String> params = new HashMap<>();
            params.put("CardNumber", acculynk_card_number.getText().toString());
            params.put("Expiration", monthAndYear);
            params.put("SessionId", acculynkManager.getSessionId());
            params.put("Version", "2");

            // Hud
            hud.setLabel("Tokenizing");
            hud.show();

            // Subscription call
            subscriptionCall = VelrivelService.service(
                    VelrivelServicePayments.getAcculynkToken(context.get(),
                            acculynkManager.getBaseUrl(),
                            params
                    ),
                    responseBody -> {
                        // Dismiss hud
                        Theme.hudDismiss(hud);

                        try {
                            JSONObject json = new JSONObject(responseBody.string());
                            String errorCode = json.optString("ErrorCode");
                            String errorMessage = json.optString("ErrorMessage");
                            if (!DataHelper.isNullOrEmpty(errorCode) && !DataHelper.isNullOrEmpty(errorMessage)) {
                                // Success requires both fields and the exact pair "00" and
                                // "Success"; any other non-empty pair is shown to the user as
                                // "code: message", and a missing field counts as an invalid
                                // response.
                                if (errorCode.equals("00") && errorMessage.equals("Success")) {
                                    // Only an explicit enable_balance_check of false skips the PIN
                                    // balance check and goes straight to amount entry; a missing
                                    // config, missing flag or true value all fall through to
                                    // acculynkInitiate.
                                    if (acculynkManager != null &&
                                        selectedPaymentType.getJson() != null &&
                                        selectedPaymentType.getJson().has("config") &&
                                        selectedPaymentType.getJson().get("config").getAsJsonObject() != null &&
                                        selectedPaymentType.getJson().get("config").getAsJsonObject().has("enable_balance_check") &&
                                        !selectedPaymentType.getJson().get("config").getAsJsonObject().get("enable_balance_check").getAsBoolean()
                                    ) {
                                        l_card.setVisibility(View.GONE);
                                        l_payment_method.setVisibility(View.GONE);
                                        l_amount.setVisibility(View.VISIBLE);
                                        l_acculynk.setVisibility(View.GONE);
                                    }
                                    else acculynkInitiate();
                                } else {
                                    AlertDialogs.simpleErrorDialog(context.get(), errorCode + ": " + errorMessage).show();
                                }
                            } else {
                                AlertDialogs.simpleErrorDialog(context.get(), "Invalid tokenizing response").show();
                            }
                        } catch (IOException | JSONException e) {
                            // A body that cannot be read or is not JSON shows a generic message;
                            // the hud has already been dismissed above, so no path leaves it
                            // showing.
                            AlertDialogs.simpleErrorDialog(context.get(), "Failed parsing tokenizing response").show();
                        }
                    },
                    throwable -> {
                        Theme.hudDismiss(hud);
                        // A null throwable returns silently after the hud is dismissed, with no
                        // dialog.
                        if (throwable == null) return;

                        String errorMessage = acculynkManager.parseError(throwable);

                        AlertDialogs.simpleErrorDialog(context.get(), errorMessage).show();
                    }
            );
        }

        private void acculynkInitiate() {
            // Params
            HashMap<String, String> params = new HashMap<>();
            // The zero amount and "balance" intent start a balance inquiry, not a charge; the real
            // amount is only checked later in validateAcculynk.
            params.put("amount", "0");
            params.put("intent", "balance");
            params.put("return_url", "velrivel://acculynk");
            params.put("session_id", acculynkManager.getSessionId());
            // forter_mobile_uid is sent only when the identifier is exactly "forter";
            // identifierForter starts empty, so by default it is omitted.
            if(identifierForter.equals("forter")) {params.put("forter_mobile_uid", forterMobileUID);}

            // Hud
            hud.setLabel("Initiating");
            hud.show();

            // Subscribe call
            subscriptionCall = VelrivelService.service(
                    VelrivelServiceOrders.postOrderCheckoutInitiate(
                            context.get(),
                            order.getId(),
                            acculynkManager.getType(),
                            params
                    ),
                    jsonObject -> {
                        // Dismiss hud
                        Theme.hudDismiss(hud);

                        // Set State
                        acculynkManager.setState(jsonObject);

                        // Open webview
                        Intent intent = new Intent(context.get(), WebViewActivity.class);
                        intent.putExtra("webviewurl", acculynkManager.buildPinUrl());
                        // The return URL must match return_url sent in the params above so the web
                        // view can recognize when the PIN flow is finished.
                        intent.putExtra("webviewreturnurl", "velrivel://acculynk");
                        intent.putExtra("webviewacculynkintent", "balance_check");
                        // Request code 6 identifies this PIN entry result when it comes back to
                        // the activity.
                        CheckoutActivity.this.startActivityForResult(intent, REQUEST_CODE_ACCULYNK);
                    },
                    error -> {
                        // Dismiss hud
                        Theme.hudDismiss(hud);

                        // Captcha
                        if (error != null && !DataHelper.isNullOrEmpty(error.getErrorCode()) && error.getErrorCode().equals("captcha_required")) {
                            GoogleCaptcha.shared.execute(new GoogleCaptcha.OnTaskCompleted() {
                                @Override
                                public void onSuccess() {
                                    acculynkInitiate();
                                }

                                @Override
                                public void onFail(String message) {
                                    error.setErrorMessage(message);
                                    handleAlertDialog(
                                            AlertDialogs.throwableToResponseError(error),
                                            BaseActivity.ErrorDisplayType.DIALOG
                                    );
                                }
                            }, CheckoutActivity.this.storeId);
                        }

                        // Regular error
                        else handleAlertDialog(
                            AlertDialogs.throwableToResponseError(error),
                            BaseActivity.ErrorDisplayType.DIALOG
                        );
                    }
            );
        }

        /**
         * Reports the outcome through the listener instead of a return value; every path calls it
         * exactly once when it is non-null, and nothing is called if the context is gone.
         */
        private void validateAcculynk(ValidateListener listener) {
            if (context.get() == null) return;

            JsonObject selectedPaymentTypeJson = selectedPaymentType.getJson();
            Double amountValue = DataHelper.stringToDouble(amount.getText().toString());

            // Validate amount
            if (amountValue == 0) {
                if (listener != null) listener.onValidated("Amount must be greater than zero");
                return;
            }

            // If balance check is not enabled, skip the balance checks
            if (selectedPaymentTypeJson != null &&
                selectedPaymentTypeJson.has("config") &&
                selectedPaymentTypeJson.get("config").getAsJsonObject() != null &&
                selectedPaymentTypeJson.get("config").getAsJsonObject().has("enable_balance_check") &&
                !selectedPaymentTypeJson.get("config").getAsJsonObject().get("enable_balance_check").getAsBoolean()
            ) {
                if (listener != null) listener.onValidated("");
                return;
            }

            // Get balance
            JsonObject balance = acculynkManager.getBalance();
            if (balance == null) {
                if (listener != null) listener.onValidated("No balance found");
                return;
            }
            if (!balance.has("remaining_balance")) {
                if (listener != null) listener.onValidated("Invalid balance response");
                return;
            }

            // Validate amount is not empty
            if (DataHelper.isNullOrEmpty(amount.getText().toString())) {
                if (listener != null) listener.onValidated("Amount is required");
                return;
            }

            // Get remaining balance
            String remainingBalanceString = balance.get("remaining_balance").getAsString();
            Double remainingBalanceValue = DataHelper.currencyToDouble(
                    DataHelper.getCurrencyCode(currency),
                    remainingBalanceString
            );
            // The amount is checked first against the card's remaining balance and then against
            // getMaxCapturableAmount, so the smaller of the two limits decides; both messages
            // quote the limit that failed.
            if (amountValue > remainingBalanceValue) {
                if (listener != null)
                    listener.onValidated(String.format("You entered an amount greater than this card's remaining balance of %s", remainingBalanceString));
                return;
            }

            // Get max capturable amount
            Double maxCapturableAmount = getMaxCapturableAmount(remainingBalanceString);
            if (amountValue > maxCapturableAmount) {
                String maxCapturableAmountString = DataHelper.doubleToCurrency(maxCapturableAmount);
                if (listener != null)
                    listener.onValidated(String.format("You entered an amount greater than the max capturable amount of %s", maxCapturableAmountString));
                return;
            }

            // An empty string tells the listener validation passed; applyAcculynk treats any
            // non-empty string as an error to display.
            if (listener != null) listener.onValidated("");
        }

        private void applyAcculynk() {
            // Validate, then check out
            checkoutService.validateAcculynk(error -> {
                if (!DataHelper.isNullOrEmpty(error)) {
                    AlertDialogs.simpleErrorDialog(CheckoutActivity.this, error).show();
                } else checkoutService.checkoutOrder();
            });
        }

        /**
         * Builds a Cybersource payment instrument from the card form and hands the returned id to
         * the listener as the token; the listener is called only when that id is non-empty.
         */
        private void cybersourcePaymentInstruments(CybersourceManager cybersourceManager, PaymentSetupListener listener) {
            HashMap<String, String> creditCard = cybersourceFields();

            // Params
            CybersourceInstrumentCard card = new CybersourceInstrumentCard(creditCard.get("number"));
            CybersourceInstrumentIdentifier instrumentIdentifier = new CybersourceInstrumentIdentifier(card);
            CybersourceBillTo billTo = new CybersourceBillTo(
                creditCard.get("firstName"),
                creditCard.get("lastName"),
                creditCard.get("address1"),
                creditCard.get("address2"),
                creditCard.get("locality"), creditCard.get("administrativeArea"),
                creditCard.get("postalCode"),
                creditCard.get("country"),
                creditCard.get("email")
            );
            CybersourceCard cybersourceCard = new CybersourceCard(month.getText().toString(), year.getText().toString(), creditCard.get("type"));
            CybersourcePaymentInstrumentsParams params = new CybersourcePaymentInstrumentsParams(cybersourceCard, billTo, instrumentIdentifier);

            String jsonBody = new Gson().toJson(params);
            // The date, digest and signature headers are computed over this exact JSON body and
            // path, so params must not change after serialization or the signature will not match
            // what is sent.
            HashMap<String, String> headers = cybersourceManager.headers(jsonBody, "/tms/v1/paymentinstruments");

            // Hud
            hud.setLabel("Tokenizing");
            hud.show();

            subscriptionCall = VelrivelService.service(
                    VelrivelServicePayments.getCybersourcePaymentInstruments(
                            context.get(),
                            cybersourceManager,
                            String.format("https://%s/", cybersourceManager.getHost()),
                            headers.get("date"),
                            headers.get("digest"),
                            headers.get("signature"),
                            params
                    ),
                    responseBody -> {
                        // Dismiss hud
                        Theme.hudDismiss(hud);

                        try {
                            JSONObject json = new JSONObject(responseBody.string());
                            String token = json.optString("id");
                            if (!DataHelper.isNullOrEmpty(token)) {
                                listener.onPaymentSetup(token);
                            } else {
                                AlertDialogs.simpleErrorDialog(context.get(), "Invalid tokenizing response").show();
                            }
                        } catch (IOException | JSONException e) {
                            // A parse failure here only prints the stack trace, so the user sees
                            // no dialog and the listener is not called.
                            e.printStackTrace();
                        }
                    },
                    throwable -> {
                        // Dismiss hud
                        Theme.hudDismiss(hud);

                        if (throwable == null) return;

                        // The path is passed again so the error is parsed for the same endpoint
                        // the request was signed for.
                        String errorMessage = cybersourceManager.parseError(throwable, "/tms/v1/paymentinstruments");
                        AlertDialogs.simpleErrorDialog(context.get(), errorMessage).show();
                    }
            );
        }

        /**
         * Chooses the payment route: hosted types tokenize first and then pay, the two Acculynk
         * types go through balance validation, and everything else checks out directly.
         */
        private void applyPayment() {
            if (context.get() == null) return;
            if (selectedPaymentType == null) return;

            // Get payment type
            String paymentTypeIdentifier = selectedPaymentType.getIdentifier();

            // Hosted
            if (isHosted()) {
                setupPayment(this::makePayment);
            }

            // Acculynk
            else if (paymentTypeIdentifier.equals(getString(R.string.acculynk_snap_identifier)) ||
                    paymentTypeIdentifier.equals(getString(R.string.acculynk_cash_identifier))
            ) {
                applyAcculynk();
            }

            // All else
            else checkoutService.checkoutOrder();
        }

        /**
         * Each step runs inside the previous one's callback, so the order is refreshed before the
         * list, summary and payment types are rebuilt, and the listener runs last after the form
         * is cleared.
         */
        private void refreshPayment(RefreshPaymentListener listener) {
            // Refresh order
            refreshOrder(order -> {
                updateList(list -> {
                    updateSummaryViews();
                    updatePaymentTypes(() -> {
                        // Update payment types and selected payment type
                        updatePaymentTypesViews();
                        updatePaymentType(null, () -> {
                            // Update views
                            updatePaymentTypeViews();

                            // Clear the selection and reattach the listener
                            CheckoutActivity.this.radio_payment_types.setOnCheckedChangeListener(null);
                            CheckoutActivity.this.radio_payment_types.clearCheck();
                            CheckoutActivity.this.radio_payment_types.setOnCheckedChangeListener(this::onPaymentTypeChanged);

                            // Default payment
                            CheckoutActivity.this.setDefaultPaymentForScanAndGo();

                            // Focus out
                            CheckoutActivity.this.l_authorized.requestFocus();
                            CheckoutActivity.this.l_authorized.requestFocusFromTouch();

                            // Reset fields
                            CheckoutActivity.this.cardNumber.setText("");
                            CheckoutActivity.this.cvv.setText("");
                            CheckoutActivity.this.month.setText("");
                            CheckoutActivity.this.year.setText("");
                            CheckoutActivity.this.cardHolderName.setText("");

                            // Refresh closure
                            if (listener != null) listener.onRefresh();
                        });
                    });
                });
            });
        }

        private void setupPayment(final PaymentSetupListener listener) {
            if (context.get() == null) {
                return;
            }

            if (selectedPaymentType == null) {
                return;
            }

            String identifier = selectedPaymentType.getIdentifier();

            JsonObject configObj = null;
            if (selectedPaymentType.getJson() != null && selectedPaymentType.getJson().has("config"))
                configObj = selectedPaymentType.getJson().getAsJsonObject("config");

            if (!isFinishing()) {
                hud.setLabel(getResources().getString(R.string.hud_setting_up_payment)).show();
            }

            // Payment methods are already saved: make no calls and send null
            if (l_payment_method.getVisibility() == View.VISIBLE) {
                if (!isFinishing()) {
                    Theme.hudDismiss(hud);
                }
                if (listener != null)
                    listener.onPaymentSetup(null);

                // Checkout with credit card
            } else if (l_card.getVisibility() == View.VISIBLE) {

                if (identifier.equals(getResources().getString(R.string.payeezy_identifier))) {
                    final HashMap<String, Object> payeezyParams = payeezyParams(selectedPaymentType);

                    subscriptionCall = VelrivelService.serviceOutsidePayeezy(VelrivelServicePayments.getPayeezyToken(context.get(),
                            payeezyParams, configObj.get("url").getAsString()),
                            responseBody -> {
                                if (!isFinishing()) {
                                    Theme.hudDismiss(hud);
                                }
                                try {
                                    String response = responseBody.string();
                                    if (DataHelper.isNullOrEmpty(response)) {
                                        return;
                                    }
                                    response = response.substring(response.indexOf("(") + 1, response.lastIndexOf(")"));

                                    JSONObject respObj = new JSONObject(response);
                                    if (respObj.has("results")) {

                                        // Error
                                        if (respObj.getJSONObject("results").has("status") && respObj.getJSONObject("results").getString("status").equalsIgnoreCase("failed")) {
                                            JSONArray errorMessages = respObj.getJSONObject("results").getJSONObject("Error").getJSONArray("messages");
                                            if (errorMessages.length() > 0 && errorMessages.getJSONObject(0).has("description")) {
                                                String errorMessage = errorMessages.getJSONObject(0).getString("description");

                                                AlertDialogs.simpleErrorDialog(context.get(), errorMessage).show();
                                            }

                                        } else if (respObj.getJSONObject("results").has("status") && respObj.getJSONObject("results").getString("status").equalsIgnoreCase("success")) {
                                            if (respObj.getJSONObject("results").has("token")) {
                                                JSONObject token = respObj.getJSONObject("results").getJSONObject("token");
                                                String payment_profile_token = token.toString();

                                                if (listener != null)
                                                    listener.onPaymentSetup(payment_profile_token);

                                            } else {
                                                AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.set_up_payment_error))
                                                        .show();
                                            }
                                        }
                                    }
                                } catch (IOException | JSONException e1) {
                                    e1.printStackTrace();
                                }
                            },
                            throwable -> {
                                if (!isFinishing()) {
                                    Theme.hudDismiss(hud);
                                }
                                handleAlertDialog(AlertDialogs.throwableToResponseError(throwable));
                            });
                } else if (identifier.equals(getResources().getString(R.string.payeezy_v2_identifier))) {
                    HashMap<String, String> payeezyParamsV2 = new HashMap<>();
                    if (identifierForter.equals("forter"))
                        payeezyParamsV2.put("forter_mobile_uid", forterMobileUID);

                    subscriptionCall = VelrivelService.serviceOutsidePayeezy(VelrivelServiceOrders.postPayeezyInitiate(context.get(), order.getId(), payeezyParamsV2),
                        jsonObject -> {
                            Theme.hudDismiss(hud);
                            if (jsonObject == null || !jsonObject.has("publicKeyBase64") || !jsonObject.has("client_token")) {
                                Theme.hudDismiss(hud);
                                AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.invalid_response_when_initiating_payment)).show();
                                return;
                            }

                            String publicKeyBase64 = jsonObject.get("publicKeyBase64").getAsString();
                            String clientToken = jsonObject.get("client_token").getAsString();

                            byte[] decodedBytes;
                            try {
                                decodedBytes = Base64.decode(publicKeyBase64.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);

                                publicKeyBase64 = new String(decodedBytes);
                                publicKeyBase64 = publicKeyBase64.replace("-----BEGIN PUBLIC KEY-----", "");
                                publicKeyBase64 = publicKeyBase64.replace("-----END PUBLIC KEY-----", "");
                                publicKeyBase64 = publicKeyBase64.replace("\n", "");

                                for (Provider provider : Security.getProviders()) {
                                    System.out.println(provider.getName());
                                    for (String key : provider.stringPropertyNames())
                                        System.out.println("\t" + key + "\t" + provider.getProperty(key));
                                }

                                decodedBytes = Base64.decode(publicKeyBase64.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);

                                X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decodedBytes);

                                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                                RSAPublicKey rsaPublicKey = (RSAPublicKey) keyFactory.generatePublic(keySpec);

                                String cardData = String.format("{\"card\": \"%s\", \"cvv\": \"%s\", \"exp\": \"%s\", \"name\": \"%s\"}",
                                        DataHelper.removeSpaces(cardNumber.getText().toString()),
                                        cvv.getText().toString(),
                                        month.getText().toString() + DataHelper.getLastTwoChars(year.getText().toString()),
                                        cardHolderName.getText().toString());

                                Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
                                cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
                                byte[] encodedMessageBytes = cipher.doFinal(cardData.getBytes());
                                String encryptedStringBase64 = Base64.encodeToString(encodedMessageBytes, Base64.DEFAULT).replace("\n", "");

                                payeezyTokenize(listener, encryptedStringBase64, clientToken);

                            } catch (InvalidKeySpecException | NoSuchAlgorithmException
                                    | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                                e.printStackTrace();
                            }
                        },
                        responseError -> {
                            Theme.hudDismiss(hud);
                            if (!DataHelper.isNullOrEmpty(responseError.getErrorCode()) && responseError.getErrorCode().equals("captcha_required")) {
                                captchaSetUpPayment(listener, responseError);
                            } else {
                                handleAlertDialog(AlertDialogs.throwableToResponseError(responseError));
                            }
                        });

                } else if (identifier.equals(getResources().getString(R.string.cybersource_identifier))) {

                    subscriptionCall = VelrivelService.service(VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(context.get(),
                            "payment_type", "cybersource", "1", order.getStoreId()),
                            serviceProviderConfigurations -> {
                                Theme.hudDismiss(hud);
                                if (serviceProviderConfigurations != null && serviceProviderConfigurations.getItems() != null && serviceProviderConfigurations.getItems().size() != 0) {
                                    JsonObject serviceProviderConfigurationObj = serviceProviderConfigurations.getItems().get(0).getJson();
                                    if (serviceProviderConfigurationObj != null && serviceProviderConfigurationObj.has("config")) {

                                        JsonObject configObjCyber = serviceProviderConfigurationObj.getAsJsonObject("config");
                                        CybersourceManager cybersourceManager = new CybersourceManager(configObjCyber);
                                        cybersourcePayments(cybersourceManager, listener);

                                    } else {
                                        AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.invalid_service_provider_configuration)).show();
                                    }
                                } else {
                                    AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.service_provider_not_found)).show();
                                }
                            },
                            throwable -> {
                                Theme.hudDismiss(hud);
                                handleAlertDialog(AlertDialogs.throwableToResponseError(throwable));
                            });
                } else if (identifier.equals(getResources().getString(R.string.stripe_identifier))) {
                    HashMap<String, String> stripeParams = new HashMap<>();
                    try {
                        stripeParams.put("key", configObj.get("publishable_key").getAsString());
                        stripeParams.put("card[number]", cardNumber.getText().toString());
                        stripeParams.put("card[cvc]", cvv.getText().toString());
                        stripeParams.put("card[exp_month]", month.getText().toString());
                        stripeParams.put("card[exp_year]", year.getText().toString());
                        stripeParams.put("card[name]", billing_first_name.getText().toString() + billing_last_name.getText().toString());

                        int amountToPass = Math.round(Float.valueOf(Float.valueOf(amount.getText().toString()) * 100));
                        stripeParams.put("amount", String.valueOf(amountToPass));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    hud.setLabel("Tokenizing");
                    hud.show();

                    subscriptionCall = VelrivelService.service(VelrivelServicePayments.getStripeToken(context.get(), "https://api.stripe.com", stripeParams),
                        responseBody -> {
                            Theme.hudDismiss(hud);
                            String response;
                            try {
                                response = responseBody.string();
                                if (DataHelper.isNullOrEmpty(response)) {
                                    String errorMsg = getResources().getString(R.string.err_unable_to_set_up_payment);
                                    AlertDialogs.simpleErrorDialog(context.get(), errorMsg).show();
                                    return;
                                }

                                JSONObject jsonResponse = new JSONObject(response);

                                if (jsonResponse.has("id")) {
                                    String stripeToken = jsonResponse.getString("id");
                                    if (listener != null)
                                        listener.onPaymentSetup(stripeToken);
                                } else {
                                    String errorMsg = getResources().getString(R.string.err_unable_to_set_up_payment);
                                    AlertDialogs.simpleErrorDialog(context.get(), errorMsg).show();
                                }
                            } catch (JSONException | IOException e1) {
                                e1.printStackTrace();
                                String errorMsg = getResources().getString(R.string.err_unable_to_set_up_payment);
                                AlertDialogs.simpleErrorDialog(context.get(), errorMsg).show();
                            }
                        },
                        throwable -> {
                            Theme.hudDismiss(hud);

                            String errorMsg = "Failed tokenizing";
                            if (throwable != null && !DataHelper.isNullOrEmpty(throwable.getError()))
                                errorMsg = throwable.getError();

                            AlertDialogs.simpleErrorDialog(context.get(), errorMsg).show();
                        });

                } else if (identifier.equals(getResources().getString(R.string.securenet_identifier))) {

                    SecurenetParams securenetParams = new SecurenetParams(configObj.get("public_key").getAsString(), String.valueOf(false),
                            new Card(new Address(cc_zipcode.getText().toString()), cvv.getText().toString(), month.getText().toString() + "/" + year.getText().toString(),
                                    cardHolderName.getText().toString(), cardNumber.getText().toString().replace(" ", "")),
                            new DeveloperApplication(Integer.parseInt(configObj.get("developer_id").getAsString()),
                                    configObj.get("developer_application_version").getAsString()));
                    VelrivelService.serviceOutsideSecurenet(VelrivelServicePayments.makeSecurenetPayment(context.get(), securenetParams, configObj.get("url").getAsString()),
                            responseBody -> {
                                Theme.hudDismiss(hud);
                                String response;
                                try {
                                    response = responseBody.string();

                                    if (DataHelper.isNullOrEmpty(response))
                                        return;

                                    JSONObject jsonResponse = new JSONObject(response);
                                    if (jsonResponse.has("token") && jsonResponse.has("success") && jsonResponse.getBoolean("success")) {
                                        String securenetToken = jsonResponse.getString("token");

                                        if (listener != null)
                                            listener.onPaymentSetup(securenetToken);
                                    } else {
                                        Theme.hudDismiss(hud);
                                        String errorMsg = getResources().getString(R.string.err_unable_to_set_up_payment);
                                        AlertDialogs.simpleErrorDialog(context.get(), errorMsg).show();
                                    }
                                } catch (JSONException | IOException e1) {
                                    e1.printStackTrace();
                                    Theme.hudDismiss(hud);
                                }
                            },
                            throwable -> {
                                Theme.hudDismiss(hud);
                                handleAlertDialog(AlertDialogs.throwableToResponseError(throwable));
                            });
                } else if (identifier.equals(getResources().getString(R.string.zift_identifier))) {
                    HashMap<String, String> params = new HashMap<>();
                    VelrivelService.service(VelrivelServiceUsers.getZiftPassword(context.get(), params),
                            responseBody -> {
                                try {
                                    String response = responseBody.string();
                                    if (DataHelper.isNullOrEmpty(response))
                                        return;

                                    JSONObject objResponse = new JSONObject(response);
                                    if (objResponse.has("temp_pass")) {
                                        String ziftTempPass = objResponse.optString("temp_pass");

                                        HashMap<String, String> ziftParams = new HashMap<>();
                                        ziftParams.put("password", ziftTempPass);
                                        ziftParams.put("accountNumber", cardNumber.getText().toString().replace(" ", ""));
                                        ziftParams.put("callback", "ziftCallback");

                                        VelrivelService.service(VelrivelServicePayments.getZiftToken(context.get(), ziftParams, "https://secure.ziftpay.com/"),
                                                ziftResponseBody -> {
                                                    String accountNumber = "";
                                                    Theme.hudDismiss(hud);
                                                    try {
                                                        String ziftResponse = ziftResponseBody.string();
                                                        Matcher matcher = Pattern.compile("^\\(ziftCallback\\)([^)]+)").matcher(ziftResponse);
                                                        if (matcher.find() && matcher.groupCount() == 1) {
                                                            String[] pairs = matcher.group(1).replace("(", "").replace(")", "")
                                                                    .replace("\\", "").replace("'", "").split(",");
                                                            for (String pair : pairs) {
                                                                String[] keyValue = pair.split("=");
                                                                String key = keyValue[0].trim();
                                                                String value = keyValue[1].trim();
                                                                if (key.equals("accountNumber")) {
                                                                    accountNumber = value;
                                                                    break;
                                                                }
                                                            }

                                                            if (DataHelper.isNullOrEmpty(accountNumber)) {
                                                                AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.invalid_account_number_in_proxynization_response)).show();
                                                                return;
                                                            }

                                                            if (listener != null)
                                                                listener.onPaymentSetup(accountNumber);
                                                            return;
                                                        }

                                                        // No callback payload: look for the failure message in the query-style response
                                                        String failureMessage = "Invalid proxynization response";
                                                        String[] pairs = ziftResponse.split("&");
                                                        for (String pair : pairs) {
                                                            String[] keyValue = pair.split("=");
                                                            String key = keyValue[0].trim();
                                                            String value = keyValue[1].trim();
                                                            if (key.equals("failureMessage")) {
                                                                failureMessage = value;
                                                                break;
                                                            }
                                                        }
                                                        AlertDialogs.simpleErrorDialog(context.get(), failureMessage).show();
                                                    } catch (Exception e2) {
                                                        e2.printStackTrace();
                                                        AlertDialogs.simpleErrorDialog(context.get(), e2.getMessage()).show();
                                                    }
                                                },
                                                ziftError -> {
                                                    Theme.hudDismiss(hud);
                                                    AlertDialogs.simpleErrorDialog(context.get(),
                                                            ziftError != null ? ziftError.getErrorMessage() : "Unknown error").show();
                                                });
                                    } else {
                                        Theme.hudDismiss(hud);

                                        String errorMsg = getString(R.string.invalid_zift_password);
                                        AlertDialogs.simpleErrorDialog(context.get(), errorMsg).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    AlertDialogs.simpleErrorDialog(context.get(), e.getMessage()).show();
                                }
                            },
                            responseError -> {
                                Theme.hudDismiss(hud);
                                if (responseError != null && !DataHelper.isNullOrEmpty(responseError.getErrorCode()) && responseError.getErrorCode().equals("captcha_required")) {
                                    captchaSetUpPayment(listener, responseError);
                                } else {
                                    handleAlertDialog(AlertDialogs.throwableToResponseError(responseError));
                                }
                            });

                } else if (identifier.equals(getResources().getString(R.string.cx_pay_identifier))) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("return_url", "velrivel://hosted_return");
                    if (identifierForter.equals("forter"))
                        params.put("forter_mobile_uid", forterMobileUID);
                    if (avsFields.size() > 0) {
                        for (TextView textView : avsFields) {
                            JsonObject cpxObj = (JsonObject) textView.getTag(R.id.tag_avs_field);
                            String paymentProviderIdentifier = cpxObj.has("payment_provider_identifier") ? cpxObj.get("payment_provider_identifier").getAsString() : "";
                            String value = textView.getText().toString();
                            params.put(paymentProviderIdentifier, value);
                        }
                    }

                    subscriptionCall = VelrivelService.service(VelrivelServiceOrders.postOrderPayment(context.get(), order.getId(), identifier, params),
                            order -> {
                                String next_url = order.getJson().get("next_url").getAsString();

                                String baseUrl = next_url.substring(0, next_url.lastIndexOf("/") + 1);
                                String endPoint = next_url.substring(next_url.lastIndexOf("/") + 1, next_url.length());

                                HashMap<String, String> params1 = new HashMap<>();
                                params1.put("billing-cc-number", DataHelper.removeSpaces(cardNumber.getText().toString()));
                                params1.put("billing-cvv", cvv.getText().toString());
                                params1.put("billing-cc-exp", month.getText().toString() + DataHelper.getLastTwoChars(year.getText().toString()));

                                subscriptionCall = VelrivelService.serviceCustom(VelrivelServicePayments.postCXPay(CheckoutActivity.this, params1, baseUrl, endPoint),
                                    response -> listener.onPaymentSetup(null),
                                    throwable -> {
                                        Theme.hudDismiss(hud);

                                        if (throwable instanceof HttpException) {
                                            HttpException exception = ((HttpException) throwable);
                                            Response resp = exception.response();

                                            // A redirect means the payment went through
                                            if (resp != null && resp.code() == 302) {
                                                checkoutService.confirmPayment();

                                            } else {
                                                ResponseError responseError = new ResponseError();
                                                responseError.setErrorCode("api_error");
                                                responseError.setErrorMessage(throwable.getMessage());
                                                handleAlertDialog(responseError);
                                            }
                                        }
                                    });
                            },
                            responseError -> {
                                Theme.hudDismiss(hud);
                                if (responseError != null && !DataHelper.isNullOrEmpty(responseError.getErrorCode()) && responseError.getErrorCode().equals("captcha_required")) {
                                    captchaSetUpPayment(listener, responseError);
                                } else {
                                    handleAlertDialog(responseError);
                                }
                            });

                } else if (identifier.equals(getString(R.string.clover_integrated_identifier))) {
                    HashMap<String, String> params = new HashMap<>();
                    if (identifierForter.equals("forter"))
                        params.put("forter_mobile_uid", forterMobileUID);

                    subscriptionCall = VelrivelService.serviceOutsidePayeezy(VelrivelServiceOrders.postCloverInitiate(context.get(), order.getId(), params),
                            jsonObject -> {
                                Theme.hudDismiss(hud);
                                if (jsonObject == null || !jsonObject.has("apiAccessKey") || !jsonObject.has("public_key")) {
                                    Theme.hudDismiss(hud);
                                    AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.invalid_response_when_initiating_payment)).show();
                                    return;
                                }

                                String publicKey = jsonObject.get("public_key").getAsString();
                                String accessToken = jsonObject.get("apiAccessKey").getAsString();
                                try {
                                    String pan = DataHelper.removeSpaces(cardNumber.getText().toString());
                                    String encryptedPAN = encryptPAN(pan, getPublicKey(publicKey));
                                    JsonObject expirationPayload = new JsonObject();
                                    expirationPayload.addProperty("encrypted_pan", encryptedPAN);
                                    expirationPayload.addProperty("exp_month", month.getText().toString());
                                    expirationPayload.addProperty("exp_year", year.getText().toString());
                                    expirationPayload.addProperty("first6", pan.substring(0, 6));
                                    expirationPayload.addProperty("last4", pan.substring(pan.length() - 4));
                                    expirationPayload.addProperty("cvv", cvv.getText().toString());
                                    expirationPayload.addProperty("address_zip", cc_zipcode.getText().toString());

                                    cloverTokenize(listener, expirationPayload, accessToken);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            },
                            responseError -> {
                                Theme.hudDismiss(hud);
                                if (!DataHelper.isNullOrEmpty(responseError.getErrorCode()) && responseError.getErrorCode().equals("captcha_required")) {
                                    captchaSetUpPayment(listener, responseError);
                                } else {
                                    handleAlertDialog(AlertDialogs.throwableToResponseError(responseError));
                                }
                            });

                } else if (identifier.equals(getResources().getString(R.string.commerce_hub_identifier))) {
                    HashMap<String, String> params = new HashMap<>();
                    if (identifierForter.equals("forter"))
                        params.put("forter_mobile_uid", forterMobileUID);

                    subscriptionCall.unsubscribe();
                    subscriptionCall = VelrivelService.serviceOutsidePayeezy(VelrivelServiceOrders.postCommerceHubInitiate(context.get(), order.getId(), params),
                            jsonObject -> {
                                Theme.hudDismiss(hud);
                                if (jsonObject == null || !jsonObject.has("keyId") || !jsonObject.has("publicKey")) {
                                    Theme.hudDismiss(hud);
                                    AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.invalid_response_when_initiating_payment)).show();
                                    return;
                                }

                                Map<String, String> payload = new HashMap<>();
                                payload.put("cardData", DataHelper.removeSpaces(cardNumber.getText().toString()));
                                payload.put("nameOnCard", cardHolderName.getText().toString());
                                payload.put("expirationMonth", month.getText().toString());
                                payload.put("expirationYear", year.getText().toString());
                                payload.put("securityCode", cvv.getText().toString());

                                try {
                                    String keyId = jsonObject.get("keyId").getAsString();
                                    String publicKey = jsonObject.get("publicKey").getAsString();

                                    String encryptedPayload = encrypt(publicKey, getEncryptionBlock(payload));
                                    String encryptedFields = getEncryptionBlockFields(payload);

                                    commerceHubPaymentTypeSPC(encryptedPayload, encryptedFields, keyId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            },
                            throwable -> {
                                Theme.hudDismiss(hud);
                                if (throwable != null && !DataHelper.isNullOrEmpty(throwable.getErrorCode()) && throwable.getErrorCode().equals("captcha_required")) {
                                    captchaSetUpPayment(listener, throwable);
                                } else {
                                    handleAlertDialog(AlertDialogs.throwableToResponseError(throwable));
                                }
                            });

                }
            } else if (identifier.equals(getString(R.string.acculynk_snap_identifier)) ||
                       identifier.equals(getString(R.string.acculynk_cash_identifier))) {
                HashMap<String, String> params = new Params<>(context.get());
                params.put("amount", amount.getText().toString());
                params.put("return_url", "velrivel://acculynk");
                params.put("session_id", acculynkManager.getSessionId());

                orderCheckoutType(params);

            } else if (identifier.equals(getResources().getString(R.string.moneris_identifier)) ||
                       identifier.equals(getResources().getString(R.string.moneris_3d_identifier))) {
                if (configObj == null || !configObj.has("iframe_post_url")) {
                    return;
                }
                Intent intent = new Intent(context.get(), WebViewActivity.class);
                intent.putExtra("webviewurl", configObj.get("iframe_post_url").getAsString() +
                        "?id=" + configObj.get("profile_id").getAsString() +
                        "&pmmsg=true" +
                        "&css_body=background:white;" +
                        "&css_textbox=border-width:1px;border-color:black;font-family:-apple-system," +
                        "&css_textbox_pan=width:300px;height:40px;margin-bottom:10px;margin-top:4px;" +
                        "&enable_exp=1&css_textbox_exp=width:75px;height:40px;margin-bottom:10px;margin-top:4px;" +
                        "&enable_cvd=1&css_textbox_cvd=width:75px;height:40px;margin-bottom:10px;margin-top:4px;" +
                        "&display_labels=1");
                intent.putExtra("iframe_post_url", configObj.get("iframe_post_url").getAsString());
                intent.putExtra("iframe", true);
                intent.putExtra("avs_fields", (configObj.has("avs_fields") && configObj.get("avs_fields") != null) ? configObj.get("avs_fields").toString() : "");
                intent.putExtra("identifier", identifier);
                intent.putExtra("amount", amount.getText().toString());
                startActivityForResult(intent, 8);
            } else if (identifier.equals(getResources().getString(R.string.ncr_connected_identifier))) {
                final String returnUrl = String.format("%s%s", AppProperties.apiUri(context.get(),
                        AppProperties.VelrivelURIType.API), identifier);
                HashMap<String, String> params = new HashMap<>();
                params.put("amount", amount.getText().toString());
                params.put("return_url", returnUrl);
                params.put("store_id", order.getStoreId());
                params.put("shopping_list_id", order.getShoppingListId());

                if (identifierForter.equals("forter"))
                    params.put("forter_mobile_uid", forterMobileUID);

                hud.setLabel("Initiating");
                hud.show();
                subscriptionCall = VelrivelService.service(VelrivelServiceOrders.postOrderCheckoutInitiate(context.get(), order.getId(), identifier, params),
                    jsonObject -> {
                        Theme.hudDismiss(hud);
                        String requestUrl = jsonObject.get("request_url").getAsString();
                        Intent intent = new Intent(context.get(), WebViewActivity.class);
                        intent.putExtra("webviewurl", requestUrl);
                        intent.putExtra("webviewreturnurl", returnUrl);
                        startActivityForResult(intent, REQUEST_CODE_HOSTED_PAYMENT);
                    },
                    responseError -> {
                        Theme.hudDismiss(hud);
                        if (responseError != null && !DataHelper.isNullOrEmpty(responseError.getErrorCode()) && responseError.getErrorCode().equals("captcha_required")) {
                            captchaSetUpPayment(listener, responseError);
                        } else {
                            handleAlertDialog(AlertDialogs.throwableToResponseError(responseError),
                                    ErrorDisplayType.DIALOG);
                        }
                    });

            } else if (identifier.equals(getResources().getString(R.string.vantiv_acculynk_snap)) ||
                       identifier.equals(getResources().getString(R.string.vantiv_acculynk_cash))) {
                if (fisSdk == null || amount == null || amount.getText() == null) {
                    return;
                }
                if (!FISHelper.INSTANCE.configurationCheck()) {
                    vantivSetupCredentials(identifier, () -> {
                        if (cardInfo != null) {
                            if (DataHelper.isNullOrEmpty(cardInfo.lastFour)) {
                                // Add Balance Flow
                                cardInfo.amount = "";
                                fisSdk.addPaymentPopover(FISHelper.INSTANCE.getConfiguration(FISHelper.VantivAcculynk.BALANCE));
                            } else {
                                // Charge Flow
                                cardInfo.amount = amount.getText().toString();
                                fisSdk.addPaymentPopover(FISHelper.INSTANCE.getConfiguration(FISHelper.VantivAcculynk.CHARGE));

                            }
                        }
                    });
                } else {
                    Theme.hudDismiss(hud);
                    if (cardInfo != null) {
                        if (DataHelper.isNullOrEmpty(cardInfo.lastFour)) {
                            // Add Balance Flow
                            cardInfo.amount = "";
                            fisSdk.addPaymentPopover(FISHelper.INSTANCE.getConfiguration(FISHelper.VantivAcculynk.BALANCE));
                        } else {
                            // Charge Flow
                            cardInfo.amount = amount.getText().toString();
                            fisSdk.addPaymentPopover(FISHelper.INSTANCE.getConfiguration(FISHelper.VantivAcculynk.CHARGE));
                        }
                    }
                }
            } else if (identifier.equals("google_pay")) {
                if (selectedPaymentType.getConfig().has("gateway")) {
                    final String gateway = selectedPaymentType.getConfig().get("gateway").getAsString();
                    final String token = GooglePayUtil.INSTANCE.getToken(gateway, googleToken);
                    listener.onPaymentSetup(token);
                }

            } else if (identifier.equals(getResources().getString(R.string.hosted_payeezy_identifier)) ||
                       identifier.equals(getResources().getString(R.string.hosted_paypal_identifier)) ||
                       identifier.equals(getResources().getString(R.string.hosted_vantiv_identifier)) ||
                       identifier.equals(getResources().getString(R.string.sbm_identifier)) ||
                       identifier.equals(getResources().getString(R.string.ipay88_identifier)) ||
                       identifier.equals(getResources().getString(R.string.hosted_plug_n_pay_identifier)) ||
                       identifier.equals(getResources().getString(R.string.hosted_windcave_identifier)) ||
                       identifier.equals(getResources().getString(R.string.hosted_fac_identifier)) ||
                       identifier.equals(getResources().getString(R.string.in_person_identifier)) ||
                       identifier.equals(getResources().getString(R.string.pay_later_identifier)) ||
                       identifier.equals(getResources().getString(R.string.pay_gov_identifier)) ||
                       identifier.equals(getResources().getString(R.string.clover_identifier))) {

                Tag fulfillmentTypeTag = fulfillmentTypes.findById(order.getFulfillmentTypeId());

                if (fulfillmentTypeTag == null) {
                    Theme.hudDismiss(hud);

                    String errorMsg = getResources().getString(R.string.err_invalid_fulfillment_type);
                    AlertDialogs.simpleErrorDialog(context.get(), errorMsg).show();
                    return;
                }

                Tag allowedPaymentTypeTag = allowedPaymentTypes.findByIdentifier(identifier);

                if (allowedPaymentTypeTag == null) {
                    Theme.hudDismiss(hud);

                    String errorMsg = getResources().getString(R.string.err_invalid_payment_type);
                    AlertDialogs.simpleErrorDialog(context.get(), errorMsg).show();
                    return;
                }

                final String base_url = AppProperties.apiUri(context.get(), AppProperties.VelrivelURIType.API);
                final String return_url = String.format("%s%s", base_url, identifier);

                HashMap<String, String> params = new HashMap<>();
                params.put("return_url", return_url);
                params.put("store_id", order.getStoreId());
                params.put("shopping_list_id", order.getShoppingListId());

                if (identifierForter.equals("forter"))
                    params.put("forter_mobile_uid", forterMobileUID);

                if (identifier.equals(getResources().getString(R.string.hosted_windcave_identifier)) ||
                    identifier.equals(getResources().getString(R.string.pay_gov_identifier)) ||
                    identifier.equals(getResources().getString(R.string.hosted_vantiv_identifier)) ||
                    identifier.equals(getResources().getString(R.string.hosted_fac_identifier)) ||
                    identifier.equals(getResources().getString(R.string.hosted_paypal_identifier)) ||
                    identifier.equals(getResources().getString(R.string.ipay88_identifier)) ||
                    identifier.equals(getResources().getString(R.string.hosted_payeezy_identifier)) ||
                    identifier.equals(getResources().getString(R.string.clover_identifier))) {

                    if (identifier.equals(getResources().getString(R.string.hosted_vantiv_identifier)) && savePayment.getVisibility() == View.VISIBLE && savePayment.isChecked()) {
                        params.put("save_payment", String.valueOf(true));
                    } else if (identifier.equals(getResources().getString(R.string.hosted_windcave_identifier))) {
                        params.put("save_payment", String.valueOf(false));
                    }

                    if (identifier.equals(getResources().getString(R.string.hosted_paypal_identifier)) ||
                        identifier.equals(getResources().getString(R.string.hosted_windcave_identifier))) {
                        final String cancel_url = String.format("%s%s_cancel", base_url, identifier);
                        params.put("cancel_url", cancel_url);
                        params.put("api_proxy", "true");
                    }

                    if (identifier.equals(getResources().getString(R.string.hosted_vantiv_identifier)) && l_billing_cardholder_first_name != null && l_billing_cardholder_first_name.getVisibility() == View.VISIBLE) {
                        params.put("billing_first_name", billing_cardholder_first_name.getText().toString());
                        params.put("billing_last_name", billing_cardholder_last_name.getText().toString());
                    } else {
                        if (l_billing_address != null && l_billing_address.getVisibility() == View.VISIBLE && billing_first_name != null && billing_first_name.getVisibility() == View.VISIBLE) {
                            params.put("billing_first_name", billing_first_name.getText().toString());
                        }

                        if (l_billing_address != null && l_billing_address.getVisibility() == View.VISIBLE && billing_last_name != null && billing_last_name.getVisibility() == View.VISIBLE) {
                            params.put("billing_last_name", billing_last_name.getText().toString());
                        }
                    }

                    if (l_billing_address != null && l_billing_address.getVisibility() == View.VISIBLE) {
                        params.put("billing_address_1", billing_address_1.getText().toString());
                        params.put("billing_city", billing_city.getText().toString());
                        params.put("billing_state", billing_state.getText().toString());
                        params.put("billing_postal_code", billing_postal_code.getText().toString());
                        params.put("billing_phone", billing_phone.getText().toString());
                    }

                    if (l_amount != null && l_amount.getVisibility() == View.VISIBLE) {
                        params.put("amount", amount.getText().toString());
                    }

                    if (paymentFields.size() > 0) {
                        for (View v : paymentFields) {
                            String paymentFieldIdentifier = (String) v.getTag(R.id.tag_payment_field_identifier);
                            if (DataHelper.isNullOrEmpty(paymentFieldIdentifier))
                                continue;

                            if (v instanceof EditText) {
                                String value = ((EditText) v).getText().toString();
                                params.put(paymentFieldIdentifier, value);
                            } else if (v instanceof TextView) {
                                TextView tv = ((TextView) v);
                                if (tv.getTag(R.id.tag_payment_field_value) == null)
                                    continue;
                                params.put(paymentFieldIdentifier, tv.getTag(R.id.tag_payment_field_value).toString());
                            }
                        }
                    }

                    final JsonObject finalConfigObj1 = configObj;
                    VelrivelService.service(VelrivelServiceOrders.postOrderHostedPayment(context.get(), order.getId(), identifier, params),
                            responseBody -> {
                                Theme.hudDismiss(hud);
                                String response;
                                try {
                                    response = responseBody.string();
                                    JSONObject jsonResponse = new JSONObject(response);
                                    String nextUrl = jsonResponse.optString("next_url");
                                    HashMap<String, Object> formData = new HashMap<>();
                                    if (DataHelper.isNullOrEmpty(nextUrl) && finalConfigObj1 != null && finalConfigObj1.has("url"))
                                        nextUrl = finalConfigObj1.get("url").getAsString();

                                    Intent intent = new Intent(context.get(), WebViewActivity.class);
                                    if (finalConfigObj1 != null) {
                                        if (identifier.equals(getResources().getString(R.string.hosted_payeezy_identifier)) ||
                                                identifier.equals(getResources().getString(R.string.ipay88_identifier)) ||
                                                identifier.equals(getResources().getString(R.string.hosted_plug_n_pay_identifier))) {
                                            Iterator<String> iter = jsonResponse.keys();
                                            while (iter.hasNext()) {
                                                String currentKey = iter.next();
                                                formData.put(currentKey, jsonResponse.getString(currentKey));
                                            }
                                        }
                                        if (identifier.equals(getResources().getString(R.string.hosted_payeezy_identifier)))
                                            nextUrl = finalConfigObj1.get("url").getAsString();

                                        if (identifier.equals(getResources().getString(R.string.ipay88_identifier))) {
                                            String appRedirectUrl = null;
                                            if (finalConfigObj1.has("app_redirect_url"))
                                                appRedirectUrl = finalConfigObj1.get("app_redirect_url").getAsString();
                                            String postUrl = null;
                                            if (finalConfigObj1.has("url"))
                                                postUrl = finalConfigObj1.get("url").getAsString();
                                            nextUrl = (!DataHelper.isNullOrEmpty(appRedirectUrl)) ? appRedirectUrl : postUrl;
                                            if (!DataHelper.isNullOrEmpty(appRedirectUrl))
                                                formData.put("PostURL", postUrl);
                                        }
                                    }

                                    if (identifier.equals(getResources().getString(R.string.hosted_paypal_identifier)) ||
                                        identifier.equals(getResources().getString(R.string.hosted_windcave_identifier))) {
                                        String cancel_url = String.format("%s%s_cancel", base_url, identifier);
                                        intent.putExtra("webviewcancelurl", cancel_url);
                                    }

                                    intent.putExtra("webviewurl", nextUrl);
                                    intent.putExtra("webviewreturnurl", return_url);
                                    if (formData.size() > 0)
                                        intent.putExtra("webviewformdata", formData);
                                    startActivityForResult(intent, REQUEST_CODE_HOSTED_PAYMENT);

                                } catch (JSONException | IOException e1) {
                                    e1.printStackTrace();
                                }
                            },
                            throwable -> {
                                Theme.hudDismiss(hud);
                                if (throwable != null && !DataHelper.isNullOrEmpty(throwable.getErrorCode()) && throwable.getErrorCode().equals("captcha_required")) {
                                    captchaSetUpPayment(listener, throwable);
                                } else {
                                    handleAlertDialog(AlertDialogs.throwableToResponseError(throwable));
                                }
                            });
                } else {
                    Theme.hudDismiss(hud);
                    if (listener != null)
                        listener.onPaymentSetup(null);
                }
            }

        }

        /**
         * Checks the checkout form for the current fulfillment type and reports through the
         * listener. For delivery orders it also asks the server for time slots before reporting.
         * When the email is present but invalid, Validation shows its own message and this method
         * returns without calling the listener.
         */
        private void validateFulfillment(ValidateListener listener) {
            Context _context = context.get();
            if (_context == null) return;
            String edit = "";
            String customerEdit = getEditOrderType();
            // Mobile shopper and scan-and-go orders skip the form checks
            if (customerEdit.equals("mobile_shopper") || customerEdit.equals("MOBILE_SCAN_N_GO")) {
                if (listener != null) {
                    listener.onValidated(edit);
                }
                return;
            }
            ArrayList<String> errors = new ArrayList<String>();

            String fulfillment = order.getFulfillmentTypeIdentifier();
            // The time check runs only when both the slot text and its container are visible. A
            // hidden slot row never blocks checkout.
            if (slots != null && l_slots != null && slots.getVisibility() == View.VISIBLE && l_slots.getVisibility() == View.VISIBLE) {
                // The field still showing the placeholder text means no slot was picked.
                if (slots.getText().toString().equalsIgnoreCase(getResources().getString(R.string.select_a_time)))  {
                    errors.add(getResources().getString(R.string.time) + " " + getResources().getString(R.string.is_required));
                }
            }
            // The trim check also rejects names made only of spaces.
            if (full_name != null && (full_name.getText().toString().isEmpty() || full_name.getText().toString().trim().length() == 0)) {
                errors.add(getResources().getString(R.string.lbl_name) + " " + getResources().getString(R.string.is_required));
            }
            if (l_phone != null && phone != null && l_phone.getVisibility() == View.VISIBLE) {
                if (phone.getText().toString().isEmpty() || phone.getText().toString().trim().length() == 0) {
                    errors.add(getResources().getString(R.string.lbl_phone) + " " + getResources().getString(R.string.is_required));
                }
            }
            if (l_email != null && email != null && l_email.getVisibility() == View.VISIBLE) {
                if (email.getText().toString().isEmpty() || email.getText().toString().trim().length() == 0) {
                    errors.add(getResources().getString(R.string.lbl_email) + " " + getResources().getString(R.string.is_required));
                } else if (Validation.isNotValidEmail(CheckoutActivity.this, email.getText().toString(), (getString(R.string.validation_new_email_address)))) {
                    // The listener is not called on this path, so the caller gets no callback for
                    // an invalid email.
                    return;
                }
            }

            // Street, state and city are required only for delivery and drop-ship orders. The
            // messages reuse the on-screen labels, so they follow whatever text the labels show.
            if (fulfillment.equals(getResources().getString(R.string.actual_delivery_identifier)) ||
                    fulfillment.equals(getResources().getString(R.string.actual_drop_ship_identifier))) {
                if (l_address1 != null && address1 != null && address1_label != null && l_address1.getVisibility() == View.VISIBLE) {
                    if (address1.getText().toString().isEmpty() || (address1.getText().toString().trim().length() == 0)) {
                        errors.add(address1_label.getText().toString() + " " + getResources().getString(R.string.is_required));
                    }
                }
                if (l_state != null && state != null && state_label != null && l_state.getVisibility() == View.VISIBLE) {
                    if (state.getText().toString().isEmpty() || (state.getText().toString().trim().length() == 0)) {
                        errors.add(state_label.getText().toString() + " " + getResources().getString(R.string.is_required));
                    }
                }
                if (l_city != null && city != null && city_label != null && l_city.getVisibility() == View.VISIBLE) {
                    if (city.getText().toString().isEmpty() || (city.getText().toString().trim().length() == 0)) {
                        errors.add(city_label.getText().toString() + " " + getResources().getString(R.string.is_required));
                    }
                }
            }
            // The postal code is required only for drop-ship orders.
            if (fulfillment.equals(getResources().getString(R.string.actual_drop_ship_identifier))) {
                if (l_zipcode != null && zipcode != null && l_zipcode.getVisibility() == View.VISIBLE) {
                    if (zipcode.getText().toString().isEmpty() || (zipcode.getText().toString().trim().length() == 0)) {
                        errors.add(zipcode_label.getText().toString() + " " + getResources().getString(R.string.is_required));
                    }
                }
            }
            if (fulfillment.equals(getResources().getString(R.string.actual_drop_off_identifier))) {
                if (drop_off_location != null) {
                    // The drop-off field keeps its placeholder label until a location is chosen.
                    if (drop_off_location.getText().toString().equalsIgnoreCase(getResources().getString(R.string.lbl_drop_off_location))) {
                        errors.add(getResources().getString(R.string.lbl_locations_txt) + " " + getResources().getString(R.string.is_required));
                    }
                }
            }

            // The fragment's own messages are added only when the store has extra order attributes
            // configured and the fragment exists.
            if (spcOrderOtherAttributes != null && spcOrderOtherAttributes.getItems() != null && spcOrderOtherAttributes.getItems().size() > 0 && otherAttributesFragment != null) {
                errors.addAll(otherAttributesFragment.validateInputs());
            }

            // Any message stops here, before the network call. If the listener is null, execution
            // continues into the slot request anyway.
            if (listener != null && errors.size() > 0) {
                listener.onValidated(TextUtils.join("\n", errors));
                return;
            }
            // For delivery orders, passing the form checks is not enough. The chosen slot is
            // confirmed with the server before success is reported.
            if (fulfillment.equals(getResources().getString(R.string.actual_delivery_identifier))) {
                hud.setLabel(getResources().getString(R.string.hud_getting_av_time));
                hud.show();
                Params<String, String> params = new Params<>(_context);
                params.put("store_id", storeId);
                if (!DataHelper.isNullOrEmpty(checkoutService.getOrder().getFulfillmentTypeId())) {
                    params.put("fulfillment_type_id", checkoutService.getOrder().getFulfillmentTypeId());
                }
                JsonObject selectedTimeSlots = null;
                // The selected slot's data is kept as the radio button's tag. With no selection,
                // the lookups give index -1 and the slot stays null.
                if (CheckoutActivity.this.radio_slot_selection != null && CheckoutActivity.this.radio_slot_selection.getVisibility() == View.VISIBLE) {
                    RadioButton radioButton = null;
                    if (CheckoutActivity.this.radio_slot_selection.getChildCount() > 0) {
                        int selectedPos = CheckoutActivity.this.radio_slot_selection.getCheckedRadioButtonId();
                        View selectedRadioButton = CheckoutActivity.this.radio_slot_selection.findViewById(selectedPos);
                        int idx = CheckoutActivity.this.radio_slot_selection.indexOfChild(selectedRadioButton);
                        if (idx >= 0) {
                            radioButton = (RadioButton) CheckoutActivity.this.radio_slot_selection.getChildAt(idx);
                        }
                    }
                    selectedTimeSlots = (radioButton != null) ? (JsonObject) radioButton.getTag() : null;
                }
                if (DataHelper.timeSlotIsAvailable(selectedTimeSlots)) {
                    params.put("is_available", "true");
                }
                if (fulfillment.equals(getResources().getString(R.string.actual_drop_off_identifier))) {
                    params.put("location_id", location != null ? location.getId() : edit);
                }
                if (!DataHelper.isNullOrEmpty(order.getId())) {
                    params.put("for_order_id", order.getId());
                }
                if (CheckoutActivity.this.currentList != null) {
                    params.put("for_shopping_list_id", CheckoutActivity.this.currentList.getId());
                }
                // A saved address takes priority over the typed fields. Only fields that are
                // visible and non-empty are sent otherwise.
                if (CheckoutActivity.this.isSelectableAddress) {
                    params.put("delivery_address_1", CheckoutActivity.this.userAddress.getAddress1());
                    params.put("delivery_address_2", CheckoutActivity.this.userAddress.getAddress2());
                    params.put("delivery_state", CheckoutActivity.this.userAddress.getState());
                    params.put("delivery_city", CheckoutActivity.this.userAddress.getCity());
                    params.put("delivery_postal_code", CheckoutActivity.this.userAddress.getPostalCode());
                } else {
                    if (l_address1 != null && address1 != null && l_address1.getVisibility() == View.VISIBLE) {
                        if (!DataHelper.isNullOrEmpty(address1.getText().toString())) {
                            params.put("delivery_address_1", address1.getText().toString());
                        }
                    }
                    if (l_address2 != null && address2 != null && l_address2.getVisibility() == View.VISIBLE) {
                        if (!DataHelper.isNullOrEmpty(address2.getText().toString())) {
                            params.put("delivery_address_2", address2.getText().toString());
                        }
                    }
                    if (l_state != null && state != null && l_state.getVisibility() == View.VISIBLE) {
                        if (!DataHelper.isNullOrEmpty(state.getText().toString())) {
                            params.put("delivery_state", state.getText().toString());
                        }
                    }
                    if (l_city != null && city != null && l_city.getVisibility() == View.VISIBLE) {
                        if (!DataHelper.isNullOrEmpty(city.getText().toString())) {
                            params.put("delivery_city", city.getText().toString());
                        }
                    }
                    if (l_zipcode != null && zipcode != null && l_zipcode.getVisibility() == View.VISIBLE) {
                        if (!DataHelper.isNullOrEmpty(zipcode.getText().toString())) {
                            params.put("delivery_postal_code", zipcode.getText().toString());
                        }
                    }
                    if (l_country != null && country != null && l_country.getVisibility() == View.VISIBLE) {
                        if (!DataHelper.isNullOrEmpty(country.getText().toString())) {
                            params.put("delivery_country", country.getText().toString());
                        }
                    }
                }
                // The server is queried only when the chosen slot is marked available. Otherwise
                // errors is empty here, so the listener gets "" and treats it as success.
                if (DataHelper.timeSlotIsAvailable(selectedTimeSlots)) {
                    subscriptionCall = VelrivelService.service(VelrivelServiceStores.getStoreSlots(_context, params), timeSlots -> {
                        Theme.hudDismiss(hud);
                        String message = "";
                        // An empty slot list becomes an error message, preferring the server's
                        // reasons when it gives any. A null response leaves the message empty,
                        // which counts as success.
                        if (timeSlots != null && (timeSlots.getItems() == null || timeSlots.getItems().size() == 0)) {
                            message = getResources().getString(R.string.lbl_no_time_slots);
                            String error = DataHelper.getErrorReasonsMessages(timeSlots.getJson());
                            if (!DataHelper.isNullOrEmpty(error)) {
                                message = error;
                            }
                        }
                        if (listener != null) {
                            listener.onValidated(message);
                        }
                    }, e -> {
                        Theme.hudDismiss(hud);
                        handleAlertDialog(e);
                    });
                } else {
                    if (listener != null) {
                        listener.onValidated(TextUtils.join("\n", errors));
                    }
                }
            } else {
                if (listener != null) {
                    listener.onValidated(TextUtils.join("\n", errors));
                }
            }
        }

        /**
         * Loads the payment provider configuration for this store and hands its sdk_config values
         * to FISHelper. Only the first returned item is read. The listener fires only when config
         * and sdk_config are both present; every other case shows an error dialog instead.
         */
        private void vantivSetupCredentials(String type, VantivSetupListener listener) {
            subscriptionCall = VelrivelService.service(VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(context.get(), "payment_type", type,"", order.getStoreId()),
                    serviceProviderConfigurations -> {
                Theme.hudDismiss(hud);
                if (serviceProviderConfigurations != null && serviceProviderConfigurations.getItems() != null && serviceProviderConfigurations.getItems().size() != 0)  {
                    JsonObject obj = serviceProviderConfigurations.getItems().get(0).getJson();
                    if (obj != null && obj.has("config")) {
                        JsonObject config = obj.getAsJsonObject("config");
                        if (config != null && config.has("sdk_config")) {
                            JsonObject jsonObject =  config.getAsJsonObject("sdk_config");
                            String merchantIdentifier = jsonObject.get("merchantIdentifier").getAsString();
                            String sharedKey = jsonObject.get("sharedKey").getAsString();
                            String outputTokenProviderProfileId = jsonObject.get("outputTokenProviderProfileId").getAsString();
                            String tmsBaseUrl = jsonObject.get("tmsBaseUrl").getAsString();
                            FISHelper.INSTANCE.ClientConfig(merchantIdentifier, sharedKey, outputTokenProviderProfileId, tmsBaseUrl);

                            listener.onVantivSetup();
                        } else {
                            AlertDialogs.simpleErrorDialog(context.get(), CheckoutActivity.this.getResources().getString(R.string.invalid_service_provider_configuration)).show();
                        }
                    } else {
                        AlertDialogs.simpleErrorDialog(context.get(), CheckoutActivity.this.getResources().getString(R.string.invalid_service_provider_configuration)).show();
                    }

                } else {
                    AlertDialogs.simpleErrorDialog(context.get(), CheckoutActivity.this.getResources().getString(R.string.service_provider_not_found)).show();
                }
            }, e -> {
                Theme.hudDismiss(hud);
                handleAlertDialog(AlertDialogs.throwableToResponseError(e));
            });
        }

        // The decoded key is a 256-byte modulus followed by a 256-byte exponent
        private PublicKey getPublicKey(String publicKey) throws Exception {
            byte[] decoded = Base64.decode(publicKey, Base64.DEFAULT);

            int startMarker = 0;

            int currentPosition = 256;
            byte[] templenBytes = {0x00};

            // Takes the first 256 bytes as the modulus.
            byte[] modulusBytes = Arrays.copyOfRange(decoded, startMarker, currentPosition);
            //insert a 0 byte for sign
            byte[] modulusSBytes = Arrays.copyOf(templenBytes, modulusBytes.length + 1);
            System.arraycopy(modulusBytes, 0, modulusSBytes, 1, modulusBytes.length);
            // With the leading zero byte the modulus is always read as positive. For example, a
            // first byte of 0x80 would otherwise make the number negative.
            BigInteger modulus = new BigInteger(modulusSBytes);

            // Takes the next 256 bytes, from offset 256 to 512, as the exponent. A decoded key
            // shorter than 512 bytes is padded with zeros by copyOfRange, or makes it throw if
            // shorter than 256.
            byte[] exponentBytes = Arrays.copyOfRange(decoded, currentPosition, currentPosition + 256);
            // No sign byte is added here, so the exponent is read as a signed two's-complement
            // value.
            BigInteger exponent = new BigInteger(exponentBytes);

            RSAPublicKeySpec rsaPublicKeySpec = new RSAPublicKeySpec(modulus, exponent);
            return KeyFactory.getInstance("RSA").generatePublic(rsaPublicKeySpec);
        }

        /**
         * Encrypts the card number, prefixed with eight '0' characters, using RSA-OAEP with SHA-1.
         * The result is returned as single-line Base64.
         */
        private String encryptPAN(String data, PublicKey pk) throws Exception {
            // getBytes() here uses the platform default charset, unlike the UTF-8 encoding used
            // elsewhere in this class.
            byte[] dataToEncrypt = String.format("%s%s", "00000000", data).getBytes();
            Cipher cipher = Cipher.getInstance("RSA/None/OAEPWithSHA1AndMGF1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pk, new SecureRandom());
            byte[] encryptedPAN = cipher.doFinal(dataToEncrypt);

            // Base64.DEFAULT wraps lines, so the newlines are removed to give a single-line value.
            return Base64.encodeToString(encryptedPAN, Base64.DEFAULT).replace("\n", "");
        }

        /**
         * Concatenates the values with no separator, in the map's iteration order. The order must
         * match the one used by getEncryptionBlockFields on the same map, or the lengths will not
         * line up with the data.
         */
        private String getEncryptionBlock(Map<String, String> map) {
            StringJoiner stringJoiner = new StringJoiner("");
            for (String value : map.values()) {
                stringJoiner.add(value);
            }
            return stringJoiner.toString();
        }

        /**
         * Describes each value as "card.<key>:<byte length>", joined by commas. For example,
         * {number=1234, cvv=123} gives "card.number:4,card.cvv:3". Lengths are UTF-8 bytes, not
         * characters, so "café" counts as 5.
         */
        private String getEncryptionBlockFields(Map<String, String> map) {
            return map.entrySet().stream()
                    .map(
                            e -> {
                                int length = encode(e.getValue()).length;
                                return String.format("card.%s:%s", e.getKey(), length);
                            }
                    )
                    .collect(Collectors.joining(","));
        }

        private byte[] encode(String value) {
            return value.getBytes(StandardCharsets.UTF_8);
        }

        /**
         * Expects an X.509 (SubjectPublicKeyInfo) key in Base64 and uses RSA-OAEP with SHA-256.
         * The input size is limited by the key size, so long strings make doFinal throw.
         */
        private String encrypt(String publicKey, String stringToEncrypt) throws Exception {
            byte[] decoded = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey pk = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(decoded));
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pk);
            byte[] encryptedBytes = cipher.doFinal(stringToEncrypt.getBytes(StandardCharsets.UTF_8));

            return Base64.encodeToString(encryptedBytes, Base64.DEFAULT).replace("\n", "");
        }

        private String generateGuid() {
            return UUID.randomUUID().toString();
        }

        /**
         * The HMAC key is the data argument, and the signed message is secret + guid + nonce +
         * timestamp in that order. Changing the order changes the signature.
         */
        private String generateHMAC(String secret, String data, String timestamp, String nonce,
                                    String guid) {
            String dataToSign = secret + guid + nonce + timestamp;
            HmacUtils hmacUtils = new HmacUtils(HmacAlgorithms.HMAC_SHA_256, data);
            // The raw SHA-256 MAC is hex-encoded before Base64. The 32 bytes become 64 hex
            // characters, then 88 Base64 characters.
            byte[] encoded = new Hex().encode(hmacUtils.hmac(dataToSign));

            return new String(org.apache.commons.codec.binary.Base64.encodeBase64(encoded));
        }

        /**
         * Runs the captcha before setupPayment continues. On failure a dialog is shown only when a
         * responseError is supplied; otherwise the failure is silent.
         */
        private void captchaSetUpPayment(PaymentSetupListener listener, ResponseError responseError) {
            GoogleCaptcha.shared.execute(new GoogleCaptcha.OnTaskCompleted() {
                @Override
                public void onSuccess() {
                    CheckoutService.this.setupPayment(listener);
                }

                @Override
                public void onFail(String errorMessage) {
                    if (responseError != null) {
                        responseError.setErrorMessage(errorMessage);
                        handleAlertDialog(AlertDialogs.throwableToResponseError(responseError), ErrorDisplayType.DIALOG);
                    }

                }
            }, storeId);
        }

        // Validates the checkout forms and loads the payment options for the current order.

        private void validateAddress(final ValidateListener validateListener) {

            // When the context is gone this returns without calling the listener, so callers must
            // not wait on a callback.
            if (context.get() == null) {
                return;
            }

            order.getFulfillmentTypeIdentifier();

            List<String> messages = new ArrayList<>();
            // A field is required only while its row is visible, and whitespace-only input counts
            // as empty.
            if (l_address1.getVisibility() == View.VISIBLE && (address1.getText().toString().isEmpty() || address1.getText().toString().trim().length() == 0)) {
                messages.add(address1_label.getText().toString() + " " + getResources().getString(R.string.is_required));
            }

            if (l_state.getVisibility() == View.VISIBLE && (state.getText().toString().isEmpty() || state.getText().toString().trim().length() == 0)) {
                messages.add(state_label.getText().toString() + " " + getResources().getString(R.string.is_required));
            }
            if (l_city.getVisibility() == View.VISIBLE && (city.getText().toString().isEmpty() || city.getText().toString().trim().length() == 0)) {
                messages.add(city_label.getText().toString() + " " + getResources().getString(R.string.is_required));
            }

            if (l_zipcode.getVisibility() == View.VISIBLE && (zipcode.getText().toString().isEmpty() || zipcode.getText().toString().trim().length() == 0)) {
                messages.add(zipcode_label.getText().toString() + " " + getResources().getString(R.string.is_required));
            }

            if (validateListener != null) {
                // TextUtils.join on an empty list gives "", which callers read as no errors.
                validateListener.onValidated(TextUtils.join("\n", messages));
            }

        }

        /**
         * Reads optional length bounds from a config field; a missing key leaves the earlier
         * value, or null.
         */
        private void phoneField(JsonObject field) {

            if (field.has("max_length")) {
                phoneNumberMaxLength = field.get("max_length").getAsInt();
            }
            if (field.has("min_length")) {
                phoneNumberMinLength = field.get("min_length").getAsInt();
            }
            // Every call adds another watcher to the same EditText, so repeated calls make the
            // phone check run several times per edit.
            phone.addTextChangedListener(new GenericTextWatcher(phone));
        }

        /**
         * Shows an inline error on the phone field and does not block submission by itself.
         */
        private void isValidAddressPhone(String phoneNumber) {
            String validNumber = "";

            if (!phoneNumber.equals("")) {
                // Only the characters left after removing AppConstants.regexSpecialChar are
                // counted; for example "(555) 123-4567" counts as 10 digits if that pattern
                // matches brackets, spaces and dashes.
                validNumber = phoneNumber.replaceAll(AppConstants.regexSpecialChar.pattern(), "");
            }

            // An empty number passes both checks, so a blank phone clears the error. The minimum
            // is tested before the maximum, so only one message shows at a time.
            if (phoneNumberMinLength != null && !validNumber.equals("") && validNumber.length() < phoneNumberMinLength) {
                phone.setError(String.format(Locale.getDefault(), getResources().getString(R.string.lbl_minimum_characters_warning), getResources().getString(R.string.hint_phone), phoneNumberMinLength));
                phone.requestFocus();
            } else if (phoneNumberMaxLength != null && !validNumber.equals("") && validNumber.length() > phoneNumberMaxLength) {
                phone.setError(String.format(Locale.getDefault(), getResources().getString(R.string.lbl_maximum_characters_warning), getResources().getString(R.string.hint_phone), phoneNumberMaxLength));
                phone.requestFocus();
            } else
                phone.setError(null);
        }

        /**
         * A missing or empty amount due is treated as payment due, so payment fields are still
         * checked when the total is unknown.
         */
        private boolean hasAmountDue() {
            if (DataHelper.isNullOrEmpty(order.getAmountDue())) return true;
            else {
                // Only a strictly positive total needs payment; a total of 0.00 skips payment
                // validation.
                return order.getAmountDueNumeric().doubleValue() > 0.0;
            }
        }

        private String getAmountDue() {
            // The list's amount due takes priority over the order's, and "" is returned when
            // neither has one.
            if (currentList != null && !DataHelper.isNullOrEmpty(currentList.getAmountDue())) {
                return currentList.getAmountDue();
            } else if (order != null && !DataHelper.isNullOrEmpty(order.getAmountDue())) {
                return order.getAmountDue();
            } else {
                return "";
            }
        }

        private void validatePayment(final ValidateListener validateListener) {

            //NOTE: Only validate payment when the order total is > 0.
            List<String> messages = new ArrayList<>();

            // With nothing due the listener gets null instead of "", which callers should also
            // treat as success.
            if (!hasAmountDue()) {
                if (validateListener != null) {
                    validateListener.onValidated(null);
                }
                return;
            }

            // -1 is what RadioGroup returns when no button is checked.
            if (radio_payment_types.getCheckedRadioButtonId() == -1) {
                messages.add(getResources().getString(R.string.lbl_please_select_payment));
            }

            if (l_card.getVisibility() == View.VISIBLE) {

                if (cardNumber.getText().toString().trim().length() == 0) {
                    messages.add(getResources().getString(R.string.lbl_card_number) + " " + getResources().getString(R.string.is_required));
                }

                if (cvv.getText().toString().trim().length() == 0) {
                    messages.add(getResources().getString(R.string.cvv) + " " + getResources().getString(R.string.is_required));
                }

                if (month.getText().toString().trim().length() == 0) {
                    messages.add(getResources().getString(R.string.card_month) + " " + getResources().getString(R.string.is_required));
                }

                if (year.getText().toString().trim().length() == 0) {
                    messages.add(getResources().getString(R.string.card_year) + " " + getResources().getString(R.string.is_required));
                }

                if (l_cardholder_name.getVisibility() == View.VISIBLE && cardHolderName.getText().toString().trim().length() == 0) {
                    messages.add(getResources().getString(R.string.lbl_card_holder_name) + " " + getResources().getString(R.string.is_required));
                }

                if (l_cc_zipcode.getVisibility() == View.VISIBLE && cc_zipcode.getText().toString().trim().length() == 0) {
                    messages.add(getResources().getString(R.string.lbl_zip_code) + " " + getResources().getString(R.string.is_required));
                }
            }

            // The payment method label still shows its placeholder text (compared ignoring case)
            // until the user picks a method.
            if (l_payment_method.getVisibility() == View.VISIBLE && paymentMethod.getText().toString().equalsIgnoreCase(getResources().getString(R.string.lbl_payment_method))) {
                messages.add(getResources().getString(R.string.lbl_payment_method) + " " + getResources().getString(R.string.is_required));
            }

            if (requiredPaymentFields.size() > 0) {

                for (View v : requiredPaymentFields) {

                    // EditText is tested first because it is a subclass of TextView, and every
                    // other TextView falls to the second branch.
                    if (v instanceof EditText) {

                        if (DataHelper.isNullOrEmpty(((EditText) v).getText().toString().trim())) {
                            // Each empty extra field adds the same generic message, so three empty
                            // fields give three identical lines.
                            messages.add(getResources().getString(R.string.additional_field) + " " + getResources().getString(R.string.is_required));
                        }
                    } else if (v instanceof TextView) {

                        if (DataHelper.isNullOrEmpty(((TextView) v).getText().toString().trim())) {
                            messages.add(getResources().getString(R.string.additional_field) + " " + getResources().getString(R.string.is_required));
                        }

                    }
                }
            }

            // When AVS fields exist they replace the fixed billing-address checks below; the two
            // sets are never validated together.
            if (avsFields.size() > 0) {

                for (TextView v : avsFields) {

                    // Each AVS view must carry its JsonObject config under tag_avs_field. A
                    // missing is_required means optional, and a missing label gives a message that
                    // starts with a space.
                    JsonObject field = (JsonObject) v.getTag(R.id.tag_avs_field);
                    Boolean is_required = field.has("is_required") && field.get("is_required").getAsBoolean();

                    if (is_required && v.getText().toString().trim().length() == 0) {
                        String label = field.has("label") ? field.get("label").getAsString() : "";
                        messages.add(String.format("%s %s", label, getResources().getString(R.string.is_required)));
                    }
                }
            } else if (l_billing_address.getVisibility() == View.VISIBLE) {

                if (DataHelper.isNullOrEmpty(billing_first_name.getText().toString().trim())) {
                    messages.add("Billing First Name is required");
                }

                if (DataHelper.isNullOrEmpty(billing_last_name.getText().toString().trim())) {
                    messages.add("Billing Last Name is required");
                }

                if (l_billing_address_1.getVisibility() == View.VISIBLE && DataHelper.isNullOrEmpty(billing_address_1.getText().toString().trim())) {
                    messages.add("Billing Address is required");
                }

                if (l_billing_city.getVisibility() == View.VISIBLE && DataHelper.isNullOrEmpty(billing_city.getText().toString().trim())) {
                    messages.add("Billing City is required");
                }

                if (l_billing_state.getVisibility() == View.VISIBLE && DataHelper.isNullOrEmpty(billing_state.getText().toString().trim())) {
                    messages.add("Billing State is required");
                }

                if (l_billing_postal_code.getVisibility() == View.VISIBLE && DataHelper.isNullOrEmpty(billing_postal_code.getText().toString().trim())) {
                    messages.add("Billing Postal Code is required");
                }

                // The country is checked from the stored code instead of a text field, so an
                // unselected country shows as null or empty.
                if (l_billing_country.getVisibility() == View.VISIBLE && DataHelper.isNullOrEmpty(billing_country_code)) {
                    messages.add("Billing Country is required");
                }

            }

            if (l_amount.getVisibility() == View.VISIBLE && DataHelper.isNullOrEmpty(amount.getText().toString().trim())) {

                messages.add("Amount is required");
            }

            if (l_gift_card.getVisibility() == View.VISIBLE) {

                // Within the gift card block, each field is required only while that field itself
                // is visible.
                if (DataHelper.isNullOrEmpty(gift_card_card_number.getText().toString().trim()) && gift_card_card_number.getVisibility() == View.VISIBLE) {
                    messages.add("Gift Card Card Number is required");
                }

                if (DataHelper.isNullOrEmpty(gift_card_card_holder_name.getText().toString().trim()) && gift_card_card_holder_name.getVisibility() == View.VISIBLE) {
                    messages.add("Gift Card Card Holder Name is required");
                }
            }

            if (l_acculynk.getVisibility() == View.VISIBLE && DataHelper.isNullOrEmpty(acculynk_card_number.getText().toString().trim())) {
                messages.add("Card Number is required");
            }


            if (validateListener != null) {
                validateListener.onValidated(TextUtils.join("\n", messages));
            }


        }

        public void updatePaymentTypes(final PaymentTypesUpdatedListener paymentTypesUpdatedListener) {

            Context ctx = context.get();
            if (ctx == null) {
                return;
            }

            // Without an order id no request is sent, the HUD is not shown, and the listener is
            // never called.
            Order order = checkoutService.getOrder();
            if (DataHelper.isNullOrEmpty(order.getId())) {
                return;
            }

            HashMap<String, String> queryMap = new HashMap<>();
            queryMap.put("order_id", order.getId());

            HashMap<String, String> other = new HashMap<>();
            other.put("service_provider_type", "order_other_attribute");
            other.put("service_provider", "gratuity");

            if (!DataHelper.isNullOrEmpty(order.getStoreId())) {
                other.put("store_id", (order.getStoreId()));
            }

            // With nothing checked, findViewById(-1) and indexOfChild yield no button, and
            // fulfillment_type_id is left out of the query.
            int radioButtonID = radio_fulfillment_types.getCheckedRadioButtonId();

            View radioButton = radio_fulfillment_types.findViewById(radioButtonID);
            int rIndex = radio_fulfillment_types.indexOfChild(radioButton);
            RadioButton selectedRadioButton = null;
            if (rIndex >= 0) {
                selectedRadioButton = (RadioButton) radio_fulfillment_types.getChildAt(rIndex);
            }

            if (selectedRadioButton != null) {
                // Fulfillment radio buttons must carry a Tag under tag_fulfillment_type, or this
                // cast fails.
                Tag selectedTag = (Tag) selectedRadioButton.getTag(R.id.tag_fulfillment_type);
                other.put("fulfillment_type_id", selectedTag.getId());
            }

            hud.setLabel(getResources().getString(R.string.hud_getting_payment_types));
            hud.show();

            // The five requests are zipped, so the success callback runs once after all succeed,
            // with object1 to object5 in argument order. Any single failure goes to the error
            // callback instead.
            subscriptionCall = NetworkRequest.asyncZipTaskForFive(
                    VelrivelServiceStores.getTags(
                            ctx,
                            storeId,
                            "payment_type",
                            queryMap
                    ),
                    VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(
                            ctx,
                            other
                    ),
                    VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(
                            ctx,
                            "tax",
                            "tax_exempt_setting",
                            null, order.getStoreId()

                    ),

                    VelrivelServiceUsers.getReferral(
                            ctx
                    ),
                    VelrivelServiceUsers.getPaymentMethods(ctx, order.getStoreId()),

                    response -> {

                        // The HUD is dismissed on both the success and the error path before
                        // anything else runs.
                        Theme.hudDismiss(hud);

                        allowedPaymentTypes = response.object1;

                        // The in-person removal happens before the emptiness check, so a
                        // scan-and-go order whose only payment type is in-person ends the
                        // activity.
                        removePayInPersonPaymentTypeIfScanNGoMode();

                        if (getEditOrderType().equals("MOBILE_SCAN_N_GO")) {
                            if (allowedPaymentTypes == null || allowedPaymentTypes.getItems() == null || allowedPaymentTypes.getItems().size() <= 0) {
                                // Returning here skips storing the other four results and never
                                // calls the listener.
                                finishActivityWithMessage("Unable to proceed with Payments", "Payment methods are not available!!");
                                return;
                            }

                        }


                        spcOrderOtherAttributes = response.object2;
                        spcTaxExemptSettings = response.object3;
                        referral = response.object4;
                        paymentMethods = response.object5;
                        // This runs after paymentMethods is assigned, since it depends on the
                        // saved methods just loaded.
                        addSavedPaymentIfNeeded();

                        if (paymentTypesUpdatedListener != null) {
                            paymentTypesUpdatedListener.onPaymenTypesUpdated();
                        }

                    },

                    e -> {
                        Theme.hudDismiss(hud);
                        handleAlertDialog(AlertDialogs.throwableToResponseError(e));
                    });

        }

        private void removePayInPersonPaymentTypeIfScanNGoMode() {
            if (!getEditOrderType().equals("MOBILE_SCAN_N_GO")) {
                return;
            }
            // tags and allowedPaymentTypes refer to the same object, so the removal changes the
            // response list in place.
            Tags tags = allowedPaymentTypes;

            // A null type list or null items leave nothing to filter.
            if (allowedPaymentTypes == null || allowedPaymentTypes.getItems() == null) {
                return;
            }

            // Only the first in-person entry is removed. Breaking right after remove(i) avoids
            // reading the shifted indexes.
            for (int i = 0; i < allowedPaymentTypes.getItems().size(); i++) {
                if (allowedPaymentTypes.getItems().get(i).getIdentifier().equals(PAY_IN_PERSON)) {
                    tags.getItems().remove(i);
                    break;
                }
            }


            allowedPaymentTypes = tags;
        }

        private void finishActivityWithMessage(String title, String message) {
            AlertDialog.Builder builder = new AlertDialog.Builder(CheckoutActivity.this);
            // The dialog cannot be dismissed by back or an outside tap, so the activity closes
            // only through OK.
            builder.setTitle(title)
                    .setMessage(message)
                    .setCancelable(false);


            builder.setNegativeButton(getResources().getString(R.string.ok), (dialog, which) -> {
                dialog.cancel();
                finish();
            });
            builder.show();
        }

        private void addSavedPaymentIfNeeded(){
            if(allowedPaymentTypes == null || allowedPaymentTypes.getItems() == null){return;}

            // Scan & go checkouts get the saved-payment option even with no stored payment
            // methods; other orders need at least one saved method.
            if(getEditOrderType().equals("MOBILE_SCAN_N_GO") || (paymentMethods != null && paymentMethods.getItems() != null && paymentMethods.getItems().size() != 0)){
                for (Tag paymentType: allowedPaymentTypes.getItems()){

                    JsonObject typeJson = paymentType.getJson();
                    if(typeJson.has("config")){
                        JsonObject config = typeJson.getAsJsonObject("config");
                        // Only the first payment type whose config allows saved payment adds the
                        // entry, so the list holds at most one such entry per call. Calling this
                        // again on the same list adds another copy.
                        if(config.has("allow_saved_payment") && config.get("allow_saved_payment").getAsBoolean()){
                            Tag savedPayment = new Tag();
                            savedPayment.setIdentifier(getResources().getString(R.string.saved_payment_identifier));
                            savedPayment.setName(getResources().getString(R.string.lbl_pay_online_saved_payment));
                            // A sequence of -1 places this entry before types with non-negative
                            // sequences wherever the list is ordered by sequence.
                            savedPayment.setSequence(-1);
                            allowedPaymentTypes.getItems().add(savedPayment);
                            break;
                        }
                    }
                }
            }
        }

        /**
         * Resets every payment-related choice before applying the new type, so fields and the
         * chosen method from a previous type never carry over. A null type is treated as an empty
         * identifier and falls through to the default button label.
         */
        public void updatePaymentType(Tag newValue, PaymentTypeUpdatedListener don){

            selectedPaymentType = newValue;
            selectedPaymentMethod = null;
            paymentMethod.setText(getResources().getString(R.string.lbl_payment_method));
            paymentMethod.setTextColor(Theme.grayDarkColor);
            paymentFields = new ArrayList<>();
            requiredPaymentFields = new ArrayList<>();
            btn_place_order.setVisibility(View.VISIBLE);
            btn_place_order.setEnabled(true);
            payButton.setVisibility(View.GONE);

            String type = "";
            if(newValue != null){
                type = newValue.getIdentifier();
            }

            // All these hosted or redirect providers share one generic secure-pay label; the
            // branches below give provider-specific wording.
            if (type.equals(getResources().getString(R.string.hosted_payeezy_identifier)) || type.equals(getResources().getString(R.string.ipay88_identifier)) || type.equals(getResources().getString(R.string.hosted_plug_n_pay_identifier)) || type.equals(getResources().getString(R.string.hosted_windcave_identifier))|| type.equals(getResources().getString(R.string.ncr_connected_identifier))|| type.equals(getResources().getString(R.string.pay_gov_identifier))) {
                btn_place_order.setText(getResources().getString(R.string.btn_securely_pay_online));
            }  else if (type.equals(getResources().getString(R.string.hosted_paypal_identifier))) {
                btn_place_order.setText(getResources().getString(R.string.btn_checkout_with_paypal));
            }  else if (type.equals(getResources().getString(R.string.hosted_vantiv_identifier)) || type.equals(getResources().getString(R.string.sbm_identifier))) {
                btn_place_order.setText(getResources().getString(R.string.btn_pay_with_credit_debit));
            } else {
                // When editing an existing order the default action updates it instead of placing
                // a new one.
                if(intent != null && intent.hasExtra("editordertype")){
                    btn_place_order.setText(getResources().getString(R.string.btn_update_order));
                } else {
                    btn_place_order.setText(getResources().getString(R.string.btn_place_order));
                }
            }

            // Edited orders are refreshed from the order itself, new checkouts from the shopping
            // list; both paths redraw the summary before notifying the listener.
            if(intent != null && intent.hasExtra("editordertype")){
                checkoutService.refreshOrder(order -> {
                    checkoutService.updateSummaryViews();
                    if(don != null){
                        don.onPaymentTypeUpdated();
                    }
                });
            } else {
                checkoutService.updateList(list -> {
                    checkoutService.updateSummaryViews();
                    if(don != null){
                        don.onPaymentTypeUpdated();
                    }
                });
            }
        }

        /**
         * The section is hidden first and only shown if some entry has both amounts. With several
         * valid entries each overwrites the last, so the final valid one is what stays shown.
         */
        private void showPromotion(ShoppingList list){
            PromotionProximity[] proxies = null;
            if(list != null){
                proxies = list.getPromotionProximity();
            }
            promotion.setVisibility(View.GONE);
            if(proxies != null && proxies.length > 0){
                for(PromotionProximity proxy : proxies){
                    if(proxy.getCurrentAmount() == null || proxy.getGoalAmount() == null){continue;}
                    promotion.setVisibility(View.VISIBLE);
                    promotionText.setText(proxy.getPromoProximityMessage());
                    promotionProgress.setMax(proxy.getGoalAmount());
                    // The progress bar takes an int, so a fractional current amount is truncated,
                    // e.g. 24.9 shows as 24 toward a goal of 50.
                    promotionProgress.setProgress(proxy.getCurrentAmount().intValue());
                }
            }
        }

        /**
         * Rebuilds the authorized-payment rows from scratch each call, so repeated calls never
         * duplicate rows.
         */
        public void updateAuthorizedPaymentViews() {
            JsonObject orderObj = order.getJson();
            // Nothing, including the balance section, is updated when the order has no JSON.
            if(orderObj == null){return;}

            l_authorized.setVisibility(View.GONE);
            l_authorized_payments.removeAllViews();
            if(orderObj.has("authorized_payments")){
                JsonArray authorizedPayments = order.getJson().getAsJsonArray("authorized_payments");
                // Scan & go orders drop the first pay-in-person authorization and cancel it
                if(getEditOrderType().equals("MOBILE_SCAN_N_GO") && authorizedPayments != null && authorizedPayments.size() > 0){
                    for(JsonElement element : authorizedPayments){
                        JsonObject item = element.getAsJsonObject();
                        String method = "";
                        if(item.has("method")){
                            method = item.get("method").getAsString();
                        }
                        if(!DataHelper.isNullOrEmpty(method) && method.equals(PAY_IN_PERSON)) {
                            // Removing from the array being walked by the for-each is only allowed
                            // because of the break right after; continuing the loop would hit the
                            // Gson array iterator after a structural change.
                            authorizedPayments.remove(element);
                            // The cancel runs asynchronously while the removed entry is already
                            // gone from the local array, so the list drawn below never shows it
                            // even before the server confirms.
                            cancelPayment(item.get("id").getAsString(), ()->{
                                getOrderStatusWithIdentifier("payment_authorized");
                                refreshPayment(null);
                            });
                            break;
                        }
                    }
                }

                if(authorizedPayments != null && authorizedPayments.size() > 0) {
                    l_authorized.setVisibility(View.VISIBLE);
                    for (JsonElement element : authorizedPayments) {
                        JsonObject item = element.getAsJsonObject();
                        RelativeLayout authView = (RelativeLayout) getLayoutInflater().inflate(R.layout.authorized_payment, null);
                        TextView title = authView.findViewById(R.id.title);
                        TextView amount = authView.findViewById(R.id.amount);
                        ImageButton button = authView.findViewById(R.id.btn_cancel);

                        String name = "";
                        if (item.has("name")) {
                            name = item.get("name").getAsString();
                        }
                        if(DataHelper.isNullOrEmpty(name)){
                            if (item.has("id")) {
                                name = item.get("id").getAsString();
                            }
                        }
                        String cardType = "";
                        if (item.has("card_type")) {
                            // toString keeps the JSON quoting, unlike getAsString used for the
                            // other fields.
                            cardType = item.get("card_type").toString();
                        }
                        if (item.has("last_four")) {
                            cardType = cardType +String.format(" ending in %s", item.get("last_four").getAsString());
                        }
                        String transactionInfo = "";
                        if (item.has("other_attributes")) {
                            JsonObject otherAttr = item.getAsJsonObject("other_attributes");
                            if(otherAttr != null){
                                List<String> values = new ArrayList<>();
                                for (Map.Entry<String, JsonElement> entry : otherAttr.entrySet()) {
                                    // Nested objects are skipped; only primitive values are joined
                                    // into the bracketed transaction info. If none qualify the
                                    // text is " ()".
                                    if(!entry.getValue().isJsonObject()){
                                        String otherAttrClaimKey = entry.getValue().getAsString();
                                        if(!DataHelper.isNullOrEmpty(otherAttrClaimKey)){
                                            values.add(otherAttrClaimKey);
                                        }
                                    }
                                }
                                String claimKey = TextUtils.join(",", values);
                                transactionInfo = String.format(" (%s)", claimKey);
                            }
                        }
                        // Example: name "Visa", info " (A1,B2)", card " ending in 1234" gives
                        // "Visa (A1,B2) ending in 1234".
                        String formatted = String.format("%s%s%s", name, transactionInfo, cardType);
                        title.setText(formatted);
                        amount.setText(item.has("amount") ? item.get("amount").getAsString() : "");
                        button.setOnClickListener(view->{
                            AlertDialog.Builder builder = new AlertDialog.Builder(CheckoutActivity.this);
                            builder.setTitle(getResources().getString(R.string.lbl_cancel_authorization_title)).setMessage(String.format(getResources().getString(R.string.lbl_cancel_authorization_message), formatted)).setCancelable(false);
                            builder.setPositiveButton(getResources().getString(R.string.yes), (dialog, which) -> {
                                // The two acculynk methods are undone by creating a fresh initial
                                // order instead of cancelling the single authorization.
                                if(item.has("method") && (item.get("method").getAsString().equals("vantiv_acculynk_snap") || item.get("method").getAsString().equals("vantiv_acculynk_cash"))){
                                    createInitialOrder(order -> {});
                                } else {
                                    cancelPayment(item.get("id").getAsString(), ()->{
                                        refreshPayment(null);
                                    });
                                }
                            });
                            builder.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> {dialog.cancel();});
                            builder.show();
                        });

                        l_authorized_payments.addView(authView);
                    }
                }
            }

            // The remaining-balance card shows only when something is still due and at least one
            // authorization row is visible.
            String amountDue = getAmountDue();
            Double dueVal = Double.valueOf(DataHelper.numberToString(amountDue));
            if(dueVal > 0 && l_authorized.getVisibility() == View.VISIBLE){
                remaining_balance.setVisibility(View.VISIBLE);
                remaining_balance_txt.setText(String.format("A remaining balance of %s is due. Please select a payment method above.", amountDue));
                amount_remaining_balance.setText(" / " + amountDue);
                // Strips currency symbols and separators so the field holds a plain number, e.g.
                // "$1,234.50" becomes "1234.50".
                amount.setText(amountDue.replaceAll("[^\\d.]", ""));
            } else {
                remaining_balance.setVisibility(View.GONE);
                if(currentList != null){
                    amount_remaining_balance.setText(" / " + currentList.getOrderTotal());
                    amount.setText(currentList.getOrderTotal().replaceAll("[^\\d.]", ""));
                } else if (getEditOrderType().equals("MOBILE_SCAN_N_GO")){
                    amount_remaining_balance.setText(" / " + amountDue);
                    amount.setText(amountDue.replaceAll("[^\\d.]", ""));
                }
                btn_place_order.setBackgroundColor(Theme.primaryColor);
                btn_place_order.setEnabled(true);
            }
        }

        /**
         * Only logs the result; the response is not used to change any view. The weak context
         * means the call is skipped once the activity is gone.
         */
        private void getOrderStatusWithIdentifier(String identifier){
            if (context.get() == null) {
                return;
            }

            subscriptionCall = VelrivelService.service(VelrivelServiceOrders.getOrderStatusesWithIdentifier(context.get(), identifier), checkoutStatus -> {
                if (checkoutStatus != null) {
                    Log.v("com.velrivel.android", "getOrderStatusWithIdentifier success!!");
                }
            }, (e) -> {
                Log.v("com.velrivel.android", "getOrderStatusWithIdentifier error " + e);
            });
        }

        // Refreshes the checkout payment-type views: the payment fields, billing and AVS fields,
        // gift card and Acculynk sections, and the place-order button state for the selected type.

        /**
         * Rebuilds every payment-type view from the current selectedPaymentType; call it again
         * after the selection, the user, addresses or payment methods change, since each call
         * first resets the sections it manages to GONE.
         */
        public void updatePaymentTypeViews() {
            updateAuthorizedPaymentViews();

            // These sections start hidden on every call so a section shown for the previous
            // payment type never leaks into the next one; the config flags below turn them back
            // on.
            payment_message.setVisibility(View.GONE);
            l_amount.setVisibility(View.GONE);
            l_acculynk.setVisibility(View.GONE);
            l_gift_card_scv.setVisibility(View.GONE);
            l_gift_card_ean.setVisibility(View.GONE);
            l_save_payment_method.setVisibility(View.GONE);

            // The dynamic field lists and their container are emptied before rebuilding, otherwise
            // switching payment types would append a second copy of every configured field.
            paymentFields.clear();
            requiredPaymentFields.clear();
            layoutPaymentFields.removeAllViews();
            layoutPaymentFields.setVisibility(View.GONE);

            // With no selection the whole payment area is hidden and nothing else is touched, so
            // the billing, card and gift card views keep whatever state they had.
            if (selectedPaymentType == null) {
                l_payment_type_fields.setVisibility(View.GONE);
                return;
            } else {
                l_payment_type_fields.setVisibility(View.VISIBLE);
                // The place-order button is enabled here by default; later branches (splittable
                // amount, Acculynk, Vantiv Acculynk) disable it again, so this line must stay
                // before them.
                btn_place_order.setBackgroundColor(Theme.primaryColor);
                btn_place_order.setEnabled(true);
            }

            String identifier = selectedPaymentType.getIdentifier();
            JsonObject config = selectedPaymentType.getJson();

            // Missing names become "" rather than null so the equals checks below work. Example:
            // first "Ann", last "" gives cardholder "Ann " with a trailing space; both empty falls
            // back to the display name.
            String firstname = ((me != null) && !DataHelper.isNullOrEmpty(me.getFirstName())) ? me.getFirstName(): "";
            String lastname = ((me != null) && !DataHelper.isNullOrEmpty(me.getLastName())) ? me.getLastName() : "";
            // When me is null both names are "", so the result is the single space " ", not the
            // display name.
            String cardholdername = ((me != null) && firstname.equals("") && lastname.equals("")) ? me.getDisplayName() : firstname + " " +lastname;

            // Update payment sub-views
            switch (identifier) {
                case "sbm":
                case "hosted_payeezy":
                case "paypal":
                case "ipay88":
                case "vantiv":
                    payment_message.setText(String.format(getResources().getString((R.string.txt_hosted_payment_message)), btn_place_order.getText().toString(), store.getName()));
                    payment_message.setVisibility(View.VISIBLE);
                    break;
                case "pay_later":
                case "in_person":
                    payment_message.setText(String.format("Payment must be made at the time of %s", order.getFulfillmentTypeName()));
                    payment_message.setVisibility(View.VISIBLE);
                    break;
            }

            // Prefill only touches fields that are currently visible; visibility here is whatever
            // a previous call left, because the AVS pass that changes it runs later in this
            // method.
            if(me != null && billing_first_name!=null){
                if(billing_first_name.getVisibility() == View.VISIBLE) billing_first_name.setText(me.getFirstName());
            }

            if(me != null && billing_last_name!=null){
                if(billing_last_name.getVisibility() == View.VISIBLE) billing_last_name.setText(me.getLastName());
            }
            if(me != null && billing_cardholder_name!=null){
                if(billing_cardholder_name.getVisibility() == View.VISIBLE) billing_cardholder_name.setText(me.getDisplayName());
            }

            // Only the first saved payment method's billing address is used. getConfig() on that
            // item is dereferenced directly, so it must not be null when the list is non-empty.
            BillingAddress address = paymentMethods.getItems().isEmpty()?null:paymentMethods.getItems().get(0).getConfig().getBillingAddress();
            if(checksIfBillingAddressIsAvailableInPaymentMethods(paymentMethods) && address!=null){
                String[] name=null;
                if(address.getBillingName()!=null)
                    name=address.getBillingName().split(" ");

                billing_cardholder_name.setText(address.getBillingName());
                billing_cardholder_first_name.setText(name != null && name.length > 0 ? name[0] : "");
                billing_cardholder_last_name.setText(name != null && name.length > 1 ? name[1] : "");
                billing_address_1.setText(address.getBillingAddress1());
                billing_city.setText(address.getBillingCity());
                billing_state.setText(address.getBillingState());
                billing_postal_code.setText(address.getBillingZipcode());
                billing_phone.setText(address.getBillingPhone());
            }
            else if(userAddresses !=null && userAddresses.getItems() != null && userAddresses.getItems().size() > 0){
                UserAddress location = userAddresses.getItems().get(0);
                billing_address_1.setText(location.getAddress1());
                billing_city.setText(location.getCity());
                billing_state.setText(location.getState());
                billing_postal_code.setText(location.getPostalCode());
            }

            // vantiv and cx_pay always show the billing block and the card zip code and hide the
            // separate cardholder name; an AVS list further down can still re-show the billing
            // block for other types.
            if (identifier.equals("vantiv") || identifier.equals("cx_pay")) {
                l_billing_address.setVisibility(View.VISIBLE);
                l_cardholder_name.setVisibility(View.GONE);
                l_cc_zipcode.setVisibility(View.VISIBLE);
            } else {
                l_billing_address.setVisibility(View.GONE);
            }

            // avsFields is rebuilt each call from the config's avs_fields, so it only ever holds
            // the inputs tagged in this pass.
            avsFields.clear();
            JsonArray fields = null;
            if (config != null && config.has("config")) {
                JsonObject jsonConfig = config.getAsJsonObject("config");
                if (jsonConfig != null) {
                    if (jsonConfig.has("fields")) {
                        fields = jsonConfig.getAsJsonArray("fields");
                    }

                    // A splittable type shows the amount field and disables place-order until an
                    // amount is handled elsewhere.
                    if (jsonConfig.has("is_splittable") && jsonConfig.get("is_splittable").getAsBoolean()) {
                        l_amount.setVisibility(View.VISIBLE);
                        btn_place_order.setBackgroundColor(Theme.getGrayDarkerColor());
                        btn_place_order.setEnabled(false);
                    }
                    if (jsonConfig.has("has_scv_cards") && jsonConfig.get("has_scv_cards").getAsBoolean()) {
                        l_gift_card_scv.setVisibility(View.VISIBLE);
                    }

                    if (jsonConfig.has("has_ean_cards") && jsonConfig.get("has_ean_cards").getAsBoolean()) {
                        l_gift_card_ean.setVisibility(View.VISIBLE);
                    }

                    if (jsonConfig.has("allow_saved_payment") && jsonConfig.get("allow_saved_payment").getAsBoolean()) {
                        l_save_payment_method.setVisibility(View.VISIBLE);

                        // save_payment_hide only hides the checkbox itself while the surrounding
                        // save-payment row stays visible.
                        if (jsonConfig.has("save_payment_hide") && ((jsonConfig.get("save_payment_hide").getAsBoolean()))) {
                            savePayment.setVisibility(View.GONE);
                        }
                    }

                    JsonArray avs_fields = null;
                    if (jsonConfig.has("avs_fields")) {
                        avs_fields = jsonConfig.getAsJsonArray("avs_fields");
                    }
                    //Manually add avs_fields json to response if null in response
                    if (avs_fields == null && "cybersource".equals(identifier)) {
                        try {
                            InputStream is = getResources().openRawResource(R.raw.avs_cybersource);
                            // available() is used as the whole resource size and a single read
                            // fills the buffer; the text is decoded with the platform default
                            // charset.
                            int size = is.available();
                            byte[] buffer = new byte[size];
                            is.read(buffer, 0, size);
                            String json = new String(buffer);
                            Gson gson = new Gson();
                            avs_fields = gson.fromJson(json, JsonArray.class);
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                        }
//					Hide all avs fields!
                    if (avs_fields!=null){
                        l_billing_first_name.setVisibility(View.GONE);
                        l_billing_last_name.setVisibility(View.GONE);
                        l_billing_cardholder_name.setVisibility(View.GONE);
                        l_billing_cardholder_first_name.setVisibility(View.GONE);
                        l_billing_cardholder_last_name.setVisibility(View.GONE);
                        l_billing_address_1.setVisibility(View.GONE);
                        l_billing_address_2.setVisibility(View.GONE);
                        l_billing_city.setVisibility(View.GONE);
                        l_billing_state.setVisibility(View.GONE);
                        l_billing_postal_code.setVisibility(View.GONE);
                        l_billing_country.setVisibility(View.GONE);
                        l_billing_phone.setVisibility(View.GONE);
                    }

                    if (avs_fields != null) {
                        for (int i = 0; i < avs_fields.size(); i++) {
                            JsonObject json = avs_fields.get(i).getAsJsonObject();
                            // Missing identifier or label become "", so an entry without an
                            // identifier falls through to the default case and is only logged.
                            String identifier1 = (json.has("identifier")) ? json.get("identifier").getAsString() : "";
                            String label = (json.has("label")) ? json.get("label").getAsString() : "";
                            boolean isRequired = json.has("is_required") && json.get("is_required").getAsBoolean();

                            // Short and cardholder_ prefixed identifiers map to the same inputs.
                            // Any name field hides the plain cardholder name row so the name is
                            // not asked twice.
                            switch (identifier1) {
                                case "first_name":
                                case"cardholder_first_name":
                                    l_billing_cardholder_first_name.setVisibility(View.VISIBLE);
                                    // The raw AVS JSON is stored on the input under tag_avs_field
                                    // so later code can read its settings back from the view.
                                    billing_cardholder_first_name.setTag(R.id.tag_avs_field, json);
                                    if (!DataHelper.isNullOrEmpty(label))
                                        billing_cardholder_first_name_label.setText(label);
                                    billing_cardholder_first_name_required.setVisibility(isRequired ? View.VISIBLE : View.GONE);
                                    avsFields.add(billing_cardholder_first_name);
                                    l_cardholder_name.setVisibility(View.GONE);
                                    break;
                                case "last_name":
                                case"cardholder_last_name":
                                    l_billing_cardholder_last_name.setVisibility(View.VISIBLE);
                                    billing_cardholder_last_name.setTag(R.id.tag_avs_field, json);
                                    if (!DataHelper.isNullOrEmpty(label))
                                        billing_cardholder_last_name_label.setText(label);
                                    billing_cardholder_last_name_required.setVisibility(isRequired ? View.VISIBLE : View.GONE);
                                    avsFields.add(billing_cardholder_last_name);
                                    l_cardholder_name.setVisibility(View.GONE);
                                    break;
                                case "name":
                                case "cardholder_name":
                                    l_billing_cardholder_name.setVisibility(View.VISIBLE);
                                    billing_cardholder_name.setTag(R.id.tag_avs_field, json);
                                    if (!DataHelper.isNullOrEmpty(label))
                                        billing_cardholder_name_label.setText(label);
                                    billing_cardholder_name_required.setVisibility(isRequired ? View.VISIBLE : View.GONE);
                                    avsFields.add(billing_cardholder_name);
                                    l_cardholder_name.setVisibility(View.GONE);
                                    break;
                                case "address_1":
                                    l_billing_address_1.setVisibility(View.VISIBLE);
                                    billing_address_1.setTag(R.id.tag_avs_field, json);
                                    if (!DataHelper.isNullOrEmpty(label))
                                        billing_address_1_label.setText(label);
                                    billing_address_1_required.setVisibility(isRequired ? View.VISIBLE : View.GONE);
                                    avsFields.add(billing_address_1);
                                    break;
                                case "address_2":
                                    l_billing_address_2.setVisibility(View.VISIBLE);
                                    billing_address_2.setTag(R.id.tag_avs_field, json);
                                    if (!DataHelper.isNullOrEmpty(label))
                                        billing_address_2_label.setText(label);
                                    billing_address_2_required.setVisibility(isRequired ? View.VISIBLE : View.GONE);
                                    avsFields.add(billing_address_2);
                                    break;
                                case "city":
                                    l_billing_city.setVisibility(View.VISIBLE);
                                    billing_city.setTag(R.id.tag_avs_field, json);
                                    if (!DataHelper.isNullOrEmpty(label))
                                        billing_city_label.setText(label);
                                    billing_city_required.setVisibility(isRequired ? View.VISIBLE : View.GONE);
                                    avsFields.add(billing_city);
                                    break;
                                case "state":
                                    l_billing_state.setVisibility(View.VISIBLE);
                                    billing_state.setTag(R.id.tag_avs_field, json);
                                    if (!DataHelper.isNullOrEmpty(label))
                                        billing_state_label.setText(label);
                                    billing_state_required.setVisibility(isRequired ? View.VISIBLE : View.GONE);
                                    avsFields.add(billing_state);
                                    break;
                                case "postal_code":
                                    l_billing_postal_code.setVisibility(View.VISIBLE);
                                    billing_postal_code.setTag(R.id.tag_avs_field, json);
                                    if (!DataHelper.isNullOrEmpty(label))
                                        billing_postal_code_label.setText(label);
                                    billing_postal_code_required.setVisibility(isRequired ? View.VISIBLE : View.GONE);
                                    avsFields.add(billing_postal_code);
                                    // A postal code AVS field replaces the separate card zip code
                                    // row.
                                    l_cc_zipcode.setVisibility(View.GONE);
                                    break;
                                case "country":
                                    l_billing_country.setVisibility(View.VISIBLE);
                                    // Country has no input added to avsFields; its keys are
                                    // appended to countrynameslist on every call, so repeated
                                    // calls add the same names again.
                                    for (String key :countrymap.keySet()) {
                                        countrynameslist.add(key);
                                    }
                                    if (!DataHelper.isNullOrEmpty(label))
                                        billing_country_label.setText(label);
                                    billing_country_required.setVisibility(isRequired ? View.VISIBLE : View.GONE);
                                    break;
                                case "phone":
                                    l_billing_phone.setVisibility(View.VISIBLE);
                                    billing_phone.setTag(R.id.tag_avs_field, json);
                                    if (!DataHelper.isNullOrEmpty(label))
                                        billing_phone_label.setText(label);
                                    billing_phone_required.setVisibility(isRequired ? View.VISIBLE : View.GONE);
                                    avsFields.add(billing_phone);
                                    break;
                                default:
                                    Log.d("CheckoutActivity", "Invalid AVS identifier");
                                    break;
                            }
                        }

                        // Any AVS list, even an empty array, makes the billing block visible.
                        l_billing_address.setVisibility(View.VISIBLE);
                    }

                    if (jsonConfig.has("saved_payment_service_config")) {
                        JsonObject payment_service_config = jsonConfig.getAsJsonObject("saved_payment_service_config");
                        if (payment_service_config != null) {
                            // A forced saved payment ticks the checkbox and hides the row, so the
                            // user cannot opt out.
                            if (payment_service_config.has("force_saved_payment") && payment_service_config.get("force_saved_payment").getAsBoolean()) {
                                savePayment.setChecked(true);
                                l_save_payment_method.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            if (fields != null && fields.size() > 0) {
                for (int i = 0; i < fields.size(); i++) {
                    JsonObject field = fields.get(i).getAsJsonObject();

                    LinearLayout fieldLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.payment_type_field, null);
                    TextView labelView = fieldLayout.findViewById(R.id.label);
                    TextView requiredView = fieldLayout.findViewById(R.id.required);
                    EditText textView = fieldLayout.findViewById(R.id.text);
                    TextView optionView = fieldLayout.findViewById(R.id.option);

                    // label, type and identifier are read without a has() check, so each
                    // configured field must carry them.
                    labelView.setText(field.get("label").getAsString());
                    // Both branches set the marker VISIBLE, so every dynamic field shows as
                    // required regardless of is_required.
                    if (field.has("is_required") && field.get("is_required").getAsBoolean()) {
                        requiredView.setVisibility(View.VISIBLE);
                    } else {
                        requiredView.setVisibility(View.VISIBLE);
                    }

                    // Types other than text and option still add the inflated row but with neither
                    // input shown and nothing added to paymentFields.
                    switch (field.get("type").getAsString().toLowerCase()) {
                        case "text":
                            textView.setVisibility(View.VISIBLE);
                            textView.setHint(field.get("label").getAsString());
                            if (field.has("is_required") && field.get("is_required").getAsBoolean()) {
                                requiredPaymentFields.add(textView);
                            }
                            // The field identifier is stored on the input under
                            // tag_payment_field_identifier so submission can map each value back
                            // to its field.
                            textView.setTag(R.id.tag_payment_field_identifier, field.get("identifier").getAsString());
                            paymentFields.add(textView);
                            break;
                        case "option":
                            optionView.setVisibility(View.VISIBLE);
                            optionView.setHint(field.get("label").getAsString());
                            if (field.has("is_required") && field.get("is_required").getAsBoolean()) {
                                requiredPaymentFields.add(optionView);
                            }

                            optionView.setOnClickListener(view -> {
                                // Tapping an option opens a bottom sheet bound to this field's
                                // JSON and the view that receives the chosen value.
                                PaymentTypeOptionsBottomFragment paymentTypeOptionsBottomFragment = new PaymentTypeOptionsBottomFragment(context.get(), field, optionView);
                                paymentTypeOptionsBottomFragment.show(getSupportFragmentManager(), paymentTypeOptionsBottomFragment.getTag());
                            });

                            optionView.setTag(R.id.tag_payment_field_identifier, field.get("identifier").getAsString());
                            paymentFields.add(optionView);
                            break;
                    }
                    layoutPaymentFields.addView(fieldLayout);
                }

                layoutPaymentFields.setVisibility(View.VISIBLE);
            }

            // Card-entry processors, matched case-insensitively against string resources, show the
            // card form and hide saved payment methods.
            if (identifier.equalsIgnoreCase(getResources().getString(R.string.stripe_identifier)) || identifier.equalsIgnoreCase(getResources().getString(R.string.payeezy_identifier)) || identifier.equalsIgnoreCase(getResources().getString(R.string.payeezy_v2_identifier))|| identifier.equalsIgnoreCase(getResources().getString(R.string.clover_integrated_identifier)) || identifier.equalsIgnoreCase(getResources().getString(R.string.commerce_hub_identifier)) || identifier.equalsIgnoreCase(getResources().getString(R.string.cybersource_identifier)) || identifier.equalsIgnoreCase(getResources().getString(R.string.securenet_identifier)) || identifier.equalsIgnoreCase(getResources().getString(R.string.zift_identifier)) || identifier.equalsIgnoreCase(getResources().getString(R.string.cx_pay_identifier))) {
                l_card.setVisibility(View.VISIBLE);
                l_payment_method.setVisibility(View.GONE);
            } else if (identifier.equals(getResources().getString(R.string.acculynk_snap_identifier)) || identifier.equals(getResources().getString(R.string.acculynk_cash_identifier))) {
                // A new AcculynkManager is created for each call; its views are only set up once
                // the card length limit arrives in the callback.
                acculynkManager = new AcculynkManager(context.get());
                getAcculynkCardLengthLimit(() -> {
                    l_card.setVisibility(View.GONE);
                    l_payment_method.setVisibility(View.GONE);
                    l_amount.setVisibility(View.GONE);
                    btn_place_order.setBackgroundColor(Theme.getGrayDarkerColor());
                    btn_place_order.setEnabled(false);
                    l_acculynk.setVisibility(View.VISIBLE);

                    if (config != null && config.has("config")) {
                        // A missing enable_balance_check defaults to true; only an explicit false
                        // relabels the balance button as add card.
                        boolean enable_balance_check = config.get("config").getAsJsonObject() != null && config.get("config").getAsJsonObject().has("enable_balance_check") ?
                                config.get("config").getAsJsonObject().get("enable_balance_check").getAsBoolean() : true;
                        if (!enable_balance_check) {
                            btn_view_balance.setText(getString(R.string.lbl_add_card));
                        }
                    }

                    // Set filters on acculynk card number field
                    InputFilter[] filterArray = new InputFilter[1];
                    // The card number input is capped at the maximum length reported by the
                    // manager.
                    filterArray[0] = new InputFilter.LengthFilter(acculynkManager.getAcculynkCardNumberLengthMax());
                    acculynk_card_number.setFilters(filterArray);
                });
            } else if (identifier.equals(getResources().getString(R.string.vantiv_acculynk_cash)) || identifier.equals(getResources().getString(R.string.vantiv_acculynk_snap))) {
                // Place-order stays disabled for Vantiv Acculynk until the popover flow completes.
                btn_place_order.setBackgroundColor(Theme.getGrayDarkerColor());
                btn_place_order.setEnabled(false);

                if (fisSdk != null) {
                    // The card amount is cleared before opening the balance popover. Credentials
                    // are set up first when the configuration check fails, then the popover is
                    // opened from the callback.
                    cardInfo.amount = "";
                    if (!FISHelper.INSTANCE.configurationCheck())
                        vantivSetupCredentials(identifier, () -> fisSdk.addPaymentPopover(FISHelper.INSTANCE.getConfiguration(FISHelper.VantivAcculynk.BALANCE)));
                    else
                        fisSdk.addPaymentPopover(FISHelper.INSTANCE.getConfiguration(FISHelper.VantivAcculynk.BALANCE));
                }
            } else if(identifier.equalsIgnoreCase(getResources().getString(R.string.saved_payment_identifier))){
                l_card.setVisibility(View.GONE);
                l_payment_method.setVisibility(View.VISIBLE);
            } else if (identifier.equalsIgnoreCase("google_pay")) {
                l_amount.setVisibility(View.GONE);
                // Google Pay reads allowed_auth_methods and allowed_card_networks without has()
                // checks, so both arrays must be present in the config.
                JsonArray allowedCardAuthMethods = selectedPaymentType.getConfig().get("allowed_auth_methods").getAsJsonArray();
                GooglePayUtil.INSTANCE.allowedAuthMethods(allowedCardAuthMethods);
                JsonArray allowedCardNetworks = selectedPaymentType.getConfig().get("allowed_card_networks").getAsJsonArray();
                GooglePayUtil.INSTANCE.allowedCards(allowedCardNetworks);
                possiblyShowGooglePayButton();
            } else {
                l_card.setVisibility(View.GONE);
                l_payment_method.setVisibility(View.GONE);
            }

            // The cardholder name and card zip code are filled only when the user has an address,
            // and the cursor is moved to the end of each.
            if (userAddresses !=null && userAddresses.getItems() != null && userAddresses.getItems().size() > 0) {
                cardHolderName.setText(cardholdername);
                cardHolderName.setSelection(cardHolderName.getText().length());
                cc_zipcode.setText(userAddresses.getItems().get(0).getPostalCode());
                cc_zipcode.setSelection(cc_zipcode.getText().length());
            }

            // The Payeezy gift card shows its own section and balance while hiding the amount and
            // gift card holder name rows.
            if (identifier.equalsIgnoreCase("payeezy_gift_card")){
                l_gift_card.setVisibility(View.VISIBLE);
                l_gift_card_card_holder_name.setVisibility(View.GONE);
                gift_card_card_holder_name.setVisibility(View.GONE);
                l_amount.setVisibility(View.GONE);
                l_gift_card_balance.setVisibility(View.VISIBLE);
            } else {
                l_gift_card.setVisibility(View.GONE);
                l_gift_card_balance.setVisibility(View.GONE);
            }
        }

        /**
         * True only when the first payment method has a config with a billing address; methods
         * after the first are not checked.
         */
        private boolean checksIfBillingAddressIsAvailableInPaymentMethods(PaymentMethods paymentMethods) {
            return paymentMethods != null
                    && paymentMethods.getItems() != null
                    && paymentMethods.getItems().size() > 0
                    && paymentMethods.getItems().get(0).getConfig() != null
                    && paymentMethods.getItems().get(0).getConfig().getBillingAddress() != null;
        }

        private void getAcculynkCardLengthLimit(AcculynkCardLengthLimitListener acculynkCardLengthLimitListener) {
            subscriptionCall = VelrivelService.service(VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(context.get(),
                    "payment_type", "acculynk_snap", "1", order.getStoreId()), serviceProviderConfigurations -> {
                // This reads the first configuration without checking for an empty list, so an
                // empty item list throws here.
                ServiceProviderConfiguration serviceProviderConfiguration = serviceProviderConfigurations.getItems().get(0);
                JsonObject mainObj = serviceProviderConfiguration.getJson();
                if (mainObj != null) {
                    // A configuration without a config object shows an error and the listener is
                    // never called, so the caller does not continue.
                    if (!mainObj.has("config")) {
                        AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.invalid_service_provider_configuration))
                                .show();
                        return;
                    } else {
                        JsonObject configObj = mainObj.getAsJsonObject("config");
                        // Card length limits default to 16 and 19 digits when the configuration
                        // omits min_card_length or max_card_length.
                        int minLengthLimit = 16;
                        if(configObj.has("min_card_length")) {
                            minLengthLimit = configObj.get("min_card_length").getAsInt();
                        }
                        int maxLengthLimit = 19;
                        if(configObj.has("max_card_length")) {
                            maxLengthLimit = configObj.get("max_card_length").getAsInt();
                        }
                        acculynkManager.setAcculynkCardNumberLengthLimit(minLengthLimit, maxLengthLimit);
                        acculynkCardLengthLimitListener.onComplete();
                    }
                } else {
                    AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.invalid_service_provider_configuration))
                            .show();
                }
            }, error -> {
                handleAlertDialog(AlertDialogs.throwableToResponseError(error));
                acculynkCardLengthLimitListener.onComplete();
            });
        }

        private void getOrderShipmentsRates(ShipmentsRatesUpdatedListener shipmentsRatesUpdatedListener) {
            if (context.get() == null) {
                return;
            }
            // Shipping rates are requested only for the drop-ship fulfillment type; for any other
            // type the listener is told right away so callers can continue the same way.
            if (order.getFulfillmentTypeIdentifier().equals(getResources().getString(R.string.actual_drop_ship_identifier))) {
                hud.setLabel(getResources().getString(R.string.loading_shipping_rates));
                hud.show();
                subscriptionCall = VelrivelService.service(VelrivelServiceOrders.getOrderShipmentsRates(context.get(), order.getId()),
                        response -> {
                            Theme.hudDismiss(hud);
                            updateShipmentsRatesViews(response, isUpdated -> {
                                // A single rate is always preselected; with several, the first is
                                // preselected only when isUpdated is false, so a choice already
                                // made is kept.
                                if (radio_shipments_rates.getChildCount() == 1) {
                                    RadioButton radioButton = (RadioButton) radio_shipments_rates.getChildAt(0);
                                    radioButton.setChecked(true);
                                } else if (!isUpdated && radio_shipments_rates.getChildCount() > 0) {
                                    RadioButton radioButton = (RadioButton) radio_shipments_rates.getChildAt(0);
                                    radioButton.setChecked(true);
                                }
                                // The rate group is hidden when no rates came back.
                                if (radio_shipments_rates.getChildCount() <= 0) {
                                    radio_shipments_rates.setVisibility(View.GONE);
                                } else {
                                    radio_shipments_rates.setVisibility(View.VISIBLE);
                                }
                                if (shipmentsRatesUpdatedListener != null) {
                                    shipmentsRatesUpdatedListener.onShipmentsRatesUpdated();
                                }
                                displayBannerAds();
                            });
                        }, error -> {
                            Theme.hudDismiss(hud);
                            Log.v("com.velrivel.android", "unable to load shipments rates");
                            displayBannerAds();
                        });
            } else {
                if (shipmentsRatesUpdatedListener != null) {
                    shipmentsRatesUpdatedListener.onShipmentsRatesUpdated();
                }
            }
        }

        public void updateShipmentsRate(JsonObject shipmentsRate, ShipmentsRatesUpdatedListener shipmentsRatesUpdatedListener) {
            if (context.get() == null) {
                return;
            }
            // Nothing is sent for a null rate or an order without an id.
            if (shipmentsRate == null) {
                return;
            }
            if (checkoutService.getOrder() == null
                    || DataHelper.isNullOrEmpty(checkoutService.getOrder().getId())) {
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("order_id", checkoutService.getOrder() != null ? checkoutService.getOrder().getId() : "");
            // Each rate field is sent as its string value, or as an empty string when it is
            // missing, JSON null or not a primitive.
            params.put("service_provider_identifier", shipmentsRate.has("service_provider_identifier")
                    && shipmentsRate.get("service_provider_identifier") != null
                    && shipmentsRate.get("service_provider_identifier").isJsonPrimitive() ?
                    shipmentsRate.get("service_provider_identifier").getAsString() : "");
            params.put("shipment_order_id", shipmentsRate.has("shipment_order_id")
                    && shipmentsRate.get("shipment_order_id") != null
                    && shipmentsRate.get("shipment_order_id").isJsonPrimitive() ?
                    shipmentsRate.get("shipment_order_id").getAsString() : "");
            params.put("shipment_rate_id", shipmentsRate.has("shipment_rate_id")
                    && shipmentsRate.get("shipment_rate_id") != null
                    && shipmentsRate.get("shipment_rate_id").isJsonPrimitive() ?
                    shipmentsRate.get("shipment_rate_id").getAsString() : "");

            hud.setLabel("Updating Shipping Rates");
            hud.show();
            subscriptionCall = VelrivelService.service(VelrivelServiceOrders.updateOrderShipmentsRates(context.get(), params),
                    response -> {
                        Theme.hudDismiss(hud);
                        if (shipmentsRatesUpdatedListener != null) {
                            shipmentsRatesUpdatedListener.onShipmentsRatesUpdated();
                        }
                    }, error -> {
                        Theme.hudDismiss(hud);
                        handleAlertDialog(AlertDialogs.throwableToResponseError(error));
                    });
        }

        public void updateFulfillmentType(final Tag fulfillmentTypeTag, final FulfillmentTypeUpdatedListener fulfillmentTypeUpdatedListener) {
            if (context.get() == null) {
                return;
            }

            // The order is switched to the new fulfillment type locally before updateOrderIfNeeded
            // runs, so the id, identifier and tag stay in step even if the network call later
            // fails.
            checkoutService.getOrder().setFulfillmentTypeId(fulfillmentTypeTag.getId());
            checkoutService.getOrder().setFulfillmentTypeIdentifier(fulfillmentTypeTag.getIdentifier());
            checkoutService.getOrder().setFulfillmentType(fulfillmentTypeTag);
            updateOrderIfNeeded(fulfillmentTypeTag, order -> {
                Resources res = getResources();
                hud.setLabel(res.getString(R.string.hud_updating_fulfillment));
                hud.show();

                // Each source starts as a single null emission so the eight-way zip always has all
                // eight inputs; only the ones the chosen fulfillment type needs are replaced by
                // real requests, and the rest arrive as null in the response.
                Observable<ShoppingLists> listObservable = Observable.just(null);
                Observable<UserAddresses> userAddressesObservable = Observable.just(null);
                Observable<DeliveryAreaTypes> deliveryAreaTypesObservable = Observable.just(null);
                Observable<DeliveryAreas> deliveryAreasObservable = Observable.just(null);
                Observable<Regions> regionsObservable = Observable.just(null);
                Observable<Locations> locationsObservable = Observable.just(null);

                // Without a current list the list lookup stays null, so currentList is not
                // changed.
                if (currentList != null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("store_id", storeId);
                    params.put("fulfillment_type_id", fulfillmentTypeTag.getId());
                    params.put("id", currentList.getId());
                    listObservable = VelrivelServiceLists.getShoppingListWithId(context.get(),
                            params);
                }

                Observable<BaggingTypes> baggingTypesObservable = VelrivelServiceReference.getBaggingTypes(context.get(),
                        storeId);
                Observable<ServiceProviderConfigurations> spcOrderOtherAttributesObservable = VelrivelServiceProviderConfigurations
                        .getServiceProviderConfigurations(context.get(), "order_other_attribute",
                                "other_attributes", null, storeId, fulfillmentTypeTag.getId());

                // Guest checkout skips the saved address lookup, leaving userAddresses null after
                // the update.
                if (!guestCheckoutEnabled) {
                    userAddressesObservable = VelrivelServiceUsers.getDefaultDeliveryUserAddresses(context.get());
                }

                // Delivery area types, delivery areas and regions are fetched only for the
                // delivery fulfillment type; for others those fields are set to null by the zip.
                if (fulfillmentTypeTag.getIdentifier().equals(getResources().getString(R.string.actual_delivery_identifier))) {
                    deliveryAreaTypesObservable = VelrivelServiceReference.getDeliveryAreaTypes(context.get());
                    deliveryAreasObservable = VelrivelServiceReference.getDeliveryAreas(context.get(), storeId);
                    regionsObservable = VelrivelServiceRegions.getRegions(context.get(), storeId);
                }

                // Locations are fetched only for the drop-off fulfillment type.
                if (fulfillmentTypeTag.getIdentifier().equals(getResources().getString(R.string.actual_drop_off_identifier))) {
                    locationsObservable = VelrivelServiceReference.getLocations(context.get(), storeId);
                }

                // Any single failing request sends the whole zip to the error branch, so none of
                // the fields below are assigned and the listener is not called.
                subscriptionCall = NetworkRequest.asyncZipTaskForEight(
                        listObservable,
                        baggingTypesObservable,
                        spcOrderOtherAttributesObservable,
                        userAddressesObservable,
                        deliveryAreaTypesObservable,
                        deliveryAreasObservable,
                        regionsObservable,
                        locationsObservable,
                        response -> {
                            Theme.hudDismiss(hud);
                            // The zip delivers results in argument order, so object1..object8 map
                            // to list, bagging types, other attributes, addresses, delivery area
                            // types, delivery areas, regions and locations; reordering the
                            // arguments without reordering these casts breaks the casts.
                            ShoppingLists shoppingLists = response.object1;
                            baggingTypes = response.object2;
                            spcOrderOtherAttributes = response.object3;
                            userAddresses = response.object4;
                            deliveryAreaTypes = response.object5;
                            deliveryAreas = response.object6;
                            regions = response.object7;
                            locations = response.object8;

                            // currentList is replaced only when the refreshed lookup returns at
                            // least one list; an empty or null result keeps the previous list.
                            if (shoppingLists != null
                                    && shoppingLists.getItems() != null
                                    && shoppingLists.getItems().size() > 0) {
                                currentList = shoppingLists.getItems().get(0);
                            }
                            fulfillmentTypeUpdatedListener.onFulfillmentTypeUpdated();
                        }, error -> {
                            Theme.hudDismiss(hud);
                            handleAlertDialog(AlertDialogs.throwableToResponseError(error));
                        });
            });
        }

        public void updateFulfillmentTypesViews() {
            if (context.get() == null) {
                return;
            }
            Resources res = getResources();
            radio_fulfillment_types.removeAllViews();
            final List<Tag> fulfillmentTypes = this.fulfillmentTypes.getItems();
            // Types are sorted in place by sequence so the radio buttons appear in that order; the
            // tag stored on each button identifies the choice.
            Collections.sort(fulfillmentTypes, (lhs, rhs) -> lhs.getSequence().compareTo(rhs.getSequence()));
            if(fulfillmentTypes.size() > 0) {
                for (int i = 0; i < fulfillmentTypes.size(); i++) {
                    Tag fulfillmentTypeTag = fulfillmentTypes.get(i);
                    int padding = res.getDimensionPixelSize(R.dimen.fp_margin_16);
                    RadioButton radioButton = new RadioButton(context.get());
                    radioButton.setText(fulfillmentTypeTag.getName());
                    radioButton.setPadding(0, padding, 0, padding);
                    radioButton.setTag(R.id.tag_fulfillment_type, fulfillmentTypeTag);
                    radio_fulfillment_types.addView(radioButton);
                }
            }
        }

        private void updatePaymentTypesViews() {
            if (context.get() == null) {
                return;
            }
            Resources res = getResources();
            togglePaymentSteps(true);
            updateAuthorizedPaymentViews();
            updatePromotionViews();
            updateGratuityViews();

            if (spcTaxExemptSettings != null
                    && spcTaxExemptSettings.getItems() != null
                    && spcTaxExemptSettings.getItems().size() > 0) {
                // Tax Exempt Label
                JsonObject mainObj = spcTaxExemptSettings.getItems().get(0).getJson();
                // The label from the tax exempt configuration overrides the default text only when
                // present and non-empty; the section shows whenever any setting exists.
                if (mainObj.has("config")) {
                    JsonObject config = mainObj.getAsJsonObject("config");
                    if (config.has("label")
                            && !DataHelper.isNullOrEmpty(config.get("label").getAsString())) {
                        labelTaxExempt.setText(config.get("label").getAsString());
                    }
                }
                l_tax_exempt.setVisibility(View.VISIBLE);
            } else {
                l_tax_exempt.setVisibility(View.GONE);
            }

            // When the user already has a referral code it is shown read-only and the apply button
            // is disabled and grayed out.
            if (referral != null && referral.getCanIBeReferred() != null &&
                    referral.getCanIBeReferred()) {
                l_referral_code.setVisibility(View.VISIBLE);
                if (me != null
                        && !DataHelper.isNullOrEmpty(me.getByReferralCode())) {
                    referralCode.setText(me.getByReferralCode());
                    referralCode.setEnabled(false);
                    btn_apply_referral.setBackgroundColor(Theme.getGrayDarkerColor());
                    btn_apply_referral.setEnabled(false);
                } else {
                    referralCode.setEnabled(true);
                    btn_apply_referral.setBackgroundColor(Theme.primaryColor);
                    btn_apply_referral.setEnabled(true);
                }

            } else {
                l_referral_code.setVisibility(View.GONE);
            }
            radio_payment_types.removeAllViews();
            // Payment type choices are listed only when an amount is due; otherwise the group
            // stays empty.
            if (hasAmountDue()) {
                final List<Tag> paymentTypes = allowedPaymentTypes.getItems();
                Collections.sort(paymentTypes, (lhs, rhs) -> lhs.getSequence().compareTo(rhs.getSequence()));
                int padding = res.getDimensionPixelSize(R.dimen.fp_margin_16);

                if(paymentTypes.size() > 0) {
                    for (Tag paymentTypeTag : paymentTypes) {
                        RadioButton radioButton = new RadioButton(context.get());
                        radioButton.setTag(R.id.tag_payment_type, paymentTypeTag);
                        radioButton.setText(paymentTypeTag.getName());
                        radioButton.setPadding(0, padding, 0, padding);


                        JsonObject mainObj = paymentTypeTag.getJson();
                        if (mainObj != null) {
                            if (mainObj.has("config")) {
                                JsonObject config = mainObj.getAsJsonObject("config");
                                // A config label on the payment type takes the place of its tag
                                // name.
                                if (config.has("label")) {
                                    radioButton.setText(config.get("label").getAsString());
                                }
                            }
                        }

                        radio_payment_types.addView(radioButton);

                    }
                }
            }
            // Editing the payment directly scrolls the screen to the payment step.
            if (getEditOrderType().equals("payment")) {
                DataHelper.scrollToView(rootView, step_payment);
            }
        }

        private void updatePromotionViews() {
            // Promotions are not shown for the MOBILE_SCAN_N_GO edit type.
            if (getEditOrderType().equals("MOBILE_SCAN_N_GO")) {
                return;
            }
            if (store.getHasPromotionCodes()) {
                l_promo.setVisibility(View.VISIBLE);
                l_applied_promotions.removeAllViews();
                JsonObject currentListJson = currentList != null ? currentList.getJson() : null;
                if (currentListJson != null && currentListJson.has("applied_promotions")) {
                    JsonArray appliedPromotions = currentListJson.getAsJsonArray("applied_promotions");

                    if (appliedPromotions != null) {
                        for (int i = 0; i < appliedPromotions.size(); i++) {
                            JsonObject application = appliedPromotions.get(i).getAsJsonObject();
                            // Only applied promotions with a code get a row, since the clear
                            // button deletes by that code.
                            if (application.has("code")) {
                                RelativeLayout relativeViewAppliedCode = (RelativeLayout) getLayoutInflater()
                                        .inflate(R.layout.applied_code, null);

                                TextView label = relativeViewAppliedCode.findViewById(R.id.label);
                                if (application.has("label") && application.get("label") != null && application.get("label").isJsonPrimitive()) {
                                    label.setText(application.get("label").getAsString());
                                } else {
                                    label.setText("");
                                }


                                ImageButton btnClear = relativeViewAppliedCode.findViewById(R.id.btn_clear);
                                btnClear.setTag(R.id.tag_promotion, application);
                                btnClear.setOnClickListener(view -> {
                                    JsonObject promotion = (JsonObject) view.getTag(R.id.tag_promotion);
                                    // After deleting, the list is reloaded before promotions and
                                    // the summary are redrawn so they reflect the server's state.
                                    checkoutService.deletePromotion(promotion.get("code").getAsString(), () -> checkoutService.updateList(list -> {
                                        checkoutService.updatePromotionViews();
                                        checkoutService.updateSummaryViews();
                                    }));
                                });
                                l_applied_promotions.addView(relativeViewAppliedCode);
                            }
                        }
                    }
                }
            }
        }

        public void updateGratuityViews() {
            if (spcOrderOtherAttributes != null
                    && spcOrderOtherAttributes.getItems() != null
                    && spcOrderOtherAttributes.getItems().size() > 0) {
                // Gratuity choices are built from the other attribute fees of every order fee;
                // fees without them are skipped.
                Fee[] fees = order.getFees();
                ArrayList<Fee> otherAttributesFees = new ArrayList<>();
                if (fees != null) {
                    for (Fee fee: fees) {
                        if (fee.getOtherAttributesFees() != null) {
                            otherAttributesFees.addAll(Arrays.asList(fee.getOtherAttributesFees()));
                        }
                    }
                }
                // The manager is created once and reused across redraws.
                if (gratuityManager == null) {
                    gratuityManager = new GratuityManager();
                }
                gratuityManager.updateGratuityItemViews(context, otherAttributesFees, l_gratuity, (selectedIdentifier, selectedPercentage, selectedGratuityTotalAmount) -> {
                    String gratuityString = DataHelper.doubleToCurrency(selectedGratuityTotalAmount);
                    Params params = new Params(context.get());
                    // The gratuity amount, identifier and percentage are posted, then the order is
                    // refreshed before the summary and payment views are redrawn, since the total
                    // due can change.
                    if (!DataHelper.isNullOrEmpty(String.valueOf(gratuityString))) {
                        params.put("gratuity", String.valueOf(gratuityString));
                    }
                    if (!DataHelper.isNullOrEmpty(selectedIdentifier)) {
                        params.put("gratuity_identifier", selectedIdentifier);
                    }
                    params.put("percent", String.valueOf(selectedPercentage));
                    checkoutService.updatePostOrder(params, order -> checkoutService.refreshOrder(order1 -> {
                        checkoutService.updateSummaryViews();
                        checkoutService.updatePaymentTypesViews();
                    }));
                });
                l_gratuity.setVisibility(View.VISIBLE);
            }
        }

        private void togglePaymentSteps(boolean value) {
            if (value) {
                btn_continue.setVisibility(View.GONE);
                l_payment_types.setVisibility(View.VISIBLE);
                btn_place_order.setVisibility(View.VISIBLE);
                step_payment.setBackgroundTintList(ColorStateList.valueOf(Theme.primaryColor));
            } else {
                btn_continue.setVisibility(View.VISIBLE);
                l_payment_types.setVisibility(View.GONE);
                btn_place_order.setVisibility(View.GONE);
                step_payment.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorGray)));
            }
        }

        /**
         * Rebuilds the radio list from `items`. The section stays hidden when the JSON is null,
         * has no `items` array, or the array is empty. The listener is still called in those
         * cases, with false.
         */
        public void updateShipmentsRatesViews(JsonObject shipmentsRatesJson, final ShipmentsRatesViewUpdatedListener viewUpdatedListener) {
            // Returns without calling the listener once the context has been collected.
            if (context.get() == null) return;
            boolean autoSelected = false;
            l_shipping_rates.setVisibility(View.GONE);
            // Clears old buttons so repeated calls never stack duplicates.
            radio_shipments_rates.removeAllViews();
            if (shipmentsRatesJson != null &&
                    shipmentsRatesJson.isJsonObject() &&
                    shipmentsRatesJson.has("items") &&
                    shipmentsRatesJson.get("items") != null &&
                    shipmentsRatesJson.get("items").isJsonArray() &&
                    shipmentsRatesJson.get("items").getAsJsonArray() != null &&
                    shipmentsRatesJson.get("items").getAsJsonArray().size() > 0) {
                l_shipping_rates.setVisibility(View.VISIBLE);
                JsonArray shipmentsRatesJsonArray = shipmentsRatesJson.get("items").getAsJsonArray();
                for(int i = 0; i < shipmentsRatesJsonArray.size(); i++) {
                    // Throws if an element is not a JSON object.
                    final JsonObject jo = shipmentsRatesJsonArray.get(i).getAsJsonObject();
                    if (jo != null) {
                        // Label parts join as "service carrier days - symbol rate", for example
                        // "Ground UPS 3 days - $5.00". When a part is missing it is skipped, so a
                        // rate alone reads " - 5.00".
                        String format = "";
                        if (jo.has("service") &&
                                jo.get("service") != null &&
                                jo.get("service").isJsonPrimitive()) {
                            format = String.format("%s%s", format, String.format("%s ", jo.get("service").getAsString()));
                        }
                        if (jo.has("carrier") &&
                                jo.get("carrier") != null &&
                                jo.get("carrier").isJsonPrimitive()) {
                            format = String.format("%s%s", format, String.format("%s ", jo.get("carrier").getAsString()));
                        }
                        if (jo.has("delivery_days_label") &&
                                jo.get("delivery_days_label") != null &&
                                jo.get("delivery_days_label").isJsonPrimitive()) {
                            format = String.format("%s%s", format, jo.get("delivery_days_label").getAsString());
                        }

                        if (jo.has("rate") &&
                                jo.get("rate") != null &&
                                jo.get("rate").isJsonPrimitive()) {
                            String currencySymbol = "";
                            if (jo.has("currency") &&
                                    jo.get("currency") != null &&
                                    jo.get("currency").isJsonPrimitive() &&
                                    !DataHelper.isNullOrEmpty(jo.get("currency").getAsString())) {
                                // Currency.getInstance throws IllegalArgumentException for a code
                                // that is not ISO 4217. That exception leaves this method before
                                // the listener runs.
                                currencySymbol = String.format("%s", Currency.getInstance(jo.get("currency").getAsString()) != null ?
                                        Currency.getInstance(jo.get("currency").getAsString()).getSymbol() : "");
                                // The rate always uses Locale.US with two decimals, so 4.5 becomes
                                // "4.50" whatever the device locale.
                                format = String.format("%s - %s", format, String.format("%s%s", currencySymbol, String.format(Locale.US, "%.2f", jo.get("rate").getAsDouble())));
                            } else {
                                format = String.format("%s - %s", format, String.format(Locale.US, "%.2f", jo.get("rate").getAsDouble()));
                            }
                        }

                        // `autoSelected` is not reset per item. An item without `is_selected`
                        // keeps the previous item's value, and so is checked too.
                        if (jo.has("is_selected") &&
                                jo.get("is_selected") != null &&
                                jo.get("is_selected").isJsonPrimitive()) {
                            autoSelected = jo.get("is_selected").getAsBoolean();
                        }

                        RadioButton radioButton = new RadioButton(context.get());
                        radioButton.setText(format);
                        radioButton.setTag(R.id.tag_shipments_rates, jo);
                        // The array index is the view id, so a checked id maps back to its
                        // position in `items`.
                        radioButton.setId(i);
                        // When several buttons are checked, the RadioGroup keeps only the last one
                        // checked.
                        if (autoSelected) radioButton.setChecked(true);
                        radio_shipments_rates.addView(radioButton);
                    }
                }
            }
            if (viewUpdatedListener != null)
                viewUpdatedListener.onShipmentsRatesViewUpdated(autoSelected);
        }

        /**
         * Rebuilds every section that depends on the order's fulfillment type, including slots,
         * warnings, payment texts, address or location, and step numbers. It is written to be
         * called again whenever the type changes.
         */
        public void updateFulfillmentTypeViews(FulfillmentTypeViewUpdatedListener callback) {

            // Nothing is updated once the context has been released or the activity is finishing,
            // because the view and fragment calls below need a live activity.
            if (context.get() == null || isFinishing()) {
                return;
            }


            // The payment steps are turned off before the views are rebuilt for the current
            // fulfillment type.
            togglePaymentSteps(false);

            Order order = checkoutService.getOrder();

            String fulfillmentType = order.getFulfillmentTypeIdentifier();

            // Bagging type logic
            if (!order.isDigitalFulfillmentType() && baggingTypes != null && baggingTypes.getItems() != null && baggingTypes.getItems().size() > 0) {
                l_bagging_types.setVisibility(View.VISIBLE);
            }


            // adding Other Attributes Fragment
            if (otherAttributesFragment != null) {
                // The previous attributes fragment is removed before a new one may be added.
                // Without this, every call would leave another fragment stacked in
                // l_other_attributes.
                getSupportFragmentManager().beginTransaction().remove(otherAttributesFragment).commit();
            }

            // The fragment is added only when the service provider configuration has at least one
            // attribute. With an empty or null list, the container stays empty.
            if (spcOrderOtherAttributes != null && spcOrderOtherAttributes.getItems() != null && spcOrderOtherAttributes.getItems().size() > 0) {
                otherAttributesFragment = OtherAttributesFragment.newInstance(spcOrderOtherAttributes, () -> {
                    Log.d("CheckoutActivity", "Other attribute callback");
                });

                getSupportFragmentManager().beginTransaction().add(R.id.l_other_attributes, otherAttributesFragment).commit();
            }


            String firstName, lastName;
            String fullName;

            if (me != null && !DataHelper.isNullOrEmpty(me.getFirstName())) {
                firstName = me.getFirstName();
            } else {
                firstName = "";
            }

            if (me != null && !DataHelper.isNullOrEmpty(me.getLastName())) {
                lastName = me.getLastName();
            } else {
                lastName = "";
            }

            // The display name is used only when both the first and last name are missing. If only
            // one is present, the full name is that part joined with a single space on one side.
            if (me != null && firstName.equals("") && lastName.equals("")) {
                fullName = me.getDisplayName();
            } else {
                fullName = firstName + " " + lastName;
            }

            // The contact fields are prefilled only when the user has at least one saved address.
            // The phone number comes from the first address, and the cursor is moved to the end of
            // each field.
            if (userAddresses != null && userAddresses.getItems() != null && userAddresses.getItems().size() > 0) {
                full_name.setText(fullName);
                full_name.setSelection(full_name.getText().length());
                email.setText(me != null ? me.getEmail() : "");
                email.setSelection(email.getText().length());
                phone.setText(userAddresses.getItems().get(0).getPhone() != null ? userAddresses.getItems().get(0).getPhone() : "");
                phone.setSelection(phone.getText().length());
                setPhoneCountryCode();
            }

            //Logic for auto slot selection when order is opened from product showcase banner

            slot = null;

           // A slot is preselected only when checkout was opened from the product showcase banner.
           // Otherwise the slot is cleared and the user must pick one.
           if(isProductShowcaseFragment.equals("ProductShowcaseFragment")){
               slot = slotCheckoutBanner;
               setSlotsSelectionFromCheckoutBanner(slot);
           }else {
               slots.setVisibility(View.GONE);
               selectSlotLayout.setVisibility(View.VISIBLE);
           }

            if (currentList != null) {
                String[] warningString = currentList.getWarnings();

                /*
                 * Multiple Warning Msgs
                 * */
                warnings.setVisibility(View.GONE);
                // Both containers are emptied first so that calling this method again does not
                // stack copies of the same warnings.
                warnings.removeAllViews();

                order_warnings.setVisibility(View.GONE);
                order_warnings.removeAllViews();

                if (warningString != null && warningString.length > 0) {
                    // Each warning is inflated twice because a view can have only one parent. One
                    // copy goes into warnings and one into order_warnings, and the branch below
                    // empties whichever container is not shown.
                    for (final String item : warningString) {
                        TextView t = (TextView) getLayoutInflater().inflate(R.layout.warnings_text, null);
                        t.setText(DataHelper.markdownToHtml(item));
                        t.setTextColor(getResources().getColor(R.color.colorWarning));
                        // The extracted link is stored as the view's tag. The click handler reads
                        // the tag back, so a warning with no link gets no tag and clicking it does
                        // nothing.
                        if (!DataHelper.extractUrl(item).isEmpty()) {
                            t.setTag(DataHelper.extractUrl(item));
                        }
                        t.setOnClickListener(v -> {
                            if (t.getTag() != null && !t.getTag().toString().isEmpty()) {
                                Intent intent = new Intent(CheckoutActivity.this, WebActivity.class);
                                intent.putExtra("appbartitle", "");
                                intent.putExtra("webviewurl", t.getTag().toString());
                                // Request code 7 is what this activity receives back in its result
                                // callback when the web view closes.
                                startActivityForResult(intent, WEB_VIEW_CODE);
                            }
                        });

                        warnings.addView(t);

                        TextView t1 = (TextView) getLayoutInflater().inflate(R.layout.warnings_text, null);
                        t1.setText(DataHelper.markdownToHtml(item));
                        t1.setTextColor(getResources().getColor(R.color.colorWarning));
                        if (!DataHelper.extractUrl(item).isEmpty()) {
                            t1.setTag(DataHelper.extractUrl(item));
                        }
                        t1.setOnClickListener(v -> {
                            if (t1.getTag() != null && !t1.getTag().toString().isEmpty()) {
                                Intent intent = new Intent(CheckoutActivity.this, WebActivity.class);
                                intent.putExtra("appbartitle", "");
                                intent.putExtra("webviewurl", t1.getTag().toString());
                                startActivityForResult(intent, WEB_VIEW_CODE);
                            }
                        });


                        order_warnings.addView(t1);
                    }

                    // Only one of the two warning containers keeps its views, chosen by whether
                    // the slot section is visible. l_slots visibility is set further down, so this
                    // test sees the value left from the previous call, or the layout default on
                    // the first call.
                    if (l_slots.getVisibility() == View.VISIBLE) {
                        order_warnings.removeAllViews();
                        warnings.setVisibility(View.VISIBLE);

                    } else {
                        warnings.removeAllViews();
                        order_warnings.setVisibility(View.VISIBLE);
                    }
                }
            }

            /*
             * Hide slots for mobile shopper edits and drop ship orders.
             * */

            if (getEditOrderType().equals("mobile_shopper")) {
                l_slots.setVisibility(View.GONE);
            } else if (fulfillmentType.equals(getResources().getString(R.string.actual_drop_ship_identifier))) {
                l_slots.setVisibility(View.GONE);
                zipcode_required.setVisibility(View.VISIBLE);
            } else {
                l_slots.setVisibility(View.VISIBLE);
                zipcode_required.setVisibility(View.GONE);
            }


            if (fulfillmentType.equals(getResources().getString(R.string.actual_pickup_identifier))) {
                DataHelper.markwonToHtml(context.get(), fulfillment_directions, store.getPickUpFulfillmentDirectionsMd());
                paymentCheckout.setText(store.getPickupPaymentCheckout());
                if (store.getPickupPaymentIntroMD() != null && !store.getPickupPaymentIntroMD().isEmpty()) {
                    paymentIntro.setText(DataHelper.markdownToHtml(store.getPickupPaymentIntroMD()));
                } else {
                    paymentIntro.setText(DataHelper.markdownToHtml(store.getPickUpPaymentIntro()));
                }
                billingAddressIntro.setText(DataHelper.markdownToHtml(store.getPickupBillingAddressIntroMd()));
            } else if (fulfillmentType.equals(getResources().getString(R.string.actual_delivery_identifier))) {
                DataHelper.markwonToHtml(context.get(), fulfillment_directions, store.getDeliveryFulfillmentDirectionsMd());
                paymentCheckout.setText(store.getDeliveryPaymentCheckout());

                if (store.getDeliveryPaymentIntroMD() != null && !store.getDeliveryPaymentIntroMD().isEmpty()) {
                    paymentIntro.setText(DataHelper.markdownToHtml(store.getDeliveryPaymentIntroMD()));
                } else {
                    paymentIntro.setText(DataHelper.markdownToHtml(store.getDeliveryPaymentIntro()));
                }

                billingAddressIntro.setText(DataHelper.markdownToHtml(store.getDeliveryBillingAddressIntroMd()));
            } else if (fulfillmentType.equals(getResources().getString(R.string.actual_drop_off_identifier))) {
                DataHelper.markwonToHtml(context.get(), fulfillment_directions, store.getDropOffFulfillmentDirectionsMd());
                paymentCheckout.setText(store.getDropOffPaymentCheckout());
                paymentIntro.setText(store.getDropOffPaymentIntro());
                billingAddressIntro.setText(DataHelper.markdownToHtml(store.getDropOffBillingAddressIntroMd()));
            } else if (fulfillmentType.equals(getResources().getString(R.string.actual_drop_ship_identifier))) {
                DataHelper.markwonToHtml(context.get(), fulfillment_directions, store.getDropShipFulfillmentDirectionsMd());
                paymentCheckout.setText(store.getDropShipPaymentCheckout());
                paymentIntro.setText(DataHelper.markdownToHtml(store.getDropShipPaymentIntro()));
                billingAddressIntro.setText(DataHelper.markdownToHtml(store.getDropShipBillingAddressIntroMd()));

            } else if (fulfillmentType.equals(getResources().getString(R.string.actual_quick_order_identifier))) {
                DataHelper.markwonToHtml(context.get(), fulfillment_directions, store.getQuickOrderFulfillmentDirectionsMd());
                paymentCheckout.setText(store.getQuickOrderPaymentIntro());
                paymentIntro.setText(DataHelper.markdownToHtml(store.getQuickOrderPaymentIntro()));
                billingAddressIntro.setText(DataHelper.markdownToHtml(store.getQuickOrderBillingAddressIntroMd()));
            }

            // show or hide fulfillment directions, if empty
            if (!DataHelper.isNullOrEmpty(fulfillment_directions.getText().toString())) {
                fulfillment_directions.setVisibility(View.VISIBLE);
            } else {
                fulfillment_directions.setVisibility(View.GONE);
            }

            // Look up the payment texts of the store by the order's fulfillment name
            if (DataHelper.isNullOrEmpty(order.getFulfillment())) {
                try {
                    String paymentIntro;
                    // The getter name is built from the fulfillment name with spaces and hyphens
                    // removed. For example, "Drop-Off" becomes getDropOffPaymentIntro. Any
                    // reflection failure, such as a name with no matching getter, is caught below,
                    // and the texts set earlier stay in place.
                    paymentIntro = (String) store.getClass().getMethod("get" + order.getFulfillment().replace(" ", "").replace("-", "") + "PaymentIntro").invoke(store, null);
                    CheckoutActivity.this.paymentIntro.setText(DataHelper.markdownToHtml(paymentIntro));

                    String paymentSummary;
                    paymentSummary = (String) store.getClass().getMethod("get" + order.getFulfillment().replace(" ", "").replace("-", "") + "PaymentSummary").invoke(store, null);
                    CheckoutActivity.this.paymentSummary.setText(paymentSummary);

                    // The pricing disclaimer is set only inside this block, so outside it the
                    // disclaimer keeps whatever text it already had.
                    String disclaimer = DataHelper.getPricingDisclaimer(context.get(), order);
                    CheckoutActivity.this.disclaimer.setText(disclaimer);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Each payment text is shown only when it ended up non-empty, after the per-type
            // branch and the reflective lookup above have run. These checks must stay after both.
            paymentCheckout.setVisibility(!DataHelper.isNullOrEmpty(paymentCheckout.getText().toString()) ? View.VISIBLE : View.GONE);

            paymentIntro.setVisibility(!DataHelper.isNullOrEmpty(paymentIntro.getText().toString()) ? View.VISIBLE : View.GONE);

            paymentSummary.setVisibility(!DataHelper.isNullOrEmpty(paymentSummary.getText().toString()) ? View.VISIBLE : View.GONE);

            disclaimer.setVisibility(!DataHelper.isNullOrEmpty(disclaimer.getText().toString()) ? View.VISIBLE : View.GONE);

            billingAddressIntro.setVisibility(!DataHelper.isNullOrEmpty(billingAddressIntro.getText().toString()) ? View.VISIBLE : View.GONE);


            if (fulfillmentType.equals(getResources().getString(R.string.actual_pickup_identifier))) {

                l_address.setVisibility(View.GONE);
                l_location.setVisibility(View.GONE);

            } else if (fulfillmentType.equals(getResources().getString(R.string.actual_delivery_identifier)) || fulfillmentType.equals(getResources().getString(R.string.actual_drop_ship_identifier))) {

                l_address.setVisibility(View.VISIBLE);
                l_location.setVisibility(View.GONE);

                if (fulfillmentType.equals(getResources().getString(R.string.actual_drop_ship_identifier))) {
                    l_email.setVisibility(View.GONE);
                    l_phone.setVisibility(View.GONE);
                } else {
                    l_email.setVisibility(View.VISIBLE);
                    l_phone.setVisibility(View.VISIBLE);
                    l_country.setVisibility(View.GONE);
                }

                // An address saved under the place.* preferences takes priority over the first
                // address-book entry. The other place.* fields are copied only when address_1 is
                // present.
                String address_1 = Preferences.getValue(context.get(), "place.address_1");
                if (!DataHelper.isNullOrEmpty(address_1)) {
                    address1.setText(address_1);
                    String city = Preferences.getValue(context.get(), "place.city");
                    CheckoutActivity.this.city.setText(city);
                    String state = Preferences.getValue(context.get(), "place.state");
                    CheckoutActivity.this.state.setText(state);
                    String zipcode = Preferences.getValue(context.get(), "place.postal_code");
                    CheckoutActivity.this.zipcode.setText(zipcode);
                } else {

                    if (userAddresses != null && userAddresses.getItems() != null && userAddresses.getItems().size() > 0) {
                        userAddress = userAddresses.getItems().get(0);
                        setUserAddressfields(userAddress);
                    }
                }

                if (deliveryAreas != null && deliveryAreas.getItems() != null &&
                        deliveryAreas.getItems().size() > 0 && deliveryAreaTypes != null &&
                        deliveryAreaTypes.getItems() != null && deliveryAreaTypes.getItems().size() > 0) {
                    String postalCodeType = "", radiusType = "", customAreaType = "";
                    // Area type ids are matched by identifier. If a type appears more than once,
                    // the last one wins, and any type that is missing leaves its id empty.
                    for (DeliveryAreaType deliveryAreaType : deliveryAreaTypes.getItems()) {
                        if (deliveryAreaType != null && deliveryAreaType.getIdentifier().equals(getResources().getString(R.string.postal_code_identifier))) {
                            postalCodeType = deliveryAreaType.getId();
                        } else if (deliveryAreaType != null && deliveryAreaType.getIdentifier().equals(getResources().getString(R.string.radius_identifier))) {
                            radiusType = deliveryAreaType.getId();
                        } else if (deliveryAreaType != null && deliveryAreaType.getIdentifier().equals(getResources().getString(R.string.custom_area_identifier))) {
                            customAreaType = deliveryAreaType.getId();
                        } else {
                            Log.w("com.velrivel.android", "Invalid delivery area type");
                        }
                    }

                    List<CharSequence> deliveryAreasList = new ArrayList<>();
                    for (DeliveryArea deliveryArea : deliveryAreas.getItems()) {
                        // Areas without a type id are skipped because they cannot be matched
                        // against any area type.
                        if (deliveryArea.getTypeId() == null) {
                            continue;
                        }

                        String deliveryAreaType = deliveryArea.getTypeId().toString();
                        // Postal code areas are listed by their postal code, while radius and
                        // custom areas are listed by their name. An area with an empty value for
                        // its own kind is only logged.
                        if (!DataHelper.isNullOrEmpty(deliveryArea.getPostalCode()) && deliveryAreaType.equals(postalCodeType)) {
                            deliveryAreasList.add(deliveryArea.getPostalCode());
                        } else if (!DataHelper.isNullOrEmpty(deliveryArea.getName()) && (deliveryAreaType.equals(radiusType) || deliveryAreaType.equals(customAreaType))) {
                            deliveryAreasList.add(deliveryArea.getName());
                        } else {
                            Log.w("com.velrivel.android", "Invalid delivery area");
                        }
                    }
                    // The joined list is set even when the store configuration hides it. The label
                    // and text become visible only when displayDeliveryAreas allows them, and they
                    // are never hidden here.
                    if (deliveryAreasList.size() > 0) {
                        textDeliveryAreas.setText(TextUtils.join(", ", deliveryAreasList));
                        if (storeConfiguration.displayDeliveryAreas()) {
                            labelDeliveryAreas.setVisibility(View.VISIBLE);
                            textDeliveryAreas.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // All address rows are reset to visible first. The tag configuration below may
                // then hide them again, in favour of the address book or a configured field list.
                l_address1.setVisibility(View.VISIBLE);
                l_address2.setVisibility(View.VISIBLE);
                l_city.setVisibility(View.VISIBLE);
                l_state.setVisibility(View.VISIBLE);
                l_zipcode.setVisibility(View.VISIBLE);
                l_country.setVisibility(View.GONE);
                safe_place.setVisibility(View.GONE);

                /* Set the address filled with tag config->fulfillment_address_fields*/


                Tag fulfillmentTypeTag = fulfillmentTypes.findByIdentifier(fulfillmentType);

                if (fulfillmentTypeTag != null) {
                    JsonArray addressFields = new JsonArray();

                    JsonObject tagJson = fulfillmentTypeTag.getJson();
                    if (tagJson != null && tagJson.has("config")) {
                        JsonObject tagConfig = tagJson.getAsJsonObject("config");
                        if (tagConfig != null) {
                            if (tagConfig.has("fulfillment_address_fields")) {
                                addressFields = tagConfig.getAsJsonArray("fulfillment_address_fields");

                                // no_international_deliveries is read only when
                                // fulfillment_address_fields is present. It fixes the country
                                // field to a single value and locks it.
                                boolean no_international_deliveries = tagConfig.has("no_international_deliveries") && tagConfig.get("no_international_deliveries").getAsBoolean();
                                if(no_international_deliveries){
                                    country.setText("United States");
                                    country.setEnabled(false);
                                    country.setClickable(false);
                                }
                            }

                            if (tagConfig.has("fulfillment_address_from_address_book")) {

                                isSelectableAddress = tagConfig.get("fulfillment_address_from_address_book").getAsBoolean();
                                Boolean hasAddress = userAddresses != null && userAddresses.getItems() != null && userAddresses.getItems().size() > 0;

                                // The address book card replaces the manual address rows only for
                                // a logged-in user who has at least one saved address. Guests
                                // always have the address book button hidden.
                                if (isSelectableAddress && !Preferences.getGuestLogin(context.get()) && hasAddress.booleanValue()) {
                                    selected_address_book.setVisibility(View.VISIBLE);
                                    l_address1.setVisibility(View.GONE);
                                    l_address2.setVisibility(View.GONE);
                                    l_city.setVisibility(View.GONE);
                                    l_state.setVisibility(View.GONE);
                                    l_zipcode.setVisibility(View.GONE);
                                    l_country.setVisibility(View.GONE);
                                }

                                if (Preferences.getGuestLogin(context.get()))
                                    address_book.setVisibility(View.GONE);
                            }

                            // ok_to_leave_order_at_door controls whether the switch is visible and
                            // clickable. The separate _default key only sets its initial checked
                            // state, and that state is false when the key is absent.
                            if (tagConfig.has("ok_to_leave_order_at_door")) {
                                boolean okToLeave = tagConfig.get("ok_to_leave_order_at_door").getAsBoolean();

                                boolean safe_place_flag = false;
                                if (tagConfig.has("ok_to_leave_order_at_door_default")) {
                                    safe_place_flag = tagConfig.get("ok_to_leave_order_at_door_default").getAsBoolean();
                                }

                                safe_place.setChecked(safe_place_flag);

                                if (tagConfig.has("ok_to_leave_order_at_door"))
                                    safe_place.setClickable(tagConfig.get("ok_to_leave_order_at_door").getAsBoolean());
                                else
                                    safe_place.setClickable(false);
                                safe_place.setVisibility(okToLeave ? View.VISIBLE : View.GONE);
                            }
                        }
                    }
                    // A configured field list applies only when address book selection is off.
                    // Every row is hidden, and then only the listed identifiers are shown again,
                    // in list order, with an optional label override.
                    if (!isSelectableAddress && addressFields.size() > 0) {
                        l_address1.setVisibility(View.GONE);
                        l_address2.setVisibility(View.GONE);
                        l_city.setVisibility(View.GONE);
                        l_state.setVisibility(View.GONE);
                        l_zipcode.setVisibility(View.GONE);
                        l_country.setVisibility(View.GONE);

                        for (int i = 0; i < addressFields.size(); i++) {
                            JsonObject addressField = addressFields.get(i).getAsJsonObject();
                            // A field with no identifier becomes an empty string, which falls to
                            // the default case and is only logged.
                            String identifier = addressField.has("identifier") ? addressField.get("identifier").getAsString() : "";
                            String label = addressField.has("label") ? addressField.get("label").getAsString() : "";


                            switch (identifier) {
                                case "fulfillment_country":
                                    l_country.setVisibility(View.VISIBLE);
                                    if (!DataHelper.isNullOrEmpty(label))
                                        country_label.setText(label);
                                    break;
                                case "fulfillment_address_1":
                                    l_address1.setVisibility(View.VISIBLE);
                                    if (!DataHelper.isNullOrEmpty(label))
                                        address1_label.setText(label);
                                    break;
                                case "fulfillment_address_2":
                                    l_address2.setVisibility(View.VISIBLE);
                                    if (!DataHelper.isNullOrEmpty(label))
                                        address2_label.setText(label);
                                    break;
                                case "fulfillment_city":
                                    l_city.setVisibility(View.VISIBLE);
                                    if (!DataHelper.isNullOrEmpty(label))
                                        city_label.setText(label);
                                    break;
                                case "fulfillment_state":
                                    l_state.setVisibility(View.VISIBLE);
                                    if (!DataHelper.isNullOrEmpty(label))
                                        state_label.setText(label);
                                    break;
                                case "fulfillment_postal_code":
                                    l_zipcode.setVisibility(View.VISIBLE);
                                    if (!DataHelper.isNullOrEmpty(label))
                                        zipcode_label.setText(label);
                                    break;
                                default:
                                    Log.d("CheckoutActivity", "Invalid fulfillment address identifier");
                                    break;
                            }
                        }
                    }
                }
            } else if (fulfillmentType.equals(getResources().getString(R.string.actual_drop_off_identifier))) {

                l_address.setVisibility(View.GONE);
                l_location.setVisibility(View.VISIBLE);

                if (order.getFulfillmentType() != null && order.getFulfillmentType().getConfig() != null &&
                        order.getFulfillmentType().getConfig().has("label")) {
                    titleDropOffLocation.setText(order.getFulfillmentType().getConfig().get("label").getAsString());
                }

                // The first location is always preselected for drop-off orders.
                if (locations != null && locations.getItems() != null && locations.getItems().size() > 0) {
                    location = locations.getItems().get(0);
                    setLocationSelection(location);
                }
            }

            // Number the checkout steps
            if (getEditOrderType().equals("mobile_shopper")) {
                step_payment.setText("2");
                step_summary.setText("3");
            } else if (l_shipping_rates.getVisibility() == View.VISIBLE) {
                step_payment.setText("4");
                step_review_order.setText("5");
                step_summary.setText("6");
            } else {
                step_payment.setText("3");
                step_review_order.setText("4");
                step_summary.setText("5");
            }

            // Opening in edit mode, signalled by the editordertype extra, relabels the place order
            // button as update order.
            if(intent != null && intent.hasExtra("editordertype"))
                btn_place_order.setText(getResources().getString(R.string.btn_update_order));

            // The callback runs last, after every view has been updated, so a listener sees the
            // final state.
            if (callback != null) {
                callback.onFulfillmentTypeViewUpdated();
            }
        }

        private void setPhoneCountryCode(){
            if (userAddresses.getItems().get(0).getCountry_code()!=null){
                strCountryCode = userAddresses.getItems().get(0).getCountry_code();
                String emoji = DataHelper.countryToEmojiCode(strCountryCode); // flag emoji for the country code
                for (int i = 0; i < countriesList.size(); i++) {
                    if (countriesList.get(i).getAsJsonObject().get("country_code").getAsString().equals(strCountryCode)) {
                        strPhoneCountryCode = countriesList.get(i).getAsJsonObject().get("phone_country_code").getAsString();
                    }
                }
                phoneCountryCode.setText(String.format("%s %s", emoji, strPhoneCountryCode));
            } else {
                defaultPhoneCountryCode();
            }
        }

        private void onFulfillmentTypeChanged(RadioGroup radio_fulfillment_types, int checkedId) {
            RadioButton radio = (RadioButton) radio_fulfillment_types.findViewById(checkedId);
            Tag fulfillmentType = (Tag) radio.getTag(R.id.tag_fulfillment_type);
            Preferences.setTagsfulFillmentType(CheckoutActivity.this, fulfillmentType);

            if (CheckoutActivity.this.isFinishing()) {
                return;
            }
            if(!getEditOrderType().equals("MOBILE_SCAN_N_GO")){
                l_payment.setVisibility((!DataHelper.isNullOrEmpty(fulfillmentType.getIdentifier()) && fulfillmentType.getIdentifier().equals("self_in_lane_pickup")) ? View.GONE : View.VISIBLE);
            }
            updateFulfillmentType(fulfillmentType, () -> {
                updateShippingRates(fulfillmentType, () -> updateFulfillmentTypeViews(() -> {
                    updateSlotSelectionViews(fulfillmentType);

                    updateSummaryViews();
                    continueIfNeeded();

                    breinifyEventModifiedCart(fulfillmentType);
                    scanNGoViews();
                }));
            });
        }

        private void scanNGoViews() {
            if (!checkoutService.getEditOrderType().equals("MOBILE_SCAN_N_GO")) {
                return;
            }
            btn_continue.callOnClick();
            l_promo.setVisibility(View.GONE);
            l_review.setVisibility(View.GONE);
            step_payment.setText("1");
            step_summary.setText("2");
        }

        private void breinifyEventModifiedCart(Tag fulfillmentType) {
            if (identifierBreinify.equals("breinify")) {
                BreinifyEventManager.userEventTrackingModifiedCart(
                        context.get(),
                        store,
                        initialProduct,
                        shoppingLists.getItems().get(0).getItemTotal(),
                        fulfillmentType.getIdentifier(),
                        productIds,
                        productQuantitys);
            }
        }

        private void onShipmentsRatesChanged(RadioGroup radio_shipments_rates, int checkedId) {
            RadioButton radio = radio_shipments_rates.findViewById(checkedId);
            if (radio != null) {
                JsonObject shipmentsRate = (JsonObject) radio.getTag(R.id.tag_shipments_rates);
                updateShipmentsRate(shipmentsRate, () -> {
                    refreshOrder(order1 -> {
                        updateList(shoppingList -> {
                            updateSummaryViews();
                            updatePaymentTypes(() -> {
                                updatePaymentTypesViews();
                            });
                        });
                    });
                });
            }
        }

        private void onPaymentTypeChanged(RadioGroup radio_payment_types, int checkedId) {
            RadioButton radio = (RadioButton) radio_payment_types.findViewById(checkedId);
            Tag tag = (Tag) radio.getTag(R.id.tag_payment_type);
            updatePaymentType(tag, () -> {
                updatePaymentTypeViews();
            });
        }

        private Double getMaxCapturableAmount(String orderTotal){
            //Represents the maximum total amount the payment transaction can be for.
            Double maxTransaction = 0.0;
            JsonObject config = selectedPaymentType.getJson();
            if (config != null && config.has("max_transaction_amount")) {
                Double amount = DataHelper.currencyToDouble(DataHelper.getCurrencyCode(currency), config.get("max_transaction_amount").getAsString());
                if (amount > 0) {
                    maxTransaction = amount;
                }
            }
            // Use the order total when it is below the limit.
            Double total = DataHelper.currencyToDouble(DataHelper.getCurrencyCode(currency), orderTotal);
            if (total > 0 && total < maxTransaction){
                maxTransaction = total;
            }

            return maxTransaction;
        }

        private void updateShippingRates(Tag fulfillmentType, ShippingRatesListener listener) {
            if (context.get() == null) {
                return;
            }
            if (fulfillmentType == null) {
                if (listener != null) {
                    listener.onUpdated();
                }
                return;
            }

            shipping_rates_error.setVisibility(View.GONE);
            if (!fulfillmentType.getIdentifier().equals(getResources().getString(R.string.actual_drop_ship_identifier))) {
                if (listener != null) {
                    listener.onUpdated();
                }
                return;
            }

            checkoutService.validateAddress((error) -> {
                if (!DataHelper.isNullOrEmpty(error)) {
                    if (listener != null) {
                        listener.onUpdated();
                    }
                }
                checkoutService.createOrderIfNeeded((order) -> {
                    checkoutService.updateList((shoppingList) -> {
                        checkoutService.updateSummaryViews();
                        checkoutService.getOrderShipmentsRates(() -> {
                            if (listener != null) {
                                listener.onUpdated();
                            }
                        });
                    });
                });
            });
        }

        private void getStoreSlots(StoreSlotsListener listener) {
            if (context.get() == null) {
                return;
            }
            if (order.isDigitalFulfillmentType()) {
                //do not get store slots for digital orders.
                return;
            }
            hud.setLabel(getResources().getString(R.string.hud_getting_av_time));
            hud.show();

            String fulfillmentTypeIdentifier = checkoutService.getOrder().getFulfillmentTypeIdentifier();

            Params<String, String> params = new Params<>(context.get());
            params.put("store_id", storeId);

            if (!DataHelper.isNullOrEmpty(checkoutService.getOrder().getFulfillmentTypeId())) {
                params.put("fulfillment_type_id", checkoutService.getOrder().getFulfillmentTypeId());
            }

            params.put("is_available", "true");
            if (fulfillmentTypeIdentifier.equals(getResources().getString(R.string.actual_drop_off_identifier))) {
                String locationId = location != null ? location.getId() : "";
                params.put("location_id", locationId);
            }

            if (Preferences.getEditOrder(context.get()) != null) {
                params.put("for_order_id", Preferences.getEditOrder(context.get()).getId());
            }

            if (currentList != null) {
                params.put("for_shopping_list_id", currentList.getId());
            }

            if (fulfillmentTypeIdentifier.equals(getResources().getString(R.string.actual_delivery_identifier))) {
                if (isSelectableAddress) {
                    params.put("delivery_address_1", userAddress.getAddress1());
                    params.put("delivery_address_2", userAddress.getAddress2());
                    params.put("delivery_state", userAddress.getState());
                    params.put("delivery_city", userAddress.getCity());
                    params.put("delivery_postal_code", userAddress.getPostalCode());
                } else {
                    if (l_address1.getVisibility() == View.VISIBLE && !DataHelper.isNullOrEmpty(address1.getText().toString())) {
                        params.put("delivery_address_1", address1.getText().toString());
                    }
                    if (l_address2.getVisibility() == View.VISIBLE && !DataHelper.isNullOrEmpty(address2.getText().toString())) {
                        params.put("delivery_address_2", address2.getText().toString());
                    }
                    if (l_state.getVisibility() == View.VISIBLE && !DataHelper.isNullOrEmpty(state.getText().toString())) {
                        params.put("delivery_state", state.getText().toString());
                    }
                    if (l_city.getVisibility() == View.VISIBLE && !DataHelper.isNullOrEmpty(city.getText().toString())) {
                        params.put("delivery_city", city.getText().toString());
                    }
                    if (l_zipcode.getVisibility() == View.VISIBLE && !DataHelper.isNullOrEmpty(zipcode.getText().toString())) {
                        params.put("delivery_postal_code", zipcode.getText().toString());
                    }
                    if (l_country.getVisibility() == View.VISIBLE && !DataHelper.isNullOrEmpty(country.getText().toString())) {
                        params.put("delivery_country", country.getText().toString());
                    }
                }
            }

            subscriptionCall = VelrivelService.service(
                    VelrivelServiceStores.getStoreSlots(context.get(), params),
                    (StoreSlots slots) -> {
                        Theme.hudDismiss(hud);
                        if (listener != null) {
                            listener.onLoaded(slots);
                        }
                    },
                    (ResponseError e) -> {
                        Theme.hudDismiss(hud);
                        handleAlertDialog(e);
                        if (listener != null) {
                            listener.onLoaded(null);
                        }
                    }
            );
        }

        private void continueIfNeeded() {
            if (context.get() == null) {
                return;
            }
            Order o = Preferences.getEditOrder(context.get());

            if (o == null) { return; }
            String referral = getEditOrderType();

            if (referral.equals("mobile_shopper")) {
                continueOrder();
                return;
            }

            StoreSlot slot = o.getOrderSlot();
            if (slot == null || DataHelper.isNullOrEmpty(slot.getStoreSlotId())) { return; }

            getStoreSlots((StoreSlots slots) -> {
                if (slots == null || slots.getItems() == null) { return; }
                StoreSlot matchingSlot = null;

                for (int i = 0; i < slots.getItems().size(); i++) {
                    StoreSlot s = slots.getItems().get(i);
                    if (DataHelper.isNullOrEmpty(s.getStoreSlotId())) { return; }

                    if (s.getStoreSlotId().equals(slot.getStoreSlotId())) {
                        matchingSlot = s;
                        break;
                    }
                }

                if (matchingSlot == null) { return; }
                if (isProductShowcaseFragment.equals("ProductShowcaseFragment")) {
                    StoreSlot slot1 = slotCheckoutBanner;
                    setSlotsSelectionFromCheckoutBanner(slot1);
                } else {
                    setSlotSelection(matchingSlot);
                }
                switch (referral) {
                    case "details":
                        break;
                    default: {
                        continueOrder();
                        break;
                    }
                }
            });
        }

        private void onSlotSelectionChanged(RadioGroup radioSlotSelection, int checkedId) {
            RadioButton radioButton = (RadioButton) radioSlotSelection.findViewById(checkedId);
            if (radioButton == null) {
                return;
            }

            JsonObject option = (JsonObject) radioButton.getTag(R.id.tag_fulfillment_type_config);
            if (option == null) {
                return;
            }

            if (option.has("identifier") && !DataHelper.isNullOrEmpty(option.get("identifier").getAsString())) {
                if ("asap".equals(option.get("identifier").getAsString())) {
                    selectSlotLayout.setVisibility(View.GONE);
                } else {
                    selectSlotLayout.setVisibility(View.VISIBLE);
                }
            }
            if (option.has("instruction") && !DataHelper.isNullOrEmpty(option.get("instruction").getAsString())) {
                slot_selection_instructions.setText(option.get("instruction").getAsString());
                slot_selection_instructions.setVisibility(View.VISIBLE);
            }
        }

        private String getSlotSelectionMode(Tag t) {
            if (t != null && t.getConfig() != null) {
                if (t.getConfig().has("slot_selection")) {
                    if (t.getConfig().get("slot_selection") != null) {
                        if (t.getConfig().get("slot_selection").isJsonObject()) {
                            if (t.getConfig().get("slot_selection").getAsJsonObject() != null) {
                                if (t.getConfig().get("slot_selection").getAsJsonObject().has("mode")) {
                                    if (t.getConfig().get("slot_selection").getAsJsonObject().get("mode") != null) {
                                        if (t.getConfig().get("slot_selection").getAsJsonObject().get("mode").isJsonPrimitive()) {
                                            return t.getConfig().get("slot_selection").getAsJsonObject().get("mode").getAsString();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return "default";
        }

        private void updateSlotSelectionViews(Tag fulfillmentType) {
            if (context.get() == null) {
                return;
            }
            if (checkoutService.getEditOrderType().equals("MOBILE_SCAN_N_GO")) {
                return;
            }
            checkoutService.getStoreSlots((StoreSlots slots) -> {
                if (slots == null || slots.getItems() == null || slots.getItems().size() == 0) {
                    String message = getResources().getString(R.string.lbl_no_time_slots);
                    if ((slots != null && slots.getItems() != null)) {
                        String errorMsg = DataHelper.getErrorReasonsMessages(slots.getJson());
                        if (!DataHelper.isNullOrEmpty(errorMsg)) {
                            message = errorMsg;
                        }
                    }
                    AlertDialogs.simpleErrorDialog(context.get(), message).show();
                }
            });
            String mode = getSlotSelectionMode(fulfillmentType);
            switch (mode) {
                case "optional": {
                    selectSlotLayout.setVisibility(View.GONE);
                    l_slots.setVisibility(View.VISIBLE);
                    break;
                }
                case "do_not_allow":
                case "donot_allow": {
                    selectSlotLayout.setVisibility(View.GONE);
                    l_slots.setVisibility(View.GONE);
                    break;
                }
                default: {
                    if (fulfillmentType.getIdentifier().equals(getResources().getString(R.string.actual_drop_ship_identifier)) || order.isDigitalFulfillmentType()) {
                        selectSlotLayout.setVisibility(View.GONE);
                        l_slots.setVisibility(View.GONE);
                    } else {
                        if (isProductShowcaseFragment.equals("ProductShowcaseFragment")) {
                            slot = slotCheckoutBanner;
                            setSlotsSelectionFromCheckoutBanner(slot);
                        } else {
                            slots.setVisibility(View.GONE);
                            selectSlotLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                }
            }

            radio_slot_selection.removeAllViews();
            if (DataHelper.slotSelectionAvailable(fulfillmentType)) {
                JsonArray options = fulfillmentType.getConfig().get("slot_selection").getAsJsonObject().get("options").getAsJsonArray();
                ArrayList list = DataHelper.jsonArrayToArrayListAndSort(options);

                for (int i = 0; i < list.size(); i++) {
                    JsonObject option = (JsonObject) list.get(i);
                    if (option != null) {
                        RadioButton radio = new RadioButton(context.get());
                        String title = option.has("title") && option.get("title") != null ? option.get("title").getAsString() : "";
                        radio.setText(title);
                        radio.setTag(R.id.tag_fulfillment_type_config, option);
                        radio_slot_selection.addView(radio);
                    }
                }

                if (radio_slot_selection.getChildCount() > 0) {
                    RadioButton first = (RadioButton) radio_slot_selection.getChildAt(0);
                    first.setChecked(true);

                    radio_slot_selection.setVisibility(View.VISIBLE);
                }
            }
        }

        private void balanceCheck(final HashMap<String, String> params) {
            hud.setLabel("Checking Balance");
            hud.show();

            String checkoutType = "";
            if (selectedPaymentType != null && !DataHelper.isNullOrEmpty(selectedPaymentType.getIdentifier())) {
                // The Acculynk branch requires acculynkManager to be non-null; if it is null, the
                // snap and cash identifiers fall through to the Vantiv comparison and, matching
                // neither, leave checkoutType empty.
                if (acculynkManager != null && (selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.acculynk_snap_identifier)) || selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.acculynk_cash_identifier)))) {
                    checkoutType = acculynkManager.getType();
                } else if (selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.vantiv_acculynk_snap)) || selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.vantiv_acculynk_cash))) {
                    checkoutType = selectedPaymentType.getIdentifier();
                }
            }

            // No request is sent and the progress dialog shown above is not dismissed when no
            // checkout type matched, which happens when the payment type is null, has an empty
            // identifier, or is not one of the four EBT identifiers.
            if (DataHelper.isNullOrEmpty(checkoutType))
                return;

            // The request is always built with this CheckoutService's order id, even though the
            // success handler of orderCheckoutType may replace the activity's order through
            // setOrder.
            subscriptionCall = VelrivelService.service(VelrivelServiceOrders.postOrderCheckoutBalanceCheck(context.get(), order.getId(), checkoutType, params), result -> {
                Theme.hudDismiss(hud);

                JsonObject balance = result;
                // The selected payment type is checked again here, not cached, so it is read as it
                // stands when the response arrives and may differ from the one used to build the
                // request.
                if (acculynkManager != null && (selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.acculynk_snap_identifier)) || selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.acculynk_cash_identifier)))) {
                    acculynkManager.setBalance(balance);
                    l_acculynk.setVisibility(View.GONE);
                }
                if (selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.vantiv_acculynk_snap)) || selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.vantiv_acculynk_cash))) {
                    ebtBalance = balance;
                }
                // The card and payment-method sections are hidden and the amount section shown
                // before the response is validated, so the layout changes even when an "Invalid
                // balance response" dialog follows.
                l_card.setVisibility(View.GONE);
                l_payment_method.setVisibility(View.GONE);
                l_amount.setVisibility(View.VISIBLE);

                if (!balance.has("remaining_balance")) {
                    AlertDialogs.simpleErrorDialog(context.get(), "Invalid balance response").show();
                    return;
                }

                String remainingBalance = balance.get("remaining_balance").getAsString();
                // The displayed maximum comes from getMaxCapturableAmount, which may be less than
                // the raw card balance; both figures appear in the message so the user sees the
                // balance and the payable cap.
                Double remainingBalanceMax = getMaxCapturableAmount(remainingBalance);
                String remaining = DataHelper.doubleToCurrency(context.get(), DataHelper.getCurrencyCode(currency), remainingBalanceMax);

                remaining_balance.setVisibility(View.VISIBLE);
                amount_remaining_balance.setText(String.format(" / %s", remaining));

                Double accountBalance = DataHelper.currencyToDouble(DataHelper.getCurrencyCode(currency), remainingBalance);
                // The zero check uses the raw parsed balance, not the capped maximum, so a nonzero
                // balance with a zero cap still enables the amount field and button.
                if (accountBalance == 0.0) {
                    amount.setText("");
                    amount.setEnabled(false);
                    btn_apply_payment.setEnabled(false);
                    remaining_balance_txt.setText(String.format("Your card balance is %s.", remainingBalance));
                } else {
                    amount.setText(DataHelper.doubleToCurrency(remainingBalanceMax));
                    amount.setEnabled(true);
                    btn_apply_payment.setEnabled(true);
                    remaining_balance_txt.setText(String.format("Your card balance is %s of which you can apply a maximum payment of %s to your order.", remainingBalance, remaining));
                }
            }, error -> {
                Theme.hudDismiss(hud);
                // A "captcha_required" error runs the captcha and, on success, repeats the same
                // call with the same params; each retry can hit the captcha again, so the number
                // of retries is bounded only by the server.
                if (error != null && !DataHelper.isNullOrEmpty(error.getErrorCode()) && error.getErrorCode().equals("captcha_required")) {
                    GoogleCaptcha.shared.execute(new GoogleCaptcha.OnTaskCompleted() {
                        @Override
                        public void onSuccess() {
                            balanceCheck(params);
                        }

                        @Override
                        public void onFail(String message) {
                            error.setErrorMessage(message);
                            handleAlertDialog(AlertDialogs.throwableToResponseError(error), ErrorDisplayType.DIALOG);
                        }
                    }, storeId);
                } else handleAlertDialog(AlertDialogs.throwableToResponseError(error), ErrorDisplayType.DIALOG);
            });
        }

        private void orderCheckoutType(final HashMap<String, String> params) {
            // The Forter mobile id is added only when the identifier is exactly "forter"; params
            // is changed in place, so a captcha retry sends it again by overwriting the same key.
            if (identifierForter != null && identifierForter.equals("forter")) {
                params.put("forter_mobile_uid", forterMobileUID);
            }

            String checkoutType = "";
            if (selectedPaymentType != null && !DataHelper.isNullOrEmpty(selectedPaymentType.getIdentifier())) {
                if (acculynkManager != null && (selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.acculynk_snap_identifier)) || selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.acculynk_cash_identifier)))) {
                    checkoutType = acculynkManager.getType();
                } else if (ebtBalance != null && (selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.vantiv_acculynk_snap)) || selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.vantiv_acculynk_cash)))) {
                    checkoutType = selectedPaymentType.getIdentifier();
                    params.put("trans_id", ebtBalance.has("trans_id") ? ebtBalance.get("trans_id").getAsString() : "");
                } else if (selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.commerce_hub_identifier))) {
                    checkoutType = selectedPaymentType.getIdentifier();
                }
            }

            // When no checkout type applies, the entered card data is cleared and no request is
            // made, so stale card details do not carry into a later attempt.
            if (DataHelper.isNullOrEmpty(checkoutType)) {
                cardInfo.clear();
                return;
            }

            subscriptionCall = VelrivelService.service(VelrivelServiceOrders.postOrderCheckout(context.get(), order.getId(), checkoutType, params), result -> {
                Theme.hudDismiss(hud);
                if (result == null) {
                    AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.set_up_payment_error)).show();
                    return;
                }

                // Acculynk checkout continues in a web view for PIN entry; the response state is
                // stored first because buildPinUrl depends on it, and the result comes back
                // through request code 6.
                if (acculynkManager != null && (selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.acculynk_snap_identifier)) || selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.acculynk_cash_identifier)))) {
                    acculynkManager.setState(result);
                    Intent intent = new Intent(context.get(), WebViewActivity.class);
                    intent.putExtra("webviewurl", acculynkManager.buildPinUrl());
                    intent.putExtra("webviewreturnurl", "velrivel://acculynk");
                    intent.putExtra("webviewacculynkintent", "checkout");
                    startActivityForResult(intent, REQUEST_CODE_ACCULYNK);
                } else {
                    if (result.has("order")) {
                        // The returned order is parsed and also keeps its raw JSON, then replaces
                        // the activity's order, but the amount-due check below reads this class's
                        // own order field, not the one just parsed.
                        Order order = new Gson().fromJson(result.getAsJsonObject("order"), Order.class);
                        order.setJson(result.getAsJsonObject().getAsJsonObject("order"));
                        setOrder(order);
                    }

                    if (cardInfo != null) {
                        cardInfo.clear();
                    }

                    // if this is actually checking out, then the amount due is going to be 0
                    Double amountDueNumeric = order.getAmountDueNumeric();
                    // Zero amount due means the checkout covered the whole order, so it is placed
                    // right away; any other value, including a null amount, goes back to payment
                    // selection.
                    if (amountDueNumeric != null && amountDueNumeric == 0) {
                        placeOrder();
                    } else {
                        refreshPayment(null);
                    }
                }
            }, error -> {
                Theme.hudDismiss(hud);
                if (error != null && !DataHelper.isNullOrEmpty(error.getErrorCode()) && error.getErrorCode().equals("captcha_required")) {
                    GoogleCaptcha.shared.execute(new GoogleCaptcha.OnTaskCompleted() {
                        @Override
                        public void onSuccess() {
                            orderCheckoutType(params);
                        }

                        @Override
                        public void onFail(String message) {
                            error.setErrorMessage(message);
                            handleAlertDialog(AlertDialogs.throwableToResponseError(error), ErrorDisplayType.DIALOG);
                        }
                    }, storeId);
                } else handleAlertDialog(AlertDialogs.throwableToResponseError(error), ErrorDisplayType.DIALOG);
            });
        }
    }
}
