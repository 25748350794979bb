/*
 * Maps a JSON object into a ShoppingList with a new default Gson, then attaches the source object
 * through setJson. A new Gson, not the context, keeps a Gson that registers this deserializer from
 * calling it again without end.
 */
package com.velrivel.android.consumer.model.shopping;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ShoppingListDeserializer implements JsonDeserializer<ShoppingList> {
    @Override
    public ShoppingList deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        ShoppingList shoppingList = new Gson().fromJson(json.getAsJsonObject(), typeOfT);
        shoppingList.setJson(json.getAsJsonObject());
        return shoppingList;
    }
}
