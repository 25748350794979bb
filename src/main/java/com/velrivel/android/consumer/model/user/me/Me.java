/*
 * Holds a user's profile as Gson maps it from JSON, where each @SerializedName gives the JSON key
 * for its field, and lets the object travel between Android components as a Parcelable. The Gson
 * path and the Parcel path are separate. Gson fills the annotated fields, while writeToParcel and
 * the Parcel constructor move just the twelve String fields from storeId to byReferralCode, in one
 * fixed order. After a parcel round trip every other field is null, except the two lists, which
 * are the empty ArrayLists from their initializers. Two nested classes map the custom_attributes
 * and preference JSON objects.
 */
package com.velrivel.android.consumer.model.user.me;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.model.user.Authorization;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Me implements Parcelable {

    /**
     * Rebuilds an instance by reading the strings in exactly the order writeToParcel wrote them. A
     * Parcel keeps no field names, so swapping two reads, or adding a field to one side only,
     * silently shifts every later value into the wrong field. Field initializers run before this
     * body, so grantedRoleIds and authorizations start as empty lists here, and every field not
     * read below stays null.
     */
    protected Me(Parcel in) {
        storeId = in.readString();
        email = in.readString();
        displayName = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        selectedStoreId = in.readString();
        id = in.readString();
        storeCardNumber = in.readString();
        lastUsedShoppingListId = in.readString();
        token = in.readString();
        referralCode = in.readString();
        byReferralCode = in.readString();
    }

    /**
     * Android looks up this public static final field named CREATOR to recreate Me objects and
     * arrays of them from a Parcel.
     */
    public static final Creator<Me> CREATOR = new Creator<Me>() {
        @Override
        public Me createFromParcel(Parcel in) {
            return new Me(in);
        }

        @Override
        public Me[] newArray(int size) {
            return new Me[size];
        }
    };

    /**
     * Nothing in this class assigns this flag; it gets its value from Gson deserialization. It is
     * not written to a Parcel, so it reads null on a copy rebuilt from one.
     */
    @Expose
    @SerializedName("allow_save_payment_under_my_account")
    private Boolean allowSavePaymentUnderMyAccount;

    @Expose
    @SerializedName("custom_attributes")
    private CustomAttributes customAttributes;

    @Expose
    @SerializedName("store_id")
    private String storeId;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("display_name")
    private String displayName;

    @Expose
    @SerializedName("first_name")
    private String firstName;

    @Expose
    @SerializedName("last_name")
    private String lastName;

    @Expose
    @SerializedName("selected_store_id")
    private String selectedStoreId;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("store_card_number")
    private String storeCardNumber;

    @Expose
    @SerializedName("last_used_shopping_list_id")
    private String lastUsedShoppingListId;

    @Expose
    @SerializedName("token")
    private String token;

    @Expose
    @SerializedName("primary_address_id")
    private String primaryAddressId;

    @Expose
    @SerializedName("status_id")
    private String statusId;

    @Expose
    @SerializedName("preferred_fulfillment_type_id")
    private String preferredFulfillmentTypeId;

    @Expose
    @SerializedName("date_of_birth")
    private String dateOfBirth;

    @SerializedName("preference")
    @Expose
    private Preference preference;

    /**
     * The counts are boxed Integer, so a count with no value is null rather than 0, and callers
     * must check before unboxing; none of them is parceled.
     */
    @Expose
    @SerializedName("closed_order_count")
    private Integer closedOrderCount;

    @Expose
    @SerializedName("cancelled_order_count")
    private Integer cancelledOrderCount;

    @Expose
    @SerializedName("favorite_count")
    private Integer favoriteCount;

    @Expose
    @SerializedName("payment_method_count")
    private Integer paymentMethodCount;

    @Expose
    @SerializedName("order_count")
    private Integer orderCount;

    @Expose
    @SerializedName("placed_order_count")
    private Integer placedOrderCount;

    @Expose
    @SerializedName("last_order_date")
    private String lastOrderDate;

    /**
     * A Me rebuilt from a Parcel keeps this empty-list initializer, since neither list is
     * parceled. setGrantedRoleIds can still replace it with null.
     */
    @Expose
    @SerializedName("granted_role_ids")
    private List<String> grantedRoleIds = new ArrayList<>();

    @Expose
    @SerializedName("authorizations")
    private List<Authorization> authorizations = new ArrayList<>();

    @Expose
    @SerializedName("referral_code")
    private String referralCode;

    @Expose
    @SerializedName("by_referral_code")
    private String byReferralCode;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getSelectedStoreId() {
        return selectedStoreId;
    }

    public void setSelectedStoreId(String selectedStoreId) {
        this.selectedStoreId = selectedStoreId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Unlike the other getters, this one maps a null card number to an empty string, so callers
     * can use string methods on the result without a null check. The field itself still holds
     * null, and writeToParcel writes that null.
     */
    public String getStoreCardNumber() {
        return storeCardNumber == null ? "" : storeCardNumber;
    }

    public void setStoreCardNumber(String storeCardNumber) {
        this.storeCardNumber = storeCardNumber;
    }

    public String getLastUsedShoppingListId() {
        return lastUsedShoppingListId;
    }

    public void setLastUsedShoppingListId(String lastUsedShoppingListId) {
        this.lastUsedShoppingListId = lastUsedShoppingListId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPrimaryAddressId() {
        return primaryAddressId;
    }

    public void setPrimaryAddressId(String primaryAddressId) {
        this.primaryAddressId = primaryAddressId;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public String getPreferredFulfillmentTypeId() {
        return preferredFulfillmentTypeId;
    }

    public void setPreferredFulfillmentTypeId(String preferredFulfillmentTypeId) {
        this.preferredFulfillmentTypeId = preferredFulfillmentTypeId;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public Integer getClosedOrderCount() {
        return closedOrderCount;
    }

    public void setClosedOrderCount(Integer closedOrderCount) {
        this.closedOrderCount = closedOrderCount;
    }

    public Integer getCancelledOrderCount() {
        return cancelledOrderCount;
    }

    public void setCancelledOrderCount(Integer cancelledOrderCount) {
        this.cancelledOrderCount = cancelledOrderCount;
    }

    public Integer getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(Integer favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public Integer getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(Integer orderCount) {
        this.orderCount = orderCount;
    }

    public Integer getPlacedOrderCount() {
        return placedOrderCount;
    }

    public void setPlacedOrderCount(Integer placedOrderCount) {
        this.placedOrderCount = placedOrderCount;
    }

    public String getLastOrderDate() {
        return lastOrderDate;
    }

    public void setLastOrderDate(String lastOrderDate) {
        this.lastOrderDate = lastOrderDate;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it change this Me.
     */
    public List<String> getGrantedRoleIds() {
        return grantedRoleIds;
    }

    public void setGrantedRoleIds(List<String> grantedRoleIds) {
        this.grantedRoleIds = grantedRoleIds;
    }

    public List<Authorization> getAuthorizations() {
        return authorizations;
    }

    public void setAuthorizations(List<Authorization> authorizations) {
        this.authorizations = authorizations;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getByReferralCode() {
        return byReferralCode;
    }

    public void setByReferralCode(String byReferralCode) {
        this.byReferralCode = byReferralCode;
    }

    public Integer getPaymentMethodCount() {
        return paymentMethodCount;
    }

    public void setPaymentMethodCount(Integer paymentMethodCount) {
        this.paymentMethodCount = paymentMethodCount;
    }

    public Boolean getAllowSavePaymentUnderMyAccount() {
        return allowSavePaymentUnderMyAccount;
    }

    public CustomAttributes getCustomAttributes() {
        return customAttributes;
    }

    public void setCustomAttributes(CustomAttributes customAttributes) {
        this.customAttributes = customAttributes;
    }

    /**
     * Maps the nested custom_attributes JSON object. As a non-static inner class, each instance
     * needs an enclosing Me, so code outside Me must create it through a Me instance.
     */
    public class CustomAttributes {
        @Expose
        @SerializedName("military_id")
        private String militaryId;

        public String getMilitaryId() {
            return militaryId;
        }

        public void setMilitaryId(String militaryId) {
            this.militaryId = militaryId;
        }
    }

    /**
     * Maps the nested preference object, whose key fulfillmentTypeId is camelCase unlike the
     * snake_case keys of Me. No code here links it to Me's own preferredFulfillmentTypeId field.
     */
    public class Preference {
        @Expose
        @SerializedName("fulfillmentTypeId")
        private String fulfillmentTypeId;

        public String getFulfillmentTypeId() {
            return fulfillmentTypeId;
        }

        public void setFulfillmentTypeId(String fulfillmentTypeId) {
            this.fulfillmentTypeId = fulfillmentTypeId;
        }
    }

    public Preference getPreference() {
        return preference;
    }

    public void setPreference(Preference preference) {
        this.preference = preference;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storeId);
        dest.writeString(email);
        dest.writeString(displayName);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(selectedStoreId);
        dest.writeString(id);
        dest.writeString(storeCardNumber);
        dest.writeString(lastUsedShoppingListId);
        dest.writeString(token);
        dest.writeString(referralCode);
        dest.writeString(byReferralCode);
    }
}
