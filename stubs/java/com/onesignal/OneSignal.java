// Stand-in for the OneSignal 4.x push SDK (not served by Maven Central here): only the members this app calls.
// OneSignalManager initialises it: this stand-in keeps the app id and the two handlers it is given. There is no push
// service: receive and open play its part (a notification reaching the device, the user opening it from the tray)
// and tell the app's handlers as the SDK does. Outcomes are dropped.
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

    /**
     * The push service's part: a notification reaches the device. The app's foreground handler is told, and the
     * notification it completes with shows in the tray. True when one shows.
     */
    public static boolean receive(OSNotification notification) {
        if (notificationWillShowInForegroundHandler == null) {
            return notification != null;
        }
        // The handler is told whatever state the app is in. OneSignal calls it only while the app
        // is in the foreground and otherwise shows the notification without asking.
        OSNotificationReceivedEvent event = new OSNotificationReceivedEvent(notification);
        notificationWillShowInForegroundHandler.notificationWillShowInForeground(event);
        return event.displayed() != null;
    }

    /** The user opens a notification from the tray: the app's opened handler is told, when it set one. */
    public static void open(OSNotification notification) {
        if (notificationOpenedHandler != null) {
            notificationOpenedHandler.notificationOpened(new OSNotificationOpenedResult(notification));
        }
    }

    /** Reports an outcome (an analytics event) to OneSignal; the stand-in drops it. */
    public static void sendOutcome(String name) {
    }

    /** Reports an outcome with a value to OneSignal; the stand-in drops it. */
    public static void sendOutcomeWithValue(String name, float value) {
    }
}
