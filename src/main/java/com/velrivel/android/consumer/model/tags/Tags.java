/*
 * Holds a total and a list of tags that Gson fills from JSON and Android's Parcel carries between
 * components. The parcel constructor and writeToParcel must handle the same fields in the same
 * order. Both lookups scan the list in order and return the first match.
 */
package com.velrivel.android.consumer.model.tags;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of store tags of one type as returned by the tags endpoint. Kept in Preferences as JSON.
 */
public class Tags implements Parcelable {

    /**
     * A missing total reads as 0.
     */
    @Expose
    @SerializedName("total")
    private Integer total;

    @Expose
    @SerializedName("items")
    private List<Tag> items = new ArrayList<>();

    public Tags() {
    }

    /**
     * Reads in writeToParcel's order: a presence byte, the total only when that byte is non-zero,
     * then the list. Changing one side without the other misreads every later field.
     */
    protected Tags(Parcel in) {
        if (in.readByte() == 0) {
            total = null;
        } else {
            total = in.readInt();
        }
        items = in.createTypedArrayList(Tag.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The presence byte keeps a null total apart from 0 across a parcel, although getTotal
        // reports both as 0.
        if (total == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(total);
        }
        // Parcel writes a null list as a null marker and createTypedArrayList reads it back as
        // null, so the lookups below guard against a null list.
        dest.writeTypedList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Tags> CREATOR = new Creator<Tags>() {
        @Override
        public Tags createFromParcel(Parcel in) {
            return new Tags(in);
        }

        @Override
        public Tags[] newArray(int size) {
            return new Tags[size];
        }
    };

    public Integer getTotal() {
        return total != null ? total : 0;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<Tag> getItems() {
        return items;
    }

    public void setItems(List<Tag> items) {
        this.items = items;
    }

    /**
     * Returns the first item whose id equals the argument, or null when none matches.
     */
    public Tag findById(String id) {
        // A null list or null id returns null without scanning. Null entries are skipped, and when
        // two tags share an id the earlier one wins.
        if (items == null || id == null) {
            return null;
        }
        for (Tag item : items) {
            if (item != null && id.equals(item.getId())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns the first item whose identifier equals the argument, or null when none matches.
     */
    public Tag findByIdentifier(String identifier) {
        if (items == null || identifier == null) {
            return null;
        }
        // Same scan as findById, but compares getIdentifier; the comparison is exact and
        // case-sensitive.
        for (Tag item : items) {
            if (item != null && identifier.equals(item.getIdentifier())) {
                return item;
            }
        }
        return null;
    }
}
