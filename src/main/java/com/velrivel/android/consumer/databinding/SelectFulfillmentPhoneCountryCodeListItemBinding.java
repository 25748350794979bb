/*
 * Binds the views of one country-code list item so callers use typed fields instead of repeated
 * lookups. Both inflate overloads load the layout and pass its root to bind. bind looks up three
 * required views by id and builds the object only when it finds all of them. If one is missing,
 * bind throws a NullPointerException naming that view's resource. Apart from the root and the
 * three view references, an instance keeps no state.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class SelectFulfillmentPhoneCountryCodeListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lCountryCode;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final TextView tvPhoneCountryCode;

  private SelectFulfillmentPhoneCountryCodeListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lCountryCode, @NonNull TextView tvCountryName,
      @NonNull TextView tvPhoneCountryCode) {
    this.rootView = rootView;
    this.lCountryCode = lCountryCode;
    this.tvCountryName = tvCountryName;
    this.tvPhoneCountryCode = tvPhoneCountryCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectFulfillmentPhoneCountryCodeListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the new root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectFulfillmentPhoneCountryCodeListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off even when attachToParent is true. That way inflate returns the
    // item's root rather than the parent, while the parent still supplies layout params and
    // addView below attaches the root. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.select_fulfillment_phone_country_code_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectFulfillmentPhoneCountryCodeListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.l_country_code;
      LinearLayout lCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (lCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_countryName;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.tv_phoneCountryCode;
      TextView tvPhoneCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCountryCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root element is a LinearLayout.
      return new SelectFulfillmentPhoneCountryCodeListItemBinding((LinearLayout) rootView,
          lCountryCode, tvCountryName, tvPhoneCountryCode);
    }
    // Reached only through a break, so id holds the lookup that failed. For example, a layout
    // without tv_countryName throws with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
