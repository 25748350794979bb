/*
 * Describes one reward offer mapped by Gson from JSON, with display strings such as balance,
 * threshold and value next to raw numeric counterparts, three selection flags and lists of product
 * and UPC codes. It travels between Android components as a Parcelable: writeToParcel flattens
 * every field into a fixed sequence and the Parcel constructor reads them back in that same
 * sequence, so the two must change together. Nulls do not survive a parcel round trip: flags come
 * back false, value comes back as an empty string and value_raw as 0. The raw-number getters and
 * getQuantity turn null into 0, while the other getters return fields as stored.
 */
package com.velrivel.android.consumer.model.rewards;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RewardItem implements Parcelable {

    @SerializedName("balance")
    @Expose
    private String balance;
    @SerializedName("balance_raw")
    @Expose
    private Float balanceRaw;
    @SerializedName("threshold")
    @Expose
    private String threshold;
    @SerializedName("threshold_raw")
    @Expose
    private Float thresholdRaw;
    @SerializedName("cover_image_url")
    @Expose
    private String coverImageUrl;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("group_id")
    @Expose
    private String groupId;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("is_groupable")
    @Expose
    private Boolean isGroupable;
    @SerializedName("is_selectable")
    @Expose
    private Boolean isSelectable;
    @SerializedName("is_selected")
    @Expose
    private Boolean isSelected;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * List fields start as empty ArrayLists, so missing JSON arrays leave them empty and the
     * Parcel constructor has lists ready to fill.
     */
    @SerializedName("product_ids")
    @Expose
    private List<String> productIds = new ArrayList<String>();
    @SerializedName("product_reference_ids")
    @Expose
    private List<String> productReferenceIds = new ArrayList<String>();
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("raw_upcs")
    @Expose
    private List<String> rawUpcs = new ArrayList<String>();
    @SerializedName("requirement_upcs")
    @Expose
    private List<String> requirementUpcs = new ArrayList<String>();
    @SerializedName("size")
    @Expose
    private String size;
    @SerializedName("status_id")
    @Expose
    private String statusId;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("type_id")
    @Expose
    private String typeId;
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("value_raw")
    @Expose
    private Integer value_raw;

    /**
     * No-arg constructor for code that builds an item through the setters.
     */
    public RewardItem() {
    }

    /**
     * Each read must match the type and position of the corresponding write in writeToParcel; one
     * mismatched read shifts every later field.
     */
    protected RewardItem(Parcel in) {
        balance = in.readString();
        // readFloat returns a primitive that is autoboxed here, so after a round trip balanceRaw
        // and thresholdRaw are never null.
        balanceRaw = in.readFloat();
        threshold = in.readString();
        thresholdRaw = in.readFloat();
        coverImageUrl = in.readString();
        description = in.readString();
        groupId = in.readString();
        id = in.readString();
        // Flags travel as ints and any nonzero value becomes true, so the 1 or 0 written for each
        // flag restores a non-null Boolean.
        isGroupable = in.readInt() != 0;
        isSelectable = in.readInt() != 0;
        isSelected = in.readInt() != 0;
        name = in.readString();
        // Fills the list created by the field initializer, which already exists because
        // initializers run before this constructor body.
        in.readStringList(productIds);
        in.readStringList(productReferenceIds);
        quantity = in.readInt();
        in.readStringList(rawUpcs);
        in.readStringList(requirementUpcs);
        size = in.readString();
        statusId = in.readString();
        type = in.readString();
        typeId = in.readString();
        value = in.readString();
        value_raw = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(balance);
        // Passing the Float field directly would unbox it and throw NullPointerException when
        // null, hence the DataHelper.validateFloat call; quantity below gets the same treatment
        // with validateInteger.
        dest.writeFloat(DataHelper.validateFloat(balanceRaw));
        dest.writeString(threshold);
        dest.writeFloat(DataHelper.validateFloat(thresholdRaw));
        dest.writeString(coverImageUrl);
        dest.writeString(description);
        dest.writeString(groupId);
        dest.writeString(id);
        // A null flag is written as 0, so null and false both read back as false; an item whose
        // is_selected was absent in JSON arrives as unselected.
        dest.writeInt(isGroupable != null && isGroupable ? 1 : 0);
        dest.writeInt(isSelectable != null && isSelectable ? 1 : 0);
        dest.writeInt(isSelected != null && isSelected ? 1 : 0);
        dest.writeString(name);
        // Lists are written with writeStringList and must match the readStringList calls in the
        // constructor in the same order: productIds, productReferenceIds, then after quantity
        // rawUpcs and requirementUpcs.
        dest.writeStringList(productIds);
        dest.writeStringList(productReferenceIds);
        dest.writeInt(DataHelper.validateInteger(quantity));
        dest.writeStringList(rawUpcs);
        dest.writeStringList(requirementUpcs);
        dest.writeString(size);
        dest.writeString(statusId);
        dest.writeString(type);
        dest.writeString(typeId);
        // A value that DataHelper.isNullOrEmpty accepts is written as an empty string, so after a
        // round trip getValue returns "" rather than null.
        dest.writeString(DataHelper.isNullOrEmpty(value)?"":value);
        // A null value_raw is written as 0, the same number getValueRaw reports for null, so the
        // item reads alike before and after parcelling.
        dest.writeInt(value_raw != null?value_raw:0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RewardItem> CREATOR = new Creator<RewardItem>() {
        @Override
        public RewardItem createFromParcel(Parcel in) {
            return new RewardItem(in);
        }

        @Override
        public RewardItem[] newArray(int size) {
            return new RewardItem[size];
        }
    };

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public Float getBalanceRaw() {
        if (balanceRaw == null) {
            return 0f;
        } else {
            return balanceRaw;
        }
    }

    public void setBalanceRaw(Float balanceRaw) {
        this.balanceRaw = balanceRaw;
    }

    public String getThreshold() {
        return threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public Float getThresholdRaw() {
        if (thresholdRaw == null) {
            return 0f;
        } else {
            return thresholdRaw;
        }
    }

    public void setThresholdRaw(Float thresholdRaw) {
        this.thresholdRaw = thresholdRaw;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the Boolean as stored, which is null for items built from JSON lacking is_groupable;
     * unboxing that result directly would throw NullPointerException.
     */
    public Boolean getIsGroupable() {
        return isGroupable;
    }

    public void setIsGroupable(Boolean isGroupable) {
        this.isGroupable = isGroupable;
    }

    public Boolean getIsSelectable() {
        return isSelectable;
    }

    public void setIsSelectable(Boolean isSelectable) {
        this.isSelectable = isSelectable;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller alter this item
     * and what writeToParcel later writes.
     */
    public List<String> getProductIds() {
        return productIds;
    }

    public void setProductIds(List<String> productIds) {
        this.productIds = productIds;
    }

    public List<String> getProductReferenceIds() {
        return productReferenceIds;
    }

    public void setProductReferenceIds(List<String> productReferenceIds) {
        this.productReferenceIds = productReferenceIds;
    }

    /**
     * A missing quantity reads as 0.
     */
    public Integer getQuantity() {
        if (quantity == null) {
            return 0;
        } else {
            return quantity;
        }
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public List<String> getRawUpcs() {
        return rawUpcs;
    }

    public void setRawUpcs(List<String> rawUpcs) {
        this.rawUpcs = rawUpcs;
    }

    public List<String> getRequirementUpcs() {
        return requirementUpcs;
    }

    public void setRequirementUpcs(List<String> requirementUpcs) {
        this.requirementUpcs = requirementUpcs;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns 0 for null, so an item whose value_raw was never set reports 0 here.
     */
    public Integer getValueRaw() {
        if (value_raw == null) {
            return 0;
        } else {
            return value_raw;
        }
    }

    public void setValueRaw(Integer value_raw) {
        this.value_raw = value_raw;
    }
}
