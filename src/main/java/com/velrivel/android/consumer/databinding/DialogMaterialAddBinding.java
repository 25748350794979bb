/*
 * Binds the add dialog layout to its root LinearLayout, a dismiss MaterialTextView, a
 * TextInputLayout with its name TextInputEditText, a save MaterialButton and a title
 * MaterialTextView. The inflate overloads build R.layout.dialog_material_add and pass it to bind.
 * bind looks up five ids in order, takes lDialog from the root itself, and either builds the
 * object or throws naming the first missing id.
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
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class DialogMaterialAddBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView dismiss;

    @NonNull
    public final TextInputLayout inputLayoutName;

    /**
     * Not found by id: bind assigns the root here, so this is the same LinearLayout getRoot
     * returns.
     */
    @NonNull
    public final LinearLayout lDialog;

    @NonNull
    public final TextInputEditText name;

    /**
     * Typed as MaterialButton, so the save_button view must be that class or a subclass.
     */
    @NonNull
    public final MaterialButton saveButton;

    @NonNull
    public final MaterialTextView title;

    /**
     * Private; bind is the only caller and passes the root both as rootView and as lDialog.
     */
    private DialogMaterialAddBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialTextView dismiss, @NonNull TextInputLayout inputLayoutName,
            @NonNull LinearLayout lDialog, @NonNull TextInputEditText name,
            @NonNull MaterialButton saveButton, @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.dismiss = dismiss;
        this.inputLayoutName = inputLayoutName;
        this.lDialog = lDialog;
        this.name = name;
        this.saveButton = saveButton;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMaterialAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMaterialAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so bind gets this layout's root; attaching to parent, if asked, happens
        // below.
        View root = inflater.inflate(R.layout.dialog_material_add, parent, false);
        // With attachToParent true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMaterialAddBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Lookups run in the order dismiss, input_layout_name, name, save_button, title; with name
        // and title both missing, the message names name.
        missingId: {
            id = R.id.dismiss;
            MaterialTextView dismiss = ViewBindings.findChildViewById(rootView, id);
            if (dismiss == null) {
                break missingId;
            }

            id = R.id.input_layout_name;
            TextInputLayout inputLayoutName = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutName == null) {
                break missingId;
            }

            // Needs no id and cannot break: findChildViewById searches only below the root, so the
            // root is cast instead. A ClassCastException here propagates directly, not through the
            // missing-id message.
            LinearLayout lDialog = (LinearLayout) rootView;

            id = R.id.name;
            TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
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

            // rootView is cast again for the private field, so rootView and lDialog refer to one
            // object.
            return new DialogMaterialAddBinding((LinearLayout) rootView, dismiss,
                    inputLayoutName, lDialog, name, saveButton, title);
        }
        // Reached only through a break, with id still set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
