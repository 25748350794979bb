package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.helper.DataHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One carousel group of the product recommendations, opened from the More menu with
 * {@code velrivel.is.deeplink}, {@code identifier} (the group's key in
 * config.carousel_groups), {@code carouselGroups} (that object as JSON) and
 * {@code productRecommendation} (the whole configuration as JSON). The group's label from
 * config.carousel_group_options names the screen, as it names the menu row.
 * <p>
 * For now the screen shows only its toolbar: its carousels (tabs made of CarouselsCustomTabsBinding
 * views) are later work.
 */
public class FragmentHolderActivity extends ToolbarHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String identifier = getIntent().getStringExtra("identifier");
        String label = groupLabel(getIntent().getStringExtra("productRecommendation"), identifier);
        setUpHost(!DataHelper.isNullOrEmpty(label) ? label : identifier);
    }

    /** The label of the group in config.carousel_group_options, or null. */
    private static String groupLabel(String productRecommendation, String identifier) {
        if (DataHelper.isNullOrEmpty(productRecommendation) || DataHelper.isNullOrEmpty(identifier)) {
            return null;
        }
        try {
            JSONObject config = new JSONObject(productRecommendation).optJSONObject("config");
            JSONObject options = config != null ? config.optJSONObject("carousel_group_options") : null;
            JSONObject group = options != null ? options.optJSONObject(identifier) : null;
            return group != null ? group.optString("label", null) : null;
        } catch (JSONException e) {
            return null;
        }
    }
}
