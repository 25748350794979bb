/*
 * Ties the cart_list_item layout's view tree to typed fields, so callers reach each child view
 * without repeated lookups. Every instance comes from bind. The inflate overloads inflate the
 * layout, optionally add it to a parent, and pass the root to bind. bind looks up each required
 * child by id in a fixed order and only then calls the private constructor. If any child is absent
 * it throws instead of returning, so a returned binding has every field set. The instance holds
 * nothing beyond these final references, which point at the same views for its whole life.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Immutable holder: every field is final and assigned once in the constructor. getRoot returns the
 * RelativeLayout that the layout's top element inflates to, and bind insists on that type by
 * casting.
 */
public final class CartListItemBinding implements ViewBinding {
    /**
     * Root of the item and the same object as product. It is kept in its own field so getRoot can
     * meet the ViewBinding contract.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView check;

    @NonNull
    public final LinearLayout checkOverlay;

    /**
     * Material CircularProgressIndicator, a different class from the plain ProgressBar fields
     * crossProgress and progressBar. bind's assignment casts to this exact type.
     */
    @NonNull
    public final CircularProgressIndicator clippableCircularProgressIndicator;

    @NonNull
    public final LinearLayout clippableOfferClipped;

    @NonNull
    public final TextView clippableOfferName;

    /**
     * One of two ProgressBar fields, the other being progressBar. They have different ids and bind
     * checks each one separately.
     */
    @NonNull
    public final ProgressBar crossProgress;

    @NonNull
    public final TextView disclaimer;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView imgClippableCheck;

    @NonNull
    public final ImageView imgClippableOfferTag;

    @NonNull
    public final ImageView imgOfferCheck;

    @NonNull
    public final ImageView imgOfferTag;

    @NonNull
    public final LinearLayout lCheck;

    @NonNull
    public final LinearLayout lItemQuantity;

    @NonNull
    public final LinearLayout lQuantity;

    @NonNull
    public final LinearLayout linearSubstitution;

    @NonNull
    public final LinearLayout linearVarieties;

    @NonNull
    public final LinearLayout llClippableOfferProximity;

    @NonNull
    public final LinearLayout llOfferProximity;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView notAvailable;

    @NonNull
    public final TextView note;

    /**
     * The offer_circular_progress_indicator, img_offer_*, ll_offer_proximity and
     * rl_offer_circular_indicator ids each have a clippable counterpart, and bind requires both
     * sets to be present.
     */
    @NonNull
    public final CircularProgressIndicator offerCircularProgressIndicator;

    @NonNull
    public final TextView price;

    /**
     * Not filled by a child lookup: bind passes the root view itself here, so product == getRoot()
     * always holds. Both names refer to one view object.
     */
    @NonNull
    public final RelativeLayout product;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * qty, quantity, lQuantity and lItemQuantity are four separate ids spread over three view
     * types. When editing the layout, keep each field tied to its own id.
     */
    @NonNull
    public final RelativeLayout qty;

    @NonNull
    public final ImageView qtyAdd;

    @NonNull
    public final TextView qtyLabel;

    @NonNull
    public final RelativeLayout qtyMenu;

    @NonNull
    public final ImageView qtyRemove;

    @NonNull
    public final TextView qtySize;

    @NonNull
    public final ImageView qtySubtract;

    @NonNull
    public final TextView quantity;

    @NonNull
    public final ImageView remove;

    @NonNull
    public final RelativeLayout rlClippableCircularIndicator;

    @NonNull
    public final RelativeLayout rlOfferCircularIndicator;

    /**
     * salePrice is a TextView, while salesPrice below is a LinearLayout with its own id. The
     * near-identical names are easy to swap.
     */
    @NonNull
    public final TextView salePrice;

    @NonNull
    public final LinearLayout salesPrice;

    @NonNull
    public final TextView selectStore;

    @NonNull
    public final TextView size;

    @NonNull
    public final TextView sizeRatioDesc;

    @NonNull
    public final TextView substitution;

