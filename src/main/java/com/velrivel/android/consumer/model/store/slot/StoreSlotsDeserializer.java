/*
 * Parses a StoreSlots object with Gson's default field mapping and stores the source JSON object
 * on the result through setJson.
 */
package com.velrivel.android.consumer.model.store.slot;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class StoreSlotsDeserializer implements JsonDeserializer<StoreSlots> {
    @Override
    public StoreSlots deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Uses a fresh Gson with no registered adapters instead of the context, so parsing does
        // not call back into this deserializer. getAsJsonObject throws IllegalStateException if
        // the element is not a JSON object.
        StoreSlots slots = new Gson().fromJson(json.getAsJsonObject(), typeOfT);
        slots.setJson(json.getAsJsonObject());
        return slots;
    }
}
