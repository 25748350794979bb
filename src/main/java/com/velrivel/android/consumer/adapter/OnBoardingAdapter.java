/*
 * Feeds one onboarding page per OnBoardingItem from a fixed list, inflating each page through view
 * binding. Each bind fills the title, subtitle and icon, and tints imageView11 with
 * Theme.getScanGoPrimaryColor(). When DataHelper.isEMDKAvailable() is true, imageView11 and the
 * icon get fixed sizes and imageView11 is moved down. The list is never changed here, so the page
 * count stays the size it had when first read.
 */
package com.velrivel.android.consumer.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velrivel.android.consumer.databinding.ItemContainerOnboardingBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.onboarding.OnBoardingItem;
import com.velrivel.android.consumer.utils.Theme;

import java.util.List;

public class OnBoardingAdapter extends RecyclerView.Adapter<OnBoardingAdapter.OnBoardingViewHolder> {

    /**
     * Stored as given rather than copied; a null list throws in getItemCount.
     */
    private final List<OnBoardingItem> onBoardingItems;

    public OnBoardingAdapter(List<OnBoardingItem> onBoardingItems) {
        this.onBoardingItems = onBoardingItems;
    }

    @Override
    public OnBoardingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OnBoardingViewHolder(
                ItemContainerOnboardingBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent,
                        false
                )
        );
    }

    @Override
    public void onBindViewHolder(OnBoardingViewHolder holder, int position) {
        holder.setOnBoardingData(
                onBoardingItems.get(position)
        );
    }

    @Override
    public int getItemCount() {
        return onBoardingItems.size();
    }

    static class OnBoardingViewHolder extends RecyclerView.ViewHolder{

        ItemContainerOnboardingBinding itemContainerOnboardingBinding;

        public OnBoardingViewHolder(ItemContainerOnboardingBinding itemContainerOnboardingBinding) {
            super(itemContainerOnboardingBinding.getRoot());
            this.itemContainerOnboardingBinding = itemContainerOnboardingBinding;
        }

        void setOnBoardingData(OnBoardingItem onBoardingItem){
            itemContainerOnboardingBinding.title.setText(onBoardingItem.getTitle());
            itemContainerOnboardingBinding.subTitle.setText(onBoardingItem.getSubTitle());
            itemContainerOnboardingBinding.icon.setImageResource(onBoardingItem.getImage());
            itemContainerOnboardingBinding.imageView11.setColorFilter(Theme.getScanGoPrimaryColor());
            // These values are raw pixels, because LayoutParams sizes and margins are in px, not
            // dp: imageView11 becomes 150 by 150 with a 125 px top margin, and the icon becomes 70
            // by 70.
            if (DataHelper.isEMDKAvailable()){
                itemContainerOnboardingBinding.imageView11.getLayoutParams().width = 150;
                itemContainerOnboardingBinding.imageView11.getLayoutParams().height = 150;
                // The cast requires the parent layout to supply MarginLayoutParams; any other
                // params type throws ClassCastException.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemContainerOnboardingBinding.imageView11.getLayoutParams();
                params.setMargins(0, 125, 0, 0);
                itemContainerOnboardingBinding.imageView11.setLayoutParams(params);

                itemContainerOnboardingBinding.icon.getLayoutParams().width = 70;
                itemContainerOnboardingBinding.icon.getLayoutParams().height = 70;
            }
        }
    }
}
