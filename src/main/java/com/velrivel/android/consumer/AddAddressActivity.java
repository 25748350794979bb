/*
 * Edits or creates a user address. onCreate fills the form from the parcelled UserAddress, then
 * asks the server for regions and countries; the two pickers read those lists. showCountry keeps
 * countryCode, the visible state or region field and the calling-code label in step. save and
 * delete both finish through done, and a failed save maps the server's error_fields onto the field
 * layouts. Every request joins one CompositeSubscription, which is unsubscribed in onDestroy.
 */
package com.velrivel.android.consumer;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceAddress;
import com.velrivel.android.consumer.api.services.VelrivelServiceReference;
import com.velrivel.android.consumer.api.services.VelrivelServiceRegions;
import com.velrivel.android.consumer.databinding.ContentAddAddressBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.regions.Region;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.useraddress.UserAddress;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * Add-address screen, opened from the account (AccountFragment, with the address to edit as
 * {@code order}), the address book and the store card screen (BarcodeFragment). The state is picked
 * from the regions, the country (with its calling code) from the countries; a country other than
 * the US takes a typed region instead. Save creates the address (user_addresses/create) or updates
 * the one given; an address being edited can be deleted from the toolbar. Each answers RESULT_OK;
 * fields the server rejects show its message under them.
 */
public class AddAddressActivity extends ToolbarHostActivity {

    private static final String US = "US";

