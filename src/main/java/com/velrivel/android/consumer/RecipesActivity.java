/*
 * Reads the query and department extras, titles the toolbar from the query, and hosts a recipes
 * showcase built from those extras.
 */
package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.fragments.recipes.RecipesShowcaseFragment;
import com.velrivel.android.consumer.helper.DataHelper;

/**
 * Recipes outside the main tabs, opened from the More menu (recipes, no extras) and from
 * RecipesShowcaseFragment's search ({@code search.products.suggestion.item.name},
 * {@code velrivel.department.id}): it hosts RecipesShowcaseFragment with the query and the
 * department, outside the browse tab.
 * <p>
 * The fragment keeps these values in fields, not in arguments, so it is made again from the
 * extras on every creation.
 */
public class RecipesActivity extends ToolbarHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String query = getIntent().getStringExtra("search.products.suggestion.item.name");
        String departmentId = getIntent().getStringExtra("velrivel.department.id");
        // A null or empty query (the More menu case) gives the recipes label as the title, so the
        // toolbar never shows a blank title.
        setUpHost(!DataHelper.isNullOrEmpty(query) ? query : getString(R.string.lbl_recipes));
        // Null is passed as the saved state, so on recreation the fragment is built again from the
        // intent extras rather than restored.
        hostFragment(RecipesShowcaseFragment.newInstance(query, departmentId, true, null, true), null);
    }
}
