/*
 * Turns the product_recipe_list_row layout, whose root is a LinearLayout, into an object holding
 * typed references to five children. inflate builds the tree and passes the root to bind. bind
 * finds each child by id and hands them to the private constructor, or throws naming the first id
 * it could not find.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class ProductRecipeListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final TextView addToList;

  @NonNull
  public final LinearLayout extraproducts;

  @NonNull
  public final LinearLayout lAdd;

  @NonNull
  public final TextView name;

  /**
   * Only bind calls this, so every stored reference is non-null.
   */
  private ProductRecipeListRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView add,
      @NonNull TextView addToList, @NonNull LinearLayout extraproducts, @NonNull LinearLayout lAdd,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.add = add;
    this.addToList = addToList;
    this.extraproducts = extraproducts;
    this.lAdd = lAdd;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductRecipeListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root carries no container layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductRecipeListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching happens below. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.product_recipe_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductRecipeListRowBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    // Checks add, add_to_list, extraproducts, l_add and name in that order. The first one absent
    // ends the block with id still set to its value.
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.add_to_list;
      TextView addToList = ViewBindings.findChildViewById(rootView, id);
      if (addToList == null) {
        break missingId;
      }

      id = R.id.extraproducts;
      LinearLayout extraproducts = ViewBindings.findChildViewById(rootView, id);
      if (extraproducts == null) {
        break missingId;
      }

      id = R.id.l_add;
      LinearLayout lAdd = ViewBindings.findChildViewById(rootView, id);
      if (lAdd == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here. A root of another type therefore throws
      // ClassCastException after all five lookups have passed.
      return new ProductRecipeListRowBinding((LinearLayout) rootView, add, addToList, extraproducts,
          lAdd, name);
    }
    // Builds a readable resource name from the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
