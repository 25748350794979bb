/*
 * Implements a swipeable row by scrolling the whole FrameLayout sideways rather than moving its
 * children. scrollX is 0 when the row is closed. It is positive, up to the right menu's width,
 * when the right menu shows, and negative, down to minus the left menu's width, for the left menu.
 * onMeasure sizes the menus and onLayout places them beyond the edges. The touch methods turn
 * drags into scrollTo calls clamped to that range. settleTo animates to a final position through
 * the OverScroller, and computeScroll applies the steps frame by frame.
 */
package com.velrivel.android.consumer.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import com.velrivel.android.consumer.R;

/**
 * A row whose content (the child with id smContentView) slides sideways to uncover a menu: the
 * child smMenuViewRight on the right, or smMenuViewLeft on the left. The menus are laid out just
 * outside the content; a drag scrolls the whole row, and on release it settles open or closed.
 */
public class SwipeHorizontalMenuLayout extends FrameLayout {

    /**
     * Every open or close animation takes this long, whatever the distance.
     */
    private static final int SETTLE_DURATION_MS = 250;

    private View contentView;
    private View rightMenu;
    private View leftMenu;
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    /**
     * Obtained on the first handled touch event and recycled in endDrag.
     */
    private VelocityTracker velocityTracker;
    /**
     * downX and downY hold where the gesture began, for the slop and direction test. lastX holds
     * the previous x, and its difference from the current x is the scroll step.
     */
    private float downX;
    private float downY;
    private float lastX;
    /**
     * Shared between onInterceptTouchEvent and onTouchEvent, and reset in endDrag.
     */
    private boolean dragging;
    private boolean swipeEnabled = true;

