/*
 * Fetches one recipe as raw Gson JSON rather than a model class. getRecipeById checks its
 * parameters, shows the HUD, and starts the request through VelrivelService.service. The result
 * handler forwards the whole JsonObject to the listener only when it holds a non-empty items
 * array.
 */
package com.velrivel.android.consumer.services;

import android.content.Context;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceRecipes;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.utils.Theme;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class RecipesService extends BaseService {

    /** Constructor **/
    public RecipesService(Context context) {
        super(context);
    }

    /****************
     * Get a Recipe
     ****************/

    public interface GetRecipeByIdListener {
        void onGetRecipeById(JsonObject recipe);
    }

    /**
     * Call endpoint to get the recipe details
     *
     * @param params {
     *               store_id : Required
     *               }
     *               {
     *               id : Required
     *               }
     * @param listener
     */
    public void getRecipeById(HashMap<String, String> params,
                              final GetRecipeByIdListener listener) {
        // Validate Parameters
        if (params != null && params.containsKey("store_id") && DataHelper.isNullOrEmpty(params.get("store_id"))) {
            throw new IllegalArgumentException("store_id can not be null");
        }
        if (params != null && params.containsKey("id") && DataHelper.isNullOrEmpty(params.get("id"))) {
            // The recipe key is id. As with store_id, only a key that is present with a null or
            // empty value throws.
            throw new IllegalArgumentException("recipe id can not be null");
        }

        if (hud != null)
            hud.setLabel(context.get().getString(R.string.lbl_loading)).show();
        hud.show();

        subscription = VelrivelService.service(
                VelrivelServiceRecipes.getRecipeById(
                        context.get(),
                        params
                ),
                jsonElement -> {
                    // The HUD is closed before validation, so it goes away even when the checks
                    // below drop the response.
                    Theme.hudDismiss(hud);

                    // Each guard silently drops the response. For example, {"items": []} stops at
                    // the size check and {"items": {}} stops at the isJsonArray check, while
                    // {"items": [{...}]} reaches the listener.
                    if (jsonElement == null) return;
                    if (!jsonElement.isJsonObject()) return;
                    if (!jsonElement.has("items")) return;
                    if (jsonElement.get("items") == null) return;
                    if (!jsonElement.get("items").isJsonArray()) return;
                    if (jsonElement.get("items").getAsJsonArray() == null) return;
                    if (jsonElement.get("items").getAsJsonArray().size() <= 0) return;

                    // The listener receives the full object, not just the items array, so it must
                    // read items itself.
                    if (listener != null) listener.onGetRecipeById(jsonElement);
                },
                this::onError,
                this::onComplete
        );
    }

}
