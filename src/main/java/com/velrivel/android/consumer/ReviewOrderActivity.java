/*
 * Shows the final review of a checkout order and places it. onCreate reads the payment order,
 * list, payment method or type, card token and extra payment fields from the launching Intent. It
 * then loads fulfillment types, a fresh copy of the order and two configuration sets in one
 * combined request, and fills the screen through prepareViewTheme. Placing first posts the payment
 * (placeOrder) and then marks the order placed (putOrder), which opens the confirmation screen; a
 * captcha error or a "cancel the current payment authorization" error leads to a retry of
 * placeOrder. The place button is disabled while a placement is in flight and re-enabled when a
 * child screen returns or payment setup yields no order. finish always hands the current order
 * back to the caller inside the payment_order extra.
 */
package com.velrivel.android.consumer;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velrivel.android.consumer.adapter.RewardsRedeemedAdapter;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.api.services.VelrivelServiceProviderConfigurations;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.AnalyticsManager;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.ForterEventManager;
import com.velrivel.android.consumer.helper.GoogleCaptcha;
import com.velrivel.android.consumer.helper.SingleClickListener;
import com.velrivel.android.consumer.model.baggingtypes.BaggingType;
import com.velrivel.android.consumer.model.fulfillmenttypes.FulfillmentType;
import com.velrivel.android.consumer.model.fulfillmenttypes.FulfillmentTypes;
import com.velrivel.android.consumer.model.orders.Discount;
import com.velrivel.android.consumer.model.orders.Fee;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.orders.OrderLocation;
import com.velrivel.android.consumer.model.orders.PaymentOrder;
import com.velrivel.android.consumer.model.paymentmethods.PaymentMethod;
import com.velrivel.android.consumer.model.paymenttypes.PaymentType;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfiguration;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.ViewTheme;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import rx.Subscription;

public class ReviewOrderActivity extends BaseActivity implements ViewTheme {

    /**
     * Request code for the list details screen opened by orderDetails; onActivityResult tells
     * results apart by this value.
     */
    private static final int LIST_REQUEST_CODE = 1;
    /**
     * Used by both updateOrder and editRewardRedemption, so a RESULT_OK from either screen is read
     * in onActivityResult as a reward_items list.
     */
    private static final int REWARD_REDEMPTION_REQUEST_CODE = 2;

