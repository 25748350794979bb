/*
 * Builds a Recipes page from a response object holding total, categories, filters and items.
 * Categories and filters become Department and Tag lists through a fresh default Gson. Each items
 * entry becomes a Recipe by key-by-key reading written out here rather than delegated to
 * RecipeDeserializer, and it sets no per-recipe departments or shelf tags. The page total comes
 * from total when present, else from the count of parsed recipes.
 */
package com.velrivel.android.consumer.model.recipes;

import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.departments.Department;
import com.velrivel.android.consumer.model.tags.Tag;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RecipesDeserializer implements JsonDeserializer<Recipes> {
    @Override
    public Recipes deserialize(JsonElement pJson, Type pType, JsonDeserializationContext pContext) throws JsonParseException {
        Recipes recipes;
        // The cast throws ClassCastException when the response is an array or JSON null, so the
        // caller must pass an object.
        JsonObject jsonObject = (JsonObject) pJson;
        JsonArray jsonArray;
        List<Recipe> recipeItems = new ArrayList<>();
        List<String> recipeCategory_ids;
        List<String> recipeFilters_ids;
        // Starting these as empty lists means a missing or null categories or filters key yields
        // an empty list in the result rather than null.
        List<Department> recipeCategoryDepartments = new ArrayList<>();
        List<Tag> recipeFilters = new ArrayList<>();

        // There is no isJsonArray test at page level, so a non-array categories or filters value
        // throws from getAsJsonArray() instead of being skipped.
        if (jsonObject.has("categories") && jsonObject.get("categories") != null && !jsonObject.get("categories").isJsonNull()) {
            jsonArray = jsonObject.get("categories").getAsJsonArray();
            Type typeList = new TypeToken<List<Department>>() {
            }.getType();
            recipeCategoryDepartments = new Gson().fromJson(jsonArray, typeList);
        }

        if (jsonObject.has("filters") && jsonObject.get("filters") != null && !jsonObject.get("filters").isJsonNull()) {
            jsonArray = jsonObject.get("filters").getAsJsonArray();
            Type typeList = new TypeToken<List<Tag>>() {
            }.getType();
            recipeFilters = new Gson().fromJson(jsonArray, typeList);
        }

        // Each element must be a JSON object or getAsJsonObject() throws and aborts the whole
        // page. Recipes keep array order, so [a, b, c] gives items 0, 1, 2 as a, b, c.
        if (jsonObject.has("items") && jsonObject.get("items") != null && !jsonObject.get("items").isJsonNull()) {
            jsonArray = jsonObject.get("items").getAsJsonArray();
            // The bound re-reads the same array on each pass and equals jsonArray.size(). An empty
            // items array produces no recipes, and with no total key the total is then 0.
            for (int i = 0; i < jsonObject.get("items").getAsJsonArray().size(); i++) {
                Recipe recipe = new Recipe();
                recipe.setName(DataHelper.validateObjectString(jsonArray.get(i).getAsJsonObject(), "name"));
                recipe.setId(DataHelper.validateObjectString(jsonArray.get(i).getAsJsonObject(), "id"));
                recipe.setStoreId(DataHelper.validateObjectString(jsonArray.get(i).getAsJsonObject(), "store_id"));
                recipe.setStatus_id(DataHelper.validateObjectString(jsonArray.get(i).getAsJsonObject(), "status_id"));
                recipe.setDifficulty_level_id(DataHelper.validateObjectString(jsonArray.get(i).getAsJsonObject(), "difficulty_level_id"));
                recipe.setPreparation_minutes(DataHelper.validateObjectString(jsonArray.get(i).getAsJsonObject(), "preparation_minutes"));
                recipe.setCooking_minutes(DataHelper.validateObjectString(jsonArray.get(i).getAsJsonObject(), "cooking_minutes"));
                recipe.setDirections_md(DataHelper.validateObjectString(jsonArray.get(i).getAsJsonObject(), "directions_md"));
                // Here category_ids and filter_ids are each read once per recipe. Categories are
                // not turned into Department lists and filters are not turned into shelf Tags, so
                // only the raw filters array is set on each recipe.
                if (jsonArray.get(i).getAsJsonObject().has("category_ids") && jsonArray.get(i).getAsJsonObject().get("category_ids") != null && !jsonArray.get(i).getAsJsonObject().get("category_ids").isJsonNull()) {
                    Type categoryType = new TypeToken<List<String>>() {
                    }.getType();
                    recipeCategory_ids = new Gson().fromJson(jsonArray.get(i).getAsJsonObject().get("category_ids").getAsJsonArray(), categoryType);
                    recipe.setCategory_ids(recipeCategory_ids);
                }
                recipe.setServes(DataHelper.validateObjectString(jsonArray.get(i).getAsJsonObject(), "serves"));
                recipe.setCreated_at(DataHelper.validateObjectString(jsonArray.get(i).getAsJsonObject(), "created_at"));
                recipe.setLast_updated_at(DataHelper.validateObjectString(jsonArray.get(i).getAsJsonObject(), "last_updated_at"));
                recipe.setTotal_minutes(DataHelper.validateObjectString(jsonArray.get(i).getAsJsonObject(), "total_minutes"));
                recipe.setAttribution(DataHelper.validateObjectString(jsonArray.get(i).getAsJsonObject(), "attribution"));
                if (jsonArray.get(i).getAsJsonObject().has("filter_ids") && jsonArray.get(i).getAsJsonObject().get("filter_ids") != null && !jsonArray.get(i).getAsJsonObject().get("filter_ids").isJsonNull()) {
                    Type filterType = new TypeToken<List<String>>() {
                    }.getType();
                    recipeFilters_ids = new Gson().fromJson(jsonArray.get(i).getAsJsonObject().get("filter_ids").getAsJsonArray(), filterType);
                    recipe.setFilter_ids(recipeFilters_ids);
                }
                recipe.setAttribution_url(DataHelper.validateObjectString(jsonArray.get(i).getAsJsonObject(), "attribution_url"));
                recipe.setChef_tips_md(DataHelper.validateObjectString(jsonArray.get(i).getAsJsonObject(), "chef_tips_md"));
                recipe.setPairings_md(DataHelper.validateObjectString(jsonArray.get(i).getAsJsonObject(), "pairings_md"));
                recipe.setVariations_md(DataHelper.validateObjectString(jsonArray.get(i).getAsJsonObject(), "variations_md"));
                recipe.setDescription_md(DataHelper.validateObjectString(jsonArray.get(i).getAsJsonObject(), "description_md"));
                recipe.setNutrition_md(DataHelper.validateObjectString(jsonArray.get(i).getAsJsonObject(), "nutrition_md"));
                recipe.setVideo_url(DataHelper.validateObjectHTML(jsonArray.get(i).getAsJsonObject(), "video_url"));
                // A present, non-null status that is not an object throws here, as in
                // RecipeDeserializer.
                if (jsonArray.get(i).getAsJsonObject().has("status") && !jsonArray.get(i).getAsJsonObject().get("status").isJsonNull()) {
                    recipe.setStatus(jsonArray.get(i).getAsJsonObject().get("status").getAsJsonObject());
                }
                // A non-array images value throws from getAsJsonArray() inside this condition
                // rather than being skipped.
                if (jsonArray.get(i).getAsJsonObject().has("images") && jsonArray.get(i).getAsJsonObject().get("images") != null && !jsonArray.get(i).getAsJsonObject().get("images").isJsonNull() && !jsonArray.get(i).getAsJsonObject().get("images").getAsJsonArray().isJsonNull()) {
                    recipe.setImages(jsonArray.get(i).getAsJsonObject().get("images").getAsJsonArray());
                }
                if (jsonArray.get(i).getAsJsonObject().has("cover_image") && jsonArray.get(i).getAsJsonObject().get("cover_image") != null && !jsonArray.get(i).getAsJsonObject().get("cover_image").isJsonNull()) {
                    recipe.setCoverImage(jsonArray.get(i).getAsJsonObject().get("cover_image").getAsJsonObject());
                }
                recipe.setIs_Favorite(DataHelper.validateObjectBoolean(jsonArray.get(i).getAsJsonObject(), "is_favorite"));

                if (jsonArray.get(i).getAsJsonObject().has("filters") && jsonArray.get(i).getAsJsonObject().get("filters") != null && !jsonArray.get(i).getAsJsonObject().get("filters").isJsonNull() && jsonArray.get(i).getAsJsonObject().get("filters").isJsonArray()) {
                    recipe.setFilters(jsonArray.get(i).getAsJsonObject().getAsJsonArray("filters"));
                }
                // Per-recipe items are kept as a raw JsonArray, and a non-array value is skipped
                // by the isJsonArray test.
                if (jsonArray.get(i).getAsJsonObject().has("items") && jsonArray.get(i).getAsJsonObject().get("items") != null && !jsonArray.get(i).getAsJsonObject().get("items").isJsonNull() && jsonArray.get(i).getAsJsonObject().get("items").isJsonArray()) {
                    recipe.setItems(jsonArray.get(i).getAsJsonObject().getAsJsonArray("items"));
                }

                // A recipe is added only after all its fields are read. An exception in any field
                // ends the loop and the whole parse before this line.
                recipeItems.add(recipe);
            }

        }
        // total falls back to the number of parsed items when the key is absent. For example, a
        // response with three items and no "total" gives 3. An explicit JSON null "total" also
        // falls back to the number of parsed items.
        recipes = new Recipes((jsonObject.has("total") && jsonObject.get("total") != null && !jsonObject.get("total").isJsonNull() ? jsonObject.get("total").getAsInt() : recipeItems.size()), recipeItems, recipeCategoryDepartments, recipeFilters);

        // These setters assign the same list objects the four-argument constructor already stored,
        // so the returned page is the same with or without them.
        recipes.setDepartments(recipeCategoryDepartments);
        recipes.setShelfTags(recipeFilters);
        return recipes;
    }
}
