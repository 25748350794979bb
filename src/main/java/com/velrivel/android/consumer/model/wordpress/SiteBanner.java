/*
 * Carries one HTML fragment that Gson reads from the html key, and is parcelable so it can ride in
 * Intents or Bundles. The Parcel constructor and writeToParcel move just that one string.
 */
package com.velrivel.android.consumer.model.wordpress;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SiteBanner implements Parcelable {

    @Expose
    @SerializedName("html")
    private String html;

    protected SiteBanner(Parcel in) {
        html = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(html);
    }

    public static final Creator<SiteBanner> CREATOR = new Creator<SiteBanner>() {
        @Override
        public SiteBanner createFromParcel(Parcel in) {
            return new SiteBanner(in);
        }

        @Override
        public SiteBanner[] newArray(int size) {
            return new SiteBanner[size];
        }
    };

    public String getHtml() {
        // Null html, whether from a missing JSON key or from a parcel that held null, reads as an
        // empty string, so callers always get a non-null value.
        if (this.html == null) return "";
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
