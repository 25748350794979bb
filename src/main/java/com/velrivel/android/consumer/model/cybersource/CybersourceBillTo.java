/*
 * Filled once through the constructor and read only by Gson from the package-private fields; there
 * are no getters or setters.
 */
package com.velrivel.android.consumer.model.cybersource;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Billing address sent as "billTo" in payment and payment-instrument requests; the serialized
 * names match the field names.
 */
public class CybersourceBillTo {

    /**
     * Takes nine String arguments in a fixed order. A swapped pair, such as locality and
     * administrativeArea, still compiles and sends the city and state in each other's fields.
     */
    public CybersourceBillTo(String firstName, String lastName, String address1, String address2, String locality, String administrativeArea, String postalCode, String country, String email) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.address1 = address1;
        this.address2 = address2;
        this.locality = locality;
        this.administrativeArea = administrativeArea;
        this.postalCode = postalCode;
        this.country = country;
        this.email = email;
    }

    @SerializedName("firstName")
    @Expose
    String firstName;

    @SerializedName("lastName")
    @Expose
    String lastName;

    @SerializedName("address1")
    @Expose
    String address1;

    @SerializedName("address2")
    @Expose
    String address2;

    /**
     * The city.
     */
    @SerializedName("locality")
    @Expose
    String locality;

    /**
     * The state or province.
     */
    @SerializedName("administrativeArea")
    @Expose
    String administrativeArea;

    @SerializedName("postalCode")
    @Expose
    String postalCode;

    /**
     * Two-letter country code.
     */
    @SerializedName("country")
    @Expose
    String country;

    @SerializedName("email")
    @Expose
    String email;
}
