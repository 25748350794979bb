package com.velrivel.android.consumer;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.velrivel.android.consumer.databinding.WebcontentBinding;
import com.velrivel.android.consumer.helper.DataHelper;

/**
 * A web page in the app, titled with {@code appbartitle}: the page at {@code webviewurl} (More
 * menu links, a notification's launch URL, checkout links) or the document given as
 * {@code webviewformdata} (a digital receipt). A document that is not HTML is shown as
 * preformatted text. Links to other web pages open in the same view; other schemes (tel:,
 * mailto:, …) go to the app that handles them. Back goes back in the page history first.
 */
public class WebActivity extends ToolbarHostActivity {

    private WebcontentBinding binding;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getIntent().getStringExtra("appbartitle"));
        binding = WebcontentBinding.inflate(getLayoutInflater(), container, false);
        binding.getRoot().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setHostContent(binding.getRoot());

        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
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

        if (savedInstanceState != null) {
            binding.webView.restoreState(savedInstanceState);
            return;
        }

        String url = getIntent().getStringExtra("webviewurl");
        String formData = getIntent().getStringExtra("webviewformdata");
        if (!DataHelper.isNullOrEmpty(url)) {
            binding.webView.loadUrl(url);
        } else if (!DataHelper.isNullOrEmpty(formData)) {
            binding.webView.loadDataWithBaseURL(null, asHtml(formData), "text/html", "UTF-8", null);
        } else {
            showProgress(false);
        }
    }

    /** An HTML document as it is; any other text as preformatted, escaped text. */
    private static String asHtml(String document) {
        if (document.trim().startsWith("<")) {
            return document;
        }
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
            e.printStackTrace();
        }
        return true;
    }

    private void showProgress(boolean show) {
        if (binding == null) {
            return;
        }
        binding.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.lProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (binding != null) {
            binding.webView.saveState(outState);
        }
    }

    @Override
    public void onBackPressed() {
        if (binding != null && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            binding.webView.stopLoading();
            binding.webView.destroy();
            binding = null;
        }
        super.onDestroy();
    }
}
