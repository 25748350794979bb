/*
 * Lets the user find the stores that serve an address for a given fulfillment type. When the
 * places client is initialized, typed text filters an autocomplete list. Picking a suggestion, or
 * pressing done on the keyboard, calls addressLookUp, which queries the store service while a
 * progress indicator shows. No result shows the no-store panel. A result clears the saved user
 * store, stores a picked place's geocoded address and opens the locations screen with the store
 * list. The pending request is unsubscribed when the activity is destroyed.
 */
package com.velrivel.android.consumer;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrivel.android.consumer.adapter.PlacesAutoCompleteAdapter;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.fulfillmenttypes.FulfillmentType;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.kprogresshud.KProgressHUD;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import rx.Subscription;

public class IntentAddressActivity extends BaseActivity implements PlacesAutoCompleteAdapter.ClickListener {

    /**
     * Bound by ButterKnife in onCreate; it is shown when a lookup finds no stores and hidden again
     * on any text change.
     */
    @BindView(R.id.no_store_found)
    LinearLayout no_store_found;
    private ActionBar actionBar = null;
    private Toolbar toolbar;
    private KProgressHUD hud;
    private Intent intent;
    private Subscription subscriptionCall;

    private RecyclerView recyclerView;
    private PlacesAutoCompleteAdapter mAutoCompleteAdapter;

    private String fulfillmentTypeId;
    private FulfillmentType fulfillmentType;

