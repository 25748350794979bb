/*
 * Holds one chat's id, subject, last-update text and unread count. Gson fills it through the
 * @Expose fields, and writeToParcel and the Parcel constructor copy it across Android parcels.
 * Those two must handle the same fields in the same order, because a Parcel carries values by
 * position and has no names. The getters for subject and unread count swap null for a default, but
 * the Parcel form keeps null, so a round trip restores the object exactly.
 */
package com.velrivel.android.consumer.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One chat conversation of an order as listed by the chats endpoint: its subject, last update and
 * the count of messages the user has not read. Parcelable, so it can travel to the chat screen.
 */
public class ChatDetail implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("subject")
    private String subject;

    @Expose
    @SerializedName("last_updated_at")
    private String last_updated_at;

    /**
     * A missing count reads as 0, so the badge shows "0" rather than "null".
     */
    @Expose
    @SerializedName("unread_messages_count")
    private Integer unread_messages_count;

    public ChatDetail() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, subject, last_updated_at, then a
     * presence byte, and then the count only when that byte is non-zero.
     */
    protected ChatDetail(Parcel in) {
        id = in.readString();
        subject = in.readString();
        last_updated_at = in.readString();
        if (in.readByte() == 0) {
            unread_messages_count = null;
        } else {
            unread_messages_count = in.readInt();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(subject);
        dest.writeString(last_updated_at);
        // A Parcel int cannot be null, so a flag byte goes first: 0 means null and no int follows,
        // and 1 means an int follows. For a count of 3 the values written are 1 then 3.
        if (unread_messages_count == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(unread_messages_count);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChatDetail> CREATOR = new Creator<ChatDetail>() {
        @Override
        public ChatDetail createFromParcel(Parcel in) {
            return new ChatDetail(in);
        }

        @Override
        public ChatDetail[] newArray(int size) {
            return new ChatDetail[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubject() {
        // Returns an empty string in place of null, so callers can show or compare the subject
        // without a null check.
        return subject != null ? subject : "";
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getLast_updated_at() {
        return last_updated_at;
    }

    public void setLast_updated_at(String last_updated_at) {
        this.last_updated_at = last_updated_at;
    }

    public Integer getUnread_messages_count() {
        return unread_messages_count != null ? unread_messages_count : 0;
    }

    public void setUnread_messages_count(Integer unread_messages_count) {
        this.unread_messages_count = unread_messages_count;
    }
}
