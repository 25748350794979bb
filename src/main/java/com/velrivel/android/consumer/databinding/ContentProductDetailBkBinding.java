/*
 * Binds the views of the content_product_detail_bk layout to typed fields, so callers reach each
 * child without calling findViewById themselves. Callers either give a LayoutInflater to one of
 * the inflate methods, which build the view tree and pass its root to bind, or give an already
 * inflated root straight to bind. bind looks up each child by resource ID and throws at the first
 * one it cannot find; otherwise it passes all the results to the private constructor. The
 * resulting object holds only final references, so it reflects the tree as it was bound and never
 * queries it again, and getRoot returns the top RelativeLayout for placing on screen.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.utils.indicator.CirclePageIndicator;

public final class ContentProductDetailBkBinding implements ViewBinding {
  /**
   * Kept private and typed RelativeLayout because bind casts the passed root to that class;
   * outside code reaches it through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is assigned once, in the constructor, and is final. It keeps pointing
   * at the same view for the binding's life, even if that view is later removed from the tree. Its
   * declared type decides the cast applied to the lookup result in bind.
   */
  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView addNote;

  /**
   * addToList and btnAddToList are two distinct Buttons found under the IDs add_to_list and
   * btn_add_to_list. Each is looked up separately, so either one can be missing and fail bind on
   * its own.
   */
  @NonNull
  public final Button addToList;

  @NonNull
  public final RelativeLayout bottomMenu;

  @NonNull
  public final Button btnAddToList;

  @NonNull
  public final Button couponClipped;

  @NonNull
  public final TextView couponDate;

  @NonNull
  public final TextView couponDescription;

  @NonNull
  public final TextView couponName;

  @NonNull
  public final ImageView deleteNote;

  @NonNull
  public final TextView descLess;

  @NonNull
  public final TextView descMore;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView directions;

  @NonNull
  public final TextView directionsMore;

  @NonNull
  public final ImageView favorite;

  /**
   * Declared with the app's own CirclePageIndicator class rather than a framework widget. The
   * element under the indicator ID in the layout must be that class or a subclass, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final TextView ingredients;

  @NonNull
  public final TextView ingredientsMore;

  @NonNull
  public final LinearLayout lAdd;

  @NonNull
  public final LinearLayout lAddNote;

  @NonNull
  public final LinearLayout lBtnAddToList;

  @NonNull
  public final LinearLayout lClippedCoupon;

  @NonNull
  public final LinearLayout lDeleteNote;

  @NonNull
  public final LinearLayout lDescLess;

  @NonNull
  public final LinearLayout lDescMore;

  @NonNull
  public final LinearLayout lDescription;

  /**
   * Unlike most l-prefixed containers here, this one is a RelativeLayout. The field type must stay
   * in step with the tag in the layout, for the same cast reason as the indicator field.
   */
  @NonNull
  public final RelativeLayout lDetailsBottomMenu;

  @NonNull
  public final LinearLayout lDirections;

  @NonNull
  public final LinearLayout lDirectionsMore;

  @NonNull
  public final LinearLayout lFavorite;

  @NonNull
  public final LinearLayout lIngredients;

  @NonNull
  public final LinearLayout lIngredientsMore;

  @NonNull
  public final LinearLayout lLocation;

  @NonNull
  public final LinearLayout lNamePrice;

  @NonNull
  public final LinearLayout lNotes;

  @NonNull
  public final LinearLayout lQty;

  @NonNull
  public final LinearLayout lRemove;

  @NonNull
  public final LinearLayout lSubstitution;

  @NonNull
  public final LinearLayout lSubtract;

  @NonNull
  public final LinearLayout lVarieties;

  /**
   * Stored as a plain reference like progressBar; its visibility is whatever the layout sets until
   * it is changed through this field.
   */
  @NonNull
  public final LinearLayout loadingOverlay;

  @NonNull
  public final TextView location;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView notes;

  @NonNull
  public final TextView price;

  @NonNull
  public final RelativeLayout priceSize;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView qty;

  @NonNull
  public final TextView qtyLbl;

  @NonNull
  public final TextView qtySizeRatioDesc;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final TextView selectStore;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView skuUpc;

  @NonNull
  public final TextView splitter;

  @NonNull
  public final TextView substitution;

  @NonNull
  public final ImageView subtract;

  @NonNull
  public final TextView textView26;

  /**
   * Only stored here: this class sets no adapter or layout manager, and a RecyclerView lays out no
   * items until it has both.
   */
  @NonNull
  public final RecyclerView varietyList;

  /**
   * Stored independently of indicator; nothing in this class gives the pager an adapter or ties it
   * to the indicator.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so the only path to an instance is bind after every lookup has succeeded. Parameters
   * follow the field order. Many of them share a type, so swapping two arguments of the same type
   * would still compile but would bind fields to the wrong views.
   */
  private ContentProductDetailBkBinding(@NonNull RelativeLayout rootView, @NonNull ImageView add,
      @NonNull ImageView addNote, @NonNull Button addToList, @NonNull RelativeLayout bottomMenu,
      @NonNull Button btnAddToList, @NonNull Button couponClipped, @NonNull TextView couponDate,
      @NonNull TextView couponDescription, @NonNull TextView couponName,
      @NonNull ImageView deleteNote, @NonNull TextView descLess, @NonNull TextView descMore,
      @NonNull TextView description, @NonNull TextView directions,
      @NonNull TextView directionsMore, @NonNull ImageView favorite,
      @NonNull CirclePageIndicator indicator, @NonNull TextView ingredients,
      @NonNull TextView ingredientsMore, @NonNull LinearLayout lAdd,
      @NonNull LinearLayout lAddNote, @NonNull LinearLayout lBtnAddToList,
      @NonNull LinearLayout lClippedCoupon, @NonNull LinearLayout lDeleteNote,
      @NonNull LinearLayout lDescLess, @NonNull LinearLayout lDescMore,
      @NonNull LinearLayout lDescription, @NonNull RelativeLayout lDetailsBottomMenu,
      @NonNull LinearLayout lDirections, @NonNull LinearLayout lDirectionsMore,
      @NonNull LinearLayout lFavorite, @NonNull LinearLayout lIngredients,
      @NonNull LinearLayout lIngredientsMore, @NonNull LinearLayout lLocation,
      @NonNull LinearLayout lNamePrice, @NonNull LinearLayout lNotes, @NonNull LinearLayout lQty,
      @NonNull LinearLayout lRemove, @NonNull LinearLayout lSubstitution,
      @NonNull LinearLayout lSubtract, @NonNull LinearLayout lVarieties,
      @NonNull LinearLayout loadingOverlay, @NonNull TextView location,
      @NonNull LinearLayout mainView, @NonNull TextView name, @NonNull TextView notes,
      @NonNull TextView price, @NonNull RelativeLayout priceSize,
      @NonNull ProgressBar progressBar, @NonNull TextView qty, @NonNull TextView qtyLbl,
      @NonNull TextView qtySizeRatioDesc, @NonNull ImageView remove,
      @NonNull TextView selectStore, @NonNull TextView size, @NonNull TextView skuUpc,
      @NonNull TextView splitter, @NonNull TextView substitution, @NonNull ImageView subtract,
      @NonNull TextView textView26, @NonNull RecyclerView varietyList,
      @NonNull ViewPager viewPager) {
    // Plain assignments with no checks; the non-null guarantee comes from bind having rejected
    // nulls before this call.
    this.rootView = rootView;
    this.add = add;
    this.addNote = addNote;
    this.addToList = addToList;
    this.bottomMenu = bottomMenu;
    this.btnAddToList = btnAddToList;
    this.couponClipped = couponClipped;
    this.couponDate = couponDate;
    this.couponDescription = couponDescription;
    this.couponName = couponName;
    this.deleteNote = deleteNote;
    this.descLess = descLess;
    this.descMore = descMore;
    this.description = description;
    this.directions = directions;
    this.directionsMore = directionsMore;
    this.favorite = favorite;
    this.indicator = indicator;
    this.ingredients = ingredients;
    this.ingredientsMore = ingredientsMore;
    this.lAdd = lAdd;
    this.lAddNote = lAddNote;
    this.lBtnAddToList = lBtnAddToList;
    this.lClippedCoupon = lClippedCoupon;
    this.lDeleteNote = lDeleteNote;
    this.lDescLess = lDescLess;
    this.lDescMore = lDescMore;
    this.lDescription = lDescription;
    this.lDetailsBottomMenu = lDetailsBottomMenu;
    this.lDirections = lDirections;
    this.lDirectionsMore = lDirectionsMore;
    this.lFavorite = lFavorite;
    this.lIngredients = lIngredients;
    this.lIngredientsMore = lIngredientsMore;
    this.lLocation = lLocation;
    this.lNamePrice = lNamePrice;
    this.lNotes = lNotes;
    this.lQty = lQty;
    this.lRemove = lRemove;
    this.lSubstitution = lSubstitution;
    this.lSubtract = lSubtract;
    this.lVarieties = lVarieties;
    this.loadingOverlay = loadingOverlay;
    this.location = location;
    this.mainView = mainView;
    this.name = name;
    this.notes = notes;
    this.price = price;
    this.priceSize = priceSize;
    this.progressBar = progressBar;
    this.qty = qty;
    this.qtyLbl = qtyLbl;
    this.qtySizeRatioDesc = qtySizeRatioDesc;
    this.remove = remove;
    this.selectStore = selectStore;
    this.size = size;
    this.skuUpc = skuUpc;
    this.splitter = splitter;
    this.substitution = substitution;
    this.subtract = subtract;
    this.textView26 = textView26;
    this.varietyList = varietyList;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root passed to bind. After an inflate call with attachToParent true it is
    // already a child of that parent, and adding it again throws IllegalStateException, since a
    // View can have only one parent.
    return rootView;
  }

  @NonNull
  public static ContentProductDetailBkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout_ attributes on the root tag are not turned into
    // LayoutParams. The returned root is detached, and the caller must attach it to something
    // before it shows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentProductDetailBkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. With false,
    // LayoutInflater returns the layout's own root and still uses parent, if one is given, to
    // build the root's LayoutParams. With true it would return parent instead, and bind would then
    // search the wrong view.
    View root = inflater.inflate(R.layout.content_product_detail_bk, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, the addView call throws
    // NullPointerException after inflation has already finished.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a child lookup fails, the root has already been added to
    // parent when the exception propagates.
    return bind(root);
  }

  /**
   * Takes a root inflated from this layout by other code. Each call returns a new binding, so
   * binding the same root twice yields two objects that hold the same views.
   */
  @NonNull
  public static ContentProductDetailBkBinding bind(@NonNull View rootView) {
    // Looks up every required child in turn; the first one missing leaves the block.
    int id;
    // id lives outside the labeled block, so its last value survives a break and names the lookup
    // that failed. The label missingId and the String local of the same name below do not clash,
    // because Java keeps labels and variables in separate namespaces.
    missingId: {
      // Worked case: if add is found but add_note is not, id holds R.id.add_note when the break
      // runs, so the thrown message names add_note. Lookups after it are never tried, so when
      // several IDs are missing, only the first one in this sequence is reported.
      id = R.id.add;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when rootView is not a ViewGroup. It is generic over its return type, so the cast to
      // ImageView happens at this assignment. A view of another class under this ID throws
      // ClassCastException here instead of reaching the null check.
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.add_note;
      ImageView addNote = ViewBindings.findChildViewById(rootView, id);
      if (addNote == null) {
        break missingId;
      }

      id = R.id.add_to_list;
      Button addToList = ViewBindings.findChildViewById(rootView, id);
      if (addToList == null) {
        break missingId;
      }

      id = R.id.bottom_menu;
      RelativeLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.btn_add_to_list;
      Button btnAddToList = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToList == null) {
        break missingId;
      }

      id = R.id.coupon_clipped;
      Button couponClipped = ViewBindings.findChildViewById(rootView, id);
      if (couponClipped == null) {
        break missingId;
      }

      id = R.id.coupon_date;
      TextView couponDate = ViewBindings.findChildViewById(rootView, id);
      if (couponDate == null) {
        break missingId;
      }

      id = R.id.coupon_description;
      TextView couponDescription = ViewBindings.findChildViewById(rootView, id);
      if (couponDescription == null) {
        break missingId;
      }

      id = R.id.coupon_name;
      TextView couponName = ViewBindings.findChildViewById(rootView, id);
      if (couponName == null) {
        break missingId;
      }

      id = R.id.delete_note;
      ImageView deleteNote = ViewBindings.findChildViewById(rootView, id);
      if (deleteNote == null) {
        break missingId;
      }

      id = R.id.desc_less;
      TextView descLess = ViewBindings.findChildViewById(rootView, id);
      if (descLess == null) {
        break missingId;
      }

      id = R.id.desc_more;
      TextView descMore = ViewBindings.findChildViewById(rootView, id);
      if (descMore == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.directions;
      TextView directions = ViewBindings.findChildViewById(rootView, id);
      if (directions == null) {
        break missingId;
      }

      id = R.id.directions_more;
      TextView directionsMore = ViewBindings.findChildViewById(rootView, id);
      if (directionsMore == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.indicator;
      // Same lookup as for the framework widgets; the custom type matters only for the cast at
      // this assignment.
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ingredients;
      TextView ingredients = ViewBindings.findChildViewById(rootView, id);
      if (ingredients == null) {
        break missingId;
      }

      id = R.id.ingredients_more;
      TextView ingredientsMore = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsMore == null) {
        break missingId;
      }

      id = R.id.l_add;
      LinearLayout lAdd = ViewBindings.findChildViewById(rootView, id);
      if (lAdd == null) {
        break missingId;
      }

      id = R.id.l_add_note;
      LinearLayout lAddNote = ViewBindings.findChildViewById(rootView, id);
      if (lAddNote == null) {
        break missingId;
      }

      id = R.id.l_btn_add_to_list;
      LinearLayout lBtnAddToList = ViewBindings.findChildViewById(rootView, id);
      if (lBtnAddToList == null) {
        break missingId;
      }

      id = R.id.l_clipped_coupon;
      LinearLayout lClippedCoupon = ViewBindings.findChildViewById(rootView, id);
      if (lClippedCoupon == null) {
        break missingId;
      }

      id = R.id.l_delete_note;
      LinearLayout lDeleteNote = ViewBindings.findChildViewById(rootView, id);
      if (lDeleteNote == null) {
        break missingId;
      }

      id = R.id.l_desc_less;
      LinearLayout lDescLess = ViewBindings.findChildViewById(rootView, id);
      if (lDescLess == null) {
        break missingId;
      }

      id = R.id.l_desc_more;
      LinearLayout lDescMore = ViewBindings.findChildViewById(rootView, id);
      if (lDescMore == null) {
        break missingId;
      }

      id = R.id.l_description;
      LinearLayout lDescription = ViewBindings.findChildViewById(rootView, id);
      if (lDescription == null) {
        break missingId;
      }

      id = R.id.l_details_bottom_menu;
      RelativeLayout lDetailsBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (lDetailsBottomMenu == null) {
        break missingId;
      }

      id = R.id.l_directions;
      LinearLayout lDirections = ViewBindings.findChildViewById(rootView, id);
      if (lDirections == null) {
        break missingId;
      }

      id = R.id.l_directions_more;
      LinearLayout lDirectionsMore = ViewBindings.findChildViewById(rootView, id);
      if (lDirectionsMore == null) {
        break missingId;
      }

      id = R.id.l_favorite;
      LinearLayout lFavorite = ViewBindings.findChildViewById(rootView, id);
      if (lFavorite == null) {
        break missingId;
      }

      id = R.id.l_ingredients;
      LinearLayout lIngredients = ViewBindings.findChildViewById(rootView, id);
      if (lIngredients == null) {
        break missingId;
      }

      id = R.id.l_ingredients_more;
      LinearLayout lIngredientsMore = ViewBindings.findChildViewById(rootView, id);
      if (lIngredientsMore == null) {
        break missingId;
      }

      id = R.id.l_location;
      LinearLayout lLocation = ViewBindings.findChildViewById(rootView, id);
      if (lLocation == null) {
        break missingId;
      }

      id = R.id.l_name_price;
      LinearLayout lNamePrice = ViewBindings.findChildViewById(rootView, id);
      if (lNamePrice == null) {
        break missingId;
      }

      id = R.id.l_notes;
      LinearLayout lNotes = ViewBindings.findChildViewById(rootView, id);
      if (lNotes == null) {
        break missingId;
      }

      id = R.id.l_qty;
      LinearLayout lQty = ViewBindings.findChildViewById(rootView, id);
      if (lQty == null) {
        break missingId;
      }

      id = R.id.l_remove;
      LinearLayout lRemove = ViewBindings.findChildViewById(rootView, id);
      if (lRemove == null) {
        break missingId;
      }

      id = R.id.l_substitution;
      LinearLayout lSubstitution = ViewBindings.findChildViewById(rootView, id);
      if (lSubstitution == null) {
        break missingId;
      }

      id = R.id.l_subtract;
      LinearLayout lSubtract = ViewBindings.findChildViewById(rootView, id);
      if (lSubtract == null) {
        break missingId;
      }

      id = R.id.l_varieties;
      LinearLayout lVarieties = ViewBindings.findChildViewById(rootView, id);
      if (lVarieties == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      LinearLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.main_view;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.notes;
      TextView notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_size;
      RelativeLayout priceSize = ViewBindings.findChildViewById(rootView, id);
      if (priceSize == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.qty;
      TextView qty = ViewBindings.findChildViewById(rootView, id);
      if (qty == null) {
        break missingId;
      }

      id = R.id.qty_lbl;
      TextView qtyLbl = ViewBindings.findChildViewById(rootView, id);
      if (qtyLbl == null) {
        break missingId;
      }

      id = R.id.qty_size_ratio_desc;
      TextView qtySizeRatioDesc = ViewBindings.findChildViewById(rootView, id);
      if (qtySizeRatioDesc == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.select_store;
      TextView selectStore = ViewBindings.findChildViewById(rootView, id);
      if (selectStore == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.sku_upc;
      TextView skuUpc = ViewBindings.findChildViewById(rootView, id);
      if (skuUpc == null) {
        break missingId;
      }

      id = R.id.splitter;
      TextView splitter = ViewBindings.findChildViewById(rootView, id);
      if (splitter == null) {
        break missingId;
      }

      id = R.id.substitution;
      TextView substitution = ViewBindings.findChildViewById(rootView, id);
      if (substitution == null) {
        break missingId;
      }

      id = R.id.subtract;
      ImageView subtract = ViewBindings.findChildViewById(rootView, id);
      if (subtract == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.variety_list;
      // The result is checked only for null and its class; no item or adapter state is inspected
      // during binding.
      RecyclerView varietyList = ViewBindings.findChildViewById(rootView, id);
      if (varietyList == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Last lookup. Getting past its check means every lookup before it returned a view of the
      // declared type.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast of rootView to RelativeLayout
      // happens only here, so a root of another class fails with ClassCastException after all
      // children were found, rather than with the missing-view message.
      return new ContentProductDetailBkBinding((RelativeLayout) rootView, add, addNote, addToList,
          bottomMenu, btnAddToList, couponClipped, couponDate, couponDescription, couponName,
          deleteNote, descLess, descMore, description, directions, directionsMore, favorite,
          indicator, ingredients, ingredientsMore, lAdd, lAddNote, lBtnAddToList, lClippedCoupon,
          lDeleteNote, lDescLess, lDescMore, lDescription, lDetailsBottomMenu, lDirections,
          lDirectionsMore, lFavorite, lIngredients, lIngredientsMore, lLocation, lNamePrice, lNotes,
          lQty, lRemove, lSubstitution, lSubtract, lVarieties, loadingOverlay, location, mainView,
          name, notes, price, priceSize, progressBar, qty, qtyLbl, qtySizeRatioDesc, remove,
          selectStore, size, skuUpc, splitter, substitution, subtract, textView26, varietyList,
          viewPager);
    }
    // This is reached only by a break, never after the return inside the block. getResourceName
    // turns the numeric ID into its full resource name, such as
    // "com.velrivel.android.consumer:id/add", so the exception points at the layout entry that is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it passes through bind and either inflate method to
    // the caller without a throws clause. The message is the fixed prefix followed by the resource
    // name, for example the prefix plus "com.velrivel.android.consumer:id/add_note" in the
    // add_note case traced at the first lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
