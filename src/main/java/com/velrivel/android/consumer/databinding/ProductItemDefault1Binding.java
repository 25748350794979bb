/*
 * Holds direct references to the views of the product_item_default_1 layout so callers can reach
 * each one without their own lookups. A binding is made either by inflating the layout through one
 * of the two inflate overloads or by handing an already inflated view to bind. Both routes end in
 * bind, which finds every required child by id and passes the results to the private constructor.
 * The fields are final and set once, so a binding stays tied to the single view tree it was built
 * from. If any required child is absent, bind throws and no binding is produced.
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

public final class ProductItemDefault1Binding implements ViewBinding {
  /**
   * The top-level view of the layout; getRoot returns it, and it is the same object as the product
   * field because bind passes the cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ad;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView addMore;

  @NonNull
  public final LinearLayout bottomMenu;

  @NonNull
  public final LinearLayout bottomMenuHover;

  @NonNull
  public final ImageView coupon;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final LinearLayout highlight;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout lAddMore;

  @NonNull
  public final LinearLayout lImage;

  @NonNull
  public final LinearLayout lQuantity;

  @NonNull
  public final LinearLayout lRemove;

  @NonNull
  public final LinearLayout lSubtract;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final LinearLayout originalPriceSize;

  @NonNull
  public final TextView originalSize;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceDisclaimer;

  /**
   * Not found by id: bind fills this with the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout product;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView qtySize;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final TextView selectStore;

  @NonNull
  public final TextView splitter;

  @NonNull
  public final ImageView subtract;

  /**
   * Only bind calls this, after every lookup has returned a non-null view, so the constructor just
   * stores references and does no checks of its own.
   */
  private ProductItemDefault1Binding(@NonNull RelativeLayout rootView, @NonNull TextView ad,
      @NonNull ImageView add, @NonNull ImageView addMore, @NonNull LinearLayout bottomMenu,
      @NonNull LinearLayout bottomMenuHover, @NonNull ImageView coupon,
      @NonNull TextView disclaimer, @NonNull ImageView favorite, @NonNull LinearLayout highlight,
      @NonNull ImageView image, @NonNull LinearLayout lAddMore, @NonNull LinearLayout lImage,
      @NonNull LinearLayout lQuantity, @NonNull LinearLayout lRemove,
      @NonNull LinearLayout lSubtract, @NonNull TextView name, @NonNull TextView originalPrice,
      @NonNull LinearLayout originalPriceSize, @NonNull TextView originalSize,
      @NonNull TextView price, @NonNull TextView priceDisclaimer, @NonNull RelativeLayout product,
      @NonNull ProgressBar progressBar, @NonNull TextView qtySize, @NonNull TextView quantity,
      @NonNull ImageView remove, @NonNull TextView selectStore, @NonNull TextView splitter,
      @NonNull ImageView subtract) {
    this.rootView = rootView;
    this.ad = ad;
    this.add = add;
    this.addMore = addMore;
    this.bottomMenu = bottomMenu;
    this.bottomMenuHover = bottomMenuHover;
    this.coupon = coupon;
    this.disclaimer = disclaimer;
    this.favorite = favorite;
    this.highlight = highlight;
    this.image = image;
    this.lAddMore = lAddMore;
    this.lImage = lImage;
    this.lQuantity = lQuantity;
    this.lRemove = lRemove;
    this.lSubtract = lSubtract;
    this.name = name;
    this.originalPrice = originalPrice;
    this.originalPriceSize = originalPriceSize;
    this.originalSize = originalSize;
    this.price = price;
    this.priceDisclaimer = priceDisclaimer;
    this.product = product;
    this.progressBar = progressBar;
    this.qtySize = qtySize;
    this.quantity = quantity;
    this.remove = remove;
    this.selectStore = selectStore;
    this.splitter = splitter;
    this.subtract = subtract;
  }

  /**
   * Returns the view that was passed to bind, already typed as RelativeLayout because bind cast
   * it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to produce layout
   * params from, and the caller must attach the returned root itself.
   */
  @NonNull
  public static ProductItemDefault1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, lets the inflater build layout params for the root even though nothing
   * is attached during inflation; attaching happens only when attachToParent is true, which then
   * needs a non-null parent because addView is called on it.
   */
  @NonNull
  public static ProductItemDefault1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent, which is the view bind must search under.
    View root = inflater.inflate(R.layout.product_item_default_1, parent, false);
    if (attachToParent) {
      // Attached by hand after inflation; for example inflate(inflater, list, true) adds the new
      // item as the last child of list and still returns the item's binding.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each of the 28 id-based children under rootView in a fixed order and stops at the
   * first that is absent; rootView must be a RelativeLayout since it is cast for both the root and
   * the product field.
   */
  @NonNull
  public static ProductItemDefault1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Leaving this block by break skips the return, so the code after the block runs only when a
    // lookup came back null and id still holds that lookup's id.
    missingId: {
      id = R.id.ad;
      TextView ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.add_more;
      ImageView addMore = ViewBindings.findChildViewById(rootView, id);
      if (addMore == null) {
        break missingId;
      }

      id = R.id.bottom_menu;
      LinearLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.bottom_menu_hover;
      LinearLayout bottomMenuHover = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuHover == null) {
        break missingId;
      }

      id = R.id.coupon;
      ImageView coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.highlight;
      LinearLayout highlight = ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.l_add_more;
      LinearLayout lAddMore = ViewBindings.findChildViewById(rootView, id);
      if (lAddMore == null) {
        break missingId;
      }

      id = R.id.l_image;
      LinearLayout lImage = ViewBindings.findChildViewById(rootView, id);
      if (lImage == null) {
        break missingId;
      }

      id = R.id.l_quantity;
      LinearLayout lQuantity = ViewBindings.findChildViewById(rootView, id);
      if (lQuantity == null) {
        break missingId;
      }

      id = R.id.l_remove;
      LinearLayout lRemove = ViewBindings.findChildViewById(rootView, id);
      if (lRemove == null) {
        break missingId;
      }

      id = R.id.l_subtract;
      LinearLayout lSubtract = ViewBindings.findChildViewById(rootView, id);
      if (lSubtract == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.original_price;
      TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.original_price_size;
      LinearLayout originalPriceSize = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceSize == null) {
        break missingId;
      }

      id = R.id.original_size;
      TextView originalSize = ViewBindings.findChildViewById(rootView, id);
      if (originalSize == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceDisclaimer;
      TextView priceDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (priceDisclaimer == null) {
        break missingId;
      }

      // The cast runs only after the 21 lookups above succeed, so a missing earlier child is
      // reported first, while a root that is not a RelativeLayout fails here with a
      // ClassCastException instead of the missing-view message.
      RelativeLayout product = (RelativeLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.select_store;
      TextView selectStore = ViewBindings.findChildViewById(rootView, id);
      if (selectStore == null) {
        break missingId;
      }

      id = R.id.splitter;
      TextView splitter = ViewBindings.findChildViewById(rootView, id);
      if (splitter == null) {
        break missingId;
      }

      id = R.id.subtract;
      ImageView subtract = ViewBindings.findChildViewById(rootView, id);
      if (subtract == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is passed twice, once as the root and
      // once as product.
      return new ProductItemDefault1Binding((RelativeLayout) rootView, ad, add, addMore,
          bottomMenu, bottomMenuHover, coupon, disclaimer, favorite, highlight, image, lAddMore,
          lImage, lQuantity, lRemove, lSubtract, name, originalPrice, originalPriceSize,
          originalSize, price, priceDisclaimer, product, progressBar, qtySize, quantity, remove,
          selectStore, splitter, subtract);
    }
    // Turns the numeric id left by the failed lookup into its full resource name; because lookups
    // run in the order above, when both name and price are missing it is the name id that gets
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as a NullPointerException whose message ends with that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
