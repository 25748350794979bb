/*
 * Handles OneSignal notification taps and foreground display for the whole app through a shared
 * instance. A tap stores the notification and restarts the app at SplashActivity.
 * handleNotification later takes the stored notification, routes it to a web page or the orders
 * screen, and then calls a tracking URL. While the process is started, notifications whose target
 * asks for chat are not shown; init supplies the Application and registers the lifecycle observer.
 */
package com.velrivel.android.consumer.helper;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.velrivel.android.consumer.VelrivelApplication;
import com.velrivel.android.consumer.OrderActivity;
import com.velrivel.android.consumer.SplashActivity;
import com.velrivel.android.consumer.WebActivity;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

import java.io.IOException;

import okhttp3.Request;

import org.json.JSONObject;

public class NotificationManager implements OneSignal.OSNotificationOpenedHandler, OneSignal.OSNotificationWillShowInForegroundHandler, LifecycleObserver {
    public static NotificationManager shared = new NotificationManager();

    private Application application;
    /**
     * The last tapped notification, waiting for handleNotification; a newer tap overwrites it.
     */
    private OSNotification notification;

    /**
     * True between the process-wide ON_START and ON_STOP events, and false before the first start.
     */
    private boolean isFocused = false;

    public void init(Application application) {
        this.application = application;

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void notificationOpened(OSNotificationOpenedResult result) {
        // Stored before the null check, so a tap that arrives before init is still kept for
        // handleNotification, even though no activity is started.
        notification = result.getNotification();

        if (application == null)
            return;

        // NEW_TASK is required to start an activity from the Application context. CLEAR_TASK drops
        // the existing activities, so the app restarts from the splash screen.
        Intent i = new Intent(application, SplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        application.startActivity(i);
    }

    @Override
    public void notificationWillShowInForeground(OSNotificationReceivedEvent event) {
        OSNotification notification = event.getNotification();

        if (notification == null) {
            // Completing with null tells OneSignal not to display the notification.
            event.complete(null);
            return;
        }

        if (isFocused) {
            JSONObject data = notification.getAdditionalData();

            if (data != null && data.has("targetUrl")) {
                String targetUri = data.optString("targetUrl");
                Uri uri = Uri.parse(targetUri);
                String intent = uri.getQueryParameter("intent");

                if (!DataHelper.isNullOrEmpty(intent) && intent.equals("chat")) {
                    event.complete(null);
                    return;
                }
            }
        }

        event.complete(notification);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackgrounded() {
        isFocused = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForegrounded() {
        isFocused = true;
    }

    /**
     * Launch URL takes priority and skips targetUrl routing and tracking; the stored notification
     * is handled once.
     */
    public void handleNotification(Context context) {
        OSNotification notification = this.notification;
        this.notification = null;
        if (notification == null)
            return;

        if (!DataHelper.isNullOrEmpty(notification.getLaunchURL())) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("appbartitle", notification.getTitle());
            intent.putExtra("webviewurl", notification.getLaunchURL());
            context.startActivity(intent);

            return;
        }

        JSONObject data = notification.getAdditionalData();

        if (data == null || !data.has("targetUrl")) {
            return;
        }

        String targetUrl = data.optString("targetUrl");
        Uri uri = Uri.parse(targetUrl);

        // A targetUrl without a host is treated as an unknown host, since switching on a null
        // String is not allowed.
        switch (uri.getHost() != null ? uri.getHost() : "") {
            case "orders": {
                Intent intent = new Intent(context, OrderActivity.class);
                intent.putExtra("notification.target_url", uri);
                context.startActivity(intent);

                break;
            }
            default: {
                Log.d("NotificationManager", "Unknown notification host");
                break;
            }
        }

        // Tracking runs whichever host matched. The request runs on a new thread because Android
        // forbids network calls on the main thread, and its response is ignored.
        if (data.has("track_url")) {
            String trackUrl = data.optString("track_url");
            Request request = new Request.Builder().url(trackUrl).build();

            new Thread(() -> {
                try {
                    VelrivelApplication.httpClient.newCall(request).execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }).start();
        }
    }
}
