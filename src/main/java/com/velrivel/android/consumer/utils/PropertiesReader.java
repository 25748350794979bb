/*
 * Loads key-value settings from a bundled asset into a java.util.Properties object. The asset is
 * opened through the context's AssetManager and decoded as UTF-8. Every call reads the file again
 * and returns a new object.
 */
package com.velrivel.android.consumer.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Reads a .properties file bundled in the app's assets.
 */
public class PropertiesReader {

    /**
     * Only the context's assets are used, and they are read on each getProperties call.
     */
    private final Context context;

    public PropertiesReader(Context context) {
        this.context = context;
    }

    /**
     * The properties of the named asset file. A missing or unreadable file gives an empty set, so
     * callers can always ask containsKey.
     */
    public Properties getProperties(String fileName) {
        Properties properties = new Properties();
        if (context == null || fileName == null) {
            return properties;
        }
        AssetManager assetManager = context.getAssets();
        // Try-with-resources closes the reader and the stream whether loading succeeds or fails. A
        // UTF-8 reader is used because Properties.load(InputStream) would decode the bytes as
        // ISO-8859-1.
        try (InputStream inputStream = assetManager.open(fileName);
             InputStreamReader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException e) {
            // The failure is only logged, never thrown, so a caller cannot tell a missing file
            // from an empty one.
            Log.e("com.velrivel.android", "PropertiesReader: cannot read " + fileName + ": " + e.getMessage());
        }
        return properties;
    }
}
