/*
 * Binds the fragment_banner_ads layout: inflating creates the tree, and bind fetches its four
 * required children by id into final fields, keeping the LinearLayout root for getRoot. bind
 * checks the children in declaration order and throws a NullPointerException naming the first id
 * it cannot find, so a built instance never holds a null view.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.utils.WrapContentHeightViewPager;
import com.velrivel.android.consumer.utils.indicator.CirclePageIndicator;

public final class FragmentBannerAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final CirclePageIndicator indicator1;

  @NonNull
  public final LinearLayout lBannerAd;

  @NonNull
  public final WrapContentHeightViewPager sliderViewPager1;

  private FragmentBannerAdsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonClose, @NonNull CirclePageIndicator indicator1,
      @NonNull LinearLayout lBannerAd, @NonNull WrapContentHeightViewPager sliderViewPager1) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.indicator1 = indicator1;
    this.lBannerAd = lBannerAd;
    this.sliderViewPager1 = sliderViewPager1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBannerAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBannerAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and then calls addView itself, because inflating with
    // true would return the parent instead of this layout's root. A true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_banner_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBannerAdsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it names the missing view for
      // the message below.
      id = R.id.button_close;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.indicator1;
      CirclePageIndicator indicator1 = ViewBindings.findChildViewById(rootView, id);
      if (indicator1 == null) {
        break missingId;
      }

      id = R.id.l_banner_ad;
      LinearLayout lBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (lBannerAd == null) {
        break missingId;
      }

      id = R.id.slider_view_pager1;
      // The custom pager and indicator types are inferred from these declarations; a view with the
      // right id but another class throws ClassCastException rather than the missing-id error.
      WrapContentHeightViewPager sliderViewPager1 = ViewBindings.findChildViewById(rootView, id);
      if (sliderViewPager1 == null) {
        break missingId;
      }

      return new FragmentBannerAdsBinding((LinearLayout) rootView, buttonClose, indicator1,
          lBannerAd, sliderViewPager1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
