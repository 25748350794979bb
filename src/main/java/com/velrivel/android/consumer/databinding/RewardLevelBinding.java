/*
 * Binds the reward_level layout, a LinearLayout root with three TextViews, to typed fields.
 * inflate builds the tree and passes it to bind. bind resolves description, name and points in
 * that order and throws NullPointerException naming the first that is missing. The root itself is
 * exposed only through getRoot.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class RewardLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView points;

  /**
   * Private; bind calls it only after all three children are found.
   */
  private RewardLevelBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull TextView name, @NonNull TextView points) {
    this.rootView = rootView;
    this.description = description;
    this.name = name;
    this.points = points;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root is returned unparented.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root, not parent, comes back for bind, while parent still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.reward_level, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardLevelBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to the exception below.
    int id;
    missingId: {
      // id is set before each lookup so the exception below can name the failing view.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three lookups
      // succeed.
      return new RewardLevelBinding((LinearLayout) rootView, description, name, points);
    }
    // If description and name resolve but points does not, id is R.id.points and the message
    // reports it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
