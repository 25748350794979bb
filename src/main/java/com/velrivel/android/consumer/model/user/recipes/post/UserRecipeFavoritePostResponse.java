/*
 * Maps the JSON reply for a recipe favorite, with Gson filling each field from its snake_case key,
 * and carries it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor move all six fields in one fixed order, with the Boolean flag stored as an int in
 * third position.
 */
package com.velrivel.android.consumer.model.user.recipes.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserRecipeFavoritePostResponse implements Parcelable {

    /**
     * Reads the fields in the order writeToParcel wrote them. The third value becomes true only
     * when it is nonzero, so the flag always comes back as a non-null Boolean.
     */
    protected UserRecipeFavoritePostResponse(Parcel in) {
        id = in.readString();
        recipeId = in.readString();
        isFavorite = in.readInt() != 0;
        lastUpdatedAt = in.readString();
        createdAt = in.readString();
        userId = in.readString();
    }

    public static final Creator<UserRecipeFavoritePostResponse> CREATOR = new Creator<UserRecipeFavoritePostResponse>() {
        @Override
        public UserRecipeFavoritePostResponse createFromParcel(Parcel in) {
            return new UserRecipeFavoritePostResponse(in);
        }

        @Override
        public UserRecipeFavoritePostResponse[] newArray(int size) {
            return new UserRecipeFavoritePostResponse[size];
        }
    };

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("recipe_id")
    private String recipeId;

    /**
     * Boxed, so a response without is_favorite leaves it null. A null does not survive parceling:
     * writeToParcel writes 0 and the rebuilt copy reads false.
     */
    @Expose
    @SerializedName("is_favorite")
    private Boolean isFavorite;

    @Expose
    @SerializedName("last_updated_at")
    private String lastUpdatedAt;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("user_id")
    private String userId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecipeId() {
        return recipeId;
    }

    public void setRecipeId(String recipeId) {
        this.recipeId = recipeId;
    }

    /**
     * Returns the boxed value, which can be null for a Gson-built instance, so unboxing it
     * directly can throw.
     */
    public Boolean getFavorite() {
        return isFavorite;
    }

    public void setFavorite(Boolean favorite) {
        isFavorite = favorite;
    }

    public String getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public void setLastUpdatedAt(String lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(recipeId);
        // Folds the three-state Boolean into an int: true gives 1, while false and null both give
        // 0. For example, null is written as 0 and read back as false. The null check also keeps
        // the unboxing of isFavorite from throwing a NullPointerException.
        dest.writeInt(isFavorite != null && isFavorite ? 1 : 0);
        dest.writeString(lastUpdatedAt);
        dest.writeString(createdAt);
        dest.writeString(userId);
    }
}
