/*
 * Binds the content_reward_redemption layout, a LinearLayout root, to seven typed fields: three
 * TextViews, a Button, a nested LinearLayout, a material TabLayout and an androidx ViewPager.
 * inflate creates the tree and hands it to bind. bind fetches each child by id in alphabetical
 * field order and builds the instance only when none is missing. The binding only stores
 * references; it links no tab layout to the pager and sets no adapter, which is left to callers.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velrivel.android.consumer.R;
import com.google.android.material.tabs.TabLayout;

public final class ContentRewardRedemptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balance;

  /**
   * The btn_redeem view in the layout must be a Button or subclass to match the typed lookup in
   * bind.
   */
  @NonNull
  public final Button btnRedeem;

  @NonNull
  public final LinearLayout lRewardSummary;

  @NonNull
  public final TextView redeemNotFound;

  /**
   * TabLayout comes from the material components library. A view of another class under tab_layout
   * fails the cast in bind rather than being reported as missing.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView total;

  /**
   * Typed as androidx.viewpager.widget.ViewPager, so a ViewPager2 placed under view_pager would
   * fail the typed lookup, since it does not extend this class.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; reached only from bind after all seven lookups succeed.
   */
  private ContentRewardRedemptionBinding(@NonNull LinearLayout rootView, @NonNull TextView balance,
      @NonNull Button btnRedeem, @NonNull LinearLayout lRewardSummary,
      @NonNull TextView redeemNotFound, @NonNull TabLayout tabLayout, @NonNull TextView total,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.balance = balance;
    this.btnRedeem = btnRedeem;
    this.lRewardSummary = lRewardSummary;
    this.redeemNotFound = redeemNotFound;
    this.tabLayout = tabLayout;
    this.total = total;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRewardRedemptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so LayoutParams are built, but does not attach, so the layout's own
   * root comes back. A true attachToParent then needs a non-null parent for addView.
   */
  @NonNull
  public static ContentRewardRedemptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_reward_redemption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentRewardRedemptionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    // The first absent id wins: with tab_layout and view_pager both gone, the message names
    // tab_layout.
    missingId: {
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.btn_redeem;
      Button btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.l_reward_summary;
      LinearLayout lRewardSummary = ViewBindings.findChildViewById(rootView, id);
      if (lRewardSummary == null) {
        break missingId;
      }

      id = R.id.redeem_not_found;
      TextView redeemNotFound = ViewBindings.findChildViewById(rootView, id);
      if (redeemNotFound == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ContentRewardRedemptionBinding((LinearLayout) rootView, balance, btnRedeem,
          lRewardSummary, redeemNotFound, tabLayout, total, viewPager);
    }
    // Turns the failed numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
