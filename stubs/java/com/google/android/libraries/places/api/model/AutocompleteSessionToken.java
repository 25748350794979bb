// Stand-in for the Places SDK (not served by Maven Central here): only the members this app calls.
// The Places service is not rebuilt: places come from a small data file (the app's assets/places_stand_in.json).
package com.google.android.libraries.places.api.model;

import java.util.UUID;

/** Groups the autocomplete queries of one search session. */
public final class AutocompleteSessionToken {

    private final String id;

    private AutocompleteSessionToken(String id) {
        this.id = id;
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken(UUID.randomUUID().toString());
    }
}
