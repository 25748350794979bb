/*
 * Lists reward items with a cover image, name, description and value, in one of two modes chosen
 * by redeemView. In redeem mode each row shows quantity controls (add more, subtract, remove), and
 * their clicks go to the listener together with the holder. Otherwise an add-to-list button shows
 * only for selectable rewards that have product ids, and its click goes to the listener with a
 * null holder. The adapter changes no item state itself; it only draws the selection flag and
 * quantity it is given and reports clicks by action string.
 */
package com.velrivel.android.consumer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.SingleClickListener;
import com.velrivel.android.consumer.model.rewards.RewardItem;
import com.velrivel.android.consumer.utils.Theme;

import java.lang.ref.WeakReference;
import java.util.List;

public class RewardsItemsAdapter extends RecyclerView.Adapter<RewardsItemsAdapter.RewardItemViewHolder>  {

    private static final int TYPE_GIFT = 3;
    private static final int TYPE_OFFER = 1;
    private static final int TYPE_POINT = 2;
    private List<RewardItem> rewardItems;
    private WeakReference<Context> context;
    private final OnItemClickListener listener;
    /**
     * Unboxed by the if in bind, so it must be non-null when rows are bound.
     */
    private Boolean redeemView;

    public RewardsItemsAdapter(Context context, List<RewardItem> rewardItems, Boolean redeemView, OnItemClickListener listener){
        this.context = new WeakReference<>(context);
        this.rewardItems = rewardItems;
        this.redeemView = redeemView;
        this.listener = listener;
    }

    @Override
    public RewardItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reward_item, parent,false);
        return new RewardItemViewHolder(view);
    }

    public void onBindViewHolder(RewardItemViewHolder holder, int position) {
        // The position indexes straight into rewardItems, so the list must hold at least
        // getItemCount items.
        holder.bind(rewardItems.get(position));
    }

    @Override
    public int getItemCount() {
        return (rewardItems != null ? rewardItems.size() : 0);
    }

    public class RewardItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cover_image)
        ImageView cover_image;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.value)
        TextView value;
        @BindView(R.id.btn_add_to_list)
        Button btnAddToList;

        @BindView(R.id.action_menu)
        LinearLayout action_menu;
        @BindView(R.id.l_subtract)
        LinearLayout l_subtract;
        @BindView(R.id.l_remove)
        LinearLayout l_remove;
        @BindView(R.id.l_quantity)
        LinearLayout l_quantity;
        @BindView(R.id.quantity)
        TextView quantity;
        @BindView(R.id.l_add_more)
        LinearLayout l_add_more;

        public RewardItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(RewardItem rewardItem){
            name.setText(rewardItem.getName());
            description.setText(rewardItem.getDescription());
            value.setText(rewardItem.getValue());

            // With a URL the image is made visible, even if the context is gone and no load
            // starts; without one it is hidden.
            if(!DataHelper.isNullOrEmpty(rewardItem.getCoverImageUrl())) {
                cover_image.setVisibility(View.VISIBLE);
                RequestOptions requestOptions = new RequestOptions()
                        .dontAnimate()
                        .encodeQuality(50)
                        .centerInside();
                if(context != null && context.get() != null){
                    // Loading into the ImageView lets Glide replace any earlier request on the
                    // same view when rows are recycled.
                    Glide.with(context.get())
                            .load(rewardItem.getCoverImageUrl())
                            .apply(requestOptions)
                            .into(cover_image);
                }
            }
            else
                cover_image.setVisibility(View.GONE);

            if(redeemView) {
                // Action Menu
                action_menu.setVisibility(View.VISIBLE);
                // Selected items show their quantity. For example, 3 shows "3" with subtract,
                // while 1 shows remove instead of subtract.
                if(rewardItem.getIsSelected()){
                    l_quantity.setVisibility(View.VISIBLE);
                    int _quantity = rewardItem.getQuantity();
                    quantity.setText(Integer.toString(_quantity));
                    if(_quantity > 1) {
                        l_remove.setVisibility(View.GONE);
                        l_subtract.setVisibility(View.VISIBLE);
                    }
                    else {
                        l_remove.setVisibility(View.VISIBLE);
                        l_subtract.setVisibility(View.GONE);
                    }
                }
                else{
                    // Unselected items hide quantity, remove and subtract; the visibility of the
                    // add-more control is not set here.
                    l_quantity.setVisibility(View.GONE);
                    l_remove.setVisibility(View.GONE);
                    l_subtract.setVisibility(View.GONE);
                }

                // add more (+)
                l_add_more.setOnClickListener(view -> {
                    listener.onItemClick(RewardItemViewHolder.this, rewardItem, "redeem_add_more");
                });

                // remove item from list
                l_remove.setOnClickListener(view -> {
                    listener.onItemClick(RewardItemViewHolder.this, rewardItem, "redeem_remove");
                });

                // reduce quantity (-)
                l_subtract.setOnClickListener(view -> {
                    // The action string is spelled "redeem_substract", and the listener must
                    // compare against it exactly.
                    listener.onItemClick(RewardItemViewHolder.this, rewardItem, "redeem_substract");
                });
            }
            else{
                // Action Menu
                action_menu.setVisibility(View.GONE);

                // We only show the btn_add_to_list if the reward has products to select and is marked as selectable
                Boolean isBtnAddToListVisible = (rewardItem.getProductIds() != null && rewardItem.getProductIds().size() > 0 && rewardItem.getIsSelectable());

                btnAddToList.setVisibility(isBtnAddToListVisible ? View.VISIBLE : View.GONE);
                // Unlike the redeem actions, this passes a null holder to the listener.
                btnAddToList.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        listener.onItemClick(null, rewardItem, "redeem_add_to_list");
                    }
                });
                // The theme's primary color is applied again on every bind.
                btnAddToList.setBackgroundColor(Theme.primaryColor);
            }
        }
    }

    /**
     * The view argument is one of "redeem_add_more", "redeem_remove", "redeem_substract" or
     * "redeem_add_to_list".
     */
    public interface OnItemClickListener {
        void onItemClick(RewardItemViewHolder holder, RewardItem item, String view);
    }
}
