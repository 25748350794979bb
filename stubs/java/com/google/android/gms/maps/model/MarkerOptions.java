// Stand-in for Play services maps (not served by Maven Central here): only the members this app calls.
// The map service is not rebuilt: nothing is drawn, the map only keeps what the app gives it.
package com.google.android.gms.maps.model;

/** What a marker is made from: its position, title and snippet. */
public final class MarkerOptions {

    private LatLng position;
    private String title;
    private String snippet;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    LatLng getPosition() {
        return position;
    }

    String getTitle() {
        return title;
    }

    String getSnippet() {
        return snippet;
    }
}
