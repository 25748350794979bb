/*
 * Renders a recipe taken from the intent and ties three groups of network calls to it: shelf tags
 * for the filter chips, recipe items for the ingredient list, and posts for the favourite mark and
 * for shopping list items. All requests go into one CompositeSubscription, which onDestroy cancels
 * so that no callback runs against a finished screen. The ingredients list and the added set are
 * shared by the item loader, the sequential adder and the row adapter. The adapter reads both on
 * every bind to choose each row's button state, so either one changing needs a
 * notifyDataSetChanged to show.
 */
package com.velrivel.android.consumer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.google.android.material.chip.Chip;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.api.services.VelrivelServiceRecipes;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.databinding.ContentRecipeDetailBinding;
import com.velrivel.android.consumer.databinding.ProductRecipeListRowBinding;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.recipes.Recipe;
import com.velrivel.android.consumer.model.store.ImageConfig;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.subscriptions.CompositeSubscription;

/**
 * Recipe detail, opened from RecipesShowcaseFragment with {@code recipes},
 * {@code showcase.recipe.position}, {@code recipes.department.position} and
 * {@code recipe.department}.
 * <p>
 * It shows the recipe: its images, name and favourite mark, description, prep, cook and total
 * times, servings, its filters, the ingredients (the recipe's items, loaded from recipe_items),
 * the directions, nutrition, chef's tips, pairings, video and source. Each ingredient that is a
 * product is added to the shopping list by its own button, or all of them at once. The heart
 * marks or unmarks the recipe as a favourite; then the result is RESULT_OK with the recipe and its
 * positions, so the showcase shows the new mark.
 */
public class RecipeDetailActivity extends ToolbarHostActivity {

    private ContentRecipeDetailBinding binding;

