/*
 * Shows a reward list in which the row at position 0 is a header and every later row is an item.
 * getItemViewType picks the type from the position, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder casts the holder back and passes it the RewardItem at the same
 * index. The header reads the first element's balance and cover image, so that element never
 * appears as an item row. The Context is held only weakly, and the header skips binding once the
 * Context has been collected.
 */
package com.velrivel.android.consumer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.model.rewards.RewardItem;

import java.lang.ref.WeakReference;
import java.util.List;

public class RewardsReachItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The reference is weak so the adapter does not keep the Context alive; the header reads it
     * through get() and stops when get() returns null.
     */
    private WeakReference<Context> context;
    private List<RewardItem> rewardItems;
    private final static int TYPE_HEADER = 0;
    private final static int TYPE_ITEM = 1;

    public RewardsReachItemsAdapter(Context context, List<RewardItem> rewardItems) {
        this.context = new WeakReference<>(context);
        this.rewardItems = rewardItems;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any type other than TYPE_HEADER gets the item layout. attachToRoot is false because
        // RecyclerView adds the row itself.
        if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.reward_reach_header, parent, false);
            viewHolder = new RewardItemHeaderViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.reward_reach_item, parent, false);
            viewHolder = new RewardItemViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if(type == TYPE_HEADER){
            RewardItemHeaderViewHolder headerViewHolder = (RewardItemHeaderViewHolder) holder;
            // The header uses list element 0, the same index that produced TYPE_HEADER.
            headerViewHolder.bind(rewardItems.get(position));
        } else if(type == TYPE_ITEM){
            RewardItemViewHolder viewHolder = (RewardItemViewHolder) holder;
            viewHolder.bind(rewardItems.get(position));
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. An empty list also has no header row.
        return rewardItems != null ? rewardItems.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with three items, position 0 gives TYPE_HEADER and positions 1 and 2 give
        // TYPE_ITEM.
        return (position == 0) ? TYPE_HEADER : TYPE_ITEM;
    }

    public class RewardItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.points) TextView points;
        @BindView(R.id.name) TextView name;

        public RewardItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(RewardItem rewardItem) {
            // Joins value and type with one space, so value 500 and type points give "500 points".
            // A null part prints as null.
            String pointsLabel = String.format("%s %s", rewardItem.getValue(), rewardItem.getType());
            points.setText(pointsLabel);
            name.setText(rewardItem.getName());
        }
    }

    public class RewardItemHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.points) TextView points;
        @BindView(R.id.image) ImageView image;

        public RewardItemHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(RewardItem rewardItem) {
            // If the Context has been collected, neither the points text nor the image is set for
            // this bind.
            if(context.get() == null) return;

            points.setText(rewardItem.getBalance());

            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .centerCrop()
                    .centerInside()
                    .encodeQuality(50);

            if (context != null && context.get() != null) {
                Glide.with(context.get())
                        .asBitmap()
                        .load(rewardItem.getCoverImageUrl())
                        .apply(options)
                        .into(image);
            }
        }
    }
}
