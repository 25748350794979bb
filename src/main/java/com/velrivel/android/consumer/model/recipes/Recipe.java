/*
 * Holds a recipe record that Gson fills from JSON and that Android can pass between components as
 * a Parcelable. Text and id fields are strings, category and filter ids are string lists, and the
 * status, images, cover image, items and filters fields are kept as raw Gson JSON trees. To parcel
 * those trees, writeToParcel turns each one into JSON text and the Parcel constructor parses the
 * text back, while departments travel as a typed list through Department.CREATOR. Reading and
 * writing must walk the fields in the same order, because a Parcel stores values by position and
 * not by name.
 */
package com.velrivel.android.consumer.model.recipes;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.departments.Department;
import com.velrivel.android.consumer.model.tags.Tag;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Recipe implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("store_id")
    private String storeId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("description_md")
    private String description_md;
    /**
     * The start, finish, minute and serves fields are all kept as strings exactly as received.
     * Nothing in this class parses or computes them, so total_minutes is not derived from the
     * preparation and cooking values.
     */
    @Expose
    @SerializedName("start_at")
    private String start_at;
    @Expose
    @SerializedName("finish_at")
    private String finish_at;
    @Expose
    @SerializedName("status_id")
    private String status_id;
    @Expose
    @SerializedName("difficulty_level_id")
    private String difficulty_level_id;
    @Expose
    @SerializedName("preparation_minutes")
    private String preparation_minutes;
    @Expose
    @SerializedName("cooking_minutes")
    private String cooking_minutes;
    @Expose
    @SerializedName("directions_md")
    private String directions_md;
    @Expose
    @SerializedName("category_ids")
    private List<String> category_ids;
    @Expose
    @SerializedName("nutrition_md")
    private String nutrition_md;
    @Expose
    @SerializedName("filter_ids")
    private List<String> filter_ids;
    @Expose
    @SerializedName("serves")
    private String serves;
    @Expose
    @SerializedName("variations_md")
    private String variations_md;
    @Expose
    @SerializedName("chef_tips_md")
    private String chef_tips_md;
    @Expose
    @SerializedName("pairings_md")
    private String pairings_md;
    @Expose
    @SerializedName("created_at")
    private String created_at;
    @Expose
    @SerializedName("last_updated_at")
    private String last_updated_at;
    @Expose
    @SerializedName("total_minutes")
    private String total_minutes;
    @Expose
    @SerializedName("attribution")
    private String attribution;
    @Expose
    @SerializedName("attribution_url")
    private String attribution_url;
    @Expose
    @SerializedName("video_url")
    private String video_url;
    /**
     * Kept as a Gson JsonObject so nested structure survives without a model class; callers read
     * its members by key.
     */
    @Expose
    @SerializedName("status")
    private JsonObject status;
    /**
     * Kept as a JsonArray, like items and filters below, and sent through a Parcel as its JSON
     * text.
     */
    @Expose
    @SerializedName("images")
    private JsonArray images;
    @Expose
    @SerializedName("cover_image")
    private JsonObject coverImage;

    @Expose
    @SerializedName("items")
    private JsonArray items;

    @Expose
    @SerializedName("filters")
    private JsonArray filters;

    private List<Department> departments;
    /**
     * Not written by writeToParcel and not read by the Parcel constructor, so a Recipe rebuilt
     * from a Parcel has null shelftags whatever the sender held.
     */
    private List<Tag> shelftags;

    public List<Tag> getShelftags() {
        return shelftags;
    }

    public void setShelftags(List<Tag> shelftags) {
        this.shelftags = shelftags;
    }

    /**
     * A primitive boolean, so a missing "is_favorite" key leaves it false rather than null.
     */
    @Expose
    @SerializedName("is_favorite")
    private boolean is_Favorite;

    /**
     * A local flag with no JSON binding. It crosses a Parcel as an int but is otherwise set only
     * through setIsPlaceholder.
     */
    private boolean isPlaceholder;


    /**
     * The Parcelable factory Android uses to rebuild recipes: createFromParcel delegates to the
     * protected Parcel constructor, and newArray only allocates an array of the requested size
     * filled with nulls.
     */
    public static final Creator<Recipe> CREATOR = new Creator<Recipe>() {
        @Override
        public Recipe createFromParcel(Parcel in) {
            return new Recipe(in);
        }

        @Override
        public Recipe[] newArray(int size) {
            return new Recipe[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them, because a Parcel is a
     * positional stream. Adding, removing or reordering a field on one side without the other
     * shifts every later read.
     */
    protected Recipe(Parcel in) {
        id = in.readString();
        storeId = in.readString();
        name = in.readString();
        description_md = in.readString();
        start_at = in.readString();
        finish_at = in.readString();
        status_id = in.readString();
        difficulty_level_id = in.readString();
        preparation_minutes = in.readString();
        cooking_minutes = in.readString();
        directions_md = in.readString();
        nutrition_md = in.readString();
        // createStringArrayList returns null when a null list was written. writeToParcel writes
        // null for both null and empty lists, so an empty category list comes back as null.
        category_ids = in.createStringArrayList();

        filter_ids = in.createStringArrayList();

        serves = in.readString();
        variations_md = in.readString();
        chef_tips_md = in.readString();
        pairings_md = in.readString();
        created_at = in.readString();
        last_updated_at = in.readString();
        total_minutes = in.readString();
        attribution = in.readString();
        attribution_url = in.readString();
        video_url = in.readString();
        // JSON fields arrive as text and are parsed only when DataHelper.isNullOrEmpty returns
        // false; otherwise the field stays null. The cast expects JSON object text, which is what
        // status.toString() produces on the writing side.
        String tempStatus = in.readString();
        if (!DataHelper.isNullOrEmpty(tempStatus)) {
            JsonParser parser = new JsonParser();
            status = (JsonObject) parser.parse(tempStatus);
        }
        String tempImage = in.readString();
        if (!DataHelper.isNullOrEmpty(tempImage)) {
            JsonParser parser = new JsonParser();
            // Same pattern with a JsonArray cast, matching images.toString() on the writing side.
            images = (JsonArray) parser.parse(tempImage);
        }
        String tempCoverImage = in.readString();
        if (!DataHelper.isNullOrEmpty(tempCoverImage)) {
            JsonParser parser = new JsonParser();
            coverImage = (JsonObject) parser.parse(tempCoverImage);
        }
        // Departments are read here, between the cover image and the two flags, mirroring the
        // writeTypedList call in writeToParcel.
        departments = in.createTypedArrayList(Department.CREATOR);
        // Booleans are carried as ints: 1 becomes true and any other value false, so a written 0
        // reads back as false.
        is_Favorite = in.readInt() == 1;
        isPlaceholder = in.readInt() == 1;
        String tempItems = in.readString();
        if (!DataHelper.isNullOrEmpty(tempItems)) {
            JsonParser parser = new JsonParser();
            items = (JsonArray) parser.parse(tempItems);
        }

        String tempFilters = in.readString();
        if (!DataHelper.isNullOrEmpty(tempFilters)) {
            JsonParser parser = new JsonParser();
            filters = (JsonArray) parser.parse(tempFilters);
        }
    }

    /**
     * No-argument constructor used by Gson and by callers that build a recipe by hand. Every field
     * starts null, except the two booleans, which start false.
     */
    public Recipe() {
    }

    public String getStart_at() {
        return start_at;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public String getFinish_at() {
        return finish_at;
    }

    public void setFinish_at(String finish_at) {
        this.finish_at = finish_at;
    }

    public String getNutrition_md() {
        return nutrition_md;
    }

    public void setNutrition_md(String nutrition_md) {
        this.nutrition_md = nutrition_md;
    }

    public List<String> getFilter_ids() {
        return filter_ids;
    }

    public void setFilter_ids(List<String> filter_ids) {
        this.filter_ids = filter_ids;
    }

    public String getVariations_md() {
        return variations_md;
    }

    public void setVariations_md(String variations_md) {
        this.variations_md = variations_md;
    }

    public String getChef_tips_md() {
        return chef_tips_md;
    }

    public void setChef_tips_md(String chef_tips_md) {
        this.chef_tips_md = chef_tips_md;
    }

    public String getPairings_md() {
        return pairings_md;
    }

    public void setPairings_md(String pairings_md) {
        this.pairings_md = pairings_md;
    }

    public String getAttribution_url() {
        return attribution_url;
    }

    public void setAttribution_url(String attribution_url) {
        this.attribution_url = attribution_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public List<Department> getDepartments() {
        return departments;
    }

    public void setDepartments(List<Department> departments) {
        this.departments = departments;
    }

    public boolean getIs_Favorite() {
        return is_Favorite;
    }

    public void setIs_Favorite(boolean is_Favorite) {
        this.is_Favorite = is_Favorite;
    }

    public boolean getIsPlaceholder() {
        return isPlaceholder;
    }

    public void setIsPlaceholder(boolean is_Placeholder) {
        this.isPlaceholder = is_Placeholder;
    }

    /**
     * Returns 0 because none of the written values are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is as follows. The first twelve strings come first, then the category
        // and filter lists, then ten more strings. Next come status, images and cover image as
        // JSON text, then departments and the two flags, and finally items and filters as JSON
        // text.
        dest.writeString(id);
        dest.writeString(storeId);
        dest.writeString(name);
        dest.writeString(description_md);
        dest.writeString(start_at);
        dest.writeString(finish_at);
        dest.writeString(status_id);
        dest.writeString(difficulty_level_id);
        dest.writeString(preparation_minutes);
        dest.writeString(cooking_minutes);
        dest.writeString(directions_md);
        dest.writeString(nutrition_md);
        // An empty category list is written as null, so a recipe with category_ids = [] arrives at
        // the receiver with category_ids == null.
        if (category_ids != null && !category_ids.isEmpty()) {
            dest.writeStringList(category_ids);
        } else {
            dest.writeStringList(null);
        }

        if (filter_ids != null && !filter_ids.isEmpty()) {
            dest.writeStringList(filter_ids);
        } else {
            dest.writeString(null);
        }

        dest.writeString(serves);
        dest.writeString(variations_md);
        dest.writeString(chef_tips_md);
        dest.writeString(pairings_md);
        dest.writeString(created_at);
        dest.writeString(last_updated_at);
        dest.writeString(total_minutes);
        dest.writeString(attribution);
        dest.writeString(attribution_url);
        dest.writeString(video_url);
        // Each JSON field is written as its toString() text, or as an empty string when the field
        // is null. For example, a status of {"a":1} travels as the text {"a":1} and is parsed back
        // by the constructor.
        if (status != null && !DataHelper.isNullOrEmpty(status.toString())) {
            dest.writeString(status.toString());
        } else {
            dest.writeString("");
        }
        if (images != null && !DataHelper.isNullOrEmpty(images.toString())) {
            dest.writeString(images.toString());
        } else {
            dest.writeString("");
        }
        if (coverImage != null && !DataHelper.isNullOrEmpty(coverImage.toString())) {
            dest.writeString(coverImage.toString());
        } else {
            dest.writeString("");
        }
        // Must stay between the cover image and the flags to match the read order in the
        // constructor.
        dest.writeTypedList(departments);
        // Booleans go out as the ints 1 or 0, and the constructor reads them back by comparing
        // with 1.
        dest.writeInt(is_Favorite ? 1 : 0);
        dest.writeInt(isPlaceholder ? 1 : 0);
        // Items and then filters come last, after the flags, in the same order the constructor
        // reads them.
        if (items != null && !DataHelper.isNullOrEmpty(items.toString())) {
            dest.writeString(items.toString());
        } else {
            dest.writeString("");
        }
        if (filters != null && !DataHelper.isNullOrEmpty(filters.toString())) {
            dest.writeString(filters.toString());
        } else {
            dest.writeString("");
        }

    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus_id() {
        return status_id;
    }

    public void setStatus_id(String status_id) {
        this.status_id = status_id;
    }

    public String getDifficulty_level_id() {
        return difficulty_level_id;
    }

    public void setDifficulty_level_id(String difficulty_level_id) {
        this.difficulty_level_id = difficulty_level_id;
    }

    public String getPreparation_minutes() {
        return preparation_minutes;
    }

    public void setPreparation_minutes(String preparation_minutes) {
        this.preparation_minutes = preparation_minutes;
    }

    public String getCooking_minutes() {
        return cooking_minutes;
    }

    public void setCooking_minutes(String cooking_minutes) {
        this.cooking_minutes = cooking_minutes;
    }

    public String getDirections_md() {
        return directions_md;
    }

    public void setDirections_md(String directions_md) {
        this.directions_md = directions_md;
    }

    public List<String> getCategory_ids() {
        return category_ids;
    }

    public void setCategory_ids(List<String> category_ids) {
        this.category_ids = category_ids;
    }

    public String getServes() {
        return serves;
    }

    public void setServes(String serves) {
        this.serves = serves;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getLast_updated_at() {
        return last_updated_at;
    }

    public void setLast_updated_at(String last_updated_at) {
        this.last_updated_at = last_updated_at;
    }

    public String getTotal_minutes() {
        return total_minutes;
    }

    public void setTotal_minutes(String total_minutes) {
        this.total_minutes = total_minutes;
    }

    public String getAttribution() {
        return attribution;
    }

    public void setAttribution(String attribution) {
        this.attribution = attribution;
    }

    public String getDescription_md() {
        return description_md;
    }

    public void setDescription_md(String description_md) {
        this.description_md = description_md;
    }

    public JsonObject getStatus() {
        return status;
    }

    public void setStatus(JsonObject status) {
        this.status = status;
    }

    /**
     * Returns the stored JsonArray itself, so any change a caller makes to it also changes this
     * recipe.
     */
    public JsonArray getImages() {
        return images;
    }

    public void setImages(JsonArray images) {
        this.images = images;
    }

    public JsonObject getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(JsonObject coverImage) {
        this.coverImage = coverImage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public JsonArray getItems() {
        return items;
    }

    public void setItems(JsonArray items) {
        this.items = items;
    }

    public JsonArray getFilters() {
        return filters;
    }

    public void setFilters(JsonArray filters) {
        this.filters = filters;
    }
}
