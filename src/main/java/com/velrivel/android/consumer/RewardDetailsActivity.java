/*
 * Shows one reward and keeps its product rows in step with the active shopping list. Loading runs
 * as a chain: loadProducts fetches the products by id, reloadListItems fetches the list's items,
 * and showProductRows marks each product with its place in that list before giving both to the
 * adapter. Every quantity change goes back through reloadListItems, so the rows show what the
 * server returned and not a local guess. The store id, list id, products and list items are shared
 * by these steps. Two subscriptions are cancelled when the screen is destroyed.
 */
package com.velrivel.android.consumer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrivel.android.consumer.adapter.CouponProductListAdapter;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.api.services.VelrivelServiceProducts;
import com.velrivel.android.consumer.databinding.ContentRewardDetailsBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.rewards.RewardItem;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItem;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItems;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscription;

/**
 * One reward, opened from RewardsItemsFragment with {@code reward_item} (a selectable reward that
 * names products); the reward's name names the screen.
 * <p>
 * It shows the reward (name with its points, description) and the products it is redeemed with,
 * loaded for the user's store; each can be added to the active shopping list and stepped up, down
 * or removed there, and a tap on a product opens its detail.
 */
public class RewardDetailsActivity extends ToolbarHostActivity {

    private ContentRewardDetailsBinding binding;

