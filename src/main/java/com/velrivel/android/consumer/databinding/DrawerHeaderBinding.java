/*
 * Binds the drawer_header layout, a RelativeLayout root holding a store logo image and a store
 * name text; both inflate methods end in bind, which finds the two children and builds the holder.
 * header and getRoot() return the same RelativeLayout, because bind uses the root itself for
 * header.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class DrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView headerStoreLogo;

  @NonNull
  public final TextView headerStoreName;

  private DrawerHeaderBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout header,
      @NonNull ImageView headerStoreLogo, @NonNull TextView headerStoreName) {
    this.rootView = rootView;
    this.header = header;
    this.headerStoreLogo = headerStoreLogo;
    this.headerStoreName = headerStoreName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below, so bind always gets
    // the inflated root, and attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves the missing view's ID for the message;
    // the logo is checked before the name.
    missingId: {
      RelativeLayout header = (RelativeLayout) rootView;

      id = R.id.header_store_logo;
      ImageView headerStoreLogo = ViewBindings.findChildViewById(rootView, id);
      if (headerStoreLogo == null) {
        break missingId;
      }

      id = R.id.header_store_name;
      TextView headerStoreName = ViewBindings.findChildViewById(rootView, id);
      if (headerStoreName == null) {
        break missingId;
      }

      return new DrawerHeaderBinding((RelativeLayout) rootView, header, headerStoreLogo,
          headerStoreName);
    }
    // Resolves the ID to its resource name so the NullPointerException says which of the two
    // children the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
