/*
 * Holds typed references to the ten public views of the recipe_item_carousel layout, whose root is
 * a FrameLayout. The inflate overloads build that tree and pass it to bind; bind can also wrap a
 * tree inflated elsewhere. bind resolves nine children in a fixed order, stops at the first one
 * absent, and reuses the root as the product field. Every reference is final and set once in the
 * private constructor.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class RecipeItemCarouselBinding implements ViewBinding {
  /**
   * Same object as product; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomMenuHover;

  @NonNull
  public final ImageView cooktimeicon;

  @NonNull
  public final LinearLayout cooktimelayout;

  /**
   * Typed as AppCompatImageView, so the view at this ID must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView favorite;

  @NonNull
  public final LinearLayout highlight;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  /**
   * Not looked up; bind assigns the root itself.
   */
  @NonNull
  public final FrameLayout product;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView timetomake;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private RecipeItemCarouselBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomMenuHover, @NonNull ImageView cooktimeicon,
      @NonNull LinearLayout cooktimelayout, @NonNull AppCompatImageView favorite,
      @NonNull LinearLayout highlight, @NonNull ImageView image, @NonNull TextView name,
      @NonNull FrameLayout product, @NonNull ProgressBar progressBar,
      @NonNull TextView timetomake) {
    this.rootView = rootView;
    this.bottomMenuHover = bottomMenuHover;
    this.cooktimeicon = cooktimeicon;
    this.cooktimelayout = cooktimelayout;
    this.favorite = favorite;
    this.highlight = highlight;
    this.image = image;
    this.name = name;
    this.product = product;
    this.progressBar = progressBar;
    this.timetomake = timetomake;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeItemCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipeItemCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; attaching is done by hand below so bind receives the
    // layout root rather than parent.
    View root = inflater.inflate(R.layout.recipe_item_carousel, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeItemCarouselBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to the exception below.
    int id;
    missingId: {
      // id is updated before each lookup, which is what lets the exception below name the view
      // that failed.
      id = R.id.bottom_menu_hover;
      LinearLayout bottomMenuHover = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuHover == null) {
        break missingId;
      }

      id = R.id.cooktimeicon;
      ImageView cooktimeicon = ViewBindings.findChildViewById(rootView, id);
      if (cooktimeicon == null) {
        break missingId;
      }

      id = R.id.cooktimelayout;
      LinearLayout cooktimelayout = ViewBindings.findChildViewById(rootView, id);
      if (cooktimelayout == null) {
        break missingId;
      }

      id = R.id.favorite;
      AppCompatImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.highlight;
      LinearLayout highlight = ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // This cast runs only after the first seven children resolve; a root that is not a
      // FrameLayout then throws ClassCastException rather than the missing-view error.
      FrameLayout product = (FrameLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.timetomake;
      TextView timetomake = ViewBindings.findChildViewById(rootView, id);
      if (timetomake == null) {
        break missingId;
      }

      return new RecipeItemCarouselBinding((FrameLayout) rootView, bottomMenuHover, cooktimeicon,
          cooktimelayout, favorite, highlight, image, name, product, progressBar, timetomake);
    }
    // If every view through image resolves but name is absent, id equals R.id.name and the message
    // reports its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
