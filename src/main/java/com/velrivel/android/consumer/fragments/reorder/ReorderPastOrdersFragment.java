/*
 * Lists the user's past orders in a RecyclerView with pull to refresh, leaving cancelled ones out.
 * It handles two row actions reported by the adapter: opening an order or reordering it.
 * loadOrders fills the adapter. reorder fetches the order's items, posts each as a list line in
 * sequence and reports the count to the ReorderActivity host. All requests go into one
 * CompositeSubscription that onDestroyView clears; binding is null after that, which the load
 * callbacks check. The host must be a BaseActivity for its hud and error dialog, and a
 * ReorderActivity for itemsAdded.
 */
package com.velrivel.android.consumer.fragments.reorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrivel.android.consumer.BaseActivity;
import com.velrivel.android.consumer.OrderActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.ReorderActivity;
import com.velrivel.android.consumer.adapter.OrdersAdapter;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.databinding.FragmentReorderPastOrdersBinding;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.orders.OrderItem;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItem;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Theme;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/**
 * The reorder screen's past orders tab: the user's placed orders, newest first (pull to refresh).
 * A row opens the order; its reorder button puts each of the order's items, in the quantity
 * ordered, on the active list.
 */
public class ReorderPastOrdersFragment extends Fragment {

    private FragmentReorderPastOrdersBinding binding;
    private OrdersAdapter adapter;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentReorderPastOrdersBinding.inflate(inflater, container, false);
        // The adapter reports an action string. Only order.reorder is handled separately; every
        // other action opens OrderActivity with the order and its id.
        adapter = new OrdersAdapter(requireContext(), true, (action, order, position) -> {
            if ("order.reorder".equals(action)) {
                reorder(order);
            } else {
                Intent intent = new Intent(requireContext(), OrderActivity.class);
                intent.putExtra("order", order);
                intent.putExtra("order_id", order.getId());
                startActivity(intent);
            }
        });
        binding.pastOrdersGrid.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The list does not take part in nested scrolling with its parent.
        binding.pastOrdersGrid.setNestedScrollingEnabled(false);
        binding.pastOrdersGrid.setAdapter(adapter);
        binding.swipeContainer.setColorSchemeColors(Theme.primaryColor);
        binding.swipeContainer.setOnRefreshListener(this::loadOrders);
        // Status names are fetched separately from the orders and handed to the adapter when they
        // arrive.
        VelrivelService.service(VelrivelServiceOrders.getOrderStatuses(requireContext()), statuses -> adapter.setStatuses(statuses), error -> {
            // Without the names each status shows as its identifier.
        });
        loadOrders();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // clear() cancels the pending requests but leaves the CompositeSubscription usable for the
        // next onCreateView, unlike unsubscribe().
        subscriptions.clear();
        super.onDestroyView();
        binding = null;
    }

    private BaseActivity host() {
        return (BaseActivity) requireActivity();
    }

    private void loadOrders() {
        Params<String, String> params = new Params<>(requireContext());
        // The past_orders intent with a limit, so at most 50 orders are requested per load.
        params.put("intent", "past_orders");
        params.put("limit", "50");
        // The spinner shows for the first load as well as for a pull.
        binding.swipeContainer.setRefreshing(true);
        subscriptions.add(VelrivelService.service(VelrivelServiceOrders.getOrders(requireContext(), params), orders -> {
            if (binding == null) return;
            binding.swipeContainer.setRefreshing(false);
            List<Order> placed = new ArrayList<>();
            if (orders != null && orders.getItems() != null) {
                for (Order order : orders.getItems()) {
                    // Cancelled orders are left out, so placed holds only orders that can be
                    // reordered. When it is empty, the empty text shows.
                    if (!order.isCancelled()) placed.add(order);
                }
            }
            adapter.addOrders(placed, true);
            TextView empty = binding.getRoot().findViewById(R.id.reorder_past_orders_empty);
            empty.setVisibility(placed.isEmpty() ? View.VISIBLE : View.GONE);
        }, error -> {
            // The spinner stops whether or not the load succeeded, and errors go to the host's
            // alert dialog.
            if (binding != null) binding.swipeContainer.setRefreshing(false);
            host().handleAlertDialog(error);
        }));
    }

    /** The order's items onto the active list, one after the other. */
    private void reorder(Order order) {
        // The hud stays up while the items load and are posted, and the success path dismisses it.
        host().hud.setLabel(getString(R.string.hud_adding_to_list));
        host().hud.show();
        subscriptions.add(VelrivelService.service(VelrivelServiceOrders.getOrderItems(requireContext(), order.getId()).flatMap(items -> {
            List<Observable<ShoppingListItem>> adds = new ArrayList<>();
            if (items != null && items.getItems() != null) {
                for (OrderItem item : items.getItems()) {
                    // Items without a product id are skipped, since a list line needs one.
                    if (DataHelper.isNullOrEmpty(item.getProductId())) continue;
                    Params<String, String> params = new Params<>(requireContext());
                    params.put("product_id", item.getProductId());
                    // A missing quantity counts as 1. The store is the order's store, not the
                    // current one.
                    params.put("quantity", DataHelper.formatDouble(item.getQuantity() != null ? item.getQuantity() : 1d));
                    params.put("store_id", order.getStoreId());
                    if (!DataHelper.isNullOrEmpty(item.getNote())) params.put("note", item.getNote());
                    adds.add(VelrivelServiceLists.postShoppingListItem(requireContext(), params));
                }
            }
            // concat subscribes to the posts one after another in item order, and toList gathers
            // the created lines so the callback runs once. A failing post ends the chain in the
            // error handler.
            return Observable.concat(Observable.from(adds)).toList();
        }), added -> {
            Theme.hudDismiss(host().hud);
            // An order with no items, or whose items were all skipped, gives an empty list and the
            // no-items dialog.
            if (added.isEmpty()) {
                AlertDialogs.simpleErrorDialog(requireContext(), getString(R.string.msg_order_has_no_items)).show();
                return;
            }
            ((ReorderActivity) requireActivity()).itemsAdded(added.size());
        }, error -> host().handleAlertDialog(error)));
    }
}
