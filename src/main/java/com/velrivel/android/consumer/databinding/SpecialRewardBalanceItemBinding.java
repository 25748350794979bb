/*
 * Binds a reward balance item. It is made up of a special-offers RelativeLayout, a name label, two
 * numbered text views and a special-offers text, all under a LinearLayout root. inflate loads the
 * layout and hands the root to bind. bind finds five views by id and takes rBalance from the root
 * itself. If a lookup finds nothing, bind throws with the resource name of that id. The fields are
 * set once in the constructor and never change.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class SpecialRewardBalanceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout lblSpecialOffers;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout rBalance;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView txtSpecialOffers;

  private SpecialRewardBalanceItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout lblSpecialOffers, @NonNull TextView name,
      @NonNull LinearLayout rBalance, @NonNull TextView textView18, @NonNull TextView textView19,
      @NonNull TextView txtSpecialOffers) {
    this.rootView = rootView;
    this.lblSpecialOffers = lblSpecialOffers;
    this.name = name;
    this.rBalance = rBalance;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.txtSpecialOffers = txtSpecialOffers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialRewardBalanceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialRewardBalanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.special_reward_balance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialRewardBalanceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order, and the first missing view decides which id the error
      // reports.
      id = R.id.lbl_special_offers;
      RelativeLayout lblSpecialOffers = ViewBindings.findChildViewById(rootView, id);
      if (lblSpecialOffers == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // rBalance is the root, not a found child. Taking it between lookups leaves id unchanged, so
      // a failure in a later lookup still reports that later id.
      LinearLayout rBalance = (LinearLayout) rootView;

      // textView18 and textView19 are checked like the other children. Each must exist in the
      // layout or bind throws.
      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.txt_special_offers;
      TextView txtSpecialOffers = ViewBindings.findChildViewById(rootView, id);
      if (txtSpecialOffers == null) {
        break missingId;
      }

      // Built only after all five lookups succeed. rBalance and the first argument are the same
      // LinearLayout.
      return new SpecialRewardBalanceItemBinding((LinearLayout) rootView, lblSpecialOffers, name,
          rBalance, textView18, textView19, txtSpecialOffers);
    }
    // id holds whichever lookup failed. For example, a layout lacking txt_special_offers reaches
    // here after the four earlier views were found, and the message names txt_special_offers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
