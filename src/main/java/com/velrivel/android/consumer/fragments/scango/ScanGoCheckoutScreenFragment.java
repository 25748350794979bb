/*
 * Shows the final scan-and-go checkout screen for an order, with its totals, fees, discounts,
 * scanned items and a choice of checkout type. onCreate reads the arguments. onCreateView inflates
 * the view and calls init, which loads merged order items, the order, store product tags and order
 * statuses together, then calls prepareViewTheme. If the checkout config has no checkout_types,
 * prepareViewTheme calls initialCheckoutSPC, which fetches the store's mobile_shopper setting and
 * runs init again with it. The checkout button leads through a confirmation dialog either to
 * CheckoutActivity, whose result finishes the activity, or to ScanGoCheckOutFragment with the age
 * and scale restricted items. In restricted-item mode the confirm button instead marks the order
 * fulfilled, then either reopens that fragment or writes a Firestore status, depending on a static
 * reset flag.
 */
package com.velrivel.android.consumer.fragments.scango;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.velrivel.android.consumer.CheckoutActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.api.services.VelrivelServiceProviderConfigurations;
import com.velrivel.android.consumer.api.services.VelrivelServiceSessions;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.databinding.FragmentScanGoCheckoutScreenBinding;
import com.velrivel.android.consumer.databinding.RewardRedeemedItemBinding;
import com.velrivel.android.consumer.fragments.noresults.NoResultsFragment;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.checkoutfirestore.CheckoutFirestore;
import com.velrivel.android.consumer.model.orders.Discount;
import com.velrivel.android.consumer.model.orders.Fee;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.orders.OrderItem;
import com.velrivel.android.consumer.model.orders.OrderItems;
import com.velrivel.android.consumer.model.orders.OrderStatus;
import com.velrivel.android.consumer.model.orders.OrderStatuses;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfiguration;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.model.tags.Tags;
import com.velrivel.android.consumer.utils.CloudFirestoreManager;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.google.firebase.Timestamp;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;

/**
 * The async callbacks overwrite order, orderItems, productTags and checkoutConfig, and the
 * view-building methods read those fields, so summary rows and radios are only built after init's
 * combined response has stored them.
 */
