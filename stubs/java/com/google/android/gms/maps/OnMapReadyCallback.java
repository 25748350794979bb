// Stand-in for Play services maps (not served by Maven Central here): only the members this app calls.
// The map service is not rebuilt: nothing is drawn, the map only keeps what the app gives it.
package com.google.android.gms.maps;

/** Told when the map of a SupportMapFragment is ready. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
