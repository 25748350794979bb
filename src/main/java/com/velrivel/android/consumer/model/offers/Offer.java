/*
 * Holds one offer as Gson fills it and as it travels through a Parcel between screens. Values
 * arrive through the Gson-annotated fields or the setters. writeToParcel and the Parcel
 * constructor must move the fields in exactly the same order, since a Parcel carries no field
 * names. The nested config is turned into a JSON string for the trip and rebuilt on arrival, while
 * clippableOffer travels as its own Parcelable. Only name, price and salePrice are null-safe on
 * read; every other getter returns whatever was stored, null included.
 */
package com.velrivel.android.consumer.model.offers;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.model.products.ClippableOffer;
import com.velrivel.android.consumer.model.products.Config;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A circular (weekly ad) offer: its prices, dates, image and the products it applies to. Parsed by
 * Gson inside Offers and passed between screens as a Parcelable. isInTheList and quantityInTheList
 * are not part of the JSON; screens fill them from the shopping list.
 */
public class Offer implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("size")
    private String size;

    @Expose
    @SerializedName("price")
    private String price;

    @Expose
    @SerializedName("sale_price")
    private String salePrice;

    @Expose
    @SerializedName("sale_price_md")
    private String salePriceMd;

    @Expose
    @SerializedName("sale_price_disclaimer")
    private String salePriceDisclaimer;

    @Expose
    @SerializedName("start_date")
    private String startDate;

    @Expose
    @SerializedName("finish_date")
    private String finishDate;

    @Expose
    @SerializedName("cover_image")
    private String coverImage;

    @Expose
    @SerializedName("product_ids")
    private List<String> productIds = new ArrayList<>();

    /**
     * Pricing configuration of the offer; its type decides whether the base price is struck through.
     */
    @Expose
    @SerializedName("config")
    private Config config;

    @Expose
    @SerializedName("clippable_offer")
    private ClippableOffer clippableOffer;

    private boolean isInTheList;

    /**
     * Also has no JSON key and defaults to 0.0; as a double, a value such as 1.5 is kept as is and
     * written with writeDouble.
     */
    private double quantityInTheList;

    public Offer() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. A new field must go at the same
     * position in both methods, otherwise every later read is shifted and gets the wrong value.
     */
    protected Offer(Parcel in) {
        id = in.readString();
        name = in.readString();
        size = in.readString();
        price = in.readString();
        salePrice = in.readString();
        salePriceMd = in.readString();
        salePriceDisclaimer = in.readString();
        startDate = in.readString();
        finishDate = in.readString();
        coverImage = in.readString();
        // Returns null when a null list was written, so productIds can be null after a round trip
        // even though it starts as an empty list.
        productIds = in.createStringArrayList();
        String tmpConfig = in.readString();
        // A null string means no config was written; otherwise a new Gson parses the JSON string
        // back into a Config.
        config = tmpConfig != null ? new Gson().fromJson(tmpConfig, Config.class) : null;
        // readParcelable needs a class loader that can find ClippableOffer and its CREATOR; a null
        // written on the other side comes back as null.
        clippableOffer = in.readParcelable(ClippableOffer.class.getClassLoader());
        // Written as 1 or 0; any non-zero byte reads as true.
        isInTheList = in.readByte() != 0;
        quantityInTheList = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(size);
        dest.writeString(price);
        dest.writeString(salePrice);
        dest.writeString(salePriceMd);
        dest.writeString(salePriceDisclaimer);
        dest.writeString(startDate);
        dest.writeString(finishDate);
        dest.writeString(coverImage);
        dest.writeStringList(productIds);
        // Config goes in as JSON text rather than as a Parcelable; a null config writes a null
        // string, which the constructor turns back into null.
        dest.writeString(config != null ? new Gson().toJson(config) : null);
        dest.writeParcelable(clippableOffer, flags);
        dest.writeByte((byte) (isInTheList ? 1 : 0));
        dest.writeDouble(quantityInTheList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by name to rebuild an Offer from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<Offer> CREATOR = new Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel in) {
            return new Offer(in);
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns an empty string instead of null, so callers can show or compare the name without a
     * null check; getPrice and getSalePrice follow the same rule.
     */
    public String getName() {
        return name != null ? name : "";
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPrice() {
        return price != null ? price : "";
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSalePrice() {
        return salePrice != null ? salePrice : "";
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getSalePriceMd() {
        return salePriceMd;
    }

    public void setSalePriceMd(String salePriceMd) {
        this.salePriceMd = salePriceMd;
    }

    public String getSalePriceDisclaimer() {
        return salePriceDisclaimer;
    }

    public void setSalePriceDisclaimer(String salePriceDisclaimer) {
        this.salePriceDisclaimer = salePriceDisclaimer;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public List<String> getProductIds() {
        return productIds;
    }

    public void setProductIds(List<String> productIds) {
        this.productIds = productIds;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public ClippableOffer getClippableOffer() {
        return clippableOffer;
    }

    public void setClippableOffer(ClippableOffer clippableOffer) {
        this.clippableOffer = clippableOffer;
    }

    public boolean getIsInTheList() {
        return isInTheList;
    }

    public void setIsInTheList(boolean isInTheList) {
        this.isInTheList = isInTheList;
    }

    public double getQuantityInTheList() {
        return quantityInTheList;
    }

    public void setQuantityInTheList(double quantityInTheList) {
        this.quantityInTheList = quantityInTheList;
    }
}
