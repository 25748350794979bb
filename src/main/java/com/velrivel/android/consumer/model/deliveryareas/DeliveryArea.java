/*
 * Plain getters and setters. Nothing here checks that the set fields match the type, so the rule
 * in the class comment holds only as far as the JSON keeps it.
 */
package com.velrivel.android.consumer.model.deliveryareas;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one area a store delivers to. Its type id says whether it is a postal code area
 * (postal code set), a radius or a custom area (name set).
 */
public class DeliveryArea {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("postal_code")
    private String postalCode;

    /**
     * Id of the DeliveryAreaType; null when the area has no type.
     */
    @Expose
    @SerializedName("type_id")
    private String typeId;

    public DeliveryArea() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    /**
     * To learn the area's kind, a caller matches this id against DeliveryAreaType.getId and reads
     * that type's identifier.
     */
    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
