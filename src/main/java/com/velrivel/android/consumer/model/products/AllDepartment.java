/*
 * Maps a department entry with an id and a count from Gson, and passes it between Android
 * components as a Parcelable. The Parcel constructor reads id and then count, the same order that
 * writeToParcel uses.
 */
package com.velrivel.android.consumer.model.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllDepartment implements Parcelable {

   @SerializedName("id")
   @Expose
   private String id;

   @SerializedName("count")
   @Expose
   private Integer count;

   protected AllDepartment(Parcel in) {
      id = in.readString();
      count = in.readInt();
   }

   public static final Creator<AllDepartment> CREATOR = new Creator<AllDepartment>() {
      @Override
      public AllDepartment createFromParcel(Parcel in) {
         return new AllDepartment(in);
      }

      @Override
      public AllDepartment[] newArray(int size) {
         return new AllDepartment[size];
      }
   };

   public String getId() {
      return id;
   }

   public void setId(String id) {
      this.id = id;
   }

   /**
    * A count missing from the JSON stays null, so this returns 0 instead; for example, an entry
    * that has only an id reports 0.
    */
   public Integer getCount() {
      return count !=null?count:0;
   }

   public void setCount(Integer count) {
      this.count = count;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(id);
      parcel.writeInt(DataHelper.validateInteger(count));
   }
}
