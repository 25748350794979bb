/*
 * Binds the content_cart layout, a RelativeLayout root, to twenty child views that mix platform
 * widgets with AndroidX containers (RecyclerView, NestedScrollView, SwipeRefreshLayout), Material
 * widgets and a Shimmer container. Both inflate methods inflate without attaching, optionally add
 * the root to a parent, then call bind. bind resolves each id in turn and builds the instance only
 * once all twenty are found, so no field is ever null. When several views are missing, only the
 * first in lookup order is reported.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.velrivel.android.consumer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ContentCartBinding implements ViewBinding {
  /**
   * Returned by getRoot; comes from casting the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button activateList;

  /**
   * Typed as MaterialButton, unlike the three plain Button fields, so Material-specific methods
   * are reachable without a cast.
   */
  @NonNull
  public final MaterialButton btnAddNote;

  @NonNull
  public final Button btnCheckout;

  @NonNull
  public final Button btnOneClickCheckout;

  @NonNull
  public final NestedScrollView collectionScrollview;

  @NonNull
  public final LinearLayout lCheckout;

  @NonNull
  public final LinearLayout lOneClickCheckout;

  @NonNull
  public final LinearLayout lTotal;

  @NonNull
  public final TextView lblTotal;

  @NonNull
  public final RecyclerView listItems;

  @NonNull
  public final LinearLayout noResult;

  @NonNull
  public final TextView oneClickSlot;

  @NonNull
  public final LinearLayout promotion;

  @NonNull
  public final ProgressBar promotionProgress;

  /**
   * Typed as MaterialTextView while the other text fields are plain TextView.
   */
  @NonNull
  public final MaterialTextView promotionText;

  @NonNull
  public final TextView quantity;

  /**
   * Container from the Shimmer library, looked up like any other child.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final TextView total;

  /**
   * Only bind calls this. Arguments are positional: the six LinearLayouts (lCheckout,
   * lOneClickCheckout, lTotal, noResult, promotion, top) and the four TextViews can be swapped
   * among themselves and still compile. For example, exchanging lTotal and top compiles, but
   * exchanging lTotal and lblTotal does not, because their types differ.
   */
  private ContentCartBinding(@NonNull RelativeLayout rootView, @NonNull Button activateList,
      @NonNull MaterialButton btnAddNote, @NonNull Button btnCheckout,
      @NonNull Button btnOneClickCheckout, @NonNull NestedScrollView collectionScrollview,
      @NonNull LinearLayout lCheckout, @NonNull LinearLayout lOneClickCheckout,
      @NonNull LinearLayout lTotal, @NonNull TextView lblTotal, @NonNull RecyclerView listItems,
      @NonNull LinearLayout noResult, @NonNull TextView oneClickSlot, @NonNull LinearLayout promotion,
      @NonNull ProgressBar promotionProgress, @NonNull MaterialTextView promotionText,
      @NonNull TextView quantity, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull LinearLayout top,
      @NonNull TextView total) {
    this.rootView = rootView;
    this.activateList = activateList;
    this.btnAddNote = btnAddNote;
    this.btnCheckout = btnCheckout;
    this.btnOneClickCheckout = btnOneClickCheckout;
    this.collectionScrollview = collectionScrollview;
    this.lCheckout = lCheckout;
    this.lOneClickCheckout = lOneClickCheckout;
    this.lTotal = lTotal;
    this.lblTotal = lblTotal;
    this.listItems = listItems;
    this.noResult = noResult;
    this.oneClickSlot = oneClickSlot;
    this.promotion = promotion;
    this.promotionProgress = promotionProgress;
    this.promotionText = promotionText;
    this.quantity = quantity;
    this.shimmerViewContainer = shimmerViewContainer;
    this.swipeContainer = swipeContainer;
    this.top = top;
    this.total = total;
  }

  /**
   * Returns the narrowed RelativeLayout type so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static ContentCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since parent.addView is
   * called on that path.
   */
  @NonNull
  public static ContentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root; passing true would return the parent, and
    // bind's cast to RelativeLayout would then depend on the parent's type.
    View root = inflater.inflate(R.layout.content_cart, parent, false);
    if (attachToParent) {
      // Attaches only after inflating, while the root already carries layout parameters built from
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCartBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that is reported.
    int id;
    // findChildViewById is generic, and its type comes from the local variable, so a view that has
    // the right id but the wrong class throws ClassCastException at the assignment instead of
    // being reported as missing. Only a null result leads to the break.
    missingId: {
      id = R.id.activate_list;
      Button activateList = ViewBindings.findChildViewById(rootView, id);
      if (activateList == null) {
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

      id = R.id.list_items;
      RecyclerView listItems = ViewBindings.findChildViewById(rootView, id);
      if (listItems == null) {
        break missingId;
      }

      id = R.id.no_result;
      LinearLayout noResult = ViewBindings.findChildViewById(rootView, id);
      if (noResult == null) {
        break missingId;
      }

      id = R.id.one_click_slot;
      TextView oneClickSlot = ViewBindings.findChildViewById(rootView, id);
      if (oneClickSlot == null) {
        break missingId;
      }

      id = R.id.promotion;
      LinearLayout promotion = ViewBindings.findChildViewById(rootView, id);
      if (promotion == null) {
        break missingId;
      }

      id = R.id.promotionProgress;
      ProgressBar promotionProgress = ViewBindings.findChildViewById(rootView, id);
      if (promotionProgress == null) {
        break missingId;
      }

      id = R.id.promotionText;
      MaterialTextView promotionText = ViewBindings.findChildViewById(rootView, id);
      if (promotionText == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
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

      // All twenty lookups passed; the cast of rootView throws ClassCastException if the root is
      // not a RelativeLayout.
      return new ContentCartBinding((RelativeLayout) rootView, activateList, btnAddNote,
          btnCheckout, btnOneClickCheckout, collectionScrollview, lCheckout, lOneClickCheckout,
          lTotal, lblTotal, listItems, noResult, oneClickSlot, promotion, promotionProgress,
          promotionText, quantity, shimmerViewContainer, swipeContainer, top, total);
    }
    // Converts the failed id to its resource name for the message; reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull result of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
