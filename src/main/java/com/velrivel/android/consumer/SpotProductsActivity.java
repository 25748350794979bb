package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.databinding.ActivitySpotProductsBinding;

/**
 * The products of a circular spot or of a banner ad, opened from CircularPdfActivity
 * ({@code products}, {@code offer}, {@code shoppingListItems}), CircularPdfFragment
 * ({@code offer}, {@code clippableOffer}, {@code circularPageId}, {@code list_id},
 * {@code listCount}) and BannerAdsFragment ({@code productIds}, {@code list_id},
 * {@code listCount}).
 * <p>
 * For now the screen shows its layout (ActivitySpotProductsBinding, which carries its own
 * toolbar); its screen logic is later work.
 */
public class SpotProductsActivity extends ToolbarHostActivity {

    private ActivitySpotProductsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySpotProductsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolbar(binding.toolbar, binding.toolbarTitle, getString(R.string.title_spot_products));
    }
}
