/*
 * Builds and fills the home tab. onCreateView reads the user's store into storeId, setUpView wires
 * every widget once, and loadContent then starts the network requests whose callbacks show only
 * the parts that came back with content. Pull to refresh calls loadContent again, which cancels
 * the earlier zipped request first. Every async callback checks binding for null, because
 * onDestroyView clears it while responses may still arrive. Typed searches, suggestion picks,
 * recent searches and department taps all end in search or openDepartment, which start the product
 * showcase.
 */
package com.velrivel.android.consumer.fragments.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivel.android.consumer.BaseActivity;
import com.velrivel.android.consumer.CheckInActivity;
import com.velrivel.android.consumer.MainActivity;
import com.velrivel.android.consumer.OrderActivity;
import com.velrivel.android.consumer.ProductsShowcaseActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.ScanGoPrompt;
import com.velrivel.android.consumer.adapter.DepartmentsListAdapter;
import com.velrivel.android.consumer.adapter.ProductSearchSuggestionsAdapter;
import com.velrivel.android.consumer.adapter.OrdersCheckinAdapter;
import com.velrivel.android.consumer.adapter.SlidesPagerAdapter;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.api.services.VelrivelServiceProducts;
import com.velrivel.android.consumer.api.services.VelrivelServiceProviderConfigurations;
import com.velrivel.android.consumer.api.services.VelrivelServiceWordpress;
import com.velrivel.android.consumer.databinding.FragmentHomeBinding;
import com.velrivel.android.consumer.fragments.ads.BannerAdsFragment;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.events.IntentEvent;
import com.velrivel.android.consumer.model.departments.Department;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.products.Products;
import com.velrivel.android.consumer.model.products.searchsuggestions.SearchSuggestion;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.shopping.ShoppingLists;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.wordpress.SiteBanner;
import com.velrivel.android.consumer.model.wordpress.Slide;
import com.velrivel.android.consumer.model.wordpress.Slides;
import com.velrivel.android.consumer.utils.AppConstants;
import com.velrivel.android.consumer.utils.Preferences;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscription;

/**
 * The home tab of MainActivity (layout fragment_home): the store's name, the product search
 * field, the site banner and the Wordpress slides, the store's banner ads, the top departments
 * and, when the store offers Scan &amp; Go (a mobile_shopper store setting), the Scan &amp; Go
 * prompt.
 * <ul>
 * <li>A search opens the product showcase with the query ({@code velrivel.search.query}); a
 * department opens it on that department ({@code velrivel.department.id}). While typing, the
 * search suggestions (product_search_suggestions) drop down as in the showcase: a query
 * searches it, a department opens it. Searches are kept as recent searches, shown (with a way
 * to clear them) when the empty field has the focus.</li>
 * <li>A slide opens its link through the main screen's deep-link routing (an IntentEvent).</li>
 * <li>The prompt opens ScanGoPrompt.</li>
 * <li>Pull to refresh loads everything again.</li>
 * </ul>
 * Each part is loaded on its own terms: a part whose request fails stays hidden and the others
 * still show. With the store's check-in configuration, the user's orders ready for check-in list
 * under the search. The search suggestions and the product carousels of the layout are not used
 * here.
 */
public class HomeFragment extends Fragment {

    /** Banner ad zone of the home page. */
    private static final String BANNER_ZONE = "home";
    /** Most recent searches kept. */
    private static final int MAX_RECENT_SEARCHES = 10;

    /**
     * View binding for fragment_home, set in onCreateView and cleared in onDestroyView; null means
     * the view is gone, so every late callback must return early.
     */
    private FragmentHomeBinding binding;
    /**
     * Held weakly so pending requests don't keep the activity alive; get() can return null, which
     * loadContent and loadCheckInOrders check before building requests.
     */
    private WeakReference<Context> context;
    /**
     * The zipped request of loadContent; it is unsubscribed before each reload so that an older
     * response cannot fill the views after a newer one.
     */
    private Subscription subscription;
    /**
     * The latest suggestions request; each keystroke cancels the previous one, so only results for
     * the newest text reach the dropdown.
     */
    private Subscription suggestionsSubscription;
    /**
     * The check-in orders request started by loadContent; it is unsubscribed in onDestroyView.
     */
    private Subscription checkInSubscription;
    /**
     * Created once in setUpView and kept, so showSlides can swap the slides on every reload
     * without building a new pager adapter.
     */
    private SlidesPagerAdapter sliderAdapter;
    /**
     * An empty string, never null, when no store is saved; an empty id skips departments, the Scan
     * & Go setting, check-in orders and banner ads.
     */
    private String storeId = "";

