/*
 * Turns failures into text for the user and shows that text on screen. Throwables, mainly Retrofit
 * HttpExceptions whose error body is JSON parsed with Gson into a ResponseError, become a message
 * string, a message/code map or a normalised ResponseError. Network exceptions map to a "no
 * internet" code, which buttonText turns into a retry label. The remaining static methods build
 * alert dialogs, toasts and snackbars from those messages. No state is shared between calls.
 */
package com.velrivel.android.consumer.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

@SuppressWarnings({"ConstantConditions", "CanBeFinal", "unused", "Convert2Diamond"})
public class AlertDialogs {

    // Builds error messages around throwable objects
    public static String prepareMessageFromThrowable(Throwable e) {

        String   errorTitle   = "Unknown error";
        Iterator errorIterate;

        if (e != null && e.getMessage() != null) {
            // Only an exact message of "timeout" is recognised.
            if (e.getMessage().equals("timeout")) {
                errorTitle = "Timeout";
            }

            if (e != null && e instanceof HttpException) {
                ResponseBody   body  = ((HttpException) e).response().errorBody();
                ResponseError  err   = null;
                Gson           gson  = new Gson();
                JSONObject obj;
                String response;

                try {
                    response = body.string();

                    if (response != null && !response.isEmpty()) {
                        obj = new JSONObject(response);
                        err = gson.fromJson(obj.toString(), ResponseError.class);

                        if (err != null) {
                            // The title becomes errorMessage even when that is null.
                            errorTitle = err.getErrorMessage();

                            // When both a message and field errors exist, the field errors win.
                            // Each assignment replaces the previous one, so fields [{email: "Bad
                            // email"}, {zip: "Bad zip"}] yield "Bad zip\n".
                            if (!DataHelper.isNullOrEmpty(err.getErrorMessage()) && err.getErrorFields() != null && err.getErrorFields().size() > 0) {
                                for (Map<String, String> map : err.getErrorFields()) {
                                    errorIterate                   = map.entrySet().iterator();

                                    while (errorIterate.hasNext()) {
                                        Map. Entry<String, String> errorMap = (Map. Entry)errorIterate.next();
                                        errorTitle = errorMap.getValue() + "\n";
                                    }
                                }

                            }
                            else if (!DataHelper.isNullOrEmpty(err.getErrorMessage()) && !DataHelper.isNullOrEmpty(err.getError())) {
                                // With no field errors, a non-empty error value replaces the
                                // message.
                                errorTitle = err.getError();
                            }
                        }
                    }
                }
                catch (JSONException ex) {
                    // On a parse or read failure the title keeps its earlier value, either
                    // "Unknown error" or "Timeout".
                    Log.e("com.velrivel.consumer", "There was an error parsing the JSON " + ex);
                }
                catch (IOException k) {
                    k.printStackTrace();
                }
            }
        }

        return errorTitle;
    }

    // build an object from a throwable message
    public static ResponseError throwableToResponseError(Throwable e) {

        // The default result if an HttpException has an empty error body.
        ResponseError responseError = new ResponseError();

        // if we have an error, continue
        if (e != null) {

            // if it's a ResponseError, return it, folding its field errors into a message
            if (e instanceof ResponseError) {

                if (e != null) {
                    ResponseError err = (ResponseError) e;

                    // Field errors are folded into a new object with code "error_message" whose
                    // message is the last field value plus a newline. Without field errors, the
                    // same instance is returned unchanged.
                    if (err.getErrorFields() != null && err.getErrorFields().size() > 0) {

                        String                      errorMessage = "";
                        Iterator<Map.Entry<String, String>> errorIterate;
                        for (Map<String, String> map : err.getErrorFields()) {
                            errorIterate = map.entrySet().iterator();

                            while (errorIterate.hasNext()) {
                                Map. Entry<String, String> errorMap = (Map. Entry)errorIterate.next();
                                errorMessage = errorMap.getValue() + "\n";
                            }
                        }

                        ResponseError re = new ResponseError();
                        re.setErrorCode("error_message");
                        re.setErrorMessage(errorMessage);
                        return re;
                    }
                }

                return (ResponseError) e;
            }

            // if it's a http exception
            if (e instanceof HttpException) {

                JSONObject jsonObject;
                // The error body is parsed with Gson; an empty body leaves the blank ResponseError
                // created above.
                ResponseBody body  = ((HttpException) e).response().errorBody();
                Gson          gson = new Gson();
                String        str;

                try {
                    str = body.string();
                    if (str != null && !str.isEmpty()) {
                        jsonObject = new JSONObject(str);
                        responseError = gson.fromJson(jsonObject.toString(), ResponseError.class);

                        // For an "invalid_version" error, the resolution's message replaces the
                        // error message, so the user sees what to do about it.
                        if (responseError != null && !DataHelper.isNullOrEmpty(responseError.getErrorCode()) && responseError.getErrorCode().equals("invalid_version") && responseError.getResolution() != null && !DataHelper.isNullOrEmpty(responseError.getResolution().getMessage())) {
                            responseError.setErrorCode(responseError.getErrorCode());
                            responseError.setErrorMessage(responseError.getResolution().getMessage());
                        }
                        else if (responseError != null && !DataHelper.isNullOrEmpty(responseError.getMessage())) {
                            responseError.setErrorCode(responseError.getCode());
                            responseError.setErrorMessage(responseError.getMessage());
                        }

                    }
                }
                catch (JSONException jsonExc) {
                    Log.e("com.velrivel.consumer", "There was an error parsing the JSON " + jsonExc);
                    responseError = new ResponseError();
                    responseError.setErrorCode("unknown_error");
                    responseError.setErrorMessage("Error message not available");
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                    responseError = new ResponseError();
                    responseError.setErrorCode("unknown_error");
                    responseError.setErrorMessage("Error message not available");
                }
            }

            // socket timeout, unknown host, offline exception, ssl handshake
            else if (e instanceof SocketTimeoutException ||
                     e instanceof UnknownHostException ||
                     e instanceof ApiBuilder.OfflineException ||
                     e instanceof SSLHandshakeException ) {
                responseError = new ResponseError();
                responseError.setErrorCode("app_no_internet_connection");
                responseError.setErrorMessage("No internet connectivity detected.");
            }

            else {
                // Any other throwable keeps its own message, which may be null.
                responseError = new ResponseError();
                responseError.setErrorCode("unknown_error");
                responseError.setErrorMessage(e.getMessage());
            }

        }
        else {
            responseError = new ResponseError();
            responseError.setErrorCode("unknown_error");
            responseError.setErrorMessage("Error message not available");
        }

        return responseError;
    }

