/*
 * Builds query maps for the recipe endpoints (recipe_categories, recipes, recipe_filters,
 * recipe_items) and returns RxJava Observables from the ApiBuilder service. Every method adds
 * app_key from Config and token from Preferences, then logs the endpoint and params. Typed
 * Departments and Recipes results go through getInstanceCustomService with a Gson deserializer
 * builder and a named key. Tags and raw JsonObject results use plain getInstance. Most methods
 * that take a params map write into the caller's map, so the caller sees the added keys
 * afterwards. getFilteredRecipeDepartments is the exception: it writes only to a copy.
 */
package com.velrivel.android.consumer.api.services;

import android.content.Context;
import android.os.Build;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.Logger;
import com.velrivel.android.consumer.model.departments.Departments;
import com.velrivel.android.consumer.model.recipes.Recipes;
import com.velrivel.android.consumer.model.tags.Tags;
import com.velrivel.android.consumer.utils.Config;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.google.gson.JsonObject;

import java.util.HashMap;

import rx.Observable;

public class VelrivelServiceRecipes {

    // recipe departments
    public static Observable<Departments> getRecipeDepartments(Context context, HashMap<String, String> params) {
        // The caller's map is changed in place. String.valueOf(true) sends no_limit and
        // has_recipes as the text "true".
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        params.put("no_limit", String.valueOf(true));
        params.put("has_recipes", String.valueOf(true));
        Logger.d("GET" + AppProperties.apiUri(context,AppProperties.VelrivelURIType.API) + "recipe_categories");
        Logger.d(params.toString());
        return ApiBuilder.getInstanceCustomService(context, AppProperties.VelrivelURIType.API, ApiBuilder.gsonDepartmentsDeserializerBuilder(), "departments.deserializer").getService().getRecipeCategories(params);
    }

    // filter recipe departments
    public static Observable<Recipes> getFilteredRecipeDepartments(Context context, HashMap<String, String> params, String mSearchKeyword) {
        // The caller's params are copied into a new map, so the keys added below reach only the
        // request and the caller's map stays as it was.
        HashMap<String, String> map = new HashMap<>();
        map.putAll(params);
        map.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        map.put("token", Preferences.getToken(context));
        map.put("limit", "0");
        map.put("include_categories", String.valueOf(true));
        // q is always present. A null or empty keyword becomes "", so the server always gets the
        // key even with no search text.
        map.put("q", DataHelper.isNullOrEmpty(mSearchKeyword)?"":mSearchKeyword);
        Logger.d("GET" + AppProperties.apiUri(context,AppProperties.VelrivelURIType.API) + "recipes");
        Logger.d(params.toString());
        return ApiBuilder.getInstanceCustomService(context, AppProperties.VelrivelURIType.API, ApiBuilder.gsonRecipesDeserializerBuilder(), "recipes.deserializer").getService().getRecipes(map);
    }

    // recipe shelf tags
    public static Observable<Tags> getRecipeShelfTags(Context context) {
        // A plain HashMap rather than Params, so only the keys put below are sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        params.put("no_limit", String.valueOf(true));
        params.put("has_recipes", String.valueOf(true));
        // Build.MODEL and Build.MANUFACTURER are the Android device model and maker strings, sent
        // as extra query values.
        params.put("model", Build.MODEL);
        params.put("manufacturer", Build.MANUFACTURER);
        Logger.d("GET" + AppProperties.apiUri(context,AppProperties.VelrivelURIType.API) + "recipe_filters");
        Logger.d(params.toString());
        // Unlike the Recipes calls, no custom deserializer builder or key is passed here.
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getRecipeFilters(params);
    }

