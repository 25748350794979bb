package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.databinding.ContentProductShowcaseBinding;

/**
 * Product browsing and search, opened from the More menu (shop; giftCards with
 * {@code selectedstoreid}), CircularPdfFragment ({@code velrivel.department.id},
 * {@code filter.shelf_tags}, {@code velrivel.is.deeplink}) and the home page
 * ({@code velrivel.department.id} or {@code velrivel.search.query}). Its fragment
 * (fragments.products.ProductShowcaseFragment) is not there yet.
 * <p>
 * For now the screen shows its layout (ContentProductShowcaseBinding) under the toolbar; its screen logic is later
 * work.
 */
public class ProductsShowcaseActivity extends ToolbarHostActivity {

    private ContentProductShowcaseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.browse));
        binding = ContentProductShowcaseBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());
    }
}