    // Builds error messages around throwable objects
    public static HashMap<String, String> prepareObjectFromThrowable(Throwable e) {

        // error holder
        HashMap<String, String> error = new HashMap<String, String>();

        if (e != null && e.getMessage() != null) {
            if (e.getMessage().equals("timeout")) {
                error.put("message", "Timeout");
                // The code string is stored as written; callers comparing codes must use this
                // exact spelling.
                error.put("code", "timout");
            }

            else {
                if (e != null && e instanceof HttpException) {
                    ResponseBody  body     = ((HttpException) e).response().errorBody();
                    ResponseError err      = null;
                    Gson          gson     = new Gson();
                    String        onResume = "";
                    String        onType = "";
                    JSONObject obj;
                    String response;
                    Iterator      errorIterate;

                    try {
                        response = body.string();
                        if (response != null && !response.isEmpty()) {
                            obj = new JSONObject(response);
                            err = gson.fromJson(obj.toString(), ResponseError.class);

                            if (err != null) {
                                onResume = err.getErrorMessage();
                                // The code comes from errorCode, and the message follows the same
                                // precedence as prepareMessageFromThrowable.
                                onType = err.getErrorCode();

                                if (!DataHelper.isNullOrEmpty(err.getErrorMessage()) && err.getErrorFields() != null && err.getErrorFields().size() > 0) {
                                    for (Map<String, String> map : err.getErrorFields()) {
                                        errorIterate                   = map.entrySet().iterator();

                                        while (errorIterate.hasNext()) {
                                            Map. Entry<String, String> errorMap = (Map. Entry)errorIterate.next();
                                            onResume = errorMap.getValue() + "\n";
                                        }
                                    }
                                }
                                else if (!DataHelper.isNullOrEmpty(err.getErrorMessage()) && !DataHelper.isNullOrEmpty(err.getError())) {
                                    onResume = err.getError();
                                }

                                error.put("message", onResume);
                                error.put("code", onType);
                            }
                        }
                    }
                    catch (JSONException ex) {
                        Log.e("com.velrivel.consumer", "There was an error parsing the JSON " + ex);
                    }

                    catch (IOException k) {
                        k.printStackTrace();
                    }
                }
                else {
                    // Non-HTTP throwables whose message is not "timeout" are reported generically.
                    error.put("message", "Unknown error");
                    error.put("code", "unknown");
                }
            }
        }

        // add generic error
        else {
            // Reached for a null throwable or a null message.
            error.put("message", "Unknown error");
            error.put("code", "unknown");
        }

        return error;
    }

    // Button text for a missing internet connection
    public static String buttonText(String code) {
        return ((code != null && code.equals("app_no_internet_connection")) ? "Try again" : "ok");
    }

    // Builds error messages around a response object model
    public static String prepareMessage(ResponseError e) {
        String errorMessage = "Unknown error";

        if (e != null && e instanceof ResponseError) {
            errorMessage = e.getErrorMessage();

            // As elsewhere, only the last field value survives, with a trailing newline.
            if (DataHelper.isNullOrEmpty(e.getErrorMessage()) && e.getErrorFields() != null && e.getErrorFields().size() > 0) {
                Iterator<Map.Entry<String, String>> errorIterate;
                for (Map<String, String> map : e.getErrorFields()) {
                    errorIterate = map.entrySet().iterator();

                    while (errorIterate.hasNext()) {
                        Map. Entry<String, String> errorMap = (Map. Entry)errorIterate.next();
                        errorMessage = errorMap.getValue() + "\n";
                    }
                }
            }

            else if (DataHelper.isNullOrEmpty(e.getErrorMessage()) && !DataHelper.isNullOrEmpty(e.getError())) {
                errorMessage = e.getError();
            }

        }

        return errorMessage;
    }

