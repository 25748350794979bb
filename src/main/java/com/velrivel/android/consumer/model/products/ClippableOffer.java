/*
 * Represents one offer that Gson parses from a JSON object: its dates, flags, product codes,
 * prices and an optional nested Config. It is passed between Android components as a Parcelable.
 * Gson fills the fields through their SerializedName keys, while the Parcel constructor and
 * writeToParcel copy a fixed sequence of values. The read order must match the write order
 * exactly, or every later field gets the wrong value. The Boolean getters turn a missing value
 * into false and getReference_id turns it into an empty string; the other getters return whatever
 * Gson set, which may be null.
 */
package com.velrivel.android.consumer.model.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClippableOffer implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("department_id")
    @Expose
    private String departmentId;
    @SerializedName("department")
    @Expose
    private String department;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("finish_date")
    @Expose
    private String finishDate;
    /**
     * The four flags are boxed Booleans, so a key missing from the JSON leaves the field null;
     * their getters map null to false.
     */
    @SerializedName("is_clippable")
    @Expose
    private Boolean isClippable;
    @SerializedName("is_clipped")
    @Expose
    private Boolean isClipped;
    @SerializedName("is_featured")
    @Expose
    private Boolean isFeatured;
    @SerializedName("is_personalized")
    @Expose
    private Boolean isPersonalized;
    @SerializedName("cover_image_url")
    @Expose
    private String coverImageUrl;
    /**
     * These code lists stay null until Gson finds their keys, so callers of their getters must
     * allow for null.
     */
    @SerializedName("requirement_upcs")
    @Expose
    private List<String> requirementUpcs = null;
    @SerializedName("raw_upcs")
    @Expose
    private List<String> rawUpcs = null;
    @SerializedName("popularity")
    @Expose
    private Integer popularity;
    @SerializedName("product_reference_ids")
    @Expose
    private List<String> productReferenceIds = null;
    @SerializedName("product_ids")
    @Expose
    private List<String> productIds = null;
    @SerializedName("status_id")
    @Expose
    private String statusId;
    @SerializedName("cover_image")
    @Expose
    private String coverImage;
    @SerializedName("size")
    @Expose
    private String size;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("sale_price")
    @Expose
    private String salePrice;
    /**
     * A nested JSON object holding the type, price_off and quantity_minimum of the offer.
     */
    @SerializedName("config")
    @Expose
    private Config config;

    @SerializedName("reference_id")
    @Expose
    private String reference_id;

    /**
     * Gson uses this no-argument constructor to create instances, and any field whose key is
     * absent keeps its null default.
     */
    public ClippableOffer() {
    }

    /**
     * Reads the values in the order writeToParcel writes them: seven strings, the clipped flag as
     * an int, two string lists, the cover image URL, two more lists, then six strings ending with
     * reference_id. Any change here needs the same change in writeToParcel.
     */
    protected ClippableOffer(Parcel in) {
        id = in.readString();
        name = in.readString();
        description = in.readString();
        departmentId = in.readString();
        department = in.readString();
        startDate = in.readString();
        finishDate = in.readString();
        // Any non-zero int counts as clipped, and writeToParcel only ever writes 1 or 0.
        isClipped = in.readInt() != 0;
        // createStringArrayList returns null for a list that was written as null, so a null list
        // stays null after the round trip.
        requirementUpcs = in.createStringArrayList();
        rawUpcs = in.createStringArrayList();
        coverImageUrl = in.readString();
        productReferenceIds = in.createStringArrayList();
        productIds = in.createStringArrayList();
        statusId = in.readString();
        coverImage = in.readString();
        size = in.readString();
        price = in.readString();
        salePrice = in.readString();
        reference_id = in.readString();
    }

    public static final Creator<ClippableOffer> CREATOR = new Creator<ClippableOffer>() {
        @Override
        public ClippableOffer createFromParcel(Parcel in) {
            return new ClippableOffer(in);
        }

        @Override
        public ClippableOffer[] newArray(int size) {
            return new ClippableOffer[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    /**
     * Returns false when the flag is null; for example, JSON without is_clippable gives false
     * here, not null.
     */
    public Boolean getIsClippable() {
        return isClippable != null ? isClippable : false;
    }

    public void setIsClippable(Boolean isClippable) {
        this.isClippable = isClippable;
    }

    public Boolean getIsClipped() {
        return isClipped != null ? isClipped : false;
    }

    public void setIsClipped(Boolean isClipped) {
        this.isClipped = isClipped;
    }

    public Boolean getIsFeatured() {
        return isFeatured != null ? isFeatured : false;
    }

    public void setIsFeatured(Boolean isFeatured) {
        this.isFeatured = isFeatured;
    }

    public Boolean getIsPersonalized() {
        return isPersonalized != null ? isPersonalized : false;
    }

    public void setIsPersonalized(Boolean isPersonalized) {
        this.isPersonalized = isPersonalized;
    }

    public List<String> getRequirementUpcs() {
        return requirementUpcs;
    }

    public void setRequirementUpcs(List<String> requirementUpcs) {
        this.requirementUpcs = requirementUpcs;
    }

    public List<String> getRawUpcs() {
        return rawUpcs;
    }

    public void setRawUpcs(List<String> rawUpcs) {
        this.rawUpcs = rawUpcs;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    /**
     * Unlike the Boolean getters, this returns the raw field, so it is null when popularity was
     * missing from the JSON.
     */
    public Integer getPopularity() {
        return popularity;
    }

    public void setPopularity(Integer popularity) {
        this.popularity = popularity;
    }

    public List<String> getProductReferenceIds() {
        return productReferenceIds;
    }

    public void setProductReferenceIds(List<String> productReferenceIds) {
        this.productReferenceIds = productReferenceIds;
    }

    public List<String> getProductIds() {
        return productIds;
    }

    public void setProductIds(List<String> productIds) {
        this.productIds = productIds;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    /**
     * Returns null when the JSON had no config object.
     */
    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    /**
     * A null value becomes an empty string, so callers can call String methods on the result
     * without checking for null.
     */
    public String getReference_id() {
        return reference_id == null ? "" : reference_id;
    }

    public void setReference_id(String reference_id) {
        this.reference_id = reference_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fixed sequence that the Parcel constructor reads back. A new field must go at the
     * same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(description);
        parcel.writeString(departmentId);
        parcel.writeString(department);
        parcel.writeString(startDate);
        parcel.writeString(finishDate);
        // A null isClipped is written as 0, so it reads back as false rather than null.
        parcel.writeInt(isClipped != null && isClipped ? 1 : 0);
        parcel.writeStringList(requirementUpcs);
        parcel.writeStringList(rawUpcs);
        parcel.writeString(coverImageUrl);
        parcel.writeStringList(productReferenceIds);
        parcel.writeStringList(productIds);
        parcel.writeString(statusId);
        parcel.writeString(coverImage);
        parcel.writeString(size);
        parcel.writeString(price);
        parcel.writeString(salePrice);
        parcel.writeString(reference_id);
    }
}
