package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentLookUpStoreCardBinding implements ViewBinding {
  /**
   * Shared with the main field. getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView dismiss;

  /**
   * The input layouts and their edit texts are separate fields. inputLayoutLookupEmail and
   * lookupEmail are each looked up by their own id and are not derived from one another.
   */
  @NonNull
  public final TextInputLayout inputLayoutLookupEmail;

  @NonNull
  public final TextInputLayout inputLayoutLookupPhone;

  @NonNull
  public final TextInputLayout inputLayoutStoreCard;

  @NonNull
  public final LinearLayout lAction;

  @NonNull
  public final LinearLayout lClose;

  @NonNull
  public final LinearLayout lDetail;

  @NonNull
  public final TextInputEditText lookupEmail;

  @NonNull
  public final TextInputEditText lookupPhone;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextInputEditText storeCard;

  @NonNull
  public final MaterialTextView title;

  /**
   * Only bind calls this, once each lookup has succeeded. rootView and main are passed the same
   * reference.
   */
  private FragmentLookUpStoreCardBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView dismiss, @NonNull TextInputLayout inputLayoutLookupEmail,
      @NonNull TextInputLayout inputLayoutLookupPhone,
      @NonNull TextInputLayout inputLayoutStoreCard, @NonNull LinearLayout lAction,
      @NonNull LinearLayout lClose, @NonNull LinearLayout lDetail,
      @NonNull TextInputEditText lookupEmail, @NonNull TextInputEditText lookupPhone,
      @NonNull RelativeLayout main, @NonNull MaterialButton saveButton,
      @NonNull TextInputEditText storeCard, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.inputLayoutLookupEmail = inputLayoutLookupEmail;
    this.inputLayoutLookupPhone = inputLayoutLookupPhone;
    this.inputLayoutStoreCard = inputLayoutStoreCard;
    this.lAction = lAction;
    this.lClose = lClose;
    this.lDetail = lDetail;
    this.lookupEmail = lookupEmail;
    this.lookupPhone = lookupPhone;
    this.main = main;
    this.saveButton = saveButton;
    this.storeCard = storeCard;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLookUpStoreCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root returns unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLookUpStoreCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, is returned to bind. A given
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_look_up_store_card, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLookUpStoreCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // Lookups follow field order. The first null breaks out with id naming that view, and later
    // views are not searched, so only one missing id is reported.
    missingId: {
      id = R.id.dismiss;
      // The found view is cast to MaterialTextView on assignment. A view of another class under
      // this id throws ClassCastException instead of being reported missing.
      MaterialTextView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.input_layout_lookup_email;
      TextInputLayout inputLayoutLookupEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLookupEmail == null) {
        break missingId;
      }

      id = R.id.input_layout_lookup_phone;
      TextInputLayout inputLayoutLookupPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLookupPhone == null) {
        break missingId;
      }

      id = R.id.input_layout_store_card;
      TextInputLayout inputLayoutStoreCard = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutStoreCard == null) {
        break missingId;
      }

      id = R.id.l_action;
      LinearLayout lAction = ViewBindings.findChildViewById(rootView, id);
      if (lAction == null) {
        break missingId;
      }

      id = R.id.l_close;
      LinearLayout lClose = ViewBindings.findChildViewById(rootView, id);
      if (lClose == null) {
        break missingId;
      }

      id = R.id.l_detail;
      LinearLayout lDetail = ViewBindings.findChildViewById(rootView, id);
      if (lDetail == null) {
        break missingId;
      }

      id = R.id.lookup_email;
      TextInputEditText lookupEmail = ViewBindings.findChildViewById(rootView, id);
      if (lookupEmail == null) {
        break missingId;
      }

      id = R.id.lookup_phone;
      TextInputEditText lookupPhone = ViewBindings.findChildViewById(rootView, id);
      if (lookupPhone == null) {
        break missingId;
      }

      // main is the root itself, taken by cast without a lookup or null check. A root that is not
      // a RelativeLayout throws ClassCastException here, before the save button and later views
      // are looked up.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.store_card;
      TextInputEditText storeCard = ViewBindings.findChildViewById(rootView, id);
      if (storeCard == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts rootView again; the result is the same object already held in main.
      return new FragmentLookUpStoreCardBinding((RelativeLayout) rootView, dismiss,
          inputLayoutLookupEmail, inputLayoutLookupPhone, inputLayoutStoreCard, lAction, lClose,
          lDetail, lookupEmail, lookupPhone, main, saveButton, storeCard, title);
    }
    // Reached only by a break, with id holding the id of the lookup that returned null. It is
    // resolved to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with NullPointerException means a layout missing any of these views cannot yield a
    // binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
