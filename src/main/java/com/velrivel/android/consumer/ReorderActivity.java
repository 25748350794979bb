package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.databinding.ContentReorderBinding;

/**
 * Reorder from past orders and lists, opened from the More menu (reorder).
 * <p>
 * For now the screen shows its layout (ContentReorderBinding) under the toolbar; its screen logic is later
 * work.
 */
public class ReorderActivity extends ToolbarHostActivity {

    private ContentReorderBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.lbl_reorder));
        binding = ContentReorderBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());
    }
}
