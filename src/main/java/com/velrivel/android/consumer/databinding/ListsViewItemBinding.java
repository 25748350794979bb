/*
 * Binds lists_view_item, a CardView row with date, items-label, name and quantity text views plus
 * a favourite image. ListsReorderItemBinding calls bind on its included content view, and inflate
 * calls it on fresh views. Both paths therefore check the same five child IDs in the same order.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.textview.MaterialTextView;

public final class ListsViewItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialTextView date;

  @NonNull
  public final AppCompatImageView favourite;

  /**
   * Same object as rootView; it has no lookup of its own and so can never be reported missing.
   */
  @NonNull
  public final CardView itemView;

  @NonNull
  public final MaterialTextView itemsLbl;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView qty;

  private ListsViewItemBinding(@NonNull CardView rootView, @NonNull MaterialTextView date,
      @NonNull AppCompatImageView favourite, @NonNull CardView itemView,
      @NonNull MaterialTextView itemsLbl, @NonNull MaterialTextView name,
      @NonNull MaterialTextView qty) {
    this.rootView = rootView;
    this.date = date;
    this.favourite = favourite;
    this.itemView = itemView;
    this.itemsLbl = itemsLbl;
    this.name = name;
    this.qty = qty;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListsViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListsViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually below, so attachToParent true needs a non-null parent or addView
    // throws.
    View root = inflater.inflate(R.layout.lists_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListsViewItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.date;
      MaterialTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.favourite;
      AppCompatImageView favourite = ViewBindings.findChildViewById(rootView, id);
      if (favourite == null) {
        break missingId;
      }

      // Taken from the root between the favourite and itemsLbl lookups. Because of this order, a
      // root that is not a CardView throws ClassCastException only after date and favourite were
      // found.
      CardView itemView = (CardView) rootView;

      id = R.id.itemsLbl;
      MaterialTextView itemsLbl = ViewBindings.findChildViewById(rootView, id);
      if (itemsLbl == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Example: if only qty is missing, the four earlier lookups succeed, id ends as R.id.qty and
      // the message names that resource.
      id = R.id.qty;
      MaterialTextView qty = ViewBindings.findChildViewById(rootView, id);
      if (qty == null) {
        break missingId;
      }

      return new ListsViewItemBinding((CardView) rootView, date, favourite, itemView, itemsLbl,
          name, qty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
