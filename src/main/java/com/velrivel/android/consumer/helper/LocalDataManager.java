/*
 * Reads a bundled JSON asset chosen by LocalDataType and parses it with Gson into a JsonObject.
 * The local-data flag starts false and is only read.
 */
package com.velrivel.android.consumer.helper;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;

public class LocalDataManager {

    public enum LocalDataType {
        STORE_CONFIG,
        GRATUITY
    }

    private final Context context;
    private boolean USE_LOCAL_DATA = false;
    public LocalDataManager(Context context) {
        this.context = context;
    }

    public boolean getUseLocalData() {
        return this.USE_LOCAL_DATA;
    }

    /**
     * STORE_CONFIG loads config.json and GRATUITY loads gratuity.json. A read failure prints the
     * trace and returns null, and so does an empty file.
     */
    public JsonObject getJsonFromAssets(LocalDataType type) {
        String fileName = "";
        String json;

        if (type == LocalDataType.STORE_CONFIG) {
            fileName = "config.json";
        }

        else if (type == LocalDataType.GRATUITY) {
            fileName = "gratuity.json";
        }

        try {
            InputStream is = this.context.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        if(!json.isEmpty()) {
            // Removes each newline followed by two spaces before parsing. Content that is not a
            // JSON object makes getAsJsonObject throw.
            String finalJson = json.replace("\n  ", "");
            JsonParser parse = new JsonParser();
            return parse.parse(finalJson).getAsJsonObject();
        }

        return null;
    }
}
