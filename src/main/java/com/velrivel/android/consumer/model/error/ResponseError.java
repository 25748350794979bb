/*
 * Models an error response body that Gson fills from keys such as error_code, error_message and
 * error_fields, and that can be thrown or passed wherever a Throwable is expected. Its String
 * getters return an empty string in place of null, while the list, resolution and body getters
 * return their fields as stored.
 */
package com.velrivel.android.consumer.model.error;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ResponseError extends Throwable {

    @Expose
    @SerializedName("error_code")
    private String errorCode;

    @SerializedName("code")
    private String code;

    @SerializedName("error")
    private String error;

    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("error_message")
    private String errorMessage;

    /**
     * A list of string maps, one per entry of the error_fields array.
     */
    @SerializedName("error_fields")
    private List<Map<String, String>> errorFields;

    @Expose
    @SerializedName("error_resolution")
    private Resolution resolution;

    private JSONObject body;

    /**
     * Leaves the Throwable with no detail message or cause; all state comes from Gson or the
     * setters.
     */
    public ResponseError() {
    }

    public String getErrorCode() {
        return this.errorCode != null ? errorCode : "";
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getError() {
        return this.error != null ? error : "";
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getErrorMessage() {
        return this.errorMessage != null ? errorMessage : "";
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public List<Map<String, String>> getErrorFields() {
        return errorFields;
    }

    public void setErrorFields(List<Map<String, String>> errorFields) {
        this.errorFields = errorFields;
    }

    public Resolution getResolution() {
        return resolution;
    }

    public void setResolution(Resolution resolution) {
        this.resolution = resolution;
    }

    public String getCode() {
        if (this.code != null) {
            return this.code;
        } else {
            return "";
        }
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Replaces Throwable's own detail message with the message field, so getMessage yields the
     * response text or an empty string, never null.
     */
    @Override
    public String getMessage() {
        if (this.message != null) {
            return this.message;
        } else {
            return "";
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public JSONObject getBody() {
        return body;
    }

    public void setBody(JSONObject body) {
        this.body = body;
    }
}
