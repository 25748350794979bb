/*
 * Hosts a WebViewFragment built from the intent's URL and form-data extras, under a toolbar titled
 * from appbartitle. Back, and through the host also the up arrow, first asks the fragment to go
 * back in its page history, and closes the screen only when it cannot.
 */
package com.velrivel.android.consumer;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velrivel.android.consumer.fragments.other.WebViewFragment;

/**
 * A web page in the app, titled with {@code appbartitle}: the page at {@code webviewurl} (More
 * menu links, a notification's launch URL, checkout links) or the document given as
 * {@code webviewformdata} (a digital receipt). The page itself is WebViewFragment; back goes back
 * in the page history first.
 */
public class WebActivity extends ToolbarHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getIntent().getStringExtra("appbartitle"));
        // hostFragment adds nothing on recreation, so the restored fragment keeps its page.
        hostFragment(WebViewFragment.newInstance(getIntent().getStringExtra("webviewurl"),
                getIntent().getStringExtra("webviewformdata")), savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getHostedFragment();
        if (fragment instanceof WebViewFragment && ((WebViewFragment) fragment).goBack()) {
            return;
        }
        super.onBackPressed();
    }
}
