/*
 * Shows a store's weekly circular as one zoomable page image at a time, and turns taps on marked
 * regions of a page into product, offer or link navigation. onCreateView binds the views, reads
 * the circular id and disclaimer from the arguments, wires the search box and swipe gestures, then
 * calls setUpView. setUpView loads departments and circular pages together and, after an optional
 * refresh of the active list total, hands over to setUpCircularPdf, which fills the page spinner
 * and renders page 0 through setUpCircularPage. The shared pageNum index is moved by the spinner
 * callback, the arrow buttons and the swipe listener, and each of them re-renders through
 * setUpCircularPage. Search and spot taps launch other activities for a result, and
 * onActivityResult writes the returned cart totals back into the shopping lists that later
 * launches pass along.
 */
package com.velrivel.android.consumer.fragments.circular;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velrivel.android.consumer.CircularActivity;
import com.velrivel.android.consumer.MainActivity;
import com.velrivel.android.consumer.ProductsShowcaseActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.SpotProductsActivity;
import com.velrivel.android.consumer.adapter.ProductSearchSuggestionsAdapter;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceCirculars;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.api.services.VelrivelServiceProducts;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.DeepLinkHandler;
import com.velrivel.android.consumer.helper.ForterEventManager;
import com.velrivel.android.consumer.helper.GestureListener;
import com.velrivel.android.consumer.helper.events.IntentEvent;
import com.velrivel.android.consumer.helper.interfaces.FragmentCommunication;
import com.velrivel.android.consumer.model.circularpages.Page;
import com.velrivel.android.consumer.model.circularpages.Pages;
import com.velrivel.android.consumer.model.circularpages.Spot;
import com.velrivel.android.consumer.model.departments.Department;
import com.velrivel.android.consumer.model.departments.Departments;
import com.velrivel.android.consumer.model.offers.Offer;
import com.velrivel.android.consumer.model.products.ClippableOffer;
import com.velrivel.android.consumer.model.products.Products;
import com.velrivel.android.consumer.model.products.searchsuggestions.SearchSuggestion;
import com.velrivel.android.consumer.model.shopping.ShoppingLists;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.services.OffersService;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.kprogresshud.KProgressHUD;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

/**
 * Acts as the page spinner's listener through onItemSelected, and implements FragmentCommunication
 * so the host can empty the search box through searchClear.
 */
public class CircularPdfFragment extends Fragment implements AdapterView.OnItemSelectedListener, FragmentCommunication {

    /**
     * ButterKnife injects these views in onCreateView and releases them through unbinder in
     * onDestroyView, so callbacks that run after that point must not rely on them.
     */
    @BindView(R.id.pdfImage) PhotoView pdfImage;
    @BindView(R.id.pages) Spinner pagesSpinner;
    @BindView(R.id.scrollview) NestedScrollView scrollview;
    @BindView(R.id.fp_left) ImageView previous;
    @BindView(R.id.fp_down) ImageView pages;
    @BindView(R.id.fp_right) ImageView next;
    @BindView(R.id.disclaimer) TextView disclaimer;
    @BindView(R.id.sorrycircular) TextView sorry_circular;
    @BindView(R.id.l_search) RelativeLayout l_search;
    @BindView(R.id.img_clear_text) ImageView imgClearText;
    @BindView(R.id.pb_loading_indicator) ProgressBar pb_loading_indicator;
    @BindView(R.id.searchField) AutoCompleteTextView searchField;
    /**
     * Request codes checked in onActivityResult. REQUEST_CODE reloads the circular when an active
     * list id is stored, SPOT_PRODUCTS_CODE syncs the cart quantity that the spot screen returns,
     * and REQUEST_SEARCH_CODE gets only the cleanup that every result receives.
     */
    private static final int REQUEST_CODE = 1;
    private static final int SPOT_PRODUCTS_CODE = 2;
    private static final int REQUEST_SEARCH_CODE = 6;

    /**
     * Zero-based index of the page on screen. Only setUpCircularPage assigns it directly; previous
     * and next step it by one and keep it between 0 and the page count minus one.
     */
    private int pageNum;

    /**
     * Set by the zipped request in setUpView and null until that request returns, which is why
     * every navigation path checks it before indexing into its items.
     */
    private Pages circularPages;
    /**
     * subscriptionCall is overwritten by each list or page request, so onDestroyView cancels only
     * the most recent one. subscriptionSearch is cancelled before each new suggestion request is
     * started.
     */
    private Subscription subscriptionCall,subscriptionSearch;
    private View rootView;
    /**
     * Weak reference to the hosting activity, taken in onCreateView, so the asynchronous callbacks
     * below don't keep the activity alive; get() returns null once the activity has been
     * collected.
     */
    private WeakReference<Context> context;
    /**
     * Starts out as an empty string, so the equals check in the search action never runs on null
     * even when no identifier is stored.
     */
    private String identifierForter = "";

    private String circularId;
    private String storeId;

    private Store store;
    private OffersService offersService;

    private String disclaimertxt;

    private Configuration storeConfiguration;
    private ShoppingLists shoppingLists;
    private Department department;
    /**
     * Created only in onActivityResult for a spot result. Many paths pass it to Theme.hudDismiss
     * before any HUD has been created.
     */
    private KProgressHUD hud;
    private Departments departments;
    /**
     * True only when the three-argument factory is called with true. It hides the grid switcher in
     * onCreateOptionsMenu.
     */
    private boolean fromActivity = false;
    Unbinder unbinder;

    /**
     * Department response from the zipped request in setUpView. checkParamFromUrl reads its first
     * department when a tapped deep link is handled.
     */
    private Products productDepartments;
    /**
     * Rebuilt on every suggestion response. Free-text query suggestions with empty ids come first,
     * then department suggestions that carry an id.
     */
    private List<SearchSuggestion> suggestions;

