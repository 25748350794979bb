/*
 * Holds the display and validation settings of one custom field, as mapped from JSON by Gson
 * through the serialized names, and carries them between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor walk the same five fields in the same order: label,
 * description, required, sequence, read-only. Any field added or moved must therefore change in
 * both places together. The nullable booleans and the nullable integer each get a leading byte, so
 * a value missing from the JSON survives the round trip as null.
 */
package com.velrivel.android.consumer.model.usercustomattributes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FieldAttributes implements Parcelable {

    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("description_md")
    @Expose
    private String descriptionMd;
    @SerializedName("required")
    @Expose
    private Boolean required;
    @SerializedName("sequence")
    @Expose
    private Integer sequence;
    @SerializedName("read_only")
    @Expose
    private Boolean readOnly;

    /**
     * Rebuilds the object from a parcel, reading in exactly the order writeToParcel wrote.
     */
    protected FieldAttributes(Parcel in) {
        this.label = in.readString();
        this.descriptionMd = in.readString();
        byte requiredVal = in.readByte();
        // Byte 0 means null, 1 means true and anything else means false; for example a written
        // false is 0x02, which is neither 0 nor 1, so it reads back as false.
        this.required = requiredVal == 0x00 ? null : requiredVal == 0x01;
        // A zero flag byte means no int follows, so the int is read only when the flag is set,
        // keeping the parcel position aligned for readOnly.
        if (in.readByte() == 0x00) {
            this.sequence = null;
        } else {
            this.sequence = in.readInt();
        }
        byte readOnlyVal = in.readByte();
        this.readOnly = readOnlyVal == 0x00 ? null : readOnlyVal == 0x01;
    }

    public static final Parcelable.Creator<FieldAttributes> CREATOR = new Parcelable.Creator<FieldAttributes>() {
        @Override
        public FieldAttributes createFromParcel(Parcel in) {
            return new FieldAttributes(in);
        }

        @Override
        public FieldAttributes[] newArray(int size) {
            return new FieldAttributes[size];
        }
    };

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescriptionMd() {
        return descriptionMd;
    }

    public void setDescriptionMd(String descriptionMd) {
        this.descriptionMd = descriptionMd;
    }

    public Boolean getRequired() {
        return required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public Boolean getReadOnly() {
        return readOnly;
    }

    public void setReadOnly(Boolean readOnly) {
        this.readOnly = readOnly;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(descriptionMd);
        // Tri-state encoding writes null as 0x00, true as 0x01 and false as 0x02, which the
        // decoding in the constructor matches.
        dest.writeByte((byte) (required == null ? 0x00 : required ? 0x01 : 0x02));
        if (sequence == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(sequence);
        }
        dest.writeByte((byte) (readOnly == null ? 0x00 : readOnly ? 0x01 : 0x02));
    }
}
