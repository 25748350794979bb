/*
 * Gson model of the signed-in user's id, email, names and token. It has no Parcelable support, so
 * it travels only as JSON, and no getter supplies a default, so absent keys read as null.
 */
package com.velrivel.android.consumer.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as the sign-in flow stores it in Preferences (setUser) as JSON.
 */
public class User {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("first_name")
    private String firstName;

    @Expose
    @SerializedName("last_name")
    private String lastName;

    /**
     * Held as a plain string and replaced as is by the setter; nothing in this class checks
     * whether it is empty.
     */
    @Expose
    @SerializedName("token")
    private String token;

    public User() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
