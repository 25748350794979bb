package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.databinding.ContentAddAddressBinding;

/**
 * Add-address screen, opened from the account (AccountFragment, with the address to edit as
 * {@code order}) and from the store card screen (BarcodeFragment).
 * <p>
 * For now the screen shows its layout (ContentAddAddressBinding) under the toolbar; its screen logic is later
 * work.
 */
public class AddAddressActivity extends ToolbarHostActivity {

    private ContentAddAddressBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.title_add_address));
        binding = ContentAddAddressBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());
    }
}
