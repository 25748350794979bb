/*
 * Collects one set of filter choices for the screen that opened it and hands them back as intent
 * extras. The launching intent is kept as the starting state: every control is first checked from
 * its extras. Shelf tags, custom filters and product tag groups arrive asynchronously and rebuild
 * their sections when the answers come. Apply reads each control in turn and writes the result,
 * while clear only resets the controls. Both network subscriptions are cancelled in onDestroy.
 */
package com.velrivel.android.consumer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceProducts;
import com.velrivel.android.consumer.api.services.VelrivelServiceRecipes;
import com.velrivel.android.consumer.databinding.ContentFiltersBinding;
import com.velrivel.android.consumer.fragments.filters.FilterTagsFragment;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * Product and recipe filters, opened from ProductShowcaseFragment ({@code filter.source}=1, with
 * {@code store.id}, {@code velrivel.search.query}, {@code department} and the filters chosen so
 * far), CircularFragment (source 2) and RecipesShowcaseFragment (source 4, with the
 * {@code filter.*} flags, {@code filter.shelf_tags}, {@code filter.sort} and {@code department}).
 * <p>
 * It shows the source's sort choices, its "show only" flags, the shelf tags (the products'
 * shelf tags and custom filters for products, the recipe filters for recipes) and, for products,
 * the tag groups of the products answer (price ranges and the others) in FilterTagsFragments.
 * Apply answers RESULT_OK with the chosen {@code filter.*} extras and their names as
 * {@code filters.names.list}, which the callers show and send with their next requests; clear
 * unchecks everything; back leaves without a result.
 */
public class FiltersActivity extends ToolbarHostActivity {

    /**
     * Coupons gets its own set of flags, but neither shelf tags nor tag groups are loaded for it.
     * Those requests are made only for products and recipes.
     */
    static final int SOURCE_PRODUCTS = 1, SOURCE_CIRCULAR = 2, SOURCE_COUPONS = 3, SOURCE_RECIPES = 4;

    /** The tag groups of the products answer that FilterTagsFragment shows, in this order. */
    private static final String[] TAG_GROUPS = {"ranges", "brands", "sizes", "styles", "private_labels", "offer_tags",
            "offered_together", "countries", "regions"};