public class ScanGoCheckoutScreenFragment extends Fragment {
    /**
     * Static, so one value is shared by every instance; setReset writes it and onConfirmPress
     * reads it to choose between reopening SKO checkout and writing the Firestore status.
     */
    private static boolean resetStatus;
    private FragmentScanGoCheckoutScreenBinding binding;
    private Order order;
    private View rootView;
    private CloudFirestoreManager cloudFirestoreManager;
    private boolean isFirebaseEnabled;
    private ShoppingList shoppingList;
    private ServiceProviderConfigurations guestSpc;
    private boolean guestCheckoutEnabled = false;
    /**
     * Starts as an empty container so the item loops have an object before the merged items
     * arrive; init's response replaces it wholesale.
     */
    private OrderItems orderItems = new OrderItems();
    /**
     * Weak reference to the host activity, set in onCreate only when arguments exist; every
     * service call, dialog and preference access in this class goes through get().
     */
    private WeakReference<Context> mContext;
    /**
     * Id of the order status whose identifier is "fulfilled"; it stays null until init's status
     * request resolves, and onConfirmPress sends it as status_id.
     */
    private String orderStatusFulfilled;
    private ActivityResultLauncher<Intent> checkoutActivityResultLauncher;
    private String storeId;
    /**
     * Keys read from this object are checkout_types, hide_order_summary_list and firebase_enabled;
     * it comes from the "config" argument or from the store setting fetched in initialCheckoutSPC.
     */
    private JsonObject checkoutConfig;
    /**
     * Store tags of type product_tag; isAgeRestrictedItem searches them for the
     * "age_restricted_item" identifier.
     */
    Tags productTags = new Tags();
    private Boolean restrictedItemsRemoved;
    /**
     * Order item ids appended by the age and scale collectors and passed to
     * ScanGoCheckOutFragment; nothing in this class clears it, so each collection pass appends
     * again.
     */
    private  ArrayList<String> restrictedOrderItems = new ArrayList<>();
    /**
     * subscription is shared by the status update and the configuration fetch, subscriptionCall
     * holds the four-request load, and sessionSubscription holds the guest session calls.
     */
    private Subscription subscription, subscriptionCall, sessionSubscription;
    /**
     * Store id and config are stored only when non-empty, so onCreate then reads "" for the id and
     * leaves checkoutConfig null, which later sends prepareViewTheme to initialCheckoutSPC.
     */
    public static Fragment newInstance(@Nullable ShoppingList shoppingList,
                                       Order order,
                                       String config,
                                       String storeId,
                                       Boolean restrictedItemsRemoved){
        ScanGoCheckoutScreenFragment fragment = new ScanGoCheckoutScreenFragment();
        Bundle args = new Bundle();
        args.putParcelable("list",shoppingList);
        args.putParcelable("order", order);
        if (!DataHelper.isNullOrEmpty(storeId))
            args.putString("store.id", storeId);
        if (!DataHelper.isNullOrEmpty(config))
            args.putString("config", config);
        args.putBoolean("RestrictedItemsRemoved",restrictedItemsRemoved);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field, including mContext, keeps its default.
        if (getArguments() != null) {
            mContext = new WeakReference<>(getActivity());
            shoppingList = getArguments().containsKey("list") ? getArguments().getParcelable("list") : null;
            order  = getArguments().containsKey("order") ? getArguments().getParcelable("order") : null;
            storeId = getArguments().getString("store.id", "");
            restrictedItemsRemoved = getArguments().getBoolean("RestrictedItemsRemoved");
            // The config string is parsed into a Gson JsonObject; when the key is absent
            // checkoutConfig stays null.
            if (getArguments().containsKey("config"))
            this.checkoutConfig = new Gson().fromJson(getArguments().getString("config"), JsonObject.class);
        }
    }

