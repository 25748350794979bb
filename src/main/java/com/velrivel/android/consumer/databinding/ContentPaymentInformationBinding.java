/*
 * Finds and holds the five required children of the content_payment_information layout, whose root
 * must be a LinearLayout. inflate inflates the layout, adds the root to a parent only when
 * attachToParent is true, and passes the root to bind. bind checks disclaimer, intro,
 * l_provisional_hold, ph_text and textView30 in that order. It constructs the instance only when
 * all five are present.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class ContentPaymentInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final TextView intro;

  @NonNull
  public final LinearLayout lProvisionalHold;

  @NonNull
  public final TextView phText;

  @NonNull
  public final TextView textView30;

  /**
   * Private, so every instance comes from bind with all five views already non-null.
   */
  private ContentPaymentInformationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView disclaimer, @NonNull TextView intro,
      @NonNull LinearLayout lProvisionalHold, @NonNull TextView phText,
      @NonNull TextView textView30) {
    this.rootView = rootView;
    this.disclaimer = disclaimer;
    this.intro = intro;
    this.lProvisionalHold = lProvisionalHold;
    this.phText = phText;
    this.textView30 = textView30;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPaymentInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPaymentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. A true attachToParent with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.content_payment_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPaymentInformationBinding bind(@NonNull View rootView) {
    // The id of the first missing child is kept for the error message.
    int id;
    missingId: {
      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.intro;
      TextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.l_provisional_hold;
      LinearLayout lProvisionalHold = ViewBindings.findChildViewById(rootView, id);
      if (lProvisionalHold == null) {
        break missingId;
      }

      id = R.id.ph_text;
      TextView phText = ViewBindings.findChildViewById(rootView, id);
      if (phText == null) {
        break missingId;
      }

      // As the last lookup, textView30 is checked only when the four views before it exist. A
      // layout missing both intro and textView30 reports intro.
      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      return new ContentPaymentInformationBinding((LinearLayout) rootView, disclaimer, intro,
          lProvisionalHold, phText, textView30);
    }
    // getResourceName gives the full name of the failing id for the message. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
