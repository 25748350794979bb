/*
 * onCreate reads the extras into three fields, sets up the toolbar and then takes one of two
 * separate paths, leaving the other path's fields null or empty. The locator path only adds
 * LocationsFragment and watches the default SharedPreferences for the user-store key. It closes
 * with a result once a different store is saved and the screen is in front. The shopper path
 * inflates its own list, loads stores through loadStores (or takes them from the extras after an
 * address search) and passes a tapped store to selectStore. onDestroy removes the listener and
 * cancels any pending request.
 */
package com.velrivel.android.consumer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrivel.android.consumer.adapter.StoresListAdapter;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.databinding.ContentLocationsBinding;
import com.velrivel.android.consumer.fragments.location.LocationsFragment;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.Logger;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.Stores;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;

/**
 * The store locator screen. It works two ways:
 * <ul>
 * <li>For a shopper who has not chosen a store yet (extra {@code is.shopper.intent}, from the guest
 * flow of AuthenticationScreenActivity and from IntentAddressActivity), it lists the stores for
 * the chosen way to shop: those offering {@code store.fulfillment_type} (an identifier), or the
 * stores that serve the searched address ({@code places.stores.list}, with
 * {@code is.shopper.intent.search}). Picking one makes it the shopper's store and opens the main
 * screen in a new task.</li>
 * <li>Otherwise it hosts LocationsFragment, the full locator (MoreMenuItemsFragment, StoreFragment,
 * RecipesShowcaseFragment). When the user's store changes there, the screen closes with
 * {@code store_selected} true, and the callers read the store back from Preferences.</li>
 * </ul>
 * The other extras its callers send ({@code list}, {@code identifierbreinify}, {@code select _store},
 * {@code selectedstoreid}) need nothing more from this screen: the fragment reads the current
 * store from Preferences itself.
 */
public class LocationsActivity extends BaseActivity {

    /**
     * Extra keys shared with the screens that start this one and with the callers that read its
     * result, so their values must match on both sides.
     */
    public static final String EXTRA_SHOPPER_INTENT = "is.shopper.intent";
    public static final String EXTRA_SHOPPER_INTENT_SEARCH = "is.shopper.intent.search";
    public static final String EXTRA_FULFILLMENT_TYPE = "store.fulfillment_type";
    public static final String EXTRA_STORES = "places.stores.list";
    public static final String EXTRA_STORE_SELECTED = "store_selected";

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private FrameLayout container;

    /**
     * Set once in onCreate from the extras; both the title and the store query read them.
     */
    private boolean isShopperIntent;
    private boolean isAddressSearch;
    /**
     * Null unless the extra is a string; null means no fulfillment filter and the generic title.
     */
    private String fulfillmentIdentifier;

    private ContentLocationsBinding contentLocationsBinding;
    /**
     * The single store request in flight; a new search cancels it and onDestroy releases it.
     */
    private Subscription subscriptionCall;
    /**
     * The list the adapter was built with; it is refilled in place and never reassigned.
     */
    private final List<Store> stores = new ArrayList<>();
    private StoresListAdapter adapter;
    /**
     * Last known coordinates as strings; they stay null without permission or a location fix, and
     * loadStores then sends no position.
     */
    private String latitude;
    private String longitude;

    /** The id of the user's store when the screen opened, to tell a real change from a re-save. */
    private String initialStoreId;
    /**
     * Set by the preferences listener on a real change, so onResume can finish for a change made
     * while another screen was on top.
     */
    private boolean storeChanged;
    /**
     * Kept in a field because SharedPreferences holds its listeners only weakly, so a lambda
     * referenced nowhere else could be collected and stop firing.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener storeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locations);

        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        container = findViewById(R.id.locations_container);

        Intent intent = getIntent();
        // A missing intent leaves both flags false, which selects the locator path.
        isShopperIntent = intent != null && intent.getBooleanExtra(EXTRA_SHOPPER_INTENT, false);
        isAddressSearch = intent != null && intent.getBooleanExtra(EXTRA_SHOPPER_INTENT_SEARCH, false);
        // Only the guest flow sends the fulfillment type as an identifier string.
        fulfillmentIdentifier = intent != null && intent.getExtras() != null && intent.getExtras().get(EXTRA_FULFILLMENT_TYPE) instanceof String
                ? intent.getStringExtra(EXTRA_FULFILLMENT_TYPE) : null;

        // initToolbar reads isShopperIntent, so the flags must be set first.
        initToolbar();

        if (isShopperIntent) {
            setUpShopperIntent();
        } else {
            setUpLocator(savedInstanceState);
        }
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setBackgroundDrawable(new ColorDrawable(Theme.navBarColor));
            Drawable arrow = ResourcesCompat.getDrawable(getResources(), R.mipmap.fp_icon_arrow_left, null);
            if (arrow != null) {
                // mutate gives this drawable its own state, so the white tint does not change the
                // same icon elsewhere in the app.
                arrow = arrow.mutate();
                arrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(arrow);
            }
        }
        toolbar.setBackgroundColor(Theme.navBarColor);
        toolbarTitle.setTextColor(Color.WHITE);
        toolbarTitle.setText(isShopperIntent ? R.string.choose_store : R.string.title_locations);
        getWindow().setStatusBarColor(Theme.navBarColor);
    }

    /*************************
     * Locator (LocationsFragment)
     *************************/

