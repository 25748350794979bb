/*
 * Converts a failed Retrofit call into the backend's ResponseError. For an HttpException it reads
 * the error body, checks that the body parses as JSON, and maps it with Gson. Any other throwable,
 * or a body that cannot be read or parsed, yields null.
 */
package com.velrivel.android.consumer.api.response;

import android.content.Context;
import android.util.Log;

import com.velrivel.android.consumer.model.error.ResponseError;
import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Provides access to the common error object returned by the backend.
 */

public class ErrorResponseObject {

    /**
     * This method get the error object returned for the backend if existe any.
     */
    public static ResponseError getResponseErrorObject(Throwable throwable){
        if(throwable!=null && throwable instanceof HttpException) {
            ResponseError result = null;
            HttpException httpException = (HttpException) throwable;
            Response<?> response = httpException.response();
            Gson gson = new Gson();

            try {
                // Reading the error body as a string consumes its stream, so it cannot be read a
                // second time.
                String errorMsg = response.errorBody().string();
                JSONObject errorObj = new JSONObject(errorMsg);
                // Parsing through JSONObject first means malformed text fails with JSONException
                // before Gson is ever reached.
                result = gson.fromJson(errorObj.toString(), ResponseError.class);

            } catch (JSONException e) {
                Log.e("com.velrivel.consumer", "There was an error parsing the JSON " + e);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // On either caught exception the result is still null, so callers cannot tell an
            // unreadable body from a non-HTTP error.
            return result;
        }
        return null;
    }

    // Intentionally does nothing.
    public static void checkInternetConnection(final Context context, ResponseError response) {
    }



}
