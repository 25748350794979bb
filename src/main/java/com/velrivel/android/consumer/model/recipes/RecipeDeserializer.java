/*
 * Builds one Recipe from a JSON object by reading each key by hand and calling the matching
 * setter, instead of letting Gson bind fields by reflection. Plain fields go through DataHelper's
 * validate helpers. The id lists and the categories and filters arrays become typed lists through
 * a fresh default Gson. Status, cover_image, images, filters and items are kept on the recipe as
 * raw Gson trees. Every step reads from the same root, so pJson must be a JSON object or the first
 * getAsJsonObject() call throws. The context argument is never used, so nested values do not pass
 * through adapters registered on the calling Gson.
 */
package com.velrivel.android.consumer.model.recipes;

import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.departments.Department;
import com.velrivel.android.consumer.model.tags.Tag;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Holds no fields and fills a new Recipe on each call, so one instance can be registered once and
 * shared across parses.
 */
public class RecipeDeserializer implements JsonDeserializer<Recipe> {
    @Override
    public Recipe deserialize(JsonElement pJson, Type pType, JsonDeserializationContext pContext) throws JsonParseException {
        Recipe recipe = new Recipe();
        List<String> category_ids;
        List<String> filter_ids;
        List<Department> recipeCategoryDeparments;
        List<Tag> recipeFilters;

        // Each string field is read with the object and the key passed to
        // DataHelper.validateObjectString, so how a missing or odd value is handled is decided in
        // that helper, not here.
        recipe.setName(DataHelper.validateObjectString(pJson.getAsJsonObject(), "name"));
        recipe.setId(DataHelper.validateObjectString(pJson.getAsJsonObject(), "id"));
        recipe.setStoreId(DataHelper.validateObjectString(pJson.getAsJsonObject(), "store_id"));
        recipe.setStatus_id(DataHelper.validateObjectString(pJson.getAsJsonObject(), "status_id"));
        recipe.setDifficulty_level_id(DataHelper.validateObjectString(pJson.getAsJsonObject(), "difficulty_level_id"));
        recipe.setPreparation_minutes(DataHelper.validateObjectString(pJson.getAsJsonObject(), "preparation_minutes"));
        recipe.setCooking_minutes(DataHelper.validateObjectString(pJson.getAsJsonObject(), "cooking_minutes"));
        recipe.setDirections_md(DataHelper.validateObjectString(pJson.getAsJsonObject(), "directions_md"));
        // The setter runs only when the key exists and is not an explicit JSON null, otherwise
        // category ids stay untouched on the new Recipe. A present value that is not an array
        // throws from getAsJsonArray().
        if (pJson.getAsJsonObject().has("category_ids") && pJson.getAsJsonObject().get("category_ids") != null && !pJson.getAsJsonObject().get("category_ids").isJsonNull()) {
            // The anonymous TypeToken subclass keeps the generic List<String> type at runtime so
            // Gson builds a list of strings, for example ["4","9"] becomes a two-element list.
            Type categoryType = new TypeToken<List<String>>() {
            }.getType();
            category_ids = new Gson().fromJson(pJson.getAsJsonObject().get("category_ids").getAsJsonArray(), categoryType);
            recipe.setCategory_ids(category_ids);
        }
        if (pJson.getAsJsonObject().has("filter_ids") && pJson.getAsJsonObject().get("filter_ids") != null && !pJson.getAsJsonObject().get("filter_ids").isJsonNull()) {
            Type filterType = new TypeToken<List<String>>() {
            }.getType();
            filter_ids = new Gson().fromJson(pJson.getAsJsonObject().get("filter_ids").getAsJsonArray(), filterType);
            recipe.setFilter_ids(filter_ids);
        }
        recipe.setServes(DataHelper.validateObjectString(pJson.getAsJsonObject(), "serves"));
        recipe.setCreated_at(DataHelper.validateObjectString(pJson.getAsJsonObject(), "created_at"));
        recipe.setLast_updated_at(DataHelper.validateObjectString(pJson.getAsJsonObject(), "last_updated_at"));
        recipe.setTotal_minutes(DataHelper.validateObjectString(pJson.getAsJsonObject(), "total_minutes"));
        recipe.setAttribution(DataHelper.validateObjectString(pJson.getAsJsonObject(), "attribution"));
        // This reads the same key and calls the same setter as the earlier block.
        if (pJson.getAsJsonObject().has("filter_ids") && pJson.getAsJsonObject().get("filter_ids") != null && !pJson.getAsJsonObject().get("filter_ids").isJsonNull()) {
            Type filterType = new TypeToken<List<String>>() {
            }.getType();
            filter_ids = new Gson().fromJson(pJson.getAsJsonObject().get("filter_ids").getAsJsonArray(), filterType);
            recipe.setFilter_ids(filter_ids);
        }
        recipe.setAttribution_url(DataHelper.validateObjectString(pJson.getAsJsonObject(), "attribution_url"));
        recipe.setChef_tips_md(DataHelper.validateObjectString(pJson.getAsJsonObject(), "chef_tips_md"));
        recipe.setPairings_md(DataHelper.validateObjectString(pJson.getAsJsonObject(), "pairings_md"));
        recipe.setVariations_md(DataHelper.validateObjectString(pJson.getAsJsonObject(), "variations_md"));
        recipe.setDescription_md(DataHelper.validateObjectString(pJson.getAsJsonObject(), "description_md"));
        recipe.setNutrition_md(DataHelper.validateObjectString(pJson.getAsJsonObject(), "nutrition_md"));
        // video_url goes through validateObjectHTML instead of validateObjectString, the only
        // field in this method read that way.
        recipe.setVideo_url(DataHelper.validateObjectHTML(pJson.getAsJsonObject(), "video_url"));
        // A non-object "status" throws from getAsJsonObject().
        if (pJson.getAsJsonObject().has("status") && !pJson.getAsJsonObject().get("status").isJsonNull()) {
            recipe.setStatus(pJson.getAsJsonObject().get("status").getAsJsonObject());
        }
        // Unlike categories and filters, images has no isJsonArray test, so an object or string
        // value there throws from getAsJsonArray() inside the condition itself.
        if (pJson.getAsJsonObject().has("images") && pJson.getAsJsonObject().get("images") != null && !pJson.getAsJsonObject().get("images").isJsonNull() && !pJson.getAsJsonObject().get("images").getAsJsonArray().isJsonNull()) {
            recipe.setImages(pJson.getAsJsonObject().get("images").getAsJsonArray());
        }
        // When present and not null, cover_image must be a JSON object, otherwise
        // getAsJsonObject() throws.
        if (pJson.getAsJsonObject().has("cover_image") && pJson.getAsJsonObject().get("cover_image") != null && !pJson.getAsJsonObject().get("cover_image").isJsonNull()) {
            recipe.setCoverImage(pJson.getAsJsonObject().get("cover_image").getAsJsonObject());
        }
        recipe.setIs_Favorite(DataHelper.validateObjectBoolean(pJson.getAsJsonObject(), "is_favorite"));
        // The isJsonArray test makes a non-array categories value be skipped rather than throw.
        // Because a new default Gson does the conversion, each Department is bound by Gson's
        // default reflection, not by adapters on the calling Gson.
        if (pJson.getAsJsonObject() != null && pJson.getAsJsonObject().has("categories") && pJson.getAsJsonObject().get("categories") != null && !pJson.getAsJsonObject().get("categories").isJsonNull() && pJson.getAsJsonObject().get("categories").isJsonArray()) {
            Type departmentListType = new TypeToken<List<Department>>() {
            }.getType();
            recipeCategoryDeparments = new Gson().fromJson(pJson.getAsJsonObject().getAsJsonArray("categories"), departmentListType);
            recipe.setDepartments(recipeCategoryDeparments);
        }
        // The same filters array is read twice: here into Tag objects stored as shelf tags, and in
        // the next block as the raw JsonArray stored as filters, so both views come from one
        // source.
        if (pJson.getAsJsonObject() != null && pJson.getAsJsonObject().has("filters") && pJson.getAsJsonObject().get("filters") != null && !pJson.getAsJsonObject().get("filters").isJsonNull() && pJson.getAsJsonObject().get("filters").isJsonArray()) {
            Type tagListType = new TypeToken<List<Tag>>() {
            }.getType();
            recipeFilters = new Gson().fromJson(pJson.getAsJsonObject().getAsJsonArray("filters"), tagListType);
            recipe.setShelftags(recipeFilters);
        }
        if (pJson.getAsJsonObject().has("filters") && pJson.getAsJsonObject().get("filters") != null && !pJson.getAsJsonObject().get("filters").isJsonNull() && pJson.getAsJsonObject().get("filters").isJsonArray()) {
            recipe.setFilters(pJson.getAsJsonObject().getAsJsonArray("filters"));
        }
        // items is kept as the raw JsonArray with no conversion, and a non-array value is skipped.
        if (pJson.getAsJsonObject().has("items") && pJson.getAsJsonObject().get("items") != null && !pJson.getAsJsonObject().get("items").isJsonNull() && pJson.getAsJsonObject().get("items").isJsonArray()) {
            recipe.setItems(pJson.getAsJsonObject().getAsJsonArray("items"));
        }
        return recipe;
    }
}
