/*
 * Gives typed access to the two image views of the advertisement toast, rooted in a linear layout.
 * inflate builds the tree detached and adds it to the parent only when asked. It then calls bind,
 * which resolves both images by ID and wraps them together with the root, throwing if either image
 * is missing.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class ToastAdvertisementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView advertismentImage;

  @NonNull
  public final ImageView imageCloseAdvertisement;

  private ToastAdvertisementBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView advertismentImage, @NonNull ImageView imageCloseAdvertisement) {
    this.rootView = rootView;
    this.advertismentImage = advertismentImage;
    this.imageCloseAdvertisement = imageCloseAdvertisement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the view is attached only through addView. Passing true for
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.toast_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastAdvertisementBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, so a missing advertisment_image is reported before
    // image_close_advertisement. This works because id is set just before each search, and the
    // break leaves it at the one that failed.
    missingId: {
      id = R.id.advertisment_image;
      ImageView advertismentImage = ViewBindings.findChildViewById(rootView, id);
      if (advertismentImage == null) {
        break missingId;
      }

      id = R.id.image_close_advertisement;
      ImageView imageCloseAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseAdvertisement == null) {
        break missingId;
      }

      return new ToastAdvertisementBinding((LinearLayout) rootView, advertismentImage,
          imageCloseAdvertisement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
