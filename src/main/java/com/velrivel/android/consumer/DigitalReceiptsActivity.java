/*
 * Shows the user's receipts by placing a new DigitalReceiptsFragment in the toolbar host under the
 * receipts title; the saved state goes to hostFragment with it, and the activity keeps no state of
 * its own.
 */
package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.fragments.digital_receipts.DigitalReceiptsFragment;

/**
 * The user's in-store receipts, opened from the More menu (receipts): it hosts
 * DigitalReceiptsFragment under the toolbar.
 */
public class DigitalReceiptsActivity extends ToolbarHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.lbl_receipts));
        hostFragment(DigitalReceiptsFragment.newInstance(), savedInstanceState);
    }
}
