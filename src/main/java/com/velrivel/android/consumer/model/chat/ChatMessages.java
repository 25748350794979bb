/*
 * Wraps the message list of one chat with its total; Gson fills it and it travels between Android
 * components as a Parcel. writeToParcel and the Parcel constructor must stay in step: first a
 * presence byte, then the total only when present, then the typed list, which ChatMessage.CREATOR
 * rebuilds one message at a time.
 */
package com.velrivel.android.consumer.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of the messages of one chat with their total. The adapter counts rows with getTotal,
 * so total and the size of the list are expected to agree.
 */
public class ChatMessages implements Parcelable {

    /**
     * A missing total reads as 0.
     */
    @Expose
    @SerializedName("total")
    private Integer total;

    /**
     * The "items" key holds the messages, oldest first as the server sends them.
     */
    @Expose
    @SerializedName("items")
    private List<ChatMessage> messages = new ArrayList<>();

    public ChatMessages() {
    }

    protected ChatMessages(Parcel in) {
        if (in.readByte() == 0) {
            total = null;
        } else {
            total = in.readInt();
        }
        // Replaces the empty list set by the field initializer with the list rebuilt from the
        // parcel. A list written as null comes back as null.
        messages = in.createTypedArrayList(ChatMessage.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same presence-byte scheme as the total reader: 0 for a null total, or 1 followed by the
        // int.
        if (total == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(total);
        }
        dest.writeTypedList(messages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChatMessages> CREATOR = new Creator<ChatMessages>() {
        @Override
        public ChatMessages createFromParcel(Parcel in) {
            return new ChatMessages(in);
        }

        @Override
        public ChatMessages[] newArray(int size) {
            return new ChatMessages[size];
        }
    };

    public Integer getTotal() {
        return total != null ? total : 0;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes change this object.
     */
    public List<ChatMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<ChatMessage> messages) {
        this.messages = messages;
    }
}
