/*
 * Wraps the content_ebt_balance_check layout, whose root is a SwipeRefreshLayout, and exposes
 * eleven typed view fields. Ten of these are children found by ID. The eleventh, swipeContainer,
 * is the root itself. Both inflate overloads funnel into bind, which checks the children in a
 * fixed order and either builds the holder or throws, naming the first ID it did not find. Only
 * bind calls the private constructor, so every instance has all fields filled.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class ContentEbtBalanceCheckBinding implements ViewBinding {
  @NonNull
  private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootView;

  @NonNull
  public final Button btnViewBalanceEbtSnap;

  @NonNull
  public final Button btnViewBalanceVantivSnap;

  @NonNull
  public final EditText edtCardNumber;

  @NonNull
  public final LinearLayout llCardNumber;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llPaymentMethod;

  @NonNull
  public final TextView paymentMethodsNoneText;

  @NonNull
  public final RadioGroup radioPaymentTypes;

  @NonNull
  public final NestedScrollView scrollview;

  /**
   * Holds the root view, not a separately found child; getRoot() returns this same object.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView txtCardBalance;

  private ContentEbtBalanceCheckBinding(@NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootView,
      @NonNull Button btnViewBalanceEbtSnap, @NonNull Button btnViewBalanceVantivSnap,
      @NonNull EditText edtCardNumber, @NonNull LinearLayout llCardNumber,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llPaymentMethod,
      @NonNull TextView paymentMethodsNoneText, @NonNull RadioGroup radioPaymentTypes,
      @NonNull NestedScrollView scrollview, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView txtCardBalance) {
    this.rootView = rootView;
    this.btnViewBalanceEbtSnap = btnViewBalanceEbtSnap;
    this.btnViewBalanceVantivSnap = btnViewBalanceVantivSnap;
    this.edtCardNumber = edtCardNumber;
    this.llCardNumber = llCardNumber;
    this.llEmpty = llEmpty;
    this.llPaymentMethod = llPaymentMethod;
    this.paymentMethodsNoneText = paymentMethodsNoneText;
    this.radioPaymentTypes = radioPaymentTypes;
    this.scrollview = scrollview;
    this.swipeContainer = swipeContainer;
    this.txtCardBalance = txtCardBalance;
  }

  @Override
  @NonNull
  public androidx.swiperefreshlayout.widget.SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentEbtBalanceCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentEbtBalanceCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate hands back the layout root that bind expects.
    // When attachToParent is true the root is added afterwards, and a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.content_ebt_balance_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentEbtBalanceCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves id holding the missing view's ID. For example,
    // if both buttons and edt_card_number are found but ll_card_number is not, the message names
    // ll_card_number. Lookups run in field order, so only the first missing ID is reported even
    // when several are absent.
    missingId: {
      id = R.id.btn_view_balance_ebt_snap;
      Button btnViewBalanceEbtSnap = ViewBindings.findChildViewById(rootView, id);
      if (btnViewBalanceEbtSnap == null) {
        break missingId;
      }

      id = R.id.btn_view_balance_vantiv_snap;
      Button btnViewBalanceVantivSnap = ViewBindings.findChildViewById(rootView, id);
      if (btnViewBalanceVantivSnap == null) {
        break missingId;
      }

      id = R.id.edt_card_number;
      EditText edtCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtCardNumber == null) {
        break missingId;
      }

      id = R.id.ll_card_number;
      LinearLayout llCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (llCardNumber == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_payment_method;
      LinearLayout llPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentMethod == null) {
        break missingId;
      }

      id = R.id.payment_methods_none_text;
      TextView paymentMethodsNoneText = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsNoneText == null) {
        break missingId;
      }

      id = R.id.radio_payment_types;
      RadioGroup radioPaymentTypes = ViewBindings.findChildViewById(rootView, id);
      if (radioPaymentTypes == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // findChildViewById searches only the views below the root, so the root cannot be found by
      // an ID lookup and is cast directly instead. A root that is not a SwipeRefreshLayout throws
      // ClassCastException here, before txt_card_balance is checked, and id is not changed by this
      // step.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      id = R.id.txt_card_balance;
      TextView txtCardBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtCardBalance == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as swipeContainer.
      return new ContentEbtBalanceCheckBinding((SwipeRefreshLayout) rootView,
          btnViewBalanceEbtSnap, btnViewBalanceVantivSnap, edtCardNumber, llCardNumber, llEmpty,
          llPaymentMethod, paymentMethodsNoneText, radioPaymentTypes, scrollview, swipeContainer,
          txtCardBalance);
    }
    // Reached only through a break; getResourceName gives the package:type/name form of the ID
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
