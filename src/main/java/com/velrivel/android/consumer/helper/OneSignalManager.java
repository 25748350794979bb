/*
 * init is the one gate. It either configures OneSignal with the app id and hands both notification
 * handlers to NotificationManager.shared, or it returns early. The initialized flag it sets is
 * what both outcome methods check before calling OneSignal.
 */
package com.velrivel.android.consumer.helper;

import android.app.Application;

import com.velrivel.android.consumer.api.utils.AppProperties;
import com.onesignal.OneSignal;

/**
 * Singleton that starts OneSignal push messaging with the app id from the properties file and
 * routes its notification events to NotificationManager. It also reports analytics outcomes to
 * OneSignal. When no OneSignal app id is configured, OneSignal is not started and outcomes are
 * dropped.
 */
public class OneSignalManager {
    public static OneSignalManager shared = new OneSignalManager();

    private boolean initialized = false;

    /**
     * Must run after NotificationManager.shared.init, which receives the opened and
     * foreground-notification events from here on.
     */
    public void init(Application application) {
        String appId = AppProperties.onesignalAppId(application);
        // The application starts Logger after this, so nothing is logged here.
        if (DataHelper.isNullOrEmpty(appId)) {
            // Returning here leaves initialized false, so every later outcome call does nothing.
            return;
        }

        OneSignal.initWithContext(application);
        OneSignal.setAppId(appId);
        OneSignal.setNotificationOpenedHandler(NotificationManager.shared);
        OneSignal.setNotificationWillShowInForegroundHandler(NotificationManager.shared);
        // Set last, only after every OneSignal setup call has run.
        initialized = true;
    }

    public void sendOutcome(String name) {
        // Outcomes sent before a successful init are dropped, not queued.
        if (!initialized) {
            return;
        }
        OneSignal.sendOutcome(name);
    }

    public void sendOutcomeWithValue(String name, float value) {
        if (!initialized) {
            return;
        }
        OneSignal.sendOutcomeWithValue(name, value);
    }
}
