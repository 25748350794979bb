/*
 * Binds the two error-panel views of a MultipleCircularsFragment and clears them again on unbind.
 * No listeners are added here; the retry click handler is set by the fragment itself when a load
 * fails.
 */
package com.velrivel.android.consumer.fragments.circular;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;

public class MultipleCircularsFragment_ViewBinding implements Unbinder {
  private MultipleCircularsFragment target;

  public MultipleCircularsFragment_ViewBinding(MultipleCircularsFragment target, View source) {
    this.target = target;

    // Fails with an exception if the layout lacks either view or the types differ.
    target.unableToLoad = Utils.findRequiredViewAsType(source, R.id.unable_to_load, "field 'unableToLoad'", LinearLayout.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", Button.class);
  }

  @Override
  public void unbind() {
    MultipleCircularsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind throws.
    this.target = null;

    target.unableToLoad = null;
    target.retry = null;
  }
}
