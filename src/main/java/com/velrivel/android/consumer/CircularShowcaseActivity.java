/*
 * Browses one circular's offers in two modes: department rows and a flat grid. load fetches the
 * department list, rebuilds the tabs and sends one row request per department. showGrid fetches
 * the offers for the current department and query into gridOffers. The fields query and department
 * are shared state read by offerParams, so they must be set before either fetch runs. Every
 * request goes into one CompositeSubscription, which load clears and onDestroy unsubscribes.
 */
package com.velrivel.android.consumer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrivel.android.consumer.adapter.CircularShowcaseAdapter;
import com.velrivel.android.consumer.adapter.DepartmentsListAdapter;
import com.velrivel.android.consumer.adapter.OfferDepartmentsAdapter;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceOffers;
import com.velrivel.android.consumer.databinding.ContentCircularShowcaseBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.departments.Department;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.offers.Offer;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * One circular shown as a product showcase, opened from MultipleCircularsFragment with
 * {@code circularId} and {@code title}; the title names the screen.
 * <p>
 * The circular's offers come by department: a row per department with its offers
 * (OfferDepartmentsAdapter), and the departments as tabs ("All" first). A tab or a row's "more"
 * shows that department's offers as a grid (CircularShowcaseAdapter), as does a search. An offer
 * opens its products (SpotProductsActivity); when products were added to the list the result is
 * RESULT_OK with the list's new size as {@code store.list.qty}.
 */
public class CircularShowcaseActivity extends ToolbarHostActivity {

    /**
     * Request code that lets onActivityResult recognise the products screen launched in
     * onOfferClick.
     */
    private static final int SPOT_PRODUCTS_CODE = 1;
    /**
     * How many offers each department row requests.
     */
    private static final int ROW_OFFERS = 10;

    private ContentCircularShowcaseBinding binding;

