/*
 * Binds a CoordinatorLayout-rooted layout that includes another layout under the id contentSignUp,
 * exposing it as a nested ContentSignupBinding plus the toolbar views. bind finds the included
 * view and binds it with ContentSignupBinding.bind. It then looks up the toolbar container,
 * Toolbar and title, throwing with the name of the first missing id.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class ActivitySignupBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A binding object rather than a view; it is produced by ContentSignupBinding.bind on the
   * included root.
   */
  @NonNull
  public final ContentSignupBinding contentSignUp;

  @NonNull
  public final LinearLayout mainToolbarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ActivitySignupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentSignupBinding contentSignUp, @NonNull LinearLayout mainToolbarLayout,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.contentSignUp = contentSignUp;
    this.mainToolbarLayout = mainToolbarLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.contentSignUp;
      // Looked up as a plain View; its type and contents are left to ContentSignupBinding.bind.
      View contentSignUp = ViewBindings.findChildViewById(rootView, id);
      if (contentSignUp == null) {
        break missingId;
      }
      // Runs before the toolbar lookups, so this nested bind happens even when a later toolbar
      // view turns out to be missing; any exception it throws passes straight out of this method.
      ContentSignupBinding binding_contentSignUp = ContentSignupBinding.bind(contentSignUp);

      id = R.id.main_toolbar_layout;
      LinearLayout mainToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarLayout == null) {
        break missingId;
      }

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

      return new ActivitySignupBinding((CoordinatorLayout) rootView, binding_contentSignUp,
          mainToolbarLayout, toolbar, toolbarTitle);
    }
    // id here is one of contentSignUp, main_toolbar_layout, toolbar or toolbar_title; a failure
    // inside the nested bind never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
