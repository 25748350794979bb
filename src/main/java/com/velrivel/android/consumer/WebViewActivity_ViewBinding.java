/*
 * Looks up the four views ButterKnife.bind assigns on WebViewActivity, and clears them again on
 * unbind.
 */
package com.velrivel.android.consumer;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has another view type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.l_progressBar = Utils.findRequiredViewAsType(source, R.id.l_progressBar, "field 'l_progressBar'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.l_progressBar = null;
    target.webView = null;
  }
}
