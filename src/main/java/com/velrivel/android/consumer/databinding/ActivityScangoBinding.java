/*
 * Gives typed access to the activity_scango views: a FrameLayout called content and a
 * BottomNavigationView under a LinearLayout root. Both inflate overloads create the tree without
 * attaching it and pass the root to bind. bind checks content, then scan_bottom_nav, and throws on
 * the first one that is absent.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binds activity_scango, the Scan &amp; Go frame of ScanGoFragment: the tab content (content) above the bottom
 * navigation (scan_bottom_nav); both are required.
 */
public final class ActivityScangoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout content;

  /**
   * Required, like content. A layout lacking scan_bottom_nav makes bind throw instead of leaving
   * this null.
   */
  @NonNull
  public final BottomNavigationView scanBottomNav;

  private ActivityScangoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content,
      @NonNull BottomNavigationView scanBottomNav) {
    this.rootView = rootView;
    this.content = content;
    this.scanBottomNav = scanBottomNav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScangoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with a null parent and no attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScangoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the caller's flag decides below whether the root joins the parent.
    View root = inflater.inflate(R.layout.activity_scango, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind comes after addView, so a bind failure leaves the root already in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityScangoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a break names the first missing one.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.scan_bottom_nav;
      BottomNavigationView scanBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (scanBottomNav == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast throws ClassCastException only once both lookups
      // have passed.
      return new ActivityScangoBinding((LinearLayout) rootView, content, scanBottomNav);
    }
    // Example: if content is missing, id is R.id.content at the break, and scan_bottom_nav is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
