/*
 * Shows one offer's header over its product rows and keeps each row's shopping-list state in step
 * with the server. onCreate reads the extras and draws the header through showOffer. It then
 * either uses the products passed in or fetches them by id in loadProducts; both paths end in
 * showProducts and a read of the list's items. Row taps come back through onProductClick, and
 * quantity changes go through changeQuantity, which rereads the list in reloadListAfterChange,
 * sets the activity result and redraws. The fields products, shoppingListItems and listId are
 * shared by all these steps, and showProducts builds the adapter from them each time.
 */
package com.velrivel.android.consumer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrivel.android.consumer.adapter.CircularProductsAdapter;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceCoupons;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.api.services.VelrivelServiceProducts;
import com.velrivel.android.consumer.databinding.ActivitySpotProductsBinding;
import com.velrivel.android.consumer.databinding.ContentCouponProductsBinding;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.offers.Offer;
import com.velrivel.android.consumer.model.products.ClippableOffer;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItem;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItems;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;

/**
 * The products of a circular spot or of a banner ad, opened from CircularPdfActivity
 * ({@code products}, {@code offer}, {@code shoppingListItems}), CircularPdfFragment
 * ({@code offer}, {@code clippableOffer}, {@code circularPageId}, {@code list_id},
 * {@code listCount}) and BannerAdsFragment ({@code productIds}, {@code list_id},
 * {@code listCount}).
 * <p>
 * It shows the offer (its name as the title, its price and dates, and a clip button when the offer
 * carries a clippable coupon) over its products, each of which can be added to the shopping list
 * and stepped up or down there. When the list changed, the result is RESULT_OK with the list's
 * new size as {@code cart.quantity}.
 */
public class SpotProductsActivity extends ToolbarHostActivity {

    private ActivitySpotProductsBinding binding;
    private ContentCouponProductsBinding content;
    private TextView offerPrice;
    private TextView offerDates;
    private Button clipOffer;

    private Offer offer;
    private ClippableOffer clippableOffer;
    /**
     * Filled once, from the extras or from the ids fetch; showProducts writes each product's list
     * state into these objects in place.
     */
    private final List<Product> products = new ArrayList<>();
    /**
     * Stays null until the list has been read or passed in; while it is null, every product shows
     * as not in the list.
     */
    private ShoppingListItems shoppingListItems;
    private String listId;
    private String storeId;
    /**
     * Starts from the listCount extra and changes only in reloadListAfterChange, which also puts
     * it into the result as cart.quantity.
     */
    private int cartQuantity;
    /**
     * Holds the latest clip, products or quantity call, and each new call replaces it;
     * subscriptionList does the same for list reads, and onDestroy cancels both.
     */
    private Subscription subscriptionCall;
    private Subscription subscriptionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySpotProductsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Either extra may be absent; showOffer treats a null offer or clippableOffer as nothing
        // to show.
        offer = getIntent().getParcelableExtra("offer");
        clippableOffer = getIntent().getParcelableExtra("clippableOffer");
        // A spot without offers carries an offer named "-", which names nothing.
        String title = offer != null && !DataHelper.isNullOrEmpty(offer.getName()) && !"-".equals(offer.getName())
                ? offer.getName() : getString(R.string.title_spot_products);
        initToolbar(binding.toolbar, binding.toolbarTitle, title);

        offerPrice = findViewById(R.id.offer_price);
        offerDates = findViewById(R.id.offer_dates);
        clipOffer = findViewById(R.id.clip_offer);
        // Attached under R.id.main (attachToParent true), so the products content sits inside this
        // activity's own layout.
        content = ContentCouponProductsBinding.inflate(getLayoutInflater(), findViewById(R.id.main), true);
        content.products.setLayoutManager(new LinearLayoutManager(this));
        content.products.setAdapter(new CircularProductsAdapter(this, products, shoppingListItems, this::onProductClick));

        // When no store is saved, this is the empty string, and every later call sends that empty
        // store id.
        storeId = Preferences.getUserStore(this) != null ? Preferences.getUserStore(this).getId() : "";
        listId = getIntent().getStringExtra("list_id");
        cartQuantity = getIntent().getIntExtra("listCount", 0);
        shoppingListItems = getIntent().getParcelableExtra("shoppingListItems");
        // An explicit list_id extra wins; otherwise the active list id from Preferences is used,
        // and if that is empty too, loadListItems does nothing.
        if (DataHelper.isNullOrEmpty(listId)) {
            listId = Preferences.getActiveListId(this);
        }

