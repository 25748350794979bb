/*
 * Lists only the reward items that are selected and have a quantity above zero, and shows each
 * one's name, quantity and value. The constructor and updateDataSet both pass the incoming list
 * through filterBySelected. As a result, the adapter's list always holds a filtered copy, and
 * getItems hands that copy out.
 */
package com.velrivel.android.consumer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.model.rewards.RewardItem;

import java.util.ArrayList;

/**
 * Adapter that lists the selected reward items with a positive quantity
 */
public class RewardsRedeemedAdapter extends RecyclerView.Adapter<RewardsRedeemedAdapter.RewardRedeemedViewHolder> {
    private ArrayList<RewardItem> rewardItems;

    public RewardsRedeemedAdapter(Context context, ArrayList<RewardItem> rewardItems) {
        this.rewardItems = filterBySelected(rewardItems);
    }

    @NonNull
    @Override
    public RewardRedeemedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.reward_redeemed_item, parent, false);
        return new RewardRedeemedViewHolder(v);
    }

    public void updateDataSet(ArrayList<RewardItem> items) {
        // Replaces the list with a newly filtered one and redraws every row, because
        // notifyDataSetChanged does not say which rows changed.
        rewardItems = filterBySelected(items);
        notifyDataSetChanged();
    }

    /**
     * This method is used to get the displayed reward items
     * @return - arrayList of reward items
     */
    public ArrayList<RewardItem> getItems() {
        // Returns the adapter's own list, not a copy, so any change the caller makes is shown once
        // the rows are next rebound.
        return rewardItems;
    }

    private ArrayList<RewardItem> filterBySelected(ArrayList<RewardItem> items) {
        // Builds a new list that holds the same item objects and leaves the input list unchanged.
        // For example, A selected with quantity 2, B selected with quantity 0 and C unselected
        // with quantity 3 yield only A. A null input throws NullPointerException in the loop.
        ArrayList<RewardItem> filtered = new ArrayList<>();

        for(RewardItem rewardItem : items) {
            if(rewardItem.getIsSelected() && rewardItem.getQuantity() > 0)
                filtered.add(rewardItem);
        }

        return filtered;
    }

    @Override
    public void onBindViewHolder(@NonNull RewardRedeemedViewHolder holder, int position) {
        holder.bind(rewardItems.get(position));
    }

    @Override
    public int getItemCount() {
        return rewardItems != null ? rewardItems.size() : 0;
    }

    public class RewardRedeemedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name) TextView name;
        @BindView(R.id.quantity) TextView quantity;
        @BindView(R.id.value) TextView value;

        public RewardRedeemedViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(RewardItem rewardItem) {
            name.setText(rewardItem.getName());
            // Integer.toString renders the quantity as decimal text, so 2 becomes "2".
            quantity.setText(Integer.toString(rewardItem.getQuantity()));
            value.setText(rewardItem.getValue());
        }
    }
}
