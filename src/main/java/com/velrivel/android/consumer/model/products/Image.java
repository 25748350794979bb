/*
 * Holds an identifier string and an optional integer sequence, moved through Gson and through a
 * Parcel. The Parcel form writes the identifier, then a presence byte, then the sequence only when
 * it is present, and the constructor reads the same shape back.
 */
package com.velrivel.android.consumer.model.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A product image reference; the image URL is the store's image prefix, the identifier and a size
 * suffix. Parcelled inside Product.
 */
public class Image implements Parcelable {

    @Expose
    @SerializedName("identifier")
    private String identifier;

    /**
     * A missing sequence reads as 0, so ordering by sequence never unboxes null.
     */
    @Expose
    @SerializedName("sequence")
    private Integer sequence;

    public Image() {
    }

    protected Image(Parcel in) {
        identifier = in.readString();
        // Byte 0 means the sequence was null and no int follows; sequence 3, for example, arrives
        // as byte 1 and then int 3.
        if (in.readByte() == 0) {
            sequence = null;
        } else {
            sequence = in.readInt();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        if (sequence == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(sequence);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    /**
     * Returns null when the JSON had no identifier.
     */
    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * Never returns null, but an absent sequence and a stored 0 read the same.
     */
    public Integer getSequence() {
        return sequence != null ? sequence : 0;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }
}
