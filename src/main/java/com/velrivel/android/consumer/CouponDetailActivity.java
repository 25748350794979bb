package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.databinding.ContentCouponDetailBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.coupons.Coupon;

/**
 * Coupon detail, opened from CarouselsFragment with the {@code coupon} (and its positions) or a
 * {@code list_id} and {@code coupon_position}; the coupon's name names the screen.
 * <p>
 * For now the screen shows its layout (ContentCouponDetailBinding) under the toolbar; its screen logic is later
 * work.
 */
public class CouponDetailActivity extends ToolbarHostActivity {

    private ContentCouponDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Coupon coupon = getIntent().getParcelableExtra("coupon");
        setUpHost(coupon != null && !DataHelper.isNullOrEmpty(coupon.getName()) ? coupon.getName() : getString(R.string.title_coupon_detail));
        binding = ContentCouponDetailBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());
    }
}
