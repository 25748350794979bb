/*
 * Binds the reward_redeemed_item layout, a RelativeLayout root with name, quantity and value
 * TextViews. Both inflate overloads end in bind. bind searches the root for each id in turn and
 * returns a holder with all three views, or throws a NullPointerException naming the first missing
 * id.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

/**
 * Instances come only from bind, so a holder never exists with any of its views unresolved.
 */
public final class RewardRedeemedItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView value;

  private RewardRedeemedItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView name,
      @NonNull TextView quantity, @NonNull TextView value) {
    this.rootView = rootView;
    this.name = name;
    this.quantity = quantity;
    this.value = value;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardRedeemedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardRedeemedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the parent shape layout params while inflate still
    // returns this layout's root. Attaching, when asked for, happens in addView below.
    View root = inflater.inflate(R.layout.reward_redeemed_item, parent, false);
    // attachToParent true with a null parent fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardRedeemedItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. The last
    // assignment to id tells which view was missing.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.quantity;
      // If name is found but quantity is not, the break leaves id equal to R.id.quantity, and the
      // message names quantity.
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type makes this cast throw
      // ClassCastException.
      return new RewardRedeemedItemBinding((RelativeLayout) rootView, name, quantity, value);
    }
    // getResourceName maps the numeric id back to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
