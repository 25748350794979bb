/*
 * Binds 19 views of the checkout screen layout, among them a radio group, two cards, two scroll
 * containers and two buttons, to final fields for direct use. The two inflate methods build the
 * tree from the layout and pass it to bind, and bind can also be called on an existing tree. bind
 * checks each id in a fixed order. It either returns an instance with every field set or throws,
 * naming the first id that is absent. getRoot exposes the RelativeLayout at the top of the tree.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.utils.MaxHeightScrollView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentScanGoCheckoutScreenBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; this is what getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Separate from rootView. It is located by id among the root's descendants, so the layout needs
   * a nested RelativeLayout carrying this id as well as its top element.
   */
  @NonNull
  public final RelativeLayout RelativeLayout01;

  @NonNull
  public final MaterialButton checkout;

  @NonNull
  public final RadioGroup checkoutRadios;

  @NonNull
  public final MaterialTextView checkoutSubTitle;

  @NonNull
  public final MaterialCardView checkoutSummary;

  @NonNull
  public final MaterialTextView checkoutTitle;

  @NonNull
  public final NestedScrollView collectionScrollview;

  @NonNull
  public final MaterialButton confirm;

  @NonNull
  public final LinearLayout constraintLayout;

  @NonNull
  public final LinearLayout lCheckoutScango;

  @NonNull
  public final LinearLayout lDiscounts;

  @NonNull
  public final LinearLayout lFees;

  @NonNull
  public final LinearLayout lTotal;

  @NonNull
  public final LinearLayout listItems;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final MaterialTextView materialTextView;

  @NonNull
  public final LinearLayout mytextview1;

  /**
   * Declared as the app's own MaxHeightScrollView. The layout must use that class, or a subclass,
   * for scroll_layout, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final MaxHeightScrollView scrollLayout;

  @NonNull
  public final MaterialTextView total;

  /**
   * Reachable only through bind, which passes each view in the same order as the lookups once none
   * is null. Every argument is stored unchanged.
   */
  private FragmentScanGoCheckoutScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelativeLayout01, @NonNull MaterialButton checkout,
      @NonNull RadioGroup checkoutRadios, @NonNull MaterialTextView checkoutSubTitle,
      @NonNull MaterialCardView checkoutSummary, @NonNull MaterialTextView checkoutTitle,
      @NonNull NestedScrollView collectionScrollview, @NonNull MaterialButton confirm,
      @NonNull LinearLayout constraintLayout, @NonNull LinearLayout lCheckoutScango,
      @NonNull LinearLayout lDiscounts, @NonNull LinearLayout lFees, @NonNull LinearLayout lTotal,
      @NonNull LinearLayout listItems, @NonNull MaterialCardView materialCardView,
      @NonNull MaterialTextView materialTextView, @NonNull LinearLayout mytextview1,
      @NonNull MaxHeightScrollView scrollLayout, @NonNull MaterialTextView total) {
    this.rootView = rootView;
    this.RelativeLayout01 = RelativeLayout01;
    this.checkout = checkout;
    this.checkoutRadios = checkoutRadios;
    this.checkoutSubTitle = checkoutSubTitle;
    this.checkoutSummary = checkoutSummary;
    this.checkoutTitle = checkoutTitle;
    this.collectionScrollview = collectionScrollview;
    this.confirm = confirm;
    this.constraintLayout = constraintLayout;
    this.lCheckoutScango = lCheckoutScango;
    this.lDiscounts = lDiscounts;
    this.lFees = lFees;
    this.lTotal = lTotal;
    this.listItems = listItems;
    this.materialCardView = materialCardView;
    this.materialTextView = materialTextView;
    this.mytextview1 = mytextview1;
    this.scrollLayout = scrollLayout;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored root, not a fresh lookup, so it is the same object given to bind.
    return rootView;
  }

  @NonNull
  public static FragmentScanGoCheckoutScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot create layout params for the root, and its layout_
    // attributes from the XML are dropped until the view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanGoCheckoutScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. parent is used only to produce layout
    // params, so the returned view is the layout's own root, which is the view bind expects.
    View root = inflater.inflate(R.layout.fragment_scan_go_checkout_screen, parent, false);
    if (attachToParent) {
      // Attaching happens before binding, so a missing id still leaves the inflated view inside
      // parent. A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanGoCheckoutScreenBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing view; id then holds the one that was not found.
    int id;
    // A break from any lookup jumps past the return to the code that reports the missing id. The
    // block cannot fall through, because it ends in a return.
    missingId: {
      id = R.id.RelativeLayout01;
      // The result of findChildViewById is checked against RelativeLayout as it is assigned. A
      // view found under this id but of another class throws ClassCastException instead of being
      // treated as missing.
      RelativeLayout RelativeLayout01 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout01 == null) {
        break missingId;
      }

      // Order matters for the error message. For example, if both R.id.checkout and R.id.total
      // were missing, only checkout would be reported, since the first break ends the search.
      id = R.id.checkout;
      MaterialButton checkout = ViewBindings.findChildViewById(rootView, id);
      if (checkout == null) {
        break missingId;
      }

      id = R.id.checkoutRadios;
      RadioGroup checkoutRadios = ViewBindings.findChildViewById(rootView, id);
      if (checkoutRadios == null) {
        break missingId;
      }

      id = R.id.checkoutSubTitle;
      MaterialTextView checkoutSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSubTitle == null) {
        break missingId;
      }

      id = R.id.checkoutSummary;
      MaterialCardView checkoutSummary = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSummary == null) {
        break missingId;
      }

      id = R.id.checkoutTitle;
      MaterialTextView checkoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutTitle == null) {
        break missingId;
      }

      id = R.id.collection_scrollview;
      NestedScrollView collectionScrollview = ViewBindings.findChildViewById(rootView, id);
      if (collectionScrollview == null) {
        break missingId;
      }

      id = R.id.confirm;
      MaterialButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      LinearLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.l_checkout_scango;
      LinearLayout lCheckoutScango = ViewBindings.findChildViewById(rootView, id);
      if (lCheckoutScango == null) {
        break missingId;
      }

      id = R.id.l_discounts;
      LinearLayout lDiscounts = ViewBindings.findChildViewById(rootView, id);
      if (lDiscounts == null) {
        break missingId;
      }

      id = R.id.l_fees;
      LinearLayout lFees = ViewBindings.findChildViewById(rootView, id);
      if (lFees == null) {
        break missingId;
      }

      id = R.id.l_total;
      LinearLayout lTotal = ViewBindings.findChildViewById(rootView, id);
      if (lTotal == null) {
        break missingId;
      }

      id = R.id.list_items;
      LinearLayout listItems = ViewBindings.findChildViewById(rootView, id);
      if (listItems == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.materialTextView;
      MaterialTextView materialTextView = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView == null) {
        break missingId;
      }

      id = R.id.mytextview1;
      LinearLayout mytextview1 = ViewBindings.findChildViewById(rootView, id);
      if (mytextview1 == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      MaxHeightScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.total;
      MaterialTextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // Every one of the 19 lookups has succeeded by this point, so all constructor arguments are
      // non-null. The cast assumes the layout's top element is a RelativeLayout.
      return new FragmentScanGoCheckoutScreenBinding((RelativeLayout) rootView, RelativeLayout01,
          checkout, checkoutRadios, checkoutSubTitle, checkoutSummary, checkoutTitle,
          collectionScrollview, confirm, constraintLayout, lCheckoutScango, lDiscounts, lFees,
          lTotal, listItems, materialCardView, materialTextView, mytextview1, scrollLayout, total);
    }
    // id is the last value assigned before the break, which is the failing lookup's id.
    // getResourceName renders it as a package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException carrying the resource name, so no
    // binding with null fields is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
