package com.velrivel.android.consumer.model.userproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Order history for one product; Gson may leave any field null.
 */
public class UserProduct implements Parcelable {
    @SerializedName("last_ordered_at")
    @Expose
    private String lastOrderedAt;
    @SerializedName("last_ordered_quantity")
    @Expose
    private Float lastOrderedQuantity;
    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("total_ordered_count")
    @Expose
    private Integer totalOrderedCount;

    public UserProduct() {
    }

    /**
     * Reads in the same order writeToParcel writes: date, quantity, id, count.
     */
    protected UserProduct(Parcel in) {
        lastOrderedAt = in.readString();
        // The float and int are written with no null marker, so a null value cannot be kept across
        // a parcel.
        lastOrderedQuantity = in.readFloat();
        productId = in.readString();
        totalOrderedCount = in.readInt();
    }

    public static final Creator<UserProduct> CREATOR = new Creator<UserProduct>() {
        @Override
        public UserProduct createFromParcel(Parcel in) {
            return new UserProduct(in);
        }

        @Override
        public UserProduct[] newArray(int size) {
            return new UserProduct[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lastOrderedAt);
        // Unboxing throws NullPointerException when lastOrderedQuantity is null.
        dest.writeFloat(lastOrderedQuantity);
        dest.writeString(productId);
        // Unboxing throws NullPointerException when totalOrderedCount is null.
        dest.writeInt(totalOrderedCount);
    }

    public String getLastOrderedAt() {
        return lastOrderedAt;
    }

    public void setLastOrderedAt(String lastOrderedAt) {
        this.lastOrderedAt = lastOrderedAt;
    }

    public Float getLastOrderedQuantity() {
        return lastOrderedQuantity;
    }

    public void setLastOrderedQuantity(Float lastOrderedQuantity) {
        this.lastOrderedQuantity = lastOrderedQuantity;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Integer getTotalOrderedCount() {
        return totalOrderedCount;
    }

    public void setTotalOrderedCount(Integer totalOrderedCount) {
        this.totalOrderedCount = totalOrderedCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
