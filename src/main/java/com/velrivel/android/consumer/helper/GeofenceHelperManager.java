/*
 * Registers circular geofences around stores near the device through a shared singleton. init must
 * run first, since it stores the Application and creates the geofencing and location clients that
 * every other method uses. addGeofence reads the last known location, requests up to 20 nearby
 * stores and hands them to addGeofenceBuilder. That call removes every fence tied to the cached
 * pending intent and, only once removal succeeds, registers one fence per store.
 */
package com.velrivel.android.consumer.helper;

import android.Manifest;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.helper.events.GeofenceBroadcastReceiver;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.Stores;
import com.velrivel.android.consumer.utils.Params;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import rx.Subscription;

public class GeofenceHelperManager {

    /**
     * Single shared instance; the fields below belong to it, so init must be called on it before
     * any other method.
     */
    public static GeofenceHelperManager shared = new GeofenceHelperManager();
    /**
     * Created lazily by getPendingIntent and then reused, so removal and re-adding always target
     * the same registration.
     */
    PendingIntent pendingIntent;
    private GeofencingClient geofencingClient;
    private FusedLocationProviderClient fusedLocationClient;
    private WeakReference<Application> application;
    private LatLng latLng;
    private Stores stores;
    /**
     * Radius of each store fence, in metres as the geofencing API expects.
     */
    private static final float RADIUS = 500;
    /**
     * The pending store request from addGeofence, kept so that a newer call can unsubscribe it and
     * only the latest response replaces the fences.
     */
    private Subscription subscriptionCall;

    public void init(Application application){

        this.application = new WeakReference<>(application);
        geofencingClient = LocationServices.getGeofencingClient(application);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(application);

    }

    /**
     * With INITIAL_TRIGGER_ENTER, a device already inside a fence when it is added gets an enter
     * transition straight away.
     */
    @NonNull
    public GeofencingRequest getGeofencingRequest(ArrayList<Geofence> geofenceArrayList) {

        return new GeofencingRequest.Builder()
                .addGeofences(geofenceArrayList)
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .build();
    }

    /** Creating a geofence **/
    public Geofence getGeofence(String ID, String lat, String lng, float radius) {

        // The store id becomes the request id, which lets a transition be matched back to its
        // store. A non-numeric coordinate string makes parseDouble throw NumberFormatException.
        return new Geofence.Builder()
                .setCircularRegion(Double.parseDouble(lat),Double.parseDouble(lng), radius)
                .setRequestId(ID)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .build();
    }

    public PendingIntent getPendingIntent(){

        if (pendingIntent != null) {
            return pendingIntent;
        }

        // An explicit intent to the broadcast receiver. The pending intent is mutable so that
        // location services can attach the geofencing event to it.
        Intent intent = new Intent(application.get(), GeofenceBroadcastReceiver.class);
        // Cached so that the same pending intent is used for adding and removing geofences
        pendingIntent = PendingIntent.getBroadcast(application.get(), 2607, intent, PendingIntent.FLAG_MUTABLE);

        return pendingIntent;

    }

    /**
     * Names the three geofence-specific status codes. Any other ApiException code, or any other
     * exception, falls back to its localized message, which may be null.
     */
    public String getErrorString(Exception e) {

        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            switch (apiException.getStatusCode()) {
                case GeofenceStatusCodes
                        .GEOFENCE_NOT_AVAILABLE:
                    return "GEOFENCE_NOT_AVAILABLE";
                case GeofenceStatusCodes
                        .GEOFENCE_TOO_MANY_GEOFENCES:
                    return "GEOFENCE_TOO_MANY_GEOFENCES";
                case GeofenceStatusCodes
                        .GEOFENCE_TOO_MANY_PENDING_INTENTS:
                    return "GEOFENCE_TOO_MANY_PENDING_INTENTS";
            }
        }

        return e.getLocalizedMessage();

    }

    /**
     * Removal and re-adding are chained. A failed removal only logs, so in that case no new fences
     * are added and the old ones stay registered.
     */
    public void removeGeofence(Stores stores) {

        PendingIntent pendingIntent = getPendingIntent();

        geofencingClient.removeGeofences(pendingIntent).addOnSuccessListener(unused -> {
            Log.d("Main", "onSuccess: Geofence Removed...");

            createNewGeoFences(stores);

        }).addOnFailureListener(e -> Log.d("Main", "onFailure: "+getErrorString(e)));
    }

    public void addGeofenceBuilder(Stores storesList) {
        removeGeofence(storesList);
    }

    private void createNewGeoFences(Stores stores) {

        // A null list adds nothing, though the old fences were already removed by this point. For
        // 20 stores the request holds 20 fences, each 500 m around one store.
        if(stores != null) {

            ArrayList<Geofence> geofenceArrayList = new ArrayList<>();

            for (Store store : stores.getItems()) {
                geofenceArrayList.add(getGeofence(store.getId(),
                        store.getLatitude(),
                        store.getLongitude(), RADIUS));
            }

            GeofencingRequest geofencingRequest = getGeofencingRequest(geofenceArrayList);

            PendingIntent pendingIntent = getPendingIntent();

            // Fences are added only when checkPermission returns true; otherwise the set stays
            // empty after the removal.
            if(VelrivelService.checkPermission(application.get()))
            {
                geofencingClient.addGeofences(geofencingRequest, pendingIntent).addOnSuccessListener(unused -> Log.d("Main", "onSuccess: Geofence Added..."))
                        .addOnFailureListener(e -> Log.d("Main", "onFailure: " + getErrorString(e)));
            }

        }

    }

    /**
     * Returns early only when fine and background location are both denied. The position arrives
     * asynchronously, so latLng is not yet updated when this returns.
     */
    public void getLocation(){

        if (ActivityCompat.checkSelfPermission(application.get(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(application.get(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        fusedLocationClient.getLastLocation().addOnSuccessListener(location -> {
            // Got last known location. In some rare situations this can be null.
            if (location != null) {

                latLng = new LatLng(location.getLatitude(),
                        location.getLongitude());
            }else
            {
                Log.d("Location_Tag","location null");
            }

        }).addOnFailureListener(e -> Log.d("Location_Tag",e.getLocalizedMessage()));

    }

    /**
     * Uses the same permission gate as getLocation. Nothing is requested when the last location is
     * null.
     */
    public void addGeofence()
    {

        if (ActivityCompat.checkSelfPermission(application.get(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(application.get(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        fusedLocationClient.getLastLocation().addOnSuccessListener(location -> {
            // Got last known location. In some rare situations this can be null.
            if (location != null) {

                latLng = new LatLng(location.getLatitude(),
                        location.getLongitude());

                final Params<String, String> params = new Params<>(application.get());
                params.put("limit", "20");
                params.put("fields", "name,id,latitude,longitude");

                if (latLng != null) {

                    if(subscriptionCall != null)
                    {
                        // Cancels the earlier request so that its late response cannot overwrite
                        // fences built from a newer location.
                        subscriptionCall.unsubscribe();
                    }
                    params.put("latitude", String.valueOf(latLng.latitude));
                    params.put("longitude", String.valueOf(latLng.longitude));

                    subscriptionCall = VelrivelService.service(VelrivelServiceStores.getStoresListByLoc(application.get(), params), stores -> {
                        this.stores = stores;

                        if (stores != null) {
                            // A null response sets the cached list to null and leaves the current
                            // fences untouched.
                            addGeofenceBuilder(stores);
                        }

                    }, e -> Log.d("ERROR",e.getLocalizedMessage()));

                }

            }

        }).addOnFailureListener(e -> Log.d("Location_Tag",e.getLocalizedMessage()));

    }

}
