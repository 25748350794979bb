/*
 * Binds the content_barcode layout, whose root is a LinearLayout, to six typed child views. Both
 * inflate methods hand the new root to bind, which finds each child by id in a fixed order. It
 * either returns an object with every field filled or throws, naming the first id it could not
 * find.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class ContentBarcodeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addCard;

  @NonNull
  public final ImageView barcode;

  @NonNull
  public final TextView barcodeNumber;

  @NonNull
  public final LinearLayout lBalance;

  @NonNull
  public final TextView refresh;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind after every view was found; barcodeNumber, refresh and title are all
   * TextViews, so swapping their positions still compiles but miswires the fields.
   */
  private ContentBarcodeBinding(@NonNull LinearLayout rootView, @NonNull Button addCard,
      @NonNull ImageView barcode, @NonNull TextView barcodeNumber, @NonNull LinearLayout lBalance,
      @NonNull TextView refresh, @NonNull TextView title) {
    this.rootView = rootView;
    this.addCard = addCard;
    this.barcode = barcode;
    this.barcodeNumber = barcodeNumber;
    this.lBalance = lBalance;
    this.refresh = refresh;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here, so the inflater returns the inflated LinearLayout rather than the parent;
    // attaching is done below.
    View root = inflater.inflate(R.layout.content_barcode, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBarcodeBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that is reported.
    int id;
    // Example: if add_card and barcode exist but barcode_number does not, id holds
    // R.id.barcode_number when the block breaks, and that name appears in the exception.
    missingId: {
      id = R.id.add_card;
      Button addCard = ViewBindings.findChildViewById(rootView, id);
      if (addCard == null) {
        break missingId;
      }

      id = R.id.barcode;
      ImageView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.barcode_number;
      TextView barcodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (barcodeNumber == null) {
        break missingId;
      }

      id = R.id.l_balance;
      LinearLayout lBalance = ViewBindings.findChildViewById(rootView, id);
      if (lBalance == null) {
        break missingId;
      }

      id = R.id.refresh;
      TextView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ContentBarcodeBinding((LinearLayout) rootView, addCard, barcode, barcodeNumber,
          lBalance, refresh, title);
    }
    // Reached only through a break, so id is always the first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
