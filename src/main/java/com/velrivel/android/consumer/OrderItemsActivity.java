package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.databinding.ContentOrderItemsBinding;

/**
 * The items of an order, opened from OrderConfirmationFragment ({@code order},
 * {@code velrivel.com.scan.go}) and checkout ({@code order}, {@code from_order_review}), which
 * expects the {@code list} back.
 * <p>
 * For now the screen shows its layout (ContentOrderItemsBinding) under the toolbar; its screen logic is later
 * work.
 */
public class OrderItemsActivity extends ToolbarHostActivity {

    private ContentOrderItemsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.title_order_items));
        binding = ContentOrderItemsBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());
    }
}
