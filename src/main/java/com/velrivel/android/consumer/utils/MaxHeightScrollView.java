/*
 * Caps a ScrollView's measured height. The cap comes from the layout attribute at inflation or
 * from setMaxHeight at run time. Before the normal ScrollView measuring runs, onMeasure turns the
 * parent's height constraint into an AT_MOST spec no larger than the cap.
 */
package com.velrivel.android.consumer.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that grows with its content up to a maximum height (android:maxHeight or
 * setMaxHeight), then scrolls. Without a maximum it behaves like a ScrollView.
 */
public class MaxHeightScrollView extends ScrollView {

    /**
     * -1 means no cap; onMeasure applies only values above 0.
     */
    private int maxHeight = -1;

    /**
     * This constructor skips init, so a view built in code has no cap until setMaxHeight is
     * called.
     */
    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
            maxHeight = array.getDimensionPixelSize(0, -1);
            array.recycle();
        }
    }

    /** The maximum height in pixels; 0 or less removes it. */
    public void setMaxHeight(int maxHeightPx) {
        this.maxHeight = maxHeightPx;
        // requestLayout makes the new cap take effect on the next measure pass.
        requestLayout();
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            int size = MeasureSpec.getSize(heightMeasureSpec);
            // Example with a cap of 500: EXACTLY 800 and UNSPECIFIED both become AT_MOST 500,
            // while AT_MOST 300 stays AT_MOST 300, so the parent's own limit is never exceeded.
            int limit = mode == MeasureSpec.UNSPECIFIED ? maxHeight : Math.min(size, maxHeight);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
