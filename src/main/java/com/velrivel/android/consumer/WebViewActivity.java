/*
 * Shows a web page in an in-app WebView and reports its outcome back to the screen that launched
 * it. onCreate reads the intent extras and picks one of four loads: a form-encoded POST of a field
 * map, a generated page that embeds a card-entry iframe and returns its token through a JavaScript
 * bridge, a generated page that auto-submits a challenge form, or a plain GET, with PDF URLs sent
 * through a viewer prefix. As pages start loading, onPageStarted compares each URL with the return
 * and cancel URLs from the intent and finishes with RESULT_OK or RESULT_CANCELED. The intent field
 * captured in onCreate is also read by the bridge class. An EventBus subscription, active between
 * onStart and onStop, closes the screen on any GenericEvent.
 */
package com.velrivel.android.consumer;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.events.GenericEvent;
import com.velrivel.android.consumer.helper.events.MonerisPaymentUpdateEvent;
import com.velrivel.android.consumer.utils.AppWebViewClients;
import com.velrivel.android.consumer.utils.Theme;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity implements AppWebViewClients.AppWebViewClientsListener {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_title) TextView toolbar_title;
    @BindView(R.id.l_progressBar) LinearLayout l_progressBar;
    @BindView(R.id.webView) WebView webView;
    /**
     * Assigned in onCreate and read later by JavaScriptInterface to fill identifier and amount. It
     * is null before onCreate runs, which is why the bridge checks it.
     */
    private Intent intent;

    /**
     * Google Viewer APIs for reading PDF files via webview
     */
    private static String appendUrlForPDF = "http://docs.google.com/gview?embedded=true&url=";

    /*****************
     * @methods
     *************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Binding fills the @BindView fields, so it must run before initToolbar and before any use
        // of webView below.
        ButterKnife.bind(this);
        initToolbar();

        intent = getIntent();
        String title = "";
        // The title stays empty when the extra is absent. getStringExtra can still return null
        // when the key exists with a null value, hence the null check that follows.
        if (intent.hasExtra("mobileurl.label")) {
            title = intent.getStringExtra("mobileurl.label");
        }
        if (title != null && ! title.isEmpty()) {
            if (toolbar_title != null) {
                toolbar_title.setText(title);
            }
        }

        // A missing or empty url leaves uri null, so the WebView is neither configured nor loaded
        // and stays blank.
        String url = intent.getStringExtra("webviewurl");
        Uri uri = null;
        if (url != null && ! url.isEmpty()) {
            // appendQueryParameter keeps any existing query, so a url ending in ?a=1 becomes
            // ?a=1&intent=in_app. Only the iframe branch uses this uri; the POST and plain-load
            // branches use the raw url.
            uri = Uri.parse(url).buildUpon().appendQueryParameter("intent", "in_app").build();
        }
        if (uri != null) {
            // The activity registers itself as listener, and onPageStarted and onHttpErrorReceived
            // below implement that listener interface.
            AppWebViewClients appWebViewClients = new AppWebViewClients(l_progressBar);
            String returnUrl = intent.getStringExtra("webviewreturnurl");
            appWebViewClients.addAppWebViewClientsListener(this);

            // JavaScript is needed for the generated pages' scripts and the Android bridge. Wide
            // viewport with overview mode fits the page width to the screen, and pinch zoom stays
            // on while the on-screen zoom buttons are hidden.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
            webView.setWebViewClient(appWebViewClients);
            webView.setWebChromeClient(new WebChromeClient());

            // Unchecked cast: the extra must have been stored as a HashMap<String,String>. Any
            // other non-null Serializable throws ClassCastException here.
            HashMap<String,String> form_data_fields = (HashMap<String,String>)getIntent().getSerializableExtra("webviewformdata");
            if (form_data_fields != null) {
                // Builds a form-encoded body, putting "&" before every pair except the first. For
                // example, {a="x y", b="1"} gives a=x+y&b=1, in HashMap iteration order rather
                // than insertion order. Only values are encoded.
                String postData = "";
                for(Map.Entry<String, String> entry : form_data_fields.entrySet()) {
                    if (! DataHelper.isNullOrEmpty(postData)) {
                        postData += "&";
                    }
                    try {
                        // UTF-8 is always supported by the Java platform, so the catch below is
                        // not reached in practice.
                        postData += entry.getKey() + "=" + URLEncoder.encode(entry.getValue(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                // The encoded body is plain ASCII, so the default-charset getBytes gives the same
                // bytes. The POST goes to the raw url, without intent=in_app.
                webView.postUrl(url, postData.getBytes());
            } else if (intent.hasExtra("iframe") && intent.getBooleanExtra("iframe", false) &&
                     intent.hasExtra("identifier") &&
                     (intent.getStringExtra("identifier").equals(
                                    getResources().getString(R.string.moneris_identifier)) ||
                     intent.getStringExtra("identifier").equals(
                                    getResources().getString(R.string.moneris_3d_identifier)))) {

                // Reached only when the iframe flag is true and the identifier extra equals one of
                // the two identifier strings held in resources. The page then talks back through
                // the bridge exposed to script as window.Android.
                webView.setPadding(0, 0, 0, 0);
                webView.addJavascriptInterface(new JavaScriptInterface(this), "Android");

                // This replaces the client set above with a new one that has no listener added and
                // an empty onPageFinished that does not call super. Return and cancel URL matching
                // therefore does not run for this page.
                webView.setWebViewClient(new AppWebViewClients(l_progressBar) {
                    public void onPageFinished(WebView view, String url) {
                    }
                });

                // avs_fields is a JSON array of objects, each with an optional identifier and
                // label. Every element becomes a labelled input inside a customForms div that sits
                // below the iframe.
                String addFieldsData = "";
                if (intent.hasExtra("avs_fields") && ! DataHelper.isNullOrEmpty(intent.getStringExtra("avs_fields"))) {
                    JSONArray avs_fields = null;
                    try {
                        avs_fields = new JSONArray(intent.getStringExtra("avs_fields"));
                        // An empty array adds nothing, not even the wrapping div.
                        if (avs_fields.length() > 0) {
                            addFieldsData += "<div id=\"customForms\" style=\"margin-top:10px;\">";
                            for (int i = 0; i < avs_fields.length(); i ++) {
                                // If an element is not an object, getJSONObject throws
                                // JSONException. The catch then keeps whatever HTML was already
                                // appended.
                                JSONObject avs_resp = avs_fields.getJSONObject(i);
                                if (avs_resp != null) {
                                    String customFieldIdentifier = "";
                                    if(avs_resp.has("identifier")) {
                                        customFieldIdentifier = avs_resp.getString("identifier");
                                    }
                                    String customFieldLabel = "";
                                    if(avs_resp.has("label")) {
                                        customFieldLabel = avs_resp.getString("label");
                                    }
                                    // street_name gets a three-row textarea and street_number a
                                    // two-row one. Any other identifier, including a missing one
                                    // that yields an empty id, gets a single-line text input. The
                                    // page script reads street_name, street_number and
                                    // street_zipcode by id, and uses '' for any that are absent.
                                    if(customFieldIdentifier.equals("street_name")) {
                                        addFieldsData += "<label for='" + customFieldIdentifier + "'>" + customFieldLabel + "</label>";
                                        addFieldsData += "<br><textarea style=\"border-width:1px;border-color:black;font-family:-apple-system;width:300px;margin-bottom:10px;margin-top:4px;\" id='" + customFieldIdentifier + "' name='" + customFieldIdentifier + "' rows=\"3\"></textarea><br>";
                                    }
                                    else if(customFieldIdentifier.equals("street_number")) {
                                        addFieldsData += "<label for='" + customFieldIdentifier + "'>" + customFieldLabel + "</label>";
                                        addFieldsData += "<br><textarea style=\"border-width:1px;border-color:black;font-family:-apple-system;width:300px;margin-bottom:10px;margin-top:4px;\" id='" + customFieldIdentifier + "' name='" + customFieldIdentifier + "' rows=\"2\"></textarea><br>";
                                    }
                                    else {
                                        addFieldsData += "<label for='" + customFieldIdentifier + "'>" + customFieldLabel + "</label>";
                                        addFieldsData += "<br><input style=\"border-width:1px;border-color:black;font-family:-apple-system;width:300px;height:40px;margin-bottom:10px;margin-top:4px;\" type=\"text\" id='" + customFieldIdentifier + "' name='" + customFieldIdentifier + "'><br>";
                                    }
                                }
                            }
                            addFieldsData += "</div>";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Checkout posts 'tokenize' to the iframe, with the target origin taken from the
                // iframe_post_url extra. The message listener ignores messages whose origin
                // differs from the iframe src origin. An errorMessage is written into the red
                // response div. Otherwise the dataKey, the three address values, the browser
                // language and the screen height, width and colour depth are passed to
                // Android.postMessage.
                String source = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"target-densitydpi=high-dpi\" /> <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><link rel=\"stylesheet\" media=\"screen and (-webkit-device-pixel-ratio:1.5)\" href=\"hdpi.css\" /><html><head><script>function doMonerisSubmit() {var monFrameRef = document.getElementById(\"iframeId\").contentWindow;                            monFrameRef.postMessage('tokenize','" + intent.getStringExtra("iframe_post_url") + "');return false;}                            var language = window.navigator.userLanguage || window.navigator.language;                        function fieldValue(id) {var field = document.getElementById(id);return field ? field.value : '';}                        var respMsg = function(e) {                            if (e.origin !== new URL(document.getElementById(\"iframeId\").src).origin) {return;}                            var respData = JSON.parse(e.data);                            if (respData.errorMessage) {                                document.getElementById(\"monerisResponse\").innerHTML = respData.errorMessage;                            } else {                                var street_name = fieldValue('street_name');                                var street_number = fieldValue('street_number');                                var street_zipcode = fieldValue('street_zipcode');                                Android.postMessage(respData.dataKey, street_name, street_number, street_zipcode,language,window.screen.height,window.screen.width,window.screen.colorDepth);                            }                        };                        window.onload = function() {                            if (window.addEventListener) {                                    window.addEventListener (\"message\", respMsg, false);                            }                            else {                                if (window.attachEvent) {                                        window.attachEvent(\"onmessage\", respMsg);                                }                            }                        };</script><title></title></head><body id=\"body\" style=\"margin:20px 0 0 20px;\"><div id=\"monerisResponse\" style=\"font-size:18px;color:red;margin-bottom:10px;margin-top:10px;\"></div><div id=\"monerisResponse\" style=\"font-size:18px;color:red;margin-bottom:10px;margin-top:10px;\"></div><div><iframe id=\"iframeId\" src=\"" + uri.toString() + "\" frameborder='0' width=\"320px\" height=\"230px\"></iframe></div>" + addFieldsData + "<br><div><input type=\"button\" onclick=\"doMonerisSubmit()\" value=\"Checkout\" style=\"height:40px; width:100px\"></div></body></html>";
                webView.loadData(source, "text/html", "UTF-8");
            }
            else if (intent.hasExtra("challengeMoneris") && intent.getBooleanExtra("challengeMoneris", false) &&
                    intent.hasExtra("ChallengeData") && ! DataHelper.isNullOrEmpty(intent.getStringExtra("ChallengeData")) &&
                    intent.hasExtra("webviewurl") && ! DataHelper.isNullOrEmpty(intent.getStringExtra("webviewurl"))) {
                // Reached when the challengeMoneris flag is true and both ChallengeData and
                // webviewurl are non-empty. The generated page posts a creq field holding the
                // challenge data to webviewurl and submits it on body load. The client set earlier
                // stays in place, so the pages that follow are still checked by onPageStarted.
                webView.setPadding(0, 0, 0, 0);
                webView.addJavascriptInterface(new JavaScriptInterface(this), "Android");
                String source = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"target-densitydpi=high-dpi\" /> <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><link rel=\"stylesheet\" media=\"screen and (-webkit-device-pixel-ratio:1.5)\" href=\"hdpi.css\" /><html><head><title></title></head><body id=\"body\" body onload=\"document.forms['moneris_challenge_form'].submit()\" style=\"margin:20px 0 0 20px;\"><div id=\"monerisResponse\" style=\"font-size:18px;color:red;margin-bottom:10px;margin-top:10px;\"></div><div id=\"monerisResponse\" style=\"font-size:18px;color:red;margin-bottom:10px;margin-top:10px;\"></div><div><form id=\"formId\" name=\"moneris_challenge_form\" method=\"POST\" action=\"" + intent.getStringExtra("webviewurl") + "\"><input name=\"creq\" value=\"" + intent.getStringExtra("ChallengeData") + "\"></body></html>";
                webView.loadData(source, "text/html", "UTF-8");
            }
            else {
                // Plain load. DOM storage is enabled only on this path.
                String viewUrl = url;
                // endsWith is case-sensitive and tests the whole string, so doc.PDF or doc.pdf?x=1
                // are loaded directly instead of through the viewer prefix.
                if (doesURLOpensPDF(url)) { // Open webview with PDF file if required
                    viewUrl = appendURLToShowPDF(url);
                }
                webView.getSettings().setDomStorageEnabled(true);
                webView.loadUrl(viewUrl);
            }
        }
    }

    /**
     * Method to check, PDF file loading is required
     **/
    private boolean doesURLOpensPDF(String url) {
        return url.endsWith(".pdf");
    }

    /**
     * Method to append PDF URL to load PDF files in Webview
     **/
    private String appendURLToShowPDF(String url) {
        return appendUrlForPDF + url;
    }

    /*****************
     * @listeners
     *************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GenericEvent event) {
        // Delivered on the main thread. Any GenericEvent posted while the screen is between
        // onStart and onStop closes it. No result is set, so the caller receives RESULT_CANCELED,
        // the default.
        finish();
    }


    /*****************
     * @overrides
     *************/
    @Override
    public void onStart() {
        super.onStart();
        // The guard avoids the exception EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void onStop() {
        super.onStop();
        // After unregistering, events posted while the screen is stopped are not delivered to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the home item is handled below. Every other item falls through to super.
        getMenuInflater().inflate(R.menu.menu_ph, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow counts as a cancel, matching the cancel-URL path in onPageStarted.
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /*****************
     * @components
     *************/
    // begin toolbar
    public void initToolbar() {
        // The bound toolbar becomes the action bar. The back icon is tinted white with SRC_ATOP,
        // and the built-in title is hidden because toolbar_title shows it instead.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Theme.navBarColor));
            Drawable mDrawableBack = ResourcesCompat.getDrawable(getResources(), R.mipmap.fp_icon_arrow_left, null);
            if (mDrawableBack != null) {
                mDrawableBack.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
            actionBar.setHomeAsUpIndicator(mDrawableBack);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // The recents entry gets a white colour, with no label or icon of its own.
        setTaskDescription(new ActivityManager.TaskDescription(null, null, Color.WHITE));
        if (findViewById(android.R.id.content) != null) {
            // The light-status-bar flag switches the status icons to dark for the white bar.
            // Clearing translucent status and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required
            // for setStatusBarColor to take effect.
            findViewById(android.R.id.content).setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
        }
    }

    /*****************
     * @callbacks
     *************/
    @Override
    public void onPageStarted(WebView view, String url) {
        String returnUrl = getIntent().getStringExtra("webviewreturnurl");
        String cancelUrl = getIntent().getStringExtra("webviewcancelurl");
        // Only the part before the first "?" is compared. A page URL of …/done?token=abc matches a
        // return URL of …/done, but a return URL that itself carries a query never matches.
        String matchedUrl = url.split("\\?")[0];
        if (! DataHelper.isNullOrEmpty(returnUrl) && returnUrl.equals(matchedUrl)) {
            // The token and error query parameters are copied onto the launching intent. That same
            // intent is returned as result data, so the caller also gets back every extra it sent.
            Uri uri = Uri.parse(url);
            Intent intent = getIntent();
            if (! DataHelper.isNullOrEmpty(uri.getQueryParameter("token"))) {
                intent.putExtra("webviewtoken", uri.getQueryParameter("token"));
            }
            if (! DataHelper.isNullOrEmpty(uri.getQueryParameter("error"))) {
                intent.putExtra("webviewerrorerror", uri.getQueryParameter("error"));
            }
            if (getIntent().hasExtra("webviewacculynkintent")) {
                intent.putExtra("webviewacculynkintent", getIntent().getStringExtra("webviewacculynkintent"));
            }
            // The result must be set before finish for the caller to receive it in
            // onActivityResult.
            setResult(RESULT_OK, intent);
            finish();
        } else if (! DataHelper.isNullOrEmpty(cancelUrl) && cancelUrl.equals(matchedUrl)) {
            // A cancel-URL match returns no data, only RESULT_CANCELED.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onHttpErrorReceived(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // Only a 404 for this one exact URL closes the screen, without a result, so the caller
        // sees RESULT_CANCELED. Every other HTTP error is ignored here.
        if (errorResponse.getStatusCode() == 404 &&
                request.getUrl().toString().equals("https://api.velrivel.ncrcloud.com/1/hosted.html")) {
             finish();
        }
    }

    /*****************
     * @helpers
     *************/

    public class JavaScriptInterface {
        Context mContext;

        /** Instantiate the interface and set the context */
        JavaScriptInterface(Context c) {
            mContext = c;
        }

        /**
         * The annotation is what lets page script call this method as Android.postMessage. WebView
         * runs such calls on its own background thread, not the UI thread.
         */
        @JavascriptInterface
        public void postMessage(String dataKey, String street_name, String street_number, String street_zipcode, String language, String screenHeight, String screenWidth, String colorDepth) {
            // Identifier and amount fall back to "" when the activity's intent lacks them.
            String identifier = "";
            if (intent != null && intent.hasExtra("identifier")) {
                identifier = intent.getStringExtra("identifier");
            }
            String amount = "";
            if (intent != null && intent.hasExtra("amount")) {
                amount = intent.getStringExtra("amount");
            }
            // The argument order must follow the event constructor: amount and identifier come
            // after the zipcode, and the screen metrics come last. After posting, the screen
            // closes with RESULT_OK and no data, leaving the card token to whichever subscriber
            // receives the event.
            EventBus.getDefault().post(new MonerisPaymentUpdateEvent(dataKey, street_name, street_number, street_zipcode, amount, identifier, language, screenHeight, screenWidth, colorDepth));
            setResult(RESULT_OK);
            finish();
        }

        @JavascriptInterface
        public void getCardDetails(String card_expiry_month, String card_expiry_year, String card_type, String card_exp_date, String card_ending_number) {
            String identifier = "";
            if (intent != null && intent.hasExtra("identifier")) {
                identifier = intent.getStringExtra("identifier");
            }
            String amount = "";
            if (intent != null && intent.hasExtra("amount")) {
                amount = intent.getStringExtra("amount");
            }
        }

        @JavascriptInterface
        public void getTicketandId(String ticketId, String cusrId) {
        }
    }
}
