/*
 * Reuses the rewards history rows as they are; the subclass only passes the history object to
 * RewardsHistoryAdapter, where all binding happens.
 */
package com.velrivel.android.consumer.adapter;

import com.velrivel.android.consumer.model.userstorecards.RewardsHistory;

/**
 * Lists the entries of a fuel rewards history: the same rows as the store card's rewards history
 * (RewardsHistoryAdapter).
 */
public class FuelRewardsAdapter extends RewardsHistoryAdapter {

    /**
     * @param rewardsHistory the history to show; held, not copied: the screen appends each new page
     *                       to this same object and then sets a new adapter over it
     */
    public FuelRewardsAdapter(RewardsHistory rewardsHistory) {
        super(rewardsHistory);
    }
}
