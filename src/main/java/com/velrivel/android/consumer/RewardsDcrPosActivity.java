/*
 * Titles the toolbar with the rewards label and hosts a new rewards fragment, handing the saved
 * state on to hostFragment.
 */
package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.fragments.rewards.RewardsDcrPosFragment;

/**
 * The rewards of the dcr_pos_rewards_v2 provider, opened from the More menu (rewards): it hosts
 * RewardsDcrPosFragment under the toolbar.
 */
public class RewardsDcrPosActivity extends ToolbarHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.lbl_rewards));
        hostFragment(new RewardsDcrPosFragment(), savedInstanceState);
    }
}
