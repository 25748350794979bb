/*
 * Loads in two steps: the upsell request gives product ids, a second request fetches those
 * products, and the adapter lists them. Each Add tap posts one shopping list item. On success the
 * product id is stored in addedProductIds, that row is redrawn as added, and the result becomes
 * RESULT_OK. The added ids survive recreation through the saved state, and onCreate restores the
 * result from them, so the caller still gets the right result after the screen is rebuilt. The
 * subscription field holds the most recent request and is unsubscribed in onDestroy.
 */
package com.velrivel.android.consumer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.api.services.VelrivelServiceProducts;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.model.userproducts.UserProduct;
import com.velrivel.android.consumer.model.userproducts.UserProducts;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscription;

/**
 * Products the user usually buys that the shopping list lacks, offered before checkout
 * (CheckoutActivity.upsell, request code 5). Extras: {@code user_products.type} (2, the upsell),
 * {@code order.fulfillment_type_id} and {@code list.shopping_list_id}.
 * <p>
 * It loads the upsell (user_products/upsell, product ids only), then those products, and lists
 * them with an Add button that puts one quantity step of the product on the list. Continue (or
 * back) returns to checkout, RESULT_OK when something was added, which then reloads the list.
 */
public class UserProductsActivity extends ToolbarHostActivity {

    /**
     * Read from the intent extras in onCreate. Either may be null; the matching request parameter
     * is then left out.
     */
    private String fulfillmentTypeId;
    private String shoppingListId;
    /**
     * Chosen once in onCreate and used by every request; it may be empty when no store is known.
     */
    private String storeId;

    private TextView message;
    /**
     * Created together with the activity, so it exists before onCreate attaches it. As an inner
     * class it reads addedProductIds while binding.
     */
    private final UserProductsAdapter adapter = new UserProductsAdapter();
    /**
     * Ids of the products added on this screen. They decide both the Added state of the rows and
     * the activity result.
     */
    private final Set<String> addedProductIds = new HashSet<>();
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpHost(getString(R.string.title_upsell));
        // Inflated against the container so it gets the container's layout params, but left
        // detached so setHostContent can add it.
        View content = getLayoutInflater().inflate(R.layout.content_user_products, container, false);
        setHostContent(content);

        fulfillmentTypeId = getIntent().getStringExtra("order.fulfillment_type_id");
        shoppingListId = getIntent().getStringExtra("list.shopping_list_id");
        // Fixed before loadUpsell, which passes it to both requests.
        storeId = storeId();

        message = content.findViewById(R.id.user_products_message);
        message.setTextColor(Theme.grayDarkerColor);
        RecyclerView list = content.findViewById(R.id.user_products_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        Button continueButton = content.findViewById(R.id.user_products_continue);
        continueButton.setBackgroundColor(Theme.primaryColor);
        continueButton.setOnClickListener(view -> finish());

        // Restoring the added ids keeps each row's Added state and the result across recreation;
        // the upsell itself is loaded again.
        if (savedInstanceState != null) {
            List<String> saved = savedInstanceState.getStringArrayList("user_products.added_product_ids");
            if (saved != null) addedProductIds.addAll(saved);
        }
        // The result is set up front, so leaving by Continue or by back needs no further call. It
        // is RESULT_OK when restored ids exist, and RESULT_CANCELED until an add succeeds.
        setResult(addedProductIds.isEmpty() ? RESULT_CANCELED : RESULT_OK);
        loadUpsell();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("user_products.added_product_ids", new ArrayList<>(addedProductIds));
    }

    @Override
    protected void onDestroy() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    /** The user's store, else the store the guest picked. */
    private String storeId() {
        // Tried in order: the user's store, then the session's selected store, then the guest's
        // store. The first two are used only with a non-empty id; the guest store's id is returned
        // as it is.
        Store store = Preferences.getUserStore(this);
        if (store != null && !DataHelper.isNullOrEmpty(store.getId())) {
            return store.getId();
        }
        Me me = Preferences.getUserMeSessions(this);
        if (me != null && !DataHelper.isNullOrEmpty(me.getSelectedStoreId())) {
            return me.getSelectedStoreId();
        }
        Store guestStore = Preferences.getGuestSelectedStore(this);
        return guestStore != null ? guestStore.getId() : "";
    }

    private void loadUpsell() {
        HashMap<String, String> params = new HashMap<>();
        // Empty or missing extras are left out of the request instead of being sent as empty
        // values.
        if (!DataHelper.isNullOrEmpty(fulfillmentTypeId)) {
            params.put("for_fulfillment_type_id", fulfillmentTypeId);
        }
        if (!DataHelper.isNullOrEmpty(shoppingListId)) {
            params.put("for_shopping_list_id", shoppingListId);
        }
        // The hud stays up across both requests. Every ending path dismisses it: an empty id list,
        // an error, or the product answer.
        hud.setLabel(getString(R.string.hud_loading_products));
        hud.show();
        subscription = VelrivelService.service(VelrivelServiceUsers.getUserProductUpsell(this, storeId, params), userProducts -> {
            List<String> ids = productIds(userProducts);
            // With no ids there is no second request; the list is emptied and the no-upsell
            // message is shown.
            if (ids.isEmpty()) {
                Theme.hudDismiss(hud);
                showProducts(new ArrayList<>());
                return;
            }
            loadProducts(ids);
        }, error -> {
            Theme.hudDismiss(hud);
            // On an error the list is still emptied, so the message reads as "no products" behind
            // the alert.
            showProducts(new ArrayList<>());
            handleAlertDialog(error);
        });
    }

