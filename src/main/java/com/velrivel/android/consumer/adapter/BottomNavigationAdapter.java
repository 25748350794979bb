/*
 * Keeps an ordered list of fragments as the pages of a fragment state pager, and callers add,
 * insert or remove them by index. Because getItemPosition always answers POSITION_NONE, every page
 * is rebuilt on notifyDataSetChanged, so list edits show up once the pager is notified.
 */
package com.velrivel.android.consumer.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BottomNavigationAdapter extends CustomFragmentStatePagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    public BottomNavigationAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addFragments(Fragment fragment) {
        fragments.add(fragment);
    }

    public void addFragmentsToPosition(Fragment fragment, int position) {
        // Shifts the fragments at and after the index up by one; the index must lie between 0 and
        // the current size.
        fragments.add(position, fragment);
    }

    public void removeFragment(int position) {
        fragments.remove(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Treats each existing page as gone, forcing the pager to fetch fresh fragments from the
        // list.
        return PagerAdapter.POSITION_NONE;
    }
}
