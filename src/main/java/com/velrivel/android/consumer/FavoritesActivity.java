/*
 * Shows the products marked favorite in the user's store as a grid, with the active shopping
 * list's quantities merged in. load() first fetches the active list's items, then the favorite
 * products with the search text, the filters from FiltersActivity and the sort, and builds a new
 * adapter over the shared products list. Product buttons go through onProductAction to the detail
 * screen, to an unfavorite request that drops the product locally, or to a quantity change on the
 * active list that redraws only that cell. filtersIntent and query are the state every reload
 * reads.
 */
package com.velrivel.android.consumer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.velrivel.android.consumer.adapter.ProductGridAdapter;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.api.services.VelrivelServiceProducts;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.databinding.ContentFavoritesBinding;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItem;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItems;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.utils.AppConstants;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/**
 * The user's favorite products, opened from the More menu (favorites) and the favorites deep
 * link: the store's products the user marked (products with is_favorite), as a grid with the
 * list's quantities, searchable and sortable and filtered through FiltersActivity. Each product
 * can be added to the active list and stepped there, opened in ProductDetailActivity, or taken
 * off the favorites with its heart. With none, the no-favorites message shows.
 */
public class FavoritesActivity extends ToolbarHostActivity {

    /**
     * Request codes matched in onActivityResult.
     */
    private static final int PRODUCT_DETAILS_CODE = 7;
    private static final int FILTERS_REQUEST_CODE = 8;

