/*
 * Builds a three-tab pager under the toolbar and decides what result the screen hands back. The
 * result starts as cancelled, and each call to itemsAdded from a tab first sets it to the user's
 * lists when they load. When that load fails, the result is RESULT_OK with no data. The notice
 * above the tabs depends only on the user's store as read at creation. The activity keeps no other
 * state of its own.
 */
package com.velrivel.android.consumer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.databinding.ContentReorderBinding;
import com.velrivel.android.consumer.fragments.lists.ListsFragment;
import com.velrivel.android.consumer.fragments.reorder.ReorderPastOrdersFragment;
import com.velrivel.android.consumer.fragments.reorder.ReorderRecentProductsFragment;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;

/**
 * Reorder, opened from the More menu (reorder): tabs of the user's past orders (each one's items go
 * to the active list), the products they ordered lately (added to the active list one by one) and
 * their lists with items (ListsFragment in its reorder mode: a list goes to checkout). Whatever
 * was added, the screen hands back the user's lists ({@code lists}, RESULT_OK), as the lists
 * screen does, so the More menu makes the first one active.
 * <p>
 * A store with none of pickup, delivery, drop-off or drop-ship takes no orders in the app; a line
 * over the tabs says so.
 */
public class ReorderActivity extends ToolbarHostActivity {

    private ContentReorderBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.lbl_reorder));
        binding = ContentReorderBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());
        // This is set before any tab can call itemsAdded, so leaving without adding anything
        // reports RESULT_CANCELED and the caller changes nothing.
        setResult(RESULT_CANCELED);

        Store store = Preferences.getUserStore(this);
        // Each flag is a nullable Boolean, so Boolean.TRUE.equals counts null as false. A missing
        // store also counts as taking no orders. Example: pickup null, delivery false and drop-off
        // true give takesOrders true, which hides the notice.
        boolean takesOrders = store != null && (Boolean.TRUE.equals(store.getHasPickup()) || Boolean.TRUE.equals(store.getHasDelivery())
                || Boolean.TRUE.equals(store.getHasDropOff()) || Boolean.TRUE.equals(store.getHasDropShip()));
        binding.noCheckout.setVisibility(takesOrders ? View.GONE : View.VISIBLE);

        binding.tabLayout.setSelectedTabIndicatorColor(Theme.primaryColor);
        binding.tabLayout.setTabTextColors(Theme.grayColor, Theme.primaryColor);
        // Pages are created lazily by position. getItemCount and the titles array below must both
        // stay at three, or a tab would have no page or no title.
        binding.viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                switch (position) {
                    case 0:
                        return new ReorderPastOrdersFragment();
                    case 1:
                        return new ReorderRecentProductsFragment();
                    default:
                        // Position 2 is handled by the default branch, so any position past the
                        // second tab also gets the lists page.
                        return ListsFragment.newInstance(true, false, null);
                }
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        int[] titles = {R.string.tab_past_orders, R.string.tab_recent_products, R.string.tab_lists};
        // The mediator labels each tab from titles by position, and attach() keeps tab taps and
        // page swipes in step.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager2, (tab, position) -> tab.setText(titles[position])).attach();
    }

    /**
     * Called by the tabs when something went onto the active list: tells the user and makes the
     * result the user's lists, loaded again.
     */
    public void itemsAdded(int count) {
        // count chooses the plural form and fills in the number, e.g. 1 gives the singular message
        // and 3 the plural one reading 3.
        Toast.makeText(this, getResources().getQuantityString(R.plurals.msg_items_added_to_list, count, count), Toast.LENGTH_LONG).show();
        Store store = Preferences.getUserStore(this);
        // With no store the id sent is the empty string. Every call replaces the result, so after
        // several adds the result comes from the last call that returns.
        VelrivelService.service(VelrivelServiceLists.getShoppingLists(this, store != null ? store.getId() : ""), lists -> {
            Intent data = new Intent();
            data.putExtra("lists", lists);
            setResult(RESULT_OK, data);
        }, error -> setResult(RESULT_OK));
    }
}
