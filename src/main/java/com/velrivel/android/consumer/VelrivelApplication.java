/*
 * Sets up process-wide services when the application starts. These are a shared HTTP client, the
 * static application context, the default Firebase app, an optional secondary Firebase app for
 * cloud functions, crash reporting, the helper singletons, a receiver for device manager
 * broadcasts, and saved-state handling. The static fields are written in onCreate, so
 * getAppContext and httpClient return null before it runs.
 */
package com.velrivel.android.consumer;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.helper.AnalyticsManager;
import com.velrivel.android.consumer.helper.GeofenceHelperManager;
import com.velrivel.android.consumer.helper.LocaleHelper;
import com.velrivel.android.consumer.helper.Logger;
import com.velrivel.android.consumer.helper.NotificationManager;
import com.velrivel.android.consumer.helper.OneSignalManager;
import com.velrivel.android.consumer.receivers.DeviceIntentReceiver;
import com.velrivel.android.consumer.utils.CloudFunctions;
import com.velrivel.android.consumer.utils.PropertiesReader;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.livefront.bridge.Bridge;
import com.livefront.bridge.SavedStateHandler;

import icepick.Icepick;

import java.util.Properties;

import okhttp3.OkHttpClient;

public class VelrivelApplication extends Application {

    /**
     * Created once in onCreate and shared by callers through this static field.
     */
    public static OkHttpClient httpClient;
    /**
     * Name of the secondary Firebase app; initFirestore matches existing apps against it.
     */
    public static String firestoreInstanceName = "firestore";
    private static Context mContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Multidex is installed here, in attachBaseContext, so its extra code files are available
        // before onCreate loads other classes.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        httpClient = new OkHttpClient();
        // Set before initFirestore, which reads the properties file through getAppContext.
        mContext = getApplicationContext();

        // The default app is set up first; the secondary app is created beside it under its own
        // name.
        FirebaseApp.initializeApp(this);

        FirebaseApp firestoreInstance = initFirestore();

        if (firestoreInstance != null) {
            CloudFunctions.newInstance(firestoreInstance);
        }

        // Crash collection follows a flag read from the app properties.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(AppProperties.crashlyticsIsEnabled(this));

        LocaleHelper.init();
        NotificationManager.shared.init(this);
        OneSignalManager.shared.init(this);
        AnalyticsManager.shared.init(this);
        GeofenceHelperManager.shared.init(this);
        Logger.shared.init(this);

        initializeDeviceIntent();

        // Bridge calls this handler for each target it saves or restores, and Icepick copies the
        // target's annotated fields into and out of the bundle.
        Bridge.initialize(getApplicationContext(), new SavedStateHandler() {
            @Override
            public void saveInstanceState(Object target, Bundle state) {
                Icepick.saveInstanceState(target, state);
            }

            @Override
            public void restoreInstanceState(Object target, Bundle state) {
                Icepick.restoreInstanceState(target, state);
            }
        });
    }

    // Creates a secondary Firebase app from the properties file, or returns null when any key is missing
    private FirebaseApp initFirestore() {
        final PropertiesReader propertiesReader = new PropertiesReader(getAppContext());
        final Properties properties = propertiesReader.getProperties("communitymarkets.properties");

        // Example: a file with the project id, app id and API key but no storage bucket makes this
        // return null, so onCreate skips CloudFunctions.
        if (!properties.containsKey("firestore_project_id") || !properties.containsKey("firestore_app_id") || !properties.containsKey("firestore_api_key") || !properties.containsKey("firestore_storage_bucket")) {
            return null;
        }

        final String projectID = properties.getProperty("firestore_project_id");
        final String applicationID = properties.getProperty("firestore_app_id");
        final String apiKey = properties.getProperty("firestore_api_key");
        final String storageBucket = properties.getProperty("firestore_storage_bucket");

        FirebaseOptions firebaseOptions = new FirebaseOptions.Builder()
                .setProjectId(projectID)
                .setApplicationId(applicationID)
                .setApiKey(apiKey)
                .setStorageBucket(storageBucket)
                .build();

        // The name must stay unique in the process, because initializing a second app with the
        // same name throws; an application created again in the same process takes the one it has.
        for (FirebaseApp app : FirebaseApp.getApps(this)) {
            if (firestoreInstanceName.equals(app.getName())) {
                return app;
            }
        }
        return FirebaseApp.initializeApp(this, firebaseOptions, firestoreInstanceName);

    }

    /**
     * Listens on the application context for four device manager actions: uncradled, cradled,
     * unlocked and locked.
     */
    private void initializeDeviceIntent() {
        DeviceIntentReceiver deviceIntentReceiver = new DeviceIntentReceiver();
        IntentFilter filter = new IntentFilter("com.ncrcorporation.devicemanager.UNCRADLED");
        filter.addAction("com.ncrcorporation.devicemanager.CRADLED");
        filter.addAction("com.ncrcorporation.devicemanager.UNLOCKED");
        filter.addAction("com.ncrcorporation.devicemanager.LOCKED");

        // From Android 13, a runtime receiver must state whether it is exported; EXPORTED
        // lets the separate device manager app deliver these actions to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(deviceIntentReceiver, filter, RECEIVER_EXPORTED);
        } else {
            this.registerReceiver(deviceIntentReceiver, filter);
        }
    }

    public static Context getAppContext() {
        return VelrivelApplication.mContext;
    }
}
