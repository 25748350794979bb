/*
 * Answers whether a data network is usable by asking the system connectivity service on every
 * call. Nothing is cached, so the answer follows network changes between requests. The only state
 * is the Context passed to the constructor, which may be null; in that case every check answers
 * true.
 */
package com.velrivel.android.consumer.api.management;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * Tells whether the device has a network that can carry data. ApiBuilder asks it before every
 * request, so an offline device fails at once instead of waiting for a socket timeout.
 */
public class NetworkConnectivityManager {

    private final Context context;

    public NetworkConnectivityManager(Context context) {
        this.context = context;
    }

    /**
     * True when the active network offers internet access. When the state cannot be read (no
     * connectivity service, or the network-state permission missing) this returns true, so the
     * request is tried and fails on its own if there is really no network.
     */
    public boolean hasDataConnectivity() {
        // A null Context cannot reach the connectivity service, so it is treated like an
        // unreadable state and the request is let through.
        if (context == null) {
            return true;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return true;
        }
        try {
            // From API 23 the capability check runs first. Below API 23, and whenever capabilities
            // are missing or lack internet, the NetworkInfo check further down decides.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network network = connectivityManager.getActiveNetwork();
                // No active network is the one case that answers false without consulting
                // NetworkInfo.
                if (network == null) {
                    return false;
                }
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    return true;
                }
                // Capabilities that do not name internet access are not taken as proof of being
                // offline; the connection state of the active network decides.
            }
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        } catch (SecurityException e) {
            return true;
        }
    }
}
