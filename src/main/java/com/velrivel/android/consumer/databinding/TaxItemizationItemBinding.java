/*
 * Holds typed references to the three text views of the tax itemization row, which sit under a
 * table layout root. Callers either inflate the layout through one of the inflate overloads or
 * bind a view that is already inflated. Both paths end in bind, which looks up every required
 * child and throws at once if any is absent.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class TaxItemizationItemBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TextView estimatedTax;

  @NonNull
  public final TextView itemTotal;

  @NonNull
  public final TextView taxTitle;

  private TaxItemizationItemBinding(@NonNull TableLayout rootView, @NonNull TextView estimatedTax,
      @NonNull TextView itemTotal, @NonNull TextView taxTitle) {
    this.rootView = rootView;
    this.estimatedTax = estimatedTax;
    this.itemTotal = itemTotal;
    this.taxTitle = taxTitle;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxItemizationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form inflates without a parent's layout params and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaxItemizationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only supplies layout params and
    // addView below does the attaching. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.tax_itemization_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaxItemizationItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labeled block to one shared error path. id always holds
    // the last ID tried, so the message names the first view missing in lookup order. For example,
    // if estimated_tax and item_total are found but tax_title is not, the message names tax_title.
    missingId: {
      id = R.id.estimated_tax;
      TextView estimatedTax = ViewBindings.findChildViewById(rootView, id);
      if (estimatedTax == null) {
        break missingId;
      }

      id = R.id.item_total;
      TextView itemTotal = ViewBindings.findChildViewById(rootView, id);
      if (itemTotal == null) {
        break missingId;
      }

      id = R.id.tax_title;
      TextView taxTitle = ViewBindings.findChildViewById(rootView, id);
      if (taxTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a TableLayout.
      return new TaxItemizationItemBinding((TableLayout) rootView, estimatedTax, itemTotal,
          taxTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
