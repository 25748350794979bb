/*
 * Sets up the toolbar host with the substitution title and places a new search fragment in it. The
 * activity adds no logic of its own, so choosing and returning the product is left entirely to the
 * hosted fragment.
 */
package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.fragments.substitution.ProductSubstitutionFragment;

/**
 * Lets the shopper pick a substitute product, opened from ProductDetailActivity for a product in
 * the list: it hosts ProductSubstitutionFragment (a product search) under the toolbar. The fragment ends the screen with RESULT_OK and the chosen product
 * under the {@code product} extra; back leaves it without a result.
 */
public class ProductSubstitutionActivity extends ToolbarHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.title_product_substitution));
        hostFragment(ProductSubstitutionFragment.newInstance(), savedInstanceState);
    }
}
