/*
 * Gives typed access to the placeholder cart item layout: a ConstraintLayout root holding two
 * MaterialTextViews and an ImageView. inflate expands R.layout.placeholder_cart_item and passes
 * the root to bind. bind resolves desc_txt, image_view and text_view_1 in that order and builds
 * the binding only when all three exist. A failed lookup ends bind with a NullPointerException
 * naming the first id not found.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.textview.MaterialTextView;

public final class PlaceholderCartItemBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so bind requires the layout root to be one, and getRoot returns it
   * with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView descTxt;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialTextView textView1;

  private PlaceholderCartItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView descTxt, @NonNull ImageView imageView,
      @NonNull MaterialTextView textView1) {
    this.rootView = rootView;
    this.descTxt = descTxt;
    this.imageView = imageView;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderCartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this item's root; parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.placeholder_cart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderCartItemBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its id.
    int id;
    missingId: {
      id = R.id.desc_txt;
      MaterialTextView descTxt = ViewBindings.findChildViewById(rootView, id);
      if (descTxt == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_view_1;
      // MaterialTextView comes from the Material Components library. A plain TextView with this id
      // would fail the cast at this assignment.
      MaterialTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      return new PlaceholderCartItemBinding((ConstraintLayout) rootView, descTxt, imageView,
          textView1);
    }
    // Example: with image_view missing, desc_txt is found, the second lookup breaks out, and the
    // message names id/image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
