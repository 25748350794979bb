// Stand-in for the OneSignal 4.x push SDK (not served by Maven Central here): only the members this app calls.
// The push service is not rebuilt: these types are plain holders that OneSignal.receive and open hand to the app.
package com.onesignal;

import androidx.annotation.Nullable;

/** What OSNotificationWillShowInForegroundHandler is told: the notification that arrived. */
public class OSNotificationReceivedEvent {

    private final OSNotification notification;
    private OSNotification displayed;

    public OSNotificationReceivedEvent(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }

    /**
     * Ends the handling: the notification to display, or null to display none.
     */
    public void complete(@Nullable OSNotification notification) {
        // Only this call makes a notification show here. OneSignal also shows the original when
        // complete is not called in time.
        displayed = notification;
    }

    /** The notification the handler completed with (OneSignal.receive). */
    @Nullable
    OSNotification displayed() {
        return displayed;
    }
}
