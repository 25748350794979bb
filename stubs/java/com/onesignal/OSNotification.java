// Stand-in for the OneSignal 4.x push SDK (not served by Maven Central here): only the members this app calls.
// The push service is not rebuilt: these types are plain holders that OneSignal.receive and open hand to the app.
package com.onesignal;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/** A push notification: its title, launch URL and additional data. */
public class OSNotification {

    private final String title;
    private final String launchURL;
    private final JSONObject additionalData;

    public OSNotification(@Nullable String title, @Nullable String launchURL, @Nullable JSONObject additionalData) {
        this.title = title;
        this.launchURL = launchURL;
        this.additionalData = additionalData;
    }

    @Nullable
    public JSONObject getAdditionalData() {
        return additionalData;
    }

    @Nullable
    public String getLaunchURL() {
        return launchURL;
    }

    @Nullable
    public String getTitle() {
        return title;
    }
}