    private void setUpLocator(Bundle savedInstanceState) {
        Store current = Preferences.getUserStore(this);
        // When Preferences holds no store, the selectedstoreid extra becomes the starting id, so
        // saving that same store is not taken for a change.
        initialStoreId = current != null ? current.getId() : getIntent().getStringExtra("selectedstoreid");

        // The fragment saves the chosen store in Preferences and only tells MainActivity; as its
        // host here, this screen learns of the change from Preferences.
        storeListener = (sharedPreferences, key) -> {
            // Every preference write reaches this listener; all keys except the user store are
            // ignored.
            if (!Preferences.FP_PREF_USER_STORE.equals(key)) return;
            Store store = Preferences.getUserStore(this);
            // A missing store, one without an id, or the store the screen opened with counts as no
            // change.
            if (store == null || DataHelper.isNullOrEmpty(store.getId()) || store.getId().equals(initialStoreId)) return;
            storeChanged = true;
            // A change made while the store details screen is on top is reported once this
            // screen is back (onResume).
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                finishWithStore();
            }
        };
        // Registered each time the locator path runs and unregistered only in onDestroy.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(storeListener);

        // After re-creation the fragment manager restores the existing fragment, and replacing it
        // again would lose its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.locations_container, LocationsFragment.newInstance())
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a change the listener saw while this screen was not resumed.
        if (storeChanged) {
            finishWithStore();
        }
    }

    private void finishWithStore() {
        // Both the listener and onResume can call this; once the screen is finishing, a further
        // call neither sets a result nor calls finish again.
        if (isFinishing()) return;
        Intent result = new Intent();
        result.putExtra(EXTRA_STORE_SELECTED, true);
        setResult(RESULT_OK, result);
        finish();
    }

    /*************************
     * Shopper intent
     *************************/

    private void setUpShopperIntent() {
        // Attached straight into the container; only the shopper path inflates this binding, so
        // the methods that use it are only reached from here.
        contentLocationsBinding = ContentLocationsBinding.inflate(LayoutInflater.from(this), container, true);

        // Only the list and its search are used here: no map, no distance filter.
        contentLocationsBinding.mapLayout.setVisibility(View.GONE);
        contentLocationsBinding.map.setVisibility(View.GONE);
        contentLocationsBinding.range.setVisibility(View.GONE);
        contentLocationsBinding.transparentImage.setVisibility(View.GONE);

        contentLocationsBinding.selectStoreTitle.setVisibility(View.VISIBLE);
        contentLocationsBinding.selectStoreTitle.setTextColor(Theme.grayDarkerColor);
        contentLocationsBinding.selectStoreTitle.setText(shopperIntentTitle());

        // Whatever action the row reports, the store goes to selectStore; position and action are
        // not used.
        adapter = new StoresListAdapter(stores, true, true, (store, position, action) -> selectStore(store));
        contentLocationsBinding.storesList.setLayoutManager(new LinearLayoutManager(this));
        contentLocationsBinding.storesList.setNestedScrollingEnabled(false);
        contentLocationsBinding.storesList.setAdapter(adapter);

        if (isAddressSearch) {
            // The stores that serve the searched address were found already; a new search is
            // made on the address screen.
            contentLocationsBinding.lSearch.setVisibility(View.GONE);
            contentLocationsBinding.searchStores.setVisibility(View.GONE);
            // A missing extra gives null, which showStores turns into an empty list with the
            // no-store message.
            Stores found = getIntent().getParcelableExtra(EXTRA_STORES);
            showStores(found);
            return;
        }

        contentLocationsBinding.searchStores.setHint(R.string.hint_search_stores);
        contentLocationsBinding.searchStores.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        contentLocationsBinding.searchStores.setSingleLine(true);
        // Only the keyboard's search action starts a search; returning false for other actions
        // leaves them to the default handling.
        contentLocationsBinding.searchStores.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard();
                // An empty query adds no q parameter, so all matching stores are listed.
                loadStores(view.getText() != null ? view.getText().toString().trim() : "");
                return true;
            }
            return false;
        });

        // The nearest stores come first when the last known location can be read.
        if (VelrivelService.checkPermission(this)) {
            // Every outcome, including a null last location and a failure, calls loadStores
            // exactly once, with or without coordinates.
            LocationServices.getFusedLocationProviderClient(this).getLastLocation()
                    .addOnSuccessListener(location -> {
                        if (location != null) {
                            latitude = String.valueOf(location.getLatitude());
                            longitude = String.valueOf(location.getLongitude());
                        }
                        loadStores("");
                    })
                    .addOnFailureListener(e -> {
                        Logger.d("LocationsActivity: no location, " + e.getLocalizedMessage());
                        loadStores("");
                    });
        } else {
            loadStores("");
        }
    }

    /**
     * The address-search title takes precedence over the fulfillment type; delivery and unknown
     * types share the generic title.
     */
    private String shopperIntentTitle() {
        if (isAddressSearch) {
            return getString(R.string.lbl_stores_serving_address);
        }
        if (getString(R.string.actual_pickup_identifier).equals(fulfillmentIdentifier)) {
            return getString(R.string.lbl_choose_pickup_store);
        }
        if (getString(R.string.actual_drop_off_identifier).equals(fulfillmentIdentifier)) {
            return getString(R.string.lbl_choose_drop_off_store);
        }
        return getString(R.string.lbl_choose_shopping_store);
    }

    /**
     * Selectable stores offering the chosen way to shop, nearest first when the location is
     * known; query (name, city, postal code) narrows them down.
     */
    private void loadStores(String query) {
        HashMap<String, String> params = new Params<>(this);
        // Only selectable stores are requested, and at most one fulfillment flag is added.
        // Example: a pickup search for "main" with a known location sends is_selectable,
        // has_pickup, q, latitude and longitude.
        params.put("is_selectable", String.valueOf(true));
        if (getString(R.string.actual_pickup_identifier).equals(fulfillmentIdentifier)) {
            params.put("has_pickup", String.valueOf(true));
        } else if (getString(R.string.actual_drop_off_identifier).equals(fulfillmentIdentifier)) {
            params.put("has_drop_off", String.valueOf(true));
        } else if (getString(R.string.actual_delivery_identifier).equals(fulfillmentIdentifier)) {
            params.put("has_delivery", String.valueOf(true));
        }
        if (!DataHelper.isNullOrEmpty(query)) {
            params.put("q", query);
        }
        if (!DataHelper.isNullOrEmpty(latitude) && !DataHelper.isNullOrEmpty(longitude)) {
            params.put("latitude", latitude);
            params.put("longitude", longitude);
        }

        hud.setLabel(getString(R.string.msg_searching)).show();
        // Cancelling the previous call keeps a slower, earlier response from replacing the results
        // of a newer search.
        if (subscriptionCall != null) subscriptionCall.unsubscribe();
        subscriptionCall = VelrivelService.service(VelrivelServiceStores.getStores(this, params), result -> {
            // The progress HUD shown above is dismissed on success and on error alike.
            Theme.hudDismiss(hud);
            showStores(result);
        }, error -> {
            Theme.hudDismiss(hud);
            // On error the current list is left as it was.
            handleAlertDialog(error);
        });
    }

    private void showStores(Stores result) {
        stores.clear();
        // A null result or item list leaves the list empty, and null entries are dropped.
        if (result != null && result.getItems() != null) {
            for (Store store : result.getItems()) {
                if (store != null) stores.add(store);
            }
        }
        // updateDataSet follows the in-place refill so the rows track stores.
        adapter.updateDataSet();
        if (stores.isEmpty()) {
            // The title line doubles as the empty message; a later non-empty result restores the
            // normal title.
            contentLocationsBinding.selectStoreTitle.setText(R.string.err_no_store_found);
        } else {
            contentLocationsBinding.selectStoreTitle.setText(shopperIntentTitle());
        }
    }

    /**
     * The picked store becomes the shopper's store (and the guest's store, for a guest); the
     * main screen then starts over the welcome screens.
     */
    private void selectStore(Store store) {
        if (store == null) return;
        // A store that is not selectable is refused with an alert naming it, and nothing is saved.
        if (!store.getIsSelectable()) {
            handleAlertDialog(storeNotSelectable(store));
            return;
        }
        // The store is saved in Preferences before MainActivity is started.
        Preferences.setUserStore(this, store);
        if (Preferences.getGuestLogin(this)) {
            Preferences.setGuestSelectedStore(this, store);
        }

        Intent result = new Intent();
        result.putExtra(EXTRA_STORE_SELECTED, true);
        // The result is set before finish, for any caller that waits for it.
        setResult(RESULT_OK, result);

        Intent main = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity in the current task, including this one
        // and the screens that led here, so back does not return to store selection.
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(main);
        finish();
    }

    private ResponseError storeNotSelectable(Store store) {
        ResponseError error = new ResponseError();
        // store_not_selectable is the error code passed to handleAlertDialog, and the message
        // carries the store name.
        error.setErrorCode("store_not_selectable");
        error.setErrorMessage(getString(R.string.err_store_not_selectable, store.getName()));
        return error;
    }

    /*************************
     * Menu and lifecycle
     *************************/

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button, so this path adds no result of its
        // own.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // storeListener exists only on the locator path.
        if (storeListener != null) {
            PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(storeListener);
        }
        // Unsubscribing stops a pending request from calling back into the views of this destroyed
        // screen.
        if (subscriptionCall != null) {
            subscriptionCall.unsubscribe();
        }
        super.onDestroy();
    }
}
