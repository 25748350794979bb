/*
 * Binds the content_forgot_password layout: an email field, a submit button, a dismiss image and
 * its container, a progress bar and its container, a logo, a name label and a scroll view. inflate
 * creates the view tree and passes its root to bind. bind looks up all nine child IDs in order and
 * either builds the binding or throws an exception naming the first missing ID.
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

public final class ContentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dismiss;

  /**
   * Typed as TextInputEditText from the Material library, so bind fails with ClassCastException if
   * the layout puts a view of another type under this ID.
   */
  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final LinearLayout lDismiss;

  @NonNull
  public final LinearLayout lProgressBar;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView name;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final Button submit;

  /**
   * Reached only from bind once all nine lookups have returned a view, so none of these fields is
   * ever null.
   */
  private ContentForgotPasswordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dismiss,
      @NonNull TextInputEditText email, @NonNull LinearLayout lDismiss,
      @NonNull LinearLayout lProgressBar, @NonNull ImageView logo, @NonNull TextView name,
      @NonNull ProgressBar progressBar, @NonNull ScrollView scrollview, @NonNull Button submit) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.email = email;
    this.lDismiss = lDismiss;
    this.lProgressBar = lProgressBar;
    this.logo = logo;
    this.name = name;
    this.progressBar = progressBar;
    this.scrollview = scrollview;
    this.submit = submit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is handled below, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.content_forgot_password, parent, false);
    // Calling with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Same labeled-block scheme as the other bindings here: a break leaves id set to the failed
    // lookup, and the code after the block reports it.
    missingId: {
      id = R.id.dismiss;
      ImageView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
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

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      // Casts the root to RelativeLayout to match the return type of getRoot.
      return new ContentForgotPasswordBinding((RelativeLayout) rootView, dismiss, email, lDismiss,
          lProgressBar, logo, name, progressBar, scrollview, submit);
    }
    // For example, if the layout had no view with ID logo, dismiss through lProgressBar would be
    // found and the block would break with id equal to R.id.logo. The message would then end in
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
