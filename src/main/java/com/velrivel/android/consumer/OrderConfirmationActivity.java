/*
 * Sets the toolbar title, reads the order and the shopping list from the launching intent, and
 * hands both to the confirmation fragment, which draws everything else on the screen.
 */
package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.fragments.orders.OrderConfirmationFragment;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.shopping.ShoppingList;

/**
 * The confirmation of a placed order, opened from ScanGoCheckOutFragment
 * ({@code velrivel.guest.checkout.enabled}, {@code order}, {@code list}, {@code list_id},
 * {@code editordertype}) and the order review ({@code order}, {@code list}): it hosts
 * OrderConfirmationFragment with the order and the list.
 */
public class OrderConfirmationActivity extends ToolbarHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.title_order_confirmation));
        Order order = getIntent().getParcelableExtra("order");
        ShoppingList list = getIntent().getParcelableExtra("list");
        // Either extra comes back null when the caller did not put it on the intent, and the
        // fragment is handed that null as it is.
        hostFragment(OrderConfirmationFragment.newInstance(order, list), savedInstanceState);
    }
}
