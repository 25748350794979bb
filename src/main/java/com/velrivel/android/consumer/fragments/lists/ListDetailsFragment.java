/*
 * Shows one shopping list either as the cart or, when an order is passed, as the Scan & Go item
 * list; the order's presence alone fixes the mode for the fragment's life. onCreate reads the
 * arguments. onCreateView binds the shared view fields from whichever layout was inflated, builds
 * the adapter and calls load(). load() dispatches to loadScanGo, loadCart or loadActiveList, and
 * each renders when its combined requests answer. Page-level requests share the field subscription
 * and item edits share itemSubscription, so a new request of one kind cancels the pending one of
 * that kind only. Cart edits patch shoppingList in memory and then refetch only its totals, while
 * Scan & Go edits and scans reload the whole order.
 */
package com.velrivel.android.consumer.fragments.lists;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velrivel.android.consumer.ListDetailsActivity;
import com.velrivel.android.consumer.OnBoardingActivity;
import com.velrivel.android.consumer.ProductDetailActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.adapter.CartItemsAdapter;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.api.services.VelrivelServiceProducts;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.databinding.ContentCartBinding;
import com.velrivel.android.consumer.databinding.FragmentListDetailsBinding;
import com.velrivel.android.consumer.emdk.EMDKWrapper;
import com.velrivel.android.consumer.fragments.noresults.NoResultsFragment;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.events.CartUpdateEvent;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.orders.OrderItem;
import com.velrivel.android.consumer.model.orders.OrderItems;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.products.Products;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.shopping.ShoppingLists;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItem;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItems;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.model.tags.Tags;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.kprogresshud.KProgressHUD;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

/**
 * One shopping list with its items: the cart. Two modes, chosen by the arguments:
 * <ul>
 * <li><b>Cart</b> (no order; layout content_cart), hosted by ListDetailsActivity: the list's items with their
 * quantities (+/-, remove), the totals, the list note, a checkout button that opens CheckoutActivity with the list,
 * a quick checkout with the shopper's usual fulfillment type, and, when opened from the lists screen on a list that
 * is not the active one, a button that makes it active. Every change is answered to the host as RESULT_OK with the
 * list under {@code list}; opened from checkout ({@code from_order_review}) the checkout buttons are hidden.</li>
 * <li><b>Scan &amp; Go</b> (an order; layout fragment_list_details), a tab of ScanGoFragment: the order's items merged
 * with the list (what is scanned, and what is still to be found), their quantities (+/-, remove), the order's
 * totals and a warning for age-restricted items. The product just scanned ({@code product_id}) is pointed out. On a
 * device with a hardware scanner (EMDK) this screen also takes the scans: each code is looked up and added to the
 * order, the first one possibly given as {@code scannedData}.</li>
 * </ul>
 */
