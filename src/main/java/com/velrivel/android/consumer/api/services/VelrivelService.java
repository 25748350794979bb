package com.velrivel.android.consumer.api.services;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.model.error.ResponseError;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * This class is the main service to perform request to backend.
 */

public class VelrivelService {

    /**
     * This method perform the request to the call and return asynchronously
     * a result
     *
     * @param call - service to be called
     * @param onNextCall - method to be performed when recieve the results
     * @param onErrorCall - method to recieve potential errors
     * @param <T> - any type of response/result.
     */
    public static  <T> Subscription serviceOutsidePayeezy(rx.Observable<T> call,
                                                   @NonNull Action1<? super T> onNextCall,
                                                   @NonNull Action1<ResponseError> onErrorCall) {
        // The raw cast lets the ResponseError callback sit in the Throwable error slot. That only
        // works if the Payeezy request pipeline turns failures into ResponseError before they
        // reach the subscriber; any other error type would throw ClassCastException here.
        return NetworkRequest
                .performAsyncRequestPayeezy(call)
                .subscribe(onNextCall, (Action1) onErrorCall);
    }

    /**
     * This is the same as the Payeezy variant but routes through the Securenet request pipeline.
     * The same raw-cast rule applies to onErrorCall.
     */
    public static  <T> Subscription serviceOutsideSecurenet(rx.Observable<T> call,
                                                          @NonNull Action1<? super T> onNextCall,
                                                          @NonNull Action1<ResponseError> onErrorCall) {
        return NetworkRequest
                .performAsyncRequestSecurenet(call)
                .subscribe(onNextCall, (Action1) onErrorCall);
    }

    /**
     * This method perform the request to the call and return asynchronously
     * a result
     *
     * @param call - service to be called
     * @param onNextCall - method to be performed when recieve the results
     * @param onErrorCall - method to recieve potential errors
     * @param <T> - any type of response/result.
     */
    public static  <T> Subscription service(rx.Observable<T> call,
                                            @NonNull Action1<? super T> onNextCall,
                                            @NonNull Action1<ResponseError> onErrorCall) {
        // This relies on the same raw cast, so the general request pipeline must deliver
        // ResponseError instances to the error callback.
        return NetworkRequest
                .performAsyncRequest(call)
                .subscribe(onNextCall, (Action1) onErrorCall);
    }

    /**
     * This variant receives the raw Throwable with no cast, so callers get whatever error the
     * custom pipeline emits.
     */
    public static  <T> Subscription serviceCustom(rx.Observable<T> call,
                                            @NonNull Action1<? super T> onNextCall,
                                            @NonNull Action1<Throwable> onErrorCall) {
        return NetworkRequest
                .performAsyncRequestCustom(call)
                .subscribe(onNextCall, onErrorCall);
    }

    /**
     * This method perform the request to the call and return asynchronously
     * a result
     *
     * @param call - service to be called
     * @param onNextCall - method to be performed when recieve the results
     * @param onErrorCall - method to recieve potential errors
     * @param onCompleted - method to recieve a complete response
     * @param <T> - any type of response/result.
     */
    public static  <T> Subscription service(rx.Observable<T> call,
                                            @NonNull Action1<? super T> onNextCall,
                                            @NonNull Action1<ResponseError> onErrorCall,
                                            Action0 onCompleted) {
        // This overload also takes a completion callback. onCompleted runs only when the stream
        // completes without error.
        return NetworkRequest
                .performAsyncRequest(call)
                .subscribe(onNextCall, (Action1) onErrorCall, onCompleted);
    }

    /**
     * This returns true only when both fine and coarse location are granted; if either is missing
     * it returns false.
     */
    public static boolean checkPermission(Context context) {
        return (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)
                &&
                (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * This is the same as checkPermission and additionally requires background location.
     * ACCESS_BACKGROUND_LOCATION exists only from API 29, and on older platforms the check may
     * report it as not granted.
     */
    public static boolean checkPermissionbackground(Context context) {
        return (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)
                &&
                (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED)
                &&
                (ContextCompat.checkSelfPermission(context, Manifest.permission
                        .ACCESS_BACKGROUND_LOCATION)
                        == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * This is not the inverse of checkPermission. It is true only when both location permissions
     * are denied, so a state where one is granted and one denied gives false here and false in
     * checkPermission.
     */
    public static boolean checkPermissionDenied(Context context) {
        return (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_DENIED)
                &&
                (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_DENIED);
    }

    public static boolean checkCameraPermission(Context context) {
        return (ContextCompat.checkSelfPermission(context,
                Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED);
    }

    public static boolean checkFingerprintPermission(Context context) {
        return (ContextCompat.checkSelfPermission(context,
                Manifest.permission.USE_BIOMETRIC)
                == PackageManager.PERMISSION_GRANTED);
    }

}
