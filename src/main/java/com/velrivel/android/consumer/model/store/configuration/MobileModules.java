/*
 * Groups four optional module configurations (scan, circular, cardCode and coupon), each parsed by
 * Gson from its own JSON key and each itself Parcelable. writeToParcel writes them as nested
 * parcelables in a fixed order, and the parcel constructor reads them back in that same order.
 * Each read passes the nested class's loader so that class's CREATOR can be found. A raw
 * JsonObject can also be attached through setJson.
 */
package com.velrivel.android.consumer.model.store.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileModules implements Parcelable
{

    @SerializedName("scan")
    @Expose
    private Scan scan;

    /**
     * Circular_ is a separate type from the Circular held in the Modules list; this key holds a
     * single object.
     */
    @SerializedName("circular")
    @Expose
    private Circular_ circular;

    @SerializedName("cardCode")
    @Expose
    private CardCode cardCode;

    @SerializedName("coupon")
    @Expose
    private Coupon coupon;

    /**
     * Has no SerializedName or Expose annotation and is not part of the parcel form, so it holds
     * only what setJson stored on this instance.
     */
    private JsonObject json;

    protected MobileModules(Parcel in) {
        // readParcelable returns null wherever writeParcelable was given null, so a module that
        // was absent stays null after the round trip.
        scan = in.readParcelable(Scan.class.getClassLoader());
        circular = in.readParcelable(Circular_.class.getClassLoader());
        cardCode = in.readParcelable(CardCode.class.getClassLoader());
        coupon = in.readParcelable(Coupon.class.getClassLoader());
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the constructor's reads: scan, circular, cardCode, then
        // coupon.
        dest.writeParcelable(scan, flags);
        dest.writeParcelable(circular, flags);
        dest.writeParcelable(cardCode, flags);
        dest.writeParcelable(coupon, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MobileModules> CREATOR = new Parcelable.Creator<MobileModules>() {
        @Override
        public MobileModules createFromParcel(Parcel in) {
            return new MobileModules(in);
        }

        @Override
        public MobileModules[] newArray(int size) {
            return new MobileModules[size];
        }
    };

    /**
     * No args constructor for use in serialization
     */
    public MobileModules() {
    }

    public void setJson(JsonObject json)
    {
        this.json = json;
    }

    public JsonObject getJson()
    {
        return json;
    }

    /**
     * @return The scan
     */
    public Scan getScan()
    {
        return scan;
    }

    /**
     * @param scan The scan
     */
    public void setScan(Scan scan)
    {
        this.scan = scan;
    }

    /**
     * @return The circular
     */
    public Circular_ getCircular()
    {
        return circular;
    }

    /**
     * @param circular The circular
     */
    public void setCircular(Circular_ circular)
    {
        this.circular = circular;
    }

    /**
     * @return The cardCode
     */
    public CardCode getCardCode()
    {
        return cardCode;
    }

    /**
     * @param cardCode The cardCode
     */
    public void setCardCode(CardCode cardCode)
    {
        this.cardCode = cardCode;
    }

}