    // Builds a simple error dialog
    public static Dialog simpleErrorDialog(Context context, String message) {
        // With a null listener the "ok" button only dismisses the dialog.
        return simpleErrorDialog(context, message, null);
    }

    // Builds a simple error dialog with a weak reference
    public static Dialog simpleErrorDialog(Context context, String message, DialogInterface.OnClickListener onClickListener) {

        WeakReference<Context>     ctx     = new WeakReference<Context>(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx.get());

        builder.setMessage(message).setPositiveButton("ok", onClickListener);

        return builder.create();
    }

    // Callback dialog
    public static AlertDialog.Builder withPositiveCallbackErrorDialog(Context context, ResponseError er) {
        return (context == null) ? null : withPositiveCallbackErrorDialog(new WeakReference<Context>(context), er, null);
    }

    // Pass er = null for traditional "unexpected error" dialog
    public static AlertDialog.Builder withPositiveCallbackErrorDialog(Context context, ResponseError er, DialogInterface.OnClickListener onClickListener) {
        return (context == null) ? null : withPositiveCallbackErrorDialog(new WeakReference<Context>(context), er, onClickListener);
    }

    // Pass er = null for traditional "unexpected error" dialog
    public static AlertDialog.Builder withPositiveCallbackErrorDialog(WeakReference<Context> context, ResponseError er, DialogInterface.OnClickListener onClickListener) {
        if (context == null || context.get() == null) {
            return null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context.get());
        // "Unexpected error" is used only when er is null; a non-null er with no message yields a
        // null message.
        String message = (er != null && er instanceof ResponseError) ? er.getErrorMessage() : "Unexpected error";

        builder.setMessage(message).setPositiveButton("ok", onClickListener);

        return builder;
    }

    // Builds a connectivity error message
    public static Dialog noInternetConnectivity(Context context, ResponseError er) {

        AlertDialog.Builder builder      = new AlertDialog.Builder(context);
        String              errorMessage = (er != null) ? er.getErrorMessage() : "Unexpected error";

        builder.setMessage(errorMessage)
                .setPositiveButton("Try again", null);

        return builder.create();
    }

    // Does nothing for a null context.
    public static void showToast(Context context, String message) {
        if (context == null) {
            return;
        }

        WeakReference<Context> ctx = new WeakReference(context);

        if (ctx.get() != null) {
            Toast.makeText(ctx.get(), message, Toast.LENGTH_LONG).show();
        }
    }

    // Offsets a centred toast so it sits over the centre of view, measured from the root view's
    // centre and moved up by the parent's height. With a null view, or a view not visible on
    // screen, the offsets stay 0 and the toast is centred.
    public static void showToastCenter(Context context, String message, View view) {
        if (context == null) {
            return;
        }

        WeakReference<Context> ctx = new WeakReference(context);

        if (ctx.get() != null) {

            int x = 0;
            int y = 0;

            if (view != null) {
                Rect rect = new Rect();
                ViewParent parent = view.getParent();
                // The parent must be a View. Its height is subtracted from y in both branches
                // below.
                int actionBarHeight = ((View) parent).getHeight();
                boolean pr = view.getGlobalVisibleRect(rect);
                if (pr == true) {

                    View rootV = view.getRootView();
                    int rootRight = rootV.getRight();
                    int rootBottom = rootV.getBottom();

                    int centreX = rootRight / 2;
                    int centreY = rootBottom / 2;

                    // Example: with a root of 1080×1920 the centre is (540, 960). A rect of
                    // 100..300 × 200..400 centres at (200, 300), giving y = -660 minus the parent
                    // height, and x = -340.
                    x = (rect.right - rect.left) / 2 + rect.left;
                    y = (rect.bottom - rect.top) / 2 + rect.top;

                    if (y <= centreY) {
                        y = -(centreY - y);
                        y -= actionBarHeight;
                    } else {
                        y = y - centreY;
                        y -= actionBarHeight;
                    }

                    // After this branch x is negative, so the following check cannot also apply.
                    if (x < centreX) {
                        x = -(centreX - x);
                    }
                    if (x >= centreX) {
                        x = x - centreX;
                    }
                }
            }

            Toast toast = Toast.makeText(ctx.get(), message, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, x, y);
            toast.show();
        }
    }

    public static void showToast(Context context, String message, int duration) {
        // Queues `duration` separate long toasts, shown one after another. Zero or a negative
        // count shows nothing.
        for (int i = 0; i < duration; i++) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    public static void showSnackbar(View view, String message) {
        // findViewById searches view and its descendants for the content id; if none is found, no
        // snackbar is shown.
        View v = view.findViewById(android.R.id.content);

        if (v != null) {
            Snackbar.make(
                v,
                message,
                Snackbar.LENGTH_LONG
            ).show();
        }
    }

}
