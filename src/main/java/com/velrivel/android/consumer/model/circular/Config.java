/*
 * Plain Gson holder for a spot's display settings: an onTop flag and two point values kept as raw
 * strings. It is not Parcelable, and nothing here parses the strings, so their format is left to
 * the code that reads them.
 */
package com.velrivel.android.consumer.model.circular;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Config {

    @SerializedName("onTop")
    @Expose
    private Boolean onTop;
    @SerializedName("points")
    @Expose
    private String points;
    @SerializedName("scaledPoints")
    @Expose
    private String scaledPoints;

    /**
     *
     * @return
     * The onTop
     */
    public Boolean getOnTop() {
        // A missing onTop key leaves the field null, which this getter reports as false.
        return onTop != null ? onTop : false;
    }

    /**
     *
     * @param onTop
     * The onTop
     */
    public void setOnTop(Boolean onTop) {
        this.onTop = onTop;
    }

    /**
     *
     * @return
     * The points
     */
    public String getPoints() {
        return points;
    }

    /**
     *
     * @param points
     * The points
     */
    public void setPoints(String points) {
        this.points = points;
    }

    /**
     *
     * @return
     * The scaledPoints
     */
    public String getScaledPoints() {
        return scaledPoints;
    }

    /**
     *
     * @param scaledPoints
     * The scaledPoints
     */
    public void setScaledPoints(String scaledPoints) {
        this.scaledPoints = scaledPoints;
    }

}
