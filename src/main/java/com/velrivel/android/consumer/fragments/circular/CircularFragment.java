/*
 * Runs a paged offer search over one circular and keeps the grid, department tabs, sort row and
 * filter summary in step with the query, department and filters held in fields. On creation the
 * active list's items load first, so each page of offers can be marked with list quantities. After
 * that, loadOffers fetches page one and loadMoreOffers appends later pages by skip. search, a
 * department tab, the filters result and clear all each start again from page one through
 * loadOffers. Four subscriptions, one per kind of call, are replaced when a new call of that kind
 * starts and are cancelled when the view is destroyed.
 */
package com.velrivel.android.consumer.fragments.circular;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrivel.android.consumer.BaseActivity;
import com.velrivel.android.consumer.FiltersActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.SpotProductsActivity;
import com.velrivel.android.consumer.adapter.CircularShowcaseAdapter;
import com.velrivel.android.consumer.adapter.DepartmentsListAdapter;
import com.velrivel.android.consumer.adapter.ProductSearchSuggestionsAdapter;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.api.services.VelrivelServiceOffers;
import com.velrivel.android.consumer.api.services.VelrivelServiceProducts;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.EndlessScrollView;
import com.velrivel.android.consumer.helper.ForterEventManager;
import com.velrivel.android.consumer.model.departments.Department;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.offers.Offer;
import com.velrivel.android.consumer.model.offers.Offers;
import com.velrivel.android.consumer.model.products.searchsuggestions.SearchSuggestion;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.shopping.ShoppingLists;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItem;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItems;
import com.velrivel.android.consumer.model.store.ImageConfig;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * Search inside one circular: the circular's offers that match the query, as a grid, with the
 * departments of the result as tabs ("All" first), filters and sort, and the next page loaded when
 * the grid is scrolled to its end. Typing shows product search suggestions; a department
 * suggestion selects that department. Tapping an offer opens its products (SpotProductsActivity);
 * offers whose products are in the shopping list show the quantity in the list.
 */
public class CircularFragment extends Fragment {

    /** The filters screen's source for circular offers (recipes are 4, products 1). */
    static final int FILTER_SOURCE_CIRCULAR = 2;
    /**
     * Sent as limit; the next page's skip is the number of offers already held, so after one full
     * page the second request asks for skip 30.
     */
    static final int PAGE_SIZE = 30;
    /**
     * The two request codes are told apart in onActivityResult: one reloads the list items, the
     * other applies filters.
     */
    private static final int SPOT_PRODUCTS_CODE = 1;
    private static final int FILTERS_REQUEST_CODE = 8;

    /**
     * ButterKnife views become null after unbind in onDestroyView, which is why late callbacks
     * check progressBar, pb_loading_indicator, unableToLoad or departmentsHorizontalList before
     * using them.
     */
    @BindView(R.id.progress)
    LinearLayout progressBar;
    @BindView(R.id.unable_to_load)
    LinearLayout unableToLoad;
    @BindView(R.id.retry)
    Button retry;
    @BindView(R.id.btn_try_again)
    Button btn_try_again;
    @BindView(R.id.searchField)
    AutoCompleteTextView searchField;
    @BindView(R.id.img_clear_text)
    ImageView imgClearText;
    @BindView(R.id.departments)
    RecyclerView departmentsHorizontalList;
    @BindView(R.id.pb_loading_indicator)
    ProgressBar pb_loading_indicator;
    @BindView(R.id.l_not_found)
    LinearLayout l_not_found;
    @BindView(R.id.no_results_txt)
    TextView noproductresult;
    @BindView(R.id.r_filters)
    LinearLayout r_filters;
    @BindView(R.id.l_sort)
    LinearLayout l_sort;
    @BindView(R.id.l_filters)
    LinearLayout l_filters;
    @BindView(R.id.sort)
    TextView sort;
    @BindView(R.id.filters)
    TextView filters;
    @BindView(R.id.add_filter)
    TextView add_filter;
    @BindView(R.id.clear_all)
    TextView clearAll;

