/*
 * Drives the signed-in main screen to its More tab, checks which activity each row's tap starts,
 * and checks the sign-out button. Each test gets a new API server on AppHost's port, started
 * before it and stopped after it, so every test begins from the seed data. The row test reads the
 * menu's identifiers from the fragment's arguments and maps each to its expected activity through
 * SCREENS. After each tap it finishes every activity above the main one, so the next row is tapped
 * from the same state. Both tests call openMoreTab, which must run after launchSignedIn has
 * returned the main activity.
 */
package com.velrivel.android.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velrivel.android.consumer.fragments.other.MoreMenuItemsFragment;
import com.velrivel.android.consumer.utils.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;

/**
 * The main screen's More tab as the seed user sees it: each row opens the screen its menu case names (the
 * configuration's carousel groups and links theirs), and signing out returns to the welcome screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MoreMenuTest {

    /** The screen each menu identifier opens for a signed-in user (MoreMenuItemsFragment.onClickMenuItem). */
    private static final Map<String, Class<? extends Activity>> SCREENS = new HashMap<>();

    static {
        // Keys are the identifiers in the fragment's "moreMenuItems" argument. For a key missing
        // here, get returns null and the test stops with a NullPointerException at
        // screen.getName(). "MyCoupons" and "coupons" both lead to CouponsShowcaseActivity.
        SCREENS.put("MyCoupons", CouponsShowcaseActivity.class);
        SCREENS.put("myAddressBook", AddressActivity.class);
        SCREENS.put("myPayments", PaymentMethodsActivity.class);
        SCREENS.put("location", LocationsActivity.class);
        SCREENS.put("scan", ScannerHolder.class);
        SCREENS.put("lists", ListsActivity.class);
        SCREENS.put("account", AccountActivity.class);
        SCREENS.put("favorites", FavoritesActivity.class);
        SCREENS.put("recipes", RecipesActivity.class);
        SCREENS.put("orders", PastOrdersActivity.class);
        SCREENS.put("receipts", DigitalReceiptsActivity.class);
        SCREENS.put("reorder", ReorderActivity.class);
        SCREENS.put("shop", ProductsShowcaseActivity.class);
        SCREENS.put("balanceChecker", GiftCardCheckActivity.class);
        SCREENS.put("rewards", RewardsTabActivity.class);
        SCREENS.put("coupons", CouponsShowcaseActivity.class);
        SCREENS.put("rewardHistory", RewardsHistoryActivity.class);
        SCREENS.put("mySpecialOffers", CouponsActivity.class);
        SCREENS.put("cardCode", BarcodeActivity.class);
        SCREENS.put("snapEBTBalanceCheck", EBTBalanceCheckActivity.class);
        SCREENS.put("qrscanner", ScanGoPrompt.class);
    }

    /**
     * A new server is started for each test and stopped after it, so changes one test makes on the
     * server never reach another.
     */
    private ApiServer server;
    private AppHost host;

    @Before
    public void startServer() throws Exception {
        // The port comes from AppHost.API_PORT, so the app's API requests reach this server.
        server = ApiServer.start(AppHost.API_PORT);
        host = new AppHost();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void eachRowOfTheMoreTabOpensItsScreen() {
        // launchSignedIn signs the seed user in against this server and returns the main activity
        // that later checks unwind back to.
        Activity main = host.launchSignedIn(server);
        MoreMenuItemsFragment more = openMoreTab(main);
        List<String> items = more.getArguments().getStringArrayList("moreMenuItems");
        ViewGroup rows = more.getView().findViewById(R.id.l_menu_items);
        // This is ">=" rather than "==" because the configuration's carousel groups and links are
        // appended after the menu's own rows; for example, 5 items and 2 groups give 7 rows.
        assertTrue(rows.getChildCount() >= items.size());
        // The user is signed in, so the sign-out button must be shown and the sign-in button
        // hidden.
        assertTrue(more.getView().findViewById(R.id.signout).isShown());
        assertFalse(more.getView().findViewById(R.id.signin).isShown());

        // The menu's own rows come first; after them the configuration's carousel groups and links.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Below the item count the expected screen comes from SCREENS. Past it, a row tagged
            // with a menu identifier is a carousel group and opens FragmentHolderActivity, while
            // an untagged row is a link and opens WebActivity. With 5 items, row 5 is judged by
            // its tag.
            Class<? extends Activity> screen = i < items.size() ? SCREENS.get(items.get(i))
                    : row.getTag(R.id.tag_menu_identifier) != null ? FragmentHolderActivity.class : WebActivity.class;
            // The cast assumes every row is a TextView. Its text names the row in failure
            // messages.
            String name = ((TextView) row).getText().toString();
            row.performClick();
            // Idling the main looper runs the work the click posted, so the started intent is
            // recorded before it is peeked.
            shadowOf(Looper.getMainLooper()).idle();
            // Only the next started intent is checked, and its component class must equal the
            // expected screen.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            assertNotNull(name + " opened nothing", next);
            assertEquals(name, screen.getName(), next.getComponent().getClassName());

            // Settling first lets the new screen come up. The loop then finishes everything above
            // main, so the next row is clicked from the More tab and not from the screen this row
            // opened.
            host.settle();
            while (host.top() != main) {
                host.top().finish();
                host.settle();
            }
        }
    }

    @Test
    public void signingOutEndsTheSessionAndReturnsToTheWelcomeScreen() {
        Activity main = host.launchSignedIn(server);
        // The token is kept so the test can check afterwards that signing out replaced it.
        String token = Preferences.getToken(main);
        MoreMenuItemsFragment more = openMoreTab(main);

        more.getView().findViewById(R.id.signout).performClick();
        // settle returns the activity on top once the sign-out work has run.
        Activity screen = host.settle();

        assertTrue(AppHost.describe(screen), screen instanceof AuthenticationScreenActivity);
        // Signing out must also close the main screen, so Back cannot return to a signed-in
        // screen.
        assertTrue(main.isFinishing());
        assertFalse(token.equals(Preferences.getToken(screen)));
        // The stored sessions must be cleared as well as the token.
        assertEquals(null, Preferences.getUserMeSessions(screen));
    }

    private MoreMenuItemsFragment openMoreTab(Activity main) {
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        // Selects the bottom-navigation item whose id equals the menu's item count, then settles
        // so the fragment transaction has run before the search below.
        navigation.setSelectedItemId(navigation.getMenu().size());
        host.settle();
        for (Fragment fragment : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            // A MoreMenuItemsFragment without a view is skipped, so only a shown More tab is
            // returned.
            if (fragment instanceof MoreMenuItemsFragment && fragment.getView() != null) {
                return (MoreMenuItemsFragment) fragment;
            }
        }
        throw new AssertionError("No More tab on " + AppHost.describe(main));
    }
}
