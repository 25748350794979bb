/*
 * Holds the per-size file name suffixes mapped by Gson, with both getters returning "" when
 * absent.
 */
package com.velrivel.android.consumer.model.store;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * File name suffixes appended to an image identifier after the configured prefix, one per size,
 * for example prefix + identifier + medium.
 */
public class Suffixes {

    @Expose
    @SerializedName("medium")
    private String medium;

    @Expose
    @SerializedName("large")
    private String large;

    public Suffixes() {
    }

    public String getMedium() {
        // "" rather than null, so string concatenation with the prefix never inserts the text
        // "null".
        return medium != null ? medium : "";
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public String getLarge() {
        return large != null ? large : "";
    }

    public void setLarge(String large) {
        this.large = large;
    }
}
