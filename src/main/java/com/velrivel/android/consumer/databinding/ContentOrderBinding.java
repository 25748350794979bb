/*
 * Binds the views of the content_order layout to typed fields so callers can reach them without
 * repeated lookups. Either inflate method loads that layout and hands its root to bind. bind finds
 * each required child by id, casts it to the declared widget type and passes all of them to the
 * private constructor. getRoot then returns the root that was given to bind. bind fails fast: the
 * first child it cannot find ends the lookups and an exception naming that id is thrown, so a
 * returned binding has every field set.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

/**
 * Holds one reference per required view of the layout. Every field is final and set once in the
 * constructor, so a binding keeps pointing at the views it was built from.
 */
public final class ContentOrderBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout. getRoot returns it, and it is the same object
   * as lMain.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addNote;

  @NonNull
  public final LinearLayout authorizedPayment;

  @NonNull
  public final Button btnAddPaymentInfo;

  /**
   * A TextView here, while the check-in binding's field of the same name, bound from R.id.cancel
   * in its own layout, is a Button.
   */
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView chatMessageInfo;

  @NonNull
  public final LinearLayout chatMessageLayout;

  @NonNull
  public final Button checkin;

  @NonNull
  public final TextView checkinLabel;

  @NonNull
  public final ScrollView contentOrderScrollView;

  @NonNull
  public final TextView details;

  @NonNull
  public final ImageView editDetails;

  @NonNull
  public final ImageView editOrderNotes;

  @NonNull
  public final TextView estimatedTotal;

  @NonNull
  public final TextView estimatedTotalLabel;

  @NonNull
  public final ImageView iconChatMessage;

  @NonNull
  public final TextView itemTotal;

  @NonNull
  public final LinearLayout lAuthorizedPayments;

  @NonNull
  public final LinearLayout lCheckin;

  @NonNull
  public final LinearLayout lFulfillmenttype;

  /**
   * Not looked up among the children: bind takes it from the root view itself, so it always refers
   * to the same object as rootView and getRoot().
   */
  @NonNull
  public final RelativeLayout lMain;

  @NonNull
  public final LinearLayout lOrderDetails;

  @NonNull
  public final LinearLayout lOrderQrCode;

  @NonNull
  public final LinearLayout layoutTotals;

  @NonNull
  public final TextView lblAuthorizedPayment;

  @NonNull
  public final TextView lblStatus;

  /**
   * Looked up by R.id.main among the root's descendants and typed as a LinearLayout, so it is a
   * separate view from the RelativeLayout root.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final LinearLayout orderDetails;

  @NonNull
  public final TextView orderDetailsText;

  @NonNull
  public final TextView orderNotes;

  @NonNull
  public final TextView paymentStatus;

  @NonNull
  public final WebView paymentStatusWebview;

  @NonNull
  public final TextView pricingDesc;

  @NonNull
  public final TextView remainingBalance;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView taxesNotIncluded;

  @NonNull
  public final TextView unReadCount;

  @NonNull
  public final ImageView viewChatMessage;

  /**
   * Private, so instances come only from bind, which supplies the arguments after every lookup has
   * succeeded. The parameter order must match the call in bind: many parameters share a type, so
   * swapping two would still compile but bind the wrong view to a field.
   */
  private ContentOrderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addNote,
      @NonNull LinearLayout authorizedPayment, @NonNull Button btnAddPaymentInfo,
      @NonNull TextView cancel, @NonNull TextView chatMessageInfo,
      @NonNull LinearLayout chatMessageLayout, @NonNull Button checkin,
      @NonNull TextView checkinLabel, @NonNull ScrollView contentOrderScrollView,
      @NonNull TextView details, @NonNull ImageView editDetails, @NonNull ImageView editOrderNotes,
      @NonNull TextView estimatedTotal, @NonNull TextView estimatedTotalLabel,
      @NonNull ImageView iconChatMessage, @NonNull TextView itemTotal,
      @NonNull LinearLayout lAuthorizedPayments, @NonNull LinearLayout lCheckin,
      @NonNull LinearLayout lFulfillmenttype, @NonNull RelativeLayout lMain,
      @NonNull LinearLayout lOrderDetails, @NonNull LinearLayout lOrderQrCode,
      @NonNull LinearLayout layoutTotals, @NonNull TextView lblAuthorizedPayment,
      @NonNull TextView lblStatus, @NonNull LinearLayout main, @NonNull LinearLayout orderDetails,
      @NonNull TextView orderDetailsText, @NonNull TextView orderNotes,
      @NonNull TextView paymentStatus, @NonNull WebView paymentStatusWebview,
      @NonNull TextView pricingDesc, @NonNull TextView remainingBalance, @NonNull TextView status,
      @NonNull TextView taxesNotIncluded, @NonNull TextView unReadCount,
      @NonNull ImageView viewChatMessage) {
    this.rootView = rootView;
    this.addNote = addNote;
    this.authorizedPayment = authorizedPayment;
    this.btnAddPaymentInfo = btnAddPaymentInfo;
    this.cancel = cancel;
    this.chatMessageInfo = chatMessageInfo;
    this.chatMessageLayout = chatMessageLayout;
    this.checkin = checkin;
    this.checkinLabel = checkinLabel;
    this.contentOrderScrollView = contentOrderScrollView;
    this.details = details;
    this.editDetails = editDetails;
    this.editOrderNotes = editOrderNotes;
    this.estimatedTotal = estimatedTotal;
    this.estimatedTotalLabel = estimatedTotalLabel;
    this.iconChatMessage = iconChatMessage;
    this.itemTotal = itemTotal;
    this.lAuthorizedPayments = lAuthorizedPayments;
    this.lCheckin = lCheckin;
    this.lFulfillmenttype = lFulfillmenttype;
    this.lMain = lMain;
    this.lOrderDetails = lOrderDetails;
    this.lOrderQrCode = lOrderQrCode;
    this.layoutTotals = layoutTotals;
    this.lblAuthorizedPayment = lblAuthorizedPayment;
    this.lblStatus = lblStatus;
    this.main = main;
    this.orderDetails = orderDetails;
    this.orderDetailsText = orderDetailsText;
    this.orderNotes = orderNotes;
    this.paymentStatus = paymentStatus;
    this.paymentStatusWebview = paymentStatusWebview;
    this.pricingDesc = pricingDesc;
    this.remainingBalance = remainingBalance;
    this.status = status;
    this.taxesNotIncluded = taxesNotIncluded;
    this.unReadCount = unReadCount;
    this.viewChatMessage = viewChatMessage;
  }

  /**
   * Returns the RelativeLayout given to bind, typed more narrowly than the View that the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no container to build layout
   * params from, and the root is not attached anywhere.
   */
  @NonNull
  public static ContentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only to build the root's layout params.
    // Attaching is left to the addView below, so the value handed to bind is the inflated root,
    // not the parent.
    View root = inflater.inflate(R.layout.content_order, parent, false);
    // When attachToParent is true, parent must be non-null. addView appends the root as the
    // parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentOrderBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Labeled block: any failed lookup breaks out of it to the throw below and skips the
    // constructor call. The block ends in a return, so control reaches the throw only through a
    // break.
    missingId: {
      id = R.id.add_note;
      // Each lookup searches rootView's descendants by id and assigns the result to the declared
      // type. A view with this id but of another class fails with ClassCastException instead of
      // the missing-id error.
      ImageView addNote = ViewBindings.findChildViewById(rootView, id);
      if (addNote == null) {
        break missingId;
      }

      id = R.id.authorized_payment;
      LinearLayout authorizedPayment = ViewBindings.findChildViewById(rootView, id);
      if (authorizedPayment == null) {
        break missingId;
      }

      id = R.id.btn_add_payment_info;
      Button btnAddPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPaymentInfo == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.chat_message_info;
      // Lookups run in field order and stop at the first miss. If add_note through cancel exist
      // but chat_message_info does not, id still holds R.id.chat_message_info at the break, so the
      // exception names that id and no later view is searched for.
      TextView chatMessageInfo = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageInfo == null) {
        break missingId;
      }

      id = R.id.chat_message_layout;
      LinearLayout chatMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageLayout == null) {
        break missingId;
      }

      id = R.id.checkin;
      Button checkin = ViewBindings.findChildViewById(rootView, id);
      if (checkin == null) {
        break missingId;
      }

      id = R.id.checkin_label;
      TextView checkinLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkinLabel == null) {
        break missingId;
      }

      id = R.id.content_order_scroll_view;
      ScrollView contentOrderScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentOrderScrollView == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.edit_details;
      ImageView editDetails = ViewBindings.findChildViewById(rootView, id);
      if (editDetails == null) {
        break missingId;
      }

      id = R.id.edit_order_notes;
      ImageView editOrderNotes = ViewBindings.findChildViewById(rootView, id);
      if (editOrderNotes == null) {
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

      id = R.id.icon_chat_message;
      ImageView iconChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (iconChatMessage == null) {
        break missingId;
      }

      id = R.id.item_total;
      TextView itemTotal = ViewBindings.findChildViewById(rootView, id);
      if (itemTotal == null) {
        break missingId;
      }

      id = R.id.l_authorized_payments;
      LinearLayout lAuthorizedPayments = ViewBindings.findChildViewById(rootView, id);
      if (lAuthorizedPayments == null) {
        break missingId;
      }

      id = R.id.l_checkin;
      LinearLayout lCheckin = ViewBindings.findChildViewById(rootView, id);
      if (lCheckin == null) {
        break missingId;
      }

      id = R.id.l_fulfillmenttype;
      LinearLayout lFulfillmenttype = ViewBindings.findChildViewById(rootView, id);
      if (lFulfillmenttype == null) {
        break missingId;
      }

      // No lookup here because the root itself is this view. The cast throws ClassCastException if
      // the layout's root is not a RelativeLayout, and this step can never take the missing-id
      // path.
      RelativeLayout lMain = (RelativeLayout) rootView;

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

      id = R.id.layout_totals;
      LinearLayout layoutTotals = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotals == null) {
        break missingId;
      }

      id = R.id.lbl_authorized_payment;
      TextView lblAuthorizedPayment = ViewBindings.findChildViewById(rootView, id);
      if (lblAuthorizedPayment == null) {
        break missingId;
      }

      id = R.id.lbl_status;
      TextView lblStatus = ViewBindings.findChildViewById(rootView, id);
      if (lblStatus == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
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

      id = R.id.order_notes;
      TextView orderNotes = ViewBindings.findChildViewById(rootView, id);
      if (orderNotes == null) {
        break missingId;
      }

      id = R.id.payment_status;
      TextView paymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatus == null) {
        break missingId;
      }

      id = R.id.payment_status_webview;
      // Required like every other lookup, so a layout without this WebView makes bind throw
      // instead of leaving the field null.
      WebView paymentStatusWebview = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusWebview == null) {
        break missingId;
      }

      id = R.id.pricing_desc;
      TextView pricingDesc = ViewBindings.findChildViewById(rootView, id);
      if (pricingDesc == null) {
        break missingId;
      }

      id = R.id.remaining_balance;
      TextView remainingBalance = ViewBindings.findChildViewById(rootView, id);
      if (remainingBalance == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.taxes_not_included;
      TextView taxesNotIncluded = ViewBindings.findChildViewById(rootView, id);
      if (taxesNotIncluded == null) {
        break missingId;
      }

      id = R.id.un_read_count;
      TextView unReadCount = ViewBindings.findChildViewById(rootView, id);
      if (unReadCount == null) {
        break missingId;
      }

      // Last lookup. Getting past it means every required id was found.
      id = R.id.view_chat_message;
      ImageView viewChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewChatMessage == null) {
        break missingId;
      }

      // The root is cast again and passed both as rootView and as lMain, so those two fields hold
      // one object. The argument order must match the constructor's parameter order exactly.
      return new ContentOrderBinding((RelativeLayout) rootView, addNote, authorizedPayment,
          btnAddPaymentInfo, cancel, chatMessageInfo, chatMessageLayout, checkin, checkinLabel,
          contentOrderScrollView, details, editDetails, editOrderNotes, estimatedTotal,
          estimatedTotalLabel, iconChatMessage, itemTotal, lAuthorizedPayments, lCheckin,
          lFulfillmenttype, lMain, lOrderDetails, lOrderQrCode, layoutTotals, lblAuthorizedPayment,
          lblStatus, main, orderDetails, orderDetailsText, orderNotes, paymentStatus,
          paymentStatusWebview, pricingDesc, remainingBalance, status, taxesNotIncluded, unReadCount,
          viewChatMessage);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding, so a caller never receives a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
