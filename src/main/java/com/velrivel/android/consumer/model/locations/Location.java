/*
 * Holds one location's id, name and address parts as Gson reads them, and copies them across
 * Android components as a Parcel. writeToParcel and the Parcel constructor handle the six strings
 * in one fixed order: id, name, address1, city, state, postalCode. Because every value is a
 * String, a mismatch between the two would not fail; it would put, for example, the city into the
 * state.
 */
package com.velrivel.android.consumer.model.locations;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A drop-off or pickup location of a store, as listed by the drop_off_locations endpoint and
 * chosen at checkout. DataHelper.formatLocation shows it as one line from its name and address.
 */
public class Location implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("address_1")
    private String address1;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("postal_code")
    private String postalCode;

    public Location() {
    }

    /**
     * A field added to the class must be added here and in writeToParcel at the same position, or
     * every field after it reads the wrong value.
     */
    protected Location(Parcel in) {
        id = in.readString();
        name = in.readString();
        address1 = in.readString();
        city = in.readString();
        state = in.readString();
        postalCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(address1);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(postalCode);
    }

    /**
     * 0 means the parcel holds no file descriptors, which fits since only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    /**
     * Getters pass fields through unchanged, so any part missing from the JSON comes back null,
     * and a caller building an address line must handle that.
     */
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

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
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
}
