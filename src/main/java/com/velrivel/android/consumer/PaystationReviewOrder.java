/*
 * Shows a read-only list of an order's items with a one-line summary above them. onCreate reads
 * the order and the shopping list from the intent, wires pull to refresh to loadItems, and shows a
 * first summary from the order alone. loadItems fetches the items, merged with the list when the
 * list has an id, and hands them to showItems. showItems fills ReviewItemsAdapter, toggles the
 * empty message and works out the summary again from the items. The latest request is held in
 * subscription so that onDestroy can cancel it.
 */
package com.velrivel.android.consumer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.databinding.ContentPaystationReviewOrderBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.orders.OrderItem;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.utils.Theme;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Subscription;

/**
 * Review of a Scan &amp; Go order before it is paid, opened from checkout's cart row when the
 * order is MOBILE_SCAN_N_GO (extras {@code order} and, under {@code list_id}, the shopping list).
 * It lists the order's items as the store has them (order_items merged with the list): name, size
 * and quantity, and each item's total, under the order's item count and totals. Pull to refresh
 * loads them again. Nothing is changed here; back returns to checkout.
 */
public class PaystationReviewOrder extends ToolbarHostActivity {

    private ContentPaystationReviewOrderBinding binding;
    private TextView summary;
    private TextView empty;
    private SwipeRefreshLayout refresh;
    /**
     * Created once with the activity, so each load replaces the adapter's contents rather than the
     * adapter on the RecyclerView.
     */
    private final ReviewItemsAdapter adapter = new ReviewItemsAdapter();

    private Order order;
    private ShoppingList list;
    /**
     * The request most recently started by loadItems; onDestroy cancels it if it is still running.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpHost(getString(R.string.title_paystation_review));
        binding = ContentPaystationReviewOrderBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());

        // The list layout is inflated straight into the binding's content container, and the views
        // below are found within it.
        View content = getLayoutInflater().inflate(R.layout.paystation_review_list, binding.content, true);
        summary = content.findViewById(R.id.review_summary);
        summary.setTextColor(Theme.grayDarkerColor);
        empty = content.findViewById(R.id.review_empty);
        empty.setTextColor(Theme.grayColor);
        refresh = content.findViewById(R.id.review_refresh);
        refresh.setColorSchemeColors(Theme.primaryColor);
        refresh.setOnRefreshListener(this::loadItems);
        RecyclerView items = content.findViewById(R.id.review_items);
        items.setLayoutManager(new LinearLayoutManager(this));
        items.setAdapter(adapter);

        order = getIntent().getParcelableExtra("order");
        // The ShoppingList object itself arrives under the key list_id.
        list = getIntent().getParcelableExtra("list_id");
        // Passing null makes the summary use the order's own item count until the items load.
        showSummary(null);
        loadItems();
    }

    @Override
    protected void onDestroy() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void loadItems() {
        // Without an order id there is nothing to ask for, so the spinner is stopped and the empty
        // message is shown with a count of 0.
        if (order == null || DataHelper.isNullOrEmpty(order.getId())) {
            refresh.setRefreshing(false);
            showItems(new ArrayList<>());
            return;
        }
        // A pull to refresh already shows the swipe spinner, so the blocking HUD appears only for
        // a load not started by a pull.
        if (!refresh.isRefreshing()) {
            hud.setLabel(getString(R.string.hud_loading_order_items));
            hud.show();
        }
        // With a list id the server is asked for the order items merged with that list; without
        // one, the plain order items are fetched.
        String listId = list != null ? list.getId() : null;
        subscription = VelrivelService.service(
                DataHelper.isNullOrEmpty(listId)
                        ? VelrivelServiceOrders.getOrderItems(this, order.getId())
                        : VelrivelServiceOrders.getOrderItemsMerged(this, order.getId(), listId),
                orderItems -> {
                    Theme.hudDismiss(hud);
                    refresh.setRefreshing(false);
                    // A null response or a null item list is shown as an empty list rather than
                    // failing.
                    showItems(orderItems != null && orderItems.getItems() != null ? orderItems.getItems() : new ArrayList<>());
                },
                error -> {
                    // On failure the HUD and spinner are cleared and the error is shown, while the
                    // items already on screen stay.
                    Theme.hudDismiss(hud);
                    refresh.setRefreshing(false);
                    handleAlertDialog(error);
                });
    }

    private void showItems(List<OrderItem> orderItems) {
        adapter.setItems(orderItems);
        empty.setVisibility(orderItems.isEmpty() ? View.VISIBLE : View.GONE);
        showSummary(orderItems);
    }

    /** "Items: 12 · Total: $34.50", from the order; before the items arrive the count is the order's. */
    private void showSummary(List<OrderItem> orderItems) {
        List<String> parts = new ArrayList<>();
        // Counting from the items rounds each quantity up, so quantities 2, 0.5 and none give 2 +
        // 1 + 0 = 3. With no items yet the order's total count is used, and with neither the count
        // is 0.
        int count = 0;
        if (orderItems != null) {
            for (OrderItem item : orderItems) {
                count += item.getQuantity() != null ? (int) Math.ceil(item.getQuantity()) : 0;
            }
        } else if (order != null) {
            count = order.getTotalNoOfItems();
        }
        parts.add(String.format(Locale.getDefault(), "%s: %d", getString(R.string.lbl_items), count));
        if (order != null) {
            // The estimated total wins over the item total, and when both are empty the total part
            // is left out, leaving only the item count.
            String total = !DataHelper.isNullOrEmpty(order.getEstimatedTotal()) ? order.getEstimatedTotal() : order.getItemTotal();
            if (!DataHelper.isNullOrEmpty(total)) {
                parts.add(String.format("%s: %s", getString(R.string.lbl_total), total));
            }
        }
        summary.setText(TextUtils.join(" · ", parts));
    }

