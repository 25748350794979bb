/*
 * Models one store tag with mapped fields plus the raw JSON it came from. Gson fills the annotated
 * fields, and the raw object is attached afterwards through setJson, since no annotated field maps
 * it. The Parcelable form writes nullable Integers behind a flag byte and writes config and json
 * as JSON text, parsing them back on read. config is stored as a general JsonElement and narrowed
 * to a JsonObject only when read through getConfig.
 */
package com.velrivel.android.consumer.model.tags;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A store tag: fulfillment types, payment types, shelf tags, product tags and custom filters all
 * come from the tags endpoint as Tag objects, told apart by their type. The raw JSON object is kept
 * next to the mapped fields (see TagDeserializer), because screens read provider settings from it.
 * Parcelable, kept in Preferences as JSON and attached to radio buttons as a view tag.
 */
public class Tag implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("identifier")
    private String identifier;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Raw value: callers sort by it and expect it to be set.
     */
    @Expose
    @SerializedName("sequence")
    private Integer sequence;

    @Expose
    @SerializedName("count")
    private Integer count;

    @Expose
    @SerializedName("parent_id")
    private String parentId;

    /**
     * URL of the tag icon (shelf tags), an SVG or a raster image.
     */
    @Expose
    @SerializedName("icon")
    private String icon;

    /**
     * Kept as a JsonElement so that a null or non-object "config" does not make Gson fail;
     * getConfig returns it only when it is a JSON object.
     */
    @Expose
    @SerializedName("config")
    private JsonElement config;

    /**
     * The tag as received. Not mapped by Gson from a field of its own; set by TagDeserializer
     * and the product deserializers.
     */
    private JsonObject json;

    public Tag() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: three strings, two flagged integers, two
     * strings, then config and json as text.
     */
    protected Tag(Parcel in) {
        id = in.readString();
        identifier = in.readString();
        name = in.readString();
        // Flag 0 means sequence was null when written; otherwise the int follows.
        if (in.readByte() == 0) {
            sequence = null;
        } else {
            sequence = in.readInt();
        }
        // Same flag scheme as sequence, so a missing count stays null instead of becoming 0.
        if (in.readByte() == 0) {
            count = null;
        } else {
            count = in.readInt();
        }
        parentId = in.readString();
        icon = in.readString();
        String tmpConfig = in.readString();
        // Parsed as a general element, so a non-object config such as a string survives the round
        // trip and getConfig still returns null for it.
        config = tmpConfig != null ? JsonParser.parseString(tmpConfig) : null;
        String tmpJson = in.readString();
        // json is only ever set from a JsonObject, so its text always parses back to an object
        // here.
        json = tmpJson != null ? JsonParser.parseString(tmpJson).getAsJsonObject() : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(identifier);
        dest.writeString(name);
        if (sequence == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // writeInt cannot take null, which is why the flag byte goes first.
            dest.writeInt(sequence);
        }
        if (count == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(count);
        }
        dest.writeString(parentId);
        dest.writeString(icon);
        // Written as JSON text because the parcel has no direct JsonElement support; null is
        // written as a null string and read back as null.
        dest.writeString(config != null ? config.toString() : null);
        // The whole raw tag is written as text, so a large tag makes the parcel correspondingly
        // large.
        dest.writeString(json != null ? json.toString() : null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            return new Tag(in);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Never null: a tag without an identifier reads as "", so callers can compare it directly.
     */
    public String getIdentifier() {
        return identifier != null ? identifier : "";
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * Accessor names keep the underscore of the JSON key, while the field itself is camelCase.
     */
    public String getParent_id() {
        return parentId;
    }

    public void setParent_id(String parentId) {
        this.parentId = parentId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public JsonObject getConfig() {
        // Example: a config of {"k": 1} is returned as that object, while a config of "abc" or a
        // JSON null returns null.
        return config != null && config.isJsonObject() ? config.getAsJsonObject() : null;
    }

    /**
     * Accepts only objects, so set values always pass getConfig's object check; null clears the
     * config.
     */
    public void setConfig(JsonObject config) {
        this.config = config;
    }

    public JsonObject getJson() {
        // Null on a tag built by plain Gson or the no-argument constructor, since only setJson
        // fills it.
        return json;
    }

    public void setJson(JsonObject json) {
        this.json = json;
    }
}
