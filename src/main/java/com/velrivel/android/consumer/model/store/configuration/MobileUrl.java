/*
 * Describes a labelled link with an identifier, a URL and an isExternal flag, mapped from JSON by
 * Gson and carried in a Parcel as three strings followed by an int flag. The three-argument
 * constructor leaves isExternal null, which getIsExternal reports as false.
 */
package com.velrivel.android.consumer.model.store.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileUrl implements Parcelable
{

    @SerializedName("identifier")
    @Expose
    private String identifier;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("url")
    @Expose
    private String url;
    /**
     * Boxed, so a missing key stays null; getIsExternal turns that null into false.
     */
    @SerializedName("isExternal")
    @Expose
    private Boolean isExternal;

    protected MobileUrl(Parcel in) {
        identifier = in.readString();
        label = in.readString();
        url = in.readString();
        // Reads the flag last to match writeToParcel; nonzero means true, so a null that was
        // written as 0 comes back as false rather than null.
        isExternal = in.readInt() != 0;
    }

    public MobileUrl(String identifier, String label, String url) {
        this.identifier = identifier;
        this.label = label;
        this.url = url;
    }

    /**
     * No args constructor for use in serialization
     */
    public MobileUrl() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(label);
        dest.writeString(url);
        // Null and false both map to 0 and true maps to 1.
        dest.writeInt(isExternal != null && isExternal ? 1 : 0);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<MobileUrl> CREATOR = new Parcelable.Creator<MobileUrl>() {
        @Override
        public MobileUrl createFromParcel(Parcel in) {
            return new MobileUrl(in);
        }

        @Override
        public MobileUrl[] newArray(int size) {
            return new MobileUrl[size];
        }
    };

    /**
     * 
     * @return
     *     The identifier
     */
    public String getIdentifier() {
        return identifier;
    }

    /**
     * 
     * @param identifier
     *     The identifier
     */
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * 
     * @return
     *     The label
     */
    public String getLabel() {
        return label;
    }

    /**
     * 
     * @param label
     *     The label
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * 
     * @return
     *     The url
     */
    public String getUrl() {
        return url;
    }

    /**
     * 
     * @param url
     *     The url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 
     * @return
     *     The isExternal
     */
    public Boolean getIsExternal() {
        // Never returns null: a null field yields false, so callers can unbox the result without a
        // null check.
        return this.isExternal==null?false:isExternal;
    }

    /**
     * 
     * @param isExternal
     *     The isExternal
     */
    public void setIsExternal(Boolean isExternal) {
        // Accepts null, which getIsExternal then reports as false.
        this.isExternal = isExternal;
    }


    @Override
    public int describeContents() {
        return 0;
    }


}
