/*
 * Holds a message's text in message_md and a list of media URL strings, filled by Gson and
 * parcelled as a string followed by a string list. The field initializer gives an empty list when
 * the no-argument constructor is used. setMedia_urls and parcel restoration can still leave the
 * list null. getMedia_urls returns the stored list itself, so changes made through it alter this
 * body.
 */
package com.velrivel.android.consumer.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MessageBody implements Parcelable {

    @SerializedName("message_md")
    @Expose
    private String message_md;
    @SerializedName("media_urls")
    @Expose
    private ArrayList<String> media_urls = new ArrayList<String>();

    public MessageBody() {

    }

    public static final Parcelable.Creator<MessageBody> CREATOR = new
            Parcelable.Creator<MessageBody>() {

                @Override
                public MessageBody createFromParcel(Parcel source) {
                    return new MessageBody(source);
                }

                @Override
                public MessageBody[] newArray(int size) {
                    return new MessageBody[size];
                }
            };

    protected MessageBody(Parcel in) {
        message_md = in.readString();
        // createStringArrayList mirrors writeStringList: a null list that was written comes back
        // null, and an empty list comes back empty.
        media_urls = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // write your object's data to the passed-in Parcel
        dest.writeString(message_md);
        dest.writeStringList(media_urls);
    }

    /**
     * @return The message_md
     */
    public String getMessage_md() {
        return message_md;
    }

    /**
     * @return The media_urls
     */
    public ArrayList<String> getMedia_urls() {
        return media_urls;
    }

    /**
     * @param message_md The message
     */
    public void setMessage_md(String message_md) {
        this.message_md = message_md;
    }

    /**
     * @param media_urls The media_urls
     */
    public void setMedia_urls(ArrayList<String> media_urls) {
        this.media_urls = media_urls;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
