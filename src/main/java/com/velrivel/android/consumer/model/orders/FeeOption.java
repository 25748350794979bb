/*
 * Describes one tip choice under a Fee: a label, a float value, a percent, a sequence number, and
 * two flags that mark whether it is the default and whether it is text. Only Gson or the Parcel
 * constructor sets these fields, because the class exposes getters alone.
 */
package com.velrivel.android.consumer.model.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeeOption implements Parcelable {

    public FeeOption() {}

    @Expose
    @SerializedName("label")
    private String label;

    @Expose
    @SerializedName("value")
    private float value;

    @Expose
    @SerializedName("percent")
    private int percent;

    @Expose
    @SerializedName("sequence")
    private int sequence;

    @Expose
    @SerializedName("default")
    private boolean isDefault;

    @Expose
    @SerializedName("is_text")
    private boolean isText;

    /**
     * Fields are read in the same order writeToParcel writes them, and each boolean takes a full
     * int slot.
     */
    protected FeeOption(Parcel in) {
        label = in.readString();
        value = in.readFloat();
        percent = in.readInt();
        sequence = in.readInt();
        // Flags are stored as 0 for true, 1 for false
        isDefault = (in.readInt() == 0);
        isText = (in.readInt() == 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeFloat(value);
        dest.writeInt(percent);
        dest.writeInt(sequence);
        // For isDefault true and isText false, this writes 0 and then 1, which the constructor
        // turns back into true and false.
        dest.writeInt(isDefault ? 0 : 1);
        dest.writeInt(isText ? 0 : 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FeeOption> CREATOR = new Creator<FeeOption>() {
        @Override
        public FeeOption createFromParcel(Parcel in) {
            return new FeeOption(in);
        }

        @Override
        public FeeOption[] newArray(int size) {
            return new FeeOption[size];
        }
    };

    public String getLabel() {
        return label;
    }

    public float getValue() {
        return value;
    }

    public int getPercent() {
        return percent;
    }

    public int getSequence() {
        return sequence;
    }

    public boolean getIsDefault() {return isDefault;}

    public boolean getIsText() {return isText;}
}
