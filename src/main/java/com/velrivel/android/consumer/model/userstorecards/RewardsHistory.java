/*
 * Page of reward history entries. Gson fills it from the endpoint, and Parcel carries it as a
 * presence byte, an optional total and the typed list of RewardHistory. A holder can grow by
 * appending later pages in place, which changes items but leaves the total as the first page set
 * it.
 */
package com.velrivel.android.consumer.model.userstorecards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a store card's reward history. Paged screens keep one instance and append each new
 * page to it.
 */
public class RewardsHistory implements Parcelable {

    /**
     * A missing total reads as 0.
     */
    @Expose
    @SerializedName("total")
    private Integer total;

    @Expose
    @SerializedName("items")
    private List<RewardHistory> items = new ArrayList<>();

    public RewardsHistory() {
    }

    /**
     * Reads the presence byte, then the total only when that byte is non-zero, then the list,
     * matching writeToParcel.
     */
    protected RewardsHistory(Parcel in) {
        if (in.readByte() == 0) {
            total = null;
        } else {
            total = in.readInt();
        }
        items = in.createTypedArrayList(RewardHistory.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (total == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(total);
        }
        dest.writeTypedList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RewardsHistory> CREATOR = new Creator<RewardsHistory>() {
        @Override
        public RewardsHistory createFromParcel(Parcel in) {
            return new RewardsHistory(in);
        }

        @Override
        public RewardsHistory[] newArray(int size) {
            return new RewardsHistory[size];
        }
    };

    /**
     * Null reads as 0. The value is never derived from the number of items held, so after appends
     * it still shows the server's figure.
     */
    public Integer getTotal() {
        return total != null ? total : 0;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<RewardHistory> getItems() {
        return items;
    }

    public void setItems(List<RewardHistory> items) {
        this.items = items;
    }

    /**
     * Appends the items of another page after the ones already held. A null page, or a page without
     * items, changes nothing; total is left as it is.
     */
    public void appendItems(RewardsHistory page) {
        // A page with a null list is ignored, and an empty list adds nothing.
        if (page == null || page.getItems() == null) {
            return;
        }
        // Parcel or setItems can leave items null, so a new list is made to give addAll a target.
        if (items == null) {
            items = new ArrayList<>();
        }
        // For example, holding 20 entries and appending a page of 10 gives 30, in arrival order.
        // The entries are shared with the page, and duplicates are not removed.
        items.addAll(page.getItems());
    }
}
