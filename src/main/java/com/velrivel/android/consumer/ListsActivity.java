/*
 * Sets the My lists title and hosts a single ListsFragment built with both flags false and a null
 * third argument, passing savedInstanceState on to hostFragment.
 */
package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.fragments.lists.ListsFragment;

/**
 * The user's shopping lists outside the main tabs, opened from the More menu (lists): it hosts
 * ListsFragment in its plain mode (no reorder, no Scan &amp; Go). ListsFragment closes this screen
 * when a list is picked for Scan &amp; Go.
 */
public class ListsActivity extends ToolbarHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.lbl_my_lists_txt));
        hostFragment(ListsFragment.newInstance(false, false, null), savedInstanceState);
    }
}
