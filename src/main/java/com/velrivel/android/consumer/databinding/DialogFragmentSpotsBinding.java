/*
 * Binds the spots dialog layout to its root LinearLayout, a close ImageView, a spots RecyclerView
 * and a title TextView. inflate builds R.layout.dialog_fragment_spots and hands the tree to bind.
 * bind resolves the three ids in order and returns the binding, or throws naming the first one it
 * could not find.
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

public final class DialogFragmentSpotsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView close;

    /**
     * bind only finds this RecyclerView; nothing in this class sets its adapter.
     */
    @NonNull
    public final RecyclerView spots;

    @NonNull
    public final TextView title;

    /**
     * Private; bind is the only caller, and it passes only views it found.
     */
    private DialogFragmentSpotsBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
            @NonNull RecyclerView spots, @NonNull TextView title) {
        this.rootView = rootView;
        this.close = close;
        this.spots = spots;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentSpotsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no LayoutParams until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentSpotsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so bind receives the layout root and not the parent; attaching is done
        // separately.
        View root = inflater.inflate(R.layout.dialog_fragment_spots, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentSpotsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // close is checked first, then spots, then title; with spots and title both absent, the
        // message names spots.
        missingId: {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.spots;
            RecyclerView spots = ViewBindings.findChildViewById(rootView, id);
            if (spots == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a different root type throws ClassCastException
            // here.
            return new DialogFragmentSpotsBinding((LinearLayout) rootView, close, spots, title);
        }
        // Only a break reaches this point, with id set to the view that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
