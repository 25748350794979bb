/*
 * Binds the views of the fragment_product_showcase layout to typed, final fields, so callers reach
 * each view through one object instead of doing their own lookups. Both inflate overloads inflate
 * the layout and pass its root to bind. bind looks up every required child id in a fixed order and
 * passes the results to the private constructor. A binding is built only if every id resolved to a
 * non-null view. Otherwise the first id that did not resolve ends bind with a NullPointerException
 * naming that id. The root must be a RelativeLayout, and getRoot returns it unchanged.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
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

/**
 * Holds one public reference per id that bind resolves, plus the root. Implementing ViewBinding
 * lets generic code get the root through getRoot without knowing this concrete layout. Instances
 * come only from bind, either directly or through inflate, because the constructor is private.
 */
public final class FragmentProductShowcaseBinding implements ViewBinding {
  /**
   * The exact view handed to bind, stored after a cast to RelativeLayout. getRoot returns this
   * object itself, so whatever the caller adds to a hierarchy is the inflated tree the fields
   * point into.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addFilter;

  @NonNull
  public final LinearLayout banner;

  @NonNull
  public final TextView btnCheckoutBanner;

  @NonNull
  public final RelativeLayout checkoutBanner;

  @NonNull
  public final TextView clearAll;

  @NonNull
  public final TextView clearRecent;

  @NonNull
  public final RecyclerView departments;

  @NonNull
  public final TextView didYouMean;

  @NonNull
  public final RecyclerView didYouMeanRv;

  @NonNull
  public final LinearLayout didYouMeanTexts;

  @NonNull
  public final TextView filters;

  @NonNull
  public final NestedScrollView gridScrollview;

  @NonNull
  public final SwipeRefreshLayout gridSwipeContainer;

  @NonNull
  public final ImageView iconFilters;

  @NonNull
  public final ImageView iconSort;

  @NonNull
  public final ImageView imgClearText;

  @NonNull
  public final LinearLayout lDidYouMean;

  @NonNull
  public final LinearLayout lFilters;

  @NonNull
  public final LinearLayout lNoResultsForSearch;

  @NonNull
  public final LinearLayout lNoResultsForSearchProducts;

  @NonNull
  public final LinearLayout lNoResultsRecipes;

  @NonNull
  public final LinearLayout lRecent;

  @NonNull
  public final LinearLayout lSearchDidYouMean;

  @NonNull
  public final NestedScrollView lSearchSuggestions;

  @NonNull
  public final LinearLayout lSlotsButton;

  @NonNull
  public final LinearLayout lSort;

  @NonNull
  public final LinearLayout lSuggestions;

  @NonNull
  public final LinearLayout lVariants;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout noProducts;

  @NonNull
  public final TextView noResultsForRecipes;

  @NonNull
  public final TextView noResultsForSearch;

  @NonNull
  public final TextView noResultsForSearchProducts;

  @NonNull
  public final TextView noResultsForSearchTryAll;

  @NonNull
  public final TextView noResultsTxt;

  @NonNull
  public final ProgressBar pbLoadingIndicator;

  @NonNull
  public final RecyclerView productsCollection;

  /**
   * Declared as AutofitGridRecyclerView rather than plain RecyclerView. If the layout puts a
   * different view class under R.id.products_grid, the lookup in bind throws ClassCastException
   * instead of taking the missing-id path.
   */
  @NonNull
  public final AutofitGridRecyclerView productsGrid;

  @NonNull
  public final LinearLayout progressbar;

  @NonNull
  public final LinearLayout rFilters;

  @NonNull
  public final RecyclerView recentRv;

  @NonNull
  public final Button retry;

  /**
   * Bound from R.id.search_field and holds the RelativeLayout. Keep it apart from searchField1,
   * which comes from a separate id.
   */
  @NonNull
  public final RelativeLayout searchField;

  /**
   * Bound from R.id.searchField and holds the AutoCompleteTextView. This id and R.id.search_field
   * are distinct resources even though their spellings are close, so each has its own field and
   * its own lookup in bind.
   */
  @NonNull
  public final AutoCompleteTextView searchField1;

  @NonNull
  public final TextView sorry;

  @NonNull
  public final TextView sort;

  @NonNull
  public final RecyclerView suggestionsDepartmentsRv;

  @NonNull
  public final RecyclerView suggestonsRv;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView txtCheckoutBannerTitle;

  @NonNull
  public final TextView txtViewOtherTimes;

  @NonNull
  public final LinearLayout unableToLoad;

  @NonNull
  public final RecyclerView variantsRv;

