/*
 * Holds one shopping list with its item counts, money totals, fees, discounts, payment, warnings
 * and items, filled from JSON by Gson through the @SerializedName keys and carried between Android
 * components as a Parcelable. The parcel constructor and writeToParcel must stay in lockstep: they
 * read and write the same fields in the same order, which is not the field declaration order. Many
 * getters swap null for a default, so callers see 0, false, "" or "0", while the rest return the
 * raw field, null included. The raw JSON object can ride along through setJson but is not
 * parceled.
 */
package com.velrivel.android.consumer.model.shopping;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.orders.Discount;
import com.velrivel.android.consumer.model.orders.Fee;
import com.velrivel.android.consumer.model.orders.PromotionProximity;
import com.velrivel.android.consumer.model.payments.Payments;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItem;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Model of a shopping list
 */

public class ShoppingList implements Parcelable {

    // region Variables
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("note")
    private String note;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    /**
     * Boxed so a JSON body can leave it out; getIsActive reads null as false, and a parcel round
     * trip also turns null into false because only 1 or 0 is written.
     */
    @Expose
    @SerializedName("is_active")
    private Boolean isActive;

    @Expose
    @SerializedName("is_empty")
    private Boolean isEmpty;

    /**
     * A null count lasts only until parceling: writeToParcel writes every Integer count as a plain
     * int, and readInt returns a primitive, so an unparceled copy never holds null in any Integer
     * count field.
     */
    @Expose
    @SerializedName("quantity_total")
    private Integer quantityTotal;

    @Expose
    @SerializedName("item_quantity_total")
    private Integer itemQuantityTotal;

    /**
     * Money amount kept as the JSON string; getItemTotal gives "" when it is null.
     */
    @Expose
    @SerializedName("item_total")
    private String itemTotal;

    @Expose
    @SerializedName("item_total_display")
    private String item_total_display;

    @Expose
    @SerializedName("unique_item_count")
    private Integer uniqueItemCount;

    @Expose
    @SerializedName("total_item_quantity")
    private Integer totalItemQuantity;

    @Expose
    @SerializedName("unique_crossed_item_count")
    private Integer uniqueCrossedItemCount;

    @Expose
    @SerializedName("total_crossed_item_quantity")
    private Integer totalCrossedItemQuantity;

    @Expose
    @SerializedName("unique_uncrossed_item_count")
    private Integer uniqueUncrossedItemCount;

    @Expose
    @SerializedName("total_uncrossed_item_quantity")
    private Integer totalUncrossedItemQuantity;

    @Expose
    @SerializedName("unique_checkout_item_count")
    private Integer uniqueCheckoutItemCount;

    @Expose
    @SerializedName("total_checkout_item_quantity")
    private Integer totalCheckoutItemQuantity;

    /**
     * Kept as a string; unlike the other string totals its getter falls back to "0" rather than
     * "".
     */
    @Expose
    @SerializedName("order_total")
    private String orderTotal;

    /**
     * The getter returns null as is, but parceling writes it with writeDouble after
     * DataHelper.validateDouble, so an unparceled copy always holds a non-null Double.
     */
    @Expose
    @SerializedName("order_total_before_promotion")
    private Double orderTotalBeforePromotion;

    /**
     * Fees, discounts and promotion proximity are parceled with writeTypedArray, so Fee, Discount
     * and PromotionProximity must each provide a CREATOR for the parcel constructor to rebuild
     * them.
     */
    @Expose
    @SerializedName("fees")
    private Fee[] fees;

    @Expose
    @SerializedName("discounts")
    private Discount[] discounts;

    @Expose
    @SerializedName("promotion_proximity")
    private PromotionProximity[] promotionProximity;

    @Expose
    @SerializedName("estimated_tax")
    private String estimatedTax;

    @Expose
    @SerializedName("service_fee")
    private String serviceFee;

    @Expose
    @SerializedName("container_deposit")
    private String containerDeposit;

    @Expose
    @SerializedName("payment")
    private Payments payment;

    @Expose
    @SerializedName("warnings")
    private String[] warnings;

