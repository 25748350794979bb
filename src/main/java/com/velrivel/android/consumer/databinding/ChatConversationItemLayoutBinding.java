/*
 * Builds a typed holder for the root and six child views of one chat conversation item layout.
 * Callers can inflate it, or bind a view they already have. bind checks each id in turn and throws
 * a NullPointerException naming the first id it cannot find, so an instance only exists when every
 * field is set.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class ChatConversationItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLine;

  @NonNull
  public final LinearLayout chatItemLayout;

  @NonNull
  public final TextView orderSubject;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView unReadCount;

  /**
   * Only bind calls this, which ensures that all six child arguments were found beforehand.
   */
  private ChatConversationItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLine, @NonNull LinearLayout chatItemLayout,
      @NonNull TextView orderSubject, @NonNull TextView orderTime, @NonNull ImageView profileImage,
      @NonNull TextView unReadCount) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.chatItemLayout = chatItemLayout;
    this.orderSubject = orderSubject;
    this.orderTime = orderTime;
    this.profileImage = profileImage;
    this.unReadCount = unReadCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatConversationItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatConversationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params; with false the inflater returns the new
    // root itself, which bind needs. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_conversation_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatConversationItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup lands on the throw below, with id still naming the view that
    // was not found; for example, a missing order_time stops the chain before profile_image is
    // searched.
    missingId: {
      id = R.id.bottomLine;
      LinearLayout bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.chat_item_layout;
      LinearLayout chatItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatItemLayout == null) {
        break missingId;
      }

      id = R.id.order_subject;
      TextView orderSubject = ViewBindings.findChildViewById(rootView, id);
      if (orderSubject == null) {
        break missingId;
      }

      id = R.id.order_time;
      TextView orderTime = ViewBindings.findChildViewById(rootView, id);
      if (orderTime == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.un_read_count;
      TextView unReadCount = ViewBindings.findChildViewById(rootView, id);
      if (unReadCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws a ClassCastException, even after all
      // six lookups have succeeded.
      return new ChatConversationItemLayoutBinding((LinearLayout) rootView, bottomLine,
          chatItemLayout, orderSubject, orderTime, profileImage, unReadCount);
    }
    // Converts the failed id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
