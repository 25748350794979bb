/*
 * Fragment pager adapter that records each fragment the pager instantiates in a SparseArray keyed
 * by position, and drops the entry when that page is destroyed. The array therefore holds only
 * fragments that are currently alive. Subclasses still supply the pages themselves.
 */
package com.velrivel.android.consumer.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class CustomFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private SparseArray<Fragment> registeredFragments = new SparseArray<>();

    public CustomFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class either restores an existing fragment or creates one through the
        // subclass's getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (registeredFragments != null) {
            registeredFragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is dropped so the array does not keep a reference to a destroyed fragment.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }
}