    /**
     * Runs from init's response once the order, items, tags and statuses are stored, and decides
     * whether the summary can be built or the store configuration must be fetched first.
     */
    private void prepareViewTheme() {
        // In restricted-item mode the checkout button is hidden and the confirm button takes its
        // place; the checkout enable state below is still set.
        if (restrictedItemsRemoved){
            binding.checkout.setVisibility(View.GONE);
            binding.confirm.setVisibility(View.VISIBLE);
            binding.confirm.setEnabled(true);
            binding.confirm.setBackgroundColor(Theme.getScanGoPrimaryColor());
        }
        // An order with zero items leaves checkout disabled and greyed.
        if(order.getTotalNoOfItems() == 0){
            binding.checkout.setEnabled(false);
            binding.checkout.setBackgroundColor(Theme.disabledColor);
        }else{
            binding.checkout.setEnabled(true);
            binding.checkout.setBackgroundColor(Theme.getScanGoPrimaryColor());
        }
        if (checkoutConfig != null) {
            // A missing checkout_types key gives null, which routes to initialCheckoutSPC below.
            JsonArray checkOutTypeArray = checkoutConfig.has("checkout_types") ? checkoutConfig.getAsJsonArray("checkout_types") : null;
            binding.checkoutTitle.setText(getResources().getString(R.string.lbl_are_you_sure));
            binding.checkoutSubTitle.setText(getResources().getString(R.string.lbl_checkout_scan_go_msg));
            int paddingMultiple = getResources().getDimensionPixelSize(R.dimen.fp_margin_16);
            // Clearing first stops a second pass, after initialCheckoutSPC reruns init, from
            // adding the radio buttons twice.
            binding.checkoutRadios.removeAllViews();
            if (checkOutTypeArray != null) {
                // Radios are built only on devices without EMDK support; on EMDK devices
                // checkoutSelector goes straight to SKO, so no choice is shown.
                if(!DataHelper.isEMDKAvailable()){ // Selfscanner hardware checkout condition (checking for emdk support)
                    for (int i = 0; i < checkOutTypeArray.size(); i++) {
                        JsonObject checkOutType = checkOutTypeArray.get(i).getAsJsonObject();
                        RadioButton radioButton = new RadioButton(mContext.get());
                        // The label is shown in bold with the description on the next line,
                        // converted to styled text by markdownToHtml.
                        radioButton.setText(DataHelper.markdownToHtml(String.format("<b>%s</b><br/>%s", checkOutType.get("label").getAsString(), checkOutType.get("description").getAsString())));
                        radioButton.setPadding(paddingMultiple, paddingMultiple, paddingMultiple, paddingMultiple);
                        // The id equals the position in the group, which onCheckoutTypeChanged and
                        // checkoutSelector rely on when they call getChildAt with a checked id;
                        // for example, the second type gets id 1 and is child 1.
                        radioButton.setId(i);
                        radioButton.setButtonTintList(new ColorStateList(
                                new int[][] {
                                        new int[]{ -android.R.attr.state_checked }, //unchecked
                                        new int[]{ android.R.attr.state_checked } //checked
                                },
                                new int[] {
                                        Theme.getGrayColor(), Theme.getPrimaryColor()
                                }
                        ));
                        // The identifier tag is what checkoutSelector switches on; a type without
                        // one gets "", which falls to the logging default branch.
                        radioButton.setTag(R.id.tag_avs_field, checkOutType.has("identifier") ? checkOutType.get("identifier").getAsString() : "");
                        binding.checkoutRadios.addView(radioButton);
                        if (DataHelper.isEMDKAvailable()) {
                            //Shows the constraint layout when a hardware scanner is available
                            binding.constraintLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    // Pre-selecting the first type means checkoutSelector finds a checked button;
                    // the listener is attached after check, so this initial selection does not
                    // fire it.
                    if (binding.checkoutRadios.getChildCount() > 0) {
                        View radioButton = binding.checkoutRadios.getChildAt(0);
                        binding.checkoutRadios.check(radioButton.getId());
                        binding.checkoutRadios.setOnCheckedChangeListener(this::onCheckoutTypeChanged);
                    }
                }
                // The summary is built whenever checkout_types exists, whether or not radios were
                // added.
                OrderSummary();
            } else {
                initialCheckoutSPC();
            }
        } else {
            initialCheckoutSPC();
        }
    }
    /**
     * Because radio ids equal their positions, the checked id is used directly as a child index to
     * find and check the button.
     */
    private void onCheckoutTypeChanged(RadioGroup group, int checkedId){
        View radioButton = binding.checkoutRadios.getChildAt(checkedId);
        binding.checkoutRadios.check(radioButton.getId());
    }

    /**
     * Only called from prepareViewTheme after checkoutConfig has been confirmed non-null, so the
     * has() call below never sees a null config.
     */
    private void OrderSummary() {

        // The total falls back from the order's estimated total, to the list's order total, to the
        // zero-currency string.
        binding.total.setText((order != null) ? order.getEstimatedTotal() : (shoppingList != null &&
                (!shoppingList.getOrderTotal().isEmpty())) ? shoppingList.getOrderTotal() :
                getResources().getString(R.string.curr_total_zero));

        // The item-total row is always added; the fee and discount sections are shown only when
        // their arrays are non-empty.
        buildCheckoutItemSummaryView(binding.lTotal);//Items Summary Info
        if(order.getFees() != null && order.getFees().length > 0){//Adds fees to item summary
            binding.lFees.setVisibility(View.VISIBLE);
            buildCheckoutFeesSummaryView(binding.lFees);
        }
        if(order.getDiscounts() != null && order.getDiscounts().length >0){
            binding.lDiscounts.setVisibility(View.VISIBLE);
            buildCheckoutDiscountsSummaryView(binding.lDiscounts);
        }
        // On EMDK devices the config can hide the item list: hide_order_summary_list true hides
        // the scroll area, false shows it; without that key or without EMDK the list is always
        // built.
        if (DataHelper.isEMDKAvailable() && checkoutConfig.has("hide_order_summary_list")) {
            boolean isOrderSummaryListRequired = checkoutConfig.get("hide_order_summary_list").getAsBoolean();
            if (isOrderSummaryListRequired) {
                binding.scrollLayout.setVisibility(View.GONE);
            } else {
                binding.scrollLayout.setVisibility(View.VISIBLE);
                buildOrderItems(binding.listItems);

            }
        } else{
            binding.scrollLayout.setVisibility(View.VISIBLE);
            buildOrderItems(binding.listItems);
        }

    }
    /**
     * Adds one row per merged order item, reusing the reward row layout with its quantity hidden
     * and the name cut to one line of 8 ems. Rows whose product name is empty are inflated but
     * never added.
     */
    private void buildOrderItems(LinearLayout listItems) {
        for (OrderItem item : orderItems.getItems()) {
            RewardRedeemedItemBinding itemBinding = RewardRedeemedItemBinding.inflate(LayoutInflater.from(getContext()));
            itemBinding.quantity.setVisibility(View.GONE);
            itemBinding.name.setEms(8);
            itemBinding.name.setMaxLines(1);
            itemBinding.name.setEllipsize(TextUtils.TruncateAt.END);
            itemBinding.name.setText(item.getProductName());
            itemBinding.value.setText(item.getProduct().getPrice());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Margins are raw pixel values, not density-scaled.
            layoutParams.setMargins(10, 10, 10, 10);
            itemBinding.getRoot().setLayoutParams(layoutParams);
            if (!DataHelper.isNullOrEmpty(item.getProductName())) listItems.addView(itemBinding.getRoot());
        }
    }

    private void buildCheckoutItemSummaryView(LinearLayout container){
        RewardRedeemedItemBinding itemBinding = RewardRedeemedItemBinding.inflate(LayoutInflater.from(getContext()));
        itemBinding.quantity.setVisibility(View.GONE);
        itemBinding.name.setText(getResources().getString(R.string.lbl_item_total));
        // Uses the order's item total, falling back to the shopping list's when there is no order.
        itemBinding.value.setText((order != null) ? order.getItemTotal() : shoppingList.getItemTotal());
        container.addView(itemBinding.getRoot());
    }

    private void buildCheckoutFeesSummaryView(LinearLayout container) {
        for (Fee fee : order.getFees()) {
            RewardRedeemedItemBinding itemBinding = RewardRedeemedItemBinding.inflate(LayoutInflater.from(getContext()));
            itemBinding.quantity.setVisibility(View.GONE);
            // Missing labels fall back to the pick-up fee title, and missing amounts to the
            // zero-currency string.
            itemBinding.name.setText(!DataHelper.isNullOrEmpty(fee.getLabel()) ? fee.getLabel() : getResources().getString(R.string.title_pick_up_fee));
            itemBinding.value.setText((!DataHelper.isNullOrEmpty(fee.getFee()) ? fee.getFee() : getResources().getString(R.string.curr_total_zero)));
            container.addView(itemBinding.getRoot());
        }
    }
    private void buildCheckoutDiscountsSummaryView(LinearLayout container) {
        for (Discount discount : order.getDiscounts()) {
            RewardRedeemedItemBinding itemBinding = RewardRedeemedItemBinding.inflate(LayoutInflater.from(getContext()));
            itemBinding.quantity.setVisibility(View.GONE);
            // A discount without a label is shown as the literal "Discount".
            itemBinding.name.setText(!DataHelper.isNullOrEmpty(discount.getLabel()) ? discount.getLabel() : "Discount");
            itemBinding.value.setText((!DataHelper.isNullOrEmpty(discount.getDiscount()) ? discount.getDiscount() : getResources().getString(R.string.curr_total_zero)));
            container.addView(itemBinding.getRoot());
        }
    }
    /**
     * EMDK devices always go to SKO checkout. Otherwise the checked id, equal to the child index,
     * selects the radio whose identifier tag decides: "in_app" opens CheckoutActivity, "sko" opens
     * the SKO fragment, and any other value only logs.
     */
    private void checkoutSelector() {
        if (DataHelper.isEMDKAvailable()) {
            SKOCheckout();
        } else {
            String checkoutType = binding.checkoutRadios.getChildAt(binding.checkoutRadios.getCheckedRadioButtonId()).getTag(R.id.tag_avs_field).toString();
            switch (checkoutType) {
                case "in_app":
                    continueToPay();
                    break;
                case "sko":
                    SKOCheckout();
                    break;
                default:
                    Log.e("Switch Invalid ","Invalid Switch Home Fragment");
                    break;
            }
        }
    }

    /**
     * The dialog reuses the title and subtitle text set in prepareViewTheme; only the positive
     * button proceeds, while the negative one just dismisses.
     */
    private void showSelfScannerCheckoutConfirmation() {
        AlertDialog alertDialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext.get());
            builder.setTitle(binding.checkoutTitle.getText().toString())
                    .setMessage(binding.checkoutSubTitle.getText().toString())
                    .setPositiveButton(getResources().getString(R.string.yes), (dialog, which) -> {
                        checkoutSelector();
                    }).setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> {
                    });
            alertDialog = builder.create();
            alertDialog.show();
    }

