// Stand-in for the Forter fraud-prevention SDK (not served by Maven Central here): only the members this app calls.
// The Forter service is not rebuilt: its calls are no-ops that keep and send nothing.
package com.forter.mobile.fortersdk;

import android.app.Application;

import com.forter.mobile.fortersdk.interfaces.IForterSDK;
import com.forter.mobile.fortersdk.models.NavigationType;
import com.forter.mobile.fortersdk.models.TrackType;

/** The one SDK instance; every call on it does nothing. */
public final class ForterSDK implements IForterSDK {

    private static final ForterSDK INSTANCE = new ForterSDK();

    private ForterSDK() {
    }

    public static IForterSDK getInstance() {
        return INSTANCE;
    }

    @Override
    public void init(Application application, String siteId, String mobileUid) {
    }

    @Override
    public void trackAction(TrackType trackType, String actionDescription) {
    }

    @Override
    public void trackNavigation(NavigationType navigationType, String navigationInfo, String navigationContext,
            String navigationExtra1, String navigationExtra2) {
    }
}
