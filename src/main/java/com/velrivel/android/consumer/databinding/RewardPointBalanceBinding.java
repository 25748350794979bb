/*
 * Gives typed access to the reward_point_balance layout: a LinearLayout root and three TextViews,
 * txt_expires, txt_month and txt_points. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each child by id in a fixed order and returns an immutable holder,
 * or throws a NullPointerException that names the first id it could not find.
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

/**
 * Only bind calls the private constructor, and only after every lookup has returned non-null, so
 * each public field refers to a view in the same hierarchy as rootView.
 */
public final class RewardPointBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtExpires;

  @NonNull
  public final TextView txtMonth;

  @NonNull
  public final TextView txtPoints;

  private RewardPointBalanceBinding(@NonNull LinearLayout rootView, @NonNull TextView txtExpires,
      @NonNull TextView txtMonth, @NonNull TextView txtPoints) {
    this.rootView = rootView;
    this.txtExpires = txtExpires;
    this.txtMonth = txtMonth;
    this.txtPoints = txtPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardPointBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardPointBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params while inflate
    // still returns the layout's own root, not the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.reward_point_balance, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardPointBalanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so a break leaves it naming the missing view; the code
    // after the block runs only through a break.
    missingId: {
      id = R.id.txt_expires;
      TextView txtExpires = ViewBindings.findChildViewById(rootView, id);
      if (txtExpires == null) {
        break missingId;
      }

      id = R.id.txt_month;
      TextView txtMonth = ViewBindings.findChildViewById(rootView, id);
      if (txtMonth == null) {
        break missingId;
      }

      id = R.id.txt_points;
      TextView txtPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtPoints == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout.
      return new RewardPointBalanceBinding((LinearLayout) rootView, txtExpires, txtMonth,
          txtPoints);
    }
    // If txt_month is absent, id is R.id.txt_month here, and getResourceName turns it into a name
    // ending in ":id/txt_month" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
