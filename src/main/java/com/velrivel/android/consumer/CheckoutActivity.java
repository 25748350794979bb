package com.velrivel.android.consumer;

import android.content.Intent;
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

import butterknife.BindView;
import butterknife.Unbinder;
import com.velrivel.android.consumer.adapter.RewardsRedeemedAdapter;
import com.velrivel.android.consumer.fragments.orders.OtherAttributesFragment;
import com.velrivel.android.consumer.helper.AcculynkManager;
import com.velrivel.android.consumer.helper.GratuityManager;
import com.velrivel.android.consumer.model.baggingtypes.BaggingType;
import com.velrivel.android.consumer.model.baggingtypes.BaggingTypes;
import com.velrivel.android.consumer.model.countrieslist.CountriesList;
import com.velrivel.android.consumer.model.deliveryareas.DeliveryAreaTypes;
import com.velrivel.android.consumer.model.deliveryareas.DeliveryAreas;
import com.velrivel.android.consumer.model.locations.Location;
import com.velrivel.android.consumer.model.locations.Locations;
import com.velrivel.android.consumer.model.paymentmethods.PaymentMethod;
import com.velrivel.android.consumer.model.paymentmethods.PaymentMethods;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.regions.Regions;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.store.slot.StoreSlot;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.model.tags.Tags;
import com.velrivel.android.consumer.model.user.Referral;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.model.useraddress.UserAddress;
import com.velrivel.android.consumer.model.useraddress.UserAddresses;
import com.velrivel.android.consumer.utils.CloudFirestoreManager;
import com.velrivel.android.consumer.utils.ViewTheme;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.alronex.fis.sdk.FisSdk;
import com.alronex.fis.sdk.util.FisListener;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import org.json.JSONObject;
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

    private CheckoutService checkoutService;


    /**
     * Compared as a string flag, with "" as the default meaning not set.
     */
    private String isProductShowcaseFragment = "";
    private PaymentMethod selectedPaymentMethod;
    private Tag selectedPaymentType;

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
    private Tags allowedPaymentTypes;
    private UserAddresses userAddresses;
    private UserAddress userAddress;
    private JsonArray userAddressFields;
    private Referral referral;
    /**
     * Held weakly so this activity does not keep the adapter alive on its own. Callers must handle
     * get() returning null once the adapter has been collected.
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
    private StoreSlot slot;
    private StoreSlot slotCheckoutBanner;

    /**
     * Holds the in-flight rx call. It should be unsubscribed when the activity goes away, so a
     * late response does not touch views that have been unbound.
     */
    private Subscription subscriptionCall;

    private CloudFirestoreManager cloudFirestoreManager;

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
}
