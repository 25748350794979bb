// Stand-in for the Places SDK (not served by Maven Central here): only the members this app calls.
// The Places service is not rebuilt: places come from a small data file (the app's assets/places_stand_in.json).
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

import androidx.annotation.Nullable;

/** One autocomplete suggestion; the stand-in's are the data file's places that match the query. */
public abstract class AutocompletePrediction {

    public abstract String getPlaceId();

    /** The place's name, with the style applied to the parts that match the query. */
    public abstract SpannableString getPrimaryText(@Nullable CharacterStyle matchStyle);

    /** The place's whole description, with the style applied to the parts that match the query. */
    public abstract SpannableString getFullText(@Nullable CharacterStyle matchStyle);
}
