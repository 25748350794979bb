/*
 * Binds a page of in-store orders to receipt cards. The adapter keeps the orders object it was
 * given and reads the item list through items() on every count and bind. items() turns a null page
 * or null list into an empty list, so RecyclerView sees zero rows rather than failing. Each holder
 * fills one card from one order: number, store, date, and an address built line by line from a
 * JSON object. It also wires the card's tap to the listener.
 */
package com.velrivel.android.consumer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivel.android.consumer.databinding.DigitalReceiptListItemBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.digitalreceipts.DigitalReceiptsOrder;
import com.velrivel.android.consumer.model.digitalreceipts.DigitalReceiptsOrders;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

/**
 * Lists the user's in-store orders, one card each: the store's name and address, the transaction
 * number and its end time. Tapping a card hands its order to the listener, which opens the
 * receipt.
 */
public class DigitalReceiptAdapter extends RecyclerView.Adapter<DigitalReceiptAdapter.CustomViewHolder> {

    /**
     * Receives the order behind a tapped card; the holder skips the call when no listener was
     * given.
     */
    public interface OnReceiptClickListener {

        void onReceiptClick(DigitalReceiptsOrder order);
    }

    /**
     * Kept as given and possibly null; always read through items(), so the null checks live in one
     * place.
     */
    private final DigitalReceiptsOrders orders;
    private final OnReceiptClickListener listener;

    /**
     * @param orders   the orders to show; null, or a page without items, shows no rows
     * @param listener called with the tapped order
     */
    public DigitalReceiptAdapter(DigitalReceiptsOrders orders, OnReceiptClickListener listener) {
        this.orders = orders;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomViewHolder(DigitalReceiptListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        // RecyclerView only asks for positions below getItemCount(), which reads the same items()
        // list, so get() stays in range while the list is unchanged.
        holder.bind(items().get(position), listener);
    }

    @Override
    public int getItemCount() {
        return items().size();
    }

    /**
     * One guard serves both count and bind: with orders null, this returns an empty list, the
     * count is 0 and onBindViewHolder is never called.
     */
    private List<DigitalReceiptsOrder> items() {
        if (orders == null || orders.getItems() == null) {
            return Collections.emptyList();
        }
        return orders.getItems();
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {

        private final DigitalReceiptListItemBinding binding;

        CustomViewHolder(DigitalReceiptListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(DigitalReceiptsOrder order, OnReceiptClickListener listener) {
            // The transaction number is what the register prints; the log id stands in when the
            // order has none.
            String number = !DataHelper.isNullOrEmpty(order.getTransaction_number()) ? order.getTransaction_number() : order.getTlog_id();
            // The "#" goes only on a real number: "1234" shows as "#1234", and an empty number
            // shows blank rather than a lone "#".
            binding.orderId.setText(DataHelper.isNullOrEmpty(number) ? "" : "#" + number);
            binding.store.setText(DataHelper.isNullOrEmpty(order.getStore_name()) ? "" : order.getStore_name());

            // The end of the transaction, else the business day, in the device's time zone; a
            // date in neither server form is shown as sent.
            String date = !DataHelper.isNullOrEmpty(order.getTransaction_date_time_end()) ? order.getTransaction_date_time_end() : order.getBusiness_date();
            binding.dateLabel.setText(DataHelper.serverDateToDisplayWithTimeZone(date));
            // The calendar icon is hidden with an empty date so no icon sits beside blank text.
            binding.calendar.setVisibility(DataHelper.isNullOrEmpty(date) ? View.GONE : View.VISIBLE);

            JsonObject address = order.getStore_address();
            // Keys are tried in order, so "address_0" is shown only when "address_1" is empty.
            setPart(binding.storeAddress1, address, "address_1", "address_0");
            setPart(binding.storeAddress2, address, "address_2");
            setPart(binding.addressCity, address, "city");
            setPart(binding.addressState, address, "state");
            setPart(binding.addressZipCode, address, "zip_code", "postal_code");
            // "Portland, OR 97204": the city takes a comma when a state or ZIP code follows it.
            if (binding.addressCity.getVisibility() == View.VISIBLE
                    && (binding.addressState.getVisibility() == View.VISIBLE || binding.addressZipCode.getVisibility() == View.VISIBLE)) {
                // This runs after setPart has set this bind's visibilities, so the check reflects
                // the current order. Each bind rewrites the city text first, so the comma never
                // piles up on a recycled card.
                binding.addressCity.setText(binding.addressCity.getText() + ",");
            }
            // The whole place block hides only for a null object; an object whose keys are all
            // empty keeps the block but hides every line.
            binding.place.setVisibility(address == null ? View.GONE : View.VISIBLE);

            // Set on every bind so a recycled card reports the order it shows now, not the one it
            // showed before.
            binding.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onReceiptClick(order);
                }
            });
        }

        /** Shows the first non-empty of the address keys, or hides the line when none is set. */
        private static void setPart(TextView view, JsonObject address, String... keys) {
            // Starts empty so a null address hides the line. The loop keeps the last value tried,
            // so when every key is empty the line still hides.
            String value = "";
            if (address != null) {
                for (String key : keys) {
                    value = DataHelper.validateObjectString(address, key);
                    if (!DataHelper.isNullOrEmpty(value)) {
                        break;
                    }
                }
            }
            // Text is written even when the line hides, which clears what a recycled card showed
            // before.
            view.setText(value);
            view.setVisibility(DataHelper.isNullOrEmpty(value) ? View.GONE : View.VISIBLE);
        }
    }
}
