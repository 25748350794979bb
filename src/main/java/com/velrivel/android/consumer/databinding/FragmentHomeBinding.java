/*
 * Collects the home screen's views into one object with a field per view. The inflate methods
 * build the view tree from the fragment_home layout with a LayoutInflater and pass its root to
 * bind. bind looks up each child by id in a fixed order and stops at the first one that is
 * missing. Otherwise it passes every view to the private constructor, after which callers read the
 * public final fields and use getRoot for the top view.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.utils.WrapContentHeightViewPager;
import com.velrivel.android.consumer.utils.indicator.CirclePageIndicator;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds references only; it creates no views itself, registers no listeners and keeps no state
 * beyond the final fields set once in the constructor.
 */
public final class FragmentHomeBinding implements ViewBinding {
   /**
    * The inflated layout's root, kept private and exposed through getRoot, whose FrameLayout
    * return type narrows the View declared by ViewBinding.
    */
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final LinearLayout bannerHome;

   @NonNull
   public final Button checkIn;

   @NonNull
   public final TextView checkinTitle;

   @NonNull
   public final TextView clearRecent;

   @NonNull
   public final RecyclerView departments;

   @NonNull
   public final RecyclerView didYouMeanRv;

   @NonNull
   public final ImageView fulfillmentType;

   @NonNull
   public final ImageView imgClearText;

   /**
    * Bound as the project's CirclePageIndicator class; bind fails with ClassCastException, not the
    * missing-view message, if the view with this id is of another class.
    */
   @NonNull
   public final CirclePageIndicator indicator;

   @NonNull
   public final LinearLayout lRecent;

   @NonNull
   public final LinearLayout lSearchDidYouMean;

   @NonNull
   public final LinearLayout lSearchSuggestions;

   @NonNull
   public final LinearLayout lSlider;

   @NonNull
   public final LinearLayout lSuggestions;

   @NonNull
   public final SwipeRefreshLayout lSwipeRefresh;

   @NonNull
   public final LinearLayout lVariants;

   @NonNull
   public final MaterialTextView msgScanPrompt;

   @NonNull
   public final RelativeLayout orderCheckin;

   @NonNull
   public final RecyclerView orderCheckinRecycler;

   @NonNull
   public final ProgressBar pbLoadingIndicator;

   @NonNull
   public final RecyclerView productsCollection;

   /**
    * Bound as a LinearLayout, not a ProgressBar; the ProgressBar in this layout is
    * pbLoadingIndicator.
    */
   @NonNull
   public final LinearLayout progressbar;

   @NonNull
   public final RecyclerView recentRv;

   @NonNull
   public final LinearLayout scanGoPrompt;

   /**
    * An AutoCompleteTextView, so callers can also treat it as an EditText or TextView when setting
    * or reading its text.
    */
   @NonNull
   public final AutoCompleteTextView searchField;

   @NonNull
   public final ConstraintLayout searchLayout;

   @NonNull
   public final TextView siteBanner;

   /**
    * Typed as the project's WrapContentHeightViewPager; the same type check as for indicator
    * applies when bind assigns it.
    */
   @NonNull
   public final WrapContentHeightViewPager sliderViewPager;

   @NonNull
   public final TextView storeName;

   @NonNull
   public final RecyclerView suggestionsDepartmentsRv;

   @NonNull
   public final RecyclerView suggestonsRv;

   @NonNull
   public final MaterialTextView titleScanPrompt;

   @NonNull
   public final RecyclerView variantsRv;

