/*
 * Gives typed access to the activity_scan_go_prompt views: a FrameLayout named main and a Toolbar
 * under a LinearLayout root. Inflating builds the tree unattached, then bind looks up main before
 * toolbar and throws a NullPointerException naming the first id it cannot find.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

/**
 * Binds activity_scan_go_prompt: a toolbar over the container main, which the Scan &amp; Go prompt fills with the
 * QR scan or the lists; both views are required.
 */
public final class ActivityScanGoPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required: bind fails rather than leave this null, so callers can use it without a null check.
   */
  @NonNull
  public final FrameLayout main;

  @NonNull
  public final Toolbar toolbar;

  private ActivityScanGoPromptBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout main,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.main = main;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanGoPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanGoPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the caller's flag decides below whether the root joins the parent.
    View root = inflater.inflate(R.layout.activity_scan_go_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after addView, a missing view still leaves the root attached to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityScanGoPromptBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a break names the first missing one.
    int id;
    missingId: {
      id = R.id.main;
      FrameLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type throws ClassCastException here, after
      // both lookups have passed.
      return new ActivityScanGoPromptBinding((LinearLayout) rootView, main, toolbar);
    }
    // Example: a layout without a toolbar view breaks with id equal to R.id.toolbar, which becomes
    // the id named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
