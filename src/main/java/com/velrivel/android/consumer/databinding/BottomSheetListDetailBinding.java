/*
 * Binds bottom_sheet_list_detail, a sheet with a scrolling item list, quantity and total texts,
 * close controls, an add-note button and two checkout buttons, each checkout button inside its own
 * LinearLayout. bind resolves fourteen child views one after another and passes them, with the
 * root, to a sixteen-argument constructor. Each lookup uses the same pattern of recording the id,
 * then checking for null. The LinearLayout root is exposed twice, through getRoot and as
 * bottomSheet.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.button.MaterialButton;

public final class BottomSheetListDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; it is set from the root cast, not from an id lookup.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final MaterialButton btnAddNote;

  @NonNull
  public final Button btnCheckout;

  @NonNull
  public final Button btnOneClickCheckout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final NestedScrollView collectionScrollview;

  @NonNull
  public final LinearLayout lCheckout;

  @NonNull
  public final RelativeLayout lClose;

  @NonNull
  public final LinearLayout lOneClickCheckout;

  @NonNull
  public final TextView lblTotal;

  @NonNull
  public final RecyclerView listItems;

  @NonNull
  public final TextView oneClickSlot;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final TextView total;

  private BottomSheetListDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull MaterialButton btnAddNote,
      @NonNull Button btnCheckout, @NonNull Button btnOneClickCheckout, @NonNull ImageView close,
      @NonNull NestedScrollView collectionScrollview, @NonNull LinearLayout lCheckout,
      @NonNull RelativeLayout lClose, @NonNull LinearLayout lOneClickCheckout,
      @NonNull TextView lblTotal, @NonNull RecyclerView listItems, @NonNull TextView oneClickSlot,
      @NonNull TextView quantity, @NonNull RelativeLayout top, @NonNull TextView total) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnAddNote = btnAddNote;
    this.btnCheckout = btnCheckout;
    this.btnOneClickCheckout = btnOneClickCheckout;
    this.close = close;
    this.collectionScrollview = collectionScrollview;
    this.lCheckout = lCheckout;
    this.lClose = lClose;
    this.lOneClickCheckout = lOneClickCheckout;
    this.lblTotal = lblTotal;
    this.listItems = listItems;
    this.oneClickSlot = oneClickSlot;
    this.quantity = quantity;
    this.top = top;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build fitting layout params; attachment is a separate addView, so
    // a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.bottom_sheet_list_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetListDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The sheet container is the root itself, so it is taken first and never reaches the
      // missing-id path. A root that is not a LinearLayout throws ClassCastException before any
      // lookup.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      id = R.id.btn_add_note;
      // Lookups run in field order and stop at the first absence, so when several views are
      // missing only the earliest one is reported.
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

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.collection_scrollview;
      // findChildViewById searches beneath the root at any depth, so nested views are found from
      // the root without first resolving their containers.
      NestedScrollView collectionScrollview = ViewBindings.findChildViewById(rootView, id);
      if (collectionScrollview == null) {
        break missingId;
      }

      id = R.id.l_checkout;
      LinearLayout lCheckout = ViewBindings.findChildViewById(rootView, id);
      if (lCheckout == null) {
        break missingId;
      }

      id = R.id.l_close;
      RelativeLayout lClose = ViewBindings.findChildViewById(rootView, id);
      if (lClose == null) {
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
      // Each result is assigned straight to its field type; a view under this id that is not a
      // RecyclerView throws ClassCastException instead of the missing-view error.
      RecyclerView listItems = ViewBindings.findChildViewById(rootView, id);
      if (listItems == null) {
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

      // Every argument is non-null here, since any null lookup has already broken out of the
      // block.
      return new BottomSheetListDetailBinding((LinearLayout) rootView, bottomSheet, btnAddNote,
          btnCheckout, btnOneClickCheckout, close, collectionScrollview, lCheckout, lClose,
          lOneClickCheckout, lblTotal, listItems, oneClickSlot, quantity, top, total);
    }
    // e.g. with every view present except total, the thirteen earlier lookups succeed, id equals
    // R.id.total, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
