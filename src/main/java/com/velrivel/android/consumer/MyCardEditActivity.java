/*
 * Builds the card screen by passing the launching intent's extras straight into the hosted
 * fragment, and sets the screen's result before the user does anything.
 */
package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.fragments.mycard.MyCardEditFragment;

/**
 * Adds or edits the store card, opened from BarcodeFragment with {@code store_card_spc} (the
 * store card settings as JSON), {@code verifyStoreCard} and, when editing, {@code mycard} (the
 * card number), {@code id} and {@code pin}: it hosts MyCardEditFragment, which closes the screen
 * after a save or a delete.
 * <p>
 * The fragment keeps these values in fields, not in arguments, so it is made again from the
 * extras on every creation. The screen answers RESULT_OK, on which BarcodeFragment reloads the
 * card.
 */
public class MyCardEditActivity extends ToolbarHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.lbl_card_code_txt));
        // Missing extras come back as null strings and false booleans. A launch without mycard and
        // id therefore gives the fragment nothing to edit, which is the add case.
        hostFragment(MyCardEditFragment.newInstance(
                getIntent().getStringExtra("mycard"),
                getIntent().getStringExtra("id"),
                getIntent().getBooleanExtra("pin", false),
                getIntent().getStringExtra("store_card_spc"),
                getIntent().getBooleanExtra("verifyStoreCard", false)), null);
        // The result is set at creation, so unless something changes it later the caller gets
        // RESULT_OK even when the user backs out without saving.
        setResult(RESULT_OK);
    }
}
