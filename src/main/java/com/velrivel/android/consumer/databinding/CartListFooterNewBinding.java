/*
 * Binds cart_list_footer_new, a RelativeLayout footer holding an add-note icon, a notes label and
 * a notes text. bind looks the three children up in order and uses the root itself as lNotes, so
 * the notes container and getRoot are one object. Any absent child aborts construction with an
 * exception that names it.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class CartListFooterNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addNote;

  @NonNull
  public final RelativeLayout lNotes;

  @NonNull
  public final TextView labelNotes;

  @NonNull
  public final TextView notes;

  private CartListFooterNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addNote,
      @NonNull RelativeLayout lNotes, @NonNull TextView labelNotes, @NonNull TextView notes) {
    this.rootView = rootView;
    this.addNote = addNote;
    this.lNotes = lNotes;
    this.labelNotes = labelNotes;
    this.notes = notes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartListFooterNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartListFooterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params suited to that
    // parent. addView then attaches it only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.cart_list_footer_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartListFooterNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.add_note;
      ImageView addNote = ViewBindings.findChildViewById(rootView, id);
      if (addNote == null) {
        break missingId;
      }

      // The root is cast between the add_note and label_notes lookups; a root of another type
      // throws ClassCastException here, after add_note was already found.
      RelativeLayout lNotes = (RelativeLayout) rootView;

      id = R.id.label_notes;
      TextView labelNotes = ViewBindings.findChildViewById(rootView, id);
      if (labelNotes == null) {
        break missingId;
      }

      id = R.id.notes;
      // notes is resolved last, so its absence is reported only when add_note and label_notes both
      // exist.
      TextView notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      // All four views are known to be non-null here, because every failed lookup leaves the block
      // before this line.
      return new CartListFooterNewBinding((RelativeLayout) rootView, addNote, lNotes, labelNotes,
          notes);
    }
    // id holds whichever lookup broke out; getResourceName turns it into a readable
    // package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
