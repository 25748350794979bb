package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class FragmentLocationsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same instance that is stored in the public scrollview field.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout lSearch;

  @NonNull
  public final RelativeLayout mapLayout;

  @NonNull
  public final TextView range;

  @NonNull
  public final Button retry;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final EditText searchStores;

  @NonNull
  public final TextView selectStoreTitle;

  @NonNull
  public final RecyclerView storesList;

  @NonNull
  public final ImageView transparentImage;

  @NonNull
  public final LinearLayout unableToLoad;

  /**
   * Called only from bind once all lookups succeed. rootView and scrollview receive the same
   * reference.
   */
  private FragmentLocationsBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout lSearch, @NonNull RelativeLayout mapLayout, @NonNull TextView range,
      @NonNull Button retry, @NonNull NestedScrollView scrollview, @NonNull EditText searchStores,
      @NonNull TextView selectStoreTitle, @NonNull RecyclerView storesList,
      @NonNull ImageView transparentImage, @NonNull LinearLayout unableToLoad) {
    this.rootView = rootView;
    this.lSearch = lSearch;
    this.mapLayout = mapLayout;
    this.range = range;
    this.retry = retry;
    this.scrollview = scrollview;
    this.searchStores = searchStores;
    this.selectStoreTitle = selectStoreTitle;
    this.storesList = storesList;
    this.transparentImage = transparentImage;
    this.unableToLoad = unableToLoad;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the NestedScrollView root rather than the
    // parent. The parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_locations, parent, false);
    // Requires a non-null parent when the flag is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // Lookups proceed in order, and the first null breaks out with id still set to that view's id.
    // No later view is searched.
    missingId: {
      id = R.id.l_search;
      RelativeLayout lSearch = ViewBindings.findChildViewById(rootView, id);
      if (lSearch == null) {
        break missingId;
      }

      id = R.id.map_layout;
      RelativeLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.range;
      TextView range = ViewBindings.findChildViewById(rootView, id);
      if (range == null) {
        break missingId;
      }

      id = R.id.retry;
      Button retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // The root is taken by cast, with no lookup or null check, because rootView is the view this
      // field refers to. A root of another class throws ClassCastException here, before the
      // remaining lookups run.
      NestedScrollView scrollview = (NestedScrollView) rootView;

      id = R.id.search_stores;
      // Assigning to EditText casts the found view, so a different view class under this id throws
      // ClassCastException instead of counting as missing.
      EditText searchStores = ViewBindings.findChildViewById(rootView, id);
      if (searchStores == null) {
        break missingId;
      }

      id = R.id.select_store_title;
      TextView selectStoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectStoreTitle == null) {
        break missingId;
      }

      id = R.id.stores_list;
      RecyclerView storesList = ViewBindings.findChildViewById(rootView, id);
      if (storesList == null) {
        break missingId;
      }

      id = R.id.transparent_image;
      ImageView transparentImage = ViewBindings.findChildViewById(rootView, id);
      if (transparentImage == null) {
        break missingId;
      }

      id = R.id.unable_to_load;
      LinearLayout unableToLoad = ViewBindings.findChildViewById(rootView, id);
      if (unableToLoad == null) {
        break missingId;
      }

      // Casts rootView again, yielding the same object as scrollview.
      return new FragmentLocationsBinding((NestedScrollView) rootView, lSearch, mapLayout, range,
          retry, scrollview, searchStores, selectStoreTitle, storesList, transparentImage,
          unableToLoad);
    }
    // Reached only after a break, with id holding the missing view's id. It is turned into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
