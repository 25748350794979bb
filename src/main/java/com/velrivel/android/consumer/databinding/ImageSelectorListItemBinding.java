/*
 * Wraps an inflated image selector list item so callers reach its checkmark, image and title
 * through typed fields instead of repeated lookups. Both inflate overloads inflate the layout
 * unattached, add it to the parent only when asked, and pass the root to bind. bind finds each
 * required child in order and, if one is absent, throws with the resource name of the first
 * missing id.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of R.layout.image_selector_list_item. The root card is the layout field itself
 * (its id is R.id.layout), so only the image, title and checkmark are looked up.
 */
public final class ImageSelectorListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialCardView layout;

  @NonNull
  public final TextView title;

  private ImageSelectorListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView checkmark, @NonNull ImageView imageView, @NonNull MaterialCardView layout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.imageView = imageView;
    this.layout = layout;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSelectorListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the false flag keeps the parent.addView call below from running on a
    // null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSelectorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params; attaching is done by hand
    // below, so bind always gets the item's own root and never the parent.
    View root = inflater.inflate(R.layout.image_selector_list_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSelectorListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of the labelled block with id still naming the view that was
    // not found, so a missing title leaves id as R.id.title for the message below.
    missingId: {
      id = R.id.checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root view carries the layout id, so it is the layout field.
      MaterialCardView layout = (MaterialCardView) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The same root object fills both rootView and layout, so getRoot() and layout are one view;
      // the cast throws ClassCastException when the root is not a MaterialCardView.
      return new ImageSelectorListItemBinding((MaterialCardView) rootView, checkmark, imageView,
          layout, title);
    }
    // Only reached through a break; getResourceName turns the numeric id into its resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
