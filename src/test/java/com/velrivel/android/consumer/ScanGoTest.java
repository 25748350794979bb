/*
 * Drives the Scan & Go flow end to end under Robolectric, with an ApiServer started on AppHost's
 * port before each test and stopped after it. startScanGo reaches the scanning screen through the
 * More menu, the skipped introduction, the store's QR code and the "My list" row. Most tests start
 * there, scan through AppHost.scan, then move between the bottom-navigation tabs and into
 * checkout. Several tests change the server's state before launching the app, so the app reads the
 * changed store or configuration on its first calls. The two tests on device scanners send
 * broadcasts instead of scanning.
 */
package com.velrivel.android.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velrivel.android.consumer.fragments.scango.ScanGoCheckoutScreenFragment;
import com.velrivel.android.consumer.helper.fragments.PaymentMethodsBottomFragment;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.utils.Preferences;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import com.velrivel.android.consumer.utils.StoreUpdateDialog;

import apiserver.ApiServer;

/**
 * Scan & Go as the seed user goes through it from the main screen's More menu against the stand-in server: the
 * store's QR code and the products scanned as the camera scanner library or a store scanner's DataWedge broadcast
 * hands them over, the running total, paying in the app, handing the order to a paystation by its QR code while its
 * checkout document follows, the kiosk splash of a cradled store scanner; another store's code refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ScanGoTest {

    /** The Scan & Go code at the entrance of the seed user's store. */
    private static final String STORE_CODE = "https://velrivel.test/scanandgo?store_id=1";
    /**
     * Scanning EGGS_UPC shows "Large Brown Eggs" at $3.99; the running-total test implies the milk
     * is $7.78 - $3.99 = $3.79.
     */
    private static final String EGGS_UPC = "0007020051212";
    private static final String MILK_UPC = "0007020050610";

    /**
     * Both fields are replaced before each test, so no test sees another's server state or host.
     */
    private ApiServer server;
    private AppHost host;

    @Before
    public void startServer() throws Exception {
        // The port is fixed, so the previous test's server must already be stopped, which the
        // After method does.
        server = ApiServer.start(AppHost.API_PORT);
        host = new AppHost();
        // Camera permission is granted up front so the scanning screens can open without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
    }

    @After
    public void stopServer() {
        // Frees AppHost.API_PORT for the next test's start.
        server.stop();
    }

    @Test
    public void scanGoFromTheMoreMenuTakesTheStoreCodeAndScansWithARunningTotal() {
        Activity scanGo = startScanGo();

        // Each scan goes through AppHost with the QR_CODE format, even for the product codes.
        host.scan(scanGo, EGGS_UPC, BarcodeFormat.QR_CODE);
        assertTrue(AppHost.describe(scanGo), AppHost.visibleTexts(scanGo).contains("$3.99"));
        host.scan(scanGo, MILK_UPC, BarcodeFormat.QR_CODE);

        List<String> texts = AppHost.visibleTexts(scanGo);
        assertTrue(texts.toString(), texts.contains("$7.78"));
        // Switching tabs rebuilds the visible views, so the layout pass is needed before their
        // texts are read.
        tab(scanGo, R.id.list);
        AppHost.layOut(scanGo.getWindow().getDecorView());
        texts = AppHost.visibleTexts(scanGo);
        assertTrue(texts.toString(), texts.contains("Large Brown Eggs") && texts.contains("Whole Milk"));
        assertTrue(texts.toString(), texts.contains("2 items"));
    }

    @Test
    public void theOrderSummaryShowsTheItemTotalAndTheTotalWithTheFee() {
        // Set before launch so the app reads the fee with the store; the summary then adds $0.50
        // to the eggs' $3.99.
        server.state().storeById("1").addProperty("base_self_in_lane_pickup_fee", "0.50");
        Activity scanGo = startScanGo();
        host.scan(scanGo, EGGS_UPC, BarcodeFormat.QR_CODE);

        // Tapping the total row opens a dialog, read through ShadowDialog's latest dialog.
        host.open(scanGo, R.id.l_total);

        assertItemTotalAndTotal(ShadowDialog.getLatestDialog().getWindow().getDecorView());

        // The checkout tab's summary shows the same two figures.
        ShadowDialog.getLatestDialog().dismiss();
        // The dialog is dismissed first so it is no longer the latest dialog or the window in
        // front.
        tab(scanGo, R.id.checkout);
        View screen = null;
        // If several checkout fragments are attached, the last one in the manager's list wins.
        for (Fragment f : ((FragmentActivity) scanGo).getSupportFragmentManager().getFragments()) {
            if (f instanceof ScanGoCheckoutScreenFragment) {
                screen = f.getView();
            }
        }
        assertTrue(AppHost.describe(scanGo), screen != null);
        assertItemTotalAndTotal(screen);
    }

    /** The eggs' $3.99 on the Item total row, and with the $0.50 fee $4.49 as the total. */
    private static void assertItemTotalAndTotal(View summary) {
        // The value is looked up inside the "Item total" label's own row, so another row's
        // R.id.value is not picked up.
        View itemTotal = (View) AppHost.withText(summary, "Item total").getParent();
        assertEquals("$3.99", ((TextView) itemTotal.findViewById(R.id.value)).getText().toString());
        assertEquals("$4.49", ((TextView) summary.findViewById(R.id.total)).getText().toString());
    }

    @Test
    public void aQrCodeOfAnotherStoreShowsTheInvalidStoreMessage() {
        Activity onboarding = moreItem(host.launchSignedIn(server), "Scan & Go");
        Activity prompt = host.open(onboarding, R.id.skip_button);

        // Same QR form as STORE_CODE but with store_id=2, while the seed user is at store 1.
        host.scan(prompt, "https://velrivel.test/scanandgo?store_id=2", BarcodeFormat.QR_CODE);

        // The refusal appears as its own Activity, StoreUpdateDialog, so settle returns it.
        Activity dialog = host.settle();
        assertTrue(AppHost.describe(dialog), dialog instanceof StoreUpdateDialog);
        assertTrue(AppHost.describe(dialog), String.join(" ", AppHost.visibleTexts(dialog)).contains("This QR code is not for this store."));
    }

    @Test
    public void payingInTheAppPlacesTheScanGoOrderWithItsTotal() {
        Activity scanGo = startScanGo();
        host.scan(scanGo, EGGS_UPC, BarcodeFormat.QR_CODE);
        tab(scanGo, R.id.checkout);

        // Pressing checkout on the checkout tab asks for confirmation first, and confirm answers
        // Yes.
        Activity checkout = confirm(host.open(scanGo, R.id.checkout));
        assertTrue(AppHost.describe(checkout), checkout instanceof CheckoutActivity);
        // The payment type radio is picked by text so its click listener runs and the app reveals
        // the payment method row.
        check(checkout, R.id.radio_payment_types, "saved payment method");
        checkout = host.open(checkout, R.id.payment_method);
        // The first view in the sheet whose text contains "ending in" stands for a saved card.
        View card = withTextContaining(sheet(checkout).getView(), "ending in");
        assertTrue(AppHost.describe(checkout), card != null);
        clickRowOf(card);
        host.settle();
        // Read before placing, so the confirmation's order can be checked as the same order.
        String scanGoOrder = Preferences.getEditOrder(checkout).getId();
        Activity confirmation = host.open(checkout, R.id.btn_place_order);

        assertTrue(AppHost.describe(confirmation), confirmation instanceof OrderConfirmationActivity);
        Order order = confirmation.getIntent().getParcelableExtra("order");
        assertEquals(scanGoOrder, order.getId());
        assertTrue(AppHost.describe(confirmation), AppHost.visibleTexts(confirmation).contains("$3.99"));
    }

    @Test
    public void theConfirmationLeavesOutTheQrCodeTheStoreHides() throws Exception {
        // Adds an order_setting configuration with qrcode_hide true to the server's list before
        // launch.
        serviceProviderConfigurations().add(JsonParser.parseString("{\"id\": \"590\", \"store_id\": \"\","
                + " \"status_id\": \"1\", \"service_provider\": {\"id\": \"95\", \"identifier\": \"order_setting\","
                + " \"service_provider_type\": {\"id\": \"5\", \"identifier\": \"store_setting\"}},"
                + " \"config\": {\"qrcode_hide\": true}}").getAsJsonObject());
        Activity scanGo = startScanGo();
        host.scan(scanGo, EGGS_UPC, BarcodeFormat.QR_CODE);
        tab(scanGo, R.id.checkout);
        Activity checkout = confirm(host.open(scanGo, R.id.checkout));
        check(checkout, R.id.radio_payment_types, "saved payment method");
        checkout = host.open(checkout, R.id.payment_method);
        clickRowOf(withTextContaining(sheet(checkout).getView(), "ending in"));
        host.settle();

        Activity confirmation = host.open(checkout, R.id.btn_place_order);

        assertTrue(AppHost.describe(confirmation), confirmation instanceof OrderConfirmationActivity);
        // The QR view must exist on the confirmation; the test checks only that it is not shown.
        assertTrue(AppHost.describe(confirmation), !confirmation.findViewById(R.id.l_order_qr_code).isShown());
    }

    @Test
    public void withoutCheckoutTypesTheCheckoutTabStopsLoadingAndSaysSo() throws Exception {
        // Removes checkout_types only from the mobile_shopper configurations; each such entry must
        // have a config object or this throws.
        for (JsonObject configuration : serviceProviderConfigurations()) {
            if ("mobile_shopper".equals(configuration.getAsJsonObject("service_provider").get("identifier").getAsString())) {
                configuration.getAsJsonObject("config").remove("checkout_types");
            }
        }
        Activity scanGo = startScanGo();
        host.scan(scanGo, EGGS_UPC, BarcodeFormat.QR_CODE);

        tab(scanGo, R.id.checkout);

        // After the eggs are scanned, opening the checkout tab must stop loading and show this
        // message.
        assertTrue(AppHost.describe(scanGo), AppHost.visibleTexts(scanGo).contains("Unable to refresh the order."));
    }

    @Test
    public void theOrderGoesToThePaystationByItsQrCodeAndFollowsTheCheckoutDocument() {
        Activity scanGo = startScanGo();
        host.scan(scanGo, EGGS_UPC, BarcodeFormat.QR_CODE);
        tab(scanGo, R.id.checkout);
        AppHost.layOut(scanGo.getWindow().getDecorView());
        ((RadioGroup) scanGo.findViewById(R.id.checkoutRadios)).check(1);

        Activity screen = confirm(host.open(scanGo, R.id.checkout));

        Order order = Preferences.getEditOrder(screen);
        // The order's number sits in other_attributes under ncr_order_id and names the Firestore
        // document below.
        String number = order.getOther_attributes().get("ncr_order_id").getAsString();
        assertTrue(AppHost.describe(screen), AppHost.visibleTexts(screen).contains("# " + number));
        // Uses the app's named FirebaseApp instance; the document path ends with the order's
        // number.
        DocumentReference ticket = FirebaseFirestore.getInstance(FirebaseApp.getInstance(VelrivelApplication.firestoreInstanceName))
                .document("velrivel-market/store-101/Checkout/" + number);
        // get().getResult() reads the task's result at once, so the write must have completed
        // before the settle before it.
        assertEquals("Fulfilled", ticket.get().getResult().getData().get("Status"));

        // The paystation scanned the code and its attendant starts checking the order.
        ticket.update("Status", "AuditInProgress");
        host.settle();

        assertTrue(AppHost.describe(screen), AppHost.visibleTexts(screen).contains("Your order is being audited. Please wait."));
    }

    @Test
    public void onAStoreScannerADataWedgeScanGoesIntoTheOrder() throws Exception {
        // The manufacturer and the cleared emdkAvailable cache make the app look at the device
        // again on this test's launch.
        ShadowBuild.setManufacturer("Zebra Technologies");
        emdkAvailable(null);
        try {
            Activity scanGo = startScanGo();

            // The scan arrives as a broadcast with the code in a data_string extra, not through
            // the camera scanner.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("barcodescanner.RECVR")
                    .putExtra("com.symbol.datawedge.data_string", EGGS_UPC));
            // Robolectric delivers the broadcast on the main looper, so it is idled before the app
            // is settled.
            shadowOf(Looper.getMainLooper()).idle();
            host.settle();

            AppHost.layOut(scanGo.getWindow().getDecorView());
            List<String> texts = AppHost.visibleTexts(scanGo);
            assertTrue(texts.toString(), texts.contains("Large Brown Eggs") && texts.contains("$3.99"));
        } finally {
            // Clears the cache again so a later test does not inherit what this device setup left
            // there.
            emdkAvailable(null);
        }
    }

    /** The stand-in server's service provider configurations, which a test changes for a store set up otherwise. */
    @SuppressWarnings("unchecked")
    private List<JsonObject> serviceProviderConfigurations() throws ReflectiveOperationException {
        // The list is read by reflection from the server's State; changes made to the returned
        // list change what the server answers.
        Field field = apiserver.State.class.getDeclaredField("serviceProviderConfigurations");
        field.setAccessible(true);
        return (List<JsonObject>) field.get(server.state());
    }

    /** DataHelper keeps what it found out about the device; a test that changes the device clears it. */
    private static void emdkAvailable(Boolean value) throws ReflectiveOperationException {
        Field field = com.velrivel.android.consumer.helper.DataHelper.class.getDeclaredField("emdkAvailable");
        field.setAccessible(true);
        // A static field, so set with a null target; null means nothing is known yet.
        field.set(null, value);
    }

    @Test
    public void aCradledBroadcastOpensTheKioskSplashWithItsStore() {
        // Launched without signing in; the broadcast alone has to bring up the splash.
        host.launchApp();
        // The extras carry the store id, store number, terminal and serial; the splash must show
        // store 2's name, the terminal and the number 102.
        Intent cradled = new Intent("com.ncrcorporation.devicemanager.CRADLED")
                .putExtra("VelrivelStoreID", "2").putExtra("store_num", "102").putExtra("terminal_id", "SG-07")
                .putExtra("serial_num", "S19-4471");
        RuntimeEnvironment.getApplication().sendBroadcast(cradled);
        // Broadcast delivery runs on the main looper, so it is idled before the settle.
        shadowOf(Looper.getMainLooper()).idle();

        Activity splash = host.settle();
        assertTrue(AppHost.describe(splash), splash instanceof ScanGoSplashActivity);
        List<String> texts = AppHost.visibleTexts(splash);
        assertTrue(texts.toString(), texts.contains("Velrivel Market Eastside"));
        assertTrue(texts.toString(), texts.contains("Terminal SG-07") && texts.contains("102"));
    }

    /** From the main screen to scanning at the store with the seed user's "My list": the More menu's Scan & Go,
     * past the introduction, the store's QR code, the list. */
    private Activity startScanGo() {
        // Asserting OnBoardingActivity catches a More row that leads anywhere other than the
        // introduction.
        Activity onboarding = moreItem(host.launchSignedIn(server), "Scan & Go");
        assertTrue(AppHost.describe(onboarding), onboarding instanceof OnBoardingActivity);
        Activity prompt = host.open(onboarding, R.id.skip_button);
        host.scan(prompt, STORE_CODE, BarcodeFormat.QR_CODE);
        // The store list appears after the scan, so layout is needed before "My list" can be
        // found.
        AppHost.layOut(prompt.getWindow().getDecorView());
        View row = AppHost.withText(prompt.getWindow().getDecorView(), "My list");
        assertTrue(AppHost.describe(prompt), row != null);
        // Climbs to the RecyclerView's item view, whose click opens the list; a "My list" view
        // outside any RecyclerView fails with a ClassCastException once the parents run out of
        // Views.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity scanGo = host.settle();
        // The scan bottom navigation marks the scanning screen that the tests then drive.
        assertTrue(AppHost.describe(scanGo), scanGo.findViewById(R.id.scan_bottom_nav) != null);
        return scanGo;
    }

    /** Answers Yes to the confirmation on screen. */
    private Activity confirm(Activity screen) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Answering Yes may open a new screen, and settle returns the one now in front.
        return host.settle();
    }

    /** The bottom sheet of saved payment methods that the checkout shows. */
    private static Fragment sheet(Activity checkout) {
        // Returns the first PaymentMethodsBottomFragment; laying out its view lets the text
        // searches see its rows.
        for (Fragment f : ((FragmentActivity) checkout).getSupportFragmentManager().getFragments()) {
            if (f instanceof PaymentMethodsBottomFragment) {
                AppHost.layOut(f.getView());
                return f;
            }
        }
        throw new AssertionError("No payment methods in " + AppHost.describe(checkout));
    }

    /**
     * Climbs until a view has a click listener; a text with none above it fails with a
     * ClassCastException at the root.
     */
    private static void clickRowOf(View view) {
        View row = view;
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** Checks the radio button of the group whose text holds name, as a tap on it does. */
    private void check(Activity screen, int groupId, String name) {
        // Only the group's direct children are searched, and the first RadioButton whose text
        // contains name wins.
        RadioGroup group = screen.findViewById(groupId);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton && ((RadioButton) child).getText().toString().contains(name)) {
                // performClick rather than setChecked, so click listeners run as on a tap.
                child.performClick();
                host.settle();
                return;
            }
        }
        throw new AssertionError("No " + name + " in " + AppHost.describe(screen));
    }

    /**
     * Selects by menu item id on the Scan & Go bottom navigation, not the main screen's.
     */
    private Activity tab(Activity scanGo, int id) {
        ((BottomNavigationView) scanGo.findViewById(R.id.scan_bottom_nav)).setSelectedItemId(id);
        return host.settle();
    }

    /**
     * Looks up the main navigation's tab by exact title; contentEquals compares the title as a
     * CharSequence.
     */
    private Activity tab(Activity main, String title) {
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        for (int i = 0; i < navigation.getMenu().size(); i++) {
            MenuItem item = navigation.getMenu().getItem(i);
            if (title.contentEquals(item.getTitle())) {
                navigation.setSelectedItemId(item.getItemId());
                host.settle();
                // Returns the main activity passed in, not what settle returns.
                return main;
            }
        }
        throw new AssertionError("No tab " + title + " in " + AppHost.describe(main));
    }

    private Activity moreItem(Activity main, String text) {
        // The row is clicked as found, with no climb to a clickable parent.
        tab(main, "More");
        View row = AppHost.withText(main.getWindow().getDecorView(), text);
        assertTrue("No row " + text + " in " + AppHost.describe(main), row != null);
        row.performClick();
        return host.settle();
    }

    /**
     * Depth-first, first match by substring; unlike RecipesTest's findText it does not skip hidden
     * views, and it returns null when nothing matches.
     */
    static View withTextContaining(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withTextContaining(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
