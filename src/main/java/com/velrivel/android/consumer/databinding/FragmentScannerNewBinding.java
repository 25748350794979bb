/*
 * Gives typed, final access to the twelve required children of the fragment_scanner_new layout,
 * rooted at a ConstraintLayout. The children include a DecoratedBarcodeView, two progress bars and
 * a MaterialCardView. inflate builds the tree, optionally adds it to a parent, and then calls
 * bind. bind resolves the ids in the order cart, info, l_total, lbl_total, msg_scan_prompt,
 * msg_scan_prompt_txt, progress_circular, progress_circular_items, quantity, top, total,
 * zxing_barcode_scanner. It constructs the binding only if none is missing.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.card.MaterialCardView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class FragmentScannerNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cart;

  @NonNull
  public final ImageView info;

  @NonNull
  public final LinearLayout lTotal;

  @NonNull
  public final TextView lblTotal;

  @NonNull
  public final MaterialCardView msgScanPrompt;

  @NonNull
  public final TextView msgScanPromptTxt;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final ProgressBar progressCircularItems;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final TextView total;

  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private FragmentScannerNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cart,
      @NonNull ImageView info, @NonNull LinearLayout lTotal, @NonNull TextView lblTotal,
      @NonNull MaterialCardView msgScanPrompt, @NonNull TextView msgScanPromptTxt,
      @NonNull ProgressBar progressCircular, @NonNull ProgressBar progressCircularItems,
      @NonNull TextView quantity, @NonNull ConstraintLayout top, @NonNull TextView total,
      @NonNull DecoratedBarcodeView zxingBarcodeScanner) {
    this.rootView = rootView;
    this.cart = cart;
    this.info = info;
    this.lTotal = lTotal;
    this.lblTotal = lblTotal;
    this.msgScanPrompt = msgScanPrompt;
    this.msgScanPromptTxt = msgScanPromptTxt;
    this.progressCircular = progressCircular;
    this.progressCircularItems = progressCircularItems;
    this.quantity = quantity;
    this.top = top;
    this.total = total;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done by addView below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_scanner_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerNewBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the constructor and landing
    // on the exception.
    missingId: {
      id = R.id.cart;
      ImageView cart = ViewBindings.findChildViewById(rootView, id);
      if (cart == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.l_total;
      LinearLayout lTotal = ViewBindings.findChildViewById(rootView, id);
      if (lTotal == null) {
        break missingId;
      }

      id = R.id.lbl_total;
      TextView lblTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblTotal == null) {
        break missingId;
      }

      id = R.id.msg_scan_prompt;
      // Like each lookup, the result is cast to the declared type. A view with this id but a
      // different class fails with ClassCastException, not with the missing-view message.
      MaterialCardView msgScanPrompt = ViewBindings.findChildViewById(rootView, id);
      if (msgScanPrompt == null) {
        break missingId;
      }

      id = R.id.msg_scan_prompt_txt;
      TextView msgScanPromptTxt = ViewBindings.findChildViewById(rootView, id);
      if (msgScanPromptTxt == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.progress_circular_items;
      ProgressBar progressCircularItems = ViewBindings.findChildViewById(rootView, id);
      if (progressCircularItems == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_scanner;
      DecoratedBarcodeView zxingBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root cast to ConstraintLayout can still
      // fail if the layout's root is another type.
      return new FragmentScannerNewBinding((ConstraintLayout) rootView, cart, info, lTotal, lblTotal,
          msgScanPrompt, msgScanPromptTxt, progressCircular, progressCircularItems, quantity, top,
          total, zxingBarcodeScanner);
    }
    // Example: if msg_scan_prompt_txt is absent, the five earlier lookups succeed, id holds
    // R.id.msg_scan_prompt_txt, and getResourceName turns it into the full name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
