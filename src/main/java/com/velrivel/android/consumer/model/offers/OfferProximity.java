/*
 * Holds an offer's proximity data: a minimum quantity, a required quantity, a message and the
 * linked product ids, which Gson maps from snake_case keys. It moves between components as a
 * Parcel. The Parcel constructor reads exactly what writeToParcel writes, in the order double,
 * int, string, string list, and changing one without the other corrupts every field read after the
 * mismatch.
 */
package com.velrivel.android.consumer.model.offers;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferProximity implements Parcelable {
    @Expose
    @SerializedName("quantity_minimum")
    private Double quantityMinimum;
    @Expose
    @SerializedName("required_quantity_to_avail_offer")
    private Integer requiredQuantityToAvailOffer;
    @Expose
    @SerializedName("offer_proximity_message")
    private String offerProximityMessage;
    @Expose
    @SerializedName("product_ids")
    private List<String> productIds = null;

    public OfferProximity() {
    }

    protected OfferProximity(Parcel in) {
        // readDouble and readInt return primitives, so after a round trip both numeric fields are
        // non-null, even if they were null when written.
        quantityMinimum = in.readDouble();
        requiredQuantityToAvailOffer = in.readInt();
        offerProximityMessage = in.readString();
        // createStringArrayList returns null when writeStringList was given null, so productIds
        // can still be null here.
        productIds = in.createStringArrayList();
    }

    public static final Creator<OfferProximity> CREATOR =
            new Creator<OfferProximity>() {
        @Override
        public OfferProximity createFromParcel(Parcel in) {
            return new OfferProximity(in);
        }

        @Override
        public OfferProximity[] newArray(int size) {
            return new OfferProximity[size];
        }
    };

    public Double getQuantityMinimum() {
        return this.quantityMinimum != null ? this.quantityMinimum : 0;
    }

    public void setQuantityMinimum(Double quantityMinimum) {
        this.quantityMinimum = quantityMinimum;
    }

    public Integer getRequiredQuantityToAvailOffer() {
        // With a null count this returns 0 boxed as an Integer. For example, JSON without
        // required_quantity_to_avail_offer leaves the field null, and this getter then returns 0.
        return requiredQuantityToAvailOffer != null ? this.requiredQuantityToAvailOffer : 0;
    }

    public void setRequiredQuantityToAvailOffer(Integer requiredQuantityToAvailOffer) {
        this.requiredQuantityToAvailOffer = requiredQuantityToAvailOffer;
    }

    public String getOfferProximityMessage() {
        return offerProximityMessage;
    }

    public void setOfferProximityMessage(String offerProximityMessage) {
        this.offerProximityMessage = offerProximityMessage;
    }

    public List<String> getProductIds() {
        return productIds;
    }

    public void setProductIds(List<String> productIds) {
        this.productIds = productIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(DataHelper.validateDouble(quantityMinimum));
        dest.writeInt(DataHelper.validateInteger(requiredQuantityToAvailOffer));
        dest.writeString(offerProximityMessage);
        dest.writeStringList(productIds);
    }
}
