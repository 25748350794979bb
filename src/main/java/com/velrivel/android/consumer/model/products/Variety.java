/*
 * Holds one orderable variety of a product, built by Gson from the annotated keys and passed
 * between Android components as a Parcelable. The parcel constructor and writeToParcel are a
 * matched pair: both handle identifier, label and the options list in the same order. Identifier
 * and label never read as null through their getters, while options is handed out as the stored
 * list.
 */
package com.velrivel.android.consumer.model.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A variety a product can be ordered in (for example size or ripeness): its identifier, label and
 * options. An order item stores the chosen option value under the variety identifier.
 */
public class Variety implements Parcelable {

    @Expose
    @SerializedName("identifier")
    private String identifier;

    @Expose
    @SerializedName("label")
    private String label;

    @Expose
    @SerializedName("options")
    private List<VarietyOption> options = new ArrayList<>();

    public Variety() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value into the wrong field.
     */
    protected Variety(Parcel in) {
        identifier = in.readString();
        label = in.readString();
        // Rebuilds each option through VarietyOption.CREATOR, so VarietyOption must write itself
        // symmetrically as well; a list written as null comes back as null rather than empty.
        options = in.createTypedArrayList(VarietyOption.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(label);
        dest.writeTypedList(options);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Variety> CREATOR = new Creator<Variety>() {
        @Override
        public Variety createFromParcel(Parcel in) {
            return new Variety(in);
        }

        @Override
        public Variety[] newArray(int size) {
            return new Variety[size];
        }
    };

    /**
     * Returns "" for a missing identifier so it can serve as a key for the chosen option without a
     * null check.
     */
    public String getIdentifier() {
        return identifier != null ? identifier : "";
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getLabel() {
        return label != null ? label : "";
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Returns the stored list itself, so changes made by the caller change this variety; it is
     * null after setOptions(null).
     */
    public List<VarietyOption> getOptions() {
        return options;
    }

    public void setOptions(List<VarietyOption> options) {
        this.options = options;
    }
}