    @NonNull
    public final TextView taxLabel;

    @NonNull
    public final TextView totalDisplay;

    @NonNull
    public final TextView tvCouponClaimed;

    @NonNull
    public final TextView tvOfferClaimed;

    @NonNull
    public final TextView varieties;

    /**
     * Private, so bind is the only way to build an instance; that is what lets every parameter and
     * field be marked non-null. Parameters follow the field order and are passed positionally.
     * Adding a view means updating this list, the assignments below and the call in bind together.
     */
    private CartListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView check,
            @NonNull LinearLayout checkOverlay,
            @NonNull CircularProgressIndicator clippableCircularProgressIndicator,
            @NonNull LinearLayout clippableOfferClipped, @NonNull TextView clippableOfferName,
            @NonNull ProgressBar crossProgress, @NonNull TextView disclaimer,
            @NonNull ImageView image, @NonNull ImageView imgClippableCheck,
            @NonNull ImageView imgClippableOfferTag, @NonNull ImageView imgOfferCheck,
            @NonNull ImageView imgOfferTag, @NonNull LinearLayout lCheck,
            @NonNull LinearLayout lItemQuantity, @NonNull LinearLayout lQuantity,
            @NonNull LinearLayout linearSubstitution, @NonNull LinearLayout linearVarieties,
            @NonNull LinearLayout llClippableOfferProximity,
            @NonNull LinearLayout llOfferProximity, @NonNull TextView name,
            @NonNull TextView notAvailable, @NonNull TextView note,
            @NonNull CircularProgressIndicator offerCircularProgressIndicator,
            @NonNull TextView price, @NonNull RelativeLayout product, @NonNull ProgressBar progressBar,
            @NonNull RelativeLayout qty, @NonNull ImageView qtyAdd, @NonNull TextView qtyLabel,
            @NonNull RelativeLayout qtyMenu, @NonNull ImageView qtyRemove,
            @NonNull TextView qtySize, @NonNull ImageView qtySubtract,
            @NonNull TextView quantity, @NonNull ImageView remove,
            @NonNull RelativeLayout rlClippableCircularIndicator,
            @NonNull RelativeLayout rlOfferCircularIndicator, @NonNull TextView salePrice,
            @NonNull LinearLayout salesPrice, @NonNull TextView selectStore, @NonNull TextView size,
            @NonNull TextView sizeRatioDesc, @NonNull TextView substitution,
            @NonNull TextView taxLabel, @NonNull TextView totalDisplay,
            @NonNull TextView tvCouponClaimed, @NonNull TextView tvOfferClaimed,
            @NonNull TextView varieties) {
        // Only copies references and reads or changes no view state, so building a binding has no
        // visible effect on the UI.
        this.rootView = rootView;
        this.check = check;
        this.checkOverlay = checkOverlay;
        this.clippableCircularProgressIndicator = clippableCircularProgressIndicator;
        this.clippableOfferClipped = clippableOfferClipped;
        this.clippableOfferName = clippableOfferName;
        this.crossProgress = crossProgress;
        this.disclaimer = disclaimer;
        this.image = image;
        this.imgClippableCheck = imgClippableCheck;
        this.imgClippableOfferTag = imgClippableOfferTag;
        this.imgOfferCheck = imgOfferCheck;
        this.imgOfferTag = imgOfferTag;
        this.lCheck = lCheck;
        this.lItemQuantity = lItemQuantity;
        this.lQuantity = lQuantity;
        this.linearSubstitution = linearSubstitution;
        this.linearVarieties = linearVarieties;
        this.llClippableOfferProximity = llClippableOfferProximity;
        this.llOfferProximity = llOfferProximity;
        this.name = name;
        this.notAvailable = notAvailable;
        this.note = note;
        this.offerCircularProgressIndicator = offerCircularProgressIndicator;
        this.price = price;
        this.product = product;
        this.progressBar = progressBar;
        this.qty = qty;
        this.qtyAdd = qtyAdd;
        this.qtyLabel = qtyLabel;
        this.qtyMenu = qtyMenu;
        this.qtyRemove = qtyRemove;
        this.qtySize = qtySize;
        this.qtySubtract = qtySubtract;
        this.quantity = quantity;
        this.remove = remove;
        this.rlClippableCircularIndicator = rlClippableCircularIndicator;
        this.rlOfferCircularIndicator = rlOfferCircularIndicator;
        this.salePrice = salePrice;
        this.salesPrice = salesPrice;
        this.selectStore = selectStore;
        this.size = size;
        this.sizeRatioDesc = sizeRatioDesc;
        this.substitution = substitution;
        this.taxLabel = taxLabel;
        this.totalDisplay = totalDisplay;
        this.tvCouponClaimed = tvCouponClaimed;
        this.tvOfferClaimed = tvOfferClaimed;
        this.varieties = varieties;
    }

    /**
     * Meets ViewBinding with the return type narrowed to RelativeLayout, so callers get the
     * concrete root type without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same reference on every call; no view is created or looked up.
        return rootView;
    }

    /**
     * For a detached row. With a null parent, LayoutInflater ignores the root element's layout_
     * attributes, so its width and height come from whatever container adds it later.
     */
    @NonNull
    public static CartListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the attach branch in the other overload never runs.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true it is dereferenced at
     * addView.
     */
    @NonNull
    public static CartListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false, even when attaching. The inflater still uses parent to build the
        // root's layout params and returns the item root itself, which bind needs. With true it
        // would return the parent instead, and bind would search under the wrong view.
        View root = inflater.inflate(R.layout.cart_list_item, parent, false);
        // Attaching by hand after inflation gives the same placement as inflater attachment while
        // root keeps pointing at the item view.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any failure in bind surfaces here. If attachToParent was true, the view has already been
        // added to parent by then.
        return bind(root);
    }

    /**
     * Accepts any view with this layout's structure, not only one returned by inflate. The root
     * must be a RelativeLayout: it is cast twice below, and another type throws ClassCastException
     * rather than the NullPointerException used for missing children.
     */
    @NonNull
    public static CartListItemBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is reported below.
        int id;
        // Labeled block used as a forward jump. Every break lands after the block, with id still
        // holding the id that failed; the only other exit is the return at its end. Lookups stop
        // at the first missing view, so only one id is reported even if several are absent.
        // Example: if check and check_overlay are found but clippable_circular_progress_indicator
        // is not, id equals R.id.clippable_circular_progress_indicator when control reaches the
        // throw.
        missingId: {
            // id is assigned before each lookup, not after, so at any break it names the view
            // being searched for. Reordering these pairs changes only which missing id is reported
            // first.
            id = R.id.check;
            // findChildViewById is generic, so the result is cast to ImageView on assignment. A
            // view with this id of another type throws ClassCastException here, not the
            // missing-view error.
            ImageView check = ViewBindings.findChildViewById(rootView, id);
            if (check == null) {
                break missingId;
            }

            id = R.id.check_overlay;
            LinearLayout checkOverlay = ViewBindings.findChildViewById(rootView, id);
            if (checkOverlay == null) {
                break missingId;
            }

            id = R.id.clippable_circular_progress_indicator;
            // Must be a Material CircularProgressIndicator; a framework ProgressBar under this id
            // would fail the assignment cast.
            CircularProgressIndicator clippableCircularProgressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (clippableCircularProgressIndicator == null) {
                break missingId;
            }

            id = R.id.clippableOfferClipped;
            LinearLayout clippableOfferClipped = ViewBindings.findChildViewById(rootView, id);
            if (clippableOfferClipped == null) {
                break missingId;
            }

            id = R.id.clippableOfferName;
            TextView clippableOfferName = ViewBindings.findChildViewById(rootView, id);
            if (clippableOfferName == null) {
                break missingId;
            }

            id = R.id.cross_progress;
            ProgressBar crossProgress = ViewBindings.findChildViewById(rootView, id);
            if (crossProgress == null) {
                break missingId;
            }

            id = R.id.disclaimer;
            TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
            if (disclaimer == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.img_clippable_check;
            ImageView imgClippableCheck = ViewBindings.findChildViewById(rootView, id);
            if (imgClippableCheck == null) {
                break missingId;
            }

            id = R.id.img_clippable_offer_tag;
            ImageView imgClippableOfferTag = ViewBindings.findChildViewById(rootView, id);
            if (imgClippableOfferTag == null) {
                break missingId;
            }

            id = R.id.img_offer_check;
            ImageView imgOfferCheck = ViewBindings.findChildViewById(rootView, id);
            if (imgOfferCheck == null) {
                break missingId;
            }

            id = R.id.img_offer_tag;
            ImageView imgOfferTag = ViewBindings.findChildViewById(rootView, id);
            if (imgOfferTag == null) {
                break missingId;
            }

            id = R.id.l_check;
            LinearLayout lCheck = ViewBindings.findChildViewById(rootView, id);
            if (lCheck == null) {
                break missingId;
            }

            id = R.id.l_item_quantity;
            LinearLayout lItemQuantity = ViewBindings.findChildViewById(rootView, id);
            if (lItemQuantity == null) {
                break missingId;
            }

            id = R.id.l_quantity;
            LinearLayout lQuantity = ViewBindings.findChildViewById(rootView, id);
            if (lQuantity == null) {
                break missingId;
            }

            id = R.id.linear_substitution;
            LinearLayout linearSubstitution = ViewBindings.findChildViewById(rootView, id);
            if (linearSubstitution == null) {
                break missingId;
            }

            id = R.id.linear_varieties;
            LinearLayout linearVarieties = ViewBindings.findChildViewById(rootView, id);
            if (linearVarieties == null) {
                break missingId;
            }

            id = R.id.ll_clippable_offer_proximity;
            LinearLayout llClippableOfferProximity = ViewBindings.findChildViewById(rootView, id);
            if (llClippableOfferProximity == null) {
                break missingId;
            }

            id = R.id.ll_offer_proximity;
            LinearLayout llOfferProximity = ViewBindings.findChildViewById(rootView, id);
            if (llOfferProximity == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.not_available;
            TextView notAvailable = ViewBindings.findChildViewById(rootView, id);
            if (notAvailable == null) {
                break missingId;
            }

            id = R.id.note;
            TextView note = ViewBindings.findChildViewById(rootView, id);
            if (note == null) {
                break missingId;
            }

            id = R.id.offer_circular_progress_indicator;
            CircularProgressIndicator offerCircularProgressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (offerCircularProgressIndicator == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            // Takes the root directly instead of searching for it. findChildViewById searches only
            // inside the root's children and would never return the root itself. This cast runs
            // before the checks that follow, so a non-RelativeLayout root fails here even if later
            // children are missing.
            RelativeLayout product = (RelativeLayout) rootView;

            // The lookups resume after the root assignment. product needs no null check because
            // rootView is non-null by contract.
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.qty;
            RelativeLayout qty = ViewBindings.findChildViewById(rootView, id);
            if (qty == null) {
                break missingId;
            }

            id = R.id.qty_add;
            ImageView qtyAdd = ViewBindings.findChildViewById(rootView, id);
            if (qtyAdd == null) {
                break missingId;
            }

            id = R.id.qty_label;
            TextView qtyLabel = ViewBindings.findChildViewById(rootView, id);
            if (qtyLabel == null) {
                break missingId;
            }

            id = R.id.qty_menu;
            RelativeLayout qtyMenu = ViewBindings.findChildViewById(rootView, id);
            if (qtyMenu == null) {
                break missingId;
            }

            id = R.id.qty_remove;
            ImageView qtyRemove = ViewBindings.findChildViewById(rootView, id);
            if (qtyRemove == null) {
                break missingId;
            }

            id = R.id.qty_size;
            TextView qtySize = ViewBindings.findChildViewById(rootView, id);
            if (qtySize == null) {
                break missingId;
            }

            id = R.id.qty_subtract;
            ImageView qtySubtract = ViewBindings.findChildViewById(rootView, id);
            if (qtySubtract == null) {
                break missingId;
            }

            id = R.id.quantity;
            TextView quantity = ViewBindings.findChildViewById(rootView, id);
            if (quantity == null) {
                break missingId;
            }

            id = R.id.remove;
            ImageView remove = ViewBindings.findChildViewById(rootView, id);
            if (remove == null) {
                break missingId;
            }

            id = R.id.rl_clippable_circular_indicator;
            RelativeLayout rlClippableCircularIndicator = ViewBindings.findChildViewById(rootView, id);
            if (rlClippableCircularIndicator == null) {
                break missingId;
            }

            id = R.id.rl_offer_circular_indicator;
            RelativeLayout rlOfferCircularIndicator = ViewBindings.findChildViewById(rootView, id);
            if (rlOfferCircularIndicator == null) {
                break missingId;
            }

            id = R.id.sale_price;
            TextView salePrice = ViewBindings.findChildViewById(rootView, id);
            if (salePrice == null) {
                break missingId;
            }

            // Expects a LinearLayout, unlike sale_price just above, which expects a TextView;
            // swapping the ids in the layout would fail these casts.
            id = R.id.sales_price;
            LinearLayout salesPrice = ViewBindings.findChildViewById(rootView, id);
            if (salesPrice == null) {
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

            id = R.id.size_ratio_desc;
            TextView sizeRatioDesc = ViewBindings.findChildViewById(rootView, id);
            if (sizeRatioDesc == null) {
                break missingId;
            }

            id = R.id.substitution;
            TextView substitution = ViewBindings.findChildViewById(rootView, id);
            if (substitution == null) {
                break missingId;
            }

            id = R.id.tax_label;
            TextView taxLabel = ViewBindings.findChildViewById(rootView, id);
            if (taxLabel == null) {
                break missingId;
            }

            id = R.id.total_display;
            TextView totalDisplay = ViewBindings.findChildViewById(rootView, id);
            if (totalDisplay == null) {
                break missingId;
            }

            id = R.id.tv_coupon_claimed;
            TextView tvCouponClaimed = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponClaimed == null) {
                break missingId;
            }

            id = R.id.tv_offer_claimed;
            TextView tvOfferClaimed = ViewBindings.findChildViewById(rootView, id);
            if (tvOfferClaimed == null) {
                break missingId;
            }

            // Last lookup. Once it passes, no break can run and control falls through to the
            // return.
            id = R.id.varieties;
            TextView varieties = ViewBindings.findChildViewById(rootView, id);
            if (varieties == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded, so every argument is non-null. Arguments
            // are positional and must match the constructor's order; the cast rootView and product
            // are the same object passed twice.
            return new CartListItemBinding((RelativeLayout) rootView, check, checkOverlay,
                    clippableCircularProgressIndicator, clippableOfferClipped, clippableOfferName,
                    crossProgress, disclaimer, image, imgClippableCheck, imgClippableOfferTag,
                    imgOfferCheck, imgOfferTag, lCheck, lItemQuantity, lQuantity, linearSubstitution,
                    linearVarieties, llClippableOfferProximity, llOfferProximity, name, notAvailable,
                    note, offerCircularProgressIndicator, price, product, progressBar, qty, qtyAdd,
                    qtyLabel, qtyMenu, qtyRemove, qtySize, qtySubtract, quantity, remove,
                    rlClippableCircularIndicator, rlOfferCircularIndicator, salePrice, salesPrice,
                    selectStore, size, sizeRatioDesc, substitution, taxLabel, totalDisplay,
                    tvCouponClaimed, tvOfferClaimed, varieties);
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the view that was not found rather than a bare integer. If id is not a known resource,
        // Resources.NotFoundException is thrown instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing at bind time means a missing view is caught here instead of surfacing later as a
        // null field. Nothing catches the exception, so both inflate overloads pass it to their
        // callers.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
