/*
 * onReceive filters in steps. It drops intents without a geofencing event, logs and drops errors,
 * and ignores transitions other than enter and exit. It then looks up the current store and writes
 * the flag only when one of the triggering fences carries that store's id. The flag in Preferences
 * is the only effect; nothing else is stored.
 */
package com.velrivel.android.consumer.helper.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.Logger;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.utils.Preferences;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingEvent;

import java.util.List;

/**
 * Receives the transitions of the store geofences that GeofenceHelperManager registers (one
 * fence per nearby store, its request id the store id, entry and exit). Entering the fence of the
 * user's current store sets the Scan &amp; Go geofence flag (Preferences.setGeoFence), the same
 * flag a scan of the store's QR code sets, so Scan &amp; Go goes straight to the lists; leaving it
 * clears the flag again. Fences of other stores change nothing.
 */
public class GeofenceBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        if (event == null) {
            return;
        }
        if (event.hasError()) {
            Logger.d("Geofence error: " + GeofenceStatusCodes.getStatusCodeString(event.getErrorCode()));
            return;
        }

        int transition = event.getGeofenceTransition();
        // Dwell and any other transition types are ignored, so only enter and exit change the
        // flag.
        if (transition != Geofence.GEOFENCE_TRANSITION_ENTER && transition != Geofence.GEOFENCE_TRANSITION_EXIT) {
            return;
        }

        String currentStoreId = currentStoreId(context);
        List<Geofence> geofences = event.getTriggeringGeofences();
        // Without a current store no fence can match, so nothing changes.
        if (DataHelper.isNullOrEmpty(currentStoreId) || geofences == null) {
            return;
        }

        for (Geofence geofence : geofences) {
            // Request ids are compared with the store id, and the first match decides and ends the
            // loop. With current store 42, an exit from fences 17 and 42 sets the flag to false
            // and ignores 17.
            if (currentStoreId.equals(geofence.getRequestId())) {
                boolean inStore = transition == Geofence.GEOFENCE_TRANSITION_ENTER;
                Logger.d("Geofence " + (inStore ? "entered" : "left") + " for store " + currentStoreId);
                Preferences.setGeoFence(context, inStore);
                return;
            }
        }
    }

    /** The user's store, else the store a guest picked; null when there is none. */
    private static String currentStoreId(Context context) {
        // The signed-in user's store takes precedence; the guest selection is read only when that
        // is null.
        Store store = Preferences.getUserStore(context);
        if (store == null) {
            store = Preferences.getGuestSelectedStore(context);
        }
        return store != null ? store.getId() : null;
    }
}
