/*
 * Shows a fixed list of reward levels, one row per level, with its name, description and points.
 * The list is stored as given, and each bind copies the three values into the row's text views.
 */
package com.velrivel.android.consumer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.model.rewards.RewardLevel;

import java.util.List;

public class RewardsLevelsAdapter extends RecyclerView.Adapter<RewardsLevelsAdapter.CustomViewHolder> {

    private List<RewardLevel> rewardLevels;

    /**
     * Stores the caller's list itself, so changes to it show up only after the adapter is told the
     * data changed.
     */
    public RewardsLevelsAdapter(List<RewardLevel> rewardLevels){
        this.rewardLevels = rewardLevels;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reward_level, parent,false);
        return new CustomViewHolder(view);
    }

    public void onBindViewHolder(CustomViewHolder holder, int position) {
        holder.bind(rewardLevels.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so no bind takes place.
        return (rewardLevels != null ? rewardLevels.size() : 0);
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.points)
        TextView points;

        public CustomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(RewardLevel level){
            name.setText(level.getName());
            description.setText(level.getDescription());
            // The row text is filled from the level's getPoints value as it stands, with nothing
            // added.
            points.setText(level.getPoints());
        }
    }
}
