/*
 * Groups a total count and a list of Product items, read from the JSON keys total and items, with
 * lists of departments, shelf tags and custom filters that have no Gson annotations. The whole set
 * moves between Android components as a Parcelable. Its parcel constructor and writeToParcel must
 * read and write the five fields in one fixed order.
 */
package com.velrivel.android.consumer.model.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.departments.Department;
import com.velrivel.android.consumer.model.tags.Tag;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Products implements Parcelable {

    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("items")
    @Expose
    private List<Product> items = new ArrayList<>();
    private List<Department> departments = new ArrayList<>();
    private List<Tag> shelfTags = new ArrayList<>();
    private List<Tag> customFilters = new ArrayList<>();

    public static final Creator<Products> CREATOR = new Creator<Products>() {
        @Override
        public Products createFromParcel(Parcel in) {
            return new Products(in);
        }

        @Override
        public Products[] newArray(int size) {
            return new Products[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes: total, items, departments, shelfTags,
     * customFilters. Adding a field to one method without the other shifts every later read. Both
     * tag lists are rebuilt with Tag.CREATOR.
     */
    protected Products(Parcel in) {
        // readInt always yields a value, so after unparcelling, total is non-null and getTotal no
        // longer needs its 0 fallback.
        total = in.readInt();
        items = in.createTypedArrayList(Product.CREATOR);
        departments = in.createTypedArrayList(Department.CREATOR);
        shelfTags = in.createTypedArrayList(Tag.CREATOR);
        customFilters = in.createTypedArrayList(Tag.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt needs a primitive int while total may be null, so the value goes through
        // DataHelper.validateInteger instead of being unboxed directly.
        dest.writeInt(DataHelper.validateInteger(total));
        // writeTypedList accepts a null list, and the matching createTypedArrayList then returns
        // null, so a list set to null stays null across the parcel.
        dest.writeTypedList(items);
        dest.writeTypedList(departments);
        dest.writeTypedList(shelfTags);
        dest.writeTypedList(customFilters);
    }

    public Products(){

    }

    /**
     * Leaves shelfTags and customFilters as their initial empty lists.
     */
    public Products(Integer total, List<Product> items, List<Department> departments) {
        this.total = total;
        this.items = items;
        this.departments = departments;
    }

    /**
     * The filters argument is stored as customFilters.
     */
    public Products(Integer total, List<Product> items, List<Department> departments, List<Tag> shelfTags, List<Tag> filters) {
        this.total = total;
        this.items = items;
        this.departments = departments;
        this.shelfTags = shelfTags;
        this.customFilters = filters;
    }

    /**
     * A null total, for example from JSON without a total key, is reported as 0.
     */
    public Integer getTotal() {
        return total !=null ? total:0;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<Product> getItems() {
        return items;
    }

    public void setItems(List<Product> items) {
        this.items = items;
    }

    public List<Department> getDepartments() {
        return departments;
    }

    public void setDepartments(List<Department> departments) {
        this.departments = departments;
    }

    public List<Tag> getShelfTags() {
        return shelfTags;
    }

    public void setShelfTags(List<Tag> shelfTags) {
        this.shelfTags = shelfTags;
    }

    public List<Tag> getCustomFilters() {
        return customFilters;
    }

    public void setCustomFilters(List<Tag> customFilters) {
        this.customFilters = customFilters;
    }
}
