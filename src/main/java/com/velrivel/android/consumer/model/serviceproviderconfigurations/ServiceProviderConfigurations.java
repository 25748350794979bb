/*
 * Holds one page of service provider configurations: the items list plus total and limit counts.
 * The getters turn a null total or limit into 0. The Parcel form writes total, items and limit in
 * that order, and the Parcel constructor reads them back in the same order.
 */
package com.velrivel.android.consumer.model.serviceproviderconfigurations;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ServiceProviderConfigurations implements Parcelable {
    @Expose
    @SerializedName("items")
    private List<ServiceProviderConfiguration> items = new ArrayList<>();
    @Expose
    @SerializedName("total")
    private Integer total;
    @Expose
    @SerializedName("limit")
    private Integer limit;

    public static final Creator<ServiceProviderConfigurations> CREATOR = new Creator<ServiceProviderConfigurations>() {
        @Override
        public ServiceProviderConfigurations createFromParcel(Parcel in) {
            return new ServiceProviderConfigurations(in);
        }

        @Override
        public ServiceProviderConfigurations[] newArray(int size) {
            return new ServiceProviderConfigurations[size];
        }
    };

    public ServiceProviderConfigurations(){

    }

    /**
     * After a Parcel round trip total and limit are non-null, since readInt yields a primitive.
     * Each item comes back from ServiceProviderConfiguration.CREATOR with no JSON, so getJson on
     * it returns null.
     */
    protected ServiceProviderConfigurations(Parcel in) {
        total = in.readInt();
        items = in.createTypedArrayList(ServiceProviderConfiguration.CREATOR);
        limit = in.readInt();
    }

    public ServiceProviderConfigurations(Integer total, List<ServiceProviderConfiguration> items, Integer limit){
        this.total = total;
        this.items = items;
        this.limit = limit;

    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(DataHelper.validateInteger(total));
        dest.writeTypedList(items);
        dest.writeInt(DataHelper.validateInteger(limit));
    }

    /**
     * A list built with the no-arg constructor has a null total, which reads here as 0; getLimit
     * does the same.
     */
    public Integer getTotal() {
        return total != null ? total : 0;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<ServiceProviderConfiguration> getItems() {
        return items;
    }

    public void setItems(List<ServiceProviderConfiguration> items) {
        this.items = items;
    }

    public Integer getLimit() {
        return limit != null ? limit : 0;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }
}
