/*
 * Loads the user's saved addresses through VelrivelServiceAddress into a list that the adapter
 * reads, and sends each tap either back to the caller or into AddAddressActivity. onCreate builds
 * the view and starts the first load. Pull to refresh and a RESULT_OK from AddAddressActivity both
 * run loadAddresses again, and each load replaces the held subscription that onDestroy cancels.
 * The addresses list is shared state: loadAddresses clears and refills it on success and then
 * notifies the adapter, whose binds read it by position.
 */
package com.velrivel.android.consumer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceAddress;
import com.velrivel.android.consumer.databinding.ContentAddressBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.useraddress.UserAddress;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Theme;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Address book, opened from the More menu (myAddressBook), AccountFragment and checkout
 * ({@code velrivel.com.user.addresses}); checkout expects the chosen address back as
 * {@code settings_address}. The user's addresses (user_addresses) are listed, primary first
 * marked; with {@code velrivel.com.user.addresses} set a tap picks the address (RESULT_OK with
 * {@code settings_address}), otherwise it opens the address in AddAddressActivity to edit or
 * delete. Add address opens AddAddressActivity empty. The list reloads after either, and the
 * screen answers RESULT_OK once an address changed, so the account reloads too.
 */
public class AddressActivity extends ToolbarHostActivity {

    /**
     * One request code serves both adding and editing, so onActivityResult treats the two cases
     * the same way.
     */
    private static final int ADDRESS_REQUEST_CODE = 1;

    private ContentAddressBinding binding;
    /**
     * Read once from the intent in onCreate. In onAddressClicked it decides whether a tap returns
     * the address or opens it for editing.
     */
    private boolean selectable;
    /**
     * Backing list of the adapter. Only the success callback of loadAddresses changes it, and null
     * items from the response are left out.
     */
    private final List<UserAddress> addresses = new ArrayList<>();
    /**
     * The latest load. Each new load overwrites it, so onDestroy cancels only the last one.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.lbl_my_address));
        binding = ContentAddressBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());

        // Defaults to false, so a caller that doesn't set the extra gets the edit behaviour.
        selectable = getIntent().getBooleanExtra("velrivel.com.user.addresses", false);
        binding.addressGrid.setLayoutManager(new LinearLayoutManager(this));
        binding.addressGrid.setAdapter(new AddressAdapter());
        // Pull to refresh runs the same load as onCreate.
        binding.swipeContainer.setOnRefreshListener(this::loadAddresses);
        binding.addAddress.setBackgroundColor(Theme.getPrimaryColor());
        binding.addAddress.setOnClickListener(v -> startActivityForResult(new Intent(this, AddAddressActivity.class), ADDRESS_REQUEST_CODE));

        loadAddresses();
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending load so its callback doesn't run against this screen's views after
        // it is gone.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled AddAddressActivity causes no reload. A RESULT_OK is passed up, so the opener
        // of this screen learns that an address changed even if the user then leaves without
        // picking one.
        if (requestCode == ADDRESS_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            loadAddresses();
        }
    }

    private void loadAddresses() {
        // The swipe spinner is stopped at once, so only the HUD shows progress while the request
        // runs.
        binding.swipeContainer.setRefreshing(false);
        hud.show();
        subscription = VelrivelService.service(VelrivelServiceAddress.getAddress(this, new Params<>(this)),
                userAddresses -> {
                    Theme.hudDismiss(hud);
                    // The list is cleared only on success. On an error the previous list stays on
                    // screen under the dialog from handleAlertDialog.
                    addresses.clear();
                    if (userAddresses != null && userAddresses.getItems() != null) {
                        for (UserAddress address : userAddresses.getItems()) {
                            if (address != null) {
                                addresses.add(address);
                            }
                        }
                    }
                    // The empty view follows the filtered list. For example, a response holding
                    // two null items leaves the list empty and shows the empty view.
                    binding.lEmpty.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
                    binding.addressGrid.getAdapter().notifyDataSetChanged();
                },
                this::handleAlertDialog);
    }

    /**
     * In pick mode the tapped address goes back under settings_address and the screen closes.
     * Otherwise it is passed under "order" to AddAddressActivity, whose RESULT_OK reloads the list
     * through onActivityResult.
     */
    private void onAddressClicked(UserAddress address) {
        if (selectable) {
            Intent result = new Intent();
            result.putExtra("settings_address", address);
            setResult(Activity.RESULT_OK, result);
            finish();
        } else {
            Intent intent = new Intent(this, AddAddressActivity.class);
            intent.putExtra("order", address);
            startActivityForResult(intent, ADDRESS_REQUEST_CODE);
        }
    }

    /**
     * Inner class over the activity's addresses list. It keeps no copy of the list and relies on
     * loadAddresses to notify it after every refill.
     */
    private class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final TextView primary;
            final TextView street;
            final TextView locality;
            final TextView phone;

            Holder(View view) {
                super(view);
                primary = view.findViewById(R.id.address_primary);
                street = view.findViewById(R.id.address_street);
                locality = view.findViewById(R.id.address_locality);
                phone = view.findViewById(R.id.address_phone);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.address_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            UserAddress address = addresses.get(position);
            // The label is shown only on the primary address and is tinted with the theme colour.
            holder.primary.setVisibility(address.getIsPrimary() ? View.VISIBLE : View.GONE);
            holder.primary.setTextColor(Theme.getPrimaryColor());
            // Joins the two street lines. For example, "12 Main St" and "Apt 4" give "12 Main St,
            // Apt 4"; an empty second line adds nothing.
            String street = address.getAddress1();
            if (!DataHelper.isNullOrEmpty(address.getAddress2())) {
                street += ", " + address.getAddress2();
            }
            holder.street.setText(street);
            // City, upper-cased state and postal code, e.g. "Austin, TX 78701". A null state
            // leaves its slot empty, giving "Austin,  78701".
            holder.locality.setText(String.format("%s, %s %s", address.getCity(),
                    address.getState() != null ? address.getState().toUpperCase() : "", address.getPostalCode()));
            // The phone row is hidden when the phone is missing. Otherwise the number is formatted
            // for the address's upper-cased country code, with "US" used when no country code is
            // set.
            holder.phone.setVisibility(DataHelper.isNullOrEmpty(address.getPhone()) ? View.GONE : View.VISIBLE);
            if (!DataHelper.isNullOrEmpty(address.getPhone())) {
                holder.phone.setText(PhoneNumberUtils.formatNumber(address.getPhone(),
                        DataHelper.isNullOrEmpty(address.getCountry_code()) ? "US" : address.getCountry_code().toUpperCase()));
            }
            // The listener captures the address of this bind and is replaced on every rebind, so a
            // recycled row reports the item it currently shows.
            holder.itemView.setOnClickListener(v -> onAddressClicked(address));
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }
    }
}
