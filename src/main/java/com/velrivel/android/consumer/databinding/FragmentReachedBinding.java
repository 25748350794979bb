/*
 * Wraps the view tree of the fragment_reached layout, whose root is a ConstraintLayout holding two
 * ImageViews, two MaterialTextViews and a MaterialButton. The inflate overloads inflate the layout
 * and pass the root to bind, which finds each of the five children by id in order and either
 * returns a filled binding or throws for the first one it cannot find.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentReachedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final MaterialTextView label;

  @NonNull
  public final MaterialButton reachedButton;

  @NonNull
  public final MaterialTextView title;

  /**
   * Only bind calls this, after every child lookup has produced a view.
   */
  private FragmentReachedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView imageView9, @NonNull MaterialTextView label,
      @NonNull MaterialButton reachedButton, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.imageView9 = imageView9;
    this.label = label;
    this.reachedButton = reachedButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReachedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReachedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off so bind runs on the complete tree; a supplied parent still gives the
    // root its layout params.
    View root = inflater.inflate(R.layout.fragment_reached, parent, false);
    // Requesting attachment with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReachedBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Any break jumps past the return to the throw below; the return runs only when all five views
    // were found.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.label;
      // The class comes from the variable type, so a view under this id that is not a
      // MaterialTextView throws ClassCastException here.
      MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.reachedButton;
      MaterialButton reachedButton = ViewBindings.findChildViewById(rootView, id);
      if (reachedButton == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentReachedBinding((ConstraintLayout) rootView, icon, imageView9, label,
          reachedButton, title);
    }
    // Names the missing view in the message, for example a missing reachedButton ends in
    // id/reachedButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
