/*
 * Sizes a grid list to its own width. init reads the columnWidth attribute once and installs a
 * one-column GridLayoutManager. Every onMeasure then divides the measured width by columnWidth to
 * reset that manager's span count.
 */
package com.velrivel.android.consumer.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that becomes a grid on wide screens: as many columns as the measured width holds items
 * of the columnWidth attribute, and one column (a plain list) without that attribute or on a
 * narrow screen.
 */
public class AutofitListRecyclerView extends RecyclerView {

    private GridLayoutManager manager;
    /**
     * -1 means there was no columnWidth attribute. Any value of 0 or less turns the column sizing
     * off and keeps one column.
     */
    private int columnWidth = -1;

    public AutofitListRecyclerView(Context context) {
        super(context);
        init(context, null);
    }

    public AutofitListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AutofitListRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.columnWidth});
            // getDimensionPixelSize turns the attribute's unit (dp or other) into pixels, and
            // gives -1 when the attribute is absent.
            columnWidth = array.getDimensionPixelSize(0, -1);
            array.recycle();
        }
        // Starts at one span, since the real count is only known after the first measure.
        manager = new GridLayoutManager(getContext(), 1);
        setLayoutManager(manager);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Only the manager set here is resized; a caller's own layout manager is left alone.
        if (columnWidth > 0 && getLayoutManager() == manager) {
            // Integer division drops a partial column. Width 1080 with columnWidth 320 gives 3
            // spans; width 200 gives 0, which is raised to 1.
            int spanCount = Math.max(1, getMeasuredWidth() / columnWidth);
            if (manager.getSpanCount() != spanCount) {
                manager.setSpanCount(spanCount);
            }
        }
    }
}
