package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.databinding.ContentPastOrdersBinding;

/**
 * The user's past orders, opened from the More menu (orders).
 * <p>
 * For now the screen shows its layout (ContentPastOrdersBinding) under the toolbar; its screen logic is later
 * work.
 */
public class PastOrdersActivity extends ToolbarHostActivity {

    private ContentPastOrdersBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.lbl_my_orders_txt));
        binding = ContentPastOrdersBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());
    }
}
