/*
 * Looks up and holds the views of the content_order_confirmation layout so callers can reach them
 * as typed fields instead of searching by id. Both inflate overloads inflate the layout, add it to
 * a parent only when asked, and pass the root to bind. bind finds 26 required children in a fixed
 * order and calls the private constructor only after all are found, so an instance never exists
 * with a child missing. The root must be a RelativeLayout. The object holds nothing but final
 * references into the one view tree given to bind.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class ContentOrderConfirmationBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout; it is private and reached only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is set once from bind's lookup of its matching R.id entry. None is
   * null, because bind throws before it constructs the object if any lookup fails.
   */
  @NonNull
  public final TextView authText;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final TextView cancellations;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView estimatedTotal;

  @NonNull
  public final TextView estimatedTotalLabel;

  @NonNull
  public final TextView fulfillmentDirections;

  @NonNull
  public final TextView itemTotal;

  @NonNull
  public final LinearLayout lEmailConfirmation;

  @NonNull
  public final LinearLayout lOrderDetails;

  @NonNull
  public final LinearLayout lOrderQrCode;

  @NonNull
  public final LinearLayout lProvisionalHold;

  @NonNull
  public final LinearLayout layoutTotals;

  @NonNull
  public final TextView lblOrder;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final TextView paymentMethod;

  @NonNull
  public final TextView provisionalHold;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final LinearLayout seperatorLayout;

  @NonNull
  public final TextView taxesNotIncluded;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView textView44;

  @NonNull
  public final TextView thankYou;

  @NonNull
  public final TextView vieworderitems;

  /**
   * Private, so bind is the only way to create an instance. It stores views that bind has already
   * checked for null and does no checks of its own.
   */
  private ContentOrderConfirmationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView authText, @NonNull Button btnContinue, @NonNull TextView cancellations,
      @NonNull TextView disclaimer, @NonNull TextView email, @NonNull TextView estimatedTotal,
      @NonNull TextView estimatedTotalLabel, @NonNull TextView fulfillmentDirections,
      @NonNull TextView itemTotal, @NonNull LinearLayout lEmailConfirmation,
      @NonNull LinearLayout lOrderDetails, @NonNull LinearLayout lOrderQrCode,
      @NonNull LinearLayout lProvisionalHold, @NonNull LinearLayout layoutTotals,
      @NonNull TextView lblOrder, @NonNull TextView orderId, @NonNull TextView orderNumber,
      @NonNull TextView paymentMethod, @NonNull TextView provisionalHold,
      @NonNull NestedScrollView scrollview, @NonNull LinearLayout seperatorLayout,
      @NonNull TextView taxesNotIncluded, @NonNull TextView textView42, @NonNull TextView textView44,
      @NonNull TextView thankYou, @NonNull TextView vieworderitems) {
    this.rootView = rootView;
    this.authText = authText;
    this.btnContinue = btnContinue;
    this.cancellations = cancellations;
    this.disclaimer = disclaimer;
    this.email = email;
    this.estimatedTotal = estimatedTotal;
    this.estimatedTotalLabel = estimatedTotalLabel;
    this.fulfillmentDirections = fulfillmentDirections;
    this.itemTotal = itemTotal;
    this.lEmailConfirmation = lEmailConfirmation;
    this.lOrderDetails = lOrderDetails;
    this.lOrderQrCode = lOrderQrCode;
    this.lProvisionalHold = lProvisionalHold;
    this.layoutTotals = layoutTotals;
    this.lblOrder = lblOrder;
    this.orderId = orderId;
    this.orderNumber = orderNumber;
    this.paymentMethod = paymentMethod;
    this.provisionalHold = provisionalHold;
    this.scrollview = scrollview;
    this.seperatorLayout = seperatorLayout;
    this.taxesNotIncluded = taxesNotIncluded;
    this.textView42 = textView42;
    this.textView44 = textView44;
    this.thankYou = thankYou;
    this.vieworderitems = vieworderitems;
  }

  /**
   * Returns the same object every time: the root given to bind, or the freshly inflated root when
   * the binding was built through inflate.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root's layout_ attributes are not turned into layout params, and
   * the root is not added anywhere. The caller must add getRoot() to a container.
   */
  @NonNull
  public static ContentOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false with a parent still lets the inflater build layout params for the root from
    // that parent without attaching it. The view is added in the next step only when
    // attachToParent is true, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.content_order_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the child lookups, so a layout missing any required id fails here. When
    // attachToParent is true, the root has already been added to parent by the time bind throws.
    return bind(root);
  }

  /**
   * Works on any view tree that matches this layout, including one inflated elsewhere. It finds
   * the children in a fixed order, stops at the first missing one, and reports only that one.
   */
  @NonNull
  public static ContentOrderConfirmationBinding bind(@NonNull View rootView) {
    // The id of the first missing child is kept for the error message.
    int id;
    // A break leaves this labeled block early and skips the return, so control falls through to
    // the error code after the block. Each id is assigned before its lookup, so at a break it
    // names the view that failed.
    missingId: {
      id = R.id.auth_text;
      // findChildViewById has a generic return type. A view of another class under this id
      // therefore fails with ClassCastException at this assignment, not with the missing-view
      // message.
      TextView authText = ViewBindings.findChildViewById(rootView, id);
      if (authText == null) {
        break missingId;
      }

      // For example, if auth_text is found but btnContinue is not, id still holds R.id.btnContinue
      // when the break runs. The lookups from cancellations onward are never tried.
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cancellations;
      TextView cancellations = ViewBindings.findChildViewById(rootView, id);
      if (cancellations == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.estimated_total;
      TextView estimatedTotal = ViewBindings.findChildViewById(rootView, id);
      if (estimatedTotal == null) {
        break missingId;
      }

      id = R.id.estimated_total_label;
      TextView estimatedTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (estimatedTotalLabel == null) {
        break missingId;
      }

      id = R.id.fulfillment_directions;
      TextView fulfillmentDirections = ViewBindings.findChildViewById(rootView, id);
      if (fulfillmentDirections == null) {
        break missingId;
      }

      id = R.id.item_total;
      TextView itemTotal = ViewBindings.findChildViewById(rootView, id);
      if (itemTotal == null) {
        break missingId;
      }

      id = R.id.l_email_confirmation;
      LinearLayout lEmailConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (lEmailConfirmation == null) {
        break missingId;
      }

      id = R.id.l_order_details;
      LinearLayout lOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (lOrderDetails == null) {
        break missingId;
      }

      id = R.id.l_order_qr_code;
      LinearLayout lOrderQrCode = ViewBindings.findChildViewById(rootView, id);
      if (lOrderQrCode == null) {
        break missingId;
      }

      id = R.id.l_provisional_hold;
      LinearLayout lProvisionalHold = ViewBindings.findChildViewById(rootView, id);
      if (lProvisionalHold == null) {
        break missingId;
      }

      id = R.id.layout_totals;
      LinearLayout layoutTotals = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotals == null) {
        break missingId;
      }

      id = R.id.lblOrder;
      TextView lblOrder = ViewBindings.findChildViewById(rootView, id);
      if (lblOrder == null) {
        break missingId;
      }

      id = R.id.order_id;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.order_number;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.payment_method;
      TextView paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.provisional_hold;
      TextView provisionalHold = ViewBindings.findChildViewById(rootView, id);
      if (provisionalHold == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.seperator_layout;
      LinearLayout seperatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (seperatorLayout == null) {
        break missingId;
      }

      id = R.id.taxes_not_included;
      TextView taxesNotIncluded = ViewBindings.findChildViewById(rootView, id);
      if (taxesNotIncluded == null) {
        break missingId;
      }

      id = R.id.textView42;
      TextView textView42 = ViewBindings.findChildViewById(rootView, id);
      if (textView42 == null) {
        break missingId;
      }

      id = R.id.textView44;
      TextView textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.thank_you;
      TextView thankYou = ViewBindings.findChildViewById(rootView, id);
      if (thankYou == null) {
        break missingId;
      }

      id = R.id.vieworderitems;
      TextView vieworderitems = ViewBindings.findChildViewById(rootView, id);
      if (vieworderitems == null) {
        break missingId;
      }

      // Reached only after all 26 lookups succeed. The cast throws ClassCastException if the
      // layout root is not a RelativeLayout, even when every child is present.
      return new ContentOrderConfirmationBinding((RelativeLayout) rootView, authText, btnContinue,
          cancellations, disclaimer, email, estimatedTotal, estimatedTotalLabel,
          fulfillmentDirections, itemTotal, lEmailConfirmation, lOrderDetails, lOrderQrCode,
          lProvisionalHold, layoutTotals, lblOrder, orderId, orderNumber, paymentMethod,
          provisionalHold, scrollview, seperatorLayout, taxesNotIncluded, textView42, textView44,
          thankYou, vieworderitems);
    }
    // getResourceName turns the int id into its full package:type/entry name, so a missing
    // btnContinue gives a name ending in id/btnContinue. It throws Resources.NotFoundException if
    // the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null lets every field be declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
