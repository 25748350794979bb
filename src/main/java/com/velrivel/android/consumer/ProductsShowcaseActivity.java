/*
 * Hosts the product showcase fragment and gives it the first chance to handle back. onCreate
 * passes the starting intent's extras to the fragment unchanged, so the fragment reads the
 * department, search, filter and store keys; the activity reads none of them itself.
 */
package com.velrivel.android.consumer;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velrivel.android.consumer.fragments.products.ProductShowcaseFragment;

/**
 * Product browsing and search, opened from the More menu (shop; giftCards with
 * {@code selectedstoreid}), CircularPdfFragment ({@code velrivel.department.id},
 * {@code filter.shelf_tags}, {@code velrivel.is.deeplink}) and the home page
 * ({@code velrivel.department.id} or {@code velrivel.search.query}). It hosts
 * ProductShowcaseFragment under the toolbar and hands it the starter's extras. Back goes up
 * through the departments opened here before the screen closes; when the shopping list changed,
 * the result carries the lists ({@code lists}).
 */
public class ProductsShowcaseActivity extends ToolbarHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.browse));
        hostFragment(ProductShowcaseFragment.newInstance(getIntent().getExtras()), savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getHostedFragment();
        // The fragment is asked first, and the default back, which closes the screen, runs only
        // when it returns false. The instanceof check also covers a hosted fragment that is null
        // or of another type.
        if (fragment instanceof ProductShowcaseFragment && ((ProductShowcaseFragment) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
