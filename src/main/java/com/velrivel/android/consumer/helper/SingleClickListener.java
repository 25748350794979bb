/*
 * onClick is final and does the filtering, so only accepted clicks reach onSingleClick. The timing
 * is kept per instance, so one instance shared by several views throttles them together.
 */
package com.velrivel.android.consumer.helper;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a second click arriving within a short interval of the first,
 * so a double tap does not run an action (such as placing an order) twice.
 */
public abstract class SingleClickListener implements View.OnClickListener {

    private static final long DEFAULT_INTERVAL_MS = 1000;

    private final long minimumIntervalMs;
    private long lastClickTime = 0;

    public SingleClickListener() {
        this(DEFAULT_INTERVAL_MS);
    }

    public SingleClickListener(long minimumIntervalMs) {
        this.minimumIntervalMs = minimumIntervalMs;
    }

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Zero means there was no click yet, so the first click always passes, and ignored clicks
        // don't move the mark. With the default 1000 ms and clicks at 5000, 5600 and 6100 ms, 5600
        // is dropped and 6100 runs.
        if (lastClickTime != 0 && now - lastClickTime < minimumIntervalMs) {
            return;
        }
        lastClickTime = now;
        onSingleClick(v);
    }

    public abstract void onSingleClick(View v);
}
