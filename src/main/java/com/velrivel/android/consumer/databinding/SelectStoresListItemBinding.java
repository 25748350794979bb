/*
 * Binds the views of one store list item: a LinearLayout holder and two TextViews found by id
 * under the LinearLayout root. Callers get an instance from inflate, which loads the layout and
 * defers to bind, or they call bind directly on a view they already inflated. bind checks l_store,
 * then store, then store_id, and throws on the first one absent. After construction the instance
 * only holds these references.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class SelectStoresListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lStore;

  @NonNull
  public final TextView store;

  @NonNull
  public final TextView storeId;

  private SelectStoresListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lStore, @NonNull TextView store, @NonNull TextView storeId) {
    this.rootView = rootView;
    this.lStore = lStore;
    this.store = store;
    this.storeId = storeId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectStoresListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectStoresListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so inflate returns the new root rather than the parent. A
    // null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.select_stores_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectStoresListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.l_store;
      LinearLayout lStore = ViewBindings.findChildViewById(rootView, id);
      if (lStore == null) {
        break missingId;
      }

      id = R.id.store;
      TextView store = ViewBindings.findChildViewById(rootView, id);
      if (store == null) {
        break missingId;
      }

      id = R.id.store_id;
      TextView storeId = ViewBindings.findChildViewById(rootView, id);
      if (storeId == null) {
        break missingId;
      }

      // Built only after all three lookups succeed. The root must be a LinearLayout or the cast
      // throws.
      return new SelectStoresListItemBinding((LinearLayout) rootView, lStore, store, storeId);
    }
    // id still holds the last id assigned before the break, which is the missing view's id, so the
    // message names the first gap in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
