/*
 * Drives the consumer app in Robolectric on a small phone configuration against a locally started
 * API server, reaching sign-in, every tab, a department, the cart, checkout and a saved list only
 * by synthetic touches. Every step goes through touch, which scrolls the control into view,
 * asserts it is sized, wholly visible and on top at its centre, taps there, and returns the
 * activity AppHost reports once settled. The next lookup searches that returned activity. reached
 * copies how a window routes a touch down the view tree, and within also accepts a hit on the
 * control's ancestor or descendant.
 */
package com.velrivel.android.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

/**
 * A person on a phone of 360 by 740 dp goes from the first screen through sign-in, its dialog, the tabs, a department,
 * the cart and a list by touch alone. Each control touched must have a size, lie whole on the screen once its list or page is
 * scrolled to it, and be the view that a touch at its middle reaches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmallScreenTest {

    private final AppHost host = new AppHost();

    @Test
    public void signInTabsDepartmentCartAndListAreReachedByTouch() throws Exception {
        // The server starts before launch so sign-in has an API to answer it, and the finally
        // block stops it even when an assertion fails.
        ApiServer server = ApiServer.start(AppHost.API_PORT);
        try {
            Activity screen = host.launchApp();
            screen = touch(screen.findViewById(R.id.login));
            assertTrue(AppHost.describe(screen), screen instanceof LoginActivity);
            touch(screen.findViewById(R.id.login_email));
            AppHost.type(screen, R.id.login_email, AppHost.SEED_EMAIL);
            AppHost.type(screen, R.id.login_password, AppHost.SEED_PASSWORD);
            touch(screen.findViewById(R.id.sign_in_button));
            // The latest dialog after sign-in is taken as an AlertDialog, and only its negative
            // button leads on to MainActivity.
            Dialog biometric = ShadowDialog.getLatestDialog();
            screen = touch(((AlertDialog) biometric).getButton(AlertDialog.BUTTON_NEGATIVE));
            assertTrue(AppHost.describe(screen), screen instanceof MainActivity);

            // Home comes last so that tab is selected when the department label is looked up.
            for (String tab : new String[] {"Weekly circular", "My lists", "Location", "More", "Home"}) {
                touch(AppHost.withText(screen.getWindow().getDecorView(), tab));
                BottomNavigationView tabs = screen.findViewById(R.id.bottom_navigation);
                // Comparing the selected item's title with the touched label fails a touch that
                // landed on a neighbouring tab.
                assertEquals(tab, tabs.getMenu().findItem(tabs.getSelectedItemId()).getTitle().toString());
            }
            Activity department = touch(AppHost.withText(screen.getWindow().getDecorView(), "Dairy & Eggs"));
            assertTrue(AppHost.describe(department), department instanceof ProductsShowcaseActivity);
            // Settling after back lets the main screen return to the top before it is searched
            // again.
            department.onBackPressed();
            host.settle();

            Activity cart = touch(screen.findViewById(R.id.action_cart));
            assertTrue(AppHost.describe(cart), cart instanceof ListDetailsActivity);
            Activity checkout = touch(AppHost.withText(cart.getWindow().getDecorView(), "Checkout"));
            // Checkout only has to open some other activity than the cart.
            assertTrue(AppHost.describe(checkout), checkout != cart);
            checkout.onBackPressed();
            cart.onBackPressed();
            host.settle();

            touch(AppHost.withText(screen.getWindow().getDecorView(), "My lists"));
            Activity list = touch(AppHost.withText(screen.getWindow().getDecorView(), "Pasta night"));
            // The list must open a ListDetailsActivity that is not the cart's instance.
            assertTrue(AppHost.describe(list), list instanceof ListDetailsActivity && list != cart);
        } finally {
            server.stop();
        }
    }

    /**
     * Scrolls the control into view as a person would, checks that it is whole on the screen and on top where a
     * touch lands, then touches its middle and lets the app settle.
     */
    private Activity touch(View control) {
        assertTrue("no such control on " + AppHost.describe(host.top()), control != null && control.isShown());
        // Passing the control's own bounds with immediate set to true makes scrolling parents
        // bring it fully into view, and idling lets that layout finish before it is measured.
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        View root = control.getRootView();
        Rect seen = new Rect();
        String name = control + " on " + AppHost.describe(host.top());
        assertTrue("0 px: " + name, control.getWidth() > 0 && control.getHeight() > 0);
        // The visible rect must match the full size, so a 200 by 48 px button with 10 px cut off
        // measures 38 high and fails.
        assertTrue("off the screen: " + name, control.getGlobalVisibleRect(seen)
                && seen.width() == control.getWidth() && seen.height() == control.getHeight());
        int[] at = new int[2];
        control.getLocationInWindow(at);
        // The centre is in window coordinates, so a 200 by 48 control at (40, 600) is touched at
        // (140, 624).
        int x = at[0] + control.getWidth() / 2;
        int y = at[1] + control.getHeight() / 2;
        View reached = reached(root, x, y);
        assertTrue("covered by " + reached + ": " + name, reached == control || within(control, reached));
        long now = SystemClock.uptimeMillis();
        // Both events go to the root so the normal dispatch decides which view gets them, and the
        // up follows 80 ms after the down.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs the click handlers posted by the up before settle looks for the new top
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        return host.settle();
    }

    /** The topmost view at (x, y) that takes touches, as a window hands a touch down its tree. */
    private static View reached(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Right and bottom edges are exclusive, matching the bounds test a view group uses.
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1]
                || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            // Children are tried last to first because a later child draws over earlier ones.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = reached(group.getChildAt(i), x, y);
                if (child != null) {
                    return child;
                }
            }
        }
        // A view that takes no clicks returns null, so the parent goes on to earlier siblings or,
        // failing those, offers itself.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    /** True when one of the two lies inside the other, so a touch on the inner one is the control's. */
    private static boolean within(View control, View reached) {
        return reached != null && (inside(reached, control) || inside(control, reached));
    }

    private static boolean inside(View inner, View outer) {
        // The walk stops at the first parent that is not a View, at the top of the tree.
        for (Object parent = inner.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == outer) {
                return true;
            }
        }
        return false;
    }
}
