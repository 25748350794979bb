/*
 * Holds one option of a product variety, filled by Gson from its JSON keys and passed between
 * Android components as a Parcelable. The constructor taking a Parcel and writeToParcel mirror
 * each other field by field, and getLabel adds the price offset to the label when a price is set.
 */
package com.velrivel.android.consumer.model.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VarietyOption implements Parcelable {

    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("price_offset")
    @Expose
    private String priceOffset;
    @SerializedName("is_default")
    @Expose
    private Boolean is_default;
    @SerializedName("sequence")
    @Expose
    private int sequence;

    /**
     * Gson uses this no-argument constructor when it builds instances from JSON.
     */
    public VarietyOption() {
    }

    /**
     * The read order must match writeToParcel exactly: four strings, the int, then is_default.
     */
    protected VarietyOption(Parcel in) {
        label = in.readString();
        value = in.readString();
        price = in.readString();
        priceOffset = in.readString();
        sequence = in.readInt();
        // readValue returns null when writeValue wrote null, so the boxed field round-trips
        // unchanged.
        is_default = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(value);
        dest.writeString(price);
        dest.writeString(priceOffset);
        dest.writeInt(sequence);
        dest.writeValue(is_default);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<VarietyOption> CREATOR = new Creator<VarietyOption>() {
        @Override
        public VarietyOption createFromParcel(Parcel in) {
            return new VarietyOption(in);
        }

        @Override
        public VarietyOption[] newArray(int size) {
            return new VarietyOption[size];
        }
    };

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * A non-empty price triggers the suffix, but the text appended is priceOffset: label Large,
     * price 5.99 and offset +1.00 give "Large +1.00"; an empty price returns the label alone.
     */
    public String getLabel() {
        String labelSb = label;
        if (!DataHelper.isNullOrEmpty(price)) {
            labelSb = String.format("%s %s", labelSb, priceOffset);
        }
        return labelSb;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceOffset() {
        return priceOffset;
    }

    public void setPriceOffset(String priceOffset) {
        this.priceOffset = priceOffset;
    }

    public Boolean getIs_default() {
        // A missing is_default is reported as false, never null.
        return is_default != null ? is_default : false;
    }

    public void setIs_default(Boolean is_default) {
        this.is_default = is_default;
    }

    public int getSequence() {
        return sequence;
    }
}
