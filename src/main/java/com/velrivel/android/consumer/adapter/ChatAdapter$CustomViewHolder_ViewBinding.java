/*
 * Binds the view fields of ChatAdapter's holder to views found by id in the item view and clears
 * them again on unbind. Each lookup is required and type-checked, so a layout missing one of these
 * ids or holding a view of another type fails while the holder is built. Both the incoming and the
 * outgoing chat layouts go through this binding and so need all six views.
 */
package com.velrivel.android.consumer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;

public class ChatAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  private ChatAdapter.CustomViewHolder target;

  public ChatAdapter$CustomViewHolder_ViewBinding(ChatAdapter.CustomViewHolder target, View source) {
    this.target = target;

    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.overAllMessageLayout = Utils.findRequiredViewAsType(source, R.id.overall_message_layout, "field 'overAllMessageLayout'", RelativeLayout.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.usr_profile_image, "field 'userAvatar'", ImageView.class);
    target.imagePagerLayout = Utils.findRequiredViewAsType(source, R.id.view_pager_relative_layout, "field 'imagePagerLayout'", RelativeLayout.class);
    target.imagePager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'imagePager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ChatAdapter.CustomViewHolder target = this.target;
    // Unbinding works once; the target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
    target.time = null;
    target.overAllMessageLayout = null;
    target.userAvatar = null;
    target.imagePagerLayout = null;
    target.imagePager = null;
  }
}
