// Stand-in for the OneSignal 4.x push SDK (not served by Maven Central here): only the members this app calls.
// The push service is not rebuilt: the app never initialises OneSignal, and these types are plain holders.
package com.onesignal;

/** Holds the two handler interfaces the app's NotificationManager implements. */
public final class OneSignal {

    private OneSignal() {
    }

    /** Told when the user opens a notification. */
    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    /** Told when a notification arrives while the app is in the foreground. */
    public interface OSNotificationWillShowInForegroundHandler {
        void notificationWillShowInForeground(OSNotificationReceivedEvent notificationReceivedEvent);
    }
}
