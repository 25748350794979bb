// Stand-in for the Forter fraud-prevention SDK (not served by Maven Central here): only the members this app calls.
// The Forter service is not rebuilt: its calls are no-ops that keep and send nothing.
package com.forter.mobile.fortersdk.integrationkit;

import android.content.Context;
import android.provider.Settings;

public final class ForterIntegrationUtils {

    private ForterIntegrationUtils() {
    }

    /** The device's Android ID, which the app sends to its server as forter_mobile_uid; empty when there is none. */
    public static String getDeviceUID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }
}
