/*
 * Binds the views of one substitution list item so code can reach them through typed fields.
 * inflate loads the layout with the parent used only for layout params, optionally attaches the
 * root, then calls bind. bind resolves a LinearLayout and two TextViews by id, in a fixed order.
 * The first view it cannot find stops the search with a NullPointerException that carries that
 * view's resource name. getRoot returns the LinearLayout at the top of the item.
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

public final class SelectSubstitutionListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lSubstitution;

  @NonNull
  public final TextView substitution;

  @NonNull
  public final TextView substitutionId;

  private SelectSubstitutionListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lSubstitution, @NonNull TextView substitution,
      @NonNull TextView substitutionId) {
    this.rootView = rootView;
    this.lSubstitution = lSubstitution;
    this.substitution = substitution;
    this.substitutionId = substitutionId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectSubstitutionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectSubstitutionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on here; addView below attaches the root instead, and it fails
    // on a null parent.
    View root = inflater.inflate(R.layout.select_substitution_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectSubstitutionListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id an error reports when several views are missing.
      // l_substitution is checked first.
      id = R.id.l_substitution;
      LinearLayout lSubstitution = ViewBindings.findChildViewById(rootView, id);
      if (lSubstitution == null) {
        break missingId;
      }

      id = R.id.substitution;
      TextView substitution = ViewBindings.findChildViewById(rootView, id);
      if (substitution == null) {
        break missingId;
      }

      id = R.id.substitution_id;
      TextView substitutionId = ViewBindings.findChildViewById(rootView, id);
      if (substitutionId == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top element is another type throws
      // ClassCastException here.
      return new SelectSubstitutionListItemBinding((LinearLayout) rootView, lSubstitution,
          substitution, substitutionId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