    private String circularId;
    private String storeId;
    private Store store;
    /**
     * Starts empty, not null, so offerParams sends no q parameter before the first search.
     */
    private String query = "";
    /**
     * Null means no department filter. It is set by a tab or a row's more action, and cleared by a
     * search or the All tab.
     */
    private Department department;
    /**
     * A final list that load refills in place; it is the list handed to rowsAdapter.
     */
    private final List<Department> departments = new ArrayList<>();
    /**
     * A final list that showGrid refills in place before notifyDataSetChanged; it is the list
     * handed to gridAdapter.
     */
    private final List<Offer> gridOffers = new ArrayList<>();
    private OfferDepartmentsAdapter rowsAdapter;
    private CircularShowcaseAdapter gridAdapter;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String title = getIntent().getStringExtra("title");
        setUpHost(title != null ? title : getString(R.string.lbl_weekly_circular));
        // Inflated with container as the parent but not attached; the root is then given to
        // setHostContent.
        binding = ContentCircularShowcaseBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());

        circularId = getIntent().getStringExtra("circularId");
        store = Preferences.getUserStore(this);
        // Falls back to an empty storeId when no store is saved, so requests still send store_id.
        storeId = store != null ? store.getId() : "";

        binding.mainLocation.setText(store != null ? store.getName() : "");
        binding.lLocationMain.setVisibility(store != null ? View.VISIBLE : View.GONE);
        binding.rFilters.setVisibility(View.GONE);
        binding.lGridCustomMessage.setVisibility(View.GONE);
        binding.departments.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.productsCollection.setLayoutManager(new LinearLayoutManager(this));
        binding.productsCollection.setNestedScrollingEnabled(false);
        // Row clicks reach onOfferClick with their department. Grid clicks below pass a null
        // department, so a more action from the grid is ignored.
        rowsAdapter = new OfferDepartmentsAdapter(this, store != null ? store.getImageConfig() : null, null, storeId,
                circularId, departments, query, this::onOfferClick);
        binding.productsCollection.setAdapter(rowsAdapter);
        binding.productsGrid.setNestedScrollingEnabled(false);
        gridAdapter = new CircularShowcaseAdapter(this, store != null ? store.getImageConfig() : null, gridOffers,
                (offer, operation) -> onOfferClick(offer, null, operation));
        binding.productsGrid.setAdapter(gridAdapter);

        // In row mode, pulling down reloads the departments and every row.
        binding.swipeContainer.setOnRefreshListener(() -> {
            // The swipe spinner stops at once; the progress view from showProgress covers the
            // reload instead.
            binding.swipeContainer.setRefreshing(false);
            load();
        });
        // In grid mode, pulling down reruns showGrid with the current department and query.
        binding.gridSwipeContainer.setOnRefreshListener(() -> {
            binding.gridSwipeContainer.setRefreshing(false);
            showGrid();
        });
        setUpSearch();
        load();
    }

    private void setUpSearch() {
        binding.searchField.setHint(String.format("%s %s", getString(R.string.hint_search), getString(R.string.lbl_weekly_circular).toLowerCase()));
        binding.pbLoadingIndicator.setVisibility(View.GONE);
        setUpSearchField(binding.searchField, binding.imgClearText, this::search);
    }

    private void search(String text) {
        // A null or blank entry becomes an empty query, which returns to the rows through load.
        // Any other text searches as a grid.
        query = text != null ? text.trim() : "";
        binding.searchField.setText(query);
        binding.searchField.clearFocus();
        hideSoftKeyboard();
        // A new search always covers every department, whichever tab was chosen before.
        department = null;
        if (query.isEmpty()) {
            load();
        } else {
            showGrid();
        }
    }

    /**
     * Builds the offer request shared by rows and grid: store and circular ids (empty when
     * missing), the given limit and skip 0. It adds department_id only for a department with an
     * id, and q only for a non-empty query. For example, showGrid with no department and query
     * milk sends limit -1 and q=milk but no department_id.
     */
    private HashMap<String, String> offerParams(Department of, int limit) {
        HashMap<String, String> params = new Params<>(this);
        params.put("store_id", storeId != null ? storeId : "");
        params.put("circular_id", circularId != null ? circularId : "");
        params.put("limit", String.valueOf(limit));
        params.put("skip", "0");
        if (of != null && !DataHelper.isNullOrEmpty(of.getId())) {
            params.put("department_id", of.getId());
        }
        if (!DataHelper.isNullOrEmpty(query)) {
            params.put("q", query);
        }
        return params;
    }

    /** The circular's departments (those with offers), then each one's offers in its row. */
    private void load() {
        // Unsubscribes and forgets every pending row and grid request before the department list
        // is rebuilt.
        subscriptions.clear();
        showProgress(true);
        // Limit 1 keeps the offer page small; only the department list from the reply is used.
        HashMap<String, String> params = offerParams(null, 1);
        params.put("include_departments", String.valueOf(true));
        subscriptions.add(VelrivelService.service(VelrivelServiceOffers.getPageOffers(this, params), result -> {
            showProgress(false);
            departments.clear();
            if (result != null && result.getDepartments() != null) {
                departments.addAll(result.getDepartments());
            }
            showTabs();
            // showRows hides lNotFound, so the not-found visibility must be set after this call.
            showRows(!departments.isEmpty());
            binding.lNotFound.setVisibility(departments.isEmpty() ? View.VISIBLE : View.GONE);
            binding.lNotFound.setText(R.string.lbl_no_circular_offers);
            rowsAdapter.notifyDataSetChanged();
            // Each row loads on its own and notifies only its own position, so rows fill in as
            // replies arrive. With three departments this sends three requests with limit 10.
            for (int i = 0; i < departments.size(); i++) {
                loadRow(departments.get(i), i);
            }
        }, (ResponseError error) -> {
            showProgress(false);
            handleAlertDialog(error);
        }));
    }

    private void loadRow(Department row, int position) {
        // A failed row request is ignored and leaves that row's offers unchanged.
        subscriptions.add(VelrivelService.service(VelrivelServiceOffers.getPageOffers(this, offerParams(row, ROW_OFFERS)), offers -> {
            row.setDepartmentOffers(offers != null && offers.getItems() != null ? offers.getItems() : new ArrayList<>());
            rowsAdapter.notifyItemChanged(position);
        }, (ResponseError error) -> {
        }));
    }

    /**
     * The tabs are a made-up All department with an empty id, followed by the loaded departments.
     * The tab bar is hidden when no departments came back, even though All exists.
     */
    private void showTabs() {
        List<Department> tabs = new ArrayList<>();
        Department all = new Department();
        all.setId("");
        all.setName(getString(R.string.lbl_all));
        tabs.add(all);
        tabs.addAll(departments);
        binding.departments.setVisibility(departments.isEmpty() ? View.GONE : View.VISIBLE);
        binding.departments.setAdapter(new DepartmentsListAdapter(tabs, (tab, position) -> {
            // An empty id marks All. It returns to the rows when there is no query, or reruns the
            // grid without a department filter when there is one.
            if (tab == null || DataHelper.isNullOrEmpty(tab.getId())) {
                department = null;
                if (DataHelper.isNullOrEmpty(query)) {
                    showRows(true);
                } else {
                    showGrid();
                }
            } else {
                department = tab;
                showGrid();
            }
        }));
    }

    /** The offers of the chosen department and search, as a grid. */
    private void showGrid() {
        // Records which department this request is for. A reply is dropped if another department
        // was chosen meanwhile, so an older reply cannot overwrite a newer choice.
        Department shown = department;
        showRows(false);
        showProgress(true);
        subscriptions.add(VelrivelService.service(VelrivelServiceOffers.getPageOffers(this, offerParams(department, -1)), offers -> {
            // Progress is hidden before the check, so a dropped reply still stops the spinner.
            showProgress(false);
            if (department != shown) {
                return;
            }
            gridOffers.clear();
            if (offers != null && offers.getItems() != null) {
                gridOffers.addAll(offers.getItems());
            }
            gridAdapter.notifyDataSetChanged();
            boolean empty = gridOffers.isEmpty();
            binding.lNotFound.setVisibility(empty ? View.VISIBLE : View.GONE);
            binding.lNotFound.setText(DataHelper.isNullOrEmpty(query) ? getString(R.string.lbl_no_circular_offers)
                    : String.format(getString(R.string.lbl_no_circular_offers_for), query));
            // An empty result hides the grid and leaves only the not-found text, which names the
            // query when there is one.
            binding.gridSwipeContainer.setVisibility(empty ? View.GONE : View.VISIBLE);
        }, (ResponseError error) -> {
            showProgress(false);
            if (department != shown) {
                return;
            }
            handleAlertDialog(error);
        }));
    }

    /**
     * Switches between the row and grid containers and always hides the not-found label; callers
     * set that label afterwards when needed.
     */
    private void showRows(boolean rows) {
        binding.swipeContainer.setVisibility(rows ? View.VISIBLE : View.GONE);
        binding.gridSwipeContainer.setVisibility(rows ? View.GONE : View.VISIBLE);
        binding.lNotFound.setVisibility(View.GONE);
    }

    private void showProgress(boolean show) {
        binding.progress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Shared by both adapters. A more action with a row opens that department's grid, description
     * opens the offer's products, and every other type is ignored.
     */
    private void onOfferClick(Offer offer, Department row, String type) {
        if ("moreproducts".equals(type) && row != null) {
            department = row;
            showGrid();
            return;
        }
        if (offer == null || !"description".equals(type)) {
            return;
        }
        // The active list id may be null; it is sent as an empty string so the extra is always
        // present.
        String listId = Preferences.getActiveListId(this);
        Intent intent = new Intent(this, SpotProductsActivity.class);
        intent.putExtra("offer", offer);
        if (offer.getClippableOffer() != null) {
            intent.putExtra("clippableOffer", offer.getClippableOffer());
        }
        // The product ids are copied into an ArrayList because putStringArrayListExtra takes one;
        // a missing list becomes empty.
        intent.putStringArrayListExtra("productIds", offer.getProductIds() != null ? new ArrayList<>(offer.getProductIds()) : new ArrayList<>());
        intent.putExtra("list_id", listId != null ? listId : "");
        startActivityForResult(intent, SPOT_PRODUCTS_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK reply with data is passed on. Its cart.quantity becomes store.list.qty, or -1
        // when it was absent.
        if (requestCode == SPOT_PRODUCTS_CODE && resultCode == Activity.RESULT_OK && data != null) {
            Intent result = new Intent();
            result.putExtra("store.list.qty", data.getIntExtra("cart.quantity", -1));
            setResult(Activity.RESULT_OK, result);
        }
    }

    @Override
    protected void onDestroy() {
        // Ends every pending request before the views go away.
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
