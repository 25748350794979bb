/*
 * Reads the store extra once and builds the whole screen from it in showStore. Each section is
 * shown only when the store has data for it, and the user's current store from Preferences decides
 * the marker and the set-store button. Taps on directions and phone go through open, while
 * set-store and the catering link both end in makeMyStore, the only path that sets a result and
 * closes the screen. Without a store extra the screen shows just an error line.
 */
package com.velrivel.android.consumer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.velrivel.android.consumer.databinding.ContentLocationDetailBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.services.StoreService;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Store detail, opened from LocationsFragment ({@code stores}, {@code store}, {@code position},
 * {@code list.shopping_list_id}) and StoreFragment ({@code store}); callers expect
 * {@code store_selected} back. The store's name names the screen.
 * <p>
 * It shows the store's address (with directions), description, hours, phone (tap to call), the
 * ways it serves (pickup, delivery, drop-off, drop-ship) and its marker on the map. The user's
 * current store is marked; another selectable store can be made the user's store
 * (StoreService.updateStore, which asks first when the active list has items and saves the store
 * in Preferences), after which the screen closes with {@code store_selected} true and the callers
 * read the store back from Preferences.
 */
public class LocationDetailsActivity extends ToolbarHostActivity {

    /**
     * Holds the inflated content; created in onCreate before any section is filled.
     */
    private ContentLocationDetailBinding binding;
    private StoreService storeService;
    /**
     * Null only in the error branch of onCreate, after which no listener or other method reads it.
     */
    private Store store;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        store = getIntent().getParcelableExtra("store");
        setUpHost(store != null && !DataHelper.isNullOrEmpty(store.getName()) ? store.getName() : getString(R.string.title_store));
        binding = ContentLocationDetailBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());
        storeService = new StoreService(this);

        // Every section, the map, the set-store row, the marker and the catering link are hidden,
        // so only the error text in the name field remains.
        if (store == null) {
            binding.name.setText(R.string.err_no_store_found);
            binding.scrollView.setVisibility(View.VISIBLE);
            for (View part : new View[]{binding.address, binding.directions, binding.lStoreDescription, binding.lHours,
                    binding.lPhone, binding.lServices, binding.mapLayout, binding.lSetStore, binding.favorite, binding.catering}) {
                part.setVisibility(View.GONE);
            }
            return;
        }
        showStore();
    }

    private void showStore() {
        Store current = Preferences.getUserStore(this);
        // Stores are compared by id, so a store without an id is never treated as the current one.
        boolean isCurrent = current != null && store.getId() != null && store.getId().equals(current.getId());

        binding.name.setText(store.getName());
        binding.name.setTextColor(Theme.grayDarkerColor);
        // The favourite icon marks the user's current store and stays hidden for any other store.
        binding.favorite.setVisibility(isCurrent ? View.VISIBLE : View.GONE);
        binding.favorite.setColorFilter(Theme.favoriteColor);

        String address = address(store);
        binding.address.setText(address);
        // An empty address hides the line instead of leaving a blank gap.
        binding.address.setVisibility(address.isEmpty() ? View.GONE : View.VISIBLE);
        // Directions and the map both need the two coordinates; if either is missing or empty,
        // both are hidden.
        boolean located = !DataHelper.isNullOrEmpty(store.getLatitude()) && !DataHelper.isNullOrEmpty(store.getLongitude());
        binding.directions.setVisibility(located ? View.VISIBLE : View.GONE);
        binding.directions.setTextColor(Theme.primaryColor);
        binding.directions.setOnClickListener(v -> showDirections());

        boolean hasDescription = !DataHelper.isNullOrEmpty(store.getDescription_md());
        binding.lStoreDescription.setVisibility(hasDescription ? View.VISIBLE : View.GONE);
        // Description, hours and phone are converted from markdown to HTML for display; an absent
        // value hides the section and leaves its text empty.
        binding.storeDescription.setText(hasDescription ? DataHelper.markdownToHtml(store.getDescription_md()) : "");

        boolean hasHours = !DataHelper.isNullOrEmpty(store.getHours());
        binding.lHours.setVisibility(hasHours ? View.VISIBLE : View.GONE);
        binding.hours.setText(hasHours ? DataHelper.markdownToHtml(store.getHours()) : "");

        boolean hasPhone = !DataHelper.isNullOrEmpty(store.getPhone());
        binding.lPhone.setVisibility(hasPhone ? View.VISIBLE : View.GONE);
        binding.phone.setText(hasPhone ? DataHelper.markdownToHtml(store.getPhone()) : "");
        binding.phone.setTextColor(Theme.primaryColor);
        // The row only shows when a phone exists, so a trimmed number is there when it is tapped;
        // ACTION_DIAL opens the dialer with the number and does not place the call.
        binding.lPhone.setOnClickListener(v -> open(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", store.getPhone().trim(), null))));

        binding.lPickup.setVisibility(store.getHasPickup() ? View.VISIBLE : View.GONE);
        binding.lDelivery.setVisibility(store.getHasDelivery() ? View.VISIBLE : View.GONE);
        binding.lDropoff.setVisibility(store.getHasDropOff() ? View.VISIBLE : View.GONE);
        binding.lDropShip.setVisibility(store.getHasDropShip() ? View.VISIBLE : View.GONE);
        // The services section hides when none of the four flags is set, so it never shows empty.
        binding.lServices.setVisibility(store.getHasPickup() || store.getHasDelivery() || store.getHasDropOff() || store.getHasDropShip()
                ? View.VISIBLE : View.GONE);

        // As in the store list, a related catering store can be chosen instead of this one.
        boolean hasCatering = store.getOther_attributes() != null && store.getOther_attributes().has("related_catering_store_id")
                && store.getIsSelectable();
        binding.catering.setVisibility(hasCatering ? View.VISIBLE : View.GONE);
        binding.catering.setTextColor(Theme.primaryColor);
        // The id is looked up through storeService with makeMyStore as the callback, so a catering
        // store goes down the same path as the set-store button.
        binding.catering.setOnClickListener(v -> storeService.getStore(
                store.getOther_attributes().get("related_catering_store_id").getAsString(), null, this::makeMyStore));

        // The button shows only for a selectable store that is not already the user's store.
        binding.lSetStore.setVisibility(!isCurrent && store.getIsSelectable() ? View.VISIBLE : View.GONE);
        binding.setStore.setBackgroundColor(Theme.primaryColor);
        binding.setStore.setOnClickListener(v -> makeMyStore(store));

        showOnMap(located);
    }

    /** The store's marker, the camera on it; no map for a store without coordinates. */
    private void showOnMap(boolean located) {
        // The map layout's visibility follows located even when no map fragment is found.
        binding.mapLayout.setVisibility(located ? View.VISIBLE : View.GONE);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (!located || mapFragment == null) {
            return;
        }
        // Store keeps the coordinates as strings; they are parsed to doubles here.
        LatLng position = new LatLng(Double.parseDouble(store.getLatitude()), Double.parseDouble(store.getLongitude()));
        mapFragment.getMapAsync(map -> {
            // The marker's snippet carries the store id.
            map.addMarker(new MarkerOptions().position(position).title(store.getName()).snippet(store.getId()));
            // moveCamera jumps without animation, centring the store at zoom level 14.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 14));
        });
    }

    /** Makes the store the user's store (and the guest's store) and tells the caller. */
    private void makeMyStore(Store chosen) {
        // Everything after the update happens in the callback, so the screen stays open until
        // updateStore reports the saved store.
        storeService.updateStore(chosen, updated -> {
            if (Preferences.getGuestLogin(this)) {
                // A guest's choice is also kept as the guest's selected store.
                Preferences.setGuestSelectedStore(this, updated);
            }
            Intent result = new Intent();
            result.putExtra("store_selected", true);
            setResult(RESULT_OK, result);
            finish();
        });
    }

    private void showDirections() {
        // The store name follows the coordinates in parentheses, so the map app can label the
        // spot.
        String map = "http://maps.google.com/maps?q=loc:" + store.getLatitude() + "," + store.getLongitude() + " (" + store.getName() + ")";
        open(new Intent(Intent.ACTION_VIEW, Uri.parse(map)));
    }

    /** The street lines, then "City, ST 12345". */
    private static String address(Store store) {
        if (!store.getHasAddress()) {
            return "";
        }
        List<String> lines = new ArrayList<>();
        // Empty street lines are skipped and the others trimmed.
        for (String line : new String[]{store.getAddress0(), store.getAddress1(), store.getAddress2()}) {
            if (!DataHelper.isNullOrEmpty(line)) lines.add(line.trim());
        }
        String cityLine = "";
        if (!DataHelper.isNullOrEmpty(store.getCity())) cityLine = store.getCity().trim();
        // Separators go only between present parts: city Town, state ST and postal code 12345 give
        // "Town, ST 12345"; state and postal code alone give "ST 12345"; a postal code alone gives
        // "12345".
        if (!DataHelper.isNullOrEmpty(store.getState())) cityLine = cityLine.isEmpty() ? store.getState().trim() : cityLine + ", " + store.getState().trim();
        if (!DataHelper.isNullOrEmpty(store.getPostalCode())) cityLine = cityLine.isEmpty() ? store.getPostalCode().trim() : cityLine + " " + store.getPostalCode().trim();
        if (!cityLine.isEmpty()) lines.add(cityLine);
        // Lines are joined with newlines, so a store flagged as having an address but with every
        // part empty gives an empty string.
        return TextUtils.join("\n", lines);
    }

    /** A device without a dialer or map app leaves the tap without effect. */
    private void open(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // nothing on the device can handle it
        }
    }
}
