/*
 * Wraps RxJava 1 observables so their work runs on background schedulers and their results reach
 * the Android main thread. The asyncZipTaskFor* helpers start two to nine sources in parallel on
 * the io scheduler, combine one item from each into a fixed-size response holder, and pass it or
 * the first error to caller-supplied actions. The performAsyncRequest* methods instead return a
 * deferred observable for the caller to subscribe to. All of them except the custom one replace
 * any error with a ResponseError. That conversion parses the JSON error body of a Retrofit
 * HttpException with org.json and Gson, and maps a set of connection failures to one shared
 * no-connectivity code.
 */
package com.velrivel.android.consumer.api;

import com.velrivel.android.consumer.api.response.EightResponse;
import com.velrivel.android.consumer.api.response.FiveResponse;
import com.velrivel.android.consumer.api.response.FourResponse;
import com.velrivel.android.consumer.api.response.NineResponse;
import com.velrivel.android.consumer.api.response.SevenResponse;
import com.velrivel.android.consumer.api.response.SixResponse;
import com.velrivel.android.consumer.api.response.ThreeResponse;
import com.velrivel.android.consumer.api.response.TwoResponse;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.Logger;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Every member is static and the class declares no fields, so calls share no state and each call
 * builds its own chain.
 */
public class NetworkRequest {

    /*
    * Transformer that subscribes on the io scheduler and
    * delivers results on the main thread.
    */

    public static <T> Observable.Transformer<T, T> applySchedulers() {
        // Meant for compose(). subscribeOn decides which thread starts the upstream subscription,
        // and so the request itself. observeOn moves every later notification, errors included, to
        // the main looper.
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits one NineResponse holding an item from each source in parameter order, then calls
     * action on the main thread. zip waits for all nine sources. If any source errors, errorAction
     * gets that error and the others are unsubscribed. If any source completes without emitting,
     * action is never called. With multi-item sources, the n-th items are grouped, and the count
     * stops at the shortest source. Unsubscribing the returned Subscription cancels all nine
     * sources.
     */
    public static <T1, T2, T3,T4,T5,T6,T7,T8,T9> Subscription asyncZipTaskForNine(final Observable<? extends T1> o1, final Observable<? extends T2> o2, final Observable<? extends T3> o3, final Observable<? extends T4> o4, final Observable<? extends T5> o5, final Observable<? extends T6> o6, final Observable<? extends T7> o7,final Observable<? extends T8> o8,final Observable<? extends T9> o9, Action1<? super NineResponse<T1, T2, T3, T4, T5, T6, T7, T8, T9>> action, final Action1<Throwable> errorAction) {
        // Each source gets its own subscribeOn so all of them start at once on io threads. Without
        // it, blocking sources would run one after another on the subscribing thread.
        return Observable.zip(o1.subscribeOn(Schedulers.io()), o2.subscribeOn(Schedulers.io()),o3.subscribeOn(Schedulers.io()),o4.subscribeOn(Schedulers.io()),o5.subscribeOn(Schedulers.io()),o6.subscribeOn(Schedulers.io()),o7.subscribeOn(Schedulers.io()),o8.subscribeOn(Schedulers.io()),o9.subscribeOn(Schedulers.io()),
                (r1, r2,r3,r4,r5,r6,r7,r8,r9) -> new NineResponse<T1, T2, T3,T4,T5,T6,T7,T8,T9>(r1,r2,r3,r4,r5,r6,r7,r8,r9))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        action,
                        errorAction
                );
    }

