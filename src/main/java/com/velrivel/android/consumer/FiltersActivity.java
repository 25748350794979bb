package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.databinding.ContentFiltersBinding;

/**
 * Product and recipe filters, opened from RecipesShowcaseFragment with {@code filter.source}=4,
 * the {@code filter.*} flags, {@code filter.shelf_tags}, {@code filter.sort} and
 * {@code department}.
 * <p>
 * For now the screen shows its layout (ContentFiltersBinding) under the toolbar; its screen logic is later
 * work.
 */
public class FiltersActivity extends ToolbarHostActivity {

    private ContentFiltersBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.title_filters));
        binding = ContentFiltersBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());
    }
}
