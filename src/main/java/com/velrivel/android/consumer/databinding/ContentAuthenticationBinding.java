/*
 * Wraps the content_authentication layout as a RelativeLayout root plus eighteen typed child views
 * held in public final fields. Callers either inflate the layout through one of the two inflate
 * methods or hand an existing view to bind, and both paths end in bind. bind looks up each child
 * by id and builds the object only when every lookup succeeds. If any child is absent, bind throws
 * instead of returning a partly filled object, so every field can be read without a null check
 * once an instance exists.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.utils.WrapContentHeightTextPager;
import com.velrivel.android.consumer.utils.indicator.CirclePageIndicator;

public final class ContentAuthenticationBinding implements ViewBinding {
  /**
   * The view returned by getRoot; bind fills it by casting the view it was given to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView billing;

  @NonNull
  public final ImageView dismiss;

  @NonNull
  public final TextView guest;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final LinearLayout lLocale;

  @NonNull
  public final LinearLayout lSlider;

  @NonNull
  public final Button login;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView or;

  @NonNull
  public final TextView prePrivacy;

  @NonNull
  public final TextView preTerms;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final Button signup;

  @NonNull
  public final WrapContentHeightTextPager sliderViewPager;

  @NonNull
  public final TextView terms;

  @NonNull
  public final RelativeLayout termsPrivacy;

  @NonNull
  public final TextView txtLocale;

  /**
   * Private, so the only caller is bind, which has already checked every argument. Arguments are
   * positional, and same-typed ones (nine TextViews, two ImageViews, two Buttons, two
   * LinearLayouts) could be swapped without a compile error, silently wiring a field to the wrong
   * view.
   */
  private ContentAuthenticationBinding(@NonNull RelativeLayout rootView, @NonNull TextView billing,
      @NonNull ImageView dismiss, @NonNull TextView guest, @NonNull CirclePageIndicator indicator,
      @NonNull LinearLayout lLocale, @NonNull LinearLayout lSlider, @NonNull Button login,
      @NonNull ImageView logo, @NonNull TextView name, @NonNull TextView or,
      @NonNull TextView prePrivacy, @NonNull TextView preTerms, @NonNull TextView privacy,
      @NonNull Button signup, @NonNull WrapContentHeightTextPager sliderViewPager,
      @NonNull TextView terms, @NonNull RelativeLayout termsPrivacy, @NonNull TextView txtLocale) {
    this.rootView = rootView;
    this.billing = billing;
    this.dismiss = dismiss;
    this.guest = guest;
    this.indicator = indicator;
    this.lLocale = lLocale;
    this.lSlider = lSlider;
    this.login = login;
    this.logo = logo;
    this.name = name;
    this.or = or;
    this.prePrivacy = prePrivacy;
    this.preTerms = preTerms;
    this.privacy = privacy;
    this.signup = signup;
    this.sliderViewPager = sliderViewPager;
    this.terms = terms;
    this.termsPrivacy = termsPrivacy;
    this.txtLocale = txtLocale;
  }

  /**
   * Returns the narrowed RelativeLayout type, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout parameters for the root, so
   * they come out unresolved.
   */
  @NonNull
  public static ContentAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because that path calls
   * parent.addView.
   */
  @NonNull
  public static ContentAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attaching is wanted, so parent is used only to create the
    // root's layout parameters; the add is done separately below.
    View root = inflater.inflate(R.layout.content_authentication, parent, false);
    if (attachToParent) {
      // Adding after inflating keeps the returned root the inflated view itself rather than the
      // parent, which matters because bind casts it to RelativeLayout.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAuthenticationBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that is reported.
    int id;
    // Each failed check jumps straight past the return to the error path after the block, and the
    // block can only end normally by returning.
    missingId: {
      id = R.id.billing;
      TextView billing = ViewBindings.findChildViewById(rootView, id);
      if (billing == null) {
        break missingId;
      }

      id = R.id.dismiss;
      ImageView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.guest;
      TextView guest = ViewBindings.findChildViewById(rootView, id);
      if (guest == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.l_locale;
      LinearLayout lLocale = ViewBindings.findChildViewById(rootView, id);
      if (lLocale == null) {
        break missingId;
      }

      id = R.id.l_slider;
      LinearLayout lSlider = ViewBindings.findChildViewById(rootView, id);
      if (lSlider == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.or;
      TextView or = ViewBindings.findChildViewById(rootView, id);
      if (or == null) {
        break missingId;
      }

      id = R.id.pre_privacy;
      TextView prePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (prePrivacy == null) {
        break missingId;
      }

      id = R.id.pre_terms;
      TextView preTerms = ViewBindings.findChildViewById(rootView, id);
      if (preTerms == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.signup;
      Button signup = ViewBindings.findChildViewById(rootView, id);
      if (signup == null) {
        break missingId;
      }

      id = R.id.slider_view_pager;
      WrapContentHeightTextPager sliderViewPager = ViewBindings.findChildViewById(rootView, id);
      if (sliderViewPager == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.terms_privacy;
      RelativeLayout termsPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (termsPrivacy == null) {
        break missingId;
      }

      id = R.id.txt_locale;
      TextView txtLocale = ViewBindings.findChildViewById(rootView, id);
      if (txtLocale == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a RelativeLayout, and that check comes only after the children were found.
      return new ContentAuthenticationBinding((RelativeLayout) rootView, billing, dismiss, guest,
          indicator, lLocale, lSlider, login, logo, name, or, prePrivacy, preTerms, privacy, signup,
          sliderViewPager, terms, termsPrivacy, txtLocale);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
