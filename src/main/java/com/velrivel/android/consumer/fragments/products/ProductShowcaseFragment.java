/*
 * Runs a product browse and search screen for one store. load fetches the active list's items and
 * then every department; showLevel then reads departmentStack, query, the store configuration and
 * the current department's children to show carousel rows or a paged grid. The stack and query are
 * the shared state that back, search, tabs and filters edit before calling showLevel again.
 * Requests run as Rx subscriptions cleared with the view, and every late callback checks binding
 * for null. Product taps go through onProductAction to list, favorite and detail requests whose
 * results update the product, the cached list items and the host's lists.
 */
package com.velrivel.android.consumer.fragments.products;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.velrivel.android.consumer.BaseActivity;
import com.velrivel.android.consumer.CouponDetailActivity;
import com.velrivel.android.consumer.FiltersActivity;
import com.velrivel.android.consumer.LocationsActivity;
import com.velrivel.android.consumer.MainActivity;
import com.velrivel.android.consumer.ProductDetailActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.adapter.DepartmentsAdapter;
import com.velrivel.android.consumer.adapter.DepartmentsListAdapter;
import com.velrivel.android.consumer.adapter.ProductGridAdapter;
import com.velrivel.android.consumer.adapter.ProductSearchSuggestionsAdapter;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.api.services.VelrivelServiceProducts;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.databinding.FragmentProductShowcaseBinding;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.AnalyticsManager;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.ForterEventManager;
import com.velrivel.android.consumer.model.departments.Department;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.products.Products;
import com.velrivel.android.consumer.model.products.searchsuggestions.SearchSuggestion;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.shopping.ShoppingLists;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItem;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItems;
import com.velrivel.android.consumer.model.store.ImageConfig;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.tags.Tags;
import com.velrivel.android.consumer.utils.AppConstants;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The product showcase: browse the store's departments and search its products.
 * <ul>
 * <li>Browsing: at the top level, and in a department that has sub-departments, each department
 * is a row with a horizontal carousel of its products (DepartmentsAdapter) and a "more" link that
 * opens it; the departments of the level are also tabs above the rows. A department without
 * sub-departments (or a store whose configuration turns categories off) shows its products as a
 * grid, 60 at a time, the next page loaded when the grid is scrolled to its end.</li>
 * <li>Searching: the search field suggests queries and departments while typing; a search shows
 * the matching products as a grid, within the department open at the time.</li>
 * <li>Filters and sort apply to the grid and to the rows.</li>
 * <li>Products go into the active shopping list (add, more, less, remove, a quantity picker),
 * can be marked favorite, open their detail screen, or their coupon.</li>
 * </ul>
 * Back goes up one department (or out of a search started here) before the host closes. A list
 * change is handed to the host: MainActivity gets the lists, any other host returns them as its
 * result ({@code lists}).
 */
public class ProductShowcaseFragment extends Fragment {

    /**
     * Request codes that onActivityResult uses to tell apart the product detail, coupon, filters
     * and store picker screens.
     */
    private static final int PRODUCT_DETAILS_CODE = 7;
    private static final int COUPON_REQUEST_CODE = 5;
    private static final int FILTERS_REQUEST_CODE = 8;
    private static final int LOCATION_REQUEST_CODE = 3;
    /** The filters screen's source for products (recipes are 4). */
    static final int FILTER_SOURCE_PRODUCTS = 1;
    /** Products per carousel row and per grid page. */
    static final int ROW_LIMIT = 20;
    static final int GRID_LIMIT = 60;
    /** Argument keys of the Scan & Go tab (kept apart from the starters' extras). */
    private static final String ARG_PRODUCT_RECOMMENDATION = "showcase.spc.product_recommendation";
    private static final String ARG_FULFILLMENT_TYPES = "showcase.fulfillment_types";

    private FragmentProductShowcaseBinding binding;
    /**
     * Held weakly, so get() returns null once the activity is gone; the dialogs and the fallback
     * error path check for that.
     */
    private WeakReference<Context> mContext;
    /**
     * Every request except the suggestions is added here; onDestroyView clears it, which
     * unsubscribes them all.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Kept apart so each new request can cancel the one before it: newer typing cancels older
     * suggestions, and a new level cancels rows or a grid still loading.
     */
    private Subscription subscriptionSearch;
    private Subscription subscriptionGrid;
    private Subscription subscriptionRows;

    private Store store;
    /**
     * The store every request is made for; empty when none is known, which load turns into the
     * choose-a-store panel.
     */
    private String storeId;
    private ImageConfig imageConfig;
    private Configuration storeConfiguration;
    private ShoppingLists shoppingLists;
    /**
     * The active list's items, used to mark products with their list quantity; null when there is
     * no list or the fetch failed.
     */
    private ShoppingListItems shoppingListItems;
    private boolean isScanGo;
    private ServiceProviderConfigurations spcProductRecommendation;
    private Tags fulfillmentTypes;
    /**
     * Stored fraud-prevention identifier; navigation and search events are reported only when it
     * equals the fixed value checked in openDepartment and trackSearch.
     */
    private String identifierForter = "";

    /** Every department of the store, as the products endpoint lists them. */
    private final List<Department> allDepartments = new ArrayList<>();
    /** The departments opened, the current one last; empty at the top level. */
    private final ArrayList<Department> departmentStack = new ArrayList<>();
    /** The search shown, or empty when browsing. */
    private String query = "";
    /** The search the screen was opened with; back does not leave it. */
    private String initialQuery = "";
    /**
     * The filters screen's result intent, or the deep link's shelf tags; null means no filters.
     * Its extras go into every request and back to the filters screen.
     */
    private Intent filtersIntent;

    private DepartmentsAdapter departmentsAdapter;
    private ProductGridAdapter gridAdapter;
    /**
     * The grid's loaded products across pages; its size is the skip of the next page and the range
     * of grid positions.
     */
    private final List<Product> gridProducts = new ArrayList<>();
    /**
     * The total the server reported for the grid; pages stop once gridProducts reaches it.
     */
    private int gridTotal = 0;
    /**
     * True while a grid page is pending, so repeated scroll events do not ask for the same page
     * twice.
     */
    private boolean gridLoading = false;

