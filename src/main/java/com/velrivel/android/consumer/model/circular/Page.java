package com.velrivel.android.consumer.model.circular;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson-only model of one circular page and the spots on it. It is not Parcelable.
 */
public class Page {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("circular_id")
    @Expose
    private String circularId;
    @SerializedName("circular_file_id")
    @Expose
    private String circularFileId;
    /**
     * Boxed, so it can be null when the JSON omits it. Unboxing a missing value throws.
     */
    @SerializedName("sequence")
    @Expose
    private Integer sequence;
    /**
     * Typed as Object, so Gson stores whatever JSON type arrives. Callers must check the type
     * before casting.
     */
    @SerializedName("is_cover")
    @Expose
    private Object isCover;
    /**
     * Left as Object, so any JSON shape is kept without a fixed schema.
     */
    @SerializedName("other_attributes")
    @Expose
    private Object otherAttributes;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("s3_key")
    @Expose
    private String s3Key;
    @SerializedName("reference_id")
    @Expose
    private String referenceId;
    @SerializedName("cover_pdf_identifier")
    @Expose
    private String coverPdfIdentifier;
    /**
     * Starts empty, but Gson replaces it with null if the JSON has an explicit null.
     */
    @SerializedName("spots")
    @Expose
    private List<Spot> spots = new ArrayList<Spot>();

    /**
     *
     * @return
     * The id
     */
    public String getId() {
        return id;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     *
     * @return
     * The circularId
     */
    public String getCircularId() {
        return circularId;
    }

    /**
     *
     * @param circularId
     * The circular_id
     */
    public void setCircularId(String circularId) {
        this.circularId = circularId;
    }

    /**
     *
     * @return
     * The circularFileId
     */
    public String getCircularFileId() {
        return circularFileId;
    }

    /**
     *
     * @param circularFileId
     * The circular_file_id
     */
    public void setCircularFileId(String circularFileId) {
        this.circularFileId = circularFileId;
    }

    /**
     *
     * @return
     * The sequence
     */
    public Integer getSequence() {
        return sequence;
    }

    /**
     *
     * @param sequence
     * The sequence
     */
    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    /**
     *
     * @return
     * The isCover
     */
    public Object getIsCover() {
        return isCover;
    }

    /**
     *
     * @param isCover
     * The is_cover
     */
    public void setIsCover(Object isCover) {
        this.isCover = isCover;
    }

    /**
     *
     * @return
     * The otherAttributes
     */
    public Object getOtherAttributes() {
        return otherAttributes;
    }

    /**
     *
     * @param otherAttributes
     * The other_attributes
     */
    public void setOtherAttributes(Object otherAttributes) {
        this.otherAttributes = otherAttributes;
    }

    /**
     *
     * @return
     * The name
     */
    public String getName() {
        return name;
    }

    /**
     *
     * @param name
     * The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     *
     * @return
     * The s3Key
     */
    public String getS3Key() {
        return s3Key;
    }

    /**
     *
     * @param s3Key
     * The s3_key
     */
    public void setS3Key(String s3Key) {
        this.s3Key = s3Key;
    }

    /**
     *
     * @return
     * The referenceId
     */
    public String getReferenceId() {
        return referenceId;
    }

    /**
     *
     * @param referenceId
     * The reference_id
     */
    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    /**
     *
     * @return
     * The coverPdfIdentifier
     */
    public String getCoverPdfIdentifier() {
        return coverPdfIdentifier;
    }

    /**
     *
     * @param coverPdfIdentifier
     * The cover_pdf_identifier
     */
    public void setCoverPdfIdentifier(String coverPdfIdentifier) {
        this.coverPdfIdentifier = coverPdfIdentifier;
    }

    /**
     *
     * @return
     * The spots
     */
    public List<Spot> getSpots() {
        // Returns the stored list itself, so changes made by callers affect this page.
        return spots;
    }

    /**
     *
     * @param spots
     * The spots
     */
    public void setSpots(List<Spot> spots) {
        this.spots = spots;
    }

}
