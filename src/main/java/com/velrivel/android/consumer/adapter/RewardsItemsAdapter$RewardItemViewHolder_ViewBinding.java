/*
 * Binds the eleven view fields of a reward item holder by looking up each required view by id and
 * type in the source view, and clears them in unbind. unbind can run once per binding object; a
 * second call throws because the target is already gone.
 */
package com.velrivel.android.consumer.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;

public class RewardsItemsAdapter$RewardItemViewHolder_ViewBinding implements Unbinder {
  private RewardsItemsAdapter.RewardItemViewHolder target;

  public RewardsItemsAdapter$RewardItemViewHolder_ViewBinding(
      RewardsItemsAdapter.RewardItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name is used in that error message.
    target.cover_image = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'cover_image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    // The layout id btn_add_to_list fills the field btnAddToList.
    target.btnAddToList = Utils.findRequiredViewAsType(source, R.id.btn_add_to_list, "field 'btnAddToList'", Button.class);
    target.action_menu = Utils.findRequiredViewAsType(source, R.id.action_menu, "field 'action_menu'", LinearLayout.class);
    // The subtract, remove, quantity and add-more views make up the quantity controls inside
    // action_menu.
    target.l_subtract = Utils.findRequiredViewAsType(source, R.id.l_subtract, "field 'l_subtract'", LinearLayout.class);
    target.l_remove = Utils.findRequiredViewAsType(source, R.id.l_remove, "field 'l_remove'", LinearLayout.class);
    target.l_quantity = Utils.findRequiredViewAsType(source, R.id.l_quantity, "field 'l_quantity'", LinearLayout.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
    target.l_add_more = Utils.findRequiredViewAsType(source, R.id.l_add_more, "field 'l_add_more'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RewardsItemsAdapter.RewardItemViewHolder target = this.target;
    // Guards against clearing twice; the target is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first so that a repeated call reaches the check above instead of clearing the fields
    // again.
    this.target = null;

    target.cover_image = null;
    target.name = null;
    target.description = null;
    target.value = null;
    target.btnAddToList = null;
    target.action_menu = null;
    target.l_subtract = null;
    target.l_remove = null;
    target.l_quantity = null;
    target.quantity = null;
    target.l_add_more = null;
  }
}
