/*
 * Loads the signed-in user's addresses and rewards together, turns the reward types, items, levels
 * and balances into child fragments for a tabbed pager, and then decides which header rows, tabs
 * and empty messages are visible. onCreateView shows a loading overlay and starts loadRewards. Its
 * success callback fills the shared fields userAddress, rewards and fragments, and only then calls
 * prepareViewTheme, which reads them. The private pager adapter serves the fragments list
 * directly, so that list must be complete before the adapter is attached. A request still running
 * is unsubscribed when the view or the fragment is destroyed.
 */
package com.velrivel.android.consumer.fragments.rewards;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrivel.android.consumer.BaseActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.rewards.Balance;
import com.velrivel.android.consumer.model.rewards.RewardItem;
import com.velrivel.android.consumer.model.rewards.RewardLevel;
import com.velrivel.android.consumer.model.rewards.RewardType;
import com.velrivel.android.consumer.model.rewards.Rewards;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.model.useraddress.UserAddress;
import com.velrivel.android.consumer.model.useraddress.UserAddresses;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.kprogresshud.KProgressHUD;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Rewards items and levels
 */

public class RewardsTabFragment extends Fragment {

    @BindView(R.id.rewards_not_found)
    TextView rewardsNotFound;
    @BindView(R.id.sorry_no_rewards)
    TextView sorryNoRewards;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.l_balances)
    LinearLayout l_balances;
    @BindView(R.id.l_point_balance)
    RelativeLayout l_point_balance;
    @BindView(R.id.l_level)
    LinearLayout l_level;
    @BindView(R.id.level)
    TextView level;
    @BindView(R.id.total_balance)
    TextView totalBalance;
    @BindView(R.id.l_no_rewards_found)
    LinearLayout no_rewards_found;
    @BindView(R.id.btn_try_again)
    Button btnTryAgain;

    /**
     * Handle for the combined network request, kept so onDestroyView and onDestroy can unsubscribe
     * it before the bound views are cleared.
     */
    private Subscription subscription;
    /**
     * Host activity held weakly; every use goes through get(), which returns null once the
     * activity has been collected.
     */
    private WeakReference<Context> context;
    /**
     * Types from the last rewards response; null when the response or its types list is null.
     */
    private List<RewardType> rewardTypes;
    /**
     * Pages in tab order: one per non-null reward type, or with the reach provider only the points
     * and offers types, then at most one levels or balances page. It is rebuilt on every load.
     */
    private List<Fragment> fragments;
    private Rewards rewards;
    private Me me;
    private UserAddress userAddress;
    /**
     * Recomputed on each load; true only when the stored configuration JSON has a couponPoint
     * object holding a hasSpecialOffers key, whatever that key's value is.
     */
    private boolean couponPointsShow = false;
    Unbinder unbinder;
    private KProgressHUD hud;


    public RewardsTabFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.context = new WeakReference<>(getActivity());
        View rewardsFragment = inflater.inflate(R.layout.fragment_rewards_tabs, container, false);
        unbinder = ButterKnife.bind(this, rewardsFragment);

        // The session user is read once here; prepareViewTheme later reads its store card number.
        me = Preferences.getUserMeSessions(context.get());
        // The overlay is dismissed in both request callbacks and again in onDestroyView.
        hud = KProgressHUD.create(context.get()).setLabel(getResources().getString(R.string.hud_loading_rewards));
        hud.show();

        loadRewards();

        return rewardsFragment;
    }

    /**
     * Shows the empty panel and wires Try again to reload; loadRewards hides the panel again
     * before it sends the request.
     */
    private void showNoRewardsView() {
        no_rewards_found.setVisibility(View.VISIBLE);
        btnTryAgain.setBackgroundColor(Theme.primaryColor);
        btnTryAgain.setOnClickListener(view -> loadRewards());
    }

    /**
     * Requests the addresses and the rewards (with levels and types) together; the success
     * callback receives both results in one response, as object1 and object2.
     */
    private void loadRewards() {
        no_rewards_found.setVisibility(View.GONE);
        Params<String, String> params = new Params<>(context.get());
        params.put("include_levels", "true");
        params.put("include_types", "true");

        Configuration velrivelControlConfig = Preferences.getStoreConfiguration(context.get());
        // Each check guards the next, so a missing configuration, JSON or couponPoint object
        // yields false instead of an exception.
        couponPointsShow = velrivelControlConfig != null &&  velrivelControlConfig.getJson() != null && velrivelControlConfig.getJson().has("couponPoint")
                && velrivelControlConfig.getJson().getAsJsonObject("couponPoint") != null && velrivelControlConfig.getJson().getAsJsonObject("couponPoint").has("hasSpecialOffers");

        subscription = NetworkRequest.asyncZipTaskForTwo(
                VelrivelServiceUsers.getUserAddresses(context.get()),
                VelrivelServiceUsers.getRewards(context.get(), params),
                getRewardsResponse -> {
                    UserAddresses userAddresses = getRewardsResponse.object1;
                    // Only the first address is used; with no items, userAddress keeps the value
                    // set by an earlier load, or null on the first load.
                    if (userAddresses.getItems() != null && userAddresses.getItems().size() > 0) {
                        userAddress = userAddresses.getItems().get(0);
                    }

                    rewards = getRewardsResponse.object2;
                    fragments = new ArrayList<>();
                    ArrayList<RewardItem> rewardItems;
                    rewardTypes = rewards != null ? rewards.getTypes() : null;
                    if (rewardTypes != null) {
                        for (RewardType rewardType : rewardTypes) {
                            if (rewardType != null) {
                                rewardItems = new ArrayList<>();
                                // Items go to a type only on an exact typeId match, so an item or
                                // type without an id joins no tab. Example: items typed points,
                                // offers, points give the points tab two items.
                                for (RewardItem rewardItem : rewards.getItems() != null ? rewards.getItems() : new ArrayList<RewardItem>()) {
                                    if (rewardItem.getTypeId() != null && rewardType.getId() != null) {
                                        if (rewardItem.getTypeId().equals(rewardType.getId())) {
                                            rewardItems.add(rewardItem);
                                        }
                                    }
                                }

                                Bundle bundle = new Bundle();
                                bundle.putParcelable("reward_type", rewardType);

                                // The provider identifier is reread from preferences for each
                                // type; the empty string it returns when nothing is stored selects
                                // the generic branch.
                                if (getRewardsSpcIdentifier().equals("reach_influence_rewards")) {
                                    // In the reach branch only types with id points or offers get
                                    // a page; every other type is skipped.
                                    if (rewardType.getId().equals("points")) {
                                        if (rewardItems.size() > 0) {
                                            RewardItem rewardItem = rewardItems.get(0);
                                            // leading item that shows the points balance
                                            RewardItem pointsItem = new RewardItem();
                                            // Builds a leading card holding the balance with
                                            // grouping separators, a newline, then the upper-cased
                                            // type name. Example: balance 12345.7 and type Points
                                            // give "12,345\nPOINTS" in an English locale, since
                                            // intValue truncates.
                                            pointsItem.setBalance(String.format("%,d\n%s", rewards.getUserPointsBalance().intValue(), rewardType.getName().toUpperCase()));
                                            pointsItem.setCoverImageUrl(rewardItem.getCoverImageUrl());

                                            ArrayList<RewardItem> newRewardItems = new ArrayList<>();
                                            newRewardItems.add(pointsItem);
                                            for (int i = 0; i < rewardItems.size(); i++) {
                                                newRewardItems.add(rewardItems.get(i));
                                            }

                                            // When the points type has no items, no reward_items
                                            // list is set and the page receives only the type.
                                            bundle.putParcelableArrayList("reward_items", newRewardItems);
                                        }
                                        RewardsReachItemsFragment rewardsFragment = new RewardsReachItemsFragment();
                                        rewardsFragment.setArguments(bundle);
                                        fragments.add(rewardsFragment);
                                    } else if (rewardType.getId().equals("offers")) {
                                        bundle.putParcelableArrayList("reward_items", rewardItems);
                                        RewardsReachOffersFragment rewardsFragment = new RewardsReachOffersFragment();
                                        rewardsFragment.setArguments(bundle);
                                        fragments.add(rewardsFragment);
                                    }
                                } else {
                                    bundle.putParcelableArrayList("reward_items", rewardItems);
                                    RewardsItemsFragment rewardsFragment = new RewardsItemsFragment();
                                    rewardsFragment.setArguments(bundle);
                                    fragments.add(rewardsFragment);
                                }
                            }
                        }
                    }

                    // With any items, a levels tab is appended when levels exist. With no items,
                    // the balances become one item page instead; with no balances either, the
                    // empty panel is shown and prepareViewTheme still runs.
                    if(rewards != null && rewards.getItems() != null && rewards.getItems().size() > 0){
                        // show the levels data (loyalty programe)
                        if(rewards.getLevels() != null && rewards.getLevels().size() > 0 ){
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("reward_levels", rewards.getLevels());
                            RewardsLevelsFragment levelsFragment = new RewardsLevelsFragment();
                            levelsFragment.setArguments(bundle);
                            fragments.add(levelsFragment);
                        }
                    }else{
                        // check the balances view
                        if(rewards != null && rewards.getBalances() != null && rewards.getBalances().size() > 0) {
                            // show the balances view (loyalty programe)
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("reward_items", rewards.getBalances());
                            RewardsItemsFragment rewardsFragment = new RewardsItemsFragment();
                            rewardsFragment.setArguments(bundle);
                            fragments.add(rewardsFragment);
                        }else{
                            // no rewards view (loyalty programe)
                            showNoRewardsView();
                        }
                    }

                    // This call must come after the fragments list is built, because
                    // prepareViewTheme sizes and fills the pager from it.
                    prepareViewTheme();
                    Theme.hudDismiss(hud);
                },
                throwable -> {
                    // On failure the overlay is closed and the fragments list and views stay as
                    // the previous load left them.
                    Theme.hudDismiss(hud);
                    // The context is weakly held and may already be gone, so errors are shown only
                    // while the host (RewardsTabActivity or MainActivity) is still there.
                    if (context.get() instanceof BaseActivity) {
                        ((BaseActivity) context.get()).handleAlertDialog(AlertDialogs.throwableToResponseError(throwable));
                    }
                });
    }

    /**
     * Fills the balances header, then shows the tabs only when the first address has a phone that
     * needs no validation or the user has a store card number. Otherwise the total decides which
     * empty message is visible.
     */
    public void prepareViewTheme() {
        if(rewards != null && rewards.getBalances() != null && rewards.getBalances().size() > 0){
            // The single special-offers card replaces the per-balance rows when the coupon flag is
            // set and the points balance is positive.
            if (couponPointsShow && rewards.getUserPointsBalance() > 0) {
                LinearLayout specialRewardsBalanceItem = (LinearLayout) getLayoutInflater().inflate(R.layout.special_reward_balance_item, null);
                TextView name = specialRewardsBalanceItem.findViewById(R.id.name);
                Me me = Preferences.getUserMeSessions(context.get());
                // Greeting is the hello string, then a space and the first name when a session
                // user exists, then a comma.
                name.setText(getResources().getString(R.string.hello) + ((me != null) ? " " + me.getFirstName() : "") + ",");
                TextView specialBalanceText = specialRewardsBalanceItem.findViewById(R.id.txt_special_offers);
                specialBalanceText.setText(rewards.getUserPointsBalance() + "");
                l_balances.addView(specialRewardsBalanceItem, 0);
            } else {
                // Each row is inserted at index 0, so rows show in reverse list order; balances A,
                // B, C appear as C, B, A.
                for (int i = 0; i < rewards.getBalances().size(); i++) {
                    Balance balance = rewards.getBalances().get(i);

                    RelativeLayout rewardBalanceItem = (RelativeLayout) getLayoutInflater().inflate(R.layout.reward_balance_item, null);

                    TextView balanceName = rewardBalanceItem.findViewById(R.id.balance_name);
                    TextView balanceText = rewardBalanceItem.findViewById(R.id.balance);

                    balanceName.setText(balance.getName());
                    // Preformatted balance text wins when it is non-empty; otherwise the raw value
                    // is rounded to a whole number, e.g. 42.6 shows as 43.
                    String text = String.format("%.0f", balance.getBalanceRaw());
                    if (!balance.getBalance().isEmpty()) {
                        text = balance.getBalance();
                    }

                    balanceText.setText(text);
                    balanceText.setTextColor(Theme.primaryColor);

                    l_balances.addView(rewardBalanceItem, 0);
                }
            }

            l_balances.setVisibility(View.VISIBLE);
        }

        Log.v("com.velrivel", "test total = "+rewards.getTotal());
        boolean userNotSyncedCard = false;
        // A non-empty store card number alone is enough to show the tabs, even without any
        // address.
        if (!DataHelper.isNullOrEmpty(me.getStoreCardNumber())) {
            userNotSyncedCard = true;
        }

        if ((userAddress != null && !DataHelper.isNullOrEmpty(userAddress.getPhone()) && !userAddress.getNeedPhoneValidation()) || userNotSyncedCard){
            if (fragments.size() > 0) {
                RewardsTabsAdapter adapter = new RewardsTabsAdapter(getChildFragmentManager());
                tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                viewPager.setCurrentItem(0);
                // An offscreen limit equal to the page count keeps every page alive once it is
                // created, instead of destroying pages away from the current one.
                viewPager.setOffscreenPageLimit(fragments.size());
                viewPager.setAdapter(adapter);
                // setupWithViewPager builds the tabs from the adapter's page titles, so the
                // adapter has to be set first.
                tabLayout.setupWithViewPager(viewPager);
                adapter.notifyDataSetChanged();

                l_point_balance.setVisibility(View.VISIBLE);
                // Header total uses two decimals, e.g. a balance of 150 shows as 150.00.
                String userPointsBalance = String.format("%.2f", rewards.getUserPointsBalance());
                totalBalance.setText(userPointsBalance);

                // The reach provider never shows a level. Otherwise the row becomes visible and
                // shows the name of the level whose id equals the user level as an integer string;
                // user level 2.0 matches id "2". When no level matches, the row stays visible and
                // its label is not changed.
                if (!getRewardsSpcIdentifier().equals("reach_influence_rewards") && rewards.getLevels() != null && rewards.getLevels().size() > 0) {
                    l_level.setVisibility(View.VISIBLE);
                    for (RewardLevel rewardLevel : rewards.getLevels()) {
                        if (rewardLevel.getId().equals(Integer.toString(rewards.getUserLevel().intValue()))) {
                            l_level.setVisibility(View.VISIBLE);
                            level.setText(rewardLevel.getName());
                            break;
                        }
                    }
                }

                rewardsNotFound.setVisibility(View.GONE);
                sorryNoRewards.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
            } else {
                // With no pages, a zero total hides both messages and the tabs; any other total
                // shows rewardsNotFound.
                if(rewards != null && rewards.getTotal().floatValue() == 0){
                    rewardsNotFound.setVisibility(View.GONE);
                    sorryNoRewards.setVisibility(View.GONE);
                    tabLayout.setVisibility(View.GONE);
                    viewPager.setVisibility(View.GONE);
                }else{
                    rewardsNotFound.setVisibility(View.VISIBLE);
                    sorryNoRewards.setVisibility(View.GONE);
                    tabLayout.setVisibility(View.GONE);
                    viewPager.setVisibility(View.GONE);
                }
            }
        }
        else {
            // Same choice as above when the address and card checks fail: a zero total hides
            // everything, and any other total shows rewardsNotFound.
            if(rewards != null && rewards.getTotal().floatValue() == 0){
                rewardsNotFound.setVisibility(View.GONE);
                sorryNoRewards.setVisibility(View.GONE);
                tabLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
            }else{
                rewardsNotFound.setVisibility(View.VISIBLE);
                sorryNoRewards.setVisibility(View.GONE);
                tabLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after onDestroyView has usually unsubscribed already; the isUnsubscribed check
        // makes the second call a no-op.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing before unbind stops the request callbacks from reaching the view fields
        // that unbind sets to null.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        Theme.hudDismiss(hud);
        unbinder.unbind();
    }

    /**
     * Pages come straight from the fragments field, so a rebuilt list is read on the next
     * notifyDataSetChanged.
     */
    private class RewardsTabsAdapter extends FragmentStatePagerAdapter {
        public RewardsTabsAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Generate title based on item position
            if (fragments.get(position) instanceof RewardsLevelsFragment) {
                return getResources().getString(R.string.level);
            } else  {
                // Non-level tabs take their title from the type stored in their own arguments;
                // a tab without a type gets no title.
                Bundle args = fragments.get(position).getArguments();
                RewardType rewardType = args != null ? args.getParcelable("reward_type") : null;
                return rewardType != null ? rewardType.getName() : null;
            }
        }

        /**
         * POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so a
         * rebuilt fragments list replaces the old pages.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Returns the identifier under service_provider in the first stored rewards configuration. It
     * returns an empty string when any step is missing, so callers can use equals without a null
     * check.
     */
    private String getRewardsSpcIdentifier() {
        ServiceProviderConfigurations serviceProviderConfigurations = Preferences.getRewardsSpc(context.get());
        if (serviceProviderConfigurations != null && serviceProviderConfigurations.getItems() != null && serviceProviderConfigurations.getItems().size() > 0) {
            JsonObject json = serviceProviderConfigurations.getItems().get(0).getJson();
            if (json != null && json.has("service_provider")) {
                JsonObject serviceProvider = json.getAsJsonObject("service_provider");
                if (serviceProvider != null && serviceProvider.has("identifier")) {
                    return serviceProvider.get("identifier").getAsString();
                }
            }
        }
        return "";
    }
}
