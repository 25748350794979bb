/*
 * Lists reward offers, one row per RewardItem, all built from the reward_reach_offer layout.
 * onBindViewHolder passes the item at the row's position to the holder. The holder fills in the
 * name, a balance-over-threshold label and the description, and loads the cover image through
 * Glide. The Context is held weakly, and binding stops once it is gone.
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

public class RewardsReachOffersAdapter extends RecyclerView.Adapter<RewardsReachOffersAdapter.RewardItemViewHolder> {
    private WeakReference<Context> context;
    private List<RewardItem> rewardItems;

    public RewardsReachOffersAdapter(Context context, List<RewardItem> rewardItems) {
        this.context = new WeakReference<>(context);
        this.rewardItems = rewardItems;
    }

    @NonNull
    @Override
    public RewardItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.reward_reach_offer, parent, false);
        return new RewardItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RewardItemViewHolder holder, int position) {
        holder.bind(rewardItems.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder never reads from it.
        return rewardItems != null ? rewardItems.size() : 0;
    }

    public class RewardItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image) ImageView image;
        @BindView(R.id.name) TextView name;
        @BindView(R.id.progress) TextView progress;
        @BindView(R.id.description) TextView description;

        public RewardItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(RewardItem rewardItem) {
            // Returns before touching any view when the Context has been collected, so none of the
            // four views is updated.
            if(context.get() == null) return;

            name.setText(rewardItem.getName());

            // Builds two lines, the balance and then "of" with the threshold, using 0 for either
            // value when it is null. For example, balance 120 and threshold 500 give "120\nof
            // 500", and two nulls give "0\nof 0".
            String pointsLabel = "0";
            if(rewardItem.getBalance() != null) pointsLabel = rewardItem.getBalance();
            pointsLabel += "\nof ";
            if(rewardItem.getThreshold() != null) pointsLabel += rewardItem.getThreshold();
            else pointsLabel += "0";
            progress.setText(pointsLabel);

            description.setText(rewardItem.getDescription());

            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .dontAnimate()
                    .centerInside()
                    .encodeQuality(50);

            if (context != null && context.get() != null) {
                // Loads the cover URL as a bitmap into the image view. Glide.with needs the
                // Context from the weak reference, which is why it is checked first.
                Glide.with(context.get())
                        .asBitmap()
                        .load(rewardItem.getCoverImageUrl())
                        .apply(options)
                        .into(image);
            }
        }
    }
}
