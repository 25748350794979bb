/*
 * Binds the nutrition layout to typed references. inflate creates the tree from the layout, bind
 * finds seven children by id, and the object keeps them alongside the root. The root must be a
 * LinearLayout and is stored twice: as rootView for getRoot, and as the public lNutrition field.
 * bind either returns a fully populated object or throws, naming the first id it could not find.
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

public final class FragmentNutritionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView calories;

  @NonNull
  public final LinearLayout lExtraNutrients;

  @NonNull
  public final LinearLayout lNutrients;

  /**
   * Same view as the root; bind sets it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final LinearLayout lNutrition;

  @NonNull
  public final TextView nutritionWarning;

  @NonNull
  public final TextView servingSize;

  @NonNull
  public final TextView servingsPerContainer;

  @NonNull
  public final TextView warning;

  private FragmentNutritionBinding(@NonNull LinearLayout rootView, @NonNull TextView calories,
      @NonNull LinearLayout lExtraNutrients, @NonNull LinearLayout lNutrients,
      @NonNull LinearLayout lNutrition, @NonNull TextView nutritionWarning,
      @NonNull TextView servingSize, @NonNull TextView servingsPerContainer,
      @NonNull TextView warning) {
    this.rootView = rootView;
    this.calories = calories;
    this.lExtraNutrients = lExtraNutrients;
    this.lNutrients = lNutrients;
    this.lNutrition = lNutrition;
    this.nutritionWarning = nutritionWarning;
    this.servingSize = servingSize;
    this.servingsPerContainer = servingsPerContainer;
    this.warning = warning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNutritionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach set to false lets parent supply layout parameters without adding the
   * view. The view is added by hand only when attachToParent is true, which then requires a
   * non-null parent.
   */
  @NonNull
  public static FragmentNutritionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nutrition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNutritionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    // The seven lookups run in the order calories, l_extra_nutrients, l_nutrients,
    // nutrition_warning, serving_size, servings_per_container, warning; the root cast sits between
    // the third and fourth.
    missingId: {
      id = R.id.calories;
      TextView calories = ViewBindings.findChildViewById(rootView, id);
      if (calories == null) {
        break missingId;
      }

      id = R.id.l_extra_nutrients;
      LinearLayout lExtraNutrients = ViewBindings.findChildViewById(rootView, id);
      if (lExtraNutrients == null) {
        break missingId;
      }

      id = R.id.l_nutrients;
      LinearLayout lNutrients = ViewBindings.findChildViewById(rootView, id);
      if (lNutrients == null) {
        break missingId;
      }

      // A root of the wrong type throws ClassCastException here, but only if calories and both
      // nutrient layouts were found first.
      LinearLayout lNutrition = (LinearLayout) rootView;

      id = R.id.nutrition_warning;
      TextView nutritionWarning = ViewBindings.findChildViewById(rootView, id);
      if (nutritionWarning == null) {
        break missingId;
      }

      id = R.id.serving_size;
      TextView servingSize = ViewBindings.findChildViewById(rootView, id);
      if (servingSize == null) {
        break missingId;
      }

      id = R.id.servings_per_container;
      TextView servingsPerContainer = ViewBindings.findChildViewById(rootView, id);
      if (servingsPerContainer == null) {
        break missingId;
      }

      id = R.id.warning;
      TextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // Only reached once every lookup has returned non-null, which is what lets the constructor's
      // @NonNull parameters hold.
      return new FragmentNutritionBinding((LinearLayout) rootView, calories, lExtraNutrients,
          lNutrients, lNutrition, nutritionWarning, servingSize, servingsPerContainer, warning);
    }
    // For example, with warning and serving_size both absent, serving_size is found missing first,
    // so id is R.id.serving_size and only that name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
