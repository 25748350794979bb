/*
 * Gives typed access to the fourteen child views of the pdf_circular_product_item layout under a
 * RelativeLayout root: four ImageViews, six TextViews, three LinearLayouts and a ProgressBar.
 * inflate expands the layout and hands its root to bind. bind looks up the children in field-name
 * order and constructs the binding only when every one is found. The first null ends the search,
 * so each failed bind reports exactly one missing id, even if several are absent.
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

public final class PdfCircularProductItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout lMenu;

  @NonNull
  public final LinearLayout lProgessbar;

  @NonNull
  public final LinearLayout lQty;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final TextView qty;

  @NonNull
  public final ImageView qtyAdd;

  @NonNull
  public final TextView qtyLabel;

  @NonNull
  public final ImageView qtySubtract;

  @NonNull
  public final TextView salePrice;

  @NonNull
  public final TextView size;

  /**
   * Takes every child already resolved by bind. The constructor is private, so bind is the only
   * way to obtain an instance holding these references.
   */
  private PdfCircularProductItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView add,
      @NonNull ImageView image, @NonNull LinearLayout lMenu, @NonNull LinearLayout lProgessbar,
      @NonNull LinearLayout lQty, @NonNull TextView name, @NonNull TextView price,
      @NonNull ProgressBar progressBar3, @NonNull TextView qty, @NonNull ImageView qtyAdd,
      @NonNull TextView qtyLabel, @NonNull ImageView qtySubtract, @NonNull TextView salePrice,
      @NonNull TextView size) {
    this.rootView = rootView;
    this.add = add;
    this.image = image;
    this.lMenu = lMenu;
    this.lProgessbar = lProgessbar;
    this.lQty = lQty;
    this.name = name;
    this.price = price;
    this.progressBar3 = progressBar3;
    this.qty = qty;
    this.qtyAdd = qtyAdd;
    this.qtyLabel = qtyLabel;
    this.qtySubtract = qtySubtract;
    this.salePrice = salePrice;
    this.size = size;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfCircularProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached item; the caller adds getRoot() to a container if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfCircularProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the item root that bind casts to
    // RelativeLayout. When parent is given, the root still gets parent-specific layout params.
    View root = inflater.inflate(R.layout.pdf_circular_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfCircularProductItemBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its id.
    int id;
    // Fourteen lookups run in field-name order. Each one writes id first, so a break leaves id
    // naming the view that was not found.
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.l_menu;
      LinearLayout lMenu = ViewBindings.findChildViewById(rootView, id);
      if (lMenu == null) {
        break missingId;
      }

      id = R.id.l_progessbar;
      LinearLayout lProgessbar = ViewBindings.findChildViewById(rootView, id);
      if (lProgessbar == null) {
        break missingId;
      }

      id = R.id.l_qty;
      LinearLayout lQty = ViewBindings.findChildViewById(rootView, id);
      if (lQty == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.progressBar3;
      // A view with this id that is not a ProgressBar fails the cast at this assignment with
      // ClassCastException, not the missing-view exception.
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.qty;
      TextView qty = ViewBindings.findChildViewById(rootView, id);
      if (qty == null) {
        break missingId;
      }

      id = R.id.qty_add;
      ImageView qtyAdd = ViewBindings.findChildViewById(rootView, id);
      if (qtyAdd == null) {
        break missingId;
      }

      // qtyLabel sits between qty_add and qty_subtract because the lookups follow field names, not
      // id spelling.
      id = R.id.qtyLabel;
      TextView qtyLabel = ViewBindings.findChildViewById(rootView, id);
      if (qtyLabel == null) {
        break missingId;
      }

      id = R.id.qty_subtract;
      ImageView qtySubtract = ViewBindings.findChildViewById(rootView, id);
      if (qtySubtract == null) {
        break missingId;
      }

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

      // Reached only when all fourteen lookups returned non-null. The arguments follow the
      // constructor's parameter order, which matches the lookup order.
      return new PdfCircularProductItemBinding((RelativeLayout) rootView, add, image, lMenu,
          lProgessbar, lQty, name, price, progressBar3, qty, qtyAdd, qtyLabel, qtySubtract,
          salePrice, size);
    }
    // Example: if only size is absent, thirteen lookups succeed and the message ends in id/size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