    @Expose
    @SerializedName("provisional_hold")
    private String provisionalHold;

    @Expose
    @SerializedName("amount_due")
    private String amountDue;

    /**
     * Unlike the other numbers it is parceled with writeValue and readValue, which keep a null as
     * null through the round trip.
     */
    @Expose
    @SerializedName("amount_due_numeric")
    private Double amountDueNumeric;

    /**
     * The initializer runs only through Java construction; with no no-argument constructor Gson
     * allocates the object without running field initializers, so items can be null when the JSON
     * has no "items" key.
     */
    @Expose
    @SerializedName("items")
    private List<ShoppingListItem> items = new ArrayList<>();

    @Expose
    @SerializedName("last_fulfillment_note")
    private String lastFulfillmentNote;

    @Expose
    @SerializedName("taxes_not_included_md")
    private String taxesNotIncludedMd;

    /**
     * Set by ShoppingListDeserializer after Gson has mapped the typed fields, so one object
     * carries both the parsed values and the source JSON object.
     */
    private JsonObject json;
    // endregion

    protected ShoppingList(Parcel in) {
        // Every read must match writeToParcel in position and type; adding, removing or moving one
        // call shifts all later reads and yields wrong values or a failed unparcel.
        id = in.readString();
        name = in.readString();
        note = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        // Booleans travel as ints, so any nonzero value reads back as true and a null that was
        // written as 0 becomes false.
        isActive = in.readInt() != 0;
        isEmpty = in.readInt() != 0;
        quantityTotal = in.readInt();
        itemQuantityTotal = in.readInt();
        itemTotal = in.readString();
        item_total_display = in.readString();
        uniqueItemCount = in.readInt();
        totalItemQuantity = in.readInt();
        uniqueCrossedItemCount = in.readInt();
        totalCrossedItemQuantity = in.readInt();
        uniqueUncrossedItemCount = in.readInt();
        totalUncrossedItemQuantity = in.readInt();
        uniqueCheckoutItemCount = in.readInt();
        totalCheckoutItemQuantity = in.readInt();
        orderTotal = in.readString();
        orderTotalBeforePromotion = in.readDouble();
        // createTypedArray returns null when a null array was written, so these fields can still
        // be null after unparceling.
        fees = in.createTypedArray(Fee.CREATOR);
        discounts = in.createTypedArray(Discount.CREATOR);
        promotionProximity = in.createTypedArray(PromotionProximity.CREATOR);
        // json is not parceled and is left null after unparceling.
        payment = (Payments) in.readParcelable(Payments.class.getClassLoader());
        amountDue = in.readString();
        lastFulfillmentNote = in.readString();
        taxesNotIncludedMd = in.readString();
        estimatedTax = in.readString();
        serviceFee = in.readString();
        containerDeposit = in.readString();
        warnings = in.createStringArray();
        provisionalHold = in.readString();
        // readValue returns an Object, hence the cast; it yields null when null was written.
        amountDueNumeric = (Double) in.readValue(Double.class.getClassLoader());
        // A null list written by writeTypedList reads back as null, not as an empty list.
        items = in.createTypedArrayList(ShoppingListItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here defines the parcel layout that the Parcel constructor reads
        // back.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(note);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        // The null check keeps unboxing from throwing NullPointerException when is_active was
        // missing from the JSON.
        dest.writeInt(isActive != null && isActive ? 1 : 0);
        dest.writeInt(isEmpty != null && isEmpty ? 1 : 0);
        // writeInt takes a primitive, so each boxed count goes through DataHelper.validateInteger
        // before it is written.
        dest.writeInt(DataHelper.validateInteger(quantityTotal));
        dest.writeInt(DataHelper.validateInteger(itemQuantityTotal));
        dest.writeString(itemTotal);
        dest.writeString(item_total_display);
        dest.writeInt(DataHelper.validateInteger(uniqueItemCount));
        dest.writeInt(DataHelper.validateInteger(totalItemQuantity));
        dest.writeInt(DataHelper.validateInteger(uniqueCrossedItemCount));
        dest.writeInt(DataHelper.validateInteger(totalCrossedItemQuantity));
        dest.writeInt(DataHelper.validateInteger(uniqueUncrossedItemCount));
        dest.writeInt(DataHelper.validateInteger(totalUncrossedItemQuantity));
        dest.writeInt(DataHelper.validateInteger(uniqueCheckoutItemCount));
        dest.writeInt(DataHelper.validateInteger(totalCheckoutItemQuantity));
        dest.writeString(orderTotal);
        dest.writeDouble(DataHelper.validateDouble(orderTotalBeforePromotion));
        // The same flags are passed to each nested Fee, Discount and PromotionProximity when they
        // write themselves.
        dest.writeTypedArray(fees, flags);
        dest.writeTypedArray(discounts, flags);
        dest.writeTypedArray(promotionProximity, flags);
        dest.writeParcelable(payment, flags);
        dest.writeString(amountDue);
        dest.writeString(lastFulfillmentNote);
        dest.writeString(taxesNotIncludedMd);
        dest.writeString(estimatedTax);
        dest.writeString(serviceFee);
        dest.writeString(containerDeposit);
        dest.writeStringArray(warnings);
        dest.writeString(provisionalHold);
        // writeValue stores a type tag with the value, which is what lets readValue restore null
        // and the Double type.
        dest.writeValue(amountDueNumeric);
        dest.writeTypedList(items);
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    // region Getters/Setters
    public JsonObject getJson() {
        return json;
    }

    public void setJson(JsonObject json) {
        this.json = json;
    }

    /**
     * get list id
     *
     * @return id
     */
    public String getId() {
        return id;
    }

    /**
     * Set list id
     *
     * @param id id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * get name
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * Set list name
     *
     * @param name name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Get list note
     *
     * @return note
     */
    public String getNote() {
        return note;
    }

    /**
     * Set list note
     *
     * @param note note
     */
    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Get when list was created
     *
     * @return created date
     */
    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * Set when list was created
     *
     * @param createdAt created date
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Get when list was last updated
     *
     * @return last updated date
     */
    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Set when list was last updated
     *
     * @param updatedAt last updated date
     */
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * get is_active
     *
     * @return is active
     */
    public Boolean getIsActive() {
        // Unboxes safely: a missing is_active gives false instead of null.
        return isActive != null ? isActive : false;
    }

    /**
     * set is_active
     *
     * @param isActive is active
     */
    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    /**
     * get total quanity
     *
     * @return quantity total
     */
    public Integer getQuantityTotal() {
        // For example, JSON without quantity_total leaves the field null and this returns 0.
        return quantityTotal != null ? quantityTotal : 0;
    }

    /**
     * Set total quantity
     *
     * @param quantityTotal quantity total
     */
    public void setQuantityTotal(Integer quantityTotal) {
        this.quantityTotal = quantityTotal;
    }

    /**
     * get item total qty
     *
     * @return item quantities total
     */
    public Integer getItemQuantityTotal() {
        return itemQuantityTotal != null ? itemQuantityTotal : 0;
    }

    /**
     * Set item total qty
     *
     * @param itemQuantityTotal item quantities total
     */
    public void setItemQuantityTotal(Integer itemQuantityTotal) {
        this.itemQuantityTotal = itemQuantityTotal;
    }

    /**
     * Get total for items
     *
     * @return item total
     */
    public String getItemTotal() {
        return itemTotal != null ? itemTotal : "";
    }

    /**
     * Set total for items
     *
     * @param itemTotal item totals
     */
    public void setItemTotal(String itemTotal) {
        this.itemTotal = itemTotal;
    }

    /**
     * Get number of items on list
     *
     * @return unique item count
     */
    public Integer getUniqueItemCount() {
        return uniqueItemCount != null ? uniqueItemCount : 0;
    }

    /**
     * set number of items on list
     *
     * @param uniqueItemCount unique item count
     */
    public void setUniqueItemCount(Integer uniqueItemCount) {
        this.uniqueItemCount = uniqueItemCount;
    }

    /**
     * get total item quantity
     *
     * @return total item quantity
     */
    public Integer getTotalItemQuantity() {
        return totalItemQuantity != null ? totalItemQuantity : 0;
    }

    /**
     * Set total item quantity
     *
     * @param totalItemQuantity total item quantity
     */
    public void setTotalItemQuantity(Integer totalItemQuantity) {
        this.totalItemQuantity = totalItemQuantity;
    }

    /**
     * Get number of crossed item
     *
     * @return crossed item count
     */
    public Integer getUniqueCrossedItemCount() {
        return uniqueCrossedItemCount != null ? uniqueCrossedItemCount : 0;
    }

    /**
     * Set number of crossed item
     *
     * @param uniqueCrossedItemCount crossed item count
     */
    public void setUniqueCrossedItemCount(Integer uniqueCrossedItemCount) {
        this.uniqueCrossedItemCount = uniqueCrossedItemCount;
    }

    /**
     * Get total crossed item quantity
     *
     * @return total crossed item quantity
     */
    public Integer getTotalCrossedItemQuantity() {
        return totalCrossedItemQuantity != null ? totalCrossedItemQuantity : 0;
    }

    /**
     * Set total crossed item quantity
     *
     * @param totalCrossedItemQuantity crossed item quantity
     */
    public void setTotalCrossedItemQuantity(Integer totalCrossedItemQuantity) {
        this.totalCrossedItemQuantity = totalCrossedItemQuantity;
    }

    /**
     * Get number of uncrossed item
     *
     * @return number of uncrossed item quantity
     */
    public Integer getUniqueUncrossedItemCount() {
        // Returns the raw field with no default, so it is null for a list built from JSON lacking
        // unique_uncrossed_item_count, but never for an unparceled copy.
        return uniqueUncrossedItemCount;
    }

    /**
     * set number of uncrossed item
     *
     * @param uniqueUncrossedItemCount unique uncrossed item count
     */
    public void setUniqueUncrossedItemCount(Integer uniqueUncrossedItemCount) {
        this.uniqueUncrossedItemCount = uniqueUncrossedItemCount;
    }

    /**
     * get total uncrossed quantities
     *
     * @return total item uncrossed quantities
     */
    public Integer getTotalUncrossedItemQuantity() {
        // Also returns the raw field, so it is null when total_uncrossed_item_quantity was absent
        // from the JSON.
        return totalUncrossedItemQuantity;
    }

    /**
     * Set total uncrossed item quantities
     *
     * @param totalUncrossedItemQuantity total item uncrossed quantities
     */
    public void setTotalUncrossedItemQuantity(Integer totalUncrossedItemQuantity) {
        this.totalUncrossedItemQuantity = totalUncrossedItemQuantity;
    }

    /**
     * Get number of checkout item
     *
     * @return unique checkout item count
     */
    public Integer getUniqueCheckoutItemCount() {
        return uniqueCheckoutItemCount != null ? uniqueCheckoutItemCount : 0;
    }

    /**
     * set number of checkout item
     *
     * @param uniqueCheckoutItemCount unique checkout item count
     */
    public void setUniqueCheckoutItemCount(Integer uniqueCheckoutItemCount) {
        this.uniqueCheckoutItemCount = uniqueCheckoutItemCount;
    }

    /**
     * get total number of checkout item
     *
     * @return total checkout item quantity
     */
    public Integer getTotalCheckoutItemQuantity() {
        // Clamps to zero as well as handling null: a stored value of -3 returns 0, while 5 returns
        // 5.
        return totalCheckoutItemQuantity != null && totalCheckoutItemQuantity > 0 ? totalCheckoutItemQuantity : 0;
    }

    /**
     * Set total number of checkout item
     *
     * @param totalCheckoutItemQuantity total checkout item quantity
     */
    public void setTotalCheckoutItemQuantity(Integer totalCheckoutItemQuantity) {
        this.totalCheckoutItemQuantity = totalCheckoutItemQuantity;
    }

    /**
     * Get order total
     *
     * @return order total
     */
    public String getOrderTotal() {
        // A missing order total gives the string "0", where the other string totals give "".
        return orderTotal != null ? orderTotal : "0";
    }

    /**
     * Set order total
     *
     * @param orderTotal order total
     */
    public void setOrderTotal(String orderTotal) {
        this.orderTotal = orderTotal;
    }

    public Double getOrderTotalBeforePromotion() {
        // Raw value; null when order_total_before_promotion was absent from the JSON.
        return orderTotalBeforePromotion;
    }

    public void setOrderTotalBeforePromotion(Double orderTotalBeforePromotion) {
        this.orderTotalBeforePromotion = orderTotalBeforePromotion;
    }

    public Fee[] getFees() {
        // Returns the stored array itself, so changes to its elements change this list.
        return fees;
    }

    public void setFees(Fee[] fees) {
        this.fees = fees;
    }

    public PromotionProximity[] getPromotionProximity() {
        return promotionProximity;
    }

    public void setPromotionProximity(PromotionProximity[] promotionProximity) {
        this.promotionProximity = promotionProximity;
    }

    public Discount[] getDiscounts() {
        return discounts;
    }

    public void setDiscounts(Discount[] discounts) {
        this.discounts = discounts;
    }

    public Boolean getEmpty() {
        // A missing is_empty reads as false.
        return isEmpty != null ? isEmpty : false;
    }

    public void setEmpty(Boolean empty) {
        isEmpty = empty;
    }

    public String getEstimatedTax() {
        return estimatedTax;
    }

    public void setEstimatedTax(String estimatedTax) {
        this.estimatedTax = estimatedTax;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getProvisionalHold() {
        return provisionalHold;
    }

    public void setProvisionalHold(String provisionalHold) {
        this.provisionalHold = provisionalHold;
    }

    public String getContainerDeposit() {
        return containerDeposit;
    }

    public void setContainerDeposit(String containerDeposit) {
        this.containerDeposit = containerDeposit;
    }

    public String getItem_total_display() {
        // A missing item_total_display reads as "".
        return item_total_display != null ? item_total_display : "";
    }

    public void setItem_total_display(String item_total_display) {
        this.item_total_display = item_total_display;
    }

    public Payments getPayment() {
        return payment;
    }

    public void setPayment(Payments payment) {
        this.payment = payment;
    }

    public String[] getWarnings() {
        return warnings;
    }

    public void setWarnings() {
        this.warnings = warnings;
    }

    public String getAmountDue() {
        // A missing amount_due reads as "", while getAmountDueNumeric keeps its null.
        return amountDue != null ? amountDue : "";
    }

    public void setAmountDue(String amountDue) {
        this.amountDue = amountDue;
    }

    public Double getAmountDueNumeric() {
        return amountDueNumeric;
    }

    public void setAmountDueNumeric(Double amountDueNumeric) {
        this.amountDueNumeric = amountDueNumeric;
    }

    public String getLastFulfillmentNote() {
        return lastFulfillmentNote;
    }

    public void setLastFulfillmentNote(String lastFulfillmentNote) {
        this.lastFulfillmentNote = lastFulfillmentNote;
    }

    public String getTaxesNotIncludedMd() {
        return taxesNotIncludedMd;
    }

    public void setTaxesNotIncludedMd(String taxesNotIncludedMd) {
        this.taxesNotIncludedMd = taxesNotIncludedMd;
    }

    public List<ShoppingListItem> getItems() {
        // Returns the live list, not a copy, so callers that add or remove items change this list;
        // it can be null after Gson deserialization, setItems(null) or unparceling a null list.
        return items;
    }

    /**
     * Set list items
     *
     * @param items List of items
     */
    public void setItems(List<ShoppingListItem> items) {
        // Keeps the caller's list by reference; later edits to it show up here.
        this.items = items;
    }

    /**
     * Android unparcels through a public static field named CREATOR; createFromParcel delegates to
     * the protected Parcel constructor.
     */
    public static final Creator<ShoppingList> CREATOR = new Creator<ShoppingList>() {
        @Override
        public ShoppingList createFromParcel(Parcel in) {
            return new ShoppingList(in);
        }

        @Override
        public ShoppingList[] newArray(int size) {
            // The array's slots start out null.
            return new ShoppingList[size];
        }
    };
    // endregion
}
