/*
 * Keeps its own list of orders, filled page by page through addOrders, plus a loading flag that
 * adds one trailing row. getItemViewType tells the two kinds apart by comparing the position with
 * the list size. The reorder flag, fixed at construction, picks the layout for order rows. Both
 * layouts feed their views into one OrderViewHolder, so the binding code is shared. Status names
 * come from statuses set separately, and store names come from the order or the saved user store.
 * Every change calls notifyDataSetChanged, so all rows redraw.
 */
package com.velrivel.android.consumer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.databinding.OrderGridItemLoadingBinding;
import com.velrivel.android.consumer.databinding.OrderGridItemNewBinding;
import com.velrivel.android.consumer.databinding.OrderGridItemReorderBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.orders.OrderStatus;
import com.velrivel.android.consumer.model.orders.OrderStatuses;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's orders, newest first: number, store, fulfillment and its time, status and total. In
 * the order history (PastOrdersActivity, order_grid_item_new) a row opens the order ("order.view")
 * and a loading row follows while more pages are coming; in the reorder tab (order_grid_item_reorder)
 * the row opens the order too and its menu adds the order's items to the list ("order.reorder").
 */
public class OrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The action is "order.view" or "order.reorder"; position is the adapter position at the
     * moment of the tap.
     */
    public interface OnItemClickListener {
        void onItemClick(String action, Order order, int position);
    }

    /**
     * The loading row never binds data; only VIEW_ITEM rows get an OrderViewHolder.
     */
    private static final int VIEW_ITEM = 1;
    private static final int VIEW_LOADING = 2;

    private final Context context;
    private final boolean reorder;
    private final OnItemClickListener listener;
    /**
     * Owned by the adapter: addOrders copies each page's contents in, so later changes to a
     * caller's page list do not reach the rows.
     */
    private final List<Order> orders = new ArrayList<>();
    private OrderStatuses statuses;
    private boolean loading;

    public OrdersAdapter(Context context, boolean reorder, OnItemClickListener listener) {
        this.context = context;
        this.reorder = reorder;
        this.listener = listener;
    }

    /** Replaces the rows (clear) or adds a page after them. */
    public void addOrders(List<Order> page, boolean clear) {
        // Pass clear for a first page or a refresh; otherwise rows accumulate, e.g. 20 rows plus a
        // page of 20 gives 40.
        if (clear) {
            orders.clear();
        }
        // A null page adds nothing; combined with clear, it empties the list.
        if (page != null) {
            orders.addAll(page);
        }
        notifyDataSetChanged();
    }

    /** Status names by identifier; without them a status shows as its identifier. */
    public void setStatuses(OrderStatuses statuses) {
        this.statuses = statuses;
        notifyDataSetChanged();
    }

    /** Shows or hides the loading row under the orders. */
    public void setLoading(boolean loading) {
        // Only a real change notifies, so repeated setLoading(true) calls while scrolling do not
        // redraw everything.
        if (this.loading != loading) {
            this.loading = loading;
            notifyDataSetChanged();
        }
    }

    public int getOrderCount() {
        return orders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 40 orders and loading on, positions 0 to 39 are orders and position 40 is the
        // loading row.
        return position < orders.size() ? VIEW_ITEM : VIEW_LOADING;
    }

    @Override
    public int getItemCount() {
        return orders.size() + (loading ? 1 : 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_LOADING) {
            return new LoadingViewHolder(OrderGridItemLoadingBinding.inflate(inflater, parent, false));
        }
        // Both branches return an OrderViewHolder. The reorder row passes null for the
        // payment-needed view, which bind checks, and sets its two menu buttons after
        // construction.
        if (reorder) {
            OrderGridItemReorderBinding binding = OrderGridItemReorderBinding.inflate(inflater, parent, false);
            // The holder's root is the whole row, while taps that open the order go to the content
            // part; the menu buttons get their own handlers in bind.
            OrderViewHolder holder = new OrderViewHolder(binding.getRoot(), binding.smContentView.getRoot(),
                    binding.smContentView.orderId, binding.smContentView.storeName, binding.smContentView.fulfillmentType,
                    binding.smContentView.slotStart, binding.smContentView.status, binding.smContentView.total, null);
            holder.reorderButton = binding.smMenuViewRight.btnCheckout;
            holder.viewButton = binding.smMenuViewRight.btnView;
            return holder;
        }
        OrderGridItemNewBinding binding = OrderGridItemNewBinding.inflate(inflater, parent, false);
        // In the history layout the root is both the row and the tap target.
        return new OrderViewHolder(binding.getRoot(), binding.getRoot(), binding.orderId, binding.storeName,
                binding.fulfillmentType, binding.slotStart, binding.status, binding.total, binding.newPaymentNeeded);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loading rows have nothing to bind.
        if (holder instanceof OrderViewHolder) {
            ((OrderViewHolder) holder).bind(orders.get(position));
        }
    }

    /**
     * Looks the status up by identifier. Without a named match, it shows the identifier with
     * underscores turned to spaces, e.g. "ready_for_pickup" becomes "ready for pickup".
     */
    private String statusName(Order order) {
        OrderStatus status = statuses != null ? statuses.findByIdentifier(order.getStatus()) : null;
        if (status != null && !DataHelper.isNullOrEmpty(status.getName())) {
            return status.getName();
        }
        return order.getStatus().replace('_', ' ');
    }

    /**
     * The order's own store name wins. Otherwise the saved user store's name is used, but only
     * when its id matches the order's store id; else the result is empty, which hides the line in
     * bind.
     */
    private String storeName(Order order) {
        // Read from preferences on every bind, so a changed user store shows on the next redraw.
        Store store = Preferences.getUserStore(context);
        if (!DataHelper.isNullOrEmpty(order.getStoreName())) {
            return order.getStoreName();
        }
        return store != null && order.getStoreId().equals(store.getId()) ? store.getName() : "";
    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        LoadingViewHolder(OrderGridItemLoadingBinding binding) {
            super(binding.getRoot());
        }
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        final View content;
        final TextView orderId;
        final TextView storeName;
        final ImageView fulfillmentType;
        final TextView slotStart;
        final TextView status;
        final TextView total;
        final TextView paymentNeeded;
        /**
         * Assigned only for the reorder layout; they stay null otherwise, and bind skips them.
         */
        TextView reorderButton;
        TextView viewButton;

        OrderViewHolder(View root, View content, TextView orderId, TextView storeName, ImageView fulfillmentType,
                        TextView slotStart, TextView status, TextView total, TextView paymentNeeded) {
            super(root);
            this.content = content;
            this.orderId = orderId;
            this.storeName = storeName;
            this.fulfillmentType = fulfillmentType;
            this.slotStart = slotStart;
            this.status = status;
            this.total = total;
            this.paymentNeeded = paymentNeeded;
        }

        void bind(Order order) {
            orderId.setText(context.getString(R.string.lbl_order_number, order.getId()));
            String store = storeName(order);
            storeName.setText(store);
            storeName.setVisibility(DataHelper.isNullOrEmpty(store) ? View.GONE : View.VISIBLE);
            fulfillmentType.setColorFilter(Theme.primaryColor);

            // Fulfillment label: the type name, else the raw fulfillment value, else empty.
            String fulfillment = !DataHelper.isNullOrEmpty(order.getFulfillmentTypeName()) ? order.getFulfillmentTypeName()
                    : order.getFulfillment() != null ? order.getFulfillment() : "";
            // Time: the slot start when the order has one, else placed-at, else created-at. All
            // are formatted as weekday, month, day and clock time.
            String when = order.getOrderSlot() != null && !DataHelper.isNullOrEmpty(order.getOrderSlot().getSlotStart())
                    ? DataHelper.serverDateToDisplay(order.getOrderSlot().getSlotStart(), "EEE, MMM d h:mm a")
                    : DataHelper.serverDateToDisplay(!DataHelper.isNullOrEmpty(order.getPlacedAt()) ? order.getPlacedAt() : order.getCreatedAt(), "EEE, MMM d h:mm a");
            // With a label, the line reads "label · time"; without one, only the time shows.
            slotStart.setText(DataHelper.isNullOrEmpty(fulfillment) ? when : fulfillment + " · " + when);

            status.setText(statusName(order));
            // Red for cancelled orders, the theme color otherwise.
            status.setTextColor(order.isCancelled() ? context.getResources().getColor(R.color.colorRed, null) : Theme.primaryColor);
            // The estimated total is preferred, with the item total as the fallback.
            String amount = !DataHelper.isNullOrEmpty(order.getEstimatedTotal()) ? order.getEstimatedTotal() : order.getItemTotal();
            total.setText(context.getString(R.string.lbl_order_total_value, amount));
            if (paymentNeeded != null) {
                // Shown only for open orders that still need payment; the reorder layout has no
                // such view.
                paymentNeeded.setVisibility(order.isPaymentNeeded() && !order.isClosed() ? View.VISIBLE : View.GONE);
            }

            // Listeners are replaced on every bind so a recycled row acts on its current order.
            content.setOnClickListener(v -> click("order.view", order));
            if (viewButton != null) {
                viewButton.setOnClickListener(v -> click("order.view", order));
            }
            if (reorderButton != null) {
                reorderButton.setBackgroundColor(Theme.primaryColor);
                reorderButton.setOnClickListener(v -> click("order.reorder", order));
            }
        }

        private void click(String action, Order order) {
            // Read at tap time rather than captured at bind. It is NO_POSITION while the row is
            // being removed or the data redrawn, and then the tap is dropped.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(action, order, position);
            }
        }
    }
}
