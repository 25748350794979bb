/*
 * Gives direct access to the views of the content_recipe_detail layout, whose NestedScrollView
 * root holds thirty-one required children. Among them are a ViewPager with a CirclePageIndicator,
 * a WebView, a Material ChipGroup, a RecyclerView, several LinearLayout groups and many TextViews.
 * The static inflate methods build the tree and pass it to bind. bind resolves every id in the
 * order the fields are declared and calls the private constructor only when all of them exist. A
 * single absent id aborts the whole binding with a NullPointerException naming that id, so
 * dropping or renaming any of these views in the layout breaks binding at runtime.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.utils.indicator.CirclePageIndicator;
import com.google.android.material.chip.ChipGroup;

public final class ContentRecipeDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button addAllToList;

  @NonNull
  public final TextView cheftipstxt;

  @NonNull
  public final TextView cheftxt;

  @NonNull
  public final LinearLayout cooklayout;

  @NonNull
  public final TextView cooktimetext;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView directionstxt;

  /**
   * The view under R.id.favorite must be an AppCompatImageView or a subclass; any other view type
   * there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatImageView favorite;

  @NonNull
  public final ChipGroup filters;

  @NonNull
  public final TextView filterstxt;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final RecyclerView ingredientsrecyclerview;

  @NonNull
  public final TextView ingredientstext;

  @NonNull
  public final ImageView ivButton;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nutrition;

  @NonNull
  public final TextView nutritiontxt;

  @NonNull
  public final TextView pairstxt;

  @NonNull
  public final TextView pairswelltxt;

  @NonNull
  public final LinearLayout preplayout;

  @NonNull
  public final TextView preptext;

  /**
   * A RelativeLayout bound to R.id.r_video_thumbnail, distinct from the ImageView videoThumbnail
   * bound to R.id.video_thumbnail.
   */
  @NonNull
  public final RelativeLayout rVideoThumbnail;

  @NonNull
  public final LinearLayout serveslayout;

  @NonNull
  public final TextView servestext;

  @NonNull
  public final TextView sourcetext;

  @NonNull
  public final TextView totaltimetext;

  @NonNull
  public final LinearLayout ttlayout;

  /**
   * The binding only keeps this WebView reference; any settings, content loading or teardown of it
   * rest with the caller.
   */
  @NonNull
  public final WebView videoPlayer;

  @NonNull
  public final ImageView videoThumbnail;

  @NonNull
  public final TextView videotxt;

  /**
   * Held beside indicator, but nothing here links the two, so the caller must connect the
   * indicator to this pager.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Takes the root plus all thirty-one children in the same order bind finds them. Only bind calls
   * it, after each reference has passed its null check.
   */
  private ContentRecipeDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull Button addAllToList, @NonNull TextView cheftipstxt, @NonNull TextView cheftxt,
      @NonNull LinearLayout cooklayout, @NonNull TextView cooktimetext,
      @NonNull TextView description, @NonNull TextView directionstxt,
      @NonNull AppCompatImageView favorite, @NonNull ChipGroup filters, @NonNull TextView filterstxt,
      @NonNull CirclePageIndicator indicator, @NonNull RecyclerView ingredientsrecyclerview,
      @NonNull TextView ingredientstext, @NonNull ImageView ivButton, @NonNull TextView name,
      @NonNull TextView nutrition, @NonNull TextView nutritiontxt, @NonNull TextView pairstxt,
      @NonNull TextView pairswelltxt, @NonNull LinearLayout preplayout, @NonNull TextView preptext,
      @NonNull RelativeLayout rVideoThumbnail, @NonNull LinearLayout serveslayout,
      @NonNull TextView servestext, @NonNull TextView sourcetext, @NonNull TextView totaltimetext,
      @NonNull LinearLayout ttlayout, @NonNull WebView videoPlayer,
      @NonNull ImageView videoThumbnail, @NonNull TextView videotxt, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.addAllToList = addAllToList;
    this.cheftipstxt = cheftipstxt;
    this.cheftxt = cheftxt;
    this.cooklayout = cooklayout;
    this.cooktimetext = cooktimetext;
    this.description = description;
    this.directionstxt = directionstxt;
    this.favorite = favorite;
    this.filters = filters;
    this.filterstxt = filterstxt;
    this.indicator = indicator;
    this.ingredientsrecyclerview = ingredientsrecyclerview;
    this.ingredientstext = ingredientstext;
    this.ivButton = ivButton;
    this.name = name;
    this.nutrition = nutrition;
    this.nutritiontxt = nutritiontxt;
    this.pairstxt = pairstxt;
    this.pairswelltxt = pairswelltxt;
    this.preplayout = preplayout;
    this.preptext = preptext;
    this.rVideoThumbnail = rVideoThumbnail;
    this.serveslayout = serveslayout;
    this.servestext = servestext;
    this.sourcetext = sourcetext;
    this.totaltimetext = totaltimetext;
    this.ttlayout = ttlayout;
    this.videoPlayer = videoPlayer;
    this.videoThumbnail = videoThumbnail;
    this.videotxt = videotxt;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same NestedScrollView object bind received, the view a caller adds to a container
   * or sets as content.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRecipeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root are dropped and the result is detached until
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRecipeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested, so the inflater only uses parent
    // for layout params. addView below does the attach, and a null parent with attachToParent true
    // fails there.
    View root = inflater.inflate(R.layout.content_recipe_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentRecipeDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // The block exits at the first failed lookup and skips the rest. If cooklayout and
    // video_player are both missing, id stays at R.id.cooklayout, checked fourth, and video_player
    // is never searched.
    missingId: {
      id = R.id.add_all_to_list;
      // findChildViewById is generic, so its result is cast to Button on assignment. A view of
      // another type under this id throws ClassCastException rather than breaking to missingId.
      Button addAllToList = ViewBindings.findChildViewById(rootView, id);
      if (addAllToList == null) {
        break missingId;
      }

      id = R.id.cheftipstxt;
      TextView cheftipstxt = ViewBindings.findChildViewById(rootView, id);
      if (cheftipstxt == null) {
        break missingId;
      }

      id = R.id.cheftxt;
      TextView cheftxt = ViewBindings.findChildViewById(rootView, id);
      if (cheftxt == null) {
        break missingId;
      }

      id = R.id.cooklayout;
      LinearLayout cooklayout = ViewBindings.findChildViewById(rootView, id);
      if (cooklayout == null) {
        break missingId;
      }

      id = R.id.cooktimetext;
      TextView cooktimetext = ViewBindings.findChildViewById(rootView, id);
      if (cooktimetext == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.directionstxt;
      TextView directionstxt = ViewBindings.findChildViewById(rootView, id);
      if (directionstxt == null) {
        break missingId;
      }

      id = R.id.favorite;
      AppCompatImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.filters;
      // R.id.filters must resolve to a Material ChipGroup or a subclass for the typed assignment
      // to succeed.
      ChipGroup filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      id = R.id.filterstxt;
      TextView filterstxt = ViewBindings.findChildViewById(rootView, id);
      if (filterstxt == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ingredientsrecyclerview;
      RecyclerView ingredientsrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsrecyclerview == null) {
        break missingId;
      }

      id = R.id.ingredientstext;
      TextView ingredientstext = ViewBindings.findChildViewById(rootView, id);
      if (ingredientstext == null) {
        break missingId;
      }

      id = R.id.iv_button;
      ImageView ivButton = ViewBindings.findChildViewById(rootView, id);
      if (ivButton == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nutrition;
      TextView nutrition = ViewBindings.findChildViewById(rootView, id);
      if (nutrition == null) {
        break missingId;
      }

      id = R.id.nutritiontxt;
      TextView nutritiontxt = ViewBindings.findChildViewById(rootView, id);
      if (nutritiontxt == null) {
        break missingId;
      }

      id = R.id.pairstxt;
      TextView pairstxt = ViewBindings.findChildViewById(rootView, id);
      if (pairstxt == null) {
        break missingId;
      }

      id = R.id.pairswelltxt;
      TextView pairswelltxt = ViewBindings.findChildViewById(rootView, id);
      if (pairswelltxt == null) {
        break missingId;
      }

      id = R.id.preplayout;
      LinearLayout preplayout = ViewBindings.findChildViewById(rootView, id);
      if (preplayout == null) {
        break missingId;
      }

      id = R.id.preptext;
      TextView preptext = ViewBindings.findChildViewById(rootView, id);
      if (preptext == null) {
        break missingId;
      }

      id = R.id.r_video_thumbnail;
      RelativeLayout rVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (rVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.serveslayout;
      LinearLayout serveslayout = ViewBindings.findChildViewById(rootView, id);
      if (serveslayout == null) {
        break missingId;
      }

      id = R.id.servestext;
      TextView servestext = ViewBindings.findChildViewById(rootView, id);
      if (servestext == null) {
        break missingId;
      }

      id = R.id.sourcetext;
      TextView sourcetext = ViewBindings.findChildViewById(rootView, id);
      if (sourcetext == null) {
        break missingId;
      }

      id = R.id.totaltimetext;
      TextView totaltimetext = ViewBindings.findChildViewById(rootView, id);
      if (totaltimetext == null) {
        break missingId;
      }

      id = R.id.ttlayout;
      LinearLayout ttlayout = ViewBindings.findChildViewById(rootView, id);
      if (ttlayout == null) {
        break missingId;
      }

      id = R.id.video_player;
      // video_player is required like every other view here, so a layout variant without this
      // WebView cannot be bound at all.
      WebView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.video_thumbnail;
      ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = R.id.videotxt;
      TextView videotxt = ViewBindings.findChildViewById(rootView, id);
      if (videotxt == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups succeed. The NestedScrollView cast throws
      // ClassCastException if bind is handed any other root type.
      return new ContentRecipeDetailBinding((NestedScrollView) rootView, addAllToList, cheftipstxt,
          cheftxt, cooklayout, cooktimetext, description, directionstxt, favorite, filters,
          filterstxt, indicator, ingredientsrecyclerview, ingredientstext, ivButton, name, nutrition,
          nutritiontxt, pairstxt, pairswelltxt, preplayout, preptext, rVideoThumbnail, serveslayout,
          servestext, sourcetext, totaltimetext, ttlayout, videoPlayer, videoThumbnail, videotxt,
          viewPager);
    }
    // getResourceName gives the id's full package:type/entry name for the message instead of its
    // integer. If the id has no resource name, this call throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
