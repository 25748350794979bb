/*
 * Holds direct references to the nine views that the rewards points-balance layout declares under
 * a ScrollView root, so callers reach them as typed fields instead of repeated lookups. Both
 * inflate overloads funnel into bind, which resolves every view by id against the inflated root
 * and fails fast if any is absent. Instances come only from bind, and each field is assigned once
 * in the private constructor, so a returned binding never holds a null view.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class FragmentRewardsDcrPosBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the view it receives to ScrollView, so a layout whose
   * root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final LinearLayout lActivity;

  @NonNull
  public final LinearLayout lPointsBalance;

  @NonNull
  public final LinearLayout lRewardsHistory;

  @NonNull
  public final TextView textActivity;

  @NonNull
  public final TextView txtCurrentPoints;

  @NonNull
  public final TextView txtFootnote;

  @NonNull
  public final TextView txtFuelBalance;

  @NonNull
  public final TextView txtSubTitle;

  /**
   * Private so that the only path to an instance is bind, which has already checked every argument
   * against null.
   */
  private FragmentRewardsDcrPosBinding(@NonNull ScrollView rootView, @NonNull ImageView imgTitle,
      @NonNull LinearLayout lActivity, @NonNull LinearLayout lPointsBalance,
      @NonNull LinearLayout lRewardsHistory, @NonNull TextView textActivity,
      @NonNull TextView txtCurrentPoints, @NonNull TextView txtFootnote,
      @NonNull TextView txtFuelBalance, @NonNull TextView txtSubTitle) {
    this.rootView = rootView;
    this.imgTitle = imgTitle;
    this.lActivity = lActivity;
    this.lPointsBalance = lPointsBalance;
    this.lRewardsHistory = lRewardsHistory;
    this.textActivity = textActivity;
    this.txtCurrentPoints = txtCurrentPoints;
    this.txtFootnote = txtFootnote;
    this.txtFuelBalance = txtFuelBalance;
    this.txtSubTitle = txtSubTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container, and the
   * caller must attach getRoot itself.
   */
  @NonNull
  public static FragmentRewardsDcrPosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsDcrPosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is still passed so the root's layout
    // parameters are built for it. Attaching is done by hand below so that bind receives the
    // inflated layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_rewards_dcr_pos, parent, false);
    // A true flag with a null parent throws a NullPointerException here, so attaching requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsDcrPosBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching. The first null breaks out of this block with id
    // still naming that view, so only the first missing view in this order is reported. For
    // example, if both txt_footnote and txt_sub_title were absent, the message would name
    // txt_footnote alone.
    missingId: {
      id = R.id.img_title;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.l_activity;
      LinearLayout lActivity = ViewBindings.findChildViewById(rootView, id);
      if (lActivity == null) {
        break missingId;
      }

      id = R.id.l_points_balance;
      LinearLayout lPointsBalance = ViewBindings.findChildViewById(rootView, id);
      if (lPointsBalance == null) {
        break missingId;
      }

      id = R.id.l_rewards_history;
      LinearLayout lRewardsHistory = ViewBindings.findChildViewById(rootView, id);
      if (lRewardsHistory == null) {
        break missingId;
      }

      id = R.id.text_activity;
      TextView textActivity = ViewBindings.findChildViewById(rootView, id);
      if (textActivity == null) {
        break missingId;
      }

      id = R.id.txt_current_points;
      TextView txtCurrentPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentPoints == null) {
        break missingId;
      }

      id = R.id.txt_footnote;
      TextView txtFootnote = ViewBindings.findChildViewById(rootView, id);
      if (txtFootnote == null) {
        break missingId;
      }

      id = R.id.txt_fuel_balance;
      TextView txtFuelBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtFuelBalance == null) {
        break missingId;
      }

      id = R.id.txt_sub_title;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      return new FragmentRewardsDcrPosBinding((ScrollView) rootView, imgTitle, lActivity,
          lPointsBalance, lRewardsHistory, textActivity, txtCurrentPoints, txtFootnote,
          txtFuelBalance, txtSubTitle);
    }
    // Reached only after a break, so id always holds the failed lookup. getResourceName turns that
    // number into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
