/*
 * Gson model for one spot, holding its id, its circular_file_id, a nested Config and three loosely
 * typed fields. Because otherAttributes, offerIds and productIds are declared as Object, Gson
 * fills them with whatever generic structure the JSON holds, such as maps, lists, strings or
 * numbers as Double. Callers must therefore check the runtime type before casting. The class is
 * not Parcelable and applies no defaults.
 */
package com.velrivel.android.consumer.model.circular;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Spot {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("circular_file_id")
    @Expose
    private String circularFileId;
    /**
     * Nested object parsed into Config; it is left null when the key is absent.
     */
    @SerializedName("config")
    @Expose
    private Config config;
    @SerializedName("other_attributes")
    @Expose
    private Object otherAttributes;
    @SerializedName("offer_ids")
    @Expose
    private Object offerIds;
    @SerializedName("product_ids")
    @Expose
    private Object productIds;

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
     * The config
     */
    public Config getConfig() {
        // Unlike Config.getOnTop, this getter has no null fallback, so callers reading config
        // settings must check for null first.
        return config;
    }

    /**
     *
     * @param config
     * The config
     */
    public void setConfig(Config config) {
        this.config = config;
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
     * The offerIds
     */
    public Object getOfferIds() {
        return offerIds;
    }

    /**
     *
     * @param offerIds
     * The offer_ids
     */
    public void setOfferIds(Object offerIds) {
        this.offerIds = offerIds;
    }

    /**
     *
     * @return
     * The productIds
     */
    public Object getProductIds() {
        return productIds;
    }

    /**
     *
     * @param productIds
     * The product_ids
     */
    public void setProductIds(Object productIds) {
        this.productIds = productIds;
    }

}
