package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.databinding.ContentAddressBinding;

/**
 * Address book, opened from the More menu (myAddressBook), AccountFragment and checkout
 * ({@code velrivel.com.user.addresses}); checkout expects the chosen address back as
 * {@code settings_address}.
 * <p>
 * For now the screen shows its layout (ContentAddressBinding) under the toolbar; its screen logic is later
 * work.
 */
public class AddressActivity extends ToolbarHostActivity {

    private ContentAddressBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.lbl_my_address));
        binding = ContentAddressBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());
    }
}
