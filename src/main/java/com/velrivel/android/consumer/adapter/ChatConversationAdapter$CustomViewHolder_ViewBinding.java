/*
 * Looks up the four view fields of ChatConversationAdapter's holder by id, each one required and
 * type-checked, so a row layout lacking any of them fails when the holder is built. Unbinding
 * nulls those fields and the stored target.
 */
package com.velrivel.android.consumer.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;

public class ChatConversationAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  private ChatConversationAdapter.CustomViewHolder target;

  public ChatConversationAdapter$CustomViewHolder_ViewBinding(ChatConversationAdapter.CustomViewHolder target, View source) {
    this.target = target;

    target.order_subject = Utils.findRequiredViewAsType(source, R.id.order_subject, "field 'order_subject'", TextView.class);
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.un_read_count = Utils.findRequiredViewAsType(source, R.id.un_read_count, "field 'un_read_count'", TextView.class);
    target.chat_item_layout = Utils.findRequiredViewAsType(source, R.id.chat_item_layout, "field 'chat_item_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChatConversationAdapter.CustomViewHolder target = this.target;
    // A second unbind throws, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_subject = null;
    target.order_time = null;
    target.un_read_count = null;
    target.chat_item_layout = null;
  }
}
