/*
 * Titles the shared toolbar host with the rewards history label, then gives a new
 * RewardsHistoryFragment and the saved state to hostFragment to place under the toolbar.
 */
package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.fragments.rewards.RewardsHistoryFragment;

/**
 * The rewards history, opened from the More menu (rewardHistory, with {@code selectedstoreid})
 * when the history provider is not festival_fuel_rewards: it hosts RewardsHistoryFragment under
 * the toolbar.
 */
public class RewardsHistoryActivity extends ToolbarHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.lbl_rewards_history));
        // The saved state goes along here, unlike in ScanGoPrompt, which passes null so its
        // fragment is rebuilt from the extras each time.
        hostFragment(new RewardsHistoryFragment(), savedInstanceState);
    }
}