  /**
   * Only stores references; it does no lookups or checks and relies on bind to have resolved every
   * argument. Many parameters share a type, such as the TextViews and LinearLayouts. A swapped
   * pair in the call from bind would still compile but would bind the wrong view to a field.
   */
  private FragmentProductShowcaseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addFilter, @NonNull LinearLayout banner,
      @NonNull TextView btnCheckoutBanner, @NonNull RelativeLayout checkoutBanner,
      @NonNull TextView clearAll, @NonNull TextView clearRecent, @NonNull RecyclerView departments,
      @NonNull TextView didYouMean, @NonNull RecyclerView didYouMeanRv,
      @NonNull LinearLayout didYouMeanTexts, @NonNull TextView filters,
      @NonNull NestedScrollView gridScrollview, @NonNull SwipeRefreshLayout gridSwipeContainer,
      @NonNull ImageView iconFilters, @NonNull ImageView iconSort, @NonNull ImageView imgClearText,
      @NonNull LinearLayout lDidYouMean, @NonNull LinearLayout lFilters,
      @NonNull LinearLayout lNoResultsForSearch,
      @NonNull LinearLayout lNoResultsForSearchProducts, @NonNull LinearLayout lNoResultsRecipes,
      @NonNull LinearLayout lRecent, @NonNull LinearLayout lSearchDidYouMean,
      @NonNull NestedScrollView lSearchSuggestions, @NonNull LinearLayout lSlotsButton,
      @NonNull LinearLayout lSort, @NonNull LinearLayout lSuggestions,
      @NonNull LinearLayout lVariants, @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayout noProducts, @NonNull TextView noResultsForRecipes,
      @NonNull TextView noResultsForSearch, @NonNull TextView noResultsForSearchProducts,
      @NonNull TextView noResultsForSearchTryAll, @NonNull TextView noResultsTxt,
      @NonNull ProgressBar pbLoadingIndicator, @NonNull RecyclerView productsCollection,
      @NonNull AutofitGridRecyclerView productsGrid, @NonNull LinearLayout progressbar,
      @NonNull LinearLayout rFilters, @NonNull RecyclerView recentRv, @NonNull Button retry,
      @NonNull RelativeLayout searchField, @NonNull AutoCompleteTextView searchField1,
      @NonNull TextView sorry, @NonNull TextView sort,
      @NonNull RecyclerView suggestionsDepartmentsRv, @NonNull RecyclerView suggestonsRv,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView txtCheckoutBannerTitle,
      @NonNull TextView txtViewOtherTimes, @NonNull LinearLayout unableToLoad,
      @NonNull RecyclerView variantsRv) {
    // Each field is written exactly once, here, which is what allows all of them to be final. The
    // assignments follow the parameter list one for one.
    this.rootView = rootView;
    this.addFilter = addFilter;
    this.banner = banner;
    this.btnCheckoutBanner = btnCheckoutBanner;
    this.checkoutBanner = checkoutBanner;
    this.clearAll = clearAll;
    this.clearRecent = clearRecent;
    this.departments = departments;
    this.didYouMean = didYouMean;
    this.didYouMeanRv = didYouMeanRv;
    this.didYouMeanTexts = didYouMeanTexts;
    this.filters = filters;
    this.gridScrollview = gridScrollview;
    this.gridSwipeContainer = gridSwipeContainer;
    this.iconFilters = iconFilters;
    this.iconSort = iconSort;
    this.imgClearText = imgClearText;
    this.lDidYouMean = lDidYouMean;
    this.lFilters = lFilters;
    this.lNoResultsForSearch = lNoResultsForSearch;
    this.lNoResultsForSearchProducts = lNoResultsForSearchProducts;
    this.lNoResultsRecipes = lNoResultsRecipes;
    this.lRecent = lRecent;
    this.lSearchDidYouMean = lSearchDidYouMean;
    this.lSearchSuggestions = lSearchSuggestions;
    this.lSlotsButton = lSlotsButton;
    this.lSort = lSort;
    this.lSuggestions = lSuggestions;
    this.lVariants = lVariants;
    this.nestedScrollView = nestedScrollView;
    this.noProducts = noProducts;
    this.noResultsForRecipes = noResultsForRecipes;
    this.noResultsForSearch = noResultsForSearch;
    this.noResultsForSearchProducts = noResultsForSearchProducts;
    this.noResultsForSearchTryAll = noResultsForSearchTryAll;
    this.noResultsTxt = noResultsTxt;
    this.pbLoadingIndicator = pbLoadingIndicator;
    this.productsCollection = productsCollection;
    this.productsGrid = productsGrid;
    this.progressbar = progressbar;
    this.rFilters = rFilters;
    this.recentRv = recentRv;
    this.retry = retry;
    this.searchField = searchField;
    this.searchField1 = searchField1;
    this.sorry = sorry;
    this.sort = sort;
    this.suggestionsDepartmentsRv = suggestionsDepartmentsRv;
    this.suggestonsRv = suggestonsRv;
    this.swipeContainer = swipeContainer;
    this.txtCheckoutBannerTitle = txtCheckoutBannerTitle;
    this.txtViewOtherTimes = txtViewOtherTimes;
    this.unableToLoad = unableToLoad;
    this.variantsRv = variantsRv;
  }

  /**
   * Narrows the View return type from ViewBinding to RelativeLayout. This is sound because bind
   * casts the root to that class before constructing the binding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * For callers with no parent at hand: passes a null parent and false. The root is therefore
   * inflated without layout params derived from a parent and stays detached, so the caller must
   * add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentProductShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step. If attachToParent is true while parent is null, the call fails
   * at parent.addView with a NullPointerException, because parent is then dereferenced.
   */
  @NonNull
  public static FragmentProductShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, even when attaching is wanted. A non-null parent still
    // supplies layout params for the root. The call returns the layout's own root rather than the
    // parent, which bind needs so it can cast that root to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_product_showcase, parent, false);
    if (attachToParent) {
      // The view is added to parent before bind runs. If bind then throws for a missing id, the
      // inflated view has already been added to parent.
      parent.addView(root);
    }
    // A missing id surfaces here as the NullPointerException from bind, so neither inflate
    // overload ever returns a partly filled binding.
    return bind(root);
  }

  /**
   * Resolves each required id under rootView in a fixed order and builds the binding. Use it for a
   * view that is already inflated. rootView must be a RelativeLayout, but that is checked only by
   * the cast at construction, after every lookup has succeeded.
   */
  @NonNull
  public static FragmentProductShowcaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is the single exit for failures. Each lookup first writes its id into the
    // shared variable, and a null result breaks out with that id still held. The code after the
    // block can then report which view was missing without any per-view error handling.
    missingId: {
      // id is set before each lookup because the lookup reads it and the failure path reports it.
      // This keeps the searched id and the reported id the same resource.
      id = R.id.add_filter;
      // findChildViewById yields null when nothing matches, and null is the only failure this
      // block catches. The result is cast to the declared local type, so a match of the wrong
      // class throws ClassCastException instead of breaking out.
      TextView addFilter = ViewBindings.findChildViewById(rootView, id);
      if (addFilter == null) {
        break missingId;
      }

      // Example: if add_filter resolves but no view carries banner, id holds R.id.banner when the
      // break runs. The remaining lookups are skipped, and bind throws with a message ending in
      // the resource name of the form package:id/banner.
      id = R.id.banner;
      LinearLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_checkout_banner;
      TextView btnCheckoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckoutBanner == null) {
        break missingId;
      }

      id = R.id.checkout_banner;
      RelativeLayout checkoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (checkoutBanner == null) {
        break missingId;
      }

      id = R.id.clear_all;
      TextView clearAll = ViewBindings.findChildViewById(rootView, id);
      if (clearAll == null) {
        break missingId;
      }

      id = R.id.clearRecent;
      TextView clearRecent = ViewBindings.findChildViewById(rootView, id);
      if (clearRecent == null) {
        break missingId;
      }

      id = R.id.departments;
      RecyclerView departments = ViewBindings.findChildViewById(rootView, id);
      if (departments == null) {
        break missingId;
      }

      id = R.id.did_you_mean;
      TextView didYouMean = ViewBindings.findChildViewById(rootView, id);
      if (didYouMean == null) {
        break missingId;
      }

      id = R.id.did_you_mean_rv;
      RecyclerView didYouMeanRv = ViewBindings.findChildViewById(rootView, id);
      if (didYouMeanRv == null) {
        break missingId;
      }

      id = R.id.did_you_mean_texts;
      LinearLayout didYouMeanTexts = ViewBindings.findChildViewById(rootView, id);
      if (didYouMeanTexts == null) {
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

      id = R.id.grid_swipe_container;
      SwipeRefreshLayout gridSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridSwipeContainer == null) {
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

      id = R.id.l_did_you_mean;
      LinearLayout lDidYouMean = ViewBindings.findChildViewById(rootView, id);
      if (lDidYouMean == null) {
        break missingId;
      }

      id = R.id.l_filters;
      LinearLayout lFilters = ViewBindings.findChildViewById(rootView, id);
      if (lFilters == null) {
        break missingId;
      }

      id = R.id.l_no_results_for_search;
      LinearLayout lNoResultsForSearch = ViewBindings.findChildViewById(rootView, id);
      if (lNoResultsForSearch == null) {
        break missingId;
      }

      id = R.id.l_no_results_for_search_products;
      LinearLayout lNoResultsForSearchProducts = ViewBindings.findChildViewById(rootView, id);
      if (lNoResultsForSearchProducts == null) {
        break missingId;
      }

      id = R.id.l_no_results_recipes;
      LinearLayout lNoResultsRecipes = ViewBindings.findChildViewById(rootView, id);
      if (lNoResultsRecipes == null) {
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
      NestedScrollView lSearchSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (lSearchSuggestions == null) {
        break missingId;
      }

      id = R.id.l_slots_button;
      LinearLayout lSlotsButton = ViewBindings.findChildViewById(rootView, id);
      if (lSlotsButton == null) {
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

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.no_products;
      LinearLayout noProducts = ViewBindings.findChildViewById(rootView, id);
      if (noProducts == null) {
        break missingId;
      }

      id = R.id.no_results_for_recipes;
      TextView noResultsForRecipes = ViewBindings.findChildViewById(rootView, id);
      if (noResultsForRecipes == null) {
        break missingId;
      }

      id = R.id.no_results_for_search;
      TextView noResultsForSearch = ViewBindings.findChildViewById(rootView, id);
      if (noResultsForSearch == null) {
        break missingId;
      }

      id = R.id.no_results_for_search_products;
      TextView noResultsForSearchProducts = ViewBindings.findChildViewById(rootView, id);
      if (noResultsForSearchProducts == null) {
        break missingId;
      }

      id = R.id.no_results_for_search_try_all;
      TextView noResultsForSearchTryAll = ViewBindings.findChildViewById(rootView, id);
      if (noResultsForSearchTryAll == null) {
        break missingId;
      }

      id = R.id.no_results_txt;
      TextView noResultsTxt = ViewBindings.findChildViewById(rootView, id);
      if (noResultsTxt == null) {
        break missingId;
      }

      id = R.id.pb_loading_indicator;
      ProgressBar pbLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.products_collection;
      RecyclerView productsCollection = ViewBindings.findChildViewById(rootView, id);
      if (productsCollection == null) {
        break missingId;
      }

      id = R.id.products_grid;
      AutofitGridRecyclerView productsGrid = ViewBindings.findChildViewById(rootView, id);
      if (productsGrid == null) {
        break missingId;
      }

      id = R.id.progressbar;
      LinearLayout progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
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

      id = R.id.retry;
      Button retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.search_field;
      RelativeLayout searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.searchField;
      AutoCompleteTextView searchField1 = ViewBindings.findChildViewById(rootView, id);
      if (searchField1 == null) {
        break missingId;
      }

      id = R.id.sorry;
      TextView sorry = ViewBindings.findChildViewById(rootView, id);
      if (sorry == null) {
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

      id = R.id.txt_checkout_banner_title;
      TextView txtCheckoutBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckoutBannerTitle == null) {
        break missingId;
      }

      id = R.id.txt_view_other_times;
      TextView txtViewOtherTimes = ViewBindings.findChildViewById(rootView, id);
      if (txtViewOtherTimes == null) {
        break missingId;
      }

      id = R.id.unable_to_load;
      LinearLayout unableToLoad = ViewBindings.findChildViewById(rootView, id);
      if (unableToLoad == null) {
        break missingId;
      }

      // Last lookup in the sequence. When several ids are absent, only the first one in this order
      // is reported. A layout change that restores that view may expose the next missing id on the
      // following call.
      id = R.id.variants_rv;
      RecyclerView variantsRv = ViewBindings.findChildViewById(rootView, id);
      if (variantsRv == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument is non-null. The cast of rootView is
      // the one check left: it throws ClassCastException if the root is not a RelativeLayout. The
      // arguments must stay in the same order as the constructor's parameters.
      return new FragmentProductShowcaseBinding((RelativeLayout) rootView, addFilter, banner,
          btnCheckoutBanner, checkoutBanner, clearAll, clearRecent, departments, didYouMean,
          didYouMeanRv, didYouMeanTexts, filters, gridScrollview, gridSwipeContainer, iconFilters,
          iconSort, imgClearText, lDidYouMean, lFilters, lNoResultsForSearch,
          lNoResultsForSearchProducts, lNoResultsRecipes, lRecent, lSearchDidYouMean,
          lSearchSuggestions, lSlotsButton, lSort, lSuggestions, lVariants, nestedScrollView,
          noProducts, noResultsForRecipes, noResultsForSearch, noResultsForSearchProducts,
          noResultsForSearchTryAll, noResultsTxt, pbLoadingIndicator, productsCollection,
          productsGrid, progressbar, rFilters, recentRv, retry, searchField, searchField1, sorry,
          sort, suggestionsDepartmentsRv, suggestonsRv, swipeContainer, txtCheckoutBannerTitle,
          txtViewOtherTimes, unableToLoad, variantsRv);
    }
    // Runs only after a break. id then holds the resource that failed, and getResourceName turns
    // it into the full package:type/entry name so the message is readable rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract that bind and both inflate
    // overloads declare, so a caller either receives a complete binding or an exception naming the
    // first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
