// Stand-in for Play services maps (not served by Maven Central here): only the members this app calls.
// The map service is not rebuilt: nothing is drawn, the map only keeps what the app gives it.
package com.google.android.gms.maps.model;

/** A marker on the map, made by GoogleMap.addMarker from its options, which carries an app object as its tag. */
public final class Marker {

    private final LatLng position;
    private final String title;
    private final String snippet;
    private Object tag;

    /** Used by the stand-in GoogleMap, which lives in another package, to make its markers. */
    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}