    private RewardItem rewardItem;
    /**
     * The user's store id at creation, or empty when there is none. Every product and list call is
     * made for this store.
     */
    private String storeId;
    /**
     * A null or empty id means there is no active list, and then every row shows as absent from
     * the list. A quantity change can fill it from the server's reply.
     */
    private String listId;
    /**
     * A single final list handed to the adapter. It is cleared and refilled in place, never
     * replaced.
     */
    private final List<Product> products = new ArrayList<>();
    /**
     * This stays null until a list load succeeds, and a failed load keeps the previous value.
     */
    private ShoppingListItems shoppingListItems;
    private CouponProductListAdapter adapter;
    /**
     * Holds the products load first, then each quantity change in turn.
     */
    private Subscription subscriptionCall;
    private Subscription subscriptionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rewardItem = getIntent().getParcelableExtra("reward_item");
        setUpHost(rewardItem != null && !DataHelper.isNullOrEmpty(rewardItem.getName()) ? rewardItem.getName() : getString(R.string.title_reward_details));
        binding = ContentRewardDetailsBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());

        Store store = Preferences.getUserStore(this);
        storeId = store != null ? store.getId() : "";
        listId = Preferences.getActiveListId(this);
        // shoppingListItems is still null at this point, so the adapter receives the real items
        // later through updateData.
        adapter = new CouponProductListAdapter(this, store != null ? store.getImageConfig() : null, products, shoppingListItems, this::onProductClick);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(adapter);

        // The reward text appears at once, and the products follow when the network calls return.
        showReward();
        loadProducts();
    }

    private void showReward() {
        if (rewardItem == null) {
            return;
        }
        // With a value, the name goes through the formatted label that takes the name and the
        // value; without one, the bare name is shown.
        binding.name.setText(DataHelper.isNullOrEmpty(rewardItem.getValue()) ? rewardItem.getName()
                : getString(R.string.lbl_reward_name_value, rewardItem.getName(), rewardItem.getValue()));
        binding.description.setText(rewardItem.getDescription());
        binding.description.setVisibility(DataHelper.isNullOrEmpty(rewardItem.getDescription()) ? View.GONE : View.VISIBLE);
    }

    /** Loads the reward's products, then the list's items, and shows the products. */
    private void loadProducts() {
        // With no reward or no product ids, no call is made, the hud is never shown and the list
        // stays empty.
        if (rewardItem == null || rewardItem.getProductIds() == null || rewardItem.getProductIds().isEmpty()) {
            return;
        }
        hud.setLabel(getString(R.string.hud_loading_rewards)).show();
        // The ids are joined with commas, e.g. [12, 15] becomes "12,15". The hud stays up through
        // the list load that follows, and showProductRows dismisses it.
        subscriptionCall = VelrivelService.service(VelrivelServiceProducts.getProductsByIds(this, storeId, TextUtils.join(",", rewardItem.getProductIds())), result -> {
            // Clearing first stops a repeat load from duplicating rows. A null result leaves the
            // list empty.
            products.clear();
            if (result != null && result.getItems() != null) {
                products.addAll(result.getItems());
            }
            reloadListItems();
        }, (ResponseError error) -> {
            Theme.hudDismiss(hud);
            handleAlertDialog(error);
        });
    }

    private void reloadListItems() {
        // Without an active list there is nothing to match against, so the rows are drawn at once
        // as not in any list.
        if (DataHelper.isNullOrEmpty(listId)) {
            showProductRows();
            return;
        }
        // On failure the rows are still drawn, using whatever list items were loaded before.
        subscriptionList = VelrivelService.service(VelrivelServiceLists.getShoppingListItems(this, storeId, listId), items -> {
            shoppingListItems = items;
            showProductRows();
        }, (ResponseError error) -> showProductRows());
    }

    private void showProductRows() {
        Theme.hudDismiss(hud);
        for (Product product : products) {
            // Each product is matched to its list row by product id. With no list items loaded,
            // every product shows as absent.
            ShoppingListItem item = shoppingListItems != null ? shoppingListItems.findByProductId(product.getId()) : null;
            product.setIsInTheList(item != null);
            // A matched item with a null quantity counts as 0.0, so the row is in the list with
            // quantity 0.
            product.setQuantityInTheList(item != null && item.getQuantity() != null ? item.getQuantity() : 0.0);
            // The item id is reset to null for absent products, so an id from an earlier pass does
            // not linger on a removed product.
            product.setShoppingListItemId(item != null ? item.getId() : null);
        }
        adapter.updateData(products, shoppingListItems);
    }

    private void onProductClick(CouponProductListAdapter.CustomViewHolder holder, Product product, String key, int position) {
        // The step comes from DataHelper, based on the product's own quantity step, and the keys
        // below move the list quantity by it.
        double step = DataHelper.productQuantityStep(product.getQuantityStep());
        switch (key) {
            case "add":
                // add starts from nothing and sets the quantity to exactly one step.
                changeQuantity(product, step);
                break;
            case "addmore":
                // Example: step 0.5 with 2.0 in the list sends 2.5.
                changeQuantity(product, product.getQuantityInTheList(shoppingListItems) + step);
                break;
            case "subtract":
                // Example: 0.5 with step 0.5 sends 0, the same quantity that remove sends.
                changeQuantity(product, product.getQuantityInTheList(shoppingListItems) - step);
                break;
            case "remove":
                changeQuantity(product, 0);
                break;
            case "description": {
                // Opens the product detail with the product parcelled, and the list is not
                // touched.
                Intent intent = new Intent(this, ProductDetailActivity.class);
                intent.putExtra("product", product);
                startActivity(intent);
                break;
            }
            default:
                // Any other key from the adapter is ignored.
                break;
        }
    }

    /** Adds the product to the active list, sets its quantity there, or removes it at zero. */
    private void changeQuantity(Product product, double quantity) {
        hud.setLabel(getString(R.string.hud_updating_list)).show();
        HashMap<String, String> params = new Params<>(this);
        // Only store_id is added to the Params built from this context, and it is empty when the
        // store is unknown.
        params.put("store_id", storeId != null ? storeId : "");
        Observable<ShoppingListItem> call = VelrivelServiceLists.setProductQuantity(this, params, product, listId, quantity);
        subscriptionCall = VelrivelService.service(call, item -> {
            // When the reply names a list, that list becomes the active one both here and in
            // Preferences, so later changes and other screens use the same list.
            if (item != null && !DataHelper.isNullOrEmpty(item.getShoppingListId())) {
                listId = item.getShoppingListId();
                Preferences.setActiveListId(this, listId);
            }
            // The list is reloaded instead of patching the row locally, so quantities match the
            // server. The hud is dismissed at the end of that chain.
            reloadListItems();
        }, (ResponseError error) -> {
            Theme.hudDismiss(hud);
            handleAlertDialog(error);
        });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops pending callbacks from touching the views of a destroyed activity.
        if (subscriptionCall != null) {
            subscriptionCall.unsubscribe();
        }
        if (subscriptionList != null) {
            subscriptionList.unsubscribe();
        }
        super.onDestroy();
    }
}
