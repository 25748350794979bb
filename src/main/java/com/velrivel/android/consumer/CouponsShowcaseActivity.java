package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.databinding.FragmentCouponsShowcaseBinding;
import com.velrivel.android.consumer.helper.DataHelper;

/**
 * Digital coupons, opened from the More menu: coupons (no extras) and MyCoupons
 * ({@code couponPoints}=false, {@code couponPointsTitle}, {@code mySpecialOffers}); the title
 * extra names the screen when given.
 * <p>
 * For now the screen shows its layout (FragmentCouponsShowcaseBinding) under the toolbar; its screen logic is later
 * work.
 */
public class CouponsShowcaseActivity extends ToolbarHostActivity {

    private FragmentCouponsShowcaseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String title = getIntent().getStringExtra("couponPointsTitle");
        setUpHost(!DataHelper.isNullOrEmpty(title) ? title : getString(R.string.lbl_coupons));
        binding = FragmentCouponsShowcaseBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());
    }
}
