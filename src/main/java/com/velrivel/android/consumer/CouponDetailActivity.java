/*
 * Shows one coupon and lets the user clip it and manage its products in a shopping list. onCreate
 * reads the coupon and settles listId once: the intent's list first, then the active list.
 * showCoupon fills the views from the coupon. clip, showProducts and changeQuantity each send one
 * request through subscriptionCall. Product rows need two loads in order, products by id and then
 * the list's items, which showProductRows merges into each product. Every quantity change reloads
 * the list items, so the rows follow the server.
 */
package com.velrivel.android.consumer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.velrivel.android.consumer.adapter.CouponProductListAdapter;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceCoupons;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.api.services.VelrivelServiceProducts;
import com.velrivel.android.consumer.databinding.ContentCouponDetailBinding;
import com.velrivel.android.consumer.databinding.ContentCouponProductsBinding;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.coupons.Coupon;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItem;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItems;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscription;

/**
 * Coupon detail, opened from CarouselsFragment with the {@code coupon} (and its positions) or a
 * {@code list_id} and {@code coupon_position}; the coupon's name names the screen.
 * <p>
 * It shows the coupon (image, brand and name, description, dates, disclaimer, whether it is
 * clipped); "add to card" clips it, and "show products" lists the products it applies to, each of
 * which can be added to the shopping list (the given list, else the active one) and stepped up,
 * down or removed there. When the coupon was clipped, the result is RESULT_OK with the coupon.
 */
public class CouponDetailActivity extends ToolbarHostActivity {

    private ContentCouponDetailBinding binding;
    private ContentCouponProductsBinding productsBinding;

