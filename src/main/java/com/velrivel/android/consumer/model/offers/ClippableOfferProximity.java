/*
 * Describes how close a purchase is to earning an offer: a minimum quantity, a required quantity,
 * a message and the product ids it covers, which Gson reads from snake_case keys. An instance
 * comes either from Gson through the empty constructor or from a Parcel through CREATOR.
 * writeToParcel and the Parcel constructor share one field order (double, int, string, string
 * list), so adding a field means changing both at the same position.
 */
package com.velrivel.android.consumer.model.offers;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This class represents the ClippableOfferProximity model.
 */

public class ClippableOfferProximity implements Parcelable {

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

    public static final Creator<ClippableOfferProximity> CREATOR =
            new Creator<ClippableOfferProximity>() {
                @Override
                public ClippableOfferProximity createFromParcel(Parcel source) {
                    return new ClippableOfferProximity(source);
                }

                @Override
                public ClippableOfferProximity[] newArray(int size) {
                    return new ClippableOfferProximity[size];
                }
            };

    /**
     * Used by Gson and by code that builds an instance by hand; every field starts null.
     */
    public ClippableOfferProximity() {
    }

    protected ClippableOfferProximity(Parcel in) {
        quantityMinimum = in.readDouble();
        // readInt returns a primitive, so after a round trip this field is never null, even if it
        // was null before it was written.
        requiredQuantityToAvailOffer = in.readInt();
        offerProximityMessage = in.readString();
        productIds = in.createStringArrayList();
    }

    public Double getQuantityMinimum() {
        // A null minimum gives 0.0, because the int 0 is promoted to double in the conditional and
        // then boxed as a Double; the null check runs before any unboxing.
        return quantityMinimum != null ? quantityMinimum : 0;
    }

    public void setQuantityMinimum(Double quantityMinimum) {
        this.quantityMinimum = quantityMinimum;
    }

    public Integer getRequiredQuantityToAvailOffer() {
        return requiredQuantityToAvailOffer != null ? requiredQuantityToAvailOffer : 0;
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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(DataHelper.validateDouble(quantityMinimum));
        dest.writeInt(DataHelper.validateInteger(requiredQuantityToAvailOffer));
        dest.writeString(offerProximityMessage);
        dest.writeStringList(productIds);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
