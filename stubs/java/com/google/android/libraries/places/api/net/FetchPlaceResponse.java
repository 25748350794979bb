// Stand-in for the Places SDK (not served by Maven Central here): only the members this app calls.
// The Places service is not rebuilt: autocomplete answers no predictions and fetching a place fails.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

/** The answer to a FetchPlaceRequest; the stand-in never makes one. */
public abstract class FetchPlaceResponse {

    public abstract Place getPlace();
}
