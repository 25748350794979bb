/*
 * Shows the user's stores as a list and, where they have addresses, as markers on a map, and lets
 * the user open a store's details, get directions or make it their saved store. When the view is
 * built, it loads stores near the device's last known position if VelrivelService.checkPermission
 * passes. Otherwise it loads the general list, sometimes after an explanation dialog and a runtime
 * permission request. Search text, the filter screen's result and distance events from the event
 * bus change the filter fields that loadSearchStoresList turns into request parameters. Each
 * successful load goes through setUpRecyclerView, which places markers once onMapReady has
 * supplied the map and builds a plain or a sectioned list depending on isSelectStore.
 */
package com.velrivel.android.consumer.fragments.location;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velrivel.android.consumer.LocationDetailsActivity;
import com.velrivel.android.consumer.MainActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.StoreSearchFilterDialogActivity;
import com.velrivel.android.consumer.adapter.SectionsAdapter;
import com.velrivel.android.consumer.adapter.StoresListAdapter;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.databinding.DialogBackgroundLocationBinding;
import com.velrivel.android.consumer.databinding.FragmentLocationsBinding;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.events.LocationsUpdateEvent;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.Stores;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.ViewTheme;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

import static android.app.Activity.RESULT_OK;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static java.util.Collections.sort;

/**
 * Receives the map through OnMapReadyCallback, registered with the child map fragment in
 * onCreateView. Receives the location request's outcome through the permission callback, because
 * showPermissionDialog calls the fragment's own requestPermissions.
 */
public class LocationsFragment extends Fragment implements ViewTheme, ActivityCompat.OnRequestPermissionsResultCallback, SwipeRefreshLayout.OnRefreshListener, OnMapReadyCallback {

    /**
     * Passed to requestPermissions and checked again in onRequestPermissionsResult; results with
     * any other code are ignored.
     */
    private static final int PERMISSION_LOCATION_REQUEST_CODE = 1;
    /**
     * Request code for the details screen. onActivityResult acts on it only with RESULT_OK and a
     * true store_selected extra.
     */
    private static final int REQUEST_CODE = 63;
    /**
     * Result code the filter screen must return for its filters to be applied. Any other result
     * code leaves the filter fields as they were.
     */
    private static final int RESULT_SAVE = 11;
    /**
     * Request code used by searchFilter and matched in onActivityResult.
     */
    private static final int STORES_FILTER_CODE = 65;
    /**
     * Set in onCreateView and read by nearly every method, including async callbacks, to reach the
     * layout's views.
     */
    private FragmentLocationsBinding binding;

    /**
     * Holds the latest initial load from loadStoresList. onDestroyView unsubscribes it so a late
     * answer does not reach views that no longer exist.
     */
    private Subscription subscriptionStores;
    /**
     * Shared by the search request and the catering-store lookup. Each new call unsubscribes the
     * previous one, so only the newest answer updates the screen.
     */
    private Subscription subscriptionCall;
    private RecyclerView mRecyclerView;
    /**
     * Replaced with a new adapter each time setUpRecyclerView builds the list. onActivityResult
     * reads it to refresh the current data set.
     */
    private WeakReference<StoresListAdapter> adapter;
    /**
     * The host activity captured in onCreateView, used for resources, preferences, dialogs and
     * service calls.
     */
    private WeakReference<Context> context;
    /**
     * True when the saved store has a non-empty price mode other than "price_required". When true,
     * setUpRecyclerView builds a plain list with no sections and passes no current-store id; when
     * false, it builds the sectioned list.
     */
    private boolean isSelectStore;
    /**
     * Last list received from either load path. onActivityResult rebuilds the screen from it
     * without a new request.
     */
    private Stores stores;
    private View rootView;
    /**
     * The saved user store. When set, it replaces the first result as the store that centres the
     * map.
     */
    Store currentStore;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Stays 0 until a last known location is found. loadSearchStoresList treats latitude and
     * longitude both 0 as no position.
     */
    private double currentLongitude;
    private double currentLatitude;
    /**
     * Set only in onMapReady. Together with map being non-null, it gates every marker operation in
     * setUpRecyclerView.
     */
    private boolean isMapReady = false;
    private GoogleMap map;
    /**
     * Distance filter kept as text. "0" means no distance limit, and a value that does not parse
     * as an integer is skipped when the request is built.
     */
    private String filter_distance = "0";
    /**
     * The three service filters below are sent to the search only while true. They are set from
     * the filter screen's result.
     */
    private boolean filter_pick_up = false;
    private boolean filter_delivery = false;
    private boolean filter_drop_off = false;
    /**
     * Id of the store whose info window was drawn last. The info-window click listener reads it to
     * pick the store to open.
     */
    private String storeId = "";
    /**
     * Passed to the details screen as list.shopping_list_id. Only its empty initial value is set
     * in this class.
     */
    private String shoppingListId = "";
    /**
     * Set when permission is missing while the page is hidden, so setUserVisibleHint can show the
     * dialog once the page appears.
     */
    private boolean permissionDialogPending = false;


