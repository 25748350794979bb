/*
 * Maps a note setting with a label and an is_allowed flag from Gson, and passes it between
 * components as a Parcelable. The Parcel constructor reads the label and then the flag as an int,
 * in the order writeToParcel writes them.
 */
package com.velrivel.android.consumer.model.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NoteConfiguration implements Parcelable {

   public static final Creator<NoteConfiguration> CREATOR = new Creator<NoteConfiguration>() {
      @Override
      public NoteConfiguration createFromParcel(Parcel in) {
         return new NoteConfiguration(in);
      }

      @Override
      public NoteConfiguration[] newArray(int size) {
         return new NoteConfiguration[size];
      }
   };

   protected NoteConfiguration(Parcel in) {
      label = in.readString();
      isAllowed = in.readInt() != 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int i) {
      parcel.writeString(label);
      // The flag is written as 1 or 0, and the constructor treats any non-zero int as true.
      parcel.writeInt(isAllowed?1:0);
   }

   @SerializedName("label")
   @Expose
   private String label;
   /**
    * This is a primitive boolean, so a missing is_allowed key leaves it false rather than null.
    */
   @SerializedName("is_allowed")
   @Expose
   private boolean isAllowed;

   public String getLabel() {
      return label;
   }

   public void setLabel(String label) {
      this.label = label;
   }

   public boolean isAllowed() {
      return isAllowed;
   }

   public void setAllowed(boolean allowed) {
      isAllowed = allowed;
   }

   @Override
   public int describeContents() {
      return 0;
   }

}
