/*
 * Lists reward levels, first from the "reward_levels" argument and then from the rewards service
 * whenever the user pulls to refresh. A refresh shows a progress HUD and requests rewards with
 * levels included. On success it rebuilds the adapter from the returned levels; on failure the
 * error is turned into a ResponseError and handed to the hosting BaseActivity. The pending
 * subscription and the HUD are released when the view or the fragment is destroyed.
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

import com.velrivel.android.consumer.BaseActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.adapter.RewardsLevelsAdapter;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.rewards.RewardLevel;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.kprogresshud.KProgressHUD;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.Subscription;

public class RewardsLevelsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh_layout) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    Unbinder unbinder;

    private WeakReference<RewardsLevelsAdapter> adapter;
    private WeakReference<Context> mContext;
    private Subscription subscription;
    private KProgressHUD hud;
    private View rootView;
    private Bundle bundle;

    private List<RewardLevel> rewardLevels;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = new WeakReference<>(getActivity());
        rootView = inflater.inflate(R.layout.fragment_rewards_levels, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Binding must come first, since refreshLayout is only set by ButterKnife.bind.
        refreshLayout.setOnRefreshListener(this);

        bundle = getArguments();
        // When the argument is absent, rewardLevels keeps its current value, which is null on
        // first creation.
        if(bundle.getParcelableArrayList("reward_levels") != null) rewardLevels = bundle.getParcelableArrayList("reward_levels");

        prepareViewTheme();
        return rootView;
    }

    /**
     * Both callbacks dismiss the HUD first; success replaces rewardLevels and rebuilds the list,
     * so the list then shows the returned levels.
     */
    private void refresh() {
        Params params = new Params(mContext.get());
        params.put("include_levels", "true");

        hud = KProgressHUD.create(mContext.get()).setLabel("Loading Levels");
        hud.show();
        subscription = VelrivelService.service(VelrivelServiceUsers.getRewards(mContext.get(), params),
                rewards -> {
                    Theme.hudDismiss(hud);
                    rewardLevels = rewards.getLevels();
                    prepareViewTheme();
                },
                (throwable) -> {
                    Theme.hudDismiss(hud);
                    ResponseError responseError = AlertDialogs.throwableToResponseError(throwable);
                    ((BaseActivity) mContext.get()).handleAlertDialog(responseError);
                });
    }

    /**
     * Called both on creation and after each successful refresh, so each call replaces the layout
     * manager and adapter rather than updating the old ones.
     */
    private void prepareViewTheme() {
        // setup adapter
        adapter = new WeakReference<>(new RewardsLevelsAdapter(rewardLevels));

        // setup recyclerview
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext.get());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter.get());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same check as onDestroyView, so a subscription already cancelled there is not
        // unsubscribed again.
        if(subscription != null && !subscription.isUnsubscribed()) subscription.unsubscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling before unbind stops a late response from calling prepareViewTheme on the
        // cleared recyclerView field.
        if(subscription != null && !subscription.isUnsubscribed()) subscription.unsubscribe();
        Theme.hudDismiss(hud);
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is hidden at once, and the HUD started by refresh() shows progress
        // instead.
        refreshLayout.setRefreshing(false);
        refresh();
    }

}
