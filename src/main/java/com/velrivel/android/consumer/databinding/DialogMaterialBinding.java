/*
 * Binds the plain material dialog layout to its root LinearLayout and four views: dismiss, message
 * and title as MaterialTextViews, and a save MaterialButton. The inflate overloads build
 * R.layout.dialog_material and pass it to bind. bind checks those four ids in order, reuses the
 * root as lDialog, and either returns the binding or throws naming the first missing id.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class DialogMaterialBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView dismiss;

    @NonNull
    public final LinearLayout lDialog;

    /**
     * Requires a MaterialTextView at the message id; another view type fails the assignment in
     * bind.
     */
    @NonNull
    public final MaterialTextView message;

    @NonNull
    public final MaterialButton saveButton;

    @NonNull
    public final MaterialTextView title;

    /**
     * Private; bind is the only caller and passes the root twice, as rootView and as lDialog.
     */
    private DialogMaterialBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialTextView dismiss, @NonNull LinearLayout lDialog,
            @NonNull MaterialTextView message, @NonNull MaterialButton saveButton,
            @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.dismiss = dismiss;
        this.lDialog = lDialog;
        this.message = message;
        this.saveButton = saveButton;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMaterialBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMaterialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns this layout's root; the parent is used only for
        // LayoutParams.
        View root = inflater.inflate(R.layout.dialog_material, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMaterialBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // dismiss is looked up first, then message, save_button and title; with message and title
        // both absent, the message names message.
        missingId: {
            id = R.id.dismiss;
            MaterialTextView dismiss = ViewBindings.findChildViewById(rootView, id);
            if (dismiss == null) {
                break missingId;
            }

            // The root is cast rather than found by id, so lDialog and rootView are the same
            // object; a wrong root type throws ClassCastException here.
            LinearLayout lDialog = (LinearLayout) rootView;

            id = R.id.message;
            MaterialTextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.save_button;
            MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new DialogMaterialBinding((LinearLayout) rootView, dismiss, lDialog, message,
                    saveButton, title);
        }
        // Only a break reaches this line; the stored id names the view that bind could not find.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