    /**
     * May be null when the screen is opened with only list_id; showCoupon then leaves the views
     * empty.
     */
    private Coupon coupon;
    private String storeId;
    /**
     * The list that products are added to. It is replaced by the list id returned after a quantity
     * change.
     */
    private String listId;
    private final List<Product> products = new ArrayList<>();
    /**
     * Null until the list items load; the adapter is first built with this null value.
     */
    private ShoppingListItems shoppingListItems;
    private CouponProductListAdapter adapter;
    /**
     * Holds the latest clip, product or quantity request, which onDestroy ends.
     */
    private Subscription subscriptionCall;
    /**
     * Holds the latest list-items request, which onDestroy ends.
     */
    private Subscription subscriptionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        coupon = getIntent().getParcelableExtra("coupon");
        // The coupon name titles the screen. Without a coupon or with an empty name, the generic
        // detail title is used.
        setUpHost(coupon != null && !DataHelper.isNullOrEmpty(coupon.getName()) ? coupon.getName() : getString(R.string.title_coupon_detail));
        binding = ContentCouponDetailBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());
        // The products section is inflated into the coupon_products view inside the detail layout.
        // It stays hidden until showProductRows shows it.
        productsBinding = ContentCouponProductsBinding.inflate(getLayoutInflater(), binding.getRoot().findViewById(R.id.coupon_products), true);
        productsBinding.getRoot().setVisibility(View.GONE);

        Store store = Preferences.getUserStore(this);
        storeId = store != null ? store.getId() : "";
        listId = getIntent().getStringExtra("list_id");
        // The intent's list id wins. An empty or missing one falls back to the active list, which
        // may itself be empty.
        if (DataHelper.isNullOrEmpty(listId)) {
            listId = Preferences.getActiveListId(this);
        }
        adapter = new CouponProductListAdapter(this, store != null ? store.getImageConfig() : null, products, shoppingListItems, this::onProductClick);
        productsBinding.products.setLayoutManager(new LinearLayoutManager(this));
        productsBinding.products.setNestedScrollingEnabled(false);
        productsBinding.products.setAdapter(adapter);

        binding.btnAddCouponToCard.setOnClickListener(v -> clip());
        binding.btnShowProducts.setOnClickListener(v -> showProducts());
        showCoupon();
    }

    /**
     * Rebuilds every view from the coupon, so clip calls it again to swap the clip button for the
     * clipped mark. It hides the progress bar even when there is no coupon.
     */
    private void showCoupon() {
        binding.progressbar.setVisibility(View.GONE);
        if (coupon == null) {
            return;
        }
        // When a brand is present it sits on its own line above the name.
        binding.name.setText(DataHelper.isNullOrEmpty(coupon.getBrand()) ? coupon.getName() : coupon.getBrand() + "\n" + coupon.getName());
        binding.description.setText(coupon.getDescription());
        binding.description.setVisibility(DataHelper.isNullOrEmpty(coupon.getDescription()) ? View.GONE : View.VISIBLE);
        // The validity dates show only when both the start and finish dates are present.
        boolean dated = !DataHelper.isNullOrEmpty(coupon.getStartDate()) && !DataHelper.isNullOrEmpty(coupon.getFinishDate());
        binding.startFinishDates.setText(dated ? getString(R.string.lbl_offer_valid_dates, coupon.getStartDate(), coupon.getFinishDate()) : "");
        binding.startFinishDates.setVisibility(dated ? View.VISIBLE : View.GONE);
        binding.offerDisclaimer.setText(coupon.getOffer_disclaimer());
        binding.offerDisclaimer.setVisibility(DataHelper.isNullOrEmpty(coupon.getOffer_disclaimer()) ? View.GONE : View.VISIBLE);
        if (!DataHelper.isNullOrEmpty(coupon.getCoverImageUrl())) {
            Glide.with(this).load(coupon.getCoverImageUrl()).into(binding.coverImage);
        }
        // isClipped is a string: only a case-insensitive true counts as clipped, so null or any
        // other value shows the clip button.
        boolean clipped = "true".equalsIgnoreCase(coupon.getIsClipped());
        binding.clipped.setVisibility(clipped ? View.VISIBLE : View.GONE);
        binding.btnAddCouponToCard.setVisibility(clipped ? View.GONE : View.VISIBLE);
        // The products button shows only when the coupon lists product ids, which showProducts
        // joins into its request.
        boolean hasProducts = coupon.getProduct_ids() != null && !coupon.getProduct_ids().isEmpty();
        binding.btnShowProducts.setVisibility(hasProducts ? View.VISIBLE : View.GONE);
    }

    /** Clips the coupon to the user's card. */
    private void clip() {
        // Clipping needs a session. Without one, a sign-in message is shown and nothing is sent.
        if (Preferences.getUserMeSessions(this) == null) {
            AlertDialogs.simpleErrorDialog(this, getString(R.string.please_sign_in_to_add_coupons)).show();
            return;
        }
        binding.progressbar.setVisibility(View.VISIBLE);
        subscriptionCall = VelrivelService.service(VelrivelServiceCoupons.clipCoupon(this, coupon.getId()), clipped -> {
            // Uses the server's clip flag when the reply has one; otherwise a successful call
            // marks the coupon true.
            coupon.setIsClipped(clipped != null && clipped.getIsClipped() != null ? clipped.getIsClipped() : "true");
            Intent result = new Intent();
            result.putExtra("coupon", coupon);
            // The result carries the updated coupon and the position the caller passed, or -1 when
            // none was given.
            result.putExtra("coupon_position", getIntent().getIntExtra("coupon_position", -1));
            setResult(Activity.RESULT_OK, result);
            showCoupon();
        }, (ResponseError error) -> {
            binding.progressbar.setVisibility(View.GONE);
            handleAlertDialog(error);
        });
    }

    /** Loads the coupon's products and the list's items, then shows the products under the coupon. */
    private void showProducts() {
        // The button stays hidden during the load and comes back only on failure, so products load
        // once per screen.
        binding.btnShowProducts.setVisibility(View.GONE);
        binding.progressbar.setVisibility(View.VISIBLE);
        // The ids are joined with commas, so ids a, b and c are sent as a,b,c.
        String ids = android.text.TextUtils.join(",", coupon.getProduct_ids());
        subscriptionCall = VelrivelService.service(VelrivelServiceProducts.getProductsByIds(this, storeId, ids), result -> {
            products.clear();
            if (result != null && result.getItems() != null) {
                products.addAll(result.getItems());
            }
            // The list items are fetched after the products so that each product can be matched
            // against the list.
            reloadListItems();
        }, (ResponseError error) -> {
            binding.progressbar.setVisibility(View.GONE);
            binding.btnShowProducts.setVisibility(View.VISIBLE);
            handleAlertDialog(error);
        });
    }

    private void reloadListItems() {
        // With no list id, the current shoppingListItems (null at first) is used as it is.
        if (DataHelper.isNullOrEmpty(listId)) {
            showProductRows();
            return;
        }
        subscriptionList = VelrivelService.service(VelrivelServiceLists.getShoppingListItems(this, storeId, listId), items -> {
            shoppingListItems = items;
            showProductRows();
        }, (ResponseError error) -> showProductRows());
    }

    private void showProductRows() {
        binding.progressbar.setVisibility(View.GONE);
        // Each product's in-list state is rewritten from the list items. A product with no
        // matching item gets false, 0.0 and a null item id.
        for (Product product : products) {
            ShoppingListItem item = shoppingListItems != null ? shoppingListItems.findByProductId(product.getId()) : null;
            product.setIsInTheList(item != null);
            product.setQuantityInTheList(item != null && item.getQuantity() != null ? item.getQuantity() : 0.0);
            product.setShoppingListItemId(item != null ? item.getId() : null);
        }
        productsBinding.getRoot().setVisibility(View.VISIBLE);
        productsBinding.lNoProducts.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
        // The adapter gets both the products and the latest items.
        adapter.updateData(products, shoppingListItems);
    }

    /**
     * add sets the quantity to one step. addmore and subtract move the current list quantity by
     * one step. remove sets it to zero. If the step is 0.5 and the list holds 2, addmore sends 2.5
     * and subtract sends 1.5.
     */
    private void onProductClick(CouponProductListAdapter.CustomViewHolder holder, Product product, String key, int position) {
        double step = DataHelper.productQuantityStep(product.getQuantityStep());
        switch (key) {
            case "add":
                changeQuantity(product, step);
                break;
            case "addmore":
                changeQuantity(product, product.getQuantityInTheList(shoppingListItems) + step);
                break;
            case "subtract":
                changeQuantity(product, product.getQuantityInTheList(shoppingListItems) - step);
                break;
            case "remove":
                changeQuantity(product, 0);
                break;
            case "description": {
                Intent intent = new Intent(this, ProductDetailActivity.class);
                intent.putExtra("product", product);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    /** Adds the product to the list, sets its quantity there, or removes it at zero. */
    private void changeQuantity(Product product, double quantity) {
        binding.progressbar.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new Params<>(this);
        params.put("store_id", storeId != null ? storeId : "");
        // The list id passed here may be empty when no list has been set yet.
        Observable<ShoppingListItem> call = VelrivelServiceLists.setProductQuantity(this, params, product, listId, quantity);
        subscriptionCall = VelrivelService.service(call, item -> {
            // When the reply names a list, that list becomes listId and the active list, so later
            // changes and reloads use it.
            if (item != null && !DataHelper.isNullOrEmpty(item.getShoppingListId())) {
                listId = item.getShoppingListId();
                Preferences.setActiveListId(this, listId);
            }
            // Reloading the items refreshes the quantities, and showProductRows hides the progress
            // bar.
            reloadListItems();
        }, (ResponseError error) -> {
            binding.progressbar.setVisibility(View.GONE);
            handleAlertDialog(error);
        });
    }

    @Override
    protected void onDestroy() {
        // Each held request is ended before the activity goes away.
        if (subscriptionCall != null) {
            subscriptionCall.unsubscribe();
        }
        if (subscriptionList != null) {
            subscriptionList.unsubscribe();
        }
        super.onDestroy();
    }
}
