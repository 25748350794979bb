/*
 * Loads the user's rewards for one store, splits those that cost points into tabs by reward type,
 * and keeps the user's selection across reloads and recreation. The selection travels as a list of
 * RewardItem. It comes from saved state or the intent into previousSelection, is matched by id
 * onto the fresh server items in showRewards, and goes back out through selectedItems on save or
 * redeem. The public counters are shared with the tab fragments, and updateCounters writes them to
 * the views. balance and total must be assigned before the first updateCounters call.
 */
package com.velrivel.android.consumer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.databinding.ContentRewardRedemptionBinding;
import com.velrivel.android.consumer.fragments.rewards.RewardsItemsFragment;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.orders.PaymentOrder;
import com.velrivel.android.consumer.model.rewards.RewardItem;
import com.velrivel.android.consumer.model.rewards.RewardType;
import com.velrivel.android.consumer.model.rewards.Rewards;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import rx.Subscription;

/**
 * Redeeming reward points at checkout, opened from CheckoutActivity (extra {@code order}) and
 * ReviewOrderActivity ({@code payment_order}), both with the shopping {@code list} and the items
 * redeemed so far ({@code reward_items}).
 * <p>
 * It loads the user's rewards for the order's store (rewards, with their types) and shows the
 * ones that cost points in one tab per reward type, each a RewardsItemsFragment in redeem mode.
 * Those fragments change an item's quantity and keep the counters here up to date: the points
 * still {@link #available}, the points of the chosen items ({@link #itemTotal}), and the two views
 * that show them ({@link #balance}, {@link #total}). Redeem returns the chosen items (selected,
 * quantity above 0) as {@code reward_items}; back returns nothing.
 */
public class RewardRedemptionTabActivity extends ToolbarHostActivity {

    /**
     * Key of the one entry this class adds to the saved state: the current selection.
     */
    private static final String STATE_SELECTED_ITEMS = "selected_reward_items";

    /** Points the user can still spend: the points balance less the points of the chosen items. */
    public float available = 0f;
    /** Points of the chosen items (value_raw times quantity). */
    public int itemTotal = 0;
    /** Shows {@link #available}. */
    public TextView balance;
    /** Shows {@link #itemTotal}. */
    public TextView total;

