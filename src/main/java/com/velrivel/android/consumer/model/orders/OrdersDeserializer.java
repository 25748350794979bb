/*
 * Turns a JSON page into Orders in two steps: a private Gson that knows only the Order adapter
 * builds the object reflectively, then the parsed JsonObject is attached with setJson.
 */
package com.velrivel.android.consumer.model.orders;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Custom Gson deserializer for a page of orders. Every order in "items" goes through
 * OrderDeserializer, so each one is tidied the same way and keeps its own raw JSON, and the raw
 * page object is kept on the Orders.
 */
public class OrdersDeserializer implements JsonDeserializer<Orders> {
    @Override
    public Orders deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Throws IllegalStateException if the element is not a JSON object.
        JsonObject jsonObject = json.getAsJsonObject();
        // A separate Gson with only the Order deserializer avoids calling this deserializer again
        // for the same Orders.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Order.class, new OrderDeserializer())
                .create();
        Orders orders = gson.fromJson(jsonObject, Orders.class);
        // Must come after fromJson, because fromJson creates the Orders instance; it hands over
        // the same JsonObject that was just parsed.
        orders.setJson(jsonObject);
        return orders;
    }
}
