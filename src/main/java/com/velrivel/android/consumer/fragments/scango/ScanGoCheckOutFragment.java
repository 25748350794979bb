/*
 * Runs the scan-and-go checkout screen for one order. It moves the order to its fulfilled status,
 * shows the order's QR code, and then follows the order until it is paid, audited, cancelled or
 * closed. On creation it reads the order, config and restricted-item data from its arguments,
 * looks up the in-progress and fulfilled status ids, posts an in-person payment and marks the
 * order fulfilled. Order state then arrives in two ways: a Handler polls the order service and
 * feeds switchViewByOrderStatus, and, when Firestore is enabled and DataHelper.isEMDKAvailable()
 * is false, a checkout document is written whose Status changes drive transitScreens. Each order
 * change goes through setOrder, which also stores the order in Preferences, and getOrder reads
 * that stored copy first. Most service calls share the single subscription field, and each one
 * cancels the call before it.
 */
package com.velrivel.android.consumer.fragments.scango;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.velrivel.android.consumer.CheckoutActivity;
import com.velrivel.android.consumer.OrderConfirmationActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.api.services.VelrivelServiceProviderConfigurations;
import com.velrivel.android.consumer.databinding.FragmentScanGoCheckoutBinding;
import com.velrivel.android.consumer.fragments.lists.ListDetailsFragment;
import com.velrivel.android.consumer.fragments.orders.OrderQRCodeFragment;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.events.ScanGoEvent;
import com.velrivel.android.consumer.model.checkoutfirestore.CheckoutFirestore;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.orders.OrderStatus;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.utils.CloudFirestoreManager;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.Timestamp;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

public class ScanGoCheckOutFragment extends Fragment {

    /**
     * These constant names are the Status strings in the Firestore checkout document. They are
     * written with name() and read back with valueOf() in transitScreens, so renaming a constant
     * changes the stored value.
     */
    public enum FirebaseOrderStatus {
        Fulfilled,
        ReadyForPayment,
        AuditInProgress,
        AuditComplete,
        PaymentSuccessful,
        Closed,
        Reset,
        RequiresRestrictedItemRemoval,
        RestrictedItemRemovalComplete
    }

    /**
     * The payment source written to Firestore. Mobile is used only when CheckoutActivity returns
     * RESULT_OK; SCO is used for the first ticket and for any other checkout result.
     */
    public enum PAYMENT_SOURCE {
        Mobile,
        SCO
    }

    /**
     * Set to null in onDestroy, so any callback that touches the views after that point would find
     * no binding.
     */
    private FragmentScanGoCheckoutBinding binding;
    /**
     * Kept across onCreateView calls so that an earlier root can be detached from its old parent
     * first.
     */
    private View rootView;
    private WeakReference<Context> mContext;
    /**
     * The one in-flight order request shared by getOrderStatuses, pushOrdertoPOS, updateOrder,
     * pollServiceRequests and redirectAfterRemovingRestrictedItems. Each of these unsubscribes the
     * previous request before it starts its own.
     */
    private Subscription subscription;
    /**
     * Created on the thread that builds the fragment and used only to schedule the 10-second
     * polls. Pending posts are cleared in onPause, onStop and onDestroy.
     */
    private final Handler handler = new Handler();
    private Runnable runnable;
    private Order order;
    private Store store;
    /**
     * Becomes true once the QR code, the cancellation view or the confirmation screen has been
     * shown. With Firebase enabled, it stops the back-to-back polling and keeps the fulfilled
     * branch from adding the QR fragment twice.
     */
    private Boolean qrCodeShown = false;
    private ShoppingList shoppingList;
    private JSONObject config;
    String email, password, orgID, siteID;
    boolean isFirebaseEnabled;
    /**
     * Order item ids that removeRestrictedItems deletes one by one.
     */
    private ArrayList<String> restrictedOrderItems;
    /**
     * JSON object keyed by restriction type, such as "Age" or "Scale", each holding an array. It
     * is also copied into every CheckoutFirestore document.
     */
    private JsonObject restrictedItems;
    private boolean areRestrictedItemsInBasket = false;
    private boolean areAgeRestrictedItemsInBasket = false;
    private CloudFirestoreManager cloudFirestoreManager;
    /**
     * The last Status seen from Firestore. Starting as "" means the first non-empty status always
     * triggers a transition, and repeats of the same status are ignored.
     */
    private String lastFirebaseStatus = "";
    private String qrCodeType;
    /**
     * Counts successful deletions in removeRestrictedItems. The redirect runs when this count
     * equals the number of restricted order items.
     */
    private int itemCount = 0;
    /**
     * Server ids, not identifiers, for the in_progress and fulfilled statuses. They stay null
     * until getOrderStatuses succeeds and are compared against the order's status id.
     */
    private String orderStatusFulfilled, orderStatusInProgress;

