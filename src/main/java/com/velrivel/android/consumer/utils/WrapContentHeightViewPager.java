/*
 * Sizes a ViewPager to its pages' images. Each child page must contain an ImageView with id img,
 * which is measured at the pager's width with no height limit. The pager is then measured at an
 * exact height taken from those image heights.
 */
package com.velrivel.android.consumer.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.velrivel.android.consumer.R;

public class WrapContentHeightViewPager extends ViewPager {

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Use the smallest measured image height among the pages
        int height = 0;
        for(int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ImageView imageView = (ImageView) child.findViewById(R.id.img);
            imageView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = imageView.getMeasuredHeight();
            // The first height seeds the minimum, and later zero heights are skipped. For example,
            // heights 300, 0, 200 yield 200, and with no children the incoming height spec is used
            // unchanged.
            if (height == 0) {
                height = h;
            }
            if (h > 0 && h < height) {
                height = h;
            }

            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


    }



}
