/*
 * Gives typed access to the views of the activity_festival_fuel_rewards layout: a Toolbar, a
 * TextView title and a nested binding for the included content. Both inflate overloads build the
 * tree without attaching it and hand its root to bind. bind resolves the ids in a fixed order,
 * creates the nested binding first, and throws a NullPointerException at the first missing view.
 * The instance keeps only final references into that one tree, so each new inflation needs its own
 * binding.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

/**
 * Binds R.layout.activity_festival_fuel_rewards. contentFestivalFuelRewards is a nested binding for
 * the included content layout, whose root takes the include's id.
 */
public final class ActivityFestivalFuelRewardsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout. getRoot hands back this same object for
   * attaching or setting as content.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the included layout's views. It is bound from the view found under
   * R.id.content_festival_fuel_rewards rather than from this root.
   */
  @NonNull
  public final ContentFestivalFuelRewardsBinding contentFestivalFuelRewards;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private; bind builds the nested ContentFestivalFuelRewardsBinding before this constructor is
   * called.
   */
  private ActivityFestivalFuelRewardsBinding(@NonNull LinearLayout rootView,
      @NonNull ContentFestivalFuelRewardsBinding contentFestivalFuelRewards,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.contentFestivalFuelRewards = contentFestivalFuelRewards;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with a null parent and no attach, so the root receives no parent layout params and
   * is left detached.
   */
  @NonNull
  public static ActivityFestivalFuelRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFestivalFuelRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. Attaching is done by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_festival_fuel_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // addView comes before bind, so a failed lookup still leaves the root inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFestivalFuelRewardsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The included layout is found by the include's id, which replaces the id of its root (the
      // swipe container). If the nested bind fails, its own exception names an id inside the
      // included layout, and the toolbar checks below never run.
      id = R.id.content_festival_fuel_rewards;
      View contentFestivalFuelRewards = ViewBindings.findChildViewById(rootView, id);
      if (contentFestivalFuelRewards == null) {
        break missingId;
      }
      ContentFestivalFuelRewardsBinding binding_contentFestivalFuelRewards = ContentFestivalFuelRewardsBinding.bind(contentFestivalFuelRewards);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast is checked only after every lookup has
      // succeeded.
      return new ActivityFestivalFuelRewardsBinding((LinearLayout) rootView,
          binding_contentFestivalFuelRewards, toolbar, toolbarTitle);
    }
    // Only ids in this layout reach this point. Failures inside the nested binding throw from
    // ContentFestivalFuelRewardsBinding.bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the toolbar view is missing, the block breaks with id equal to R.id.toolbar, so
    // the message names toolbar and toolbar_title is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
