/*
 * Shows one page in a WebView: the url argument is loaded when present, otherwise the text
 * argument is rendered as HTML. A WebViewClient set in onCreateView sends non-web links to other
 * apps and shows the progress views around each page load. The page history is saved into the
 * fragment's state and restored when the fragment is recreated, and goBack lets the host walk that
 * history before closing.
 */
package com.velrivel.android.consumer.fragments.other;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.helper.DataHelper;

/**
 * A web page: the page at a URL, or a document handed over as text (a digital receipt), which is
 * shown as preformatted text when it is not HTML. Links to other web pages open in the same view;
 * other schemes (tel:, mailto:, …) go to the app that handles them. The progress row shows while
 * a page loads.
 */
public class WebViewFragment extends Fragment {

    /**
     * Argument keys; either value may be null, and a non-empty url wins over the text.
     */
    private static final String ARG_URL = "webviewurl";
    private static final String ARG_FORM_DATA = "webviewformdata";

    @BindView(R.id.l_progressBar)
    LinearLayout l_progressBar;
    @BindView(R.id.webView)
    WebView webView;

    /** The layout's spinner beside the progress row; both show while a page loads. */
    private View progressSpinner;
    private Unbinder unbinder;

    /**
     * The page to show: url when it is set, else formData (a document as text).
     */
    public static WebViewFragment newInstance(@Nullable String url, @Nullable String formData) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_FORM_DATA, formData);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.webcontent, container, false);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Binding must come before the settings below, since webView is only assigned by this
        // call.
        unbinder = ButterKnife.bind(this, rootView);
        progressSpinner = rootView.findViewById(R.id.progress_bar);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true stops the WebView from loading the link itself; http, https and
                // scheme-less links return false and load in place.
                return openOutside(request.getUrl());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgress(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                showProgress(false);
            }
        });

        // A recreated fragment picks up its page history instead of loading the page again.
        if (savedInstanceState != null && webView.restoreState(savedInstanceState) != null) {
            return rootView;
        }

        // A missing arguments bundle counts as both values missing, which ends in a blank view
        // with the progress hidden.
        String url = getArguments() != null ? getArguments().getString(ARG_URL) : null;
        String formData = getArguments() != null ? getArguments().getString(ARG_FORM_DATA) : null;
        if (!DataHelper.isNullOrEmpty(url)) {
            webView.loadUrl(url);
        } else if (!DataHelper.isNullOrEmpty(formData)) {
            webView.loadDataWithBaseURL(null, asHtml(formData), "text/html", "UTF-8", null);
        } else {
            // With nothing loaded no onPageStarted or onPageFinished arrives, so the progress
            // views are hidden here instead.
            showProgress(false);
        }
        return rootView;
    }

    /**
     * Goes one page back in the page history; false when there is no earlier page, so the host
     * can close the screen.
     */
    public boolean goBack() {
        // webView is null once the bindings are released, so a call after onDestroyView reports
        // that there is no earlier page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** An HTML document as it is; any other text as preformatted, escaped text. */
    private static String asHtml(String document) {
        // Only the first non-blank character is checked: "  <html>…" passes through unchanged,
        // while "Total: 5 < 6" is escaped.
        if (document.trim().startsWith("<")) {
            return document;
        }
        // htmlEncode turns characters such as < and & into entities, so plain text cannot be read
        // as markup; pre keeps its line breaks and spacing.
        return "<html><body><pre>" + TextUtils.htmlEncode(document) + "</pre></body></html>";
    }

    /** Hands a link that is not a web page to the app that opens it; true when it was handed on. */
    private boolean openOutside(Uri uri) {
        String scheme = uri != null ? uri.getScheme() : null;
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // When no app handles the scheme the failure is only logged, and true is still
            // returned, so the WebView does not load the link either.
            e.printStackTrace();
        }
        return true;
    }

    private void showProgress(boolean show) {
        if (l_progressBar != null) {
            l_progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (progressSpinner != null) {
            progressSpinner.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // restoreState in onCreateView reads this saved history; without it a recreated
            // fragment would load its argument again.
            webView.saveState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // Loading stops and the view is destroyed before unbinding, while webView still refers
            // to it.
            webView.stopLoading();
            webView.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        progressSpinner = null;
        super.onDestroyView();
    }
}
