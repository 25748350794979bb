/*
 * Holds a country's name, ISO code and telephone code as Gson reads them, and copies them through
 * a Parcel. The Parcel constructor reads the three strings in the order writeToParcel writes them:
 * name, country code, phone code. Because all three are strings, swapping two lines on one side
 * would not fail; it would silently swap the values.
 */
package com.velrivel.android.consumer.model.countrieslist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A country with its ISO code and its telephone country code (for example "US" and "+1").
 */
public class Country implements Parcelable {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("country_code")
    private String country_code;

    @Expose
    @SerializedName("phone_country_code")
    private String phone_country_code;

    public Country() {
    }

    protected Country(Parcel in) {
        name = in.readString();
        country_code = in.readString();
        phone_country_code = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(country_code);
        dest.writeString(phone_country_code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild Country objects, and
     * CountriesList passes it to createTypedArrayList.
     */
    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };

    /**
     * No getter here substitutes a default, so a name or code missing from the JSON reaches
     * callers as null.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getPhone_country_code() {
        return phone_country_code;
    }

    public void setPhone_country_code(String phone_country_code) {
        this.phone_country_code = phone_country_code;
    }
}
