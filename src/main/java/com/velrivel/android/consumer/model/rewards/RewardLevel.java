/*
 * Models one rewards level, filled by Gson and carried as a Parcelable. The four strings go
 * through the parcel in the order id, name, description, points. Only id and points default to "",
 * so name and description can still read as null.
 */
package com.velrivel.android.consumer.model.rewards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A level of the rewards program. points is text (for example "500"), shown as is.
 */
public class RewardLevel implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("points")
    private String points;

    public RewardLevel() {
    }

    /**
     * Order must match writeToParcel exactly: id, name, description, points.
     */
    protected RewardLevel(Parcel in) {
        id = in.readString();
        name = in.readString();
        description = in.readString();
        points = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(points);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RewardLevel> CREATOR = new Creator<RewardLevel>() {
        @Override
        public RewardLevel createFromParcel(Parcel in) {
            return new RewardLevel(in);
        }

        @Override
        public RewardLevel[] newArray(int size) {
            return new RewardLevel[size];
        }
    };

    public String getId() {
        // "" for a missing id, so callers can compare ids with equals without a null check.
        return id != null ? id : "";
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        // No default here; a level without a name returns null.
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        // No default here either; callers must allow for null.
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPoints() {
        // Returned as text, for example "500", with "" when absent; no number parsing happens in
        // this class.
        return points != null ? points : "";
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