    /**
     * Found by hand rather than bound, and nulled explicitly in onDestroyView.
     */
    private RecyclerView offersGrid;
    private EndlessScrollView gridScrollView;
    private SwipeRefreshLayout gridSwipeContainer;

    private WeakReference<Context> mContext;
    private Unbinder unbinder;
    /**
     * Shared by first-page and next-page calls, so starting a new first page cancels a pending
     * next page.
     */
    private Subscription subscriptionCall;
    /**
     * Suggestion calls; search cancels it too, so a late suggestion result cannot reopen the
     * dropdown.
     */
    private Subscription subscriptionSearch;
    private Subscription subscriptionList;
    /**
     * The "All" lookup that fills the tabs when a search starts inside a department.
     */
    private Subscription subscriptionDepartments;

    private String circularId;
    /**
     * Null or empty means all departments; only a non-empty value is sent as department_id.
     */
    private String departmentId;
    private String query;
    private ShoppingLists shoppingLists;
    /**
     * Null until loaded, and it stays null when the load fails; markOffersInList then marks every
     * offer as not in the list.
     */
    private ShoppingListItems shoppingListItems;
    private String storeId;
    private ImageConfig imageConfig;
    /**
     * The last OK result from the filters screen; null means no filters and the default sort. Its
     * extras go back into FiltersActivity and into the offer params.
     */
    private Intent filtersIntent;
    /**
     * Only the value "forter" makes a search action send the search event.
     */
    private String identifierForter = "";

    /** The offers shown, all pages so far; the grid's adapter reads this list. */
    private final List<Offer> offers = new ArrayList<>();
    private CircularShowcaseAdapter offersAdapter;
    /** The result's departments, kept from the first page of an "All" search so tabs stay put. */
    private final List<Department> departments = new ArrayList<>();
    /**
     * The server's total, or the first page's size when none is given; loadMoreOffers stops once
     * offers.size() reaches it.
     */
    private int total = 0;
    /**
     * True while any offer page is loading, so a scroll end during a load does not start an
     * overlapping page.
     */
    private boolean loading = false;

