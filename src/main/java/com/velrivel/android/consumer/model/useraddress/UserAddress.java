/*
 * Address model that Gson fills from the address book JSON and that Android's Parcel carries
 * between screens. The parcel code writes and reads eight strings and then two flag bytes, always
 * in the same order. The two Boolean flags use a three-value byte, so null survives the round
 * trip. Their getters turn null into false, so callers only ever see true or false.
 */
package com.velrivel.android.consumer.model.useraddress;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An address from the user's address book. Parcelable, so it can be passed to and from the address
 * screens.
 */
public class UserAddress implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("address_1")
    private String address1;

    @Expose
    @SerializedName("address_2")
    private String address2;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("postal_code")
    private String postalCode;

    /**
     * Two-letter country code of the address, for example "US".
     */
    @Expose
    @SerializedName("country_code")
    private String country_code;

    @Expose
    @SerializedName("phone")
    private String phone;

    @Expose
    @SerializedName("is_primary")
    private Boolean isPrimary;

    @Expose
    @SerializedName("need_phone_validation")
    private Boolean needPhoneValidation;

    public UserAddress() {
    }

    /**
     * Must read in writeToParcel's order: id, address1, address2, city, state, postalCode,
     * country_code, phone, then the two flag bytes. A new field has to go in at the same position
     * on both sides.
     */
    protected UserAddress(Parcel in) {
        id = in.readString();
        address1 = in.readString();
        address2 = in.readString();
        city = in.readString();
        state = in.readString();
        postalCode = in.readString();
        country_code = in.readString();
        phone = in.readString();
        byte tmpIsPrimary = in.readByte();
        // 0 reads as null, 1 as true and any other byte as false. For example, a written 2 comes
        // back as false, and a 0 comes back as null.
        isPrimary = tmpIsPrimary == 0 ? null : tmpIsPrimary == 1;
        byte tmpNeedPhoneValidation = in.readByte();
        needPhoneValidation = tmpNeedPhoneValidation == 0 ? null : tmpNeedPhoneValidation == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(address1);
        dest.writeString(address2);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(postalCode);
        dest.writeString(country_code);
        dest.writeString(phone);
        // Encodes each flag as 0 for null, 1 for true and 2 for false, matching the reader above.
        dest.writeByte((byte) (isPrimary == null ? 0 : isPrimary ? 1 : 2));
        dest.writeByte((byte) (needPhoneValidation == null ? 0 : needPhoneValidation ? 1 : 2));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserAddress> CREATOR = new Creator<UserAddress>() {
        @Override
        public UserAddress createFromParcel(Parcel in) {
            return new UserAddress(in);
        }

        @Override
        public UserAddress[] newArray(int size) {
            return new UserAddress[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    /**
     * The accessor names keep the field's underscore form, country_code.
     */
    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Boolean getIsPrimary() {
        // Null reads as false, so an address whose is_primary was absent behaves like a
        // non-primary one. The field itself stays null and is parcelled as null.
        return isPrimary != null ? isPrimary : false;
    }

    public void setIsPrimary(Boolean isPrimary) {
        this.isPrimary = isPrimary;
    }

    public Boolean getNeedPhoneValidation() {
        // Same null-to-false rule as getIsPrimary; the stored value stays null.
        return needPhoneValidation != null ? needPhoneValidation : false;
    }

    public void setNeedPhoneValidation(Boolean needPhoneValidation) {
        this.needPhoneValidation = needPhoneValidation;
    }
}
