/*
 * Models one department linked to a parent by parent_id, with id, name, sequence, count, path and
 * lineage coming from JSON through Gson annotations or the custom deserializer. The remaining
 * fields are set by app code and hold the products, offers, recipes and coupons loaded for the
 * department plus display and request settings. Most getters turn a null field into a default
 * (empty string, 0, false, "60" or true) so callers need not check. Instances travel between
 * Android components as Parcelables, and only a subset of fields is carried; writeToParcel and the
 * Parcel constructor must list the same fields in the same order.
 */
package com.velrivel.android.consumer.model.departments;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.coupons.Coupon;
import com.velrivel.android.consumer.model.coupons.Coupons;
import com.velrivel.android.consumer.model.offers.Offer;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.recipes.Recipe;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Department implements Parcelable {


    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("parent_id")
    @Expose
    private String parentId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("sequence")
    @Expose
    private Integer sequence;

    @SerializedName("count")
    @Expose
    private Integer count;

    @SerializedName("path")
    @Expose
    private String path;

    @SerializedName("lineage")
    @Expose
    private List<String> lineage;

    /**
     * Fields from here down are not mapped from JSON; the product, offer, recipe and coupon
     * fields, the offers total and hasViewMore are also left out of the parcel, so they come back
     * null or 0 after a round trip.
     */
    private List<Product> departmentProducts;
    private List<Offer> departmentOffers;
    private int departmentOffersTotal;
    private List<Recipe> departmentRecipes;
    private List<Coupon> departmentCouponsList;
    private Coupons departmentCoupons;
    private Boolean hasViewMore;
    private String onViewUrlAd;
    private Boolean hasSeenUrl;

    /**
     * Of these settings, isSpecialDept, filter, tag and limit are parceled, while isRecipes and
     * isCoupons are not and read back as false after unparceling.
     */
    private Boolean isSpecialDept;
    private String filter;
    private String tag;
    private String limit;
    private Boolean isRecipes;
    private Boolean isCoupons;

    public List<String> getLineage() {
        return lineage;
    }

    public void setLineage(List<String> lineage) {
        this.lineage = lineage;
    }

    /**
     * hide, subCall and skip are parceled; params is not, so getParams returns null on an
     * unparceled copy.
     */
    private Boolean hide;
    private String subCall;
    private String skip;
    private HashMap<String, String> params;

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field in one
     * method without the other shifts every later read onto the wrong value.
     */
    protected Department(Parcel in) {
        id = in.readString();
        parentId = in.readString();
        name = in.readString();
        // readInt yields a primitive, so sequence is never null after unparceling.
        sequence = in.readInt();
        // Booleans travel as 1 or 0, and writeToParcel writes 0 for a null flag, so a null on the
        // sending side comes back as false, not null.
        isSpecialDept = in.readInt() != 0;
        filter = in.readString();
        tag = in.readString();
        limit = in.readString();
        hide = in.readInt() != 0;
        subCall = in.readString();
        skip = in.readString();
        path = in.readString();
        // lineage has no initializer, so it is always null at this point and a fresh list is made
        // for readStringList to fill.
        if(lineage == null){
            lineage = new ArrayList<>();
        }

        in.readStringList(lineage);
        onViewUrlAd = in.readString();
        hasSeenUrl = in.readInt() != 0;
    }

    public Department() {
    }

    /**
     * @return The id
     */
    public String getId() {

        // A missing id reads as an empty string, which lets Departments.findById call equals on it
        // without a null check.
        if (this.id == null) {
            return "";
        }

        return id;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return The parentId
     */
    public String getParentId() {

        if (this.parentId == null) {
            return "";
        }

        return parentId;
    }

    /**
     * @param parentId The parent_id
     */
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The sequence
     */
    public Integer getSequence() {
        // Returns 0 when sequence was never set or the JSON lacked it.
        if (sequence != null) {
            return sequence;
        }

        return 0;
    }

    /**
     * @param count The count
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * @return The count
     */
    public Integer getCount() {

        // Null and negative counts both read as 0; for example a stored -3 returns 0 while 5
        // returns 5.
        if (count != null && count >= 0) {
            return count;
        }

        return 0;
    }

    /**
     * @param sequence The sequence
     */
    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public List<Product> getDepartmentProducts() {
        return departmentProducts;
    }

    public void setDepartmentProducts(List<Product> departmentProducts) {
        this.departmentProducts = departmentProducts;
    }

    public List<Offer> getDepartmentOffers() {
        return departmentOffers;
    }

    public void setDepartmentOffers(List<Offer> departmentOffers) {
        this.departmentOffers = departmentOffers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(parentId);
        dest.writeString(name);
        // Write order here defines the read order in the Parcel constructor; sequence goes through
        // DataHelper.validateInteger because writeInt takes a primitive and cannot carry a null
        // Integer.
        dest.writeInt(DataHelper.validateInteger(sequence));
        dest.writeInt(isSpecialDept != null && isSpecialDept ? 1 : 0);
        dest.writeString(filter);
        dest.writeString(tag);
        dest.writeString(limit);
        dest.writeInt(hide != null && hide ? 1 : 0);
        dest.writeString(subCall);
        dest.writeString(skip);
        dest.writeString(path);
        dest.writeStringList(lineage);
        dest.writeString(onViewUrlAd);
        dest.writeInt(hasSeenUrl != null && hasSeenUrl ? 1 : 0);
    }

    /**
     * Lets Android rebuild Department objects, singly or as typed arrays, from a Parcel;
     * Departments relies on it to read its items list.
     */
    public static final Creator<Department> CREATOR = new Creator<Department>() {
        @Override
        public Department createFromParcel(Parcel in) {
            return new Department(in);
        }

        @Override
        public Department[] newArray(int size) {
            return new Department[size];
        }
    };

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Boolean isSpecialDept() {
        if (isSpecialDept != null) {
            return isSpecialDept;
        }

        return false;
    }

    public void setSpecialDept(Boolean isSpecialDept) {
        this.isSpecialDept = isSpecialDept;
    }

    public String getFilter() {
        if (filter == null) {
            return "";
        }
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    /**
     * Falls back to the string "60" when no limit was set, so callers always get a value.
     */
    public String getLimit() {
        if (limit == null) {
            return "60";
        }

        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public Boolean isHide() {
        if (hide != null) {
            return hide;
        }
        return false;
    }

    public void setHide(Boolean hide) {
        this.hide = hide;
    }

    public String getSkip() {
        if (skip == null) {
            return "";
        }
        return skip;
    }

    public void setSkip(String skip) {
        this.skip = skip;
    }

    public String getSubCall() {
        if (subCall == null) {
            return "";
        }
        return subCall;
    }

    public void setSubCall(String subCall) {
        this.subCall = subCall;
    }

    /**
     * Unlike most getters here, returns null rather than an empty map when params is unset, so
     * callers must check for null.
     */
    public HashMap<String, String> getParams() {
        if (params == null) {
            return null;
        }
        return params;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public int getDepartmentOffersTotal() {
        return departmentOffersTotal;
    }

    public void setDepartmentOffersTotal(int departmentOffersTotal) {
        this.departmentOffersTotal = departmentOffersTotal;
    }

    public List<Recipe> getDepartmentRecipes() {
        return departmentRecipes;
    }

    public void setDepartmentRecipes(List<Recipe> departmentRecipes) {
        this.departmentRecipes = departmentRecipes;
    }

    public Boolean getIsRecipes() {
        if (isRecipes != null) {
            return isRecipes;
        }
        return false;
    }

    public void setIsRecipes(Boolean isRecipes) {
        this.isRecipes = isRecipes;
    }

    public Boolean getIsCoupons() {
        if (isCoupons != null) {
            return isCoupons;
        }
        return false;
    }

    public void setIsCoupons(Boolean isCoupons) {
        this.isCoupons = isCoupons;
    }

    public List<Coupon> getDepartmentCouponsList() {
        return departmentCouponsList;
    }

    public void setDepartmentCouponsList(List<Coupon> departmentCouponsList) {
        this.departmentCouponsList = departmentCouponsList;
    }

    public Coupons getDepartmentCoupons() {
        return departmentCoupons;
    }

    public void setDepartmentCoupons(Coupons departmentCoupons) {
        this.departmentCoupons = departmentCoupons;
    }

    public String getTag() {
        if (tag == null) {
            return "";
        }
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Flag to determin if we enable or disable View More Button
     *
     * @return true or false
     */
    public Boolean getHasViewMore() {
        // Defaults to true, so View More stays enabled unless setHasViewMore(false) was called;
        // since this flag is not parceled, an unparceled copy also reads true.
        if (hasViewMore != null) {
            return hasViewMore;
        }

        return true;
    }

    /**
     * Sset has viewmore flag
     *
     * @param hasViewMore value
     */
    public void setHasViewMore(Boolean hasViewMore) {
        this.hasViewMore = hasViewMore;
    }

    public String getOnViewUrlAd() {
        return onViewUrlAd;
    }

    public void setOnViewUrlAd(String onViewUrlAd) {
        this.onViewUrlAd = onViewUrlAd;
    }

    /**
     * Returns the raw Boolean, which may be null on an object that was never parceled; after
     * unparceling it is never null.
     */
    public Boolean getHasSeenUrl() {
        return hasSeenUrl;
    }

    public void setHasSeenUrl(Boolean hasSeenUrl) {
        this.hasSeenUrl = hasSeenUrl;
    }

}
