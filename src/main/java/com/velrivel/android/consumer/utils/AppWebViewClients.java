/*
 * Hides the given layout once a page starts and forwards page-start and HTTP-error callbacks to
 * every listener registered with addAppWebViewClientsListener, in registration order.
 */
package com.velrivel.android.consumer.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.velrivel.android.consumer.helper.events.GenericEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Like the chrome variant, http and https links are loaded here; velrivel links are loaded too, and
 * the checkout review page is also announced on the event bus.
 */
public class AppWebViewClients extends WebViewClient {

    public interface AppWebViewClientsListener {
        void onPageStarted(WebView view, String url);

        void onHttpErrorReceived(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);
    }

    private final LinearLayout layout;
    private final List<AppWebViewClientsListener> listeners = new ArrayList<>();

    public AppWebViewClients(LinearLayout layout) {
        this.layout = layout;
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A substring test, so the match can fall anywhere in the URL and is checked before the
        // scheme: a URL ending in checkout#!/review posts the event and returns false whatever its
        // scheme.
        if (url.contains("checkout#!/review")) {
            // notify listeners and let the WebView load the review page itself
            EventBus.getDefault().post(new GenericEvent(url));
            return false;
        } else if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("velrivel://")) {
            view.loadUrl(url);
        }
        // Returning true for every other URL means the WebView loads nothing itself; URLs with any
        // scheme outside these three are simply not opened.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        layout.setVisibility(View.GONE);
        for (AppWebViewClientsListener listener : listeners) {
            listener.onPageStarted(view, url);
        }
    }

    public void addAppWebViewClientsListener(AppWebViewClientsListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        for (AppWebViewClientsListener listener : listeners) {
            listener.onHttpErrorReceived(view, request, errorResponse);
        }
    }
}
