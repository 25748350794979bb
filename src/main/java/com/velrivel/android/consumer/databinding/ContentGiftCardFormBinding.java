/*
 * Binds the content_gift_card_form layout, whose root is a LinearLayout holding four EditText
 * fields for the gift card, three sub-containers and two TextViews. bind looks up nine child IDs
 * in order. Unlike the other bindings here, it fills lGiftCard from the root itself instead of by
 * ID. If any lookup fails, no binding is built and a NullPointerException names the missing ID.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class ContentGiftCardFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText giftCardCardHolderName;

  @NonNull
  public final EditText giftCardCardNumber;

  @NonNull
  public final EditText giftCardEan;

  @NonNull
  public final EditText giftCardScv;

  /**
   * Refers to the same object as rootView, so getRoot() and lGiftCard return one instance.
   */
  @NonNull
  public final LinearLayout lGiftCard;

  /**
   * Typed as RelativeLayout while its sibling containers are LinearLayouts; bind's typed
   * assignment throws ClassCastException if the layout uses another type under this ID.
   */
  @NonNull
  public final RelativeLayout lGiftCardCardHolderName;

  @NonNull
  public final LinearLayout lGiftCardEan;

  @NonNull
  public final LinearLayout lGiftCardScv;

  /**
   * Bound from R.id.textView201, and the next field from R.id.textView202; both must be present
   * for bind to succeed.
   */
  @NonNull
  public final TextView textView201;

  @NonNull
  public final TextView textView202;

  /**
   * Called from bind with the root passed twice, once as rootView and once as lGiftCard.
   */
  private ContentGiftCardFormBinding(@NonNull LinearLayout rootView,
      @NonNull EditText giftCardCardHolderName, @NonNull EditText giftCardCardNumber,
      @NonNull EditText giftCardEan, @NonNull EditText giftCardScv, @NonNull LinearLayout lGiftCard,
      @NonNull RelativeLayout lGiftCardCardHolderName, @NonNull LinearLayout lGiftCardEan,
      @NonNull LinearLayout lGiftCardScv, @NonNull TextView textView201,
      @NonNull TextView textView202) {
    this.rootView = rootView;
    this.giftCardCardHolderName = giftCardCardHolderName;
    this.giftCardCardNumber = giftCardCardNumber;
    this.giftCardEan = giftCardEan;
    this.giftCardScv = giftCardScv;
    this.lGiftCard = lGiftCard;
    this.lGiftCardCardHolderName = lGiftCardCardHolderName;
    this.lGiftCardEan = lGiftCardEan;
    this.lGiftCardScv = lGiftCardScv;
    this.textView201 = textView201;
    this.textView202 = textView202;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentGiftCardFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentGiftCardFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so bind gets the layout's own root; the optional addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.content_gift_card_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentGiftCardFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID the exception reports. For example, with giftCardEan and
      // textView202 both missing, id is R.id.gift_card_ean when the block breaks.
      id = R.id.gift_card_card_holder_name;
      EditText giftCardCardHolderName = ViewBindings.findChildViewById(rootView, id);
      if (giftCardCardHolderName == null) {
        break missingId;
      }

      id = R.id.gift_card_card_number;
      EditText giftCardCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (giftCardCardNumber == null) {
        break missingId;
      }

      id = R.id.gift_card_ean;
      EditText giftCardEan = ViewBindings.findChildViewById(rootView, id);
      if (giftCardEan == null) {
        break missingId;
      }

      id = R.id.gift_card_scv;
      EditText giftCardScv = ViewBindings.findChildViewById(rootView, id);
      if (giftCardScv == null) {
        break missingId;
      }

      // The root layout itself is the gift card container.
      LinearLayout lGiftCard = (LinearLayout) rootView;

      // The root cast just above cannot break out of the block; if the root is not a LinearLayout
      // it throws ClassCastException before any message is built.
      id = R.id.l_gift_card_card_holder_name;
      RelativeLayout lGiftCardCardHolderName = ViewBindings.findChildViewById(rootView, id);
      if (lGiftCardCardHolderName == null) {
        break missingId;
      }

      id = R.id.l_gift_card_ean;
      LinearLayout lGiftCardEan = ViewBindings.findChildViewById(rootView, id);
      if (lGiftCardEan == null) {
        break missingId;
      }

      id = R.id.l_gift_card_scv;
      LinearLayout lGiftCardScv = ViewBindings.findChildViewById(rootView, id);
      if (lGiftCardScv == null) {
        break missingId;
      }

      id = R.id.textView201;
      TextView textView201 = ViewBindings.findChildViewById(rootView, id);
      if (textView201 == null) {
        break missingId;
      }

      id = R.id.textView202;
      TextView textView202 = ViewBindings.findChildViewById(rootView, id);
      if (textView202 == null) {
        break missingId;
      }

      // The root is cast again here; this cast and the one feeding lGiftCard refer to the same
      // object.
      return new ContentGiftCardFormBinding((LinearLayout) rootView, giftCardCardHolderName,
          giftCardCardNumber, giftCardEan, giftCardScv, lGiftCard, lGiftCardCardHolderName,
          lGiftCardEan, lGiftCardScv, textView201, textView202);
    }
    // Reached only through a break; id still holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
