/*
 * Parcelable wrapper around one title string taken from the JSON key "title", with the same parcel
 * layout as CardCode: a single string written and read back.
 */
package com.velrivel.android.consumer.model.store.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Circular_ implements Parcelable {

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Must read exactly the one string writeToParcel writes; adding a field means adding a read
     * here and a write there at the same position.
     */
    protected Circular_(Parcel in) {
        title = in.readString();
    }

    public Circular_() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);

    }

    public static final Creator<Circular_> CREATOR = new Creator<Circular_>() {
        @Override
        public Circular_ createFromParcel(Parcel in) {
            return new Circular_(in);
        }

        @Override
        public Circular_[] newArray(int size) {
            return new Circular_[size];
        }
    };
}
