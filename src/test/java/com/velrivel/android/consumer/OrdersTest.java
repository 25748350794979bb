/*
 * Works the order screens from the More menu and the home screen as the seed user, with a new API
 * server for each test. The helpers chain. openFromMoreMenu signs in and taps a More row by its
 * text, openOrder takes the first row of the order history, and rows, row and openRow lay out the
 * screen's first RecyclerView because it has no child rows until it is laid out. cancel taps the
 * cancel button and confirms the latest dialog. put sends an HTTP PUT straight to the server to
 * change an order behind the app's back. host.settle returns the activity on top after pending
 * work, so most helpers return the screen that a tap leads to.
 */
package com.velrivel.android.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenedResult;
import com.velrivel.android.consumer.helper.NotificationManager;
import com.velrivel.android.consumer.model.shopping.ShoppingLists;
import com.velrivel.android.consumer.utils.Preferences;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import apiserver.ApiServer;

/**
 * The orders area as the signed-in seed user works it from the More menu, against the stand-in API server: the order
 * history and one order, cancelling it (and the server's error for an order cancelled meanwhile), reorder from a past
 * order, check-in on the way and at arrival, and the chat with the shopper. The seed user has a placed pickup order,
 * #7002 (bananas and bread, a note, a message from the shopper), and a closed one, #7001.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class OrdersTest {

    private ApiServer server;
    private AppHost host;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(AppHost.API_PORT);
        host = new AppHost();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theHistoryListsTheUsersOrdersAndOpensOne() {
        // "My orders" is the visible text of the More row, not an identifier.
        Activity history = openFromMoreMenu("My orders");
        assertTrue(AppHost.describe(history), history instanceof PastOrdersActivity);
        List<String> texts = AppHost.visibleTexts(history);
        // Both the placed order and the closed order are listed. The checks below rely on #7002
        // being the first row.
        assertTrue(texts.toString(), texts.contains("Order #7002") && texts.contains("Order #7001"));

        // Row 0 is #7002, as the checks that follow confirm.
        Activity order = openRow(history, 0);

        assertTrue(AppHost.describe(order), order instanceof OrderActivity);
        texts = AppHost.visibleTexts(order);
        assertTrue(texts.toString(), texts.contains("Order #7002"));
        assertTrue(texts.toString(), texts.contains("Placed"));
        assertTrue(texts.toString(), texts.contains("Green bananas, please."));
        // The count in brackets is the order's two items.
        assertTrue(texts.toString(), texts.contains("View the items (2)"));
        assertTrue(texts.toString(), texts.contains("Cancel order"));
    }

    @Test
    public void anItemOfAPlacedOrderChangesFromTheOrder() {
        Activity order = openOrder();

        // host.open taps the view with this id and returns the activity on top after settling.
        Activity items = host.open(order, R.id.order_details);
        assertTrue(AppHost.describe(items), items instanceof OrderItemsActivity);
        View bread = row(items, "Sourdough Bread");
        assertEquals("1", ((TextView) bread.findViewById(R.id.quantity)).getText().toString());
        // The add button raises the quantity by one, from 1 to 2, and the change takes effect
        // through the app's own update.
        bread.findViewById(R.id.add).performClick();
        host.settle();

        // The row is looked up again after settling instead of reusing the view found before the
        // tap, because RecyclerView can rebind or replace its rows.
        bread = row(items, "Sourdough Bread");
        assertEquals(AppHost.describe(items), "2", ((TextView) bread.findViewById(R.id.quantity)).getText().toString());
    }

    @Test
    public void cancellingAnOrderShowsItCancelled() {
        Activity order = openOrder();

        // cancel returns whichever activity is on top after the confirmation has been handled.
        Activity after = cancel(order);

        List<String> texts = AppHost.visibleTexts(after);
        assertTrue(texts.toString(), texts.contains("Cancelled"));
        assertTrue(texts.toString(), texts.contains("Your order was cancelled."));
        // Once the order is cancelled, the cancel button must no longer be offered.
        assertTrue(texts.toString(), !texts.contains("Cancel order"));
    }

    @Test
    public void cancellingAnOrderCancelledMeanwhileShowsTheServersError() throws Exception {
        Activity order = openOrder();
        // Cancelled elsewhere (another device) while this screen still shows it placed.
        put("orders/7002", "status_id=3&token=" + URLEncoder.encode(Preferences.getToken(order), StandardCharsets.UTF_8));

        cancel(order);

        // The texts are read from the same order activity, so the error must appear on that screen
        // rather than on a new one.
        List<String> texts = AppHost.visibleTexts(order);
        assertTrue(texts.toString(), texts.contains("This order has already been cancelled."));
    }

    @Test
    public void reorderPutsAPastOrdersItemsOnTheList() {
        Activity reorder = openFromMoreMenu("Reorder");
        assertTrue(AppHost.describe(reorder), reorder instanceof ReorderActivity);
        // The decor view is laid out, then the RecyclerView itself, so getChildAt returns a bound
        // row.
        AppHost.layOut(reorder.getWindow().getDecorView());
        RecyclerView pastOrders = reorder.findViewById(R.id.past_orders_grid);
        AppHost.layOut(pastOrders);
        View row = pastOrders.getChildAt(0);
        assertEquals("Order #7002", ((TextView) row.findViewById(R.id.order_id)).getText().toString());

        // On a past-order row, btn_checkout is the reorder action.
        row.findViewById(R.id.btn_checkout).performClick();
        host.settle();

        // The toast reports the two items of #7002.
        assertEquals(AppHost.describe(reorder), "2 items added to your list.", ShadowToast.getTextOfLatestToast());
        // The reorder screen ends with RESULT_OK and hands back the updated lists in the "lists"
        // extra.
        assertEquals(Activity.RESULT_OK, shadowOf(reorder).getResultCode());
        ShoppingLists lists = shadowOf(reorder).getResultIntent().getParcelableExtra("lists");
        // The sum covers the quantity totals of every list, not only the lines just added, so the
        // bound of 7 also counts what the lists already held.
        double bananas = 0;
        for (com.velrivel.android.consumer.model.shopping.ShoppingList list : lists.getItems()) {
            bananas += list.getItemQuantityTotal();
        }
        assertTrue("items on the lists: " + bananas, bananas >= 7);
    }

    @Test
    public void checkingInOnTheWayAndAtArrival() {
        Activity order = openOrder();
        // A placed pickup order offers check-in.
        assertTrue(AppHost.visibleTexts(order).toString(), AppHost.visibleTexts(order).contains("Check in"));

        Activity checkIn = host.open(order, R.id.checkin);
        assertTrue(AppHost.describe(checkIn), checkIn instanceof CheckInActivity);
        assertTrue(AppHost.describe(checkIn), AppHost.visibleTexts(checkIn).contains("On your way?"));
        // The first EditText inside R.id.fields is taken as the vehicle field.
        EditText vehicle = AppHost.find(checkIn.findViewById(R.id.fields), EditText.class);
        vehicle.setText("Blue hatchback");
        // Each tap moves the same CheckInActivity to its next step: "On your way?", then
        // "Arrived?", then "Thank you!".
        host.open(checkIn, R.id.onMyWayButton);
        assertTrue(AppHost.describe(checkIn), AppHost.visibleTexts(checkIn).contains("Arrived?"));

        host.open(checkIn, R.id.reachedButton);
        assertTrue(AppHost.describe(checkIn), AppHost.visibleTexts(checkIn).contains("Thank you!"));

        // The thank-you button closes check-in, so the order screen is on top again.
        Activity back = host.open(checkIn, R.id.thank_you_button);
        assertTrue(AppHost.describe(back), back == order);
        // Opened again, the order tells how far its check-in has come.
        host.start(order.getIntent());
        Activity again = host.settle();
        assertTrue(AppHost.describe(again), AppHost.visibleTexts(again).contains("The store knows you are here."));
    }

    @Test
    public void theHomeScreenOffersCheckInForAPlacedOrder() {
        Activity main = host.launchSignedIn(server);
        List<String> texts = AppHost.visibleTexts(main);
        // The home card lists only the placed order. The closed #7001 is never offered.
        assertTrue(texts.toString(), texts.contains("Picking up an order?") && texts.contains("Order #7002"));
        assertTrue(texts.toString(), !texts.contains("Order #7001"));

        // withText finds the view showing "On my way" anywhere in the main screen.
        View onMyWay = AppHost.withText(main.getWindow().getDecorView(), "On my way");
        onMyWay.performClick();
        Activity checkIn = host.settle();

        assertTrue(AppHost.describe(checkIn), checkIn instanceof CheckInActivity);
        assertTrue(AppHost.describe(checkIn), AppHost.visibleTexts(checkIn).contains("On your way?"));
    }

    @Test
    public void aMessageToTheShopperShowsInTheThread() {
        Activity order = openOrder();
        // The unread count comes from the shopper's message in the seed data.
        assertTrue(AppHost.describe(order), AppHost.visibleTexts(order).contains("1 new message from your shopper"));

        Activity chat = host.open(order, R.id.chat_message_layout);
        assertTrue(AppHost.describe(chat), chat instanceof ChatActivity);
        // The chat list shows its message texts only after layout.
        layOutList(chat);
        assertTrue(AppHost.describe(chat), AppHost.visibleTexts(chat).contains(
                "Hi Sam, I am shopping your order now. The sourdough is sold out: is rye fine?"));

        AppHost.type(chat, R.id.message_text, "Rye is fine, thanks.");
        host.open(chat, R.id.send_button);
        layOutList(chat);

        List<String> texts = AppHost.visibleTexts(chat);
        assertTrue(texts.toString(), texts.contains("Rye is fine, thanks."));
        // After sending, the input field must be empty.
        assertEquals("", ((EditText) chat.findViewById(R.id.message_text)).getText().toString());
    }

    @Test
    public void aChatNotificationOpensTheOrdersChat() throws Exception {
        // Signed in, as launchSignedIn does, but the app is started by the tapped notification.
        apiserver.State.Session session = server.state().newSession(null);
        session.userId = server.state().userByEmail(AppHost.SEED_EMAIL).get("id").getAsString();
        Preferences.setToken(RuntimeEnvironment.getApplication(), session.token);
        // The target URL asks for the chat of order 7002.
        JSONObject data = new JSONObject().put("targetUrl", "velrivel://orders/7002?intent=chat");

        // The notification-opened handler is called directly, as a tap on the notification would
        // call it.
        NotificationManager.shared.notificationOpened(new OSNotificationOpenedResult(
                new OSNotification("Your shopper wrote", null, data)));
        Activity screen = host.settle();

        assertTrue(AppHost.describe(screen), screen instanceof ChatActivity);
        layOutList(screen);
        assertTrue(AppHost.describe(screen), AppHost.visibleTexts(screen).contains(
                "Hi Sam, I am shopping your order now. The sourdough is sold out: is rye fine?"));
    }

    // -------------------------------------------------------------------------------------------

    /** Signs in, shows the More tab and taps its row with this text. */
    private Activity openFromMoreMenu(String row) {
        Activity main = host.launchSignedIn(server);
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        // Selects the item whose id equals the menu's item count, the same way MoreMenuTest does,
        // then settles.
        navigation.setSelectedItemId(navigation.getMenu().size());
        host.settle();
        View view = AppHost.withText(main.getWindow().getDecorView(), row);
        assertTrue("No \"" + row + "\" on " + AppHost.describe(main), view != null);
        view.performClick();
        // Idling runs the click's posted work before settle collects the new top activity.
        shadowOf(Looper.getMainLooper()).idle();
        return host.settle();
    }

    /** Order #7002 from the order history. */
    private Activity openOrder() {
        // The first history row is #7002.
        Activity order = openRow(openFromMoreMenu("My orders"), 0);
        assertTrue(AppHost.describe(order), order instanceof OrderActivity);
        return order;
    }

    /** Taps cancel and confirms it in the dialog. */
    private Activity cancel(Activity order) {
        order.findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return host.settle();
    }

    private static void layOutList(Activity activity) {
        AppHost.layOut(activity.getWindow().getDecorView());
    }

    /** The rows of the screen's first list, laid out. */
    private static List<View> rows(Activity activity) {
        // Only children attached after layout are returned, so rows below the screen size set in
        // @Config do not appear.
        AppHost.layOut(activity.getWindow().getDecorView());
        // This is the first RecyclerView found in the view tree. A screen with several lists
        // yields only this one.
        RecyclerView list = AppHost.find(activity.getWindow().getDecorView(), RecyclerView.class);
        AppHost.layOut(list);
        List<View> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The row of the screen's list that names this product. */
    private static View row(Activity activity, String name) {
        for (View row : rows(activity)) {
            // A non-null result means the text appears somewhere within this row.
            if (AppHost.withText(row, name) != null) {
                return row;
            }
        }
        throw new AssertionError("No row of " + name + " on " + AppHost.describe(activity));
    }

    private Activity openRow(Activity activity, int row) {
        List<View> rows = rows(activity);
        // If there are too few rows, the test fails with a description of the screen instead of an
        // index error.
        assertTrue(AppHost.describe(activity), rows.size() > row);
        rows.get(row).performClick();
        return host.settle();
    }

    /** A PUT to the API, as another device of the user would send it. */
    private static void put(String path, String form) throws Exception {
        // The URL is built from AppHost's port, ApiServer.API and the given path, so the request
        // reaches the same server the app uses.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + AppHost.API_PORT
                + ApiServer.API + path).openConnection();
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            // The app key is appended to every form the caller passes.
            out.write((form + "&app_key=velrivel-consumer-android").getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test before the app's own request is made.
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }
}
