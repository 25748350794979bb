/*
 * Binds a slider image item made of an ImageView inside a LinearLayout root. lSliderImage and
 * getRoot both refer to that root. inflate loads the layout and calls bind. bind requires the img
 * child, found by id, and reuses the root for the holder field.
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

public final class SliderImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout lSliderImage;

  private SliderImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull LinearLayout lSliderImage) {
    this.rootView = rootView;
    this.img = img;
    this.lSliderImage = lSliderImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.slider_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // img is the only view found by id here. If it is absent, bind leaves the block and throws
      // with img's resource name.
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The holder field is the root itself rather than a child lookup, so it cannot be missing
      // and needs no id.
      LinearLayout lSliderImage = (LinearLayout) rootView;

      return new SliderImageBinding((LinearLayout) rootView, img, lSliderImage);
    }
    // Only img can lead here, because it is the only lookup that can break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
