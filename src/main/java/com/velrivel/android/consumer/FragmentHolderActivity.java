/*
 * Reads three JSON extras into two objects, the per-group options and the groups themselves. It
 * then turns every group the menu may show into a tab and keeps the matching keys in groupKeys, so
 * a tab's position is also its index in that list. Selecting a tab calls showGroup, which retitles
 * the screen and replaces the fragment in the carousels frame with one built from that group's
 * JSON array. Every lookup falls back to null, an empty string or an empty list, so missing or
 * malformed extras leave the screen without tabs or carousels.
 */
package com.velrivel.android.consumer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.tabs.TabLayout;
import com.velrivel.android.consumer.databinding.CarouselsCustomTabsBinding;
import com.velrivel.android.consumer.fragments.products.CarouselsFragment;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.departments.Department;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The carousel groups of the product recommendations, opened from the More menu with
 * {@code velrivel.is.deeplink}, {@code identifier} (the key of the group tapped in
 * config.carousel_groups), {@code carouselGroups} (that object as JSON) and
 * {@code productRecommendation} (the whole configuration as JSON).
 * <p>
 * Each group the menu offers (config.carousel_group_options show_in_menu; never "homepage") is a
 * tab (CarouselsCustomTabsBinding: its label and its icon), the tapped one first chosen. A tab
 * shows its group's carousels in a CarouselsFragment: each carousel (identifier, label and a
 * filter flag, a tag or request params) is a row of products with the fragment's list,
 * favourite, detail and coupon actions. The chosen group's label names the screen.
 */
public class FragmentHolderActivity extends ToolbarHostActivity {

    private TabLayout tabs;
    private FrameLayout carousels;
    /**
     * Tab positions index into this list; it is filled once in onCreate before any tab exists and
     * is not changed afterwards.
     */
    private final List<String> groupKeys = new ArrayList<>();
    /**
     * The parsed carouselGroups extra, or null when it is missing or not valid JSON; each value is
     * read as a JSON array of carousels.
     */
    private JSONObject carouselGroups;
    /**
     * Per-group options keyed by group key, read from config.carousel_group_options; null leaves
     * every group without label, icon or menu flag.
     */
    private JSONObject options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String identifier = getIntent().getStringExtra("identifier");
        String productRecommendation = getIntent().getStringExtra("productRecommendation");
        // options must be set before groupLabel runs on the next lines, since every label is read
        // from it.
        options = groupOptions(productRecommendation);
        carouselGroups = parse(getIntent().getStringExtra("carouselGroups"));
        String label = groupLabel(identifier);
        // The title falls back to the raw identifier when the group has no label.
        setUpHost(!DataHelper.isNullOrEmpty(label) ? label : identifier);

        View content = LayoutInflater.from(this).inflate(R.layout.content_carousel_groups, container, false);
        setHostContent(content);
        tabs = content.findViewById(R.id.carousel_group_tabs);
        carousels = content.findViewById(R.id.carousel_group_carousels);

