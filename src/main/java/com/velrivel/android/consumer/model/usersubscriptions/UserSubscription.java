/*
 * Holds one user subscription record that Gson fills from JSON keys such as subscription_list_id
 * and status_id. It travels between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel move the eight string fields in one fixed order, and CREATOR connects that
 * constructor to the Parcelable machinery.
 */
package com.velrivel.android.consumer.model.usersubscriptions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserSubscription implements Parcelable {

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("id_from_service_provider")
    private String idFromServiceProvider;

    @Expose
    @SerializedName("last_updated_at")
    private String lastUpdatedAt;

    /**
     * UserSubscriptions.findBySubscriptionListId calls equals on this value, so every item that
     * search scans before a match needs it non-null.
     */
    @Expose
    @SerializedName("subscription_list_id")
    private String subscriptionListId;

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("status_id")
    private String statusId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdFromServiceProvider() {
        return idFromServiceProvider;
    }

    public void setIdFromServiceProvider(String idFromServiceProvider) {
        this.idFromServiceProvider = idFromServiceProvider;
    }

    public String getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public void setLastUpdatedAt(String lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }

    public String getStatusId() {
        // A missing or null status_id reads as an empty string. For example, after parsing JSON
        // with no status_id key, getStatusId().equals("2") is simply false instead of throwing.
        if (statusId == null) return "";
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public String getSubscriptionListId() {
        return subscriptionListId;
    }

    public void setSubscriptionListId(String subscriptionListId) {
        this.subscriptionListId = subscriptionListId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** Empty Constructor **/
    public UserSubscription () {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: id, createdAt, email,
     * idFromServiceProvider, lastUpdatedAt, statusId, subscriptionListId, userId. A Parcel carries
     * no field names, so reordering or adding a field on only one side shifts every later value
     * into the wrong field.
     */
    protected UserSubscription(Parcel in) {
        id = in.readString();
        createdAt = in.readString();
        email = in.readString();
        idFromServiceProvider = in.readString();
        lastUpdatedAt = in.readString();
        // A statusId that was null when written comes back as null, so getStatusId's empty-string
        // fallback still applies after unparceling.
        statusId = in.readString();
        subscriptionListId = in.readString();
        userId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(createdAt);
        parcel.writeString(email);
        parcel.writeString(idFromServiceProvider);
        parcel.writeString(lastUpdatedAt);
        parcel.writeString(statusId);
        parcel.writeString(subscriptionListId);
        parcel.writeString(userId);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no special content flags are
        // reported.
        return 0;
    }

    /**
     * Parcel and Bundle readers use this to rebuild instances, and newArray supplies correctly
     * typed arrays when a parcel holds several of them.
     */
    public static final Creator<UserSubscription> CREATOR = new Creator<UserSubscription>() {
        @Override
        public UserSubscription createFromParcel(Parcel in) {
            return new UserSubscription(in);
        }

        @Override
        public UserSubscription[] newArray(int size) {
            return new UserSubscription[size];
        }
    };

}
