/*
 * Holds typed references to the views of the reset-password layout so callers need no repeated id
 * lookups. Callers get an instance from inflate, which builds the layout and hands its root to
 * bind, or from bind directly on a view inflated elsewhere. bind resolves each required child by
 * id and throws, naming the first id it cannot find, so a constructed binding never holds a null
 * view.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ContentResetPasswordBinding implements ViewBinding {
  /**
   * bind casts the view it is given to RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dismiss;

  @NonNull
  public final LinearLayout lDismiss;

  @NonNull
  public final LinearLayout lProgressBar;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextInputEditText newPassword;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputEditText resetCode;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final Button submit;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private ContentResetPasswordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dismiss,
      @NonNull LinearLayout lDismiss, @NonNull LinearLayout lProgressBar, @NonNull ImageView logo,
      @NonNull TextView name, @NonNull TextInputEditText newPassword,
      @NonNull ProgressBar progressBar, @NonNull TextInputEditText resetCode,
      @NonNull ScrollView scrollview, @NonNull Button submit) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.lDismiss = lDismiss;
    this.lProgressBar = lProgressBar;
    this.logo = logo;
    this.name = name;
    this.newPassword = newPassword;
    this.progressBar = progressBar;
    this.resetCode = resetCode;
    this.scrollview = scrollview;
    this.submit = submit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater would return the parent, and bind
    // would then search and cast the wrong view; the parent is still passed so layout parameters
    // come from it. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.content_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentResetPasswordBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break the message below names
    // exactly the view that was missing.
    int id;
    // Each null lookup jumps out of this labeled block to the shared throw; the fixed lookup order
    // means only the first missing id is reported when several are absent.
    missingId: {
      id = R.id.dismiss;
      ImageView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.l_dismiss;
      LinearLayout lDismiss = ViewBindings.findChildViewById(rootView, id);
      if (lDismiss == null) {
        break missingId;
      }

      id = R.id.l_progressBar;
      LinearLayout lProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (lProgressBar == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.new_password;
      TextInputEditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reset_code;
      TextInputEditText resetCode = ViewBindings.findChildViewById(rootView, id);
      if (resetCode == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // bound view is not a RelativeLayout.
      return new ContentResetPasswordBinding((RelativeLayout) rootView, dismiss, lDismiss,
          lProgressBar, logo, name, newPassword, progressBar, resetCode, scrollview, submit);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
