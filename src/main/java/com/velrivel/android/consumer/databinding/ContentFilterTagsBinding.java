/*
 * Gives typed access to the content_filter_tags layout: a ScrollView root holding a LinearLayout
 * found by id. bind throws with the missing id's name if that container is absent.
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

import com.velrivel.android.consumer.R;

public final class ContentFilterTagsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout lTagsContainer;

  /**
   * Not a separate view: bind sets it to the root, so it is the same object getRoot returns.
   */
  @NonNull
  public final ScrollView scrollview;

  private ContentFilterTagsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout lTagsContainer, @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.lTagsContainer = lTagsContainer;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFilterTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFilterTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the ScrollView root is returned, then adds it to parent only
    // when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.content_filter_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFilterTagsBinding bind(@NonNull View rootView) {
    // The lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.l_tags_container;
      LinearLayout lTagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (lTagsContainer == null) {
        break missingId;
      }

      // The root is the ScrollView itself, which findChildViewById would not return because it
      // searches only descendants.
      ScrollView scrollview = (ScrollView) rootView;

      return new ContentFilterTagsBinding((ScrollView) rootView, lTagsContainer, scrollview);
    }
    // Reached only through the break above; the message carries the full resource name of
    // l_tags_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
