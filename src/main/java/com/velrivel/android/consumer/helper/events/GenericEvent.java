/*
 * Holds one immutable string; getMessage returns the field as it is, so a null message stays null.
 */
package com.velrivel.android.consumer.helper.events;

/**
 * Posted on the EventBus with the URL a web view reached (for example the checkout review page),
 * so a screen that waits on that page can react, e.g. close itself.
 */
public class GenericEvent {

    public final String message;

    public GenericEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