    /**
     * Keeps its own copy of the items, so later changes to the list passed in do not reach the
     * rows.
     */
    private static class ReviewItemsAdapter extends RecyclerView.Adapter<ReviewItemsAdapter.ViewHolder> {
        private final List<OrderItem> items = new ArrayList<>();

        void setItems(List<OrderItem> orderItems) {
            items.clear();
            for (OrderItem item : orderItems) {
                // Null entries are dropped here, so the row count can be lower than the size of
                // the list passed in.
                if (item != null) items.add(item);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.paystation_review_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView name;
            private final TextView details;
            private final TextView price;

            ViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.review_item_name);
                details = itemView.findViewById(R.id.review_item_details);
                price = itemView.findViewById(R.id.review_item_price);
            }

            void bind(OrderItem item) {
                name.setText(item.getProductName());
                name.setTextColor(Theme.grayDarkerColor);

                List<String> parts = new ArrayList<>();
                if (!DataHelper.isNullOrEmpty(item.getProductSize())) {
                    parts.add(item.getProductSize());
                }
                if (item.getQuantity() != null) {
                    double quantity = item.getQuantity();
                    String label = !DataHelper.isNullOrEmpty(item.getQuantityLabel()) ? " " + item.getQuantityLabel() : "";
                    // A whole quantity prints without decimals: 2.0 with the label lb gives "Qty 2
                    // lb", while 1.25 gives "Qty 1.25 lb".
                    parts.add(quantity == Math.rint(quantity)
                            ? String.format(Locale.getDefault(), "Qty %d%s", (long) quantity, label)
                            : String.format(Locale.getDefault(), "Qty %.2f%s", quantity, label));
                }
                details.setText(TextUtils.join(" · ", parts));
                details.setTextColor(Theme.grayColor);
                // With neither a size nor a quantity, the details line is hidden.
                details.setVisibility(parts.isEmpty() ? View.GONE : View.VISIBLE);

                // The ordered total wins over the item total; when it is empty and the item total
                // is null, the price is left blank.
                String total = !DataHelper.isNullOrEmpty(item.getOrderedItemTotal()) ? item.getOrderedItemTotal() : item.getItemTotal();
                price.setText(total != null ? total : "");
                price.setTextColor(Theme.grayDarkerColor);
            }
        }
    }
}
