/*
 * Carries a total and a list of ChatDetail messages that Gson parses from the total and items
 * keys, and parcels them with total as an int ahead of the typed list. The no-argument constructor
 * leaves the list as an empty ArrayList. getMessages also replaces a null list with an empty one
 * before returning it, so callers can iterate without a null check.
 */
package com.velrivel.android.consumer.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChatDetails implements Parcelable {

    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("items")
    @Expose
    private List<ChatDetail> messages = new ArrayList<>();

    public ChatDetails() {

    }

    public static final Parcelable.Creator<ChatDetails> CREATOR = new
            Parcelable.Creator<ChatDetails>() {

                @Override
                public ChatDetails createFromParcel(Parcel source) {
                    return new ChatDetails(source);
                }

                @Override
                public ChatDetails[] newArray(int size) {
                    return new ChatDetails[size];
                }
            };

    protected ChatDetails(Parcel in) {
        total = in.readInt();
        // Yields null when a null list was written; getMessages repairs that on first access.
        messages = in.createTypedArrayList(ChatDetail.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // write your object's data to the passed-in Parcel
        dest.writeInt(DataHelper.validateInteger(total));
        dest.writeTypedList(messages);
    }

    /**
     * @return The total
     */
    public Integer getTotal() {
        return total;
    }

    /**
     * @param total The total
     */
    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * @return The items
     */
    public List<ChatDetail> getMessages() {
        // A null here can come from setMessages(null) or from restoring a parcel that held a null
        // list. The new empty list is stored, so later calls return that same instance.
        if (messages == null) {
            messages = new ArrayList<>();
        }
        return messages;
    }

    /**
     * @param messages The items
     */
    public void setMessages(List<ChatDetail> messages) {
        this.messages = messages;
    }


    @Override
    public int describeContents() {
        return 0;
    }

}
