/*
 * Gives typed access to the fragment_check_in_wait views: a MaterialButton and two TextViews under
 * a LinearLayout root. Both inflate overloads build the tree unattached and hand its root to bind.
 * bind checks dismiss_button, label and title in turn and throws a NullPointerException naming the
 * first one that is absent.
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
 * Binding for R.layout.fragment_check_in_wait: the title, the rotating wait label and the dismiss
 * button. The root is a LinearLayout.
 */
public final class FragmentCheckInWaitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.dismiss_button. As the first lookup, its absence is reported ahead of any other.
   */
  @NonNull
  public final MaterialButton dismissButton;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView title;

  private FragmentCheckInWaitBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton dismissButton, @NonNull TextView label, @NonNull TextView title) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
    this.label = label;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckInWaitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither given parent layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckInWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent only supplies layout params unless attachToParent adds it
    // below (a null parent with true throws in addView).
    View root = inflater.inflate(R.layout.fragment_check_in_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because addView comes before bind, a lookup failure leaves the root in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCheckInWaitBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.dismiss_button;
      MaterialButton dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentCheckInWaitBinding((LinearLayout) rootView, dismissButton, label, title);
    }
    // Example: if dismiss_button is present but label and title are absent, id is R.id.label at
    // the break, so only label is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
