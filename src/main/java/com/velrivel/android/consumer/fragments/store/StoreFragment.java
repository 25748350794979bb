/*
 * Shows the user's saved store and its address, and lets the user open that store's details or
 * choose another store. onCreateView inflates the layout and binds the views through ButterKnife.
 * It then reads the saved store and store configuration from Preferences and pulls the
 * disableStoreList flag out of the configuration JSON. prepareViewTheme uses that flag and the
 * store list passed to newInstance to show or hide the store row, then fills in the address
 * fields. Both buttons launch an activity with the same request code, and onActivityResult
 * restarts MainActivity when a store was selected there.
 */
package com.velrivel.android.consumer.fragments.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velrivel.android.consumer.LocationDetailsActivity;
import com.velrivel.android.consumer.LocationsActivity;
import com.velrivel.android.consumer.MainActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.Stores;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;

public class StoreFragment extends Fragment {
    
    private View rootView;
    /**
     * Bound by ButterKnife in onCreateView and set back to null by the unbinder in onDestroyView,
     * so these views can only be used between those two calls.
     */
    @BindView(R.id.l_stores)LinearLayout l_stores;
    @BindView(R.id.store_name)TextView storeName;
    @BindView(R.id.store_address)TextView storeAddress;
    @BindView(R.id.store_address1)TextView storeAddress1;
    @BindView(R.id.store_address2)TextView storeAddress2;
    @BindView(R.id.store_city)TextView storeCity;
    @BindView(R.id.store_state)TextView storeState;
    @BindView(R.id.store_zip)TextView storeZip;
    @BindView(R.id.store_details_btn) TextView store_details_btn;
    @BindView(R.id.store_change_btn) TextView store_change_btn;

    /**
     * Holds the host activity captured in each onCreateView; the click handlers and
     * onActivityResult use it as the Intent context.
     */
    private WeakReference<Context> mContext;
    /**
     * Set only through newInstance and not kept in arguments, so a fragment made with the no-arg
     * constructor keeps this null and prepareViewTheme hides l_stores.
     */
    private Stores stores;
    private Store store;
    private Configuration storeConfiguration;

    /**
     * Starts false, so the store row depends only on the store count unless the configuration
     * turns the flag on.
     */
    boolean disableStoreList = false;
    /**
     * Both editStore and viewStore launch with this code, so onActivityResult treats results from
     * either activity the same way.
     */
    private static final int REQUEST_CODE = 3;
    Unbinder unbinder;

    public StoreFragment(){

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static StoreFragment newInstance(Stores stores) {
        StoreFragment fragment = new StoreFragment();
        fragment.stores = stores;
        return fragment;
    }

    @OnClick(R.id.store_change_btn)
    public void editStore(){
        // The current store id is sent only when a saved store exists; the chosen store comes back
        // through onActivityResult.
        Intent intent = new Intent(mContext.get(), LocationsActivity.class);
        if (store != null) {
            intent.putExtra("selectedstoreid", store.getId());
        }
        startActivityForResult(intent, REQUEST_CODE);
    }

    @OnClick(R.id.store_details_btn)
    public void viewStore(){
        Intent intent = new Intent(mContext.get(), LocationDetailsActivity.class);
        intent.putExtra("store", store);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set first because the Preferences reads below and the later click handlers all take
        // their context from it.
        mContext = new WeakReference<>(getActivity());
        rootView = inflater.inflate(R.layout.fragment_store, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        store = Preferences.getUserStore(mContext.get());
        storeConfiguration = Preferences.getStoreConfiguration(mContext.get());
        // The walk follows modules.account.modules.profile.disableStoreList; for example
        // {"modules":{"account":{"modules":{"profile":{"disableStoreList":true}}}}} sets the flag
        // to true, and any missing level leaves the field unchanged.
        JsonObject code = storeConfiguration.getJson();
        if(code != null && code.has("modules")) {
            JsonObject modules = code.getAsJsonObject("modules");
            // The guard tests for "account" before reading it, so a configuration without an
            // "account" key stops the walk here.
            if(modules!=null && modules.has("account")) {
                JsonObject account = modules.getAsJsonObject("account");
                if (account != null && account.has("modules")) {
                    JsonObject accountChild = account.getAsJsonObject("modules");
                    if (accountChild != null && accountChild.has("profile")) {
                        JsonObject profile = accountChild.getAsJsonObject("profile");
                        if (profile != null && profile.has("disableStoreList")) {
                            disableStoreList = profile.get("disableStoreList").getAsBoolean();
                        }
                    }
                }
            }
        }
        // Runs after the flag is read and after binding, because it writes the bound views and
        // depends on disableStoreList.
        prepareViewTheme();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and removes the click listeners; the binding throws if this
        // runs a second time on it.
        unbinder.unbind();
    }

    public void prepareViewTheme() {
        // For example, a list of 2 stores with the flag false shows the row, while 1 store, a null
        // list or a true flag hides it.
        if (!disableStoreList && (stores !=null && stores.getItems() != null &&  stores.getItems().size() > 1)){
            l_stores.setVisibility(View.VISIBLE);
        } else {
            l_stores.setVisibility(View.GONE);
        }
        store_details_btn.setTextColor(Theme.primaryColor);
        store_change_btn.setTextColor(Theme.primaryColor);
        // Each field is made visible only when its value is non-empty; nothing here hides a field,
        // so an empty value keeps whatever visibility the view already had.
        if (store != null) {
            if (!DataHelper.isNullOrEmpty(store.getName())) {
                storeName.setVisibility(View.VISIBLE);
                storeName.setText(store.getName());
            }
            if (!DataHelper.isNullOrEmpty(store.getAddress0())) {
                storeAddress.setVisibility(View.VISIBLE);
                storeAddress.setText(store.getAddress0());
            }
            if (!DataHelper.isNullOrEmpty(store.getAddress1())) {
                storeAddress1.setVisibility(View.VISIBLE);
                storeAddress1.setText(store.getAddress1());
            }
            if (!DataHelper.isNullOrEmpty(store.getAddress2())) {
                storeAddress2.setVisibility(View.VISIBLE);
                storeAddress2.setText(store.getAddress2());
            }
            if (!DataHelper.isNullOrEmpty(store.getCity())) {
                storeCity.setVisibility(View.VISIBLE);
                // City gets a trailing ", " and state a trailing space so the adjacent views read,
                // for example, "Springfield, IL 62701".
                storeCity.setText(String.format("%s, ", store.getCity()));
            }
            if (!DataHelper.isNullOrEmpty(store.getState())) {
                storeState.setVisibility(View.VISIBLE);
                storeState.setText(String.format("%s ", store.getState()));
            }
            if (!DataHelper.isNullOrEmpty(store.getPostalCode())) {
                storeZip.setVisibility(View.VISIBLE);
                storeZip.setText(store.getPostalCode());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A restart happens only on this request code, RESULT_OK and a true "store_selected"
        // extra; MainActivity is then started and the host activity finished, so the screens are
        // rebuilt around the new store.
        if (requestCode == REQUEST_CODE){
            if(resultCode == Activity.RESULT_OK){
                if(data.hasExtra("store_selected") && data.getBooleanExtra("store_selected",false)){
                    startActivity(new Intent(mContext.get(), MainActivity.class));
                    getActivity().finish();
                }
            }
        }
    }
}
