/*
 * Binds the layout R.layout.fragment_checkout_type to its four required child views. The inflate
 * methods build the layout and pass its root to bind, which finds each view by id and either
 * stores all of them or throws, naming the first id that is missing.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentCheckoutTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView fulfillmentDirections;

    /**
     * A child found under rootView by the id main. It is stored apart from rootView, which is what
     * getRoot returns.
     */
    @NonNull
    public final LinearLayout main;

    @NonNull
    public final RadioGroup radioFulfillmentTypes;

    @NonNull
    public final MaterialCardView stepOne;

    /**
     * Called only from bind, after every lookup has returned a non-null view, so each final field
     * is set to a real view.
     */
    private FragmentCheckoutTypeBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialTextView fulfillmentDirections, @NonNull LinearLayout main,
            @NonNull RadioGroup radioFulfillmentTypes, @NonNull MaterialCardView stepOne) {
        this.rootView = rootView;
        this.fulfillmentDirections = fulfillmentDirections;
        this.main = main;
        this.radioFulfillmentTypes = radioFulfillmentTypes;
        this.stepOne = stepOne;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCheckoutTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCheckoutTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the layout's own root, then attaches it by
        // hand. A true attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_checkout_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCheckoutTypeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id holds the id being looked up, so a break leaves it pointing at the first missing
        // view. Lookups run in the order fulfillment_directions, main, radio_fulfillment_types,
        // step_one.
        missingId: {
            id = R.id.fulfillment_directions;
            MaterialTextView fulfillmentDirections = ViewBindings.findChildViewById(rootView, id);
            if (fulfillmentDirections == null) {
                break missingId;
            }

            id = R.id.main;
            LinearLayout main = ViewBindings.findChildViewById(rootView, id);
            if (main == null) {
                break missingId;
            }

            id = R.id.radio_fulfillment_types;
            RadioGroup radioFulfillmentTypes = ViewBindings.findChildViewById(rootView, id);
            if (radioFulfillmentTypes == null) {
                break missingId;
            }

            id = R.id.step_one;
            MaterialCardView stepOne = ViewBindings.findChildViewById(rootView, id);
            if (stepOne == null) {
                break missingId;
            }

            // The cast requires the view passed to bind to be a LinearLayout.
            return new FragmentCheckoutTypeBinding((LinearLayout) rootView, fulfillmentDirections,
                    main, radioFulfillmentTypes, stepOne);
        }
        // For example, a layout that has the first two views but no radio_fulfillment_types
        // produces a message ending in id/radio_fulfillment_types, and step_one is never looked
        // up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
