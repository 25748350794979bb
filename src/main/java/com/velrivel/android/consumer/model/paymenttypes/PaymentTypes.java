/*
 * Holds a page of payment types that Gson parses from the total, items and limit keys, and passes
 * it between Android components as a Parcelable. The Parcel constructor and writeToParcel copy
 * total and then items, and the two must keep that order. findByIdentifier searches the loaded
 * items.
 */
package com.velrivel.android.consumer.model.paymenttypes;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PaymentTypes implements Parcelable {
   @SerializedName("total")
   @Expose
   private Integer total;
   @SerializedName("items")
   @Expose
   private List<PaymentType> items = new ArrayList<>();
   @SerializedName("limit")
   @Expose
   private Integer limit;

   public PaymentTypes() {
   }

   /**
    * Reads the values in the order writeToParcel writes them: total first, then the typed list of
    * items.
    */
   protected PaymentTypes(Parcel in) {
      total = in.readInt();
      items = in.createTypedArrayList(PaymentType.CREATOR);
   }

   public static final Creator<PaymentTypes> CREATOR = new Creator<PaymentTypes>() {
      @Override
      public PaymentTypes createFromParcel(Parcel in) {
         return new PaymentTypes(in);
      }

      @Override
      public PaymentTypes[] newArray(int size) {
         return new PaymentTypes[size];
      }
   };

   /**
    * When the JSON has no total, the field stays null and this returns 0, so callers can unbox the
    * result without a null check.
    */
   public Integer getTotal() {
      return total != null ? total : 0;
   }

   public void setTotal(Integer total) {
      this.total = total;
   }

   public List<PaymentType> getItems() {
      return items;
   }

   public void setItems(List<PaymentType> items) {
      this.items = items;
   }

   public Integer getLimit() {
      return limit != null ? limit : 0;
   }

   public void setLimit(Integer limit) {
      this.limit = limit;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(DataHelper.validateInteger(total));
      parcel.writeTypedList(items);
   }

   /**
    * Scans the items in list order and returns the first one whose identifier equals the argument.
    * It returns null when no item matches, which includes an empty list.
    */
   public PaymentType findByIdentifier(String identifier){
      Iterator<PaymentType> iterator = items.iterator();
      while (iterator.hasNext()){
         PaymentType pt = iterator.next();
         if (pt.getIdentifier().equals(identifier)){
            return pt;
         }
      }

      return null;
   }
}