    /**
     * Keeps the server's order, skips null entries and empty ids, and drops repeats. For example,
     * items with ids a, b, a and "" give [a, b].
     */
    private static List<String> productIds(UserProducts userProducts) {
        List<String> ids = new ArrayList<>();
        if (userProducts != null && userProducts.getItems() != null) {
            for (UserProduct userProduct : userProducts.getItems()) {
                if (userProduct != null && !DataHelper.isNullOrEmpty(userProduct.getProductId()) && !ids.contains(userProduct.getProductId())) {
                    ids.add(userProduct.getProductId());
                }
            }
        }
        return ids;
    }

    private void loadProducts(List<String> ids) {
        subscription = VelrivelService.service(VelrivelServiceProducts.getProductsByIds(this, storeId, ids), products -> {
            Theme.hudDismiss(hud);
            showProducts(products != null && products.getItems() != null ? products.getItems() : new ArrayList<>());
        }, error -> {
            Theme.hudDismiss(hud);
            showProducts(new ArrayList<>());
            handleAlertDialog(error);
        });
    }

    /**
     * The adapter and the message follow the same list, so an empty list always shows the
     * no-upsell text.
     */
    private void showProducts(List<Product> products) {
        adapter.setProducts(products);
        message.setText(products.isEmpty() ? R.string.lbl_no_upsell_products : R.string.lbl_upsell_message);
    }

    /** Puts one quantity step of the product on the checkout's list. */
    private void addToList(Product product, int position) {
        Params<String, String> params = new Params<>(this);
        params.put("product_id", product.getId());
        // The quantity sent is one step, as DataHelper.productQuantityStep derives it from the
        // product's quantity step.
        params.put("quantity", String.valueOf(DataHelper.productQuantityStep(product.getQuantityStep())));
        // The product's own store wins; the screen's store is used only when the product names
        // none.
        params.put("store_id", !DataHelper.isNullOrEmpty(product.getStoreId()) ? product.getStoreId() : storeId);
        if (!DataHelper.isNullOrEmpty(shoppingListId)) {
            params.put("shopping_list_id", shoppingListId);
        }
        hud.setLabel(getString(R.string.hud_adding_to_list));
        hud.show();
        subscription = VelrivelService.service(VelrivelServiceLists.postShoppingListItem(this, params), shoppingListItem -> {
            Theme.hudDismiss(hud);
            // A product is marked added only after the server accepts the item. A failure leaves
            // the button enabled so the user can try again.
            addedProductIds.add(product.getId());
            // Only this row is redrawn, using the position captured when it was tapped.
            adapter.notifyItemChanged(position);
            setResult(RESULT_OK);
        }, error -> {
            Theme.hudDismiss(hud);
            handleAlertDialog(error);
        });
    }

    /**
     * Keeps its own list of the products with nulls dropped, and reads the activity's
     * addedProductIds while binding.
     */
    private class UserProductsAdapter extends RecyclerView.Adapter<UserProductsAdapter.ViewHolder> {
        private final List<Product> products = new ArrayList<>();

        void setProducts(List<Product> items) {
            products.clear();
            for (Product product : items) {
                if (product != null) products.add(product);
            }
            // The whole list changes at once, so everything is refreshed.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_product_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bind(products.get(position));
        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final ImageView image;
            private final TextView name;
            private final TextView details;
            private final Button add;

            ViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.user_product_image);
                name = itemView.findViewById(R.id.user_product_name);
                details = itemView.findViewById(R.id.user_product_details);
                add = itemView.findViewById(R.id.user_product_add);
            }

            void bind(Product product) {
                name.setText(product.getName());
                name.setTextColor(Theme.grayDarkerColor);

                String size = product.getSize();
                // When a sale price is present, it replaces the regular price in the details line.
                String price = !DataHelper.isNullOrEmpty(product.getSalePrice()) ? product.getSalePrice() : product.getPrice();
                // Size and price are joined with a middle dot. For example, size "500 g" and price
                // "2.99" give "500 g · 2.99"; with neither value the line is hidden.
                StringBuilder text = new StringBuilder();
                if (!DataHelper.isNullOrEmpty(size)) text.append(size);
                if (!DataHelper.isNullOrEmpty(price)) {
                    if (text.length() > 0) text.append(" · ");
                    text.append(price);
                }
                details.setText(text);
                details.setTextColor(Theme.grayColor);
                details.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);

                if (!DataHelper.isNullOrEmpty(product.getCoverImage())) {
                    image.setVisibility(View.VISIBLE);
                    Glide.with(image.getContext()).load(product.getCoverImage()).into(image);
                } else {
                    // INVISIBLE, not GONE, keeps the image's space, so rows with and without an
                    // image keep the same layout.
                    image.setVisibility(View.INVISIBLE);
                }

                // The button state is worked out on every bind, so a recycled holder never keeps
                // another product's Added state.
                boolean added = addedProductIds.contains(product.getId());
                add.setText(added ? R.string.lbl_added_to_list : R.string.btn_add_to_list);
                add.setEnabled(!added);
                add.setBackgroundColor(added ? Theme.grayLightColor : Theme.primaryColor);
                add.setOnClickListener(view -> {
                    // The position is read at tap time because the position at bind time can
                    // change; NO_POSITION means the row is leaving the list, and the tap is
                    // dropped.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        addToList(product, position);
                    }
                });
            }
        }
    }
}
