// Stand-in for the app's API server: the items (ingredients) of a recipe (the app's VelrivelServiceRecipes.getRecipeItems,
// which RecipeDetailActivity shows and adds to the list). They are the seed recipe's "ingredients", in order; an
// ingredient that names a product_id carries that product, as the products answer gives it for the store.
package apiserver;

import apiserver.ApiServer.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static apiserver.State.str;

final class RecipeRoutes {

    private RecipeRoutes() {
    }

    static void register(ApiServer.Router r) {
        r.api("GET", "recipe_items", RecipeRoutes::recipeItems);
    }

    /**
     * GET recipe_items (recipe_id, store_id; sequence_sort): {"total", "items": [{id, recipe_id, sequence, name,
     * quantity, product_id, product}]}.
     */
    static Object recipeItems(Request req) throws ApiError {
        req.require("recipe_id");
        JsonObject recipe = null;
        JsonElement recipes = req.state().browse.get("recipes");
        if (recipes != null && recipes.isJsonArray()) {
            for (JsonElement e : recipes.getAsJsonArray()) {
                if (e.isJsonObject() && req.value("recipe_id").equals(str(e.getAsJsonObject(), "id"))) {
                    recipe = e.getAsJsonObject();
                }
            }
        }
        if (recipe == null) {
            throw new ApiError(404, "not_found", "No recipe has the id " + req.value("recipe_id") + ".");
        }
        JsonObject user = null;
        State.Session session = req.optionalSession();
        if (session != null && session.userId != null) {
            user = req.state().userById(session.userId);
        }
        List<JsonObject> items = new ArrayList<>();
        JsonArray ingredients = recipe.has("ingredients") ? recipe.getAsJsonArray("ingredients") : new JsonArray();
        for (int i = 0; i < ingredients.size(); i++) {
            JsonObject ingredient = ingredients.get(i).getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("id", str(recipe, "id") + "-" + (i + 1));
            item.addProperty("recipe_id", str(recipe, "id"));
            item.addProperty("sequence", i + 1);
            item.addProperty("name", str(ingredient, "name"));
            item.addProperty("quantity", ingredient.has("quantity") ? ingredient.get("quantity").getAsString() : "1");
            String productId = str(ingredient, "product_id");
            JsonObject product = productId.isEmpty() ? null : State.byId(req.state().products, productId);
            if (product != null) {
                item.addProperty("product_id", productId);
                item.add("product", BrowseRoutes.productView(req, product, req.value("store_id"), user));
            }
            items.add(item);
        }
        if ("desc".equalsIgnoreCase(req.value("sequence_sort"))) {
            java.util.Collections.reverse(items);
        }
        return State.page(items, items.size());
    }
}
