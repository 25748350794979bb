/*
 * Parcelable model with a title, an offer type id and a default item display string, mapped by
 * Gson from the keys "title", "offer_type_id" and "defaultItemDisplay". Fields travel through a
 * Parcel in the order title, offer type id, display, and the constructor and writeToParcel must
 * keep that order.
 */
package com.velrivel.android.consumer.model.store.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Circular implements Parcelable {

    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("offer_type_id")
    private Integer offerTypeId;
    @Expose
    @SerializedName("defaultItemDisplay")
    private String defaultItemDisplay;

    /**
     * offerTypeId is read as a primitive int, so after unparceling it is never null and the -1
     * fallback in getOfferTypeId no longer applies.
     */
    protected Circular(Parcel in) {
        title = in.readString();
        offerTypeId = in.readInt();
        defaultItemDisplay = in.readString();
    }

    public Circular() {
    }

    public static final Creator<Circular> CREATOR = new Creator<Circular>() {
        @Override
        public Circular createFromParcel(Parcel in) {
            return new Circular(in);
        }

        @Override
        public Circular[] newArray(int size) {
            return new Circular[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns -1 when the id is null, as after Gson parses JSON with no "offer_type_id" key or
     * after setOfferTypeId(null).
     */
    public Integer getOfferTypeId() {
        return offerTypeId != null ? offerTypeId : -1;
    }

    public void setOfferTypeId(Integer offerTypeId) {
        this.offerTypeId = offerTypeId;
    }

    public String getDefaultItemDisplay() {
        return defaultItemDisplay;
    }

    public void setDefaultItemDisplay(String defaultItemDisplay) {
        this.defaultItemDisplay = defaultItemDisplay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        // writeInt needs an int, so the Integer is passed through DataHelper.validateInteger first
        // rather than unboxed directly.
        parcel.writeInt(DataHelper.validateInteger(offerTypeId));
        parcel.writeString(defaultItemDisplay);
    }

}
