// Stand-in for the Places SDK (not served by Maven Central here): only the members this app calls.
// The Places service is not rebuilt: places come from a small data file (the app's assets/places_stand_in.json).
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

/** An autocomplete query within a session. */
public final class FindAutocompletePredictionsRequest {

    private final AutocompleteSessionToken sessionToken;
    private final String query;

    private FindAutocompletePredictionsRequest(AutocompleteSessionToken sessionToken, String query) {
        this.sessionToken = sessionToken;
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Collects the session token and query; the app keeps one builder and sets a new query for each request. */
    public static final class Builder {

        private AutocompleteSessionToken sessionToken;
        private String query;

        private Builder() {
        }

        public Builder setSessionToken(AutocompleteSessionToken sessionToken) {
            this.sessionToken = sessionToken;
            return this;
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(sessionToken, query);
        }
    }
}