    private ContentRewardRedemptionBinding binding;
    /**
     * tabTitles and tabItems run in parallel, so index i of one is the title of the tab whose
     * items sit at index i of the other. showRewards always rebuilds both together.
     */
    private final List<String> tabTitles = new ArrayList<>();
    private final List<ArrayList<RewardItem>> tabItems = new ArrayList<>();
    /**
     * The selection to carry into the next load. It is never null after onCreate.
     */
    private ArrayList<RewardItem> previousSelection;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs are rebuilt from the server and the saved selection, so the pages the fragment
        // manager would restore (holding copies of the items, no longer these) are not restored.
        super.onCreate(null);
        setUpHost(getString(R.string.title_reward_redemption));
        binding = ContentRewardRedemptionBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());

        // These fields must be set before updateCounters runs a few lines down, because it writes
        // to them.
        balance = binding.balance;
        total = binding.total;
        balance.setTextColor(Theme.primaryColor);
        total.setTextColor(Theme.grayDarkerColor);
        binding.redeemNotFound.setText(R.string.lbl_no_rewards_to_redeem);
        binding.redeemNotFound.setVisibility(View.GONE);
        binding.btnRedeem.setText(R.string.btn_redeem);
        binding.btnRedeem.setBackgroundColor(Theme.primaryColor);
        binding.btnRedeem.setTextColor(getResources().getColor(R.color.colorWhite));
        binding.btnRedeem.setOnClickListener(view -> redeem());
        // The pages are not restored (see above), so the pager must not restore its adapter's
        // saved pages either: they name fragments the fragment manager no longer has.
        binding.viewPager.setSaveEnabled(false);
        binding.tabLayout.setSelectedTabIndicatorColor(Theme.primaryColor);
        binding.tabLayout.setTabTextColors(Theme.grayColor, Theme.primaryColor);

        // Saved state takes priority over the intent, so after recreation the user's latest picks
        // come back rather than the caller's starting list.
        previousSelection = savedInstanceState != null
                ? savedInstanceState.getParcelableArrayList(STATE_SELECTED_ITEMS)
                : getIntent().getParcelableArrayListExtra("reward_items");
        if (previousSelection == null) {
            previousSelection = new ArrayList<>();
        }
        // The views read 0.00 and 0 until the rewards arrive, because both counters start at zero.
        updateCounters();
        loadRewards();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Before the rewards have loaded, tabItems is empty, so the incoming selection is saved
        // unchanged and not lost as an empty list.
        outState.putParcelableArrayList(STATE_SELECTED_ITEMS, tabItems.isEmpty() ? previousSelection : selectedItems());
    }

    @Override
    protected void onDestroy() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    /** The store of the order, else the user's store. */
    @Nullable
    private String storeId() {
        // order takes priority; the inner order of payment_order is used only when there is no
        // order extra.
        Order order = getIntent().getParcelableExtra("order");
        PaymentOrder paymentOrder = getIntent().getParcelableExtra("payment_order");
        if (order == null && paymentOrder != null) {
            order = paymentOrder.getOrder();
        }
        // An order without a store id falls through to the user's store. With neither, this
        // returns null and loadRewards sends no store_id.
        if (order != null && !DataHelper.isNullOrEmpty(order.getStoreId())) {
            return order.getStoreId();
        }
        Store store = Preferences.getUserStore(this);
        return store != null ? store.getId() : null;
    }

    private void loadRewards() {
        Params<String, String> params = new Params<>(this);
        // showRewards groups the tabs by the types that come back with the rewards.
        params.put("include_types", "true");
        String storeId = storeId();
        if (!DataHelper.isNullOrEmpty(storeId)) {
            params.put("store_id", storeId);
        }

        hud.setLabel(getResources().getString(R.string.hud_loading_rewards));
        hud.show();
        subscription = VelrivelService.service(VelrivelServiceUsers.getRewards(this, params), rewards -> {
            Theme.hudDismiss(hud);
            showRewards(rewards);
        }, error -> {
            Theme.hudDismiss(hud);
            // A failed load still builds the screen with no rewards, so the not-found line shows
            // and both counters read zero.
            showRewards(null);
            handleAlertDialog(error);
        });
    }

    /**
     * Fills the tabs with the items that cost points, grouped by reward type in the types' order
     * (items of no listed type go to a last "Rewards" tab), and carries the earlier selection over
     * by item id.
     */
    private void showRewards(@Nullable Rewards rewards) {
        tabTitles.clear();
        tabItems.clear();

        // Only entries still chosen are kept: they need an id, selection and a quantity above 0. A
        // later entry with the same id replaces an earlier one.
        HashMap<String, RewardItem> chosen = new HashMap<>();
        for (RewardItem item : previousSelection) {
            if (item != null && item.getId() != null && Boolean.TRUE.equals(item.getIsSelected()) && item.getQuantity() > 0) {
                chosen.put(item.getId(), item);
            }
        }

        ArrayList<RewardItem> redeemable = new ArrayList<>();
        if (rewards != null && rewards.getItems() != null) {
            for (RewardItem item : rewards.getItems()) {
                // Items costing no points (value_raw 0 or less) are left out of every tab and
                // every total.
                if (item == null || item.getValueRaw() <= 0) continue;
                RewardItem earlier = item.getId() != null ? chosen.get(item.getId()) : null;
                // Server items start unchosen, and a match by id restores both quantity and
                // selection. Example: an earlier pick of id "r1" with quantity 2 makes the fresh
                // r1 selected with quantity 2.
                item.setQuantity(earlier != null ? earlier.getQuantity() : 0);
                item.setIsSelected(earlier != null);
                redeemable.add(item);
            }
        }

        // untyped starts as every redeemable item and loses each item that a listed type claims;
        // whatever remains forms the last tab.
        ArrayList<RewardItem> untyped = new ArrayList<>(redeemable);
        List<RewardType> types = rewards != null ? rewards.getTypes() : null;
        if (types != null) {
            for (RewardType type : types) {
                if (type == null || type.getId() == null) continue;
                ArrayList<RewardItem> items = new ArrayList<>();
                for (RewardItem item : redeemable) {
                    if (type.getId().equals(item.getTypeId())) {
                        items.add(item);
                    }
                }
                // Types with no items get no tab, so the tab order is the types' order with the
                // empty types skipped.
                if (!items.isEmpty()) {
                    untyped.removeAll(items);
                    // A type without a name takes the same rewards label as the fallback tab.
                    tabTitles.add(!DataHelper.isNullOrEmpty(type.getName()) ? type.getName() : getString(R.string.lbl_rewards));
                    tabItems.add(items);
                }
            }
        }
        if (!untyped.isEmpty()) {
            tabTitles.add(getString(R.string.lbl_rewards));
            tabItems.add(untyped);
        }

        // A missing balance counts as 0.
        float pointsBalance = rewards != null && rewards.getUserPointsBalance() != null ? rewards.getUserPointsBalance() : 0f;
        itemTotal = 0;
        for (RewardItem item : redeemable) {
            if (Boolean.TRUE.equals(item.getIsSelected())) {
                // Example: a value_raw of 50 at quantity 2 plus 30 at quantity 1 gives itemTotal
                // 130, and with a balance of 200, available becomes 70.
                itemTotal += item.getValueRaw() * item.getQuantity();
            }
        }
        available = pointsBalance - itemTotal;
        updateCounters();

        boolean empty = tabItems.isEmpty();
        binding.redeemNotFound.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.tabLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.viewPager.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.lRewardSummary.setVisibility(empty ? View.GONE : View.VISIBLE);
        // More than three tabs scroll, while three or fewer share the width.
        binding.tabLayout.setTabMode(tabItems.size() > 3 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);

        // The limit equals the tab count, at least 1, so every page stays alive and switching tabs
        // never rebuilds one.
        binding.viewPager.setOffscreenPageLimit(Math.max(1, tabItems.size()));
        // A new adapter on each load replaces the old pages with pages built from the current
        // tabItems.
        binding.viewPager.setAdapter(new RedemptionTabsAdapter(getSupportFragmentManager()));
        // setupWithViewPager takes each tab's text from getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    private void updateCounters() {
        // available is shown with two decimals in the device locale, e.g. 70 as "70.00" or
        // "70,00"; itemTotal is shown as a whole number.
        balance.setText(String.format(Locale.getDefault(), "%.2f", available));
        total.setText(Integer.toString(itemTotal));
    }

    /** The chosen items of every tab: selected and with a quantity above 0. */
    private ArrayList<RewardItem> selectedItems() {
        ArrayList<RewardItem> selected = new ArrayList<>();
        for (List<RewardItem> items : tabItems) {
            for (RewardItem item : items) {
                // An item that is selected with quantity 0 is left out, and so is one with a
                // quantity that is not selected.
                if (Boolean.TRUE.equals(item.getIsSelected()) && item.getQuantity() > 0) {
                    selected.add(item);
                }
            }
        }
        return selected;
    }

    private void redeem() {
        Intent data = new Intent();
        // The caller receives the whole current selection, not only what changed on this visit.
        data.putParcelableArrayListExtra("reward_items", selectedItems());
        setResult(RESULT_OK, data);
        finish();
    }

    private class RedemptionTabsAdapter extends FragmentStatePagerAdapter {

        RedemptionTabsAdapter(FragmentManager fragmentManager) {
            // Only the visible page is resumed; the other pages stay started.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each page receives its tab's item list and the redeem flag as arguments. getItem
            // runs only when the pager needs a new page.
            Bundle args = new Bundle();
            args.putParcelableArrayList("reward_items", tabItems.get(position));
            args.putBoolean("redeem_view", true);
            RewardsItemsFragment fragment = new RewardsItemsFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return tabItems.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }
}
