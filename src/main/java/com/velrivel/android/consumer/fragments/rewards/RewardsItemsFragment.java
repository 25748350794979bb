/*
 * Shows a vertical list of reward items taken from the fragment arguments and handles the row
 * actions the adapter reports back. In redeem mode, adding, subtracting or removing a row changes
 * that item's quantity and moves its point value between the host activity's available balance and
 * its running item total. It then refreshes both labels and the row's buttons. The host must be a
 * RewardRedemptionTabActivity, because those counters and labels live on that activity rather than
 * here.
 */
package com.velrivel.android.consumer.fragments.rewards;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.RewardDetailsActivity;
import com.velrivel.android.consumer.RewardRedemptionTabActivity;
import com.velrivel.android.consumer.adapter.RewardsItemsAdapter;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.model.rewards.RewardItem;

import java.lang.ref.WeakReference;
import java.util.List;

public class RewardsItemsFragment extends Fragment implements RewardsItemsAdapter.OnItemClickListener {

    @BindView(R.id.refresh_layout) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    Unbinder unbinder;

    /**
     * Read from the "redeem_view" argument, defaulting to false, and only passed on to the
     * adapter.
     */
    private boolean redeemView;
    private WeakReference<RewardsItemsAdapter> adapter;
    private WeakReference<Context> mContext;
    private View rootView;
    private Bundle bundle;

    private List<RewardItem> rewardItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = new WeakReference<>(getActivity());
        rootView = inflater.inflate(R.layout.fragment_rewards_items, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // getArguments() must be non-null here; a missing "reward_items" entry leaves rewardItems
        // null, and that null goes straight to the adapter.
        bundle = getArguments();
        rewardItems = bundle.getParcelableArrayList("reward_items");
        redeemView = bundle.getBoolean("redeem_view", false);

        prepareViewTheme();
        return rootView;
    }

    /**
     * Builds a new adapter over rewardItems with this fragment as its click listener and attaches
     * it to a vertical LinearLayoutManager; the RecyclerView keeps the adapter once it is set.
     */
    private void prepareViewTheme() {
        // setup adapter
        adapter = new WeakReference<>(new RewardsItemsAdapter(mContext.get(), rewardItems, redeemView, this));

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
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemClick(RewardsItemsAdapter.RewardItemViewHolder holder, RewardItem item, String action) {
        switch(action) {
            case "redeem_add_to_list":
                Intent intent = new Intent(mContext.get(), RewardDetailsActivity.class);
                intent.putExtra("reward_item", item);
                startActivity(intent);
                break;

            case "redeem_add_more":
            case "redeem_remove":
            case "redeem_substract":
                TextView quantity = holder.itemView.findViewById(R.id.quantity);
                LinearLayout l_quantity = holder.itemView.findViewById(R.id.l_quantity);
                LinearLayout l_subtract = holder.itemView.findViewById(R.id.l_subtract);
                LinearLayout l_remove = holder.itemView.findViewById(R.id.l_remove);

                RewardRedemptionTabActivity parent = (RewardRedemptionTabActivity) getActivity();

                // total is the item's point value, taken as 0 when getValueRaw() is null, and
                // negated for the subtracting actions. Example: a value of 50 gives +50 for
                // redeem_add_more and -50 for redeem_substract or redeem_remove.
                int total = 0;
                if(item.getValueRaw() != null) total += item.getValueRaw();
                if(action.equals("redeem_substract")) total = -total;
                else if(action.equals("redeem_remove")) total = -total;

                // Only adding is checked against the balance: with 30 available and a value of 50,
                // 30 - 50 < 0, so a snackbar shows and nothing changes.
                if(action.equals("redeem_add_more") && parent.available - total < 0) {
                    AlertDialogs.showSnackbar(rootView, "Not enough points");
                    return;
                }

                int quantityOffset = 1;
                if(action.equals("redeem_substract")) quantityOffset = -1;
                if(action.equals("redeem_remove")) quantityOffset = -1;
                item.setQuantity(item.getQuantity() + quantityOffset);
                quantity.setText(Integer.toString(item.getQuantity()));
                // Subtracting a negative total gives points back: after redeem_substract on a
                // 50-point item, available rises by 50 and itemTotal falls by 50.
                parent.available -= total;
                parent.itemTotal += total;
                parent.balance.setText(String.format("%.2f", parent.available));
                parent.total.setText(Integer.toString(parent.itemTotal));

                // change buttons depending on quantity
                l_quantity.setVisibility(View.VISIBLE);
                // Quantity 0 hides all three controls, 1 shows the quantity and remove controls,
                // and 2 or more shows the quantity and subtract controls.
                if(item.getQuantity() == 0) {
                    l_quantity.setVisibility(View.GONE);
                    l_subtract.setVisibility(View.GONE);
                    l_remove.setVisibility(View.GONE);
                } else if(item.getQuantity() == 1) {
                    l_quantity.setVisibility(View.VISIBLE);
                    l_subtract.setVisibility(View.GONE);
                    l_remove.setVisibility(View.VISIBLE);
                } else {
                    l_quantity.setVisibility(View.VISIBLE);
                    l_subtract.setVisibility(View.VISIBLE);
                    l_remove.setVisibility(View.GONE);
                }

                // An item counts as selected only while its quantity is above zero.
                boolean hasQuantity = item.getQuantity() <= 0 ? false : true;
                item.setIsSelected(hasQuantity);
                break;
        }
    }

}
