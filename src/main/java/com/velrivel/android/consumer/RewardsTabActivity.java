/*
 * Titles the shared toolbar host with the rewards label, then gives a new RewardsTabFragment and
 * the saved state to hostFragment to place under the toolbar.
 */
package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.fragments.rewards.RewardsTabFragment;

/**
 * The rewards program (balances, levels, reward tabs), opened from the More menu (rewards) when
 * the rewards provider is not dcr_pos_rewards_v2: it hosts RewardsTabFragment under the toolbar.
 */
public class RewardsTabActivity extends ToolbarHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.lbl_rewards));
        hostFragment(new RewardsTabFragment(), savedInstanceState);
    }
}
