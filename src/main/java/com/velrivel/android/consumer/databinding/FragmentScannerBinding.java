/*
 * Holds typed references to the views of the fragment_scanner layout, so callers avoid repeated
 * findViewById lookups. Callers get an instance through inflate, which builds the view tree and
 * hands its root to bind, or they call bind directly on a tree inflated elsewhere. bind looks up
 * each required child by id in a fixed order and constructs the object only when every lookup
 * succeeds. The first missing id ends the search with an exception naming that resource. Instances
 * cannot change once built, and fragmentScannerBarcodeScanner is the same object as the root.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.button.MaterialButton;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Every public field is final and non-null after construction, because bind will not create an
 * instance while any lookup is missing.
 */
public final class FragmentScannerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final MaterialButton btnAddNote;

  @NonNull
  public final Button btnCheckout;

  @NonNull
  public final Button btnOneClickCheckout;

  @NonNull
  public final NestedScrollView collectionScrollview;

  @NonNull
  public final TextView emptyList;

  /**
   * Not filled by a child lookup: bind sets it to the root view itself, so this field and getRoot
   * return the same object.
   */
  @NonNull
  public final CoordinatorLayout fragmentScannerBarcodeScanner;

  @NonNull
  public final LinearLayout lCheckout;

  @NonNull
  public final LinearLayout lOneClickCheckout;

  @NonNull
  public final TextView lblTotal;

  @NonNull
  public final RecyclerView listItems;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView oneClickSlot;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final LinearLayout scanner;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final TextView total;

  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private FragmentScannerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull MaterialButton btnAddNote,
      @NonNull Button btnCheckout, @NonNull Button btnOneClickCheckout,
      @NonNull NestedScrollView collectionScrollview, @NonNull TextView emptyList,
      @NonNull CoordinatorLayout fragmentScannerBarcodeScanner, @NonNull LinearLayout lCheckout,
      @NonNull LinearLayout lOneClickCheckout, @NonNull TextView lblTotal,
      @NonNull RecyclerView listItems, @NonNull LinearLayout main, @NonNull TextView oneClickSlot,
      @NonNull TextView quantity, @NonNull LinearLayout scanner, @NonNull RelativeLayout top,
      @NonNull TextView total, @NonNull DecoratedBarcodeView zxingBarcodeScanner) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnAddNote = btnAddNote;
    this.btnCheckout = btnCheckout;
    this.btnOneClickCheckout = btnOneClickCheckout;
    this.collectionScrollview = collectionScrollview;
    this.emptyList = emptyList;
    this.fragmentScannerBarcodeScanner = fragmentScannerBarcodeScanner;
    this.lCheckout = lCheckout;
    this.lOneClickCheckout = lOneClickCheckout;
    this.lblTotal = lblTotal;
    this.listItems = listItems;
    this.main = main;
    this.oneClickSlot = oneClickSlot;
    this.quantity = quantity;
    this.scanner = scanner;
    this.top = top;
    this.total = total;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent while leaving attachment to the step below. When attachToParent is true, parent must
    // be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the returned object points into the same tree that is now
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentScannerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; when a lookup fails and control breaks out of the
    // block, it still names the missing view.
    int id;
    // Labeled block used as a single failure exit: any null result breaks here and falls through
    // to the exception, while full success returns from inside.
    missingId: {
      id = R.id.bottom_sheet;
      // ViewBindings.findChildViewById searches beneath rootView and returns null when no view
      // carries the id; its generic result is cast to the declared widget type.
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.btn_add_note;
      MaterialButton btnAddNote = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNote == null) {
        break missingId;
      }

      id = R.id.btn_checkout;
      Button btnCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckout == null) {
        break missingId;
      }

      id = R.id.btn_one_click_checkout;
      Button btnOneClickCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnOneClickCheckout == null) {
        break missingId;
      }

      id = R.id.collection_scrollview;
      NestedScrollView collectionScrollview = ViewBindings.findChildViewById(rootView, id);
      if (collectionScrollview == null) {
        break missingId;
      }

      id = R.id.empty_list;
      TextView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      // The root cast happens here, so a root that is not a CoordinatorLayout throws
      // ClassCastException rather than the missing-view error.
      CoordinatorLayout fragmentScannerBarcodeScanner = (CoordinatorLayout) rootView;

      id = R.id.l_checkout;
      LinearLayout lCheckout = ViewBindings.findChildViewById(rootView, id);
      if (lCheckout == null) {
        break missingId;
      }

      id = R.id.l_one_click_checkout;
      LinearLayout lOneClickCheckout = ViewBindings.findChildViewById(rootView, id);
      if (lOneClickCheckout == null) {
        break missingId;
      }

      id = R.id.lbl_total;
      TextView lblTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblTotal == null) {
        break missingId;
      }

      id = R.id.list_items;
      RecyclerView listItems = ViewBindings.findChildViewById(rootView, id);
      if (listItems == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.one_click_slot;
      TextView oneClickSlot = ViewBindings.findChildViewById(rootView, id);
      if (oneClickSlot == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.scanner;
      LinearLayout scanner = ViewBindings.findChildViewById(rootView, id);
      if (scanner == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all seventeen lookups returned views; rootView is passed both as the
      // root and as fragmentScannerBarcodeScanner.
      return new FragmentScannerBinding((CoordinatorLayout) rootView, bottomSheet, btnAddNote,
          btnCheckout, btnOneClickCheckout, collectionScrollview, emptyList,
          fragmentScannerBarcodeScanner, lCheckout, lOneClickCheckout, lblTotal, listItems, main,
          oneClickSlot, quantity, scanner, top, total, zxingBarcodeScanner);
    }
    // Example: if the layout lacks btn_checkout, the lookups for bottom_sheet and btn_add_note
    // succeed, id is left at R.id.btn_checkout, and the message carries that id's full resource
    // name. Only the first missing view is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
