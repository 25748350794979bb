/*
 * Extends the platform scroll view with two hooks, both driven from onScrollChanged. Every offset
 * change goes to the change listener first. Then the space left below the viewport is measured
 * against the threshold. The end listener fires once per arrival at the end, and the endReported
 * flag re-arms it when scrolling moves back out.
 */
package com.velrivel.android.consumer.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll change to one optional listener, and tells a second
 * optional listener once the bottom is reached, so callers can load the next page.
 */
public class EndlessScrollView extends ScrollView {

    public interface EndlessScrollListener {
        void onScrollChanged(EndlessScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public interface OnScrollEndListener {
        void onScrollEnd(EndlessScrollView scrollView);
    }

    private EndlessScrollListener endlessScrollListener = null;
    private OnScrollEndListener onScrollEndListener = null;
    /** How close to the bottom, in pixels, counts as the end. */
    private int endThreshold = 0;
    private boolean endReported = false;

    public EndlessScrollView(Context context) {
        super(context);
    }

    public EndlessScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EndlessScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(EndlessScrollListener endlessScrollListener) {
        this.endlessScrollListener = endlessScrollListener;
    }

    public void setOnScrollEndListener(OnScrollEndListener onScrollEndListener) {
        this.onScrollEndListener = onScrollEndListener;
        // Clearing the flag lets the new listener hear of the end on the next scroll change, even
        // if the view already sits there.
        this.endReported = false;
    }

    public void setEndThreshold(int endThresholdPx) {
        // Negative values are clamped to zero, so the end then means the exact bottom or beyond.
        this.endThreshold = Math.max(0, endThresholdPx);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (endlessScrollListener != null) {
            endlessScrollListener.onScrollChanged(this, x, y, oldX, oldY);
        }
        // Without a child there is no content to measure, so the end check is skipped.
        if (onScrollEndListener != null && getChildCount() > 0) {
            // A scroll view holds a single child, so the last child is its whole content.
            View child = getChildAt(getChildCount() - 1);
            // These are the pixels of content still below the viewport. For example, a child
            // bottom of 2000, padding 0, height 800 and y 1150 give 2000 - 1950 = 50, which counts
            // as the end with a threshold of 100.
            int remaining = child.getBottom() + getPaddingBottom() - (getHeight() + y);
            if (remaining <= endThreshold) {
                // Reported once per arrival at the end; scrolling away re-arms it.
                if (!endReported) {
                    endReported = true;
                    onScrollEndListener.onScrollEnd(this);
                }
            } else {
                endReported = false;
            }
        }
    }
}
