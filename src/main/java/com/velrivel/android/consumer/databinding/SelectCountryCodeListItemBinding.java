/*
 * Gives typed access to the select_country_code_list_item layout: a LinearLayout root with a
 * nested LinearLayout l_country_code and two TextViews, tv_countryName and tv_phoneCountryCode.
 * Both inflate overloads end in bind. bind looks the three up in that order and builds an
 * immutable holder. A missing view throws a NullPointerException naming the first id that was not
 * found.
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

public final class SelectCountryCodeListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Searched for under rootView by id l_country_code, so it is a nested LinearLayout distinct from
   * the root.
   */
  @NonNull
  public final LinearLayout lCountryCode;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final TextView tvPhoneCountryCode;

  /**
   * Only bind calls this constructor, after all three lookups return non-null views.
   */
  private SelectCountryCodeListItemBinding(@NonNull LinearLayout rootView,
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
  public static SelectCountryCodeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCountryCodeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params without attaching, so the returned view is the list item's root;
    // with attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.select_country_code_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCountryCodeListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves it naming the missing view. For example, with
    // tv_countryName absent, tv_phoneCountryCode is never searched and the message names
    // tv_countryName.
    missingId: {
      id = R.id.l_country_code;
      // The result is cast to LinearLayout on assignment; a view of another type under
      // l_country_code throws ClassCastException.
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

      // Runs only when all three views exist. The root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new SelectCountryCodeListItemBinding((LinearLayout) rootView, lCountryCode,
          tvCountryName, tvPhoneCountryCode);
    }
    // getResourceName turns the id into its package:type/entry name, giving text such as "Missing
    // required view with ID: ...:id/tv_phoneCountryCode".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
