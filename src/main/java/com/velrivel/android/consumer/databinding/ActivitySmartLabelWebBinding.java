/*
 * Binds a layout whose RelativeLayout root contains one WebView, giving callers a typed reference
 * to it. inflate produces the tree and bind checks for the WebView, throwing with its resource
 * name when it is absent.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class ActivitySmartLabelWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView smartLabelWebView;

  private ActivitySmartLabelWebBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView smartLabelWebView) {
    this.rootView = rootView;
    this.smartLabelWebView = smartLabelWebView;
  }

  /**
   * Returns the root typed as RelativeLayout, the same view that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartLabelWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartLabelWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned root is the RelativeLayout itself; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_smart_label_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartLabelWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only one lookup can fail, so reaching the throw always means smart_label_web_view was not
    // found under the root.
    missingId: {
      id = R.id.smart_label_web_view;
      WebView smartLabelWebView = ViewBindings.findChildViewById(rootView, id);
      if (smartLabelWebView == null) {
        break missingId;
      }

      // Casts the root, which throws ClassCastException unless it is a RelativeLayout.
      return new ActivitySmartLabelWebBinding((RelativeLayout) rootView, smartLabelWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