    private ContentAddAddressBinding binding;
    private UserAddress address;
    /**
     * Stays US until an edited address or the country picker sets another code. save and
     * fieldLayouts read it to choose between the state field and the region field.
     */
    private String countryCode = US;
    /**
     * Filled when the server answers. Until then both lists are empty and the pickers open
     * nothing.
     */
    private final List<Region> regions = new ArrayList<>();
    private final List<JsonObject> countries = new ArrayList<>();
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null extra means a new address. The title, the delete menu item and the choice between
        // create and update all depend on this value.
        address = getIntent().getParcelableExtra("order");
        setUpHost(getString(address != null ? R.string.title_edit_address : R.string.title_add_address));
        binding = ContentAddAddressBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());

        if (address != null) {
            binding.address1.setText(address.getAddress1());
            binding.address2.setText(address.getAddress2());
            binding.addressCity.setText(address.getCity());
            binding.addressZipCode.setText(address.getPostalCode());
            binding.phone.setText(address.getPhone());
            if (!DataHelper.isNullOrEmpty(address.getCountry_code())) {
                // Upper-cased to match the codes that the country picker stores.
                countryCode = address.getCountry_code().toUpperCase();
            }
            // The stored state goes into both fields, because which one shows depends on the
            // country and save reads only the visible one.
            binding.addressState.setText(address.getState());
            binding.addressRegion.setText(address.getState());
        }
        // No calling code is known yet; it is filled in once the countries arrive.
        showCountry(countryCode, null);

        binding.addressState.setOnClickListener(v -> chooseState());
        binding.phoneCountryCode.setOnClickListener(v -> chooseCountry());
        binding.save.setBackgroundColor(Theme.getPrimaryColor());
        binding.save.setOnClickListener(v -> save());

        // Loaded after the form is filled, so the countries answer can add the calling code for
        // the country already shown.
        loadRegionsAndCountries();
    }

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (address != null) {
            menu.add(Menu.NONE, R.id.delete_address, Menu.NONE, R.string.lbl_delete)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.delete_address) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.msg_delete_address)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.lbl_delete, (dialog, which) -> delete())
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadRegionsAndCountries() {
        Store store = Preferences.getUserStore(this);
        // Without a saved store, the regions are requested with an empty store id.
        subscriptions.add(VelrivelService.service(VelrivelServiceRegions.getRegions(this, store != null ? store.getId() : ""),
                answer -> {
                    regions.clear();
                    if (answer != null && answer.getRegions() != null) {
                        regions.addAll(answer.getRegions());
                    }
                },
                this::handleAlertDialog));
        subscriptions.add(VelrivelService.service(VelrivelServiceReference.getCountries(this),
                answer -> {
                    countries.clear();
                    // An answer without items leaves the list empty, so the country picker stays
                    // inactive.
                    JsonArray items = answer != null && answer.has("items") ? answer.getAsJsonArray("items") : new JsonArray();
                    for (JsonElement item : items) {
                        countries.add(item.getAsJsonObject());
                    }
                    // The current code is matched only to show its calling code. With no match,
                    // the label keeps the bare code.
                    for (JsonObject country : countries) {
                        if (countryCode.equalsIgnoreCase(string(country, "country_code"))) {
                            showCountry(countryCode, string(country, "phone_country_code"));
                        }
                    }
                },
                this::handleAlertDialog));
    }

    /** The US takes a state from the regions, any other country a typed region. */
    private void showCountry(String code, String callingCode) {
        countryCode = code;
        boolean us = US.equalsIgnoreCase(code);
        binding.lAddressState.setVisibility(us ? View.VISIBLE : View.GONE);
        binding.lAddressRegion.setVisibility(us ? View.GONE : View.VISIBLE);
        // The label is the code and the calling code joined by a space, or the code alone when no
        // calling code is known.
        binding.phoneCountryCode.setText(callingCode != null ? String.format("%s %s", code, callingCode) : code);
    }

    private void chooseState() {
        if (regions.isEmpty()) {
            return;
        }
        String[] names = new String[regions.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = regions.get(i).getName();
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.title_select_state)
                .setItems(names, (dialog, which) -> binding.addressState.setText(regions.get(which).getAbbreviation()))
                .show();
    }

    private void chooseCountry() {
        if (countries.isEmpty()) {
            return;
        }
        String[] names = new String[countries.size()];
        for (int i = 0; i < names.length; i++) {
            // Each row reads "name (calling code)". A missing key shows as empty through string.
            names[i] = String.format("%s (%s)", string(countries.get(i), "name"), string(countries.get(i), "phone_country_code"));
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.title_select_country)
                .setItems(names, (dialog, which) -> showCountry(string(countries.get(which), "country_code").toUpperCase(),
                        string(countries.get(which), "phone_country_code")))
                .show();
    }

    private void save() {
        hideSoftKeyboard();
        for (TextInputLayout layout : fieldLayouts().values()) {
            // Errors from an earlier save are cleared first, so only the latest answer's errors
            // show.
            layout.setError(null);
        }
        HashMap<String, String> params = new Params<>(this);
        params.put("address_1", text(binding.address1));
        params.put("address_2", text(binding.address2));
        params.put("city", text(binding.addressCity));
        // Only the visible field is sent as the state: the picked abbreviation for the US, or the
        // typed region otherwise.
        params.put("state", text(US.equalsIgnoreCase(countryCode) ? binding.addressState : binding.addressRegion));
        params.put("postal_code", text(binding.addressZipCode));
        params.put("country_code", countryCode);
        params.put("phone", text(binding.phone));

        hud.setLabel(getString(R.string.hud_saving));
        hud.show();
        subscriptions.add(VelrivelService.service(address != null
                        ? VelrivelServiceAddress.updateAddress(this, address.getId(), params)
                        : VelrivelServiceAddress.createAddress(this, params),
                answer -> done(),
                error -> {
                    // The field messages are set before the general error handling, so both show
                    // for one failed save.
                    showFieldErrors(error);
                    handleAlertDialog(error);
                }));
    }

    private void delete() {
        hud.show();
        // address is not null here, because the delete item is added only when an address was
        // passed in.
        subscriptions.add(VelrivelService.service(VelrivelServiceAddress.deleteAddress(this, address.getId()),
                answer -> done(),
                this::handleAlertDialog));
    }

    private void done() {
        // Shared by save and delete, so the caller learns only that something changed, not what.
        Theme.hudDismiss(hud);
        setResult(Activity.RESULT_OK);
        finish();
    }

    private Map<String, TextInputLayout> fieldLayouts() {
        Map<String, TextInputLayout> layouts = new HashMap<>();
        layouts.put("address_1", binding.inputLayoutAddress1);
        layouts.put("address_2", binding.inputLayoutAddress2);
        layouts.put("city", binding.inputLayoutCity);
        // The keys are the same parameter names that save sends, so error_fields land on the
        // inputs that were sent. The state key follows whichever field is shown.
        layouts.put("state", US.equalsIgnoreCase(countryCode) ? binding.lAddressState : binding.lAddressRegion);
        layouts.put("postal_code", binding.inputLayoutZipCode);
        layouts.put("phone", binding.inputLayoutPhone);
        return layouts;
    }

    /** The server's error_fields under the inputs they name. */
    private void showFieldErrors(ResponseError error) {
        if (error == null || error.getErrorFields() == null) {
            return;
        }
        Map<String, TextInputLayout> layouts = fieldLayouts();
        // error_fields is a list of maps. A key with no layout, such as country_code, is ignored.
        for (Map<String, String> field : error.getErrorFields()) {
            for (Map.Entry<String, String> entry : field.entrySet()) {
                TextInputLayout layout = layouts.get(entry.getKey());
                if (layout != null) {
                    layout.setError(entry.getValue());
                }
            }
        }
    }

    private static String text(EditText editText) {
        // The text is trimmed, and a null text becomes an empty string, so no field is sent as
        // null.
        return editText.getText() != null ? editText.getText().toString().trim() : "";
    }

    private static String string(JsonObject object, String key) {
        // A missing key or a JSON null gives an empty string instead of throwing.
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }
}
