/*
 * Shows a store's recipes either as department rows, each row with its own recipe request, or as a
 * flat grid that pages 30 recipes at a time as the user scrolls. setUpView is the single entry
 * point: each reload, refresh, retry, screen result and navigation step ends there. It reads sort
 * options and the store configuration, then loads the grid, the root department tree, or one
 * department's children. The navigation state lives in previousDepartmentId,
 * rootParentDepartmentId and currentDepartment. The back key, the home menu item, the toolbar back
 * icon and BrowseTapEvent all use this state to return to the root or close the screen. Every
 * request subscription is gathered in one CompositeSubscription, which onDestroyView clears.
 */
package com.velrivel.android.consumer.fragments.recipes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velrivel.android.consumer.BaseActivity;
import com.velrivel.android.consumer.FiltersActivity;
import com.velrivel.android.consumer.LocationsActivity;
import com.velrivel.android.consumer.MainActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.RecipeDetailActivity;
import com.velrivel.android.consumer.RecipesActivity;
import com.velrivel.android.consumer.SharedHelper;
import com.velrivel.android.consumer.adapter.DepartmentsListAdapter;
import com.velrivel.android.consumer.adapter.RecipesDepartmentsAdapter;
import com.velrivel.android.consumer.adapter.RecipesGridAdapter;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceRecipes;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.ForterEventManager;
import com.velrivel.android.consumer.helper.events.BrowseTapEvent;
import com.velrivel.android.consumer.helper.interfaces.FragmentCommunication;
import com.velrivel.android.consumer.model.departments.Department;
import com.velrivel.android.consumer.model.departments.Departments;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.recipes.Recipe;
import com.velrivel.android.consumer.model.recipes.Recipes;
import com.velrivel.android.consumer.model.store.ImageConfig;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.utils.AppConstants;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RecipesShowcaseFragment extends Fragment implements FragmentCommunication {


    /**
     * Holds every request subscription started here. onDestroyView clears it, so pending callbacks
     * stop once the views are unbound.
     */
    private final CompositeSubscription disposable = new CompositeSubscription();
    /**
     * Held weakly, but the adapter is also set on departmentsHorizontalList, so get() returns it
     * while the list keeps it. setUpDepartmentsList replaces it with a populated adapter.
     */
    private WeakReference<DepartmentsListAdapter> departmentsListAdapter;
    /**
     * Passed to the RecipesDepartmentsAdapter constructor as it is. The department rows themselves
     * reach the adapter through updateDataSet.
     */
    private final List<Department> departmentsList = new ArrayList<>();
    /**
     * onActivityResult uses these codes to tell which screen returned. The recipe detail code
     * comes from AppConstants instead.
     */
    private static final int REQUEST_CODE = 1, LOC_REQUEST_CODE = 3, REQUEST_SEARCH_CODE = 6, FILTERS_REQUEST_CODE = 8;
    private WeakReference<RecipesDepartmentsAdapter> adapter;
    /**
     * Collects the departments that returned at least one recipe during the per-department
     * requests in setUpRecyclerView. Each new batch resets it, and it is sorted by sequence once
     * the batch completes.
     */
    private ArrayList<Department> updatedDepartments = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private RecyclerView mRecyclerViewGrid;
    private RecyclerView departmentsHorizontalList;
    /**
     * The search text, sent as the q parameter and restored into the search field by setUpView.
     * newInstance overwrites the default.
     */
    private String queryvalue = " ";
    /**
     * Parent id of the department on screen; empty means the root view. isRoot and every back
     * handler compare it with rootParentDepartmentId.
     */
    private String previousDepartmentId;
    /**
     * Department the user drilled into. It is reset to null together with previousDepartmentId
     * whenever the view returns to the root.
     */
    private Department currentDepartment;
    @BindView(R.id.grid_scrollview)
    NestedScrollView gridScrollView;
    private SwipeRefreshLayout gridRefreshLayout;
    private boolean fromActivity = false;
    /**
     * True when no page request is in flight; the scroll listener and loadMoreGridProducts toggle
     * it.
     */
    private boolean loading = true;
    /**
     * Offset of the last page asked for, moved in steps of 30. loadGridProduct resets it to 0
     * after the first page.
     */
    private int skip = 0;
    /**
     * Defaults to true. setUpView overwrites it only when the store configuration carries
     * mobileModules.recipe.categorized.
     */
    private boolean isCategorized = true;
    /**
     * Stays empty unless a fraud-prevention identifier is stored. Only the exact value "forter"
     * sends the navigation and search events below.
     */
    private String identifierForter = "";

    @BindView(R.id.no_products)
    LinearLayout noProducts;
    @BindView(R.id.searchField)
    AutoCompleteTextView searchField;
    @BindView(R.id.add_filter)
    TextView add_filter;
    @BindView(R.id.sort)
    TextView sort;
    @BindView(R.id.filters)
    TextView filters;
    @BindView(R.id.clear_all)
    TextView clearAll;
    @BindView(R.id.r_filters)
    LinearLayout r_filters;
    @BindView(R.id.l_filters)
    LinearLayout l_filters;
    @BindView(R.id.l_sort)
    LinearLayout l_sort;

    @BindView(R.id.no_results_for_search_try_all)
    TextView no_results_for_search_try_all;
    @BindView(R.id.no_results_txt)
    TextView norecipe;
    @BindView(R.id.unable_to_load)
    LinearLayout unableToLoad;
    @BindView(R.id.l_no_results_for_search)
    LinearLayout l_no_results_for_search;
    @BindView(R.id.l_search_suggestions)
    NestedScrollView l_search_suggestions;
    @BindView(R.id.retry)
    Button retry;
    @BindView(R.id.pb_loading_indicator)
    ProgressBar pb_loading_indicator;
    @BindView(R.id.sorry)
    TextView sorry;
    @BindView(R.id.img_clear_text)
    ImageView imgClearText;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    /**
     * The most recent request subscription. It is also added to disposable, so clearing that stops
     * it as well.
     */
    private Subscription subscriptionCall;
    /**
     * The last result Intent from FiltersActivity; null means no filters. Its extras feed the
     * query builders and the next FiltersActivity launch.
     */
    private Intent filtersIntent;
    private Configuration storeConfiguration;
    private ImageConfig imageConfig;
    private Store store;
    private Map<String, String> sortList;
    private WeakReference<RecipesGridAdapter> productsGridAdapter;
    /**
     * Weak reference to the host activity, taken in onCreateView. Every request and dialog gets
     * its Context through get().
     */
    private WeakReference<Context> mContext;
    private Unbinder unbinder;
    /**
     * When true, onCreate shows the back button, enables the options menu and hooks the toolbar
     * back icon.
     */
    private boolean notInBrowse;
    private View rootView;
    private SwipeRefreshLayout refreshLayout;
    private boolean isRecipe;
    private String storeId;
    private String departmentId;
    /**
     * Id of the root parent department found in the last loadProducts response, or empty. It must
     * be non-empty and equal previousDepartmentId for the back handlers to return to the root
     * rather than finish.
     */
    private String rootParentDepartmentId;
    /**
     * Display names of the active filters, joined into the filter summary in onActivityResult.
     */
    private ArrayList<String> namesList = new ArrayList<>();

    /**
     * Copies the values straight onto the new instance's fields; nothing is put in the arguments
     * Bundle.
     */
    public static RecipesShowcaseFragment newInstance(String queryvalue, String departmentId, boolean notInBrowse, Intent filtersIntent, boolean fromActivity) {
        RecipesShowcaseFragment myFragment = new RecipesShowcaseFragment();
        myFragment.queryvalue = queryvalue;
        myFragment.notInBrowse = notInBrowse;
        myFragment.filtersIntent = filtersIntent;
        myFragment.fromActivity = fromActivity;
        myFragment.departmentId = departmentId;
        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside the browse tab, the screen starts with a visible back button and its own
        // back-icon handler.
        if (notInBrowse) {
            setBackButtonVisibility(View.VISIBLE);
            setHasOptionsMenu(true);
            attachListener();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
    }

    /**
     * Builds the three lists, both swipe layouts, scroll paging, the search action and back-key
     * handling. It then calls setUpView to start the first load. skip is reset so paging starts
     * again for a new view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mContext = new WeakReference<Context>(getActivity());
        skip = 0;

        rootView = inflater.inflate(R.layout.fragment_product_showcase, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        // Assigned only when the stored value is non-null, so identifierForter never becomes null
        // and the equals calls below cannot fail.
        if (Preferences.getFraudPreventionIdentifier(mContext.get()) != null)
            identifierForter = Preferences.getFraudPreventionIdentifier(mContext.get());

        storeConfiguration = Preferences.getStoreConfiguration(mContext.get());

        store = Preferences.getUserStore(mContext.get());

        // An empty placeholder adapter, so the list has one before data arrives. setUpRecyclerView
        // swaps in a populated adapter.
        adapter = new WeakReference<>(new RecipesDepartmentsAdapter());

        mRecyclerView = rootView.findViewById(R.id.products_collection);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext.get());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Change animations are turned off, so items updated in place (favorites, detail results)
        // redraw without a cross-fade.
        mRecyclerView.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        mRecyclerView.setAdapter(adapter.get());


        // Placeholder with a vertical layout. setUpDepartmentsList later installs a populated
        // adapter and a horizontal layout manager.
        departmentsListAdapter = new WeakReference<>(new DepartmentsListAdapter());

        departmentsHorizontalList = rootView.findViewById(R.id.departments);
        LinearLayoutManager layoutManagerDepartmentsList = new LinearLayoutManager(mContext.get());
        departmentsHorizontalList.setLayoutManager(layoutManagerDepartmentsList);
        departmentsHorizontalList.setAdapter(departmentsListAdapter.get());

        mRecyclerViewGrid = rootView.findViewById(R.id.products_grid);
        ((SimpleItemAnimator) mRecyclerViewGrid.getItemAnimator()).setSupportsChangeAnimations(false);
        // Paging watches gridScrollView rather than the RecyclerView, so the grid does not scroll
        // on its own.
        mRecyclerViewGrid.setNestedScrollingEnabled(false);

        productsGridAdapter = new WeakReference<>(new RecipesGridAdapter());
        mRecyclerViewGrid.setAdapter(productsGridAdapter.get());

        progressbar.setVisibility(View.VISIBLE);

        refreshLayout = rootView.findViewById(R.id.swipe_container);
        // The swipe spinner is dismissed at once and the fragment's own progress bar shows
        // instead. setUpView reloads with the current department and filters, so the user stays
        // where they are.
        refreshLayout.setOnRefreshListener(() -> {
            refreshLayout.setRefreshing(false);
            progressbar.setVisibility(View.VISIBLE);
            setUpView();
        });

        gridRefreshLayout = rootView.findViewById(R.id.grid_swipe_container);
        // Same refresh behaviour as the department list, for the grid container.
        gridRefreshLayout.setOnRefreshListener(() -> {
            gridRefreshLayout.setRefreshing(false);
            progressbar.setVisibility(View.VISIBLE);
            setUpView();
        });

        mRecyclerViewGrid.setNestedScrollingEnabled(false);

        if (gridScrollView != null) {
            gridScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // Fires only at the exact bottom: with content 3000 px tall and a 1200 px
                // viewport, scrollY must equal 1800.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // The loading flag makes sure only one page request is in flight at a time. It
                    // is set back to true when the request of loadMoreGridProducts ends; a failed
                    // page is asked for again at the next scroll to the bottom.
                    if (loading == true) {
                        loading = false;
                        // The first page was fetched at offset 0, so the first scroll to the
                        // bottom asks for offset 30, the next for 60. A page is requested only in
                        // the non-categorized grid mode.
                        skip = skip + 30;
                        if (!isCategorized)
                            loadMoreGridProducts(null, skip);
                    }
                }
            });
        }

        // A fresh view always starts at the root; isRoot is true while either id is empty.
        previousDepartmentId = "";
        rootParentDepartmentId = "";

        // Only the keyboard's search action is consumed. It opens RecipesActivity with the typed
        // text and the current department id, or an empty id at the root. Other actions return
        // false and keep their default handling.
        searchField.setOnEditorActionListener((text, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (pb_loading_indicator != null)
                    pb_loading_indicator.setVisibility(View.GONE);
                searchField.dismissDropDown();
                searchField.clearFocus();

                if (identifierForter.equals("forter"))
                    ForterEventManager.shared.ftrSDKActionTypeSearchQuery(mContext.get());

                // The keyboard is hidden only when the host is MainActivity.
                if (getActivity() instanceof MainActivity)
                    ((MainActivity) getActivity()).hideSoftKeyboard();
                Intent recipeIntent = new Intent(mContext.get(), RecipesActivity.class);
                recipeIntent.putExtra("search.products.suggestion.item.name", text.getText().toString());
                recipeIntent.putExtra("velrivel.department.id", currentDepartment != null ? currentDepartment.getId() : (""));
                startActivityForResult(recipeIntent, REQUEST_SEARCH_CODE);
                return true;
            } else {
                return false;
            }
        });
        DataHelper.clearSearchText(searchField, imgClearText);
        if (retry != null)
            retry.setOnClickListener(v -> {
                unableToLoad.setVisibility(View.GONE);
                setUpView();
            });

        if (sorry != null)
            sorry.setTextColor(Theme.primaryColor);

        // The root view must be focusable and hold focus to receive key events in the listener
        // below.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener((v, keyCode, event) -> {
            // Only ACTION_UP is handled, so one back press acts once even though both down and up
            // reach the listener.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                // Returns to the root only when the shown department is a direct child of the root
                // parent. For example, with root parent "R", a department whose parent is "R" goes
                // back to the root list, while a deeper one whose parent is "C" closes the
                // activity.
                if (!DataHelper.isNullOrEmpty(rootParentDepartmentId) && rootParentDepartmentId.equals(previousDepartmentId)) {
                    setBackButtonVisibility(View.GONE);
                    previousDepartmentId = "";
                    currentDepartment = null;
                    if (progressbar != null)
                        progressbar.setVisibility(View.VISIBLE);
                    setUpView();
                } else {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
                return true;
            } else {
                return false;
            }
        });

        setUpView();
        return rootView;
    }

    /**
     * Opens the filter screen pre-filled from the last filter result. Each boolean flag defaults
     * to false when absent; shelf tags and sort are copied only when present. Source 4 is the same
     * number setUpView passes to DataHelper.sortFilters.
     */
    @OnClick({R.id.filters, R.id.add_filter})
    public void filters() {
        Intent filtersIntent = new Intent(mContext.get(), FiltersActivity.class);
        filtersIntent.putExtra("filter.source", 4);
        if (this.filtersIntent != null) {
            filtersIntent.putExtra("filter.featured", this.filtersIntent.getBooleanExtra("filter.featured", false));
            filtersIntent.putExtra("filter.just_for_me", this.filtersIntent.getBooleanExtra("filter.just_for_me", false));
            filtersIntent.putExtra("filter.purchased_by_me", this.filtersIntent.getBooleanExtra("filter.purchased_by_me", false));
            filtersIntent.putExtra("filter.my_favorites", this.filtersIntent.getBooleanExtra("filter.my_favorites", false));
            filtersIntent.putExtra("filter.on_sale", this.filtersIntent.getBooleanExtra("filter.on_sale", false));
            filtersIntent.putExtra("filter.store_specials", this.filtersIntent.getBooleanExtra("filter.store_specials", false));
            filtersIntent.putExtra("filter.has_digital_coupons", this.filtersIntent.getBooleanExtra("filter.has_digital_coupons", false));
            filtersIntent.putExtra("filter.include_out_of_stock", this.filtersIntent.getBooleanExtra("filter.include_out_of_stock", false));
            filtersIntent.putExtra("filter.include_in_stock", this.filtersIntent.getBooleanExtra("filter.include_in_stock", false));
            if (this.filtersIntent.hasExtra("filter.shelf_tags"))
                filtersIntent.putExtra("filter.shelf_tags", this.filtersIntent.getStringArrayListExtra("filter.shelf_tags"));
            if (this.filtersIntent.hasExtra("filter.sort"))
                filtersIntent.putExtra("filter.sort", this.filtersIntent.getStringExtra("filter.sort"));
        }
        // isRoot is false only after updateShowcase, which sets currentDepartment at the same
        // time, so getId is not called on null.
        if (!isRoot())
            filtersIntent.putExtra("department", currentDepartment.getId());
        startActivityForResult(filtersIntent, FILTERS_REQUEST_CODE);
    }

    /**
     * Drops the filter result and its names, resets the filter labels and reloads without filters.
     */
    @OnClick(R.id.clear_all)
    public void clearAll(){
        namesList = new ArrayList<>();
        filtersIntent = null;
        clearFilterText();
        setUpView();
    }
    /**
     * Each view is null-checked because this can run after the binder released the views.
     */
    private void clearFilterText(){
        if(filters != null){
            filters.setVisibility(View.GONE);
            filters.setText("");
        }
        if(clearAll != null){
            clearAll.setVisibility(View.GONE);
        }
        if(add_filter != null){
            add_filter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The home button follows the same rule as the back key: back to the root from a direct child
     * of the root parent, otherwise close the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item == null) {
            return false;
        }

        switch (item.getItemId()) {
            case android.R.id.home:
                if (!DataHelper.isNullOrEmpty(rootParentDepartmentId) && rootParentDepartmentId.equals(previousDepartmentId)) {
                    setBackButtonVisibility(View.GONE);
                    previousDepartmentId = "";
                    currentDepartment = null;
                    if (progressbar != null)
                        progressbar.setVisibility(View.VISIBLE);
                    setUpView();
                } else {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Delivered on the main thread, and only while the fragment is registered on the bus. It acts
     * only inside a department and returns the view to the root.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBrowseTapEvent(BrowseTapEvent event) {
        if (!DataHelper.isNullOrEmpty(previousDepartmentId)) {
            setBackButtonVisibility(View.GONE);
            previousDepartmentId = "";
            currentDepartment = null;
            progressbar.setVisibility(View.VISIBLE);
            setUpView();
        }
    }

    /**
     * Example: before the departments response arrives, rootParentDepartmentId is empty, so the
     * view counts as root whatever previousDepartmentId holds.
     */
    public boolean isRoot() {

        if (DataHelper.isNullOrEmpty(previousDepartmentId) || DataHelper.isNullOrEmpty(rootParentDepartmentId)) {
            return true;
        }
        return false;
    }

    /**
     * If the bound field is null, the field is looked up again in rootView before clearing.
     */
    public void clearSearchFocus() {
        if (searchField != null) {
            searchField.clearFocus();
            searchField.getText().clear();
            searchField.dismissDropDown();
        } else {
            searchField = rootView.findViewById(R.id.searchField);
            searchField.clearFocus();
            searchField.getText().clear();
            searchField.dismissDropDown();
        }
    }

    /**
     * Each call re-reads sort options and the store configuration, then picks one of three loads:
     * the flat grid, the root departments, or one department's children.
     */
    private void setUpView() {
        if (l_search_suggestions != null)
            l_search_suggestions.setVisibility(View.GONE);
        // Puts the last query back into the search field, or clears it when there is none.
        if (!DataHelper.isNullOrEmpty(queryvalue)) {
            searchField.setText(queryvalue, TextView.BufferType.EDITABLE);
            searchField.clearFocus();
            searchField.dismissDropDown();
        } else {
            clearSearchFocus();
        }
        // The first entry the map's iterator returns is the default sort label. A filter result
        // with filter.sort shows the label of the matching key instead. For example, with
        // {"name":"Name","date":"Newest"} and filter.sort "date" the label is "Newest". If no key
        // matches, the label is left unchanged.
        sortList = DataHelper.sortFilters(mContext.get(), 4, false);
        storeId = store != null ? store.getId() : "";
        boolean sortVisible = false;
        if (sortList != null && !sortList.isEmpty()) {
            if (l_sort != null)
                l_sort.setVisibility(View.VISIBLE);
            String sortKey = sortList.keySet().iterator().next();
            String value = sortList.get(sortKey);
            if (filtersIntent != null && filtersIntent.hasExtra("filter.sort") && filtersIntent.hasExtra("filter.sort")) {
                for (Map.Entry<String, String> entry : sortList.entrySet()) {
                    if (entry.getKey().equals(filtersIntent.getStringExtra("filter.sort"))) {
                        sort.setText(entry.getValue());
                        break;
                    }
                }
            } else {
                sort.setText(value);
            }
            sortVisible = true;
        } else {
            if (l_sort != null)
                l_sort.setVisibility(View.GONE);
            sort.setText("");
        }

        // r_filters is hidden when no sort options exist; nothing in this method shows it again.
        if (!sortVisible) {
            if (r_filters != null)
                r_filters.setVisibility(View.GONE);
        }

        // imageConfig and isRecipe are re-read from preferences on every call. store and
        // storeConfiguration keep the values read in onCreateView.
        imageConfig = Preferences.getUserStore(mContext.get()) != null ? Preferences.getUserStore(mContext.get()).getImageConfig() : null;
        isRecipe = Preferences.getStoreConfiguration(mContext.get()) != null ? Preferences.getStoreConfiguration(mContext.get()).isRecipe() : false;
        
        // Follows mobileModules, then recipe, then categorized. If any level is missing,
        // isCategorized keeps its previous value, true at first.
        if (storeConfiguration != null && storeConfiguration.getJson() != null && storeConfiguration.getJson().has("mobileModules")) {
            JsonObject moduleObj = storeConfiguration.getJson().getAsJsonObject("mobileModules");
            if (moduleObj != null && moduleObj.has("recipe")) {
                JsonObject productModule = moduleObj.getAsJsonObject("recipe");
                if (productModule != null && productModule.has("categorized")) {
                    isCategorized = productModule.get("categorized").getAsBoolean();
                }
            }
        }

        if (!isCategorized)
            loadGridProduct(null);
        else if (isRoot()) {
            // At the root, a store without recipes shows the noProducts panel, whose choose-store
            // button opens the location picker, and loads nothing.
            if (noProducts != null && !isRecipe) {
                noProducts.setVisibility(View.VISIBLE);
            } else {
                if (noProducts != null)
                    noProducts.setVisibility(View.GONE);
                loadProducts(imageConfig);
            }
        } else {
            // Needs the tree from a previous loadProducts and a chosen department; if either is
            // missing, nothing is loaded.
            if (departments != null && currentDepartment != null) {

                Departments parentNodes = DataHelper.getParentRecipeDepartmentWithSubDepartments(departments, currentDepartment);

                HashMap<String, String> queryTwo = new Params<String, String>(mContext.get());
                queryTwo.put("store_id", storeId != null ? storeId : "");
                // category_ids starts as the current department. When newInstance received a
                // departmentId, that value replaces it.
                queryTwo.put("category_ids", currentDepartment.getId());
                queryTwo.put("q", queryvalue != null ? queryvalue : "");
                if (!DataHelper.isNullOrEmpty(departmentId))
                    queryTwo.put("category_ids", departmentId);

                DataHelper.addRecipeFilterParams(queryTwo, filtersIntent);

                // Anything other than exactly one node (null, empty, or two or more) is shown as
                // department rows. Exactly one node loads that department's recipes straight into
                // the grid through loadSubDeptProducts.
                if (parentNodes == null || parentNodes.getItems() == null || (parentNodes.getItems().size() != 1)) {
                    setUpDepartmentsList(parentNodes);
                    setUpRecyclerView(imageConfig, parentNodes);
                } else {
                    loadSubDeptProducts(queryTwo, imageConfig);
                }

            }
        }
    }
    /**
     * The department tree from the last loadProducts response. setUpView uses it to find a chosen
     * department's children.
     */
    private Departments departments;
    /**
     * Runs two requests together: the department tree, and the recipes matching the query and
     * filters. DataHelper.filterRecipeDepartments combines the two. The root parent id is then
     * taken from the result, before both lists are built.
     */
    public void loadProducts(ImageConfig imageConfig) {
        HashMap<String, String> queryOne = new Params<String, String>(mContext.get());
        queryOne.put("store_id", storeId != null ? storeId : "");
        if (!DataHelper.isNullOrEmpty(departmentId))
            queryOne.put("category_ids", departmentId);

        DataHelper.addRecipeFilterParams(queryOne, filtersIntent);

        subscriptionCall = NetworkRequest.asyncZipTaskForTwo(
                VelrivelServiceRecipes.getRecipeDepartments(mContext.get(), queryOne),
                VelrivelServiceRecipes.getFilteredRecipeDepartments(mContext.get(), queryOne, queryvalue),
                response -> {

                    // instanceof also rejects null, so a missing first result leaves the previous
                    // tree in departments.
                    if (response.object1 instanceof Departments)
                        departments = response.object1;
                    Recipes filterRecipes = null;
                    if (response.object2 instanceof Recipes)
                        filterRecipes = response.object2;

                    departments = DataHelper.filterRecipeDepartments(departments, filterRecipes);

                    rootParentDepartmentId = departments != null && DataHelper.getRootParentDepartment(departments.getItems()) != null ? DataHelper.getRootParentDepartment(departments.getItems()).getId() : "";
                    setUpDepartmentsList(departments);
                    setUpRecyclerView(imageConfig, departments);
                }, throwable -> {
                    if (progressbar != null)
                        progressbar.setVisibility(View.GONE);
                    // A no-connection error shows the inline retry panel. Any other error shows a
                    // dialog with the server message, or a default text when that is empty.
                    if (throwable != null && unableToLoad != null) {
                        ResponseError responseError = AlertDialogs.throwableToResponseError(throwable);
                        if (responseError != null) {
                            String errorCode = responseError.getErrorCode();
                            if (!DataHelper.isNullOrEmpty(errorCode) && errorCode.equals("app_no_internet_connection")) {
                                unableToLoad.setVisibility(View.VISIBLE);
                            } else {
                                String message = "unable to load showcase";
                                if (!DataHelper.isNullOrEmpty(responseError.getErrorMessage())) {
                                    message = responseError.getErrorMessage();
                                }
                                AlertDialogs.simpleErrorDialog(mContext.get(), message).show();
                            }
                        }
                    }
                });
        disposable.add(subscriptionCall);
    }

    /**
     * One request for the recipes matching params; the result replaces the grid. A failure hides
     * the progress bar and shows a dialog.
     */
    private void loadSubDeptProducts(HashMap<String, String> params, ImageConfig imageConfig) {
        subscriptionCall = VelrivelService.service(
                VelrivelServiceRecipes.getRecipesByDepartments(mContext.get(), params),
                recipes -> {
                    setUpRecyclerViewGrid(imageConfig, recipes);
                }, throwable -> {
                    if (progressbar != null)
                        progressbar.setVisibility(View.GONE);
                    AlertDialogs.simpleErrorDialog(mContext.get(), throwable != null ? throwable.getErrorMessage() : "Unkown error").show();
                });
        disposable.add(subscriptionCall);
    }

    /**
     * Loads the first page, at offset 0. The category is the given department, else the
     * newInstance departmentId, else none. Both filter helpers add their parameters from the same
     * filter result.
     */
    private void loadGridProduct(Department department) {
        if (progressbar != null)
            progressbar.setVisibility(View.VISIBLE);
        String categoryId = department != null ? department.getId() : (!DataHelper.isNullOrEmpty(departmentId) ? departmentId : null);
        Params<String, String> queryTwo = new Params<String, String>(mContext.get());
        DataHelper.addFilterParams(mContext.get(), queryTwo, filtersIntent);
        DataHelper.addRecipeFilterParams(queryTwo, filtersIntent);
        subscriptionCall = VelrivelService.service(
                VelrivelServiceRecipes.getRecipeGrid(mContext.get(), storeId, categoryId, queryvalue == null ? "" : queryvalue, 0, queryTwo),
                recipes -> {
                    Subscription subscription = subscriptionCall;
                    if (subscription != null)
                        subscription.unsubscribe();
                    // Paging restarts after a fresh first page: the next scroll to the bottom asks
                    // for offset 30.
                    skip = 0;
                    setUpRecyclerViewGrid(imageConfig, recipes);
                }, throwable -> {
                    if (progressbar != null)
                        progressbar.setVisibility(View.GONE);
                    AlertDialogs.simpleErrorDialog(mContext.get(), throwable != null ? throwable.getErrorMessage() : "Unkown error").show();
                });
        disposable.add(subscriptionCall);
    }

    /**
     * Appends one page at the given offset to the current grid adapter. An empty page leaves the
     * grid unchanged.
     */
    private void loadMoreGridProducts(Department department, int offset) {
        // An empty footer row is shown while the page loads. It is removed when the request ends,
        // whether recipes arrive, the page is empty or the request fails.
        productsGridAdapter.get().addRemoveEmpty(true);
        String categoryId = department != null ? department.getId() : (!DataHelper.isNullOrEmpty(departmentId) ? departmentId : null);
        Params<String, String> queryTwo = new Params<String, String>(mContext.get());
        DataHelper.addFilterParams(mContext.get(), queryTwo, filtersIntent);
        DataHelper.addRecipeFilterParams(queryTwo, filtersIntent);
        subscriptionCall = VelrivelService.service(
                VelrivelServiceRecipes.getRecipeGrid(mContext.get(), storeId, categoryId, queryvalue == null ? "" : queryvalue, offset, queryTwo),
                recipes -> {
                    Subscription subscription = subscriptionCall;
                    if (subscription != null)
                        subscription.unsubscribe();
                    if (recipes != null && recipes.getItems().size() > 0) {
                        productsGridAdapter.get().addRemoveEmpty(false);
                        productsGridAdapter.get().addItems(recipes.getItems());
                    } else {
                        productsGridAdapter.get().addRemoveEmpty(false);
                    }
                    loading = true;
                }, throwable -> {
                    productsGridAdapter.get().addRemoveEmpty(false);
                    // Rolls the offset back so the failed page is asked for again. For example,
                    // skip 60 fails and becomes 30, and the next scroll asks for 60 again.
                    skip = skip - 30;
                    loading = true;
                    AlertDialogs.simpleErrorDialog(mContext.get(), throwable != null ? throwable.getErrorMessage() : "Unkown error").show();
                });
        disposable.add(subscriptionCall);
    }

    /**
     * The search field is cleared for every returning screen. The location and REQUEST_CODE
     * results reload the whole view. The detail result patches one recipe in place, and a filter
     * result becomes the new filter state.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        clearSearchFocus();
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            setUpView();
        } else if (requestCode == LOC_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            setUpView();
        } else if (requestCode == AppConstants.RECIPE_DETAIL_CODE && resultCode == Activity.RESULT_OK) {

            if (data.getParcelableExtra("recipes") != null) {
                // Department rows carry a department position, so they are updated only when that
                // extra is present.
                if (mRecyclerView.getVisibility() == View.VISIBLE) {
                    if (data.getIntExtra("recipes.department.position", -1) != -1) {
                        adapter.get().updateDataSet(data.getIntExtra("recipes.department.position", -1), data.getIntExtra("showcase.recipe.position", -1), (Recipe) data.getParcelableExtra("recipes"));
                    }
                }
                if (mRecyclerViewGrid.getVisibility() == View.VISIBLE) {
                    // Grid taps open the detail screen without a department position, so the
                    // default of -1 marks a grid result.
                    if (data.getIntExtra("recipes.department.position", -1) == -1) {

                        productsGridAdapter.get().updateItemAtPosition(data.getIntExtra("showcase.recipe.position", -1), (Recipe) data.getParcelableExtra("recipes"));
                    }
                }
            }
        } else if (requestCode == FILTERS_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The returned Intent replaces the filter state; a null data clears it, and the view
            // reloads without filters.
            this.filtersIntent = data;
            if (data != null && data.hasExtra("filters.names.list")) {
                namesList = (this.filtersIntent.getStringArrayListExtra("filters.names.list"));
                if (namesList != null && namesList.size() > 0) {
                    add_filter.setVisibility(View.GONE);
                    String newStr = "";
                    // Joins the names with ", ": ["Vegan", "Quick"] becomes "Vegan, Quick", with
                    // no separator after the last one.
                    for (int i = 0; i < namesList.size(); i++) {
                        if (i == namesList.size() - 1)
                            newStr = newStr + namesList.get(i);
                        else
                            newStr = newStr + namesList.get(i) + ", ";
                    }
                    filters.setText(newStr);
                    filters.setVisibility(View.VISIBLE);
                    clearAll.setVisibility(View.VISIBLE);
                } else {
                    clearFilterText();
                }
            } else if(filtersIntent != null && !filtersIntent.hasExtra("filters.names.list")){ // a result without filter names clears the filter text
                clearFilterText();
            }
            setUpView();
        }
    }

    /**
     * A null or empty tree detaches the adapter and returns without changing the list's
     * visibility.
     */
    private void setUpDepartmentsList(Departments rawNodes) {
        if (rawNodes == null || rawNodes.getItems() == null || (rawNodes.getItems() != null && rawNodes.getItems().size() == 0)) {
            departmentsHorizontalList.setAdapter(null);
            return;
        }

        departmentsHorizontalList.setVisibility(View.VISIBLE);
        departmentsListAdapter = new WeakReference<>(new DepartmentsListAdapter(rawNodes.getItems(), (department, position) -> {
            if (department != null) {
                // A position inside the item list drills into that department. A position at or
                // beyond the item count loads that department's recipes into the grid instead.
                if (position < rawNodes.getItems().size()) {
                    updateShowcase(department);
                } else {
                    loadGridProduct(department);
                }
            }
        }));
        // Swaps in a horizontal layout manager, replacing the vertical one set in onCreateView.
        departmentsHorizontalList = rootView.findViewById(R.id.departments);
        LinearLayoutManager layoutManagerDepartmentsList = new LinearLayoutManager(mContext.get(), LinearLayoutManager.HORIZONTAL, false);
        departmentsHorizontalList.setLayoutManager(layoutManagerDepartmentsList);
        departmentsHorizontalList.setAdapter(departmentsListAdapter.get());
    }

    /**
     * Switches the screen from the grid to the department rows. The rows are shown at once, then
     * one recipe request per department fills them. Row taps report "moreproducts" to drill down,
     * "description" to open details, and "favorite" to toggle the favorite.
     */
    private void setUpRecyclerView(ImageConfig imageConfig, Departments departments) {
        gridRefreshLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        if (progressbar != null)
            progressbar.setVisibility(View.GONE);
        norecipe.setVisibility(View.GONE);
        l_no_results_for_search.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);

        boolean isfiltercheck = departments != null && departments.getItems() != null && !departments.getItems().isEmpty();
        if (isfiltercheck) {
            adapter = new WeakReference<>(new RecipesDepartmentsAdapter(mContext.get(), imageConfig, storeId, departmentsList, (recipe, department, action, holder, recipeList, departmentPosition, recipePosition) -> {
                if (department == null)
                    return;
                if (action.equals("moreproducts")) {
                    updateShowcase(department);
                } else if (recipe != null && action.equals("description")) {
                    Intent recipeIntent = new Intent(mContext.get(), RecipeDetailActivity.class);
                    recipeIntent.putExtra("recipes", recipe);
                    recipeIntent.putExtra("showcase.recipe.position", recipePosition);
                    recipeIntent.putExtra("recipes.department.position", departmentPosition);
                    recipeIntent.putExtra("recipe.department", department);
                    startActivityForResult(recipeIntent, AppConstants.RECIPE_DETAIL_CODE);
                } else if (recipe != null && action.equals("favorite")) {
                    subscriptionCall = VelrivelService.service(
                            VelrivelServiceUsers.postUserFavoritesRecipes(mContext.get(), recipe.getId(), !recipe.getIs_Favorite()),
                            response -> {
                                // Updates the tapped row's favorite icon and description text from
                                // the server's new favorite value.
                                AppCompatImageView favoriteImageView = holder.itemView.findViewById(R.id.favorite);
                                favoriteImageView.setContentDescription(recipe.getName() + getContext().getString(R.string.lbl_favorites));
                                adapter.get().updateItemAtPositionForFavorite(recipeList, recipePosition, response.getFavorite());
                                SharedHelper.themeFavoriteButton(recipe.getIs_Favorite(), mContext.get(), favoriteImageView);
                            }, throwable -> {
                                ResponseError responseError = AlertDialogs.throwableToResponseError(throwable);
                                String message = "unable to add to favorites";
                                if (responseError != null) {
                                    message = responseError.getErrorMessage();
                                }
                                AlertDialogs.simpleErrorDialog(mContext.get(), message).show();
                            });
                    disposable.add(subscriptionCall);
                }
            }));

            // The rows appear at once from the response; onCompleted later replaces them with only
            // the departments that returned recipes.
            mRecyclerView.setAdapter(adapter.get());
            List<Department> recipeDepartments = new ArrayList<>();
            recipeDepartments.addAll(departments.getItems());
            adapter.get().updateDataSet(recipeDepartments);

            // updatedDepartments is reset once per call, then each department is sent as its own
            // request.
            disposable.add(Observable.just(departments.getItems()).concatMap(recipedepartments -> {
                updatedDepartments = new ArrayList<>();
                return Observable.from(recipedepartments);
            }).flatMap(recipeDepartment -> {
                HashMap<String, String> queryOne = new Params<String, String>(mContext.get());
                queryOne.put("store_id", storeId);
                // category_ids is the department's id, else the newInstance departmentId; it is
                // left out when both are empty.
                if (!DataHelper.isNullOrEmpty(recipeDepartment.getId()) || !DataHelper.isNullOrEmpty(departmentId))
                    queryOne.put("category_ids", !DataHelper.isNullOrEmpty(recipeDepartment.getId()) ? recipeDepartment.getId() : departmentId);
                // Each department asks for its own limit, or 60 when none is set.
                queryOne.put("limit", DataHelper.isNullOrEmpty(recipeDepartment.getLimit()) ? "60" : recipeDepartment.getLimit());
                // A special department turns its filter name into a parameter set to true and gets
                // no cascade flag.
                if (recipeDepartment.isSpecialDept() && !DataHelper.isNullOrEmpty(recipeDepartment.getFilter())) {
                    queryOne.put(recipeDepartment.getFilter(), String.valueOf(true));
                }
                // The cascade flag is true for every department except the last: with four
                // departments, indices 0 to 2 send true and index 3 sends false.
                if (!recipeDepartment.isSpecialDept())
                    queryOne.put("category_id_cascade", String.valueOf(departments.getItems().indexOf(recipeDepartment) >= (departments.getItems().size() - 1) ? false : true));
                queryOne.put("q", queryvalue == null ? " " : queryvalue);
                DataHelper.addRecipeFilterParams(queryOne, filtersIntent);
                // Both branches do the same collecting. Errors resume with null, so one failing
                // department is skipped instead of ending the whole batch. flatMap lets replies
                // arrive in any order, which is why onCompleted sorts by sequence.
                if (Preferences.getHooklogicAvailable(mContext.get())) {
                    return VelrivelServiceRecipes.getRecipesByDepartments(mContext.get(), queryOne).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(Observable.just(null))
                            .flatMap(recipes -> {
                                Recipes recipeObjects = new Recipes();
                                if (recipes != null && recipes.getItems() != null && recipes.getItems().size() > 0) {
                                    recipeObjects.getItems().addAll(recipes.getItems());
                                    recipeDepartment.setDepartmentRecipes(recipes.getItems());
                                    updatedDepartments.add(recipeDepartment);
                                }
                                return Observable.just(recipeDepartment);
                            });
                } else {
                    return VelrivelServiceRecipes.getRecipesByDepartments(mContext.get(), queryOne).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(Observable.just(null))
                            .flatMap(recipes -> {
                                if (recipes != null && recipes.getItems() != null && recipes.getItems().size() > 0) {
                                    recipeDepartment.setDepartmentRecipes(recipes.getItems());
                                    updatedDepartments.add(recipeDepartment);
                                }
                                return Observable.just(recipeDepartment);
                            });
                }
            }).subscribe(new Observer<Object>() {
                @Override
                public void onCompleted() {
                    List<Department> recipeDepartments = new ArrayList<>();
                    recipeDepartments.addAll(DataHelper.sortBySequence(updatedDepartments));
                    adapter.get().updateDataSet(recipeDepartments);
                    if (recipeDepartments.size() != 0 && recipeDepartments.get(0).getDepartmentRecipes() != null && recipeDepartments.get(0).getDepartmentRecipes().size() != 0)
                        norecipe.setVisibility(View.GONE);
                    else
                        norecipe.setVisibility(View.VISIBLE);
                }

                // Per-department errors were already turned into null above. Errors that still
                // reach here are ignored, and the first rows stay on screen.
                @Override
                public void onError(Throwable error) {
                }

                @Override
                public void onNext(Object recipesDepartments) {
                }
            }));
        } else {
            // With no query an empty list shows the plain message. With a query, the no-results
            // panel offers "try all", which closes this activity and opens a new RecipesActivity
            // with an empty query and no department.
            if (DataHelper.isNullOrEmpty(queryvalue)) {
                norecipe.setVisibility(View.VISIBLE);
                mRecyclerView.setAdapter(null);
            } else {
                l_no_results_for_search.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                no_results_for_search_try_all.setOnClickListener(view -> {
                    getActivity().finish();
                    searchField.dismissDropDown();
                    searchField.clearFocus();
                    searchField.setText("");
                    queryvalue = "";
                    if (getActivity() instanceof MainActivity)
                        ((MainActivity) getActivity()).hideSoftKeyboard();
                    currentDepartment = null;
                    Intent recipeIntent = new Intent(mContext.get(), RecipesActivity.class);
                    recipeIntent.putExtra("search.products.suggestion.item.name", queryvalue);
                    recipeIntent.putExtra("velrivel.department.id", currentDepartment != null ? currentDepartment.getId() : (""));
                    startActivityForResult(recipeIntent, REQUEST_SEARCH_CODE);
                });
            }
        }
    }

    /**
     * Switches the screen from department rows to the grid and replaces the grid adapter, which
     * loadMoreGridProducts then appends to. Grid taps report "favorite" to toggle the favorite or
     * "description" to open details.
     */
    public void setUpRecyclerViewGrid(ImageConfig imageConfig, Recipes products) {
        refreshLayout.setVisibility(View.GONE);
        gridRefreshLayout.setVisibility(View.VISIBLE);
        norecipe.setVisibility(View.GONE);

        if (progressbar != null)
            progressbar.setVisibility(View.GONE);

        // A null result or an empty item list shows the no-recipes message and detaches the grid
        // adapter.
        boolean isfiltercheck = products != null && products.getItems().size() != 0;
        if (isfiltercheck) {
            norecipe.setVisibility(View.GONE);
            productsGridAdapter = new WeakReference<>(new RecipesGridAdapter(mContext.get(), imageConfig, products.getItems(), (recipes, recipe, holder, action, recipePosition) -> {
                if (recipe != null && action.equals("favorite")) {
                    subscriptionCall = VelrivelService.service(
                            VelrivelServiceUsers.postUserFavoritesRecipes(mContext.get(), recipe.getId(), !recipe.getIs_Favorite()),
                            response -> {
                                AppCompatImageView favoriteImageView = holder.itemView.findViewById(R.id.favorite);
                                favoriteImageView.setContentDescription(products.getItems().get(recipePosition).getName() + getContext().getString(R.string.lbl_favorites));
                                SharedHelper.themeFavoriteButton(recipe.getIs_Favorite(), mContext.get(), favoriteImageView);
                                // The favorite value the server returned is written into the item
                                // at the tapped position, then the adapter is refreshed.
                                products.getItems().get(recipePosition).setIs_Favorite(response.getFavorite());
                                productsGridAdapter.get().updateDataSet();
                            }, throwable -> {
                                AlertDialogs.simpleErrorDialog(mContext.get(), throwable != null ? throwable.getErrorMessage() : "Unkown error").show();
                            });
                    disposable.add(subscriptionCall);
                } else if (recipe != null && action.equals("description")) {
                    Intent recipeIntent = new Intent(mContext.get(), RecipeDetailActivity.class);
                    recipeIntent.putExtra("recipes", recipe);
                    recipeIntent.putExtra("showcase.recipe.position", recipePosition);
                    // No department position is added, so onActivityResult treats the returned
                    // recipe as a grid item.
                    recipeIntent.putExtra("recipe.department", currentDepartment);
                    startActivityForResult(recipeIntent, AppConstants.RECIPE_DETAIL_CODE);
                }
            }));
            mRecyclerViewGrid.setAdapter(productsGridAdapter.get());
        } else {
            norecipe.setVisibility(View.VISIBLE);
            mRecyclerViewGrid.setAdapter(null);
        }
    }

    /**
     * Drills into a department. Storing its parent id lets the back handlers tell a direct child
     * of the root parent, which returns to the root, from a deeper one, which closes the screen.
     */
    public void updateShowcase(Department department) {

        previousDepartmentId = department.getParentId();

        currentDepartment = department;

        setBackButtonVisibility(View.VISIBLE);
        if (progressbar != null)
            progressbar.setVisibility(View.VISIBLE);

        if (identifierForter.equals("forter"))
            ForterEventManager.shared.ftrSDKNavigationTypeSearch(mContext.get(), department);

        setUpView();
        // Re-hooks the toolbar back icon so it uses the navigation state just set.
        attachListener();
    }

    /**
     * Only a BaseActivity host that exposes a back icon gets the handler; it follows the same rule
     * as the back key.
     */
    public void attachListener() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null && baseActivity.getBackButtonIcon() != null) {
            baseActivity.getBackButtonIcon().setOnClickListener(v -> {
                if (!DataHelper.isNullOrEmpty(rootParentDepartmentId) && rootParentDepartmentId.equals(previousDepartmentId)) {
                    setBackButtonVisibility(View.GONE);
                    previousDepartmentId = "";
                    currentDepartment = null;
                    if (progressbar != null)
                        progressbar.setVisibility(View.VISIBLE);
                    setUpView();
                } else {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }
    }

    /**
     * Opens the store picker; its result comes back under LOC_REQUEST_CODE and reloads the view.
     */
    @OnClick({R.id.choose_store})
    public void noProducts() {
        Intent locationActivity = new Intent(mContext.get(), LocationsActivity.class);
        locationActivity.putExtra("select _store", true);
        startActivityForResult(locationActivity, LOC_REQUEST_CODE);
    }

    /**
     * Has an effect only when the host is a MainActivity that exposes a back icon.
     */
    public void setBackButtonVisibility(int visibility) {
        if (getActivity() != null && getActivity() instanceof MainActivity && (MainActivity) getActivity() != null && ((MainActivity) getActivity()).getBackButtonIcon() != null)
            ((MainActivity) getActivity()).getBackButtonIcon().setVisibility(visibility);
    }

    @Override
    public void onStart() {
        super.onStart();
        // With onResume and onPause, this keeps the fragment registered on the bus from onStart
        // until onPause.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check avoids a second registration after onStart.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters here, so onStop and onDestroyView find nothing left to unregister.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Stops the last request and every gathered one before releasing the views. clear rather than
     * unsubscribe leaves the composite usable if a new view is created.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Subscription subscription = subscriptionCall;
        if (subscription != null)
            subscription.unsubscribe();
        CompositeSubscription disposable = this.disposable;
        if (disposable != null)
            disposable.clear();
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Called through FragmentCommunication. It clears the text and drop-down but does not reload
     * the results.
     */
    @Override
    public void searchClear() {
        if (this.searchField != null) {
            this.searchField.dismissDropDown();
            this.searchField.setText("");
        }
    }
}
