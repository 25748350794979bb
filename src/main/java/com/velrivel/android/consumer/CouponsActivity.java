package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.databinding.FragmentCouponsBinding;
import com.velrivel.android.consumer.helper.DataHelper;

/**
 * Special offers (coupon points), opened from the More menu (mySpecialOffers) with
 * {@code couponPoints}=true, {@code couponPointsTitle} and {@code mySpecialOffers}; the title
 * extra names the screen.
 * <p>
 * For now the screen shows its layout (FragmentCouponsBinding) under the toolbar; its screen logic is later
 * work.
 */
public class CouponsActivity extends ToolbarHostActivity {

    private FragmentCouponsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String title = getIntent().getStringExtra("couponPointsTitle");
        setUpHost(!DataHelper.isNullOrEmpty(title) ? title : getString(R.string.my_special_offers));
        binding = FragmentCouponsBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());
    }
}
