/*
 * Holds one immutable int; nothing here checks it, so 0 or negative values reach subscribers as
 * posted.
 */
package com.velrivel.android.consumer.helper.events;

/**
 * Posted on the EventBus when the user picks a new search distance for the store locator.
 * distance is in the store's distance unit; subscribers ignore values of 0 or less.
 */
public class LocationsUpdateEvent {

    public final int distance;

    public LocationsUpdateEvent(int distance) {
        this.distance = distance;
    }
}
