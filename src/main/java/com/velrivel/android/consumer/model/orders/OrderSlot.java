/*
 * Holds one order time slot parsed by Gson from snake_case JSON keys and passes it between Android
 * components as a Parcelable. Gson fills the fields through their @SerializedName keys.
 * writeToParcel and the Parcel constructor copy the fields in one fixed sequence: fifteen strings
 * first, then the four boxed values. CREATOR is the entry point Android uses to rebuild an
 * instance. Apart from the parceling, the class only stores values: setters and getters do no
 * checking or conversion, and a key missing from the JSON leaves its field null.
 */
package com.velrivel.android.consumer.model.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderSlot implements Parcelable {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("time")
    private String time;
    @Expose
    @SerializedName("day_of_week_id")
    private String dayOfWeekId;
    @Expose
    @SerializedName("to_char")
    private String toChar;
    @Expose
    @SerializedName("store_id")
    private String storeId;
    @Expose
    @SerializedName("store_slot_id")
    private String storeSlotId;
    /**
     * Boxed Integer rather than int, so an absent key stays null instead of becoming 0; the same
     * holds for the other Integer fields and the Boolean field.
     */
    @Expose
    @SerializedName("slot_open_minutes_since_midnight")
    private Integer slotOpenMinutesSinceMidnight;
    @Expose
    @SerializedName("slot_close_minutes_since_midnight")
    private Integer slotCloseMinutesSinceMidnight;
    @Expose
    @SerializedName("slot_start_at")
    private String slotStartAt;
    @Expose
    @SerializedName("slot_end_at")
    private String slotEndAt;
    @Expose
    @SerializedName("slot_start")
    private String slotStart;
    @Expose
    @SerializedName("slot_end")
    private String slotEnd;
    @Expose
    @SerializedName("fulfillment_type_id")
    private String fulfillmentTypeId;
    @Expose
    @SerializedName("capacity")
    private Integer capacity;
    /**
     * Kept as the server's string, so any number or currency handling is left to the caller.
     */
    @Expose
    @SerializedName("additional_fee")
    private String additionalFee;
    @Expose
    @SerializedName("time_label")
    private String timeLabel;
    @Expose
    @SerializedName("label")
    private String label;
    @Expose
    @SerializedName("available")
    private Boolean available;

    /**
     * Public no-argument constructor that Gson can use to create an instance before filling its
     * fields.
     */
    public OrderSlot() {
    }

    protected OrderSlot(Parcel in) {
        // After unparceling, slotOpenMinutesSinceMidnight, slotCloseMinutesSinceMidnight, capacity
        // and available are null only when the sent object had them null.
        id = in.readString();
        // Strings are read back in exactly the order writeToParcel writes them. A Parcel carries
        // no field names, so moving or adding a line on one side only shifts every later value
        // into the wrong field.
        date = in.readString();
        time = in.readString();
        dayOfWeekId = in.readString();
        toChar = in.readString();
        storeId = in.readString();
        storeSlotId = in.readString();
        slotStartAt = in.readString();
        slotEndAt = in.readString();
        slotStart = in.readString();
        slotEnd = in.readString();
        fulfillmentTypeId = in.readString();
        additionalFee = in.readString();
        timeLabel = in.readString();
        label = in.readString();
        // readValue reads back the type tag that writeValue stored, so each cast matches what was
        // written, including null.
        slotOpenMinutesSinceMidnight = (Integer) in.readValue(Integer.class.getClassLoader());
        slotCloseMinutesSinceMidnight = (Integer) in.readValue(Integer.class.getClassLoader());
        capacity = (Integer) in.readValue(Integer.class.getClassLoader());
        available = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror the Parcel constructor, read for read.
        dest.writeString(id);
        dest.writeString(date);
        dest.writeString(time);
        dest.writeString(dayOfWeekId);
        dest.writeString(toChar);
        dest.writeString(storeId);
        dest.writeString(storeSlotId);
        dest.writeString(slotStartAt);
        dest.writeString(slotEndAt);
        dest.writeString(slotStart);
        dest.writeString(slotEnd);
        dest.writeString(fulfillmentTypeId);
        dest.writeString(additionalFee);
        dest.writeString(timeLabel);
        dest.writeString(label);
        // Unlike writeInt, writeValue records a type tag before the value, which lets a null
        // Integer or Boolean cross the Parcel without being unboxed.
        dest.writeValue(slotOpenMinutesSinceMidnight);
        dest.writeValue(slotCloseMinutesSinceMidnight);
        dest.writeValue(capacity);
        dest.writeValue(available);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDayOfWeekId() {
        return dayOfWeekId;
    }

    public void setDayOfWeekId(String dayOfWeekId) {
        this.dayOfWeekId = dayOfWeekId;
    }

    public String getToChar() {
        return toChar;
    }

    public void setToChar(String toChar) {
        this.toChar = toChar;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreSlotId() {
        return storeSlotId;
    }

    public void setStoreSlotId(String storeSlotId) {
        this.storeSlotId = storeSlotId;
    }

    /**
     * Minutes since midnight, for example 540 for 09:00 and 1020 for 17:00. Null when the server
     * omits the key.
     */
    public Integer getSlotOpenMinutesSinceMidnight() {
        return slotOpenMinutesSinceMidnight;
    }

    public void setSlotOpenMinutesSinceMidnight(Integer slotOpenMinutesSinceMidnight) {
        this.slotOpenMinutesSinceMidnight = slotOpenMinutesSinceMidnight;
    }

    public Integer getSlotCloseMinutesSinceMidnight() {
        return slotCloseMinutesSinceMidnight;
    }

    public void setSlotCloseMinutesSinceMidnight(Integer slotCloseMinutesSinceMidnight) {
        this.slotCloseMinutesSinceMidnight = slotCloseMinutesSinceMidnight;
    }

    public String getSlotStartAt() {
        return slotStartAt;
    }

    public void setSlotStartAt(String slotStartAt) {
        this.slotStartAt = slotStartAt;
    }

    public String getSlotEndAt() {
        return slotEndAt;
    }

    public void setSlotEndAt(String slotEndAt) {
        this.slotEndAt = slotEndAt;
    }

    public String getSlotStart() {
        return slotStart;
    }

    public void setSlotStart(String slotStart) {
        this.slotStart = slotStart;
    }

    public String getSlotEnd() {
        return slotEnd;
    }

    public void setSlotEnd(String slotEnd) {
        this.slotEnd = slotEnd;
    }

    public String getFulfillmentTypeId() {
        return fulfillmentTypeId;
    }

    public void setFulfillmentTypeId(String fulfillmentTypeId) {
        this.fulfillmentTypeId = fulfillmentTypeId;
    }

    /**
     * Null when the server omits capacity, so check for null before unboxing.
     */
    public Integer getCapacity() {
        return capacity;
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }

    public String getAdditionalFee() {
        return additionalFee;
    }

    public void setAdditionalFee(String additionalFee) {
        this.additionalFee = additionalFee;
    }

    public String getTimeLabel() {
        return timeLabel;
    }

    public void setTimeLabel(String timeLabel) {
        this.timeLabel = timeLabel;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Returns Boolean, not boolean, and is null when the key is absent. Test
     * it with Boolean.TRUE.equals rather than unboxing.
     */
    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    /**
     * Android finds this public static field named CREATOR by reflection when unparceling, and
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<OrderSlot> CREATOR = new Creator<OrderSlot>() {
        @Override
        public OrderSlot createFromParcel(Parcel in) {
            return new OrderSlot(in);
        }

        @Override
        public OrderSlot[] newArray(int size) {
            // Returns an array of the requested size with every element null, used when Android
            // unparcels arrays of OrderSlot.
            return new OrderSlot[size];
        }
    };
}