    /**
     * Attaches an empty arguments bundle, so getArguments is non-null for this fragment.
     */
    public static LocationsFragment newInstance() {
        Bundle args = new Bundle();
        LocationsFragment fragment = new LocationsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this, onCreateOptionsMenu is not called and the filter item does not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // As a page of the main screen, the location is asked for once the page is shown.
        if (isVisibleToUser && permissionDialogPending) {
            // Cleared before the dialog is shown, so showing the page again does not open a second
            // dialog.
            permissionDialogPending = false;
            showPermissionDialog();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart and onResume both register. The isRegistered check matters because EventBus
        // throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Held weakly and dereferenced with get() at each use, in callbacks as well.
        context = new WeakReference<>(getActivity());
        try {
            binding = FragmentLocationsBinding.inflate(inflater, container, false);
            rootView = binding.getRoot();

        } catch (InflateException e) {
            e.printStackTrace();
        }

        // The range label opens MainActivity's distance screen; other host activities ignore the
        // tap.
        binding.range.setOnClickListener(v -> {
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                (((MainActivity) getActivity())).showDistanceFragment();
            }
        });

        // Sets an empty adapter so the RecyclerView has one before any stores arrive.
        // setUpRecyclerView later swaps in a filled one.
        adapter = new WeakReference<>(new StoresListAdapter());
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.stores_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context.get());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
        // Turning off change animations makes a rebound item redraw in place, without the default
        // cross-fade.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        mRecyclerView.setAdapter(adapter.get());

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context.get());
        // With permission, the last known position decides the path: a fix loads nearby stores,
        // while no cached fix (null) or a failed lookup loads the general list.
        if (VelrivelService.checkPermission(context.get())) {
            fusedLocationClient.getLastLocation()
                    .addOnSuccessListener(location -> {

                        if (location != null) {
                            currentLatitude = location.getLatitude();
                            currentLongitude = location.getLongitude();
                            loadStoresList(true);
                        } else {
                            loadStoresList(false);
                        }

                    })
                    .addOnFailureListener(e -> {
                        loadStoresList(false);
                        // Failure is logged after the general list has already been requested, so
                        // the screen still fills.
                        Log.d("Location_Tag", e.getLocalizedMessage());
                    });
        } else {

            // Without permission the list is loaded either after the explanation dialog or
            // directly, depending on the stored preference; a page not shown yet waits.
            if (getUserVisibleHint()) showPermissionDialog();
            else permissionDialogPending = true;

        }
        // Hides the unable-to-load panel, which the load error handlers show when there is no
        // connection, before trying again through onRefresh.
        binding.retry.setOnClickListener(v -> {
            binding.unableToLoad.setVisibility(GONE);
            onRefresh();
        });

        // Keep the scroll view from stealing touches while the map is being dragged
        binding.transparentImage.setOnTouchListener((v, event) -> {
            // Returning false on DOWN and MOVE lets the map under this transparent view still
            // receive the gesture, while the scroll view is told not to intercept it. UP releases
            // the scroll view again.
            int action = event.getAction();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    binding.scrollview.requestDisallowInterceptTouchEvent(true);
                    return false;
                case MotionEvent.ACTION_UP:
                    binding.scrollview.requestDisallowInterceptTouchEvent(false);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    binding.scrollview.requestDisallowInterceptTouchEvent(true);
                    return false;
            }

            // Any other action, such as a cancel, is consumed and leaves the intercept setting as
            // the last DOWN or MOVE left it.
            return true;

        });
        // getMapAsync calls onMapReady later. A list that arrives before then is shown without
        // markers, and markers are drawn on the next call to setUpRecyclerView.
        try {
            SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
            if (mapFragment != null) {
                mapFragment.getMapAsync(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Read here so setUpRecyclerView can centre on the saved store. For example, a saved store
        // with price mode "price_required", or no saved store at all, leaves isSelectStore false.
        currentStore = Preferences.getUserStore(context.get());
        isSelectStore = Preferences.getUserStore(context.get()) != null && !DataHelper.isNullOrEmpty(Preferences.getUserStore(context.get()).getPriceMode()) && !Preferences.getUserStore(context.get()).getPriceMode().equals("price_required");
        // Called after isSelectStore is known, because prepareViewTheme shows the select-store
        // title only when it is true.
        prepareViewTheme();
        binding.searchStores.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action runs a query. Returning false for other actions
            // leaves them to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String search = v.getText().toString();
                loadSearchStoresList(search);
                return true;
            }
            return false;
        });

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from the details screen. A store_selected extra that is missing or false changes
        // nothing.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (data.hasExtra("store_selected") && data.getBooleanExtra("store_selected", false)) {
                currentStore = Preferences.getUserStore(context.get());
                isSelectStore = currentStore != null && !DataHelper.isNullOrEmpty(currentStore.getPriceMode()) && !currentStore.getPriceMode().equals("price_required");
                // When the newly saved store no longer puts the screen in select mode, the title
                // is hidden and the existing adapter is told to refresh.
                if (!isSelectStore) {
                    binding.selectStoreTitle.setVisibility(GONE);
                    adapter.get().updateDataSet();
                }
                // Rebuilds from the cached list, so the map centre and the current-store marking
                // follow the new currentStore without a new request.
                setUpRecyclerView(stores);
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    (((MainActivity) getActivity())).updateCurrentStore(currentStore);
                }
            }
        } else if (requestCode == STORES_FILTER_CODE && resultCode == RESULT_SAVE) {
            filter_distance = data.getStringExtra("store.filter.distance");
            // Singular label only for exactly 1. For example, "1" shows the within-1-mile text,
            // while "5" or "0" uses the plural label.
            if (!DataHelper.isNullOrEmpty(filter_distance) && Integer.parseInt(filter_distance) == 1) {
                binding.range.setText(String.format("%s %s %s", context.get().getResources().getString(R.string.lbl_within), filter_distance, context.get().getResources().getString(R.string.lbl_mile)));
            } else {
                binding.range.setText(String.format("%s %s %s", context.get().getResources().getString(R.string.lbl_within), filter_distance, context.get().getResources().getString(R.string.lbl_miles)));
            }
            // A missing flag counts as off, so the matching parameter is left out of the next
            // search.
            filter_pick_up = data.getBooleanExtra("store.filter.pick_up", false);
            filter_delivery = data.getBooleanExtra("store.filter.delivery", false);
            filter_drop_off = data.getBooleanExtra("store.filter.drop_off", false);
            // Passing null lists the stores again with the saved filters.
            loadSearchStoresList(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause unregisters, so registering again here restores event delivery each time the
        // page is resumed.
        if (!EventBus.getDefault().isRegistered(this)) {
            //Register your class with EventBus
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Unregisters whenever the fragment leaves the foreground. Distance events sent while
        // paused are not delivered to this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending loads before the views go away, because both callbacks write to binding
        // and the list.
        if (subscriptionStores != null)
            subscriptionStores.unsubscribe();
        if (subscriptionCall != null)
            subscriptionCall.unsubscribe();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears items from the host or other fragments first, so only this screen's filter menu
        // is shown.
        menu.clear();
        inflater.inflate(R.menu.menu_filter, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.filter) {
            searchFilter();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    public void searchFilter() {
        // Sends the current filters so the filter screen opens with them. The edited values return
        // in onActivityResult under STORES_FILTER_CODE.
        Intent filterIntent = new Intent(getContext(), StoreSearchFilterDialogActivity.class);
        filterIntent.putExtra("store.filter.distance", filter_distance);
        filterIntent.putExtra("store.filter.pick_up", filter_pick_up);
        filterIntent.putExtra("store.filter.delivery", filter_delivery);
        filterIntent.putExtra("store.filter.drop_off", filter_drop_off);
        startActivityForResult(filterIntent, STORES_FILTER_CODE);
    }

    private void showPermissionDialog() {
        // The explanation dialog appears only when this preference reads true. Otherwise the
        // general list loads at once without asking for permission.
        if (Preferences.getFpPrefLocationDialog(context.get())) {
            DialogBackgroundLocationBinding backgroundLocationBinding = DialogBackgroundLocationBinding.inflate(LayoutInflater.from(context.get()));

            Dialog mDialog = new Dialog(context.get());

            mDialog.setContentView(backgroundLocationBinding.getRoot());
            mDialog.setCanceledOnTouchOutside(false);

            // The title and subtitle texts carry a |storeName| placeholder that is filled with the
            // app name.
            backgroundLocationBinding.title.setText(getResources().getString(R.string.lbl_scan_go_location_dialog_title).replace("|storeName|", getResources().getString(R.string.app_name)));
            backgroundLocationBinding.subTitle.setText(getResources().getString(R.string.lbl_scan_go_location_dialog_subtitle).replace("|storeName|", getResources().getString(R.string.app_name)));

            backgroundLocationBinding.save.setBackgroundColor(Theme.getPrimaryColor());

            // The window is sized after show() so the full-screen layout applies to the dialog's
            // window.
            mDialog.show();
            Window window = mDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


            // Declining keeps the screen usable by loading stores without a location.
            backgroundLocationBinding.dismiss.setOnClickListener(v -> {
                mDialog.dismiss();
                Preferences.setFpPrefLocationDialog(context.get(), true);
                loadStoresList(false);

            });

            // Accepting asks for coarse and fine location together. The answer arrives in
            // onRequestPermissionsResult under PERMISSION_LOCATION_REQUEST_CODE.
            backgroundLocationBinding.save.setOnClickListener(v -> {
                mDialog.dismiss();
                Preferences.setFpPrefLocationDialog(context.get(), true);

                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_LOCATION_REQUEST_CODE);
            });
        } else {
            loadStoresList(false);
        }
    }


    /**
     * Runs on the main thread because it updates the range label. It stores the new distance but
     * starts no request; the value is used by the next loadSearchStoresList call with an empty
     * query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationsDistanceUpdate(LocationsUpdateEvent locationsEvent) {

        String distance_unit = getDistanceUnit();

        // Zero or negative distances are ignored, leaving the previous filter and label in place.
        if (locationsEvent.distance > 0) {
            filter_distance = String.valueOf(locationsEvent.distance);
            if (Integer.parseInt(filter_distance) == 1) {
                binding.range.setText(String.format("%s %s %s", context.get().getResources().getString(R.string.lbl_within), filter_distance, context.get().getResources().getString(R.string.lbl_mile)));
            } else {
                binding.range.setText(String.format("%s %s %s", context.get().getResources().getString(R.string.lbl_within), filter_distance, context.get().getResources().getString(R.string.lbl_miles)));
            }

        }


    }


    /**
     * Reads config.distance_unit from the first item of the currency config and returns null when
     * the item has no JSON or no such key. get(0) requires the config to hold at least one item.
     */
    private String getDistanceUnit() {
        JsonObject configJsonObject = Preferences.getCurrencyConfig(context.get()).getItems().get(0).getJson();
        String distance_unit = null;

        if (configJsonObject != null) {
            if (configJsonObject.has("config") && configJsonObject.getAsJsonObject("config").has("distance_unit")) {
                distance_unit = configJsonObject.getAsJsonObject("config").get("distance_unit").getAsString();
            }
        }

        return distance_unit;
    }


    /**
     * Handles the request sent from the explanation dialog's accept button.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_LOCATION_REQUEST_CODE) {

            // An empty result array, as when the request is interrupted, counts as a refusal, the
            // same as a denied first permission. Both load the general list.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                loadStoresList(false);

            } else {

                // If the service's own permission check still fails after a grant, the method
                // returns without loading anything.
                if (!VelrivelService.checkPermission(context.get())) {
                    return;
                }
                // Repeats the location lookup from onCreateView, now that permission has been
                // granted.
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(context.get());
                if (VelrivelService.checkPermission(context.get())) {
                    fusedLocationClient.getLastLocation()
                            .addOnSuccessListener(location -> {

                                if (location != null) {
                                    currentLatitude = location.getLatitude();
                                    currentLongitude = location.getLongitude();
                                    loadStoresList(true);
                                } else {
                                    loadStoresList(false);
                                }

                            })
                            .addOnFailureListener(e -> {
                                loadStoresList(false);
                                Log.d("Location_Tag", e.getLocalizedMessage());
                            });
                }


            }

        }
    }


    /**
     * An empty query clears focus and hides the keyboard, and lists the stores within the chosen
     * distance of the device when its location is known; a non-empty query is sent as "q". Either goes with whichever service
     * filters are switched on.
     */
    public void loadSearchStoresList(String query) {
        if (DataHelper.isNullOrEmpty(query)) {
            // An empty query also ends text entry, so the list is not hidden behind the keyboard.
            binding.searchStores.clearFocus();
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).hideSoftKeyboard();
            }
        }
            HashMap<String, String> params = new Params<>(context.get());
            if (DataHelper.isNullOrEmpty(query)) {

                try {
                    // A distance filter is sent only when it is a positive integer and a position
                    // is known. For example, "5" with latitude 40.1 adds distance, latitude and
                    // longitude; "0", or both coordinates 0, adds none of them.
                    if (Integer.parseInt(filter_distance) > 0 && (currentLatitude != 0 || currentLongitude != 0)) {
                        params.put("distance", filter_distance);
                        params.put("latitude", String.valueOf(currentLatitude));
                        params.put("longitude", String.valueOf(currentLongitude));
                    }
                } catch (NumberFormatException e) {
                }
            } else
                params.put("q", query);
            // Filters are sent as "true" only when on; an off filter leaves its key out rather
            // than sending "false".
            if (filter_pick_up)
                params.put("has_pickup", String.valueOf(true));
            if (filter_delivery) params.put("has_delivery", String.valueOf(true));
            if (filter_drop_off) params.put("has_drop_off", String.valueOf(true));

            // Drops the earlier search or catering lookup, so a slow older answer cannot overwrite
            // newer results.
            if (subscriptionCall != null) subscriptionCall.unsubscribe();
            subscriptionCall = VelrivelService.service(VelrivelServiceStores.getStoresList(context.get(), params), stores -> {
                // Kept in the stores field so later results from the details screen can rebuild
                // the list from it.
                this.stores = stores;
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).hideSoftKeyboard();
                }
                setUpRecyclerView(stores);
            }, error -> {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).hideSoftKeyboard();
                }
                ResponseError responseError = AlertDialogs.throwableToResponseError(error);
                // Falls back to the no-store-found text when the error cannot be turned into a
                // ResponseError.
                AlertDialogs.simpleErrorDialog(context.get(), responseError != null ? responseError.getErrorMessage() : context.get().getResources().getString(R.string.err_no_store_found)).show();
            });
    }


    /**
     * Takes a boxed Boolean that is unboxed at once, so null must not be passed. true queries by
     * currentLatitude and currentLongitude, and false asks for the general list.
     */
    public void loadStoresList(Boolean isLocService) {

        if (isLocService) {

            subscriptionStores = VelrivelService.service(VelrivelServiceStores.getStoresListByLoc(context.get(), String.valueOf(currentLatitude), String.valueOf(currentLongitude)), stores -> {
                this.stores = stores;
                setUpRecyclerView(stores);
            }, error -> {
                ResponseError responseError = AlertDialogs.throwableToResponseError(error);
                // In the location branch only a missing connection is shown, through the retry
                // panel; other errors leave the screen as it is.
                if (responseError != null && responseError.getErrorCode() != null && responseError.getErrorCode().equals("app_no_internet_connection")) {
                    binding.unableToLoad.setVisibility(VISIBLE);
                }
            });
        } else {
            subscriptionStores = VelrivelService.service(VelrivelServiceStores.getStores(context.get()), stores -> {
                this.stores = stores;
                setUpRecyclerView(stores);
            }, error -> {
                ResponseError responseError = AlertDialogs.throwableToResponseError(error);
                // The general branch shows the retry panel for a missing connection and an error
                // dialog for anything else, with err_unable_to_load_stores as the fallback text.
                if (responseError != null && responseError.getErrorCode() != null && responseError.getErrorCode().equals("app_no_internet_connection")) {
                    binding.unableToLoad.setVisibility(VISIBLE);
                } else {
                    AlertDialogs.simpleErrorDialog(context.get(), responseError != null ? responseError.getErrorMessage() : context.get().getResources().getString(R.string.err_unable_to_load_stores)).show();
                }

            });
        }
    }


    private void setUpRecyclerView(Stores storesResult) {
        // A null result, a null item list or an empty one skips the map and the list and shows the
        // no-store-found dialog.
        if (storesResult != null && storesResult.getItems() != null && storesResult.getItems().size() > 0) {
            Store firstStore = null;
            boolean hasStoreLocation = false;
            if (storesResult.getItems() != null) {
                for (int i = 0; i < storesResult.getItems().size(); i++) {
                    // One store with an address is enough to keep the map. If none has one, the
                    // map layout is hidden.
                    if (storesResult.getItems().get(i).getHasAddress()) {
                        hasStoreLocation = true;
                        break;
                    }
                }
                if (!hasStoreLocation) binding.mapLayout.setVisibility(GONE);
                firstStore = storesResult.getItems().get(0);
            }

            // The saved store wins over the first result, even if it is not in this result list.
            if (currentStore != null) firstStore = currentStore;

            // Markers are drawn only when the map is ready and the centre store has both
            // coordinates. Otherwise the map keeps its earlier content and only the list is
            // rebuilt.
            if (hasStoreLocation && null != map && isMapReady && !DataHelper.isNullOrEmpty(firstStore.getLatitude()) && !DataHelper.isNullOrEmpty(firstStore.getLongitude())) {
                final LatLng storeLatLng = new LatLng(Double.parseDouble(firstStore.getLatitude()), Double.parseDouble(firstStore.getLongitude()));
                // Clears earlier markers so a new search does not leave stale stores on the map.
                map.clear();
                // The Store is kept as the marker's tag, so the info window can read it back.
                Objects.requireNonNull(map.addMarker(new MarkerOptions()
                        .position(storeLatLng)
                        .title(firstStore
                                .getName())
                        .snippet(firstStore.getId())))
                        .setTag(firstStore);

                map.moveCamera(CameraUpdateFactory.newLatLng(storeLatLng));

                if (storesResult.getItems().size() > 1 || currentStore != null) {
                    // Index 0 was handled above as firstStore unless the saved store took its
                    // place, so this loop starts at 1 or 0 and skips the saved store. Stores
                    // without an address or coordinates get no marker.
                    for (int i = currentStore != null ? 0 : 1; i < storesResult.getItems().size(); i++) {

                        // Skips the centre store by id so it is not marked twice, and skips stores
                        // without an address or with empty coordinates.
                        if (!Objects.equals(storesResult.getItems().get(i).getId(), firstStore.getId()) && storesResult.getItems().get(i).getHasAddress() && !DataHelper.isNullOrEmpty(storesResult.getItems().get(i).getLatitude()) && !DataHelper.isNullOrEmpty(storesResult.getItems().get(i).getLongitude())) {

                            final double latitude = Double.parseDouble(storesResult.getItems().get(i).getLatitude());
                            final double longitude = Double.parseDouble(storesResult.getItems().get(i).getLongitude());

                            final LatLng latLng = new LatLng(latitude, longitude);

                            Objects.requireNonNull(map.addMarker(new MarkerOptions()
                                    .position(latLng)
                                    .title(storesResult
                                            .getItems().get(i).getName()).snippet(storesResult.getItems().get(i).getId()))).setTag(storesResult.getItems().get(i));

                        }

                    }

                }
                // Ends at zoom level 10 around the centre store, after the instant move above.
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(storeLatLng, 10));
                map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

                    @Override
                    public View getInfoWindow(Marker marker) {
                        return null;
                    }

                    @Override
                    public View getInfoContents(Marker marker) {
                        // Inflated with a null parent, as the map draws the returned view itself.
                        View view = getLayoutInflater().inflate(R.layout.info_window_layout, null);

                        TextView name = view.findViewById(R.id.store_name);
                        TextView address = view.findViewById(R.id.address);
                        Store store = (Store) marker.getTag();
                        name.setText(store != null ? store.getName() : "");
                        if (store != null && store.getHasAddress()) {
                            // Joins the non-empty address lines, each followed by a newline. For
                            // example, "A", "" and "C" become "A\nC\n".
                            address.setText(new StringBuilder()
                                    .append(!DataHelper.isNullOrEmpty(store.getAddress0()) ? store.getAddress0() + "\n" : "")
                                    .append(!DataHelper.isNullOrEmpty(store.getAddress1()) ? store.getAddress1() + "\n" : "")
                                    .append(!DataHelper.isNullOrEmpty(store.getAddress2()) ? store.getAddress2() + "\n" : "")
                                    .toString());
                        } else {
                            address.setVisibility(GONE);
                        }

                        // Set each time a window is drawn, so a click opens the store whose window
                        // was drawn last.
                        storeId = store != null ? store.getId() : "";

                        // Replaced on every draw. storesResult is the list this adapter was built
                        // from, even if a newer list has arrived since.
                        map.setOnInfoWindowClickListener(marker1 -> {

                            if (!DataHelper.isNullOrEmpty(storeId)) {

                                Intent offersIntent = new Intent(context.get(), LocationDetailsActivity.class);
                                offersIntent.putExtra("stores", storesResult);
                                offersIntent.putExtra("store", storesResult.findById(storeId));

                                offersIntent.putExtra("list.shopping_list_id", shoppingListId);
                                startActivityForResult(offersIntent, REQUEST_CODE);
                            }

                        });

                        return view;
                    }
                });

            }

            // Select mode uses a plain list with no current-store id; the other mode marks the
            // saved store and adds section headers.
            if (isSelectStore) {
                List<Store> storesList = DataHelper.setCurrentStore(storesResult, null);
                // Orders stores by Store's natural ordering.
                sort(storesList);
                // The row callback takes an action string. "store.set" asks before saving the
                // store, "store.directions" opens directions, and any other value opens the
                // details screen.
                adapter = new WeakReference<>(new StoresListAdapter(storesList, (model, position, action) -> {
                    if (!DataHelper.isNullOrEmpty(action) && action.equals("store.set")) {
                        String message = String.format("%s%s%s", String.format(getResources().getString(R.string.dialog_update_store_continuing), model.getName()), getResources().getString(R.string.dialog_update_store_content), getResources().getString(R.string.dialog_update_store_confirmation));
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context.get());
                        builder.setTitle(getResources().getString(R.string.dialog_update_store_title))
                                .setMessage(Html.fromHtml(message))
                                .setCancelable(false)
                                .setPositiveButton(getResources().getString(R.string.ok), (dialog, id) -> {
                                    // On confirm, the store becomes the user store, is saved as
                                    // the guest store too when in guest login, and MainActivity is
                                    // told when it hosts this fragment.
                                    Preferences.setUserStore(context.get(), model);

                                    if (Preferences.getGuestLogin(context.get())) {
                                        Preferences.setGuestSelectedStore(context.get(), model);
                                    }

                                    if (getActivity() != null && getActivity() instanceof MainActivity) {
                                        (((MainActivity) getActivity())).updateCurrentStore(model);
                                    }

                                })
                                .setNegativeButton(getResources().getString(R.string.cancel), (dialog, id) -> {

                                });
                        androidx.appcompat.app.AlertDialog alert = builder.create();
                        // Buttons are coloured in the show listener, because AlertDialog creates
                        // its buttons only when the dialog is shown.
                        alert.setOnShowListener(dialog -> {
                            Button positieButton = alert.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE);
                            positieButton.setTextColor(Theme.primaryColor);
                            Button negativeButton = alert.getButton(androidx.appcompat.app.AlertDialog.BUTTON_NEGATIVE);
                            negativeButton.setTextColor(Theme.primaryColor);
                        });
                        alert.show();
                    } else if (!DataHelper.isNullOrEmpty(action) && action.equals("store.directions")) {
                        showMap(model);
                    } else {
                        Intent offersIntent = new Intent(context.get(), LocationDetailsActivity.class);
                        offersIntent.putExtra("stores", storesResult);
                        offersIntent.putExtra("store", model);
                        offersIntent.putExtra("position", position);
                        offersIntent.putExtra("list.shopping_list_id", shoppingListId);
                        startActivityForResult(offersIntent, REQUEST_CODE);
                    }
                }));

                mRecyclerView.setAdapter(adapter.get());
            } else {
                List<SectionsAdapter.Section> storeSplitList = new ArrayList<>();

                // With more than one store, a current-store header and an other-locations header
                // are added; a single store gets only the current-store header.
                if (storesResult.getItems().size() > 1) {
                    storeSplitList.add(new SectionsAdapter.Section(0, context.get().getResources().getString(R.string.label_current_store)));
                    storeSplitList.add(new SectionsAdapter.Section(1, context.get().getResources().getString(R.string.label_other_locations)));
                } else {
                    storeSplitList.add(new SectionsAdapter.Section(0, context.get().getResources().getString(R.string.label_current_store)));
                }
                // Looks up the list again and gives it a new vertical layout manager with change
                // animations off, as in onCreateView.
                mRecyclerView = (RecyclerView) rootView.findViewById(R.id.stores_list);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context.get());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                mRecyclerView.setLayoutManager(layoutManager);
                RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
                if (animator instanceof SimpleItemAnimator) {
                    ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
                }
                // Passes the saved store's id, or "" when there is none.
                List<Store> storesList = DataHelper.setCurrentStore(storesResult, currentStore != null ? currentStore.getId() : "");
                sort(storesList);
                adapter = new WeakReference<>(new StoresListAdapter(storesList, (model, position, action) -> {
                    if (!DataHelper.isNullOrEmpty(action) && action.equals("store.set")) {
                        String message = String.format("%s%s%s", String.format(getResources().getString(R.string.dialog_update_store_continuing), model.getName()), getResources().getString(R.string.dialog_update_store_content), getResources().getString(R.string.dialog_update_store_confirmation));
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context.get());
                        builder.setTitle(getResources().getString(R.string.dialog_update_store_title))
                                .setMessage(Html.fromHtml(message))
                                .setCancelable(false)
                                .setPositiveButton(getResources().getString(R.string.ok), (dialog, id) -> {
                                    dialog.dismiss();
                                    Preferences.setUserStore(context.get(), model);
                                    if (Preferences.getGuestLogin(context.get())) {
                                        Preferences.setGuestSelectedStore(context.get(), model);
                                    }

                                    if (getActivity() != null && getActivity() instanceof MainActivity) {
                                        (((MainActivity) getActivity())).updateCurrentStore(model);
                                    }
                                })
                                .setNegativeButton(getResources().getString(R.string.cancel), (dialog, id) -> dialog.dismiss());
                        androidx.appcompat.app.AlertDialog alert = builder.create();
                        alert.setOnShowListener(dialog -> {
                            Button positieButton = alert.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE);
                            positieButton.setTextColor(Theme.primaryColor);
                            Button negativeButton = alert.getButton(androidx.appcompat.app.AlertDialog.BUTTON_NEGATIVE);
                            negativeButton.setTextColor(Theme.primaryColor);
                        });
                        alert.show();
                    } else if (!DataHelper.isNullOrEmpty(action) && action.equals("store.directions")) {
                        showMap(model);
                    } else if (!DataHelper.isNullOrEmpty(action) && action.equals("store.set.catering")) {
                        if (model.getOther_attributes() != null)
                            getCateringStore(model);
                    } else {
                        Intent offersIntent = new Intent(context.get(), LocationDetailsActivity.class);
                        offersIntent.putExtra("stores", storesResult);
                        offersIntent.putExtra("store", model);
                        offersIntent.putExtra("position", position);

                        offersIntent.putExtra("list.shopping_list_id", shoppingListId);

                        startActivityForResult(offersIntent, REQUEST_CODE);
                    }
                }));

                // Sized to the header count so toArray fills this array instead of allocating one.
                SectionsAdapter.Section[] dummy = new SectionsAdapter.Section[storeSplitList.size()];
                // The section adapter wraps the store adapter and inserts the headers. It, not the
                // store adapter, becomes the list's adapter.
                WeakReference<SectionsAdapter> sectionAdapter = new WeakReference<>(new SectionsAdapter(context.get(), R.layout.section, R.id.section_title, adapter.get()));
                sectionAdapter.get().setSections(storeSplitList.toArray(dummy));

                mRecyclerView.setAdapter(sectionAdapter.get());
            }
        } else {
            AlertDialogs.simpleErrorDialog(context.get(), context.get().getResources().getString(R.string.err_no_store_found)).show();
        }
    }


    /**
     * Cancels any pending search, since both share subscriptionCall. It then fetches the store
     * named by related_catering_store_id, or the tapped store's own id when that key is absent.
     */
    private void getCateringStore(Store model) {

        if (subscriptionCall != null)
            subscriptionCall.unsubscribe();

        subscriptionCall = VelrivelService.service(VelrivelServiceStores.getStore(context.get(), model.getOther_attributes().has("related_catering_store_id") ? model.getOther_attributes().get("related_catering_store_id").getAsString() : model.getId()), store -> {

            // The fetched store, not the tapped row, becomes the user store and, when in guest
            // login, the guest store.
            Preferences.setUserStore(context.get(), store);
            if (Preferences.getGuestLogin(context.get())) {
                Preferences.setGuestSelectedStore(context.get(), store);
            }

            if (getActivity() != null && getActivity() instanceof MainActivity) {
                (((MainActivity) getActivity())).updateCurrentStore(store);
            }


        }, throwable -> {
            // Errors are converted to a ResponseError but no dialog is shown, so a failed lookup
            // leaves the saved store unchanged.
            AlertDialogs.throwableToResponseError(throwable);
        });
    }


    public void showMap(Store model) {
        if (model != null) {
            // Builds a maps query of the form q=loc:latitude,longitude followed by the store name
            // in parentheses as the pin label, opened with ACTION_VIEW by whatever app handles it.
            // A null store is ignored.
            String map = "http://maps.google.com/maps?q=loc:" + model.getLatitude() + "," + model.getLongitude() + " (" + model.getName() + ")";

            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(map)));
        }


    }


    @Override
    public void prepareViewTheme() {

        // Only shows the select-store title; hiding it happens in onActivityResult when select
        // mode ends.
        if (isSelectStore) {
            binding.selectStoreTitle.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the registration in onStart.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Records readiness before storing the map; setUpRecyclerView needs both before it draws
        // markers.
        isMapReady = true;
        map = googleMap;
        // Shows the map area once it is usable. A later list with no addresses hides it again in
        // setUpRecyclerView.
        binding.mapLayout.setVisibility(VISIBLE);
    }

}
