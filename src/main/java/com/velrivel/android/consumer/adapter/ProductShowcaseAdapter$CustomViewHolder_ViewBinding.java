/*
 * Looks up each view of one product row by resource id, stores it in the matching field of a
 * ProductShowcaseAdapter.CustomViewHolder, and clears those fields again on unbind.
 * ButterKnife.bind in the adapter reaches the constructor by reflection on this class name, and
 * the constructor does every lookup at once against the row's root view. unbind is the only other
 * entry point and works once per binding object, because it drops the held target before clearing
 * fields. Every field except saleBadge is required, so the row layout and the holder's fields must
 * stay in step.
 */
package com.velrivel.android.consumer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Implements ButterKnife's Unbinder so the owner can release the view references the holder keeps
 * after binding.
 */
public class ProductShowcaseAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, and that null is how a repeated unbind call
   * is detected.
   */
  private ProductShowcaseAdapter.CustomViewHolder target;

  /**
   * source is the row's root view and every id is searched beneath it; each description string
   * names the field in the exception ButterKnife raises when a required view is missing or has the
   * wrong class.
   */
  public ProductShowcaseAdapter$CustomViewHolder_ViewBinding(ProductShowcaseAdapter.CustomViewHolder target,
      View source) {
    this.target = target;

    // A required lookup throws IllegalStateException when the id is absent from source, so
    // removing a view from the layout breaks binding unless the field is also removed or made
    // optional.
    target.product = Utils.findRequiredViewAsType(source, R.id.product, "field 'product'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'originalPrice'", TextView.class);
    target.originalSize = Utils.findRequiredViewAsType(source, R.id.original_size, "field 'originalSize'", TextView.class);
    target.splitter = Utils.findRequiredViewAsType(source, R.id.splitter, "field 'splitter'", TextView.class);
    target.disclaimer = Utils.findRequiredViewAsType(source, R.id.disclaimer, "field 'disclaimer'", TextView.class);
    target.priceDisclaimer = Utils.findRequiredViewAsType(source, R.id.priceDisclaimer, "field 'priceDisclaimer'", TextView.class);
    target.size_ratio_desc = Utils.findRequiredViewAsType(source, R.id.size_ratio_desc, "field 'size_ratio_desc'", TextView.class);
    target.selectStore = Utils.findRequiredViewAsType(source, R.id.select_store, "field 'selectStore'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", TextView.class);
    target.favorite = Utils.findRequiredViewAsType(source, R.id.favorite, "field 'favorite'", ImageView.class);
    // The field productImage is bound to the id image, and menu below is bound to bottom_menu, so
    // field names and ids do not always match.
    target.productImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'productImage'", ImageView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.bottom_menu, "field 'menu'", RelativeLayout.class);
    target.l_subtract = Utils.findRequiredViewAsType(source, R.id.l_subtract, "field 'l_subtract'", LinearLayout.class);
    target.l_add_more = Utils.findRequiredViewAsType(source, R.id.l_add_more, "field 'l_add_more'", LinearLayout.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
    target.l_quantity = Utils.findRequiredViewAsType(source, R.id.l_quantity, "field 'l_quantity'", LinearLayout.class);
    target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", ImageView.class);
    target.ad = Utils.findRequiredViewAsType(source, R.id.ad, "field 'ad'", TextView.class);
    target.original_price_size = Utils.findRequiredViewAsType(source, R.id.original_price_size, "field 'original_price_size'", RelativeLayout.class);
    target.qty_size = Utils.findRequiredViewAsType(source, R.id.qty_size, "field 'qty_size'", TextView.class);
    target.tax_label = Utils.findRequiredViewAsType(source, R.id.tax_label, "field 'tax_label'", TextView.class);
    // The field named clock is bound to the notify id, not to an id matching its name.
    target.clock = Utils.findRequiredViewAsType(source, R.id.notify, "field 'clock'", ImageView.class);
    target.directtohome = Utils.findRequiredViewAsType(source, R.id.directtohome, "field 'directtohome'", ImageView.class);
    // The only optional lookup: it yields null when the layout has no sale_badge view, and the
    // adapter checks saleBadge for null before drawing a badge.
    target.saleBadge = Utils.findOptionalViewAsType(source, R.id.sale_badge, "field 'saleBadge'", ImageView.class);
    target.llOfferProximity = Utils.findRequiredViewAsType(source, R.id.ll_offer_proximity, "field 'llOfferProximity'", LinearLayout.class);
    target.offerCircularProgressIndicator = Utils.findRequiredViewAsType(source, R.id.offer_circular_progress_indicator, "field 'offerCircularProgressIndicator'", CircularProgressIndicator.class);
    target.imgOfferTag = Utils.findRequiredViewAsType(source, R.id.img_offer_tag, "field 'imgOfferTag'", ImageView.class);
    target.imgOfferCheck = Utils.findRequiredViewAsType(source, R.id.img_offer_check, "field 'imgOfferCheck'", ImageView.class);
    target.tvOfferClaimed = Utils.findRequiredViewAsType(source, R.id.tv_offer_claimed, "field 'tvOfferClaimed'", TextView.class);
    target.llClippableOfferProximity = Utils.findRequiredViewAsType(source, R.id.ll_clippable_offer_proximity, "field 'llClippableOfferProximity'", LinearLayout.class);
    target.clippableCircularProgressIndicator = Utils.findRequiredViewAsType(source, R.id.clippable_circular_progress_indicator, "field 'clippableCircularProgressIndicator'", CircularProgressIndicator.class);
    target.imgClippableOfferTag = Utils.findRequiredViewAsType(source, R.id.img_clippable_offer_tag, "field 'imgClippableOfferTag'", ImageView.class);
    target.imgClippableCheck = Utils.findRequiredViewAsType(source, R.id.img_clippable_check, "field 'imgClippableCheck'", ImageView.class);
    target.tvCouponClaimed = Utils.findRequiredViewAsType(source, R.id.tv_coupon_claimed, "field 'tvCouponClaimed'", TextView.class);
    target.llShelfTagsIcons = Utils.findRequiredViewAsType(source, R.id.ll_shelf_tags_icons, "field 'llShelfTagsIcons'", LinearLayout.class);
    target.shelfTagIcon1 = Utils.findRequiredViewAsType(source, R.id.shelf_tag_icon1, "field 'shelfTagIcon1'", ImageView.class);
    target.shelfTagIcon2 = Utils.findRequiredViewAsType(source, R.id.shelf_tag_icon2, "field 'shelfTagIcon2'", ImageView.class);
    target.shelfTagIcon3 = Utils.findRequiredViewAsType(source, R.id.shelf_tag_icon3, "field 'shelfTagIcon3'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductShowcaseAdapter.CustomViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding object may be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the held target first marks this binding as spent before its fields are cleared.
    this.target = null;

    target.product = null;
    target.name = null;
    target.price = null;
    target.originalPrice = null;
    target.originalSize = null;
    target.splitter = null;
    target.disclaimer = null;
    target.priceDisclaimer = null;
    target.size_ratio_desc = null;
    target.selectStore = null;
    target.add = null;
    target.favorite = null;
    target.productImage = null;
    target.menu = null;
    target.l_subtract = null;
    target.l_add_more = null;
    target.quantity = null;
    target.l_quantity = null;
    target.coupon = null;
    target.ad = null;
    target.original_price_size = null;
    target.qty_size = null;
    target.tax_label = null;
    target.clock = null;
    target.directtohome = null;
    // The optional saleBadge is cleared like the required fields; nulling a field that was already
    // null has no effect.
    target.saleBadge = null;
    target.llOfferProximity = null;
    target.offerCircularProgressIndicator = null;
    target.imgOfferTag = null;
    target.imgOfferCheck = null;
    target.tvOfferClaimed = null;
    target.llClippableOfferProximity = null;
    target.clippableCircularProgressIndicator = null;
    target.imgClippableOfferTag = null;
    target.imgClippableCheck = null;
    target.tvCouponClaimed = null;
    target.llShelfTagsIcons = null;
    target.shelfTagIcon1 = null;
    target.shelfTagIcon2 = null;
    target.shelfTagIcon3 = null;
  }
}
