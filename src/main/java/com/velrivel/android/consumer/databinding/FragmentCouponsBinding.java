/*
 * Binds the fragment_coupons layout, a LinearLayout root holding a grid, search, filter, sort,
 * progress and several empty or error panels, to typed final fields. inflate creates the view tree
 * and delegates to bind. bind resolves each child id in a fixed sequence and throws on the first
 * one missing, naming it, so a binding is only produced when the whole layout is present. Several
 * ids here, such as retry, unable_to_load, swipe_container and grid_scrollview, also appear in the
 * other bindings. Lookups are scoped to the given root's subtree, so each binding finds its own
 * instance.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.helper.EndlessScrollView;
import com.velrivel.android.consumer.utils.AutofitGridRecyclerView;

public final class FragmentCouponsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addFilter;

  @NonNull
  public final TextView checkBackLater;

  @NonNull
  public final TextView clearAll;

  @NonNull
  public final Button clearSearchBtn;

  @NonNull
  public final AutofitGridRecyclerView couponGrid;

  @NonNull
  public final TextView filters;

  /**
   * Same id name as the grid scroll view in fragment_circulars, but here the view is typed as
   * EndlessScrollView. The field type follows this layout's declared class, not the id.
   */
  @NonNull
  public final EndlessScrollView gridScrollview;

  @NonNull
  public final TextView guestSignIn;

  @NonNull
  public final ImageView iconFilters;

  @NonNull
  public final ImageView iconSort;

  @NonNull
  public final ImageView imgClearText;

  @NonNull
  public final LinearLayout lFilters;

  @NonNull
  public final LinearLayout lNoCouponsAvailable;

  @NonNull
  public final LinearLayout lNotFound;

  @NonNull
  public final LinearLayout lSort;

  @NonNull
  public final RelativeLayout lblSpecialOffers;

  @NonNull
  public final TextView noCouponsTitle;

  @NonNull
  public final ProgressBar pbLoadingIndicator;

  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final ProgressBar progressBar4;

  @NonNull
  public final RelativeLayout rFilters;

  @NonNull
  public final Button retry;

  /**
   * Bound from the id search_field and typed as a RelativeLayout; a different id from the
   * AutoCompleteTextView bound as searchField1.
   */
  @NonNull
  public final RelativeLayout searchField;

  /**
   * Bound from the id searchField, which differs from search_field only in spelling. The suffix
   * keeps the two field names apart, and callers must pick the right one: this one is the text
   * input.
   */
  @NonNull
  public final AutoCompleteTextView searchField1;

  @NonNull
  public final TextView sort;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView tryAllCoupons;

  @NonNull
  public final TextView txtNoCouponsAvailable;

  @NonNull
  public final TextView txtSpecialOffers;

  @NonNull
  public final LinearLayout unableToLoad;

  private FragmentCouponsBinding(@NonNull LinearLayout rootView, @NonNull TextView addFilter,
      @NonNull TextView checkBackLater, @NonNull TextView clearAll, @NonNull Button clearSearchBtn,
      @NonNull AutofitGridRecyclerView couponGrid, @NonNull TextView filters,
      @NonNull EndlessScrollView gridScrollview, @NonNull TextView guestSignIn,
      @NonNull ImageView iconFilters, @NonNull ImageView iconSort, @NonNull ImageView imgClearText,
      @NonNull LinearLayout lFilters, @NonNull LinearLayout lNoCouponsAvailable,
      @NonNull LinearLayout lNotFound, @NonNull LinearLayout lSort,
      @NonNull RelativeLayout lblSpecialOffers, @NonNull TextView noCouponsTitle,
      @NonNull ProgressBar pbLoadingIndicator, @NonNull LinearLayout progress,
      @NonNull ProgressBar progressBar4, @NonNull RelativeLayout rFilters, @NonNull Button retry,
      @NonNull RelativeLayout searchField, @NonNull AutoCompleteTextView searchField1,
      @NonNull TextView sort, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView textView18, @NonNull TextView textView19, @NonNull TextView tryAllCoupons,
      @NonNull TextView txtNoCouponsAvailable, @NonNull TextView txtSpecialOffers,
      @NonNull LinearLayout unableToLoad) {
    this.rootView = rootView;
    this.addFilter = addFilter;
    this.checkBackLater = checkBackLater;
    this.clearAll = clearAll;
    this.clearSearchBtn = clearSearchBtn;
    this.couponGrid = couponGrid;
    this.filters = filters;
    this.gridScrollview = gridScrollview;
    this.guestSignIn = guestSignIn;
    this.iconFilters = iconFilters;
    this.iconSort = iconSort;
    this.imgClearText = imgClearText;
    this.lFilters = lFilters;
    this.lNoCouponsAvailable = lNoCouponsAvailable;
    this.lNotFound = lNotFound;
    this.lSort = lSort;
    this.lblSpecialOffers = lblSpecialOffers;
    this.noCouponsTitle = noCouponsTitle;
    this.pbLoadingIndicator = pbLoadingIndicator;
    this.progress = progress;
    this.progressBar4 = progressBar4;
    this.rFilters = rFilters;
    this.retry = retry;
    this.searchField = searchField;
    this.searchField1 = searchField1;
    this.sort = sort;
    this.swipeContainer = swipeContainer;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.tryAllCoupons = tryAllCoupons;
    this.txtNoCouponsAvailable = txtNoCouponsAvailable;
    this.txtSpecialOffers = txtSpecialOffers;
    this.unableToLoad = unableToLoad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller is responsible for adding the returned root to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout's own root, not the parent.
    // The parent, if any, only provides layout params. Attaching happens through the explicit
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root in both branches, so attaching does not change which
    // views are looked up.
    return bind(root);
  }

  @NonNull
  public static FragmentCouponsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup below breaks out of this labelled block on null, skipping construction and
    // landing on the single error path with id set to the view that failed.
    missingId: {
      // Each step writes id before searching, so the error always names the first missing view in
      // this sequence, and later views are never searched once one fails.
      id = R.id.add_filter;
      TextView addFilter = ViewBindings.findChildViewById(rootView, id);
      if (addFilter == null) {
        break missingId;
      }

      id = R.id.check_back_later;
      TextView checkBackLater = ViewBindings.findChildViewById(rootView, id);
      if (checkBackLater == null) {
        break missingId;
      }

      id = R.id.clear_all;
      TextView clearAll = ViewBindings.findChildViewById(rootView, id);
      if (clearAll == null) {
        break missingId;
      }

      id = R.id.clear_search_btn;
      Button clearSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchBtn == null) {
        break missingId;
      }

      id = R.id.coupon_grid;
      AutofitGridRecyclerView couponGrid = ViewBindings.findChildViewById(rootView, id);
      if (couponGrid == null) {
        break missingId;
      }

      id = R.id.filters;
      TextView filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      // Resolved as EndlessScrollView; if the layout declared a different class under this id, the
      // assignment would fail with ClassCastException rather than return null.
      id = R.id.grid_scrollview;
      EndlessScrollView gridScrollview = ViewBindings.findChildViewById(rootView, id);
      if (gridScrollview == null) {
        break missingId;
      }

      id = R.id.guest_sign_in;
      TextView guestSignIn = ViewBindings.findChildViewById(rootView, id);
      if (guestSignIn == null) {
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

      id = R.id.l_no_coupons_available;
      LinearLayout lNoCouponsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (lNoCouponsAvailable == null) {
        break missingId;
      }

      id = R.id.l_not_found;
      LinearLayout lNotFound = ViewBindings.findChildViewById(rootView, id);
      if (lNotFound == null) {
        break missingId;
      }

      id = R.id.l_sort;
      LinearLayout lSort = ViewBindings.findChildViewById(rootView, id);
      if (lSort == null) {
        break missingId;
      }

      id = R.id.lbl_special_offers;
      RelativeLayout lblSpecialOffers = ViewBindings.findChildViewById(rootView, id);
      if (lblSpecialOffers == null) {
        break missingId;
      }

      id = R.id.no_coupons_title;
      TextView noCouponsTitle = ViewBindings.findChildViewById(rootView, id);
      if (noCouponsTitle == null) {
        break missingId;
      }

      id = R.id.pb_loading_indicator;
      ProgressBar pbLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressBar4;
      ProgressBar progressBar4 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar4 == null) {
        break missingId;
      }

      id = R.id.r_filters;
      RelativeLayout rFilters = ViewBindings.findChildViewById(rootView, id);
      if (rFilters == null) {
        break missingId;
      }

      id = R.id.retry;
      Button retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // Looked up before searchField, so if both were missing, the error would name search_field.
      id = R.id.search_field;
      RelativeLayout searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      // Uses R.id.searchField, the same id name the PDF binding uses for its search box. Each
      // binding searches only its own root, so the two do not collide.
      id = R.id.searchField;
      AutoCompleteTextView searchField1 = ViewBindings.findChildViewById(rootView, id);
      if (searchField1 == null) {
        break missingId;
      }

      id = R.id.sort;
      TextView sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.try_all_coupons;
      TextView tryAllCoupons = ViewBindings.findChildViewById(rootView, id);
      if (tryAllCoupons == null) {
        break missingId;
      }

      id = R.id.txt_no_coupons_available;
      TextView txtNoCouponsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (txtNoCouponsAvailable == null) {
        break missingId;
      }

      id = R.id.txt_special_offers;
      TextView txtSpecialOffers = ViewBindings.findChildViewById(rootView, id);
      if (txtSpecialOffers == null) {
        break missingId;
      }

      id = R.id.unable_to_load;
      LinearLayout unableToLoad = ViewBindings.findChildViewById(rootView, id);
      if (unableToLoad == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly; swapping two views of the
      // same type, such as textView18 and textView19, would still compile but bind them to the
      // wrong fields. The cast requires rootView to be the LinearLayout root.
      return new FragmentCouponsBinding((LinearLayout) rootView, addFilter, checkBackLater, clearAll,
          clearSearchBtn, couponGrid, filters, gridScrollview, guestSignIn, iconFilters, iconSort,
          imgClearText, lFilters, lNoCouponsAvailable, lNotFound, lSort, lblSpecialOffers,
          noCouponsTitle, pbLoadingIndicator, progress, progressBar4, rFilters, retry, searchField,
          searchField1, sort, swipeContainer, textView18, textView19, tryAllCoupons,
          txtNoCouponsAvailable, txtSpecialOffers, unableToLoad);
    }
    // Converts the int id into its package:id/entry name, so a missing progressBar4 gives a
    // message ending in id/progressBar4.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers treat a missing required view like any null
    // dereference; it is raised before any binding exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
