/*
 * Binds nutrition_list_item, a LinearLayout row with four TextViews (nutrition_dvp,
 * nutrition_name, nutrition_qty, nutrition_uom), and exposes the row itself as rNutrition. bind
 * searches the four children in that order and stops at the first one absent. inflate produces the
 * view and passes it to bind.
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

public final class NutritionListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nutritionDvp;

  @NonNull
  public final TextView nutritionName;

  @NonNull
  public final TextView nutritionQty;

  @NonNull
  public final TextView nutritionUom;

  /**
   * Same object as rootView, taken from the root rather than found by ID.
   */
  @NonNull
  public final LinearLayout rNutrition;

  private NutritionListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nutritionDvp,
      @NonNull TextView nutritionName, @NonNull TextView nutritionQty,
      @NonNull TextView nutritionUom, @NonNull LinearLayout rNutrition) {
    this.rootView = rootView;
    this.nutritionDvp = nutritionDvp;
    this.nutritionName = nutritionName;
    this.nutritionQty = nutritionQty;
    this.nutritionUom = nutritionUom;
    this.rNutrition = rNutrition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NutritionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NutritionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.nutrition_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NutritionListItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.nutrition_dvp;
      TextView nutritionDvp = ViewBindings.findChildViewById(rootView, id);
      if (nutritionDvp == null) {
        break missingId;
      }

      id = R.id.nutrition_name;
      TextView nutritionName = ViewBindings.findChildViewById(rootView, id);
      if (nutritionName == null) {
        break missingId;
      }

      id = R.id.nutrition_qty;
      TextView nutritionQty = ViewBindings.findChildViewById(rootView, id);
      if (nutritionQty == null) {
        break missingId;
      }

      // Example: if nutrition_uom is the only absent child, the three earlier lookups succeed, id
      // holds R.id.nutrition_uom at the break, and the message names it.
      id = R.id.nutrition_uom;
      TextView nutritionUom = ViewBindings.findChildViewById(rootView, id);
      if (nutritionUom == null) {
        break missingId;
      }

      // The cast comes after all four lookups, so a missing child is reported before a root of the
      // wrong type throws ClassCastException.
      LinearLayout rNutrition = (LinearLayout) rootView;

      return new NutritionListItemBinding((LinearLayout) rootView, nutritionDvp, nutritionName,
          nutritionQty, nutritionUom, rNutrition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
