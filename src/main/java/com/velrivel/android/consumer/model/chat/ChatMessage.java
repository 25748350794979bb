/*
 * Models one chat message that Gson maps from the id, last_updated_at, chat_id, created_by and
 * body keys, and parcels it as four strings followed by the nested MessageBody. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, and reordering either
 * side shifts every later value. The extra json field has no Gson mapping annotations and is not
 * parcelled.
 */
package com.velrivel.android.consumer.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatMessage implements Parcelable {

    @SerializedName("id")
    @Expose
    private String message_id;
    @SerializedName("last_updated_at")
    @Expose
    private String last_updated_at;
    @SerializedName("chat_id")
    @Expose
    private String chat_id;
    @SerializedName("created_by")
    @Expose
    private String created_by;
    @SerializedName("body")
    @Expose
    private MessageBody body;

    public ChatMessage() {

    }

    public static final Parcelable.Creator<ChatMessage> CREATOR = new
            Parcelable.Creator<ChatMessage>() {

                @Override
                public ChatMessage createFromParcel(Parcel source) {
                    return new ChatMessage(source);
                }

                @Override
                public ChatMessage[] newArray(int size) {
                    return new ChatMessage[size];
                }
            };

    protected ChatMessage(Parcel in) {
        message_id = in.readString();
        last_updated_at = in.readString();
        chat_id = in.readString();
        created_by = in.readString();
        // writeParcelable stores the body's class name before its data, so this read needs a class
        // loader that can find MessageBody. The loader of this class is used, and a null body
        // round-trips as null.
        body = in.readParcelable(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // write your object's data to the passed-in Parcel
        dest.writeString(message_id);
        dest.writeString(last_updated_at);
        dest.writeString(chat_id);
        dest.writeString(created_by);
        dest.writeParcelable(body, flags);
    }

    /**
     * Not written to or read from the Parcel, so a message restored from a Parcel has json set to
     * null until setJson is called.
     */
    JsonObject json;

    public JsonObject getJson() {
        return json;
    }

    public void setJson(JsonObject json) {
        this.json = json;
    }


    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getLast_updated_at() {
        return last_updated_at;
    }

    public void setLast_updated_at(String last_updated_at) {
        this.last_updated_at = last_updated_at;
    }

    public String getChat_id() {
        return chat_id;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public MessageBody getBody() {
        return body;
    }

    public void setBody(MessageBody body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
