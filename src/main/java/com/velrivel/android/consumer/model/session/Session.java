/*
 * Holds a session token, a login flag and a store id, which Gson maps from token,
 * is_user_logged_in and store_id. getToken may return null, but the other two getters never do.
 */
package com.velrivel.android.consumer.model.session;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Session {

    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("is_user_logged_in")
    @Expose
    private Boolean isUserLoggedIn;
    @SerializedName("store_id")
    @Expose
    private String storeId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * A missing or null flag reads as logged out.
     */
    public Boolean getIsUserLoggedIn() {

        return isUserLoggedIn!= null ? isUserLoggedIn : false;
    }

    public void setIsUserLoggedIn(Boolean isUserLoggedIn) {
        this.isUserLoggedIn = isUserLoggedIn;
    }

    public String getStoreId() {
        return storeId!=null ? storeId : "";
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

}
