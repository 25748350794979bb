/*
 * Binds the content_chat_screen layout, a RelativeLayout root, to ten typed child views. inflate
 * creates the root and optionally adds it to a parent, and bind then finds each child by id in a
 * fixed order. bind returns a fully populated object or throws, naming the first id that could not
 * be found, so the fields never hold null.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.utils.indicator.CirclePageIndicator;

public final class ContentChatScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the view passed to bind after a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addImageButton;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView chatClosureHint;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final EditText messageText;

  @NonNull
  public final ViewPager pagerChatImages;

  @NonNull
  public final RelativeLayout relativeLayoutChatImages;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final LinearLayout sendMessageLayout;

  /**
   * Called only from bind. addImageButton and sendButton are both ImageViews, and bottomLayout and
   * sendMessageLayout are both LinearLayouts, so swapping either pair compiles yet binds the wrong
   * views.
   */
  private ContentChatScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addImageButton, @NonNull LinearLayout bottomLayout,
      @NonNull TextView chatClosureHint, @NonNull RecyclerView chatRecyclerView,
      @NonNull CirclePageIndicator indicator, @NonNull EditText messageText,
      @NonNull ViewPager pagerChatImages, @NonNull RelativeLayout relativeLayoutChatImages,
      @NonNull ImageView sendButton, @NonNull LinearLayout sendMessageLayout) {
    this.rootView = rootView;
    this.addImageButton = addImageButton;
    this.bottomLayout = bottomLayout;
    this.chatClosureHint = chatClosureHint;
    this.chatRecyclerView = chatRecyclerView;
    this.indicator = indicator;
    this.messageText = messageText;
    this.pagerChatImages = pagerChatImages;
    this.relativeLayoutChatImages = relativeLayoutChatImages;
    this.sendButton = sendButton;
    this.sendMessageLayout = sendMessageLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container.
   */
  @NonNull
  public static ContentChatScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null if attachToParent is true.
   */
  @NonNull
  public static ContentChatScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the inflated RelativeLayout that bind casts; attaching happens
    // on the next step instead.
    View root = inflater.inflate(R.layout.content_chat_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentChatScreenBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that is reported.
    int id;
    // Example: if addImageButton, bottomLayout and chat_closure_hint are found but
    // chat_recycler_view is not, id holds R.id.chat_recycler_view at the break, and the other six
    // views are never looked up.
    missingId: {
      id = R.id.addImageButton;
      ImageView addImageButton = ViewBindings.findChildViewById(rootView, id);
      if (addImageButton == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.chat_closure_hint;
      TextView chatClosureHint = ViewBindings.findChildViewById(rootView, id);
      if (chatClosureHint == null) {
        break missingId;
      }

      id = R.id.chat_recycler_view;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      // The search is confined to the children of rootView, so the same id used in another layout
      // does not clash here.
      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.message_text;
      EditText messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.pagerChatImages;
      ViewPager pagerChatImages = ViewBindings.findChildViewById(rootView, id);
      if (pagerChatImages == null) {
        break missingId;
      }

      id = R.id.relativeLayoutChatImages;
      RelativeLayout relativeLayoutChatImages = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutChatImages == null) {
        break missingId;
      }

      id = R.id.send_button;
      ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.send_message_layout;
      LinearLayout sendMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageLayout == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ContentChatScreenBinding((RelativeLayout) rootView, addImageButton, bottomLayout,
          chatClosureHint, chatRecyclerView, indicator, messageText, pagerChatImages,
          relativeLayoutChatImages, sendButton, sendMessageLayout);
    }
    // Reached only via a break, so id names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
