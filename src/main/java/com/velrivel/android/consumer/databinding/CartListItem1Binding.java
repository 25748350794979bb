/*
 * Inflates or wraps the cart_list_item_1 layout and exposes its widgets as typed, non-null public
 * fields, so callers can reach them without repeated findViewById calls. Both inflate overloads
 * lead into bind. bind resolves each required view by resource ID and calls the private
 * constructor only after every lookup has succeeded. A single absent view stops construction with
 * an exception that names its ID. The root is a RelativeLayout that also serves as the product
 * field, and a built instance holds no other state.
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

/**
 * Instances are immutable: every field is final and is assigned once by the private constructor,
 * which can only be reached through bind.
 */
public final class CartListItem1Binding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same object that is stored in product.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final LinearLayout clippableOfferClipped;

  @NonNull
  public final TextView clippableOfferName;

  @NonNull
  public final ProgressBar crossProgress;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final TextView itemQuantity;

  @NonNull
  public final LinearLayout lCheck;

  @NonNull
  public final LinearLayout lItemQuantity;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout priceSize;

  /**
   * This is not a child lookup: bind stores the root view itself here, so product and getRoot()
   * refer to one view.
   */
  @NonNull
  public final RelativeLayout product;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout qty;

  @NonNull
  public final ImageView qtyAdd;

  @NonNull
  public final TextView qtyLabel;

  @NonNull
  public final RelativeLayout qtyMenu;

  @NonNull
  public final ImageView qtyRemove;

  @NonNull
  public final ImageView qtySubtract;

  @NonNull
  public final TextView selectStore;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView substitution;

  @NonNull
  public final TextView taxLabel;

  /**
   * Private so that a binding can only be created by bind, after each view has been checked to be
   * non-null.
   */
  private CartListItem1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView check,
      @NonNull LinearLayout clippableOfferClipped, @NonNull TextView clippableOfferName,
      @NonNull ProgressBar crossProgress, @NonNull ImageView image, @NonNull LinearLayout info,
      @NonNull TextView itemQuantity, @NonNull LinearLayout lCheck,
      @NonNull LinearLayout lItemQuantity, @NonNull TextView name, @NonNull TextView note,
      @NonNull TextView price, @NonNull LinearLayout priceSize, @NonNull RelativeLayout product,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout qty, @NonNull ImageView qtyAdd,
      @NonNull TextView qtyLabel, @NonNull RelativeLayout qtyMenu, @NonNull ImageView qtyRemove,
      @NonNull ImageView qtySubtract, @NonNull TextView selectStore, @NonNull TextView size,
      @NonNull TextView substitution, @NonNull TextView taxLabel) {
    this.rootView = rootView;
    this.check = check;
    this.clippableOfferClipped = clippableOfferClipped;
    this.clippableOfferName = clippableOfferName;
    this.crossProgress = crossProgress;
    this.image = image;
    this.info = info;
    this.itemQuantity = itemQuantity;
    this.lCheck = lCheck;
    this.lItemQuantity = lItemQuantity;
    this.name = name;
    this.note = note;
    this.price = price;
    this.priceSize = priceSize;
    this.product = product;
    this.progressBar = progressBar;
    this.qty = qty;
    this.qtyAdd = qtyAdd;
    this.qtyLabel = qtyLabel;
    this.qtyMenu = qtyMenu;
    this.qtyRemove = qtyRemove;
    this.qtySubtract = qtySubtract;
    this.selectStore = selectStore;
    this.size = size;
    this.substitution = substitution;
    this.taxLabel = taxLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartListItem1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters for, so the root's
    // layout_ attributes from the XML go unused and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartListItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false so that the parent only supplies layout parameters.
    // Attaching is done here by addView instead, because an inflate call that attaches would
    // return the parent rather than the item's own root. When attachToParent is true, parent must
    // be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.cart_list_item_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartListItem1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is assigned
    // before every lookup, so after a break it still holds the ID that was not found.
    missingId: {
      id = R.id.check;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none of them has the ID. Lookups run in this fixed order, so if several views
      // are absent only the first is reported.
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.clippableOfferClipped;
      LinearLayout clippableOfferClipped = ViewBindings.findChildViewById(rootView, id);
      if (clippableOfferClipped == null) {
        break missingId;
      }

      id = R.id.clippableOfferName;
      TextView clippableOfferName = ViewBindings.findChildViewById(rootView, id);
      if (clippableOfferName == null) {
        break missingId;
      }

      id = R.id.cross_progress;
      ProgressBar crossProgress = ViewBindings.findChildViewById(rootView, id);
      if (crossProgress == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.item_quantity;
      TextView itemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (itemQuantity == null) {
        break missingId;
      }

      id = R.id.l_check;
      LinearLayout lCheck = ViewBindings.findChildViewById(rootView, id);
      if (lCheck == null) {
        break missingId;
      }

      id = R.id.l_item_quantity;
      LinearLayout lItemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (lItemQuantity == null) {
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

      id = R.id.price_size;
      LinearLayout priceSize = ViewBindings.findChildViewById(rootView, id);
      if (priceSize == null) {
        break missingId;
      }

      // The root is the product view, which is why no lookup happens here. The cast throws
      // ClassCastException if bind is given a view that is not a RelativeLayout.
      RelativeLayout product = (RelativeLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.qty;
      RelativeLayout qty = ViewBindings.findChildViewById(rootView, id);
      if (qty == null) {
        break missingId;
      }

      id = R.id.qty_add;
      ImageView qtyAdd = ViewBindings.findChildViewById(rootView, id);
      if (qtyAdd == null) {
        break missingId;
      }

      id = R.id.qty_label;
      TextView qtyLabel = ViewBindings.findChildViewById(rootView, id);
      if (qtyLabel == null) {
        break missingId;
      }

      id = R.id.qty_menu;
      RelativeLayout qtyMenu = ViewBindings.findChildViewById(rootView, id);
      if (qtyMenu == null) {
        break missingId;
      }

      id = R.id.qty_remove;
      ImageView qtyRemove = ViewBindings.findChildViewById(rootView, id);
      if (qtyRemove == null) {
        break missingId;
      }

      id = R.id.qty_subtract;
      ImageView qtySubtract = ViewBindings.findChildViewById(rootView, id);
      if (qtySubtract == null) {
        break missingId;
      }

      id = R.id.select_store;
      TextView selectStore = ViewBindings.findChildViewById(rootView, id);
      if (selectStore == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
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

      return new CartListItem1Binding((RelativeLayout) rootView, check, clippableOfferClipped,
          clippableOfferName, crossProgress, image, info, itemQuantity, lCheck, lItemQuantity, name,
          note, price, priceSize, product, progressBar, qty, qtyAdd, qtyLabel, qtyMenu, qtyRemove,
          qtySubtract, selectStore, size, substitution, taxLabel);
    }
    // Reached only through a break. Example: if every view up to qty is present but qty_add is
    // absent, id equals R.id.qty_add at the break. The message then ends with that entry's full
    // resource name, in package:id/qty_add form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
