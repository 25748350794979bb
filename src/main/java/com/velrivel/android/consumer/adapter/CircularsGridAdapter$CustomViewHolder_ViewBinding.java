/*
 * Connects each view field of a CircularsGridAdapter.CustomViewHolder to its widget in an item
 * layout, and later releases those references. The constructor looks up every view by id in the
 * source view and checks it against the expected widget class. unbind nulls the same seven fields,
 * so the constructor and unbind must list the same fields. unbind can run only once: a second call
 * throws because the held target is already null.
 */
package com.velrivel.android.consumer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;

public class CircularsGridAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value here means the bindings were cleared.
   */
  private CircularsGridAdapter.CustomViewHolder target;

  @UiThread
  public CircularsGridAdapter$CustomViewHolder_ViewBinding(
      CircularsGridAdapter.CustomViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.circular_pdf = Utils.findRequiredViewAsType(source, R.id.circular_pdf, "field 'circular_pdf'", ImageView.class);
    target.grid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'grid'", ImageView.class);
    // The progressBar field is bound to the progressBar2 id, not to an id named progressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar'", ProgressBar.class);
    target.disclaimer = Utils.findRequiredViewAsType(source, R.id.disclaimer, "field 'disclaimer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircularsGridAdapter.CustomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.image = null;
    target.description = null;
    target.circular_pdf = null;
    target.grid = null;
    target.progressBar = null;
    target.disclaimer = null;
  }
}
