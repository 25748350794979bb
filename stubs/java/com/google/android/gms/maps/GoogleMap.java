// Stand-in for Play services maps (not served by Maven Central here): only the members this app calls.
// The map service is not rebuilt: nothing is drawn, the map only keeps what the app gives it.
package com.google.android.gms.maps;

import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map a SupportMapFragment hands to its OnMapReadyCallback. It holds its markers in a list and its camera
 * position, and keeps the info window adapter and click listener; since no map is drawn, no info window is ever
 * shown and the adapter and listener are never called.
 */
public final class GoogleMap {

    private final List<Marker> markers = new ArrayList<>();
    private LatLng cameraTarget;
    private float cameraZoom;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener onInfoWindowClickListener;

    GoogleMap() {
    }

    /** Adds a marker made from the options and returns it. */
    @Nullable
    public Marker addMarker(MarkerOptions options) {
        // Never returns null here, though the method is marked as able to.
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Removes every marker from the map. */
    public void clear() {
        markers.clear();
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        if (update.zoom != null) {
            cameraZoom = update.zoom;
        }
    }

    /** Moves the camera at once, as there is no drawn map to animate. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setInfoWindowAdapter(@Nullable InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(@Nullable OnInfoWindowClickListener listener) {
        this.onInfoWindowClickListener = listener;
    }

    /** Supplies the views of a marker's info window. */
    public interface InfoWindowAdapter {

        /** The whole window, or null for the default frame around getInfoContents. */
        @Nullable
        View getInfoWindow(Marker marker);

        /** The contents of the default frame, or null for the default contents. */
        @Nullable
        View getInfoContents(Marker marker);
    }

    /** Told when a marker's info window is clicked; the app passes it as a lambda on the Marker. */
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }
}
