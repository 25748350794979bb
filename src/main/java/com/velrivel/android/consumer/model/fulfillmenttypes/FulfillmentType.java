/*
 * Describes one fulfillment option, mapped by Gson from id, identifier, name, sequence and
 * is_default, plus four unannotated fields for label, search instructions, title and selection,
 * and passes it between components as a Parcelable. The Parcel constructor and writeToParcel must
 * stay in the same order. Getters replace nulls with empty strings, 0 or false, and the parcel
 * does the same for the two flags, so a null flag comes back as false after a round trip.
 */
package com.velrivel.android.consumer.model.fulfillmenttypes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FulfillmentType implements Parcelable {
    /**
     * Reads in writeToParcel's order; the flags come back as plain booleans, so a flag that was
     * null before parceling returns as false.
     */
    protected FulfillmentType(Parcel in) {
        id = in.readString();
        identifier = in.readString();
        name = in.readString();
        // Marker byte 0 means no sequence was written; otherwise an int follows.
        if (in.readByte() == 0) {
            sequence = null;
        } else {
            sequence = in.readInt();
        }
        isDefault = in.readInt() != 0;
        fulfillmentLabel = in.readString();
        storeLocatorSearchInstructions = in.readString();
        title = in.readString();
        selected = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(identifier);
        dest.writeString(name);
        if (sequence == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(sequence);
        }
        // Null and false are both written as 0 and true as 1, so only true survives as true.
        dest.writeInt(isDefault != null && isDefault ? 1 : 0);
        dest.writeString(fulfillmentLabel);
        dest.writeString(storeLocatorSearchInstructions);
        dest.writeString(title);
        dest.writeInt(selected != null && selected ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FulfillmentType> CREATOR = new Creator<FulfillmentType>() {
        @Override
        public FulfillmentType createFromParcel(Parcel in) {
            return new FulfillmentType(in);
        }

        @Override
        public FulfillmentType[] newArray(int size) {
            return new FulfillmentType[size];
        }
    };

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("identifier")
    private String identifier;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("sequence")
    private Integer sequence;

    @Expose
    @SerializedName("is_default")
    private Boolean isDefault;

    /**
     * The next four fields carry no Gson annotations; they travel through the parcel and are set
     * through their setters.
     */
    private String fulfillmentLabel;

    private String storeLocatorSearchInstructions;

    private String title;

    private Boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentifier() {
        // Returns an empty string for a null identifier, which lets
        // FulfillmentTypes.findByIdentifier call equals on the result without a null check.
        if (identifier != null) {
            return identifier;
        } else
            return "";
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getName() {
        if (name != null) {
            return name;
        } else
            return "";
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A missing sequence reads as 0, the same as an explicit 0.
     */
    public Integer getSequence() {
        if (sequence != null) {
            return sequence;
        } else
            return 0;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    /**
     * Null reads as false, which also matches what a parcel round trip returns.
     */
    public Boolean getIsDefault() {
        return isDefault != null ? isDefault : false;
    }

    public void setIsDefault(Boolean is_default) {
        this.isDefault = is_default;
    }

    public String getStoreLocatorSearchInstructions() {
        return storeLocatorSearchInstructions != null ? storeLocatorSearchInstructions : "";
    }

    public void setStoreLocatorSearchInstructions(String storeLocatorSearchInstructions) {
        this.storeLocatorSearchInstructions = storeLocatorSearchInstructions;
    }

    public String getTitle() {
        return title != null ? title : "";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFulfillmentLabel() {
        return fulfillmentLabel != null ? fulfillmentLabel : "";
    }

    public void setFulfillmentLabel(String fulfillmentLabel) {
        this.fulfillmentLabel = fulfillmentLabel;
    }

    /**
     * Null reads as false, so never-set and unselected look the same.
     */
    public Boolean getSelected() {
        return selected != null ? selected : false;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
