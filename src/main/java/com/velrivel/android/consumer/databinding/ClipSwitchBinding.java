/*
 * Holds typed references to the four required children of the clip_switch layout, whose root is a
 * RelativeLayout. Both inflate methods end in bind. bind either returns an instance with every
 * field set or throws a NullPointerException naming the first id it could not find.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class ClipSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lShowAll;

  @NonNull
  public final LinearLayout lShowClipped;

  @NonNull
  public final ImageView showAll;

  @NonNull
  public final ImageView showClipped;

  private ClipSwitchBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout lShowAll,
      @NonNull LinearLayout lShowClipped, @NonNull ImageView showAll,
      @NonNull ImageView showClipped) {
    this.rootView = rootView;
    this.lShowAll = lShowAll;
    this.lShowClipped = lShowClipped;
    this.showAll = showAll;
    this.showClipped = showClipped;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClipSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClipSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view joins the parent only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.clip_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClipSwitchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      // Lookups go l_show_all, l_show_clipped, show_all, show_clipped. The first that comes back
      // null stops the rest, and its id is the one reported.
      id = R.id.l_show_all;
      LinearLayout lShowAll = ViewBindings.findChildViewById(rootView, id);
      if (lShowAll == null) {
        break missingId;
      }

      id = R.id.l_show_clipped;
      LinearLayout lShowClipped = ViewBindings.findChildViewById(rootView, id);
      if (lShowClipped == null) {
        break missingId;
      }

      id = R.id.show_all;
      ImageView showAll = ViewBindings.findChildViewById(rootView, id);
      if (showAll == null) {
        break missingId;
      }

      id = R.id.show_clipped;
      ImageView showClipped = ViewBindings.findChildViewById(rootView, id);
      if (showClipped == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed, so a root of another type
      // yields ClassCastException rather than the missing-view error.
      return new ClipSwitchBinding((RelativeLayout) rootView, lShowAll, lShowClipped, showAll,
          showClipped);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
