// Stand-in for the Places SDK (not served by Maven Central here): only the members this app calls.
// The Places service is not rebuilt: places come from a small data file (the app's assets/places_stand_in.json).
package com.google.android.libraries.places.api.model;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

/** A place's details; the stand-in's come from its data file. */
public abstract class Place {

    @Nullable
    public abstract String getAddress();

    @Nullable
    public abstract LatLng getLatLng();

    /** The details a FetchPlaceRequest can ask for. */
    public enum Field {
        ID,
        NAME,
        LAT_LNG,
        ADDRESS,
        ADDRESS_COMPONENTS
    }
}
