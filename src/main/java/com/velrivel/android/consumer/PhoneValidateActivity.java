package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.databinding.ContentPhoneValidateBinding;

/**
 * Phone number verification, opened from AccountFragment with {@code settings_address}.
 * <p>
 * For now the screen shows its layout (ContentPhoneValidateBinding) under the toolbar; its screen logic is later
 * work.
 */
public class PhoneValidateActivity extends ToolbarHostActivity {

    private ContentPhoneValidateBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.title_phone_validate));
        binding = ContentPhoneValidateBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());
    }
}
