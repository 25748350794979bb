/*
 * Wraps the product toast, a linear layout root holding an image, a check mark, a name, a
 * quantity, a price button, a sale price, a price note and a circular progress indicator. inflate
 * creates the tree without letting the inflater attach it, adds it to the parent only on request,
 * and hands it to bind. bind resolves each child by ID in a fixed order and throws with the
 * resource name of the first one not found. The root is exposed twice, as getRoot and as lProduct.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class ToastProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView image;

  /**
   * Refers to the same LinearLayout as rootView; it is exposed under its own name instead of being
   * looked up.
   */
  @NonNull
  public final LinearLayout lProduct;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialButton price;

  @NonNull
  public final TextView priceNote;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final MaterialTextView qty;

  @NonNull
  public final TextView salePrice;

  private ToastProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
      @NonNull ImageView image, @NonNull LinearLayout lProduct, @NonNull MaterialTextView name,
      @NonNull MaterialButton price, @NonNull TextView priceNote,
      @NonNull CircularProgressIndicator progressCircular, @NonNull MaterialTextView qty,
      @NonNull TextView salePrice) {
    this.rootView = rootView;
    this.check = check;
    this.image = image;
    this.lProduct = lProduct;
    this.name = name;
    this.price = price;
    this.priceNote = priceNote;
    this.progressCircular = progressCircular;
    this.qty = qty;
    this.salePrice = salePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastProductBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form gives no layout params and does no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Passing true for attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.toast_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastProductBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so that the shared error path after the block can name the
    // missing view.
    missingId: {
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is the product layout itself, so no ID is set or checked here. If a later lookup
      // fails, id names that later view, not this one.
      LinearLayout lProduct = (LinearLayout) rootView;

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      MaterialButton price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_note;
      TextView priceNote = ViewBindings.findChildViewById(rootView, id);
      if (priceNote == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.qty;
      MaterialTextView qty = ViewBindings.findChildViewById(rootView, id);
      if (qty == null) {
        break missingId;
      }

      id = R.id.sale_price;
      TextView salePrice = ViewBindings.findChildViewById(rootView, id);
      if (salePrice == null) {
        break missingId;
      }

      // rootView and lProduct both receive the same cast root. A root that is not a LinearLayout
      // throws ClassCastException.
      return new ToastProductBinding((LinearLayout) rootView, check, image, lProduct, name, price,
          priceNote, progressCircular, qty, salePrice);
    }
    // This is reached only through break. For example, when check and image resolve but name is
    // absent, id equals R.id.name and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
