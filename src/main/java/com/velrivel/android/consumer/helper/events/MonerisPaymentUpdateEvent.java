/*
 * Immutable carrier of ten strings, set only through the constructor in its parameter order and
 * read through the public fields. Nothing is parsed or checked, so amount, height, width and
 * colorDepth stay text, and any of the values can be null.
 */
package com.velrivel.android.consumer.helper.events;

/**
 * Posted on the EventBus by the Moneris hosted tokenization page (WebViewActivity) once the card
 * was tokenized. Checkout posts the token and the address and browser fields to the order's
 * payment endpoint. All values are the strings the page sent.
 */
public class MonerisPaymentUpdateEvent {

    public final String dataKey;
    public final String street_name;
    public final String street_number;
    public final String street_zipcode;
    public final String amount;
    public final String identifier;
    public final String language;
    public final String height;
    public final String width;
    public final String colorDepth;

    /**
     * All parameters are strings in a fixed order, so a caller that swaps two of them, for example
     * height and width, still compiles and passes the wrong values.
     */
    public MonerisPaymentUpdateEvent(String dataKey, String street_name, String street_number, String street_zipcode, String amount, String identifier, String language, String height, String width, String colorDepth) {
        this.dataKey = dataKey;
        this.street_name = street_name;
        this.street_number = street_number;
        this.street_zipcode = street_zipcode;
        this.amount = amount;
        this.identifier = identifier;
        this.language = language;
        this.height = height;
        this.width = width;
        this.colorDepth = colorDepth;
    }
}
