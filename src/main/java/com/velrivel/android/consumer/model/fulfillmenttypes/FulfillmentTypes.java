/*
 * Holds the list response of fulfillment options with its total and status code, as mapped by
 * Gson, and looks entries up by id or identifier with a linear scan that returns the first match
 * in list order, or null when none matches.
 */
package com.velrivel.android.consumer.model.fulfillmenttypes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FulfillmentTypes {
    @Expose
    @SerializedName("total")
    private Integer total;

    /**
     * The JSON key items fills this list, which starts empty so a response without that key still
     * yields a list.
     */
    @Expose
    @SerializedName("items")
    private List<FulfillmentType> fulfillmentTypes = new ArrayList<>();

    @Expose
    @SerializedName("status_code")
    private Integer statusCode;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<FulfillmentType> getItems() {
        return fulfillmentTypes;
    }

    public void setItems(List<FulfillmentType> fulfillmentTypes) {
        this.fulfillmentTypes = fulfillmentTypes;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public FulfillmentType findById(String id) {
        for (FulfillmentType fulfillmentType : fulfillmentTypes) {
            if (fulfillmentType.getId().equals(id))
                return fulfillmentType;
        }
        return null;
    }

    public FulfillmentType findByIdentifier(String identifier) {
        if (this.fulfillmentTypes != null && this.fulfillmentTypes.size() > 0) {
            for (FulfillmentType fulfillmentType : fulfillmentTypes) {
                // getIdentifier turns a null identifier into an empty string, so searching for ""
                // matches such entries and a non-empty search never does.
                if (fulfillmentType.getIdentifier().equals(identifier))
                    return fulfillmentType;
            }
        }
        return null;
    }
}
