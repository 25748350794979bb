/*
 * Wraps the view tree of the fragment_referal layout, a LinearLayout root holding text views and a
 * nested LinearLayout. The inflate overloads inflate the layout and pass the root to bind, which
 * looks up the children by id in order and either builds the binding or throws for the first
 * missing one. Of the ten fields, lReferral is not looked up: bind takes it from the root itself,
 * so it and getRoot refer to the same object.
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

public final class FragmentReferalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCopyReferralCode;

  @NonNull
  public final TextView btnCopyReferralLink;

  @NonNull
  public final TextView btnEmailCode;

  /**
   * Found by lookup under the root, unlike lReferral.
   */
  @NonNull
  public final LinearLayout lReferra1;

  /**
   * Set to the same LinearLayout as rootView, never to a separate child.
   */
  @NonNull
  public final LinearLayout lReferral;

  @NonNull
  public final TextView referralCode;

  @NonNull
  public final TextView referralCount;

  @NonNull
  public final TextView referralDescription;

  @NonNull
  public final TextView referralLabel;

  @NonNull
  public final TextView usedRewardCount;

  /**
   * Only bind calls this, once all nine lookups have returned views.
   */
  private FragmentReferalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCopyReferralCode, @NonNull TextView btnCopyReferralLink,
      @NonNull TextView btnEmailCode, @NonNull LinearLayout lReferra1,
      @NonNull LinearLayout lReferral, @NonNull TextView referralCode,
      @NonNull TextView referralCount, @NonNull TextView referralDescription,
      @NonNull TextView referralLabel, @NonNull TextView usedRewardCount) {
    this.rootView = rootView;
    this.btnCopyReferralCode = btnCopyReferralCode;
    this.btnCopyReferralLink = btnCopyReferralLink;
    this.btnEmailCode = btnEmailCode;
    this.lReferra1 = lReferra1;
    this.lReferral = lReferral;
    this.referralCode = referralCode;
    this.referralCount = referralCount;
    this.referralDescription = referralDescription;
    this.referralLabel = referralLabel;
    this.usedRewardCount = usedRewardCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off so bind sees the full tree; a non-null parent still gives the root
    // its layout params.
    View root = inflater.inflate(R.layout.fragment_referal, parent, false);
    // Requesting attachment with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferalBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A break skips the return and reaches the throw with id holding the lookup that failed.
    missingId: {
      id = R.id.btn_copy_referral_code;
      // The class comes from the variable type, so a view under this id that is not a TextView
      // throws ClassCastException instead of the missing-view error.
      TextView btnCopyReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyReferralCode == null) {
        break missingId;
      }

      id = R.id.btn_copy_referral_link;
      TextView btnCopyReferralLink = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyReferralLink == null) {
        break missingId;
      }

      id = R.id.btn_email_code;
      TextView btnEmailCode = ViewBindings.findChildViewById(rootView, id);
      if (btnEmailCode == null) {
        break missingId;
      }

      id = R.id.l_referra1;
      LinearLayout lReferra1 = ViewBindings.findChildViewById(rootView, id);
      if (lReferra1 == null) {
        break missingId;
      }

      // Casts the root directly without a lookup and without changing id, so this step never
      // breaks; a non-LinearLayout root throws ClassCastException here, before the remaining
      // children are checked.
      LinearLayout lReferral = (LinearLayout) rootView;

      id = R.id.referral_code;
      TextView referralCode = ViewBindings.findChildViewById(rootView, id);
      if (referralCode == null) {
        break missingId;
      }

      id = R.id.referral_count;
      TextView referralCount = ViewBindings.findChildViewById(rootView, id);
      if (referralCount == null) {
        break missingId;
      }

      id = R.id.referral_description;
      TextView referralDescription = ViewBindings.findChildViewById(rootView, id);
      if (referralDescription == null) {
        break missingId;
      }

      id = R.id.referral_label;
      TextView referralLabel = ViewBindings.findChildViewById(rootView, id);
      if (referralLabel == null) {
        break missingId;
      }

      id = R.id.used_reward_count;
      TextView usedRewardCount = ViewBindings.findChildViewById(rootView, id);
      if (usedRewardCount == null) {
        break missingId;
      }

      // rootView and lReferral are passed the same object, one as the private root and one as the
      // public field.
      return new FragmentReferalBinding((LinearLayout) rootView, btnCopyReferralCode,
          btnCopyReferralLink, btnEmailCode, lReferra1, lReferral, referralCode, referralCount,
          referralDescription, referralLabel, usedRewardCount);
    }
    // Turns the id into its resource name, for example a missing used_reward_count gives a message
    // ending in id/used_reward_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