    /**
     * Java evaluates arguments left to right, so getRestrictedItemsIfAny fills
     * restrictedOrderItems before that list is passed as the last argument.
     */
    private void SKOCheckout() {
        requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, ScanGoCheckOutFragment.newInstance(order,checkoutConfig.toString(),shoppingList,getRestrictedItemsIfAny(),restrictedOrderItems)).commit();
    }

    /**
     * Builds a JSON string of the form {"Age":[...],"Scale":[...]}. For example, a weighed item
     * for product p7 with fulfilled quantity 1 and quantity 1 gives
     * {"Age":[],"Scale":[{"ProductID":"p7","Quantity":1}]}. An item that is both age-restricted
     * and weighed appears in both arrays, and its id is added twice.
     */
    private String getRestrictedItemsIfAny(){
        JSONObject receiptPassBackObject = new JSONObject();
        try {
            JSONArray restrictedItems = getAgeRequiredItemsIfAny();
            receiptPassBackObject.put("Age",restrictedItems );
            restrictedItems = getScaleItemsIfAny();
            receiptPassBackObject.put("Scale",restrictedItems );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return receiptPassBackObject.toString();
    }

    /**
     * Only items with a fulfilled quantity above zero are collected, yet each entry records the
     * ordered quantity from getQuantity.
     */
    private JSONArray getAgeRequiredItemsIfAny(){
        JSONArray ageRestrictedItems = new JSONArray();
        if (orderItems.getItems() != null && orderItems.getItems().size() > 0) {
            for (OrderItem item : orderItems.getItems()) {
                JSONObject itemsObject = new JSONObject();
                if (isAgeRestrictedItem(item.getProduct()) && item.getFulfilled_quantity() > 0) {
                    try {
                        restrictedOrderItems.add(item.getId()); //collects restricted item ids for the checkout fragment
                        itemsObject.put("ProductID", item.getProduct().getId());
                        itemsObject.put("Quantity", item.getQuantity());
                        ageRestrictedItems.put(itemsObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return ageRestrictedItems;
    }

    /**
     * A product counts as age-restricted when one of its tag ids equals the id of a store tag
     * identified as "age_restricted_item"; an empty tag list or a product without tag ids gives
     * false.
     */
    private boolean isAgeRestrictedItem(Product product) {
        boolean isAgeRestrictedItem = false;
        if (productTags.getItems() != null && productTags.getItems().size() > 0) {
            for (Tag tag : productTags.getItems()) {
                if (tag.getIdentifier().equals("age_restricted_item") && product.getTag_ids() != null){
                    for (int i = 0; i < product.getTag_ids().size(); i++) {
                        if (product.getTag_ids().get(i).equals(tag.getId())) {
                            isAgeRestrictedItem = true;
                            break;
                        }
                    }
                }
                // Leaves the outer tag loop once the inner loop has found a match.
                if (isAgeRestrictedItem)
                    break;
            }
        }

        return isAgeRestrictedItem;
    }

    private JSONArray getScaleItemsIfAny(){
        JSONArray scaleItems = new JSONArray();
        if (orderItems.getItems() != null && orderItems.getItems().size() > 0) {
            for (OrderItem item : orderItems.getItems()){
                JSONObject itemsObject = new JSONObject();
                // Weighed items are those whose product requires weight, again only when something
                // has been fulfilled.
                if (item.getProduct().getIsWeightRequired() && item.getFulfilled_quantity() > 0) {
                    try {
                        restrictedOrderItems.add(item.getId());
                        itemsObject.put("ProductID", item.getProduct().getId());
                        itemsObject.put("Quantity", item.getQuantity());
                        scaleItems.put(itemsObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return scaleItems;
    }

    /**
     * Pays in the app; the launcher's callback calls exit whatever the result code, so returning
     * from CheckoutActivity always finishes this activity.
     */
    private void continueToPay() {
        Intent intent = new Intent(mContext.get(), CheckoutActivity.class);
        intent.putExtra("list", shoppingList);
        intent.putExtra("editordertype", "MOBILE_SCAN_N_GO");
        intent.putExtra("velrivel.guest.checkout.enabled",Preferences.getGuestCheckoutEnabled(mContext.get()));
        checkoutActivityResultLauncher.launch(intent);
    }

    /**
     * Sets the order's status to the fulfilled id loaded in init, after cancelling any pending
     * request held in the shared subscription.
     */
    private void onConfirmPress() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("status_id", orderStatusFulfilled);
        if (subscription != null)
            subscription.unsubscribe();

        subscription = VelrivelService.service(VelrivelServiceOrders.updatePostOrder(mContext.get(), order.getId(), params)
                , order -> {
                    // The returned order replaces the field and is saved as the edit order, so
                    // later steps use the updated status.
                    if (order != null) {
                        this.order = order;
                        Preferences.setEditOrder(mContext.get(), order);
                    }
                    if (resetStatus){
                        SKOCheckout();
                    }else{
                        String restrictedItems = getRestrictedItemsIfAny();
                        JsonObject recieptPassback = new JsonObject();

                        // The org.json string is re-parsed into a Gson object because that is the
                        // form CheckoutFirestore takes; a non-object result becomes an empty
                        // object.
                        if (!restrictedItems.isEmpty())
                            recieptPassback = JsonParser.parseString(restrictedItems).isJsonObject() ?
                                    JsonParser.parseString(restrictedItems).getAsJsonObject() : new JsonObject();

                        // Both timestamps are set to the current time.
                        CheckoutFirestore checkoutFirestore = new CheckoutFirestore(new Timestamp(new Date()),
                                new Timestamp(new Date()), recieptPassback,"","");
                        // Arguments are key/value pairs: Status becomes
                        // RestrictedItemRemovalComplete and RestrictedItems holds the receipt
                        // passback.
                        updateFireStoreValues("Status", ScanGoCheckOutFragment.FirebaseOrderStatus.RestrictedItemRemovalComplete.name(),"RestrictedItems",checkoutFirestore.getRestrictedItems());
                    }

                }, error -> {
                    AlertDialogs.simpleErrorDialog(mContext.get(), error.getErrorMessage()).show();
                });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root view kept from an earlier creation is detached from its old parent before a new
        // one is inflated.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeView(rootView);
        }
        try {
            binding = FragmentScanGoCheckoutScreenBinding.inflate(inflater, container, false);
            rootView = binding.getRoot();
        } catch (InflateException ex) {
            ex.printStackTrace();
        }
        // init only starts the async load; totals, radios and the item list are filled in later by
        // its callback.
        init();
        // Evaluated once here from the config present at view creation; a config fetched later by
        // initialCheckoutSPC does not change this flag.
        isFirebaseEnabled = checkoutConfig != null && checkoutConfig.has("firebase_enabled") && checkoutConfig.get("firebase_enabled").getAsBoolean();
        // The launcher is registered on each view creation, and any result from CheckoutActivity
        // ends in exit.
        checkoutActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> exit());
        // In restricted-item mode only the confirm button gets a handler; otherwise the checkout
        // button colour reflects its enabled state at this moment, before prepareViewTheme sets it
        // again from the loaded order.
        if (restrictedItemsRemoved){
            binding.confirm.setOnClickListener(view -> onConfirmPress());
        }else{
            if (binding.checkout.isEnabled()) {
                binding.checkout.setBackgroundColor(Theme.getScanGoPrimaryColor());
            } else {
                binding.checkout.setBackgroundColor(Theme.disabledColor);
            }
            binding.checkout.setText(R.string.txt_btn_checkout);
            binding.checkout.setOnClickListener(view -> {
                showSelfScannerCheckoutConfirmation();
            });
        }
        return rootView;
    }
    /**
     * Loads only when both the order and the shopping list are present; otherwise the screen stays
     * empty. With either id empty, the no-results fragment is shown instead.
     */
    private void init() {

        if (order != null) {
            if (shoppingList != null) {
                Params<String, String> params = new Params<>(mContext.get());

                if (subscriptionCall != null)
                    subscriptionCall.unsubscribe();

                if (!DataHelper.isNullOrEmpty(shoppingList.getId()) && !DataHelper.isNullOrEmpty(order.getId())) {
                    // The callback runs once all four requests have succeeded, giving merged
                    // items, the refreshed order, product tags and order statuses as object1 to
                    // object4.
                    subscriptionCall = NetworkRequest.asyncZipTaskForFour(VelrivelServiceOrders.getOrderItemsMerged(mContext.get(), order.getId(),
                            shoppingList.getId()),VelrivelServiceOrders.getOrderById(mContext.get(),order.getId()),
                            VelrivelServiceStores.getTags(mContext.get(),
                                    order.getStoreId(),  "product_tag",params),
                            VelrivelServiceOrders.getOrderStatuses(mContext.get()),response -> {
                                this.orderItems = response.object1;
                                this.order = response.object2;
                                this.productTags = response.object3;
                                OrderStatuses orderStatuses = response.object4;
                                // The first status that has a non-empty name and the identifier
                                // "fulfilled" supplies orderStatusFulfilled; if none matches it
                                // stays null.
                                if (orderStatuses.getItems() != null) {
                                for (OrderStatus orderStatus : orderStatuses.getItems()) {
                                    if (!DataHelper.isNullOrEmpty(orderStatus.getName()))
                                        if (orderStatus.getIdentifier().equals("fulfilled")) {
                                            orderStatusFulfilled = orderStatus.getId();
                                            break;
                                        }
                                }
                                }

                                // Views are built only after every field from the response is
                                // stored.
                                prepareViewTheme();

                            }
                            , error -> {
                                AlertDialogs.simpleErrorDialog(mContext.get(), error.getMessage()).show();
                            });
                } else {
                    noResultsView();
                }
            }
            }
        }


    private void noResultsView() {
        // Adds a NoResultsFragment carrying the unable-to-refresh-order message into the no_result
        // container.
        Fragment fragment = NoResultsFragment.newInstance("", getResources().getString(R.string.err_unable_to_refresh_order), "", 0, null, false, true, false, Theme.primaryColor);
        requireActivity().getSupportFragmentManager().beginTransaction().add(R.id.no_result, fragment).commit();
    }
    /**
     * Clears the edit order both by key and through the setter, resets the guest session for guest
     * logins, then finishes the activity; the session calls start before finish and complete
     * asynchronously.
     */
    private void exit() {
        Preferences.deleteValue(mContext.get(), "velrivel.EDIT_ORDER");
        Preferences.setEditOrder(mContext.get(), null);
        if (Preferences.getGuestLogin(mContext.get())) {
            destroyUser();
        }
        requireActivity().finish();
    }

    /**
     * Destroys the current session and, on success, clears the token and calls createSession; a
     * failure is ignored, so no new session is requested.
     */
    private void destroyUser() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        sessionSubscription = VelrivelService.service(VelrivelServiceSessions.destroySession(mContext.get(), Preferences.getToken(mContext.get()))
                , session -> {
                    Preferences.clearToken(mContext.get());
                    createSession();
                }, error -> {

                });
    }

    /**
     * Requests a session with whatever token is stored at call time, then saves the returned token
     * and stores the session as the guest session.
     */
    private void createSession() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        sessionSubscription = VelrivelService.service(VelrivelServiceSessions.getPreviousSession(mContext.get(), Preferences.getToken(mContext.get()))
                , session -> {
                    Preferences.setToken(mContext.get(), session.getToken());
                    Preferences.setGuestSession(mContext.get(), session);
                }, error -> {
                    AlertDialogs.simpleErrorDialog(mContext.get(), error.getMessage()).show();
                });
    }
    /**
     * Without an order nothing is fetched. The guest configuration defaults to
     * Observable.just(null), so the two-request zip still completes when it is not needed; it is
     * fetched only for a guest login whose guest checkout is not yet enabled.
     */
    private void initialCheckoutSPC() {
        if (order == null)
            return;

        if (subscription != null)
            subscription.unsubscribe();

        Observable<ServiceProviderConfigurations> guestConfiguration = Observable.just(null);

        if (Preferences.getGuestLogin(mContext.get()) && !Preferences.getGuestCheckoutEnabled(mContext.get())) {
            guestConfiguration = VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(mContext.get(),
                    "user_authentication_type", "guest_user", null, storeId);
        }

        // The store setting uses the order's store id, while the guest configuration above uses
        // the store id from the arguments.
        subscription = NetworkRequest.asyncZipTaskForTwo(VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(mContext.get(),
                        "store_setting", "mobile_shopper", null, order.getStoreId()),
                guestConfiguration
                , response -> {
                    // Only the first configuration returned is used.
                    ServiceProviderConfiguration serviceProviderConfiguration = response.object1.getItems().get(0);
                    this.guestSpc = response.object2;
                    if (guestSpc != null) {
                        // Saving the flag lets continueToPay pass it on to CheckoutActivity.
                        this.guestCheckoutEnabled = DataHelper.guestCheckoutEnabled(guestSpc);
                        Preferences.setGuestCheckoutEnabled(mContext.get(), guestCheckoutEnabled);
                    }
                    JsonObject configDetails = serviceProviderConfiguration.getJson();
                    checkoutConfig = configDetails.has("config") ?
                            configDetails.get("config").getAsJsonObject() : null;
                    // Runs the full load a second time with the fetched config. If that config
                    // still has no checkout_types, an error is shown instead.
                    if (checkoutConfig != null && checkoutConfig.has("checkout_types"))
                        init();
                    else
                        AlertDialogs.simpleErrorDialog(mContext.get(), getResources().getString(R.string.err_unable_to_refresh_order)).show();
                }, error -> {
                    AlertDialogs.simpleErrorDialog(mContext.get(), error.getMessage()).show();
                });
    }
    /**
     * The arguments are passed straight to updateDoc as alternating keys and values, and nothing
     * is written unless Firebase is enabled and the device lacks EMDK. Each call creates a new
     * manager and replaces the field that onDestroy detaches.
     */
    private void updateFireStoreValues(Object... updateDoc) {
        if (isFirebaseEnabled) {
            if (!DataHelper.isEMDKAvailable()) {
                this.cloudFirestoreManager = CloudFirestoreManager.newInstance(getActivity());
                if (cloudFirestoreManager == null) {
                    Log.d("ScanGoCheckoutFragment", "updateFireStoreValues - Unable to create cloudFirestoreManager!!");
                    return;
                }
                cloudFirestoreManager.updateDoc(updateDoc);
            }
        }

    }
    /**
     * Static setter, so the value applies to every instance until it is set again.
     */
    public static void setReset(boolean isResetCall) {
        resetStatus = isResetCall;
    }

    /**
     * Cancels the data load and the shared request and detaches the Firestore listener of the last
     * manager created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscriptionCall != null)
            subscriptionCall.unsubscribe();
        if (subscription != null)
            subscription.unsubscribe();
        if (cloudFirestoreManager != null) {
            cloudFirestoreManager.removeFirestoreListener();
        }
    }
}
