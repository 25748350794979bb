/*
 * Loads the items of an existing order merged with a shopping list, together with the store's
 * product tags, then opens the checkout screen with a summary of items that need an age check or
 * weighing. newInstance packs the list, an optional order, a config string and a store id into the
 * arguments. onCreateView reads these, saves the order through setOrder and calls init. init
 * starts one combined request, and its success fills orderItems and productTags before
 * goToCheckoutQRCodeScreen builds the summary from them. The back key is swallowed while this
 * screen shows.
 */
package com.velrivel.android.consumer.fragments.scango;

import android.content.Context;
import android.os.Bundle;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.databinding.ActivityScangoexistingordersBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.Logger;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.orders.OrderItem;
import com.velrivel.android.consumer.model.orders.OrderItems;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.model.tags.Tags;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.kprogresshud.KProgressHUD;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

public class ScanGoExistingOrdersFragment extends Fragment {

    private View rootView;
    protected KProgressHUD hud;
    private WeakReference<Context> mContext;
    /**
     * Holds the in-flight combined request; it is unsubscribed before init starts a new one and in
     * onDestroyView, so a response that comes after the view is gone is dropped and does not
     * navigate.
     */
    private Subscription subscriptionCall;
    private ShoppingList shoppingList;
    private JsonObject checkoutConfig = new JsonObject();
    private Order order;
    /**
     * Both start empty, so the restriction scans find nothing until a successful response replaces
     * them.
     */
    private OrderItems orderItems = new OrderItems();
    Tags productTags = new Tags();
    /**
     * Collects order item ids, not product ids, of flagged items; it is filled only as a side
     * effect of getRestrictedItemsIfAny.
     */
    private ArrayList<String> restrictedOrderItems = new ArrayList<>();
    private ActivityScangoexistingordersBinding binding;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        if (subscriptionCall != null) {
            subscriptionCall.unsubscribe();
        }
        Theme.hudDismiss(hud);
        super.onDestroyView();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root view kept from an earlier pass is detached from its old parent before a fresh
        // binding replaces it.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeView(rootView);
        }
        try {
            binding = ActivityScangoexistingordersBinding.inflate(inflater, container, false);
            rootView = binding.getRoot();
        } catch (InflateException e) {
            e.printStackTrace();
        }

        Logger.i("ScanGoExistingOrdersFragment.class");
        // The activity is held weakly; setOrder returns early if it has been cleared.
        mContext = new WeakReference<>(getActivity());
        hud = KProgressHUD.create(mContext.get())
                .setCancellable(false);
        // newInstance always sets arguments and always puts "list", so getArguments is not null
        // for instances it builds.
        shoppingList = getArguments().getParcelable("list");
        if (getArguments().containsKey("config")) {
            checkoutConfig = new Gson().fromJson(getArguments().getString("config"), JsonObject.class);
        }
        // The order is optional in newInstance; if it is absent, init makes no request.
        if (getArguments().getParcelable("order") != null) {
            order = getArguments().getParcelable("order");
            if (order != null) {
                // setOrder also stores this order in Preferences as the order being edited.
                setOrder(order);
            }
        }
        // Runs after the arguments are read because the request needs shoppingList and order.
        init();
        handleBackPressListener();
        return rootView;
    }

    private void handleBackPressListener() {

        // The view must be focusable and focused to receive key events, otherwise the listener
        // below never sees the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        // Consume the back key so the user cannot leave this screen
        rootView.setOnKeyListener((v, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

    }

    private void setOrder(Order order) {
        if (mContext.get() == null) {
            return;
        }
        this.order = order;

        Preferences.setEditOrder(mContext.get(), order);
    }

    /**
     * Order, config and store id are optional and are stored only when present; an empty config
     * string is treated like none, leaving checkoutConfig empty.
     */
    public static Fragment newInstance(ShoppingList shoppingList, Order order, String config, String storeId) {
        final Bundle b = new Bundle();
        final Fragment f = new ScanGoExistingOrdersFragment();
        b.putParcelable("list", shoppingList);
        if (order != null) {
            b.putParcelable("order", order);
        }

        if (!DataHelper.isNullOrEmpty(config)) {
            b.putString("config", config);
        }
        if (!DataHelper.isNullOrEmpty(storeId)) {
            b.putString("store.id", storeId);
        }
        f.setArguments(b);
        return f;
    }


    private void init() {

        if (subscriptionCall != null) {
            subscriptionCall.unsubscribe();
        }

        if (hud != null) {
            hud.setLabel(mContext.get().getString(R.string.lbl_loading)).show();
        }

        hud.show();

        Params params = new Params(mContext.get());

        // The request only runs when both ids are present; otherwise the progress HUD is dismissed
        // and no navigation happens.
        if (!DataHelper.isNullOrEmpty(shoppingList.getId()) && order != null && !DataHelper.isNullOrEmpty(order.getId())) {
            // Zips two calls: the order's items merged with the list, keyed by order id and list
            // id, and the order store's tags of type "product_tag". The success callback receives
            // them as object1 and object2.
            subscriptionCall = NetworkRequest.asyncZipTaskForTwo(VelrivelServiceOrders.getOrderItemsMerged(mContext.get(),
                    order.getId(),
                    shoppingList.getId()),
                    VelrivelServiceStores.getTags(mContext.get(), order.getStoreId(), "product_tag", params),
                                response -> {
                        // The HUD is dismissed on success and on error; only success navigates.
                        Theme.hudDismiss(hud);
                        orderItems = response.object1;
                        productTags = (Tags) response.object2;
                            goToCheckoutQRCodeScreen();
                        },
                        e -> {
                            Theme.hudDismiss(hud);
                        });
        } else {
            Theme.hudDismiss(hud);
        }

    }

    /**
     * checkoutConfig is only read from a "config" argument when one was passed; without one it is
     * an empty config, which ScanGoCheckOutFragment reads as its defaults.
     */
    public void goToCheckoutQRCodeScreen() {
        // Java evaluates arguments left to right, so getRestrictedItemsIfAny fills
        // restrictedOrderItems before that list is passed. The checkout screen replaces this one
        // in R.id.content with no back stack entry.
        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, ScanGoCheckOutFragment.newInstance(order, checkoutConfig.toString(), shoppingList, getRestrictedItemsIfAny(), restrictedOrderItems))
                .commit();
    }

    /**
     * Builds {"Age":[...],"Scale":[...]} with the age scan run first. For example, one item for
     * product p1 with quantity 2 carrying the age tag yields
     * {"Age":[{"ProductID":"p1","Quantity":2}],"Scale":[]}.
     */
    private String getRestrictedItemsIfAny() {
        JSONObject orderItemsJSON = new JSONObject();
        try {
            orderItemsJSON.put("Age", getAgeRequiredItemsIfAny());
            orderItemsJSON.put("Scale", getScaleItemsIfAny());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderItemsJSON.toString();
    }

    private JSONArray getAgeRequiredItemsIfAny() {

        JSONArray ageCheckArray = new JSONArray();
        // A null or empty item list gives an empty array.
        if (orderItems.getItems() != null && orderItems.getItems().size() > 0) {
            for (OrderItem item : orderItems.getItems()) {
                JSONObject singleItem = new JSONObject();
                if (isAgeRestrictedItem(item.getProduct())) {
                    try {
                        // An item that is both age-restricted and weight-required has its id added
                        // once by each scan.
                        restrictedOrderItems.add(item.getId());
                        singleItem.put("ProductID", item.getProduct().getId());
                        singleItem.put("Quantity", item.getQuantity());
                        ageCheckArray.put(singleItem);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return ageCheckArray;
    }


    /**
     * True when any of the product's tag ids equals the id of a store tag whose identifier is
     * "age_restricted_item". A product with null tag ids, or an empty tag list, gives false.
     */
    private boolean isAgeRestrictedItem(Product product) {
        boolean isRestricted = false;
        if (productTags.getItems() != null && productTags.getItems().size() > 0) {

            for (Tag tag : productTags.getItems()) {
                if (tag.getIdentifier().equals("age_restricted_item")) {

                    if (product.getTag_ids() != null) {
                        for (int i = 0; i < product.getTag_ids().size(); i++) {
                            if (product.getTag_ids().get(i).equals(tag.getId())) {
                                isRestricted = true;
                                break;
                            }
                        }
                    }
                }
                // Stops scanning the remaining store tags once a match is found.
                if (isRestricted) {
                    break;
                }
            }
        }

        return isRestricted;
    }

    private JSONArray getScaleItemsIfAny() {

        JSONArray weightArray = new JSONArray();
        if (orderItems.getItems() != null && orderItems.getItems().size() > 0) {
            for (OrderItem item : orderItems.getItems()) {
                JSONObject singleItem = new JSONObject();
                // Items are flagged only by the product's weight-required flag; tags are not
                // checked here.
                if (item.getProduct().getIsWeightRequired()) {
                    try {
                        restrictedOrderItems.add(item.getId());
                        singleItem.put("ProductID", item.getProduct().getId());
                        singleItem.put("Quantity", item.getQuantity());
                        weightArray.put(singleItem);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return weightArray;
    }

}
