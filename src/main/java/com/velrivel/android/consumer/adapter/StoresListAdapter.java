/*
 * Shows a list of stores in one of two row layouts: the fuller StoresListItem1 layout, or the
 * compact StoresListItem2 layout chosen when compact display or shopper intent is set. The view
 * holder copies the shared views (name, address, service icons, clickable area) into common fields
 * from whichever binding built it, so bind fills them the same way. Only the full layout gets the
 * extra description, phone, hours, favorite, catering and button handling. Every tap reaches one
 * OnItemClickListener with the store, its adapter position and an action string. Callers that
 * change the list in place call updateDataSet to redraw the rows.
 */
package com.velrivel.android.consumer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.databinding.StoresListItem1Binding;
import com.velrivel.android.consumer.databinding.StoresListItem2Binding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.utils.Theme;

import java.util.List;

public class StoresListAdapter extends RecyclerView.Adapter<StoresListAdapter.CustomViewHolder> {
    private List<Store> storeList;
    private final OnItemClickListener listener;
    /**
     * Chosen once at construction and applied to every row; it picks which binding
     * onCreateViewHolder inflates.
     */
    private boolean isCompactDisplay;
    /**
     * When set, the full layout hides the directions button and relabels the set-store button.
     */
    private boolean isShopperIntent;

    /**
     * Leaves the store list null, so the adapter reports zero items.
     */
    public StoresListAdapter() {
        this.listener = null;
    }

    public StoresListAdapter(List<Store> storesList, OnItemClickListener listener) {
        this.storeList = storesList;
        this.listener = listener;
        this.isShopperIntent = false;
        this.isCompactDisplay = false;
    }

    public StoresListAdapter(List<Store> storesList, boolean isShopperIntent, boolean isCompactDisplay, OnItemClickListener listener) {
        this.storeList = storesList;
        this.listener = listener;
        this.isShopperIntent = isShopperIntent;
        // Shopper intent forces the compact layout: for example isShopperIntent true with
        // isCompactDisplay false still gives isCompactDisplay true.
        this.isCompactDisplay = isShopperIntent || isCompactDisplay;
    }

