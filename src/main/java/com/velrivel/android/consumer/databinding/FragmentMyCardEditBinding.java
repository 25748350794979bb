/*
 * Binds the card-edit screen's layout to typed view references. inflate creates the view tree,
 * bind finds each required child by id, and the resulting object holds those children in final
 * fields for the caller. bind accepts a tree only if its root is a ScrollView and all ten
 * looked-up children exist; otherwise it throws before any object is built. The root view is
 * stored twice: as the private rootView that getRoot returns, and as the public scrollview field.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentMyCardEditBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button delete;

  @NonNull
  public final TextInputLayout inputLayoutStoreCard;

  @NonNull
  public final TextInputLayout inputLayoutStoreCardPin;

  @NonNull
  public final Button save;

  /**
   * Same object as the root ScrollView, not a separate child; bind fills it by casting rootView
   * rather than by searching for an id.
   */
  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final EditText storeCard;

  @NonNull
  public final ImageView storeCardBack;

  @NonNull
  public final ImageView storeCardFront;

  @NonNull
  public final EditText storeCardPin;

  @NonNull
  public final TextView txtStorecardMessage1;

  @NonNull
  public final TextView txtStorecardMessage2;

  private FragmentMyCardEditBinding(@NonNull ScrollView rootView, @NonNull Button delete,
      @NonNull TextInputLayout inputLayoutStoreCard,
      @NonNull TextInputLayout inputLayoutStoreCardPin, @NonNull Button save,
      @NonNull ScrollView scrollview, @NonNull EditText storeCard,
      @NonNull ImageView storeCardBack, @NonNull ImageView storeCardFront,
      @NonNull EditText storeCardPin, @NonNull TextView txtStorecardMessage1,
      @NonNull TextView txtStorecardMessage2) {
    this.rootView = rootView;
    this.delete = delete;
    this.inputLayoutStoreCard = inputLayoutStoreCard;
    this.inputLayoutStoreCardPin = inputLayoutStoreCardPin;
    this.save = save;
    this.scrollview = scrollview;
    this.storeCard = storeCard;
    this.storeCardBack = storeCardBack;
    this.storeCardFront = storeCardFront;
    this.storeCardPin = storeCardPin;
    this.txtStorecardMessage1 = txtStorecardMessage1;
    this.txtStorecardMessage2 = txtStorecardMessage2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached to anything.
   */
  @NonNull
  public static FragmentMyCardEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent must be false when parent is null, because a true value calls parent.addView.
   * The layout is always inflated with attach set to false, so the parent only supplies layout
   * parameters; the view is attached afterwards, and then bind runs on the new root.
   */
  @NonNull
  public static FragmentMyCardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_card_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCardEditBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.delete;
      Button delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.input_layout_store_card;
      TextInputLayout inputLayoutStoreCard = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutStoreCard == null) {
        break missingId;
      }

      id = R.id.input_layout_store_card_pin;
      TextInputLayout inputLayoutStoreCardPin = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutStoreCardPin == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // There is no lookup here and id does not change, because the root itself is cast; a root
      // that is not a ScrollView throws ClassCastException at this point instead of the
      // missing-view exception.
      ScrollView scrollview = (ScrollView) rootView;

      id = R.id.store_card;
      EditText storeCard = ViewBindings.findChildViewById(rootView, id);
      if (storeCard == null) {
        break missingId;
      }

      id = R.id.store_card_back;
      ImageView storeCardBack = ViewBindings.findChildViewById(rootView, id);
      if (storeCardBack == null) {
        break missingId;
      }

      id = R.id.store_card_front;
      ImageView storeCardFront = ViewBindings.findChildViewById(rootView, id);
      if (storeCardFront == null) {
        break missingId;
      }

      id = R.id.store_card_pin;
      EditText storeCardPin = ViewBindings.findChildViewById(rootView, id);
      if (storeCardPin == null) {
        break missingId;
      }

      id = R.id.txt_storecard_message1;
      TextView txtStorecardMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (txtStorecardMessage1 == null) {
        break missingId;
      }

      id = R.id.txt_storecard_message2;
      TextView txtStorecardMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (txtStorecardMessage2 == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; rootView is cast again for the rootView field,
      // which gives the same object as scrollview.
      return new FragmentMyCardEditBinding((ScrollView) rootView, delete, inputLayoutStoreCard,
          inputLayoutStoreCardPin, save, scrollview, storeCard, storeCardBack, storeCardFront,
          storeCardPin, txtStorecardMessage1, txtStorecardMessage2);
    }
    // id still holds the first id that was not found. For example, if store_card is absent, the
    // lookups of delete through save pass, id is R.id.store_card, and getResourceName returns a
    // name of the form package:id/store_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
