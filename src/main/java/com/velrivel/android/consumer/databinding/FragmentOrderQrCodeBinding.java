/*
 * Binds the fragment_order_qr_code layout, a LinearLayout root with two required ImageView
 * children, through the same inflate-then-bind path as the other bindings. bind looks up qr_code
 * and then qr_code_big, throws naming the first one absent, and otherwise stores both.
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

public final class FragmentOrderQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final ImageView qrCodeBig;

  private FragmentOrderQrCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView qrCode,
      @NonNull ImageView qrCodeBig) {
    this.rootView = rootView;
    this.qrCode = qrCode;
    this.qrCodeBig = qrCodeBig;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderQrCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If qr_code is missing, qr_code_big is never looked up, and the message names only qr_code.
    // If both are found, the binding is built.
    missingId: {
      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.qr_code_big;
      ImageView qrCodeBig = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeBig == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new FragmentOrderQrCodeBinding((LinearLayout) rootView, qrCode, qrCodeBig);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
