/*
 * ViewPager that ignores swipes until setPagingEnabled(true), since the flag starts false. While
 * disabled, both touch handlers return false so touches pass on, and paging from code is
 * unaffected.
 */
package com.velrivel.android.consumer.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class DisabledSwipePager extends ViewPager {
	private boolean enabled;

	public DisabledSwipePager(Context context) {
		super(context);
	}

	public DisabledSwipePager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return (this.enabled) && super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		try {
			return (this.enabled) && super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	public void setPagingEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
