/*
 * Wraps the view tree of the fragment_product_substitution layout in an object whose public fields
 * hold its nine required child views, each typed as the code expects it. Callers either inflate
 * the layout through one of the inflate overloads, which end in bind, or pass an already inflated
 * root straight to bind. bind looks up each child by id in a fixed order and builds the object
 * only when every lookup returns a view; otherwise it throws, naming the first id it could not
 * find. All fields are final, so a binding keeps pointing at the views found when it was built.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class FragmentProductSubstitutionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final ImageView imgClearText;

  @NonNull
  public final LinearLayout loadingOverlay;

  @NonNull
  public final ProgressBar pbLoadingIndicator;

  @NonNull
  public final RecyclerView productsGrid;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlSearchField;

  @NonNull
  public final AutoCompleteTextView searchField;

  /**
   * Private, so instances come only from bind, after all nine lookups have returned non-null
   * views.
   */
  private FragmentProductSubstitutionBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout empty,
      @NonNull ImageView imgClearText, @NonNull LinearLayout loadingOverlay,
      @NonNull ProgressBar pbLoadingIndicator, @NonNull RecyclerView productsGrid,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlSearchField,
      @NonNull AutoCompleteTextView searchField) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.empty = empty;
    this.imgClearText = imgClearText;
    this.loadingOverlay = loadingOverlay;
    this.pbLoadingIndicator = pbLoadingIndicator;
    this.productsGrid = productsGrid;
    this.progressBar = progressBar;
    this.rlSearchField = rlSearchField;
    this.searchField = searchField;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductSubstitutionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductSubstitutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off here so the tree is complete before bind runs; the parent is still
    // passed so the root receives layout params built by that parent.
    View root = inflater.inflate(R.layout.fragment_product_substitution, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductSubstitutionBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Getting to the return at the end of this block means every view was found; any break skips
    // the return and falls through to the error path below.
    missingId: {
      id = R.id.constraintLayout;
      // The view's class is taken from the variable type, so a view of another class under this id
      // throws ClassCastException here instead of being reported as missing.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.img_clear_text;
      ImageView imgClearText = ViewBindings.findChildViewById(rootView, id);
      if (imgClearText == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      LinearLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.pb_loading_indicator;
      ProgressBar pbLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.products_grid;
      RecyclerView productsGrid = ViewBindings.findChildViewById(rootView, id);
      if (productsGrid == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_search_field;
      RelativeLayout rlSearchField = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchField == null) {
        break missingId;
      }

      id = R.id.searchField;
      AutoCompleteTextView searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      // The root is cast only after all child lookups pass, so a wrongly typed root is noticed
      // only when every child exists.
      return new FragmentProductSubstitutionBinding((RelativeLayout) rootView, constraintLayout,
          empty, imgClearText, loadingOverlay, pbLoadingIndicator, productsGrid, progressBar,
          rlSearchField, searchField);
    }
    // getResourceName turns the int id into its full name, so a missing searchField produces a
    // message ending in the form package:id/searchField.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
