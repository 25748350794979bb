/*
 * Gives typed access to the dialog_background_location views: two MaterialButtons, dismiss and
 * save, and two TextViews, title and subTitle, under a LinearLayout root. Either inflate overload
 * creates the tree unattached and passes it to bind. bind looks up the four ids in a fixed order
 * and throws on the first one that is missing. The binding keeps only final references into that
 * one tree.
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
import com.google.android.material.button.MaterialButton;

/**
 * Binds dialog_background_location, the dialog that explains the location permission before it is
 * asked for; all four bound views are required.
 */
public final class DialogBackgroundLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.dismiss. bind looks it up first, so its absence is reported before any other
   * missing view.
   */
  @NonNull
  public final MaterialButton dismiss;

  @NonNull
  public final MaterialButton save;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private DialogBackgroundLocationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton dismiss, @NonNull MaterialButton save, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.save = save;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackgroundLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is built without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBackgroundLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching so the caller's flag decides it below.
    View root = inflater.inflate(R.layout.dialog_background_location, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    // Runs after any addView, so a failed lookup still leaves the root attached.
    return bind(root);
  }

  @NonNull
  public static DialogBackgroundLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.dismiss;
      MaterialButton dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // title is checked last, so it is reported only when dismiss, save and sub_title are all
      // present.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout.
      return new DialogBackgroundLocationBinding((LinearLayout) rootView, dismiss, save, subTitle,
          title);
    }
    // Names the first missing view, in the lookup order above.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if sub_title and title are both absent, the block breaks at sub_title, so only the
    // resource name of R.id.sub_title appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
