/*
 * Keeps http and https navigation inside the WebView it is attached to, hides a given layout once
 * a page starts loading, and relays each page start to listeners registered through
 * addPageStartedListener.
 */
package com.velrivel.android.consumer.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppWebChromeViewClients extends WebViewClient {
    public interface PageStartedListener {
        void onPageStarted(WebView view, String url);
    }

    private LinearLayout layout;
    private List<PageStartedListener> listeners = new ArrayList<>();

    public AppWebChromeViewClients(LinearLayout layout) {
        this.layout = layout;
        // The layout is made visible here and hidden again in onPageStarted, so it stays visible
        // only until the first page begins.
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loads http and https URLs inside this WebView itself, rather than passing them to other
        // apps; URLs with any other scheme are not loaded.
        String scheme = Uri.parse(url).getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        layout.setVisibility(View.GONE);
        // Listeners run in the order they were added; this class offers no way to remove them.
        for (PageStartedListener listener: listeners) {
            listener.onPageStarted(view, url);
        }
    }

    public void addPageStartedListener(PageStartedListener listener) {
        listeners.add(listener);
    }
}