        // The header depends only on offer and clippableOffer, so it is drawn before any products
        // exist.
        showOffer();
        ArrayList<Product> given = getIntent().getParcelableArrayListExtra("products");
        // Products passed in are shown at once with no fetch; only the ids path goes to the
        // server.
        if (given != null) {
            products.addAll(given);
            showProducts();
            loadListItems();
        } else {
            loadProducts(getIntent().getStringArrayListExtra("productIds"));
        }
    }

    /** The offer's price (its markdown, else its sale price) and size, its dates, and the clip button. */
    private void showOffer() {
        String price = "";
        if (offer != null) {
            // The markdown price wins over the plain one; a price "2/$5" with size "12 oz" shows
            // as "2/$5 • 12 oz", and a size alone shows just "12 oz".
            price = !DataHelper.isNullOrEmpty(offer.getSalePriceMd()) ? DataHelper.markdownToHtmlString(offer.getSalePriceMd())
                    : offer.getSalePrice() != null ? offer.getSalePrice() : "";
            if (!DataHelper.isNullOrEmpty(offer.getSize())) {
                price = price.isEmpty() ? offer.getSize() : price + " \u2022 " + offer.getSize();
            }
        }
        // The markdown price has been turned into HTML, so both kinds of price go through
        // Html.fromHtml.
        offerPrice.setText(Html.fromHtml(price));
        // Trimming before the check hides the line for an offer with neither a price nor a size.
        offerPrice.setVisibility(price.trim().isEmpty() ? View.GONE : View.VISIBLE);
        // Both dates are needed; an offer with only a start or only a finish date shows no dates
        // at all.
        boolean dated = offer != null && !DataHelper.isNullOrEmpty(offer.getStartDate()) && !DataHelper.isNullOrEmpty(offer.getFinishDate());
        offerDates.setText(dated ? getString(R.string.lbl_offer_valid_dates, offer.getStartDate(), offer.getFinishDate()) : "");
        offerDates.setVisibility(dated ? View.VISIBLE : View.GONE);

        if (clippableOffer == null || DataHelper.isNullOrEmpty(clippableOffer.getId())) {
            clipOffer.setVisibility(View.GONE);
            return;
        }
        clipOffer.setVisibility(View.VISIBLE);
        // getIsClipped can return null, which counts as not clipped.
        boolean clipped = clippableOffer.getIsClipped() != null && clippableOffer.getIsClipped();
        clipOffer.setText(clipped ? R.string.lbl_coupon_clipped : R.string.lbl_clip_coupon);
        // A clipped coupon's button is disabled, so a coupon can be clipped from here only once.
        clipOffer.setEnabled(!clipped);
        clipOffer.setOnClickListener(v -> clip());
    }

    private void clip() {
        if (Preferences.getUserMeSessions(this) == null) {
            AlertDialogs.simpleErrorDialog(this, getString(R.string.please_sign_in_to_add_coupons)).show();
            return;
        }
        // Disabled while the call runs so a second tap cannot send a second clip; the error path
        // enables it again, and the success path leaves it to showOffer.
        clipOffer.setEnabled(false);
        subscriptionCall = VelrivelService.service(VelrivelServiceCoupons.clipCoupon(this, clippableOffer.getId()), coupon -> {
            // The response carries isClipped as a string parsed with Boolean.parseBoolean, so
            // anything but "true" (in any case) counts as not clipped, and showOffer then enables
            // the button again.
            clippableOffer.setIsClipped(coupon != null && Boolean.parseBoolean(coupon.getIsClipped()));
            showOffer();
        }, (ResponseError error) -> {
            clipOffer.setEnabled(true);
            handleAlertDialog(error);
        });
    }

    private void loadProducts(List<String> ids) {
        // With no ids there is nothing to fetch, so the empty state shows at once.
        if (ids == null || ids.isEmpty()) {
            showProducts();
            return;
        }
        content.lNoProducts.setVisibility(View.GONE);
        hud.show();
        // The ids go out as one comma-joined string for the user's store, e.g. ["12", "34"]
        // becomes "12,34".
        subscriptionCall = VelrivelService.service(VelrivelServiceProducts.getProductsByIds(this, storeId, android.text.TextUtils.join(",", ids)), result -> {
            hud.dismiss();
            products.clear();
            if (result != null && result.getItems() != null) {
                products.addAll(result.getItems());
            }
            showProducts();
            // List items are read only after the products exist, because showProducts marks only
            // the products it already has.
            loadListItems();
        }, (ResponseError error) -> {
            hud.dismiss();
            // On failure the current product list is drawn, which is still empty on this path, so
            // the empty state shows under the error dialog.
            showProducts();
            handleAlertDialog(error);
        });
    }

    /** The list's items, so each product shows its quantity in the list. */
    private void loadListItems() {
        if (DataHelper.isNullOrEmpty(listId)) {
            return;
        }
        // Does nothing without a list id; a failed read leaves the rows as they were, with no
        // dialog.
        subscriptionList = VelrivelService.service(VelrivelServiceLists.getShoppingListItems(this, storeId, listId), items -> {
            shoppingListItems = items;
            showProducts();
        }, (ResponseError error) -> {
        });
    }

    private void showProducts() {
        for (Product product : products) {
            ShoppingListItem item = shoppingListItems != null ? shoppingListItems.findByProductId(product.getId()) : null;
            product.setIsInTheList(item != null);
            // A list item with a null quantity counts as 0.0.
            product.setQuantityInTheList(item != null && item.getQuantity() != null ? item.getQuantity() : 0.0);
            product.setShoppingListItemId(item != null ? item.getId() : null);
        }
        // A new adapter is built each time, so the rows pick up the latest shoppingListItems along
        // with the products.
        content.products.setAdapter(new CircularProductsAdapter(this, products, shoppingListItems, this::onProductClick));
        boolean empty = products.isEmpty();
        content.lNoProducts.setVisibility(empty ? View.VISIBLE : View.GONE);
        content.products.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * "menu" opens a row's quantity menu with the shown quantity copied into its label, "add" and
     * "subtract" move the quantity by one step, "description" opens the product's details, and any
     * other operation closes the menu.
     */
    private void onProductClick(Product product, String operation, CircularProductsAdapter.CustomViewHolder holder, int position) {
        switch (operation) {
            case "menu":
                holder.qtyLabel.setText(holder.qty.getText());
                holder.menu.setVisibility(View.VISIBLE);
                break;
            case "add":
                // The new total quantity, not the step, is what changeQuantity receives.
                changeQuantity(product, holder, product.getQuantityInTheList() + DataHelper.productQuantityStep(product.getQuantityStep()));
                break;
            case "subtract":
                // The result can reach zero or go below it, and it is passed on unchanged.
                changeQuantity(product, holder, product.getQuantityInTheList() - DataHelper.productQuantityStep(product.getQuantityStep()));
                break;
            case "description": {
                Intent intent = new Intent(this, ProductDetailActivity.class);
                intent.putExtra("product", product);
                startActivity(intent);
                break;
            }
            default:
                holder.menu.setVisibility(View.GONE);
                break;
        }
    }

    /** Adds the product to the list, sets its new quantity there, or removes it at zero. */
    private void changeQuantity(Product product, CircularProductsAdapter.CustomViewHolder holder, double quantity) {
        // The row's spinner is hidden by the error path; on success the redraw in
        // reloadListAfterChange replaces the row.
        holder.progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new Params<>(this);
        params.put("store_id", storeId != null ? storeId : "");
        // listId may still be empty here, for a product added before any list exists.
        rx.Observable<ShoppingListItem> call = VelrivelServiceLists.setProductQuantity(this, params, product, listId, quantity);
        subscriptionCall = VelrivelService.service(call, item -> {
            // A reply without a list id leaves listId and the stored active list unchanged.
            if (item != null && !DataHelper.isNullOrEmpty(item.getShoppingListId())) {
                // Adding can make a list; it becomes the active one.
                listId = item.getShoppingListId();
                Preferences.setActiveListId(this, listId);
                Me me = Preferences.getUserMeSessions(this);
                if (me != null) {
                    // The session's last-used list is updated as well, so both stored places name
                    // the same list.
                    me.setLastUsedShoppingListId(listId);
                    Preferences.setUserMeSessions(this, me);
                }
            }
            // The whole list is read again rather than one row being patched, because the result
            // needs the list's total quantity.
            reloadListAfterChange();
        }, (ResponseError error) -> {
            holder.progressBar.setVisibility(View.GONE);
            handleAlertDialog(error);
        });
    }

    /** Reads the list's items again: the rows show their quantities and the result the list's size. */
    private void reloadListAfterChange() {
        subscriptionList = VelrivelService.service(VelrivelServiceLists.getShoppingListItems(this, storeId, listId), items -> {
            shoppingListItems = items;
            // A null reply gives a total of 0.
            cartQuantity = items != null ? items.getTotalQuantity() : 0;
            Intent result = new Intent();
            result.putExtra("cart.quantity", cartQuantity);
            // Set after every successful reload, so the result reflects the last reload before the
            // screen closes.
            setResult(Activity.RESULT_OK, result);
            showProducts();
        }, (ResponseError error) -> {
            // On failure the rows are redrawn from the older items and the result is left as it
            // was.
            showProducts();
            handleAlertDialog(error);
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending calls so their replies do not touch views after the activity is
        // gone.
        if (subscriptionCall != null) {
            subscriptionCall.unsubscribe();
        }
        if (subscriptionList != null) {
            subscriptionList.unsubscribe();
        }
        super.onDestroy();
    }
}
