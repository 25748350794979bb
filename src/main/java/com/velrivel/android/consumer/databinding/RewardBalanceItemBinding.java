/*
 * Binds the reward_balance_item layout, a RelativeLayout root with two TextViews, into a read-only
 * holder. The inflate overloads create the tree and delegate to bind. bind finds balance and then
 * balance_name by ID, exits to a NullPointerException at the first missing one, and reuses the
 * root as rBalance.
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

public final class RewardBalanceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView balanceName;

  /**
   * Refers to the root view, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rBalance;

  private RewardBalanceItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView balance,
      @NonNull TextView balanceName, @NonNull RelativeLayout rBalance) {
    this.rootView = rootView;
    this.balance = balance;
    this.balanceName = balanceName;
    this.rBalance = rBalance;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardBalanceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardBalanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the layout root, not parent; parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.reward_balance_item, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardBalanceItemBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.balance_name;
      TextView balanceName = ViewBindings.findChildViewById(rootView, id);
      if (balanceName == null) {
        break missingId;
      }

      // Cast only after both children are found; a root that is not a RelativeLayout then throws
      // ClassCastException.
      RelativeLayout rBalance = (RelativeLayout) rootView;

      return new RewardBalanceItemBinding((RelativeLayout) rootView, balance, balanceName,
          rBalance);
    }
    // If balance is found and balance_name is missing, id is R.id.balance_name and the message
    // carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
