// Stand-in for the Places SDK (not served by Maven Central here): only the members this app calls.
// The Places service is not rebuilt: autocomplete answers no predictions and fetching a place fails.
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

import java.util.Collections;
import java.util.List;

/** Whether Places has been started with an API key, and the client it hands out once it has. */
public final class Places {

    private static volatile boolean initialized;

    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void deinitialize() {
        initialized = false;
    }

    /** A client that finds no predictions and fetches no place; Places must be initialized first. */
    public static PlacesClient createClient(Context context) {
        if (!initialized) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new PlacesClient() {
            @Override
            public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
                    FindAutocompletePredictionsRequest request) {
                return Tasks.forResult(new FindAutocompletePredictionsResponse() {
                    @Override
                    public List<AutocompletePrediction> getAutocompletePredictions() {
                        return Collections.emptyList();
                    }
                });
            }

            @Override
            public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
                return Tasks.forException(new ApiException(
                        new Status(CommonStatusCodes.API_NOT_CONNECTED, "Places is not available in this build")));
            }
        };
    }
}
