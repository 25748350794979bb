package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.databinding.ContentFavoritesBinding;

/**
 * The user's favorite products, opened from the More menu (favorites).
 * <p>
 * For now the screen shows its layout (ContentFavoritesBinding) under the toolbar; its screen logic is later
 * work.
 */
public class FavoritesActivity extends ToolbarHostActivity {

    private ContentFavoritesBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.lbl_my_favorites_txt));
        binding = ContentFavoritesBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());
    }
}
