package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.databinding.ContentRewardDetailsBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.rewards.RewardItem;

/**
 * One reward, opened from RewardsItemsFragment with {@code reward_item}; the reward's name names
 * the screen.
 * <p>
 * For now the screen shows its layout (ContentRewardDetailsBinding) under the toolbar; its screen logic is later
 * work.
 */
public class RewardDetailsActivity extends ToolbarHostActivity {

    private ContentRewardDetailsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RewardItem rewardItem = getIntent().getParcelableExtra("reward_item");
        setUpHost(rewardItem != null && !DataHelper.isNullOrEmpty(rewardItem.getName()) ? rewardItem.getName() : getString(R.string.title_reward_details));
        binding = ContentRewardDetailsBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());
    }
}
