/*
 * Runs the app under Robolectric as the seed user with an ApiServer started anew for each test,
 * and checks lists, the cart and barcode scans by the totals and row texts they show. Scans go
 * through host.scan on the scanner screen opened from the More menu, and their effect is confirmed
 * on the scanner, on its list screen, or by opening the list again in a new launch. The tab,
 * moreItem, openList and row helpers find views by text and click the enclosing RecyclerView row.
 * Each test relies on the server's seed lists, so the totals below are worked from the seed's
 * prices.
 */
package com.velrivel.android.consumer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivel.android.consumer.fragments.lists.ListsFragment;
import com.velrivel.android.consumer.fragments.other.DividedScannerFragment;
import com.velrivel.android.consumer.utils.Preferences;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.zxing.BarcodeFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import apiserver.ApiServer;

/**
 * Lists, the cart and scanning a barcode into them, as the seed user works them from the main screen against the
 * stand-in server: the lists tab, the More menu's scanner and its list screen, and the cart a list opens. The seed
 * user's active list, "My list", holds apples (1.5 lb at $2.49), milk ($3.79) and two breads ($5.49): $18.51.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ListsCartTest {

    /** The UPC of the seed's Large Brown Eggs ($3.99), which no list of the seed user holds. */
    private static final String EGGS_UPC = "0007020051212";

    private ApiServer server;
    private AppHost host;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(AppHost.API_PORT);
        host = new AppHost();
        // Granting CAMERA up front lets the scanner's permission check pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aListMadeOnTheListsTabJoinsTheLists() {
        Activity main = host.launchSignedIn(server);
        tab(main, "My lists");
        View lists = fragment(main, ListsFragment.class).getView();

        // The add button opens a naming dialog, which ShadowDialog returns as the latest dialog
        // shown.
        lists.findViewById(R.id.fab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText("Weekend brunch");
        dialog.findViewById(R.id.save_button).performClick();
        host.settle();

        assertTrue(rowTexts(lists).toString(), rowTexts(lists).contains("Weekend brunch"));
    }

    @Test
    public void aScannedCodeGoesIntoTheActiveListAndTheScannerShowsItsTotal() {
        Activity scanner = moreItem(host.launchSignedIn(server), "Scan product barcode");
        assertTrue(AppHost.describe(scanner), scanner instanceof ScannerHolder);

        // Scans the eggs' code as a UPC-A barcode.
        host.scan(scanner, EGGS_UPC, BarcodeFormat.UPC_A);

        List<String> texts = AppHost.visibleTexts(scanner);
        // Eggs join the active list: $18.51 + $3.99 = $22.50.
        assertTrue(texts.toString(), texts.contains("$22.50"));
        // A new launch opens the list from the lists tab, which shows that the server now holds
        // the eggs in "My list".
        Activity cart = openList(tab(host.launchSignedIn(server), "My lists"), "My list");
        assertTrue(AppHost.describe(cart), AppHost.visibleTexts(cart).contains("Large Brown Eggs"));
    }

    @Test
    public void theProductShownForAScannedCodeClosesOnceItIsAdded() {
        Activity scanner = moreItem(host.launchSignedIn(server), "Scan product barcode");

        host.scan(scanner, EGGS_UPC, BarcodeFormat.UPC_A);
        // Advances the main looper's clock by 2200 ms, after which the product view must be gone
        // while the total stays at $22.50.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));

        List<String> texts = AppHost.visibleTexts(scanner);
        assertFalse(texts.toString(), texts.contains("Large Brown Eggs"));
        assertTrue(texts.toString(), texts.contains("$22.50"));
    }

    @Test
    public void aCodeScannedByAUserWithNoListYetStartsOneAndTheScannerShowsItsTotal() {
        // Makes a server session directly, binds it to the user found by that email and stores its
        // token. launchApp then starts the app already signed in as a user who has no list.
        apiserver.State.Session session = server.state().newSession(null);
        session.userId = server.state().userByEmail("jordan.lee@velrivel.test").get("id").getAsString();
        Preferences.setToken(RuntimeEnvironment.getApplication(), session.token);
        Activity scanner = moreItem(host.launchApp(), "Scan product barcode");

        host.scan(scanner, EGGS_UPC, BarcodeFormat.UPC_A);

        List<String> texts = AppHost.visibleTexts(scanner);
        // A new list holds only the eggs, so the total is just their $3.99.
        assertTrue(texts.toString(), texts.contains("$3.99"));
    }

    @Test
    public void anUnknownCodeShowsTheNotFoundMessage() {
        Activity scanner = moreItem(host.launchSignedIn(server), "Scan product barcode");

        // A code made of all zeros, which the server does not know.
        host.scan(scanner, "0000000000000", BarcodeFormat.UPC_A);

        assertTrue(AppHost.describe(scanner), AppHost.visibleTexts(scanner).contains("Product not found."));
    }

    @Test
    public void anItemScannedOnTheListScreenJoinsTheListUnderTheScanner() {
        Activity scanner = moreItem(host.launchSignedIn(server), "Scan product barcode");
        // R.id.cart replaces the scanner view in R.id.main with the list screen, which shows the
        // active list's $18.51 before the scan.
        host.open(scanner, R.id.cart);
        Fragment listScreen = ((FragmentActivity) scanner).getSupportFragmentManager().findFragmentById(R.id.main);
        assertTrue(String.valueOf(listScreen), listScreen instanceof DividedScannerFragment);
        assertTrue(AppHost.describe(scanner), AppHost.visibleTexts(scanner).contains("$18.51"));

        host.scan(scanner, EGGS_UPC, BarcodeFormat.UPC_A);

        // The fragment's view is laid out again, so the row the scan added is built before the
        // texts are read.
        AppHost.layOut(listScreen.getView());
        List<String> texts = AppHost.visibleTexts(scanner);
        assertTrue(texts.toString(), texts.contains("Large Brown Eggs"));
        assertTrue(texts.toString(), texts.contains("$22.50"));
    }

    @Test
    public void aQuantityChangedInTheCartMovesItsTotal() {
        Activity cart = openList(tab(host.launchSignedIn(server), "My lists"), "My list");
        assertTrue(AppHost.describe(cart), AppHost.visibleTexts(cart).contains("$18.51"));

        // Adds one milk: $18.51 + $3.79 = $22.30.
        row(cart, "Whole Milk").findViewById(R.id.qty_add).performClick();
        host.settle();

        assertTrue(AppHost.describe(cart), AppHost.visibleTexts(cart).contains("$22.30"));
    }

    @Test
    public void anItemRemovedFromTheCartLeavesItAndItsTotal() {
        Activity cart = openList(tab(host.launchSignedIn(server), "My lists"), "My list");

        // Removing the row takes both breads away: $18.51 − 2 × $5.49 = $7.53, that is, the
        // apples' 1.5 × $2.49 plus the milk's $3.79.
        row(cart, "Sourdough Bread").findViewById(R.id.remove).performClick();
        host.settle();

        List<String> texts = texts(cart);
        assertFalse(texts.toString(), texts.contains("Sourdough Bread"));
        assertTrue(texts.toString(), texts.contains("$7.53"));
    }

    @Test
    public void aRenamedListTakesItsNewNameOnTheListsTab() {
        Activity main = host.launchSignedIn(server);
        Activity cart = openList(tab(main, "My lists"), "Pasta night");

        // Sends the rename action as if picked from the options menu, with feature id 0.
        cart.onMenuItemSelected(0, new RoboMenuItem(R.id.action_rename));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText("Taco night");
        dialog.findViewById(R.id.save_button).performClick();
        host.settle();
        assertTrue(AppHost.describe(cart), AppHost.visibleTexts(cart).contains("Taco night"));
        // Going back returns to the main screen, whose lists tab must now show the new name and
        // not the old one.
        cart.onBackPressed();
        host.settle();

        View lists = fragment(main, ListsFragment.class).getView();
        assertTrue(rowTexts(lists).toString(), rowTexts(lists).contains("Taco night"));
        assertFalse(rowTexts(lists).toString(), rowTexts(lists).contains("Pasta night"));
    }

    @Test
    public void aListSwipedAwayIsDeleted() {
        Activity main = host.launchSignedIn(server);
        tab(main, "My lists");
        View lists = fragment(main, ListsFragment.class).getView();
        RecyclerView recycler = lists.findViewById(R.id.list);

        swipeLeft(recycler, "Pasta night");
        host.settle();

        // The list is laid out again, so the rows reflect the deletion before their texts are
        // read.
        AppHost.layOut(recycler);
        assertFalse(rowTexts(lists).toString(), rowTexts(lists).contains("Pasta night"));
        assertTrue(rowTexts(lists).toString(), rowTexts(lists).contains("My list"));
    }

    // -------------------------------------------------------------------------------------------

    /** Shows the main screen's tab with this title, as a tap on it in the bottom navigation would. */
    private Activity tab(Activity main, String title) {
        // Returns main itself rather than settle's result, since switching tabs stays inside the
        // main activity.
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        for (int i = 0; i < navigation.getMenu().size(); i++) {
            MenuItem item = navigation.getMenu().getItem(i);
            if (title.contentEquals(item.getTitle())) {
                navigation.setSelectedItemId(item.getItemId());
                host.settle();
                return main;
            }
        }
        throw new AssertionError("No tab " + title + " in " + AppHost.describe(main));
    }

    /** Taps the More menu's row with this text. */
    private Activity moreItem(Activity main, String text) {
        tab(main, "More");
        // A null row fails the assertion with the screen's description, instead of throwing a
        // NullPointerException on the click.
        View row = AppHost.withText(main.getWindow().getDecorView(), text);
        assertTrue("No row " + text + " in " + AppHost.describe(main), row != null);
        row.performClick();
        return host.settle();
    }

    /** Taps the list's row on the lists tab; returns the cart it opens. */
    private Activity openList(Activity main, String name) {
        View lists = fragment(main, ListsFragment.class).getView();
        // The lists fragment is laid out first, so its rows exist before the name is looked for.
        AppHost.layOut(lists);
        View row = AppHost.withText(lists, name);
        assertTrue("No list " + name + " in " + rowTexts(lists), row != null);
        // The click goes to the whole row, not to the text inside it.
        rowOf(row).performClick();
        Activity cart = host.settle();
        assertTrue(AppHost.describe(cart), cart instanceof ListDetailsActivity);
        AppHost.layOut(cart.getWindow().getDecorView());
        return cart;
    }

    /** The cart's row of the product with this name. */
    private static View row(Activity cart, String name) {
        // The window is laid out first, so the cart's rows exist before the name is looked for.
        AppHost.layOut(cart.getWindow().getDecorView());
        View text = AppHost.withText(cart.getWindow().getDecorView(), name);
        assertTrue("No row " + name + " in " + AppHost.describe(cart), text != null);
        return rowOf(text);
    }

    private static List<String> texts(Activity activity) {
        AppHost.layOut(activity.getWindow().getDecorView());
        return AppHost.visibleTexts(activity);
    }

    /** The list row (a RecyclerView's child) that holds the view. */
    private static View rowOf(View view) {
        View row = view;
        // Requires the view to sit inside a RecyclerView; the row returned is the ancestor whose
        // parent is that RecyclerView.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        // Searches only the fragments this activity's support manager holds, not their child
        // fragments, and returns the first one of the given type.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("No " + type.getSimpleName() + " in " + AppHost.describe(activity));
    }

    private static List<String> rowTexts(View lists) {
        AppHost.layOut(lists);
        java.util.ArrayList<String> texts = new java.util.ArrayList<>();
        // Only texts under R.id.list are collected, so the screen's other texts never enter a row
        // check.
        collect(lists.findViewById(R.id.list), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown checks every ancestor too, so descending into a hidden group adds none of its
        // texts.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Swipes the list's row to the left as the list's ItemTouchHelper reports a finished swipe to its callback (the
     * app's SwipeToDeleteCallback).
     */
    private static void swipeLeft(RecyclerView recycler, String name) {
        AppHost.layOut(recycler);
        View text = AppHost.withText(recycler, name);
        assertTrue("No row " + name, text != null);
        RecyclerView.ViewHolder holder = recycler.getChildViewHolder(rowOf(text));
        // An attached ItemTouchHelper is one of the RecyclerView's item decorations, so the
        // decorations are searched from last to first for it.
        for (int i = recycler.getItemDecorationCount() - 1; i >= 0; i--) {
            if (recycler.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                try {
                    // The helper's callback is read from its private field and its onSwiped is
                    // called directly, with the row's holder and LEFT, skipping the gesture and
                    // its animation.
                    Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
                    field.setAccessible(true);
                    ((ItemTouchHelper.Callback) field.get(recycler.getItemDecorationAt(i))).onSwiped(holder, ItemTouchHelper.LEFT);
                    return;
                } catch (ReflectiveOperationException e) {
                    // A reflection failure is reported as a test failure.
                    throw new AssertionError(e);
                }
            }
        }
        // Reached when no ItemTouchHelper is attached to the list.
        throw new AssertionError("The list takes no swipes");
    }
}
