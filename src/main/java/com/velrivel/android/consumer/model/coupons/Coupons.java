/*
 * Holds one JSON coupon response as Gson decodes it: the coupon list, the departments and the
 * totals. The lists start empty, and the numeric and string getters replace null with 0 or "", so
 * a response missing those keys still reads as empty. findById looks up one decoded coupon by its
 * id.
 */
package com.velrivel.android.consumer.model.coupons;

import com.velrivel.android.consumer.model.departments.Department;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Coupons {

    @SerializedName("departments")
    @Expose
    private List<Department> departments = new ArrayList<>();

    @SerializedName("items")
    @Expose
    private List<Coupon> items = new ArrayList<>();

    /**
     * Holds the count exactly as the response sent it; nothing here derives it from items.size().
     */
    @SerializedName("total")
    @Expose
    private Integer total;

    @SerializedName("user_points_balance")
    @Expose
    private Float user_points_balance;

    @SerializedName("total_value")
    @Expose
    private String total_value;

    public Coupons() {
    }

    public List<Department> getDepartments() {
        return departments;
    }

    public void setDepartments(List<Department> departments) {
        this.departments = departments;
    }

    public List<Coupon> getItems() {
        return items;
    }

    public void setItems(List<Coupon> items) {
        this.items = items;
    }

    public Integer getTotal() {
        return total != null ? total : 0;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * Scans items in list order and returns the first coupon whose id equals the argument, or null
     * when none matches. The comparison calls equals on each item's id, so every item id must be
     * non-null; a null argument matches nothing.
     */
    public Coupon findById(String id) {
        for (Coupon offer : items) {
            if (offer.getId().equals(id)) return offer;
        }
        return null;
    }

    /**
     * The int 0 in the ternary is promoted to float, so a missing balance returns 0.0f.
     */
    public Float getUser_points_balance() {
        return user_points_balance != null ? user_points_balance : 0;
    }

    public void setUser_points_balance(Float user_points_balance) {
        this.user_points_balance = user_points_balance;
    }

    public String getTotal_value() {
        if (total_value == null ) return "";
        return total_value;
    }

    public void setTotal_value(String total_value) {
        this.total_value = total_value;
    }
}