    /**
     * Stores the id under "id" and the text under "disclaimer", with null turned into an empty
     * string. "fromActivity" is left unset, so onCreateView reads it as false.
     */
    public static CircularPdfFragment newInstance(String circularId, String disclaimertxt){
        Bundle bundle = new Bundle();
        CircularPdfFragment fragment = new CircularPdfFragment();
        bundle.putString("id", (circularId == null)?"":circularId);
        bundle.putString("disclaimer", (disclaimertxt == null)?"":disclaimertxt);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores the id under "circularId" as given, which may be null. onCreateView prefers this key
     * and falls back to "id" only when it is absent.
     */
    public static CircularPdfFragment newInstance(boolean fromActivity,String circularId, String disclaimertxt){
        Bundle bundle = new Bundle();
        CircularPdfFragment fragment = new CircularPdfFragment();
        bundle.putBoolean("fromActivity", fromActivity);
        bundle.putString("circularId", circularId);
        bundle.putString("disclaimer", disclaimertxt);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only delegates to the base class. Visibility changes trigger no reload here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called and the grid switcher menu item is added.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first, because every context lookup below and in the callbacks goes through
        // this reference.
        context = new WeakReference<>(getActivity());
        rootView = inflater.inflate(R.layout.fragment_circular_pdf, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The identifier is looked up twice; when none is stored, identifierForter keeps its empty
        // default.
        if(Preferences.getFraudPreventionIdentifier(context.get())!=null)
            identifierForter=Preferences.getFraudPreventionIdentifier(context.get());

        // Starts each new view with no suggestion dropdown and no focus on the search field.
        if(searchField!=null) {
            searchField.dismissDropDown();
            searchField.clearFocus();
        }

        pdfImage.setContentDescription(getString(R.string.lbl_weekly_circular));
        next.setContentDescription(getString(R.string.lbl_next));
        previous.setContentDescription(getString(R.string.lbl_previous));
        pages.setContentDescription(getString(R.string.lbl_select_page));

        // Without arguments the disclaimer is empty. The view is made visible only for non-empty
        // text; otherwise it keeps the visibility set in the layout.
        disclaimertxt = (getArguments()!=null)?getArguments().getString("disclaimer"):"";
        if(!DataHelper.isNullOrEmpty(disclaimertxt)){
            disclaimer.setVisibility(View.VISIBLE);
            disclaimer.setText(disclaimertxt);
        }

        if(getActivity() instanceof MainActivity){
            ((MainActivity) getActivity()).hideSoftKeyboard();
        }

        // Swiping left goes to the next page and swiping right to the previous one. previous and
        // next check their own page bounds as well; the guards here stop the calls while the pages
        // are not yet loaded.
        GestureDetector gestureDetector = new GestureDetector(context.get(), new GestureListener() {
            @Override
            public void onLeft() {
                super.onLeft();
                if(circularPages!=null  && pageNum>=0 ){
                    next();
                }
            }

            @Override
            public void onRight() {
                super.onRight();
                if(circularPages!=null  && pageNum<=(circularPages .getItems().size()-1) ){
                    previous();
                }
            }
        });

        // Routes touches on the scroll container to the detector. Returning its result consumes
        // the events the detector handled as gestures.
        scrollview.setOnTouchListener((v,event)-> gestureDetector.onTouchEvent(event));
        // Used in spotClickEvent to fetch the offers behind a tapped spot.
        offersService = new OffersService(getActivity());
        store = Preferences.getUserStore(context.get());
        // With no saved store the id is empty, and every request below then sends an empty
        // store_id.
        storeId = (store!=null)? store.getId() : "";

        if(getArguments()!=null){
            // Reuse the shopping lists passed in the arguments when there are any. Otherwise fetch
            // them.
            if(getArguments().getParcelable("fragment.shopping.lists") != null){
                shoppingLists = getArguments().getParcelable("fragment.shopping.lists");
            }else{
                // The lists arrive asynchronously. If setUpView's page response comes back first,
                // shoppingLists is still null and the list item refresh is skipped. A failure only
                // dismisses the HUD and leaves shoppingLists null.
                subscriptionCall = VelrivelService.service(VelrivelServiceLists.getShoppingLists(context.get(), storeId),
                        shoppingListsResponse -> shoppingLists = shoppingListsResponse,
                        throwable -> Theme.hudDismiss(hud));
            }
            // "circularId" is only set by the fromActivity factory. The other factory stores the
            // id under "id".
            circularId = (getArguments()!=null)?getArguments().getString("circularId", getArguments().getString("id", "")):"";
            // Read only when arguments exist; otherwise the field keeps false.
            fromActivity = getArguments().getBoolean("fromActivity",false);
        }
        // Decides, in setUpView, whether uncategorized top-level departments are kept when
        // departments are grouped.
        storeConfiguration = Preferences.getStoreConfiguration(context.get());

        // The keyboard's search action opens CircularActivity with the typed text as the query,
        // the current department id (or an empty string), the circular id and the shopping lists,
        // and waits for REQUEST_SEARCH_CODE.
        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH ){
                    if(pb_loading_indicator!=null)pb_loading_indicator.setVisibility(View.GONE);
                    searchField.dismissDropDown();
                    searchField.clearFocus();
                    // A search-query event is reported only when the stored fraud-prevention
                    // identifier equals this literal.
                    if(identifierForter.equals("forter")){
                        ForterEventManager.shared.ftrSDKActionTypeSearchQuery(context.get());
                    }
                    if(getActivity() instanceof MainActivity){
                        ((MainActivity) getActivity()).hideSoftKeyboard();
                    }
                    Intent i = new Intent(context.get(), CircularActivity.class);
                    i.putExtra("circularId", circularId);
                    i.putExtra("departmentId", (department!=null)?department.getId():"");
                    i.putExtra("query", v.getText().toString());
                    i.putExtra("fragment.shopping.lists", shoppingLists);
                    startActivityForResult(i, REQUEST_SEARCH_CODE);
                    return true;
                }
                // Any other editor action returns false, so the default handling of that action
                // still runs.
                return false;
            }
        });

        // Drives two things: the clear-text button's visibility and a live suggestion request for
        // each change of the text.
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text hides the dropdown and the clear button; any other text shows the
                // clear button.
                if (s.toString().isEmpty()) {
                    searchField.dismissDropDown();
                    imgClearText.setVisibility(View.GONE);
                }else{
                    imgClearText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cancels the pending request so that a slower reply for older text cannot replace
                // the suggestions for newer text.
                if(subscriptionSearch!=null) subscriptionSearch.unsubscribe();
                // A request starts only for non-empty text. Clearing the field cancels the pending
                // request and starts no new one.
                if(s != null && (s==null || !s.toString().isEmpty())){
                    if(pb_loading_indicator!=null)pb_loading_indicator.setVisibility(View.VISIBLE);
                    subscriptionSearch = VelrivelService.service(VelrivelServiceProducts.getProductSearchSuggestions(context.get(), storeId, s.toString()),
                            result -> {
                                if(pb_loading_indicator!=null)pb_loading_indicator.setVisibility(View.GONE);
                                suggestions = new ArrayList<>();

                                // Each query string becomes a suggestion with an empty id. The
                                // empty id later marks it as plain text rather than a department.
                                if(result != null && result.getQ() != null && result.getQ().size() > 0){
                                for(int j = 0; j < result.getQ().size(); j++){
                                    SearchSuggestion search = new SearchSuggestion();
                                    search.setId("");
                                    search.setName(result.getQ().get(j).toString());
                                    suggestions.add(search);
                                }}
                                // Departments become suggestions that carry the department id and
                                // show its path. For example, two query strings and one department
                                // give three entries, with the two queries first.
                                if(result != null && result.getDepartments() != null){
                                    if(result.getDepartments().size() > 0){
                                        for(int k = 0; k < result.getDepartments().size(); k++){
                                            SearchSuggestion search = new SearchSuggestion();
                                            search.setId(result.getDepartments().get(k).getId());
                                            search.setName(result.getDepartments().get(k).getPath());
                                            suggestions.add(search);
                                        }
                                    }
                                }

                                // Captured when the response arrives. A department pick sends this
                                // text as the query instead of the department path.
                                String query = searchField.getText().toString();
                                ProductSearchSuggestionsAdapter adapter = new ProductSearchSuggestionsAdapter(
                                        context.get(), R.layout.simple_dropdown_item_1line, suggestions);
                                searchField.setAdapter(adapter);
                                // The dropdown opens only when at least one suggestion exists; an
                                // empty adapter is still set, which replaces older suggestions.
                                if(suggestions != null && suggestions.size() > 0){
                                    searchField.showDropDown();}

                                // The click listener is replaced on each response so that it
                                // captures the latest query text.
                                searchField.setOnItemClickListener((parent, view, position, id) -> {
                                    searchField.dismissDropDown();
                                    SearchSuggestion search = (SearchSuggestion) parent.getItemAtPosition(position);
                                    // A department pick puts the captured query back into the
                                    // field, and a query pick puts in the suggestion's name.
                                    // Either setText fires afterTextChanged again, which starts
                                    // another suggestion request.
                                    if(search.getId() != null && !search.getId().isEmpty()){
                                        if(searchField != null){
                                            searchField.setText("");
                                            searchField.setText(query);
                                        }
                                    }else{
                                        if(searchField != null){
                                            searchField.setText("");
                                            searchField.setText(search.getName());
                                        }
                                    }
                                    if(searchField != null){
                                    searchField.dismissDropDown();
                                    searchField.clearFocus();
                                    }
                                    searchField.dismissDropDown();
                                    if(pb_loading_indicator!=null)pb_loading_indicator.setVisibility(View.GONE);
                                    if(getActivity() instanceof MainActivity){
                                        ((MainActivity) getActivity()).hideSoftKeyboard();
                                    }
                                    Intent i = new Intent(context.get(), CircularActivity.class);
                                    i.putExtra("circularId", circularId);
                                    // Example: with "milk" typed, picking a department with id
                                    // "d1" sends departmentId "d1" and query "milk". Picking the
                                    // query suggestion "milk bread" sends the current department
                                    // id (or an empty string) and query "milk bread".
                                    boolean isDepartment = search.getId() != null && !search.getId().isEmpty();
                                    i.putExtra("departmentId", isDepartment ? search.getId() : ((department!=null)?department.getId():""));
                                    i.putExtra("query", isDepartment ? query : search.getName());
                                    i.putExtra("fragment.shopping.lists", shoppingLists);
                                    startActivityForResult(i, REQUEST_SEARCH_CODE);
                                });

                            },
                            throwable -> {
                                // On failure the loading indicator and the dropdown are hidden;
                                // the suggestions list is left as it was.
                                if(pb_loading_indicator!=null)pb_loading_indicator.setVisibility(View.GONE);
                                if(searchField != null)searchField.dismissDropDown();
                            });
                }
            }
        });

        // Clearing the text fires the watcher, which hides the clear button and the dropdown.
        imgClearText.setOnClickListener((view) ->
                searchField.getText().clear());

        // The hint joins the generic search label with the app's menu label for the circular.
        searchField.setHint(String.format("%s %s", getResources().getString(R.string.hint_search), DataHelper.getMenuLabel(getActivity(), "circular")));
        // The search bar is shown unless the circular is PDF-only without a grid, or the store
        // reports hasProducts as false. A null hasProducts leaves the bar visible.
        l_search.setVisibility(View.VISIBLE);
        if(DataHelper.showCircularPdf(context.get()) && !DataHelper.showCircularGrid(context.get())){
            l_search.setVisibility(View.GONE);
        }
        if (store != null && store.getHasProducts()!= null && !store.getHasProducts()) {
            l_search.setVisibility(View.GONE);
        }
        // Starts loading only after the listeners and the fields read from the arguments are in
        // place, because setUpView and its callbacks use them.
        setUpView();
        return rootView;
    }

    /**
     * When the circular id is empty and the message view is bound, shows the sorry message and
     * returns. Otherwise it hides the message and requests the product departments and the
     * circular pages together.
     */
    public void setUpView(){
        if(DataHelper.isNullOrEmpty(circularId)){
            if(sorry_circular!=null){
                sorry_circular.setVisibility(View.VISIBLE);
                return;
            }
        }
        if(sorry_circular!=null)sorry_circular.setVisibility(View.GONE);

        // The pages request carries both the store and circular ids; the departments request
        // carries only the store id.
        Params<String,String> pagesParams = new Params<>(context.get());
        pagesParams.put("store_id", (storeId==null)?"": storeId);
        pagesParams.put("circular_id", (circularId==null)?"": circularId);

        Params<String,String> params = new Params<>(context.get());
        params.put("store_id", (storeId!=null)?storeId:"");

        // The zip helper hands both results to one callback as object1 and object2. On failure the
        // HUD is dismissed and, when hosted in MainActivity, an error dialog is shown built from
        // the throwable.
        subscriptionCall = NetworkRequest.asyncZipTaskForTwo(VelrivelServiceProducts.getProductDepartments(context.get(), params),
                VelrivelServiceCirculars.getCircularPages(context.get(),pagesParams),
                (response) -> {
                    // Departments are kept only when the first result is a Products instance.
                    if(response.object1 instanceof Products)
                        productDepartments = response.object1;
                    circularPages =response.object2;
                    if(productDepartments != null) {
                        // Groups departments into parents with their sub-departments. The store
                        // configuration decides whether uncategorized top-level entries are
                        // included.
                        departments = DataHelper.getParentDepartmentWithSubDepartments(productDepartments.getDepartments(), DataHelper.showsUncategorizedTopLevelInApp(storeConfiguration));
                    }
                    // The first shopping list is treated as the active one. Its item total is
                    // refreshed before the circular is shown; without a list, page setup starts
                    // right away.
                    String active_list_id = "";
                    if(shoppingLists != null && shoppingLists.getItems() != null && shoppingLists.getItems().size() > 0)
                        active_list_id = shoppingLists.getItems().get(0).getId();

                    if(!active_list_id.isEmpty()){
                        // Success, a null body and failure all end in setUpCircularPdf, so the
                        // circular is shown even when the list refresh fails.
                        subscriptionCall = VelrivelService.service(VelrivelServiceLists.getShoppingListItems(context.get(), storeId, active_list_id),
                                listItemsResponse -> {
                                    if(listItemsResponse != null){
                                        // Prefers the host activity's lists, so the refreshed
                                        // total is written into that shared object and then pushed
                                        // back through updateShoppingLists.
                                        if(getActivity()!=null && getActivity()instanceof MainActivity && (MainActivity) getActivity()  != null)
                                            shoppingLists = ((MainActivity) getActivity()).getShoppingLists();
                                        if(shoppingLists != null && shoppingLists.getItems() != null && shoppingLists.getItems().size() > 0){
                                            shoppingLists.getItems().get(0).setItemQuantityTotal(listItemsResponse.getTotalQuantity());

                                            if(getActivity()!=null && getActivity()instanceof MainActivity && (MainActivity) getActivity()  != null)
                                                ((MainActivity) getActivity()).updateShoppingLists(shoppingLists);                                        }
                                        setUpCircularPdf();
                                    }else{
                                        setUpCircularPdf();
                                    }
                                },
                                throwable -> setUpCircularPdf());
                    }else{
                        setUpCircularPdf();
                    }
                },
                throwable -> {
                    Theme.hudDismiss(hud);
                    if(context.get() instanceof MainActivity)
                        ((MainActivity) context.get()).handleAlertDialog(AlertDialogs.throwableToResponseError(throwable));
                });
    }

    /**
     * Needs a PDF config with a non-empty prefix and at least one page. Otherwise it dismisses the
     * HUD and shows the sorry message.
     */
    public void setUpCircularPdf(){
        if(sorry_circular!=null)sorry_circular.setVisibility(View.GONE);
        if(store!=null && store.getCircularPdfConfig()!=null && !DataHelper.isNullOrEmpty(store.getCircularPdfConfig().getPrefix())
                && circularPages!=null && circularPages.getItems()!=null && circularPages.getItems().size()>0){

            // Builds one spinner label per page from the page string and a one-based number; three
            // pages give labels numbered 1, 2 and 3.
            List<String> names = new ArrayList<>();
            for (int i = 0; i < circularPages.getItems().size(); i++) {
                String name = context.get().getResources().getString(R.string.page);
                int value = i + 1;
                names.add(name + " " + value);
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(
                    context.get(), android.R.layout.simple_spinner_dropdown_item, names);

            pagesSpinner.setAdapter(dataAdapter);
            pagesSpinner.setOnItemSelectedListener(this);
            // Returning false lets touches reach the spinner's own handling unchanged.
            pagesSpinner.setOnTouchListener((v, event)-> false);
            // The down-arrow image opens the page dropdown by clicking the spinner
            // programmatically.
            pages.setOnClickListener((v)->{ pagesSpinner.performClick(); });

            // Light gray marks an arrow that leads nowhere and dark gray one that can be used.
            // Page 0 has no previous page, and next is dark only when there is more than one page.
            previous.setColorFilter(Theme.grayLightColor);
            if(circularPages.getItems().size() > 1)
                next.setColorFilter(Theme.grayDarkColor);
            else
                next.setColorFilter(Theme.grayLightColor);

            // Renders page 0, which also sets pageNum to 0.
            setUpCircularPage(circularPages.getItems().get(0),0);
        }else{
            Theme.hudDismiss(hud);
            if(sorry_circular!=null)sorry_circular.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Records the page index and updates the image's accessibility text. For example, index 2 of 5
     * pages replaces "|pageNum|" with 3 and "|totalPages|" with 5.
     */
    public void setUpCircularPage(Page page, int pageNum) {
        if(sorry_circular!=null)sorry_circular.setVisibility(View.GONE);
        this.pageNum = pageNum;
        String contentDescription = getResources().getString(R.string.weekly_ad_description)
                .replace("|pageNum|", String.valueOf(this.pageNum+1))
                .replace("|totalPages|", String.valueOf(circularPages.getItems().size()));
        pdfImage.setContentDescription(contentDescription);
        if(store!=null && store.getCircularPdfConfig()!=null && !DataHelper.isNullOrEmpty(store.getCircularPdfConfig().getPrefix())) {
            // The image URL is the prefix, the page's cover identifier and the medium suffix
            // joined in that order.
            String filePath = store.getCircularPdfConfig().getPrefix() + page.getCoverPdfIdentifier() + store.getCircularPdfConfig().getSuffixes().getMedium();
            // The load is skipped while the activity is finishing or the image view is unbound; in
            // that case the HUD is dismissed and the sorry message is shown.
            if (getActivity() != null && !getActivity().isFinishing() && pdfImage != null && !filePath.isEmpty()) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // Loads the image as a Bitmap into a custom target, so that spotClickEvent can
                    // later read the bitmap's width from the view's BitmapDrawable.
                    Glide.with(context.get())
                            .asBitmap()
                            .load(filePath)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    if (pdfImage != null)
                                        pdfImage.setImageBitmap(resource);
                                    // A page without spots gets PhotoView's own attacher back as
                                    // its touch handler. A page with spots gets a new attacher
                                    // with tap handling from spotClickEvent.
                                    if (page.getSpots() == null || page.getSpots().size() == 0) {
                                        if (pdfImage != null) pdfImage.setOnTouchListener(pdfImage.getAttacher());
                                        Theme.hudDismiss(hud);
                                    } else {
                                        Theme.hudDismiss(hud);
                                        spotClickEvent(pdfImage, page);
                                    }
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    Theme.hudDismiss(hud);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                }
                            });
                }
            } else {
                Theme.hudDismiss(hud);
                if(sorry_circular!=null)sorry_circular.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Attaches a tap listener that converts the tap to bitmap pixels and tests it against every
     * spot of the page. A hit spot opens its offers, its products or its link, in that order of
     * preference.
     */
    public void spotClickEvent(ImageView imageView, Page page){
        if(imageView != null && page != null){
            Theme.hudDismiss(hud);
            PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(imageView);
            photoViewAttacher.setOnViewTapListener((view, x, y) -> {
                Bitmap bitmap = ((BitmapDrawable)imageView.getDrawable()).getBitmap();
                // map the tap position back to bitmap coordinates using the current zoom/pan matrix
                float[] v = new float[9];
                photoViewAttacher.getImageMatrix().getValues(v);
                float transX = v[Matrix.MTRANS_X] * -1;
                float transY = v[Matrix.MTRANS_Y] * -1;
                // Example: with scale 2 and translation -100, a tap at x 300 maps to (300 + 100) /
                // 2 = 200 bitmap pixels.
                int xImage =  Math.abs((int) ((x+transX) / v[Matrix.MSCALE_X]));
                int yImage =  Math.abs((int) ((y+transY) / v[Matrix.MSCALE_Y]));
                for(int g = 0 ;g < page.getSpots().size() ; g++){
                    if(page.getSpots().get(g).getConfig() != null && page.getSpots().get(g).getConfig() != null &&
                            !DataHelper.isNullOrEmpty(page.getSpots().get(g).getConfig().getPoints()) &&
                            (!DataHelper.isNullOrEmpty(page.getSpots().get(g).getConfig().getScaledPoints()))){
                            // Scaled points are space-separated "x,y" pairs that are split into an
                            // x list and a y list. Each pair needs a comma, or reading index 1 of
                            // the split throws.
                            List<String> pointsScaled = Arrays.asList(page.getSpots().get(g).getConfig().getScaledPoints().split(" "));
                            List<String> pointsScaledDouble = new ArrayList<>();
                            List<String> pointsScaledHorizontalDouble = new ArrayList<>();
                            for(int i = 0;i < pointsScaled.size() ; i++){
                                pointsScaledDouble.add(pointsScaled.get(i).split(",")[0]);
                                pointsScaledHorizontalDouble.add(pointsScaled.get(i).split(",")[1]);
                            }


                            // The spot's hit area is the bounding box of its points, so any
                            // polygon is tested as its enclosing rectangle.
                            float minXPoint =   DataHelper.minScaledPoint(pointsScaledDouble);
                            float maxXPoint =   DataHelper.maxScaledPoint(pointsScaledDouble);

                            float minYPoint =   DataHelper.minScaledPoint(pointsScaledHorizontalDouble);
                            float maxYPoint =   DataHelper.maxScaledPoint(pointsScaledHorizontalDouble);

                            int bitMapWith = bitmap.getWidth();


                            // Both axes are multiplied by the bitmap width, so scaled y values are
                            // fractions of the width too. Example: width 1000, x from 0.1 to 0.3
                            // and y from 0.2 to 0.4 give the rectangle 100, 200, 300, 400.
                            float left = bitMapWith * minXPoint;
                            float right = bitMapWith * maxXPoint;
                            float top = bitMapWith * minYPoint;
                            float bottom = bitMapWith * maxYPoint;

                            RectF rectF1 = new RectF(left,top,right,bottom);

                            if(rectF1.contains(xImage,yImage)){
                                if(page.getSpots().get(g).getOfferIds() != null){
                                    // Offer ids are joined with a trailing comma, so a and b
                                    // become "a,b,". They are read only when the value is an
                                    // ArrayList.
                                    String offerIds ="";
                                    if(page.getSpots().get(g).getOfferIds() != null && page.getSpots().get(g).getOfferIds() instanceof ArrayList){
                                        for(int track = 0; track < ((ArrayList)page.getSpots().get(g).getOfferIds()).size(); track++){
                                            offerIds +=  ((ArrayList)page.getSpots().get(g).getOfferIds()).get(track) + ",";
                                        }
                                    }
                                    Spot spot = page.getSpots().get(g);
                                    // Without usable offer ids the spot's product ids are shown,
                                    // or the not-found dialog appears. The return ends the
                                    // handling of this tap.
                                    if(DataHelper.isNullOrEmpty(offerIds)){
                                        if(spot.getProductIds()!= null)
                                            showProducts(page,spot);
                                        else
                                            noProductsFound();
                                        return;
                                    }

                                    Params<String, String> offerParameters = new Params<>(context.get());
                                    offerParameters.put("circular_page_id", (page.getId()!=null)?page.getId():"");
                                    offerParameters.put("store_id", (storeId!=null)?storeId:"");
                                    offerParameters.put("limit", String.valueOf(-1));
                                    offerParameters.put("skip", "0");
                                    offerParameters.put("include_departments", String.valueOf(true));
                                    offerParameters.put("id", offerIds);
                                    offersService.getPageOffers(offerParameters,
                                            offers -> {
                                                // A null response or a null item list falls back to
                                                // showing the spot's own products.
                                                if(offers == null || (offers != null && offers.getItems() == null)){
                                                    showProducts(page,spot);
                                                }else{

                                                ArrayList<String> productIds = new ArrayList<>();
                                                Offer tempoffer = null;
                                                ClippableOffer tempClipOffer = null;
                                                // The first offer is sent as the offer and clippable
                                                // offer extras. The product ids of every offer are
                                                // collected, and then the spot's own product ids are
                                                // added.
                                                if(offers.getItems().size() > 0){
                                                    Offer offer = offers.getItems().get(0);
                                                    tempoffer = offer;
                                                    ClippableOffer clippableOffer = offer.getClippableOffer();
                                                    tempClipOffer = clippableOffer;
                                                    for(int k = 0; k < offers.getItems().size(); k++){
                                                        productIds.addAll(offers.getItems().get(k).getProductIds());
                                                    }
                                                }
                                                if(spot.getProductIds() != null && spot.getProductIds() instanceof ArrayList &&
                                                    ((ArrayList)spot.getProductIds()).size() > 0){
                                                    productIds.addAll((ArrayList)spot.getProductIds());
                                                }

                                                Theme.hudDismiss(hud);
                                                // Removes duplicates while keeping the first-seen
                                                // order, for example p1, p2, p1, p3 becomes p1, p2,
                                                // p3. This happens only when an offer was returned.
                                                if(tempoffer != null && productIds.size() > 0){
                                                    LinkedHashSet<String> hashSet = new LinkedHashSet<String>(productIds);
                                                    productIds.clear();
                                                    productIds.addAll(hashSet);
                                                }

                                                final Offer offer = tempoffer;
                                                final ClippableOffer clippableOffer = tempClipOffer;

                                                // The response can arrive after the fragment has
                                                // been detached, so the screen is launched only
                                                // while the fragment is added and the context is
                                                // still alive.
                                                if(isAdded() && context!=null && context.get()!=null){
                                                    Intent i = new Intent(context.get(), SpotProductsActivity.class);
                                                    i.putStringArrayListExtra("productIds", productIds);
                                                    i.putExtra("offer", offer);
                                                    i.putExtra("clippableOffer", clippableOffer);
                                                    i.putExtra("circularPageId", page.getId());
                                                    // The first list's id and item total are passed
                                                    // along, or an empty string and 0 when there is no
                                                    // list.
                                                    i.putExtra("list_id", (shoppingLists != null && shoppingLists.getItems() != null && shoppingLists.getItems().size() > 0 && shoppingLists.getItems().get(0) != null) ? shoppingLists.getItems().get(0).getId() : "");
                                                    i.putExtra("listCount", (shoppingLists != null && shoppingLists.getItems() != null && shoppingLists.getItems().size() > 0 && shoppingLists.getItems().get(0) != null) ? shoppingLists.getItems().get(0).getItemQuantityTotal() : 0);
                                                    startActivityForResult(i, SPOT_PRODUCTS_CODE);
                                                }}
                                            });


                                } else if(page.getSpots().get(g).getProductIds() != null) {
                                    // A spot with product ids but no offer ids shows those
                                    // products directly.
                                    showProducts(page,page.getSpots().get(g));
                                }else if(page.getSpots().get(g).getConfig().getUrl() != null){
                                    // For a link spot, the "value" field is parsed as a URI. Typed
                                    // deep links open the product showcase, search-filter links
                                    // are posted as an IntentEvent when their path type resolves,
                                    // and any other link is opened externally.
                                    JsonObject url = page.getSpots().get(g).getConfig().getUrl();
                                    if(url.has("value")){

                                        Uri uri = Uri.parse(url.get("value").getAsString());

                                        if(DeepLinkHandler.hasType(uri)){
                                            checkParamFromUrl(uri);
                                        }else if(!DataHelper.isNullOrEmpty(DeepLinkHandler.uriSearchFilterTag(uri))){
                                            String path = DeepLinkHandler.getSelectedTypeFirstIndex(uri,"#!");
                                            String pathType = DeepLinkHandler.uriTypeName(path);
                                            if(!DataHelper.isNullOrEmpty(pathType))
                                                EventBus.getDefault().post(new IntentEvent(path));
                                        }else
                                            openBrowserIntent(uri);
                                    }
                                }
                            }else{
                                // A tap outside this spot's rectangle only dismisses the HUD.
                                Theme.hudDismiss(hud);
                            }
                            Theme.hudDismiss(hud);
                    }
                }
            });
        }
    }

    private void checkParamFromUrl(Uri uri) {

       // The first department of productDepartments is read only when the department response has
       // loaded with at least one department; otherwise both stay empty.
       boolean hasDepartment = productDepartments != null && productDepartments.getDepartments() != null && productDepartments.getDepartments().size() > 0;
       String actualDepartmentID= hasDepartment ? productDepartments.getDepartments().get(0).getId() : "";
       String actualDepartmentName = hasDepartment ? productDepartments.getDepartments().get(0).getName().toLowerCase() : "";
        // The path and the filter are derived by DeepLinkHandler using the "com/" and "filter="
        // markers.
        String path = DeepLinkHandler.getSelectedTypeFirstIndex(uri,"com/");
        String pathFilter = DeepLinkHandler.getSelectedTypeIdEqual(uri,"filter=");

        // Example: path "produce" and a first department named "Produce" match after lowercasing,
        // so the department id is sent along with the shelf-tag filter. Otherwise only the filter
        // is sent.
        if((actualDepartmentName.equals(path))&&(!DataHelper.isNullOrEmpty(actualDepartmentID))) {

            Intent productIntent = new Intent(context.get(), ProductsShowcaseActivity.class);
            productIntent.putExtra("velrivel.department.id",actualDepartmentID);
            productIntent.putExtra("filter.shelf_tags", pathFilter);
            productIntent.putExtra("velrivel.is.deeplink",true);
            startActivity(productIntent);
        }else{

            Intent productIntent = new Intent(context.get(), ProductsShowcaseActivity.class);
            productIntent.putExtra("filter.shelf_tags", pathFilter);
            productIntent.putExtra("velrivel.is.deeplink",true);
            startActivity(productIntent);
        }
    }

    /**
     * Starts the view intent only when the package manager lists at least one activity that can
     * handle it; otherwise it logs a warning. Nothing happens while the fragment has no activity.
     */
    private void openBrowserIntent(Uri uri) {
        final String appName = "com.velrivel.android";
        Intent myIntent = new Intent(Intent.ACTION_VIEW);
        myIntent.setData(uri);
        if(getActivity() != null) {
            PackageManager pm = getActivity().getPackageManager();
            List activities = pm.queryIntentActivities(myIntent, 0);
            if (activities.size() > 0) {
                startActivity(myIntent);
            } else {
                Log.w(appName, "No activity to handle the intent");
            }
        }
    }

    /**
     * Copies the spot's product ids, read only when they are an ArrayList. An empty copy shows the
     * not-found dialog; otherwise SpotProductsActivity opens with a placeholder offer named "-"
     * and the active list's id and total.
     */
    public void showProducts(Page page, Spot spot){
        if(spot.getProductIds() != null){
            Theme.hudDismiss(hud);
            ArrayList<String> productIds = new ArrayList<>();

            if(spot.getProductIds() != null && spot.getProductIds() instanceof ArrayList &&
                    ((ArrayList)spot.getProductIds()).size() > 0){
                productIds.addAll((ArrayList)spot.getProductIds());
            }
            if(productIds.size() == 0){
                noProductsFound();
                return;
            }

                Offer offer = new Offer();
                offer.setName("-");
                Intent i = new Intent(context.get(), SpotProductsActivity.class);
                i.putExtra("offer", offer);
                i.putStringArrayListExtra("productIds", productIds);
                i.putExtra("list_id",(shoppingLists != null && shoppingLists.getItems() != null && shoppingLists.getItems().size() > 0 && shoppingLists.getItems().get(0) != null)? shoppingLists.getItems().get(0).getId() : "");
                i.putExtra("listCount",(shoppingLists != null && shoppingLists.getItems() != null && shoppingLists.getItems().size() > 0 && shoppingLists.getItems().get(0) != null)? shoppingLists.getItems().get(0).getItemQuantityTotal() : 0);
                startActivityForResult(i, SPOT_PRODUCTS_CODE);
        }else{
            noProductsFound();
        }
    }

    /**
     * The message comes from the store configuration's circular settings under "offerNotFound".
     * When it is empty, no dialog is shown.
     */
    public void noProductsFound(){
        Theme.hudDismiss(hud);
        String message = DataHelper.getStoreConfJsonCirclarObjectAsString(context.get(), Preferences.getStoreConfiguration(context.get()),"offerNotFound");
        if(!DataHelper.isNullOrEmpty(message))
            AlertDialogs.simpleErrorDialog(context.get(), message).show();
    }

    /**
     * Tints the grid icon white. The switcher is visible only when the grid is enabled, a circular
     * id is present, the fragment was not opened from an activity, and the store reports
     * hasProducts as true.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_circular_pdf_fragment, menu);
        MenuItem switcher = menu.findItem(R.id.action_grid);
        ((BitmapDrawable)switcher.getIcon()).setColorFilter(ContextCompat.getColor(context.get(), R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
        if(DataHelper.showCircularGrid(context.get()) && !DataHelper.isNullOrEmpty(circularId) && !fromActivity){
            if (store != null && store.getHasProducts() != null && store.getHasProducts()) {
                if(switcher!=null)switcher.setVisible(true);
            }else if(switcher!=null)switcher.setVisible(false);
        }else if(switcher!=null)switcher.setVisible(false);
    }

    /**
     * The HUD dismissal, the search reset and hiding the loading indicator run for every request
     * code, whatever the result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Theme.hudDismiss(hud);
        searchClear();
        if(pb_loading_indicator!=null)pb_loading_indicator.setVisibility(View.GONE);
        if(requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK){
                // The circular is reloaded only when an active list id is stored.
                String active_list_id = Preferences.getActiveListId(context.get());
                if(active_list_id != null){
                    setUpView();
                }
        }else if(requestCode == SPOT_PRODUCTS_CODE && resultCode == Activity.RESULT_OK){
                // Shows a HUD while the list totals are synced after the spot products screen.
                // Each branch below dismisses it on success or failure.
                hud = KProgressHUD.create(context.get())
                        .setLabel(context.get().getResources().getString(R.string.hud_loading_products));
                hud.show();

            if(getActivity()!=null && getActivity()instanceof MainActivity && (MainActivity) getActivity()  != null)
                shoppingLists = ((MainActivity) getActivity()).getShoppingLists();

                if(shoppingLists != null && shoppingLists.getItems() != null && shoppingLists.getItems().size() > 0 && shoppingLists.getItems().get(0) != null){
                    // The returned "cart.quantity" goes into all three quantity fields of the
                    // first list; a missing extra gives 0.
                    shoppingLists.getItems().get(0).setTotalItemQuantity(data.getIntExtra("cart.quantity", 0));
                    shoppingLists.getItems().get(0).setTotalCheckoutItemQuantity(data.getIntExtra("cart.quantity", 0));
                    shoppingLists.getItems().get(0).setItemQuantityTotal(data.getIntExtra("cart.quantity", 0));
                    String active_list_id = shoppingLists.getItems().get(0).getId();

                    if(getActivity()!=null && getActivity()instanceof MainActivity && (MainActivity) getActivity()  != null)
                        ((MainActivity) getActivity()).updateShoppingLists(shoppingLists);

                    // Refreshes the active list's items; the response is used only to dismiss the
                    // HUD.
                    subscriptionCall = VelrivelService.service(VelrivelServiceLists.getShoppingListItems(context.get(), storeId, active_list_id),
                            listItemsResponse -> Theme.hudDismiss(hud),
                            throwable -> Theme.hudDismiss(hud));

                }else{
                    // With no local list, the lists are fetched, pushed to the host and their
                    // first list's items refreshed. With no lists at all, only the HUD is
                    // dismissed.
                    subscriptionCall = VelrivelService.service(VelrivelServiceLists.getShoppingLists(context.get(), storeId),
                            shoppingListsResponse -> {
                                shoppingLists = shoppingListsResponse;
                                if(shoppingLists != null && shoppingLists.getItems() != null && shoppingLists.getItems().size() > 0){
                                    String active_list_id = shoppingLists.getItems().get(0).getId();
                                    if(getActivity()!=null && getActivity()instanceof MainActivity && (MainActivity) getActivity()  != null)
                                        ((MainActivity) getActivity()).updateShoppingLists(shoppingLists);

                                    subscriptionCall = VelrivelService.service(VelrivelServiceLists.getShoppingListItems(context.get(), storeId, active_list_id),
                                            listItemsResponse -> Theme.hudDismiss(hud),
                                            throwable -> Theme.hudDismiss(hud));
                                }else{
                                    Theme.hudDismiss(hud);
                                }
                            },
                            throwable -> Theme.hudDismiss(hud));
                }
        }
    }

    /**
     * Stores the department whose id the keyboard search passes along, and the suggestion search
     * when a plain query is picked.
     */
    public void onDepartmentSelected(Department selectedDepartment, int position) {
        this.department = selectedDepartment;
    }

    @Override
    public void onDestroyView() {
        // Cancelling the current list or page request and the suggestion request before unbinding
        // keeps their callbacks from running against released views.
        super.onDestroyView();
        if(subscriptionCall!=null)
            subscriptionCall.unsubscribe();
        if(subscriptionSearch!=null)
            subscriptionSearch.unsubscribe();
        unbinder.unbind();
    }


    /**
     * Ignored until the pages and the PDF config are available. Example with 4 pages: position 3
     * turns next light, position 0 turns previous light, and previous is dark for any other
     * position.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
        if (!(store!=null && store.getCircularPdfConfig()!=null && !DataHelper.isNullOrEmpty(store.getCircularPdfConfig().getPrefix()) &&
                circularPages!=null && circularPages.getItems()!=null && circularPages.getItems().size()>0)){
            return;
        }else{
            previous.setColorFilter(Theme.grayDarkColor);
            if(pos == circularPages.getItems().size()-1)  next.setColorFilter(Theme.grayLightColor);
            if(pos == 0)  previous.setColorFilter(Theme.grayLightColor);
            setUpCircularPage(circularPages.getItems().get(pos),pos);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Moves back only when pageNum is above 0. Example with 3 pages at index 1: it moves to 0,
     * turns previous light, keeps next dark and renders page 0.
     */
    @OnClick(R.id.fp_left)
    public void previous(){
        if (!(store!=null && store.getCircularPdfConfig()!=null && !DataHelper.isNullOrEmpty(store.getCircularPdfConfig().getPrefix()) &&
                circularPages!=null && circularPages.getItems()!=null && circularPages.getItems().size()>0  &&
                pageNum < circularPages.getItems().size() && pageNum > 0)){
                return;
        }else{
            pageNum--;
            pagesSpinner.setSelection(pageNum);
            // Going back always leaves a page after the current one, so next is dark whenever
            // there is more than one page.
            if(circularPages.getItems().size() > 1)
                next.setColorFilter(Theme.grayDarkColor);
            else if(circularPages.getItems().size() == 1)
                next.setColorFilter(Theme.grayLightColor);
            if(pageNum == 0)  previous.setColorFilter(Theme.grayLightColor);
            setUpCircularPage(circularPages.getItems().get(pageNum),pageNum);
        }
    }

    /**
     * Moves forward only when pageNum is below the last index. Example with 3 pages at index 1: it
     * moves to 2 and turns next light, while previous becomes dark.
     */
    @OnClick(R.id.fp_right)
    public void next(){
        if (!(store!=null && store.getCircularPdfConfig()!=null && !DataHelper.isNullOrEmpty(store.getCircularPdfConfig().getPrefix()) &&
                circularPages!=null && circularPages.getItems()!=null && circularPages.getItems().size()>0  &&
                pageNum < (circularPages.getItems().size()-1))){
            return;
        }else{
            pageNum++;
            pagesSpinner.setSelection(pageNum);
            previous.setColorFilter(Theme.grayDarkColor);
            next.setColorFilter(Theme.grayDarkColor);
            if(pageNum == (circularPages.getItems().size()-1)) next.setColorFilter(Theme.grayLightColor);
            setUpCircularPage(circularPages.getItems().get(pageNum),pageNum);
        }
    }

    @Override
    public void onDestroy() {
        // Only delegates; the requests are cancelled earlier, in onDestroyView.
        super.onDestroy();
    }

    /**
     * Called by the host through FragmentCommunication and by onActivityResult. Setting empty text
     * fires the watcher, which hides the clear button.
     */
    @Override
    public void searchClear() {
        if (searchField!=null) {
            searchField.dismissDropDown();
            searchField.setText("");
        }
    }
}
