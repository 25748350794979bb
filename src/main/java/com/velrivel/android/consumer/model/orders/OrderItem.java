/*
 * Models one line of an order: product and status objects, quantities, prices held as strings, and
 * a free-form varieties object. Gson fills it, and it travels between Android components as a
 * Parcel. writeToParcel and the Parcel constructor share a fixed sequence of 27 values: plain
 * strings, two nested Parcelables, three doubles, and varieties turned into JSON text. Any new
 * field must take the same position on both sides. The json field sits outside that sequence.
 */
package com.velrivel.android.consumer.model.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.products.Product;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderItem implements Parcelable {
    @Expose
    @SerializedName("department_id")
    private String department_id;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("item_total")
    private String item_total;
    @Expose
    @SerializedName("order_id")
    private String order_id;
    @Expose
    @SerializedName("note")
    private String note;
    @Expose
    @SerializedName("ordered_base_price")
    private String ordered_base_price;
    @Expose
    @SerializedName("ordered_item_total")
    private String ordered_item_total;
    @Expose
    @SerializedName("ordered_price")
    private String ordered_price;
    @Expose
    @SerializedName("price")
    private String price;
    @Expose
    @SerializedName("product")
    private Product product;
    @Expose
    @SerializedName("product_id")
    private String product_id;
    @Expose
    @SerializedName("product_name")
    private String product_name;
    @Expose
    @SerializedName("product_size")
    private String product_size;
    @Expose
    @SerializedName("product_upc")
    private String product_upc;
    /**
     * Boxed so that a missing JSON value stays null; getQuantity turns null into 0, and
     * fulfilled_quantity and shopping_list_item_quantity follow the same rule.
     */
    @Expose
    @SerializedName("quantity")
    private Double quantity;
    @Expose
    @SerializedName("fulfilled_quantity")
    private Double fulfilled_quantity;
    @Expose
    @SerializedName("quantity_label")
    private String quantity_label;
    @Expose
    @SerializedName("quantity_label_singular")
    private String quantity_label_singular;
    @Expose
    @SerializedName("sale_price")
    private String salePrice;
    @Expose
    @SerializedName("sequence")
    private String sequence;
    @Expose
    @SerializedName("status")
    private OrderItemStatus status;
    @Expose
    @SerializedName("status_id")
    private String status_id;
    @Expose
    @SerializedName("substitution_type_id")
    private String substitution_type_id;
    @Expose
    @SerializedName("shopping_list_id")
    private String shopping_list_id;
    @Expose
    @SerializedName("shopping_list_item_quantity")
    private Double shopping_list_item_quantity;
    @Expose
    @SerializedName("shopping_list_item_id")
    private String shopping_list_item_id;
    /**
     * Kept as a raw JsonObject rather than mapped to a class, and it crosses a Parcel as its JSON
     * text.
     */
    @Expose
    @SerializedName("varieties")
    private JsonObject varieties;


    public OrderItem() {
    }

    protected OrderItem(Parcel in) {
        department_id = in.readString();
        id = in.readString();
        item_total = in.readString();
        order_id = in.readString();
        note = in.readString();
        ordered_base_price = in.readString();
        ordered_item_total = in.readString();
        ordered_price = in.readString();
        price = in.readString();
        // readParcelable needs a class loader that can find Product, and it returns null when
        // writeParcelable was given null.
        product = in.readParcelable(getClass().getClassLoader());
        product_id = in.readString();
        product_name = in.readString();
        product_size = in.readString();
        product_upc = in.readString();
        // The writer stores 0 for a null quantity, so a null value comes back as 0.0 after a round
        // trip; the getter returns 0 in both cases.
        quantity = in.readDouble();
        fulfilled_quantity = in.readDouble();
        quantity_label = in.readString();
        quantity_label_singular = in.readString();
        salePrice = in.readString();
        sequence = in.readString();
        // The status is rebuilt the same way as product, with OrderItemStatus found through the
        // class loader.
        status = in.readParcelable(getClass().getClassLoader());
        status_id = in.readString();
        substitution_type_id = in.readString();
        shopping_list_id = in.readString();
        shopping_list_item_quantity = in.readDouble();
        shopping_list_item_id = in.readString();
        // This is the last value written, and an empty string in this slot means there were no
        // varieties.
        String rawVarieties = in.readString();
        if (!DataHelper.isNullOrEmpty(rawVarieties)) {
            JsonParser parser = new JsonParser();
            // The cast holds because the writer only stores the toString of a JsonObject. For
            // example, {"size":"L"} parses back to a JsonObject with one member.
            varieties = (JsonObject) parser.parse(rawVarieties);
        }
    }

    public static final Creator<OrderItem> CREATOR = new Creator<OrderItem>() {
        @Override
        public OrderItem createFromParcel(Parcel in) {
            return new OrderItem(in);
        }

        @Override
        public OrderItem[] newArray(int size) {
            return new OrderItem[size];
        }
    };

    /**
     * Raw JSON for this item, set by callers through setJson. It is not written to the Parcel, so
     * an item rebuilt from a Parcel has it null.
     */
    JsonObject json;

    public void setJson(JsonObject json) {
        this.json = json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(department_id);
        dest.writeString(id);
        dest.writeString(item_total);
        dest.writeString(order_id);
        dest.writeString(note);
        dest.writeString(ordered_base_price);
        dest.writeString(ordered_item_total);
        dest.writeString(ordered_price);
        dest.writeString(price);
        dest.writeParcelable(product, flags);
        dest.writeString(product_id);
        dest.writeString(product_name);
        dest.writeString(product_size);
        dest.writeString(product_upc);
        // Getters are used instead of the fields because writeDouble takes a primitive and the
        // fields can be null; the getters supply 0 in that case.
        dest.writeDouble(getQuantity());
        dest.writeDouble(getFulfilled_quantity());
        dest.writeString(quantity_label);
        dest.writeString(quantity_label_singular);
        dest.writeString(salePrice);
        dest.writeString(sequence);
        // Written at the same position the constructor reads status, after the sale price and
        // sequence strings.
        dest.writeParcelable(status, flags);
        dest.writeString(status_id);
        dest.writeString(substitution_type_id);
        dest.writeString(shopping_list_id);
        dest.writeDouble(getShopping_list_item_quantity());
        dest.writeString(shopping_list_item_id);
        // An empty string is written when varieties is absent, so the slot is always present and
        // the reader stays aligned.
        if (varieties != null && !DataHelper.isNullOrEmpty(varieties.toString())) {
            dest.writeString(varieties.toString());
        } else {
            dest.writeString("");
        }
    }

    public JsonObject getJson() {
        return json;
    }

    public String getDepartmentId() {
        return department_id;
    }

    public void setDepartmentId(String department_id) {
        this.department_id = department_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemTotal() {
        return item_total;
    }

    public void setItemTotal(String item_total) {
        this.item_total = item_total;
    }

    public String getOrderId() {
        return order_id;
    }

    public void setOrderId(String order_id) {
        this.order_id = order_id;
    }

    /**
     * Returns an empty string instead of null, so callers can display or compare the value without
     * a null check.
     */
    public String getOrderedBasePrice() {
        if (this.ordered_base_price == null) {
            return "";
        }
        return this.ordered_base_price;
    }

    public void setOrderedBasePrice(String price) {
        this.ordered_base_price = price;
    }

    public String getOrderedItemTotal() {
        return ordered_item_total;
    }

    public void setOrderedItemTotal(String ordered_item_total) {
        this.ordered_item_total = ordered_item_total;
    }

    public String getOrderedPrice() {
        return ordered_price;
    }

    public void setOrderedPrice(String ordered_price) {
        this.ordered_price = ordered_price;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public String getProductId() {
        return product_id;
    }

    public void setProductId(String product_id) {
        this.product_id = product_id;
    }

    /**
     * Follows the same null-to-empty rule as getOrderedBasePrice.
     */
    public String getProductName() {
        if (this.product_name == null) {
            return "";
        }
        return this.product_name;
    }

    public void setProductName(String product_name) {
        this.product_name = product_name;
    }

    public String getProductSize() {
        return product_size;
    }

    public void setProductSize(String product_size) {
        this.product_size = product_size;
    }

    public String getProductUpc() {
        return product_upc;
    }

    public void setProductUpc(String product_upc) {
        this.product_upc = product_upc;
    }

    /**
     * The ternary unboxes quantity to a double and boxes the result, so this never returns null; a
     * missing quantity gives 0.0.
     */
    public Double getQuantity() {
        return (quantity != null) ? quantity : 0;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public Double getFulfilled_quantity() {
        return (fulfilled_quantity != null) ? fulfilled_quantity : 0;
    }

    public void setFulfilled_quantity(Double fulfilled_quantity) {
        this.fulfilled_quantity = fulfilled_quantity;
    }

    public String getQuantityLabel() {
        return quantity_label;
    }

    public void setQuantityLabel(String quantity_label) {
        this.quantity_label = quantity_label;
    }

    public String getQuantityLabelSingular() {
        return quantity_label_singular;
    }

    public void setQuantityLabelSingular(String quantity_label_singular) {
        this.quantity_label_singular = quantity_label_singular;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public OrderItemStatus getOrderItemStatus() {
        return status;
    }

    public void setOrderItemStatus(OrderItemStatus status) {
        this.status = status;
    }

    public String getStatusId() {
        return status_id;
    }

    public void setStatusId(String status_id) {
        this.status_id = status_id;
    }

    public String getSubstitutionTypeId() {
        return substitution_type_id;
    }

    public void setSubstitutionTypeId(String substitution_type_id) {
        this.substitution_type_id = substitution_type_id;
    }

    public JsonObject getVarieties() {
        return varieties;
    }

    public void setVarieties(JsonObject varieties) {
        this.varieties = varieties;
    }

    public String getShopping_list_id() {
        return shopping_list_id;
    }

    public void setShopping_list_id(String shopping_list_id) {
        this.shopping_list_id = shopping_list_id;
    }

    /**
     * Follows the same null-to-zero rule as getQuantity and is also used when writing the Parcel.
     */
    public Double getShopping_list_item_quantity() {
        return (shopping_list_item_quantity != null) ? shopping_list_item_quantity : 0;
    }

    public void setShopping_list_item_quantity(Double shopping_list_item_quantity) {
        this.shopping_list_item_quantity = shopping_list_item_quantity;
    }

    public String getShopping_list_item_id() {
        return shopping_list_item_id;
    }

    public void setShopping_list_item_id(String shopping_list_item_id) {
        this.shopping_list_item_id = shopping_list_item_id;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return this.note;
    }
}
