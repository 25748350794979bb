/*
 * Gives direct, typed references to the views of the layout R.layout.fragment_checkout_summary, so
 * callers do not have to look them up again. A caller gets an instance either from one of the two
 * inflate methods, which build the layout and then pass its root to bind, or by calling bind on a
 * root it already has. bind looks up all sixteen required child views by id in a fixed order. It
 * either builds the object from them or throws, naming the first id it could not find. After
 * construction the object only returns the views it stored and keeps no other state.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class FragmentCheckoutSummaryBinding implements ViewBinding {
    /**
     * The layout's outermost view, which getRoot returns. bind fills it by casting the view it was
     * given, so that view must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public field below is final and assigned once in the constructor, so each holds the
     * same view for the life of this object. bind passes a non-null view for every one of them.
     */
    @NonNull
    public final ImageView editOrderNotes;

    @NonNull
    public final ImageView editRewardRedemption;

    @NonNull
    public final TextView estimatedTotal;

    @NonNull
    public final TextView itemTotal;

    @NonNull
    public final LinearLayout lDiscount;

    @NonNull
    public final LinearLayout lFee;

    @NonNull
    public final LinearLayout lRewardRedemption;

    @NonNull
    public final LinearLayout lTotal;

    @NonNull
    public final TextView orderDetails;

    @NonNull
    public final TextView orderNotes;

    @NonNull
    public final RecyclerView rewardsRecyclerView;

    @NonNull
    public final TextView stepFour;

    @NonNull
    public final LinearLayout taxItemization;

    @NonNull
    public final TextView taxesNotIncluded;

    @NonNull
    public final TextView textView27;

    @NonNull
    public final TextView textView28;

    /**
     * Private so that bind is the only way to get an instance, which means no argument is null
     * when this runs. Arguments must arrive in exactly this order: several parameters share a
     * type, so a swapped pair would still compile and silently bind the wrong view.
     */
    private FragmentCheckoutSummaryBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView editOrderNotes, @NonNull ImageView editRewardRedemption,
            @NonNull TextView estimatedTotal, @NonNull TextView itemTotal,
            @NonNull LinearLayout lDiscount, @NonNull LinearLayout lFee,
            @NonNull LinearLayout lRewardRedemption, @NonNull LinearLayout lTotal,
            @NonNull TextView orderDetails, @NonNull TextView orderNotes,
            @NonNull RecyclerView rewardsRecyclerView, @NonNull TextView stepFour,
            @NonNull LinearLayout taxItemization, @NonNull TextView taxesNotIncluded,
            @NonNull TextView textView27, @NonNull TextView textView28) {
        this.rootView = rootView;
        this.editOrderNotes = editOrderNotes;
        this.editRewardRedemption = editRewardRedemption;
        this.estimatedTotal = estimatedTotal;
        this.itemTotal = itemTotal;
        this.lDiscount = lDiscount;
        this.lFee = lFee;
        this.lRewardRedemption = lRewardRedemption;
        this.lTotal = lTotal;
        this.orderDetails = orderDetails;
        this.orderNotes = orderNotes;
        this.rewardsRecyclerView = rewardsRecyclerView;
        this.stepFour = stepFour;
        this.taxItemization = taxItemization;
        this.taxesNotIncluded = taxesNotIncluded;
        this.textView27 = textView27;
        this.textView28 = textView28;
    }

    /**
     * Returns the stored root without any lookup, so repeated calls give the same LinearLayout
     * that bind received.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCheckoutSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching. With a null parent, LayoutInflater has no
        // container to build layout parameters for the root, so a caller that adds the view later
        // must supply its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCheckoutSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed here even when attachToParent is true. When asked to attach,
        // LayoutInflater returns the parent instead of the new view, and bind needs the layout's
        // own root. The parent is still passed so the root gets layout parameters that suit it.
        View root = inflater.inflate(R.layout.fragment_checkout_summary, parent, false);
        // Attaching is done by hand after inflation, so a true attachToParent requires a non-null
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCheckoutSummaryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Labelled block: a lookup that returns null breaks out of it, which skips the return and
        // falls through to the throw below. Reaching the end of the block means every view was
        // found.
        missingId: {
            // id is written before each lookup so that, after a break, it still holds the id that
            // failed. Later ids are never tried, so only the first missing view in this order is
            // reported.
            id = R.id.edit_order_notes;
            ImageView editOrderNotes = ViewBindings.findChildViewById(rootView, id);
            if (editOrderNotes == null) {
                break missingId;
            }

            id = R.id.edit_reward_redemption;
            ImageView editRewardRedemption = ViewBindings.findChildViewById(rootView, id);
            if (editRewardRedemption == null) {
                break missingId;
            }

            id = R.id.estimated_total;
            TextView estimatedTotal = ViewBindings.findChildViewById(rootView, id);
            if (estimatedTotal == null) {
                break missingId;
            }

            id = R.id.item_total;
            TextView itemTotal = ViewBindings.findChildViewById(rootView, id);
            if (itemTotal == null) {
                break missingId;
            }

            id = R.id.l_discount;
            LinearLayout lDiscount = ViewBindings.findChildViewById(rootView, id);
            if (lDiscount == null) {
                break missingId;
            }

            id = R.id.l_fee;
            LinearLayout lFee = ViewBindings.findChildViewById(rootView, id);
            if (lFee == null) {
                break missingId;
            }

            id = R.id.l_reward_redemption;
            LinearLayout lRewardRedemption = ViewBindings.findChildViewById(rootView, id);
            if (lRewardRedemption == null) {
                break missingId;
            }

            id = R.id.l_total;
            LinearLayout lTotal = ViewBindings.findChildViewById(rootView, id);
            if (lTotal == null) {
                break missingId;
            }

            id = R.id.order_details;
            TextView orderDetails = ViewBindings.findChildViewById(rootView, id);
            if (orderDetails == null) {
                break missingId;
            }

            id = R.id.order_notes;
            TextView orderNotes = ViewBindings.findChildViewById(rootView, id);
            if (orderNotes == null) {
                break missingId;
            }

            id = R.id.rewards_recycler_view;
            RecyclerView rewardsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (rewardsRecyclerView == null) {
                break missingId;
            }

            id = R.id.step_four;
            TextView stepFour = ViewBindings.findChildViewById(rootView, id);
            if (stepFour == null) {
                break missingId;
            }

            id = R.id.tax_itemization;
            LinearLayout taxItemization = ViewBindings.findChildViewById(rootView, id);
            if (taxItemization == null) {
                break missingId;
            }

            id = R.id.taxes_not_included;
            TextView taxesNotIncluded = ViewBindings.findChildViewById(rootView, id);
            if (taxesNotIncluded == null) {
                break missingId;
            }

            id = R.id.textView27;
            TextView textView27 = ViewBindings.findChildViewById(rootView, id);
            if (textView27 == null) {
                break missingId;
            }

            id = R.id.textView28;
            TextView textView28 = ViewBindings.findChildViewById(rootView, id);
            if (textView28 == null) {
                break missingId;
            }

            // All sixteen views exist at this point. The cast assumes the layout's root is a
            // LinearLayout; a root of any other type throws ClassCastException here.
            return new FragmentCheckoutSummaryBinding((LinearLayout) rootView, editOrderNotes,
                    editRewardRedemption, estimatedTotal, itemTotal, lDiscount, lFee,
                    lRewardRedemption, lTotal, orderDetails, orderNotes, rewardsRecyclerView,
                    stepFour, taxItemization, taxesNotIncluded, textView27, textView28);
        }
        // Example: if edit_order_notes is found but edit_reward_redemption is not, id still holds
        // R.id.edit_reward_redemption, and getResourceName yields a name ending in
        // id/edit_reward_redemption, which is added to the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing is returned on failure, not even a partial binding. The caller sees the problem
        // at bind time, with the id named, instead of a null field at first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
