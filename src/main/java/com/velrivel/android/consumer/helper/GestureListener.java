/*
 * Classifies a fling by its dominant axis, then by both travel and speed along that axis. It then
 * calls one of four empty hooks that subclasses override. A fling that falls short on either
 * measure returns false.
 */
package com.velrivel.android.consumer.helper;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns flings into swipe callbacks: override onLeft/onRight (and onUp/onDown) to react. Only a
 * fast, mostly horizontal (or vertical) fling of some length counts, so ordinary scrolling of the
 * view underneath is not taken for a swipe, and touches are not consumed otherwise.
 */
public class GestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * This is measured in raw pixels between the start and end events, not density-independent
     * units, so the finger travel needed shrinks on denser screens.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    /**
     * Compared against the velocity the detector reports, in pixels per second.
     */
    private static final int SWIPE_MIN_VELOCITY = 200;

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Without both events no travel can be measured, so no swipe is reported.
        if (e1 == null || e2 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        // A tie between the axes goes to the vertical branch. For example, dx -150, dy 40 and
        // velocityX -900 pass both limits and call onLeft.
        if (Math.abs(dx) > Math.abs(dy)) {
            if (Math.abs(dx) > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_MIN_VELOCITY) {
                if (dx < 0) {
                    onLeft();
                } else {
                    onRight();
                }
                // Returning true marks the fling as consumed, and only a recognised swipe does so.
                return true;
            }
        } else if (Math.abs(dy) > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_MIN_VELOCITY) {
            if (dy < 0) {
                onUp();
            } else {
                onDown();
            }
            return true;
        }
        return false;
    }

    /** A swipe from right to left. */
    public void onLeft() {
    }

    /** A swipe from left to right. */
    public void onRight() {
    }

    /** A swipe upwards. */
    public void onUp() {
    }

    /** A swipe downwards. */
    public void onDown() {
    }
}
