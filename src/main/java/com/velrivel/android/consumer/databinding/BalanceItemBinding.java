/*
 * Holds the views of one balance_item row: a RelativeLayout root with two TextViews for a balance
 * and its name. Callers inflate or bind once and then read the final fields. bind looks both texts
 * up in order and throws before construction if either is absent, so every field is non-null
 * afterward. rBalance and the root are the same view.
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

public final class BalanceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView balanceName;

  @NonNull
  public final RelativeLayout rBalance;

  private BalanceItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView balance,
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
  public static BalanceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.balance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the standalone root, never the parent, because the inflater was told not to
    // attach.
    return bind(root);
  }

  @NonNull
  public static BalanceItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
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

      // rBalance reuses the root itself, so its id is never searched for and can never be the one
      // reported missing.
      RelativeLayout rBalance = (RelativeLayout) rootView;

      return new BalanceItemBinding((RelativeLayout) rootView, balance, balanceName, rBalance);
    }
    // With balance present but balance_name absent, id holds R.id.balance_name here, and the
    // exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
