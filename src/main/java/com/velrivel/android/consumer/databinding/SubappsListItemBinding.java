/*
 * Gives typed access to the subapps_list_item card: its logo image, its name text, and the card
 * root itself as itemView. inflate builds the tree and passes the root to bind, which casts the
 * root to CardView and then looks up the two children. Any child that is missing is reported by
 * name in a NullPointerException.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class SubappsListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as rootView; it is kept as a public field for direct access.
   */
  @NonNull
  public final CardView itemView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView name;

  private SubappsListItemBinding(@NonNull CardView rootView, @NonNull CardView itemView,
      @NonNull ImageView logo, @NonNull TextView name) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.logo = logo;
    this.name = name;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubappsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubappsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.subapps_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubappsListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a CardView throws
      // ClassCastException before logo or name is checked.
      CardView itemView = (CardView) rootView;

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The same card is passed as both rootView and itemView.
      return new SubappsListItemBinding((CardView) rootView, itemView, logo, name);
    }
    // Here id is either R.id.logo or R.id.name, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
