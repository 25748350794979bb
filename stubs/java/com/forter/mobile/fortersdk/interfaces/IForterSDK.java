// Stand-in for the Forter fraud-prevention SDK (not served by Maven Central here): only the members this app calls.
// The Forter service is not rebuilt: its calls are no-ops that keep and send nothing.
package com.forter.mobile.fortersdk.interfaces;

import android.app.Application;

import com.forter.mobile.fortersdk.models.NavigationType;
import com.forter.mobile.fortersdk.models.TrackType;

/** The SDK instance ForterSDK.getInstance returns. */
public interface IForterSDK {

    void init(Application application, String siteId, String mobileUid);

    void trackAction(TrackType trackType, String actionDescription);

    void trackNavigation(NavigationType navigationType, String navigationInfo, String navigationContext,
            String navigationExtra1, String navigationExtra2);
}
