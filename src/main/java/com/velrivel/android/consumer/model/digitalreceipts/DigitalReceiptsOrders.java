/*
 * Wraps a page of receipt orders, a total and an items list, for Gson and for passing through a
 * Parcel. The parcel form is a presence byte, then the total if present, then the list written
 * item by item through each DigitalReceiptsOrder's own writeToParcel.
 */
package com.velrivel.android.consumer.model.digitalreceipts;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DigitalReceiptsOrders implements Parcelable {
    protected DigitalReceiptsOrders(Parcel in) {
        if (in.readByte() == 0) {
            total = null;
        } else {
            total = in.readInt();
        }
        // createTypedArrayList uses DigitalReceiptsOrder.CREATOR to rebuild each element,
        // mirroring writeTypedList in writeToParcel.
        items = in.createTypedArrayList(DigitalReceiptsOrder.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (total == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(total);
        }
        dest.writeTypedList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DigitalReceiptsOrders> CREATOR = new Creator<DigitalReceiptsOrders>() {
        @Override
        public DigitalReceiptsOrders createFromParcel(Parcel in) {
            return new DigitalReceiptsOrders(in);
        }

        @Override
        public DigitalReceiptsOrders[] newArray(int size) {
            return new DigitalReceiptsOrders[size];
        }
    };

    @Expose
    @SerializedName("total")
    private Integer total;

    @Expose
    @SerializedName("items")
    private List<DigitalReceiptsOrder> items;

    public Integer getTotal() {
        // An absent total reads as 0, so callers cannot tell a missing total from zero, although
        // the field and the parcel still hold null.
        if (this.total != null) {
            return this.total;
        } else {
            return 0;
        }
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<DigitalReceiptsOrder> getItems() {
        return items;
    }

    public void setItems(List<DigitalReceiptsOrder> items) {
        this.items = items;
    }
}