    private ContentFiltersBinding binding;
    private int source;
    /**
     * This is the launching intent, read on every rebuild, so the initial selection always comes
     * from the caller rather than from the current UI.
     */
    private Intent starter;
    /** The source's flag checkboxes and the extras they stand for. */
    private final Map<CheckBox, String> flags = new LinkedHashMap<>();
    /**
     * Each box keeps its tag id, or its custom filter identifier, as the view tag, and apply reads
     * those back.
     */
    private final List<CheckBox> shelfTagBoxes = new ArrayList<>();
    private final List<CheckBox> customFilterBoxes = new ArrayList<>();
    private final List<FilterTagsFragment> tagFragments = new ArrayList<>();
    /**
     * This stays null until the tag answer arrives. clear and tagName both tolerate that.
     */
    private JsonObject tagGroups;
    private Subscription shelfTagsSubscription, tagsSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.title_filters));
        binding = ContentFiltersBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());

        starter = getIntent();
        // A missing source is treated as products.
        source = starter.getIntExtra("filter.source", SOURCE_PRODUCTS);

        // Sort and flags are filled from the intent at once. The two load calls only start
        // requests, so their sections appear later.
        setUpSort();
        setUpFlags();
        loadShelfTags();
        loadTagGroups();

        binding.apply.setOnClickListener(v -> apply());
        binding.clear.setOnClickListener(v -> clear());
    }

    private String storeId() {
        // The order is the explicit store extra, then the signed-in user's store, then the guest's
        // chosen store, and finally an empty string.
        String storeId = starter.getStringExtra("store.id");
        if (!DataHelper.isNullOrEmpty(storeId)) {
            return storeId;
        }
        Store store = Preferences.getUserStore(this) != null ? Preferences.getUserStore(this) : Preferences.getGuestSelectedStore(this);
        return store != null && store.getId() != null ? store.getId() : "";
    }

    // -------------------------------------------------------------------------------------------
    // Sort

    /** One radio button a sort choice; the chosen one (filter.sort) or the first is checked. */
    private void setUpSort() {
        // The available sorts depend on the source and on whether a search query is present. The
        // map may be null, which leaves the group empty.
        Map<String, String> sorts = DataHelper.sortFilters(this, source,
                !DataHelper.isNullOrEmpty(starter.getStringExtra("velrivel.search.query")));
        String chosen = starter.getStringExtra("filter.sort");
        // An absent or unknown sort falls back to the first key in the map's order. For example,
        // with sorts {a, b} and a filter.sort of "z", "a" gets checked.
        if (chosen == null || sorts == null || !sorts.containsKey(chosen)) {
            chosen = sorts != null && !sorts.isEmpty() ? sorts.keySet().iterator().next() : null;
        }
        binding.radioSort.removeAllViews();
        if (sorts == null) {
            return;
        }
        for (Map.Entry<String, String> entry : sorts.entrySet()) {
            RadioButton button = new RadioButton(this);
            // RadioGroup.check works by view id, so each generated button needs a unique id.
            button.setId(View.generateViewId());
            // The key is stored in the view tag, where chosenSort reads it back.
            button.setTag(entry.getKey());
            button.setText(entry.getValue());
            binding.radioSort.addView(button);
            if (entry.getKey().equals(chosen)) {
                binding.radioSort.check(button.getId());
            }
        }
    }

    /** The key of the checked sort, or null. */
    private String chosenSort() {
        View checked = binding.radioSort.findViewById(binding.radioSort.getCheckedRadioButtonId());
        // When nothing is checked, the lookup finds no view and null is returned. apply then
        // leaves out filter.sort.
        return checked != null ? (String) checked.getTag() : null;
    }

    // -------------------------------------------------------------------------------------------
    // Flags

    /** The source's flags, checked as the caller sent them; the others stay hidden. */
    private void setUpFlags() {
        // The default branch covers products and any unknown source value.
        switch (source) {
            case SOURCE_RECIPES:
                flag(binding.featured, "filter.featured");
                flag(binding.justForMe, "filter.just_for_me");
                flag(binding.myFavorites, "filter.my_favorites");
                break;
            case SOURCE_CIRCULAR:
                flag(binding.myDigitalCoupons, "filter.my_digital_coupons");
                flag(binding.availableUnclipped, "filter.available_unclipped");
                break;
            case SOURCE_COUPONS:
                flag(binding.myDigitalCoupons, "filter.my_digital_coupons");
                flag(binding.availableUnclipped, "filter.available_unclipped");
                flag(binding.redeemedByMe, "filter.redeemed_by_me");
                break;
            default:
                flag(binding.featured, "filter.featured");
                flag(binding.onSale, "filter.on_sale");
                flag(binding.storeSpecials, "filter.store_specials");
                flag(binding.hasDigitalCoupons, "filter.has_digital_coupons");
                flag(binding.justForMe, "filter.just_for_me");
                flag(binding.purchasedByMe, "filter.purchased_by_me");
                flag(binding.myFavorites, "filter.my_favorites");
                flag(binding.includeInStock, "filter.include_in_stock");
                flag(binding.includeOutOfStock, "filter.include_out_of_stock");
                break;
        }
        CheckBox[] all = {binding.featured, binding.onSale, binding.storeSpecials, binding.hasDigitalCoupons,
                binding.justForMe, binding.purchasedByMe, binding.myFavorites, binding.includeInStock,
                binding.includeOutOfStock, binding.myDigitalCoupons, binding.availableUnclipped, binding.redeemedByMe};
        // Every flag box that the source did not register is hidden, so only that source's flags
        // show.
        for (CheckBox box : all) {
            box.setVisibility(flags.containsKey(box) ? View.VISIBLE : View.GONE);
        }
        binding.lblShow.setVisibility(flags.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void flag(CheckBox box, String extra) {
        flags.put(box, extra);
        // A missing extra reads as unchecked.
        box.setChecked(starter.getBooleanExtra(extra, false));
    }

    // -------------------------------------------------------------------------------------------
    // Shelf tags and custom filters

    /** Products: the shelf tags and custom filters of the products shown; recipes: the recipe filters. */
    private void loadShelfTags() {
        // Both sections stay hidden until an answer fills them. For circular and coupons no
        // request is made, so they stay hidden.
        binding.lShelfTags.setVisibility(View.GONE);
        binding.lCustomFilters.setVisibility(View.GONE);
        if (source == SOURCE_RECIPES) {
            binding.lblShelfTags.setText(R.string.lbl_filters_recipe_tags);
            // Recipes have no custom filters, so only the shelf tag section is filled, under a
            // recipe-specific label.
            shelfTagsSubscription = VelrivelService.service(VelrivelServiceRecipes.getRecipeShelfTags(this),
                    tags -> showShelfTags(tags != null ? tags.getItems() : null),
                    this::handleAlertDialog);
        } else if (source == SOURCE_PRODUCTS) {
            // The request is narrowed by store, department and the caller's favorites flag. The
            // one answer fills both the shelf tags and the custom filters.
            shelfTagsSubscription = VelrivelService.service(VelrivelServiceProducts.getProductShelfTags(this, storeId(),
                            starter.getStringExtra("department"), starter.getBooleanExtra("filter.my_favorites", false)),
                    products -> {
                        showShelfTags(products != null ? products.getShelfTags() : null);
                        showCustomFilters(products != null ? products.getCustomFilters() : null);
                    },
                    this::handleAlertDialog);
        }
    }

    private void showShelfTags(List<Tag> tags) {
        ArrayList<String> chosen = starter.getStringArrayListExtra("filter.shelf_tags");
        binding.lShelfTagsContainer.removeAllViews();
        shelfTagBoxes.clear();
        if (tags != null) {
            for (Tag tag : tags) {
                // A tag without an id is skipped because the id is what goes into the result.
                if (tag == null || DataHelper.isNullOrEmpty(tag.getId())) {
                    continue;
                }
                CheckBox box = new CheckBox(this);
                box.setTag(tag.getId());
                box.setText(tag.getName());
                // A box starts checked when its id is in the caller's filter.shelf_tags list.
                box.setChecked(chosen != null && chosen.contains(tag.getId()));
                binding.lShelfTagsContainer.addView(box);
                shelfTagBoxes.add(box);
            }
        }
        binding.lShelfTags.setVisibility(shelfTagBoxes.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** A custom filter is on or off: on sends its identifier as true (filter.custom_filters). */
    private void showCustomFilters(List<Tag> filters) {
        JsonObject chosen = jsonObject(starter.getStringExtra("filter.custom_filters"));
        binding.lCustomFiltersContainer.removeAllViews();
        customFilterBoxes.clear();
        if (filters != null) {
            for (Tag filter : filters) {
                if (filter == null || DataHelper.isNullOrEmpty(filter.getIdentifier())) {
                    continue;
                }
                CheckBox box = new CheckBox(this);
                box.setTag(filter.getIdentifier());
                box.setText(filter.getName());
                // A box is checked when the key is present in the caller's JSON object, whatever
                // its value.
                box.setChecked(chosen != null && chosen.has(filter.getIdentifier()));
                binding.lCustomFiltersContainer.addView(box);
                customFilterBoxes.add(box);
            }
        }
        binding.lCustomFilters.setVisibility(customFilterBoxes.isEmpty() ? View.GONE : View.VISIBLE);
    }

    // -------------------------------------------------------------------------------------------
    // Tag groups (products)

    /** The tag groups of the products the caller shows (limit 0: the groups only). */
    private void loadTagGroups() {
        if (source != SOURCE_PRODUCTS) {
            return;
        }
        // store_id is always sent, while department_id and q are sent only when they are
        // non-empty.
        Params<String, String> params = new Params<>(this);
        params.put("store_id", storeId());
        String departmentId = starter.getStringExtra("department");
        if (!DataHelper.isNullOrEmpty(departmentId)) {
            params.put("department_id", departmentId);
        }
        String query = starter.getStringExtra("velrivel.search.query");
        if (!DataHelper.isNullOrEmpty(query)) {
            params.put("q", query);
        }
        tagsSubscription = VelrivelService.service(VelrivelServiceProducts.getTags(this, params), json -> {
            // The answer is kept so that clear can rebuild the groups and tagName can look up
            // names. The first build uses the caller's tags and range.
            tagGroups = json;
            showTagGroups(starter.getStringArrayListExtra("filter.tags"),
                    jsonObject(starter.getStringExtra("filter.range")));
        }, this::handleAlertDialog);
    }

    /** One FilterTagsFragment a non-empty group, each in a container of its own. */
    private void showTagGroups(ArrayList<String> selected, JsonObject selectedRange) {
        // A transaction cannot be committed once the state is saved. In that case, or while
        // finishing, the groups are not rebuilt and the previous ones stay.
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Old fragments and their holders are removed in the same transaction that adds the new
        // ones, so a rebuild never stacks groups.
        for (FilterTagsFragment fragment : tagFragments) {
            transaction.remove(fragment);
        }
        tagFragments.clear();
        binding.lTagsContainer.removeAllViews();
        for (String group : TAG_GROUPS) {
            JsonElement tags = tagGroups != null ? tagGroups.get(group) : null;
            // Groups that are missing, not an array or empty get no fragment.
            if (tags == null || !tags.isJsonArray() || tags.getAsJsonArray().size() == 0) {
                continue;
            }
            FrameLayout holder = new FrameLayout(this);
            // Every fragment needs a distinct container id to be added to.
            holder.setId(View.generateViewId());
            binding.lTagsContainer.addView(holder, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Each fragment gets its own copy of the selection, so changes in one group do not
            // alter the list seen by another. Only the ranges group receives the range.
            FilterTagsFragment fragment = FilterTagsFragment.newInstance(group, tags.getAsJsonArray(),
                    selected != null ? new ArrayList<>(selected) : new ArrayList<>(),
                    "ranges".equals(group) ? selectedRange : null, true, source, starter.getStringExtra("department"),
                    storeId(), starter.getStringExtra("velrivel.search.query"));
            transaction.add(holder.getId(), fragment);
            tagFragments.add(fragment);
        }
        // commitNow attaches the fragments synchronously, so tagFragments is ready for apply and
        // clear as soon as this returns.
        transaction.commitNow();
    }

    // -------------------------------------------------------------------------------------------
    // Apply and clear

    /** Everything unchecked and the first sort chosen. */
    private void clear() {
        // Only the controls are reset here. Nothing reaches the caller until apply.
        for (CheckBox box : flags.keySet()) {
            box.setChecked(false);
        }
        for (CheckBox box : shelfTagBoxes) {
            box.setChecked(false);
        }
        for (CheckBox box : customFilterBoxes) {
            box.setChecked(false);
        }
        if (binding.radioSort.getChildCount() > 0) {
            // This is the same first-choice fallback that setUpSort uses.
            binding.radioSort.check(binding.radioSort.getChildAt(0).getId());
        }
        if (tagGroups != null) {
            // Rebuilding the groups with no selection and no range is how the fragments' own
            // choices get cleared.
            showTagGroups(null, null);
        }
    }

    /** RESULT_OK with the chosen filters, the sort and the names of the filters. */
    private void apply() {
        Intent data = new Intent();
        data.putExtra("filter.source", source);
        ArrayList<String> names = new ArrayList<>();

        for (Map.Entry<CheckBox, String> entry : flags.entrySet()) {
            boolean checked = entry.getKey().isChecked();
            // Every registered flag is written, false included, so the caller also sees the flags
            // that were switched off.
            data.putExtra(entry.getValue(), checked);
            // Names are collected in a fixed order: flags, shelf tags, custom filters, the range
            // label, then tags.
            if (checked) {
                names.add(entry.getKey().getText().toString());
            }
        }

        String sort = chosenSort();
        if (sort != null) {
            data.putExtra("filter.sort", sort);
        }

        ArrayList<String> shelfTags = new ArrayList<>();
        for (CheckBox box : shelfTagBoxes) {
            if (box.isChecked()) {
                shelfTags.add((String) box.getTag());
                names.add(box.getText().toString());
            }
        }
        // Empty shelf tags, custom filters and tags are left out entirely rather than sent as
        // empty values.
        if (!shelfTags.isEmpty()) {
            data.putStringArrayListExtra("filter.shelf_tags", shelfTags);
        }

        JsonObject custom = new JsonObject();
        for (CheckBox box : customFilterBoxes) {
            if (box.isChecked()) {
                // The value is the string "true", not a JSON boolean.
                custom.addProperty((String) box.getTag(), String.valueOf(true));
                names.add(box.getText().toString());
            }
        }
        if (custom.size() > 0) {
            data.putExtra("filter.custom_filters", custom.toString());
        }

        ArrayList<String> tags = new ArrayList<>();
        for (FilterTagsFragment fragment : tagFragments) {
            // The ranges fragment contributes a single range object and its label. Every other
            // group contributes tag ids.
            if ("ranges".equals(fragment.getType())) {
                JsonObject range = fragment.getSelectedRange();
                if (range != null) {
                    data.putExtra("filter.range", range.toString());
                    names.add(DataHelper.validateObjectString(range, "label"));
                }
            } else if (fragment.getSelected() != null) {
                for (String id : fragment.getSelected()) {
                    // An id chosen in two groups is kept once. Its name comes from the group that
                    // comes first in TAG_GROUPS order: for example, "5" in both brands and sizes
                    // is named from brands.
                    if (!tags.contains(id)) {
                        tags.add(id);
                        names.add(tagName(fragment.getType(), id));
                    }
                }
            }
        }
        if (!tags.isEmpty()) {
            data.putStringArrayListExtra("filter.tags", tags);
        }

        // The names list is always sent, even when it is empty.
        data.putStringArrayListExtra("filters.names.list", names);
        setResult(RESULT_OK, data);
        finish();
    }

    /** The name of a tag of a group of the products answer, or its id. */
    private String tagName(String group, String id) {
        // This is a linear search of the group's objects by their id field. When the group or the
        // id is not found, the id itself serves as the name.
        JsonElement tags = tagGroups != null ? tagGroups.get(group) : null;
        if (tags != null && tags.isJsonArray()) {
            for (JsonElement tag : tags.getAsJsonArray()) {
                if (tag.isJsonObject() && id.equals(DataHelper.validateObjectString(tag.getAsJsonObject(), "id"))) {
                    return DataHelper.validateObjectString(tag.getAsJsonObject(), "name");
                }
            }
        }
        return id;
    }

    /** A JSON object extra as an object; null when it is absent or not an object. */
    private static JsonObject jsonObject(String json) {
        if (DataHelper.isNullOrEmpty(json)) {
            return null;
        }
        // A malformed value is treated as absent instead of failing the rebuild.
        try {
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the requests stops late answers from rebuilding views or fragments of a
        // destroyed activity.
        if (shelfTagsSubscription != null) {
            shelfTagsSubscription.unsubscribe();
        }
        if (tagsSubscription != null) {
            tagsSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
