/*
 * Holds typed references to the views of the content_filters layout, so callers can reach its
 * buttons, check boxes, radio group, labels, containers and scroll view without looking each one
 * up again. Callers get an instance from inflate, which inflates the layout and passes the new
 * root to bind, or they call bind directly on a view tree they already have. bind looks up every
 * required ID under the root in a fixed order. It then either builds the binding through the
 * private constructor or throws an exception naming the first ID it could not find. The fields are
 * final, so one binding stays tied to one view tree.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

/**
 * Each public field points at one view inside the bound tree. Because the fields are final and the
 * constructor is private, an instance exists only after bind has found all twenty-six child views.
 */
public final class ContentFiltersBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object bind received, cast
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button apply;

  @NonNull
  public final CheckBox availableUnclipped;

  @NonNull
  public final Button clear;

  @NonNull
  public final CheckBox featured;

  @NonNull
  public final LinearLayout filterActions;

  @NonNull
  public final CheckBox hasDigitalCoupons;

  @NonNull
  public final CheckBox includeInStock;

  @NonNull
  public final CheckBox includeOutOfStock;

  @NonNull
  public final CheckBox justForMe;

  /**
   * lCustomFilters and lCustomFiltersContainer come from two separate IDs, so they are two
   * distinct views even though their names are close.
   */
  @NonNull
  public final LinearLayout lCustomFilters;

  @NonNull
  public final LinearLayout lCustomFiltersContainer;

  @NonNull
  public final LinearLayout lFilters;

  @NonNull
  public final LinearLayout lShelfTags;

  @NonNull
  public final LinearLayout lShelfTagsContainer;

  @NonNull
  public final LinearLayout lTagsContainer;

  @NonNull
  public final TextView lblCustomFilters;

  @NonNull
  public final TextView lblShelfTags;

  @NonNull
  public final TextView lblShow;

  @NonNull
  public final CheckBox myDigitalCoupons;

  @NonNull
  public final CheckBox myFavorites;

  @NonNull
  public final CheckBox onSale;

  @NonNull
  public final CheckBox purchasedByMe;

  /**
   * A RadioGroup, so the caller reads which child is checked instead of a single checked state as
   * with the CheckBox fields.
   */
  @NonNull
  public final RadioGroup radioSort;

  @NonNull
  public final CheckBox redeemedByMe;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final CheckBox storeSpecials;

  /**
   * Private, so bind is the only way in; it only stores each argument and relies on bind having
   * rejected every null view first.
   */
  private ContentFiltersBinding(@NonNull RelativeLayout rootView, @NonNull Button apply,
      @NonNull CheckBox availableUnclipped, @NonNull Button clear, @NonNull CheckBox featured,
      @NonNull LinearLayout filterActions, @NonNull CheckBox hasDigitalCoupons,
      @NonNull CheckBox includeInStock, @NonNull CheckBox includeOutOfStock,
      @NonNull CheckBox justForMe, @NonNull LinearLayout lCustomFilters,
      @NonNull LinearLayout lCustomFiltersContainer, @NonNull LinearLayout lFilters,
      @NonNull LinearLayout lShelfTags, @NonNull LinearLayout lShelfTagsContainer,
      @NonNull LinearLayout lTagsContainer, @NonNull TextView lblCustomFilters,
      @NonNull TextView lblShelfTags, @NonNull TextView lblShow, @NonNull CheckBox myDigitalCoupons,
      @NonNull CheckBox myFavorites, @NonNull CheckBox onSale, @NonNull CheckBox purchasedByMe,
      @NonNull RadioGroup radioSort, @NonNull CheckBox redeemedByMe,
      @NonNull ScrollView scrollview, @NonNull CheckBox storeSpecials) {
    this.rootView = rootView;
    this.apply = apply;
    this.availableUnclipped = availableUnclipped;
    this.clear = clear;
    this.featured = featured;
    this.filterActions = filterActions;
    this.hasDigitalCoupons = hasDigitalCoupons;
    this.includeInStock = includeInStock;
    this.includeOutOfStock = includeOutOfStock;
    this.justForMe = justForMe;
    this.lCustomFilters = lCustomFilters;
    this.lCustomFiltersContainer = lCustomFiltersContainer;
    this.lFilters = lFilters;
    this.lShelfTags = lShelfTags;
    this.lShelfTagsContainer = lShelfTagsContainer;
    this.lTagsContainer = lTagsContainer;
    this.lblCustomFilters = lblCustomFilters;
    this.lblShelfTags = lblShelfTags;
    this.lblShow = lblShow;
    this.myDigitalCoupons = myDigitalCoupons;
    this.myFavorites = myFavorites;
    this.onSale = onSale;
    this.purchasedByMe = purchasedByMe;
    this.radioSort = radioSort;
    this.redeemedByMe = redeemedByMe;
    this.scrollview = scrollview;
    this.storeSpecials = storeSpecials;
  }

  /**
   * Returns the root passed to bind, typed as RelativeLayout because bind casts it to that type
   * before building the binding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container and the caller must add it to one itself.
   */
  @NonNull
  public static ContentFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's own root, which bind needs.
    // Passing parent still lets LayoutInflater build layout parameters that suit it.
    View root = inflater.inflate(R.layout.content_filters, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any of the twenty-six IDs is absent under rootView. Throws
   * ClassCastException if rootView is not a RelativeLayout or a found view is not of its field's
   * type.
   */
  @NonNull
  public static ContentFiltersBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed.
    int id;
    // A break leaves this block, skips the return and reaches the exception; only a run in which
    // every lookup succeeds gets to the constructor call.
    missingId: {
      // Lookups run in this order, so when several views are missing the error names the earliest
      // one. For example, if a layout lacks both clear and featured, the block breaks with id
      // equal to R.id.clear.
      id = R.id.apply;
      Button apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.available_unclipped;
      CheckBox availableUnclipped = ViewBindings.findChildViewById(rootView, id);
      if (availableUnclipped == null) {
        break missingId;
      }

      id = R.id.clear;
      Button clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.featured;
      CheckBox featured = ViewBindings.findChildViewById(rootView, id);
      if (featured == null) {
        break missingId;
      }

      id = R.id.filter_actions;
      LinearLayout filterActions = ViewBindings.findChildViewById(rootView, id);
      if (filterActions == null) {
        break missingId;
      }

      id = R.id.has_digital_coupons;
      CheckBox hasDigitalCoupons = ViewBindings.findChildViewById(rootView, id);
      if (hasDigitalCoupons == null) {
        break missingId;
      }

      id = R.id.include_in_stock;
      CheckBox includeInStock = ViewBindings.findChildViewById(rootView, id);
      if (includeInStock == null) {
        break missingId;
      }

      id = R.id.include_out_of_stock;
      CheckBox includeOutOfStock = ViewBindings.findChildViewById(rootView, id);
      if (includeOutOfStock == null) {
        break missingId;
      }

      id = R.id.just_for_me;
      CheckBox justForMe = ViewBindings.findChildViewById(rootView, id);
      if (justForMe == null) {
        break missingId;
      }

      id = R.id.l_custom_filters;
      LinearLayout lCustomFilters = ViewBindings.findChildViewById(rootView, id);
      if (lCustomFilters == null) {
        break missingId;
      }

      id = R.id.l_custom_filters_container;
      LinearLayout lCustomFiltersContainer = ViewBindings.findChildViewById(rootView, id);
      if (lCustomFiltersContainer == null) {
        break missingId;
      }

      id = R.id.l_filters;
      LinearLayout lFilters = ViewBindings.findChildViewById(rootView, id);
      if (lFilters == null) {
        break missingId;
      }

      id = R.id.l_shelf_tags;
      LinearLayout lShelfTags = ViewBindings.findChildViewById(rootView, id);
      if (lShelfTags == null) {
        break missingId;
      }

      id = R.id.l_shelf_tags_container;
      LinearLayout lShelfTagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (lShelfTagsContainer == null) {
        break missingId;
      }

      id = R.id.l_tags_container;
      LinearLayout lTagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (lTagsContainer == null) {
        break missingId;
      }

      id = R.id.lbl_custom_filters;
      TextView lblCustomFilters = ViewBindings.findChildViewById(rootView, id);
      if (lblCustomFilters == null) {
        break missingId;
      }

      id = R.id.lbl_shelf_tags;
      TextView lblShelfTags = ViewBindings.findChildViewById(rootView, id);
      if (lblShelfTags == null) {
        break missingId;
      }

      id = R.id.lbl_show;
      TextView lblShow = ViewBindings.findChildViewById(rootView, id);
      if (lblShow == null) {
        break missingId;
      }

      id = R.id.my_digital_coupons;
      CheckBox myDigitalCoupons = ViewBindings.findChildViewById(rootView, id);
      if (myDigitalCoupons == null) {
        break missingId;
      }

      id = R.id.my_favorites;
      CheckBox myFavorites = ViewBindings.findChildViewById(rootView, id);
      if (myFavorites == null) {
        break missingId;
      }

      id = R.id.on_sale;
      CheckBox onSale = ViewBindings.findChildViewById(rootView, id);
      if (onSale == null) {
        break missingId;
      }

      id = R.id.purchased_by_me;
      CheckBox purchasedByMe = ViewBindings.findChildViewById(rootView, id);
      if (purchasedByMe == null) {
        break missingId;
      }

      id = R.id.radio_sort;
      RadioGroup radioSort = ViewBindings.findChildViewById(rootView, id);
      if (radioSort == null) {
        break missingId;
      }

      id = R.id.redeemed_by_me;
      CheckBox redeemedByMe = ViewBindings.findChildViewById(rootView, id);
      if (redeemedByMe == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.store_specials;
      CheckBox storeSpecials = ViewBindings.findChildViewById(rootView, id);
      if (storeSpecials == null) {
        break missingId;
      }

      // This cast needs rootView to be a RelativeLayout; none of the earlier lookups checks that.
      return new ContentFiltersBinding((RelativeLayout) rootView, apply, availableUnclipped, clear,
          featured, filterActions, hasDigitalCoupons, includeInStock, includeOutOfStock, justForMe,
          lCustomFilters, lCustomFiltersContainer, lFilters, lShelfTags, lShelfTagsContainer,
          lTagsContainer, lblCustomFilters, lblShelfTags, lblShow, myDigitalCoupons, myFavorites,
          onSale, purchasedByMe, radioSort, redeemedByMe, scrollview, storeSpecials);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
