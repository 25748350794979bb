/*
 * Holds one store time slot as Gson maps it from JSON and lets it pass between Android components
 * as a Parcelable. Each exposed field maps to the JSON key in its @SerializedName. selectedSlot
 * has neither annotation and is an extra flag kept with the server fields. The Parcel constructor
 * and writeToParcel must list fields in the same order with matching read and write calls, because
 * a parcel holds values by position, not by name.
 */
package com.velrivel.android.consumer.model.store.slot;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreSlot implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("store_slot_id")
    private String storeSlotId;
    @Expose
    @SerializedName("sequence")
    private Integer sequence;
    @Expose
    @SerializedName("fulfillment_type_id")
    private String fulfillmentTypeId;
    @Expose
    @SerializedName("store_id")
    private String storeId;
    @Expose
    @SerializedName("capacity")
    private Integer capacity;
    @Expose
    @SerializedName("day_of_week_id")
    private String dayOfWeekId;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("time")
    private String time;
    @Expose
    @SerializedName("slot_start")
    private String slotStart;
    @Expose
    @SerializedName("slot_end")
    private String slotEnd;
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
    @Expose
    @SerializedName("location_id")
    private String locationId;
    private Boolean selectedSlot = false;

    /**
     * Reads fields back in exactly the order writeToParcel wrote them; adding or moving a field on
     * only one side shifts every later value. Integers and booleans come back as primitives, so
     * sequence, capacity, available and selectedSlot are never null after unparcelling.
     */
    protected StoreSlot(Parcel in) {
        id = in.readString();
        storeSlotId = in.readString();
        sequence = in.readInt();
        fulfillmentTypeId = in.readString();
        storeId = in.readString();
        capacity = in.readInt();
        dayOfWeekId = in.readString();
        date = in.readString();
        time = in.readString();
        additionalFee = in.readString();
        timeLabel = in.readString();
        label = in.readString();
        slotStart = in.readString();
        // A null available was written as 0, so it reads back as false, not null. For example, a
        // slot parsed without an available key returns null from getAvailable, but its parcelled
        // copy returns false.
        available = in.readInt() != 0;
        locationId = in.readString();
        selectedSlot = in.readInt() != 0;
    }

    /**
     * Parcelable requires this to rebuild single StoreSlot instances and arrays of them from a
     * parcel.
     */
    public static final Creator<StoreSlot> CREATOR = new Creator<StoreSlot>() {
        @Override
        public StoreSlot createFromParcel(Parcel in) {
            return new StoreSlot(in);
        }

        @Override
        public StoreSlot[] newArray(int size) {
            return new StoreSlot[size];
        }
    };

    public Boolean getSelectedSlot() {
        return selectedSlot;
    }

    public void setSelectedSlot(Boolean selectedSlot) {
        this.selectedSlot = selectedSlot;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only strings and ints and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(storeSlotId);
        // Parcel.writeInt takes a primitive int, and unboxing a null Integer directly would throw.
        // The value therefore goes through DataHelper.validateInteger first, and capacity below is
        // handled the same way.
        dest.writeInt(DataHelper.validateInteger(sequence));
        dest.writeString(fulfillmentTypeId);
        dest.writeString(storeId);
        dest.writeInt(DataHelper.validateInteger(capacity));
        dest.writeString(dayOfWeekId);
        dest.writeString(date);
        dest.writeString(time);
        dest.writeString(additionalFee);
        dest.writeString(timeLabel);
        dest.writeString(label);
        dest.writeString(slotStart);
        // Booleans travel as the ints 0 or 1, and both null and false become 0.
        dest.writeInt((available == null || !available) ? 0 : 1);
        dest.writeString(locationId);
        dest.writeInt((selectedSlot == null || !selectedSlot) ? 0 : 1);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStoreSlotId() {
        return storeSlotId;
    }

    public void setStoreSlotId(String storeSlotId) {
        this.storeSlotId = storeSlotId;
    }

    public Integer getSequence() {
        // Returns 0 instead of null when the JSON had no sequence, so callers can compare or sort
        // without a null check.
        return sequence != null ? sequence : 0;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public String getFulfillmentTypeId() {
        return fulfillmentTypeId;
    }

    public void setFulfillmentTypeId(String fulfillmentTypeId) {
        this.fulfillmentTypeId = fulfillmentTypeId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public Integer getCapacity() {
        // Uses the same null-to-0 fallback as getSequence.
        return capacity != null ? capacity : 0;
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }

    public String getDayOfWeekId() {
        return dayOfWeekId;
    }

    public void setDayOfWeekId(String dayOfWeekId) {
        this.dayOfWeekId = dayOfWeekId;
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

    public Boolean getAvailable() {
        // Unlike the integer getters, this has no fallback and returns null when the JSON omitted
        // available. After unparcelling, it is always true or false.
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }
}
