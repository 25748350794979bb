// Stand-in for the OneSignal 4.x push SDK (not served by Maven Central here): only the members this app calls.
// The push service is not rebuilt: these types are plain holders that OneSignal.receive and open hand to the app.
package com.onesignal;

/** What OSNotificationOpenedHandler is told: the notification that was opened. */
public class OSNotificationOpenedResult {

    private final OSNotification notification;

    public OSNotificationOpenedResult(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }
}
