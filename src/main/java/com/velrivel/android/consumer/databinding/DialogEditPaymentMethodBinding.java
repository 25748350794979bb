/*
 * Binds the edit payment method dialog layout to its root LinearLayout and two TextViews, title
 * and txt_cancel_authorization_confirm. inflate builds the tree from
 * R.layout.dialog_edit_payment_method and hands it to bind. bind resolves both ids in order and
 * either returns the finished object or throws with the name of the one that is missing.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class DialogEditPaymentMethodBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView txtCancelAuthorizationConfirm;

    /**
     * Private, so bind is the only way to get an instance, and it passes only non-null views.
     */
    private DialogEditPaymentMethodBinding(@NonNull LinearLayout rootView,
            @NonNull TextView title, @NonNull TextView txtCancelAuthorizationConfirm) {
        this.rootView = rootView;
        this.title = title;
        this.txtCancelAuthorizationConfirm = txtCancelAuthorizationConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEditPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller adds getRoot to a container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the returned view is the layout root, which bind needs; the parent only
        // supplies LayoutParams.
        View root = inflater.inflate(R.layout.dialog_edit_payment_method, parent, false);
        // parent must be non-null here, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEditPaymentMethodBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // title is checked first, so if both views are missing the message names title.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.txt_cancel_authorization_confirm;
            TextView txtCancelAuthorizationConfirm = ViewBindings.findChildViewById(rootView, id);
            if (txtCancelAuthorizationConfirm == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a LinearLayout; anything else throws
            // ClassCastException here.
            return new DialogEditPaymentMethodBinding((LinearLayout) rootView, title,
                    txtCancelAuthorizationConfirm);
        }
        // getResourceName turns the id left by the failing step into a readable name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