public class ListDetailsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument keys: newInstance(…) writes list, order, product_id, config, scannedData and
     * from_lists_view, while the extras form may also carry lists, from_order_review, list_id and
     * order_id.
     */
    public static final String ARG_LIST = "list";
    public static final String ARG_LISTS = "lists";
    public static final String ARG_ORDER = "order";
    public static final String ARG_PRODUCT_ID = "product_id";
    public static final String ARG_CONFIG = "config";
    public static final String ARG_SCANNED_DATA = "scannedData";
    public static final String ARG_FROM_LISTS_VIEW = "from_lists_view";
    public static final String ARG_FROM_ORDER_REVIEW = "from_order_review";
    public static final String ARG_LIST_ID = "list_id";
    public static final String ARG_ORDER_ID = "order_id";

    /**
     * Request codes checked in onActivityResult; either one triggers a full reload when its
     * activity returns.
     */
    private static final int CHECKOUT_REQUEST_CODE = 5;
    private static final int PRODUCT_REQUEST_CODE = 6;
    /**
     * Tag identifier compared with each store product tag's getIdentifier() to collect the tag ids
     * that mark an item as age restricted.
     */
    private static final String AGE_RESTRICTED_TAG = "age_restricted_item";

    /**
     * Set to the host activity in onCreateView, not at attach time; every Context use after that
     * goes through it and may see null once the activity is gone.
     */
    private WeakReference<Context> mContext;
    /**
     * The inflated root of whichever layout the mode chose, returned from onCreateView.
     */
    private View rootView;
    /**
     * Only one of the two bindings is set, matching the mode; both are cleared in onDestroyView,
     * which makes the render methods return early when a late answer arrives.
     */
    private ContentCartBinding cartBinding;
    private FragmentListDetailsBinding scanGoBinding;

    // The views both layouts have.
    private RecyclerView listItems;
    private SwipeRefreshLayout swipeContainer;
    private ShimmerFrameLayout shimmer;
    private LinearLayout totalLines;
    private TextView total;
    private TextView lblTotal;
    private TextView quantity;

    /**
     * Page-level request (loads, totals refresh, activate, note, rename); each of these
     * unsubscribes it before reassigning it, so only the latest one's answer is handled.
     */
    private Subscription subscription;
    /**
     * Item-level request (quantity change, removal, scan lookup and add); each new one cancels the
     * pending one, and a scan reassigns it from the lookup to the create call.
     */
    private Subscription itemSubscription;
    /**
     * Progress overlay that the user cannot cancel, shown for activate, note, rename and scans,
     * and dismissed in each callback and in onDestroyView.
     */
    private KProgressHUD hud;
    private CartItemsAdapter adapter;

    /**
     * Filled in onCreateView from the current store, else the order's store, else ""; every
     * request that sends store_id uses it.
     */
    private String storeId;
    /**
     * The cart's list; replaced by each cart load, while item edits change its item list in place
     * and refreshListTotals moves that same list onto the refetched one.
     */
    private ShoppingList shoppingList;
    private ShoppingLists shoppingLists;
    /**
     * The list to show; when it is null or empty, loadActiveList picks one and stores its id here
     * before loading the cart.
     */
    private String listId;
    /**
     * Non-null means Scan & Go; a fetched order replaces it, but nothing sets it back to null, so
     * the mode never changes.
     */
    private Order order;
    /**
     * Parsed with Gson from the config argument; it stays null when that argument is absent.
     */
    private JsonObject checkoutConfig;
    /**
     * Product to point out after the next Scan & Go render; cleared by pointOutProduct and set
     * again when a scan adds a product.
     */
    private String productId;
    /**
     * A code scanned before the screen opened; it is used once, after the first Scan & Go load,
     * and then cleared.
     */
    private String scannedData;
    private boolean fromListsView;
    private boolean fromOrderReview;
    /**
     * Tag ids that mark age-restricted products, rebuilt from the store tags on each Scan & Go
     * load.
     */
    private final List<String> ageRestrictedTagIds = new ArrayList<>();
    /**
     * Non-null only while registered with the EMDK wrapper, that is, between onResume and onPause
     * in Scan & Go mode.
     */
    private EMDKDataListener emdkListener;

    /**
     * The Scan &amp; Go list screen (and the cart of other callers that hold a list): the list, the Scan &amp; Go
     * order (null for a plain cart), the product to point out, the checkout configuration as JSON, a code scanned
     * before the screen opened, and whether the lists screen opened it.
     */
    public static ListDetailsFragment newInstance(@Nullable ShoppingList shoppingList, @Nullable Order order,
                                                  @Nullable String productId, @Nullable String config,
                                                  @Nullable String scannedData, boolean fromListsView) {
        // Only values that are present go into the bundle, so onCreate sees a missing key (null)
        // rather than an empty string.
        Bundle args = new Bundle();
        args.putParcelable(ARG_LIST, shoppingList);
        // Leaving the order out for a null order is what makes the fragment a plain cart.
        if (order != null) {
            args.putParcelable(ARG_ORDER, order);
        }
        if (!DataHelper.isNullOrEmpty(productId)) {
            args.putString(ARG_PRODUCT_ID, productId);
        }
        // String.valueOf of a missing configuration gives "null", which is no configuration.
        if (!DataHelper.isNullOrEmpty(config) && !"null".equals(config)) {
            args.putString(ARG_CONFIG, config);
        }
        if (!DataHelper.isNullOrEmpty(scannedData)) {
            args.putString(ARG_SCANNED_DATA, scannedData);
        }
        // Always written, so the flag is false rather than absent when the caller passes false.
        args.putBoolean(ARG_FROM_LISTS_VIEW, fromListsView);
        ListDetailsFragment fragment = new ListDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The cart as ListDetailsActivity's starters open it, from the activity's extras: {@code list}, {@code lists},
     * {@code from_lists_view}, {@code from_order_review}, {@code list_id}, {@code order_id}. Without a list or list
     * id the active list is shown.
     */
    public static ListDetailsFragment newInstance(@Nullable Bundle extras) {
        ListDetailsFragment fragment = new ListDetailsFragment();
        // The copy keeps the fragment's arguments separate from the activity's extras bundle; null
        // extras give an empty bundle, which opens the active list.
        fragment.setArguments(extras != null ? new Bundle(extras) : new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments act as an empty bundle: cart mode, no list, so the active list is
        // shown.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        shoppingList = args.getParcelable(ARG_LIST);
        shoppingLists = args.getParcelable(ARG_LISTS);
        order = args.getParcelable(ARG_ORDER);
        productId = args.getString(ARG_PRODUCT_ID);
        scannedData = args.getString(ARG_SCANNED_DATA);
        fromListsView = args.getBoolean(ARG_FROM_LISTS_VIEW, false);
        fromOrderReview = args.getBoolean(ARG_FROM_ORDER_REVIEW, false);
        // The passed list's own id wins over list_id; for example, a list whose id is "" together
        // with list_id "L1" gives "L1", and neither gives null.
        listId = shoppingList != null && !DataHelper.isNullOrEmpty(shoppingList.getId()) ? shoppingList.getId() : args.getString(ARG_LIST_ID);
        // Read only when the key exists, which newInstance guarantees is never the literal "null".
        if (args.containsKey(ARG_CONFIG)) {
            checkoutConfig = new Gson().fromJson(args.getString(ARG_CONFIG), JsonObject.class);
        }
        // The cart's toolbar offers to rename the list.
        setHasOptionsMenu(!isScanGo());
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Only called in cart mode, because onCreate asks for an options menu only there.
        inflater.inflate(R.menu.menu_list_details, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The rename item opens the name dialog; any other item goes to the default handling.
        if (item.getItemId() == R.id.action_rename) {
            renameList();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context and everything derived from it (store, HUD, adapter) are set up here, so
        // onCreate must not rely on them.
        mContext = new WeakReference<>(getActivity());
        Store store = CartSupport.currentStore(mContext.get());
        // For example, with neither a user nor a guest store and an order whose store id is "S9",
        // storeId becomes "S9"; with no order either, it becomes "".
        storeId = store != null ? store.getId() : order != null ? order.getStoreId() : "";
        hud = KProgressHUD.create(mContext.get()).setCancellable(false);
        try {
            // Each branch copies its layout's views into the shared fields, so the rest of the
            // code works on either layout without checking the mode.
            if (isScanGo()) {
                scanGoBinding = FragmentListDetailsBinding.inflate(inflater, container, false);
                rootView = scanGoBinding.getRoot();
                listItems = scanGoBinding.listItems;
                swipeContainer = scanGoBinding.swipeContainer;
                shimmer = scanGoBinding.shimmerViewContainer;
                totalLines = scanGoBinding.layoutTotal;
                total = scanGoBinding.total;
                lblTotal = scanGoBinding.lblTotal;
                quantity = scanGoBinding.quantity;
                setUpScanGoViews();
            } else {
                cartBinding = ContentCartBinding.inflate(inflater, container, false);
                rootView = cartBinding.getRoot();
                listItems = cartBinding.listItems;
                swipeContainer = cartBinding.swipeContainer;
                shimmer = cartBinding.shimmerViewContainer;
                totalLines = cartBinding.lTotal;
                total = cartBinding.total;
                lblTotal = cartBinding.lblTotal;
                quantity = cartBinding.quantity;
                setUpCartViews();
            }
        } catch (InflateException e) {
            // On an inflate failure the adapter and load() are skipped and whatever rootView holds
            // at that point is returned.
            e.printStackTrace();
            return rootView;
        }

        // Both modes label the total as an estimate.
        lblTotal.setText(R.string.lbl_estimated_total);
        swipeContainer.setOnRefreshListener(this);
        listItems.setLayoutManager(new LinearLayoutManager(mContext.get()));
        listItems.setNestedScrollingEnabled(false);
        // The adapter reports taps with the row and its adapter position; the position is kept so
        // a failed request can reset that row.
        adapter = new CartItemsAdapter(mContext.get(), new ArrayList<>(), new CartItemsAdapter.OnCartItemListener() {
            @Override
            public void onQuantityChanged(@NonNull CartItemsAdapter.Row row, int position, double newQuantity) {
                changeQuantity(row, position, newQuantity);
            }

            @Override
            public void onRemove(@NonNull CartItemsAdapter.Row row, int position) {
                removeItem(row, position);
            }

            @Override
            public void onOpen(@NonNull CartItemsAdapter.Row row, int position) {
                openProduct(row);
            }
        });
        listItems.setAdapter(adapter);

        // The first load runs as soon as the views exist; pull-to-refresh and returning from
        // checkout or a product repeat it.
        load();
        return rootView;
    }

    /**
     * The mode test used throughout: views, loading, edits, host results and scanner registration
     * all branch on it.
     */
    private boolean isScanGo() {
        return order != null;
    }

    // -------------------------------------------------------------------------------------------
    // Views

    private void setUpScanGoViews() {
        // Icons are tinted white to stand out on the darker top bar.
        scanGoBinding.top.setBackgroundColor(Theme.grayDarkerColor);
        scanGoBinding.info.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        scanGoBinding.cart.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        scanGoBinding.info.setOnClickListener(v -> startActivity(new Intent(mContext.get(), OnBoardingActivity.class)));
        // The cart opens the checkout tab of the Scan & Go frame, which sums the order up.
        scanGoBinding.cart.setOnClickListener(v -> selectScanGoTab(R.id.checkout));
        // Hidden until a Scan & Go render finds an age-restricted product in the cart.
        scanGoBinding.ageRestrictedItems.setVisibility(View.GONE);
    }

    /**
     * Cart buttons are wired here, while their visibility is decided by renderCart once the list
     * has loaded.
     */
    private void setUpCartViews() {
        cartBinding.btnCheckout.setText(R.string.txt_btn_checkout);
        cartBinding.btnCheckout.setBackgroundColor(Theme.getPrimaryColor());
        cartBinding.btnCheckout.setOnClickListener(v -> checkout());
        cartBinding.btnOneClickCheckout.setText(R.string.btn_one_click_checkout);
        cartBinding.btnOneClickCheckout.setBackgroundColor(Theme.getPrimaryColor());
        // Quick checkout first stores the usual fulfillment type as the last chosen one, then
        // opens the same checkout as the plain button.
        cartBinding.btnOneClickCheckout.setOnClickListener(v -> {
            CartSupport.chooseUsualFulfillment(mContext.get());
            checkout();
        });
        cartBinding.activateList.setText(R.string.btn_activate_list);
        cartBinding.activateList.setOnClickListener(v -> activateList());
        cartBinding.btnAddNote.setTextColor(Theme.getPrimaryColor());
        cartBinding.btnAddNote.setOnClickListener(v -> editNote());
        // Everything that depends on the loaded list starts hidden, so nothing shows before the
        // data arrives.
        cartBinding.lCheckout.setVisibility(View.GONE);
        cartBinding.lOneClickCheckout.setVisibility(View.GONE);
        cartBinding.activateList.setVisibility(View.GONE);
        cartBinding.promotion.setVisibility(View.GONE);
    }

    /**
     * Hiding the shimmer also ends a pull-to-refresh spinner, so every path that finishes a load
     * calls this with false.
     */
    private void showLoading(boolean loading) {
        if (shimmer == null) {
            return;
        }
        if (loading) {
            shimmer.setVisibility(View.VISIBLE);
            shimmer.startShimmer();
        } else {
            shimmer.stopShimmer();
            shimmer.setVisibility(View.GONE);
            swipeContainer.setRefreshing(false);
        }
    }

    /** The empty state: NoResultsFragment in no_result, and no rows. */
    private void showEmpty(boolean empty) {
        // A NoResultsFragment is added only when none is present and removed only when one is, so
        // repeated calls never stack fragments.
        int containerId = R.id.no_result;
        Fragment current = getChildFragmentManager().findFragmentById(containerId);
        if (empty && current == null) {
            // commitAllowingStateLoss lets a network answer that arrives after the state was saved
            // still change the child fragments without an IllegalStateException.
            getChildFragmentManager().beginTransaction()
                    .replace(containerId, NoResultsFragment.newInstance("", getString(R.string.err_list_items_empty), "",
                            0, null, false, true, false, Theme.getPrimaryColor()))
                    .commitAllowingStateLoss();
        } else if (!empty && current != null) {
            getChildFragmentManager().beginTransaction().remove(current).commitAllowingStateLoss();
        }
        listItems.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * The plural resource picks its form from count; for example, 1 gives the singular form and 3
     * the plural, with the number filled in.
     */
    private void setCount(int count) {
        quantity.setText(getResources().getQuantityString(R.plurals.cart_item_count, count, count));
        quantity.setVisibility(View.VISIBLE);
    }

    // -------------------------------------------------------------------------------------------
    // Loading

    private void load() {
        // Scan & Go always loads the order; a cart loads a named list, or first finds the active
        // one.
        if (isScanGo()) {
            loadScanGo();
        } else if (!DataHelper.isNullOrEmpty(listId)) {
            loadCart();
        } else {
            loadActiveList();
        }
    }

    @Override
    public void onRefresh() {
        load();
    }

    /**
     * No list was named: the active list (the stored active id, else the one the lists flag active, else the
     * first) is the cart. The lists the caller passed are used when there are some; otherwise they are loaded. A
     * shopper with no list at all sees the empty cart.
     */
    private void loadActiveList() {
        // The active id stored on the device wins over any flag in the passed lists.
        String activeId = Preferences.getActiveListId(mContext.get());
        if (!DataHelper.isNullOrEmpty(activeId)) {
            listId = activeId;
            loadCart();
            return;
        }
        // Lists passed in by the caller save a request when one of them can serve as the cart.
        if (shoppingLists != null && activeList(shoppingLists) != null) {
            listId = activeList(shoppingLists).getId();
            loadCart();
            return;
        }
        // Only when neither source names a list are all lists fetched for the store.
        showLoading(true);
        unsubscribe();
        subscription = VelrivelService.service(VelrivelServiceLists.getShoppingLists(mContext.get(), storeId), lists -> {
            shoppingLists = lists;
            ShoppingList active = activeList(lists);
            // A shopper with no usable list gets the empty state and no cart request.
            if (active == null) {
                showLoading(false);
                showEmpty(true);
                return;
            }
            listId = active.getId();
            loadCart();
        }, this::onLoadError);
    }

    /** The list flagged active, else the first; null when there is none. */
    @Nullable
    private static ShoppingList activeList(@Nullable ShoppingLists lists) {
        // Null, missing or empty items all give null, which callers treat as having no list.
        if (lists == null || lists.getItems() == null || lists.getItems().isEmpty()) {
            return null;
        }
        for (ShoppingList list : lists.getItems()) {
            // A flagged list counts only when it has an id; for example, [A unflagged, B flagged
            // with id ""] skips B and falls back to A.
            if (list.getIsActive() && !DataHelper.isNullOrEmpty(list.getId())) {
                return list;
            }
        }
        // The first list is used only when it has an id; otherwise null is returned even if
        // another list further down has one.
        return DataHelper.isNullOrEmpty(lists.getItems().get(0).getId()) ? null : lists.getItems().get(0);
    }

    /** The list with its totals, and its items, together. */
    private void loadCart() {
        // The list (with its totals) and its items are requested together and handled in one
        // callback once both have answered.
        showLoading(true);
        unsubscribe();
        Params<String, String> params = new Params<>(mContext.get());
        params.put("store_id", storeId);
        subscription = NetworkRequest.asyncZipTaskForTwo(
                VelrivelServiceLists.getShoppingListWithId(mContext.get(), params, listId),
                VelrivelServiceLists.getShoppingListItems(mContext.get(), storeId, listId),
                response -> {
                    showLoading(false);
                    ShoppingList list = response.object1;
                    ShoppingListItems items = response.object2;
                    // A null list leaves shoppingList unchanged, and renderCart then shows the
                    // previous list again.
                    if (list != null) {
                        // Missing items become an empty list, so renderCart, checkout and the
                        // totals refresh can call getItems() without a null check.
                        list.setItems(items != null && items.getItems() != null ? items.getItems() : new ArrayList<>());
                        shoppingList = list;
                    }
                    renderCart();
                }, error -> onLoadError(AlertDialogs.throwableToResponseError(error)));
    }

    /**
     * The Scan &amp; Go order's items merged with the list, the order itself (for its totals) and the store's
     * product tags (to find age-restricted items), together.
     */
    private void loadScanGo() {
        // The merged items, the fresh order and the product tags are fetched together, so the
        // rows, totals and age warning come from one answer.
        showLoading(true);
        unsubscribe();
        Params<String, String> tagParams = new Params<>(mContext.get());
        // Tags are fetched for the order's store when it has one, since the order may belong to a
        // different store than the current one.
        String orderStoreId = !DataHelper.isNullOrEmpty(order.getStoreId()) ? order.getStoreId() : storeId;
        subscription = NetworkRequest.asyncZipTaskForThree(
                VelrivelServiceOrders.getOrderItemsMerged(mContext.get(), order.getId(), listId),
                VelrivelServiceOrders.getOrderById(mContext.get(), order.getId()),
                VelrivelServiceStores.getTags(mContext.get(), orderStoreId, "product_tag", tagParams),
                response -> {
                    showLoading(false);
                    OrderItems orderItems = response.object1;
                    // The fetched order replaces the held one and is also stored as the order
                    // being edited; a null answer keeps the previous order.
                    if (response.object2 != null) {
                        order = response.object2;
                        Preferences.setEditOrder(mContext.get(), order);
                    }
                    // Tags are read before rendering, because renderScanGo uses them to decide
                    // whether to show the age banner.
                    readAgeRestrictedTags(response.object3);
                    renderScanGo(orderItems);
                    // The code is cleared before it is added, because adding it reloads this
                    // screen and the next load must not add it again.
                    if (!DataHelper.isNullOrEmpty(scannedData)) {
                        String code = scannedData;
                        scannedData = null;
                        addScannedCode(code);
                    }
                }, error -> onLoadError(AlertDialogs.throwableToResponseError(error)));
    }

    /**
     * The spinner stops even when the fragment is detached; the dialog is shown only when it is
     * still attached.
     */
    private void onLoadError(@Nullable ResponseError error) {
        showLoading(false);
        if (mContext.get() == null || !isAdded()) {
            return;
        }
        AlertDialogs.simpleErrorDialog(mContext.get(), error != null ? error.getErrorMessage() : getString(R.string.err_cant_get_list)).show();
    }

    // -------------------------------------------------------------------------------------------
    // Rendering

    private void renderCart() {
        // Returns after onDestroyView (binding cleared) or when no list has loaded yet.
        if (cartBinding == null || shoppingList == null) {
            return;
        }
        List<CartItemsAdapter.Row> rows = new ArrayList<>();
        // Every cart row is editable.
        for (ShoppingListItem item : shoppingList.getItems()) {
            rows.add(CartItemsAdapter.Row.of(item, true));
        }
        adapter.setRows(rows);
        boolean empty = rows.isEmpty();
        showEmpty(empty);
        renderCartTotals();

        // Checkout shows only for a non-empty list that was not opened from checkout itself.
        cartBinding.lCheckout.setVisibility(!fromOrderReview && !empty ? View.VISIBLE : View.GONE);
        cartBinding.btnCheckout.setEnabled(!empty);
        // Quick checkout also needs the shopper's usual fulfillment type to be one the current
        // store offers; the button text names it.
        String usualFulfillment = CartSupport.preferredFulfillmentName(mContext.get());
        boolean quickCheckout = !fromOrderReview && !empty && usualFulfillment != null;
        cartBinding.lOneClickCheckout.setVisibility(quickCheckout ? View.VISIBLE : View.GONE);
        cartBinding.oneClickSlot.setText(quickCheckout ? getString(R.string.lbl_one_click_checkout, usualFulfillment) : "");
        // The list counts as active if the server flags it or if its id matches the stored active
        // id.
        boolean active = shoppingList.getIsActive() || listId != null && listId.equals(Preferences.getActiveListId(mContext.get()));
        // The activate button appears only when the lists screen opened an inactive list outside
        // checkout.
        cartBinding.activateList.setVisibility(fromListsView && !fromOrderReview && !active ? View.VISIBLE : View.GONE);
        cartBinding.btnAddNote.setText(DataHelper.isNullOrEmpty(shoppingList.getNote()) ? R.string.btn_add_list_note : R.string.btn_edit_list_note);
        renderPromotion();
        // Every full render also updates the host's result, so the caller receives the list as it
        // was last shown.
        answerHost();
    }

    private void renderCartTotals() {
        CartSupport.buildTotals(mContext.get(), totalLines, shoppingList);
        // An empty order total shows the zero total text instead of a blank.
        total.setText(!DataHelper.isNullOrEmpty(shoppingList.getOrderTotal()) ? shoppingList.getOrderTotal() : getString(R.string.curr_total_zero));
        // Crossed-off items are not counted; for example, 5 items with 2 crossed off show 3, and a
        // count below zero shows 0.
        int count = CartSupport.itemCount(shoppingList);
        setCount(count);
        // The cart badge event is posted only for the active list, so browsing another list leaves
        // the badge unchanged.
        if (listId != null && listId.equals(Preferences.getActiveListId(mContext.get()))) {
            EventBus.getDefault().post(new CartUpdateEvent(String.valueOf(count)));
        }
    }

    /** The first promotion the list is close to, with its progress when the goal is known. */
    private void renderPromotion() {
        // The first entry with a message wins; entries with no message and null entries are
        // skipped.
        String message = null;
        int goal = 0;
        int current = 0;
        if (shoppingList.getPromotionProximity() != null) {
            for (com.velrivel.android.consumer.model.orders.PromotionProximity proximity : shoppingList.getPromotionProximity()) {
                if (proximity != null && !DataHelper.isNullOrEmpty(proximity.getPromoProximityMessage())) {
                    message = proximity.getPromoProximityMessage();
                    goal = proximity.getGoalAmount() != null ? proximity.getGoalAmount() : 0;
                    current = proximity.getCurrentAmount() != null ? proximity.getCurrentAmount() : 0;
                    break;
                }
            }
        }
        cartBinding.promotion.setVisibility(message != null ? View.VISIBLE : View.GONE);
        cartBinding.promotionText.setText(message != null ? DataHelper.markdownToHtml(message) : "");
        // The bar shows only with a positive goal and never passes full; for example, goal 50 and
        // current 62 give max 50 and progress 50.
        if (message != null && goal > 0) {
            cartBinding.promotionProgress.setVisibility(View.VISIBLE);
            cartBinding.promotionProgress.setIndeterminate(false);
            cartBinding.promotionProgress.setMax(goal);
            cartBinding.promotionProgress.setProgress(Math.min(current, goal));
        } else {
            cartBinding.promotionProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Returns after onDestroyView; the order's totals and count come from the held order, which
     * loadScanGo refreshed first.
     */
    private void renderScanGo(@Nullable OrderItems orderItems) {
        if (scanGoBinding == null) {
            return;
        }
        // A closed Scan & Go order gets read-only rows; a null flag counts as open.
        boolean editable = !Boolean.TRUE.equals(order.isClosedScanGo());
        List<CartItemsAdapter.Row> rows = new ArrayList<>();
        boolean ageRestricted = false;
        if (orderItems != null && orderItems.getItems() != null) {
            for (OrderItem item : orderItems.getItems()) {
                CartItemsAdapter.Row row = CartItemsAdapter.Row.of(item, editable);
                rows.add(row);
                // Only rows already in the cart count towards the age warning; items still to be
                // found do not.
                ageRestricted |= row.inCart && isAgeRestricted(row.product);
            }
        }
        adapter.setRows(rows);
        showEmpty(rows.isEmpty());
        showAgeRestriction(ageRestricted);

        CartSupport.buildTotals(mContext.get(), totalLines, order);
        total.setText(!DataHelper.isNullOrEmpty(order.getEstimatedTotal()) ? order.getEstimatedTotal() : getString(R.string.curr_total_zero));
        setCount(order.getTotalNoOfItems());
        // Runs after the rows are set, because it looks up the product's position in the adapter.
        pointOutProduct();
    }

    /** Scrolls to the product just scanned and points it out, once. */
    private void pointOutProduct() {
        // Nothing to do unless a product was named by the arguments or by the last added scan.
        if (DataHelper.isNullOrEmpty(productId)) {
            return;
        }
        int position = adapter.positionOfProduct(productId);
        // A negative position means the product is not among the rows, and then nothing is
        // scrolled or highlighted.
        if (position >= 0) {
            adapter.highlightProduct(productId);
            listItems.scrollToPosition(position);
            if (scanGoBinding != null) {
                // The rows sit in a scroll view, so that one is moved to the row as well.
                listItems.post(() -> {
                    RecyclerView.ViewHolder holder = listItems.findViewHolderForAdapterPosition(position);
                    // The binding is checked again because the posted code may run after
                    // onDestroyView.
                    if (holder != null && scanGoBinding != null) {
                        scanGoBinding.collectionScrollview.smoothScrollTo(0, (int) holder.itemView.getY() + listItems.getTop());
                    }
                });
            }
        }
        // Cleared whether or not the product was found, so a later refresh does not scroll again.
        productId = null;
    }

    /**
     * Rebuilt on each load; with no tags the list stays empty and no product counts as restricted.
     */
    private void readAgeRestrictedTags(@Nullable Tags tags) {
        ageRestrictedTagIds.clear();
        if (tags == null || tags.getItems() == null) {
            return;
        }
        for (Tag tag : tags.getItems()) {
            if (AGE_RESTRICTED_TAG.equals(tag.getIdentifier())) {
                ageRestrictedTagIds.add(tag.getId());
            }
        }
    }

    /**
     * A product is restricted if any one of its tag ids is an age-restricted tag id; a null
     * product or null tag ids count as unrestricted.
     */
    private boolean isAgeRestricted(@Nullable Product product) {
        if (product == null || product.getTag_ids() == null) {
            return false;
        }
        for (String tagId : product.getTag_ids()) {
            if (ageRestrictedTagIds.contains(tagId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The banner's contents are cleared on every call, so repeated renders never add a second
     * message.
     */
    private void showAgeRestriction(boolean show) {
        LinearLayout banner = scanGoBinding.ageRestrictedItems;
        banner.removeAllViews();
        if (show) {
            TextView message = new TextView(mContext.get());
            message.setText(R.string.age_restricted_items);
            message.setTextColor(Theme.saleColor);
            int padding = getResources().getDimensionPixelSize(R.dimen.fp_margin_16);
            message.setPadding(padding, padding / 2, padding, padding / 2);
            banner.addView(message);
        }
        banner.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Tells the host the list as it is now, for its caller (ListsFragment, checkout, the main screen). */
    private void answerHost() {
        // Only cart mode answers, and only once a list exists; the RESULT_OK intent carries the
        // list under "list" and is overwritten by each later change.
        Activity activity = getActivity();
        if (activity == null || isScanGo() || shoppingList == null) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("list", shoppingList);
        activity.setResult(Activity.RESULT_OK, data);
    }

    // -------------------------------------------------------------------------------------------
    // Changes

    private void changeQuantity(CartItemsAdapter.Row row, int position, double newQuantity) {
        // The pending item request is cancelled so only the latest change's answer updates the
        // row.
        if (itemSubscription != null) {
            itemSubscription.unsubscribe();
        }
        // In Scan & Go the new value is the order item's fulfilled quantity, and on success the
        // whole order is reloaded for its totals and rows.
        if (isScanGo()) {
            Params<String, String> params = new Params<>(mContext.get());
            params.put("order_id", order.getId());
            params.put("fulfilled_quantity", DataHelper.formatDouble(newQuantity));
            itemSubscription = VelrivelService.service(VelrivelServiceOrders.updateOrderItem(mContext.get(), row.id, params),
                    item -> loadScanGo(),
                    error -> onItemError(position, error, R.string.err_cant_update_list_item));
        } else {
            // A cart change updates the list item, then patches the held list and that one row,
            // then fetches the totals alone.
            Params<String, String> params = new Params<>(mContext.get());
            params.put("quantity", DataHelper.formatDouble(newQuantity));
            params.put("store_id", storeId);
            itemSubscription = VelrivelService.service(VelrivelServiceLists.putShoppingListItem(mContext.get(), params, row.id),
                    item -> {
                        replaceListItem(item);
                        adapter.setRow(position, CartItemsAdapter.Row.of(item, true));
                        refreshListTotals();
                    },
                    error -> onItemError(position, error, R.string.err_cant_update_list_item));
        }
    }

    /**
     * The pending item request is cancelled here too, since a removal and a quantity change on the
     * same screen share that request.
     */
    private void removeItem(CartItemsAdapter.Row row, int position) {
        if (itemSubscription != null) {
            itemSubscription.unsubscribe();
        }
        if (isScanGo()) {
            Params<String, String> params = new Params<>(mContext.get());
            params.put("order_id", order.getId());
            itemSubscription = VelrivelService.service(VelrivelServiceOrders.deleteOrderItem(mContext.get(), row.id, params),
                    item -> loadScanGo(),
                    error -> onItemError(position, error, R.string.err_cant_delete_list_item));
        } else {
            Params<String, String> params = new Params<>(mContext.get());
            params.put("store_id", storeId);
            itemSubscription = VelrivelService.service(VelrivelServiceLists.deleteShoppingListItem(mContext.get(), params, row.id),
                    item -> {
                        // The item is dropped from the held list and from the adapter before the
                        // totals are fetched, so checkout sees the shorter list.
                        removeListItem(row.id);
                        adapter.removeRow(position);
                        // Removing the last row switches to the empty state without a full reload.
                        if (adapter.getItemCount() == 0) {
                            showEmpty(true);
                        }
                        refreshListTotals();
                    },
                    error -> onItemError(position, error, R.string.err_cant_delete_list_item));
        }
    }

    private void onItemError(int position, @Nullable ResponseError error, int fallbackMessage) {
        // The row at the given position is set idle even when the fragment is detached; the
        // message falls back to the given string when the error has none.
        adapter.setIdle(position);
        if (mContext.get() != null && isAdded()) {
            AlertDialogs.simpleErrorDialog(mContext.get(), error != null && !DataHelper.isNullOrEmpty(error.getErrorMessage())
                    ? error.getErrorMessage() : getString(fallbackMessage)).show();
        }
    }

    /**
     * The item is matched by id; a change with no matching item is ignored and the held list stays
     * as it was.
     */
    private void replaceListItem(ShoppingListItem changed) {
        if (shoppingList == null || changed == null) {
            return;
        }
        List<ShoppingListItem> items = shoppingList.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() != null && items.get(i).getId().equals(changed.getId())) {
                // The answer may leave out the product; the row keeps the one it had.
                if (changed.getProduct() == null || DataHelper.isNullOrEmpty(changed.getProduct().getId())) {
                    changed.setProduct(items.get(i).getProduct());
                }
                items.set(i, changed);
                return;
            }
        }
    }

    /**
     * Only the first item with the id is removed; an unknown id changes nothing.
     */
    private void removeListItem(String itemId) {
        if (shoppingList == null) {
            return;
        }
        List<ShoppingListItem> items = shoppingList.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (itemId.equals(items.get(i).getId())) {
                items.remove(i);
                return;
            }
        }
    }

    /** The list's totals after an item changed; the rows stay as they are. */
    private void refreshListTotals() {
        // This shares the page subscription, so it also cancels a load that is still running.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        Params<String, String> params = new Params<>(mContext.get());
        params.put("store_id", storeId);
        subscription = VelrivelService.service(VelrivelServiceLists.getShoppingListWithId(mContext.get(), params, listId), list -> {
            if (list == null || cartBinding == null) {
                return;
            }
            // The fresh list gets the items held in memory, so the rows and checkout keep the
            // edited items.
            list.setItems(shoppingList.getItems());
            shoppingList = list;
            renderCartTotals();
            boolean empty = shoppingList.getItems().isEmpty();
            cartBinding.lCheckout.setVisibility(!fromOrderReview && !empty ? View.VISIBLE : View.GONE);
            // An empty list hides quick checkout here, while a non-empty one leaves it as the last
            // render set it.
            if (empty) {
                cartBinding.lOneClickCheckout.setVisibility(View.GONE);
            }
            renderPromotion();
            answerHost();
        }, this::onLoadError);
    }

    private void checkout() {
        // Nothing happens without a list or with an empty one, which matches the checkout button
        // being disabled when the list is empty.
        if (shoppingList == null || shoppingList.getItems().isEmpty()) {
            return;
        }
        // checkoutIntent also stores the list as last used and, when it has an id, as active,
        // before CheckoutActivity opens.
        startActivityForResult(CartSupport.checkoutIntent(mContext.get(), shoppingList), CHECKOUT_REQUEST_CODE);
    }

    /** Makes the list the active one (the server also stores it as the last used list). */
    private void activateList() {
        // Marks the list as used on the server; on success the same list becomes the active one
        // locally as well.
        hud.setLabel(getString(R.string.hud_updating_list)).show();
        unsubscribe();
        Params<String, String> params = new Params<>(mContext.get());
        params.put("store_id", storeId);
        subscription = VelrivelService.service(VelrivelServiceLists.touchShoppingLists(mContext.get(), params, listId), list -> {
            Theme.hudDismiss(hud);
            // The stored active id, the last used list (the answer, else the held list) and the
            // session's last used list id are all updated so other screens agree.
            Preferences.setActiveListId(mContext.get(), listId);
            Preferences.setLastUsedList(mContext.get(), list != null ? list : shoppingList);
            Me me = Preferences.getUserMeSessions(mContext.get());
            if (me != null) {
                me.setLastUsedShoppingListId(listId);
                Preferences.setUserMeSessions(mContext.get(), me);
            }
            // The reload re-renders the cart, which hides the activate button now that the list is
            // active.
            loadCart();
        }, error -> {
            Theme.hudDismiss(hud);
            onLoadError(error);
        });
    }

    private void editNote() {
        if (shoppingList == null) {
            return;
        }
        // An empty note from the dialog is sent as is, which clears the list's note.
        CartSupport.showNoteDialog(mContext.get(), shoppingList.getNote(), note -> {
            hud.setLabel(getString(R.string.hud_updating_list)).show();
            unsubscribe();
            Params<String, String> params = new Params<>(mContext.get());
            params.put("note", note);
            params.put("store_id", storeId);
            subscription = VelrivelService.service(VelrivelServiceLists.putShoppingLists(mContext.get(), params, listId), list -> {
                Theme.hudDismiss(hud);
                // The note from the answer wins; a null answer keeps the text that was entered.
                shoppingList.setNote(list != null ? list.getNote() : note);
                cartBinding.btnAddNote.setText(DataHelper.isNullOrEmpty(shoppingList.getNote()) ? R.string.btn_add_list_note : R.string.btn_edit_list_note);
                answerHost();
            }, error -> {
                Theme.hudDismiss(hud);
                onLoadError(error);
            });
        });
    }

    /** Renames the list (PUT shopping_lists/{id} with its name); the new name names the screen. */
    private void renameList() {
        // Renaming needs a loaded list that has an id.
        if (shoppingList == null || DataHelper.isNullOrEmpty(listId)) {
            return;
        }
        CartSupport.showNameDialog(mContext.get(), shoppingList.getName(), name -> {
            hud.setLabel(getString(R.string.hud_updating_list)).show();
            unsubscribe();
            Params<String, String> params = new Params<>(mContext.get());
            params.put("name", name);
            params.put("store_id", storeId);
            subscription = VelrivelService.service(VelrivelServiceLists.putShoppingLists(mContext.get(), params, listId), list -> {
                Theme.hudDismiss(hud);
                // An answer with no name keeps the name that was entered, so the screen never
                // shows a blank name.
                shoppingList.setName(list != null && !DataHelper.isNullOrEmpty(list.getName()) ? list.getName() : name);
                // Only ListDetailsActivity shows the name; any other host is not told.
                if (getActivity() instanceof ListDetailsActivity) {
                    ((ListDetailsActivity) getActivity()).showListName(shoppingList.getName());
                }
                answerHost();
            }, error -> {
                Theme.hudDismiss(hud);
                onLoadError(error);
            });
        });
    }

    private void openProduct(CartItemsAdapter.Row row) {
        // Rows with no product, or a product with no id, do not open.
        if (row.product == null || DataHelper.isNullOrEmpty(row.product.getId())) {
            return;
        }
        Intent intent = new Intent(mContext.get(), ProductDetailActivity.class);
        // The list goes along when there is one, and the result triggers a reload of the cart.
        intent.putExtra("product", row.product);
        if (shoppingList != null) {
            intent.putExtra("list", shoppingList);
        }
        startActivityForResult(intent, PRODUCT_REQUEST_CODE);
    }

    /** Switches the Scan &amp; Go frame's bottom navigation to a tab, as a tap on it would. */
    private void selectScanGoTab(int itemId) {
        if (getActivity() == null) {
            return;
        }
        // The navigation is looked up in the host activity; if the view or the menu item is
        // missing, nothing happens.
        BottomNavigationView navigation = getActivity().findViewById(R.id.scan_bottom_nav);
        if (navigation != null && navigation.getMenu().findItem(itemId) != null) {
            navigation.setSelectedItemId(itemId);
        }
    }

    // -------------------------------------------------------------------------------------------
    // Scans from the hardware scanner (Scan & Go on EMDK devices)

    /**
     * Looks the code up at the order's store and adds the first product found to the order: a weighed product with
     * its price as the fulfilled total, any other with one quantity step. The list then shows it pointed out.
     */
    private void addScannedCode(@NonNull String code) {
        // Only Scan & Go adds scans, and only while the context is alive.
        if (!isScanGo() || mContext.get() == null) {
            return;
        }
        hud.setLabel(getString(R.string.hud_adding_scanned_item)).show();
        Params<String, String> params = new Params<>(mContext.get());
        params.put("q", code);
        // Products are searched at the order's store, else the current one, like the tag request.
        params.put("store_id", !DataHelper.isNullOrEmpty(order.getStoreId()) ? order.getStoreId() : storeId);
        if (itemSubscription != null) {
            itemSubscription.unsubscribe();
        }
        // Only the first product found is added; an empty or null result shows the no-product
        // error.
        itemSubscription = VelrivelService.service(VelrivelServiceProducts.getProducts(mContext.get(), params), (Products products) -> {
            if (products == null || products.getItems() == null || products.getItems().isEmpty()) {
                Theme.hudDismiss(hud);
                AlertDialogs.simpleErrorDialog(mContext.get(), getString(R.string.err_no_product)).show();
                return;
            }
            Product product = products.getItems().get(0);
            Params<String, String> itemParams = new Params<>(mContext.get());
            itemParams.put("order_id", order.getId());
            itemParams.put("product_id", product.getId());
            // A weighed product sends its price as the fulfilled total: scanPrice when it is above
            // 0, else basePrice, else 0; for example, scanPrice 0 and basePrice 3.5 send "3.5".
            if (product.getIsWeightRequired()) {
                double price = product.getScanPrice() != null && product.getScanPrice() > 0 ? product.getScanPrice()
                        : product.getBasePrice() != null ? product.getBasePrice() : 0;
                itemParams.put("fulfilled_item_total", String.valueOf(price));
            } else {
                // Any other product sends one quantity step, taken from the product's step through
                // DataHelper.
                itemParams.put("fulfilled_quantity", String.valueOf(DataHelper.productQuantityStep(product.getQuantityStep())));
            }
            // itemSubscription now holds the create call, so a new scan or edit cancels this add
            // rather than the finished lookup.
            itemSubscription = VelrivelService.service(VelrivelServiceOrders.createOrderItem(mContext.get(), itemParams), item -> {
                Theme.hudDismiss(hud);
                // Setting productId before the reload makes the render scroll to and highlight the
                // product just added.
                productId = product.getId();
                loadScanGo();
            }, error -> {
                Theme.hudDismiss(hud);
                AlertDialogs.simpleErrorDialog(mContext.get(), error.getErrorMessage()).show();
            });
        }, error -> {
            Theme.hudDismiss(hud);
            AlertDialogs.simpleErrorDialog(mContext.get(), error.getErrorMessage()).show();
        });
    }

    private class EMDKDataListener implements EMDKWrapper.dataCallBackListner {
        @Override
        public void onData(String data) {
            // Empty data and data that arrives while the fragment is detached are ignored; codes
            // are trimmed before the lookup.
            if (!DataHelper.isNullOrEmpty(data) && isAdded()) {
                addScannedCode(data.trim());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The scanner is set up and a fresh listener registered on each resume, only in Scan & Go
        // and only where EMDK is available.
        if (isScanGo() && DataHelper.isEMDKAvailable() && mContext.get() != null) {
            EMDKWrapper.shared.init(mContext.get());
            emdkListener = new EMDKDataListener();
            EMDKWrapper.shared.registerEMDKEvents(emdkListener);
        }
    }

    @Override
    public void onPause() {
        // Unregistered only if this fragment registered, so a plain cart never touches the
        // scanner.
        if (emdkListener != null) {
            EMDKWrapper.shared.unregisterEMDKEvents();
            emdkListener = null;
        }
        super.onPause();
    }

    // -------------------------------------------------------------------------------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Both request codes reload, whatever the result code was.
        super.onActivityResult(requestCode, resultCode, data);
        // After checkout (the list may have become an order) or a product change, the cart is read again.
        if (requestCode == CHECKOUT_REQUEST_CODE || requestCode == PRODUCT_REQUEST_CODE) {
            load();
        }
    }

    /**
     * Cancels only the page-level request; itemSubscription is cancelled separately where needed.
     */
    private void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both requests are cancelled and the bindings cleared, so callbacks that still arrive
        // find null bindings and return early.
        unsubscribe();
        if (itemSubscription != null) {
            itemSubscription.unsubscribe();
        }
        Theme.hudDismiss(hud);
        cartBinding = null;
        scanGoBinding = null;
    }
}
