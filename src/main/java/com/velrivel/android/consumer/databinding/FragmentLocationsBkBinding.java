package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class FragmentLocationsBkBinding implements ViewBinding {
  /**
   * Private. It is reachable through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout lSearch;

  @NonNull
  public final LinearLayout mapLayout;

  @NonNull
  public final TextView range;

  @NonNull
  public final Button retry;

  @NonNull
  public final EditText searchStores;

  @NonNull
  public final TextView selectStoreTitle;

  @NonNull
  public final RecyclerView storesList;

  @NonNull
  public final LinearLayout unableToLoad;

  /**
   * Private, so every instance comes from bind after all eight lookups have returned non-null.
   */
  private FragmentLocationsBkBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout lSearch, @NonNull LinearLayout mapLayout, @NonNull TextView range,
      @NonNull Button retry, @NonNull EditText searchStores, @NonNull TextView selectStoreTitle,
      @NonNull RecyclerView storesList, @NonNull LinearLayout unableToLoad) {
    this.rootView = rootView;
    this.lSearch = lSearch;
    this.mapLayout = mapLayout;
    this.range = range;
    this.retry = retry;
    this.searchStores = searchStores;
    this.selectStoreTitle = selectStoreTitle;
    this.storesList = storesList;
    this.unableToLoad = unableToLoad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationsBkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationsBkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value the layout root that bind needs, while a
    // non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.fragment_locations_bk, parent, false);
    // Attaching is manual. Passing true with a null parent fails with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationsBkBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was absent. Lookups
    // after the failing one never run.
    missingId: {
      id = R.id.l_search;
      RelativeLayout lSearch = ViewBindings.findChildViewById(rootView, id);
      if (lSearch == null) {
        break missingId;
      }

      id = R.id.map_layout;
      // Here mapLayout is found as a LinearLayout. The assignment's cast throws ClassCastException
      // if the view with this id is another class.
      LinearLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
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
      RecyclerView storesList = ViewBindings.findChildViewById(rootView, id);
      if (storesList == null) {
        break missingId;
      }

      id = R.id.unable_to_load;
      LinearLayout unableToLoad = ViewBindings.findChildViewById(rootView, id);
      if (unableToLoad == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a non-RelativeLayout root shows up as
      // ClassCastException at this point.
      return new FragmentLocationsBkBinding((RelativeLayout) rootView, lSearch, mapLayout, range,
          retry, searchStores, selectStoreTitle, storesList, unableToLoad);
    }
    // Only a break leads here. The id from the failed lookup is resolved to its "package:id/name"
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
