/*
 * Sets the toolbar title to the card-code label and hands the rest of the screen to
 * BarcodeFragment through hostFragment, passing the saved state along so a recreation can be
 * handled there.
 */
package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.fragments.rewards.BarcodeFragment;

/**
 * The store card (barcode, balances), opened from the More menu (cardCode, with
 * {@code selectedstoreid}) and from BarcodeFragment itself: it hosts BarcodeFragment, which
 * closes this screen when the store hides the card once the user has one.
 */
public class BarcodeActivity extends ToolbarHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.lbl_card_code_txt));
        hostFragment(new BarcodeFragment(), savedInstanceState);
    }
}
