/*
 * Inflates the fragment_order_confirmation layout, or wraps one that is already inflated, and
 * exposes its views as typed final fields so callers skip repeated id lookups. Both inflate
 * overloads end in bind, which looks up every required child by id, throws at the first one it
 * cannot find, and otherwise passes all views to the private constructor. The layout root must be
 * a RelativeLayout, because bind casts it to one.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

/**
 * Instances come only from bind, so holding one means every field below was found in the layout.
 */
public final class FragmentOrderConfirmationBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and returned by getRoot as its concrete RelativeLayout
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView authText;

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
  public final LinearLayout orderDetails;

  @NonNull
  public final TextView orderDetailsText;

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
  public final TextView taxesNotIncluded;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView textView44;

  @NonNull
  public final TextView thankYou;

  /**
   * Private so that bind is the only caller, and bind calls it only after every lookup returned
   * non-null, which is what the NonNull annotations on the fields rely on.
   */
  private FragmentOrderConfirmationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView authText, @NonNull TextView cancellations, @NonNull TextView disclaimer,
      @NonNull TextView email, @NonNull TextView estimatedTotal,
      @NonNull TextView estimatedTotalLabel, @NonNull TextView fulfillmentDirections,
      @NonNull TextView itemTotal, @NonNull LinearLayout lOrderDetails,
      @NonNull LinearLayout lOrderQrCode, @NonNull LinearLayout lProvisionalHold,
      @NonNull LinearLayout layoutTotals, @NonNull TextView lblOrder,
      @NonNull LinearLayout orderDetails, @NonNull TextView orderDetailsText,
      @NonNull TextView orderId, @NonNull TextView orderNumber, @NonNull TextView paymentMethod,
      @NonNull TextView provisionalHold, @NonNull NestedScrollView scrollview,
      @NonNull TextView taxesNotIncluded, @NonNull TextView textView42, @NonNull TextView textView44,
      @NonNull TextView thankYou) {
    this.rootView = rootView;
    this.authText = authText;
    this.cancellations = cancellations;
    this.disclaimer = disclaimer;
    this.email = email;
    this.estimatedTotal = estimatedTotal;
    this.estimatedTotalLabel = estimatedTotalLabel;
    this.fulfillmentDirections = fulfillmentDirections;
    this.itemTotal = itemTotal;
    this.lOrderDetails = lOrderDetails;
    this.lOrderQrCode = lOrderQrCode;
    this.lProvisionalHold = lProvisionalHold;
    this.layoutTotals = layoutTotals;
    this.lblOrder = lblOrder;
    this.orderDetails = orderDetails;
    this.orderDetailsText = orderDetailsText;
    this.orderId = orderId;
    this.orderNumber = orderNumber;
    this.paymentMethod = paymentMethod;
    this.provisionalHold = provisionalHold;
    this.scrollview = scrollview;
    this.taxesNotIncluded = taxesNotIncluded;
    this.textView42 = textView42;
    this.textView44 = textView44;
    this.thankYou = thankYou;
  }

  /**
   * Returns the exact view given to bind; after inflate with attachToParent false, this is the
   * view the caller still has to add to a hierarchy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent and
   * the caller must place it somewhere itself.
   */
  @NonNull
  public static FragmentOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent with attachToParent false still lets LayoutInflater build the root's layout
   * params from that parent; attachToParent true needs a non-null parent, since addView is called
   * on it.
   */
  @NonNull
  public static FragmentOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root, not the
    // parent, which is the view bind has to receive; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_order_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing, the exception is thrown with the root
    // already attached to the parent.
    return bind(root);
  }

  /**
   * Checks each required id in a fixed order and returns a binding only if all are found; it never
   * returns a partial binding.
   */
  @NonNull
  public static FragmentOrderConfirmationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every failed lookup leaves the labeled block through one shared exit, with id still holding
    // the id that failed; only the return at the end of the block skips the throw. For example, if
    // auth_text is found but cancellations is not, id equals R.id.cancellations at the break, and
    // none of the later lookups run.
    missingId: {
      id = R.id.auth_text;
      // The result is cast to the declared type on assignment, so a view with this id but of
      // another class fails with ClassCastException instead of the missing-view exception.
      TextView authText = ViewBindings.findChildViewById(rootView, id);
      if (authText == null) {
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

      id = R.id.order_details;
      LinearLayout orderDetails = ViewBindings.findChildViewById(rootView, id);
      if (orderDetails == null) {
        break missingId;
      }

      id = R.id.order_details_text;
      TextView orderDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsText == null) {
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

      // The cast to RelativeLayout comes after all children were found, so a root of another class
      // passes every lookup and then fails here. Arguments follow the constructor's parameter
      // order, so a new view needs a matching lookup, parameter and argument.
      return new FragmentOrderConfirmationBinding((RelativeLayout) rootView, authText,
          cancellations, disclaimer, email, estimatedTotal, estimatedTotalLabel,
          fulfillmentDirections, itemTotal, lOrderDetails, lOrderQrCode, lProvisionalHold,
          layoutTotals, lblOrder, orderDetails, orderDetailsText, orderId, orderNumber,
          paymentMethod, provisionalHold, scrollview, taxesNotIncluded, textView42, textView44,
          thankYou);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so in the example above the message ends in id/cancellations.
    String missingId = rootView.getResources().getResourceName(id);
    // The cause is a missing view, but the exception type is NullPointerException, so any code
    // that catches binding failures must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
