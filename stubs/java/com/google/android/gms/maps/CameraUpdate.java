// Stand-in for Play services maps (not served by Maven Central here): only the members this app calls.
// The map service is not rebuilt: nothing is drawn, the map only keeps what the app gives it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** A camera move made by CameraUpdateFactory: a new target, and a new zoom level or none. */
public final class CameraUpdate {

    final LatLng target;
    /** Null keeps the map's current zoom level. */
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
