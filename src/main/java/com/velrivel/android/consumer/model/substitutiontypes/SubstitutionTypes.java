/*
 * Holds substitution type options parsed by Gson, can be passed as a Parcelable, and looks up an
 * option by its id. Only total and items cross a parcel, written and read in that order. On a
 * rebuilt copy limit is null, so getLimit returns 0.
 */
package com.velrivel.android.consumer.model.substitutiontypes;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SubstitutionTypes implements Parcelable {

    @Expose
    @SerializedName("total")
    private Integer total;
    @Expose
    @SerializedName("limit")
    private Integer limit;
    @Expose
    @SerializedName("items")
    private List<SubstitutionType> items = new ArrayList<SubstitutionType>();

    /**
     * Lets Gson run the field initializers, so items starts as an empty list.
     */
    public SubstitutionTypes() {

    }

    protected SubstitutionTypes(Parcel in) {
        total = in.readInt();
        items = in.createTypedArrayList(SubstitutionType.CREATOR);
    }

    public static final Creator<SubstitutionTypes> CREATOR = new Creator<SubstitutionTypes>() {
        @Override
        public SubstitutionTypes createFromParcel(Parcel in) {
            return new SubstitutionTypes(in);
        }

        @Override
        public SubstitutionTypes[] newArray(int size) {
            return new SubstitutionTypes[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(DataHelper.validateInteger(total));
        dest.writeTypedList(items);
    }

    public Integer getTotal() {
        return total != null ? total : 0;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<SubstitutionType> getItems() {
        return items;
    }

    public void setItems(List<SubstitutionType> items) {
        this.items = items;
    }

    public Integer getLimit() {
        return limit != null ? limit : 0;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    /**
     * Scans items in order and returns the first SubstitutionType whose getId() equals typeId, or
     * null when nothing matches or the list is empty. typeId must not be null, because equals is
     * called on it, and a null items list also throws. For example, with items whose ids are A and
     * B, passing B returns the second entry after one failed comparison.
     */
    public SubstitutionType findByTypeId(String typeId) {
        for(SubstitutionType substitutionType : items) {
            // An item with a null id never matches, because equals returns false for null.
            if(typeId.equals(substitutionType.getId())) {
                return substitutionType;
            }
        }
        return null;
    }

}
