/*
 * Turns the checkout summary total dialog's view tree into an object with typed, final references
 * to its root LinearLayout and ten public view fields. Both inflate overloads build
 * R.layout.dialog_checkout_summary_total without attaching it, optionally add it to a parent, and
 * pass it to bind. bind looks up each required id in a fixed order. It either builds the object or
 * throws, naming the first id it could not find. The references never change after construction,
 * so callers read the fields directly instead of searching the tree again.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.utils.MaxHeightScrollView;
import com.google.android.material.textview.MaterialTextView;

public final class DialogCheckoutSummaryTotalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout RelativeLayout01;

    @NonNull
    public final LinearLayout lDialog;

    @NonNull
    public final LinearLayout lDiscounts;

    @NonNull
    public final LinearLayout lFees;

    @NonNull
    public final LinearLayout lTotal;

    @NonNull
    public final LinearLayout listItems;

    @NonNull
    public final MaterialTextView materialTextView;

    @NonNull
    public final LinearLayout mytextview1;

    /**
     * Typed as MaxHeightScrollView, so the view at scroll_layout must be that class or a subclass,
     * or the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final MaxHeightScrollView scrollLayout;

    @NonNull
    public final MaterialTextView total;

    /**
     * Private, so instances come only from bind; it stores the views bind found without checking
     * them again.
     */
    private DialogCheckoutSummaryTotalBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout RelativeLayout01, @NonNull LinearLayout lDialog,
            @NonNull LinearLayout lDiscounts, @NonNull LinearLayout lFees,
            @NonNull LinearLayout lTotal, @NonNull LinearLayout listItems,
            @NonNull MaterialTextView materialTextView, @NonNull LinearLayout mytextview1,
            @NonNull MaxHeightScrollView scrollLayout, @NonNull MaterialTextView total) {
        this.rootView = rootView;
        this.RelativeLayout01 = RelativeLayout01;
        this.lDialog = lDialog;
        this.lDiscounts = lDiscounts;
        this.lFees = lFees;
        this.lTotal = lTotal;
        this.listItems = listItems;
        this.materialTextView = materialTextView;
        this.mytextview1 = mytextview1;
        this.scrollLayout = scrollLayout;
        this.total = total;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCheckoutSummaryTotalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCheckoutSummaryTotalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater uses parent only to build LayoutParams. With true it would
        // return the parent rather than the layout's root, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.dialog_checkout_summary_total, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCheckoutSummaryTotalBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Each step stores its id before the lookup, so a break leaves id on the view that was not
        // found. The order of steps decides which id is reported when several are missing: with
        // both l_fees and total absent, the message names l_fees.
        missingId: {
            id = R.id.RelativeLayout01;
            RelativeLayout RelativeLayout01 = ViewBindings.findChildViewById(rootView, id);
            if (RelativeLayout01 == null) {
                break missingId;
            }

            // findChildViewById searches only below the root, so the root is cast instead of
            // looked up. A root that is not a LinearLayout fails here with a ClassCastException,
            // not through the missing-id path.
            LinearLayout lDialog = (LinearLayout) rootView;

            id = R.id.l_discounts;
            LinearLayout lDiscounts = ViewBindings.findChildViewById(rootView, id);
            if (lDiscounts == null) {
                break missingId;
            }

            id = R.id.l_fees;
            LinearLayout lFees = ViewBindings.findChildViewById(rootView, id);
            if (lFees == null) {
                break missingId;
            }

            id = R.id.l_total;
            LinearLayout lTotal = ViewBindings.findChildViewById(rootView, id);
            if (lTotal == null) {
                break missingId;
            }

            id = R.id.list_items;
            LinearLayout listItems = ViewBindings.findChildViewById(rootView, id);
            if (listItems == null) {
                break missingId;
            }

            id = R.id.materialTextView;
            MaterialTextView materialTextView = ViewBindings.findChildViewById(rootView, id);
            if (materialTextView == null) {
                break missingId;
            }

            id = R.id.mytextview1;
            LinearLayout mytextview1 = ViewBindings.findChildViewById(rootView, id);
            if (mytextview1 == null) {
                break missingId;
            }

            id = R.id.scroll_layout;
            MaxHeightScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
            if (scrollLayout == null) {
                break missingId;
            }

            id = R.id.total;
            MaterialTextView total = ViewBindings.findChildViewById(rootView, id);
            if (total == null) {
                break missingId;
            }

            return new DialogCheckoutSummaryTotalBinding((LinearLayout) rootView, RelativeLayout01,
                    lDialog, lDiscounts, lFees, lTotal, listItems, materialTextView, mytextview1,
                    scrollLayout, total);
        }
        // Reached only through a break; getResourceName turns the int id into its package:id/entry
        // name, such as one ending in id/l_total, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning a partly filled object means every public field is
        // non-null whenever bind returns.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
