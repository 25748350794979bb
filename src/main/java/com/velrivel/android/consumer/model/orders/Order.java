/*
 * Holds one order as read from JSON by Gson and passes it between Android components as a
 * Parcelable. Exposed fields are bound to snake_case JSON keys, while the fulfillment-type,
 * status-name, store-name and Tag fields have no key and are filled through setters. The Parcel
 * constructor and writeToParcel are a matched pair that must read and write the same values in the
 * same order. Boolean fields travel as 1/0 ints and other_attributes travels as JSON text. Many
 * string getters return "" in place of null, and the status helpers classify the order by exact,
 * case-sensitive matches on the status and payment-status strings.
 */
package com.velrivel.android.consumer.model.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.slot.StoreSlot;
import com.velrivel.android.consumer.model.tags.Tag;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Order implements Parcelable {
    @Expose
    @SerializedName("authorized_amount")
    private String authorized_amount;
    @Expose
    @SerializedName("authorized_payment")
    private AuthorizedPayment authorized_payment;
    /**
     * The single authorized_payment and this array are separate keys and are parcelled separately,
     * so setting one does not fill the other.
     */
    @Expose
    @SerializedName("authorized_payments")
    private AuthorizedPayment[] authorized_payments;
    @Expose
    @SerializedName("created_at")
    private String created_at;
    @Expose
    @SerializedName("estimated_total")
    private String estimated_total;
    @Expose
    @SerializedName("estimated_tax")
    private String estimated_tax;
    /**
     * fees, discounts and taxItemization are parcelled with writeTypedArray and rebuilt with each
     * element class's CREATOR, so those classes must stay Parcelable.
     */
    @Expose
    @SerializedName("fees")
    private Fee[] fees;

    @Expose
    @SerializedName("discounts")
    private Discount[] discounts;

    @Expose
    @SerializedName("tax_itemization")
    private TaxItemization[] taxItemization;

    @Expose
    @SerializedName("fulfillment_email")
    private String fulfillment_email;
    @Expose
    @SerializedName("fulfillment_name")
    private String fulfillment_name;
    @Expose
    @SerializedName("fulfillment_note")
    private String fulfillment_note;
    @Expose
    @SerializedName("note")
    private String note;
    @Expose
    @SerializedName("fulfillment_phone")
    private String fulfillment_phone;
    @Expose
    @SerializedName("fulfillment_type_id")
    private String fulfillment_type_id;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("item_total")
    private String item_total;
    @Expose
    @SerializedName("order_amount_from_list")
    private String order_amount_from_list;
    /**
     * The slot object is parcelled by writeParcelable, which records its class name, so StoreSlot
     * must be Parcelable.
     */
    @Expose
    @SerializedName("order_slot")
    private StoreSlot orderSlot;
    @Expose
    @SerializedName("placed_at")
    private String placed_at;
    @Expose
    @SerializedName("provisional_hold")
    private String provisional_hold;
    @Expose
    @SerializedName("service_fee")
    private String service_fee;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("status_id")
    private String status_id;
    @Expose
    @SerializedName("store_id")
    private String store_id;
    @Expose
    @SerializedName("substitution_type_id")
    private String substitutionTypeId;
    @Expose
    @SerializedName("shopping_list_id")
    private String shoppingListId;
    @Expose
    @SerializedName("order_slot_id")
    private String orderSlotId;
    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("fulfillment_slot_id")
    private String fulfillmentSlotId;
    /**
     * Stays null when the JSON omits is_test; after a parcel round trip, null comes back as false
     * because it is written as the int 0.
     */
    @Expose
    @SerializedName("is_test")
    private Boolean isTest;
    @Expose
    @SerializedName("order_slot_selected_at")
    private String orderSlotSelectedAt;
    @Expose
    @SerializedName("bagging_type_id")
    private String baggingTypeId;
    @Expose
    @SerializedName("container_deposit")
    private String containerDeposit;
    @Expose
    @SerializedName("fulfillment")
    private String fulfillment;
    @Expose
    @SerializedName("payment_status")
    private String paymentStatus;
    @Expose
    @SerializedName("payment_status_id")
    private String paymentStatusId;
    @Expose
    @SerializedName("payment_type_identifier")
    private String paymentTypeIdentifier;
    @Expose
    @SerializedName("delivery_address_1")
    private String delivery_address_1;
    @Expose
    @SerializedName("delivery_address_2")
    private String delivery_address_2;
    @Expose
    @SerializedName("delivery_city")
    private String delivery_city;
    @Expose
    @SerializedName("delivery_state")
    private String delivery_state;
    @Expose
    @SerializedName("delivery_postal_code")
    private String delivery_postal_code;
    @Expose
    @SerializedName("delivery_country")
    private String delivery_country;
    /**
     * Same null handling as isTest in the parcel, and the setter below also stores false in place
     * of null.
     */
    @Expose
    @SerializedName("delivery_when_not_present")
    private Boolean delivery_when_not_present;

    /**
     * The five OrderLocation fields are parcelled in the order quick order, drop ship, drop off,
     * pickup, delivery, which is not their declaration order; keep the constructor and
     * writeToParcel in step when adding one.
     */
    @Expose
    @SerializedName("drop_ship_location")
    private OrderLocation dropShipLocation;

    @Expose
    @SerializedName("quick_order_location")
    private OrderLocation quickOrderLocation;

    @Expose
    @SerializedName("drop_off_location")
    private OrderLocation dropOffLocation;

    @Expose
    @SerializedName("pickup_location")
    private OrderLocation pickupLocation;

    @Expose
    @SerializedName("delivery_location")
    private OrderLocation deliveryLocation;


    /**
     * Rebuilds orders through the protected Parcel constructor; newArray only allocates an empty
     * array of the requested size.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    private String fulfillmentTypeName;
    private String fulfillmentTypeLabel;
    private String fulfillmentTypeIdentifier;

    @Expose
    @SerializedName("amount_due")
    private String amount_due;

    /**
     * The numeric amount is exposed to Gson but not written to the parcel, so a copy rebuilt from
     * a Parcel has it null while amount_due survives.
     */
    @Expose
    @SerializedName("amount_due_numeric")
    private Double amount_due_numeric;

    /**
     * A primitive int, so a missing total_items key leaves 0 rather than null.
     */
    @Expose
    @SerializedName("total_items")
    private int total_items;

    private String statusName;
    private String storeName;
    /**
     * The Tag is neither exposed nor parcelled; an order rebuilt from a Parcel has it null and it
     * must be set again.
     */
    private Tag fulfillmentType;

    private Boolean empty_order;
    /**
     * Package-private, not exposed and not parcelled; it holds whatever tree setJson was given and
     * is lost on a parcel round trip.
     */
    JsonObject json;

    /**
     * Keeps the server's free-form attributes as a Gson tree; in the parcel they are carried as
     * their JSON text.
     */
    @Expose
    @SerializedName("other_attributes")
    private JsonObject other_attributes;

    /**
     * Gson and callers build empty orders through this constructor; every field starts at its Java
     * default.
     */
    public Order() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; reading one out of sequence
     * shifts every later value onto the wrong field.
     */
    protected Order(Parcel in) {
        authorized_amount = in.readString();
        created_at = in.readString();
        estimated_total = in.readString();
        estimated_tax = in.readString();
        fulfillment_email = in.readString();
        fulfillment_name = in.readString();
        fulfillment_note = in.readString();
        note = in.readString();
        fulfillment_phone = in.readString();
        fulfillment_type_id = in.readString();
        id = in.readString();
        item_total = in.readString();
        order_amount_from_list = in.readString();
        placed_at = in.readString();
        provisional_hold = in.readString();
        service_fee = in.readString();
        status = in.readString();
        status_id = in.readString();
        store_id = in.readString();
        substitutionTypeId = in.readString();
        shoppingListId = in.readString();
        orderSlotId = in.readString();
        userId = in.readString();
        fulfillmentSlotId = in.readString();
        orderSlotSelectedAt = in.readString();
        baggingTypeId = in.readString();
        containerDeposit = in.readString();
        fulfillment = in.readString();
        paymentStatus = in.readString();
        paymentStatusId = in.readString();
        paymentTypeIdentifier = in.readString();
        delivery_address_1 = in.readString();
        delivery_address_2 = in.readString();
        delivery_city = in.readString();
        delivery_state = in.readString();
        delivery_postal_code = in.readString();
        delivery_country = in.readString();
        // Any nonzero int becomes true, so the 1/0 written for the Boolean fields restores them,
        // with an original null coming back as false.
        delivery_when_not_present = in.readInt() != 0;
        isTest = in.readInt() != 0;
        // createTypedArray returns null when a null array was written, so a missing array stays
        // null rather than becoming empty.
        authorized_payments = in.createTypedArray(AuthorizedPayment.CREATOR);
        // Uses Order's own class loader to resolve the stored class name of each nested Parcelable
        // read here.
        authorized_payment = in.readParcelable(getClass().getClassLoader());
        fees = in.createTypedArray(Fee.CREATOR);
        taxItemization = in.createTypedArray(TaxItemization.CREATOR);
        discounts = in.createTypedArray(Discount.CREATOR);
        orderSlot = in.readParcelable(getClass().getClassLoader());

        // Must mirror the location order in writeToParcel: quick order, drop ship, drop off,
        // pickup, delivery.
        quickOrderLocation = in.readParcelable(getClass().getClassLoader());
        dropShipLocation = in.readParcelable(getClass().getClassLoader());
        dropOffLocation = in.readParcelable(getClass().getClassLoader());
        pickupLocation = in.readParcelable(getClass().getClassLoader());
        deliveryLocation = in.readParcelable(getClass().getClassLoader());

        fulfillmentTypeName = in.readString();
        fulfillmentTypeLabel = in.readString();
        fulfillmentTypeIdentifier = in.readString();
        statusName = in.readString();
        storeName = in.readString();
        amount_due = in.readString();
        // amount_due is read as a string here; amount_due_numeric has no slot in the parcel.
        total_items = in.readInt();
        empty_order = in.readInt() != 0;

        // The last value in the parcel is the attributes' JSON text, or "" when there were none.
        String otherAttributeString = in.readString();

        // When DataHelper.isNullOrEmpty reports the text as absent, other_attributes stays null;
        // otherwise the text is parsed back into a tree.
        if(!DataHelper.isNullOrEmpty(otherAttributeString)) {
            // The cast needs an object at the top level, which holds because the writer only emits
            // JsonObject.toString().
            this.other_attributes = (JsonObject) new JsonParser().parse(otherAttributeString);
        }

    }

    /**
     * Writes values in the fixed order the Parcel constructor reads them; amount_due_numeric,
     * fulfillmentType and json are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authorized_amount);
        dest.writeString(created_at);
        dest.writeString(estimated_total);
        dest.writeString(estimated_tax);
        dest.writeString(fulfillment_email);
        dest.writeString(fulfillment_name);
        dest.writeString(fulfillment_note);
        dest.writeString(note);
        dest.writeString(fulfillment_phone);
        dest.writeString(fulfillment_type_id);
        dest.writeString(id);
        dest.writeString(item_total);
        dest.writeString(order_amount_from_list);
        dest.writeString(placed_at);
        dest.writeString(provisional_hold);
        dest.writeString(service_fee);
        dest.writeString(status);
        dest.writeString(status_id);
        dest.writeString(store_id);
        dest.writeString(substitutionTypeId);
        dest.writeString(shoppingListId);
        dest.writeString(orderSlotId);
        dest.writeString(userId);
        dest.writeString(fulfillmentSlotId);
        dest.writeString(orderSlotSelectedAt);
        dest.writeString(baggingTypeId);
        dest.writeString(containerDeposit);
        dest.writeString(fulfillment);
        dest.writeString(paymentStatus);
        dest.writeString(paymentStatusId);
        dest.writeString(paymentTypeIdentifier);
        dest.writeString(delivery_address_1);
        dest.writeString(delivery_address_2);
        dest.writeString(delivery_city);
        dest.writeString(delivery_state);
        dest.writeString(delivery_postal_code);
        dest.writeString(delivery_country);
        // Collapses the Boolean to 1 or 0 with null taken as 0, so the reader cannot tell null
        // from false.
        dest.writeInt(delivery_when_not_present != null && delivery_when_not_present ? 1 : 0);
        dest.writeInt(isTest != null && isTest ? 1 : 0);
        // writeTypedArray accepts a null array and marks it so createTypedArray returns null on
        // the other side.
        dest.writeTypedArray(authorized_payments, flags);
        dest.writeParcelable(authorized_payment, flags);
        dest.writeTypedArray(fees, flags);
        dest.writeTypedArray(taxItemization, flags);
        dest.writeTypedArray(discounts, flags);
        dest.writeParcelable(orderSlot, flags);

        dest.writeParcelable(quickOrderLocation, flags);
        dest.writeParcelable(dropShipLocation, flags);
        dest.writeParcelable(dropOffLocation, flags);
        dest.writeParcelable(pickupLocation, flags);
        dest.writeParcelable(deliveryLocation, flags);

        dest.writeString(fulfillmentTypeName);
        dest.writeString(fulfillmentTypeLabel);
        dest.writeString(fulfillmentTypeIdentifier);
        dest.writeString(statusName);
        dest.writeString(storeName);
        dest.writeString(amount_due);
        dest.writeInt(total_items);
        dest.writeInt(empty_order != null && empty_order ? 1 : 0);

        // Writes the attributes as JSON text; with no attributes, "" is written so the reader
        // always finds a string in this slot.
        if(this.other_attributes!=null&&!DataHelper.isNullOrEmpty(this.other_attributes.toString())) {
            dest.writeString(this.other_attributes.toString());
        }else{
            dest.writeString("");
        }
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only stores the reference; nothing else in the class reads json.
     */
    public void setJson(JsonObject json) {
        this.json = json;
    }

    public JsonObject getJson() {
        return json;
    }

    public String getFulfillmentTypeName() {
        return fulfillmentTypeName;
    }

    public void setFulfillmentTypeName(String fulfillmentTypeName) {
        this.fulfillmentTypeName = fulfillmentTypeName;
    }

    public String getFulfillmentTypeLabel() {
        // Returns "" when unset, so callers may display or compare the label without a null check.
        return fulfillmentTypeLabel == null ? "" : fulfillmentTypeLabel;
    }

    public void setFulfillmentTypeLabel(String fulfillmentTypeLabel) {
        this.fulfillmentTypeLabel = fulfillmentTypeLabel;
    }

    public String getAuthorizedAmount() {
        return authorized_amount;
    }

    public void setAuthorizedAmount(String authorized_amount) {
        this.authorized_amount = authorized_amount;
    }

    public AuthorizedPayment getAuthorizedPayment() {
        return authorized_payment;
    }

    public void setAuthorizedPayment(AuthorizedPayment authorized_payment) {
        this.authorized_payment = authorized_payment;
    }

    public AuthorizedPayment[] getAuthorizedPayments() {
        return authorized_payments;
    }

    public void setAuthorizedPayments(AuthorizedPayment[] authorized_payments) {
        this.authorized_payments = authorized_payments;
    }

    public String getCreatedAt() {
        return created_at;
    }

    public void setCreatedAt(String created_at) {
        this.created_at = created_at;
    }

    public String getEstimatedTotal() {
        return estimated_total;
    }

    public void setEstimatedTotal(String estimated_total) {
        this.estimated_total = estimated_total;
    }

    /**
     * Returns "" for a missing tax, whereas getEstimatedTotal returns the raw value, which may be
     * null.
     */
    public String getEstimatedTax() {
        return estimated_tax == null ? "" : estimated_tax;
    }

    public void setEstimatedTax(String estimated_tax) {
        this.estimated_tax = estimated_tax;
    }

    public Fee[] getFees() {
        return fees;
    }

    public void setFees(Fee[] fees) {
        this.fees = fees;
    }

    public TaxItemization[] getTaxItemization() {
        return taxItemization;
    }

    public void setTaxItemization(TaxItemization[] taxItemization) {
        this.taxItemization = taxItemization;
    }

    public Discount[] getDiscounts() {
        return discounts;
    }

    public void setDiscounts(Discount[] discounts) {
        this.discounts = discounts;
    }

    public String getFulfillmentEmail() {
        return fulfillment_email == null ? "" : fulfillment_email;
    }

    public void setFulfillmentEmail(String fulfillment_email) {
        this.fulfillment_email = fulfillment_email;
    }

    public String getFulfillmentName() {
        return fulfillment_name == null ? "" : fulfillment_name;
    }

    public void setFulfillmentName(String fulfillment_name) {
        this.fulfillment_name = fulfillment_name;
    }

    public String getFulfillmentNote() {
        return fulfillment_note;
    }

    public void setFulfillmentNote(String fulfillment_note) {
        this.fulfillment_note = fulfillment_note;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getFulfillmentPhone() {
        return fulfillment_phone == null ? "" : fulfillment_phone;
    }

    public void setFulfillmentPhone(String fulfillment_phone) {
        this.fulfillment_phone = fulfillment_phone;
    }

    public String getFulfillmentTypeId() {
        // Returns "" when the id is absent, so string comparisons with it do not throw.
        return fulfillment_type_id == null ? "" : fulfillment_type_id;
    }

    public void setFulfillmentTypeId(String fulfillment_type_id) {
        this.fulfillment_type_id = fulfillment_type_id;
    }

    public String getId() {
        // Returns "" rather than null, so an order without an id compares unequal to any real id
        // instead of throwing.
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemTotal() {
        // Returns the text "0" when unset, so a caller that parses it as a number gets zero rather
        // than a null.
        return item_total == null ? "0" : item_total;
    }

    public void setItemTotal(String item_total) {
        this.item_total = item_total;
    }

    public String getOrderAmountFromList() {
        return order_amount_from_list;
    }

    public void setOrderAmountFromList(String order_amount_from_list) {
        this.order_amount_from_list = order_amount_from_list;
    }

    public StoreSlot getOrderSlot() {
        return orderSlot;
    }

    public void setOrderSlot(StoreSlot orderSlot) {
        this.orderSlot = orderSlot;
    }

    public String getPlacedAt() {
        return placed_at;
    }

    public void setPlacedAt(String placed_at) {
        this.placed_at = placed_at;
    }

    public String getProvisionalHold() {
        return provisional_hold;
    }

    public void setProvisionalHold(String provisional_hold) {
        this.provisional_hold = provisional_hold;
    }

    public String getServiceFee() {
        return service_fee;
    }

    public void setServiceFee(String service_fee) {
        this.service_fee = service_fee;
    }

    public String getStatus() {
        // Never returns null, which lets isEditable switch on it and the status helpers call
        // contains on it without a check.
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusId() {
        return status_id;
    }

    public void setStatusId(String status_id) {
        this.status_id = status_id;
    }

    public String getStatusName() {
        return statusName == null ? "" : statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getStoreId() {
        return store_id == null ? "" : store_id;
    }

    public void setStoreId(String store_id) {
        this.store_id = store_id;
    }

    public String getStoreName() {
        return storeName == null ? "" : storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getSubstitutionTypeId() {
        return substitutionTypeId;
    }

    public void setSubstitutionTypeId(String substitutionTypeId) {
        this.substitutionTypeId = substitutionTypeId;
    }

    public String getShoppingListId() {
        return shoppingListId == null ? "" : shoppingListId;
    }

    public void setShoppingListId(String shoppingListId) {
        this.shoppingListId = shoppingListId;
    }

    public String getOrderSlotId() {
        return orderSlotId;
    }

    public void setOrderSlotId(String orderSlotId) {
        this.orderSlotId = orderSlotId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFulfillmentSlotId() {
        return fulfillmentSlotId;
    }

    public void setFulfillmentSlotId(String fulfillmentSlotId) {
        this.fulfillmentSlotId = fulfillmentSlotId;
    }

    /**
     * Returns the raw Boolean, which is null when the JSON omitted is_test and the order was not
     * rebuilt from a parcel.
     */
    public Boolean getTest() {
        return isTest;
    }

    public void setTest(Boolean test) {
        isTest = test;
    }

    public String getOrderSlotSelectedAt() {
        return orderSlotSelectedAt;
    }

    public void setOrderSlotSelectedAt(String orderSlotSelectedAt) {
        this.orderSlotSelectedAt = orderSlotSelectedAt;
    }

    public String getBaggingTypeId() {
        return baggingTypeId == null ? "" : baggingTypeId;
    }

    public void setBaggingTypeId(String baggingTypeId) {
        this.baggingTypeId = baggingTypeId;
    }

    public String getContainerDeposit() {
        return containerDeposit;
    }

    public void setContainerDeposit(String containerDeposit) {
        this.containerDeposit = containerDeposit;
    }

    public String getFulfillment() {
        return fulfillment == null ? "" : fulfillment;
    }

    public void setFulfillment(String fulfillment) {
        this.fulfillment = fulfillment;
    }

    public String getPaymentStatus() {
        return paymentStatus == null ? "" : paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getPaymentStatusId() {
        return paymentStatusId;
    }

    public void setPaymentStatusId(String paymentStatusId) {
        this.paymentStatusId = paymentStatusId;
    }

    public String getPaymentTypeIdentifier() {
        return paymentTypeIdentifier;
    }

    public void setPaymentTypeIdentifier(String paymentTypeIdentifier) {
        this.paymentTypeIdentifier = paymentTypeIdentifier;
    }

    public String getDelivery_address_1() {
        return delivery_address_1 == null ? "" : delivery_address_1;
    }

    public void setDelivery_address_1(String delivery_address_1) {
        this.delivery_address_1 = delivery_address_1;
    }

    public String getDelivery_address_2() {
        return delivery_address_2 == null ? "" : delivery_address_2;
    }

    public void setDelivery_address_2(String delivery_address_2) {
        this.delivery_address_2 = delivery_address_2;
    }

    public String getDelivery_city() {
        return delivery_city == null ? "" : delivery_city;
    }

    public void setDelivery_city(String delivery_city) {
        this.delivery_city = delivery_city;
    }

    public String getDelivery_state() {
        return delivery_state == null ? "" : delivery_state;
    }

    public void setDelivery_state(String delivery_state) {
        this.delivery_state = delivery_state;
    }

    public String getDelivery_postal_code() {
        return delivery_postal_code == null ? "" : delivery_postal_code;
    }

    public void setDelivery_country(String delivery_country) {
        this.delivery_country = delivery_country;
    }

    public String getDelivery_country() {
        return this.delivery_country == null ? "" : this.delivery_country;
    }

    public OrderLocation getQuickOrderLocation() {
        return quickOrderLocation;
    }

    public void setQuickOrderLocation(OrderLocation quickOrderLocation) {
        this.quickOrderLocation = quickOrderLocation;
    }

    public OrderLocation getDropShipLocation() {
        return dropShipLocation;
    }

    public void setDropShipLocation(OrderLocation dropShipLocation) {
        this.dropShipLocation = dropShipLocation;
    }

    public OrderLocation getDropOffLocation() {
        return dropOffLocation;
    }

    public void setDropOffLocation(OrderLocation dropOffLocation) {
        this.dropOffLocation = dropOffLocation;
    }

    public OrderLocation getPickUpLocation() {
        return pickupLocation;
    }

    public void setPickUpLocation(OrderLocation pickupLocation) {
        this.pickupLocation = pickupLocation;
    }

    public OrderLocation getDeliveryLocation() {
        return deliveryLocation;
    }

    public void setDeliveryLocation(OrderLocation deliveryLocation) {
        this.deliveryLocation = deliveryLocation;
    }

    public void setDelivery_postal_code(String delivery_postal_code) {
        this.delivery_postal_code = delivery_postal_code;
    }

    public Boolean getDelivery_when_not_present() {
        // Reports false when unset, so callers can unbox the result directly.
        return delivery_when_not_present != null ? delivery_when_not_present : false;
    }

    public void setDelivery_when_not_present(Boolean delivery_when_not_present) {
        // Stores false for a null argument, so once set through here the field is never null.
        this.delivery_when_not_present = delivery_when_not_present != null ? delivery_when_not_present : false;
    }

    /**
     * True only for the exact lowercase statuses initiated, uncharged, insufficient and failed;
     * because getPaymentStatus returns "" for null, an order with no payment status yields false.
     */
    public Boolean isPaymentNeeded() {
        // A fresh list is built on each call; matching is exact, so "Failed" or " failed" does not
        // count.
        List<String> paymentFailedStatuses = new ArrayList<String>(Arrays.asList("initiated", "uncharged", "insufficient", "failed"));
        return (getPaymentStatus() != null) && (!getPaymentStatus().isEmpty()) && paymentFailedStatuses.contains(getPaymentStatus());
    }

    public Boolean isClosed() {
        // Checks for closed, cancelled or user_cancelled; an absent status reads as "" and gives
        // false.
        List<String> closedStatuses = new ArrayList<String>(Arrays.asList("closed", "cancelled", "user_cancelled"));
        return closedStatuses.contains(getStatus());
    }

    public Boolean isClosedScanGo() {
        // Extends the isClosed set with user_picked_up and ready_for_pickup, so a ready or
        // collected pickup order also counts as closed here while isClosed still says open.
        List<String> closedStatuses = new ArrayList<String>(Arrays.asList("closed", "cancelled", "user_cancelled", "user_picked_up", "ready_for_pickup"));
        return closedStatuses.contains(getStatus());
    }

    public Boolean isFulfilled() {
        // Matches only the exact status fulfilled; fulfilled is not in either closed set, so a
        // fulfilled order is not closed by isClosed.
        List<String> closedStatuses = new ArrayList<String>(Arrays.asList("fulfilled"));
        return closedStatuses.contains(getStatus());
    }

    public Boolean isCancelled() {
        // Same two cancel statuses that isClosed includes, without closed.
        List<String> closedStatuses = new ArrayList<String>(Arrays.asList("cancelled", "user_cancelled"));
        return closedStatuses.contains(getStatus());
    }


    /**
     * Decides from the status and the given store whether the customer may still change the order.
     */
    public Boolean isEditable(Store store) {
        // With no store there is nothing to read the per-fulfillment setting from, so the order is
        // treated as not editable.
        if (store == null) {
            return false;
        }

        // A closed, cancelled or user_cancelled order is never editable, whatever the store
        // allows.
        if (isClosed()) {
            return false;
        }

        // getStatus returns "" for null, so the switch cannot throw and an unset status lands in
        // default.
        switch (getStatus()) {
            // An open order is editable regardless of the store's settings.
            case "open":
                return true;
            case "user_placed":
                // Looks up the store's per-fulfillment setting by name, e.g. getAllowOrderChangeByCustomerPickup
                String fulfillmentType = getFulfillment().replace(" ", "").replace("-", "");
                try {
                    // getMethod finds only public methods, including inherited ones, that take no
                    // arguments.
                    Method method = store.getClass().getMethod("getAllowOrderChangeByCustomer" + fulfillmentType);
                    // The store's Boolean is returned as is, so its own value decides editability
                    // for a placed order.
                    return (Boolean) method.invoke(store);
                } catch (Exception ex) {
                    // A missing getter, an access failure or a failed cast all land here, and the
                    // order then falls to the not-editable branch.
                    ex.printStackTrace();
                }
                // falls through to not editable when the lookup fails
            default:
                return false;
        }

    }

    public String getFulfillmentTypeIdentifier() {
        // Returns "" when unset, which keeps isDigitalFulfillmentType from throwing.
        return fulfillmentTypeIdentifier == null ? "" : fulfillmentTypeIdentifier;
    }


    public Boolean isDigitalFulfillmentType(){
        // Case-insensitive, so "Digital" and "DIGITAL" both count; an unset identifier gives
        // false.
        return getFulfillmentTypeIdentifier().equalsIgnoreCase("digital");
    }

    public void setFulfillmentTypeIdentifier(String fulfillmentTypeIdentifier) {
        this.fulfillmentTypeIdentifier = fulfillmentTypeIdentifier;
    }

    public Tag getFulfillmentType() {
        return fulfillmentType;
    }

    public void setFulfillmentType(Tag fulfillmentType) {
        this.fulfillmentType = fulfillmentType;
    }

    public String getAmountDue() {
        // Raw string from the amount_due key, null when absent; the numeric twin below is filled
        // separately by Gson.
        return amount_due;
    }

    public void setAmountDue(String amount_due) {
        this.amount_due = amount_due;
    }

    public Double getAmountDueNumeric() {
        // May be null when the JSON lacked the key, and is always null on an order rebuilt from a
        // parcel.
        return amount_due_numeric;
    }

    public void setAmountDueNumeric(Double amount_due_numeric) {
        this.amount_due_numeric = amount_due_numeric;
    }

    public Boolean getEmpty_order() {
        // Reports false when unset, so callers can unbox it safely.
        return (empty_order != null ? empty_order : false);
    }

    public void setEmpty_order(Boolean empty_order) {
        // Stores the value as given, null included; the getter and writeToParcel both treat null
        // as false.
        this.empty_order = empty_order;
    }

    public int getTotalNoOfItems() {
        // Backed by the total_items key, and 0 when the key is absent.
        return total_items;
    }

    public void setTotalNoOfItems(int total_items) {
        this.total_items = total_items;
    }

    public JsonObject getOther_attributes() {
        // Returns the stored tree or null; callers must check for null before reading attributes.
        return other_attributes == null ? null : other_attributes;
    }

    public void setOther_attributes(JsonObject other_attributes) {
        // Accepts any tree; writeToParcel later stores its JSON text, and an unset value is
        // written as "".
        this.other_attributes = other_attributes;
    }

}
