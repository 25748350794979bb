package com.velrivel.android.consumer;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.orders.Discount;
import com.velrivel.android.consumer.model.orders.Fee;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.paymentmethods.PaymentMethod;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.model.useraddress.UserAddress;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.ViewTheme;
import com.google.gson.JsonObject;
import com.alronex.fis.sdk.util.FisListener;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import rx.Subscription;

public class CheckoutActivity extends BaseActivity implements ViewTheme, FisListener {

    @BindView(R.id.address1)
    EditText address1;
    @BindView(R.id.address2)
    EditText address2;
    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.country)
    EditText country;
    @BindView(R.id.city)
    EditText city;
    @BindView(R.id.state)
    EditText state;
    @BindView(R.id.zipcode)
    EditText zipcode;

    @BindView(R.id.l_address1)
    LinearLayout l_address1;
    @BindView(R.id.l_address2)
    LinearLayout l_address2;
    @BindView(R.id.l_amount)
    LinearLayout l_amount;
    @BindView(R.id.l_fee)
    LinearLayout l_fee;
    @BindView(R.id.l_discount)
    LinearLayout l_discount;
    @BindView(R.id.l_country)
    LinearLayout l_country;
    @BindView(R.id.l_city)
    LinearLayout l_city;
    @BindView(R.id.l_state)
    LinearLayout l_state;
    @BindView(R.id.l_zipcode)
    LinearLayout l_zipcode;

    @BindView(R.id.order_conditions)
    TextView order_conditions;
    @BindView(R.id.l_order_conditions)
    RelativeLayout l_order_conditions;

    @BindView(R.id.tax_itemization)
    LinearLayout l_tax_itemization;
    @BindView(R.id.item_total)
    TextView itemTotal;
    @BindView(R.id.estimated_total)
    TextView estimatedTotal;
    @BindView(R.id.estimated_total_label)
    TextView estimatedTotalLabel;
    @BindView(R.id.taxes_not_included)
    TextView taxes_not_included;
    @BindView(R.id.ph_text)
    TextView provisionalHoldText;
    @BindView(R.id.ph_label)
    TextView provisionalHoldLabel;

    @BindView(R.id.authorized_amount)
    TextView authorized_amount;
    @BindView(R.id.amount_remaining_balance)
    TextView amount_remaining_balance;
    @BindView(R.id.l_authorized_amount)
    RelativeLayout l_authorized_amount;
    @BindView(R.id.txt_remaining_balance)
    TextView txt_remaining_balance;
    @BindView(R.id.btn_view_balance)
    Button btn_view_balance;
    @BindView(R.id.l_gift_card)
    LinearLayout l_gift_card;
    @BindView(R.id.l_gift_card_ean)
    LinearLayout l_gift_card_ean;
    @BindView(R.id.l_gift_card_scv)
    LinearLayout l_gift_card_scv;
    @BindView(R.id.gift_card_ean)
    EditText gift_card_ean;
    @BindView(R.id.gift_card_scv)
    EditText gift_card_scv;
    @BindView(R.id.gift_card_card_number)
    EditText gift_card_card_number;

    @BindView(R.id.promotion)
    LinearLayout promotion;

    private ShoppingList currentList;
    private Intent intent;
    private String lastFulfillmentNote;
    private PaymentMethod selectedPaymentMethod;
    private Tag selectedPaymentType;
    private Configuration storeConfiguration;
    private String storeId;
    private Subscription subscriptionCall;
    private UserAddress userAddress;
    private boolean isSelectableAddress = false;

    private final class CheckoutService {

        private WeakReference<Context> context;
        private Order order;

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

            Params params = new Params(context.get());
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
                itemTotal.setText(order.getEstimatedTotal());
            }

            if (currentList != null && !DataHelper.isNullOrEmpty(currentList.getOrderTotal())) {
                estimatedTotal.setText(currentList.getOrderTotal());
            } else {
                estimatedTotal.setText(order.getItemTotal());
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
}
