/*
 * Adapts a possibly missing rewards history to a RecyclerView. getItemCount and onBindViewHolder
 * both go through items(), so a null history or a null item list gives zero rows and bind is never
 * called. Each row is a view binding of the point-balance layout filled with three texts.
 */
package com.velrivel.android.consumer.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivel.android.consumer.databinding.RewardPointBalanceBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.userstorecards.RewardHistory;
import com.velrivel.android.consumer.model.userstorecards.RewardsHistory;

import java.util.Collections;
import java.util.List;

/**
 * Lists the entries of the store card's rewards history, one row each: what the entry was (its
 * type), its date as MM/dd/yyyy and the points it earned or used. Rows use the point-balance row
 * layout, as the rewards screen's own activity list does: the type goes in the month slot and the
 * date in the expiry slot.
 */
public class RewardsHistoryAdapter extends RecyclerView.Adapter<RewardsHistoryAdapter.CustomViewHolder> {

    /**
     * The reference is stored as given and read again on every count and bind.
     */
    private final RewardsHistory rewardsHistory;

    /**
     * @param rewardsHistory the history to show; null, or one without items, shows no rows
     */
    public RewardsHistoryAdapter(RewardsHistory rewardsHistory) {
        this.rewardsHistory = rewardsHistory;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToParent false because RecyclerView adds the row to its parent
        // itself.
        return new CustomViewHolder(RewardPointBalanceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        holder.bind(items().get(position));
    }

    @Override
    public int getItemCount() {
        return items().size();
    }

    /**
     * Returns an empty immutable list rather than null, so getItemCount and onBindViewHolder can
     * call size() and get() without checks.
     */
    private List<RewardHistory> items() {
        if (rewardsHistory == null || rewardsHistory.getItems() == null) {
            return Collections.emptyList();
        }
        return rewardsHistory.getItems();
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {

        private final RewardPointBalanceBinding binding;

        CustomViewHolder(RewardPointBalanceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(RewardHistory rewardHistory) {
            // Dates that do not match "MM/dd/yyyy HH:mm:ss a" are read as server dates, and shown
            // as sent when neither form fits.
            binding.txtMonth.setText(rewardHistory.getType());
            // The input pattern comes first and the display pattern second. A date with a time
            // therefore shows as just month/day/year.
            binding.txtExpires.setText(DataHelper.dateToDisplay(rewardHistory.getDate(), "MM/dd/yyyy HH:mm:ss a", "MM/dd/yyyy"));
            binding.txtPoints.setText(rewardHistory.getPoints());
        }
    }
}