   /**
    * Private and called only from bind after every lookup has returned a view, so no field of a
    * built binding is null. The argument order must match the field list, because many parameters
    * share a type and swapping two of them would still compile.
    */
   private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bannerHome,
       @NonNull Button checkIn, @NonNull TextView checkinTitle, @NonNull TextView clearRecent,
       @NonNull RecyclerView departments, @NonNull RecyclerView didYouMeanRv,
       @NonNull ImageView fulfillmentType, @NonNull ImageView imgClearText,
       @NonNull CirclePageIndicator indicator, @NonNull LinearLayout lRecent,
       @NonNull LinearLayout lSearchDidYouMean, @NonNull LinearLayout lSearchSuggestions,
       @NonNull LinearLayout lSlider, @NonNull LinearLayout lSuggestions,
       @NonNull SwipeRefreshLayout lSwipeRefresh, @NonNull LinearLayout lVariants,
       @NonNull MaterialTextView msgScanPrompt, @NonNull RelativeLayout orderCheckin,
       @NonNull RecyclerView orderCheckinRecycler, @NonNull ProgressBar pbLoadingIndicator,
       @NonNull RecyclerView productsCollection, @NonNull LinearLayout progressbar,
       @NonNull RecyclerView recentRv, @NonNull LinearLayout scanGoPrompt,
       @NonNull AutoCompleteTextView searchField, @NonNull ConstraintLayout searchLayout,
       @NonNull TextView siteBanner, @NonNull WrapContentHeightViewPager sliderViewPager,
       @NonNull TextView storeName, @NonNull RecyclerView suggestionsDepartmentsRv,
       @NonNull RecyclerView suggestonsRv, @NonNull MaterialTextView titleScanPrompt,
       @NonNull RecyclerView variantsRv) {
      this.rootView = rootView;
      this.bannerHome = bannerHome;
      this.checkIn = checkIn;
      this.checkinTitle = checkinTitle;
      this.clearRecent = clearRecent;
      this.departments = departments;
      this.didYouMeanRv = didYouMeanRv;
      this.fulfillmentType = fulfillmentType;
      this.imgClearText = imgClearText;
      this.indicator = indicator;
      this.lRecent = lRecent;
      this.lSearchDidYouMean = lSearchDidYouMean;
      this.lSearchSuggestions = lSearchSuggestions;
      this.lSlider = lSlider;
      this.lSuggestions = lSuggestions;
      this.lSwipeRefresh = lSwipeRefresh;
      this.lVariants = lVariants;
      this.msgScanPrompt = msgScanPrompt;
      this.orderCheckin = orderCheckin;
      this.orderCheckinRecycler = orderCheckinRecycler;
      this.pbLoadingIndicator = pbLoadingIndicator;
      this.productsCollection = productsCollection;
      this.progressbar = progressbar;
      this.recentRv = recentRv;
      this.scanGoPrompt = scanGoPrompt;
      this.searchField = searchField;
      this.searchLayout = searchLayout;
      this.siteBanner = siteBanner;
      this.sliderViewPager = sliderViewPager;
      this.storeName = storeName;
      this.suggestionsDepartmentsRv = suggestionsDepartmentsRv;
      this.suggestonsRv = suggestonsRv;
      this.titleScanPrompt = titleScanPrompt;
      this.variantsRv = variantsRv;
   }

   /**
    * Returns the same root instance on every call; it is the view bind received, not a new
    * inflation.
    */
   @Override
   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }

   /**
    * Shorthand for inflating without a parent: the root gets no parent layout params and is left
    * detached.
    */
   @NonNull
   public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   /**
    * Inflates a fresh view tree on each call, so two calls give two independent bindings over
    * separate views.
    */
   @NonNull
   public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Passing false keeps the inflater from attaching; with a non-null parent it still reads the
     // parent's layout params for the root.
     View root = inflater.inflate(R.layout.fragment_home, parent, false);
     // When attachToParent is true, parent must be non-null, since addView is called on it
     // directly.
     if (attachToParent) {
       parent.addView(root);
     }
     // Both inflate paths end here, so the same lookups and failure rules apply to inflated and
     // existing views.
     return bind(root);
   }

   /**
    * Works on a view tree built elsewhere as well as on one from inflate. rootView itself must be
    * a FrameLayout, and each listed id must be found below it.
    */
   @NonNull
   public static FragmentHomeBinding bind(@NonNull View rootView) {
     // Stops at the first missing view and reports its id.
     int id;
     // Each failing check breaks out of this labeled block with id still set to the id just tried.
     // The code after the block runs only through such a break, because the block ends in a
     // return.
     missingId: {
       // Every lookup assigns id before searching, which is what lets the code after the block
       // report which view was missing.
       id = R.id.banner_home;
       LinearLayout bannerHome = ViewBindings.findChildViewById(rootView, id);
       if (bannerHome == null) {
         break missingId;
       }

       id = R.id.check_in;
       // The generic lookup returns the declared type, so a view found under check_in that is not
       // a Button throws ClassCastException here rather than reaching the null check.
       Button checkIn = ViewBindings.findChildViewById(rootView, id);
       if (checkIn == null) {
         break missingId;
       }

       id = R.id.checkin_title;
       TextView checkinTitle = ViewBindings.findChildViewById(rootView, id);
       if (checkinTitle == null) {
         break missingId;
       }

       id = R.id.clearRecent;
       TextView clearRecent = ViewBindings.findChildViewById(rootView, id);
       if (clearRecent == null) {
         break missingId;
       }

       // Order decides the message: if both departments and store_name are absent, the break
       // happens here and only departments is reported.
       id = R.id.departments;
       RecyclerView departments = ViewBindings.findChildViewById(rootView, id);
       if (departments == null) {
         break missingId;
       }

       id = R.id.did_you_mean_rv;
       RecyclerView didYouMeanRv = ViewBindings.findChildViewById(rootView, id);
       if (didYouMeanRv == null) {
         break missingId;
       }

       id = R.id.fulfillment_type;
       ImageView fulfillmentType = ViewBindings.findChildViewById(rootView, id);
       if (fulfillmentType == null) {
         break missingId;
       }

       id = R.id.img_clear_text;
       ImageView imgClearText = ViewBindings.findChildViewById(rootView, id);
       if (imgClearText == null) {
         break missingId;
       }

       id = R.id.indicator;
       CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
       if (indicator == null) {
         break missingId;
       }

       id = R.id.l_recent;
       LinearLayout lRecent = ViewBindings.findChildViewById(rootView, id);
       if (lRecent == null) {
         break missingId;
       }

       id = R.id.l_search_did_you_mean;
       LinearLayout lSearchDidYouMean = ViewBindings.findChildViewById(rootView, id);
       if (lSearchDidYouMean == null) {
         break missingId;
       }

       id = R.id.l_search_suggestions;
       LinearLayout lSearchSuggestions = ViewBindings.findChildViewById(rootView, id);
       if (lSearchSuggestions == null) {
         break missingId;
       }

       id = R.id.l_slider;
       LinearLayout lSlider = ViewBindings.findChildViewById(rootView, id);
       if (lSlider == null) {
         break missingId;
       }

       id = R.id.l_suggestions;
       LinearLayout lSuggestions = ViewBindings.findChildViewById(rootView, id);
       if (lSuggestions == null) {
         break missingId;
       }

       // Looked up by its own id like the rest; bind does not check how the found views nest
       // inside one another.
       id = R.id.l_swipe_refresh;
       SwipeRefreshLayout lSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
       if (lSwipeRefresh == null) {
         break missingId;
       }

       id = R.id.l_variants;
       LinearLayout lVariants = ViewBindings.findChildViewById(rootView, id);
       if (lVariants == null) {
         break missingId;
       }

       id = R.id.msg_scan_prompt;
       MaterialTextView msgScanPrompt = ViewBindings.findChildViewById(rootView, id);
       if (msgScanPrompt == null) {
         break missingId;
       }

       id = R.id.order_checkin;
       RelativeLayout orderCheckin = ViewBindings.findChildViewById(rootView, id);
       if (orderCheckin == null) {
         break missingId;
       }

       id = R.id.order_checkin_recycler;
       RecyclerView orderCheckinRecycler = ViewBindings.findChildViewById(rootView, id);
       if (orderCheckinRecycler == null) {
         break missingId;
       }

       id = R.id.pb_loading_indicator;
       ProgressBar pbLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
       if (pbLoadingIndicator == null) {
         break missingId;
       }

       id = R.id.products_collection;
       RecyclerView productsCollection = ViewBindings.findChildViewById(rootView, id);
       if (productsCollection == null) {
         break missingId;
       }

       // The id progressbar is expected on a LinearLayout; a ProgressBar under this id would fail
       // the assignment.
       id = R.id.progressbar;
       LinearLayout progressbar = ViewBindings.findChildViewById(rootView, id);
       if (progressbar == null) {
         break missingId;
       }

       id = R.id.recent_rv;
       RecyclerView recentRv = ViewBindings.findChildViewById(rootView, id);
       if (recentRv == null) {
         break missingId;
       }

       id = R.id.scan_go_prompt;
       LinearLayout scanGoPrompt = ViewBindings.findChildViewById(rootView, id);
       if (scanGoPrompt == null) {
         break missingId;
       }

       id = R.id.searchField;
       AutoCompleteTextView searchField = ViewBindings.findChildViewById(rootView, id);
       if (searchField == null) {
         break missingId;
       }

       id = R.id.searchLayout;
       ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
       if (searchLayout == null) {
         break missingId;
       }

       id = R.id.site_banner;
       TextView siteBanner = ViewBindings.findChildViewById(rootView, id);
       if (siteBanner == null) {
         break missingId;
       }

       // Typed as WrapContentHeightViewPager, so the view under slider_view_pager must be that
       // class or a subclass.
       id = R.id.slider_view_pager;
       WrapContentHeightViewPager sliderViewPager = ViewBindings.findChildViewById(rootView, id);
       if (sliderViewPager == null) {
         break missingId;
       }

       id = R.id.store_name;
       TextView storeName = ViewBindings.findChildViewById(rootView, id);
       if (storeName == null) {
         break missingId;
       }

       id = R.id.suggestions_departments_rv;
       RecyclerView suggestionsDepartmentsRv = ViewBindings.findChildViewById(rootView, id);
       if (suggestionsDepartmentsRv == null) {
         break missingId;
       }

       // suggestons_rv and suggestions_departments_rv are separate ids, each checked on its own.
       id = R.id.suggestons_rv;
       RecyclerView suggestonsRv = ViewBindings.findChildViewById(rootView, id);
       if (suggestonsRv == null) {
         break missingId;
       }

       id = R.id.title_scan_prompt;
       MaterialTextView titleScanPrompt = ViewBindings.findChildViewById(rootView, id);
       if (titleScanPrompt == null) {
         break missingId;
       }

       // Last lookup; reaching the next statement means all views were found.
       id = R.id.variants_rv;
       RecyclerView variantsRv = ViewBindings.findChildViewById(rootView, id);
       if (variantsRv == null) {
         break missingId;
       }

       // The cast needs the layout root to be a FrameLayout; a different root type throws
       // ClassCastException after all lookups have succeeded.
       return new FragmentHomeBinding((FrameLayout) rootView, bannerHome, checkIn, checkinTitle,
           clearRecent, departments, didYouMeanRv, fulfillmentType, imgClearText, indicator,
           lRecent, lSearchDidYouMean, lSearchSuggestions, lSlider, lSuggestions, lSwipeRefresh,
           lVariants, msgScanPrompt, orderCheckin, orderCheckinRecycler, pbLoadingIndicator,
           productsCollection, progressbar, recentRv, scanGoPrompt, searchField, searchLayout,
           siteBanner, sliderViewPager, storeName, suggestionsDepartmentsRv, suggestonsRv,
           titleScanPrompt, variantsRv);
     }
     // Reached only through a break. getResourceName turns the numeric id into its
     // package:type/entry name, and throws NotFoundException instead if the id is not a known
     // resource.
     String missingId = rootView.getResources().getResourceName(id);
     // Signals a missing required view with an unchecked NullPointerException whose message names
     // the id, so callers need not declare or catch it.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
