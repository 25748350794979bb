/*
 * Plugs into Gson to build each Tag: a JSON null gives null, a non-object fails the parse, and an
 * object is mapped by a plain Gson instance and then given the same object as its raw json. The
 * result carries both the annotated fields and the received object.
 */
package com.velrivel.android.consumer.model.tags;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Custom Gson deserializer for Tag, registered per element, so every tag of a Tags list goes
 * through it. The mapped fields come from the annotations; the raw JSON object is kept on the tag,
 * because callers read provider settings (config, identifier, labels) from it directly.
 */
public class TagDeserializer implements JsonDeserializer<Tag> {
    @Override
    public Tag deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A JSON null stays null, as Gson would give without this deserializer.
        if (json == null || json.isJsonNull()) {
            return null;
        }
        // The error message includes the offending element so the failing value shows in the
        // exception.
        if (!json.isJsonObject()) {
            throw new JsonParseException("A tag must be a JSON object: " + json);
        }
        JsonObject jsonObject = json.getAsJsonObject();
        // A fresh Gson is used rather than the context, so this deserializer is not called again
        // for the same tag.
        Tag tag = new Gson().fromJson(jsonObject, Tag.class);
        // Stores the same JsonObject instance, not a copy, so later changes to that object also
        // show through getJson.
        tag.setJson(jsonObject);
        return tag;
    }
}
