/*
 * Holds one zip string, fixed at construction; Card keeps it as its address.
 */
package com.velrivel.android.consumer.model.securenet;

public class Address {

    final String zip;

    public Address(String zip) {
        this.zip = zip;
    }
}
