/*
 * Carries nothing, so only its type matters and subscribers ignore the instance itself.
 */
package com.velrivel.android.consumer.helper.events;

/**
 * Posted on the EventBus when the user taps the browse tab again while it is already shown.
 * Subscribers (for example RecipesShowcaseFragment) go back to their root level; the event
 * carries no data.
 */
public class BrowseTapEvent {

    public BrowseTapEvent() {
    }
}
