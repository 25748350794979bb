/*
 * Gives typed access to the views of the activity_ebt_balance_check layout: a Toolbar, a TextView
 * title and a nested binding for the included content. Both inflate overloads create the view tree
 * unattached and pass its root to bind. bind looks up each required id in a fixed order, builds
 * the nested binding before the outer one, and throws on the first view it cannot find. An
 * instance holds only final references into one inflated tree, so a new tree needs a new bind
 * call.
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
 * Binds R.layout.activity_ebt_balance_check. contentEbtBalanceCheck is a nested binding for
 * the included content layout, whose root takes the include's id.
 */
public final class ActivityEbtBalanceCheckBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the very view handed to bind, cast to LinearLayout, so attaching
   * the layout or setting it as content uses this object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Gives access to the included layout's views. It is bound from the view that carries
   * R.id.content_ebt_balance_check, not from this root directly.
   */
  @NonNull
  public final ContentEbtBalanceCheckBinding contentEbtBalanceCheck;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private; bind builds the nested ContentEbtBalanceCheckBinding before this constructor is
   * called.
   */
  private ActivityEbtBalanceCheckBinding(@NonNull LinearLayout rootView,
      @NonNull ContentEbtBalanceCheckBinding contentEbtBalanceCheck,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.contentEbtBalanceCheck = contentEbtBalanceCheck;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and stays
   * detached.
   */
  @NonNull
  public static ActivityEbtBalanceCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEbtBalanceCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. Attaching is done by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ebt_balance_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup throws, the root has already been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEbtBalanceCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The included layout is found by the include's id, which replaces the id of its root (the
      // swipe container). If the nested bind fails, its own exception names an id inside the
      // included layout, and the toolbar checks below never run.
      id = R.id.content_ebt_balance_check;
      View contentEbtBalanceCheck = ViewBindings.findChildViewById(rootView, id);
      if (contentEbtBalanceCheck == null) {
        break missingId;
      }
      ContentEbtBalanceCheckBinding binding_contentEbtBalanceCheck = ContentEbtBalanceCheckBinding.bind(contentEbtBalanceCheck);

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
      return new ActivityEbtBalanceCheckBinding((LinearLayout) rootView,
          binding_contentEbtBalanceCheck, toolbar, toolbarTitle);
    }
    // Only ids in this layout reach this point. Failures inside the nested binding throw from
    // ContentEbtBalanceCheckBinding.bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if toolbar is present but toolbar_title is absent, id still holds
    // R.id.toolbar_title, and the message ends with that id's full resource name from
    // getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
