/*
 * Holds one image reference, made of an identifier and a sequence number, that Gson fills from the
 * identifier and sequence keys and that moves between Android components as a Parcelable. The
 * parcel constructor and writeToParcel must handle the same fields in the same order.
 */
package com.velrivel.android.consumer.model.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductImage implements Parcelable {

    @SerializedName("identifier")
    @Expose
    private String identifier;
    @SerializedName("sequence")
    @Expose
    private Integer sequence;

    public static final Creator<ProductImage> CREATOR = new Creator<ProductImage>() {
        @Override
        public ProductImage createFromParcel(Parcel in) {
            return new ProductImage(in);
        }

        @Override
        public ProductImage[] newArray(int size) {
            return new ProductImage[size];
        }
    };

    /**
     * Reads sequence first and identifier second, matching writeToParcel. After a round trip,
     * sequence is always a non-null boxed int.
     */
    protected ProductImage(Parcel in) {
        sequence = in.readInt();
        identifier = in.readString();
    }

    /**
     * A missing sequence is reported as 0, so an image JSON without a sequence key sorts or
     * compares as 0.
     */
    public Integer getSequence() {
        return sequence !=null ? sequence:0;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt needs a primitive int while sequence may be null, so the value goes through
        // DataHelper.validateInteger. Unboxing a null Integer directly would throw
        // NullPointerException.
        dest.writeInt(DataHelper.validateInteger(sequence));
        dest.writeString(identifier);
    }
}
