/*
 * Measures every attached page with the pager's width spec and no height limit, then takes the
 * tallest result. It adds the vertical padding and passes that height as an exact spec to the
 * normal ViewPager measuring.
 */
package com.velrivel.android.consumer.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager of text pages whose height is that of its tallest page, so pages of different
 * length do not jump in height while swiping.
 */
public class WrapContentHeightTextPager extends ViewPager {

    public WrapContentHeightTextPager(Context context) {
        super(context);
    }

    public WrapContentHeightTextPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A fixed height from the parent is kept as it is; only AT_MOST and UNSPECIFIED heights
        // are replaced.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Only child views attached at measure time count, so the height can change as
                // paging attaches other pages.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // With no children, or all of zero height, the original spec is passed on unchanged.
            if (height > 0) {
                height += getPaddingTop() + getPaddingBottom();
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
