/*
 * Holds typed references to the views of the circular_grid layout, a LinearLayout root with seven
 * required children. Callers either inflate the layout through one of the two inflate methods,
 * both of which end in bind, or call bind on a view they already have. bind checks every child
 * before it builds the object, so a returned instance never holds a null view. A missing child
 * instead ends in a NullPointerException that names its id.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class CircularGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout circular;

  @NonNull
  public final ImageView circularPdf;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final ImageView grid;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final ProgressBar progressBar2;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   */
  private CircularGridBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout circular,
      @NonNull ImageView circularPdf, @NonNull TextView description, @NonNull TextView disclaimer,
      @NonNull ImageView grid, @NonNull ImageView image, @NonNull TextView name,
      @NonNull ProgressBar progressBar2) {
    this.rootView = rootView;
    this.circular = circular;
    this.circularPdf = circularPdf;
    this.description = description;
    this.disclaimer = disclaimer;
    this.grid = grid;
    this.image = image;
    this.name = name;
    this.progressBar2 = progressBar2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircularGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and it is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircularGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets it build layout params for the
    // root from the parent's type without adding the root yet. Attaching is then done by hand, and
    // if attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.circular_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircularGridBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than a missing-view error.
      LinearLayout circular = (LinearLayout) rootView;

      id = R.id.circular_pdf;
      // Lookups run in alphabetical order of id, and only the first missing one is reported. If
      // description and name are both absent, id still holds R.id.description when the break
      // fires.
      ImageView circularPdf = ViewBindings.findChildViewById(rootView, id);
      if (circularPdf == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.grid;
      ImageView grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      return new CircularGridBinding((LinearLayout) rootView, circular, circularPdf, description,
          disclaimer, grid, image, name, progressBar2);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message ends
    // in something like :id/description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
