// Stand-in for the Places SDK (not served by Maven Central here): only the members this app calls.
// The Places service is not rebuilt: places come from a small data file (the app's assets/places_stand_in.json).
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Whether Places has been started with an API key, and the client it hands out once it has. */
public final class Places {

    /** The places the stand-in knows: place_id, name, address, latitude, longitude. */
    private static final String DATA_FILE = "places_stand_in.json";

    private static volatile boolean initialized;

    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
        // The context and key are not read, so no key is ever checked.
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void deinitialize() {
        initialized = false;
    }

    /**
     * A client over the places of the data file: a query's predictions are the places whose name and address hold
     * each of its words; a fetched place is the one with the id, or an ApiException (NOT_FOUND). Places must be
     * initialized first.
     */
    public static PlacesClient createClient(Context context) {
        if (!initialized) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        // The asset is read on the calling thread each time a client is made. Only I/O errors are
        // caught; malformed JSON throws out of createClient.
        List<JsonObject> places = load(context);
        return new PlacesClient() {
            @Override
            public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
                    FindAutocompletePredictionsRequest request) {
                List<AutocompletePrediction> predictions = new ArrayList<>();
                // Matches are every hit in file order, with no cap or ranking, and the session
                // token is ignored. For example, the query "main st" splits into "main" and "st",
                // and both are found in "cafe 12 main street". A null or blank query matches
                // nothing.
                String query = request.getQuery() == null ? "" : request.getQuery().toLowerCase(Locale.ROOT);
                for (JsonObject place : places) {
                    String text = (text(place, "name") + " " + text(place, "address")).toLowerCase(Locale.ROOT);
                    boolean matches = !query.trim().isEmpty();
                    for (String word : query.split("[\\s,]+")) {
                        matches &= text.contains(word);
                    }
                    if (matches) {
                        predictions.add(prediction(place));
                    }
                }
                return Tasks.forResult(new FindAutocompletePredictionsResponse() {
                    @Override
                    public List<AutocompletePrediction> getAutocompletePredictions() {
                        return predictions;
                    }
                });
            }

            @Override
            public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
                for (JsonObject place : places) {
                    if (text(place, "place_id").equals(request.getPlaceId())) {
                        Place found = place(place);
                        return Tasks.forResult(new FetchPlaceResponse() {
                            @Override
                            public Place getPlace() {
                                return found;
                            }
                        });
                    }
                }
                // The status code is the generic ERROR, so only the message says NOT_FOUND.
                return Tasks.forException(new ApiException(
                        new Status(CommonStatusCodes.ERROR, "NOT_FOUND: no place has the id " + request.getPlaceId())));
            }
        };
    }

    private static List<JsonObject> load(Context context) {
        List<JsonObject> places = new ArrayList<>();
        try (InputStream in = context.getAssets().open(DATA_FILE)) {
            JsonArray array = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
            for (JsonElement element : array) {
                places.add(element.getAsJsonObject());
            }
        } catch (IOException e) {
            // no data file: no place is found
        }
        return places;
    }

    private static String text(JsonObject place, String key) {
        return place.has(key) && !place.get(key).isJsonNull() ? place.get(key).getAsString() : "";
    }

    private static AutocompletePrediction prediction(JsonObject place) {
        return new AutocompletePrediction() {
            @Override
            public String getPlaceId() {
                return text(place, "place_id");
            }

            @Override
            public SpannableString getPrimaryText(CharacterStyle matchStyle) {
                return new SpannableString(text(place, "name"));
            }

            @Override
            public SpannableString getFullText(CharacterStyle matchStyle) {
                return new SpannableString(text(place, "address"));
            }
        };
    }

    private static Place place(JsonObject place) {
        // Every place that is fetched needs latitude and longitude in the data file.
        LatLng latLng = new LatLng(place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble());
        return new Place() {
            @Override
            public String getAddress() {
                return text(place, "address");
            }

            @Override
            public LatLng getLatLng() {
                return latLng;
            }
        };
    }
}
