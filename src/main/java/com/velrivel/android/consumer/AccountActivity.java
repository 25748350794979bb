/*
 * Sets the toolbar title, then hands a new AccountFragment and the saved state to
 * ToolbarHostActivity's hostFragment.
 */
package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.fragments.user.AccountFragment;

/**
 * The account screen, opened from the More menu (account): it hosts AccountFragment under the
 * toolbar.
 */
public class AccountActivity extends ToolbarHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.lbl_my_account_txt));
        hostFragment(new AccountFragment(), savedInstanceState);
    }
}
