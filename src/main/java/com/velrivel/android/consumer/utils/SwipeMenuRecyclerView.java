/*
 * Coordinates the swipe rows of a list. On every touch-down it closes open menus in rows other
 * than the touched one. When the user starts a drag scroll it closes them all, and it snaps a row
 * shut when the row is recycled. A row is found either as the item view itself or as that view's
 * first child.
 */
package com.velrivel.android.consumer.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView of rows that may be SwipeHorizontalMenuLayouts: touching another row or
 * scrolling the list closes the row menu that is open, so at most one is open at a time.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    /**
     * Row under the latest touch-down, or null; cleared when all menus close or that row is
     * detached.
     */
    private SwipeHorizontalMenuLayout openRow;

    public SwipeMenuRecyclerView(Context context) {
        super(context);
        init();
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only a user drag triggers this; fling and settle states leave menus as they are.
                if (newState == SCROLL_STATE_DRAGGING) {
                    closeOpenMenu();
                }
            }
        });
    }

    /** Closes whichever row menu is open. */
    public void closeOpenMenu() {
        // Only attached children are visited; rows already off-screen were closed when they were
        // detached.
        for (int i = 0; i < getChildCount(); i++) {
            SwipeHorizontalMenuLayout row = menuLayoutOf(getChildAt(i));
            if (row != null && row.isMenuOpen()) {
                row.smoothCloseMenu();
            }
        }
        openRow = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // findChildViewUnder returns null when the touch falls between items. touchedRow is
            // then null and every open menu closes.
            View touched = findChildViewUnder(event.getX(), event.getY());
            SwipeHorizontalMenuLayout touchedRow = menuLayoutOf(touched);
            for (int i = 0; i < getChildCount(); i++) {
                SwipeHorizontalMenuLayout row = menuLayoutOf(getChildAt(i));
                if (row != null && row != touchedRow && row.isMenuOpen()) {
                    row.smoothCloseMenu();
                }
            }
            openRow = touchedRow;
        }
        // The list only watches the DOWN here; the interception decision stays with RecyclerView.
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onChildDetachedFromWindow(@NonNull View child) {
        super.onChildDetachedFromWindow(child);
        SwipeHorizontalMenuLayout row = menuLayoutOf(child);
        if (row != null) {
            // A recycled row comes back closed.
            row.closeMenuImmediately();
            if (row == openRow) openRow = null;
        }
    }

    private static SwipeHorizontalMenuLayout menuLayoutOf(View view) {
        if (view instanceof SwipeHorizontalMenuLayout) {
            return (SwipeHorizontalMenuLayout) view;
        }
        // Looks only one level down, at an item view whose first child is the swipe row; deeper
        // nesting returns null.
        if (view instanceof android.view.ViewGroup && ((android.view.ViewGroup) view).getChildCount() > 0) {
            View first = ((android.view.ViewGroup) view).getChildAt(0);
            if (first instanceof SwipeHorizontalMenuLayout) return (SwipeHorizontalMenuLayout) first;
        }
        return null;
    }
}
