/*
 * Displays the reward items from the "reward_items" argument as offers in a vertical list, backed
 * by RewardsReachOffersAdapter and the fragment_rewards_offers layout. There is no refresh or
 * click handling here. The list is set up once when the view is created, and the view bindings are
 * dropped in onDestroyView.
 */
package com.velrivel.android.consumer.fragments.rewards;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.adapter.RewardsReachOffersAdapter;
import com.velrivel.android.consumer.model.rewards.RewardItem;

import java.lang.ref.WeakReference;
import java.util.List;

public class RewardsReachOffersFragment extends Fragment {

    @BindView(R.id.refresh_layout) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    Unbinder unbinder;

    private WeakReference<RewardsReachOffersAdapter> adapter;
    private WeakReference<Context> mContext;
    private View rootView;
    private Bundle bundle;

    private List<RewardItem> rewardItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = new WeakReference<>(getActivity());
        rootView = inflater.inflate(R.layout.fragment_rewards_offers, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Requires non-null arguments; without a "reward_items" entry the adapter receives null.
        bundle = getArguments();
        rewardItems = bundle.getParcelableArrayList("reward_items");

        prepareViewTheme();
        return rootView;
    }

    /**
     * Creates the adapter and a vertical LinearLayoutManager; the RecyclerView keeps the adapter
     * after setAdapter, while the field holds it only weakly.
     */
    private void prepareViewTheme() {
        // setup adapter
        adapter = new WeakReference<>(new RewardsReachOffersAdapter(mContext.get(), rewardItems));

        // setup recyclerview
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext.get());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter.get());
    }

    @Override
    public void onDestroyView() {
        // The bound fields are nulled after the view is torn down, so they must not be used past
        // this point.
        super.onDestroyView();
        unbinder.unbind();
    }

}
