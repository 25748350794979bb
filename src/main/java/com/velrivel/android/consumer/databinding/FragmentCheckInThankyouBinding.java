/*
 * Gives typed access to the fragment_check_in_thankyou views: two TextViews and a MaterialButton
 * under a LinearLayout root. Inflating creates the tree unattached and passes it to bind, which
 * looks up label, thank_you_button and title in that order and throws on the first one missing.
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
 * Binding for R.layout.fragment_check_in_thankyou: the title, the label and the button that ends
 * the check-in. The root is a LinearLayout.
 */
public final class FragmentCheckInThankyouBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  /**
   * Found by R.id.thank_you_button and required, so callers can use it without a null check.
   */
  @NonNull
  public final MaterialButton thankYouButton;

  @NonNull
  public final TextView title;

  private FragmentCheckInThankyouBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull MaterialButton thankYouButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.label = label;
    this.thankYouButton = thankYouButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckInThankyouBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so no parent layout params reach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckInThankyouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent only supplies layout params unless attachToParent adds it
    // below (a null parent with true throws in addView).
    View root = inflater.inflate(R.layout.fragment_check_in_thankyou, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind follows addView, so the root stays in the parent even if a lookup fails.
    return bind(root);
  }

  @NonNull
  public static FragmentCheckInThankyouBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.thank_you_button;
      MaterialButton thankYouButton = ViewBindings.findChildViewById(rootView, id);
      if (thankYouButton == null) {
        break missingId;
      }

      // Checked last, so a missing title is named only when label and thank_you_button both exist.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentCheckInThankyouBinding((LinearLayout) rootView, label, thankYouButton,
          title);
    }
    // Example: a layout that has title but no label breaks at the first lookup, so the message
    // names R.id.label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
