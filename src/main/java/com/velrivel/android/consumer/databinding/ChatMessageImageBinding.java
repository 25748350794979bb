/*
 * Wraps a chat message image layout so that callers get its LinearLayout root and one ImageView
 * without searching the tree. All creation goes through bind, which throws a NullPointerException
 * naming chat_message_image when that id is absent.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class ChatMessageImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chatMessageImage;

  /**
   * Only bind calls this, once the image view has been found.
   */
  private ChatMessageImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chatMessageImage) {
    this.rootView = rootView;
    this.chatMessageImage = chatMessageImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the new root rather than the parent, which bind needs; a
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_message_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_message_image;
      ImageView chatMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageImage == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise this throws a
      // ClassCastException.
      return new ChatMessageImageBinding((LinearLayout) rootView, chatMessageImage);
    }
    // Reached only when the single lookup returned null, so the message always names
    // chat_message_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
