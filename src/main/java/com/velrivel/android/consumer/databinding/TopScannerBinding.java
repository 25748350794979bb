/*
 * Binds the barcode scanner overlay: two flashlight toggle images, the barcode preview surface and
 * the viewfinder drawn over it. The layout has no root of its own. inflate places its children
 * directly into the supplied parent and then binds against that parent, so the parent becomes the
 * binding's root. bind can also be used on any view that already contains these four children.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;

public final class TopScannerBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever container the children were inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView switchFlashlight;

  @NonNull
  public final ImageView switchFlashlightOff;

  @NonNull
  public final BarcodeView zxingBarcodeSurface;

  @NonNull
  public final ViewfinderView zxingViewfinderView;

  private TopScannerBinding(@NonNull View rootView, @NonNull ImageView switchFlashlight,
      @NonNull ImageView switchFlashlightOff, @NonNull BarcodeView zxingBarcodeSurface,
      @NonNull ViewfinderView zxingViewfinderView) {
    this.rootView = rootView;
    this.switchFlashlight = switchFlashlight;
    this.switchFlashlightOff = switchFlashlightOff;
    this.zxingBarcodeSurface = zxingBarcodeSurface;
    this.zxingViewfinderView = zxingViewfinderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TopScannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory here, so null is rejected explicitly even though the parameter is
    // marked non-null. There is no overload without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the inflated content to it. That
    // is why bind receives parent rather than the returned view.
    inflater.inflate(R.layout.top_scanner, parent);
    return bind(parent);
  }

  @NonNull
  public static TopScannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go in order, and the first view not found ends the block with id still holding its
      // ID.
      id = R.id.switch_flashlight;
      ImageView switchFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (switchFlashlight == null) {
        break missingId;
      }

      id = R.id.switch_flashlight_off;
      ImageView switchFlashlightOff = ViewBindings.findChildViewById(rootView, id);
      if (switchFlashlightOff == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_surface;
      BarcodeView zxingBarcodeSurface = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeSurface == null) {
        break missingId;
      }

      id = R.id.zxing_viewfinder_view;
      ViewfinderView zxingViewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (zxingViewfinderView == null) {
        break missingId;
      }

      // No cast is applied, so a root of any view type is accepted.
      return new TopScannerBinding(rootView, switchFlashlight, switchFlashlightOff,
          zxingBarcodeSurface, zxingViewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
