/*
 * Plain Gson model pairing a prefix string with a Suffixes object, filled from the JSON keys
 * "prefix" and "suffixes"; either stays null when its key is absent, since no defaults are set.
 */
package com.velrivel.android.consumer.model.store;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CircularPdfConfig {

    @SerializedName("prefix")
    @Expose
    private String prefix;
    @SerializedName("suffixes")
    @Expose
    private Suffixes suffixes;

    public String getPrefix() {
        return this.prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public Suffixes getSuffixes() {
        return this.suffixes;
    }

    public void setSuffixes(Suffixes suffixes) {
        this.suffixes = suffixes;
    }
}
