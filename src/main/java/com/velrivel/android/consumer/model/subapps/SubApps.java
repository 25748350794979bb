/*
 * Holds a page of sub-app entries with total, skip and limit counters as Gson maps them, and can
 * be passed as a Parcelable. Only total and items are written to and read from a parcel, in that
 * order. On a rebuilt copy skip and limit are null, so their getters return 0.
 */
package com.velrivel.android.consumer.model.subapps;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SubApps implements Parcelable {

    @Expose
    @SerializedName("total")
    private Integer total;
    @Expose
    @SerializedName("skip")
    private Integer skip;
    @Expose
    @SerializedName("limit")
    private Integer limit;
    @Expose
    @SerializedName("items")
    private List<SubApp> items = new ArrayList<SubApp>();

    /**
     * Reads total first and then items, mirroring the order in writeToParcel.
     */
    public SubApps(Parcel in) {
        total = in.readInt();
        items = in.createTypedArrayList(SubApp.CREATOR);
    }

    public static final Creator<SubApps> CREATOR = new Creator<SubApps>() {
        @Override
        public SubApps createFromParcel(Parcel in) {
            return new SubApps(in);
        }

        @Override
        public SubApps[] newArray(int size) {
            return new SubApps[size];
        }
    };

    /**
     * Lets Gson and callers construct the object normally, so the items initializer runs and the
     * list starts empty instead of null.
     */
    public SubApps() {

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
        // Falls back to -1 instead of 0, so a missing total is distinct from an empty page. After
        // unparcelling, total is never null, so this fallback no longer applies.
        return total != null ? total : -1;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getSkip() {
        return skip != null ? skip : 0;
    }

    public void setSkip(Integer skip) {
        this.skip = skip;
    }

    public Integer getLimit() {
        return limit != null ? limit : 0;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public List<SubApp> getItems() {
        return items;
    }

    public void setItems(List<SubApp> items) {
        this.items = items;
    }
}
