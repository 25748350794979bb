/*
 * Gives typed access to the views of the content_locations layout, whose root must be a
 * ScrollView. inflate creates the layout, optionally adds it to a parent, and passes the root to
 * bind. bind looks up each child by ID and builds the holder only when all are found, otherwise
 * throwing with the missing ID's resource name. The scrollview field is not searched for; it is
 * the root itself.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class ContentLocationsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout lSearch;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final RelativeLayout mapLayout;

  @NonNull
  public final TextView range;

  /**
   * The same object as rootView and getRoot(), because bind fills it by casting the root rather
   * than by an ID lookup.
   */
  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final EditText searchStores;

  @NonNull
  public final TextView selectStoreTitle;

  @NonNull
  public final RecyclerView storesList;

  @NonNull
  public final ImageView transparentImage;

  private ContentLocationsBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout lSearch,
      @NonNull FragmentContainerView map, @NonNull RelativeLayout mapLayout,
      @NonNull TextView range, @NonNull ScrollView scrollview, @NonNull EditText searchStores,
      @NonNull TextView selectStoreTitle, @NonNull RecyclerView storesList,
      @NonNull ImageView transparentImage) {
    this.rootView = rootView;
    this.lSearch = lSearch;
    this.map = map;
    this.mapLayout = mapLayout;
    this.range = range;
    this.scrollview = scrollview;
    this.searchStores = searchStores;
    this.selectStoreTitle = selectStoreTitle;
    this.storesList = storesList;
    this.transparentImage = transparentImage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The layout is inflated with attach false
   * and added afterwards, so bind always receives the layout root, not the parent.
   */
  @NonNull
  public static ContentLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_locations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLocationsBinding bind(@NonNull View rootView) {
    int id;
    // A break from any null check jumps past the return to the exception code, and id at that
    // moment names the view that was missing.
    missingId: {
      id = R.id.l_search;
      RelativeLayout lSearch = ViewBindings.findChildViewById(rootView, id);
      if (lSearch == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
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

      // Casting here, without an ID lookup, means a root that is not a ScrollView fails with
      // ClassCastException before the remaining children are checked.
      ScrollView scrollview = (ScrollView) rootView;

      id = R.id.search_stores;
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
      // bind only finds the list; it sets no adapter or layout manager on it.
      RecyclerView storesList = ViewBindings.findChildViewById(rootView, id);
      if (storesList == null) {
        break missingId;
      }

      id = R.id.transparent_image;
      ImageView transparentImage = ViewBindings.findChildViewById(rootView, id);
      if (transparentImage == null) {
        break missingId;
      }

      return new ContentLocationsBinding((ScrollView) rootView, lSearch, map, mapLayout, range,
          scrollview, searchStores, selectStoreTitle, storesList, transparentImage);
    }
    // Turns the numeric ID of the missing view into its package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
