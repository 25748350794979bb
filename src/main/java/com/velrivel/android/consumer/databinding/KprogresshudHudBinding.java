/*
 * Binds the kprogresshud_hud layout to fields for its container and its two labels; the layout's
 * root must be the BackgroundLayout from the kprogresshud utils package. inflate creates the views
 * and hands the root to bind, and bind can also be called on a view inflated elsewhere. Lookups
 * run in a fixed order and stop at the first absent ID, which is then named in the thrown
 * exception.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class KprogresshudHudBinding implements ViewBinding {
  @NonNull
  private final com.velrivel.android.consumer.utils.kprogresshud.BackgroundLayout rootView;

  /**
   * Holds the same object as rootView, exposed under its own name.
   */
  @NonNull
  public final com.velrivel.android.consumer.utils.kprogresshud.BackgroundLayout hudBackground;

  @NonNull
  public final FrameLayout hudContainer;

  @NonNull
  public final TextView hudDetailsLabel;

  @NonNull
  public final TextView hudLabel;

  private KprogresshudHudBinding(
      @NonNull com.velrivel.android.consumer.utils.kprogresshud.BackgroundLayout rootView,
      @NonNull com.velrivel.android.consumer.utils.kprogresshud.BackgroundLayout hudBackground,
      @NonNull FrameLayout hudContainer, @NonNull TextView hudDetailsLabel,
      @NonNull TextView hudLabel) {
    this.rootView = rootView;
    this.hudBackground = hudBackground;
    this.hudContainer = hudContainer;
    this.hudDetailsLabel = hudDetailsLabel;
    this.hudLabel = hudLabel;
  }

  @Override
  @NonNull
  public com.velrivel.android.consumer.utils.kprogresshud.BackgroundLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KprogresshudHudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KprogresshudHudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.kprogresshud_hud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KprogresshudHudBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    missingId: {
      // The background is the root itself, so it needs no lookup and has no ID to report. A root
      // of another type throws ClassCastException here, before any child is searched.
      com.velrivel.android.consumer.utils.kprogresshud.BackgroundLayout hudBackground = (com.velrivel.android.consumer.utils.kprogresshud.BackgroundLayout) rootView;

      id = R.id.hud_container;
      FrameLayout hudContainer = ViewBindings.findChildViewById(rootView, id);
      if (hudContainer == null) {
        break missingId;
      }

      // Example: if hud_container is present and hud_details_label is absent, id still holds
      // R.id.hud_details_label at the break. The message then ends with that resource name, and
      // hud_label is never searched.
      id = R.id.hud_details_label;
      TextView hudDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (hudDetailsLabel == null) {
        break missingId;
      }

      id = R.id.hud_label;
      TextView hudLabel = ViewBindings.findChildViewById(rootView, id);
      if (hudLabel == null) {
        break missingId;
      }

      return new KprogresshudHudBinding((com.velrivel.android.consumer.utils.kprogresshud.BackgroundLayout) rootView, hudBackground,
          hudContainer, hudDetailsLabel, hudLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
