/*
 * Wraps a page of store slots: a total count and the slot list parsed from JSON, plus the raw JSON
 * object that StoreSlotsDeserializer attaches after parsing. Only total and items cross a parcel,
 * written and read in that order. json is not parcelled and is null on a copy rebuilt from a
 * parcel.
 */
package com.velrivel.android.consumer.model.store.slot;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StoreSlots implements Parcelable {

    @Expose
    @SerializedName("total")
    private Integer total;
    /**
     * There is no no-argument constructor, so Gson may skip this initializer and leave items null
     * when the JSON has no items key.
     */
    @Expose
    @SerializedName("items")
    private List<StoreSlot> items = new ArrayList<>();
    /**
     * Filled by StoreSlotsDeserializer with the JSON object it parsed.
     */
    private JsonObject json;

    protected StoreSlots(Parcel in) {
        total = in.readInt();
        // createTypedArrayList reads the size and then each StoreSlot that writeTypedList wrote,
        // rebuilding each one through StoreSlot.CREATOR.
        items = in.createTypedArrayList(StoreSlot.CREATOR);
    }

    public static final Creator<StoreSlots> CREATOR = new Creator<StoreSlots>() {
        @Override
        public StoreSlots createFromParcel(Parcel in) {
            return new StoreSlots(in);
        }

        @Override
        public StoreSlots[] newArray(int size) {
            return new StoreSlots[size];
        }
    };

    public JsonObject getJson() {
        return json;
    }

    public void setJson(JsonObject json) {
        this.json = json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(DataHelper.validateInteger(total));
        dest.writeTypedList(items);
    }

    public Integer getTotal() {
        return total != null ? total : 0;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<StoreSlot> getItems() {
        return items;
    }

    public void setItems(List<StoreSlot> items) {
        this.items = items;
    }
}
