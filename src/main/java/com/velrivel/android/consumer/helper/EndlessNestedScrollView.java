/*
 * NestedScrollView that passes every scroll-position change to one optional listener, together
 * with itself and the new and old offsets.
 */
package com.velrivel.android.consumer.helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class EndlessNestedScrollView extends NestedScrollView {
    public EndlessNestedScrollView(Context context) {
        super(context);
    }

    public EndlessNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EndlessNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface EndlessScrollListener {
        void onScrollChanged(EndlessNestedScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    /**
     * Only one listener is held; setting another replaces it, and setting null stops forwarding.
     */
    private EndlessScrollListener endlessScrollListener = null;

    public void setScrollViewListener(EndlessScrollListener endlessScrollListener){
        this.endlessScrollListener = endlessScrollListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The base call runs first, so NestedScrollView finishes its own handling before the
        // listener sees the change.
        super.onScrollChanged(x, y, oldX, oldY);
        if(endlessScrollListener != null){
            endlessScrollListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
