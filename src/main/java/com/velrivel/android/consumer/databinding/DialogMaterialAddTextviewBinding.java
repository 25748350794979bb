/*
 * Binds the add-note dialog layout to its root LinearLayout, a dismiss MaterialTextView, a note
 * TextInputEditText, a save MaterialButton and a title MaterialTextView. inflate builds
 * R.layout.dialog_material_add_textview and hands it to bind. bind checks four ids in order,
 * stores the root as lDialog, and returns the binding or throws naming the first id not found.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public final class DialogMaterialAddTextviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView dismiss;

    /**
     * Holds the root itself rather than a looked-up child; it is the object getRoot returns.
     */
    @NonNull
    public final LinearLayout lDialog;

    /**
     * Unlike DialogMaterialAddBinding, no TextInputLayout is bound here, only the edit text at
     * note.
     */
    @NonNull
    public final TextInputEditText note;

    @NonNull
    public final MaterialButton saveButton;

    @NonNull
    public final MaterialTextView title;

    /**
     * Private; only bind creates instances, after every lookup has returned a view.
     */
    private DialogMaterialAddTextviewBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialTextView dismiss, @NonNull LinearLayout lDialog,
            @NonNull TextInputEditText note, @NonNull MaterialButton saveButton,
            @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.dismiss = dismiss;
        this.lDialog = lDialog;
        this.note = note;
        this.saveButton = saveButton;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMaterialAddTextviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes give no LayoutParams yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMaterialAddTextviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the result is the layout's own root, which bind needs to search.
        View root = inflater.inflate(R.layout.dialog_material_add_textview, parent, false);
        // A null parent with attachToParent true throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMaterialAddTextviewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // The order is dismiss, note, save_button, title; with dismiss and title both missing, the
        // message names dismiss.
        missingId: {
            id = R.id.dismiss;
            MaterialTextView dismiss = ViewBindings.findChildViewById(rootView, id);
            if (dismiss == null) {
                break missingId;
            }

            // The root is cast instead of searched for, because findChildViewById looks only at
            // descendants; a non-LinearLayout root throws ClassCastException here.
            LinearLayout lDialog = (LinearLayout) rootView;

            id = R.id.note;
            TextInputEditText note = ViewBindings.findChildViewById(rootView, id);
            if (note == null) {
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

            return new DialogMaterialAddTextviewBinding((LinearLayout) rootView, dismiss,
                    lDialog, note, saveButton, title);
        }
        // getResourceName converts the id left by the failing lookup into the name used in the
        // exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
