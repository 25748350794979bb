package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.databinding.ContentRecipeDetailBinding;

/**
 * Recipe detail, opened from RecipesShowcaseFragment with {@code recipes},
 * {@code showcase.recipe.position}, {@code recipes.department.position} and
 * {@code recipe.department}.
 * <p>
 * For now the screen shows its layout (ContentRecipeDetailBinding) under the toolbar; its screen logic is later
 * work.
 */
public class RecipeDetailActivity extends ToolbarHostActivity {

    private ContentRecipeDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.title_recipe));
        binding = ContentRecipeDetailBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());
    }
}
