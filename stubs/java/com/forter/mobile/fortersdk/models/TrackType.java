// Stand-in for the Forter fraud-prevention SDK (not served by Maven Central here): only the members this app calls.
// The Forter service is not rebuilt: its calls are no-ops that keep and send nothing.
package com.forter.mobile.fortersdk.models;

/** The kinds of user action the app reports. */
public enum TrackType {
    ADD_TO_CART,
    SEARCH_QUERY
}
