/*
 * Wraps one raw Gson JsonObject for a service provider configuration, filled by the JSON
 * constructor. It implements Parcelable only as a shell: a Parcel round trip yields an instance
 * whose getJson returns null.
 */
package com.velrivel.android.consumer.model.serviceproviderconfigurations;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

public class ServiceProviderConfiguration implements Parcelable {

    public static final Creator<ServiceProviderConfiguration> CREATOR = new Creator<ServiceProviderConfiguration>() {
        @Override
        public ServiceProviderConfiguration createFromParcel(Parcel in) {
            return new ServiceProviderConfiguration(in);
        }

        @Override
        public ServiceProviderConfiguration[] newArray(int size) {
            return new ServiceProviderConfiguration[size];
        }
    };
    JsonObject json;

    public ServiceProviderConfiguration(JsonObject json) {
        this.json = json;
    }

    // The JSON content is not carried through a Parcel.
    protected ServiceProviderConfiguration(Parcel in) {
    }

    public ServiceProviderConfiguration() {
    }

    public JsonObject getJson() {
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, matching the Parcel constructor that reads nothing, so neighbouring values
     * in an outer Parcel stay aligned.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
