/*
 * Shows the user's store card, its balances and rewards history. onCreateView binds the views and
 * calls refresh, which runs the store-cards and rewards-history requests for the user's store card
 * number together and delivers both results in one callback. prepareViewTheme then rebuilds the
 * balance list and either attaches a RecyclerView adapter or shows the no-rewards panel. A swipe
 * gesture calls onRefresh, which hides the swipe spinner and repeats refresh behind the loading
 * HUD.
 */
package com.velrivel.android.consumer.fragments.rewards;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrivel.android.consumer.MainActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.adapter.RewardsHistoryAdapter;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.response.TwoResponse;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.store.configuration.StoreCard;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.model.userstorecards.Balance;
import com.velrivel.android.consumer.model.userstorecards.RewardsHistory;
import com.velrivel.android.consumer.model.userstorecards.UserStoreCards;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.kprogresshud.KProgressHUD;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class RewardsHistoryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private WeakReference<Context> mContext;
    private KProgressHUD hud;
    @BindView(R.id.l_balance)
    LinearLayout l_balance;
    @BindView(R.id.l_no_rewards)
    LinearLayout l_no_rewards;
    Unbinder unbinder;
    /**
     * Holds the latest request only; each refresh overwrites it.
     */
    private Subscription subscriptionAlpha;
    private View rootView;
    private UserStoreCards userStoreCards;
    private RewardsHistory rewardsHistory;
    private Me me;
    private Configuration storeConfiguration;


    /**
     * Once set, the adapter is held strongly by the RecyclerView; this field only wraps it weakly.
     */
    private WeakReference<RewardsHistoryAdapter> rewardsHistoryAdapter;
    private SwipeRefreshLayout refreshLayout;

    @Override
    public void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Read once per fragment instance; prepareViewTheme calls getStoreCard on it without a
        // null check.
        storeConfiguration = Preferences.getStoreConfiguration(getActivity());
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = new WeakReference<Context>(getActivity());
        rootView = inflater.inflate(R.layout.fragment_rewards_history, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);

        // Both requests in refresh use me.getStoreCardNumber(), so a saved user session is
        // required before refresh runs.
        me = Preferences.getUserMeSessions(getContext());

        refresh();
        return rootView;
    }

    public void refresh(){
        // Each call creates and shows a new HUD, and both callbacks dismiss it.
        hud = KProgressHUD.create(mContext.get()).setLabel(getResources().getString(R.string.hud_loading_rewards));
        hud.show();
        // The combined request delivers a TwoResponse in which object1 is cast to the store cards
        // and object2 to the history, so the argument order here must match those casts.
        subscriptionAlpha = NetworkRequest.asyncZipTaskForTwo(VelrivelServiceUsers.getUserStoreCards(mContext.get(), me.getStoreCardNumber()),  VelrivelServiceUsers.getRewardsHistory(mContext.get(), me.getStoreCardNumber()), new Action1<TwoResponse>() {
            @Override
            public void call(TwoResponse response) {
                Theme.hudDismiss(hud);

                userStoreCards = (UserStoreCards) response.object1;
                rewardsHistory = (RewardsHistory) response.object2;
                prepareViewTheme();


            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                Theme.hudDismiss(hud);
                ((com.velrivel.android.consumer.BaseActivity) mContext.get()).handleAlertDialog(AlertDialogs.throwableToResponseError(e));
            }
        });

    }

    public void prepareViewTheme(){

        // Clearing first stops repeated refreshes from stacking duplicate balance rows.
        l_balance.removeAllViews();

        StoreCard storeCard = storeConfiguration.getStoreCard();

        // The first row pairs the configured profile card title with the user's own card number.
        if(storeCard != null) {
            RelativeLayout relativeLayout = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.balance_item, null);
            TextView balance_name = relativeLayout.findViewById(R.id.balance_name);
            TextView balance = relativeLayout.findViewById(R.id.balance);

            balance_name.setText(storeCard.getProfileCardTitle());
            balance.setText(me.getStoreCardNumber());

            l_balance.addView(relativeLayout);
        }

        // Only the first store card's balances are listed, and only when that card has at least
        // one balance.
        if(userStoreCards != null && userStoreCards.getItems() != null && userStoreCards.getItems().size() > 0 &&
                userStoreCards.getItems().get(0).getBalance() != null && userStoreCards.getItems().get(0).getBalance().size()>0){

            List<Balance> balancesList = userStoreCards.getItems().get(0).getBalance();

            for(int i=0;i<balancesList.size();i++){
                // A row is inflated for every entry but added only when both name and balance are
                // non-empty; e.g. an entry with a name and an empty balance produces no row.
                RelativeLayout relativeLayout = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.balance_item, null);

                if(DataHelper.isNullOrEmpty(balancesList.get(i).getName()) || DataHelper.isNullOrEmpty(balancesList.get(i).getBalance())){
                    continue;
                }
                TextView balance_name = relativeLayout.findViewById(R.id.balance_name);
                TextView balance = relativeLayout.findViewById(R.id.balance);

                balance_name.setText(balancesList.get(i).getName());
                balance.setText(balancesList.get(i).getBalance());

                l_balance.addView(relativeLayout);
            }
        }

        if(rewardsHistory != null && rewardsHistory.getItems() != null && rewardsHistory.getItems().size() >0){
            l_no_rewards.setVisibility(View.GONE);

            // A new adapter is built on each refresh and replaces the one previously attached to
            // the grid.
            rewardsHistoryAdapter = new WeakReference<RewardsHistoryAdapter>(new RewardsHistoryAdapter(rewardsHistory));
            RecyclerView rewards_grid = (RecyclerView) rootView.findViewById(R.id.rewards_grid);
            rewards_grid.setAdapter(rewardsHistoryAdapter.get());

            // With nested scrolling off, the grid scrolls together with its scrolling parent.
            rewards_grid.setNestedScrollingEnabled(false);

            RecyclerView.ItemAnimator animator = rewards_grid.getItemAnimator();
            // Turning off change animations stops updated rows from cross-fading when they are
            // rebound.
            if(animator instanceof SimpleItemAnimator)
            {
                ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
            }
        }else {
            l_no_rewards.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(subscriptionAlpha != null && !subscriptionAlpha.isUnsubscribed()){
            subscriptionAlpha.unsubscribe();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing before unbind keeps a late response from reaching prepareViewTheme after
        // its view fields are nulled.
        if(subscriptionAlpha != null && !subscriptionAlpha.isUnsubscribed()){
            subscriptionAlpha.unsubscribe();
        }

        Theme.hudDismiss(hud);
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is hidden at once; the HUD that refresh shows serves as the progress
        // indicator instead.
        refreshLayout.setRefreshing(false);
        refresh();
    }
}
