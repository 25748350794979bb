/*
 * Gives typed access to the phone-validation layout: a RelativeLayout root holding a phone label,
 * a code entry field, confirm, text and voice buttons, and two LinearLayout groups. Instances come
 * only from inflate or bind. inflate builds the tree and delegates to bind, which resolves the
 * seven children by ID in a fixed order and throws on the first one that cannot be found, so the
 * fields are non-null once construction succeeds.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class ContentPhoneValidateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnText;

  @NonNull
  public final Button btnVoice;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final LinearLayout lConfirm;

  @NonNull
  public final LinearLayout lVerify;

  @NonNull
  public final TextView phone;

  /**
   * Private, so every instance goes through the checks in bind.
   */
  private ContentPhoneValidateBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfirm, @NonNull Button btnText, @NonNull Button btnVoice,
      @NonNull EditText editCode, @NonNull LinearLayout lConfirm, @NonNull LinearLayout lVerify,
      @NonNull TextView phone) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnText = btnText;
    this.btnVoice = btnVoice;
    this.editCode = editCode;
    this.lConfirm = lConfirm;
    this.lVerify = lVerify;
    this.phone = phone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPhoneValidateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPhoneValidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching; addView below does the attaching and
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.content_phone_validate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPhoneValidateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is reported below.
    int id;
    // The exit happens at the first null, so if both btn_text and edit_code were absent the error
    // would name btn_text, since id still holds that ID.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_text;
      Button btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.btn_voice;
      Button btnVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnVoice == null) {
        break missingId;
      }

      id = R.id.edit_code;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.l_confirm;
      LinearLayout lConfirm = ViewBindings.findChildViewById(rootView, id);
      if (lConfirm == null) {
        break missingId;
      }

      id = R.id.l_verify;
      LinearLayout lVerify = ViewBindings.findChildViewById(rootView, id);
      if (lVerify == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // Only the children are verified by ID; the root is cast, so a root that is not a
      // RelativeLayout throws ClassCastException instead of the missing-view message.
      return new ContentPhoneValidateBinding((RelativeLayout) rootView, btnConfirm, btnText,
          btnVoice, editCode, lConfirm, lVerify, phone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name, for example one ending in
    // id/l_verify when that group is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
