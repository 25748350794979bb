/*
 * Reads the circular title from the menu labels and the search arguments from the launching
 * intent, then passes them all to one CircularFragment hosted under the toolbar.
 */
package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.fragments.circular.CircularFragment;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.shopping.ShoppingLists;

/**
 * Search inside a circular, opened from CircularPdfFragment with {@code circularId},
 * {@code departmentId}, {@code query} and {@code fragment.shopping.lists}; it hosts
 * CircularFragment under the toolbar. When products were added from an offer, the result carries
 * the list's new size as {@code cart.quantity}.
 */
public class CircularActivity extends ToolbarHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The store's own name for its circular, else "Weekly Circular".
        String title = DataHelper.getMenuLabel(this, "circular");
        // An empty label is treated like a missing one, so the default title is used in both
        // cases.
        setUpHost(!DataHelper.isNullOrEmpty(title) ? title : getString(R.string.lbl_weekly_circular));
        ShoppingLists shoppingLists = getIntent().getParcelableExtra("fragment.shopping.lists");
        // The saved state goes to hostFragment along with the new fragment. Each of the four
        // extras may be null when the caller left it out.
        hostFragment(CircularFragment.newInstance(
                getIntent().getStringExtra("circularId"),
                getIntent().getStringExtra("departmentId"),
                getIntent().getStringExtra("query"),
                shoppingLists), savedInstanceState);
    }
}
