/*
 * Gives typed access to every child of the variety list card. These include the quantity add,
 * subtract and remove controls with their label, the note editor with its save and delete
 * controls, and the substitution section with add, change and clear buttons. There are also a
 * progress bar and the variety values text. Callers inflate the card or bind an existing one, and
 * either way bind resolves all twenty-four children by ID in a fixed order. It refuses to build a
 * binding unless every one is present, so every public field is non-null once an instance exists.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class VarietyListItemBinding implements ViewBinding {
  /**
   * The card under which every other field is looked up.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton addNote;

  @NonNull
  public final MaterialButton addSubstitution;

  @NonNull
  public final MaterialButton changeSubstitution;

  @NonNull
  public final MaterialButton clearSubstitution;

  @NonNull
  public final ImageView deleteNote;

  @NonNull
  public final ConstraintLayout lSubstitution;

  @NonNull
  public final LinearLayout lVarietyMenu;

  @NonNull
  public final LinearLayout linearSubstitution;

  @NonNull
  public final TextView noteLabel;

  @NonNull
  public final MaterialButton noteSaveButton;

  @NonNull
  public final EditText notes;

  @NonNull
  public final ConstraintLayout notesField;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView qtyAdd;

  @NonNull
  public final MaterialTextView qtyLabel;

  @NonNull
  public final ImageView qtyRemove;

  @NonNull
  public final ImageView qtySubtract;

  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final ConstraintLayout specificSubstitution;

  @NonNull
  public final ConstraintLayout specificSubstitutionDetails;

  @NonNull
  public final TextView substitution;

  @NonNull
  public final MaterialTextView substitutionLabel;

  @NonNull
  public final MaterialTextView substitutionProduct;

  @NonNull
  public final MaterialTextView varietyValues;

  /**
   * The constructor is private, so instances come only from bind after every argument has passed
   * its null check. The references are stored without further checks.
   */
  private VarietyListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton addNote, @NonNull MaterialButton addSubstitution,
      @NonNull MaterialButton changeSubstitution, @NonNull MaterialButton clearSubstitution,
      @NonNull ImageView deleteNote, @NonNull ConstraintLayout lSubstitution,
      @NonNull LinearLayout lVarietyMenu, @NonNull LinearLayout linearSubstitution,
      @NonNull TextView noteLabel, @NonNull MaterialButton noteSaveButton, @NonNull EditText notes,
      @NonNull ConstraintLayout notesField, @NonNull ProgressBar progressBar,
      @NonNull ImageView qtyAdd, @NonNull MaterialTextView qtyLabel, @NonNull ImageView qtyRemove,
      @NonNull ImageView qtySubtract, @NonNull ConstraintLayout relativeLayout,
      @NonNull ConstraintLayout specificSubstitution,
      @NonNull ConstraintLayout specificSubstitutionDetails, @NonNull TextView substitution,
      @NonNull MaterialTextView substitutionLabel, @NonNull MaterialTextView substitutionProduct,
      @NonNull MaterialTextView varietyValues) {
    this.rootView = rootView;
    this.addNote = addNote;
    this.addSubstitution = addSubstitution;
    this.changeSubstitution = changeSubstitution;
    this.clearSubstitution = clearSubstitution;
    this.deleteNote = deleteNote;
    this.lSubstitution = lSubstitution;
    this.lVarietyMenu = lVarietyMenu;
    this.linearSubstitution = linearSubstitution;
    this.noteLabel = noteLabel;
    this.noteSaveButton = noteSaveButton;
    this.notes = notes;
    this.notesField = notesField;
    this.progressBar = progressBar;
    this.qtyAdd = qtyAdd;
    this.qtyLabel = qtyLabel;
    this.qtyRemove = qtyRemove;
    this.qtySubtract = qtySubtract;
    this.relativeLayout = relativeLayout;
    this.specificSubstitution = specificSubstitution;
    this.specificSubstitutionDetails = specificSubstitutionDetails;
    this.substitution = substitution;
    this.substitutionLabel = substitutionLabel;
    this.substitutionProduct = substitutionProduct;
    this.varietyValues = varietyValues;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VarietyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form inflates without parent layout params and leaves the card detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VarietyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params to the
    // card. addView then attaches it, and that path throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.variety_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whichever path built the tree, binding goes through the same checks.
    return bind(root);
  }

  @NonNull
  public static VarietyListItemBinding bind(@NonNull View rootView) {
    // Holds the ID being searched for. Because it is set just before each lookup, after a break it
    // names the view that was missing.
    int id;
    missingId: {
      id = R.id.add_note;
      // findChildViewById is generic, so its result is cast to the declared local type. A view of
      // another class under this ID throws ClassCastException instead of breaking out of the
      // block.
      MaterialButton addNote = ViewBindings.findChildViewById(rootView, id);
      if (addNote == null) {
        break missingId;
      }

      id = R.id.add_substitution;
      MaterialButton addSubstitution = ViewBindings.findChildViewById(rootView, id);
      if (addSubstitution == null) {
        break missingId;
      }

      id = R.id.change_substitution;
      MaterialButton changeSubstitution = ViewBindings.findChildViewById(rootView, id);
      if (changeSubstitution == null) {
        break missingId;
      }

      id = R.id.clear_substitution;
      MaterialButton clearSubstitution = ViewBindings.findChildViewById(rootView, id);
      if (clearSubstitution == null) {
        break missingId;
      }

      id = R.id.delete_note;
      ImageView deleteNote = ViewBindings.findChildViewById(rootView, id);
      if (deleteNote == null) {
        break missingId;
      }

      // Containers are required just like leaf views, so dropping any of them from the layout
      // makes bind throw.
      id = R.id.l_substitution;
      ConstraintLayout lSubstitution = ViewBindings.findChildViewById(rootView, id);
      if (lSubstitution == null) {
        break missingId;
      }

      id = R.id.l_variety_menu;
      LinearLayout lVarietyMenu = ViewBindings.findChildViewById(rootView, id);
      if (lVarietyMenu == null) {
        break missingId;
      }

      id = R.id.linear_substitution;
      LinearLayout linearSubstitution = ViewBindings.findChildViewById(rootView, id);
      if (linearSubstitution == null) {
        break missingId;
      }

      // This ID is written in camelCase in the resources, unlike its neighbours, so it must be
      // referenced exactly as R.id.noteLabel.
      id = R.id.noteLabel;
      TextView noteLabel = ViewBindings.findChildViewById(rootView, id);
      if (noteLabel == null) {
        break missingId;
      }

      id = R.id.note_save_button;
      MaterialButton noteSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (noteSaveButton == null) {
        break missingId;
      }

      id = R.id.notes;
      EditText notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.notes_field;
      ConstraintLayout notesField = ViewBindings.findChildViewById(rootView, id);
      if (notesField == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.qty_add;
      ImageView qtyAdd = ViewBindings.findChildViewById(rootView, id);
      if (qtyAdd == null) {
        break missingId;
      }

      id = R.id.qty_label;
      MaterialTextView qtyLabel = ViewBindings.findChildViewById(rootView, id);
      if (qtyLabel == null) {
        break missingId;
      }

      id = R.id.qty_remove;
      ImageView qtyRemove = ViewBindings.findChildViewById(rootView, id);
      if (qtyRemove == null) {
        break missingId;
      }

      id = R.id.qty_subtract;
      ImageView qtySubtract = ViewBindings.findChildViewById(rootView, id);
      if (qtySubtract == null) {
        break missingId;
      }

      // Here the declared local class, ConstraintLayout, decides which cast is applied to the view
      // found under this ID.
      id = R.id.relativeLayout;
      ConstraintLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.specific_substitution;
      ConstraintLayout specificSubstitution = ViewBindings.findChildViewById(rootView, id);
      if (specificSubstitution == null) {
        break missingId;
      }

      id = R.id.specific_substitution_details;
      ConstraintLayout specificSubstitutionDetails = ViewBindings.findChildViewById(rootView, id);
      if (specificSubstitutionDetails == null) {
        break missingId;
      }

      id = R.id.substitution;
      TextView substitution = ViewBindings.findChildViewById(rootView, id);
      if (substitution == null) {
        break missingId;
      }

      id = R.id.substitution_label;
      MaterialTextView substitutionLabel = ViewBindings.findChildViewById(rootView, id);
      if (substitutionLabel == null) {
        break missingId;
      }

      id = R.id.substitution_product;
      MaterialTextView substitutionProduct = ViewBindings.findChildViewById(rootView, id);
      if (substitutionProduct == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all twenty-four views were found.
      id = R.id.variety_values;
      MaterialTextView varietyValues = ViewBindings.findChildViewById(rootView, id);
      if (varietyValues == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException here, only after all child
      // lookups have succeeded.
      return new VarietyListItemBinding((MaterialCardView) rootView, addNote, addSubstitution,
          changeSubstitution, clearSubstitution, deleteNote, lSubstitution, lVarietyMenu,
          linearSubstitution, noteLabel, noteSaveButton, notes, notesField, progressBar, qtyAdd,
          qtyLabel, qtyRemove, qtySubtract, relativeLayout, specificSubstitution,
          specificSubstitutionDetails, substitution, substitutionLabel, substitutionProduct,
          varietyValues);
    }
    // Only the first missing view in lookup order is reported. For example, with add_note through
    // notes present but notes_field absent, the break leaves id equal to R.id.notes_field. The
    // message is then the fixed prefix followed by that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