    public SwipeHorizontalMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        // A release must be four times faster than the system minimum fling speed to count as a
        // fling. Slower releases are decided by position alone.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once the XML children exist, so the ids can be resolved.
        findChildren();
    }

    private void findChildren() {
        contentView = findViewById(R.id.smContentView);
        rightMenu = findViewById(R.id.smMenuViewRight);
        // A left menu is optional and its id may not be declared at all.
        int leftId = getResources().getIdentifier("smMenuViewLeft", "id", getContext().getPackageName());
        // getIdentifier returns 0 when no such id resource exists; findViewById is then skipped.
        leftMenu = leftId != 0 ? findViewById(leftId) : null;
        // Without the ids, the first child is taken as the content. The second child becomes the
        // right menu only if neither menu was found by id.
        if (contentView == null && getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        if (rightMenu == null && leftMenu == null && getChildCount() > 1) {
            rightMenu = getChildAt(1);
        }
    }

    public void setSwipeEnable(boolean enabled) {
        this.swipeEnabled = enabled;
        if (!enabled) {
            // Disabling also animates an open menu shut, because touches are no longer handled
            // once swipe is off.
            smoothCloseMenu();
        }
    }

    public boolean isSwipeEnable() {
        return swipeEnabled;
    }

    private int rightWidth() {
        // A GONE or missing menu counts as zero width. clamp then blocks swiping toward it, and
        // when both widths are zero all touch handling falls back to FrameLayout.
        return rightMenu != null && rightMenu.getVisibility() != GONE ? rightMenu.getMeasuredWidth() : 0;
    }

    private int leftWidth() {
        return leftMenu != null && leftMenu.getVisibility() != GONE ? leftMenu.getMeasuredWidth() : 0;
    }

    public boolean isMenuOpen() {
        // Any nonzero offset counts as open, including mid-drag and mid-animation.
        return getScrollX() != 0;
    }

    public void smoothOpenRightMenu() {
        settleTo(rightWidth());
    }

    public void smoothOpenLeftMenu() {
        settleTo(-leftWidth());
    }

    public void smoothCloseMenu() {
        settleTo(0);
    }

    /** Closes the menu at once, without animation (for a recycled row). */
    public void closeMenuImmediately() {
        // Aborting first stops a running settle from scrolling the row again after the reset.
        scroller.abortAnimation();
        scrollTo(0, 0);
    }

    private void settleTo(int targetX) {
        scroller.abortAnimation();
        int startX = getScrollX();
        // Example: from scrollX 40 to a target of 120, startScroll moves by 80 over 250 ms, and
        // computeScroll applies each frame's position.
        scroller.startScroll(startX, 0, targetX - startX, 0, SETTLE_DURATION_MS);
        // The redraw this schedules is what calls computeScroll.
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame schedules the next one until computeScrollOffset reports that the
            // animation has ended.
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (contentView == null) {
            // This covers rows built in code, where onFinishInflate never runs.
            findChildren();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Menus are as tall as the row and as wide as they want to be.
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (View menu : new View[]{rightMenu, leftMenu}) {
            if (menu != null && menu.getVisibility() != GONE) {
                ViewGroup.LayoutParams params = menu.getLayoutParams();
                // A positive layout width is used exactly. match_parent and wrap_content are
                // negative constants, so they, like 0, measure the menu at its natural width.
                int widthSpec = params != null && params.width > 0
                        ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                menu.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int top0 = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (child == rightMenu) {
                // The right menu starts at the row's right edge, off-screen until scrollX grows.
                // Example: a width of 400 and a menu of 120 give 400 to 520, and scrollX 120 shows
                // the menu fully.
                child.layout(width, top0, width + child.getMeasuredWidth(), top0 + child.getMeasuredHeight());
            } else if (child == leftMenu) {
                // The left menu ends at x 0, so it shows only at negative scrollX.
                child.layout(-child.getMeasuredWidth(), top0, 0, top0 + child.getMeasuredHeight());
            } else {
                // Every other child, including the content, sits at the left padding.
                int childLeft = getPaddingLeft();
                child.layout(childLeft, top0, childLeft + child.getMeasuredWidth(), top0 + child.getMeasuredHeight());
            }
        }
        // Keep an open menu within range after a size change.
        int clamped = clamp(getScrollX());
        if (clamped != getScrollX()) {
            scrollTo(clamped, 0);
        }
    }

    private int clamp(int x) {
        // Example with no left menu and a right width of 120: clamp(150) is 120 and clamp(-30) is
        // 0.
        return Math.max(-leftWidth(), Math.min(rightWidth(), x));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With swipe off or no menus, the row behaves as a plain FrameLayout.
        if (!swipeEnabled || (rightWidth() == 0 && leftWidth() == 0)) {
            return super.onInterceptTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                dragging = false;
                // A touch during a settle animation stops it and takes the gesture at once, so the
                // row can be caught mid-slide.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    dragging = true;
                }
                // A tap on the visible content while a menu is open closes the menu.
                if (isMenuOpen() && contentView != null && isOverContent(event.getX())) {
                    // Intercepting keeps the tap away from the content's children. onTouchEvent
                    // then sees an UP with no drag on an open row and closes it.
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // The horizontal movement must pass the slop and also exceed the vertical
                // movement, so vertical swipes still scroll the list. Example: dx 20, dy 5 and
                // slop 16 start a drag.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    lastX = event.getX();
                    // Stops the parent list from taking the gesture back while the row is
                    // dragging.
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        // Returns true only after a drag has started, including one started by catching an
        // animation on DOWN.
        return dragging;
    }

    private boolean isOverContent(float x) {
        // Subtracting scrollX turns the content's layout position into touch coordinates. Example:
        // with content from 0 to 400 and scrollX 120, a touch at 280 or less is over the content.
        float contentLeft = contentView.getLeft() - getScrollX();
        float contentRight = contentView.getRight() - getScrollX();
        return x >= contentLeft && x <= contentRight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled || (rightWidth() == 0 && leftWidth() == 0)) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A DOWN reaches here when no child consumes it; returning true keeps the rest of
                // the gesture coming to this view.
                downX = lastX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // This slop test covers gestures that arrive here without having been intercepted.
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // A finger moving left gives a positive delta, which scrolls toward the right
                    // menu. Example: lastX 200 and x 190 give a delta of 10.
                    int delta = (int) (lastX - event.getX());
                    scrollTo(clamp(getScrollX() + delta), 0);
                }
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                // Velocity is in pixels per second; a negative value means the finger moved left.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                // A tap with no drag on an open row closes it, whatever the velocity.
                if (!dragging && isMenuOpen()) {
                    smoothCloseMenu();
                } else {
                    settleAfterDrag(velocity);
                }
                endDrag();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture has no meaningful speed, so it settles by position only.
                settleAfterDrag(0);
                endDrag();
                return true;
            default:
                return true;
        }
    }

    private void settleAfterDrag(float velocity) {
        // At scrollX 0 nothing settles.
        int x = getScrollX();
        if (x > 0) {
            // On the right side, a fast leftward fling opens and a fast rightward fling closes;
            // otherwise the menu opens when more than half is uncovered. Example: with a width of
            // 120 and a slow release, x 70 opens and x 50 closes.
            boolean open = velocity < -minFlingVelocity || (velocity <= minFlingVelocity && x > rightWidth() / 2);
            settleTo(open ? rightWidth() : 0);
        } else if (x < 0) {
            // Mirrors the right-side rule: a rightward fling or more than half uncovered opens the
            // left menu.
            boolean open = velocity > minFlingVelocity || (velocity >= -minFlingVelocity && -x > leftWidth() / 2);
            settleTo(open ? -leftWidth() : 0);
        }
    }

    private void endDrag() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        // Gives the interception decision back to the parent list for the next gesture.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
    }
}
