/*
 * Checks the rewards and balance screens the seed user opens from the main screen's More menu, one
 * fresh server per test so no test sees another's changes. Every test reaches its screen through
 * openMoreRow and reads what a person would see through AppHost.visibleTexts, passing those texts
 * or AppHost.describe as the assertion message so a failure shows the screen. Tests that edit the
 * account read the server's copy of the seed user back through seedUser, and tests that change
 * seedUser before launching the app choose which screen opens, as selected_store_id "2" does for
 * Rewards and Rewards history. Lists are laid out with AppHost.layOut before reading them, because
 * a RecyclerView creates its rows only during layout.
 */
package com.velrivel.android.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;

/**
 * The store card, rewards, rewards history, fuel rewards, digital receipts and the SNAP/EBT and gift card balance
 * checks as the signed-in seed user opens them from the More menu, against the stand-in API server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RewardsTest {

    /**
     * The seed user's card number as the server starts with it; the card, edit and history screens
     * must show it digit for digit.
     */
    private static final String CARD = "4012000033330026";

    /**
     * Created in startServer and stopped in stopServer, so it lives for exactly one test.
     */
    private ApiServer server;
    /**
     * Drives the app: launching it, tapping views and running queued work until the screen
     * settles.
     */
    private AppHost host;

    @Before
    public void startServer() throws Exception {
        // The port comes from AppHost, the same constant the app is pointed at, so the app's
        // requests reach this server.
        server = ApiServer.start(AppHost.API_PORT);
        host = new AppHost();
    }

    @After
    public void stopServer() {
        // JUnit runs After methods even when the test fails, so the server is always stopped
        // before the next test starts its own.
        server.stop();
    }

    @Test
    public void theCardCodeShowsTheCardsBarcodeNumberAndBalances() {
        Activity card = openMoreRow(host.launchSignedIn(server), "Card code");

        // Opening the card screen must land on BarcodeActivity, not merely some screen that
        // happens to show the texts below.
        assertTrue(AppHost.describe(card), card instanceof BarcodeActivity);
        List<String> texts = AppHost.visibleTexts(card);
        // The texts are matched whole, so "Points" has to be a label of its own, not a word inside
        // a longer line.
        assertTrue(String.join("|", texts), texts.contains("Velrivel Rewards Card"));
        assertTrue(String.join("|", texts), texts.contains(CARD));
        assertTrue(String.join("|", texts), texts.contains("Points"));
    }

    @Test
    public void aUserWithoutACardAddsOne() {
        // Removing the number before launch means the app loads a user with no card and the card
        // screen shows its empty state.
        seedUser().remove("store_card_number");
        Activity card = openMoreRow(host.launchSignedIn(server), "Card code");
        assertTrue(String.join("|", AppHost.visibleTexts(card)), AppHost.visibleTexts(card).contains("No Rewards card found"));

        // host.open taps the view and returns whatever activity is in front once queued work has
        // run.
        Activity edit = host.open(card, R.id.add_new_card);
        assertTrue(edit instanceof MyCardEditActivity);
        AppHost.type(edit, R.id.store_card, "4012000077770001");
        Activity screen = host.open(edit, R.id.save);

        // Saving must return to the same card activity instance, not a new copy, and that screen
        // must already show the new number.
        assertTrue(AppHost.describe(screen), screen == card);
        assertTrue(AppHost.describe(screen), AppHost.visibleTexts(screen).contains("4012000077770001"));
        // The server's record holds the typed number, showing the save went through the API and
        // was not only kept on the device.
        assertEquals("4012000077770001", seedUser().get("store_card_number").getAsString());
    }

    @Test
    public void editingTheCardChangesItsNumber() {
        Activity card = openMoreRow(host.launchSignedIn(server), "Card code");
        Activity edit = host.open(card, R.id.edit);
        assertTrue(edit instanceof MyCardEditActivity);
        // The edit form opens filled with the card's current number.
        assertEquals(CARD, ((TextView) edit.findViewById(R.id.store_card)).getText().toString());

        AppHost.type(edit, R.id.store_card, "4012000055550002");
        Activity screen = host.open(edit, R.id.save);

        assertTrue(AppHost.describe(screen), screen == card);
        assertTrue(AppHost.describe(screen), AppHost.visibleTexts(screen).contains("4012000055550002"));
        assertEquals("4012000055550002", seedUser().get("store_card_number").getAsString());
    }

    @Test
    public void anEmptyCardNumberOnEditShowsTheFormsError() {
        Activity card = openMoreRow(host.launchSignedIn(server), "Card code");
        Activity edit = host.open(card, R.id.edit);

        // An empty field is the case under test; typing "" clears the prefilled number.
        AppHost.type(edit, R.id.store_card, "");
        Activity screen = host.open(edit, R.id.save);

        // With an empty number the save stays on the edit screen.
        assertTrue(screen == edit);
        TextInputLayout input = edit.findViewById(R.id.input_layout_store_card);
        assertEquals("Store card Required", String.valueOf(input.getError()));
        // The server's record still holds the original number, so the empty value was never
        // stored.
        assertEquals(CARD, seedUser().get("store_card_number").getAsString());
    }

    @Test
    public void rewardsShowThePointsTheLevelAndTheRewardTabs() {
        Activity rewards = openMoreRow(host.launchSignedIn(server), "Rewards");

        assertTrue(AppHost.describe(rewards), rewards instanceof RewardsTabActivity);
        List<String> texts = AppHost.visibleTexts(rewards);
        // Points show as "1250.00" here, while the history screens show "1,250"; each screen
        // formats the same balance in its own way.
        assertTrue(String.join("|", texts), texts.containsAll(Arrays.asList("Points balance", "1250.00", "Your level", "Member")));
        assertTrue(String.join("|", texts), texts.containsAll(Arrays.asList("Points", "Offers", "Level")));
    }

    @Test
    public void aRewardOpensWithItsProductAndTheProductGoesToTheList() {
        Activity rewards = openMoreRow(host.launchSignedIn(server), "Rewards");
        // The first RecyclerView under the view pager, which holds the current reward tab's rows.
        RecyclerView items = AppHost.find(rewards.findViewById(R.id.view_pager), RecyclerView.class);
        AppHost.layOut(items);
        View eggs = rowWithText(items, "Free dozen eggs");
        // On a reward's row this button opens the reward's details, which the next assertions
        // check.
        eggs.findViewById(R.id.btn_add_to_list).performClick();
        // settle returns the activity now in front, here the reward's details.
        Activity reward = host.settle();

        assertTrue(AppHost.describe(reward), reward instanceof RewardDetailsActivity);
        assertTrue(AppHost.describe(reward), AppHost.visibleTexts(reward).containsAll(Arrays.asList(
                "Free dozen eggs · 300 points", "One dozen large brown eggs.")));
        RecyclerView products = reward.findViewById(R.id.recycler_view);
        AppHost.layOut(products);
        // Rows exist only after the layOut call just above, so the search must come after it.
        View product = rowWithText(products, "Large Brown Eggs");
        product.findViewById(R.id.l_add).performClick();
        host.settle();
        // Laid out and looked up again after the tap, because the list may rebind or replace rows
        // and the View found earlier could be out of date.
        AppHost.layOut(products);
        product = rowWithText(products, "Large Brown Eggs");
        assertTrue(product.findViewById(R.id.action_menu).isShown());
        // One tap on l_add puts a quantity of 1 on the list and shows the row's action menu.
        assertEquals("1", ((TextView) product.findViewById(R.id.quantity)).getText().toString());
    }

    @Test
    public void registerRewardsShowThePointsByMonthAndTheFuelDiscount() {
        // With selected_store_id "2" the Rewards row opens RewardsDcrPosActivity instead of
        // RewardsTabActivity.
        seedUser().addProperty("selected_store_id", "2");
        Activity rewards = openMoreRow(host.launchSignedIn(server), "Rewards");

        assertTrue(AppHost.describe(rewards), rewards instanceof RewardsDcrPosActivity);
        List<String> texts = AppHost.visibleTexts(rewards);
        assertTrue(String.join("|", texts), texts.containsAll(Arrays.asList(
                "1,250", "You have earned $1.20 off a gallon", "December Points", "Holiday bonus")));
    }

    @Test
    public void theRewardsHistoryListsTheCardsEntries() {
        Activity history = openMoreRow(host.launchSignedIn(server), "Rewards history");

        assertTrue(AppHost.describe(history), history instanceof RewardsHistoryActivity);
        // The grid is laid out first so its rows are created and their texts reach visibleTexts.
        AppHost.layOut(history.findViewById(R.id.rewards_grid));
        List<String> texts = AppHost.visibleTexts(history);
        assertTrue(String.join("|", texts), texts.containsAll(Arrays.asList(
                "Rewards card", CARD, "Points", "1,250", "Holiday bonus", "688", "Welcome bonus", "Purchase")));
    }

    @Test
    public void theFuelRewardsHistoryShowsTheBalancesAndTheEntries() {
        // The same store switch as above makes Rewards history open FuelRewardsHistory.
        seedUser().addProperty("selected_store_id", "2");
        Activity history = openMoreRow(host.launchSignedIn(server), "Rewards history");

        assertTrue(AppHost.describe(history), history instanceof FuelRewardsHistory);
        RecyclerView rows = history.findViewById(R.id.rewards_grid);
        AppHost.layOut(rows);
        List<String> texts = AppHost.visibleTexts(history);
        assertTrue(String.join("|", texts), texts.containsAll(Arrays.asList(
                "Fuel Rewards", "Rewards card", CARD, "Available fuel rewards", "1,250", "$1.20", "Holiday bonus", "Welcome bonus")));
        // The adapter's count covers every entry, including rows not laid out on screen.
        assertEquals(8, rows.getAdapter().getItemCount());
    }

    @Test
    public void aDigitalReceiptOpensAsItsText() {
        Activity receipts = openMoreRow(host.launchSignedIn(server), "Receipts");
        RecyclerView orders = receipts.findViewById(R.id.orders_grid);
        AppHost.layOut(orders);
        // The first laid-out order row; its item_view carries the click that opens the receipt.
        orders.getChildAt(0).findViewById(R.id.item_view).performClick();
        Activity receipt = host.settle();

        assertTrue(AppHost.describe(receipt), receipt instanceof WebActivity);
        WebView page = receipt.findViewById(R.id.webView);
        // The receipt reaches the WebView through loadDataWithBaseURL, and the Robolectric shadow
        // keeps the last data passed there for the test to read.
        String document = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(document, document.contains("Thank you for shopping with us!"));
        assertTrue(document, document.contains("0042"));
    }

    @Test
    public void receiptsThatCannotLoadStopTheShimmerAndLeaveTheListToPull() {
        Activity main = host.launchSignedIn(server);
        // The server is stopped after the main screen has loaded, so only the receipts request
        // fails.
        server.stop();
        Activity receipts = openMoreRow(main, "Receipts");

        // After the failure the loading shimmer must be hidden while the pull-to-refresh layout
        // stays visible, so the user can pull to try again.
        assertFalse(AppHost.describe(receipts), receipts.findViewById(R.id.shimmer_view_container).isShown());
        assertTrue(AppHost.describe(receipts), receipts.findViewById(R.id.swipeRefreshLayout).isShown());
    }

    @Test
    public void anEbtCardsBalanceShowsAfterItsNumberAndPinInTheCardSheet() {
        Activity ebt = openMoreRow(host.launchSignedIn(server), "SNAP EBT balance");
        assertTrue(AppHost.describe(ebt), ebt instanceof EBTBalanceCheckActivity);
        // Chooses the card-and-PIN option before asking for the balance; the button then shows the
        // payment SDK's bottom sheet.
        findText(ebt.getWindow().getDecorView(), "SNAP EBT balance (card and PIN)").performClick();
        Activity screen = host.open(ebt, R.id.btn_view_balance_vantiv_snap);

        // The sheet is a DialogFragment found by its TAG in the support fragment manager; its
        // fields live in the dialog's own window, not in the activity's views.
        View sheet = ((DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag(com.alronex.fis.sdk.ui.ModalBottomSheet.TAG)).getDialog().getWindow().getDecorView();
        ((TextView) sheet.findViewById(com.alronex.fis.sdk.R.id.po_cc_number)).setText("5077190012345670");
        ((TextView) sheet.findViewById(com.alronex.fis.sdk.R.id.po_pin)).setText("2468");
        // Submitting the sheet with the card number and PIN set directly on its fields.
        sheet.findViewById(com.alronex.fis.sdk.R.id.add_card_button).performClick();
        host.settle();

        // The balance appears on the EBT activity itself, after the sheet has done its work.
        assertEquals(AppHost.describe(ebt), "Your card balance is $142.75", ((TextView) ebt.findViewById(R.id.txt_card_balance)).getText().toString());
    }

    @Test
    public void aGiftCardsBalanceShows() {
        Activity gift = openMoreRow(host.launchSignedIn(server), "Gift card balance");
        assertTrue(AppHost.describe(gift), gift instanceof GiftCardCheckActivity);

        AppHost.type(gift, R.id.gift_card_card_number, "6006491234567891");
        AppHost.type(gift, R.id.gift_card_scv, "4321");
        Activity screen = host.open(gift, R.id.btn_view_balance_gift_card);

        // The sentence ends with a full stop, and the match needs it, since texts are compared
        // whole.
        assertTrue(AppHost.describe(screen), AppHost.visibleTexts(screen).contains("Your card balance is $25.00."));
    }

    @Test
    public void anUnknownGiftCardNumberShowsTheServersError() {
        Activity gift = openMoreRow(host.launchSignedIn(server), "Gift card balance");

        AppHost.type(gift, R.id.gift_card_card_number, "6006499999999999");
        AppHost.type(gift, R.id.gift_card_scv, "4321");
        Activity screen = host.open(gift, R.id.btn_view_balance_gift_card);

        List<String> texts = AppHost.visibleTexts(screen);
        assertTrue(String.join("|", texts), texts.contains("We could not find a gift card with this number."));
        // On an error the remaining balance view stays hidden, so no stale or empty balance shows
        // next to the message.
        assertFalse(((TextView) gift.findViewById(R.id.txt_remaining_balance)).isShown());
    }

    /** The seed user's record in the server's state. */
    private JsonObject seedUser() {
        // Tests edit this record before launch to shape the account and read it after a save to
        // check what the server stored.
        return server.state().userByEmail(AppHost.SEED_EMAIL);
    }

    /** Opens the More tab (the last one) of the main screen and taps the row with this text. */
    private Activity openMoreRow(Activity main, String text) {
        // The More tab lives on the main screen, so any other screen fails here with a description
        // of what was shown.
        assertTrue(AppHost.describe(main), main instanceof MainActivity);
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        // Tab item ids are the positions plus one.
        navigation.setSelectedItemId(navigation.getMenu().size());
        // settle lets the tab switch and its fragment come up before its rows are searched.
        host.settle();
        // findText only matches views that are shown, so a row with the same text on a hidden tab
        // is never picked.
        TextView row = findText(main.getWindow().getDecorView(), text);
        // A missing row fails here with its text and the screen, not later with a null pointer.
        assertTrue("No More row " + text + " in " + AppHost.describe(main), row != null);
        row.performClick();
        // Returns the activity the row opened, or main if the row changed only the current screen.
        return host.settle();
    }

    /** The row of a laid-out list that shows this text. */
    private static View rowWithText(RecyclerView list, String text) {
        // Only the children the list has laid out are searched; rows never laid out don't exist as
        // views.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        // Throws instead of returning null so a missing row fails right at the lookup.
        throw new AssertionError("No row " + text);
    }

    /**
     * Depth-first search in child order that returns the first view whose whole text equals text
     * and that is shown; contentEquals compares the characters of any CharSequence, styled text
     * included.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        // A group that is not shown is still walked, but none of its children can match, since
        // isShown also checks every ancestor.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing matches; openMoreRow turns that into a failure.
        return null;
    }
}
