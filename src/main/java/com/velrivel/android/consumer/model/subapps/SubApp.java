/*
 * Models one sub-app with an id, a name, an app key and an asset key, mapped by Gson and passed as
 * a Parcelable. The four strings are written and read in the same order, and every getter returns
 * the stored value, including null.
 */
package com.velrivel.android.consumer.model.subapps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A sub-app (store brand) of a multi-brand app. Choosing one switches the API app key and the
 * asset key the app works with; the choice is kept in Preferences as JSON.
 */
public class SubApp implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("app_key")
    private String appKey;

    @Expose
    @SerializedName("asset_key")
    private String assetKey;

    public SubApp() {
    }

    /**
     * Reads in the same order writeToParcel writes: id, name, appKey, assetKey; changing one side
     * alone mixes up the keys.
     */
    protected SubApp(Parcel in) {
        id = in.readString();
        name = in.readString();
        appKey = in.readString();
        assetKey = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here defines the parcel layout the constructor above expects.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(appKey);
        dest.writeString(assetKey);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SubApp> CREATOR = new Creator<SubApp>() {
        @Override
        public SubApp createFromParcel(Parcel in) {
            return new SubApp(in);
        }

        @Override
        public SubApp[] newArray(int size) {
            return new SubApp[size];
        }
    };

    public String getId() {
        // No default is applied; a sub-app without an id returns null.
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppKey() {
        // Returned as stored, possibly null, so callers switching keys must handle a missing
        // value.
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAssetKey() {
        // Same as the app key: null when the JSON has no asset_key.
        return assetKey;
    }

    public void setAssetKey(String assetKey) {
        this.assetKey = assetKey;
    }
}
