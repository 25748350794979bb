/*
 * Plain Gson model of an authorization's id and identifier, with no logic; each field holds what
 * the JSON gave, or null when the key is absent.
 */
package com.velrivel.android.consumer.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One authorization granted to the user, listed in the user's "authorizations".
 */
public class Authorization {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("identifier")
    private String identifier;

    public Authorization() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
