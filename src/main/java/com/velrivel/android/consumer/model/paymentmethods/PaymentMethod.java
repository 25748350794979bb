/*
 * Three values move together: two strings and a nested card Config. They are written to a Parcel
 * in the order id, provider, config and read back in that same order, while Gson fills the same
 * fields from the id, provider_identifier and config keys.
 */
package com.velrivel.android.consumer.model.paymentmethods;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A payment method the user saved with a payment provider. providerIdentifier names the provider
 * (the checkout type sent when paying with it); id is sent as payment_method_id.
 */
public class PaymentMethod implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("provider_identifier")
    private String providerIdentifier;

    @Expose
    @SerializedName("config")
    private Config config;

    public PaymentMethod() {
    }

    protected PaymentMethod(Parcel in) {
        id = in.readString();
        providerIdentifier = in.readString();
        // readParcelable needs Config's class loader to find its CREATOR; if no config was
        // written, config is null after reading.
        config = in.readParcelable(Config.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(providerIdentifier);
        dest.writeParcelable(config, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentMethod> CREATOR = new Creator<PaymentMethod>() {
        @Override
        public PaymentMethod createFromParcel(Parcel in) {
            return new PaymentMethod(in);
        }

        @Override
        public PaymentMethod[] newArray(int size) {
            return new PaymentMethod[size];
        }
    };

    /**
     * May be null when the JSON had no id, unlike getProviderIdentifier, which falls back to an
     * empty string.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProviderIdentifier() {
        return providerIdentifier != null ? providerIdentifier : "";
    }

    public void setProviderIdentifier(String providerIdentifier) {
        this.providerIdentifier = providerIdentifier;
    }

    /**
     * Returns null when the method has no card details, so callers must check it before reading
     * any card field.
     */
    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }
}
