/*
 * Gives typed access to the views of one onboarding page after inflation. inflate builds the
 * layout, optionally adds it to a parent, and hands the root to bind. bind looks up the icon,
 * backdrop image, sub title and title in turn, and throws naming the first id it cannot find.
 * Nothing is created, so the binding holds exactly the views the inflated layout contains.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

/**
 * Binds item_container_onboarding, one intro page: a tinted backdrop image (image_view11), the page icon,
 * title and sub title; all four are required.
 */
public final class ItemContainerOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ItemContainerOnboardingBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView imageView11, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.imageView11 = imageView11;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContainerOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Unparented inflation; the false flag means no parent.addView runs, which matters because the
    // parent here is null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContainerOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the caller's flag decides below whether the root joins the parent.
    View root = inflater.inflate(R.layout.item_container_onboarding, parent, false);
    // A true flag needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is given the page's own root, never the parent, because inflation above did not attach.
    return bind(root);
  }

  @NonNull
  public static ItemContainerOnboardingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a break names the first missing one.
    int id;
    // The labelled block lets any missing view jump straight to the error path below; for example,
    // a layout without sub_title breaks out with id equal to R.id.sub_title.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image_view11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ItemContainerOnboardingBinding((LinearLayout) rootView, icon, imageView11,
          subTitle, title);
    }
    // getResourceName converts the id left by the failing lookup into its resource name, so the
    // exception message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