    /**
     * The search to show: the circular, an optional department to start in, the query and the
     * shopping lists (the first one is the list offers are matched against).
     */
    public static CircularFragment newInstance(String circularId, String departmentId, String query, ShoppingLists shoppingLists) {
        CircularFragment fragment = new CircularFragment();
        Bundle args = new Bundle();
        args.putString("circularId", circularId);
        args.putString("departmentId", departmentId);
        args.putString("query", query);
        args.putParcelable("fragment.shopping.lists", shoppingLists);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            circularId = getArguments().getString("circularId");
            departmentId = getArguments().getString("departmentId");
            query = getArguments().getString("query");
            shoppingLists = getArguments().getParcelable("fragment.shopping.lists");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = new WeakReference<>(getActivity());
        View rootView = inflater.inflate(R.layout.fragment_circular, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // The signed-in user's store comes first, then the guest's chosen store; with neither,
        // storeId is empty and imageConfig null.
        Store store = Preferences.getUserStore(mContext.get()) != null ? Preferences.getUserStore(mContext.get()) : Preferences.getGuestSelectedStore(mContext.get());
        storeId = store != null && store.getId() != null ? store.getId() : "";
        imageConfig = store != null ? store.getImageConfig() : null;
        if (Preferences.getFraudPreventionIdentifier(mContext.get()) != null) {
            identifierForter = Preferences.getFraudPreventionIdentifier(mContext.get());
        }

        offersGrid = rootView.findViewById(R.id.products_grid);
        // Nested scrolling is off; paging is driven by gridScrollView's end listener, not by the
        // grid's own scrolling.
        offersGrid.setNestedScrollingEnabled(false);
        // The adapter reads the offers list in place, so every change to offers is followed by a
        // notify call.
        offersAdapter = new CircularShowcaseAdapter(mContext.get(), imageConfig, offers, this::onOfferClick);
        offersGrid.setAdapter(offersAdapter);

        departmentsHorizontalList.setLayoutManager(new LinearLayoutManager(mContext.get(), LinearLayoutManager.HORIZONTAL, false));

        gridScrollView = rootView.findViewById(R.id.grid_scrollview);
        gridScrollView.setOnScrollEndListener(scrollView -> loadMoreOffers());

        gridSwipeContainer = rootView.findViewById(R.id.grid_swipe_container);
        gridSwipeContainer.setOnRefreshListener(() -> {
            // The pull spinner stops at once; loadOffers shows its own progress panel instead.
            gridSwipeContainer.setRefreshing(false);
            loadOffers();
        });

        retry.setOnClickListener(v -> loadOffers());
        btn_try_again.setOnClickListener(v -> loadOffers());

        setUpSearch();
        setUpSort();
        // Starts with "add filter" shown and no filter names.
        showFilterNames(null);

        // The first load: list items, then page one of offers.
        loadListItemsThenOffers();
        return rootView;
    }

    // -------------------------------------------------------------------------------------------
    // Search

    private void setUpSearch() {
        // The text is set before the watcher is attached, so the starting query does not ask for
        // suggestions.
        searchField.setText(query != null ? query : "");
        searchField.dismissDropDown();
        searchField.clearFocus();
        imgClearText.setVisibility(DataHelper.isNullOrEmpty(query) ? View.GONE : View.VISIBLE);
        searchField.setHint(String.format("%s %s", getResources().getString(R.string.hint_search), DataHelper.getMenuLabel(getActivity(), "circular")));

        searchField.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions are passed on unhandled.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            if (identifierForter.equals("forter")) {
                ForterEventManager.shared.ftrSDKActionTypeSearchQuery(mContext.get());
            }
            // A typed search stays in the current department.
            search(v.getText().toString(), departmentId);
            return true;
        });

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                imgClearText.setVisibility(s.toString().isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only typing asks for suggestions; text set by a search does not.
                if (searchField.hasFocus() && s != null && !s.toString().trim().isEmpty()) {
                    loadSuggestions(s.toString());
                } else {
                    searchField.dismissDropDown();
                }
            }
        });

        // Clearing text that was typed but never searched only empties the field; a search with an
        // empty query runs only when a query was applied.
        imgClearText.setOnClickListener(v -> {
            searchField.getText().clear();
            if (!DataHelper.isNullOrEmpty(query)) {
                search("", departmentId);
            }
        });
    }

    private void loadSuggestions(String text) {
        // Only the latest text's suggestions can arrive; an earlier pending call is cancelled.
        if (subscriptionSearch != null) {
            subscriptionSearch.unsubscribe();
        }
        pb_loading_indicator.setVisibility(View.VISIBLE);
        subscriptionSearch = VelrivelService.service(VelrivelServiceProducts.getProductSearchSuggestions(mContext.get(), storeId, text), result -> {
            // The view may be gone when the answer arrives.
            if (pb_loading_indicator == null) {
                return;
            }
            pb_loading_indicator.setVisibility(View.GONE);
            // Query suggestions first (no id), then department suggestions (their id, named by
            // their path).
            List<SearchSuggestion> suggestions = new ArrayList<>();
            if (result != null && result.getQ() != null) {
                for (String q : result.getQ()) {
                    SearchSuggestion suggestion = new SearchSuggestion();
                    // An empty id marks a plain query suggestion; the click handler below relies
                    // on it.
                    suggestion.setId("");
                    suggestion.setName(q);
                    suggestions.add(suggestion);
                }
            }
            if (result != null && result.getDepartments() != null) {
                for (SearchSuggestion department : result.getDepartments()) {
                    SearchSuggestion suggestion = new SearchSuggestion();
                    suggestion.setId(department.getId());
                    suggestion.setName(department.getName());
                    suggestion.setPath(department.getPath());
                    suggestions.add(suggestion);
                }
            }
            // A new adapter on each answer; the dropdown opens only while the field still has
            // focus.
            searchField.setAdapter(new ProductSearchSuggestionsAdapter(mContext.get(), R.layout.simple_dropdown_item_1line, suggestions));
            if (!suggestions.isEmpty() && searchField.hasFocus()) {
                searchField.showDropDown();
            }
            // The listener is replaced on each answer so that it captures the text these
            // suggestions were made for.
            searchField.setOnItemClickListener((parent, view, position, id) -> {
                SearchSuggestion picked = (SearchSuggestion) parent.getItemAtPosition(position);
                if (!DataHelper.isNullOrEmpty(picked.getId())) {
                    // A department suggestion searches the typed text in that department.
                    search(text, picked.getId());
                } else {
                    // A query suggestion searches its own name in the current department.
                    search(picked.getName(), departmentId);
                }
            });
        }, (ResponseError error) -> {
            if (pb_loading_indicator != null) {
                pb_loading_indicator.setVisibility(View.GONE);
                searchField.dismissDropDown();
            }
        });
    }

    /** Shows the offers for this query and department, from the first page. */
    private void search(String newQuery, String newDepartmentId) {
        if (subscriptionSearch != null) {
            subscriptionSearch.unsubscribe();
        }
        pb_loading_indicator.setVisibility(View.GONE);
        // A null query becomes empty; otherwise it is trimmed, so "  milk " is searched and shown
        // as "milk".
        query = newQuery != null ? newQuery.trim() : "";
        departmentId = newDepartmentId;
        // The department tabs belong to the query, so a new query builds them again.
        if (subscriptionDepartments != null) {
            subscriptionDepartments.unsubscribe();
        }
        // Emptied so that the next first page, or loadDepartments, fills the tabs for the new
        // query.
        departments.clear();
        searchField.setText(query);
        searchField.dismissDropDown();
        searchField.clearFocus();
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideSoftKeyboard();
        }
        // The default sort depends on whether a query is set, so the sort row is worked out again.
        setUpSort();
        loadOffers();
    }

    // -------------------------------------------------------------------------------------------
    // Sort and filters

    /** The sort row: the chosen sort's label, or the default (best match while searching). */
    private void setUpSort() {
        // The last argument says whether a search is active, which chooses the sort options
        // offered.
        Map<String, String> sortList = DataHelper.sortFilters(mContext.get(), FILTER_SOURCE_CIRCULAR, !DataHelper.isNullOrEmpty(query));
        if (sortList == null || sortList.isEmpty()) {
            l_sort.setVisibility(View.GONE);
            sort.setText("");
            return;
        }
        l_sort.setVisibility(View.VISIBLE);
        String chosen = filtersIntent != null ? filtersIntent.getStringExtra("filter.sort") : null;
        // The default label is the first value in the map's iteration order.
        String label = sortList.values().iterator().next();
        // A chosen sort applies only if this list still has it, so a sort offered only while
        // searching falls back to the default once the query is cleared.
        if (!DataHelper.isNullOrEmpty(chosen) && sortList.containsKey(chosen)) {
            label = sortList.get(chosen);
        }
        sort.setText(label);
    }

    /** Opens the filters screen with the filters and sort chosen so far. */
    public void filters() {
        Intent intent = new Intent(mContext.get(), FiltersActivity.class);
        intent.putExtra("filter.source", FILTER_SOURCE_CIRCULAR);
        intent.putExtra("store.id", storeId);
        intent.putExtra("velrivel.search.query", query);
        if (!DataHelper.isNullOrEmpty(departmentId)) {
            intent.putExtra("department", departmentId);
        }
        if (filtersIntent != null && filtersIntent.getExtras() != null) {
            // The last result's extras are copied over the ones set above, so any key they share
            // takes the earlier result's value.
            intent.putExtras(filtersIntent.getExtras());
        }
        startActivityForResult(intent, FILTERS_REQUEST_CODE);
    }

    /** Drops every filter and the chosen sort and shows the offers again. */
    public void clearAll() {
        // Dropping filtersIntent removes both the filter params and the chosen sort on the next
        // load.
        filtersIntent = null;
        showFilterNames(null);
        setUpSort();
        loadOffers();
    }

    /** "Add filter" with no filters chosen; otherwise their names and "clear all". */
    private void showFilterNames(List<String> names) {
        // Null and an empty list both count as no filters.
        boolean any = names != null && !names.isEmpty();
        add_filter.setVisibility(any ? View.GONE : View.VISIBLE);
        filters.setVisibility(any ? View.VISIBLE : View.GONE);
        filters.setText(any ? android.text.TextUtils.join(", ", names) : "");
        clearAll.setVisibility(any ? View.VISIBLE : View.GONE);
    }

    // -------------------------------------------------------------------------------------------
    // Loading

    private ShoppingList activeList() {
        return DataHelper.getActiveShoppingList(mContext.get(), shoppingLists);
    }

    /**
     * The list's items first (so offers can show what is already in the list), then the offers.
     * Without a list, or when the items cannot be had, the offers load anyway.
     */
    private void loadListItemsThenOffers() {
        ShoppingList list = activeList();
        // With no active list, or a list without an id, the offers load without list marks.
        if (list == null || DataHelper.isNullOrEmpty(list.getId())) {
            loadOffers();
            return;
        }
        showProgress(true);
        subscriptionList = VelrivelService.service(VelrivelServiceLists.getShoppingListItems(mContext.get(), storeId, list.getId()), items -> {
            shoppingListItems = items;
            loadOffers();
        }, (ResponseError error) -> loadOffers());
    }

    private HashMap<String, String> offerParams(int skip) {
        HashMap<String, String> params = new Params<>(mContext.get());
        params.put("store_id", storeId);
        params.put("circular_id", circularId != null ? circularId : "");
        // Every page asks for the result's departments, though only page one's are ever used.
        params.put("include_departments", String.valueOf(true));
        params.put("limit", String.valueOf(PAGE_SIZE));
        params.put("skip", String.valueOf(skip));
        if (!DataHelper.isNullOrEmpty(query)) {
            params.put("q", query);
        }
        if (!DataHelper.isNullOrEmpty(departmentId)) {
            params.put("department_id", departmentId);
        }
        // The filter params go in last, after query and department.
        DataHelper.addFilterParams(mContext.get(), params, filtersIntent);
        return params;
    }

    /** The first page of offers for the current query, department and filters. */
    private void loadOffers() {
        // A pending first page or next page is dropped, so only this result lands in the grid.
        if (subscriptionCall != null) {
            subscriptionCall.unsubscribe();
        }
        // Set before the call, so a scroll end while page one loads cannot request page two.
        loading = true;
        showProgress(true);
        unableToLoad.setVisibility(View.GONE);
        l_not_found.setVisibility(View.GONE);
        subscriptionCall = VelrivelService.service(VelrivelServiceOffers.getPageOffers(mContext.get(), offerParams(0)), result -> {
            loading = false;
            showProgress(false);
            // Page one replaces everything held; total starts at 0, so a null result leaves no
            // paging.
            offers.clear();
            total = 0;
            if (result != null && result.getItems() != null) {
                offers.addAll(result.getItems());
                // Without a server total, a page of 30 items sets total to 30, so no further page
                // is asked for.
                total = result.getTotal() != null ? result.getTotal() : result.getItems().size();
            }
            // Items are marked before the adapter is notified, so the first draw already shows
            // quantities.
            markOffersInList(offers);
            offersAdapter.notifyDataSetChanged();
            // Tabs are filled once per query: with no department they come from this page,
            // otherwise loadDepartments asks for the whole search's departments.
            if (departments.isEmpty() && result != null && result.getDepartments() != null) {
                if (DataHelper.isNullOrEmpty(departmentId)) {
                    departments.addAll(result.getDepartments());
                } else {
                    loadDepartments();
                }
            }
            showDepartments();
            showEmptyState();
            // A new first page starts at the top of the grid.
            gridScrollView.scrollTo(0, 0);
        }, (ResponseError error) -> {
            loading = false;
            showProgress(false);
            showError(error);
        });
    }

    /** The tabs' departments from an "All" search, when a department is selected. */
    private void loadDepartments() {
        if (subscriptionDepartments != null) {
            subscriptionDepartments.unsubscribe();
        }
        // Same query and filters without the department, so the result's departments cover the
        // whole search.
        HashMap<String, String> params = offerParams(0);
        params.remove("department_id");
        subscriptionDepartments = VelrivelService.service(VelrivelServiceOffers.getPageOffers(mContext.get(), params), result -> {
            if (departmentsHorizontalList == null) {
                return;
            }
            // Checked again because the departments may have been filled in the meantime.
            if (departments.isEmpty() && result != null && result.getDepartments() != null) {
                departments.addAll(result.getDepartments());
                showDepartments();
            }
        }, (ResponseError error) -> {
        });
    }

    /** The next page, when the grid is scrolled to its end and not every offer is shown yet. */
    private void loadMoreOffers() {
        // With total 60 and 30 offers held, this asks for skip 30; with 60 held it stops.
        if (loading || offers.size() >= total) {
            return;
        }
        loading = true;
        pb_loading_indicator.setVisibility(View.VISIBLE);
        // Uses subscriptionCall, so a new first page cancels this page.
        subscriptionCall = VelrivelService.service(VelrivelServiceOffers.getPageOffers(mContext.get(), offerParams(offers.size())), result -> {
            loading = false;
            // loading is cleared first, so a destroyed view still ends the load.
            if (pb_loading_indicator == null) {
                return;
            }
            pb_loading_indicator.setVisibility(View.GONE);
            if (result != null && result.getItems() != null && !result.getItems().isEmpty()) {
                // The old size is the first new position for the range notification.
                int start = offers.size();
                markOffersInList(result.getItems());
                offers.addAll(result.getItems());
                offersAdapter.notifyItemRangeInserted(start, result.getItems().size());
            } else {
                // No more pages, whatever the total said.
                total = offers.size();
            }
        }, (ResponseError error) -> {
            // A failure keeps total, so the next scroll end tries the same page again.
            loading = false;
            if (pb_loading_indicator != null) {
                pb_loading_indicator.setVisibility(View.GONE);
            }
        });
    }

    /** An offer is in the list when one of its products is; its quantity is that item's. */
    private void markOffersInList(List<Offer> page) {
        for (Offer offer : page) {
            if (offer == null) {
                continue;
            }
            // Quantities of every matching item are summed; two items for the offer's products
            // with quantities 2 and 1 give 3.
            double quantity = 0;
            boolean inList = false;
            if (shoppingListItems != null && shoppingListItems.getItems() != null && offer.getProductIds() != null) {
                for (ShoppingListItem item : shoppingListItems.getItems()) {
                    if (item != null && item.getProductId() != null && offer.getProductIds().contains(item.getProductId())) {
                        inList = true;
                        quantity += item.getQuantity() != null ? item.getQuantity() : 0;
                    }
                }
            }
            // Both values are set on every pass, so an offer whose products left the list is
            // unmarked again.
            offer.setIsInTheList(inList);
            offer.setQuantityInTheList(quantity);
        }
    }

    /** The department tabs: "All" first, then the departments of the result. */
    private void showDepartments() {
        if (departments.isEmpty()) {
            departmentsHorizontalList.setVisibility(View.GONE);
            return;
        }
        List<Department> tabs = new ArrayList<>();
        Department all = new Department();
        // The "All" tab has an empty id, which the listener turns into a null departmentId.
        all.setId("");
        all.setName(getString(R.string.lbl_all));
        tabs.add(all);
        tabs.addAll(departments);
        departmentsHorizontalList.setVisibility(View.VISIBLE);
        departmentsHorizontalList.setAdapter(new DepartmentsListAdapter(tabs, (department, position) -> {
            String id = department != null && !DataHelper.isNullOrEmpty(department.getId()) ? department.getId() : null;
            // Tapping the tab that is already applied does nothing.
            if (id == null ? departmentId == null : id.equals(departmentId)) {
                return;
            }
            // The tabs are kept as they are; only the offers reload for the new department.
            departmentId = id;
            loadOffers();
        }));
    }

    private void showEmptyState() {
        boolean empty = offers.isEmpty();
        l_not_found.setVisibility(empty ? View.VISIBLE : View.GONE);
        offersGrid.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            // The message names the query when there is one.
            noproductresult.setText(DataHelper.isNullOrEmpty(query)
                    ? getString(R.string.lbl_no_circular_offers)
                    : String.format(getString(R.string.lbl_no_circular_offers_for), query));
        }
    }

    /** No connection shows the retry panel; any other failure a dialog. */
    private void showError(ResponseError error) {
        if (unableToLoad == null) {
            return;
        }
        // Only this error code shows the retry panel; every other error, including null, goes to a
        // dialog.
        if (error != null && "app_no_internet_connection".equals(error.getErrorCode())) {
            unableToLoad.setVisibility(View.VISIBLE);
        } else if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).handleAlertDialog(error);
        } else if (mContext.get() != null) {
            // Used only when the activity is not a BaseActivity; a null error gets the fixed text.
            AlertDialogs.simpleErrorDialog(mContext.get(), error != null ? error.getErrorMessage() : "Unable to load the circular").show();
        }
    }

    private void showProgress(boolean show) {
        if (progressBar != null) {
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    // -------------------------------------------------------------------------------------------
    // Offers

    private void onOfferClick(Offer offer, String operation) {
        // Only the "description" operation opens the offer; others are ignored here.
        if (offer == null || !"description".equals(operation)) {
            return;
        }
        ShoppingList list = activeList();
        Intent intent = new Intent(mContext.get(), SpotProductsActivity.class);
        intent.putExtra("offer", offer);
        if (offer.getClippableOffer() != null) {
            intent.putExtra("clippableOffer", offer.getClippableOffer());
        }
        // Copied into a new ArrayList for the extra; a null list is sent as empty.
        intent.putStringArrayListExtra("productIds", offer.getProductIds() != null ? new ArrayList<>(offer.getProductIds()) : new ArrayList<>());
        intent.putExtra("list_id", list != null ? list.getId() : "");
        // The list id and count are sent as "" and 0 when there is no active list.
        intent.putExtra("listCount", list != null && list.getItemQuantityTotal() != null ? list.getItemQuantityTotal() : 0);
        startActivityForResult(intent, SPOT_PRODUCTS_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SPOT_PRODUCTS_CODE && resultCode == Activity.RESULT_OK) {
            // Products were added or changed: the list's items are read again so the offers show
            // the new quantities, and the caller learns the list's new size.
            if (data != null && data.hasExtra("cart.quantity") && getActivity() != null) {
                Intent result = new Intent();
                result.putExtra("cart.quantity", data.getIntExtra("cart.quantity", 0));
                getActivity().setResult(Activity.RESULT_OK, result);
            }
            refreshListItems();
        } else if (requestCode == FILTERS_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A null data clears the filters, the same as clear all.
            filtersIntent = data;
            showFilterNames(data != null ? data.getStringArrayListExtra("filters.names.list") : null);
            setUpSort();
            loadOffers();
        }
    }

    private void refreshListItems() {
        ShoppingList list = activeList();
        // No active list means there is nothing to re-mark.
        if (list == null || DataHelper.isNullOrEmpty(list.getId())) {
            return;
        }
        subscriptionList = VelrivelService.service(VelrivelServiceLists.getShoppingListItems(mContext.get(), storeId, list.getId()), items -> {
            shoppingListItems = items;
            // All held offers are re-marked, not just the last page, then redrawn.
            markOffersInList(offers);
            if (offersAdapter != null) {
                offersAdapter.notifyDataSetChanged();
            }
        }, (ResponseError error) -> {
        });
    }

    @Override
    public void onDestroyView() {
        // All calls are cancelled before unbinding, so their callbacks do not run against released
        // views.
        if (subscriptionCall != null) {
            subscriptionCall.unsubscribe();
        }
        if (subscriptionSearch != null) {
            subscriptionSearch.unsubscribe();
        }
        if (subscriptionList != null) {
            subscriptionList.unsubscribe();
        }
        if (subscriptionDepartments != null) {
            subscriptionDepartments.unsubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // These were found by hand, so they are released here rather than by the unbinder.
        offersGrid = null;
        gridScrollView = null;
        gridSwipeContainer = null;
        super.onDestroyView();
    }
}
