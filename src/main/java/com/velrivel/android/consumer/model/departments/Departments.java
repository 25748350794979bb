/*
 * Wraps a list of departments with a total count, filled either by Gson from "total" and "items"
 * or by DepartmentsDeserealizer. It can be passed between Android components as a Parcelable whose
 * items are written and read through Department.CREATOR. findById scans the list linearly.
 */
package com.velrivel.android.consumer.model.departments;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Departments implements Parcelable {

    @SerializedName("total")
    @Expose
    private Integer total;

    @SerializedName("items")
    @Expose
    private List<Department> items = new ArrayList<Department>();

    public Departments() {
    }

    /**
     * Reads total then items, matching the order of writeToParcel; total is never null afterwards
     * because readInt yields a primitive.
     */
    protected Departments(Parcel in) {
        total = in.readInt();
        items = in.createTypedArrayList(Department.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(DataHelper.validateInteger(total));
        dest.writeTypedList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Departments> CREATOR = new Creator<Departments>() {
        @Override
        public Departments createFromParcel(Parcel in) {
            return new Departments(in);
        }

        @Override
        public Departments[] newArray(int size) {
            return new Departments[size];
        }
    };

    /**
     * Returns the first department whose id equals the argument, or null if none does; since getId
     * turns a null id into "", searching for "" matches a department without an id, while a null
     * argument never matches.
     */
    public Department findById(String id) {
        for (Department department : this.getItems()) {
            if (department.getId().equals(id)) {
                return department;
            }
        }
        return null;
    }

    /**
     * @return The total
     */
    public Integer getTotal() {
        // A total that was never set reads as 0.
        if (total != null) {
            return total;
        }
        return 0;
    }

    /**
     * @param total The total
     */
    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * @return The items
     */
    public List<Department> getItems() {
        return items;
    }

    /**
     * @param items The items
     */
    public void setItems(List<Department> items) {
        this.items = items;
    }

}
