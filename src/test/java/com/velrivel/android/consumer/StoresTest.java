/*
 * Robolectric tests that drive the store screens through their views, each against a freshly
 * started ApiServer on AppHost.API_PORT and a new AppHost. A test places the device through the
 * shadow LocationManager, opens screens through the host, and reads store names back from the
 * laid-out RecyclerView rows. The helpers below the divider hold the shared steps, so each test
 * reads as taps and checks. openLocationTab signs in through the server before anything else, and
 * storesList lays the list out before names or rowOf walk its children. A store is identified by
 * the text in R.id.name and, once chosen, by the id Preferences keeps as the user's store.
 */
package com.velrivel.android.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velrivel.android.consumer.utils.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/**
 * The store locator as a person uses it, against the stand-in API server: the stores near the device sorted by
 * distance, a filter to delivery (and one that leaves none), a store's details and making it my store, and a guest
 * who finds the stores for a typed address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StoresTest {

    /**
     * Compared with the text of each row's R.id.name; Downtown is listed first in every signed-in
     * test as the user's store.
     */
    private static final String DOWNTOWN = "Velrivel Market Downtown";
    private static final String EASTSIDE = "Velrivel Market Eastside";
    private static final String BEAVERTON = "Velrivel Market Beaverton";

    private ApiServer server;
    private AppHost host;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(AppHost.API_PORT);
        host = new AppHost();
    }

    @After
    public void stopServer() {
        // Stopping the server after each test frees AppHost.API_PORT for the next test's
        // ApiServer.start.
        server.stop();
    }

    @Test
    public void theLocationTabListsTheStoresNearTheDeviceByDistance() {
        placeDevice(45.4900, -122.7900); // in Beaverton
        // placeDevice runs before the tab opens, so the location is already known when the tab
        // loads its list.
        Activity main = openLocationTab();

        // The user's store first, then the others nearest first.
        assertEquals(List.of(DOWNTOWN, BEAVERTON, EASTSIDE), storeNames(main));
    }

    @Test
    public void filteringToDeliveryListsOnlyTheStoresThatDeliver() {
        // From Eastside the order of the other two flips against the Beaverton test (EASTSIDE
        // before BEAVERTON), which shows that the later change comes from the filter, not from
        // distance.
        placeDevice(45.5050, -122.6330); // in Eastside
        Activity main = openLocationTab();
        assertEquals(List.of(DOWNTOWN, EASTSIDE, BEAVERTON), storeNames(main));

        Activity filter = openFilter(main);
        filter.findViewById(R.id.delivery).performClick();
        // host.open clicks save and returns the activity then in front, which must be the same
        // MainActivity instance, not a new one.
        Activity screen = host.open(filter, R.id.save);

        assertTrue(AppHost.describe(screen), screen == main);
        // Eastside drops out, matching its details below, which list no Delivery; the remaining
        // stores keep their order.
        assertEquals(List.of(DOWNTOWN, BEAVERTON), storeNames(main));
    }

    @Test
    public void aFilterThatLeavesNoStoreSaysSo() {
        placeDevice(45.5050, -122.6330); // in Eastside, over two miles from the stores that deliver
        Activity main = openLocationTab();

        Activity filter = openFilter(main);
        filter.findViewById(R.id.delivery).performClick();
        // select_distance opens a choice dialog, and index 1 is the one-mile entry, as the button
        // text checked next confirms.
        host.open(filter, R.id.select_distance);
        host.chooseInDialog(1); // within 1 mile
        assertEquals("Within 1 mile", ((TextView) filter.findViewById(R.id.select_distance)).getText().toString());
        Activity screen = host.open(filter, R.id.save);

        // Both delivering stores lie beyond one mile of this point, so no row is left and the
        // screen shows the empty-list text instead.
        assertTrue(AppHost.visibleTexts(screen).contains("No store found."));
    }

    @Test
    public void aStoresDetailsMakeItMyStoreAndTheMainScreenFollows() {
        placeDevice(45.5050, -122.6330);
        Activity main = openLocationTab();
        RecyclerView list = storesList(main);
        // rowOf fails with the names it did see if Eastside is not among the laid-out rows; the
        // click goes to the row's R.id.main view.
        rowOf(list, EASTSIDE).findViewById(R.id.main).performClick();
        Activity details = host.settle();

        assertTrue(AppHost.describe(details), details instanceof LocationDetailsActivity);
        List<String> texts = AppHost.visibleTexts(details);
        // Eastside lists pickup and a drop-off locker but no delivery, which is why the delivery
        // filter removes it.
        assertTrue(String.join(" | ", texts), texts.containsAll(List.of(EASTSIDE, "Daily 6am - 11pm", "(503) 555-0102",
                "Pickup", "Drop-off locker", "Make this my store")));
        assertTrue(!texts.contains("Delivery"));

        details.findViewById(R.id.set_store).performClick();
        host.settle();
        // The active list has items: the store change is confirmed first.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity screen = host.settle();

        // Confirming finishes the details screen and returns to the same main activity.
        assertTrue(details.isFinishing());
        assertTrue(AppHost.describe(screen), screen == main);
        // Eastside is stored under id "2"; the choice is read back from Preferences with the main
        // activity as the Context.
        assertEquals("2", Preferences.getUserStore(main).getId());
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        // Selecting item id 1 and settling redraws the toolbar, whose title must now be the newly
        // chosen store's name.
        navigation.setSelectedItemId(1);
        host.settle();
        assertEquals(EASTSIDE, ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void aGuestFindsTheStoresThatDeliverToATypedAddress() {
        Activity welcome = host.launchApp();
        // The guest path needs no sign-in; index 1 in the dialog picks Delivery, which leads to
        // the address screen.
        host.open(welcome, R.id.guest);
        host.chooseInDialog(1); // Delivery
        Activity address = host.settle();
        assertTrue(AppHost.describe(address), address instanceof IntentAddressActivity);

        EditText search = address.findViewById(R.id.place_search);
        search.setText("4100 SW Hall Blvd, Beaverton, OR 97005");
        // Sending IME_ACTION_DONE submits the typed address the way the keyboard's done key would.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Activity stores = host.settle();

        assertTrue(AppHost.describe(stores), stores instanceof LocationsActivity);
        // Here the list is found by type, as the first RecyclerView under the window's decor view,
        // not by R.id.stores_list.
        RecyclerView list = AppHost.find(stores.getWindow().getDecorView(), RecyclerView.class);
        AppHost.layOut(list);
        // Only Beaverton is listed for this address, although Downtown also passed the delivery
        // filter earlier.
        assertEquals(List.of(BEAVERTON), names(list));
        list.getChildAt(0).findViewById(R.id.main_info).performClick();
        Activity screen = host.settle();
        assertTrue(AppHost.describe(screen), screen instanceof MainActivity);
        // Tapping the row's main_info picks the store and lands on MainActivity with Beaverton's
        // id "3" saved.
        assertEquals("3", Preferences.getUserStore(screen).getId());
    }

    // -------------------------------------------------------------------------------------------

    /** The device knows where it is, and the app may read it. */
    private static void placeDevice(double latitude, double longitude) {
        Application application = RuntimeEnvironment.getApplication();
        // Both fine and coarse are granted, so the app's permission check passes whichever one it
        // asks for.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The fix carries the current time because the location client in LocationServices keeps
        // the newest fix by getTime, so a zero time could lose to another provider's fix.
        location.setTime(System.currentTimeMillis());
        // GPS is enabled before the fix is simulated: getProviders(true) lists only enabled
        // providers, so a disabled GPS would never be asked for its last location.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
    }

    private Activity openLocationTab() {
        Activity main = host.launchSignedIn(server);
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        // The tab is found by its title text rather than by item id; if no item is titled
        // Location, nothing is selected and main stays on the tab it started on.
        for (int i = 0; i < navigation.getMenu().size(); i++) {
            if ("Location".contentEquals(navigation.getMenu().getItem(i).getTitle())) {
                navigation.setSelectedItemId(navigation.getMenu().getItem(i).getItemId());
            }
        }
        host.settle();
        return main;
    }

    private Activity openFilter(Activity main) {
        // The menu item is clicked through the shadow, and the activity that settle returns must
        // be the filter screen, or the assertion fails with AppHost.describe's text.
        shadowOf(main).clickMenuItem(R.id.filter);
        Activity filter = host.settle();
        assertTrue(AppHost.describe(filter), filter instanceof StoreSearchFilterDialogActivity);
        return filter;
    }

    private static RecyclerView storesList(Activity main) {
        RecyclerView list = main.findViewById(R.id.stores_list);
        // A RecyclerView has no child rows until it is measured and laid out, and names and rowOf
        // read only attached children, so this must come first.
        AppHost.layOut(list);
        return list;
    }

    private static List<String> storeNames(Activity main) {
        return names(storesList(main));
    }

    /** The store names of the list's rows, in order (section headers have none). */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only attached children are read, so a store outside the laid-out area would be
            // missing from the result.
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static View rowOf(RecyclerView list, String storeName) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            // The first row whose name matches exactly wins; contentEquals compares the
            // CharSequence without turning it into a String.
            if (name != null && storeName.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        // The failure lists the names seen, so a wrong order or a missing store shows in the
        // message.
        throw new AssertionError("No row for " + storeName + " in " + names(list));
    }
}
