/*
 * Binds the reward_reach_header layout, whose root is a FrameLayout holding an image ImageView and
 * a points TextView. inflate creates the tree and hands its root to bind. bind resolves image and
 * then points, and either returns a holder with both or throws a NullPointerException naming the
 * first id that was not found.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class RewardReachHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView points;

  private RewardReachHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull TextView points) {
    this.rootView = rootView;
    this.image = image;
    this.points = points;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardReachHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardReachHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params. Attaching is left to addView, so the inflated
    // root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.reward_reach_header, parent, false);
    // If attachToParent is true with a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardReachHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out to the throw below with id still set to the failed id; a full
    // match returns from inside the block.
    missingId: {
      id = R.id.image;
      // findChildViewById returns null when no view with this id exists under rootView; that null
      // is what triggers the break.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      // If bind is given a root that is not a FrameLayout, this cast throws ClassCastException.
      return new RewardReachHeaderBinding((FrameLayout) rootView, image, points);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
