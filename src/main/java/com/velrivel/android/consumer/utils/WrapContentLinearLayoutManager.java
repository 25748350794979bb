/*
 * Wraps LinearLayoutManager's layout pass in a try/catch. An IndexOutOfBoundsException from
 * RecyclerView is logged at warning level and the pass ends without throwing. All other behaviour
 * is that of the standard manager.
 */
package com.velrivel.android.consumer.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager for nested carousels whose data can change while a layout pass is
 * running. RecyclerView then throws "Inconsistency detected"; this manager logs it and lets the
 * next pass lay the rows out again instead of crashing.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("com.velrivel.android", "WrapContentLinearLayoutManager: " + e.getMessage());
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Without predictive item animations RecyclerView runs no pre-layout pass, which is one
        // fewer pass over data that may be changing.
        return false;
    }
}
