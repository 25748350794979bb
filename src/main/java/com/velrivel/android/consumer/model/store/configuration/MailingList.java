/*
 * Holds a mailing-list configuration block that Gson reads from the JSON keys enabled, title and
 * copy, and passes it between Android components as a Parcelable. The parcel constructor reads
 * values in the same order writeToParcel writes them: an int flag for enabled, then title, then
 * copy.
 */
package com.velrivel.android.consumer.model.store.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MailingList implements Parcelable
{

    /**
     * Boxed, so a missing JSON key leaves it null, and getEnabled returns that null unchanged.
     */
    @SerializedName("enabled")
    @Expose
    private Boolean enabled;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("copy")
    @Expose
    private String copy;

    protected MailingList(Parcel in) {
        // Any nonzero int becomes true, so an enabled that was null when written (stored as 0)
        // comes back as false rather than null.
        enabled = in.readInt() != 0;
        title = in.readString();
        copy = in.readString();
    }

    /**
     * No args constructor for use in serialization
     * 
     */
    public MailingList() {
    }

    /**
     * 
     * @return
     *     The enabled
     */
    public Boolean getEnabled() {
        return enabled;
    }

    /**
     * 
     * @param enabled
     *     The enabled
     */
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 
     * @return
     *     The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * 
     * @param title
     *     The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 
     * @return
     *     The copy
     */
    public String getCopy() {
        return copy;
    }

    /**
     * 
     * @param copy
     *     The copy
     */
    public void setCopy(String copy) {
        this.copy = copy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null and false both write 0 and true writes 1; this int must stay first to match the
        // order the constructor reads.
        dest.writeInt(enabled != null && enabled ? 1 : 0);
        dest.writeString(title);
        dest.writeString(copy);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<MailingList> CREATOR = new Parcelable.Creator<MailingList>() {
        @Override
        public MailingList createFromParcel(Parcel in) {
            return new MailingList(in);
        }

        @Override
        public MailingList[] newArray(int size) {
            return new MailingList[size];
        }
    };
}
