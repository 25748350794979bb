package com.velrivel.android.consumer;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.fragments.orders.OtherAttributesFragment;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.baggingtypes.BaggingType;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.shopping.ShoppingLists;
import com.velrivel.android.consumer.model.store.slot.StoreSlot;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.model.useraddress.UserAddress;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.ViewTheme;
import com.alronex.fis.sdk.util.FisListener;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import rx.Subscription;

public class CheckoutActivity extends BaseActivity implements ViewTheme, FisListener {

    private Intent intent;
    private Subscription subscriptionCall;
    @BindView(R.id.full_name) EditText full_name;
    @BindView(R.id.phone) EditText phone;
    @BindView(R.id.email) EditText email;

    @BindView(R.id.instructions) TextView instructions;
    @BindView(R.id.l_address1) LinearLayout l_address1;
    @BindView(R.id.l_address2) LinearLayout l_address2;
    @BindView(R.id.l_state) LinearLayout l_state;
    @BindView(R.id.l_zipcode) LinearLayout l_zipcode;
    @BindView(R.id.l_city) LinearLayout l_city;
    @BindView(R.id.l_country) LinearLayout l_country;
    @BindView(R.id.address1) EditText address1;
    @BindView(R.id.address2) EditText address2;
    @BindView(R.id.state) EditText state;
    @BindView(R.id.city) EditText city;
    @BindView(R.id.zipcode) EditText zipcode;
    @BindView(R.id.country) EditText country;
    @BindView(R.id.shipping_rates_error) TextView shipping_rates_error;
    @BindView(R.id.safe_place) Switch safe_place;
    @BindView(R.id.l_slots) LinearLayout l_slots;
    @BindView(R.id.slots) AppCompatTextView slots;
    @BindView(R.id.bagging_type) TextView baggingTypesSelect;
    @BindView(R.id.selectSlotLayout) LinearLayout selectSlotLayout;

    private boolean isSelectableAddress = false;
    private Tag selectedPaymentType;
    private UserAddress userAddress;
    private String storeId;
    private String strCountryCode = "";
    private ShoppingList currentList;
    private StoreSlot slot;
    private StoreSlot slotCheckoutBanner;
    private String isProductShowcaseFragment = "";
    private BaggingType baggingType;
    private OtherAttributesFragment otherAttributesFragment;

    private interface GetListWithIdListener {
        void onGetListWithId(ShoppingList list);
    }

    private interface OrderCreatedListener {
        void onOrderCreated(Order order);
    }

    private interface OrderUpdatedListener {
        void onOrderUpdated(Order order);
    }

    private final class CheckoutService {
        private WeakReference<Context> context;
        private Order order;
        private ShoppingLists shoppingLists;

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
            final HashMap params = new HashMap<>();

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
    }
}
