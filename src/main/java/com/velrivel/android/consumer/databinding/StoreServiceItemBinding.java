/*
 * Binds a store service item under a RelativeLayout root: an icon, a pick-up Switch and a text
 * label. inflate loads the layout, attaching it to the parent only through addView, and then calls
 * bind. bind looks up the three children by id in the order icon1, pick_up_toggle, text. If any is
 * missing, construction is abandoned with a NullPointerException naming that id.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class StoreServiceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final Switch pickUpToggle;

  @NonNull
  public final TextView text;

  private StoreServiceItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon1,
      @NonNull Switch pickUpToggle, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.pickUpToggle = pickUpToggle;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens through addView below, so
    // the returned binding wraps the item's own root, and a null parent works only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.store_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreServiceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.pick_up_toggle;
      // The found view is assigned to a Switch, so the view with this id has to be a Switch.
      Switch pickUpToggle = ViewBindings.findChildViewById(rootView, id);
      if (pickUpToggle == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose top element is another type throws
      // ClassCastException instead of the missing-view error.
      return new StoreServiceItemBinding((RelativeLayout) rootView, icon1, pickUpToggle, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
