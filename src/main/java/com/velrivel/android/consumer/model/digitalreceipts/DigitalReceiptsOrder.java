/*
 * Holds one digital receipt order as Gson maps it from the JSON keys named in @SerializedName, and
 * lets it travel between Android components as a Parcelable. A Parcel carries no field names, so
 * writeToParcel and the Parcel constructor must handle the fields in the same sequence, and
 * CREATOR is how the platform reaches that constructor. Nullable values go behind a leading marker
 * byte, and the store address JsonObject crosses the parcel as JSON text.
 */
package com.velrivel.android.consumer.model.digitalreceipts;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DigitalReceiptsOrder implements Parcelable {
    /**
     * Rebuilds an order by reading values in exactly the sequence writeToParcel wrote them;
     * adding, removing or reordering a read without the matching write shifts every later value
     * onto the wrong field.
     */
    protected DigitalReceiptsOrder(Parcel in) {
        tlog_id = in.readString();
        cashier_id = in.readString();
        transaction_number = in.readString();
        transaction_date_time_end = in.readString();
        store_number = in.readString();
        store_name = in.readString();
        cashier_name = in.readString();
        business_date = in.readString();
        // 0 = null, 1 = true, anything else = false
        byte tmpTraining_mode = in.readByte();
        training_mode = tmpTraining_mode == 0 ? null : tmpTraining_mode == 1;
        transaction_type = in.readString();
        // A zero marker means writeToParcel had no item count, so no int follows; otherwise the
        // next int is the count, for example marker 1 followed by 3 gives 3 items.
        if (in.readByte() == 0) {
            total_items = null;
        } else {
            total_items = in.readInt();
        }
        touch_point_id = in.readString();
        // The address comes back as JSON text; an empty or null string, which writeToParcel emits
        // when there was no address, leaves store_address null without parsing.
        String tmpStore_address = in.readString();
        if (!DataHelper.isNullOrEmpty(tmpStore_address)) {
            // The cast expects the text to be a JSON object, which holds when it came from a
            // JsonObject's toString in writeToParcel; any other JSON shape would throw a
            // ClassCastException here.
            store_address = (JsonObject) new JsonParser().parse(tmpStore_address);
        }
    }

    @Expose
    @SerializedName("tlog_id")
    private String tlog_id;

    @Expose
    @SerializedName("cashier_id")
    private String cashier_id;

    @Expose
    @SerializedName("transaction_number")
    private String transaction_number;

    @Expose
    @SerializedName("transaction_date_time_end")
    private String transaction_date_time_end;

    @Expose
    @SerializedName("store_number")
    private String store_number;

    @Expose
    @SerializedName("store_name")
    private String store_name;

    @Expose
    @SerializedName("cashier_name")
    private String cashier_name;

    @Expose
    @SerializedName("business_date")
    private String business_date;

    /**
     * Nullable Boolean, so an absent flag stays distinct from false, and the parcel keeps all
     * three states.
     */
    @Expose
    @SerializedName("training_mode")
    private Boolean training_mode;

    @Expose
    @SerializedName("transaction_type")
    private String transaction_type;

    /**
     * Nullable Integer; null means no count was given, and the parcel keeps that apart from 0.
     */
    @Expose
    @SerializedName("total_items")
    private Integer total_items;

    @Expose
    @SerializedName("touch_point_id")
    private String touch_point_id;

    /**
     * Kept as a raw JsonObject, not a typed class, so callers read its members by key.
     */
    @Expose
    @SerializedName("store_address")
    private JsonObject store_address;

    public String getTlog_id() {
        return tlog_id;
    }

    public void setTlog_id(String tlog_id) {
        this.tlog_id = tlog_id;
    }

    public String getCashier_id() {
        return cashier_id;
    }

    public void setCashier_id(String cashier_id) {
        this.cashier_id = cashier_id;
    }

    public String getTransaction_number() {
        return transaction_number;
    }

    public void setTransaction_number(String transaction_number) {
        this.transaction_number = transaction_number;
    }

    public String getTransaction_date_time_end() {
        return transaction_date_time_end;
    }

    public void setTransaction_date_time_end(String transaction_date_time_end) {
        this.transaction_date_time_end = transaction_date_time_end;
    }

    public String getStore_number() {
        return store_number;
    }

    public void setStore_number(String store_number) {
        this.store_number = store_number;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getCashier_name() {
        return cashier_name;
    }

    public void setCashier_name(String cashier_name) {
        this.cashier_name = cashier_name;
    }

    public String getBusiness_date() {
        return business_date;
    }

    public void setBusiness_date(String business_date) {
        this.business_date = business_date;
    }

    public Boolean getTraining_mode() {
        return training_mode;
    }

    public void setTraining_mode(Boolean training_mode) {
        this.training_mode = training_mode;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public void setTransaction_type(String transaction_type) {
        this.transaction_type = transaction_type;
    }

    public Integer getTotal_items() {
        return total_items;
    }

    public void setTotal_items(Integer total_items) {
        this.total_items = total_items;
    }

    public String getTouch_point_id() {
        return touch_point_id;
    }

    public void setTouch_point_id(String touch_point_id) {
        this.touch_point_id = touch_point_id;
    }

    public JsonObject getStore_address() {
        return store_address;
    }

    public void setStore_address(JsonObject store_address) {
        this.store_address = store_address;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tlog_id);
        dest.writeString(cashier_id);
        dest.writeString(transaction_number);
        dest.writeString(transaction_date_time_end);
        dest.writeString(store_number);
        dest.writeString(store_name);
        dest.writeString(cashier_name);
        dest.writeString(business_date);
        // Encodes the three states as null to 0, true to 1 and false to 2, matching the decode in
        // the constructor.
        dest.writeByte((byte) (training_mode == null ? 0 : training_mode ? 1 : 2));
        dest.writeString(transaction_type);
        if (total_items == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(total_items);
        }
        dest.writeString(touch_point_id);
        // The address is flattened to JSON text, for example {"city":"A"}; with no address an
        // empty string is still written so the reader finds a string in this slot and skips
        // parsing.
        if (this.store_address != null && !DataHelper.isNullOrEmpty(this.store_address.toString())) {
            dest.writeString(this.store_address.toString());
        } else {
            dest.writeString("");
        }
    }

    @Override
    public int describeContents() {
        // Zero flags, as the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The platform looks up this static CREATOR to rebuild orders, including the elements of typed
     * lists such as the one in DigitalReceiptsOrders.
     */
    public static final Creator<DigitalReceiptsOrder> CREATOR = new Creator<DigitalReceiptsOrder>() {
        @Override
        public DigitalReceiptsOrder createFromParcel(Parcel in) {
            return new DigitalReceiptsOrder(in);
        }

        @Override
        public DigitalReceiptsOrder[] newArray(int size) {
            return new DigitalReceiptsOrder[size];
        }
    };
}
