/*
 * Wraps an inflated content_address layout, whose root is a ScrollView, in one object holding an
 * add-address button, an address RecyclerView, an empty-state container with an image, and a
 * swipe-refresh container. inflate builds the tree and passes it to bind, which looks the children
 * up by id and throws a NullPointerException naming the first missing one. The root is exposed
 * twice, through getRoot and through gridScrollview.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class ContentAddressBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button addAddress;

  @NonNull
  public final RecyclerView addressGrid;

  /**
   * The layout root itself, not a child, so it is always the same object that getRoot returns.
   */
  @NonNull
  public final ScrollView gridScrollview;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final LinearLayout lEmpty;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private ContentAddressBinding(@NonNull ScrollView rootView, @NonNull Button addAddress,
      @NonNull RecyclerView addressGrid, @NonNull ScrollView gridScrollview,
      @NonNull ImageView imageView8, @NonNull LinearLayout lEmpty,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.addAddress = addAddress;
    this.addressGrid = addressGrid;
    this.gridScrollview = gridScrollview;
    this.imageView8 = imageView8;
    this.lEmpty = lEmpty;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root, and attaches it by
    // hand below only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_address;
      Button addAddress = ViewBindings.findChildViewById(rootView, id);
      if (addAddress == null) {
        break missingId;
      }

      id = R.id.address_grid;
      RecyclerView addressGrid = ViewBindings.findChildViewById(rootView, id);
      if (addressGrid == null) {
        break missingId;
      }

      // This cast sits between the lookups, so a root that is not a ScrollView throws a
      // ClassCastException before imageView8, l_empty and swipe_container are even checked.
      ScrollView gridScrollview = (ScrollView) rootView;

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.l_empty;
      LinearLayout lEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lEmpty == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Casts the root again for the private rootView field, so rootView and gridScrollview hold
      // one and the same ScrollView.
      return new ContentAddressBinding((ScrollView) rootView, addAddress, addressGrid,
          gridScrollview, imageView8, lEmpty, swipeContainer);
    }
    // id still holds the last id tried, so a missing l_empty gives a message ending in
    // ":id/l_empty".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
