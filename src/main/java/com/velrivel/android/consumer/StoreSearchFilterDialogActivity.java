package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.databinding.ContentActivityStoreSearchFilterBinding;

/**
 * Store search filters, opened from LocationsFragment with {@code store.filter.distance},
 * {@code store.filter.pick_up}, {@code store.filter.delivery} and {@code store.filter.drop_off},
 * which it is expected to return.
 * <p>
 * For now the screen shows its layout (ContentActivityStoreSearchFilterBinding) under the toolbar; its screen logic is later
 * work.
 */
public class StoreSearchFilterDialogActivity extends ToolbarHostActivity {

    private ContentActivityStoreSearchFilterBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.title_store_filter));
        binding = ContentActivityStoreSearchFilterBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());
    }
}