    /**
     * Public no-argument constructor, which the fragment framework needs to recreate the fragment
     * after a configuration change or process death.
     */
    public HomeFragment() {
    }

    /**
     * Sets no arguments Bundle; everything the tab needs is read from Preferences when the view is
     * created.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Captured on every view creation, so a recreated view refers to the current activity.
        context = new WeakReference<>(getActivity());
        // If inflation fails the fragment has no view at all; binding stays null and none of the
        // setup or loading below runs.
        try {
            binding = FragmentHomeBinding.inflate(inflater, container, false);
        } catch (InflateException e) {
            e.printStackTrace();
            return null;
        }

        Store store = Preferences.getUserStore(context.get());
        // A store that has no id is treated the same as no store, so storeId becomes empty.
        storeId = store != null && store.getId() != null ? store.getId() : "";

        // Setup must come before loading, because loadContent's callbacks use sliderAdapter and
        // the layout managers created in setUpView.
        setUpView(store);
        loadContent();

        return binding.getRoot();
    }

    private void setUpView(@Nullable Store store) {
        Configuration configuration = Preferences.getStoreConfiguration(context.get());
        // The name shows only when the store has a name and the store configuration does not
        // disable the title; a missing configuration counts as not disabled.
        boolean showStoreName = store != null
                && !DataHelper.isNullOrEmpty(store.getName())
                && (configuration == null || !configuration.getMobileDisableStoreTitle());
        binding.storeName.setText(showStoreName ? store.getName() : "");
        binding.storeName.setVisibility(showStoreName ? View.VISIBLE : View.GONE);

        // The orders ready for check-in show once loaded; their rows carry the check-in buttons.
        binding.orderCheckin.setVisibility(View.GONE);
        binding.checkIn.setVisibility(View.GONE);
        binding.orderCheckinRecycler.setLayoutManager(new LinearLayoutManager(context.get()));

        // Parts of the layout that belong to later work.
        binding.lRecent.setVisibility(View.GONE);
        binding.lSearchSuggestions.setVisibility(View.GONE);
        binding.lSuggestions.setVisibility(View.GONE);
        binding.lSearchDidYouMean.setVisibility(View.GONE);
        binding.lVariants.setVisibility(View.GONE);
        binding.productsCollection.setVisibility(View.GONE);

        // Parts that show once their content has loaded.
        binding.siteBanner.setVisibility(View.GONE);
        binding.lSlider.setVisibility(View.GONE);
        binding.scanGoPrompt.setVisibility(View.GONE);
        binding.departments.setVisibility(View.GONE);

        setUpSearch();

        // A slide's link goes through the main screen's deep-link routing.
        sliderAdapter = new SlidesPagerAdapter(slide -> {
            if (!DataHelper.isNullOrEmpty(slide.getLink())) {
                EventBus.getDefault().post(new IntentEvent(slide.getLink()));
            }
        });
        binding.sliderViewPager.setAdapter(sliderAdapter);
        // The indicator is bound to the pager once here; showSlides only toggles its visibility.
        binding.indicator.setViewPager(binding.sliderViewPager);

        binding.departments.setLayoutManager(new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false));

        binding.titleScanPrompt.setText(R.string.title_scan_as_shop);
        binding.msgScanPrompt.setText(R.string.lbl_use_your_phone_scan_items);
        binding.scanGoPrompt.setOnClickListener(v -> startActivity(new Intent(context.get(), ScanGoPrompt.class)));

        // The swipe spinner stops at once because loadContent shows its own progress indicators.
        binding.lSwipeRefresh.setOnRefreshListener(() -> {
            binding.lSwipeRefresh.setRefreshing(false);
            loadContent();
        });
    }

    private void setUpSearch() {
        binding.searchField.setHint(R.string.hint_search_products);
        binding.searchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Single line, so Enter reaches the editor action listener below instead of inserting a
        // newline.
        binding.searchField.setSingleLine(true);
        binding.imgClearText.setVisibility(View.GONE);
        binding.recentRv.setLayoutManager(new LinearLayoutManager(context.get()));
        // After clearing the stored list, showRecent hides the panel because the list is now
        // empty.
        binding.clearRecent.setOnClickListener(v -> {
            Preferences.clearRecentSearchValues(context.get());
            showRecent();
        });
        // Gaining the focus may show the recent list; losing it always hides the list.
        binding.searchField.setOnFocusChangeListener((v, hasFocus) -> showRecent());
        binding.searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher can still fire while the view is being torn down, after binding has
                // been cleared.
                if (binding == null) {
                    return;
                }
                binding.imgClearText.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Typing the first character hides the recent list, and deleting back to empty
                // shows it again.
                showRecent();
                // Suggestions load only for focused, non-blank text; for example, setText("") from
                // the clear button or a text of only spaces closes the dropdown instead.
                if (binding.searchField.hasFocus() && !s.toString().trim().isEmpty()) {
                    loadSuggestions(s.toString());
                } else {
                    binding.searchField.dismissDropDown();
                }
            }
        });
        binding.searchField.setOnEditorActionListener((view, actionId, event) -> {
            // Enter can arrive as the search action or as a raw key event; only the key-down
            // counts, so one press does not search a second time on its key-up.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                search(view.getText().toString());
                // Returning true consumes the action, so the editor does no further handling of
                // it.
                return true;
            }
            return false;
        });
        // Clearing the text triggers afterTextChanged, which hides this button, closes the
        // dropdown and may show the recent list.
        binding.imgClearText.setOnClickListener(v -> binding.searchField.setText(""));
    }

    /** The recent searches, while the empty field has the focus and there are some. */
    private void showRecent() {
        // Read from Preferences on every call, so the panel reflects searches saved by search or
        // wiped by the clear button.
        List<String> recent = Preferences.getRecentSearchValues(context.get());
        // All conditions must hold; a null list from Preferences counts as empty.
        boolean show = binding.searchField.hasFocus() && binding.searchField.getText().length() == 0
                && recent != null && !recent.isEmpty();
        binding.lRecent.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            // A new adapter is set on each call; the list holds at most MAX_RECENT_SEARCHES
            // entries.
            binding.recentRv.setAdapter(new RecentSearchesAdapter(recent));
        }
    }

    /** The suggestions for the text typed, dropped down under the field as the showcase does. */
    private void loadSuggestions(String text) {
        if (suggestionsSubscription != null) {
            suggestionsSubscription.unsubscribe();
        }
        // The page's loading indicator also serves as the suggestions spinner; both callbacks
        // below hide it.
        binding.pbLoadingIndicator.setVisibility(View.VISIBLE);
        suggestionsSubscription = VelrivelService.service(VelrivelServiceProducts.getProductSearchSuggestions(context.get(), storeId, text), result -> {
            if (binding == null) {
                return;
            }
            binding.pbLoadingIndicator.setVisibility(View.GONE);
            // Query suggestions come first and departments after them, each in API order; query
            // suggestions get an empty id, which the click listener uses to tell them apart from
            // departments.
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
                suggestions.addAll(result.getDepartments());
            }
            // A new adapter for every response replaces the previous suggestions entirely.
            binding.searchField.setAdapter(new ProductSearchSuggestionsAdapter(context.get(), R.layout.simple_dropdown_item_1line, suggestions));
            // The dropdown opens only if the field still has the focus when the response arrives,
            // so leaving the field during a request does not pop it up.
            if (!suggestions.isEmpty() && binding.searchField.hasFocus()) {
                binding.searchField.showDropDown();
            }
            // Set again on every response; the field holds one listener, so only the latest one is
            // active.
            binding.searchField.setOnItemClickListener((parent, view, position, id) -> {
                SearchSuggestion picked = (SearchSuggestion) parent.getItemAtPosition(position);
                binding.searchField.dismissDropDown();
                // A non-empty id marks a department, and only its id is copied, which is all
                // openDepartment uses. Picking a query suggestion named milk runs search("milk").
                if (!DataHelper.isNullOrEmpty(picked.getId())) {
                    Department department = new Department();
                    department.setId(picked.getId());
                    openDepartment(department);
                } else {
                    search(picked.getName());
                }
            });
        }, (ResponseError error) -> {
            // On failure the dropdown closes instead of staying open with results for older text.
            if (binding != null) {
                binding.pbLoadingIndicator.setVisibility(View.GONE);
                binding.searchField.dismissDropDown();
            }
        });
    }

    /** Opens the product showcase with the query and keeps it as a recent search; a blank query does nothing. */
    private void search(String query) {
        // Null, empty and whitespace-only queries all stop here, before the recent list is
        // touched.
        if (DataHelper.isNullOrEmpty(query) || query.trim().isEmpty()) {
            return;
        }
        // Only a BaseActivity host can hide the keyboard; any other host skips this step.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideSoftKeyboard();
        }
        // Rebuilds the recent list with this query first, then the saved values minus any
        // case-insensitive match, capped at MAX_RECENT_SEARCHES. For example, saved [Milk, bread]
        // and the query "milk " give [milk, bread]: the old Milk is dropped and the trimmed new
        // text takes its place.
        List<String> recent = new ArrayList<>();
        recent.add(query.trim());
        List<String> saved = Preferences.getRecentSearchValues(context.get());
        if (saved != null) {
            for (String value : saved) {
                if (!value.equalsIgnoreCase(query.trim()) && recent.size() < MAX_RECENT_SEARCHES) {
                    recent.add(value);
                }
            }
        }
        Preferences.setRecentSearchValues(context.get(), recent);
        Intent intent = new Intent(context.get(), ProductsShowcaseActivity.class);
        intent.putExtra(AppConstants.SEARCH_QUERY, query.trim());
        startActivity(intent);
    }

    /** The recent searches, one row each; a tap searches it again. */
    private class RecentSearchesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Kept as given; showRecent passes in a list freshly read from Preferences on each call.
         */
        private final List<String> values;

        RecentSearchesAdapter(List<String> values) {
            this.values = values;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            // The subclass is anonymous because ViewHolder is abstract; the row needs nothing
            // beyond its single text view.
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String value = values.get(position);
            ((android.widget.TextView) holder.itemView.findViewById(android.R.id.text1)).setText(value);
            // Tapping runs search again, which also moves the value to the top of the recent list.
            holder.itemView.setOnClickListener(v -> search(value));
        }

        @Override
        public int getItemCount() {
            return values.size();
        }
    }

    /**
     * Only the department id is passed; other department fields are not sent to the showcase.
     */
    private void openDepartment(Department department) {
        Intent intent = new Intent(context.get(), ProductsShowcaseActivity.class);
        intent.putExtra(AppConstants.DEPARTMENT_ID, department.getId());
        startActivity(intent);
    }

    /**
     * Loads the departments, the slides, the site banner and the Scan &amp; Go setting together;
     * a failed request counts as no content. The banner ads load on their own.
     */
    private void loadContent() {
        // With the activity gone there is no context to build requests, so nothing loads.
        Context ctx = context.get();
        if (ctx == null) {
            return;
        }
        // Cancels an unfinished load so that its response cannot overwrite the content of this
        // newer one.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        binding.pbLoadingIndicator.setVisibility(View.VISIBLE);
        binding.progressbar.setVisibility(View.VISIBLE);

        // Slides and the site banner are requested even without a store, with store_id set to the
        // empty storeId.
        HashMap<String, String> slideParams = new HashMap<>();
        slideParams.put("store_id", storeId);
        HashMap<String, String> bannerParams = new HashMap<>();
        bannerParams.put("store_id", storeId);

        // Each source turns its own error into a null item with onErrorReturn, so the zip still
        // emits once and one failing part cannot keep the others from showing; without a store,
        // departments and Scan & Go are a null item from the start.
        Observable<Products> departments = DataHelper.isNullOrEmpty(storeId)
                ? Observable.just(null)
                : VelrivelServiceProducts.getProductDepartments(ctx, storeId).onErrorReturn(e -> null);
        Observable<Slides> slides = VelrivelServiceWordpress.getSlides(ctx, slideParams).onErrorReturn(e -> null);
        Observable<SiteBanner> siteBanner = VelrivelServiceWordpress.getSiteBanner(ctx, bannerParams).onErrorReturn(e -> null);
        Observable<ServiceProviderConfigurations> scanGo = DataHelper.isNullOrEmpty(storeId)
                ? Observable.just(null)
                : VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(ctx, "store_setting", "mobile_shopper", null, storeId).onErrorReturn(e -> null);

        // The result is read as object1 to object4 in argument order; the error branch only hides
        // the spinners, because per-source failures have already become nulls.
        subscription = NetworkRequest.asyncZipTaskForFour(departments, slides, siteBanner, scanGo,
                response -> {
                    if (binding == null) {
                        return;
                    }
                    binding.pbLoadingIndicator.setVisibility(View.GONE);
                    binding.progressbar.setVisibility(View.GONE);
                    showDepartments(response.object1);
                    showSlides(response.object2);
                    showSiteBanner(response.object3);
                    showScanGoPrompt(response.object4);
                },
                throwable -> {
                    if (binding != null) {
                        binding.pbLoadingIndicator.setVisibility(View.GONE);
                        binding.progressbar.setVisibility(View.GONE);
                    }
                });

        // Banner ads and check-in orders load on their own, so they neither delay nor block the
        // four parts above.
        loadBannerAds();
        loadCheckInOrders();
    }

    /**
     * With the store's check-in configuration, the user's placed orders that are not done yet
     * (not closed, not fulfilled), each with on my way and check in (CheckInActivity) and its
     * details (OrderActivity).
     */
    private void loadCheckInOrders() {
        Context ctx = context.get();
        // Guests and users without a store get no check-in list; it keeps the hidden state that
        // setUpView gave it.
        if (ctx == null || DataHelper.isNullOrEmpty(storeId) || Preferences.getGuestLogin(ctx)) {
            return;
        }
        // Asks for at most ten past orders of this store, so ready orders beyond those ten are
        // never listed here.
        HashMap<String, String> params = new HashMap<>();
        params.put("intent", "past_orders");
        params.put("store_id", storeId);
        params.put("limit", "10");
        // These two sources have no onErrorReturn, so a failure in either one goes to the error
        // branch, which hides the whole list.
        checkInSubscription = NetworkRequest.asyncZipTaskForTwo(
                VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(ctx, "check_in", null, storeId),
                VelrivelServiceOrders.getOrders(ctx, params),
                response -> {
                    if (binding == null) {
                        return;
                    }
                    ServiceProviderConfigurations checkIn = response.object1;
                    List<Order> ready = new ArrayList<>();
                    if (response.object2 != null && response.object2.getItems() != null) {
                        for (Order order : response.object2.getItems()) {
                            // An order counts as ready while it is neither closed nor fulfilled.
                            if (!order.isClosed() && !order.isFulfilled()) {
                                ready.add(order);
                            }
                        }
                    }
                    // The list shows only when the store has at least one check-in configuration
                    // item and there is at least one ready order.
                    boolean show = checkIn != null && checkIn.getItems() != null && !checkIn.getItems().isEmpty() && !ready.isEmpty();
                    binding.orderCheckin.setVisibility(show ? View.VISIBLE : View.GONE);
                    if (!show) {
                        return;
                    }
                    // The configuration is stored in Preferences only when the list is actually
                    // shown.
                    Preferences.setCheckInSpc(ctx, checkIn);
                    // Only the first configuration item is passed on, as JSON text, to
                    // CheckInActivity.
                    String config = checkIn.getItems().get(0).getJson().toString();
                    Store store = Preferences.getUserStore(ctx);
                    binding.orderCheckinRecycler.setAdapter(new OrdersCheckinAdapter(ready, store != null ? store.getName() : "", (action, order) -> {
                        Intent intent;
                        // "order.view" opens the order details; any other action opens check-in,
                        // and only "order.check_in" adds the check_in type, so other actions reach
                        // CheckInActivity without a type.
                        if ("order.view".equals(action)) {
                            intent = new Intent(ctx, OrderActivity.class);
                            intent.putExtra("order", order);
                            intent.putExtra("order_id", order.getId());
                        } else {
                            intent = new Intent(ctx, CheckInActivity.class);
                            intent.putExtra(CheckInActivity.EXTRA_ORDER_ID, order.getId());
                            intent.putExtra(CheckInActivity.EXTRA_CHECK_IN_CONFIG, config);
                            intent.putExtra(CheckInActivity.EXTRA_ORDER, order);
                            if ("order.check_in".equals(action)) {
                                intent.putExtra(CheckInActivity.EXTRA_CHECK_IN_TYPE, "check_in");
                            }
                        }
                        startActivity(intent);
                    }));
                },
                throwable -> {
                    if (binding != null) {
                        binding.orderCheckin.setVisibility(View.GONE);
                    }
                });
    }

    /** The top departments (those without a parent), in the order the API gives them. */
    private void showDepartments(@Nullable Products products) {
        // A department is top-level when its parent id is null or empty; null entries in the list
        // are skipped.
        List<Department> topDepartments = new ArrayList<>();
        if (products != null && products.getDepartments() != null) {
            for (Department department : products.getDepartments()) {
                if (department != null && DataHelper.isNullOrEmpty(department.getParentId())) {
                    topDepartments.add(department);
                }
            }
        }
        // The adapter is set even when the list is empty, so the previous load's departments are
        // dropped before the strip is hidden.
        binding.departments.setAdapter(new DepartmentsListAdapter(topDepartments, (department, position) -> openDepartment(department)));
        binding.departments.setVisibility(topDepartments.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void showSlides(@Nullable Slides slides) {
        // Slides without an image are dropped before they reach the pager.
        ArrayList<Slide> images = new ArrayList<>();
        if (slides != null && slides.getItems() != null) {
            for (Slide slide : slides.getItems()) {
                if (slide != null && !DataHelper.isNullOrEmpty(slide.getImage())) {
                    images.add(slide);
                }
            }
        }
        sliderAdapter.setSlides(images);
        binding.lSlider.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        // The page indicator shows only with two or more slides; a single slide shows the pager
        // alone.
        binding.indicator.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);
    }

    private void showSiteBanner(@Nullable SiteBanner siteBanner) {
        // The banner text is HTML rendered through Html.fromHtml; a null or empty HTML string
        // hides the banner.
        boolean show = siteBanner != null && !DataHelper.isNullOrEmpty(siteBanner.getHtml());
        binding.siteBanner.setText(show ? Html.fromHtml(siteBanner.getHtml()) : "");
        binding.siteBanner.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The prompt shows when the store has a mobile_shopper (Scan &amp; Go) setting. */
    private void showScanGoPrompt(@Nullable ServiceProviderConfigurations mobileShopper) {
        // Any configuration item at all shows the prompt; the content of the items is never read.
        boolean show = mobileShopper != null && mobileShopper.getItems() != null && !mobileShopper.getItems().isEmpty();
        binding.scanGoPrompt.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The store's home banner ads (BannerAdsFragment), put into banner_home once they have
     * loaded; with none the container stays empty.
     */
    private void loadBannerAds() {
        // isAdded guards against the fragment having been detached before this call runs.
        if (DataHelper.isNullOrEmpty(storeId) || !isAdded()) {
            return;
        }
        // The shopping lists come from the host only when it is a MainActivity; any other host
        // passes null.
        ShoppingLists shoppingLists = getActivity() instanceof MainActivity ? ((MainActivity) getActivity()).getShoppingLists() : null;
        BannerAdsFragment bannerAds = BannerAdsFragment.newInstance(shoppingLists, storeId, BANNER_ZONE, context);
        bannerAds.initServiceRequests(context, hasBanners -> {
            // The ad fragment is committed only when there are banners and the view still exists;
            // the state-saved check avoids committing after onSaveInstanceState, where commit
            // throws.
            if (!hasBanners || binding == null || !isAdded() || getChildFragmentManager().isStateSaved()) {
                return;
            }
            // initUi runs before the transaction below attaches the ad fragment.
            bannerAds.initUi();
            // replace removes ads added by an earlier reload, so refreshing does not stack banners
            // in the container.
            getChildFragmentManager().beginTransaction()
                    .replace(binding.bannerHome.getId(), bannerAds)
                    .commit();
        });
    }

    @Override
    public void onDestroyView() {
        // Cancelled so that no response tries to fill views that are about to be released.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        if (checkInSubscription != null) {
            checkInSubscription.unsubscribe();
        }
        // Cleared after the cancels; any callback still in flight sees null and returns without
        // touching views.
        binding = null;
        super.onDestroyView();
    }
}
