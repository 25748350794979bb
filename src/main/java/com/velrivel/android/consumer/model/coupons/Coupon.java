/*
 * Holds one coupon as Gson decodes it from JSON, using the keys named in the @SerializedName
 * annotations, and carries it between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor move every field in one fixed order, and the platform calls CREATOR to
 * rebuild the object. Some getters turn a null field into a default ("", "false" or 0), so callers
 * can skip null checks, while the rest return the field exactly as stored. Flags such as
 * is_clipped, is_clippable and is_featured are kept as strings, not booleans.
 */
package com.velrivel.android.consumer.model.coupons;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.model.products.Product;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Coupon implements Parcelable {

    @SerializedName("brand")
    @Expose
    private String brand;

    @SerializedName("cover_image_url")
    @Expose
    private String cover_image_url;

    @SerializedName("department")
    @Expose
    private String department;

    @SerializedName("department_id")
    @Expose
    private String department_id;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("finish_date")
    @Expose
    private String finish_date;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("is_clipped")
    @Expose
    private String is_clipped;

    @SerializedName("is_clippable")
    @Expose
    private String is_clippable;

    @SerializedName("is_featured")
    @Expose
    private String is_featured;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("popularity")
    @Expose
    private String popularity;

    /**
     * Parceled as a typed array through Product.CREATOR, so each element is rebuilt by Product's
     * own Parcelable code, and a null array comes back as null.
     */
    @SerializedName("products")
    @Expose
    private Product[] products;

    @SerializedName("start_date")
    @Expose
    private String start_date;

    /**
     * Starts as an empty list, so a Coupon made by the no-arg constructor has an empty list when
     * the JSON lacks this key. The Parcel constructor overwrites it, so a list written as null
     * comes back as null, not empty.
     */
    @SerializedName("product_ids")
    @Expose
    private List<String> product_ids = new ArrayList<>();

    @SerializedName("requirement_upcs")
    @Expose
    private List<String> requirement_upcs = new ArrayList<>();

    @SerializedName("raw_upcs")
    @Expose
    private List<String> raw_upcs = new ArrayList<>();

    @SerializedName("offer_value")
    @Expose
    private String offer_value;

    /**
     * Boxed so that a missing key or JSON null stays distinct from 0 inside the object, though
     * getValue hides the difference from callers.
     */
    @SerializedName("value")
    @Expose
    private Integer value;

    @SerializedName("cost")
    @Expose
    private String cost;

    @SerializedName("cost_raw")
    @Expose
    private Integer cost_raw;

    @SerializedName("clipped_count")
    @Expose
    private Integer clipped_count;

    @SerializedName("offer_disclaimer")
    @Expose
    private String offer_disclaimer;

    /**
     * Gson uses this constructor to create an instance before it fills the fields, which is why
     * the list initialisers above take effect for decoded coupons.
     */
    public Coupon() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Parcel data is positional, so
     * adding, removing or reordering a field on one side only shifts every later read onto the
     * wrong bytes.
     */
    protected Coupon(Parcel in) {
        brand = in.readString();
        cover_image_url = in.readString();
        department = in.readString();
        department_id = in.readString();
        description = in.readString();
        finish_date = in.readString();
        id = in.readString();
        is_clipped = in.readString();
        is_clippable = in.readString();
        is_featured = in.readString();
        name = in.readString();
        popularity = in.readString();
        // Reads the length and then one Product per slot via Product.CREATOR, matching
        // writeTypedArray in writeToParcel.
        products = in.createTypedArray(Product.CREATOR);
        start_date = in.readString();
        product_ids = in.createStringArrayList();
        requirement_upcs = in.createStringArrayList();
        raw_upcs = in.createStringArrayList();
        // offer_value, value, cost, cost_raw and clipped_count are parceled as well; a null
        // Integer comes back as null and the getters report 0 for it.
        offer_value = in.readString();
        // readValue pairs with writeValue, which stores a type tag ahead of the value. The class
        // loader argument lets it resolve that tag back to Integer.
        value = (Integer) in.readValue(Integer.class.getClassLoader());
        cost = in.readString();
        cost_raw = (Integer) in.readValue(Integer.class.getClassLoader());
        clipped_count = (Integer) in.readValue(Integer.class.getClassLoader());
        offer_disclaimer = in.readString();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override

    public int describeContents() {
        return 0;
    }

    /**
     * Strings and string lists may be null here. writeValue is used for the Integer fields because
     * writeInt cannot carry null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brand);
        dest.writeString(cover_image_url);
        dest.writeString(department);
        dest.writeString(department_id);
        dest.writeString(description);
        dest.writeString(finish_date);
        dest.writeString(id);
        dest.writeString(is_clipped);
        dest.writeString(is_clippable);
        dest.writeString(is_featured);
        dest.writeString(name);
        dest.writeString(popularity);
        // flags are handed on to each Product's own writeToParcel.
        dest.writeTypedArray(products, flags);
        dest.writeString(start_date);
        dest.writeStringList(product_ids);
        dest.writeStringList(requirement_upcs);
        dest.writeStringList(raw_upcs);
        dest.writeString(offer_value);
        dest.writeValue(value);
        dest.writeString(cost);
        dest.writeValue(cost_raw);
        dest.writeValue(clipped_count);
        dest.writeString(offer_disclaimer);
    }

    /**
     * Android finds this static field by the name CREATOR when it unparcels a Coupon, and
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, which the platform uses
            // when it reads arrays of coupons.
            return new Coupon[size];
        }
    };

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCoverImageUrl() {
        return cover_image_url;
    }

    public void setCoverImageUrl(String cover_image_url) {
        this.cover_image_url = cover_image_url;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDepartmentId() {
        return department_id;
    }

    public void setDepartmentId(String department_id) {
        this.department_id = department_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns an empty string instead of null; for example, a coupon whose JSON has no finish_date
     * gives "".
     */
    public String getFinishDate() {
        if (finish_date == null) return "";
        return finish_date;
    }

    public void setFinishDate(String finishDate) {
        this.finish_date = finishDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * A missing is_clipped reads as the string "false", so comparing the result with "true" gives
     * false when the key was absent.
     */
    public String getIsClipped() {
        if (is_clipped == null) return "false";
        return is_clipped;
    }

    public void setIsClipped(String isClipped) {
        this.is_clipped = isClipped;
    }

    /**
     * Unlike getIsClipped, there is no default here: the result is null when the key was absent.
     */
    public String getIsClippable() {
        return is_clippable;
    }

    public void setIsClippable(String isClippable) {
        this.is_clippable = isClippable;
    }

    public String getIsFeatured() {
        return is_featured;
    }

    public void setIsFeatured(String isFeatured) {
        this.is_featured = isFeatured;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPopularity() {
        return popularity;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    /**
     * Returns the stored array itself, so writing into it changes this coupon.
     */
    public Product[] getProducts() {
        return products;
    }

    public void setProducts(Product[] product) {
        this.products = product;
    }

    /**
     * Uses the same empty-string default as getFinishDate.
     */
    public String getStartDate() {
        if(start_date == null) return "";
        return start_date;
    }

    public void setStartDate(String startDate) {
        this.start_date = startDate;
    }

    /**
     * Returns the list object itself with no default, so the result is null after
     * setProduct_ids(null) or after unparceling a null list.
     */
    public List<String> getProduct_ids() {
        return product_ids;
    }

    public void setProduct_ids(List<String> product_ids) {
        this.product_ids = product_ids;
    }

    public List<String> getRaw_upcs() {
        return raw_upcs;
    }

    public void setRaw_upcs(List<String> raw_upcs) {
        this.raw_upcs = raw_upcs;
    }

    public List<String> getRequirement_upcs (){
        return  requirement_upcs;
    }

    public void setRequirement_upcs(List<String> requirement_upcs){
        this.requirement_upcs = requirement_upcs;
    }

    /**
     * Returns "" for a missing offer_value, so string formatting never sees null.
     */
    public String getOffer_value() {
        if (offer_value == null ) return "";
        return offer_value;
    }

    public void setOffer_value(String offer_value) {
        this.offer_value = offer_value;
    }

    /**
     * Checks for null before unboxing, which would otherwise throw; a stored 7 returns 7 and null
     * returns 0.
     */
    public Integer getValue() {
        return value != null ? value : 0;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    /**
     * Returns "" when cost is null. It is stored apart from cost_raw, and each has its own setter.
     */
    public String getCost() {
        if(cost == null) return "";
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    /**
     * Same null-to-0 rule as getValue.
     */
    public Integer getCost_raw() {
        return cost_raw != null ? cost_raw : 0;
    }

    public void setCost_raw(Integer cost_raw) {
        this.cost_raw = cost_raw;
    }

    /**
     * A coupon whose JSON omits clipped_count reports 0, the same as one clipped zero times.
     */
    public Integer getClipped_count() {
        return clipped_count != null ? clipped_count : 0;
    }

    public void setClipped_count(Integer clipped_count) {
        this.clipped_count = clipped_count;
    }

    public void setOffer_disclaimer(String offer_disclaimer) {
        this.offer_disclaimer = offer_disclaimer;
    }

    /**
     * There is no default here, so the result is null when the key was absent.
     */
    public String getOffer_disclaimer() {
        return offer_disclaimer;
    }
}
