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

/**
 * Binds the email-to-with-buttons dialog layout to its root LinearLayout, two TextInputEditText
 * fields for recipient email address and recipient name, and a title TextView. The inflate
 * overloads build R.layout.dialog_email_to_with_buttons and pass it to bind. bind looks up the
 * three ids in order and either constructs the object or throws with the first missing id's name.
 */
public final class DialogEmailToWithButtonsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputEditText recipientEmailAddress;

    @NonNull
    public final TextInputEditText recipientName;

    @NonNull
    public final TextView title;

    /**
     * Private constructor; instances come only from bind, which has already checked that each view
     * is present.
     */
    private DialogEmailToWithButtonsBinding(@NonNull LinearLayout rootView,
            @NonNull TextInputEditText recipientEmailAddress,
            @NonNull TextInputEditText recipientName, @NonNull TextView title) {
        this.rootView = rootView;
        this.recipientEmailAddress = recipientEmailAddress;
        this.recipientName = recipientName;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEmailToWithButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attachment; the caller places getRoot into a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEmailToWithButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns this layout's root for bind; a true value would
        // return the parent instead.
        View root = inflater.inflate(R.layout.dialog_email_to_with_buttons, parent, false);
        // parent may be null only when attachToParent is false; otherwise addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEmailToWithButtonsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // The order is recipient_email_address, recipient_name, title; if only title is missing,
        // id holds title when the block is left.
        missingId: {
            id = R.id.recipient_email_address;
            TextInputEditText recipientEmailAddress = ViewBindings.findChildViewById(rootView, id);
            if (recipientEmailAddress == null) {
                break missingId;
            }

            id = R.id.recipient_name;
            TextInputEditText recipientName = ViewBindings.findChildViewById(rootView, id);
            if (recipientName == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Casting the root requires the layout's top view to be a LinearLayout, or a
            // ClassCastException is thrown.
            return new DialogEmailToWithButtonsBinding((LinearLayout) rootView,
                    recipientEmailAddress, recipientName, title);
        }
        // Turns the id from the failing step into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
