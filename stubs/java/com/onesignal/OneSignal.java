// Stand-in for the OneSignal 4.x push SDK (not served by Maven Central here): only the members this app calls.
// OneSignalManager initialises it: this stand-in keeps the app id and the two handlers it is given and does
// nothing else. It starts no push service, so no notification ever reaches the handlers, and outcomes are
// dropped.
package com.onesignal;

import android.content.Context;

/** The SDK's entry point: initialisation, the app's notification handlers, outcome reports. */
public final class OneSignal {

    private static String appId;
    private static OSNotificationOpenedHandler notificationOpenedHandler;
    private static OSNotificationWillShowInForegroundHandler notificationWillShowInForegroundHandler;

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

    /** Starts the SDK with the application context; the stand-in starts nothing. */
    public static void initWithContext(Context context) {
    }

    /** Sets the OneSignal app id the SDK registers with; kept only. */
    public static void setAppId(String newAppId) {
        appId = newAppId;
    }

    /** Sets the handler of opened notifications; kept only. */
    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        notificationOpenedHandler = handler;
    }

    /** Sets the handler of notifications that arrive in the foreground; kept only. */
    public static void setNotificationWillShowInForegroundHandler(OSNotificationWillShowInForegroundHandler handler) {
        notificationWillShowInForegroundHandler = handler;
    }

    /** Reports an outcome (an analytics event) to OneSignal; the stand-in drops it. */
    public static void sendOutcome(String name) {
    }

    /** Reports an outcome with a value to OneSignal; the stand-in drops it. */
    public static void sendOutcomeWithValue(String name, float value) {
    }
}
