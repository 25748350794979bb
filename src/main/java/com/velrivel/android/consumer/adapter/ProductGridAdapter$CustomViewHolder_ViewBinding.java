/*
 * Connects each view field of a ProductGridAdapter.CustomViewHolder to a child of one inflated
 * row, looked up by resource id, and later releases those references. The constructor runs every
 * lookup against the source view and stores each result on the target holder. unbind nulls the
 * same fields and drops the target, so the pair must be used as one bind followed by at most one
 * unbind. Required lookups throw when the id is missing or the view has another type. Optional
 * lookups leave their field null instead.
 */
package com.velrivel.android.consumer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public class ProductGridAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, and the next unbind call uses that
   * null to detect that the bindings are already cleared.
   */
  private ProductGridAdapter.CustomViewHolder target;

  /**
   * ButterKnife.bind(this, view) in CustomViewHolder's constructor finds this class by name and
   * calls this constructor, with the holder as target and the row view as source.
   */
  public ProductGridAdapter$CustomViewHolder_ViewBinding(ProductGridAdapter.CustomViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the exception message that a failed lookup produces. The
    // class argument must match the field's declared type, or the cast fails at bind time.
    target.product_item = Utils.findRequiredViewAsType(source, R.id.product_item, "field 'product_item'", ConstraintLayout.class);
    target.productImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'productImage'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'originalPrice'", TextView.class);
    target.originalSize = Utils.findRequiredViewAsType(source, R.id.original_size, "field 'originalSize'", TextView.class);
    target.splitter = Utils.findRequiredViewAsType(source, R.id.splitter, "field 'splitter'", TextView.class);
    target.disclaimer = Utils.findRequiredViewAsType(source, R.id.disclaimer, "field 'disclaimer'", TextView.class);
    target.call_out = Utils.findRequiredViewAsType(source, R.id.call_out, "field 'call_out'", TextView.class);
    target.selectStore = Utils.findRequiredViewAsType(source, R.id.select_store, "field 'selectStore'", TextView.class);
    target.l_quantity = Utils.findRequiredViewAsType(source, R.id.l_quantity, "field 'l_quantity'", LinearLayout.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.l_subtract = Utils.findRequiredViewAsType(source, R.id.l_subtract, "field 'l_subtract'", LinearLayout.class);
    target.l_add_more = Utils.findRequiredViewAsType(source, R.id.l_add_more, "field 'l_add_more'", LinearLayout.class);
    // l_favorite, favorite, l_coupon and saleBadge are the only optional lookups, matching the
    // @Nullable fields in the holder. They stay null when the inflated layout has no view with
    // that id.
    target.l_favorite = Utils.findOptionalViewAsType(source, R.id.l_favorite, "field 'l_favorite'", LinearLayout.class);
    target.favorite = Utils.findOptionalViewAsType(source, R.id.favorite, "field 'favorite'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", LinearLayout.class);
    target.l_coupon = Utils.findOptionalViewAsType(source, R.id.l_coupon, "field 'l_coupon'", LinearLayout.class);
    target.ad = Utils.findRequiredViewAsType(source, R.id.ad, "field 'ad'", TextView.class);
    // Field and id names differ here (menu gets bottom_menu), as they do for clock (notify) and
    // directtohome (directohome). A layout change must keep these ids, not the field names.
    target.menu = Utils.findRequiredViewAsType(source, R.id.bottom_menu, "field 'menu'", RelativeLayout.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", TextView.class);
    target.qty_size = Utils.findRequiredViewAsType(source, R.id.qty_size, "field 'qty_size'", TextView.class);
    target.tax_label = Utils.findRequiredViewAsType(source, R.id.tax_label, "field 'tax_label'", TextView.class);
    target.original_price_size = Utils.findRequiredViewAsType(source, R.id.original_price_size, "field 'original_price_size'", RelativeLayout.class);
    target.clock = Utils.findRequiredViewAsType(source, R.id.notify, "field 'clock'", ImageView.class);
    target.directtohome = Utils.findRequiredViewAsType(source, R.id.directohome, "field 'directtohome'", ImageView.class);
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
    // A local copy lets the field be cleared before the view references are released, while the
    // holder is still reachable through the local.
    ProductGridAdapter.CustomViewHolder target = this.target;
    // The first call leaves this.target null, so a repeated unbind fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view reference lets the row's view tree be collected even if the holder object
    // itself stays referenced. Each field set in the constructor has a matching line here, so a
    // new binding needs a new null assignment too.
    target.product_item = null;
    target.productImage = null;
    target.name = null;
    target.price = null;
    target.originalPrice = null;
    target.originalSize = null;
    target.splitter = null;
    target.disclaimer = null;
    target.call_out = null;
    target.selectStore = null;
    target.l_quantity = null;
    target.quantity = null;
    target.location = null;
    target.l_subtract = null;
    target.l_add_more = null;
    target.l_favorite = null;
    target.favorite = null;
    target.progressBar = null;
    target.l_coupon = null;
    target.ad = null;
    target.menu = null;
    target.add = null;
    target.qty_size = null;
    target.tax_label = null;
    target.original_price_size = null;
    target.clock = null;
    target.directtohome = null;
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
