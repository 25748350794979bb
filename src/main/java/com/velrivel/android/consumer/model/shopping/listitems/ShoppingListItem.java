/*
 * Holds one shopping-list entry that Gson fills from JSON using the annotated field names, and
 * that Android can pass between components as a Parcelable. writeToParcel and the Parcel
 * constructor have to write and read exactly the same fields in exactly the same order, so a new
 * parceled field must be added to both. Many getters return a default in place of null.
 * getQuantityVariety adds this entry's quantity to the quantities of other entries for the same
 * product.
 */
package com.velrivel.android.consumer.model.shopping.listitems;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.offers.ClippableOfferProximity;
import com.velrivel.android.consumer.model.offers.OfferProximity;
import com.velrivel.android.consumer.model.products.Product;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShoppingListItem implements Parcelable {

    private String departmentPath;

    public String getDepartmentPath() {
        return departmentPath;
    }

    public void setDepartmentPath(String departmentPath) {
        this.departmentPath = departmentPath;
    }

    /**
     * Writes 17 values in a fixed order that the Parcel constructor reads back one for one.
     * sequence, createdAt, splitQuantity, isCrossed, varieties, saleOffer and item_total_display
     * are not written, so a copy rebuilt from the parcel has them null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(shoppingListId);
        dest.writeString(productId);
        // quantity is a boxed Double that may be null, so it goes through
        // DataHelper.validateDouble before reaching writeDouble, which takes a primitive.
        dest.writeDouble(DataHelper.validateDouble(quantity));
        dest.writeString(note);
        dest.writeString(substitutionTypeId);
        dest.writeParcelable(product, flags);
        dest.writeParcelable(offerProximity, flags);
        dest.writeParcelable(clippableOfferProximity, flags);
        dest.writeString(itemTotal);
        // Booleans are sent as ints, and null counts as false: a null notAvailable is written as 0
        // and comes back as false, not null.
        dest.writeInt(notAvailable != null && notAvailable ? 1 : 0);
        dest.writeInt(DataHelper.validateInteger(quantityIndicator));
        dest.writeDouble(DataHelper.validateDouble(base_price));
        dest.writeString(price);
        dest.writeString(sale_price);
        dest.writeString(sale_price_md);
        dest.writeString(departmentPath);
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks for this public static CREATOR field to rebuild instances, and for arrays of
     * them, from a Parcel.
     */
    public static final Creator<ShoppingListItem> CREATOR = new Creator<ShoppingListItem>() {
        @Override
        public ShoppingListItem createFromParcel(Parcel in) {
            return new ShoppingListItem(in);
        }

        @Override
        public ShoppingListItem[] newArray(int size) {
            return new ShoppingListItem[size];
        }
    };

    /**
     * The reads must follow writeToParcel's order exactly; swapping two reads of the same type
     * moves values into the wrong fields without any error. quantity, notAvailable,
     * quantityIndicator and base_price are read as primitives, so they are never null after
     * unparceling.
     */
    protected ShoppingListItem(Parcel in) {
        id = in.readString();
        shoppingListId = in.readString();
        productId = in.readString();
        quantity = in.readDouble();
        note = in.readString();
        substitutionTypeId = in.readString();
        // Uses this class's class loader so the nested Parcelable types can be found when they are
        // created.
        product = in.readParcelable(getClass().getClassLoader());
        offerProximity = in.readParcelable(getClass().getClassLoader());
        clippableOfferProximity = in.readParcelable(getClass().getClassLoader());
        itemTotal = in.readString();
        notAvailable = in.readInt() != 0;
        quantityIndicator = in.readInt();
        base_price = in.readDouble();
        price = in.readString();
        sale_price = in.readString();
        sale_price_md = in.readString();
        departmentPath = in.readString();
    }

    /**
     * Gson and callers use this empty constructor; every field starts out null.
     */
    public ShoppingListItem() {
    }

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("shopping_list_id")
    private String shoppingListId;

    @Expose
    @SerializedName("product_id")
    private String productId;

    @Expose
    @SerializedName("quantity")
    private Double quantity;

    @Expose
    @SerializedName("sequence")
    private Integer sequence;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("price")
    private String price;

    @Expose
    @SerializedName("base_price")
    private Double base_price;

    @Expose
    @SerializedName("split_quantity")
    private Integer splitQuantity;

    @Expose
    @SerializedName("note")
    private String note;

    @Expose
    @SerializedName("is_crossed")
    private Boolean isCrossed;

    @Expose
    @SerializedName("substitution_type_id")
    private String substitutionTypeId;

    @Expose
    @SerializedName("product")
    private Product product;

    @Expose
    @SerializedName("offer_proximity")
    private OfferProximity offerProximity;
    @Expose
    @SerializedName("clippable_offer_proximity")
    private ClippableOfferProximity clippableOfferProximity;

    @Expose
    @SerializedName("item_total")
    private String itemTotal;

    @Expose
    @SerializedName("not_available")
    private Boolean notAvailable;

    @Expose
    @SerializedName("quantity_indicator")
    private Integer quantityIndicator;

    @Expose
    @SerializedName("varieties")
    private JsonObject varieties;

    @Expose
    @SerializedName("sale_price")
    private String sale_price;

    @Expose
    @SerializedName("sale_price_md")
    private String sale_price_md;

    @Expose
    @SerializedName("sale_offer")
    private JsonObject saleOffer;

    @Expose
    @SerializedName("item_total_display")
    private String item_total_display;

    /**
     * GETTERS AND SETTER
     */

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns "" in place of a null list id. getPrice, getItemTotal, getSale_price,
     * getSale_price_md and getItemTotalDisplay do the same.
     */
    public String getShoppingListId() {
        return shoppingListId == null ? "" : shoppingListId;
    }

    public void setShoppingListId(String shoppingListId) {
        this.shoppingListId = shoppingListId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * A null quantity reads as 0. The field itself stays null.
     */
    public Double getQuantity() {
        return quantity != null ? quantity : 0;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getPrice() {
        return price != null ? price : "";
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Double getBase_price() {
        return base_price != null ? base_price : 0;
    }

    public void setBase_price(Double base_price) {
        this.base_price = base_price;
    }

    public Integer getSplitQuantity() {
        return splitQuantity;
    }

    public void setSplitQuantity(Integer splitQuantity) {
        this.splitQuantity = splitQuantity;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Boolean getIsCrossed() {
        return isCrossed != null ? isCrossed : false;
    }

    public void setIsCrossed(Boolean isCrossed) {
        this.isCrossed = isCrossed;
    }

    public String getSubstitutionTypeId() {
        return substitutionTypeId;
    }

    public void setSubstitutionTypeId(String substitutionTypeId) {
        this.substitutionTypeId = substitutionTypeId;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public OfferProximity getOfferProximity() {
        return offerProximity;
    }

    public void setOfferProximity(OfferProximity offerProximity) {
        this.offerProximity = offerProximity;
    }

    public ClippableOfferProximity getClippableOfferProximity() {
        return clippableOfferProximity;
    }

    public void setClippableOfferProximity(ClippableOfferProximity clippableOfferProximity) {
        this.clippableOfferProximity = clippableOfferProximity;
    }

    public String getItemTotal() {
        return itemTotal != null ? itemTotal : "";
    }

    public void setItemTotal(String itemTotal) {
        this.itemTotal = itemTotal;
    }

    /**
     * -1 stands for a missing indicator. Values read back from a parcel are never null, so they do
     * not take this default.
     */
    public Integer getQuantityIndicator() {
        return quantityIndicator != null ? quantityIndicator : -1;
    }

    public void setQuantityIndicator(Integer quantityIndicator) {
        this.quantityIndicator = quantityIndicator;
    }

    public JsonObject getVarieties() {
        return varieties;
    }

    public void setVarieties(JsonObject varieties) {
        this.varieties = varieties;
    }

    public Boolean getNotAvailable() {
        return notAvailable != null ? notAvailable : false;
    }

    public void setNotAvailable(Boolean notAvailable) {
        this.notAvailable = notAvailable;
    }

    /**
     * True only when the varieties object exists and has at least one member; an empty JSON object
     * counts as having none.
     */
    public boolean hasVarieties() {
        return getVarieties() != null && getVarieties().size() > 0;
    }

    /**
     * Starts from this entry's quantity and adds the quantity of every other entry in items that
     * has the same product id. An entry with the same id as this one is skipped, so the list may
     * include this entry without counting it twice. Example: this entry has id a, product p and
     * quantity 2, and the list holds (a,p,2), (b,p,3) and (c,q,5); the result is 2+3=5. Every item
     * needs a non-null product id and id, because equals is called on them.
     */
    public Double getQuantityVariety(List<ShoppingListItem> items) {
        double varietyQuantity = getQuantity();

        for (ShoppingListItem item : items) {
            if (item.getProductId().equals(getProductId()) && !item.getId().equals(getId())) {
                varietyQuantity += item.getQuantity();
            }
        }

        return varietyQuantity;
    }

    public String getSale_price() {
        return sale_price == null ? "" : sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getSale_price_md() {
        return sale_price_md == null ? "" : sale_price_md;
    }

    public void setSale_price_md(String sale_price_md) {
        this.sale_price_md = sale_price_md;
    }

    /**
     * Unlike the string getters, this returns null when there is no sale offer, so callers must
     * check for it.
     */
    public JsonObject getSaleOffer() {
        return saleOffer == null ? null : saleOffer;
    }

    public void setSaleOffer(JsonObject saleOffer) {
        this.saleOffer = saleOffer;
    }

    public String getItemTotalDisplay() {
        return item_total_display == null ? "" : item_total_display;
    }

    /**
     * The setter's name is spelled differently from getItemTotalDisplay; code that looks it up by
     * name must use this exact spelling.
     */
    public void setItemtTotalDisplay(String item_total_display) {
        this.item_total_display = item_total_display;
    }
}
