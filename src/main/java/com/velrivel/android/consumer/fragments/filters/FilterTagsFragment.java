/*
 * Builds the check-box list for one filter type and keeps the user's choices for the host to read
 * through getType, getSelected and getSelectedRange. newInstance packs the options into the
 * arguments and puts the tag array on the instance; onCreateView unpacks them, and
 * prepareViewTheme sets up the title or search box before the first loadTags. For "ranges" it
 * shows fixed price buckets covering the tags' price span, with one bucket selectable at a time.
 * For other types it shows named tags whose ids go into the selected list. With showMore set, at
 * most ten tags are listed and a link opens FilterTagsActivity for the rest, whose result replaces
 * the selection.
 */
package com.velrivel.android.consumer.fragments.filters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrivel.android.consumer.FilterTagsActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.ViewTheme;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FilterTagsFragment extends Fragment implements ViewTheme, CompoundButton.OnCheckedChangeListener {
    /**
     * Request code that onActivityResult matches to a result from FilterTagsActivity.
     */
    private static  final int REQUEST_CODE_MORE = 1;

    @BindView(R.id.lbl_title)
    TextView lbl_title;

    @BindView(R.id.txt_search)
    EditText txt_search;

    @BindView(R.id.l_tags)
    LinearLayout l_tags;

    @BindView(R.id.lbl_more)
    TextView lbl_more;

    private View rootView;
    private WeakReference<Context> context;
    private String type;
    private int source;
    private String departmentId;
    private String storeId;
    /**
     * Ids of the checked non-range tags; the check-box listeners add to and remove from this same
     * list, and getSelected hands it out.
     */
    private ArrayList<String> selected;
    /**
     * The one chosen price bucket, or null when none is checked.
     */
    private JsonObject selectedRange;
    private JsonArray tags;
    /**
     * When true, the list is cut to ten tags with a View More link and the search box is hidden.
     */
    private Boolean showMore;
    private String searchtxt;

    public FilterTagsFragment() {
        // Required empty public constructor
        this.showMore = true;
        this.source = 1;
    }

    public static FilterTagsFragment newInstance(String type, JsonArray tags, ArrayList<String> selected, JsonObject selectedRange, Boolean showMore, int source, String departmentId, String storeId, String searchtxt) {
        FilterTagsFragment fragment = new FilterTagsFragment();
        Bundle args = new Bundle();
        args.putString("filter.type", type);
        args.putInt("filter.source", source);
        args.putString("velrivel.department.id", departmentId);
        args.putString("store.id", storeId);
        args.putStringArrayList("filter.tags", selected);
        args.putBoolean("filter.show_more", showMore);
        args.putString("velrivel.search.query", searchtxt);
        // A Bundle cannot hold a Gson object, so the range goes in as its JSON text and is parsed
        // back in onCreateView.
        if (selectedRange != null) args.putString("filter.range", selectedRange.toString());
        // tags is set on the instance, not in the Bundle. After the fragment is recreated it is
        // null and loadTags shows no tags; the host makes the fragment again with its tags.
        fragment.tags = tags;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = new WeakReference<>(getActivity());
        rootView = inflater.inflate(R.layout.fragment_filter_tags, container, false);
        ButterKnife.bind(this, rootView);

        if (getArguments() != null) {
            type = getArguments().getString("filter.type");
            source  = getArguments().getInt("filter.source", 1);
            departmentId  = getArguments().getString("velrivel.department.id");
            storeId  = getArguments().getString("store.id");
            selected = getArguments().getStringArrayList("filter.tags");
            showMore = getArguments().getBoolean("filter.show_more");
            searchtxt = getArguments().getString("velrivel.search.query");
            String selectedRangeString = getArguments().getString("filter.range");
            // The range key is set only for a non-null selectedRange, so a missing or empty string
            // leaves selectedRange null.
            if (!DataHelper.isNullOrEmpty(selectedRangeString))
                selectedRange = new JsonParser().parse(selectedRangeString).getAsJsonObject();
        }

        prepareViewTheme();

        return rootView;
    }

    @Override
    public void prepareViewTheme() {
        lbl_title.setText(DataHelper.getTagTitle(type));
        // In the short list the title is shown and the search box hidden; in the full list
        // (showMore false) it is the reverse.
        lbl_title.setVisibility(showMore ? View.VISIBLE : View.GONE);
        txt_search.setVisibility(showMore ? View.GONE : View.VISIBLE);

        // The "|tag|" placeholder in the hint text is replaced by the tag type's title.
        String search_hint = getResources().getString(R.string.search_hint_tags).replace("|tag|", DataHelper.getTagTitle(type));
        txt_search.setHint(search_hint);
        txt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit rebuilds the whole list, so the filter text is applied from scratch on
                // every keystroke.
                loadTags();
            }
        });

        loadTags();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_MORE) {
            if (resultCode == Activity.RESULT_OK) {
                // Only an OK result with a "filter.tags" extra replaces the selection; the list is
                // rebuilt for any OK result so the check marks match.
                if (data.hasExtra("filter.tags")) {
                    selected = data.getStringArrayListExtra("filter.tags");
                }
                loadTags();
            }
        }
    }

    private void loadTags() {
        // Clearing first lets every call rebuild the list without leaving old check boxes behind.
        l_tags.removeAllViews();
        if (tags == null)
            return;
        switch (type) {
            case "ranges": {
                if (tags.size() == 0)
                    return;

                // Only the first tag is read: its unit_price_minimum and unit_price_maximum give
                // the price span to cover.
                JsonObject sample = tags.get(0).getAsJsonObject();
                if (!sample.has("unit_price_minimum") || !sample.has("unit_price_maximum"))
                    return;

                float priceMin = sample.get("unit_price_minimum").getAsFloat();
                float priceMax = sample.get("unit_price_maximum").getAsFloat();
                JsonArray priceRanges = getPriceRanges();

                JsonArray validRanges = new JsonArray();

                int minIndex = -1, maxIndex = -1;

                // Finds the first bucket whose min..max holds the lowest price; the next loop does
                // the same for the highest price.
                for (int i = 0; i < priceRanges.size(); i++) {
                    if (priceRanges.get(i).isJsonObject()) {
                        JsonObject range = priceRanges.get(i).getAsJsonObject();
                        float min = range.get("min").getAsFloat();
                        float max = range.get("max").getAsFloat();

                        if (priceMin >= min && priceMin <= max) {
                            minIndex = i;
                            break;
                        }
                    }
                }

                for (int j = 0; j < priceRanges.size(); j++) {
                    if (priceRanges.get(j).isJsonObject()) {
                        JsonObject range = priceRanges.get(j).getAsJsonObject();
                        float min = range.get("min").getAsFloat();
                        float max = range.get("max").getAsFloat();

                        if (priceMax >= min && priceMax <= max) {
                            maxIndex = j;
                            break;
                        }
                    }
                }

                // The buckets from the lowest price's bucket up to the highest price's bucket are
                // listed, inclusive. Example: a span of 5 to 25 matches indices 0 and 2, so "Under
                // $10", "$10.00 - $19.99" and "$20.00 - $29.99" are shown.
                if (minIndex >= 0 && maxIndex >= 0 && minIndex < maxIndex) {
                    for (int k = minIndex; k <= maxIndex; k++) {
                        validRanges.add(priceRanges.get(k));
                    }
                }

                for (int l = 0; l < validRanges.size(); l++) {
                    if (!validRanges.get(l).isJsonObject()) {
                        continue;
                    }

                    JsonObject range = validRanges.get(l).getAsJsonObject();

                    // Create CheckBox
                    CheckBox tagChk = new CheckBox(context.get());
                    // The bucket object rides on the check box so onCheckedChanged can read it
                    // back as selectedRange.
                    tagChk.setTag(range);
                    tagChk.setText(range.get("label").getAsString());
                    // A saved range is re-checked by matching its id, not by object identity,
                    // since it was parsed anew from the arguments.
                    tagChk.setChecked(selectedRange != null && selectedRange.get("id").getAsInt() == range.get("id").getAsInt());
                    tagChk.setOnCheckedChangeListener(this);
                    l_tags.addView(tagChk);
                }

                break;
            }
            default: {
                for (int i = 0; i < tags.size(); i++) {
                    // With showMore, indices past 9 are never reached, so at most ten tags are
                    // shown; entries skipped below still count toward the ten.
                    if (i > 9 && showMore)
                        break;

                    if (!tags.get(i).isJsonObject())
                        continue;

                    JsonObject tag = tags.get(i).getAsJsonObject();
                    if (!tag.has("name"))
                        continue;

                    String name = tag.get("name").getAsString();

                    // Matching is a case-insensitive substring test, so "app" keeps "Apple".
                    String filter = txt_search.getText().toString();
                    if (!DataHelper.isNullOrEmpty(filter)) {
                        if (!name.toLowerCase().contains(filter.toLowerCase()))
                            continue;
                    }

                    if (!tag.has("id"))
                        continue;

                    String id = tag.get("id").getAsString();

                    // Create CheckBox
                    CheckBox tagChk = new CheckBox(context.get());
                    tagChk.setTag(tag);
                    tagChk.setText(tag.get("name").getAsString());
                    tagChk.setChecked(selected.contains(id));
                    // The id is captured per check box, so toggling adds or removes exactly that
                    // id in selected.
                    tagChk.setOnCheckedChangeListener((compoundButton, b) -> {
                        if (b)
                            selected.add(id);
                        else
                            selected.remove(id);
                    });
                    l_tags.addView(tagChk);

                    // The View More link is set up only when the tag at index 9 itself gets a
                    // check box. Example: 25 tags give "View 15 More"; exactly 10 tags give 0, so
                    // the link stays hidden.
                    if (i == 9 && showMore) {
                        lbl_more.setVisibility(View.VISIBLE);
                        Integer remaining = tags.size() - (i + 1);
                        lbl_more.setText(String.format("View %d More", remaining));
                        if (remaining <= 0)
                            lbl_more.setVisibility(View.GONE);

                        lbl_more.setOnClickListener(view -> {
                            // The full tag array is saved in Preferences, and the filter context
                            // plus the current selection go as extras; the search query is added
                            // only when non-empty.
                            Preferences.setStringValue(context.get(), tags.toString());
                            Intent intent = new Intent(getActivity(), FilterTagsActivity.class);
                            intent.putExtra("filter.type", type);
                            intent.putExtra("filter.source", source);
                            intent.putExtra("velrivel.department.id", departmentId);
                            intent.putExtra("store.id", storeId);
                            intent.putStringArrayListExtra("filter.tags", selected);
                            if (!DataHelper.isNullOrEmpty(searchtxt))
                                intent.putExtra("velrivel.search.query", searchtxt);
                            startActivityForResult(intent, REQUEST_CODE_MORE);
                        });
                    }
                }
                break;
            }
        }
    }

    /**
     * Fixed buckets in dollars; their ids 1 to 6 are what selectedRange matching compares, and the
     * last bucket's large max pairs with its "and above" label.
     */
    private JsonArray getPriceRanges() {
        JsonArray ranges = new JsonArray();
        JsonObject range = new JsonObject();
        range.addProperty("id", 1);
        range.addProperty("label", "Under $10");
        range.addProperty("min", 0);
        range.addProperty("max", 9.99);
        ranges.add(range);

        range = new JsonObject();
        range.addProperty("id", 2);
        range.addProperty("label", "$10.00 - $19.99");
        range.addProperty("min", 10);
        range.addProperty("max", 19.99);
        ranges.add(range);

        range = new JsonObject();
        range.addProperty("id", 3);
        range.addProperty("label", "$20.00 - $29.99");
        range.addProperty("min", 20);
        range.addProperty("max", 29.99);
        ranges.add(range);

        range = new JsonObject();
        range.addProperty("id", 4);
        range.addProperty("label", "$30.00 - $39.99");
        range.addProperty("min", 30);
        range.addProperty("max", 39.99);
        ranges.add(range);

        range = new JsonObject();
        range.addProperty("id", 5);
        range.addProperty("label", "$40.00 - $49.99");
        range.addProperty("min", 40);
        range.addProperty("max", 49.99);
        ranges.add(range);

        range = new JsonObject();
        range.addProperty("id", 6);
        range.addProperty("label", "$50.00 - and above");
        range.addProperty("min", 50);
        range.addProperty("max", 9999999);
        ranges.add(range);

        return ranges;
    }

    public String getType() {
        return type;
    }

    public ArrayList<String> getSelected() {
        return selected;
    }

    public JsonObject getSelectedRange() {
        return selectedRange;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checking one bucket unchecks every other check box, making ranges single-choice;
        // unchecking the current one clears selectedRange.
        if (b) {
            selectedRange = (JsonObject) ((CheckBox) compoundButton).getTag();
            for (int i = 0; i < l_tags.getChildCount(); i++) {
                CheckBox chk = (CheckBox) l_tags.getChildAt(i);
                if (((JsonObject) chk.getTag()).get("id").getAsInt() != selectedRange.get("id").getAsInt()) {
                    // The listener is detached while unchecking; otherwise each uncheck would run
                    // the else branch and set selectedRange back to null.
                    chk.setOnCheckedChangeListener(null);
                    chk.setChecked(false);
                    chk.setOnCheckedChangeListener(this);
                }
            }
        } else {
            selectedRange = null;
        }
    }
}
