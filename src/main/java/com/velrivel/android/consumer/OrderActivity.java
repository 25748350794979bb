package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.databinding.ContentOrderBinding;

/**
 * One order, opened from OrderConfirmationFragment ({@code order}), OnMyWayFragment
 * ({@code order}, {@code order_id}) and a push notification ({@code notification.target_url},
 * a Uri).
 * <p>
 * For now the screen shows its layout (ContentOrderBinding) under the toolbar; its screen logic is later
 * work.
 */
public class OrderActivity extends ToolbarHostActivity {

    private ContentOrderBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.title_order));
        binding = ContentOrderBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());
    }
}
