/*
 * Besides the cover identifier and spots, it holds the page's own id and the id of its circular,
 * with plain getters and setters that do no checks.
 */
package com.velrivel.android.consumer.model.circularpages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson-only model of one page of a circular: the cover PDF identifier its image is built from, and
 * its spots.
 */
public class Page {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("circular_id")
    private String circularId;

    @Expose
    @SerializedName("cover_pdf_identifier")
    private String coverPdfIdentifier;

    /**
     * Starts as an empty list, so a page parsed without a "spots" key can still be iterated;
     * setSpots(null) can still leave it null.
     */
    @Expose
    @SerializedName("spots")
    private List<Spot> spots = new ArrayList<>();

    public Page() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCircularId() {
        return circularId;
    }

    public void setCircularId(String circularId) {
        this.circularId = circularId;
    }

    public String getCoverPdfIdentifier() {
        return coverPdfIdentifier;
    }

    public void setCoverPdfIdentifier(String coverPdfIdentifier) {
        this.coverPdfIdentifier = coverPdfIdentifier;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<Spot> getSpots() {
        return spots;
    }

    public void setSpots(List<Spot> spots) {
        this.spots = spots;
    }
}
