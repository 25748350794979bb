/*
 * Describes one fee line of an order with text fields from JSON and two nested arrays: further Fee
 * entries under other_attributes and tip choices as FeeOption objects. Fee is recursive, so an
 * entry in other_attributes can hold its own nested fees, and parceling walks that tree through
 * Fee.CREATOR. The read and write orders must match field for field.
 */
package com.velrivel.android.consumer.model.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Fee implements Parcelable {

    @Expose
    @SerializedName("fee")
    private String fee;

    @Expose
    @SerializedName("label")
    private String label;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("identifier")
    private String identifier;

    @Expose
    @SerializedName("other_attributes")
    private Fee[] otherAttributesFees;

    @Expose
    @SerializedName("tip_options")
    private FeeOption[] tipOptions;

    public Fee() {
    }

    /**
     * The arrays are read tipOptions first and then otherAttributesFees, which is not their
     * declaration order but is the order writeToParcel uses. A null array written by
     * writeTypedArray comes back as null from createTypedArray.
     */
    protected Fee(Parcel in) {
        fee = in.readString();
        label = in.readString();
        type = in.readString();
        description = in.readString();
        identifier = in.readString();
        tipOptions = in.createTypedArray(FeeOption.CREATOR);
        // Each nested Fee is rebuilt through this class's own CREATOR, so this constructor runs
        // again for every element at every depth.
        otherAttributesFees = in.createTypedArray(Fee.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fee);
        dest.writeString(label);
        dest.writeString(type);
        dest.writeString(description);
        dest.writeString(identifier);
        // writeTypedArray calls each element's writeToParcel in turn, so each nested fee is
        // written in full before the next one starts.
        dest.writeTypedArray(tipOptions, flags);
        dest.writeTypedArray(otherAttributesFees, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Fee> CREATOR = new Creator<Fee>() {
        @Override
        public Fee createFromParcel(Parcel in) {
            return new Fee(in);
        }

        @Override
        public Fee[] newArray(int size) {
            return new Fee[size];
        }
    };

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Fee[] getOtherAttributesFees() {
        return otherAttributesFees;
    }

    public void setOtherAttributesFees(Fee[] otherAttributesFees) {
        this.otherAttributesFees = otherAttributesFees;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    /**
     * Only a getter exists; tip options come from JSON and are kept across a Parcel.
     */
    public FeeOption[] getTipOptions() {
        return tipOptions;
    }
}