    /**
     * Same contract as the nine-source helper, with eight sources combined into an EightResponse.
     */
    public static <T1, T2, T3,T4,T5,T6,T7,T8> Subscription asyncZipTaskForEight(final Observable<? extends T1> o1, final Observable<? extends T2> o2, final Observable<? extends T3> o3, final Observable<? extends T4> o4, final Observable<? extends T5> o5, final Observable<? extends T6> o6, final Observable<? extends T7> o7,final Observable<? extends T8> o8, Action1<? super EightResponse<T1, T2, T3, T4, T5, T6, T7, T8>> action, final Action1<Throwable> errorAction) {
        return Observable.zip(o1.subscribeOn(Schedulers.io()), o2.subscribeOn(Schedulers.io()),o3.subscribeOn(Schedulers.io()),o4.subscribeOn(Schedulers.io()),o5.subscribeOn(Schedulers.io()),o6.subscribeOn(Schedulers.io()),o7.subscribeOn(Schedulers.io()),o8.subscribeOn(Schedulers.io()),
                (r1, r2,r3,r4,r5,r6,r7,r8) -> new EightResponse<T1, T2, T3,T4,T5,T6,T7,T8>(r1,r2,r3,r4,r5,r6,r7,r8))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        action,
                        errorAction
                );
    }

    /**
     * Same contract as the nine-source helper, with seven sources combined into a SevenResponse.
     */
    public static <T1, T2, T3,T4,T5,T6,T7> Subscription asyncZipTaskForSeven(final Observable<? extends T1> o1, final Observable<? extends T2> o2, final Observable<? extends T3> o3, final Observable<? extends T4> o4, final Observable<? extends T5> o5, final Observable<? extends T6> o6, final Observable<? extends T7> o7, Action1<? super SevenResponse<T1, T2, T3, T4, T5, T6, T7>> action, final Action1<Throwable> errorAction) {
        return Observable.zip(o1.subscribeOn(Schedulers.io()), o2.subscribeOn(Schedulers.io()),o3.subscribeOn(Schedulers.io()),o4.subscribeOn(Schedulers.io()),o5.subscribeOn(Schedulers.io()),o6.subscribeOn(Schedulers.io()),o7.subscribeOn(Schedulers.io()),
                (r1, r2,r3,r4,r5,r6,r7) -> new SevenResponse<T1, T2, T3,T4,T5,T6,T7>(r1,r2,r3,r4,r5,r6,r7))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        action,
                        errorAction
                );
    }

    /**
     * Same contract as the nine-source helper, with six sources combined into a SixResponse.
     */
    public static <T1, T2, T3,T4,T5,T6> Subscription asyncZipTaskForSix(final Observable<? extends T1> o1, final Observable<? extends T2> o2, final Observable<? extends T3> o3, final Observable<? extends T4> o4, final Observable<? extends T5> o5, final Observable<? extends T6> o6, Action1<? super SixResponse<T1, T2, T3, T4, T5, T6>> action, final Action1<Throwable> errorAction) {
        return Observable.zip(o1.subscribeOn(Schedulers.io()), o2.subscribeOn(Schedulers.io()),o3.subscribeOn(Schedulers.io()),o4.subscribeOn(Schedulers.io()),o5.subscribeOn(Schedulers.io()),o6.subscribeOn(Schedulers.io()),
                (r1, r2,r3,r4,r5,r6) -> new SixResponse<T1, T2, T3,T4,T5,T6>(r1,r2,r3,r4,r5,r6))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        action,
                        errorAction
                );
    }

    /**
     * Same contract as the nine-source helper, with five sources combined into a FiveResponse.
     */
    public static <T1, T2, T3,T4,T5> Subscription asyncZipTaskForFive(final Observable<? extends T1> o1, final Observable<? extends T2> o2, final Observable<? extends T3> o3, final Observable<? extends T4> o4, final Observable<? extends T5> o5, Action1<? super FiveResponse<T1, T2, T3, T4, T5>> action, final Action1<Throwable> errorAction) {
        return Observable.zip(o1.subscribeOn(Schedulers.io()), o2.subscribeOn(Schedulers.io()),o3.subscribeOn(Schedulers.io()),o4.subscribeOn(Schedulers.io()),o5.subscribeOn(Schedulers.io()),
                (r1, r2,r3,r4,r5) -> new FiveResponse<T1, T2, T3,T4,T5>(r1,r2,r3,r4,r5))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        action,
                        errorAction
                );
    }

    /**
     * Same contract as the nine-source helper, with four sources combined into a FourResponse.
     */
    public static <T1, T2, T3,T4> Subscription asyncZipTaskForFour(final Observable<? extends T1> o1, final Observable<? extends T2> o2, final Observable<? extends T3> o3, final Observable<? extends T4> o4, Action1<? super FourResponse<T1, T2, T3, T4>> action, final Action1<Throwable> errorAction) {
        return Observable.zip(o1.subscribeOn(Schedulers.io()), o2.subscribeOn(Schedulers.io()), o3.subscribeOn(Schedulers.io()), o4.subscribeOn(Schedulers.io()),
                (r1,r2,r3,r4) -> new FourResponse<T1, T2, T3,T4>(r1,r2,r3,r4))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        action,
                        errorAction
                );
    }

    /**
     * Same contract as the nine-source helper, with three sources combined into a ThreeResponse.
     */
    public static <T1, T2, T3> Subscription asyncZipTaskForThree(final Observable<? extends T1> o1, final Observable<? extends T2> o2, final Observable<? extends T3> o3, Action1<? super ThreeResponse<T1, T2, T3>> action, final Action1<Throwable> errorAction) {
            return Observable.zip(o1.subscribeOn(Schedulers.io()), o2.subscribeOn(Schedulers.io()), o3.subscribeOn(Schedulers.io()),
                    (r1,r2,r3) -> new ThreeResponse<T1, T2, T3>(r1,r2,r3))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            action,
                            errorAction
                    );
    }

    /**
     * Two-source form: action receives a TwoResponse only after both observables have emitted, and
     * the first error from either goes to errorAction.
     */
    public static <T1, T2> Subscription asyncZipTaskForTwo(final Observable<? extends T1> o1, final Observable<? extends T2> o2, Action1<? super TwoResponse<T1, T2>> action, final Action1<Throwable> errorAction) {
        return Observable.zip(o1.subscribeOn(Schedulers.io()), o2.subscribeOn(Schedulers.io()),
                (r1,r2) -> new TwoResponse<T1, T2>(r1,r2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        action,
                        errorAction
                );
    }

    /**
     * Only moves work to a new thread and results to the main thread.
     * onErrorResumeNext(Observable::error) re-emits the same throwable, so subscribers see the raw
     * exception rather than a ResponseError. The return type is the raw Observable, so callers
     * must cast items themselves. defer builds the chain again on each subscribe.
     */
    public static <T> Observable performAsyncRequestCustom(final Observable<T> observable){
        return Observable.defer(() -> observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable::error));
    }

    /**
     * Like performAsyncRequestCustom, but every error is converted into a ResponseError before it
     * reaches the subscriber, so onError handlers can treat it as one. Observable.error takes a
     * Throwable, so ResponseError is one too. onErrorResumeNext sits after observeOn, so this
     * mapping, including reading the HTTP error body, runs on the main thread.
     */
    public static <T> Observable performAsyncRequest(final Observable<T> observable) {
        return Observable.defer(() -> observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> {
                    ResponseError responseError;
                    // A null throwable returns at once with only a message set. It has no error
                    // code, so it also never reaches the summary log at the end.
                    if (null == throwable) {
                        responseError = new ResponseError();
                        responseError.setErrorMessage("An unknown error has occurred");
                        return Observable.error(responseError);
                    } else if (throwable instanceof HttpException) {
                        // response() is the Retrofit response that carried the non-success status;
                        // its error body holds the server's error payload.
                        retrofit2.Response<?> response = ((HttpException) throwable).response();
                        Gson gson = new Gson();
                        // Starts as null. If reading or parsing the body fails before Gson builds an
                        // object, the catch blocks below create one.
                        responseError = null;
                        try {
                            // string() reads and consumes the whole body, so it can be read only
                            // once. A failure while reading it lands in the IOException catch
                            // below.
                            String error = response.errorBody().string();
                            // Parsing into a JSONObject first makes a body that is not a JSON
                            // object, such as an HTML error page, fail with JSONException before
                            // Gson sees it. The parsed object is then re-serialized for Gson and
                            // also kept on the error through setBody.
                            JSONObject errorJSON = new JSONObject(error);
                            responseError = gson.fromJson(errorJSON.toString(), ResponseError.class);
                            responseError.setBody(errorJSON);

                            // Example: a body whose error code is invalid_version and whose
                            // resolution has a non-empty message ends with that resolution message
                            // as the error message. This replaces whatever message Gson read from
                            // the body.
                            if (responseError != null && responseError.getErrorCode() != null && responseError.getErrorCode().equals("invalid_version") && responseError.getResolution() != null && !DataHelper.isNullOrEmpty(responseError.getResolution().getMessage())) {
                                //retrive from resolution
                                responseError.setErrorMessage(responseError.getResolution().getMessage());
                                Logger.e(responseError.getErrorCode() + responseError.getResolution().getMessage());
                            }
                        } catch (JSONException e) {
                            android.util.Log.e("com.velrivel.consumer", "There was an error parsing the JSON " + e);
                            Logger.e("com.velrivel.consumer" + "There was an error parsing the JSON " + e);
                            // In both catch paths the error code stays unset. Only the message,
                            // taken from the HttpException itself, and the error field
                            // http_exception are filled, so the summary log at the end skips these
                            // cases.
                            if (responseError == null) responseError = new ResponseError();
                            if (responseError != null) {
                                responseError.setErrorMessage(throwable.getMessage());
                                responseError.setError("http_exception");
                                Logger.e("http_exception");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Same fallback as the JSON branch, used when the body could not be
                            // read at all.
                            if (responseError == null) responseError = new ResponseError();
                            if (responseError != null) {
                                responseError.setErrorMessage(throwable.getMessage());
                                responseError.setError("http_exception");
                                Logger.e("http_exception");
                            }
                        }

                    }else if(throwable instanceof ConnectException) {
                        // This type and the five checked after it all get the same no-connectivity
                        // code and message. Callers can test one code for them, and only the log
                        // text shows which exception occurred.
                        responseError = new ResponseError();
                        responseError.setErrorCode("app_no_internet_connection");
                        responseError.setErrorMessage("No internet connectivity detected.");
                        Logger.e("ConnectException" + " - " + "No internet connectivity detected.");
                    }else if(throwable instanceof SocketTimeoutException) {
                        // A socket timeout is reported as lost connectivity in this method; the
                        // two variants below have no branch for it.
                        responseError = new ResponseError();
                        responseError.setErrorCode("app_no_internet_connection");
                        responseError.setErrorMessage("No internet connectivity detected.");
                        Logger.e("SocketTimeoutException" + " - " + "No internet connectivity detected.");
                    }else if(throwable instanceof UnknownHostException) {
                        responseError = new ResponseError();
                        responseError.setErrorCode("app_no_internet_connection");
                        responseError.setErrorMessage("No internet connectivity detected.");
                        Logger.e("UnknownHostException" + " - " + "No internet connectivity detected.");
                    } else if(throwable instanceof ApiBuilder.OfflineException) {
                        responseError = new ResponseError();
                        responseError.setErrorCode("app_no_internet_connection");
                        responseError.setErrorMessage("No internet connectivity detected.");
                        Logger.e(" ApiBuilder.OfflineException" + " - " + "No internet connectivity detected.");
                    }else if(throwable instanceof SSLHandshakeException) {
                        // A failed TLS handshake is also reported as no connectivity rather than
                        // as a separate error code.
                        responseError = new ResponseError();
                        responseError.setErrorCode("app_no_internet_connection");
                        responseError.setErrorMessage("No internet connectivity detected.");
                        Logger.e(" SSLHandshakeException" + " - " + "No internet connectivity detected.");
                    }else if(throwable instanceof NoRouteToHostException) {
                        responseError = new ResponseError();
                        responseError.setErrorCode("app_no_internet_connection");
                        responseError.setErrorMessage("No internet connectivity detected.");
                        Logger.e(" NoRouteToHostException" + " - " + "No internet connectivity detected.");
                    }else {
                        // Any other throwable gets the code api_error. Its message is the
                        // throwable's own message when DataHelper.isNullOrEmpty rejects it as
                        // empty, and otherwise the fixed fallback text.
                        responseError = new ResponseError();
                        if(throwable != null && !DataHelper.isNullOrEmpty(throwable.getMessage())) {
                            responseError.setErrorCode("api_error");
                            responseError.setErrorMessage(throwable.getMessage());
                            Logger.e(throwable.getMessage());

                        }else {
                            responseError.setErrorCode("api_error");
                            responseError.setErrorMessage("Unkown error");
                            Logger.e(throwable.getMessage() + "Unkown error");

                        }
                    }
                    // Logs only when both code and message are set. That covers the connectivity
                    // and api_error paths, plus HTTP bodies that Gson mapped with an error code
                    // and message.
                    if(responseError != null && responseError.getErrorCode() != null && responseError.getErrorMessage() != null) {
                        Logger.e(responseError.getCode() + responseError.getErrorMessage());
                    }

                    // Every path ends in Observable.error and never resumes with a value, so the
                    // subscriber's onError receives the ResponseError in place of the original
                    // throwable.
                    return Observable.error(responseError);
                })
        );
    }

    /**
     * Same structure as performAsyncRequest, with differences to keep in mind. Unparsable and
     * unrecognised failures get this variant's own error code and default message. HTTP bodies are
     * not stored with setBody, nothing is sent to Logger, and SocketTimeoutException is not in the
     * connectivity list.
     */
    public static <T> Observable performAsyncRequestPayeezy(final Observable<T> observable) {
        return Observable.defer(() -> observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> {
                    // The default message is chosen before the type checks so every fallback
                    // branch can share it.
                    String errorMessage = "Payeezy transaction failed";
                    // Example: a SocketTimeoutException whose message is exactly "timeout" matches
                    // no branch below. It reaches the final else and ends with this variant's
                    // error code and the text Connection Timeout. Any other message keeps the
                    // default text.
                    if (throwable != null && throwable.getMessage() != null && throwable.getMessage().equals("timeout")) {
                        errorMessage = "Connection Timeout";
                    }
                    ResponseError responseError;
                    if (null == throwable) {
                        responseError = new ResponseError();
                        responseError.setErrorMessage("An unknown error has occurred");
                        return Observable.error(responseError);
                    } else if (throwable instanceof HttpException) {
                        retrofit2.Response<?> response = ((HttpException) throwable).response();
                        Gson gson = new Gson();
                        // Unlike performAsyncRequest, the catch blocks below always build a fresh
                        // ResponseError and set both code and message.
                        responseError = null;
                        try {
                            String error = response.errorBody().string();
                            JSONObject errorJSON = new JSONObject(error);
                            // The Gson result is used as parsed. Apart from the invalid_version
                            // rule below, its code and message come straight from the server body.
                            responseError = gson.fromJson(errorJSON.toString(), ResponseError.class);

                            if (responseError != null && responseError.getErrorCode() != null && responseError.getErrorCode().equals("invalid_version") && responseError.getResolution() != null && !DataHelper.isNullOrEmpty(responseError.getResolution().getMessage())) {
                                //retrive from resolution
                                responseError.setErrorMessage(responseError.getResolution().getMessage());
                            }
                        } catch (JSONException e) {
                            android.util.Log.e("com.velrivel.consumer", "There was an error parsing the JSON " + e);
                            // A body that is not a JSON object is reported with this variant's
                            // code, not http_exception, and the HTTP status text is not kept.
                            responseError = new ResponseError();
                            responseError.setErrorCode("payeezy_error");
                            responseError.setErrorMessage(errorMessage);
                        } catch (IOException e) {
                            e.printStackTrace();
                            responseError = new ResponseError();
                            responseError.setErrorCode("payeezy_error");
                            responseError.setErrorMessage(errorMessage);
                        }

                    }else if(throwable instanceof ConnectException) {
                        responseError = new ResponseError();
                        responseError.setErrorCode("app_no_internet_connection");
                        responseError.setErrorMessage("No internet connectivity detected.");
                    }else if(throwable instanceof UnknownHostException) {
                        responseError = new ResponseError();
                        responseError.setErrorCode("app_no_internet_connection");
                        responseError.setErrorMessage("No internet connectivity detected.");
                    } else if(throwable instanceof ApiBuilder.OfflineException) {
                        responseError = new ResponseError();
                        responseError.setErrorCode("app_no_internet_connection");
                        responseError.setErrorMessage("No internet connectivity detected.");
                    }else if(throwable instanceof SSLHandshakeException) {
                        responseError = new ResponseError();
                        responseError.setErrorCode("app_no_internet_connection");
                        responseError.setErrorMessage("No internet connectivity detected.");
                    }else if(throwable instanceof NoRouteToHostException) {
                        responseError = new ResponseError();
                        responseError.setErrorCode("app_no_internet_connection");
                        responseError.setErrorMessage("No internet connectivity detected.");
                    }else {
                        // Unmatched throwables, timeouts included, end here with the gateway code
                        // and the message chosen at the top.
                        responseError = new ResponseError();
                        responseError.setErrorCode("payeezy_error");
                        responseError.setErrorMessage(errorMessage);

                    }
                    return Observable.error(responseError);
                })
        );
    }

    /**
     * Same flow as the previous variant, with its own default message and error code. An HTTP
     * error body that Gson parses is returned as is, with no invalid_version resolution handling.
     */
    public static <T> Observable performAsyncRequestSecurenet(final Observable<T> observable) {
        return Observable.defer(() -> observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> {
                    String errorMessage = "Securenet transaction failed";
                    // Example: a throwable with the message "timeout" that matches none of the
                    // type checks ends in the final else with the Connection Timeout text.
                    if (throwable != null && throwable.getMessage() != null && throwable.getMessage().equals("timeout")) {
                        errorMessage = "Connection Timeout";
                    }
                    ResponseError responseError;
                    if (null == throwable) {
                        responseError = new ResponseError();
                        responseError.setErrorMessage("An unknown error has occurred");
                        return Observable.error(responseError);
                    } else if (throwable instanceof HttpException) {
                        retrofit2.Response<?> response = ((HttpException) throwable).response();
                        Gson gson = new Gson();
                        responseError = null;
                        try {
                            String error = response.errorBody().string();
                            JSONObject errorJSON = new JSONObject(error);
                            // Whatever Gson builds from the body becomes the emitted error
                            // unchanged; the default message is not applied on this path.
                            responseError = gson.fromJson(errorJSON.toString(), ResponseError.class);
                        } catch (JSONException e) {
                            android.util.Log.e("com.velrivel.consumer", "There was an error parsing the JSON " + e);
                            // Parse and read failures both fall back to this variant's code and
                            // the message chosen at the top.
                            responseError = new ResponseError();
                            responseError.setErrorCode("securenet_error");
                            responseError.setErrorMessage(errorMessage);
                        } catch (IOException e) {
                            e.printStackTrace();
                            responseError = new ResponseError();
                            responseError.setErrorCode("securenet_error");
                            responseError.setErrorMessage(errorMessage);
                        }

                    }else if(throwable instanceof ConnectException) {
                        responseError = new ResponseError();
                        responseError.setErrorCode("app_no_internet_connection");
                        responseError.setErrorMessage("No internet connectivity detected.");
                    }else if(throwable instanceof UnknownHostException) {
                        responseError = new ResponseError();
                        responseError.setErrorCode("app_no_internet_connection");
                        responseError.setErrorMessage("No internet connectivity detected.");
                    } else if(throwable instanceof ApiBuilder.OfflineException) {
                        responseError = new ResponseError();
                        responseError.setErrorCode("app_no_internet_connection");
                        responseError.setErrorMessage("No internet connectivity detected.");
                    }else if(throwable instanceof SSLHandshakeException) {
                        responseError = new ResponseError();
                        responseError.setErrorCode("app_no_internet_connection");
                        responseError.setErrorMessage("No internet connectivity detected.");
                    }else if(throwable instanceof NoRouteToHostException) {
                        responseError = new ResponseError();
                        responseError.setErrorCode("app_no_internet_connection");
                        responseError.setErrorMessage("No internet connectivity detected.");
                    }else {
                        // Unmatched throwables, including socket timeouts, end here with this
                        // variant's own error code.
                        responseError = new ResponseError();
                        responseError.setErrorCode("securenet_error");
                        responseError.setErrorMessage(errorMessage);

                    }
                    return Observable.error(responseError);
                })
        );
    }

}
