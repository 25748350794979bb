/*
 * Binds cart_list_footer: an add-note icon, its LinearLayout container and a notes text, all under
 * a LinearLayout root. bind resolves the three children in order and constructs the binding only
 * after every lookup succeeds. lNotes is the root itself, so the notes area and getRoot share one
 * object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class CartListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addNote;

  @NonNull
  public final LinearLayout lAddNote;

  @NonNull
  public final LinearLayout lNotes;

  @NonNull
  public final TextView notes;

  private CartListFooterBinding(@NonNull LinearLayout rootView, @NonNull ImageView addNote,
      @NonNull LinearLayout lAddNote, @NonNull LinearLayout lNotes, @NonNull TextView notes) {
    this.rootView = rootView;
    this.addNote = addNote;
    this.lAddNote = lAddNote;
    this.lNotes = lNotes;
    this.notes = notes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind sees the footer's own root; the optional parent still
    // supplies its layout params, and attaching is left to addView.
    View root = inflater.inflate(R.layout.cart_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartListFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.add_note;
      ImageView addNote = ViewBindings.findChildViewById(rootView, id);
      if (addNote == null) {
        break missingId;
      }

      id = R.id.l_add_note;
      // Each child is searched from the root, not from another child's container, so how these
      // views nest does not affect the lookup.
      LinearLayout lAddNote = ViewBindings.findChildViewById(rootView, id);
      if (lAddNote == null) {
        break missingId;
      }

      // Taken from the root instead of an id lookup, so lNotes can never be the reported missing
      // view. A root that is not a LinearLayout throws ClassCastException here, before notes is
      // searched.
      LinearLayout lNotes = (LinearLayout) rootView;

      id = R.id.notes;
      TextView notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      return new CartListFooterBinding((LinearLayout) rootView, addNote, lAddNote, lNotes, notes);
    }
    // e.g. add_note and l_add_note found but notes absent: id is R.id.notes, and the exception
    // text is the prefix plus that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
