// Stand-in for the OneSignal 4.x push SDK (not served by Maven Central here): only the members this app calls.
// The push service is not rebuilt: the app never initialises OneSignal, and these types are plain holders.
package com.onesignal;

import androidx.annotation.Nullable;

/** What OSNotificationWillShowInForegroundHandler is told: the notification that arrived. */
public class OSNotificationReceivedEvent {

    private final OSNotification notification;

    public OSNotificationReceivedEvent(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }

    /**
     * Ends the handling: the notification to display, or null to display none. Nothing is displayed by this
     * stand-in.
     */
    public void complete(@Nullable OSNotification notification) {
    }
}