    private Recipe recipe;
    /**
     * Empty when the user has no store; it is still sent as is with the recipe items request and
     * with every list post.
     */
    private String storeId;
    /**
     * Null without a store, which makes imageUrl return null for every image, so the pager stays
     * empty.
     */
    private ImageConfig imageConfig;
    /**
     * Holds only the JSON objects from the items response, in response order; the adapter's
     * positions index straight into it.
     */
    private final List<JsonObject> ingredients = new ArrayList<>();
    /** Product ids of the ingredients that are in the list by now. */
    private final Set<String> added = new HashSet<>();
    private IngredientsAdapter ingredientsAdapter;
    /**
     * Every request of this screen is added here, so a single unsubscribe in onDestroy cancels all
     * of them.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null when the extra is absent; the title then falls back to the generic recipe title and
        // all loading below is skipped.
        recipe = getIntent().getParcelableExtra("recipes");
        setUpHost(recipe != null && !DataHelper.isNullOrEmpty(recipe.getName()) ? recipe.getName() : getString(R.string.title_recipe));
        // The host's container is passed as parent only for layout parameters; the root is not
        // attached here but handed to setHostContent.
        binding = ContentRecipeDetailBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());

        Store store = Preferences.getUserStore(this);
        storeId = store != null ? store.getId() : "";
        imageConfig = store != null ? store.getImageConfig() : null;

        ingredientsAdapter = new IngredientsAdapter();
        binding.ingredientsrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Keeps the ingredient list from taking scroll gestures apart from the page that encloses
        // it.
        binding.ingredientsrecyclerview.setNestedScrollingEnabled(false);
        binding.ingredientsrecyclerview.setAdapter(ingredientsAdapter);
        binding.addAllToList.setOnClickListener(v -> addAllToList());
        binding.favorite.setOnClickListener(v -> toggleFavorite());

        // Without a recipe the views stay as inflated and no request is sent.
        if (recipe == null) {
            return;
        }
        showRecipe();
        loadIngredients();
        loadFilters();
    }

    // -------------------------------------------------------------------------------------------
    // The recipe

    private void showRecipe() {
        showImages();
        binding.name.setText(recipe.getName());
        showFavorite();
        // A null heading means the text view is hidden on its own when the markdown is empty.
        showMarkdown(binding.description, null, recipe.getDescription_md());
        // Each time row hides when its value is empty or "0", so a recipe with "0" cooking minutes
        // shows no cook row.
        showTime(binding.preplayout, binding.preptext, recipe.getPreparation_minutes(), R.string.lbl_recipe_minutes);
        showTime(binding.cooklayout, binding.cooktimetext, recipe.getCooking_minutes(), R.string.lbl_recipe_minutes);
        showTime(binding.ttlayout, binding.totaltimetext, recipe.getTotal_minutes(), R.string.lbl_recipe_minutes);
        showTime(binding.serveslayout, binding.servestext, recipe.getServes(), R.string.lbl_recipe_serves);
        showMarkdown(binding.directionstxt, null, recipe.getDirections_md());
        showMarkdown(binding.nutrition, binding.nutritiontxt, recipe.getNutrition_md());
        showMarkdown(binding.cheftxt, binding.cheftipstxt, recipe.getChef_tips_md());
        showMarkdown(binding.pairswelltxt, binding.pairstxt, recipe.getPairings_md());

        // The attribution text wins over the URL. With an empty attribution and a URL set, the URL
        // itself is shown as the source text. The tap target is attached whenever a URL exists,
        // even when the attribution name is the text on display.
        String source = !DataHelper.isNullOrEmpty(recipe.getAttribution()) ? recipe.getAttribution() : recipe.getAttribution_url();
        binding.sourcetext.setVisibility(DataHelper.isNullOrEmpty(source) ? View.GONE : View.VISIBLE);
        binding.sourcetext.setText(DataHelper.isNullOrEmpty(source) ? "" : getString(R.string.lbl_recipe_source, source));
        if (!DataHelper.isNullOrEmpty(recipe.getAttribution_url())) {
            binding.sourcetext.setOnClickListener(v -> openWeb(recipe.getAttribution_url()));
        }

        boolean video = !DataHelper.isNullOrEmpty(recipe.getVideo_url());
        binding.videotxt.setVisibility(video ? View.VISIBLE : View.GONE);
        binding.rVideoThumbnail.setVisibility(video ? View.VISIBLE : View.GONE);
        // The inline player is always hidden; both the play button and the thumbnail open the
        // video outside the app through openWeb.
        binding.videoPlayer.setVisibility(View.GONE);
        if (video) {
            binding.ivButton.setOnClickListener(v -> openWeb(recipe.getVideo_url()));
            binding.videoThumbnail.setOnClickListener(v -> openWeb(recipe.getVideo_url()));
        }
    }

    /** The recipe's images in the pager, with the page dots when there is more than one. */
    private void showImages() {
        List<String> urls = new ArrayList<>();
        JsonArray images = recipe.getImages();
        if (images != null) {
            for (JsonElement image : images) {
                String url = imageUrl(image);
                if (url != null) {
                    urls.add(url);
                }
            }
        }
        // The cover image is used only when no entry of the images array yields a URL, so a recipe
        // whose images lack identifiers still shows its cover.
        if (urls.isEmpty() && recipe.getCoverImage() != null) {
            String url = imageUrl(recipe.getCoverImage());
            if (url != null) {
                urls.add(url);
            }
        }
        binding.viewPager.setAdapter(new ImagesAdapter(urls));
        // The indicator is bound after the adapter is set, so it counts the pages of the new
        // adapter.
        binding.indicator.setViewPager(binding.viewPager);
        // With zero or one image the dots are hidden; the pager still shows a single page when
        // there is one.
        binding.indicator.setVisibility(urls.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /** An image's address: the store's image prefix, the image's identifier and the large suffix. */
    private String imageUrl(JsonElement image) {
        // Returns null when the element is not an object with an identifier or the store config
        // lacks a prefix or suffixes. For example, prefix "p/", identifier "abc" and large suffix
        // "_l" give "p/abc_l".
        if (image == null || !image.isJsonObject() || !image.getAsJsonObject().has("identifier") || imageConfig == null
                || DataHelper.isNullOrEmpty(imageConfig.getPrefix()) || imageConfig.getSuffixes() == null) {
            return null;
        }
        return imageConfig.getPrefix() + image.getAsJsonObject().get("identifier").getAsString() + imageConfig.getSuffixes().getLarge();
    }

    private void showTime(View layout, TextView text, String value, int format) {
        // Treats "0" the same as a missing value; for example "15" with the minutes format is
        // shown, "0" hides the whole row.
        boolean shown = !DataHelper.isNullOrEmpty(value) && !"0".equals(value);
        layout.setVisibility(shown ? View.VISIBLE : View.GONE);
        text.setText(shown ? getString(format, value) : "");
    }

    /** Markdown in its text view, with its heading; both go when there is no text. */
    private void showMarkdown(TextView text, TextView heading, String markdown) {
        boolean shown = !DataHelper.isNullOrEmpty(markdown);
        text.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (heading != null) {
            heading.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
        if (shown) {
            DataHelper.markwonToHtml(this, text, markdown);
        }
    }

    private void showFavorite() {
        // The current mark drives the icon, the spoken description and the selected state
        // together, so all three always agree after a toggle.
        boolean favorite = recipe.getIs_Favorite();
        binding.favorite.setImageResource(favorite ? R.drawable.icon_heart_filled : R.drawable.icon_heart_outlined);
        binding.favorite.setContentDescription(getString(favorite ? R.string.lbl_recipe_unfavorite : R.string.lbl_recipe_favorite));
        binding.favorite.setSelected(favorite);
    }

    private void openWeb(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // When no installed app can view the address, the tap does nothing instead of throwing
        // when starting the activity.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /** The names of the recipe's filters, as chips. */
    private void loadFilters() {
        // Both views stay hidden until the tags arrive and become visible only when at least one
        // chip was added.
        binding.filterstxt.setVisibility(View.GONE);
        binding.filters.setVisibility(View.GONE);
        if (recipe.getFilter_ids() == null || recipe.getFilter_ids().isEmpty()) {
            return;
        }
        // Fetches the recipe shelf tags and keeps only those whose id is among the recipe's filter
        // ids; for example, filter ids 3 and 7 against tags 1 to 5 give a single chip. A failed
        // request leaves the section hidden.
        subscriptions.add(VelrivelService.service(VelrivelServiceRecipes.getRecipeShelfTags(this), tags -> {
            // Clears earlier chips so a repeated callback does not show duplicates.
            binding.filters.removeAllViews();
            if (tags != null && tags.getItems() != null) {
                for (Tag tag : tags.getItems()) {
                    if (tag != null && recipe.getFilter_ids().contains(tag.getId())) {
                        Chip chip = new Chip(this);
                        chip.setText(tag.getName());
                        chip.setClickable(false);
                        binding.filters.addView(chip);
                    }
                }
            }
            boolean any = binding.filters.getChildCount() > 0;
            binding.filterstxt.setVisibility(any ? View.VISIBLE : View.GONE);
            binding.filters.setVisibility(any ? View.VISIBLE : View.GONE);
        }, (ResponseError error) -> {
        }));
    }

    // -------------------------------------------------------------------------------------------
    // Favourite

    private void toggleFavorite() {
        // Without a session only a sign-in message is shown and nothing is sent.
        if (Preferences.getUserMeSessions(this) == null) {
            AlertDialogs.simpleErrorDialog(this, getString(R.string.lbl_recipe_sign_in_to_favorite)).show();
            return;
        }
        // The requested state is the inverse of the one currently shown.
        boolean favorite = !recipe.getIs_Favorite();
        // The heart stays disabled until the request answers, so repeated taps cannot send
        // overlapping toggles; both callbacks enable it again.
        binding.favorite.setEnabled(false);
        subscriptions.add(VelrivelService.service(VelrivelServiceUsers.postUserFavoritesRecipes(this, recipe.getId(), favorite), answer -> {
            binding.favorite.setEnabled(true);
            // The server's answer decides the mark; the requested state is used only when the
            // answer carries no favourite value.
            recipe.setIs_Favorite(answer != null && answer.getFavorite() != null ? answer.getFavorite() : favorite);
            showFavorite();
            // The result is rebuilt on every successful toggle, so the last state reached is what
            // the caller gets. The positions are copied from the starting intent, defaulting to -1
            // when they were missing.
            Intent result = new Intent();
            result.putExtra("recipes", recipe);
            result.putExtra("showcase.recipe.position", getIntent().getIntExtra("showcase.recipe.position", -1));
            result.putExtra("recipes.department.position", getIntent().getIntExtra("recipes.department.position", -1));
            setResult(Activity.RESULT_OK, result);
        }, (ResponseError error) -> {
            binding.favorite.setEnabled(true);
            handleAlertDialog(error);
        }));
    }

    // -------------------------------------------------------------------------------------------
    // Ingredients

    private void loadIngredients() {
        // Both views are hidden until the items arrive, so a failed load leaves them hidden.
        binding.ingredientstext.setVisibility(View.GONE);
        binding.addAllToList.setVisibility(View.GONE);
        subscriptions.add(VelrivelService.service(VelrivelServiceRecipes.getRecipeItems(this, recipe.getId(), storeId), result -> {
            ingredients.clear();
            // A missing, null or non-array items field is treated as an empty list. Entries that
            // are not objects are skipped for display, but the recipe keeps the full array.
            JsonArray items = result != null && result.has("items") && result.get("items").isJsonArray() ? result.getAsJsonArray("items") : new JsonArray();
            for (JsonElement item : items) {
                if (item.isJsonObject()) {
                    ingredients.add(item.getAsJsonObject());
                }
            }
            recipe.setItems(items);
            ingredientsAdapter.notifyDataSetChanged();
            binding.ingredientstext.setVisibility(ingredients.isEmpty() ? View.GONE : View.VISIBLE);
            // Counts every ingredient with a product id, including ones already added, so the
            // add-all button is shown whenever the recipe has any product.
            binding.addAllToList.setVisibility(productIds(false).isEmpty() ? View.GONE : View.VISIBLE);
        }, (ResponseError error) -> handleAlertDialog(error)));
    }

    /**
     * Returns the id as text even when it is sent as a number. It returns null when product_id is
     * absent, JSON null or an object.
     */
    private static String productId(JsonObject ingredient) {
        JsonElement id = ingredient.get("product_id");
        return id != null && id.isJsonPrimitive() ? id.getAsString() : null;
    }

    /** The product ids of the ingredients, all of them or only those not added yet. */
    private List<String> productIds(boolean notAddedOnly) {
        List<String> ids = new ArrayList<>();
        for (JsonObject ingredient : ingredients) {
            String id = productId(ingredient);
            if (!DataHelper.isNullOrEmpty(id) && !(notAddedOnly && added.contains(id))) {
                ids.add(id);
            }
        }
        return ids;
    }

    private void addAllToList() {
        List<String> ids = productIds(true);
        if (ids.isEmpty()) {
            return;
        }
        // One progress indicator covers the whole batch; it is dismissed when the last item is
        // posted or at the first failure.
        hud.setLabel(getString(R.string.lbl_recipe_adding_to_list)).show();
        addToList(ids, 0);
    }

    /** Adds the products one after another to the active list (one made when there is none). */
    private void addToList(List<String> ids, int index) {
        // End of the chain: the rows are refreshed to show their new state, and add-all is
        // disabled, not hidden, once nothing is left to add.
        if (index >= ids.size()) {
            hud.dismiss();
            ingredientsAdapter.notifyDataSetChanged();
            binding.addAllToList.setEnabled(!productIds(true).isEmpty());
            return;
        }
        HashMap<String, String> params = new Params<>(this);
        params.put("product_id", ids.get(index));
        params.put("quantity", "1");
        params.put("store_id", storeId != null ? storeId : "");
        // The active list is read again for each item. When none existed, the list id returned by
        // the first post is stored, and the later posts of the same batch then go to that list.
        String listId = Preferences.getActiveListId(this);
        if (!DataHelper.isNullOrEmpty(listId)) {
            params.put("shopping_list_id", listId);
        }
        subscriptions.add(VelrivelService.service(VelrivelServiceLists.postShoppingListItem(this, params), item -> {
            if (item != null && !DataHelper.isNullOrEmpty(item.getShoppingListId())) {
                Preferences.setActiveListId(this, item.getShoppingListId());
            }
            // An id is marked added only after its post succeeds, and the next post starts only
            // from this callback, so the posts run one at a time in list order.
            added.add(ids.get(index));
            addToList(ids, index + 1);
        }, (ResponseError error) -> {
            // A failure stops the chain. Items already posted stay marked added, and the rest
            // remain available for another try.
            hud.dismiss();
            ingredientsAdapter.notifyDataSetChanged();
            handleAlertDialog(error);
        }));
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending requests, whose callbacks use the binding, the hud and the adapter.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    /** One ingredient: its text and, for a product, the button that adds it (then "added"). */
    private class IngredientsAdapter extends RecyclerView.Adapter<IngredientsAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final ProductRecipeListRowBinding row;

            Holder(ProductRecipeListRowBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ProductRecipeListRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            JsonObject ingredient = ingredients.get(position);
            // An ingredient without a name shows empty text.
            holder.row.name.setText(ingredient.has("name") ? ingredient.get("name").getAsString() : "");
            holder.row.extraproducts.setVisibility(View.GONE);
            String productId = productId(ingredient);
            // Visibility is set on every bind because rows are recycled; an ingredient that is not
            // a product gets no add button.
            if (DataHelper.isNullOrEmpty(productId)) {
                holder.row.lAdd.setVisibility(View.GONE);
                return;
            }
            holder.row.lAdd.setVisibility(View.VISIBLE);
            boolean inList = added.contains(productId);
            holder.row.addToList.setText(inList ? R.string.lbl_recipe_added_to_list : R.string.lbl_add_to_list);
            // Once the product is in the added set the row shows the added label and stops taking
            // taps.
            holder.row.lAdd.setEnabled(!inList);
            // A single product goes through the same sequential adder as a one-item batch, so
            // progress, the added mark and the refresh behave the same as for add-all.
            holder.row.lAdd.setOnClickListener(v -> {
                List<String> one = new ArrayList<>();
                one.add(productId);
                hud.setLabel(getString(R.string.lbl_recipe_adding_to_list)).show();
                addToList(one, 0);
            });
        }

        @Override
        public int getItemCount() {
            return ingredients.size();
        }
    }

    /** The recipe's images, one page each. */
    private static class ImagesAdapter extends PagerAdapter {
        private final List<String> urls;

        ImagesAdapter(List<String> urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its ImageView, so the pager matches a view to its page by
            // identity.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The placeholder background stays visible behind the image while Glide loads it, and
            // remains if the load fails.
            image.setBackgroundResource(R.drawable.placeholder_image);
            image.setContentDescription(container.getContext().getString(R.string.lbl_recipe_image));
            Glide.with(container.getContext()).load(urls.get(position)).into(image);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same ImageView that instantiateItem returned for that page.
            container.removeView((View) object);
        }
    }
}
