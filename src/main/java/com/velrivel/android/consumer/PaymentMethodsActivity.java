package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.databinding.ContentPaymentMethodsBinding;

/**
 * The user's saved payment methods, opened from the More menu (myPayments).
 * <p>
 * For now the screen shows its layout (ContentPaymentMethodsBinding) under the toolbar; its screen logic is later
 * work.
 */
public class PaymentMethodsActivity extends ToolbarHostActivity {

    private ContentPaymentMethodsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.lbl_my_payment_methods));
        binding = ContentPaymentMethodsBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());
    }
}