    public ScanGoCheckOutFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the view, reads the arguments and starts one of two paths. A closed scan-and-go order
     * goes straight to switchViewByOrderStatus; any other order starts the status lookup and
     * payment chain.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Detaches a root left over from an earlier call so it is no longer attached to its old
        // parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        try {
            binding = FragmentScanGoCheckoutBinding.inflate(inflater, container, false);
            rootView = binding.getRoot();
        } catch (InflateException e) {
            e.printStackTrace();
        }

        // Held weakly so that pending service callbacks do not keep the activity alive. setOrder
        // and pushOrdertoPOS return early when it has been cleared.
        mContext = new WeakReference<>(getActivity());

        // Prefers the signed-in user's store, then falls back to the guest-selected store, and
        // otherwise null.
        store = Preferences.getUserStore(mContext.get()) != null ? Preferences.getUserStore(mContext.get()) : Preferences.getGuestSelectedStore(mContext.get()) != null ? Preferences.getGuestSelectedStore(mContext.get()) : null;

        if (getArguments() != null) {
            order = getArguments().getParcelable("order") != null ? getArguments().getParcelable("order") : null;

            if (getArguments().containsKey("config")) {
                try {
                    config = new JSONObject(getArguments().getString("config"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (getArguments().containsKey("restricted_items")) {
                restrictedItems = JsonParser.parseString(getArguments().getString("restricted_items")).isJsonObject() ? JsonParser.parseString(getArguments().getString("restricted_items")).getAsJsonObject() : new JsonObject();
                if (restrictedItems != null) {
                    // For example, {"Age":["x"]} sets the age flag. An empty "Age" array, or a
                    // non-array value, leaves the flag false.
                    areAgeRestrictedItemsInBasket = isKeyTypeRestrictedItemInCart("Age");
                    areRestrictedItemsInBasket = isKeyTypeRestrictedItemInCart("Scale");
                }
            }
            if (getArguments().containsKey("restrictedOrderItems")) {
                restrictedOrderItems = getArguments().getStringArrayList("restrictedOrderItems");
            }
            // Both settings default to an empty string and false when the key is absent from
            // config.
            qrCodeType = config.has("qr_code_type") ? config.optString("qr_code_type") : "";
            isFirebaseEnabled = config.has("firebase_enabled") ? config.optBoolean("firebase_enabled") : false;
            shoppingList = getArguments().containsKey("list") ? getArguments().getParcelable("list") : null;
            // On devices where DataHelper.isEMDKAvailable() is true, the store address is shown
            // and the message is moved below it; other devices just centre the layout.
            if (DataHelper.isEMDKAvailable()) {
                storeView();
                binding.store.setVisibility(View.VISIBLE);
                // Removing and re-adding the view appends it as the last child of lCheckout, which
                // places it after the store block.
                binding.lCheckout.removeView(binding.checkoutDisplayMessage);
                binding.lCheckout.addView(binding.checkoutDisplayMessage);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.checkoutDisplayMessage.getLayoutParams();
                // Converts 20dp to pixels. For example, at density 2.0 the left and right margins
                // are 40 px, and at 2.75 they are 55 px.
                int margin = (int) (20 * (getContext().getResources().getDisplayMetrics().density));
                layoutParams.setMargins(margin, 0, margin, 0);
            } else {
                binding.lCheckout.setGravity(Gravity.CENTER);
            }
            binding.checkoutDisplayMessage.setText(getResources().getString(R.string.lbl_scan_go_qrcode_msg));
            // Registered here, before the fragment is started, as the Activity Result API
            // requires. It handles the result of the CheckoutActivity launched by proceedToPay.
            checkoutActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (result) -> {
                if (isFirebaseEnabled && !DataHelper.isEMDKAvailable()) {
                    String status = FirebaseOrderStatus.Fulfilled.name();
                    String paymentSource = PAYMENT_SOURCE.SCO.name();
                    // For example, a checkout that returns RESULT_OK writes Closed/Mobile. A
                    // cancelled checkout leaves the defaults Fulfilled/SCO, which hands the ticket
                    // back to the self-checkout flow.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        status = FirebaseOrderStatus.Closed.name();
                        paymentSource = PAYMENT_SOURCE.Mobile.name();
                    }
                    updateFirebaseTicketPaymentSourceAndStatus(status, paymentSource);
                }
            });
            // A closed order skips payment. switchViewByOrderStatus then shows the final view for
            // its status.
            if (getOrder().isClosedScanGo()) {
                switchViewByOrderStatus();
            } else {
                // The flag set below is cleared only in the cancelled branch and the
                // ready_for_pickup/closed/user_picked_up branch of switchViewByOrderStatus.
                if (DataHelper.isEMDKAvailable()) {
                    // ignore touches until the order reaches a final state
                    requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
                // Starts the chain getOrderStatuses, then pushOrdertoPOS, then updateOrder to
                // fulfilled, then switchViewByOrderStatus.
                getOrderStatuses();
            }
        }
        return rootView;
    }

    /**
     * Returns true only when restrictedItems has the given key mapped to a non-empty JSON array. A
     * missing key, a non-array value or an empty array returns false.
     */
    private boolean isKeyTypeRestrictedItemInCart(String string) {
        boolean value = false;
        if (restrictedItems == null) {
            return false;
        }
        if (restrictedItems.has(string) && restrictedItems.get(string).isJsonArray()) {
            JsonArray ages = restrictedItems.getAsJsonArray(string);
            if (ages != null && ages.size() > 0) {
                value = true;
            }
        }
        return value;
    }

    private ActivityResultLauncher<Intent> checkoutActivityResultLauncher;

    /**
     * For example, with mobile_payment_enabled false and no age-restricted items, the button is
     * hidden. With age-restricted items present, the button stays visible but disabled, and the
     * restricted-items message is shown.
     */
    private void hideShowPayButton() {
        boolean isMobilePayEnabled = config.has("mobile_payment_enabled") ? config.optBoolean("mobile_payment_enabled") : false;
        int visibility = View.VISIBLE;
        boolean isProducePromptEnabled = config.has("produce_prompt_enabled") ? config.optBoolean("produce_prompt_enabled") : false;
        try {
            // isPayButtonEnabled also sets the button's enabled state and may show the message, so
            // it must run before the visibility is applied below.
            if (isPayButtonEnabled() && !isMobilePayEnabled) {
                visibility = View.GONE;
            } else {
                visibility = View.VISIBLE;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        binding.proceedtopay.setVisibility(visibility);
        binding.proceedtopay.setOnClickListener((view) -> {
            validateProduceItemsAndProceed(isProducePromptEnabled);
        });
    }

    /**
     * Disables the pay button and shows the restricted-items message whenever age-restricted items
     * are in the basket, and returns the resulting enabled state.
     */
    private boolean isPayButtonEnabled() throws JSONException {
        boolean enabledStatus = true;
        if (areAgeRestrictedItemsInBasket) {
            binding.restrictedItemsMessage.setVisibility(View.VISIBLE);
            enabledStatus = false;
        }

        binding.proceedtopay.setEnabled(enabledStatus);
        return enabledStatus;
    }

    /**
     * With the produce prompt enabled, payment waits for the shopper's answer; otherwise checkout
     * opens straight away.
     */
    private void validateProduceItemsAndProceed(boolean isProducePromptEnabled) {
        if (isProducePromptEnabled) {
            try {
                showProducePrompt();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            proceedToPay();
        }
    }

    /**
     * Asks the shopper about produce items. Yes blocks payment by disabling the button and showing
     * the restricted-items message; No continues to checkout.
     */
    private void showProducePrompt() throws JSONException {
        String msg = getResources().getString(R.string.lbl_produce_prompt);
        new AlertDialog.Builder(mContext.get())
                .setTitle(msg)
                .setPositiveButton(R.string.yes, ((dialog, which) -> {
                    binding.restrictedItemsMessage.setVisibility(View.VISIBLE);
                    binding.proceedtopay.setEnabled(false);
                }))
                .setNegativeButton(R.string.no, ((dialog, which) -> {
                    proceedToPay();
                })).create().show();
    }

    /**
     * Opens CheckoutActivity for the shopping list as a MOBILE_SCAN_N_GO order. It is reached from
     * the pay button and from a ReadyForPayment status in Firestore.
     */
    private void proceedToPay() {
        Intent proceedToCheckout = new Intent(mContext.get(), CheckoutActivity.class);
        proceedToCheckout.putExtra("list", shoppingList);
        proceedToCheckout.putExtra("editordertype", "MOBILE_SCAN_N_GO");
        proceedToCheckout.putExtra("velrivel.guest.checkout.enabled", Preferences.getGuestCheckoutEnabled(mContext.get()));
        // This tells the checkout that a Firestore ticket exists; it uses the same condition that
        // guards every Firestore write here.
        if (isFirebaseEnabled && !DataHelper.isEMDKAvailable()) {
            proceedToCheckout.putExtra("firestore.enabled", true);
        }
        // The result comes back to the lambda registered in onCreateView, which updates the
        // ticket's status and payment source.
        checkoutActivityResultLauncher.launch(proceedToCheckout);
    }

    /**
     * Uses the same instant for both timestamps. This call resolves to the four-argument overload,
     * which needs cloudFirestoreManager to be set already.
     */
    private void updateFirebaseTicketPaymentSourceAndStatus(String status, String paymentSource) {
        Timestamp timestamp = new Timestamp(new Date());
        updateFireStoreValues(timestamp, timestamp, status, paymentSource);
    }

    /**
     * Creates the Firestore manager, then writes the ticket with payment source SCO. It needs
     * orgID, siteID, email and password, which createFirestoreTicket fills in.
     */
    private void writeTicketToFirestore(String status) {
        if (isFirebaseEnabled && !DataHelper.isEMDKAvailable()) {
            cloudFirestoreManager = CloudFirestoreManager.newInstance(getActivity());
            if (cloudFirestoreManager == null) {
                Log.d("ScanGoCheckOutFragment", "createFirestoreTicket - Unable to create firestore ticket!!");
                return;
            }
            Timestamp timestamp = new Timestamp(new Date());
            updateFireStoreValues(timestamp, timestamp, status, PAYMENT_SOURCE.SCO.name());
        }
    }

    /**
     * Writes the whole checkout document and listens for changes to it. It returns silently when
     * cloudFirestoreManager has not been created by writeTicketToFirestore or the varargs
     * overload.
     */
    private void updateFireStoreValues(Timestamp inTime, Timestamp outTime, String status, String paymentSource) {
        if (isFirebaseEnabled && !DataHelper.isEMDKAvailable()) {
            if (cloudFirestoreManager == null) {
                return;
            }
            // The document id is the order's ncr_order_id attribute; when that attribute is
            // missing, the id is an empty string.
            String ncrOrderId = order.getOther_attributes() != null && order.getOther_attributes().has("ncr_order_id") ? order.getOther_attributes().get("ncr_order_id").getAsString() : "";
            CheckoutFirestore checkoutFirestore = new CheckoutFirestore(inTime, outTime, restrictedItems, status, paymentSource);
            // The document lives under the orgID/siteID/Checkout collection path and is written
            // with the stored email and password credentials.
            cloudFirestoreManager.createDocument(orgID + "/" + siteID + "/Checkout", ncrOrderId, email, password, checkoutFirestore, new CloudFirestoreManager.FirebaseCallbackListner() {
                @Override
                public void onDataChanged(Map<String, Object> data) {
                    Log.d("writeTicketToFirestore", "onDataChanged - " + data);
                    // Only a change in Status moves the screen. For example, receiving Fulfilled
                    // twice calls transitScreens once.
                    if (data != null && data.get("Status") != null) {
                        if (false == lastFirebaseStatus.equals(data.get("Status"))) {
                            lastFirebaseStatus = data.get("Status").toString();
                            transitScreens(lastFirebaseStatus);
                        }
                    }
                }
            });
        }
    }

    /**
     * Deletes each restricted order item from the order. A failed delete shows an error and leaves
     * itemCount short, so the redirect does not run.
     */
    private void removeRestrictedItems() {
        Params<String, String> params = new Params<>(mContext.get());
        if (!DataHelper.isNullOrEmpty(order.getId())) {
            params.put("order_id", order.getId());
        }
        for (String item : restrictedOrderItems) {
            VelrivelService.service(VelrivelServiceOrders.deleteOrderItem(mContext.get(), item, params), (data) -> {
                itemCount++;
                // For example, with three restricted items, the third successful response makes
                // itemCount 3 and triggers the redirect.
                if (itemCount == restrictedOrderItems.size()) {
                    redirectAfterRemovingRestrictedItems();
                }
            }, (error) ->
                    AlertDialogs.simpleErrorDialog(mContext.get(), error.getMessage()).show());
        }
    }

    /**
     * Reloads the order after the removals. An empty order goes back to the list screen; an order
     * with items left opens the checkout screen again.
     */
    private void redirectAfterRemovingRestrictedItems() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = VelrivelService.service(VelrivelServiceOrders.getOrderById(mContext.get(), order.getId()), (data) -> {
            setOrder(data);
            // With no items left, the Firestore ticket is reset and its restricted items are
            // cleared before the shopper returns to the list.
            if (data.getTotalNoOfItems() == 0) {
                restrictedItems = new JsonObject();
                CheckoutFirestore checkoutFirestore = new CheckoutFirestore(new Timestamp(new Date()), new Timestamp(new Date()), restrictedItems, "", "");
                // Name/value pairs for the varargs overload: Status, PaymentSource and
                // RestrictedItems.
                updateFireStoreValues("Status", FirebaseOrderStatus.Reset.name(), "PaymentSource", "", "RestrictedItems", checkoutFirestore.getRestrictedItems());
                requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, ListDetailsFragment.newInstance(shoppingList, order, null, String.valueOf(config), "", false)).commit();
                BottomNavigationView bottomNavigationView = getActivity().findViewById(R.id.scan_bottom_nav);
                // Selects the second bottom-navigation item so the navigation matches the list
                // screen shown above.
                bottomNavigationView.getMenu().getItem(1).setChecked(true);
                bottomNavigationView.setSelectedItemId(bottomNavigationView.getMenu().getItem(1).getItemId());
            } else {
                // The screen is added rather than replaced and is put on the back stack, so Back
                // returns to this fragment.
                requireActivity().getSupportFragmentManager().beginTransaction().add(R.id.content, ScanGoCheckoutScreenFragment.newInstance(shoppingList, order, String.valueOf(config), order.getStoreId(), true), "ScanGoCheckOutScreen").addToBackStack("ScanGoCheckOutScreen").commit();
            }

        }, (error) ->
                AlertDialogs.simpleErrorDialog(mContext.get(), error.getMessage()).show());
    }

    /**
     * Cancels the given authorised payment, then removes the restricted items. An error stops the
     * chain with a dialog.
     */
    private void removeAuthorizedPayment(String id) {
        VelrivelService.service(VelrivelServiceOrders.cancelOrderPayment(mContext.get(), order.getId(), id), (data) -> {
            removeRestrictedItems();
        }, (error) ->
                AlertDialogs.simpleErrorDialog(mContext.get(), error.getMessage()).show());
    }

    /**
     * Maps a Firestore Status change to a screen action. The string must match a
     * FirebaseOrderStatus constant name exactly, because valueOf throws IllegalArgumentException
     * otherwise.
     */
    private void transitScreens(String status) {
        if (DataHelper.isNullOrEmpty(status)) {
            return;
        }
        FirebaseOrderStatus firebaseOrderStatus = FirebaseOrderStatus.valueOf(status);
        switch (firebaseOrderStatus) {
            case ReadyForPayment:
                proceedToPay();
                break;
            case AuditInProgress:
                onAuditInProgress();
                break;
            case AuditComplete:
                onAuditComplete();
                break;
            case Reset:
                // While this fragment is resumed, a fulfilled order is put back to Fulfilled in
                // Firestore, and an in-progress order flags the checkout screen for reset.
                if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    if (getOrder().getStatus().equals(orderStatusFulfilled)) {
                        updateFireStoreValues("Status", FirebaseOrderStatus.Fulfilled.name());
                    }
                    if (getOrder().getStatus().equals(orderStatusInProgress)) {
                        ScanGoCheckoutScreenFragment.setReset(true);
                    }
                } else {
                    // Posted as a sticky event so that a subscriber registered later still
                    // receives the Reset.
                    EventBus.getDefault().postSticky(new ScanGoEvent(FirebaseOrderStatus.Reset.toString()));
                }
                break;
            // Moving the order back to in progress starts the chain that cancels the payment
            // authorisation and removes the restricted items.
            case RequiresRestrictedItemRemoval:
                updateOrder(orderStatusInProgress);
                break;
            // These statuses need no screen change here; polling and the checkout result handle
            // those states.
            case RestrictedItemRemovalComplete:
                break;
            case PaymentSuccessful:
                break;
            case Closed:
                break;
            case Fulfilled:
                break;
        }
    }

    /**
     * Fetches the store's provider configuration to get the organisation, site and Firebase
     * credentials, and then writes the ticket. If any of these values is missing, it returns
     * without writing; errors are only logged.
     */
    private void createFirestoreTicket(String status) {
        if (order == null) {
            return;
        }
        if (isFirebaseEnabled && !DataHelper.isEMDKAvailable()) {
            VelrivelService.service(VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(mContext.get(), "product_data", "ncr_catalog", null, order.getStoreId()), (data) -> {
                // Only the first returned configuration item is read.
                JsonObject jsonConfig = data.getItems().get(0).getJson();
                JsonObject configs = null;
                if (jsonConfig.has("config")) {
                    configs = jsonConfig.get("config").getAsJsonObject();
                }

                // The config needs nep-organization, nep-enterprise-unit and firebasecredentials,
                // and the credentials need both email and password.
                if (configs != null && configs.has("nep-organization") && configs.has("nep-enterprise-unit") && configs.has("firebasecredentials")) {
                    orgID = configs.get("nep-organization").getAsString();
                    siteID = configs.get("nep-enterprise-unit").getAsString();
                    JsonObject firebaseCredentials = configs.get("firebasecredentials").getAsJsonObject();
                    if (firebaseCredentials.has("email") && firebaseCredentials.has("password")) {
                        email = firebaseCredentials.get("email").getAsString();
                        password = firebaseCredentials.get("password").getAsString();
                    } else {
                        return;
                    }
                } else {
                    return;
                }
                writeTicketToFirestore(status);
            }, (error) ->
                    Log.d("ScanGoCheckOutFragment", "createFirestoreTicket - error : " + error.toString()));
        }
    }

    /**
     * Creates a new Firestore manager and passes alternating field names and values to updateDoc.
     * A call with only Strings, such as ("Status", name), resolves to this overload rather than
     * the Timestamp one.
     */
    private void updateFireStoreValues(Object... fieldsAndValues) {
        if (isFirebaseEnabled && !DataHelper.isEMDKAvailable()) {
            cloudFirestoreManager = CloudFirestoreManager.newInstance(getActivity());
            if (cloudFirestoreManager == null) {
                Log.d("ScanGoCheckoutFragment", "updateFirebaseTicketPaymentSourceAndStatus - Unable to create cloudFirestoreManager!!");
                return;
            }
            cloudFirestoreManager.updateDoc(fieldsAndValues);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Schedules the first poll 10 seconds after each resume; onPause and onStop cancel it.
     */
    @Override
    public void onResume() {
        super.onResume();
        startPolling();
    }

    /**
     * The argument keys must match the ones onCreateView reads. restrictedItems is a JSON object
     * string, and restrictedOrderItems holds the order item ids to delete.
     */
    public static ScanGoCheckOutFragment newInstance(Order order, String config, ShoppingList shoppingList, String restrictedItems, ArrayList<String> restrictedOrderItems) {
        Bundle args = new Bundle();
        ScanGoCheckOutFragment fragment = new ScanGoCheckOutFragment();
        args.putParcelable("order", order);
        args.putString("config", config);
        args.putParcelable("list", shoppingList);
        args.putString("restricted_items", restrictedItems);
        args.putStringArrayList("restrictedOrderItems", restrictedOrderItems);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reloads a light version of the order and copies only its status and other attributes onto
     * the current order before refreshing the view.
     */
    private void pollServiceRequests() {
        if (order == null) {
            return;
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
        Params<String, String> queryParams = new Params<>(mContext.get());
        // The is_light=true query parameter asks the service for a light version of the order.
        queryParams.put("is_light", String.valueOf(true));
        subscription = VelrivelService.service(VelrivelServiceOrders.getOrderById(mContext.get(), order.getId(), queryParams), (data) -> {
            //on success
            order.setStatus(data.getStatus());
            // The current order object is updated in place rather than replaced, so its other
            // fields stay as they were.
            order.setOther_attributes(data.getOther_attributes());
            setOrder(order);
            switchViewByOrderStatus();
        }, (error) ->
                AlertDialogs.simpleErrorDialog(mContext.get(), error.getMessage()).show());
    }


    /**
     * Updates the view for the current order status. Statuses not listed leave the view unchanged
     * but still lead to the next poll.
     */
    private void switchViewByOrderStatus() {
        String orderStatus = getOrder().getStatus();

        switch (orderStatus) {

            case "fulfilled":

                binding.progress.setVisibility(View.VISIBLE);

                // Until other attributes arrive, the spinner stays visible and polling continues.
                // Once they arrive, the order number and QR code are shown once.
                if (getOrder().getOther_attributes() != null && !qrCodeShown) {

                    binding.progress.setVisibility(View.GONE);
                    binding.checkoutDisplayMessage.setVisibility(View.VISIBLE);

                    binding.orderno.setVisibility(View.VISIBLE);
                    binding.orderno.setText(order.getOther_attributes() != null && order.getOther_attributes().has("ncr_order_id") ? "# " + order.getOther_attributes().get("ncr_order_id").getAsString() : "");

                    qrCodeShown = true;

                    // The QR fragment goes into the qr_code container using the configured
                    // qr_code_type.
                    requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.qr_code, OrderQRCodeFragment.newInstance(getOrder(), true, qrCodeType)).commit();
                    if (!DataHelper.isEMDKAvailable()) {
                        hideShowPayButton();
                        createFirestoreTicket(FirebaseOrderStatus.Fulfilled.name());
                    }
                }
                break;

            // Shows the cancellation message with the order id and hides the QR code, the pay
            // button and the spinner.
            case "cancelled":
                binding.orderno.setVisibility(View.GONE);
                binding.proceedtopay.setVisibility(View.GONE);
                binding.orderConfirm.setVisibility(View.VISIBLE);
                binding.orderNumber.setText(order.getId());
                binding.lblThankyou.setText(R.string.lbl_order_cancel);
                qrCodeShown = true;
                binding.image.setVisibility(View.GONE);
                binding.progress.setVisibility(View.GONE);
                binding.qrCode.setVisibility(View.GONE);
                binding.checkoutDisplayMessage.setVisibility(View.GONE);
                if (getActivity() != null) {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
                break;

            // These statuses are final: the screen is cleared, the window accepts touches again
            // and the confirmation activity opens with the order and list.
            case "ready_for_pickup":
            case "closed":
            case "user_picked_up":

                binding.orderno.setVisibility(View.GONE);
                binding.proceedtopay.setVisibility(View.GONE);
                binding.progress.setVisibility(View.GONE);
                binding.qrCode.setVisibility(View.GONE);
                binding.checkoutDisplayMessage.setVisibility(View.GONE);
                if (DataHelper.isEMDKAvailable()) {
                    binding.dockingMessage.setVisibility(View.VISIBLE);
                }
                if (getActivity() != null) {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
                Intent orderConfirmation = new Intent(mContext.get(), OrderConfirmationActivity.class);
                orderConfirmation.putExtra("velrivel.guest.checkout.enabled", Preferences.getGuestCheckoutEnabled(mContext.get()));
                orderConfirmation.putExtra("order", order);
                orderConfirmation.putExtra("list", shoppingList);
                orderConfirmation.putExtra("list_id", shoppingList.getId());
                orderConfirmation.putExtra("editordertype", "MOBILE_SCAN_N_GO");
                // Setting this flag stops the immediate re-polling when Firebase is enabled.
                qrCodeShown = true;
                startActivity(orderConfirmation);

                break;
            // The same audit views can also be reached from Firestore statuses through
            // transitScreens.
            case "audit_in_progress":
                onAuditInProgress();
                break;
            case "audit_complete":
                onAuditComplete();
                break;
        }

        // With Firebase enabled, the status is polled immediately and repeatedly until the QR code
        // has been shown or the order reached a final state; after that, Firestore updates take
        // over. Without Firebase, the next poll
        // is scheduled 10 seconds later, each time.
        if (isFirebaseEnabled) {
            if (!qrCodeShown) {
                if (order != null && !DataHelper.isNullOrEmpty(order.getId())) {
                    pollServiceRequests();
                }
            }
        } else {
            startPolling();
        }
    }

    /**
     * Shows the audit progress message and hides the QR code, the order number and the pay button.
     */
    private void onAuditInProgress() {
        binding.lblProgress.setText(getResources().getString(R.string.lbl_audit_begin_msg));
        binding.progress.setVisibility(View.VISIBLE);
        binding.qrCode.setVisibility(View.GONE);
        binding.orderConfirm.setVisibility(View.GONE);
        binding.checkoutDisplayMessage.setVisibility(View.GONE);
        binding.orderno.setVisibility(View.GONE);
        binding.proceedtopay.setVisibility(View.GONE);
    }

    /**
     * Shows the QR code again with the audit-complete message and writes Fulfilled to the
     * Firestore ticket.
     */
    private void onAuditComplete() {
        binding.progress.setVisibility(View.GONE);
        binding.qrCode.setVisibility(View.VISIBLE);
        binding.orderConfirm.setVisibility(View.GONE);
        binding.checkoutDisplayMessage.setVisibility(View.VISIBLE);
        binding.checkoutDisplayMessage.setText(getResources().getString(R.string.lbl_audit_complete_msg));
        binding.orderno.setVisibility(View.VISIBLE);

        // This writes only after createFirestoreTicket has set the organisation, site and
        // credentials used in the document path.
        writeTicketToFirestore(FirebaseOrderStatus.Fulfilled.name());

        if (!DataHelper.isEMDKAvailable()) {
            hideShowPayButton();
        }
    }

    /**
     * Each call posts a single poll, not a repeating one. The chain continues because
     * switchViewByOrderStatus calls startPolling again.
     */
    private void startPolling() {
        runnable = () -> {
            if (order != null) {
                if (!DataHelper.isNullOrEmpty(order.getId())) {
                    pollServiceRequests();
                }
            }
        };
        // 10000 ms is 10 seconds.
        handler.postDelayed(runnable, 10000);
    }

    /**
     * Each address part is shown only when it is non-empty. The city gets ", " and the state a
     * trailing space, so the parts read like "Springfield, ST 12345".
     */
    private void storeView() {
        if (!DataHelper.isNullOrEmpty(store.getName())) {
            binding.storeName.setVisibility(View.VISIBLE);
            binding.storeName.setText(store.getName());
        }
        if (!DataHelper.isNullOrEmpty(store.getAddress0())) {
            binding.storeAddress.setVisibility(View.VISIBLE);
            binding.storeAddress.setText(store.getAddress0());
        }
        if (!DataHelper.isNullOrEmpty(store.getAddress1())) {
            binding.storeAddress1.setVisibility(View.VISIBLE);
            binding.storeAddress1.setText(store.getAddress1());
        }
        if (!DataHelper.isNullOrEmpty(store.getCity())) {
            binding.storeCity.setVisibility(View.VISIBLE);
            binding.storeCity.setText(String.format("%s, ", store.getCity()));
        }
        if (!DataHelper.isNullOrEmpty(store.getState())) {
            binding.storeState.setVisibility(View.VISIBLE);
            binding.storeState.setText(String.format("%s ", store.getState()));
        }
        if (!DataHelper.isNullOrEmpty(store.getPostalCode())) {
            binding.storeZip.setVisibility(View.VISIBLE);
            binding.storeZip.setText(store.getPostalCode());
        }
    }

    /**
     * Posts an in_person payment for the order's store, then marks the order fulfilled. It is
     * skipped when the context is gone, the order is closed or the order already has the fulfilled
     * status id.
     */
    private void pushOrdertoPOS() {
        if (mContext.get() != null) {
            if (!getOrder().isClosedScanGo() && !order.getStatus().equals(orderStatusFulfilled)) {
                if (subscription != null) {
                    subscription.unsubscribe();
                }
                Params<String, String> params = new Params<>(mContext.get());
                params.put("store_id", order.getStoreId());
                subscription = VelrivelService.service(VelrivelServiceOrders.postOrderPayment(mContext.get(), order.getId(), "in_person", params), (data) -> {
                    if (data != null) {
                        // A response without an order shows the payment set-up error, and the
                        // order is not updated.
                        if (data.getOrder() == null) {
                            AlertDialogs.simpleErrorDialog(mContext.get(), getResources().getString(R.string.set_up_payment_error)).show();
                            return;
                        }
                        setOrder(data.getOrder());
                        updateOrder(orderStatusFulfilled);
                    }
                }, (error) ->
                        AlertDialogs.simpleErrorDialog(mContext.get(), error.getMessage()).show());
            }
        }
    }

    /**
     * Loads all order statuses and records the ids of in_progress and fulfilled. Payment starts
     * only after a non-null list arrives.
     */
    private void getOrderStatuses() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = VelrivelService.service(VelrivelServiceOrders.getOrderStatuses(mContext.get()), (data) -> {
            if (data != null && data.getItems() != null) {
                for (OrderStatus orderStatus : data.getItems()) {
                    // Entries with an empty name are skipped.
                    if (!DataHelper.isNullOrEmpty(orderStatus.getName()) && orderStatus.getIdentifier().equals("in_progress")) {
                        orderStatusInProgress = orderStatus.getId();
                    }
                    if (!DataHelper.isNullOrEmpty(orderStatus.getName()) && orderStatus.getIdentifier().equals("fulfilled")) {
                        orderStatusFulfilled = orderStatus.getId();
                    }

                }
                pushOrdertoPOS();
            }

        }, (error) ->
                AlertDialogs.simpleErrorDialog(mContext.get(), error.getMessage()).show());
    }

    /**
     * Sets the order's status_id on the server, then refreshes the view from the returned order.
     * The local map named order hides the field of the same name, so the field is reached through
     * this.order.
     */
    private void updateOrder(String statusId) {
        HashMap<String, Object> order = new HashMap<>();
        order.put("status_id", statusId);

        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = VelrivelService.service(VelrivelServiceOrders.updatePostOrder(mContext.get(), this.order.getId(), order), (data) -> {
            if (data != null) {
                setOrder(data);
                switchViewByOrderStatus();
            }

            // Moving to in progress also cancels the first authorised payment from the response,
            // which leads to restricted item removal.
            if (statusId.equals(orderStatusInProgress)) {
                if (data != null) {
                    String authID = data.getJson().getAsJsonArray("authorized_payments").get(0).getAsJsonObject().get("id").getAsString();
                    removeAuthorizedPayment(authID);
                }
            }

        }, (error) ->
                AlertDialogs.simpleErrorDialog(mContext.get(), error.getErrorMessage()).show());
    }

    /**
     * Keeps the field and the stored edit order in step. It does nothing when the context has been
     * released.
     */
    private void setOrder(Order order) {
        if (mContext.get() == null) {
            return;
        }
        this.order = order;
        Preferences.setEditOrder(mContext.get(), order);
    }

    /**
     * Returns the order stored in Preferences when there is one, so a copy saved by setOrder wins
     * over the field.
     */
    private Order getOrder() {
        if (Preferences.getEditOrder(mContext.get()) != null) {
            return Preferences.getEditOrder(mContext.get());
        } else {
            return order;
        }
    }

    /**
     * Stops the shared request, pending polls and the Firestore listener before releasing the
     * binding.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // removeCallbacksAndMessages(null) also clears any other posts on this handler.
        handler.removeCallbacks(runnable);
        handler.removeCallbacksAndMessages(null);
        if (cloudFirestoreManager != null) {
            cloudFirestoreManager.removeFirestoreListener();
        }
        binding = null;
    }

    /**
     * Stops polling while the fragment is not in the foreground; onResume schedules it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Clears pending polls again in case any were posted after onPause.
     */
    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacks(runnable);
        handler.removeCallbacksAndMessages(null);
    }
}
