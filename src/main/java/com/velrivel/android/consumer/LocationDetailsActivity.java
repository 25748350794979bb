package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.databinding.ContentLocationDetailBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.store.Store;

/**
 * Store detail, opened from LocationsFragment ({@code stores}, {@code store}, {@code position},
 * {@code list.shopping_list_id}) and StoreFragment ({@code store}); callers expect
 * {@code store_selected} back. The store's name names the screen.
 * <p>
 * For now the screen shows its layout (ContentLocationDetailBinding) under the toolbar; its screen logic is later
 * work.
 */
public class LocationDetailsActivity extends ToolbarHostActivity {

    private ContentLocationDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Store store = getIntent().getParcelableExtra("store");
        setUpHost(store != null && !DataHelper.isNullOrEmpty(store.getName()) ? store.getName() : getString(R.string.title_store));
        binding = ContentLocationDetailBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());
    }
}
