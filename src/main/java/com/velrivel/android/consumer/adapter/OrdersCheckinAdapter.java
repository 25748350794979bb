/*
 * Shows a fixed set of check-in orders: the constructor copies the given list and nothing changes
 * it afterwards. Each holder fills its row from one order, using the adapter's store name as a
 * fallback. It tints the icons and buttons with the theme color and routes the four tap targets to
 * the listener with an action string and the order.
 */
package com.velrivel.android.consumer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.databinding.OrdersCheckinListItemBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.utils.Theme;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders ready for check-in on the home screen (orders_checkin_list_item): number, store,
 * fulfillment, time and item count, with "on my way" ("order.on_my_way"), "check in"
 * ("order.check_in") and the order's details ("order.view").
 */
public class OrdersCheckinAdapter extends RecyclerView.Adapter<OrdersCheckinAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(String action, Order order);
    }

    /**
     * A copy of the caller's list, so the caller's later changes do not show here.
     */
    private final List<Order> orders = new ArrayList<>();
    /**
     * Shown for orders that carry no store name of their own.
     */
    private final String storeName;
    private final OnItemClickListener listener;

    public OrdersCheckinAdapter(List<Order> orders, String storeName, OnItemClickListener listener) {
        this.orders.addAll(orders);
        this.storeName = storeName;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(OrdersCheckinListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(orders.get(position));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final OrdersCheckinListItemBinding row;

        ViewHolder(OrdersCheckinListItemBinding row) {
            super(row.getRoot());
            this.row = row;
        }

        void bind(Order order) {
            row.orderno.setText(itemView.getContext().getString(R.string.lbl_order_number, order.getId()));
            row.store.setText(DataHelper.isNullOrEmpty(order.getStoreName()) ? storeName : order.getStoreName());
            row.fulfillmentType.setText(!DataHelper.isNullOrEmpty(order.getFulfillmentTypeName()) ? order.getFulfillmentTypeName()
                    : order.getFulfillment() != null ? order.getFulfillment() : "");
            // The slot start when there is a slot, placed-at otherwise; there is no further
            // fallback, and an empty value leaves the date blank.
            String when = order.getOrderSlot() != null ? order.getOrderSlot().getSlotStart() : order.getPlacedAt();
            row.date.setText(DataHelper.isNullOrEmpty(when) ? "" : DataHelper.serverDateToDisplay(when, "EEE, MMM d h:mm a"));
            int items = order.getTotalNoOfItems();
            // The plural resource picks its wording by count, and the same count fills in the
            // number, e.g. 1 uses the singular form and 3 the plural.
            row.itemsLbl.setText(itemView.getContext().getResources().getQuantityString(R.plurals.lbl_order_items_count, items, items));
            row.calendar.setColorFilter(Theme.primaryColor);
            row.cart.setColorFilter(Theme.primaryColor);
            row.onmyway.setBackgroundColor(Theme.primaryColor);
            row.checkIn.setBackgroundColor(Theme.primaryColor);
            // Listeners are set on every bind so a recycled row reports the order it shows now.
            row.onmyway.setOnClickListener(v -> listener.onItemClick("order.on_my_way", order));
            row.checkIn.setOnClickListener(v -> listener.onItemClick("order.check_in", order));
            row.moreDetails.setOnClickListener(v -> listener.onItemClick("order.view", order));
            row.orderCheckin.setOnClickListener(v -> listener.onItemClick("order.view", order));
            // Forced visible on every bind, so the buttons always show for a recycled row.
            row.lButtons.setVisibility(View.VISIBLE);
        }
    }
}
