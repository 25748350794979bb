/*
 * Builds a typed holder for one outgoing chat message layout whose root is a RelativeLayout. Both
 * inflate methods hand the new root to bind, which callers may also call on a view they already
 * have. bind searches six child ids in a fixed order, uses the root itself for one field, and
 * throws a NullPointerException naming the first id it cannot find. All fields are final and set
 * once, so the object stays tied to the tree it was built from.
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

public final class ChatOutgoingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Must be an instance of the project's CirclePageIndicator class; a view of another type under
   * that id fails when bind assigns it.
   */
  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final LinearLayout layoutBubble;

  @NonNull
  public final TextView message;

  /**
   * Set to the root object itself, so it and getRoot always return the same view.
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
   * Private so that the non-null guarantee rests on bind, the only caller.
   */
  private ChatOutgoingLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static ChatOutgoingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatOutgoingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; false makes the call return the inflated root.
    // Passing true for attachToParent with a null parent throws when addView runs.
    View root = inflater.inflate(R.layout.chat_outgoing_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatOutgoingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed check skips the return and reaches the throw with id naming the
    // failed lookup; for example, a missing usr_profile_image leaves view_pager and
    // view_pager_relative_layout unchecked.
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

      // The root assignment above never leaves the block, so the chain continues straight from
      // message to time.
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

      // Casts the root a second time; a non-RelativeLayout root would already have thrown at the
      // earlier cast.
      return new ChatOutgoingLayoutBinding((RelativeLayout) rootView, indicator, layoutBubble,
          message, overallMessageLayout, time, usrProfileImage, viewPager, viewPagerRelativeLayout);
    }
    // Turns the failed id into its resource name so that the exception message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
