/*
 * Binds the gratuity dialog layout to its root LinearLayout, an EditText at gratuity and a title
 * TextView. inflate builds R.layout.dialog_gratuity and passes it to bind. bind checks both ids in
 * order and throws naming the first missing one, so a returned object has both views.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class DialogGratuityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain EditText, so any EditText subclass at the gratuity id passes the assignment
     * in bind.
     */
    @NonNull
    public final EditText gratuity;

    @NonNull
    public final TextView title;

    /**
     * Private; only bind constructs instances, after both lookups succeed.
     */
    private DialogGratuityBinding(@NonNull LinearLayout rootView, @NonNull EditText gratuity,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.gratuity = gratuity;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGratuityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGratuityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the returned view is the layout root that bind expects; the parent only
        // supplies LayoutParams.
        View root = inflater.inflate(R.layout.dialog_gratuity, parent, false);
        // attachToParent true with a null parent throws when addView is called.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGratuityBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // gratuity is checked before title, so if both are missing the message names gratuity.
        missingId: {
            id = R.id.gratuity;
            EditText gratuity = ViewBindings.findChildViewById(rootView, id);
            if (gratuity == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new DialogGratuityBinding((LinearLayout) rootView, gratuity, title);
        }
        // getResourceName turns the stored id into the name reported in the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
