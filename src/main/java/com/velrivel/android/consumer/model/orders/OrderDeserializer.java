/*
 * Gson deserializer for Order that removes an unusable other_attributes value, maps the rest with
 * a fresh Gson instance, and keeps the raw JSON object on the result.
 */
package com.velrivel.android.consumer.model.orders;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class OrderDeserializer implements JsonDeserializer<Order> {
    @Override
    public Order deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        // Drop "other_attributes" when it is not an object so Gson can map the rest
        if (json.getAsJsonObject().has("other_attributes") && !(json.getAsJsonObject().get("other_attributes") instanceof JsonObject)) {
            json.getAsJsonObject().remove("other_attributes");
        }
        // A plain new Gson carries none of the adapters registered with the outer Gson, so this
        // deserializer is not re-entered for Order.
        Order order = new Gson().fromJson(json.getAsJsonObject(), type);
        // The stored object already lacks any other_attributes key removed above.
        order.setJson(json.getAsJsonObject());
        return order;
    }
}
