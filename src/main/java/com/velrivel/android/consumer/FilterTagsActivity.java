/*
 * Builds the full, searchable list for a single tag filter. The tag list is read as a JSON array
 * from Preferences, and the other arguments come from the launching intent. Both are handed to one
 * FilterTagsFragment in a single step. On back, the fragment's current selection is copied into
 * the result, so the caller gets its ids only by leaving through back.
 */
package com.velrivel.android.consumer;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velrivel.android.consumer.fragments.filters.FilterTagsFragment;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.utils.Preferences;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * The full list of one tag filter ("View n More"), opened from FilterTagsFragment with
 * {@code filter.type}, {@code filter.source}, {@code velrivel.department.id}, {@code store.id},
 * {@code filter.tags} (the ids chosen so far) and {@code velrivel.search.query}. The tags
 * themselves come through Preferences (Preferences.setStringValue), where the caller leaves
 * them. It hosts FilterTagsFragment with the searchable full list and, on leaving, answers
 * RESULT_OK with the chosen ids as {@code filter.tags}.
 * <p>
 * The fragment keeps the tags in a field, not in its arguments, so it is made again on every
 * creation.
 */
public class FilterTagsActivity extends ToolbarHostActivity {

    /** The Preferences key that Preferences.setStringValue writes. */
    private static final String TAGS_PREFERENCE_KEY = "velrivel.large.string";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String type = intent.getStringExtra("filter.type");
        ArrayList<String> selected = intent.getStringArrayListExtra("filter.tags");

        // The title comes from the filter type when one is sent; otherwise the generic filter
        // title is used.
        setUpHost(!DataHelper.isNullOrEmpty(type) ? DataHelper.getTagTitle(type) : getString(R.string.title_filter_tags));
        // There is no range selection here, and the flag is false, unlike the true that
        // FiltersActivity passes for its inline groups. A missing selection becomes an empty list,
        // and a missing source falls back to 1 (products).
        hostFragment(FilterTagsFragment.newInstance(type,
                readTags(),
                selected != null ? selected : new ArrayList<>(),
                null,
                false,
                intent.getIntExtra("filter.source", 1),
                intent.getStringExtra("velrivel.department.id"),
                intent.getStringExtra("store.id"),
                intent.getStringExtra("velrivel.search.query")), null);
    }

    /** The tags the caller left in Preferences; an empty list when there are none. */
    private JsonArray readTags() {
        String json = Preferences.getValue(this, TAGS_PREFERENCE_KEY);
        // A missing value, malformed JSON or a non-array value all end in the empty list, so the
        // fragment always receives an array.
        if (!DataHelper.isNullOrEmpty(json)) {
            try {
                JsonElement element = JsonParser.parseString(json);
                if (element.isJsonArray()) {
                    return element.getAsJsonArray();
                }
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
        return new JsonArray();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getHostedFragment();
        // The result is set only when the hosted fragment has a selection. Otherwise the caller
        // gets the default result and keeps its earlier choice.
        if (fragment instanceof FilterTagsFragment && ((FilterTagsFragment) fragment).getSelected() != null) {
            Intent data = new Intent();
            data.putStringArrayListExtra("filter.tags", ((FilterTagsFragment) fragment).getSelected());
            setResult(RESULT_OK, data);
        }
        // This comes after setResult because super.onBackPressed finishes the activity, and the
        // result has to be in place by then.
        super.onBackPressed();
    }
}
