/*
 * Models one substitution type, mapped by Gson and carried as a Parcelable. The parcel constructor
 * and writeToParcel move id, identifier and name in that order. Identifier and name default to ""
 * in their getters, while id is returned as stored.
 */
package com.velrivel.android.consumer.model.substitutiontypes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A substitution preference for an order item (for example "specific_substitution"), listed by
 * SubstitutionTypes and looked up there by id.
 */
public class SubstitutionType implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("identifier")
    private String identifier;

    @Expose
    @SerializedName("name")
    private String name;

    public SubstitutionType() {
    }

    /**
     * Order must match writeToParcel: id, identifier, name.
     */
    protected SubstitutionType(Parcel in) {
        id = in.readString();
        identifier = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // Written as the raw field, so a null identifier stays null after the round trip and only
        // the getter turns it into "".
        dest.writeString(identifier);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SubstitutionType> CREATOR = new Creator<SubstitutionType>() {
        @Override
        public SubstitutionType createFromParcel(Parcel in) {
            return new SubstitutionType(in);
        }

        @Override
        public SubstitutionType[] newArray(int size) {
            return new SubstitutionType[size];
        }
    };

    public String getId() {
        // Unlike identifier and name, the id has no default and can be null.
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentifier() {
        // "" for a missing identifier, so it can be compared with a known identifier directly.
        return identifier != null ? identifier : "";
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getName() {
        // "" when absent, so a display label never shows the text "null".
        return name != null ? name : "";
    }

    public void setName(String name) {
        this.name = name;
    }
}
