package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

/**
 * A view binding for {@link androidx.viewbinding.ViewBinding} representing the layout {@code
 * webcontent.xml}.
 */
public final class WebcontentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lProgressBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  private WebcontentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lProgressBar,
      @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.lProgressBar = lProgressBar;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new {@link WebcontentBinding} instance from a {@link LayoutInflater}.
   *
   * @param inflater The inflater.
   * @return The binding that was inflated.
   */
  @NonNull
  public static WebcontentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new {@link WebcontentBinding} instance from a {@link LayoutInflater} and optionally
   * inflates into a provided {@code parent}. If {@code attachToParent} is true, the given {@code
   * parent} is needed. If {@code attachToParent} is false, the given {@code parent} is optional and
   * may be null.
   *
   * @param inflater The inflater.
   * @param parent The parent to inflate into, if {@code attachToParent} is true.
   * @param attachToParent Whether to inflate into the given {@code parent}.
   * @return The binding that was inflated.
   */
  @NonNull
  public static WebcontentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout parameters; the view
    // is added by hand only when requested.
    View root = inflater.inflate(R.layout.webcontent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a new {@link WebcontentBinding} instance to an existing {@link View}.
   *
   * @param rootView The view to bind on top of.
   * @return The binding that was bound.
   */
  @NonNull
  public static WebcontentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets every lookup share one failure path: id holds the last ID tried, so
    // the message names exactly the first child that was not found.
    missingId: {
      id = R.id.l_progressBar;
      LinearLayout lProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (lProgressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; binding any other root type throws
      // ClassCastException.
      return new WebcontentBinding((LinearLayout) rootView, lProgressBar, progressBar, webView);
    }
    // Resolving the resource name only happens on failure, turning an integer ID into a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
