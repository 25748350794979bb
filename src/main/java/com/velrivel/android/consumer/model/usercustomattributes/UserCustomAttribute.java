/*
 * Models one user custom attribute from the API, with its identifier, label, type, selectable
 * options and per-field settings, and parcels it for passing between Android components. The
 * Parcel constructor reads the fields in the same order writeToParcel writes them. Options and
 * field attributes are carried as typed lists through the Option and FieldAttributes creators. The
 * lookup helpers scan the options list in order and return the first match.
 */
package com.velrivel.android.consumer.model.usercustomattributes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserCustomAttribute implements Parcelable {
    @SerializedName("identifier")
    @Expose
    private String identifier;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("options")
    @Expose
    private ArrayList<Option> options = new ArrayList<>();
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("field_attributes")
    @Expose
    private List<FieldAttributes> fieldAttributes = null;

    protected UserCustomAttribute(Parcel in) {
        identifier = in.readString();
        label = in.readString();
        // createTypedArrayList rebuilds each element with Option.CREATOR; a list written as null
        // comes back null, replacing the empty default.
        options = in.createTypedArrayList(Option.CREATOR);
        type = in.readString();
        fieldAttributes = in.createTypedArrayList(FieldAttributes.CREATOR);
    }

    public static final Parcelable.Creator<UserCustomAttribute> CREATOR = new Parcelable.Creator<UserCustomAttribute>() {
        @Override
        public UserCustomAttribute createFromParcel(Parcel in) {
            return new UserCustomAttribute(in);
        }

        @Override
        public UserCustomAttribute[] newArray(int size) {
            return new UserCustomAttribute[size];
        }
    };

    public static final Parcelable.Creator<FieldAttributes> getCREATOR = new Parcelable.Creator<FieldAttributes>() {
        @Override
        public FieldAttributes createFromParcel(Parcel in) {
            return new FieldAttributes(in);
        }

        @Override
        public FieldAttributes[] newArray(int size) {
            return new FieldAttributes[size];
        }
    };

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public ArrayList<Option> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<Option> options) {
        this.options = options;
    }

    /**
     * Compares each option's value with equals in list order and returns the first option that
     * matches, or null when none does.
     */
    public Option getOptionByValue(String value) {
        for (Option option : options) {
            if (option.getValue().equals(value)) {
                return option;
            }
        }

        return null;
    }

    public Option getOptionByLabel(String label) {
        // A null options list is treated as an empty one, so the lookup then returns null instead
        // of failing on iteration.
        for (Option option : (options == null ? new ArrayList<Option>() : options)) {
            if (option.getLabel().equals(label)) {
                return option;
            }
        }

        return null;
    }

    public String getType() {
        // Never returns null: a missing type becomes the empty string, so callers can compare it
        // without a null check.
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<FieldAttributes> getFieldAttributes() {
        return fieldAttributes;
    }

    public void setFieldAttributes(List<FieldAttributes> fieldAttributes) {
        this.fieldAttributes = fieldAttributes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(label);
        // The two typed lists sit on either side of type, and the constructor reads them back at
        // the same positions, so this order must not change.
        dest.writeTypedList(options);
        dest.writeString(type);
        dest.writeTypedList(fieldAttributes);
    }
}
