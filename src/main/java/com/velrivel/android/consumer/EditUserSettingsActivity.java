package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.databinding.ContentEditUserSettingsBinding;

/**
 * Edits one profile setting, opened from AccountFragment with {@code settings_tag},
 * {@code settings_first_name}, {@code settings_last_name}, {@code date_of_birth},
 * {@code selectedstoreid}, {@code spcUserFieldsConfig}, {@code user_custom_attribute_value} and
 * {@code custom_attribute}.
 * <p>
 * For now the screen shows its layout (ContentEditUserSettingsBinding) under the toolbar; its screen logic is later
 * work.
 */
public class EditUserSettingsActivity extends ToolbarHostActivity {

    private ContentEditUserSettingsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.title_edit_settings));
        binding = ContentEditUserSettingsBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());
    }
}