    /**
     * The Scan & Go search tab: products of the shopper's list, the store's product
     * recommendation configuration and its fulfillment types. Products show their aisle instead of
     * the list controls.
     */
    public static ProductShowcaseFragment newInstance(ShoppingLists shoppingLists,
                                                      ServiceProviderConfigurations spcStoreProductRecommendation,
                                                      Tags fulfillmentTypes) {
        ProductShowcaseFragment fragment = new ProductShowcaseFragment();
        Bundle args = new Bundle();
        // SCAN_GO set to true is what marks this instance as the Scan & Go tab; the other factory
        // leaves it false unless the extras carry it.
        args.putParcelable(AppConstants.SHOPPINGLISTS, shoppingLists);
        args.putParcelable(ARG_PRODUCT_RECOMMENDATION, spcStoreProductRecommendation);
        args.putParcelable(ARG_FULFILLMENT_TYPES, fulfillmentTypes);
        args.putBoolean(AppConstants.SCAN_GO, true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The showcase as its starters open it (ProductsShowcaseActivity's extras): a department to
     * start in ({@code velrivel.department.id}), a search ({@code velrivel.search.query}), shelf tags
     * to filter by ({@code filter.shelf_tags}, one id, a comma-separated string or a list), and the
     * store to show ({@code selectedstoreid}).
     */
    public static ProductShowcaseFragment newInstance(Bundle extras) {
        ProductShowcaseFragment fragment = new ProductShowcaseFragment();
        // The extras are copied into a new bundle, so keys the caller adds later do not reach this
        // fragment; null extras give an empty bundle.
        fragment.setArguments(extras != null ? new Bundle(extras) : new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        shoppingLists = args.getParcelable(AppConstants.SHOPPINGLISTS);
        spcProductRecommendation = args.getParcelable(ARG_PRODUCT_RECOMMENDATION);
        fulfillmentTypes = args.getParcelable(ARG_FULFILLMENT_TYPES);
        isScanGo = args.getBoolean(AppConstants.SCAN_GO, false);
        initialQuery = args.getString(AppConstants.SEARCH_QUERY, "");
        // The query is trimmed once and stored as both current and initial query, so back compares
        // like with like: an extra of " milk " becomes "milk" in both.
        query = initialQuery != null ? initialQuery.trim() : "";
        initialQuery = query;
        filtersIntent = shelfTagFilters(args);
    }

    /** Shelf tags handed over by a deep link become the first filters. */
    private static Intent shelfTagFilters(Bundle args) {
        // A list or a comma-separated string is accepted; for "12, ,34" the blank piece is dropped
        // and the ids become 12 and 34. Values of any other type give no filters.
        Object shelfTags = args.get(AppConstants.FILTER_SHELF_TAGS);
        ArrayList<String> ids = new ArrayList<>();
        if (shelfTags instanceof ArrayList) {
            for (Object id : (ArrayList<?>) shelfTags) {
                if (id != null && !id.toString().trim().isEmpty()) ids.add(id.toString().trim());
            }
        } else if (shelfTags instanceof String) {
            for (String id : ((String) shelfTags).split(",")) {
                if (!id.trim().isEmpty()) ids.add(id.trim());
            }
        }
        if (ids.isEmpty()) {
            // No usable id means no filters intent at all, which also keeps the clear-all link
            // hidden.
            return null;
        }
        Intent filters = new Intent();
        filters.putStringArrayListExtra(AppConstants.FILTER_SHELF_TAGS, ids);
        return filters;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = new WeakReference<>(getActivity());
        binding = FragmentProductShowcaseBinding.inflate(inflater, container, false);

        storeConfiguration = Preferences.getStoreConfiguration(mContext.get());
        // The signed-in user's store is preferred over the guest's chosen store.
        store = Preferences.getUserStore(mContext.get()) != null ? Preferences.getUserStore(mContext.get()) : Preferences.getGuestSelectedStore(mContext.get());
        String selectedStoreId = getArguments() != null ? getArguments().getString(AppConstants.EXTRASELECTEDSTOREID) : null;
        // A store id passed by the starter wins over the preferred store; with neither, storeId is
        // empty and load shows the choose-a-store panel.
        storeId = !DataHelper.isNullOrEmpty(selectedStoreId) ? selectedStoreId : store != null && store.getId() != null ? store.getId() : "";
        imageConfig = store != null ? store.getImageConfig() : null;
        if (Preferences.getFraudPreventionIdentifier(mContext.get()) != null) {
            identifierForter = Preferences.getFraudPreventionIdentifier(mContext.get());
        }
        // Only MainActivity is asked for lists; other hosts depend on the lists passed in the
        // arguments.
        if (shoppingLists == null && getActivity() instanceof MainActivity) {
            shoppingLists = ((MainActivity) getActivity()).getShoppingLists();
        }

        // These run before the first load, so the panels, adapters and listeners exist before any
        // result arrives.
        hidePanels();
        setUpLists();
        setUpSearch();
        setUpSortAndFilters();

        // Retry reruns the whole load, list items included, after a failure left the retry panel
        // showing.
        binding.retry.setOnClickListener(v -> {
            binding.unableToLoad.setVisibility(View.GONE);
            load();
        });
        // The chosen store is read back from preferences in onActivityResult.
        binding.getRoot().findViewById(R.id.choose_store).setOnClickListener(v -> {
            Intent intent = new Intent(mContext.get(), LocationsActivity.class);
            intent.putExtra(AppConstants.ISSELECTSTORE, true);
            startActivityForResult(intent, LOCATION_REQUEST_CODE);
        });
        binding.swipeContainer.setOnRefreshListener(() -> {
            // The refresh spinner stops at once; the screen's own progress bar shows the reload
            // instead.
            binding.swipeContainer.setRefreshing(false);
            load();
        });
        binding.gridSwipeContainer.setOnRefreshListener(() -> {
            binding.gridSwipeContainer.setRefreshing(false);
            // Pulling the grid only repeats showLevel with the departments already loaded, while
            // pulling the rows reloads list items and departments too.
            showLevel();
        });

        load();
        return binding.getRoot();
    }

    /** The panels of features this screen does not offer stay hidden. */
    private void hidePanels() {
        binding.checkoutBanner.setVisibility(View.GONE);
        binding.banner.setVisibility(View.GONE);
        binding.lDidYouMean.setVisibility(View.GONE);
        binding.lSearchDidYouMean.setVisibility(View.GONE);
        binding.lRecent.setVisibility(View.GONE);
        binding.lVariants.setVisibility(View.GONE);
        binding.lSuggestions.setVisibility(View.GONE);
        binding.lSearchSuggestions.setVisibility(View.GONE);
        binding.lNoResultsRecipes.setVisibility(View.GONE);
        binding.lSlotsButton.setVisibility(View.GONE);
        binding.noProducts.setVisibility(View.GONE);
        binding.unableToLoad.setVisibility(View.GONE);
        binding.lNoResultsForSearch.setVisibility(View.GONE);
        binding.lNoResultsForSearchProducts.setVisibility(View.GONE);
        binding.noResultsTxt.setVisibility(View.GONE);
        binding.pbLoadingIndicator.setVisibility(View.GONE);
        binding.sorry.setTextColor(Theme.primaryColor);
    }

    private void setUpLists() {
        // The rows sit inside a scroll view, so their own nested scrolling is off and the outer
        // view scrolls; change animations are off so redrawing one row or cell happens without the
        // change animation.
        binding.productsCollection.setLayoutManager(new LinearLayoutManager(mContext.get(), LinearLayoutManager.VERTICAL, false));
        binding.productsCollection.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) binding.productsCollection.getItemAnimator()).setSupportsChangeAnimations(false);
        // An empty adapter stands in until showRows creates the real one.
        binding.productsCollection.setAdapter(new DepartmentsAdapter());

        binding.departments.setLayoutManager(new LinearLayoutManager(mContext.get(), LinearLayoutManager.HORIZONTAL, false));
        binding.departments.setAdapter(new DepartmentsListAdapter());

        binding.productsGrid.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) binding.productsGrid.getItemAnimator()).setSupportsChangeAnimations(false);

        // The next grid page loads when the grid's scroll view reaches its bottom.
        binding.gridScrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The child's height minus the viewport's height is the largest scrollY: for a 3000
            // pixel child in a 1000 pixel view, any scrollY of 2000 or more asks for the next
            // page, and loadMoreGridProducts ignores repeats while a page is pending.
            if (v.getChildCount() > 0 && scrollY >= v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                loadMoreGridProducts();
            }
        });
    }

    // -------------------------------------------------------------------------------------------
    // Loading and levels

    /** Whether the store shows departments as rows of carousels (mobileModules.product.categorized). */
    private boolean isCategorized() {
        // Walks mobileModules.product.categorized; a missing configuration, a missing key or a
        // non-primitive value all count as categorized.
        JsonObject json = storeConfiguration != null ? storeConfiguration.getJson() : null;
        if (json != null && json.has("mobileModules") && json.get("mobileModules").isJsonObject()) {
            JsonObject modules = json.getAsJsonObject("mobileModules");
            if (modules.has("product") && modules.get("product").isJsonObject()) {
                JsonElement categorized = modules.getAsJsonObject("product").get("categorized");
                if (categorized != null && categorized.isJsonPrimitive()) {
                    // Gson reads a non-boolean primitive as a string here, so only a value of
                    // "true", in any case, gives true.
                    return categorized.getAsBoolean();
                }
            }
        }
        return true;
    }

    /**
     * Loads the list's items and the store's departments, then shows the level the screen is at
     * (the starter's department when there is one).
     */
    private void load() {
        if (DataHelper.isNullOrEmpty(storeId)) {
            // Without a store there are no products: the shopper is asked to choose one.
            binding.noProducts.setVisibility(View.VISIBLE);
            binding.progressbar.setVisibility(View.GONE);
            return;
        }
        binding.noProducts.setVisibility(View.GONE);
        binding.progressbar.setVisibility(View.VISIBLE);
        String listId = activeListId();
        // A missing list, or a failed items request, yields null items so the departments still
        // load; products then show no list quantities.
        Observable<ShoppingListItems> items = DataHelper.isNullOrEmpty(listId)
                ? Observable.just(null)
                : VelrivelServiceLists.getShoppingListItems(mContext.get(), storeId, listId).onErrorReturn(e -> null);
        // Departments load only after the items, since rows and grid mark products with those
        // items as they arrive; an error on the items still goes on to the departments.
        subscriptions.add(VelrivelService.service(items, listItems -> {
            shoppingListItems = listItems;
            loadDepartments();
        }, (ResponseError error) -> loadDepartments()));
    }

    private void loadDepartments() {
        subscriptions.add(VelrivelService.service(VelrivelServiceProducts.getProductDepartments(mContext.get(), storeId), products -> {
            // The department list is replaced rather than merged, so a store change leaves nothing
            // of the old store.
            allDepartments.clear();
            if (products != null && products.getDepartments() != null) {
                allDepartments.addAll(products.getDepartments());
            }
            // The starter's department opens with the departments above it, so back climbs up.
            String startId = getArguments() != null ? getArguments().getString(AppConstants.DEPARTMENT_ID) : null;
            // Each load resets the stack to the starter's department, so a retry or a pull on the
            // rows returns to where the screen started.
            departmentStack.clear();
            if (!DataHelper.isNullOrEmpty(startId)) {
                departmentStack.addAll(lineageOf(startId));
            }
            showLevel();
        }, this::showLoadError));
    }

    /** The department with this id and its ancestors, top-level first. */
    private List<Department> lineageOf(String departmentId) {
        List<Department> lineage = new ArrayList<>();
        Department department = departmentById(departmentId);
        // The guard caps the climb at 32 levels, so a parent chain that loops back on itself still
        // ends.
        int guard = 0;
        while (department != null && guard++ < 32) {
            // Inserting at the front gives top-level first: for C under B under A the result is A,
            // B, C.
            lineage.add(0, department);
            // The climb stops at a department whose parent id is empty or not among
            // allDepartments.
            department = departmentById(department.getParentId());
        }
        return lineage;
    }

    private Department departmentById(String id) {
        if (DataHelper.isNullOrEmpty(id)) {
            return null;
        }
        // A linear scan of every department for each lookup; the first department with this id is
        // returned.
        for (Department department : allDepartments) {
            if (department != null && id.equals(department.getId())) {
                return department;
            }
        }
        return null;
    }

    private Department currentDepartment() {
        return departmentStack.isEmpty() ? null : departmentStack.get(departmentStack.size() - 1);
    }

    /** The direct sub-departments of a department (the top level for null), by sequence. */
    private List<Department> childrenOf(Department parent) {
        if (parent == null) {
            // The top level comes from the helper's grouping of parent departments.
            return DataHelper.getParentDepartmentWithSubDepartments(allDepartments, false).getItems();
        }
        List<Department> children = new ArrayList<>();
        for (Department department : allDepartments) {
            // A parent with a null id has no children, so its level shows as a grid.
            if (department != null && parent.getId() != null && parent.getId().equals(department.getParentId())) {
                children.add(department);
            }
        }
        return DataHelper.sortBySequence(children);
    }

    /** Shows what belongs to the current department and query: rows of carousels or a grid. */
    private void showLevel() {
        // The view may already be gone when a late result or dialog calls this.
        if (binding == null) {
            return;
        }
        binding.lNoResultsForSearch.setVisibility(View.GONE);
        binding.noResultsTxt.setVisibility(View.GONE);
        binding.unableToLoad.setVisibility(View.GONE);
        // The sort options differ between search and browsing, so the sort and filter bar is
        // rebuilt for every level.
        setUpSortAndFilters();
        Department current = currentDepartment();
        List<Department> children = childrenOf(current);
        showTabs(children);
        // A search always shows the grid, even at a level with sub-departments; rows show only
        // when browsing a categorized store at a level that has children.
        if (!DataHelper.isNullOrEmpty(query) || !isCategorized() || children.isEmpty()) {
            showGrid(current);
        } else {
            showRows(children);
        }
        // The toolbar back icon shows only when onBackPressed would return true.
        setBackButtonVisibility(departmentStack.isEmpty() && query.equals(initialQuery) ? View.GONE : View.VISIBLE);
    }

    /** The department tabs: the sub-departments of the level shown. */
    private void showTabs(List<Department> departments) {
        // Tabs are hidden during a search and at a department with no children.
        if (departments == null || departments.isEmpty() || !DataHelper.isNullOrEmpty(query)) {
            binding.departments.setVisibility(View.GONE);
            return;
        }
        binding.departments.setVisibility(View.VISIBLE);
        // A new adapter per level carries that level's departments; tapping a tab opens it the
        // same way the more link does.
        binding.departments.setAdapter(new DepartmentsListAdapter(new ArrayList<>(departments), (department, position) -> openDepartment(department)));
    }

    /** Opens a department: its sub-departments as rows, or its products as a grid. */
    public void openDepartment(Department department) {
        if (department == null) {
            return;
        }
        // Navigation is reported only for the identifier value checked here.
        if (identifierForter.equals("forter")) {
            ForterEventManager.shared.ftrSDKNavigationTypeSearch(mContext.get(), department);
        }
        // The instance from allDepartments is pushed when its id is known, so its parent id and
        // children match the loaded tree even when the caller passes a separate object.
        Department known = departmentById(department.getId());
        departmentStack.add(known != null ? known : department);
        updateDataScrollToTopListener();
        showLevel();
    }

    /**
     * Goes back one step: out of a search started on this screen, else up one department. False
     * when the screen is already at its start, so the host can close.
     */
    public boolean onBackPressed() {
        // A search typed here is left first: the initial query returns, and the department open
        // during the search stays open.
        if (!query.equals(initialQuery)) {
            query = initialQuery;
            binding.searchField1.setText(query);
            showLevel();
            return true;
        }
        if (!departmentStack.isEmpty()) {
            // Popping the last department returns to its parent level, or to the top level once
            // the stack is empty.
            departmentStack.remove(departmentStack.size() - 1);
            showLevel();
            return true;
        }
        // Only at the top level with the initial query does back fall through to the host.
        return false;
    }

    /** Scrolls the showcase back to its top (before a department opens from its "more" link). */
    public void updateDataScrollToTopListener() {
        if (binding == null) {
            return;
        }
        // Both scroll views are reset, since either rows or grid may show next.
        binding.nestedScrollView.scrollTo(0, 0);
        binding.gridScrollview.scrollTo(0, 0);
        binding.productsCollection.scrollToPosition(0);
    }

    private void setBackButtonVisibility(int visibility) {
        // Hosts that are not a BaseActivity, or have no back icon, are left as they are.
        if (getActivity() instanceof BaseActivity && ((BaseActivity) getActivity()).getBackButtonIcon() != null) {
            ((BaseActivity) getActivity()).getBackButtonIcon().setVisibility(visibility);
        }
    }

    // -------------------------------------------------------------------------------------------
    // Rows of carousels

    /**
     * One row per department, each filled with its first products as they arrive; rows that get
     * no products are dropped once every department has answered.
     */
    private void showRows(List<Department> departments) {
        binding.gridSwipeContainer.setVisibility(View.GONE);
        binding.gridScrollview.setVisibility(View.GONE);
        binding.productsGrid.setVisibility(View.GONE);
        binding.swipeContainer.setVisibility(View.VISIBLE);
        binding.productsCollection.setVisibility(View.VISIBLE);
        binding.progressbar.setVisibility(View.VISIBLE);

        List<Department> rows = new ArrayList<>();
        for (Department department : departments) {
            // Each department is reset before reuse, since these objects come from allDepartments
            // and keep products, skip and the more link from an earlier visit.
            department.setDepartmentProducts(null);
            department.setLimit(String.valueOf(ROW_LIMIT));
            department.setSkip("");
            // An empty skip means no further page has been asked for yet, and every row starts
            // with its more link until a page shows it has no more products.
            department.setHasViewMore(true);
            rows.add(department);
        }
        departmentsAdapter = new DepartmentsAdapter(this, mContext.get(), imageConfig, shoppingListItems, new ArrayList<>(rows),
                this::loadMoreRowProducts,
                (product, department, type, holder, productsList, departmentPosition, productPosition) -> {
                    if (product == null && AppConstants.PRODUCTBTNTYPEMORE.equals(type)) {
                        openDepartment(department);
                    } else if (product != null) {
                        onProductAction(product, type, holder, productsList, productPosition, departmentPosition);
                    }
                }, null, null);
        binding.productsCollection.setAdapter(departmentsAdapter);

        // Rows that received at least one product, in the order their answers arrive.
        final List<Department> filled = new ArrayList<>();
        // Rows or a grid still loading are cancelled, so a slower answer for the old level cannot
        // fill this one.
        if (subscriptionRows != null) {
            subscriptionRows.unsubscribe();
        }
        if (subscriptionGrid != null) {
            subscriptionGrid.unsubscribe();
            binding.pbLoadingIndicator.setVisibility(View.GONE);
        }
        // concatMap asks one department at a time in row order, so rows fill top to bottom; a
        // failed department yields null and becomes an empty row instead of ending the stream.
        subscriptions.add(subscriptionRows = Observable.from(rows)
                .concatMap(department -> VelrivelServiceProducts.getSubDepartmentProducts(mContext.get(), rowParams(department, 0))
                        .subscribeOn(Schedulers.io())
                        .onErrorReturn(e -> null)
                        .map(products -> {
                            if (products != null && products.getItems() != null && !products.getItems().isEmpty()) {
                                department.setDepartmentProducts(DataHelper.updateProductsWithFavAndListItems(new ArrayList<>(products.getItems()), shoppingListItems));
                                // The more link stays when the total is unknown or larger than the
                                // page: a total of 45 with 20 items keeps it, a total of 12 with
                                // 12 items drops it.
                                department.setHasViewMore(products.getTotal() == null || products.getTotal() > products.getItems().size());
                            }
                            return department;
                        }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(department -> {
                    if (binding == null || departmentsAdapter == null) {
                        return;
                    }
                    binding.progressbar.setVisibility(View.GONE);
                    if (department.getDepartmentProducts() != null && !department.getDepartmentProducts().isEmpty()) {
                        filled.add(department);
                    }
                    // Each row is redrawn as soon as its answer arrives, before the empty rows are
                    // dropped.
                    departmentsAdapter.updateDataSet(department);
                }, error -> {
                    if (binding != null) binding.progressbar.setVisibility(View.GONE);
                    // Only an error outside the per-department requests lands here, since those
                    // turn their failures into empty rows.
                    showLoadError(AlertDialogs.throwableToResponseError(error));
                }, () -> {
                    if (binding == null || departmentsAdapter == null) {
                        return;
                    }
                    binding.progressbar.setVisibility(View.GONE);
                    // Once every department has answered, the adapter keeps only the filled rows;
                    // with none, the no-products text shows.
                    departmentsAdapter.updateDataSet(new ArrayList<>(filled), shoppingListItems);
                    boolean empty = filled.isEmpty();
                    binding.noResultsTxt.setVisibility(empty ? View.VISIBLE : View.GONE);
                    if (empty) binding.noResultsTxt.setText(R.string.lbl_no_products_found);
                }));
    }

    /** A row's page of products: the department (with its sub-departments), filters and sort. */
    private HashMap<String, String> rowParams(Department department, int skip) {
        HashMap<String, String> params = DataHelper.prepareDepartmentFilterParams(mContext.get(), department, storeId);
        // Cascade includes the products of sub-departments, so a row covers its whole branch.
        params.put("department_id_cascade", String.valueOf(true));
        params.put("skip", String.valueOf(skip));
        // Filters are added last, so the filters screen's values apply to every row request.
        DataHelper.addFilterParams(mContext.get(), params, filtersIntent);
        return params;
    }

    /** The next page of a row, when it is scrolled to its end. */
    private void loadMoreRowProducts(boolean reachedEnd, Department department, int position) {
        if (!reachedEnd || department == null || department.getDepartmentProducts() == null || departmentsAdapter == null) {
            return;
        }
        int loaded = 0;
        for (Product product : department.getDepartmentProducts()) {
            // Placeholders added while a page loads are not counted, so loaded is the number of
            // real products and the next skip.
            if (product != null && !product.getIsEmpty()) loaded++;
        }
        // A skip equal to the loaded count means this page was already asked for: with 20 loaded
        // the first call sets skip to 20, and later end-of-scroll events return here.
        if (String.valueOf(loaded).equals(department.getSkip()) || !department.getHasViewMore()) {
            return;
        }
        department.setSkip(String.valueOf(loaded));
        // The adapter of this request is captured, so an answer arriving after showRows built a
        // new adapter is dropped.
        DepartmentsAdapter rowsAdapter = departmentsAdapter;
        departmentsAdapter.updateScrollState(true);
        Product placeholder = new Product();
        placeholder.setIsEmpty(true);
        // Posting defers adding the placeholder until after the current pass of the row's list.
        binding.productsCollection.post(() -> {
            if (departmentsAdapter != null) departmentsAdapter.addEmptyProduct(placeholder, position);
        });
        subscriptions.add(VelrivelService.service(VelrivelServiceProducts.getSubDepartmentProducts(mContext.get(), rowParams(department, loaded)), products -> {
            if (departmentsAdapter != rowsAdapter) {
                return;
            }
            // The placeholder is removed before the new products are appended to the row.
            departmentsAdapter.removeEmptyProduct(position);
            if (products != null && products.getItems() != null && !products.getItems().isEmpty()) {
                departmentsAdapter.addMoreProducts(DataHelper.updateProductsWithFavAndListItems(new ArrayList<>(products.getItems()), shoppingListItems), position);
            } else {
                // An empty page ends the row: hasViewMore false stops further requests.
                department.setHasViewMore(false);
            }
            departmentsAdapter.updateScrollState(false);
        }, (ResponseError error) -> {
            if (departmentsAdapter != rowsAdapter) {
                return;
            }
            // On failure the skip is reset, so the next scroll to the end asks for the same page
            // again.
            department.setSkip("");
            departmentsAdapter.removeEmptyProduct(position);
            departmentsAdapter.updateScrollState(false);
        }));
    }

    // -------------------------------------------------------------------------------------------
    // Grid

    /** The grid's request: the search or the department, with filters, sort and the page. */
    private HashMap<String, String> gridParams(Department department, int skip) {
        HashMap<String, String> params = new Params<>(mContext.get());
        params.put("store_id", storeId);
        params.put("limit", String.valueOf(GRID_LIMIT));
        params.put("skip", String.valueOf(skip));
        // Without a department the grid covers the whole store.
        if (department != null && !DataHelper.isNullOrEmpty(department.getId())) {
            params.put("department_id", department.getId());
            params.put("department_id_cascade", String.valueOf(true));
        }
        // A search keeps the open department, so the query is searched within it.
        if (!DataHelper.isNullOrEmpty(query)) {
            params.put("q", query);
        }
        String listId = activeListId();
        if (!DataHelper.isNullOrEmpty(listId)) {
            params.put("for_shopping_list_id", listId);
        }
        DataHelper.addFilterParams(mContext.get(), params, filtersIntent);
        return params;
    }

    private Observable<Products> gridRequest(Department department, int skip) {
        HashMap<String, String> params = gridParams(department, skip);
        // A search uses the search endpoint for every page; browsing uses the department endpoint
        // for the first page and the next-products endpoint after it.
        if (!DataHelper.isNullOrEmpty(query)) {
            return VelrivelServiceProducts.searchProducts(mContext.get(), params);
        }
        return skip == 0 ? VelrivelServiceProducts.getSubDepartmentProducts(mContext.get(), params)
                : VelrivelServiceProducts.getNextProducts(mContext.get(), params);
    }

    /** The first page of the grid for the department (null: the whole store) and the query. */
    private void showGrid(Department department) {
        binding.swipeContainer.setVisibility(View.GONE);
        binding.productsCollection.setVisibility(View.GONE);
        binding.gridSwipeContainer.setVisibility(View.VISIBLE);
        binding.gridScrollview.setVisibility(View.VISIBLE);
        binding.productsGrid.setVisibility(View.VISIBLE);
        binding.progressbar.setVisibility(View.VISIBLE);
        // Rows and any earlier grid request are cancelled so only this level's first page fills
        // the grid; the indicator of a cancelled next page is hidden with it.
        if (subscriptionRows != null) {
            subscriptionRows.unsubscribe();
        }
        if (subscriptionGrid != null) {
            subscriptionGrid.unsubscribe();
            binding.pbLoadingIndicator.setVisibility(View.GONE);
        }
        // Blocks loadMoreGridProducts until the first page is in, since the old grid's scroll
        // position could still ask for more.
        gridLoading = true;
        subscriptionGrid = VelrivelService.service(gridRequest(department, 0), products -> {
            gridLoading = false;
            if (binding == null) {
                return;
            }
            binding.progressbar.setVisibility(View.GONE);
            // The first page replaces the grid's products instead of appending to them.
            gridProducts.clear();
            gridTotal = 0;
            if (products != null && products.getItems() != null) {
                gridProducts.addAll(products.getItems());
                // Without a total the page size stands in, which makes the grid complete: 37 items
                // and no total means no further page is asked for.
                gridTotal = products.getTotal() != null ? products.getTotal() : products.getItems().size();
            }
            DataHelper.updateProductsWithFavAndListItems(gridProducts, shoppingListItems);
            gridAdapter = new ProductGridAdapter(mContext.get(), imageConfig, gridProducts, shoppingListItems,
                    (productList, product, holder, type, position) -> onProductAction(product, type, holder, productList, position, -1),
                    DataHelper::trackUrlOnLoad, isScanGo);
            binding.productsGrid.setAdapter(gridAdapter);
            // The grid starts at its top for each new level or search.
            binding.gridScrollview.scrollTo(0, 0);
            showGridEmptyState(department);
            trackSearch();
        }, (ResponseError error) -> {
            gridLoading = false;
            showLoadError(error);
        });
        subscriptions.add(subscriptionGrid);
    }

    private void loadMoreGridProducts() {
        // Nothing is asked while a page is pending, before the first page, or once the total is
        // reached: with a total of 130 the pages start at 0, 60 and 120, and a fourth is never
        // asked for.
        if (gridLoading || gridAdapter == null || gridProducts.size() >= gridTotal) {
            return;
        }
        gridLoading = true;
        binding.pbLoadingIndicator.setVisibility(View.VISIBLE);
        // The skip is the number of products already in the grid, and the department is the one
        // open now.
        subscriptionGrid = VelrivelService.service(gridRequest(currentDepartment(), gridProducts.size()), products -> {
            gridLoading = false;
            if (binding == null || gridAdapter == null) {
                return;
            }
            binding.pbLoadingIndicator.setVisibility(View.GONE);
            if (products != null && products.getItems() != null && !products.getItems().isEmpty()) {
                gridAdapter.addItems(DataHelper.updateProductsWithFavAndListItems(new ArrayList<>(products.getItems()), shoppingListItems));
            } else {
                // An empty page before the total is reached sets the total to what is loaded,
                // which stops further requests.
                gridTotal = gridProducts.size();
            }
        }, (ResponseError error) -> {
            // A failed page only clears the pending flag, so the next scroll to the bottom asks
            // for it again.
            gridLoading = false;
            if (binding != null) binding.pbLoadingIndicator.setVisibility(View.GONE);
        });
        subscriptions.add(subscriptionGrid);
    }

    /**
     * No products: for a search, the search's own message, with a way to search every department
     * when one was open; otherwise a plain "no products".
     */
    private void showGridEmptyState(Department department) {
        boolean empty = gridProducts.isEmpty();
        binding.productsGrid.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (!empty) {
            binding.lNoResultsForSearch.setVisibility(View.GONE);
            binding.noResultsTxt.setVisibility(View.GONE);
            return;
        }
        // Browsing with no products shows the plain message; the search panel is for searches
        // only.
        if (DataHelper.isNullOrEmpty(query)) {
            binding.noResultsTxt.setText(R.string.lbl_no_products_found);
            binding.noResultsTxt.setVisibility(View.VISIBLE);
            return;
        }
        binding.lNoResultsForSearch.setVisibility(View.VISIBLE);
        // lbl_no_products_for is a format string that receives the query.
        binding.noResultsForSearch.setText(String.format(getString(R.string.lbl_no_products_for), query));
        if (department != null) {
            binding.noResultsForSearchTryAll.setVisibility(View.VISIBLE);
            binding.noResultsForSearchTryAll.setText(R.string.lbl_search_all_departments);
            // Searching every department keeps the query and empties the stack, so showLevel runs
            // the same search store-wide.
            binding.noResultsForSearchTryAll.setOnClickListener(v -> {
                departmentStack.clear();
                showLevel();
            });
        } else {
            binding.noResultsForSearchTryAll.setVisibility(View.GONE);
        }
    }

    private void trackSearch() {
        if (!DataHelper.isNullOrEmpty(query) && identifierForter.equals("forter")) {
            ForterEventManager.shared.ftrSDKActionTypeSearchQuery(mContext.get());
        }
    }

    /** No connection shows the retry panel; any other failure a dialog. */
    private void showLoadError(ResponseError error) {
        if (binding == null) {
            return;
        }
        binding.progressbar.setVisibility(View.GONE);
        // Only this error code opens the retry panel; other errors go to the host's dialog
        // handling, or to a simple dialog when the host is not a BaseActivity.
        if (error != null && "app_no_internet_connection".equals(error.getErrorCode())) {
            binding.unableToLoad.setVisibility(View.VISIBLE);
        } else if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).handleAlertDialog(error);
        } else if (mContext.get() != null) {
            AlertDialogs.simpleErrorDialog(mContext.get(), error != null ? error.getErrorMessage() : "Unable to load products").show();
        }
    }

    // -------------------------------------------------------------------------------------------
    // Search

    private void setUpSearch() {
        binding.searchField1.setText(query);
        binding.imgClearText.setVisibility(DataHelper.isNullOrEmpty(query) ? View.GONE : View.VISIBLE);
        binding.searchField1.setHint(R.string.hint_search_products);
        // Only the keyboard's search action starts a search; other actions return false for the
        // default handling.
        binding.searchField1.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            search(v.getText().toString(), null);
            return true;
        });
        binding.searchField1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.imgClearText.setVisibility(s.toString().isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Suggestions load only while the field has focus, so text set from code after
                // clearFocus, as search does, does not open the drop-down.
                if (binding.searchField1.hasFocus() && s != null && !s.toString().trim().isEmpty()) {
                    loadSuggestions(s.toString());
                } else {
                    binding.searchField1.dismissDropDown();
                }
            }
        });
        // Clearing the field runs an empty search only when a search is shown, which returns to
        // browsing the open department.
        binding.imgClearText.setOnClickListener(v -> {
            binding.searchField1.getText().clear();
            if (!DataHelper.isNullOrEmpty(query)) {
                search("", null);
            }
        });
    }

    private void loadSuggestions(String text) {
        // Each change of text cancels the previous request, so only suggestions for the latest
        // text can show.
        if (subscriptionSearch != null) {
            subscriptionSearch.unsubscribe();
        }
        binding.pbLoadingIndicator.setVisibility(View.VISIBLE);
        subscriptionSearch = VelrivelService.service(VelrivelServiceProducts.getProductSearchSuggestions(mContext.get(), storeId, text), result -> {
            if (binding == null) {
                return;
            }
            binding.pbLoadingIndicator.setVisibility(View.GONE);
            // Query strings become suggestions with an empty id, which the click listener below
            // uses to tell them from department suggestions, whose ids are set.
            List<SearchSuggestion> suggestions = new ArrayList<>();
            if (result != null && result.getQ() != null) {
                for (String q : result.getQ()) {
                    SearchSuggestion suggestion = new SearchSuggestion();
                    suggestion.setId("");
                    suggestion.setName(q);
                    suggestions.add(suggestion);
                }
            }
            if (result != null && result.getDepartments() != null) {
                // Query suggestions come first, department suggestions after them.
                suggestions.addAll(result.getDepartments());
            }
            binding.searchField1.setAdapter(new ProductSearchSuggestionsAdapter(mContext.get(), R.layout.simple_dropdown_item_1line, suggestions));
            if (!suggestions.isEmpty() && binding.searchField1.hasFocus()) {
                binding.searchField1.showDropDown();
            }
            // The click listener is replaced with each result and reads the picked item from the
            // adapter, not from the typed text.
            binding.searchField1.setOnItemClickListener((parent, view, position, id) -> {
                SearchSuggestion picked = (SearchSuggestion) parent.getItemAtPosition(position);
                if (!DataHelper.isNullOrEmpty(picked.getId())) {
                    // A department suggestion opens that department with nothing searched.
                    search("", picked.getId());
                } else {
                    search(picked.getName(), null);
                }
            });
        }, (ResponseError error) -> {
            if (binding != null) {
                binding.pbLoadingIndicator.setVisibility(View.GONE);
                binding.searchField1.dismissDropDown();
            }
        });
    }

    /**
     * Searches the text within the department open now; with a department id instead, opens that
     * department.
     */
    private void search(String text, String departmentId) {
        // A pending suggestion request is cancelled so its drop-down cannot reopen after the
        // search.
        if (subscriptionSearch != null) {
            subscriptionSearch.unsubscribe();
        }
        binding.pbLoadingIndicator.setVisibility(View.GONE);
        binding.searchField1.dismissDropDown();
        // Focus is cleared before the text is set below, so afterTextChanged skips loading
        // suggestions for it.
        binding.searchField1.clearFocus();
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideSoftKeyboard();
        }
        query = text != null ? text.trim() : "";
        binding.searchField1.setText(query);
        // Without a department id the stack is kept, so the search runs within the department open
        // now; with one, the stack becomes that department's lineage.
        if (!DataHelper.isNullOrEmpty(departmentId)) {
            departmentStack.clear();
            departmentStack.addAll(lineageOf(departmentId));
        }
        updateDataScrollToTopListener();
        showLevel();
    }

    // -------------------------------------------------------------------------------------------
    // Sort and filters

    private void setUpSortAndFilters() {
        // The last argument tells the helper whether a search is shown, which can change the sort
        // options offered.
        Map<String, String> sortList = DataHelper.sortFilters(mContext.get(), FILTER_SOURCE_PRODUCTS, !DataHelper.isNullOrEmpty(query));
        String chosen = filtersIntent != null ? filtersIntent.getStringExtra(AppConstants.FILTER_SORT) : null;
        if (sortList != null && !sortList.isEmpty()) {
            binding.lSort.setVisibility(View.VISIBLE);
            // With no sort chosen, or one not offered in this mode, the label is the first
            // option's.
            String label = sortList.values().iterator().next();
            if (!DataHelper.isNullOrEmpty(chosen) && sortList.containsKey(chosen)) {
                label = sortList.get(chosen);
            }
            binding.sort.setText(label);
        } else {
            binding.lSort.setVisibility(View.GONE);
        }
        binding.rFilters.setVisibility(View.VISIBLE);
        binding.lSort.setOnClickListener(v -> openFilters());
        binding.lFilters.setOnClickListener(v -> openFilters());
        binding.addFilter.setOnClickListener(v -> openFilters());
        binding.filters.setOnClickListener(v -> openFilters());
        binding.iconFilters.setOnClickListener(v -> openFilters());
        binding.iconSort.setOnClickListener(v -> openFilters());
        binding.clearAll.setOnClickListener(v -> {
            filtersIntent = null;
            showLevel();
        });
        // With chosen filters the add link gives way to their names joined with commas.
        List<String> names = filterNames();
        boolean any = !names.isEmpty();
        binding.addFilter.setVisibility(any ? View.GONE : View.VISIBLE);
        binding.filters.setVisibility(any ? View.VISIBLE : View.GONE);
        binding.filters.setText(any ? TextUtils.join(", ", names) : "");
        // Clear all shows whenever a filters intent exists, even one holding only shelf tags or a
        // sort with no names.
        binding.clearAll.setVisibility(filtersIntent != null ? View.VISIBLE : View.GONE);
    }

    /** The names of the chosen filters, as the filters screen returns them. */
    private List<String> filterNames() {
        List<String> names = new ArrayList<>();
        if (filtersIntent != null && filtersIntent.getStringArrayListExtra(AppConstants.FILTERS_LIST) != null) {
            names.addAll(filtersIntent.getStringArrayListExtra(AppConstants.FILTERS_LIST));
        }
        return names;
    }

    private void openFilters() {
        Intent intent = new Intent(mContext.get(), FiltersActivity.class);
        // The current filter extras are copied in, so the filters screen opens with the choices
        // now in force.
        if (filtersIntent != null && filtersIntent.getExtras() != null) {
            intent.putExtras(filtersIntent.getExtras());
        }
        intent.putExtra(AppConstants.FILTER_SOURCE, FILTER_SOURCE_PRODUCTS);
        intent.putExtra(AppConstants.STORE_ID, storeId);
        intent.putExtra(AppConstants.SEARCH_QUERY, query);
        Department current = currentDepartment();
        if (current != null) {
            intent.putExtra(AppConstants.DEPARTMENT, current.getId());
        }
        startActivityForResult(intent, FILTERS_REQUEST_CODE);
    }

    // -------------------------------------------------------------------------------------------
    // Product actions

    /**
     * What a tap on a product does; departmentPosition is the row's position, or -1 for the grid.
     */
    private void onProductAction(Product product, String type, RecyclerView.ViewHolder holder, List<Product> productList,
                                 int productPosition, int departmentPosition) {
        if (product == null || type == null) {
            return;
        }
        // Every product action is tracked first, whatever its type.
        DataHelper.trackUrlOnClick(product);
        switch (type) {
            case AppConstants.PRODUCTBTNTYPEDESCRIPTION: {
                Intent intent = new Intent(mContext.get(), ProductDetailActivity.class);
                intent.putExtra(AppConstants.PRODUCT, product);
                intent.putExtra(AppConstants.PRODUCT_POSITION, productPosition);
                intent.putExtra(AppConstants.PRODUCT_DEPT_POSITION, departmentPosition);
                // The detail screen gets the active list and these positions; its result brings
                // the product and list back to onActivityResult with the same positions.
                ShoppingList list = DataHelper.getActiveShoppingList(mContext.get(), shoppingLists);
                intent.putExtra(AppConstants.LIST, (Parcelable) list);
                startActivityForResult(intent, PRODUCT_DETAILS_CODE);
                break;
            }
            case AppConstants.PRODUCTBTNTYPEFAVORITE:
                toggleFavorite(product, productPosition, departmentPosition);
                break;
            case AppConstants.PRODUCTBTNTYPEADD:
                addWithAgeGate(product, productPosition, departmentPosition);
                break;
            case AppConstants.PRODUCTBTNTYPEADDMORE:
                // Adds one quantity step to what is in the list: 2 with a step of 1 gives 3;
                // setQuantity adds the product when it is not in the list yet.
                setQuantity(product, product.getQuantityInTheList() + DataHelper.productQuantityStep(product.getQuantityStep()), productPosition, departmentPosition);
                break;
            case AppConstants.PRODUCTBTNTYPESUBTRACT:
                // The quantity lowered by one step goes to setQuantity, which removes the item
                // once it is zero or less.
                setQuantity(product, DataHelper.precisionSubtract(product.getQuantityInTheList(), DataHelper.productQuantityStep(product.getQuantityStep())), productPosition, departmentPosition);
                break;
            case AppConstants.PRODUCTBTNTYPEREMOVE:
                removeFromList(product, productPosition, departmentPosition);
                break;
            case AppConstants.PRODUCTTYPEQTYPICKER:
                showQuantityPicker(product, productPosition, departmentPosition);
                break;
            case AppConstants.CLIPCOUPON: {
                Intent intent = new Intent(mContext.get(), CouponDetailActivity.class);
                intent.putExtra(AppConstants.COUPON, DataHelper.couponFromOffer(product.getClippableOffer()));
                intent.putExtra(AppConstants.PRODUCT_POSITION, productPosition);
                intent.putExtra(AppConstants.PRODUCT_DEPT_POSITION, departmentPosition);
                startActivityForResult(intent, COUPON_REQUEST_CODE);
                break;
            }
            case AppConstants.PRODUCTPRICE:
                showInformation(!DataHelper.isNullOrEmpty(product.getSalePriceDisclaimer()) ? product.getSalePriceDisclaimer() : product.getPriceDisclaimer());
                break;
            case AppConstants.PRODUCT_SLOT_MESSAGE:
                showInformation(product.getSlot_message() != null ? TextUtils.join("\n", product.getSlot_message()) : null);
                break;
            default:
                // Other labels (e.g. "drop ship only") carry their message as the type.
                showInformation(type);
                break;
        }
    }

    private void showInformation(String message) {
        // An empty message, or a context already gone, shows nothing.
        if (DataHelper.isNullOrEmpty(message) || mContext.get() == null) {
            return;
        }
        new AlertDialog.Builder(mContext.get())
                .setTitle(R.string.information)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /** Redraws the product where it is shown: its grid cell or its row. */
    private void refreshProduct(int productPosition, int departmentPosition) {
        // A negative row position means the grid, where the product position is the cell; for rows
        // the whole row at departmentPosition is redrawn.
        if (departmentPosition < 0) {
            if (gridAdapter != null) gridAdapter.updateItemAtPosition(productPosition);
        } else if (departmentsAdapter != null) {
            departmentsAdapter.updateItemAtPosition(departmentPosition);
        }
    }

    private void toggleFavorite(Product product, int productPosition, int departmentPosition) {
        // The request asks for the opposite state, with a null flag counting as not favorite.
        boolean favorite = product.getIsFavorite() == null || !product.getIsFavorite();
        subscriptions.add(VelrivelService.service(VelrivelServiceUsers.postUserFavorites(mContext.get(), storeId, product.getId(), favorite), response -> {
            // The server's flag wins when the answer carries one; otherwise the requested state is
            // kept.
            product.setIsFavorite(response != null && response.getIsFavorite() != null ? response.getIsFavorite() : favorite);
            refreshProduct(productPosition, departmentPosition);
            AlertDialogs.showToast(mContext.get(), Boolean.TRUE.equals(product.getIsFavorite()) ? AppConstants.MSG_ADDED_TO_FAV : AppConstants.MSG_REMOVED_FROM_FAV);
        }, (ResponseError error) -> AlertDialogs.showToast(mContext.get(), error != null ? error.getErrorMessage() : "Unable to update favorites")));
    }

    /** Age-gated products ask once per shopper type; a "no" keeps them out of the list. */
    private void addWithAgeGate(Product product, int productPosition, int departmentPosition) {
        Context context = mContext.get();
        // When the helper calls for the prompt, the answer is saved and decides this add; the
        // dialog cannot be dismissed without an answer.
        if (context != null && DataHelper.shouldDisplayAgeGate(context, product.getDepartmentId())) {
            new AlertDialog.Builder(context)
                    .setTitle(R.string.title_age_gate)
                    .setMessage(R.string.msg_age_gate)
                    .setPositiveButton(R.string.yes, (dialog, which) -> {
                        saveAgeGate(context, true);
                        addToList(product, productPosition, departmentPosition);
                    })
                    .setNegativeButton(R.string.no, (dialog, which) -> {
                        saveAgeGate(context, false);
                        // A no saves the refusal and only redraws the product.
                        refreshProduct(productPosition, departmentPosition);
                    })
                    .setCancelable(false)
                    .show();
            return;
        }
        // With no prompt due, a false from ageGate refuses the add and only redraws the product.
        if (context != null && !DataHelper.ageGate(context, product.getDepartmentId())) {
            refreshProduct(productPosition, departmentPosition);
            return;
        }
        addToList(product, productPosition, departmentPosition);
    }

    private static void saveAgeGate(Context context, boolean answer) {
        // Guests and signed-in shoppers keep separate answers.
        if (Preferences.getGuestLogin(context)) {
            Preferences.setGuestAgeGate(context, answer);
        } else {
            Preferences.setAgeGate(context, answer);
        }
    }

    private void addToList(Product product, int productPosition, int departmentPosition) {
        // The default quantity for a first add comes from DataHelper.productQuantity.
        addToList(product, DataHelper.productQuantity(product), productPosition, departmentPosition);
    }

    private void addToList(Product product, double quantity, int productPosition, int departmentPosition) {
        HashMap<String, String> params = new Params<>(mContext.get());
        params.put("product_id", product.getId());
        params.put("quantity", String.valueOf(quantity));
        // The product's own store id is preferred over the screen's.
        params.put("store_id", !DataHelper.isNullOrEmpty(product.getStoreId()) ? product.getStoreId() : storeId);
        String listId = activeListId();
        if (!DataHelper.isNullOrEmpty(listId)) {
            params.put("shopping_list_id", listId);
        }
        subscriptions.add(VelrivelService.service(VelrivelServiceLists.postShoppingListItem(mContext.get(), params), item -> {
            // The product, the cached items and the shown cell are updated from the returned item
            // before the lists are read again.
            applyListItem(product, item);
            rememberListItem(item);
            refreshProduct(productPosition, departmentPosition);
            AnalyticsManager.shared.trackAddToCart(mContext.get(), product, Preferences.getCurrencyConfig(mContext.get()));
            // The list id in the answer is preferred, so the list the item went into becomes
            // active.
            refreshLists(item != null ? item.getShoppingListId() : listId);
        }, (ResponseError error) -> {
            refreshProduct(productPosition, departmentPosition);
            AlertDialogs.showToast(mContext.get(), error != null ? error.getErrorMessage() : "Unable to add to list");
        }));
    }

    /** A quantity of zero or less removes the product from the list. */
    private void setQuantity(Product product, double quantity, int productPosition, int departmentPosition) {
        // A product not in the list has no item id to update, so it is added instead, with the
        // default quantity when the asked one is zero or less.
        if (DataHelper.isNullOrEmpty(product.getShoppingListItemId())) {
            addToList(product, quantity > 0 ? quantity : DataHelper.productQuantity(product), productPosition, departmentPosition);
            return;
        }
        if (quantity <= 0) {
            removeFromList(product, productPosition, departmentPosition);
            return;
        }
        HashMap<String, String> params = new Params<>(mContext.get());
        params.put("quantity", String.valueOf(quantity));
        params.put("store_id", !DataHelper.isNullOrEmpty(product.getStoreId()) ? product.getStoreId() : storeId);
        subscriptions.add(VelrivelService.service(VelrivelServiceLists.putShoppingListItem(mContext.get(), params, product.getShoppingListItemId()), item -> {
            applyListItem(product, item);
            rememberListItem(item);
            refreshProduct(productPosition, departmentPosition);
            refreshLists(item != null ? item.getShoppingListId() : activeListId());
        }, (ResponseError error) -> {
            refreshProduct(productPosition, departmentPosition);
            AlertDialogs.showToast(mContext.get(), error != null ? error.getErrorMessage() : "Unable to update the list");
        }));
    }

    private void removeFromList(Product product, int productPosition, int departmentPosition) {
        // Without an item id there is nothing to delete, and the product is not redrawn.
        if (DataHelper.isNullOrEmpty(product.getShoppingListItemId())) {
            return;
        }
        String itemId = product.getShoppingListItemId();
        HashMap<String, String> params = new Params<>(mContext.get());
        params.put("store_id", !DataHelper.isNullOrEmpty(product.getStoreId()) ? product.getStoreId() : storeId);
        subscriptions.add(VelrivelService.service(VelrivelServiceLists.deleteShoppingListItem(mContext.get(), params, itemId), item -> {
            // The list id is read before the product's list fields change and picks the list to
            // refresh.
            String listId = product.getShoppingListId();
            product.setIsInTheList(false);
            product.setQuantityInTheList(0.0);
            product.setShoppingListItemId(null);
            if (shoppingListItems != null && shoppingListItems.getItems() != null) {
                // Walking backwards lets an entry be removed without skipping the next one; every
                // cached entry with this id goes.
                for (int i = shoppingListItems.getItems().size() - 1; i >= 0; i--) {
                    ShoppingListItem listItem = shoppingListItems.getItems().get(i);
                    if (listItem != null && itemId.equals(listItem.getId())) {
                        shoppingListItems.getItems().remove(i);
                    }
                }
            }
            refreshProduct(productPosition, departmentPosition);
            refreshLists(!DataHelper.isNullOrEmpty(listId) ? listId : activeListId());
        }, (ResponseError error) -> {
            refreshProduct(productPosition, departmentPosition);
            AlertDialogs.showToast(mContext.get(), error != null ? error.getErrorMessage() : "Unable to remove the product");
        }));
    }

    /**
     * The quantities a product can have in the list (minimum, then one step at a time, up to its
     * maximum or 100), with "Remove" first when it is in the list.
     */
    private void showQuantityPicker(Product product, int productPosition, int departmentPosition) {
        Context context = mContext.get();
        if (context == null) {
            return;
        }
        double step = DataHelper.productQuantityStep(product.getQuantityStep());
        // Quantities start at the product's minimum, or at one step when no positive minimum is
        // set, and end at its maximum capped at 100, or at 100.
        double first = product.getQuantityMinimum() != null && product.getQuantityMinimum() > 0 ? product.getQuantityMinimum() : step;
        double last = product.getQuantityMaximum() != null && product.getQuantityMaximum() > 0 ? Math.min(product.getQuantityMaximum(), 100) : 100;
        final List<Double> values = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        boolean inList = product.getIsInTheList();
        if (inList) {
            values.add(0D);
            labels.add(getString(R.string.lbl_remove));
        }
        // The 1e-9 slack lets the end be reached despite float drift, and the size cap keeps the
        // dialog at 201 entries, Remove included: steps of 0.5 from 0.5 give 200 quantities up to
        // 100, while steps of 0.25 for a product not in the list stop at 50.25.
        for (double quantity = first; quantity <= last + 1e-9 && values.size() < 201; quantity = quantity + step) {
            // Rounding to three decimals removes accumulated error: adding 0.1 three times gives
            // 0.30000000000000004, stored and shown as 0.3.
            double rounded = Math.round(quantity * 1000) / 1000.0;
            values.add(rounded);
            labels.add(DataHelper.formatDouble(rounded));
        }
        // The tapped index picks from values, which line up with labels, so Remove maps to 0 and
        // setQuantity removes the item.
        new AlertDialog.Builder(context)
                .setTitle(product.getName())
                .setItems(labels.toArray(new String[0]), (dialog, which) -> setQuantity(product, values.get(which), productPosition, departmentPosition))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private static void applyListItem(Product product, ShoppingListItem item) {
        if (item == null) {
            return;
        }
        // A returned quantity of zero or null counts as not in the list.
        product.setIsInTheList(item.getQuantity() != null && item.getQuantity() > 0);
        product.setQuantityInTheList(item.getQuantity() != null ? item.getQuantity() : 0D);
        product.setShoppingListItemId(item.getId());
        product.setShoppingListId(item.getShoppingListId());
    }

    /** Keeps the cached list items in step, so products loaded later show what is in the list. */
    private void rememberListItem(ShoppingListItem item) {
        if (item == null) {
            return;
        }
        if (shoppingListItems == null) {
            shoppingListItems = new ShoppingListItems();
        }
        if (shoppingListItems.getItems() == null) {
            shoppingListItems.setItems(new ArrayList<>());
        }
        // An entry with the same id is replaced; an item with a new id is appended.
        for (int i = 0; i < shoppingListItems.getItems().size(); i++) {
            ShoppingListItem listItem = shoppingListItems.getItems().get(i);
            if (listItem != null && listItem.getId() != null && listItem.getId().equals(item.getId())) {
                shoppingListItems.getItems().set(i, item);
                return;
            }
        }
        shoppingListItems.getItems().add(item);
    }

    // -------------------------------------------------------------------------------------------
    // Shopping lists

    /** The list products go into: the active one, else the signed-in user's last used list. */
    private String activeListId() {
        // Tried in order: the helper's active list from shoppingLists, then the saved active id,
        // then the session's last used list; null when none applies.
        ShoppingList list = DataHelper.getActiveShoppingList(mContext.get(), shoppingLists);
        if (list != null && !DataHelper.isNullOrEmpty(list.getId())) {
            return list.getId();
        }
        String active = Preferences.getActiveListId(mContext.get());
        if (!DataHelper.isNullOrEmpty(active)) {
            return active;
        }
        return Preferences.getUserMeSessions(mContext.get()) != null ? Preferences.getUserMeSessions(mContext.get()).getLastUsedShoppingListId() : null;
    }

    /** Reads the lists again after a change and hands them to the host. */
    private void refreshLists(String listId) {
        // A failed read is ignored; the product and the cached items were already updated.
        subscriptions.add(VelrivelService.service(VelrivelServiceLists.getShoppingLists(mContext.get(), storeId), lists -> {
            shoppingLists = lists;
            // The list that changed becomes the saved active list; without an id, the first list
            // returned takes its place.
            if (!DataHelper.isNullOrEmpty(listId)) {
                Preferences.setActiveListId(mContext.get(), listId);
            } else if (lists != null && lists.getItems() != null && !lists.getItems().isEmpty()) {
                Preferences.setActiveListId(mContext.get(), lists.getItems().get(0).getId());
            }
            publishLists();
        }, (ResponseError error) -> {
        }));
    }

    private void publishLists() {
        Activity activity = getActivity();
        if (activity == null || shoppingLists == null) {
            return;
        }
        // MainActivity takes the lists directly; any other host gets them as its result, set again
        // on each change so the latest lists are returned when it closes.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).updateShoppingLists(shoppingLists);
        } else {
            Intent result = new Intent();
            result.putExtra(AppConstants.LISTS, shoppingLists);
            activity.setResult(Activity.RESULT_OK, result);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILTERS_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The whole result intent becomes the filters, replacing the deep link's shelf tags
            // and any earlier choice.
            filtersIntent = data;
            showLevel();
        } else if (requestCode == LOCATION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A new store reloads everything; the store id from the arguments no longer applies
            // after this.
            store = Preferences.getUserStore(mContext.get()) != null ? Preferences.getUserStore(mContext.get()) : Preferences.getGuestSelectedStore(mContext.get());
            storeId = store != null && store.getId() != null ? store.getId() : "";
            imageConfig = store != null ? store.getImageConfig() : null;
            load();
        } else if (requestCode == PRODUCT_DETAILS_CODE && resultCode == Activity.RESULT_OK && data != null) {
            Product product = data.getParcelableExtra(AppConstants.PRODUCT);
            int productPosition = data.getIntExtra(AppConstants.PRODUCT_POSITION, -1);
            int departmentPosition = data.getIntExtra(AppConstants.PRODUCT_DEPT_POSITION, -1);
            ShoppingList list = data.getParcelableExtra(AppConstants.LIST);
            if (product != null && productPosition >= 0) {
                // A grid product is replaced only while its position is still inside the loaded
                // grid.
                if (departmentPosition < 0 && productPosition < gridProducts.size()) {
                    gridProducts.set(productPosition, product);
                    refreshProduct(productPosition, -1);
                } else if (departmentPosition >= 0 && departmentsAdapter != null) {
                    departmentsAdapter.updateDataSet(departmentPosition, productPosition, product);
                }
            }
            // The list the detail screen returned, else the active one, becomes the saved active
            // list once the lists are read again.
            refreshLists(list != null ? list.getId() : activeListId());
        } else if (requestCode == COUPON_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A coupon clipped on its own screen shows on the products again.
            showLevel();
        }
    }

    @Override
    public void onDestroyView() {
        // clear, unlike unsubscribe, leaves the composite usable, which matters because it is a
        // final field reused when the view is created again.
        subscriptions.clear();
        if (subscriptionSearch != null) {
            // The suggestion request is not in the composite, so it is cancelled on its own.
            subscriptionSearch.unsubscribe();
        }
        departmentsAdapter = null;
        gridAdapter = null;
        // A null binding is what every late callback checks before touching views.
        binding = null;
        super.onDestroyView();
    }
}