    /**
     * The adapter keeps the caller's list reference, so in-place edits to that list appear only
     * after this call rebinds all rows.
     */
    public void updateDataSet() {
        this.notifyDataSetChanged();
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row gets the same layout, fixed by the flag set at
        // construction.
        if (isCompactDisplay) {
            return new CustomViewHolder(StoresListItem2Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        return new CustomViewHolder(StoresListItem1Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // The position is handed down so each click callback can report which row was tapped.
        holder.bind(storeList.get(position), listener, position);
    }

    @Override
    public int getItemCount() {
        return (storeList != null) ? storeList.size() : 0;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        /**
         * Only one of these two bindings is non-null, depending on the constructor used; bind
         * tests the first one to decide whether the full-layout extras apply.
         */
        StoresListItem1Binding storesListItem1Binding;
        StoresListItem2Binding storesListItem2Binding;
        TextView name;
        TextView address;
        RelativeLayout main;
        ImageView dropShip;
        ImageView dropoff;
        ImageView pickup;
        LinearLayout services;
        ImageView delivery;

        public CustomViewHolder(StoresListItem2Binding storesListItemBinding2) {
            super(storesListItemBinding2.getRoot());
            this.storesListItem2Binding = storesListItemBinding2;
            name = storesListItemBinding2.name;
            address = storesListItemBinding2.address;
            dropShip = storesListItemBinding2.dropShip;
            dropoff = storesListItemBinding2.dropoff;
            delivery = storesListItemBinding2.delivery;
            pickup = storesListItemBinding2.pickup;
            services = storesListItem2Binding.services;
            // In the compact layout the clickable area is mainInfo; in the full layout it is main.
            main = storesListItemBinding2.mainInfo;
        }

        public CustomViewHolder(StoresListItem1Binding storesListItemBinding1) {
            super(storesListItemBinding1.getRoot());
            this.storesListItem1Binding = storesListItemBinding1;
            name = storesListItem1Binding.name;
            address = storesListItem1Binding.address;
            dropoff = storesListItem1Binding.dropoff;
            dropShip = storesListItem1Binding.dropShip;
            delivery = storesListItem1Binding.delivery;
            pickup = storesListItem1Binding.pickup;
            services = storesListItem1Binding.services;
            main = storesListItem1Binding.main;
        }

        public void bind(final Store store, final OnItemClickListener listener, int position) {
            if (storesListItem1Binding != null) {
                // The services label counts pickup, delivery and drop-off only; a store with
                // drop-ship alone hides it.
                storesListItem1Binding.lblServices.setVisibility(store.getHasPickup() || store.getHasDelivery() || store.getHasDropOff() ? View.VISIBLE : View.GONE);
                displayStoreListBinding(storesListItem1Binding, store, position);
            }

            name.setText(store.getName());
            // The address view stays visible for stores with a service but no address, with its
            // text cleared so a recycled row shows no earlier address.
            address.setVisibility(store.getHasAddress() || store.getHasDelivery() || store.getHasPickup() || store.getHasDropOff() ? View.VISIBLE : View.GONE);
            if (store.getHasAddress()) {
                // Street lines each end with a newline, the city with ", ", the state with a
                // space. For example "12 Main St", "Springfield", "IL", "62701" gives "12 Main
                // St\nSpringfield, IL 62701". With no city the second line becomes "IL 62701".
                String storeAddress = "";
                storeAddress += !DataHelper.isNullOrEmpty(store.getAddress0()) ? store.getAddress0() + "\n" : "";
                storeAddress += !DataHelper.isNullOrEmpty(store.getAddress1()) ? store.getAddress1() + "\n" : "";
                storeAddress += !DataHelper.isNullOrEmpty(store.getAddress2()) ? store.getAddress2() + "\n" : "";
                storeAddress += !DataHelper.isNullOrEmpty(store.getCity()) ? store.getCity() + ", " : "";
                storeAddress += !DataHelper.isNullOrEmpty(store.getState()) ? store.getState() + " " : "";
                storeAddress += !DataHelper.isNullOrEmpty(store.getPostalCode()) ? store.getPostalCode() : "";
                address.setText(storeAddress);
            } else {
                address.setText("");
            }
            // Every icon is set to visible or gone on each bind, so a recycled row does not keep
            // an earlier store's icons.
            dropoff.setVisibility(store.getHasDropOff() ? View.VISIBLE : View.GONE);
            delivery.setVisibility(store.getHasDelivery() ? View.VISIBLE : View.GONE);
            pickup.setVisibility(store.getHasPickup() ? View.VISIBLE : View.GONE);
            dropShip.setVisibility(store.getHasDropShip() ? View.VISIBLE : View.GONE);
            services.setVisibility(store.getHasPickup() || store.getHasDelivery() || store.getHasDropOff() ? View.VISIBLE : View.GONE);

            // A tap on the row itself reports an empty action string, unlike the buttons of the
            // full layout.
            main.setOnClickListener(view -> {
                listener.onItemClick(store, position, "");
            });
        }

        private void displayStoreListBinding(StoresListItem1Binding storeListItemBinding, final Store store, int position) {
            // Only hides and relabels, never restores; the flag is fixed for the adapter's life,
            // so all rows agree.
            if (isShopperIntent) {
                storeListItemBinding.directions.setVisibility(View.GONE);
                storeListItemBinding.setStore.setText(R.string.lbl_continue);
            }

            // Description, phone and hours each show their label and value only when the source
            // text is non-empty. Otherwise the text is cleared so a recycled row shows nothing
            // stale, and non-empty values pass through markdownToHtml first.
            storeListItemBinding.description.setText(!DataHelper.isNullOrEmpty(store.getDescription_md()) ? DataHelper.markdownToHtml(store.getDescription_md()) : "");
            storeListItemBinding.description.setVisibility(!DataHelper.isNullOrEmpty(store.getDescription_md()) ? View.VISIBLE : View.GONE);
            storeListItemBinding.lblDescription.setVisibility(!DataHelper.isNullOrEmpty(store.getDescription_md()) ? View.VISIBLE : View.GONE);
            storeListItemBinding.lblPhone.setVisibility(!DataHelper.isNullOrEmpty(store.getPhone()) ? View.VISIBLE : View.GONE);
            storeListItemBinding.phone.setText(!DataHelper.isNullOrEmpty(store.getPhone()) ? DataHelper.markdownToHtml(store.getPhone()) : "");
            storeListItemBinding.phone.setVisibility(!DataHelper.isNullOrEmpty(store.getPhone()) ? View.VISIBLE : View.GONE);
            storeListItemBinding.lblHours.setVisibility(!DataHelper.isNullOrEmpty(store.getHours()) ? View.VISIBLE : View.GONE);
            storeListItemBinding.hours.setText(!DataHelper.isNullOrEmpty(store.getHours()) ? DataHelper.markdownToHtml(store.getHours()) : "");
            storeListItemBinding.hours.setVisibility(!DataHelper.isNullOrEmpty(store.getHours()) ? View.VISIBLE : View.GONE);
            // The favorite marker appears only on the store flagged as current.
            storeListItemBinding.favorite.setVisibility(store.getCurrent() ? View.VISIBLE : View.GONE);
            storeListItemBinding.favorite.setColorFilter(Theme.favoriteColor);
            // Catering shows only when other_attributes has the key "related_catering_store_id"
            // and the store is also selectable.
            storeListItemBinding.catering.setVisibility(store.getOther_attributes() != null && store.getOther_attributes().has("related_catering_store_id") && store.getIsSelectable() ? View.VISIBLE : View.GONE);
            storeListItemBinding.catering.setTextColor(Theme.primaryColor);
            // These listeners are replaced on each bind, so each one reports the store and
            // position bound right now.
            storeListItemBinding.catering.setOnClickListener(view -> {
                listener.onItemClick(store, position, "store.set.catering");
            });
            storeListItemBinding.directions.setOnClickListener(view -> {
                listener.onItemClick(store, position, "store.directions");
            });
            storeListItemBinding.setStore.setOnClickListener(view -> {
                listener.onItemClick(store, position, "store.set");
            });
            storeListItemBinding.directions.setTextColor(Theme.primaryColor);
            storeListItemBinding.setStore.setBackgroundColor(Theme.primaryColor);

            // Hidden for the current store or a store that is not selectable. The explicit visible
            // branch is needed because a recycled row may have hidden the button for an earlier
            // store.
            if (store.getCurrent()) {
                storeListItemBinding.setStore.setVisibility(View.GONE);
            } else if(!store.getIsSelectable()){
                storeListItemBinding.setStore.setVisibility(View.GONE);
            } else {
                storeListItemBinding.setStore.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * The action is "" for a row tap and "store.set", "store.directions" or "store.set.catering"
     * for the full layout's buttons.
     */
    public interface OnItemClickListener {
        void onItemClick(Store item, int position, String action);
    }
}
