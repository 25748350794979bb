/*
 * Shows the confirmation screen for a placed order. The fragment takes the order and an optional
 * shopping list as arguments and fills its view from the order and from store data kept in
 * preferences. It embeds a QR code fragment and an order details fragment. On creation it sends
 * five requests whose results are zipped into one callback. That callback can replace the
 * thank-you text, hide the QR code or the tax note, offer push-notification opt-in and start the
 * Play in-app review flow. The pending zipped request is unsubscribed in onDestroy.
 */
package com.velrivel.android.consumer.fragments.orders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.velrivel.android.consumer.OrderActivity;
import com.velrivel.android.consumer.OrderConfirmationInfoActivity;
import com.velrivel.android.consumer.OrderItemsActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.response.FiveResponse;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceProviderConfigurations;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.databinding.FragmentOrderConfirmationBinding;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.orders.Discount;
import com.velrivel.android.consumer.model.orders.Fee;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.subscription.list.SubscriptionList;
import com.velrivel.android.consumer.model.subscription.list.SubscriptionLists;
import com.velrivel.android.consumer.model.usersubscriptions.UserSubscription;
import com.velrivel.android.consumer.model.usersubscriptions.UserSubscriptionStatus;
import com.velrivel.android.consumer.model.usersubscriptions.UserSubscriptionStatuses;
import com.velrivel.android.consumer.model.usersubscriptions.UserSubscriptions;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.kprogresshud.KProgressHUD;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import rx.Subscription;
import rx.functions.Action1;

public class OrderConfirmationFragment extends Fragment {

    /**
     * Request codes passed to startActivityForResult when opening the order items screen and the
     * order screen.
     */
    private static final int REQUEST_CODE_ORDER_ITEMS = 1;
    private static final int ORDER_REQUEST_CODE = 2;
    /**
     * Set in onCreateView from getActivity(); every later use goes through get(), which yields the
     * activity only while it is still strongly reachable elsewhere.
     */
    private WeakReference<Context> mContext;
    /**
     * Kept across view recreation; onCreateView detaches it from its old parent before a new
     * binding replaces it.
     */
    private View rootView;
    /**
     * Optional list from the arguments, read only when building the provisional hold message.
     */
    private ShoppingList currentList;
    /**
     * Resolved in onCreateView in this order: the user store id, then the session store id, then
     * an empty string.
     */
    private String storeId;
    /**
     * Progress indicator created anew for each subscription post and dismissed in both of its
     * callbacks.
     */
    private KProgressHUD hud;
    private Order order;
    /**
     * Handle of the zipped five-request call; onDestroy unsubscribes it so its callbacks stop
     * being delivered to this fragment.
     */
    private Subscription subscriptionCall;

    // events subscriptions
    private SubscriptionLists subscriptionLists; // all store subscriptions
    private UserSubscriptions userSubscriptions; // this user's subscriptions
    /**
     * Used only to resolve the ids of the "subscribe_pending" and "subscribed" statuses.
     */
    private UserSubscriptionStatuses userSubscriptionStatuses;

    /**
     * Store flags read from preferences that decide whether the notification prompt and the review
     * prompt may run; when it is null, neither runs.
     */
    private Configuration storeConfiguration;

    /**
     * Both start false and are set in the zip callback, which also applies them to the view
     * directly. prepareViewTheme reads whatever values they hold when it runs.
     */
    private boolean hideQRCode = false, hideTaxNotIncluded = false;

    private FragmentOrderConfirmationBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment to take part in the host's options menu.
        setHasOptionsMenu(true);
    }
    /**
     * Null arguments are simply left out of the bundle. onCreateView only initialises the screen
     * when "order" is present, so the list is optional and the order is needed.
     */
    public static OrderConfirmationFragment newInstance(Order order, ShoppingList list) {
        Bundle bundle = new Bundle();
        OrderConfirmationFragment fragment = new OrderConfirmationFragment();
        if( list != null ) bundle.putParcelable("list", list);
        if( order != null) bundle.putParcelable("order", order);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        // If inflation throws, the trace is printed and binding and rootView keep their previous
        // values, which are null on a first creation.
        try {
            binding = FragmentOrderConfirmationBinding.inflate(inflater, container, false);
            rootView = binding.getRoot();
        } catch (InflateException e) {e.printStackTrace();}

        mContext = new WeakReference<>(getActivity());
        Store store = Preferences.getUserStore(mContext.get());
        // Example: with no user store saved but a session holding store id "s1", storeId becomes
        // "s1". With neither, it becomes "".
        storeId = store != null ? store.getId() : (Preferences.getSession(mContext.get()) != null ? Preferences.getSession(mContext.get()).getStoreId() : "");
        storeConfiguration = Preferences.getStoreConfiguration(mContext.get());

        // Without an order, init is never called: the layout shows its defaults and no click
        // listeners are attached.
        if (getArguments() != null && getArguments().getParcelable("order") != null) {
            order = getArguments().getParcelable("order");
            if (getArguments().getParcelable("list") != null) {
                currentList = getArguments().getParcelable("list");
            }
            init();
        }

        return rootView;
    }

    private void init() {

        if( order != null) {
            // The five sources are the store's subscription lists, the user's subscriptions, the
            // subscription statuses, the store's order settings, and the configuration for the
            // order's fulfillment type. The fulfillment type identifier is read from the order's
            // raw JSON.
            subscriptionCall = NetworkRequest.asyncZipTaskForFive(
                    VelrivelServiceStores.getSubscriptionLists(mContext.get(), storeId),
                    VelrivelServiceUsers.getUserSubscriptions(mContext.get()),
                    VelrivelServiceUsers.getUserSubscriptionStatuses(mContext.get()),
                    VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(mContext.get(), "store_setting", "order_setting", null, order.getStoreId()),
                    VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(mContext.get(), "fulfillment_type", order.getJson().get("fulfillment_type_identifier").getAsString(), null, order.getStoreId()),
                    new Action1<FiveResponse<Object, Object, Object, Object, Object>>() {
                        @Override
                        public void call(FiveResponse<Object, Object, Object, Object, Object> data) {

                            // Result fields object1 to object5 follow the order in which the
                            // sources are passed above, so each cast depends on that order.
                            subscriptionLists = (SubscriptionLists) data.object1;
                            userSubscriptions = (UserSubscriptions) data.object2;
                            userSubscriptionStatuses = (UserSubscriptionStatuses) data.object3;

                            // object5 is the fulfillment-type configuration and supplies the
                            // thank-you message. object4 is the store order settings and supplies
                            // the QR and tax flags.
                            ServiceProviderConfigurations orderMessageConfigurations = (ServiceProviderConfigurations) data.object5;
                            ServiceProviderConfigurations hideQRCodeConfigurations = (ServiceProviderConfigurations) data.object4;

                            // The notification prompt runs only after the subscription data has
                            // arrived, because it reads the three fields set just above.
                            if(storeConfiguration != null && !storeConfiguration.getMobileDisablePushNotifications() ) {
                                showOrderNotificationsPromptIfNeeded();
                            }

                            if(storeConfiguration != null && !storeConfiguration.getMobileDisableAppReview() ) {
                                promptForReviewIfNeeded();
                            }

                            // Each link of the chain is checked before it is used. Only when a
                            // "thank_you_message" key exists is lblOrder hidden and thankYou
                            // rewritten. An empty message falls back to the default thank-you
                            // string.
                            if(orderMessageConfigurations != null && orderMessageConfigurations.getItems() != null && orderMessageConfigurations.getItems().size() > 0 && orderMessageConfigurations.getItems().get(0) != null && orderMessageConfigurations.getItems().get(0).getJson() != null && orderMessageConfigurations.getItems().get(0).getJson().has("config") && orderMessageConfigurations.getItems().get(0).getJson().getAsJsonObject("config") != null &&orderMessageConfigurations.getItems().get(0).getJson().getAsJsonObject("config").has("thank_you_message")) {
                                binding.lblOrder.setVisibility(View.GONE);
                                binding.thankYou.setText(!DataHelper.isNullOrEmpty(orderMessageConfigurations.getItems().get(0).getJson().getAsJsonObject("config").get("thank_you_message").getAsString()) ? orderMessageConfigurations.getItems().get(0).getJson().getAsJsonObject("config").get("thank_you_message").getAsString() : getString(R.string.lbl_thank_you_for_your));
                            }

                            // True only when the whole path exists and "qrcode_hide" is true. A
                            // missing configuration, item, config object or key all give false.
                            hideQRCode = hideQRCodeConfigurations != null && hideQRCodeConfigurations.getItems() != null && hideQRCodeConfigurations.getItems().size() > 0 && hideQRCodeConfigurations.getItems().get(0) != null && hideQRCodeConfigurations.getItems().get(0).getJson() != null && hideQRCodeConfigurations.getItems().get(0).getJson().has("config") && hideQRCodeConfigurations.getItems().get(0).getJson().getAsJsonObject("config") != null && hideQRCodeConfigurations.getItems().get(0).getJson().getAsJsonObject("config").has("qrcode_hide") ? hideQRCodeConfigurations.getItems().get(0).getJson().getAsJsonObject("config").getAsJsonPrimitive("qrcode_hide").getAsBoolean() : false;
                            // True only when "tax_included_in_product_price" exists and is true.
                            // For example, a config of {"tax_included_in_product_price": false},
                            // or no such key at all, leaves the tax note eligible to show.
                            hideTaxNotIncluded = hideQRCodeConfigurations == null || hideQRCodeConfigurations.getItems() == null || hideQRCodeConfigurations.getItems().size() <= 0 || hideQRCodeConfigurations.getItems().get(0) == null || hideQRCodeConfigurations.getItems().get(0).getJson() == null || !hideQRCodeConfigurations.getItems().get(0).getJson().has("config") || hideQRCodeConfigurations.getItems().get(0).getJson().getAsJsonObject("config") == null || !hideQRCodeConfigurations.getItems().get(0).getJson().getAsJsonObject("config").has("tax_included_in_product_price") || !hideQRCodeConfigurations.getItems().get(0).getJson().getAsJsonObject("config").getAsJsonPrimitive("tax_included_in_product_price").getAsBoolean() ? false : true;
                            binding.lOrderQrCode.setVisibility(hideQRCode ? View.GONE : View.VISIBLE);
                            // This only hides the note; it never shows it again here.
                            // prepareViewTheme decides the visible case.
                            if (hideTaxNotIncluded) binding.taxesNotIncluded.setVisibility(View.GONE);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(final Throwable throwable) {
                            // Errors with no message are dropped without any dialog.
                            if (throwable != null && throwable.getMessage() != null) {
                                AlertDialogs.simpleErrorDialog(mContext.get(), throwable.getMessage()).show();
                            }
                        }
                    });
        }

        prepareViewTheme();

        // Listeners are attached after the view is filled; each one routes to a public method
        // further down.
        binding.provisionalHold.setOnClickListener(view -> provisionalHold());
        binding.cancellations.setOnClickListener(view -> cancellations());
        binding.orderNumber.setOnClickListener(view -> onClickOrderNumber());
        binding.orderDetails.setOnClickListener(view -> orderDetails());

    }

    private void prepareViewTheme() {

        binding.orderNumber.setTextColor(Theme.primaryColor);
        binding.email.setTextColor(Theme.primaryColor);
        binding.orderDetailsText.setTextColor(Theme.primaryColor);

        // Clears earlier fee and discount rows so that a repeated call does not duplicate them.
        binding.layoutTotals.removeAllViews();

        if( order != null ) {
            String provisionalHoldMessage = DataHelper.getProvisionalHoldMessage(currentList, order);
            // The provisional hold section is shown only when a message can be built from the list
            // and the order.
            binding.lProvisionalHold.setVisibility(!DataHelper.isNullOrEmpty(provisionalHoldMessage) ? View.VISIBLE : View.GONE);
            Store userStore = Preferences.getUserStore(mContext.get());
            // The orderId view receives the user's store name, or an empty string when no store is
            // saved.
            binding.orderId.setText(userStore != null ? userStore.getName() : "");
            binding.orderNumber.setText(order.getId());
            binding.email.setText(order.getFulfillmentEmail());
            binding.lOrderQrCode.setVisibility(hideQRCode ? View.GONE : View.VISIBLE);

            // Fulfillment directions, looked up by fulfillment name
            try {
                Store store = Preferences.getUserStore(mContext.get());
                // Builds a getter name from the fulfillment name with its spaces removed. For
                // example, "Home Delivery" becomes getHomeDeliveryFulfillmentDirectionsMd. Any
                // failure, such as no such method, a null store or a null fulfillment, is caught
                // below and leaves the directions view unchanged.
                Method method = store.getClass().getMethod("get" + order.getFulfillment().replace(" ", "") + "FulfillmentDirectionsMd");
                String fulfillmentDirections = (String) method.invoke(store);
                binding.fulfillmentDirections.setVisibility(DataHelper.isNullOrEmpty(fulfillmentDirections) ? View.GONE : View.VISIBLE);
                    // Renders the markdown directions into the view.
                    DataHelper.markwonToHtml(mContext.get(), binding.fulfillmentDirections, fulfillmentDirections);

            } catch (Exception e ) {
                e.printStackTrace();
            }

            // QR Code
            binding.lOrderQrCode.removeAllViews();
            // The container is cleared, then the QR fragment replaces whatever sits in it through
            // the activity's fragment manager. The commit takes effect asynchronously.
            Fragment qrFrag = OrderQRCodeFragment.newInstance(order, false, null);
            FragmentTransaction ft = requireActivity().getSupportFragmentManager().beginTransaction();
            ft.replace( R.id.l_order_qr_code, qrFrag).commit();

            // Load order details from Order Details Fragment
            binding.lOrderDetails.removeAllViews();
            // The details fragment goes into its own container the same way, with an empty second
            // argument.
            Fragment itemsFrag = OrderDetailsFragment.newInstance(order,  "");
            FragmentTransaction ft2 = getActivity().getSupportFragmentManager().beginTransaction();
            ft2.replace( R.id.l_order_details, itemsFrag).commit();

            if ( order.getAuthorizedPayment() != null ) {

                binding.paymentMethod.setText(order.getAuthorizedPayment().getDisplayMethod());

                // In-person and pay-later payment types use the estimated-total wording; every
                // other type uses the authorized-amount wording.
                boolean payAtTerminal = Arrays.asList(new String[]{"in_person", "pay_later"}).contains(order.getPaymentTypeIdentifier());
                // Lowercased fulfillment name, or a name derived from the fulfillment type id when
                // the order has no fulfillment name.
                String order_text = order.getFulfillment() != null ? order.getFulfillment().toLowerCase() :  DataHelper.fullfilmentTypeName(mContext.get(), order.getFulfillmentTypeId()).toLowerCase();

                if ( payAtTerminal ) {
                    // Example: with amount "$12.00" and fulfillment "Pickup", the text reads
                    // "<estimated total is> $12.00. <amount billed upon> pickup."
                    binding.authText.setText(String.format("%s %s. %s %s.",
                            getResources().getString(R.string.your_estimated_total_is),
                            order.getAuthorizedPayment().getDisplayAmount(),
                            getResources().getString(R.string.actual_amount_will_be_billed_upon),
                            order_text));
                } else {
                    binding.authText.setText(String.format("%s %s %s %s.",
                            getResources().getString(R.string.you_have_authorized),
                            order.getAuthorizedPayment().getDisplayAmount(),
                            getResources().getString(R.string.for_this_payment_the_actual_amount),
                            order_text));
                }


                // A non-empty description from the payment replaces either wording built above.
                if ( !DataHelper.isNullOrEmpty( order.getAuthorizedPayment().getDescription())
                ) {
                    binding.authText.setText(order.getAuthorizedPayment().getDescription());
                }

                // Orders whose fulfillment type id matches the pickup id get the pickup checkout
                // text; all others get the delivery text. Without a store, the disclaimer is left
                // as is.
                if (userStore != null && order.getFulfillmentTypeId().equals(getResources().getString(R.string.pickup_id))) {
                    binding.disclaimer.setText(userStore.getPickupPaymentCheckout());
                } else if (userStore != null) {
                    binding.disclaimer.setText(userStore.getDeliveryPaymentCheckout());
                }
            }

            // Fees are appended first and discounts after them, each as one row in the order the
            // order lists them.
            if (order.getFees() != null) {
                for (Fee fee : order.getFees()) {
                    addToCheckoutSummary(fee.getLabel(), fee.getFee());
                }
            }

            if (order.getDiscounts() != null) {
                for (Discount discount: order.getDiscounts()) {
                    addToCheckoutSummary(discount.getLabel(), discount.getDiscount());
                }
            }

            // With no estimated tax, the total label gets a leading asterisk and the tax note is
            // shown unless the configuration marked tax as included.
            if (DataHelper.isNullOrEmpty(order.getEstimatedTax())) {
                binding.estimatedTotalLabel.setText(String.format("*%s", binding.estimatedTotalLabel.getText()));
                if( !hideTaxNotIncluded) {
                    binding.taxesNotIncluded.setVisibility(View.VISIBLE);
                }
            } else {
                binding.taxesNotIncluded.setVisibility(View.GONE);
            }

            binding.estimatedTotal.setText(order.getItemTotal());
            binding.itemTotal.setText(order.getEstimatedTotal());
        }
    }

    // prompts user to subscribe to order status notifications
    private void showOrderNotificationsPromptIfNeeded() {

        // make sure we have all the subscriptions and statuses
        if( subscriptionLists == null || subscriptionLists.getItems() == null || userSubscriptionStatuses == null || userSubscriptionStatuses.getItems() == null)
            return;

        // Both status ids are needed to decide whether the user has opted in, so the prompt is
        // abandoned if either one is missing.
        final UserSubscriptionStatus statusPending = userSubscriptionStatuses.findByIdentifier("subscribe_pending");
        final UserSubscriptionStatus statusSubscribed = userSubscriptionStatuses.findByIdentifier("subscribed");
        if( statusPending == null || statusSubscribed == null )
            return;

        // Collects the ids of every list the user is pending on or subscribed to, skipping lists
        // without a provider id. The order-status list is remembered along the way.
        final ArrayList<String> selectedSubscriptions = new ArrayList<>();
        SubscriptionList orderNotificationSubscription = null;
        for (final SubscriptionList subscriptionList : this.subscriptionLists.getItems()) {

            if( DataHelper.isNullOrEmpty(subscriptionList.getIdFromServiceProvider()) )
                continue;

            if( subscriptionList.getIdFromServiceProvider().equals("order_status_notification") ) {
                orderNotificationSubscription = subscriptionList;
            }

            // A list with no user subscription counts as not opted in.
            UserSubscription userSubscription = userSubscriptions.findBySubscriptionListId(subscriptionList.getId());
            boolean optedIn = userSubscription != null && (userSubscription.getStatusId().equals(statusPending.getId()) || userSubscription.getStatusId().equals(statusSubscribed.getId()));

            if( optedIn )
                selectedSubscriptions.add(subscriptionList.getId());
        }

        // No prompt is shown when the store has no order-status list or the user already opted
        // into it. Otherwise its id is added, so pressing OK posts the full set. For example, if
        // the user is opted into A and the order-status list is B, "A,B" is posted.
        if( orderNotificationSubscription == null ) return;
        if( selectedSubscriptions.contains(orderNotificationSubscription.getId())) return;
        selectedSubscriptions.add(orderNotificationSubscription.getId());

        // OK posts the selections; "Not Now" only dismisses the dialog.
        final AlertDialog dialog = new AlertDialog.Builder(mContext.get())
                .setPositiveButton("OK", (d, which) -> subscribeToOrderPushNotifications(selectedSubscriptions))
                .setNeutralButton("Not Now", (d, which) -> {

                }).create();
        dialog.setTitle("Instant Order Updates");
        dialog.setMessage("Push notifications give you access to order updates as they happen directly to your device");

        // show() throws BadTokenException when the activity's window is no longer valid; the
        // exception is caught so the callback does not crash.
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }

    }

    private void subscribeToOrderPushNotifications(ArrayList<String> selectedSubscriptionListIds) {
        // save selections
        Params params = new Params(mContext.get());
        // Ids are joined by commas, for example ["A","B"] becomes "A,B".
        params.put("subscription_list_id", TextUtils.join(",", selectedSubscriptionListIds));
        params.put("store_id", storeId);
        params.put("user_id", Preferences.getUserMeSessions(mContext.get()).getId());

        // The indicator is dismissed on both success and failure; only failures that carry a
        // message show a dialog.
        hud = KProgressHUD.create(mContext.get());
        hud.setLabel("Updating Subscriptions");
        hud.show();
        VelrivelService.service(VelrivelServiceUsers.postUserSubscriptions(mContext.get(), params), data -> {
            Theme.hudDismiss(hud);
        }, throwable -> {
            Theme.hudDismiss(hud);
            if( throwable != null && throwable.getErrorMessage() != null )
                AlertDialogs.simpleErrorDialog(mContext.get(), throwable.getErrorMessage()).show();
        });
    }

    /**
     * Starts the Play in-app review flow at most once per fixed marker string, which is stored in
     * preferences.
     */
    public void promptForReviewIfNeeded() {

        String lastVersionPrompted = Preferences.getLastVersionPromptedForReview(mContext.get());

        // Returns early when the stored marker already equals the fixed marker.
        if (!DataHelper.isNullOrEmpty(lastVersionPrompted) && !DataHelper.isNullOrEmpty("20240912") && "20240912".equals(lastVersionPrompted)) {
            return;
        }

        ReviewManager manager = ReviewManagerFactory.create(mContext.get());
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // The marker is saved only after the review request succeeds, so a failed request
                // lets a later confirmation try again.
                Preferences.setLastVersionPromptedForReview(mContext.get(), "20240912");
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(
                        (Activity) mContext.get(), reviewInfo);
                flow.addOnCompleteListener(apprReviewTask -> {});
            } else {
                Log.d("AppReview","Error");
            }
        });
    }

    public void provisionalHold() {
        // The message is rebuilt on each click from the same list and order used by
        // prepareViewTheme.
        String provisionalHoldMessage = DataHelper.getProvisionalHoldMessage(currentList, order);
        Intent orderInfo = new Intent(mContext.get(), OrderConfirmationInfoActivity.class);
        orderInfo.putExtra("type", "provisional_hold");
        orderInfo.putExtra("message", provisionalHoldMessage);
        startActivity(orderInfo);
    }

    public void cancellations() {
        Intent orderInfo = new Intent(mContext.get(), OrderConfirmationInfoActivity.class);
        orderInfo.putExtra("type", "cancellations");
        // Sends the fulfillment type id, or an empty string when there is no order, so the info
        // screen can choose cancellation details.
        orderInfo.putExtra("type_id", order != null ? order.getFulfillmentTypeId() : "");
        startActivity(orderInfo);
    }
    public void onClickOrderNumber() {
        Intent intent = new Intent(mContext.get(), OrderActivity.class);

        intent.putExtra("order", order);
        // Opens the order screen with the full order as an extra.
        startActivityForResult(intent, ORDER_REQUEST_CODE);

    }

    public void orderDetails() {
        Intent orderDetails = new Intent(mContext.get(), OrderItemsActivity.class);
        orderDetails.putExtra("order", order);
        orderDetails.putExtra("velrivel.com.scan.go", true);
        // Opens the items screen with the order and a boolean extra set to true.
        startActivityForResult(orderDetails,REQUEST_CODE_ORDER_ITEMS);
    }

    /**
     * Each call appends one row: the row's weight sum of 5 is split 3 to the label and 2 to the
     * bold, end-aligned amount, giving a 60/40 width split.
     */
    public void addToCheckoutSummary(String displayName, String amount) {
        LinearLayout layout = new LinearLayout(mContext.get());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setWeightSum(5f);

        TextView text = new TextView(mContext.get());
        // TableLayout.LayoutParams extends LinearLayout.LayoutParams, so the weight argument takes
        // effect inside the horizontal row.
        text.setLayoutParams(new TableLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 3f));
        text.setText(displayName);

        TextView priceTexView = new TextView(mContext.get());
        priceTexView.setLayoutParams(new TableLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 2f));
        priceTexView.setGravity(Gravity.END);
        priceTexView.setTypeface(null, Typeface.BOLD);
        priceTexView.setText(amount);

        layout.addView(text);
        layout.addView(priceTexView);
        // Inserting at getChildCount() places the row after all existing ones, keeping fees ahead
        // of discounts.
        binding.layoutTotals.addView(layout, binding.layoutTotals.getChildCount());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Stops delivery of the zipped result once the fragment is destroyed; it is null if init
        // never ran.
        if (subscriptionCall != null)
            subscriptionCall.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
