/*
 * Holds typed references for the content_account layout: a LinearLayout root that also serves as
 * swipeContainer, plus two required children. bind looks up the two children, reuses the root for
 * the third field, and throws a NullPointerException naming the first missing id.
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

public final class ContentAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lAccount;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Same object as rootView; no lookup is done for it.
   */
  @NonNull
  public final LinearLayout swipeContainer;

  private ContentAccountBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lAccount,
      @NonNull ScrollView scrollview, @NonNull LinearLayout swipeContainer) {
    this.rootView = rootView;
    this.lAccount = lAccount;
    this.scrollview = scrollview;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.content_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.l_account;
      LinearLayout lAccount = ViewBindings.findChildViewById(rootView, id);
      if (lAccount == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // Taking the root as swipeContainer cannot fail for a missing view. It can only throw
      // ClassCastException if the root is not a LinearLayout, and that cast runs after both
      // lookups have passed.
      LinearLayout swipeContainer = (LinearLayout) rootView;

      return new ContentAccountBinding((LinearLayout) rootView, lAccount, scrollview,
          swipeContainer);
    }
    // id here is R.id.l_account or R.id.scrollview, whichever was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
