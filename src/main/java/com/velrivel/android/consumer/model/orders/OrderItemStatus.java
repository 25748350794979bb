/*
 * Holds the status attached to an order item: ids, identifier, name, store id and a default
 * marker, all strings taken from JSON. It travels inside OrderItem's Parcel through its own
 * CREATOR. The six fields are written and read in declaration order, so both sides must keep that
 * order when fields change.
 */
package com.velrivel.android.consumer.model.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderItemStatus implements Parcelable {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("identifier")
    private String identifier;
    /**
     * The default marker keeps the string the JSON supplies rather than a boolean, and it passes
     * through the Parcel unchanged.
     */
    @Expose
    @SerializedName("is_default")
    private String is_default;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("original_id")
    private String original_id;
    @Expose
    @SerializedName("store_id")
    private String store_id;

    public OrderItemStatus() {
    }

    /**
     * Each readString pairs by position with a writeString in writeToParcel, and null fields
     * survive as null.
     */
    protected OrderItemStatus(Parcel in) {
        id = in.readString();
        identifier = in.readString();
        is_default = in.readString();
        name = in.readString();
        original_id = in.readString();
        store_id = in.readString();
    }

    /**
     * OrderItem's readParcelable finds this CREATOR through the class name written by
     * writeParcelable and uses it to rebuild a status.
     */
    public static final Creator<OrderItemStatus> CREATOR = new Creator<OrderItemStatus>() {
        @Override
        public OrderItemStatus createFromParcel(Parcel in) {
            return new OrderItemStatus(in);
        }

        @Override
        public OrderItemStatus[] newArray(int size) {
            return new OrderItemStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, identifier, is_default, name, original_id and store_id, the exact order the
     * Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(identifier);
        dest.writeString(is_default);
        dest.writeString(name);
        dest.writeString(original_id);
        dest.writeString(store_id);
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

    public String getIsDefault() {
        return is_default;
    }

    public void setIsDefault(String is_default) {
        this.is_default = is_default;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginalId() {
        return original_id;
    }

    public void setOriginalId(String original_id) {
        this.original_id = original_id;
    }

    public String getStoreId() {
        return store_id;
    }

    public void setStoreId(String store_id) {
        this.store_id = store_id;
    }
}
