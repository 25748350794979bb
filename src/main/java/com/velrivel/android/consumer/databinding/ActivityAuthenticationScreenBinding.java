/*
 * Holds the views of the authentication screen after checking that they exist. inflate creates the
 * layout and attaches it only when asked. bind then finds the included content_authentication
 * view, binds it through ContentAuthenticationBinding, and wraps the result together with the
 * CoordinatorLayout root. A failed lookup ends in a NullPointerException that names the missing
 * id, so a caller never receives a partly filled binding.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

/**
 * Binds R.layout.activity_authentication_screen. contentAuthentication is a nested binding for the
 * included content_authentication layout, not a plain view.
 */
public final class ActivityAuthenticationScreenBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ContentAuthenticationBinding contentAuthentication;

  /**
   * Private; bind builds the nested ContentAuthenticationBinding before this constructor is called.
   */
  private ActivityAuthenticationScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentAuthenticationBinding contentAuthentication) {
    this.rootView = rootView;
    this.contentAuthentication = contentAuthentication;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no layout params for the root, so layout_
    // attributes on the root only take effect once the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. Attaching is done by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_authentication_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticationScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this labeled block skips the return and lands on the throw below. At that
    // point id still holds the id whose lookup failed.
    missingId: {
      // The included view is first found as a plain View. A missing include reports
      // content_authentication.
      id = R.id.content_authentication;
      View contentAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (contentAuthentication == null) {
        break missingId;
      }
      // A view missing inside the included layout makes ContentAuthenticationBinding.bind throw
      // with that view's own id.
      ContentAuthenticationBinding binding_contentAuthentication = ContentAuthenticationBinding.bind(contentAuthentication);

      // The root must be a CoordinatorLayout. The cast is checked only after the lookup has
      // succeeded.
      return new ActivityAuthenticationScreenBinding((CoordinatorLayout) rootView,
          binding_contentAuthentication);
    }
    // Only ids in this layout reach this point. Failures inside the nested binding throw from
    // ContentAuthenticationBinding.bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if content_authentication is absent, getResourceName returns a name of the form
    // package:id/content_authentication, and the message ends with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