    private static final int INTENT_LOCATIONS_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intent_address);
        ButterKnife.bind(this);

        toolbar = findViewById(R.id.toolbar);
        initToolbar();

        intent = getIntent();

        no_store_found.setVisibility(View.GONE);
        // Both extras are optional: a missing type id becomes an empty string, which is still sent
        // as for_fulfillment_type_id, and a missing fulfillment type leaves the search
        // instructions as the layout sets them.
        fulfillmentTypeId = intent != null && intent.hasExtra("order.fulfillment_type_id") ? intent.getStringExtra("order.fulfillment_type_id") : "";
        fulfillmentType = intent != null && intent.hasExtra("store.fulfillment_type") ? intent.<FulfillmentType>getParcelableExtra("store.fulfillment_type") : null;

        TextView searchInstructions = (TextView) findViewById(R.id.search_instructions);

        if (searchInstructions != null && fulfillmentType != null && !DataHelper.isNullOrEmpty(fulfillmentType.getStoreLocatorSearchInstructions())) {
            searchInstructions.setText(fulfillmentType.getStoreLocatorSearchInstructions());
            searchInstructions.setVisibility(View.VISIBLE);
        }

        recyclerView = ((RecyclerView) findViewById(R.id.places_recycler_view));

        // Without an initialized places client, no adapter is created and no text watcher is
        // attached, so the suggestion list stays hidden and only the done key can start a search.
        if (Places.isInitialized()) {
            recyclerView.setVisibility(View.VISIBLE);
            ((EditText) findViewById(R.id.place_search)).addTextChangedListener(filterTextWatcher);

            // One session token serves every prediction request built from this builder during the
            // activity's lifetime.
            AutocompleteSessionToken autocompleteSessionToken = AutocompleteSessionToken.newInstance();

            final FindAutocompletePredictionsRequest.Builder requestBuilder = FindAutocompletePredictionsRequest.builder().setSessionToken(autocompleteSessionToken);

            mAutoCompleteAdapter = new PlacesAutoCompleteAdapter(this, requestBuilder);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            mAutoCompleteAdapter.setClickListener(this);
            recyclerView.setAdapter(mAutoCompleteAdapter);
            mAutoCompleteAdapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        ((EditText) findViewById(R.id.place_search)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {

                // Only the done action with non-blank text starts a search, and the text is
                // trimmed first; for example, "  12 Main St " is searched as "12 Main St" with no
                // place. Returning false lets the keyboard's default handling run too.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String text = (view != null && view.getText() != null) ? view.getText().toString() : "";
                    text = (text != null) ? text.trim() : "";

                    if (text != null && !text.isEmpty()) {
                        addressLookUp(null, text);
                    }
                }
                return false;

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ph, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void initToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        this.actionBar = getSupportActionBar();

        if (actionBar != null) {
            // The up indicator is the untinted ic_clear_black_24dp drawable, and pressing it
            // simply finishes the activity.
            final BitmapDrawable drawable = (BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.ic_clear_black_24dp, null);
            actionBar.setHomeAsUpIndicator(drawable);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Attached only when the places client is initialized, so mAutoCompleteAdapter is always set
     * when this watcher runs.
     */
    private TextWatcher filterTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            no_store_found.setVisibility(View.GONE);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Non-empty text filters the suggestions and reveals the list; clearing the field
            // hides the list.
            if (!editable.toString().equals("")) {
                mAutoCompleteAdapter.getFilter().filter(editable.toString());
                if (recyclerView.getVisibility() == View.GONE) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    recyclerView.setVisibility(View.GONE);
                }
            }

        }
    };

    /**
     * An explicit address wins; a place's own address is used only when the address string is
     * empty, which is how click passes a selection.
     */
    public void addressLookUp(final Place place, String address) {
        HashMap<String, String> params = new Params<>(this);
        if (address.isEmpty() && place != null) {
            address = place.getAddress();
        }
        params.put("for_address", address);
        params.put("for_fulfillment_type_id", fulfillmentTypeId);

        // A new indicator is created for each lookup and stored in the field, and the callbacks
        // dismiss whichever one the field holds.
        hud = KProgressHUD.create(this)
                .setLabel(getResources().getString(R.string.msg_searching))
                .setCancellable(false);
        hud.show();


        this.subscriptionCall = VelrivelService.service(VelrivelServiceStores.getStoresForAddress(this, params), stores -> {
            hud.dismiss();

            // A null result, null items and an empty list all count as no match.
            if (stores == null || (stores != null && stores.getItems() == null) || (stores != null && stores.getItems() != null && stores.getItems().size() == 0)) {
                no_store_found.setVisibility(View.VISIBLE);
            } else {
                no_store_found.setVisibility(View.GONE);

                // Only a picked suggestion is geocoded and saved; a typed address leaves the saved
                // place values unchanged.
                if (place != null) {
                    savePlace(place);
                }

                // Removes the stored velrivel.USER_STORE value before the locations screen opens
                // with the new list.
                Preferences.deleteValue(this, "velrivel.USER_STORE");

                // The extras mark the locations screen as a shopper search and carry the found
                // stores; it is started for a result under request code 1.
                Intent intent = new Intent(IntentAddressActivity.this, LocationsActivity.class);
                intent.putExtra("is.shopper.intent", true);
                intent.putExtra("is.shopper.intent.search", true);
                intent.putExtra("places.stores.list", stores);
                startActivityForResult(intent, INTENT_LOCATIONS_REQUEST_CODE);
            }
        }, throwable -> {
            hud.dismiss();
            handleAlertDialog(AlertDialogs.throwableToResponseError(throwable));
        });
    }

    @Override
    public void click(Place place) {
        addressLookUp(place, "");
    }

    /**
     * Reverse-geocodes the place's coordinates to a single address and saves its first line, city,
     * state and postal code; any failure, such as an empty result list, only prints a stack trace
     * and saves nothing.
     */
    private void savePlace(Place place) {
        try {
            Geocoder geocoder;
            geocoder = new Geocoder(this, Locale.getDefault());

            try {
                List<Address> addresses = geocoder.getFromLocation(
                        place.getLatLng().latitude,
                        place.getLatLng().longitude,
                        1);

                String address_1 = addresses.get(0).getAddressLine(0);
                String city = addresses.get(0).getLocality();
                String state = addresses.get(0).getAdminArea();
                String zipcode = addresses.get(0).getPostalCode();

                if (!DataHelper.isNullOrEmpty(address_1)) {
                    // Keeps the text before the first comma, so "12 Main St, Springfield, IL"
                    // becomes "12 Main St"; a line with no comma is kept whole.
                    String[] split = address_1.split(",");
                    if (split.length > 0) {
                        address_1 = split[0];
                    }
                }

                // Saving the selected place's address
                Preferences.saveValue(this, "place.address_1", address_1);
                Preferences.saveValue(this, "place.city", city);
                Preferences.saveValue(this, "place.state", state);
                Preferences.saveValue(this, "place.postal_code", zipcode);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unsubscribing stops the lookup callbacks from touching the views and indicator of a
        // destroyed activity.
        if (this.subscriptionCall != null && !this.subscriptionCall.isUnsubscribed()) {
            this.subscriptionCall.unsubscribe();
        }
    }
}
