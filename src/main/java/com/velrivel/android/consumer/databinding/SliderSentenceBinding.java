/*
 * Binds a slider sentence item: a text view inside a LinearLayout root. lText and getRoot are the
 * same root object. inflate loads the layout and calls bind. bind casts the root first and then
 * requires one child, found by id.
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

public final class SliderSentenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lText;

  @NonNull
  public final TextView text;

  private SliderSentenceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lText,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.lText = lText;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.slider_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderSentenceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Assigned from the root before any id is set. That is allowed because only the lookup below
      // can break out, and by then id already holds R.id.text.
      LinearLayout lText = (LinearLayout) rootView;

      // The single required child. If text is missing, bind throws with its resource name.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new SliderSentenceBinding((LinearLayout) rootView, lText, text);
    }
    // The only path here comes from the text lookup, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
