/*
 * Wraps the rewards history layout, whose root is a LinearLayout, and exposes its scroll view and
 * swipe-to-refresh container as non-null fields. Both inflate overloads end in bind. bind looks up
 * the two views by id against the root and throws a NullPointerException naming the first one it
 * cannot find, so a binding exists only when both are present.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class FragmentRewardsHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView gridScrollview;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentRewardsHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView gridScrollview, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.gridScrollview = gridScrollview;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachToRoot stays false. This gives the root layout parameters
    // for that parent but returns the layout root itself, which bind needs. Attaching happens by
    // hand and requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_rewards_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsHistoryBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // grid_scrollview is checked before swipe_container, so if both are missing only
    // grid_scrollview is named.
    missingId: {
      id = R.id.grid_scrollview;
      ScrollView gridScrollview = ViewBindings.findChildViewById(rootView, id);
      if (gridScrollview == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type raises a
      // ClassCastException instead of the missing-view error.
      return new FragmentRewardsHistoryBinding((LinearLayout) rootView, gridScrollview,
          swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
