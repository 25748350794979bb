// Stand-in for Play services location's entry point (play-services-location's LocationServices, whose clients need
// Google Play services on the device): only the members this app calls. The fused location provider answers from the
// platform's LocationManager (on the host, Robolectric's shadow of the location service); geofences are kept by the
// caller's request and never fire.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.concurrent.Executor;

public class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(@NonNull Context context) {
        return new PlatformLocationClient(context.getApplicationContext());
    }

    public static GeofencingClient getGeofencingClient(@NonNull Context context) {
        return new KeptGeofencingClient();
    }

    /** The last location the platform knows, the newest of its providers'; null when it knows none. */
    private static final class PlatformLocationClient implements FusedLocationProviderClient {

        private final Context context;

        PlatformLocationClient(Context context) {
            this.context = context;
        }

        @Override
        public Task<Location> getLastLocation() {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location newest = null;
            try {
                for (String provider : manager.getProviders(true)) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                        newest = location;
                    }
                }
            } catch (SecurityException e) {
                return Tasks.forException(e);
            }
            return Tasks.forResult(newest);
        }

        @Override
        public Task<Location> getLastLocation(@NonNull LastLocationRequest request) {
            return getLastLocation();
        }

        @Override
        public Task<Location> getCurrentLocation(int priority, CancellationToken token) {
            // The library asks Play services for a fresh fix at the given priority and honours the
            // token; this stub ignores both and answers with the last known location, which may be
            // null or old.
            return getLastLocation();
        }

        @Override
        public Task<Location> getCurrentLocation(@NonNull CurrentLocationRequest request, CancellationToken token) {
            return getLastLocation();
        }

        @Override
        public Task<LocationAvailability> getLocationAvailability() {
            // The library reports whether a location can be had; in this stub the task always
            // fails, so callers reach their failure path.
            return Tasks.forException(new UnsupportedOperationException("location availability"));
        }

        @Override
        public Task<Void> flushLocations() {
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> requestLocationUpdates(@NonNull LocationRequest request, @NonNull PendingIntent intent) {
            // Here and in the overloads below, the task succeeds but nothing is ever delivered to
            // the intent, callback or listener, unlike the library, which sends fixes until
            // updates are removed.
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> requestLocationUpdates(@NonNull LocationRequest request, @NonNull LocationCallback callback, Looper looper) {
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> requestLocationUpdates(@NonNull LocationRequest request, @NonNull LocationListener listener, Looper looper) {
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> requestLocationUpdates(@NonNull LocationRequest request, @NonNull Executor executor, @NonNull LocationCallback callback) {
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> requestLocationUpdates(@NonNull LocationRequest request, @NonNull Executor executor, @NonNull LocationListener listener) {
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> removeLocationUpdates(@NonNull PendingIntent intent) {
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> removeLocationUpdates(@NonNull LocationCallback callback) {
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> removeLocationUpdates(@NonNull LocationListener listener) {
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> setMockLocation(@NonNull Location location) {
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> setMockMode(boolean mockMode) {
            return Tasks.forResult(null);
        }

        @Override
        public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
            return null;
        }
    }

    /** Takes every request; there is no geofencing service to tell of a transition. */
    private static final class KeptGeofencingClient implements GeofencingClient {

        @Override
        public Task<Void> addGeofences(@NonNull GeofencingRequest request, @NonNull PendingIntent intent) {
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> removeGeofences(@NonNull PendingIntent intent) {
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> removeGeofences(@NonNull List<String> ids) {
            return Tasks.forResult(null);
        }

        @Override
        public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
            return null;
        }
    }
}
