/*
 * Collects typed references to the views of the coupons showcase layout so a screen can reach them
 * without its own id lookups. The two inflate overloads build the view tree from
 * R.layout.fragment_coupons_showcase and pass its root to bind, and callers may also call bind
 * directly on a tree they inflated themselves. bind looks up 36 descendants in a fixed order, and
 * the first one that is absent stops the work with a NullPointerException naming its id, so any
 * binding that is returned has every field set. The root must be a LinearLayout, and getRoot hands
 * that same view back.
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
 * All fields are final and set once by the private constructor, so the views a binding refers to
 * never change after bind returns; the views themselves stay mutable and belong to the tree rooted
 * at rootView.
 */
public final class FragmentCouponsShowcaseBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a LinearLayout.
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
  public final RecyclerView couponsCollection;

  /**
   * Typed as the project's AutofitGridRecyclerView rather than a plain RecyclerView, so the view
   * with id coupons_grid must be of that class or bind fails with a ClassCastException when it
   * assigns the lookup result.
   */
  @NonNull
  public final AutofitGridRecyclerView couponsGrid;

  @NonNull
  public final RecyclerView departments;

  @NonNull
  public final TextView filters;

  @NonNull
  public final NestedScrollView gridScrollview;

  /**
   * Distinct from swipeContainer: this one comes from grid_swipe_container and the other from
   * swipe_container, so a listener set on one does not reach the other.
   */
  @NonNull
  public final SwipeRefreshLayout gridSwipeContainer;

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

  /**
   * A separate ProgressBar from pbLoadingIndicator, bound from the id progressBar4.
   */
  @NonNull
  public final ProgressBar progressBar4;

  @NonNull
  public final RelativeLayout rFilters;

  @NonNull
  public final Button retry;

  @NonNull
  public final RelativeLayout searchField;

  /**
   * Comes from the id searchField, while the RelativeLayout above comes from search_field; the two
   * ids differ only in spelling and both resolve here, one to the RelativeLayout and one to this
   * AutoCompleteTextView.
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

  @NonNull
  public final TextView unableToLoadMessage;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup returned non-null; bind passes arguments by position, so adding or reordering a view
   * means changing both this list and that call in step.
   */
  private FragmentCouponsShowcaseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addFilter, @NonNull TextView checkBackLater, @NonNull TextView clearAll,
      @NonNull Button clearSearchBtn, @NonNull RecyclerView couponsCollection,
      @NonNull AutofitGridRecyclerView couponsGrid, @NonNull RecyclerView departments,
      @NonNull TextView filters, @NonNull NestedScrollView gridScrollview,
      @NonNull SwipeRefreshLayout gridSwipeContainer, @NonNull TextView guestSignIn,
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
      @NonNull LinearLayout unableToLoad, @NonNull TextView unableToLoadMessage) {
    this.rootView = rootView;
    this.addFilter = addFilter;
    this.checkBackLater = checkBackLater;
    this.clearAll = clearAll;
    this.clearSearchBtn = clearSearchBtn;
    this.couponsCollection = couponsCollection;
    this.couponsGrid = couponsGrid;
    this.departments = departments;
    this.filters = filters;
    this.gridScrollview = gridScrollview;
    this.gridSwipeContainer = gridSwipeContainer;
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
    this.unableToLoadMessage = unableToLoadMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root, the same object bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static FragmentCouponsShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so LayoutInflater drops the root's layout_ attributes instead of
    // turning them into LayoutParams; the three-argument form is needed when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponsShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so LayoutInflater returns the layout's own root rather
    // than the parent; the parent is still passed so the root gets LayoutParams built for that
    // parent type.
    View root = inflater.inflate(R.layout.fragment_coupons_showcase, parent, false);
    // Attaching is done by hand after inflation, which requires a non-null parent whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentCouponsShowcaseBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id".
    int id;
    // Lookups run in this order and stop at the first null: if add_filter is found but
    // check_back_later is not, the break leaves id equal to R.id.check_back_later, the code after
    // the block reports that id, and the later views are never searched.
    missingId: {
      id = R.id.add_filter;
      // findChildViewById is generic, so the declared local type sets the cast: a view that has
      // this id but is not a TextView raises ClassCastException here rather than the missing-view
      // error.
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

      id = R.id.coupons_collection;
      RecyclerView couponsCollection = ViewBindings.findChildViewById(rootView, id);
      if (couponsCollection == null) {
        break missingId;
      }

      id = R.id.coupons_grid;
      AutofitGridRecyclerView couponsGrid = ViewBindings.findChildViewById(rootView, id);
      if (couponsGrid == null) {
        break missingId;
      }

      id = R.id.departments;
      RecyclerView departments = ViewBindings.findChildViewById(rootView, id);
      if (departments == null) {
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

      id = R.id.search_field;
      RelativeLayout searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      // R.id.searchField is a different resource from R.id.search_field looked up just above; each
      // lookup must keep its own id, since one result is cast to RelativeLayout and the other to
      // AutoCompleteTextView.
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

      id = R.id.unable_to_load_message;
      TextView unableToLoadMessage = ViewBindings.findChildViewById(rootView, id);
      if (unableToLoadMessage == null) {
        break missingId;
      }

      // The root itself is never looked up by id, only cast, so a root of any other class throws
      // ClassCastException here even after all 36 children were found.
      return new FragmentCouponsShowcaseBinding((LinearLayout) rootView, addFilter, checkBackLater,
          clearAll, clearSearchBtn, couponsCollection, couponsGrid, departments, filters,
          gridScrollview, gridSwipeContainer, guestSignIn, iconFilters, iconSort, imgClearText,
          lFilters, lNoCouponsAvailable, lNotFound, lSort, lblSpecialOffers, noCouponsTitle,
          pbLoadingIndicator, progress, progressBar4, rFilters, retry, searchField, searchField1,
          sort, swipeContainer, textView18, textView19, tryAllCoupons, txtNoCouponsAvailable,
          txtSpecialOffers, unableToLoad, unableToLoadMessage);
    }
    // Runs only after a break; getResourceName turns the numeric id into the package:type/entry
    // form so the message names the view, and it throws Resources.NotFoundException if those
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so bind's @NonNull return holds
    // on every path that returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