    // recipes
    public static Observable<Recipes> getRecipeGrid(Context context, String store_id, String category_ids, String inputString, int skip, HashMap<String, String> params) {
        // The page size is fixed at 30. A null store_id or category_ids is replaced by "" so both
        // keys are always sent.
        params.put("limit", "30");
        params.put("store_id", store_id!=null?store_id:"");
        params.put("category_ids", category_ids!=null?category_ids:"");
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        params.put("q", inputString);
        // skip is added only when positive. For example, skip 60 is sent as "60", while skip 0 or
        // a negative value adds nothing. Any skip already in the caller's map then stays as it
        // was.
        if(skip>0){
            params.put("skip",String.valueOf(skip));
        }
        Logger.d("GET" + AppProperties.apiUri(context,AppProperties.VelrivelURIType.API) + "recipes");
        Logger.d(params.toString());
        // The concatenation evaluates to "recipe.deserializer". That matches
        // getSpecificRecipeShelfTags but differs from the "recipes.deserializer" key used by
        // getFilteredRecipeDepartments and getRecipesByDepartments.
        return ApiBuilder.getInstanceCustomService(context, AppProperties.VelrivelURIType.API, ApiBuilder.gsonRecipesDeserializerBuilder(), "recipe" + '.' + "deserializer").getService().getRecipes(params);
    }

    // recipes
    public static Observable<Recipes> getRecipesByDepartments(Context context, HashMap<String, String> params) {
        // The default ordering is applied only when the caller gave no sort: last_updated_at
        // first, then created_at, both descending. If the caller supplies sort, the two direction
        // keys are not added either.
        if(!params.containsKey("sort")){
            params.put("sort","last_updated_at!,created_at!");
            params.put("last_updated_at_sort","desc");
            params.put("created_at_sort","desc");
        }
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("GET" + AppProperties.apiUri(context,AppProperties.VelrivelURIType.API) + "recipes");
        Logger.d(params.toString());
        return ApiBuilder.getInstanceCustomService(context, AppProperties.VelrivelURIType.API, ApiBuilder.gsonRecipesDeserializerBuilder(), "recipes.deserializer").getService().getRecipes(params);
    }

    // specific recipe shelf tags
    public static Observable<Recipes> getSpecificRecipeShelfTags(Context context, String category_ids) {
        HashMap<String, String> params = new Params<>(context);
        params.put("category_ids", category_ids!=null?category_ids:"");
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        // limit "0" together with include_filters "true" asks the recipes endpoint for filter data
        // for the given category_ids.
        params.put("limit", "0");
        params.put("include_filters", String.valueOf(true));
        Logger.d("GET" + AppProperties.apiUri(context,AppProperties.VelrivelURIType.API) + "recipes");
        Logger.d(params.toString());
        return ApiBuilder.getInstanceCustomService(context, AppProperties.VelrivelURIType.API, ApiBuilder.gsonRecipesDeserializerBuilder(), "recipe.deserializer").getService().getRecipes(params);
    }

    // recipe items
    public static Observable<JsonObject> getRecipeItems(Context context, String recipe_id, String store_id) {
        HashMap<String, String> params = new HashMap<>();
        // recipe_id and store_id are put as given, with no null replacement. The plain HashMap
        // means no Params entries are included.
        params.put("sequence_sort","asc");
        params.put("recipe_id", recipe_id);
        params.put("store_id",store_id);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        params.put("model", Build.MODEL);
        params.put("manufacturer", Build.MANUFACTURER);
        Logger.d("GET" + AppProperties.apiUri(context,AppProperties.VelrivelURIType.API) + "recipe_items");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getRecipeItems(params);
    }

    // recipes
    public static Observable<JsonObject> getRecipes(Context context, HashMap<String, String> params) {
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("GET" + AppProperties.apiUri(context,AppProperties.VelrivelURIType.API) + "recipes");
        Logger.d(params.toString());
        // getRecipes and getRecipeById do the same work and call the same getRecipesJson method.
        // Any recipe id filter must already be in the caller's params.
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getRecipesJson(params);
    }

    // recipe by id
    public static Observable<JsonObject> getRecipeById(Context context, HashMap<String, String> params) {
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("GET" + AppProperties.apiUri(context,AppProperties.VelrivelURIType.API) + "recipes");
        Logger.d(params.toString());
        // Like getRecipes, this mutates the caller's map by adding app_key and token.
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getRecipesJson(params);
    }
}
