/*
 * Gives typed access to the activity_on_boarding views: a ViewPager2, a LinearLayout of indicators
 * and two MaterialButtons, all under a ScrollView root. The inflate overloads build the tree
 * unattached and hand the root to bind. bind resolves the ids in the order the fields are declared
 * and throws on the first one that is missing. The root is exposed twice, through getRoot and
 * through scrollLayout, and both always refer to the same ScrollView.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.velrivel.android.consumer.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds activity_on_boarding, the Scan &amp; Go intro: the page pager, its indicator dots and the next and skip
 * buttons inside the scroll view that is the root (scrollLayout).
 */
public final class ActivityOnBoardingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout layoutOnBoardingIndicators;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final ViewPager2 onBoardingViewePager;

  /**
   * Not looked up by id. bind casts the root view itself into this field, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ScrollView scrollLayout;

  @NonNull
  public final MaterialButton skipButton;

  private ActivityOnBoardingBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout layoutOnBoardingIndicators, @NonNull MaterialButton nextButton,
      @NonNull ViewPager2 onBoardingViewePager, @NonNull ScrollView scrollLayout,
      @NonNull MaterialButton skipButton) {
    this.rootView = rootView;
    this.layoutOnBoardingIndicators = layoutOnBoardingIndicators;
    this.nextButton = nextButton;
    this.onBoardingViewePager = onBoardingViewePager;
    this.scrollLayout = scrollLayout;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so layout params from a parent are never applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the caller's flag decides below whether the root joins the parent.
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A lookup failure after addView leaves the root in the parent, because bind runs second.
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a break names the first missing one.
    int id;
    missingId: {
      id = R.id.layout_on_boarding_indicators;
      LinearLayout layoutOnBoardingIndicators = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnBoardingIndicators == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.on_boarding_viewe_pager;
      ViewPager2 onBoardingViewePager = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingViewePager == null) {
        break missingId;
      }

      // The root itself; a layout whose root is of another type fails with ClassCastException.
      ScrollView scrollLayout = (ScrollView) rootView;

      // This lookup runs after the root cast, so a root that is not a ScrollView throws
      // ClassCastException even when skip_button is also absent.
      id = R.id.skip_button;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      return new ActivityOnBoardingBinding((ScrollView) rootView, layoutOnBoardingIndicators,
          nextButton, onBoardingViewePager, scrollLayout, skipButton);
    }
    // Example: if only next_button is missing, id holds R.id.next_button when the block breaks, so
    // the message names it, and on_boarding_viewe_pager and skip_button are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