    /**
     * Binding made in onCreate and released in onDestroy after super.onDestroy.
     */
    Unbinder unbinder;
    private ActionBar actionBar = null;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.order_details)
    TextView orderDetails;
    @BindView(R.id.payment_intro)
    TextView paymentIntro;
    @BindView(R.id.payment_summary)
    TextView paymentSummary;
    @BindView(R.id.disclaimer)
    TextView disclaimer;
    @BindView(R.id.update)
    ImageView update;
    @BindView(R.id.details_label)
    TextView detailsLabel;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.safe_place)
    TextView safePlace;
    @BindView(R.id.date_label)
    TextView dateLabel;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.location_label)
    TextView locationLabel;
    @BindView(R.id.l_location)
    LinearLayout l_location;
    @BindView(R.id.info_label)
    TextView infoLabel;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.l_delivery)
    LinearLayout l_delivery;
    @BindView(R.id.address_1)
    TextView address_1;
    @BindView(R.id.address_2)
    TextView address_2;
    @BindView(R.id.address_3)
    TextView address_3;
    @BindView(R.id.instructions_label)
    TextView instructionsLabel;
    @BindView(R.id.instructions)
    TextView instructions;
    @BindView(R.id.l_bagging_type)
    LinearLayout l_bagging_type;
    @BindView(R.id.bagging_type)
    TextView bagging_type;
    @BindView(R.id.l_order_other_attributes)
    LinearLayout l_order_other_attributes;
    @BindView(R.id.order_notes)
    TextView order_notes;
    @BindView(R.id.store)
    TextView store;
    @BindView(R.id.l_fee)
    LinearLayout l_fee;
    @BindView(R.id.l_discount)
    LinearLayout l_discount;
    @BindView(R.id.auth_method)
    TextView authMethod;
    @BindView(R.id.item_total)
    TextView itemTotal;
    @BindView(R.id.estimated_total)
    TextView estimatedTotal;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.l_reward_redemption)
    LinearLayout l_reward_redemption;
    @BindView(R.id.tax_itemization)
    LinearLayout l_tax_itemization;
    @BindView(R.id.taxes_not_included)
    TextView taxes_not_included;

    /**
     * Text button inside the place-order menu item's action view; it stays null until
     * onCreateOptionsMenu runs, which is why every use checks for null.
     */
    private TextView placeOrder;

    private Intent intent;

    private FulfillmentTypes fulfillmentTypes;

    private Order order;
    private ShoppingList currentList;
    /**
     * Payment order passed in by the caller; finish stores the refreshed order back into it before
     * returning it as the result.
     */
    private PaymentOrder paymentOrder;
    /**
     * Saved payment method; when present, placeOrder sends only its id and its provider identifier
     * instead of token and field data.
     */
    private PaymentMethod paymentMethod;
    private String tokenId;
    /**
     * Set from getBooleanExtra with a false default, so it is never null when placeOrder unboxes
     * it.
     */
    private Boolean savePayment;
    private PaymentType selectedPaymentType;
    /**
     * Extra key/value pairs copied into the payment request after all other options, so a key here
     * replaces a same-named option set earlier.
     */
    private HashMap<String, String> paymentTypeFields;
    /**
     * Holds only the most recent service call; each new request overwrites it and onDestroy
     * unsubscribes whatever it holds.
     */
    private Subscription subscriptionCall;

    /**
     * Currency configuration passed to analytics when checkout finishes.
     */
    private ServiceProviderConfigurations currency;
    /**
     * Fourth response of the combined load; the config.fields array of its first item supplies
     * labels for the order's other attributes.
     */
    private ServiceProviderConfigurations spcOrderOtherAttributes;

    /**
     * Created only when the rewards configuration enables the modal; the RecyclerView's own
     * reference to the adapter keeps it reachable while the list is shown.
     */
    private WeakReference<RewardsRedeemedAdapter> rewardsRedeemedAdapter;

    /**
     * True when the refreshed order has no estimated tax; prepareViewTheme then hides the
     * taxes-not-included note.
     */
    private boolean hideTaxNotIncluded = false;

    /**
     * Empty by default so the equals check in orderDetails has a non-null receiver when no
     * identifier is stored.
     */
    private String identifierForter = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_order);
        // Views must be bound before initToolbar, which writes to the bound toolbar_title.
        unbinder = ButterKnife.bind(this);
        initToolbar();

        VelrivelApplication velrivelApplication = (VelrivelApplication) getApplication();
        // The stored value is read only when non-null, so the empty default remains otherwise.
        if (Preferences.getFraudPreventionIdentifier(this) != null) {
            identifierForter = Preferences.getFraudPreventionIdentifier(this);
        }

        intent = getIntent();

        // order comes only from the payment order; without that extra it stays null until the
        // combined response replaces it.
        paymentOrder = intent.getParcelableExtra("payment_order");
        if (paymentOrder != null) {
            order = paymentOrder.getOrder();
        }
        currentList = intent.getParcelableExtra("list");
        paymentMethod = intent.getParcelableExtra("payment_method");
        selectedPaymentType = intent.getParcelableExtra("payment_type");
        tokenId = intent.getStringExtra("payment_token");
        savePayment = intent.getBooleanExtra("save_payment", false);
        paymentTypeFields = ((HashMap<String, String>) intent.getSerializableExtra("payment_type_fields"));

        currency = Preferences.getCurrencyConfig(this);
        // Label for the progress display during the initial refresh.
        hud.setLabel(getResources().getString(R.string.hud_refreshing_order));

        // Stays empty when no store is saved; the empty id is still sent to the fulfillment-type
        // and other-attribute requests.
        String storeId = "";
        if (Preferences.getUserStore(this) != null) {
            storeId = Preferences.getUserStore(this).getId();
        }

        // Four requests are combined; the success callback receives every result at once as
        // object1 to object4, in the order they are listed here, and a failure of the combination
        // goes to the throwable branch.
        NetworkRequest.asyncZipTaskForFour(VelrivelServiceStores.getFulfillmentTypesByStoreId(this, storeId),
                VelrivelServiceOrders.getOrderById(this, order != null ? order.getId() : ""),
                VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(
                        this,
                        "store_setting",
                        "order_setting",
                        null,
                        order.getStoreId()
                ),
                VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(
                        this,
                        "order_other_attribute",
                        "other_attributes",
                        null,
                        storeId
                ),
                fourResponse -> {
                    Theme.hudDismiss(hud);

                    fulfillmentTypes = fourResponse.object1;
                    // The server copy replaces the Intent copy, so the screen, placement and
                    // finish all use current totals.
                    order = fourResponse.object2;
                    spcOrderOtherAttributes = fourResponse.object4;

                    // With no estimated tax, this is true and the taxes-not-included note is
                    // hidden.
                    hideTaxNotIncluded = order.getEstimatedTax() == null;

                    // Views are filled only after all four results are in, since labels depend on
                    // fulfillment types and other-attribute config.
                    prepareViewTheme();

                    // Hosted payment types need no further input here, so placement starts as soon
                    // as the data is loaded.
                    if (isHosted()) {
                        placeOrder();
                    }
                },
                throwable -> {
                    Theme.hudDismiss(hud);
                    // The throwable is converted to a response error before the shared alert
                    // handling.
                    handleAlertDialog(AlertDialogs.throwableToResponseError(throwable));
                }
        );
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Re-enables the place button whenever any child screen returns, undoing the disable done
        // at the start of placeOrder.
        if (placeOrder != null) {
            placeOrder.setEnabled(true);
        }
        if (requestCode == LIST_REQUEST_CODE && resultCode == RESULT_OK) {
            if (intent.hasExtra("list") && order != null && order.getFees() != null && order.getFees().length > 0) {
                for(int i = 0; i < order.getFees().length; i++) {
                }
            }
        } else if (requestCode == REWARD_REDEMPTION_REQUEST_CODE && resultCode == RESULT_OK) {
            // Replaces the adapter's items with the redemptions returned by the reward screen.
            ArrayList rewardItems = intent.getParcelableArrayListExtra("reward_items");
            rewardsRedeemedAdapter.get().updateDataSet(rewardItems);
        }
    }

    @OnClick(R.id.order_details)
    public void orderDetails() {
        // The navigation event is sent only when the stored fraud-prevention identifier matches
        // that literal.
        if (identifierForter.equals("forter")) {
            ForterEventManager.shared.ftrSDKNavigationTypeCart(this, "");
        }

        Intent intent = new Intent(this, ListDetailsActivity.class);
        // Tells the list screen it was opened from review; list_id is added only when the order
        // has a shopping list.
        intent.putExtra("from_order_review", true);
        if (order != null && order.getShoppingListId() != null) {
            intent.putExtra("list_id", order.getShoppingListId());
        }
        this.startActivityForResult(intent, LIST_REQUEST_CODE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar actions click
        switch (item.getItemId()) {
            case android.R.id.home: // Respond to the action bar's Up/Home button
                // Goes through the overridden finish, so Up navigation also returns the order to
                // the caller.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_place_order, menu);

        MenuItem place_order_item = menu.findItem(R.id.action_place_order);
        View countView = place_order_item.getActionView();
        // The place button lives in the menu item's custom action view, not in the toolbar layout
        // bound earlier.
        placeOrder = countView.findViewById(R.id.place);
        placeOrder.setTextColor(Color.WHITE);

        if (placeOrder != null) {
            placeOrder.setEnabled(true);
        }

        // SingleClickListener together with the enabled check keeps a second tap from starting
        // another placement while one is pending.
        placeOrder.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (placeOrder.isEnabled()) {
                    placeOrder();
                }
            }
        });

        return true;
    }

    @Override
    public void finish() {
        // Writes the refreshed order into the payment order so the caller sees server-side values;
        // the result is RESULT_OK even on a plain back or Up.
        paymentOrder.setOrder(order);
        Intent result = new Intent();
        result.putExtra("payment_order", paymentOrder);
        setResult(RESULT_OK, result);
        super.finish();
    }

    public void initToolbar() {
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Theme.navBarColor));
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.mipmap.fp_icon_arrow_left, null);
            // Tints the back arrow white so it shows on the nav bar color.
            upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            toolbar_title.setText(getResources().getString(R.string.lbl_review_order));
        }

        // for system bar in lollipop
        ActivityManager.TaskDescription taskDesc;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Sets the recent-apps task color to white; the status bar takes the nav bar color
            // only when the content view exists.
            taskDesc = new ActivityManager.TaskDescription
                    (null, null, Color.WHITE);
            setTaskDescription(taskDesc);
            if (findViewById(android.R.id.content) != null) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Theme.navBarColor);
            }

        }
    }

    @Override
    public void prepareViewTheme() {
        // Nothing is drawn when no order is available.
        if (order != null) {
            // Starts with the order's own fulfillment text and switches to the matching
            // fulfillment type's name when the type list contains the order's type id.
            String fulfillmentTypeName = order.getFulfillment();

            if (fulfillmentTypes != null) {
                FulfillmentType fulfillmentType = fulfillmentTypes.findById(order.getFulfillmentTypeId());
                if (fulfillmentType != null) {
                    fulfillmentTypeName = fulfillmentType.getName();
                }
            }

            orderDetails.setTextColor(Theme.primaryColor);
            store.setText(Preferences.getUserStore(this).getName());
            // Shows the taxes-not-included note only when the order carries an estimated tax.
            if (taxes_not_included != null && !hideTaxNotIncluded) {
                taxes_not_included.setVisibility(View.VISIBLE);
            } else if (taxes_not_included != null && hideTaxNotIncluded) {
                taxes_not_included.setVisibility(View.GONE);
            }
            // Labels are built as the fulfillment name, a space and a resource string.
            detailsLabel.setText(fulfillmentTypeName + " " + getResources().getString(R.string.cap_details));

            dateLabel.setText(fulfillmentTypeName + " " + getResources().getString(R.string.lbl_date));
            if (order.getOrderSlot() != null)
                date.setText(order.getOrderSlot().getLabel());

            // Fulfillment-specific getters are looked up by name, e.g. getPickupLocation
            try {
                // The getter name is built from the order's fulfillment text with spaces and
                // hyphens removed; for "Curb Side-Pickup" it looks for getCurbSidePickupLocation.
                // A missing method throws and is caught below, leaving the location row unchanged.
                Method m_location = order.getClass().getMethod("get"+order.getFulfillment().replace(" ", "").replace("-", "")+"Location");
                // Passing null as the argument array calls the getter with no arguments.
                OrderLocation orderLocation = (OrderLocation) m_location.invoke(order, null);
                // The location row is shown only when a location with a non-empty name is found.
                if(orderLocation!=null && !DataHelper.isNullOrEmpty(orderLocation.getName())) {
                    l_location.setVisibility(View.VISIBLE);
                    locationLabel.setText(fulfillmentTypeName + " " + getResources().getString(R.string.lbl_location));
                    location.setText(orderLocation.getName());
                }
            } catch(Exception e) {
                e.printStackTrace();
            }

            // Set again outside the try so the label is filled even when the reflective lookup
            // fails.
            locationLabel.setText(fulfillmentTypeName + " " + getResources().getString(R.string.lbl_location));
            infoLabel.setText(fulfillmentTypeName + " " + getResources().getString(R.string.information));
            name.setText(order.getFulfillmentName());
            phone.setText(order.getFulfillmentPhone());
            email.setText(order.getFulfillmentEmail());

            // The address block appears only when the order's fulfillment type id equals the
            // delivery id resource.
            if (order.getFulfillmentTypeId().equals(getResources().getString(R.string.delivery_id))) {
                l_delivery.setVisibility(View.VISIBLE);
                address_1.setText(order.getDelivery_address_1());
                address_2.setText(!DataHelper.isNullOrEmpty(order.getDelivery_address_2()) ? order.getDelivery_address_2() : "");
                // The safe-place note is shown only when the flag is explicitly true; null counts
                // as false.
                if (order.getDelivery_when_not_present() != null && order.getDelivery_when_not_present()) {
                    safePlace.setVisibility(View.VISIBLE);
                }
                // Joins city, state and postal code, each skipped when empty: "Springfield", "IL",
                // "62701" gives "Springfield, IL 62701"; with no city it gives "IL 62701".
                address_3.setText((!DataHelper.isNullOrEmpty(order.getDelivery_city()) ? order.getDelivery_city() + ", " : "")
                        + (!DataHelper.isNullOrEmpty(order.getDelivery_state()) ? order.getDelivery_state() + " " : "")
                        + (!DataHelper.isNullOrEmpty(order.getDelivery_postal_code()) ? order.getDelivery_postal_code() : ""));
            }

            instructionsLabel.setText(fulfillmentTypeName + " " + getResources().getString(R.string.instructions));
            // Leaves the layout's default text when the fulfillment note is null or empty.
            if(order.getFulfillmentNote()!=null && !order.getFulfillmentNote().isEmpty()) {
                instructions.setText(order.getFulfillmentNote());
            }
            order_notes.setText(order.getNote());

            // Bagging type comes from saved preferences, not from the order.
            BaggingType baggingType = Preferences.getBaggingType(this);
            if (baggingType != null) {
                l_bagging_type.setVisibility(View.VISIBLE);
                bagging_type.setText(baggingType.getName());
            } else {
                l_bagging_type.setVisibility(View.GONE);
            }

            // Shows other attributes only when the order has JSON and the config call returned at
            // least one item.
            if (order.getJson() != null && spcOrderOtherAttributes != null  && spcOrderOtherAttributes.getItems() != null && spcOrderOtherAttributes.getItems().size() > 0) {
                ServiceProviderConfiguration spc_order_other_attribute = spcOrderOtherAttributes.getItems().get(0);
                // A missing config or fields entry becomes an empty object or array, so the loops
                // below run zero times.
                JsonObject config = spc_order_other_attribute.getJson().has("config") ?
                        spc_order_other_attribute.getJson().get("config").getAsJsonObject() : new JsonObject();
                JsonArray fields = config.has("fields") ? config.get("fields").getAsJsonArray() : new JsonArray();

                JsonObject orderJson = order.getJson();
                if (orderJson.has("other_attributes")) {
                    JsonObject field = orderJson.get("other_attributes").getAsJsonObject();
                    Set<Map.Entry<String, JsonElement>> entries = field.entrySet();
                    // For each attribute key on the order, finds the config field with the same
                    // identifier and adds a label/value row; keys with no matching field are
                    // skipped, and break stops at the first match.
                    for (Map.Entry<String, JsonElement> entry : entries) {
                        String key = entry.getKey();
                        for (JsonElement jsonElement : fields) {
                            JsonObject attr = jsonElement.getAsJsonObject();
                            if (attr.get("identifier").getAsString().equals(key)) {
                                // Inflating against the container with attachToRoot false gives
                                // the row its layout params; it is added explicitly on the next
                                // line.
                                View view = LayoutInflater.from(this).inflate(R.layout.order_other_attribute, l_order_other_attributes, false);
                                l_order_other_attributes.addView(view);
                                TextView labelTv = view.findViewById(R.id.label);
                                labelTv.setText(attr.get("label").getAsString());
                                TextView valueTv =  view.findViewById(R.id.value);
                                valueTv.setText(entry.getValue().getAsString());
                                break;
                            }
                        }
                    }
                }
            }

            Store store = Preferences.getUserStore(this);

            try {
                // Same reflective pattern on the store: "Pickup" resolves getPickupPaymentIntro.
                // All three texts share one try, so a failed intro or summary lookup also leaves
                // the disclaimer untouched.
                Method m_payment_intro = store.getClass().getMethod("get"+order.getFulfillment().replace(" ", "").replace("-", "")+"PaymentIntro");
                String paymentIntroText = (String) m_payment_intro.invoke(store, null);
                // Each text view is hidden when its text is null or empty and shown otherwise.
                paymentIntro.setVisibility(DataHelper.isNullOrEmpty(paymentIntroText) ? View.GONE : View.VISIBLE);
                paymentIntro.setText(paymentIntroText);

                Method m_payment_summary = store.getClass().getMethod("get"+order.getFulfillment().replace(" ", "").replace("-", "")+"PaymentSummary");
                String paymentSummaryText = (String) m_payment_summary.invoke(store, null);

                paymentSummary.setVisibility(DataHelper.isNullOrEmpty(paymentSummaryText) ? View.GONE : View.VISIBLE);
                paymentSummary.setText(paymentSummaryText);

                String disclaimerText = DataHelper.getPricingDisclaimer(this, order);
                disclaimer.setVisibility(DataHelper.isNullOrEmpty(disclaimerText) ? View.GONE : View.VISIBLE);
                disclaimer.setText(disclaimerText);
            } catch(Exception e) {
                e.printStackTrace();
            }

            // The authorization label is set only when the selected payment type has a config.
            if (selectedPaymentType.getConfig() != null)
                authMethod.setText(selectedPaymentType.getConfig().getLabel());

            itemTotal.setText(order.getItemTotal());

            LayoutInflater inflater;
            RelativeLayout fee;
            TextView feeText, feeLabel;
            Fee[] fees = order.getFees();
            // Each fee is inflated without a parent and appended to the fee container, which
            // becomes visible only when there is at least one fee.
            if(fees!=null && fees.length>0) {
                l_fee.setVisibility(View.VISIBLE);
                for(int i=0; i<fees.length; i++) {
                    l_fee.setVerticalGravity(LinearLayout.VERTICAL);
                    inflater = getLayoutInflater();
                    fee = (RelativeLayout) inflater.inflate(R.layout.payment_fee_item, null);
                    feeText = fee.findViewById(R.id.fee);
                    feeLabel = fee.findViewById(R.id.fee_label);
                    feeLabel.setText(fees[i].getLabel());
                    feeText.setText(fees[i].getFee());
                    l_fee.addView(fee);
                }
            }

            inflater = null;
            RelativeLayout discount;
            TextView discountText, discountLabel;
            Discount[] discounts = order.getDiscounts();
            // Discounts are appended the same way as fees, one inflated row per entry.
            if(discounts!=null && discounts.length>0) {
                l_discount.setVisibility(View.VISIBLE);
                for(int i=0; i<discounts.length; i++) {
                    l_discount.setVerticalGravity(LinearLayout.VERTICAL);
                    inflater = getLayoutInflater();
                    discount = (RelativeLayout) inflater.inflate(R.layout.payment_discount_item, null);
                    discountText = discount.findViewById(R.id.discount);
                    discountLabel = discount.findViewById(R.id.discount_label);
                    discountLabel.setText(discounts[i].getLabel());
                    discountText.setText(discounts[i].getDiscount());
                    l_discount.addView(discount);
                }
            }

            estimatedTotal.setText(order.getEstimatedTotal());

            // Each tax entry becomes its own table row with title, item total and estimated tax.
            if (order != null && order.getTaxItemization()!=null && order.getTaxItemization().length > 0) {
                l_tax_itemization.setVisibility(View.VISIBLE);

                LayoutInflater taxItemizationInflater;
                TableLayout taxInfo;
                TextView tax_title, item_total, estimated_tax;
                for(int i=0; i<order.getTaxItemization().length; i++) {
                    l_tax_itemization.setVerticalGravity(LinearLayout.VERTICAL);
                    taxItemizationInflater = getLayoutInflater();
                    taxInfo = (TableLayout) taxItemizationInflater.inflate(R.layout.tax_itemization_item, null);
                    tax_title = taxInfo.findViewById(R.id.tax_title);
                    item_total = taxInfo.findViewById(R.id.item_total);
                    estimated_tax = taxInfo.findViewById(R.id.estimated_tax);
                    tax_title.setText(order.getTaxItemization()[i].getTax_title());
                    item_total.setText(order.getTaxItemization()[i].getItem_total());
                    estimated_tax.setText(order.getTaxItemization()[i].getEstimated_tax());
                    l_tax_itemization.addView(taxInfo);
                }
            }

            // The rewards list is set up only when the first rewards config item has
            // config.show_rewards_modal set to true.
            ServiceProviderConfigurations rewardsSpc = Preferences.getRewardsSpc(this);
            if (rewardsSpc != null && rewardsSpc.getItems() != null && rewardsSpc.getItems().size() > 0) {
                JsonObject rewardsJson = rewardsSpc.getItems().get(0).getJson();
                if (rewardsJson != null && rewardsJson.has("config")) {
                    JsonObject configJson = rewardsJson.getAsJsonObject("config");
                    if (configJson.has("show_rewards_modal") && configJson.get("show_rewards_modal").getAsBoolean()) {
                        // The adapter starts empty and is filled from the reward screen's result
                        // in onActivityResult.
                        rewardsRedeemedAdapter = new WeakReference<>(new RewardsRedeemedAdapter(this, new ArrayList<>()));
                        LinearLayoutManager llm = new LinearLayoutManager(this);
                        llm.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(llm);
                        // Stops the list from scrolling on its own inside the page.
                        recyclerView.setNestedScrollingEnabled(false);

                        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
                        // Turns off the cross-fade RecyclerView plays when items change, so data
                        // updates redraw rows directly.
                        animator.setSupportsChangeAnimations(false);

                        recyclerView.setAdapter(rewardsRedeemedAdapter.get());
                        l_reward_redemption.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @OnClick(R.id.update)
    public void updateOrder() {
        Intent intent = new Intent(this, CheckoutActivity.class);
        // CLEAR_TOP makes an existing CheckoutActivity in this task the top activity, closing
        // those above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("list", currentList);
        startActivityForResult(intent, REWARD_REDEMPTION_REQUEST_CODE);
    }

    @OnClick(R.id.l_order_notes)
    public void editOrderNotes() {
        LayoutInflater inflater = LayoutInflater.from(this);

        View view = inflater.inflate(R.layout.dialog_note, null);
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setView(view);
        TextView title = view.findViewById(R.id.title);
        title.setBackgroundColor(Theme.grayDarkerColor);
        title.setText(getResources().getString(R.string.txt_order_notes));
        final EditText editText = view.findViewById(R.id.note);
        // Pre-fills the dialog with the current note and puts the cursor at its end.
        editText.setText(order_notes.getText().toString());
        editText.setSelection(editText.getText().length());

        // The dialog can be left only through its buttons; saving writes the note to the view,
        // which putOrder later reads, and to preferences as checkout instructions.
        adb.setCancelable(false).setPositiveButton(getResources().getString(R.string.txt_btn_save), (dialog, id) -> {
            if (order_notes != null) {
                order_notes.setText(editText.getText().toString());

                Preferences.setCheckoutInstructions(this, order_notes.getText().toString());

                hideSoftKeyboard();
                order_notes.requestFocus();
            }
        }).setNegativeButton(getResources().getString(R.string.cancel), (dialog, id) -> {
            dialog.cancel();
            hideSoftKeyboard();
        });

        AlertDialog dialog = adb.create();

        // Button colors are applied in the show listener because the dialog's buttons are not
        // available until it is shown.
        dialog.setOnShowListener(dialog1 -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Theme.primaryColor);
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Theme.primaryColor);
        });

        // Keeps the soft keyboard visible while the note field has focus.
        editText.setOnFocusChangeListener((view1, hasFocus) -> {
            if (hasFocus) {
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });

        dialog.show();
    }

    @OnClick(R.id.l_reward_redemption)
    public void editRewardRedemption() {
        Intent intent = new Intent(this, RewardRedemptionTabActivity.class);
        intent.putExtra("payment_order", paymentOrder);
        intent.putExtra("list", currentList);
        // Passes the current redemptions so the reward screen starts from them; its result comes
        // back under REWARD_REDEMPTION_REQUEST_CODE.
        intent.putExtra("reward_items", rewardsRedeemedAdapter.get().getItems());
        startActivityForResult(intent, REWARD_REDEMPTION_REQUEST_CODE);
    }

    @Override
    protected void onDestroy() {
        Theme.hudDismiss(hud);
        // Unsubscribing stops a pending order call from reaching views that are being torn down.
        if (subscriptionCall != null)
            subscriptionCall.unsubscribe();
        super.onDestroy();
        // Unbinding happens after super.onDestroy.
        unbinder.unbind();
    }

    @Override
    public void hideSoftKeyboard() {
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private boolean isHosted() {
        // True only when a payment type is selected and its identifier equals one of seven hosted
        // identifiers from string resources.
        return selectedPaymentType != null &&
                (selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.hosted_payeezy_identifier)) ||
                        selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.hosted_paypal_identifier)) ||
                        selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.hosted_vantiv_identifier)) ||
                        selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.sbm_identifier)) ||
                        selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.ipay88_identifier)) ||
                        selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.ncr_connected_identifier)) ||
                        selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.pay_gov_identifier)));
    }

    private void putOrder() {
        // Marks the order as placed by sending its store, list and the user_placed status; the
        // note is sent only when the notes view holds text.
        HashMap<String, Object> options = new Params<>(this);
        options.put("store_id", order.getStoreId());
        options.put("shopping_list_id", order.getShoppingListId());
        options.put("status_id", getResources().getString(R.string.user_placed));
        if (!DataHelper.isNullOrEmpty(order_notes.getText().toString())) {
            options.put("note", order_notes.getText().toString());
        }

        hud.setLabel(getResources().getString(R.string.hud_updating_order));
        hud.show();
        // On success records checkout analytics and opens the confirmation screen with the placed
        // order and list; this activity is not finished here.
        subscriptionCall = VelrivelService.service(VelrivelServiceOrders.putOrder(this, order.getId(), options), placedOrder -> {
            Theme.hudDismiss(hud);

            AnalyticsManager.shared.trackFinishCheckout(this, placedOrder, currentList, currency);

            Intent intent = new Intent(this, OrderConfirmationActivity.class);
            intent.putExtra("order", placedOrder);
            intent.putExtra("list", currentList);
            startActivity(intent);
        }, throwable -> {
            Theme.hudDismiss(hud);
            handleAlertDialog(throwable);
        });
    }

    private void placeOrder() {
        // Disabled first so the button cannot start a second placement while this one runs.
        if (placeOrder != null) {
            placeOrder.setEnabled(false);
        }
        HashMap<String, String> options = new Params<>(this);
        String payment_method_id = "";
        String processor;
        // With a saved method, only its id is sent and the processor is the method's provider
        // identifier.
        if (paymentMethod != null) {
            processor = paymentMethod.getProviderIdentifier();
            payment_method_id = paymentMethod.getId();
            options.put("payment_method_id", payment_method_id);
        } else {
            // A hosted type with no saved method skips the payment post and marks the order placed
            // directly.
            if (isHosted()) {
                putOrder();
                return;
            }
            // Processor falls back to an empty string when no payment type is selected.
            processor = selectedPaymentType != null ? selectedPaymentType.getIdentifier() : "";
            options.put("store_id", Preferences.getUserStore(this) != null ? Preferences.getUserStore(this).getId() : "");
            options.put("shopping_list_id", order != null ? order.getShoppingListId() : "");
            options.put("save_payment", savePayment ? "true" : "false");
            if (!DataHelper.isNullOrEmpty(tokenId)) {
                options.put("card_token", tokenId);
            }
            // The chosen option is sent only when the selected type has an identifier and a
            // non-empty selected option.
            if (selectedPaymentType != null && selectedPaymentType.getIdentifier() != null && !DataHelper.isNullOrEmpty(selectedPaymentType.getSelectedOption())) {
                options.put("payment_option", selectedPaymentType.getSelectedOption());
            }
            // Copied last, so a field such as store_id here replaces the value set above.
            if (paymentTypeFields != null) {
                for (String key : paymentTypeFields.keySet()) {
                    options.put(key, paymentTypeFields.get(key));
                }
            }
        }

        hud.setLabel(getResources().getString(R.string.hud_placing_order));
        hud.show();

        // The callback's paymentOrder is the server response, not the field; it is saved to
        // preferences and placement continues with putOrder only when it carries an order.
        subscriptionCall = VelrivelService.service(VelrivelServiceOrders.postOrderPayment(this, order.getId(), processor, options), paymentOrder -> {
            Theme.hudDismiss(hud);

            if (paymentOrder != null && paymentOrder.getOrder() != null) {
                Preferences.setPaymentOrder(this, paymentOrder);
                putOrder();
            } else {
                // Without an order in the response, the button is re-enabled so the user can try
                // again after the error dialog.
                if (placeOrder != null) {
                    placeOrder.setEnabled(true);
                }
                android.app.Dialog alertDialog = AlertDialogs.simpleErrorDialog(this, getResources().getString(R.string.set_up_payment_error));
                alertDialog.show();
            }
        }, responseError -> {
            Theme.hudDismiss(hud);

            // A captcha_required code runs the captcha; success repeats the whole placeOrder,
            // failure shows the captcha message in a dialog.
            if (!DataHelper.isNullOrEmpty(responseError.getErrorCode()) && responseError.getErrorCode().equals("captcha_required")) {
                GoogleCaptcha.shared.execute(new GoogleCaptcha.OnTaskCompleted() {
                    @Override
                    public void onSuccess() {
                        placeOrder();
                    }

                    @Override
                    public void onFail(String message) {
                        responseError.setErrorMessage(message);
                        handleAlertDialog(AlertDialogs.throwableToResponseError(responseError), ErrorDisplayType.DIALOG);
                    }
                }, Preferences.getUserStore(this) != null ? Preferences.getUserStore(this).getId() : "");

            } else if (responseError != null && responseError.getErrorCode() != null && responseError.getErrorCode().equals("invalid_operation")
                    && responseError.getErrorMessage() != null && responseError.getErrorMessage().contains("cancel the current payment authorization")) {
                cancelPayment();
            } else {
                handleAlertDialog(responseError);
            }
        });
    }

    private void cancelPayment() {
        hud.setLabel("Cancelling Payment");
        hud.show();

        // Deletes the payment on the current order; the response is ignored and placeOrder runs
        // again using the order field's id.
        subscriptionCall = VelrivelService.service(VelrivelServiceOrders.deleteOrderPayment(this, order.getId()), order -> {
            Theme.hudDismiss(hud);
            placeOrder();
        }, throwable -> {
            Theme.hudDismiss(hud);
            handleAlertDialog(throwable);
        });
    }
}
