/*
 * Gives typed access to the fourteen child views of the reward_item layout, whose root is a
 * LinearLayout. Callers get an instance by inflating through either overload, which hands the new
 * tree to bind, or by calling bind on an existing tree. bind performs fourteen ID lookups in a
 * fixed order and stops at the first miss, turning that ID into the message of a
 * NullPointerException. Each field is final and assigned once in the private constructor, so a
 * built binding does not change.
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
import com.google.android.material.button.MaterialButton;

public final class RewardItemBinding implements ViewBinding {
  /**
   * No public field aliases the root; it is reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionMenu;

  @NonNull
  public final ImageView addMore;

  /**
   * Declared as MaterialButton, so the view at btn_add_to_list must be that class or a subclass,
   * or bind throws ClassCastException on assignment.
   */
  @NonNull
  public final MaterialButton btnAddToList;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout lAddMore;

  @NonNull
  public final LinearLayout lQuantity;

  @NonNull
  public final LinearLayout lRemove;

  @NonNull
  public final LinearLayout lSubtract;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final ImageView subtract;

  @NonNull
  public final TextView value;

  /**
   * Private; bind has already confirmed all fourteen children before calling it.
   */
  private RewardItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionMenu,
      @NonNull ImageView addMore, @NonNull MaterialButton btnAddToList,
      @NonNull ImageView coverImage, @NonNull TextView description, @NonNull LinearLayout lAddMore,
      @NonNull LinearLayout lQuantity, @NonNull LinearLayout lRemove,
      @NonNull LinearLayout lSubtract, @NonNull TextView name, @NonNull TextView quantity,
      @NonNull ImageView remove, @NonNull ImageView subtract, @NonNull TextView value) {
    this.rootView = rootView;
    this.actionMenu = actionMenu;
    this.addMore = addMore;
    this.btnAddToList = btnAddToList;
    this.coverImage = coverImage;
    this.description = description;
    this.lAddMore = lAddMore;
    this.lQuantity = lQuantity;
    this.lRemove = lRemove;
    this.lSubtract = lSubtract;
    this.name = name;
    this.quantity = quantity;
    this.remove = remove;
    this.subtract = subtract;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attach is false so the inflater returns the layout root
    // that bind needs.
    View root = inflater.inflate(R.layout.reward_item, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardItemBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to the exception below.
    int id;
    missingId: {
      // Order matters only for error reporting: id is set before each lookup, so with two views
      // missing the exception names the one earlier in this sequence.
      id = R.id.action_menu;
      LinearLayout actionMenu = ViewBindings.findChildViewById(rootView, id);
      if (actionMenu == null) {
        break missingId;
      }

      id = R.id.add_more;
      ImageView addMore = ViewBindings.findChildViewById(rootView, id);
      if (addMore == null) {
        break missingId;
      }

      id = R.id.btn_add_to_list;
      MaterialButton btnAddToList = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToList == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.l_add_more;
      LinearLayout lAddMore = ViewBindings.findChildViewById(rootView, id);
      if (lAddMore == null) {
        break missingId;
      }

      id = R.id.l_quantity;
      LinearLayout lQuantity = ViewBindings.findChildViewById(rootView, id);
      if (lQuantity == null) {
        break missingId;
      }

      id = R.id.l_remove;
      LinearLayout lRemove = ViewBindings.findChildViewById(rootView, id);
      if (lRemove == null) {
        break missingId;
      }

      id = R.id.l_subtract;
      LinearLayout lSubtract = ViewBindings.findChildViewById(rootView, id);
      if (lSubtract == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.subtract;
      ImageView subtract = ViewBindings.findChildViewById(rootView, id);
      if (subtract == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a root that is not a LinearLayout fails with
      // ClassCastException once every child is present.
      return new RewardItemBinding((LinearLayout) rootView, actionMenu, addMore, btnAddToList,
          coverImage, description, lAddMore, lQuantity, lRemove, lSubtract, name, quantity, remove,
          subtract, value);
    }
    // If action_menu through description resolve but l_add_more does not, the break leaves id at
    // R.id.l_add_more and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
