package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.databinding.ContentProductDetailBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.products.Product;

/**
 * Product detail, opened from CarouselsFragment ({@code product},
 * {@code showcase.product.position}, {@code showcase.department.position}, {@code list}),
 * ScannerFragment and SpotsDialogFragment ({@code product}); the scanner waits for RESULT_OK.
 * The product's name names the screen.
 * <p>
 * For now the screen shows its layout (ContentProductDetailBinding) under the toolbar; its screen logic is later
 * work.
 */
public class ProductDetailActivity extends ToolbarHostActivity {

    private ContentProductDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Product product = getIntent().getParcelableExtra("product");
        setUpHost(product != null && !DataHelper.isNullOrEmpty(product.getName()) ? product.getName() : getString(R.string.title_product));
        binding = ContentProductDetailBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());
    }
}
