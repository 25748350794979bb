/*
 * Pages through past orders with limit and offset requests. loadOrders asks for a page, the
 * adapter appends it or replaces its rows, and the server's total decides whether loadMore fetches
 * again. The loading flag is set before each request and cleared in both callbacks, so scroll
 * events cannot start overlapping pages. Order statuses are fetched once, separately, and handed
 * to the adapter.
 */
package com.velrivel.android.consumer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrivel.android.consumer.adapter.OrdersAdapter;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.databinding.ContentPastOrdersBinding;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Theme;

import rx.Subscription;

/**
 * The user's past orders, opened from the More menu (orders): newest first, a page at a time as the
 * list scrolls to its end, pull to refresh. A row opens the order (OrderActivity with {@code order}
 * and {@code order_id}); coming back reloads the list, since the order may have been changed or
 * cancelled there.
 */
public class PastOrdersActivity extends ToolbarHostActivity {

    /**
     * Sent as the limit of every page request.
     */
    static final int PAGE_SIZE = 20;
    private static final int ORDER_CODE = 1;

    private ContentPastOrdersBinding binding;
    private OrdersAdapter adapter;
    private TextView empty;
    /**
     * The order count from the server's last answer. It is 0 until the first page arrives, so
     * loadMore does nothing before then.
     */
    private int total;
    private boolean loading;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.lbl_my_orders_txt));
        binding = ContentPastOrdersBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());
        empty = binding.getRoot().findViewById(R.id.past_orders_empty);

        adapter = new OrdersAdapter(this, false, (action, order, position) -> viewOrder(order));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.ordersGrid.setLayoutManager(layoutManager);
        binding.ordersGrid.setNestedScrollingEnabled(false);
        binding.ordersGrid.setAdapter(adapter);
        // The list sits in a scroll view, so the next page is asked for when that reaches its end.
        binding.gridScrollview.getViewTreeObserver().addOnScrollChangedListener(() -> {
            View child = binding.gridScrollview.getChildAt(0);
            // This counts as the end when scrollY plus the visible height reaches the content
            // height; for example, 1200 + 800 against content of 2000 fires. The listener fires on
            // every scroll change, so loadMore filters out repeats.
            if (child != null && binding.gridScrollview.getScrollY() + binding.gridScrollview.getHeight() >= child.getHeight()) {
                loadMore();
            }
        });
        binding.swipeContainer.setColorSchemeColors(Theme.primaryColor);
        binding.swipeContainer.setOnRefreshListener(() -> loadOrders(true));

        VelrivelService.service(VelrivelServiceOrders.getOrderStatuses(this), statuses -> adapter.setStatuses(statuses), error -> {
            // Without the names each status shows as its identifier.
        });
        loadOrders(true);
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ORDER_CODE) {
            loadOrders(true);
        }
    }

    private void loadMore() {
        // Skipped while a page is in flight, or once the adapter holds total orders. For example,
        // 40 shown of 45 fetches from offset 40.
        if (!loading && adapter.getOrderCount() < total) {
            loadOrders(false);
        }
    }

    /** The first page (refresh) or the next one. */
    private void loadOrders(boolean refresh) {
        loading = true;
        Params<String, String> params = new Params<>(this);
        params.put("intent", "past_orders");
        params.put("limit", String.valueOf(PAGE_SIZE));
        // A refresh starts again at offset 0; a later page starts at the number of orders already
        // shown.
        params.put("offset", String.valueOf(refresh ? 0 : adapter.getOrderCount()));
        // A pull already shows the swipe spinner, so the HUD appears only for other refreshes.
        // Later pages show the adapter's own loading row instead.
        if (refresh && !binding.swipeContainer.isRefreshing()) {
            hud.setLabel(getString(R.string.hud_loading_orders));
            hud.show();
        } else if (!refresh) {
            adapter.setLoading(true);
        }
        subscription = VelrivelService.service(VelrivelServiceOrders.getOrders(this, params), orders -> {
            loading = false;
            Theme.hudDismiss(hud);
            binding.swipeContainer.setRefreshing(false);
            adapter.setLoading(false);
            total = orders != null && orders.getTotal() != null ? orders.getTotal() : 0;
            // refresh tells the adapter to replace its rows rather than append to them.
            adapter.addOrders(orders != null ? orders.getItems() : null, refresh);
            empty.setVisibility(adapter.getOrderCount() == 0 ? View.VISIBLE : View.GONE);
        }, error -> {
            // loading is cleared on failure too, so a later scroll can try again.
            loading = false;
            binding.swipeContainer.setRefreshing(false);
            adapter.setLoading(false);
            handleAlertDialog(error);
        });
    }

    private void viewOrder(Order order) {
        Intent intent = new Intent(this, OrderActivity.class);
        intent.putExtra("order", order);
        intent.putExtra("order_id", order.getId());
        startActivityForResult(intent, ORDER_CODE);
    }
}
