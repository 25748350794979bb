/*
 * Holds one immutable path; getPath returns the field unchanged, including null, and does no
 * parsing.
 */
package com.velrivel.android.consumer.helper.events;

/**
 * Posted on the EventBus with an in-app link (a deep-link URL or path) that the main screen should
 * open through the deep-link handler.
 */
public class IntentEvent {

    public final String path;

    public IntentEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
