/*
 * Gives typed access to the views of the content_favorites layout, so callers need no id lookups
 * of their own. The inflate methods build the view tree from that layout and pass its root to
 * bind. bind looks up 28 descendants by id in a fixed order and stops at the first one that is
 * absent, throwing with that view's resource name. If every lookup succeeds, bind hands all
 * references to the private constructor, so a returned binding has every field set. getRoot then
 * gives the LinearLayout at the top of the tree.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.utils.AutofitGridRecyclerView;

public final class ContentFavoritesBinding implements ViewBinding {
  /**
   * The view that bind received, cast to LinearLayout; it is not one of the looked-up children,
   * and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is a descendant of rootView found by its id, and bind never builds a
   * binding with any of them null, so callers can use them without checks.
   */
  @NonNull
  public final TextView addFilter;

  @NonNull
  public final TextView clearAll;

  @NonNull
  public final TextView clearRecent;

  @NonNull
  public final RecyclerView didYouMeanRv;

  @NonNull
  public final TextView filters;

  /**
   * Typed as NestedScrollView, so the view under grid_scrollview in this layout must be that class
   * or a subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final NestedScrollView gridScrollview;

  @NonNull
  public final ImageView iconFilters;

  @NonNull
  public final ImageView iconSort;

  @NonNull
  public final ImageView imgClearText;

  @NonNull
  public final LinearLayout lFilters;

  @NonNull
  public final LinearLayout lRecent;

  @NonNull
  public final LinearLayout lSearchDidYouMean;

  @NonNull
  public final LinearLayout lSearchSuggestions;

  @NonNull
  public final LinearLayout lSort;

  @NonNull
  public final LinearLayout lSuggestions;

  @NonNull
  public final LinearLayout lVariants;

  @NonNull
  public final LinearLayout noFavorites;

  @NonNull
  public final ProgressBar pbLoadingIndicator;

  /**
   * Typed as AutofitGridRecyclerView rather than a plain RecyclerView, so the layout must declare
   * that class under products_grid for bind to succeed.
   */
  @NonNull
  public final AutofitGridRecyclerView productsGrid;

  @NonNull
  public final LinearLayout rFilters;

  @NonNull
  public final RecyclerView recentRv;

  @NonNull
  public final AutoCompleteTextView searchField;

  @NonNull
  public final RelativeLayout searchFieldLayout;

  @NonNull
  public final TextView sort;

  @NonNull
  public final RecyclerView suggestionsDepartmentsRv;

  @NonNull
  public final RecyclerView suggestonsRv;

  /**
   * Looked up as a descendant of the LinearLayout root, so this is a different object from the one
   * getRoot returns.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final RecyclerView variantsRv;

  /**
   * Private, so bind is the only way to build an instance, and bind has already checked every
   * argument for null; the constructor only stores references.
   */
  private ContentFavoritesBinding(@NonNull LinearLayout rootView, @NonNull TextView addFilter,
      @NonNull TextView clearAll, @NonNull TextView clearRecent, @NonNull RecyclerView didYouMeanRv,
      @NonNull TextView filters, @NonNull NestedScrollView gridScrollview,
      @NonNull ImageView iconFilters, @NonNull ImageView iconSort, @NonNull ImageView imgClearText,
      @NonNull LinearLayout lFilters, @NonNull LinearLayout lRecent,
      @NonNull LinearLayout lSearchDidYouMean, @NonNull LinearLayout lSearchSuggestions,
      @NonNull LinearLayout lSort, @NonNull LinearLayout lSuggestions, @NonNull LinearLayout lVariants,
      @NonNull LinearLayout noFavorites, @NonNull ProgressBar pbLoadingIndicator,
      @NonNull AutofitGridRecyclerView productsGrid, @NonNull LinearLayout rFilters,
      @NonNull RecyclerView recentRv, @NonNull AutoCompleteTextView searchField,
      @NonNull RelativeLayout searchFieldLayout, @NonNull TextView sort,
      @NonNull RecyclerView suggestionsDepartmentsRv, @NonNull RecyclerView suggestonsRv,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull RecyclerView variantsRv) {
    this.rootView = rootView;
    this.addFilter = addFilter;
    this.clearAll = clearAll;
    this.clearRecent = clearRecent;
    this.didYouMeanRv = didYouMeanRv;
    this.filters = filters;
    this.gridScrollview = gridScrollview;
    this.iconFilters = iconFilters;
    this.iconSort = iconSort;
    this.imgClearText = imgClearText;
    this.lFilters = lFilters;
    this.lRecent = lRecent;
    this.lSearchDidYouMean = lSearchDidYouMean;
    this.lSearchSuggestions = lSearchSuggestions;
    this.lSort = lSort;
    this.lSuggestions = lSuggestions;
    this.lVariants = lVariants;
    this.noFavorites = noFavorites;
    this.pbLoadingIndicator = pbLoadingIndicator;
    this.productsGrid = productsGrid;
    this.rFilters = rFilters;
    this.recentRv = recentRv;
    this.searchField = searchField;
    this.searchFieldLayout = searchFieldLayout;
    this.sort = sort;
    this.suggestionsDepartmentsRv = suggestionsDepartmentsRv;
    this.suggestonsRv = suggestonsRv;
    this.swipeContainer = swipeContainer;
    this.variantsRv = variantsRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the top of the inflated tree, the same object that bind received.
    return rootView;
  }

  @NonNull
  public static ContentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout_ attributes get no
    // parent LayoutParams until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, so the inflater returns the layout's own root rather than
    // parent, while a given parent still supplies matching LayoutParams; when attachToParent is
    // true the root is added afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.content_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ContentFavoritesBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The success path returns from inside this labeled block; control reaches the code after it
    // only through a break, with id holding the resource id that failed.
    missingId: {
      id = R.id.add_filter;
      // findChildViewById searches the descendants of rootView, not rootView itself; a view found
      // under this id whose class is not TextView throws ClassCastException on assignment instead
      // of reaching the null check.
      TextView addFilter = ViewBindings.findChildViewById(rootView, id);
      if (addFilter == null) {
        break missingId;
      }

      id = R.id.clear_all;
      // Example: if the layout has add_filter but lacks clear_all, this returns null, the break
      // skips all later lookups, and the exception names clear_all.
      TextView clearAll = ViewBindings.findChildViewById(rootView, id);
      if (clearAll == null) {
        break missingId;
      }

      id = R.id.clearRecent;
      TextView clearRecent = ViewBindings.findChildViewById(rootView, id);
      if (clearRecent == null) {
        break missingId;
      }

      id = R.id.did_you_mean_rv;
      RecyclerView didYouMeanRv = ViewBindings.findChildViewById(rootView, id);
      if (didYouMeanRv == null) {
        break missingId;
      }

      id = R.id.filters;
      TextView filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      id = R.id.grid_scrollview;
      NestedScrollView gridScrollview = ViewBindings.findChildViewById(rootView, id);
      if (gridScrollview == null) {
        break missingId;
      }

      id = R.id.icon_filters;
      ImageView iconFilters = ViewBindings.findChildViewById(rootView, id);
      if (iconFilters == null) {
        break missingId;
      }

      id = R.id.icon_sort;
      ImageView iconSort = ViewBindings.findChildViewById(rootView, id);
      if (iconSort == null) {
        break missingId;
      }

      id = R.id.img_clear_text;
      ImageView imgClearText = ViewBindings.findChildViewById(rootView, id);
      if (imgClearText == null) {
        break missingId;
      }

      id = R.id.l_filters;
      LinearLayout lFilters = ViewBindings.findChildViewById(rootView, id);
      if (lFilters == null) {
        break missingId;
      }

      id = R.id.l_recent;
      LinearLayout lRecent = ViewBindings.findChildViewById(rootView, id);
      if (lRecent == null) {
        break missingId;
      }

      id = R.id.l_search_did_you_mean;
      LinearLayout lSearchDidYouMean = ViewBindings.findChildViewById(rootView, id);
      if (lSearchDidYouMean == null) {
        break missingId;
      }

      id = R.id.l_search_suggestions;
      LinearLayout lSearchSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (lSearchSuggestions == null) {
        break missingId;
      }

      id = R.id.l_sort;
      LinearLayout lSort = ViewBindings.findChildViewById(rootView, id);
      if (lSort == null) {
        break missingId;
      }

      id = R.id.l_suggestions;
      LinearLayout lSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (lSuggestions == null) {
        break missingId;
      }

      id = R.id.l_variants;
      LinearLayout lVariants = ViewBindings.findChildViewById(rootView, id);
      if (lVariants == null) {
        break missingId;
      }

      id = R.id.no_favorites;
      LinearLayout noFavorites = ViewBindings.findChildViewById(rootView, id);
      if (noFavorites == null) {
        break missingId;
      }

      id = R.id.pb_loading_indicator;
      ProgressBar pbLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.products_grid;
      AutofitGridRecyclerView productsGrid = ViewBindings.findChildViewById(rootView, id);
      if (productsGrid == null) {
        break missingId;
      }

      id = R.id.r_filters;
      LinearLayout rFilters = ViewBindings.findChildViewById(rootView, id);
      if (rFilters == null) {
        break missingId;
      }

      id = R.id.recent_rv;
      RecyclerView recentRv = ViewBindings.findChildViewById(rootView, id);
      if (recentRv == null) {
        break missingId;
      }

      id = R.id.searchField;
      AutoCompleteTextView searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.search_field_layout;
      RelativeLayout searchFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchFieldLayout == null) {
        break missingId;
      }

      id = R.id.sort;
      TextView sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.suggestions_departments_rv;
      RecyclerView suggestionsDepartmentsRv = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsDepartmentsRv == null) {
        break missingId;
      }

      id = R.id.suggestons_rv;
      RecyclerView suggestonsRv = ViewBindings.findChildViewById(rootView, id);
      if (suggestonsRv == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.variants_rv;
      RecyclerView variantsRv = ViewBindings.findChildViewById(rootView, id);
      if (variantsRv == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeed; the cast assumes the layout's root is a
      // LinearLayout, so a root of any other class throws ClassCastException here.
      return new ContentFavoritesBinding((LinearLayout) rootView, addFilter, clearAll, clearRecent,
          didYouMeanRv, filters, gridScrollview, iconFilters, iconSort, imgClearText, lFilters,
          lRecent, lSearchDidYouMean, lSearchSuggestions, lSort, lSuggestions, lVariants,
          noFavorites, pbLoadingIndicator, productsGrid, rFilters, recentRv, searchField,
          searchFieldLayout, sort, suggestionsDepartmentsRv, suggestonsRv, swipeContainer,
          variantsRv);
    }
    // getResourceName gives the full name in the form package:id/entry, so the message names the
    // view as the layout does rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate and bind need no throws clause; it signals
    // that the layout lacks a view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
