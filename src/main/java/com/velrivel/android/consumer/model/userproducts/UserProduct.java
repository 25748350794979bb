/*
 * Records what the user last ordered for one product: when, how much, the product identifier and
 * how often in total. Gson fills it from the JSON names, and it is Parcelable for passing between
 * Android components. writeToParcel and the Parcel constructor handle the four fields in one fixed
 * order, strings with writeString/readString and the boxed numbers with writeValue/readValue. Any
 * new field must go into both methods at the same position.
 */
package com.velrivel.android.consumer.model.userproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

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

    /**
     * The no-argument constructor lets the object be built empty and filled through the setters,
     * and gives Gson a constructor to call.
     */
    public UserProduct() {
    }

    /**
     * Read order mirrors writeToParcel: string, float value, string, integer value.
     */
    protected UserProduct(Parcel in) {
        lastOrderedAt = in.readString();
        // The float and int are written as values with a null marker, so a null value is kept across
        // a parcel.
        lastOrderedQuantity = (Float) in.readValue(Float.class.getClassLoader());
        productId = in.readString();
        totalOrderedCount = (Integer) in.readValue(Integer.class.getClassLoader());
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
        // writeValue keeps a null lastOrderedQuantity.
        dest.writeValue(lastOrderedQuantity);
        dest.writeString(productId);
        // writeValue keeps a null totalOrderedCount.
        dest.writeValue(totalOrderedCount);
    }

    public String getLastOrderedAt() {
        return lastOrderedAt;
    }

    public void setLastOrderedAt(String lastOrderedAt) {
        this.lastOrderedAt = lastOrderedAt;
    }

    /**
     * May be null when the JSON carried no quantity, so callers must check before unboxing.
     */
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
