package com.velrivel.android.consumer;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import com.velrivel.android.consumer.fragments.orders.OtherAttributesFragment;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.baggingtypes.BaggingTypes;
import com.velrivel.android.consumer.model.deliveryareas.DeliveryArea;
import com.velrivel.android.consumer.model.deliveryareas.DeliveryAreaType;
import com.velrivel.android.consumer.model.deliveryareas.DeliveryAreaTypes;
import com.velrivel.android.consumer.model.deliveryareas.DeliveryAreas;
import com.velrivel.android.consumer.model.locations.Location;
import com.velrivel.android.consumer.model.locations.Locations;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.store.slot.StoreSlot;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.model.tags.Tags;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.model.useraddress.UserAddress;
import com.velrivel.android.consumer.model.useraddress.UserAddresses;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.ViewTheme;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.alronex.fis.sdk.util.FisListener;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CheckoutActivity extends BaseActivity implements ViewTheme, FisListener {

    @BindView(R.id.step_payment)
    TextView step_payment;

    @BindView(R.id.step_summary)
    TextView step_summary;

    @BindView(R.id.step_review_order)
    TextView step_review_order;

    @BindView(R.id.address1)
    EditText address1;

    @BindView(R.id.city)
    EditText city;

    @BindView(R.id.state)
    EditText state;

    @BindView(R.id.zipcode)
    EditText zipcode;

    @BindView(R.id.country)
    EditText country;

    @BindView(R.id.zipcode_required)
    TextView zipcode_required;

    @BindView(R.id.l_address1)
    LinearLayout l_address1;

    @BindView(R.id.address1_label)
    TextView address1_label;

    @BindView(R.id.address2_label)
    TextView address2_label;

    @BindView(R.id.city_label)
    TextView city_label;

    @BindView(R.id.zipcode_label)
    TextView zipcode_label;

    @BindView(R.id.country_label)
    TextView country_label;

    @BindView(R.id.state_label)
    TextView state_label;

    @BindView(R.id.disclaimer)
    TextView disclaimer;

    @BindView(R.id.full_name)
    EditText full_name;

    @BindView(R.id.email)
    EditText email;

    @BindView(R.id.phone)
    EditText phone;

    @BindView(R.id.fulfillment_directions)
    TextView fulfillment_directions;

    @BindView(R.id.safe_place)
    Switch safe_place;

    @BindView(R.id.l_slots)
    LinearLayout l_slots;

    @BindView(R.id.slots)
    AppCompatTextView slots;

    @BindView(R.id.selectSlotLayout)
    LinearLayout selectSlotLayout;

    @BindView(R.id.l_bagging_types)
    LinearLayout l_bagging_types;

    @BindView(R.id.l_address)
    LinearLayout l_address;

    @BindView(R.id.l_email)
    LinearLayout l_email;

    @BindView(R.id.l_phone)
    LinearLayout l_phone;

    @BindView(R.id.warnings)
    LinearLayout warnings;

    @BindView(R.id.order_warnings)
    LinearLayout order_warnings;

    @BindView(R.id.payment_checkout)
    TextView paymentCheckout;

    @BindView(R.id.payment_intro)
    TextView paymentIntro;

    @BindView(R.id.payment_summary)
    TextView paymentSummary;

    @BindView(R.id.billing_address_intro)
    TextView billingAddressIntro;

    @BindView(R.id.l_location)
    LinearLayout l_location;

    @BindView(R.id.titleDropOffLocation)
    TextView titleDropOffLocation;

    @BindView(R.id.address_book)
    MaterialButton address_book;

    @BindView(R.id.selected_address_book)
    CardView selected_address_book;

    @BindView(R.id.l_zipcode)
    LinearLayout l_zipcode;
    @BindView(R.id.l_state)
    LinearLayout l_state;
    @BindView(R.id.l_city)
    LinearLayout l_city;
    @BindView(R.id.l_address2)
    LinearLayout l_address2;
    @BindView(R.id.l_country)
    LinearLayout l_country;

    @BindView(R.id.btn_place_order)
    Button btn_place_order;

    @BindView(R.id.l_shipping_rates)
    LinearLayout l_shipping_rates;

    @BindView(R.id.label_delivery_areas)
    TextView labelDeliveryAreas;

    @BindView(R.id.text_delivery_areas)
    TextView textDeliveryAreas;

    private UserAddress userAddress;
    private UserAddresses userAddresses;

    private boolean isSelectableAddress = false;
    private ServiceProviderConfigurations spcOrderOtherAttributes;
    private Configuration storeConfiguration;

    private String isProductShowcaseFragment = "";
    private StoreSlot slotCheckoutBanner;
    private StoreSlot slot;

    private BaggingTypes baggingTypes;
    private CheckoutService checkoutService;
    private ShoppingList currentList;
    private DeliveryAreaTypes deliveryAreaTypes;
    private DeliveryAreas deliveryAreas;
    private Intent intent;
    private Location location;
    private Locations locations;
    private Me me;
    private OtherAttributesFragment otherAttributesFragment;
    private Store store;

    private interface FulfillmentTypeViewUpdatedListener {
        void onFulfillmentTypeViewUpdated();
    }

    /**
     * Holds the order and the fulfillment type tags used to rebuild the checkout views. The
     * context is held weakly so this helper does not keep a finished activity alive.
     */
    private final class CheckoutService {
        private WeakReference<Context> context;

        private Order order;

        private Tags fulfillmentTypes;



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
                                startActivityForResult(intent, 7);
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
                                startActivityForResult(intent, 7);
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
    }
}
