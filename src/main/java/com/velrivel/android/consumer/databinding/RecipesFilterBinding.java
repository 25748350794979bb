/*
 * Wraps the recipes_filter layout, whose root is a single Material Chip with no children to look
 * up. bind checks only that the view is non-null and casts it, so the same Chip is returned by
 * getRoot and held in tv.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrivel.android.consumer.R;
import com.google.android.material.chip.Chip;

public final class RecipesFilterBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip tv;

  /**
   * Both arguments are the same Chip when called from bind.
   */
  private RecipesFilterBinding(@NonNull Chip rootView, @NonNull Chip tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipesFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipesFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached by hand below so the view passed to bind is the Chip, not parent.
    View root = inflater.inflate(R.layout.recipes_filter, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipesFilterBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only null guard; a null view fails here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Chip throws ClassCastException.
    Chip tv = (Chip) rootView;

    return new RecipesFilterBinding((Chip) rootView, tv);
  }
}
