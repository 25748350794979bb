/*
 * Builds a typed holder for one incoming chat message layout whose root is a RelativeLayout. The
 * two inflate methods and a direct call to bind all produce the instance through bind. bind looks
 * up six child ids in order, takes one field straight from the root instead of searching for it,
 * and throws a NullPointerException naming the first id it cannot find. Every field is final and
 * non-null once construction finishes.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.utils.indicator.CirclePageIndicator;

public final class ChatIncomingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the project's CirclePageIndicator, so the view found under indicator must be of that
   * class or the assignment in bind fails.
   */
  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final LinearLayout layoutBubble;

  @NonNull
  public final TextView message;

  /**
   * Refers to the same object as rootView, so changes made through this field and through getRoot
   * affect one view.
   */
  @NonNull
  public final RelativeLayout overallMessageLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView usrProfileImage;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final RelativeLayout viewPagerRelativeLayout;

  /**
   * Private so that only bind creates instances, after every lookup has succeeded.
   */
  private ChatIncomingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CirclePageIndicator indicator, @NonNull LinearLayout layoutBubble,
      @NonNull TextView message, @NonNull RelativeLayout overallMessageLayout,
      @NonNull TextView time, @NonNull ImageView usrProfileImage, @NonNull ViewPager viewPager,
      @NonNull RelativeLayout viewPagerRelativeLayout) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.layoutBubble = layoutBubble;
    this.message = message;
    this.overallMessageLayout = overallMessageLayout;
    this.time = time;
    this.usrProfileImage = usrProfileImage;
    this.viewPager = viewPager;
    this.viewPagerRelativeLayout = viewPagerRelativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatIncomingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatIncomingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the inflated root rather than the parent, while still using
    // the parent for layout params; if attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.chat_incoming_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatIncomingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and stop at the first null: with view_pager missing, id is left at
    // R.id.view_pager and view_pager_relative_layout is never searched.
    missingId: {
      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layout_bubble;
      LinearLayout layoutBubble = ViewBindings.findChildViewById(rootView, id);
      if (layoutBubble == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root view itself serves as the overall message layout.
      RelativeLayout overallMessageLayout = (RelativeLayout) rootView;

      // The root assignment above cannot break the block, so id still moves straight from message
      // to time here.
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.usr_profile_image;
      ImageView usrProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (usrProfileImage == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_pager_relative_layout;
      RelativeLayout viewPagerRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerRelativeLayout == null) {
        break missingId;
      }

      // The root is cast again here; a root that is not a RelativeLayout already fails at the
      // earlier cast, before time is searched.
      return new ChatIncomingLayoutBinding((RelativeLayout) rootView, indicator, layoutBubble,
          message, overallMessageLayout, time, usrProfileImage, viewPager, viewPagerRelativeLayout);
    }
    // id still holds the failed lookup, and getResourceName turns it into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
