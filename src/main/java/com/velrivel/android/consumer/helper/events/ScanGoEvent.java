/*
 * Holds one immutable status string that getStatus returns unchanged; comparing it with a status
 * name is left to the subscriber.
 */
package com.velrivel.android.consumer.helper.events;

/**
 * Posted (sticky) on the EventBus when the Scan &amp; Go order changes state while its screen is not
 * in the foreground. status is the name of the Firebase order status, for example "Reset".
 */
public class ScanGoEvent {

    public final String status;

    public ScanGoEvent(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
