/*
 * Exposes the reward_reach_item layout: a LinearLayout root with a check ImageView and name,
 * points and redeemed TextViews. The inflate overloads build the tree and delegate to bind. bind
 * checks the four children in that order and returns a holder only when all are present. Otherwise
 * it throws a NullPointerException naming the first absent id, so a layout edit that drops or
 * renames one of these ids fails as soon as bind is called, not later when a field is read.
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

/**
 * Every field is final and set once, so a holder keeps pointing at the same views for as long as
 * it lives.
 */
public final class RewardReachItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView redeemed;

  private RewardReachItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
      @NonNull TextView name, @NonNull TextView points, @NonNull TextView redeemed) {
    this.rootView = rootView;
    this.check = check;
    this.name = name;
    this.points = points;
    this.redeemed = redeemed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardReachItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardReachItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the layout's own root as the returned view.
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.reward_reach_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardReachItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order sets which id is reported. If name and redeemed were both missing, the
    // message would name only name, because the first break skips the later lookups.
    missingId: {
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.redeemed;
      TextView redeemed = ViewBindings.findChildViewById(rootView, id);
      if (redeemed == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new RewardReachItemBinding((LinearLayout) rootView, check, name, points, redeemed);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the exception
    // text reads like "Missing required view with ID: ...:id/redeemed".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
