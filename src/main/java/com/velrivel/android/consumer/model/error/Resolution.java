/*
 * Serializable, so it can be written with Java serialization together with the error object that
 * holds it.
 */
package com.velrivel.android.consumer.model.error;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What the server suggests doing about an error, sent as "error_resolution" beside the error
 * code. For "invalid_version" its message is shown to the user instead of the error message.
 */
public class Resolution implements Serializable {

    @Expose
    @SerializedName("message")
    private String message;

    public Resolution() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Kept fixed, so serialized copies stay readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
}
