/*
 * Groups an Address with cvv, expiration date, name and number strings in final package-private
 * fields, fixed when the constructor runs.
 */
package com.velrivel.android.consumer.model.securenet;

public class Card {

    final Address address;
    final String cvv;
    final String expirationDate;
    final String name;
    final String number;

    public Card(Address address, String cvv, String expirationDate, String name, String number) {
        this.address = address;
        this.cvv = cvv;
        this.expirationDate = expirationDate;
        this.name = name;
        this.number = number;
    }
}
