/*
 * Finds and holds the twelve required children of the content_order_items layout: two Buttons,
 * five LinearLayouts, four TextViews and one RecyclerView, under a root that must be a
 * RelativeLayout. inflate builds the view tree and passes its root to bind. bind looks up the
 * children in order and calls the private constructor only when all are found. The first missing
 * child ends the lookups with a NullPointerException naming its id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class ContentOrderItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddProductsToList;

  @NonNull
  public final Button btnAddToOrder;

  @NonNull
  public final LinearLayout lAddToOrder;

  @NonNull
  public final LinearLayout lBtnAddProductsToList;

  @NonNull
  public final LinearLayout lNotes;

  @NonNull
  public final LinearLayout lTotal;

  @NonNull
  public final TextView lblTotal;

  @NonNull
  public final TextView note;

  /**
   * Only the reference is kept. This class sets no adapter or layout manager on the RecyclerView.
   */
  @NonNull
  public final RecyclerView orderItems;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final TextView total;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private ContentOrderItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAddProductsToList, @NonNull Button btnAddToOrder,
      @NonNull LinearLayout lAddToOrder, @NonNull LinearLayout lBtnAddProductsToList,
      @NonNull LinearLayout lNotes, @NonNull LinearLayout lTotal, @NonNull TextView lblTotal,
      @NonNull TextView note, @NonNull RecyclerView orderItems, @NonNull TextView quantity,
      @NonNull LinearLayout top, @NonNull TextView total) {
    this.rootView = rootView;
    this.btnAddProductsToList = btnAddProductsToList;
    this.btnAddToOrder = btnAddToOrder;
    this.lAddToOrder = lAddToOrder;
    this.lBtnAddProductsToList = lBtnAddProductsToList;
    this.lNotes = lNotes;
    this.lTotal = lTotal;
    this.lblTotal = lblTotal;
    this.note = note;
    this.orderItems = orderItems;
    this.quantity = quantity;
    this.top = top;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentOrderItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params. The caller
    // must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentOrderItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, while the parent still supplies layout
    // params. The addView below adds the view exactly once, and only when attachToParent is true;
    // in that case parent must not be null.
    View root = inflater.inflate(R.layout.content_order_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws, possibly after the root was already added to parent.
    return bind(root);
  }

  @NonNull
  public static ContentOrderItemsBinding bind(@NonNull View rootView) {
    // The id of the first missing child is kept for the error message.
    int id;
    // Each break leaves this block with id set to the lookup that failed, so the code after the
    // block can name that view. Reaching the return means all twelve lookups succeeded.
    missingId: {
      id = R.id.btn_add_products_to_list;
      Button btnAddProductsToList = ViewBindings.findChildViewById(rootView, id);
      if (btnAddProductsToList == null) {
        break missingId;
      }

      id = R.id.btn_add_to_order;
      Button btnAddToOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToOrder == null) {
        break missingId;
      }

      id = R.id.l_add_to_order;
      LinearLayout lAddToOrder = ViewBindings.findChildViewById(rootView, id);
      if (lAddToOrder == null) {
        break missingId;
      }

      id = R.id.l_btn_add_products_to_list;
      LinearLayout lBtnAddProductsToList = ViewBindings.findChildViewById(rootView, id);
      if (lBtnAddProductsToList == null) {
        break missingId;
      }

      id = R.id.l_notes;
      LinearLayout lNotes = ViewBindings.findChildViewById(rootView, id);
      if (lNotes == null) {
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

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      // For example, if every view up to note is present but order_items is missing, id is
      // R.id.order_items at the break and the message names order_items. quantity, top and total
      // are never looked up.
      id = R.id.order_items;
      RecyclerView orderItems = ViewBindings.findChildViewById(rootView, id);
      if (orderItems == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view error, if the layout root is not
      // a RelativeLayout.
      return new ContentOrderItemsBinding((RelativeLayout) rootView, btnAddProductsToList,
          btnAddToOrder, lAddToOrder, lBtnAddProductsToList, lNotes, lTotal, lblTotal, note,
          orderItems, quantity, top, total);
    }
    // Turns the int id back into its resource name so the message is readable. This throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
