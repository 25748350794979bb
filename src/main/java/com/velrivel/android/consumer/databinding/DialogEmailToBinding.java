/*
 * Binds the email-to dialog layout: a root LinearLayout, the TextInputLayout r_sender_name, three
 * TextInputEditText fields (recipient email address, recipient name and sender name) and a title
 * TextView. The inflate overloads build R.layout.dialog_email_to and delegate to bind. bind checks
 * the five ids in a fixed order and throws on the first one that is absent, so a returned object
 * holds only non-null views.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogEmailToBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputLayout rSenderName;

    @NonNull
    public final TextInputEditText recipientEmailAddress;

    @NonNull
    public final TextInputEditText recipientName;

    @NonNull
    public final TextInputEditText senderName;

    @NonNull
    public final TextView title;

    /**
     * Private; only bind calls it, after all five lookups have succeeded.
     */
    private DialogEmailToBinding(@NonNull LinearLayout rootView,
            @NonNull TextInputLayout rSenderName,
            @NonNull TextInputEditText recipientEmailAddress,
            @NonNull TextInputEditText recipientName,
            @NonNull TextInputEditText senderName, @NonNull TextView title) {
        this.rootView = rootView;
        this.rSenderName = rSenderName;
        this.recipientEmailAddress = recipientEmailAddress;
        this.recipientName = recipientName;
        this.senderName = senderName;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEmailToBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no LayoutParams are built from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEmailToBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the result is the layout's own root; attaching, if requested, happens on
        // the next lines.
        View root = inflater.inflate(R.layout.dialog_email_to, parent, false);
        // With attachToParent true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEmailToBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // r_sender_name is looked up before sender_name, so when both are missing the message
        // names r_sender_name.
        missingId: {
            id = R.id.r_sender_name;
            TextInputLayout rSenderName = ViewBindings.findChildViewById(rootView, id);
            if (rSenderName == null) {
                break missingId;
            }

            id = R.id.recipient_email_address;
            // The view at recipient_email_address must be a TextInputEditText; a plain EditText
            // there makes this assignment throw ClassCastException.
            TextInputEditText recipientEmailAddress = ViewBindings.findChildViewById(rootView, id);
            if (recipientEmailAddress == null) {
                break missingId;
            }

            id = R.id.recipient_name;
            TextInputEditText recipientName = ViewBindings.findChildViewById(rootView, id);
            if (recipientName == null) {
                break missingId;
            }

            id = R.id.sender_name;
            TextInputEditText senderName = ViewBindings.findChildViewById(rootView, id);
            if (senderName == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast; the five child views were already
            // checked above.
            return new DialogEmailToBinding((LinearLayout) rootView, rSenderName,
                    recipientEmailAddress, recipientName, senderName, title);
        }
        // Reached only by a break; the stored id names the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