        if (carouselGroups != null) {
            Iterator<String> keys = carouselGroups.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // The tapped group is kept even when its options do not set show_in_menu, so the
                // screen can open on it; homepage is left out even when tapped. Example: keys
                // homepage, deals and fresh, with only fresh flagged and identifier deals, give
                // groupKeys [deals, fresh].
                if (!key.equals("homepage") && (key.equals(identifier) || showInMenu(key))) {
                    groupKeys.add(key);
                }
            }
        }
        for (String key : groupKeys) {
            // Inflated with tabs as parent for its layout params but not attached; addTab below
            // attaches it as the tab's custom view.
            CarouselsCustomTabsBinding tabView = CarouselsCustomTabsBinding.inflate(getLayoutInflater(), tabs, false);
            tabView.title.setText(!DataHelper.isNullOrEmpty(groupLabel(key)) ? groupLabel(key) : key);
            // groupIcon yields a mipmap name or an empty string; an id of 0 means no such
            // resource, so the icon view is removed instead of leaving a blank slot.
            int icon = DataHelper.getLocalResourceId(this, groupIcon(key), "mipmap");
            if (icon != 0) {
                tabView.typeImage.setImageResource(icon);
            } else {
                tabView.typeImage.setVisibility(View.GONE);
            }
            // Passing false leaves every tab unselected while the strip is built, so no selection
            // fires yet.
            tabs.addTab(tabs.newTab().setCustomView(tabView.getRoot()), false);
        }
        // With a single group the strip is hidden and only that group's carousels show.
        tabs.setVisibility(groupKeys.size() > 1 ? View.VISIBLE : View.GONE);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position doubles as the index into groupKeys, because the tabs were added in
                // that order.
                showGroup(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // indexOf gives -1 when the identifier is not in groupKeys (for example homepage or a null
        // extra), and max turns that into the first tab.
        int start = Math.max(0, groupKeys.indexOf(identifier));
        // With no groups the tab count is 0, so nothing is selected or shown.
        if (start < tabs.getTabCount()) {
            TabLayout.Tab tab = tabs.getTabAt(start);
            if (tab != null) {
                tab.select();
            }
            // The first tab is also shown directly here, not only through the selection listener.
            if (start == 0) {
                showGroup(0);
            }
        }
    }

    /** The group's carousels in a CarouselsFragment; the group's label names the screen. */
    private void showGroup(int position) {
        // Committing a transaction after the state is saved throws IllegalStateException, so a
        // selection that arrives then is dropped; an out-of-range position is ignored as well.
        if (position < 0 || position >= groupKeys.size() || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        String key = groupKeys.get(position);
        String label = groupLabel(key);
        setHostTitle(toolbarTitle, !DataHelper.isNullOrEmpty(label) ? label : key);
        // replace removes the previous group's fragment from the carousels frame, so only one
        // group is on screen at a time.
        getSupportFragmentManager().beginTransaction()
                .replace(carousels.getId(), CarouselsFragment.newInstance(null, carouselsOf(key), key))
                .commit();
    }

    /**
     * The group's carousels as the special departments CarouselsFragment shows: each with its
     * identifier, label, filter flag, tag, limit and request params.
     */
    private ArrayList<Department> carouselsOf(String key) {
        ArrayList<Department> departments = new ArrayList<>();
        // A missing group, a value that is not an array, or no groups at all yields an empty list.
        JSONArray group = carouselGroups != null ? carouselGroups.optJSONArray(key) : null;
        if (group == null) {
            return departments;
        }
        for (int i = 0; i < group.length(); i++) {
            // Entries that are not objects are skipped but still use up their index, so default
            // ids stay tied to array positions.
            JSONObject carousel = group.optJSONObject(i);
            if (carousel == null) {
                continue;
            }
            Department department = new Department();
            // Without an identifier the index serves as the id: the third entry gets "2".
            department.setId(carousel.optString("identifier", String.valueOf(i)));
            department.setName(carousel.optString("label", ""));
            department.setSpecialDept(true);
            // filter, tag and limit are each set only when the key is present, so the department
            // keeps its own default otherwise.
            if (carousel.has("filter")) {
                department.setFilter(carousel.optString("filter"));
            }
            if (carousel.has("tag")) {
                department.setTag(carousel.optString("tag"));
            }
            if (carousel.has("limit")) {
                department.setLimit(carousel.optString("limit"));
            }
            JSONObject params = carousel.optJSONObject("params");
            if (params != null) {
                // optString turns every param value into a string, so a numeric 10 is sent as
                // "10".
                HashMap<String, String> values = new HashMap<>();
                Iterator<String> names = params.keys();
                while (names.hasNext()) {
                    String name = names.next();
                    values.put(name, params.optString(name));
                }
                department.setParams(values);
            }
            departments.add(department);
        }
        return departments;
    }

    private boolean showInMenu(String key) {
        JSONObject option = options != null ? options.optJSONObject(key) : null;
        return option != null && option.optBoolean("show_in_menu", false);
    }

    /** The label of the group in config.carousel_group_options, or null. */
    private String groupLabel(String key) {
        // The key check covers a null identifier extra passed in from onCreate.
        JSONObject option = options != null && key != null ? options.optJSONObject(key) : null;
        // A missing label gives null here, and callers then use the key itself.
        return option != null ? option.optString("label", null) : null;
    }

    /** The group's icon (a mipmap name, as the More menu reads it), or "". */
    private String groupIcon(String key) {
        JSONObject option = options != null ? options.optJSONObject(key) : null;
        return option != null ? option.optString("android_icon", "") : "";
    }

    /** config.carousel_group_options of the product recommendation configuration, or null. */
    private static JSONObject groupOptions(String productRecommendation) {
        JSONObject json = parse(productRecommendation);
        JSONObject config = json != null ? json.optJSONObject("config") : null;
        // Any missing level (no JSON, no config, no carousel_group_options) gives null.
        return config != null ? config.optJSONObject("carousel_group_options") : null;
    }

    private static JSONObject parse(String json) {
        // Null or empty input and malformed JSON both become null, which callers treat as no data.
        if (DataHelper.isNullOrEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
