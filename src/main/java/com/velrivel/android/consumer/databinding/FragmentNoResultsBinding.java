/*
 * Binds the no-results layout to typed references. inflate builds the tree, bind resolves two
 * buttons, an image and two text views by id, and the private constructor stores them with the
 * root. The root must be a LinearLayout and doubles as the public noResults field, so getRoot and
 * noResults return the same view.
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
import com.google.android.material.button.MaterialButton;

public final class FragmentNoResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  /**
   * Not looked up by id; bind fills it with rootView cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout noResults;

  @NonNull
  public final ImageView noResultsImage;

  @NonNull
  public final TextView noResultsTxt1;

  @NonNull
  public final TextView noResultsTxt2;

  private FragmentNoResultsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button1,
      @NonNull MaterialButton button2, @NonNull LinearLayout noResults,
      @NonNull ImageView noResultsImage, @NonNull TextView noResultsTxt1,
      @NonNull TextView noResultsTxt2) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.noResults = noResults;
    this.noResultsImage = noResultsImage;
    this.noResultsTxt1 = noResultsTxt1;
    this.noResultsTxt2 = noResultsTxt2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls parent.addView.
   * The view is inflated unattached, added afterwards if requested, and then bound.
   */
  @NonNull
  public static FragmentNoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_no_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoResultsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.button_1;
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button_2;
      MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      // This cast runs after the two button lookups. A missing button_1 or button_2 is therefore
      // reported as a missing view, while a root that is not a LinearLayout fails here with
      // ClassCastException before the image and text lookups run.
      LinearLayout noResults = (LinearLayout) rootView;

      id = R.id.no_results_image;
      ImageView noResultsImage = ViewBindings.findChildViewById(rootView, id);
      if (noResultsImage == null) {
        break missingId;
      }

      id = R.id.no_results_txt1;
      TextView noResultsTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (noResultsTxt1 == null) {
        break missingId;
      }

      id = R.id.no_results_txt2;
      TextView noResultsTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (noResultsTxt2 == null) {
        break missingId;
      }

      return new FragmentNoResultsBinding((LinearLayout) rootView, button1, button2, noResults,
          noResultsImage, noResultsTxt1, noResultsTxt2);
    }
    // If, say, no_results_txt2 is the only absent child, the four earlier lookups pass and id
    // holds R.id.no_results_txt2, whose resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
