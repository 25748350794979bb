/*
 * Holds one page of recipe results, with a total count, the recipes, and the department and tag
 * lists that came with them, and can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order, total, items,
 * departments, shelfTags, or reading back mixes up the lists. Only total and items carry Gson
 * names. The department and tag lists are filled through constructors or setters, as
 * RecipesDeserializer does.
 */
package com.velrivel.android.consumer.model.recipes;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.departments.Department;
import com.velrivel.android.consumer.model.tags.Tag;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Recipes implements Parcelable {
    /**
     * total may be null. getTotal reports 0 for that, and writeToParcel passes it through
     * DataHelper.validateInteger because writeInt takes a primitive and unboxing null would throw.
     */
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("items")
    @Expose
    private List<Recipe> items = new ArrayList<>();
    /**
     * Both lists start empty, so a Recipes made with the no-arg constructor returns non-null lists
     * until a setter or constructor stores null.
     */
    private List<Department> departments = new ArrayList<>();
    private List<Tag> shelfTags = new ArrayList<>();

    public Recipes() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. After this, total is never null, since
     * readInt yields a primitive.
     */
    protected Recipes(Parcel in) {
        total = in.readInt();
        items = in.createTypedArrayList(Recipe.CREATOR);
        departments = in.createTypedArrayList(Department.CREATOR);
        shelfTags = in.createTypedArrayList(Tag.CREATOR);
    }

    /**
     * The three-argument form leaves shelfTags as its initial empty list. Lists are stored as
     * given, not copied, so later changes by the caller show through here.
     */
    public Recipes(Integer total, List<Recipe> items, List<Department> categories) {
        this.total = total;
        this.items = items;
        this.departments = categories;
    }

    public Recipes(Integer total, List<Recipe> items, List<Department> categories, List<Tag> tags) {
        this.total = total;
        this.items = items;
        this.departments = categories;
        this.shelfTags = tags;
    }


    public Integer getTotal() {
        return total != null ? total : 0;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<Recipe> getItems() {
        return items;
    }

    public void setItems(List<Recipe> items) {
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

    public void setShelfTags(List<Tag> shelftags) {
        this.shelfTags = shelftags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(DataHelper.validateInteger(total));
        // writeTypedList marks a null list so createTypedArrayList reads it back as null, so a
        // null list stays null after the round trip.
        dest.writeTypedList(items);
        dest.writeTypedList(departments);
        dest.writeTypedList(shelfTags);
    }

    public static final Creator<Recipes> CREATOR = new Creator<Recipes>() {
        @Override
        public Recipes createFromParcel(Parcel in) {
            return new Recipes(in);
        }

        @Override
        public Recipes[] newArray(int size) {
            return new Recipes[size];
        }
    };
}
