/*
 * The point strings are kept exactly as received, with no parsing. The url can arrive as any JSON
 * kind, and getUrl narrows it to an object.
 */
package com.velrivel.android.consumer.model.circularpages;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Placement of a spot on a circular page: the polygon points, the same points scaled to the page
 * image, and an optional link ("url", an object with a "value").
 */
public class Config {

    @Expose
    @SerializedName("points")
    private String points;

    @Expose
    @SerializedName("scaledPoints")
    private String scaledPoints;

    /**
     * Read through getUrl, which returns it only when it is a JSON object.
     */
    @Expose
    @SerializedName("url")
    private JsonElement url;

    public Config() {
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getScaledPoints() {
        return scaledPoints;
    }

    public void setScaledPoints(String scaledPoints) {
        this.scaledPoints = scaledPoints;
    }

    /**
     * Returns null both when url is absent and when it arrived as a string, number, array or JSON
     * null, so callers need only a null check before reading the object.
     */
    public JsonObject getUrl() {
        return url != null && url.isJsonObject() ? url.getAsJsonObject() : null;
    }

    /**
     * Accepts only a JsonObject, so a value set here always comes back from getUrl.
     */
    public void setUrl(JsonObject url) {
        this.url = url;
    }
}
