/*
 * Gives typed access to every view of one order line item: a LinearLayout root with the product
 * image, name, size and price texts, quantity containers, note, substitution and tax labels, and
 * two progress bars with a progress text. inflate builds the row from order_list_item and hands it
 * to bind, which resolves all 22 children one by one and, only if each is found, passes them to
 * the private constructor in the same order. Every bound field is final and set once, so a binding
 * stays tied to the row it was created from.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class OrderListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView itemTotal;

  @NonNull
  public final LinearLayout lItemQuantity;

  @NonNull
  public final LinearLayout lQuantity;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView price;

  @NonNull
  public final RelativeLayout product;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarCircle;

  @NonNull
  public final RelativeLayout progressBarHome;

  @NonNull
  public final RelativeLayout qty;

  @NonNull
  public final TextView qtySize;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView salePrice;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView sizeRatioDesc;

  @NonNull
  public final TextView substitution;

  @NonNull
  public final TextView taxLabel;

  @NonNull
  public final TextView txtProgress;

  @NonNull
  public final TextView varieties;

  /**
   * Parameter order matches the order bind finds the views; all are positional and 14 of them are
   * TextViews, so swapping two arguments of the same type compiles but binds the wrong view.
   */
  private OrderListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView disclaimer,
      @NonNull ImageView image, @NonNull TextView itemTotal, @NonNull LinearLayout lItemQuantity,
      @NonNull LinearLayout lQuantity, @NonNull TextView name, @NonNull TextView note,
      @NonNull TextView price, @NonNull RelativeLayout product, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBarCircle, @NonNull RelativeLayout progressBarHome,
      @NonNull RelativeLayout qty, @NonNull TextView qtySize, @NonNull TextView quantity,
      @NonNull TextView salePrice, @NonNull TextView size, @NonNull TextView sizeRatioDesc,
      @NonNull TextView substitution, @NonNull TextView taxLabel, @NonNull TextView txtProgress,
      @NonNull TextView varieties) {
    // Assignment only; bind has already confirmed each argument is non-null, matching the @NonNull
    // annotations.
    this.rootView = rootView;
    this.disclaimer = disclaimer;
    this.image = image;
    this.itemTotal = itemTotal;
    this.lItemQuantity = lItemQuantity;
    this.lQuantity = lQuantity;
    this.name = name;
    this.note = note;
    this.price = price;
    this.product = product;
    this.progressBar = progressBar;
    this.progressBarCircle = progressBarCircle;
    this.progressBarHome = progressBarHome;
    this.qty = qty;
    this.qtySize = qtySize;
    this.quantity = quantity;
    this.salePrice = salePrice;
    this.size = size;
    this.sizeRatioDesc = sizeRatioDesc;
    this.substitution = substitution;
    this.taxLabel = taxLabel;
    this.txtProgress = txtProgress;
    this.varieties = varieties;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the row itself; addView below attaches it when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.order_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Every lookup sets id first, so a break leaves id equal to the view that was not found; the
    // 22 checks run in field order, so a row missing only note has already resolved disclaimer
    // through name and throws naming note.
    missingId: {
      id = R.id.disclaimer;
      // findChildViewById searches below rootView and returns null when nothing matches; its
      // generic result is cast to the variable's type at assignment.
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_total;
      TextView itemTotal = ViewBindings.findChildViewById(rootView, id);
      if (itemTotal == null) {
        break missingId;
      }

      id = R.id.l_item_quantity;
      // lItemQuantity and lQuantity are bound as LinearLayout; a layout change to another
      // ViewGroup type would fail the cast at this assignment.
      LinearLayout lItemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (lItemQuantity == null) {
        break missingId;
      }

      id = R.id.l_quantity;
      LinearLayout lQuantity = ViewBindings.findChildViewById(rootView, id);
      if (lQuantity == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.product;
      // product, progressBarHome and qty are RelativeLayout containers; like every other field,
      // each must be present or bind throws.
      RelativeLayout product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }

      // R.id.progressBar keeps the layout's camelCase id, while snake_case ids such as
      // progress_bar_circle map to camelCase field names.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_circle;
      ProgressBar progressBarCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCircle == null) {
        break missingId;
      }

      id = R.id.progressBarHome;
      RelativeLayout progressBarHome = ViewBindings.findChildViewById(rootView, id);
      if (progressBarHome == null) {
        break missingId;
      }

      id = R.id.qty;
      RelativeLayout qty = ViewBindings.findChildViewById(rootView, id);
      if (qty == null) {
        break missingId;
      }

      id = R.id.qty_size;
      TextView qtySize = ViewBindings.findChildViewById(rootView, id);
      if (qtySize == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      // sale_price is looked up separately from price, so both must exist in the layout.
      id = R.id.sale_price;
      TextView salePrice = ViewBindings.findChildViewById(rootView, id);
      if (salePrice == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.size_ratio_desc;
      TextView sizeRatioDesc = ViewBindings.findChildViewById(rootView, id);
      if (sizeRatioDesc == null) {
        break missingId;
      }

      id = R.id.substitution;
      TextView substitution = ViewBindings.findChildViewById(rootView, id);
      if (substitution == null) {
        break missingId;
      }

      id = R.id.tax_label;
      TextView taxLabel = ViewBindings.findChildViewById(rootView, id);
      if (taxLabel == null) {
        break missingId;
      }

      id = R.id.txtProgress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      id = R.id.varieties;
      TextView varieties = ViewBindings.findChildViewById(rootView, id);
      if (varieties == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, the root type of order_list_item.
      return new OrderListItemBinding((LinearLayout) rootView, disclaimer, image, itemTotal,
          lItemQuantity, lQuantity, name, note, price, product, progressBar, progressBarCircle,
          progressBarHome, qty, qtySize, quantity, salePrice, size, sizeRatioDesc, substitution,
          taxLabel, txtProgress, varieties);
    }
    // getResourceName gives package:id/name, so a missing item_total view yields a message ending
    // in id/item_total.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
