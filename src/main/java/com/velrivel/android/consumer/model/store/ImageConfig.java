/*
 * Gson model shaped like CircularPdfConfig: a prefix string and a Suffixes object read from
 * "prefix" and "suffixes", left null when missing and returned exactly as stored.
 */
package com.velrivel.android.consumer.model.store;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageConfig {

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
