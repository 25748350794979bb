/*
 * Wraps a single Order found under the JSON key "order" and makes it Parcelable;
 * PaymentOrderDeserializer sets both the order and the raw json on it.
 */
package com.velrivel.android.consumer.model.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentOrder implements Parcelable {
    @Expose
    @SerializedName("order")
    private Order order;

    /**
     * Raw response object set by PaymentOrderDeserializer. It is not parcelled, so it is null
     * after unparceling.
     */
    JsonObject json;

    public PaymentOrder() {
    }

    protected PaymentOrder(Parcel in) {
        // writeParcelable stores the Order's class name ahead of its data, and readParcelable
        // resolves it with Order's class loader; a null order comes back as null.
        order = in.readParcelable(Order.class.getClassLoader());
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public static final Creator<PaymentOrder> CREATOR = new Creator<PaymentOrder>() {
        @Override
        public PaymentOrder createFromParcel(Parcel in) {
            return new PaymentOrder(in);
        }

        @Override
        public PaymentOrder[] newArray(int size) {
            return new PaymentOrder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(order, flags);
    }

    public void setJson(JsonObject json) {
        this.json = json;
    }

    public JsonObject getJson() {
        return json;
    }
}