    private ContentFavoritesBinding binding;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Empty when neither a user store nor a guest store is saved; still sent with every request.
     */
    private String storeId = "";
    /**
     * Its image config goes to each new grid adapter.
     */
    private Store store;
    /**
     * Trimmed search text; empty means the q parameter is left out.
     */
    private String query = "";
    /**
     * The result intent from FiltersActivity with the chosen sort and filter extras; null means
     * none, and clear all sets it back to null.
     */
    private Intent filtersIntent;
    /**
     * The active list's items from the last load; null when there is no active list or its request
     * failed.
     */
    private ShoppingListItems shoppingListItems;
    /**
     * Refilled in place on each load and given to the adapter; unfavorite removes products from it
     * directly.
     */
    private final List<Product> products = new ArrayList<>();
    private ProductGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.lbl_my_favorites_txt));
        binding = ContentFavoritesBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());

        // The signed-in user's store wins over the guest's chosen store.
        store = Preferences.getUserStore(this) != null ? Preferences.getUserStore(this) : Preferences.getGuestSelectedStore(this);
        storeId = store != null && store.getId() != null ? store.getId() : "";

        binding.lSearchSuggestions.setVisibility(View.GONE);
        binding.lRecent.setVisibility(View.GONE);
        binding.lSuggestions.setVisibility(View.GONE);
        binding.lSearchDidYouMean.setVisibility(View.GONE);
        binding.lVariants.setVisibility(View.GONE);
        binding.noFavorites.setVisibility(View.GONE);
        // The grid does not scroll on its own; it scrolls inside gridScrollview.
        binding.productsGrid.setNestedScrollingEnabled(false);

        setUpSearch();
        // Every sort and filter control opens the same FiltersActivity, which handles both.
        binding.lSort.setOnClickListener(v -> openFilters());
        binding.lFilters.setOnClickListener(v -> openFilters());
        binding.addFilter.setOnClickListener(v -> openFilters());
        binding.filters.setOnClickListener(v -> openFilters());
        binding.iconFilters.setOnClickListener(v -> openFilters());
        binding.iconSort.setOnClickListener(v -> openFilters());
        binding.clearAll.setOnClickListener(v -> {
            filtersIntent = null;
            load();
        });
        binding.swipeContainer.setOnRefreshListener(() -> {
            binding.swipeContainer.setRefreshing(false);
            load();
        });

        load();
    }

    private void setUpSearch() {
        binding.searchField.setHint(R.string.hint_search_products);
        binding.imgClearText.setVisibility(View.GONE);
        binding.searchField.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action runs a search; typing alone changes just the clear
            // button.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            query = v.getText().toString().trim();
            hideSoftKeyboard();
            load();
            return true;
        });
        binding.searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows whenever the field has text.
                binding.imgClearText.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.imgClearText.setOnClickListener(v -> {
            binding.searchField.getText().clear();
            // Reloads only when a query was applied; clearing text that was typed but never
            // searched just empties the field.
            if (!query.isEmpty()) {
                query = "";
                load();
            }
        });
    }

    // -------------------------------------------------------------------------------------------
    // Loading

    /** The list's items, then the favorites with the search, the filters and the sort. */
    private void load() {
        // Sort and filter labels are refreshed before the requests, from the current filtersIntent
        // and query.
        showSortAndFilters();
        binding.pbLoadingIndicator.setVisibility(View.VISIBLE);
        String listId = Preferences.getActiveListId(this);
        // With no active list null is emitted at once, and a failing list request also becomes
        // null, so the favorites load either way.
        Observable<ShoppingListItems> items = DataHelper.isNullOrEmpty(listId)
                ? Observable.just(null)
                : VelrivelServiceLists.getShoppingListItems(this, storeId, listId).onErrorReturn(e -> null);
        HashMap<String, String> params = new Params<>(this);
        params.put("store_id", storeId);
        // Sent as the limit; only this one request is made, with no further pages.
        params.put("limit", "60");
        if (!DataHelper.isNullOrEmpty(query)) {
            params.put("q", query);
        }
        // is_favorite is put after the filters, so it is always true whatever keys they add.
        DataHelper.addFilterParams(this, params, filtersIntent);
        params.put("is_favorite", String.valueOf(true));
        // The products request starts inside the list reply, so quantities are known before the
        // grid is built; both requests join subscriptions.
        subscriptions.add(VelrivelService.service(items, listItems -> {
            shoppingListItems = listItems;
            subscriptions.add(VelrivelService.service(VelrivelServiceProducts.getProductsWithParams(this, params), result -> {
                binding.pbLoadingIndicator.setVisibility(View.GONE);
                products.clear();
                if (result != null && result.getItems() != null) {
                    products.addAll(result.getItems());
                }
                // Merges the favorite marks and the list items into the products before they are
                // drawn.
                DataHelper.updateProductsWithFavAndListItems(products, shoppingListItems);
                // A new adapter on every load; its clicks pass only the product, the type and the
                // position on.
                adapter = new ProductGridAdapter(this, store != null ? store.getImageConfig() : null, products, shoppingListItems,
                        (productList, product, holder, type, position) -> onProductAction(product, type, position),
                        DataHelper::trackUrlOnLoad, false);
                binding.productsGrid.setAdapter(adapter);
                showEmptyState();
            }, (ResponseError error) -> {
                // The spinner is hidden on error too, and the previous grid stays.
                binding.pbLoadingIndicator.setVisibility(View.GONE);
                handleAlertDialog(error);
            }));
        }, (ResponseError error) -> binding.pbLoadingIndicator.setVisibility(View.GONE)));
    }

    /**
     * An empty list swaps the grid for the no-favorites message; unfavorite calls it too, so
     * removing the last product shows the message.
     */
    private void showEmptyState() {
        boolean empty = products.isEmpty();
        binding.noFavorites.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.gridScrollview.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    // -------------------------------------------------------------------------------------------
    // Sort and filters

    private void showSortAndFilters() {
        // The sorts on offer depend on whether a query is set.
        Map<String, String> sorts = DataHelper.sortFilters(this, FiltersActivity.SOURCE_PRODUCTS, !DataHelper.isNullOrEmpty(query));
        String chosen = filtersIntent != null ? filtersIntent.getStringExtra(AppConstants.FILTER_SORT) : null;
        // The first sort's label shows by default, and the chosen sort's label replaces it when it
        // is one of these keys.
        String label = sorts.isEmpty() ? "" : sorts.values().iterator().next();
        if (chosen != null && sorts.containsKey(chosen)) {
            label = sorts.get(chosen);
        }
        binding.sort.setText(label);
        // The chosen filter names: ["Organic", "Gluten free"] show as "Organic, Gluten free"; none
        // shows the add filter button instead.
        List<String> names = filtersIntent != null ? filtersIntent.getStringArrayListExtra(AppConstants.FILTERS_LIST) : null;
        boolean any = names != null && !names.isEmpty();
        binding.addFilter.setVisibility(any ? View.GONE : View.VISIBLE);
        binding.filters.setVisibility(any ? View.VISIBLE : View.GONE);
        binding.filters.setText(any ? TextUtils.join(", ", names) : "");
        // Clear all shows whenever a filters result exists, even one that holds only a sort.
        binding.clearAll.setVisibility(filtersIntent != null ? View.VISIBLE : View.GONE);
    }

    private void openFilters() {
        Intent intent = new Intent(this, FiltersActivity.class);
        if (filtersIntent != null && filtersIntent.getExtras() != null) {
            // The earlier choices go back in so the filters screen gets the current sort and
            // filters.
            intent.putExtras(filtersIntent.getExtras());
        }
        intent.putExtra(AppConstants.FILTER_SOURCE, FiltersActivity.SOURCE_PRODUCTS);
        intent.putExtra(AppConstants.STORE_ID, storeId);
        intent.putExtra(AppConstants.SEARCH_QUERY, query);
        // Tells the filters screen it is filtering favorites.
        intent.putExtra(AppConstants.FILTER_MY_FAVORITES, true);
        startActivityForResult(intent, FILTERS_REQUEST_CODE);
    }

    // -------------------------------------------------------------------------------------------
    // Product actions

    private void onProductAction(Product product, String type, int position) {
        // A null product or type is ignored.
        if (product == null || type == null) {
            return;
        }
        switch (type) {
            case AppConstants.PRODUCTBTNTYPEDESCRIPTION: {
                Intent intent = new Intent(this, ProductDetailActivity.class);
                intent.putExtra(AppConstants.PRODUCT, product);
                intent.putExtra(AppConstants.PRODUCT_POSITION, position);
                intent.putExtra(AppConstants.PRODUCT_DEPT_POSITION, -1);
                startActivityForResult(intent, PRODUCT_DETAILS_CODE);
                break;
            }
            case AppConstants.PRODUCTBTNTYPEFAVORITE:
                unfavorite(product);
                break;
            case AppConstants.PRODUCTBTNTYPEADD:
                // Adding starts at the quantity DataHelper.productQuantity gives for the product.
                setQuantity(product, DataHelper.productQuantity(product), position);
                break;
            case AppConstants.PRODUCTBTNTYPEADDMORE:
                // A quantity of 2 with a step of 0.5 becomes 2.5.
                setQuantity(product, product.getQuantityInTheList() + DataHelper.productQuantityStep(product.getQuantityStep()), position);
                break;
            case AppConstants.PRODUCTBTNTYPESUBTRACT:
                // Subtracted through DataHelper rather than with a plain minus; 2.5 with a step of
                // 0.5 gives 2.0.
                setQuantity(product, DataHelper.precisionSubtract(product.getQuantityInTheList(), DataHelper.productQuantityStep(product.getQuantityStep())), position);
                break;
            case AppConstants.PRODUCTBTNTYPEREMOVE:
                // A quantity of 0 takes the product out of the list.
                setQuantity(product, 0, position);
                break;
            default:
                break;
        }
    }

    /** Takes the product off the favorites and out of the grid. */
    private void unfavorite(Product product) {
        // false unmarks the product; it leaves the grid only after the server answers, so a
        // failure keeps it there.
        subscriptions.add(VelrivelService.service(VelrivelServiceUsers.postUserFavorites(this, storeId, product.getId(), false), response -> {
            products.remove(product);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            showEmptyState();
            AlertDialogs.showToast(this, AppConstants.MSG_REMOVED_FROM_FAV);
        }, this::handleAlertDialog));
    }

    /** Adds the product to the active list, changes its quantity there, or (0) removes it. */
    private void setQuantity(Product product, double quantity, int position) {
        HashMap<String, String> params = new Params<>(this);
        // The product's own store id wins over the screen's.
        params.put("store_id", !DataHelper.isNullOrEmpty(product.getStoreId()) ? product.getStoreId() : storeId);
        Observable<ShoppingListItem> call = VelrivelServiceLists.setProductQuantity(this, params, product, Preferences.getActiveListId(this), quantity);
        subscriptions.add(VelrivelService.service(call, item -> {
            // A quantity of 0 or a null reply counts as out of the list, clearing the quantity and
            // the item id.
            boolean inList = quantity > 0 && item != null;
            product.setIsInTheList(inList);
            product.setQuantityInTheList(inList && item.getQuantity() != null ? item.getQuantity() : 0D);
            product.setShoppingListItemId(inList ? item.getId() : null);
            if (inList && !DataHelper.isNullOrEmpty(item.getShoppingListId())) {
                product.setShoppingListId(item.getShoppingListId());
                // The list the item landed in becomes the active list, so later loads read its
                // items.
                Preferences.setActiveListId(this, item.getShoppingListId());
            }
            if (adapter != null) {
                // Only that cell is redrawn, on error too, so it shows the product's values as
                // they stand.
                adapter.updateItemAtPosition(position);
            }
        }, (ResponseError error) -> {
            if (adapter != null) {
                adapter.updateItemAtPosition(position);
            }
            handleAlertDialog(error);
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILTERS_REQUEST_CODE && resultCode == RESULT_OK) {
            // The result replaces the earlier filters completely.
            filtersIntent = data;
            load();
        } else if (requestCode == PRODUCT_DETAILS_CODE && resultCode == RESULT_OK) {
            // A product unmarked or added on its screen shows as it is now.
            load();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending list, product, favorite and quantity requests.
        subscriptions.clear();
        super.onDestroy();
    }
}
